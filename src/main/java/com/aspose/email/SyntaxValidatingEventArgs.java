package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * Data of the syntaxValidating event of an EmailValidator: the e-mail address whose syntax is being validated and whether a handler accepts it.
 */
public class SyntaxValidatingEventArgs extends EventArgs {
    private final String address;
    private boolean valid = true;

    public SyntaxValidatingEventArgs(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    /** Whether the value passes the handler's check; a handler sets false to reject it. */
    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean value) {
        this.valid = value;
    }
}
