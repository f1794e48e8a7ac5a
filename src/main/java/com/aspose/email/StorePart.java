/*
 * Holds a text value under the TextBase.store name. setValue and getValue only store and return
 * the field, so the value is the last one set, or null until then.
 */
package com.aspose.email;

/** The store a message belongs to, kept as text. */
class StorePart extends TextBase
{
    private String value;

    StorePart()
    {
        super(TextBase.store);
    }

    StorePart(Context parameters, String value)
    {
        super(TextBase.store, parameters);
        setValue(value);
    }

    @Override
    protected void setValue(String value)
    {
        this.value = value;
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
