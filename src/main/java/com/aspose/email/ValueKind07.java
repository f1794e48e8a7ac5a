/*
 * A TextBase built with S that keeps its string in a private field, so getValue returns whatever
 * setValue last stored. It also carries an enabled flag for Flaggable, which is true until
 * setEnabled changes it.
 */
package com.aspose.email;

class ValueKind07 extends TextBase implements Flaggable {

    public ValueKind07() {
        super(S);
    }

    public ValueKind07(String value) {
        super(S);
        setValue(value);
    }

    public ValueKind07(Context context, String value) {
        super(S, context);
        setValue(value);
    }

    private String _text;

    @Override
    protected void setValue(String value) {
        _text = value;
    }

    @Override
    protected String getValue() {
        return _text;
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
