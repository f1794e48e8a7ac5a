/*
 * Holds a parsed AddressList under ENCODED_STRING_KIND; a string input is unquoted by HeaderUtil
 * and parsed on construction, and getValue renders the list back to text.
 */
package com.aspose.email;

class EncodedStringValue extends PropertyBase {
    
    private final AddressList data;
    
    public AddressList getAddressList() {
        return data;
    }
    
    public EncodedStringValue(String s) {
        this(new AddressList(HeaderUtil.unquote(s)));
    }
    
    public EncodedStringValue(AddressList data) {
        super(ENCODED_STRING_KIND);
        this.data = data;
    }

    @Override
    protected String getValue() {
        // The text is rebuilt from the list's toString on every call, so it follows whatever state
        // the list has at that moment.
        return getAddressList().toString();
    }
}
