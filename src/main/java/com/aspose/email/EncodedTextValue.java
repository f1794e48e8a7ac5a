/*
 * Holds a parsed AddressList under ENCODED_TEXT_KIND; string input is unquoted and parsed into the
 * list once, and getValue turns the list back into text.
 */
package com.aspose.email;

class EncodedTextValue extends PropertyBase {
    
    private final AddressList data;
    
    public AddressList getAddressList() {
        return data;
    }
    
    public EncodedTextValue(String s) {
        this(new AddressList(HeaderUtil.unquote(s)));
    }
    
    public EncodedTextValue(AddressList data) {
        super(ENCODED_TEXT_KIND);
        this.data = data;
    }

    @Override
    protected String getValue() {
        // Nothing is cached: each call renders the held list again through its toString.
        return getAddressList().toString();
    }
}
