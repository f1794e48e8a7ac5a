/*
 * A property that can be switched on and off and starts enabled; its value is the constructor text
 * after HeaderUtil.unquote, kept unchanged.
 */
package com.aspose.email;

class EncodedText3 extends PropertyBase implements Flaggable {
    public EncodedText3(String value) {
        super("");
        _value = HeaderUtil.unquote(value);
    }

    private final String _value;

    @Override
    protected String getValue() {
        return _value;
    }

    private boolean _enabled = true;

    @Override
    public boolean isEnabled() {
        return _enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        _enabled = value;
    }
}
