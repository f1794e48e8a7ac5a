/*
 * Header parameter whose value is the unquoted form of the text given at construction.
 */
package com.aspose.email;

class EncodedNameRequest extends HeaderParameter {
    private final String encodedName;

    public EncodedNameRequest(final String name, final String value) {
        super(name);
        encodedName = HeaderUtil.unquote(value);
    }

    @Override
    protected String getValue() {
        return encodedName;
    }
}
