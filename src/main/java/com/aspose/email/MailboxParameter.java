package com.aspose.email;

/** A parameter that holds a mailbox address. */
class MailboxParameter extends HeaderParameter {
    private final String value;

    MailboxParameter(String value) {
        super(propertyNameS);
        // Stores the result of HeaderUtil.unquote, not the value as passed in.
        this.value = HeaderUtil.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
