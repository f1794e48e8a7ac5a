/*
 * Holds a plain string as the value of a TextBase constructed with TextBase.headerTextH2. setValue
 * and getValue write and read the single text field directly, with no conversion. EMPTY is one
 * shared instance built from a decoded literal.
 */
package com.aspose.email;

class TextValue extends TextBase
{
    public static final TextValue EMPTY = new TextValue(StringDecoder.decode(new byte[] {  }));
    
    public TextValue() {
        super(TextBase.headerTextH2);
    }
    
    public TextValue(final String text) {
        super(TextBase.headerTextH2);
        this.text = text;
    }
    
    public TextValue(final Context context, final String text) {
        super(TextBase.headerTextH2, context);
        this.text = text;
    }
    
    @Override
    protected void setValue(final String value) {
        this.text = value;
    }
    
    @Override
    protected String getValue() {
        return this.text;
    }
    
    private String text;
}
