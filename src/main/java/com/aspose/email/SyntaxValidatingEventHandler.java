package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 * Handler of the syntaxValidating event of an EmailValidator.
 */
public abstract class SyntaxValidatingEventHandler extends MulticastDelegate {
    public abstract void invoke(Object sender, SyntaxValidatingEventArgs e);
}
