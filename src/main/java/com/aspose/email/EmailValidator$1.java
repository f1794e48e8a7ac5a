package com.aspose.email;

import com.aspose.email.system.Event;

/** The syntaxValidating event of an EmailValidator; raising it calls every handler added. */
class EmailValidator$1 extends Event<SyntaxValidatingEventHandler>
{
    EmailValidator$1(EmailValidator enclosingInstance)
    {
        this.this$0 = enclosingInstance;
        // Creating the event also installs its invoker as the validator's syntaxValidatingHandler.
        this.this$0.syntaxValidatingHandler = new SyntaxValidatingEventInvoker(this);
    }

    final EmailValidator this$0;
}
