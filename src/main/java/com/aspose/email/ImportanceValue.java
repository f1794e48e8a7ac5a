/*
 * Holds the text of an importance line of a calendar component. Every constructor fixes the
 * property name to IMPORTANCE, and setValue and getValue let TextBase read and write the text.
 * LOW, NORMAL and HIGH are shared instances built once when the class loads.
 */
package com.aspose.email;

/** The importance line of a calendar component: low, normal or high. */
class ImportanceValue extends TextBase {
    private static final String NAME = IMPORTANCE;

    static final ImportanceValue LOW = new ImportanceValue(StringDecoder.decode(new byte[] {}));
    static final ImportanceValue NORMAL = new ImportanceValue(StringDecoder.decode(new byte[] {}));
    static final ImportanceValue HIGH = new ImportanceValue(StringDecoder.decode(new byte[] {}));

    private String value;

    ImportanceValue() {
        super(NAME);
    }

    ImportanceValue(String value) {
        super(NAME);
        this.value = value;
    }

    /**
     * Same as the one-argument form, but the context is handed to TextBase along with the name.
     */
    ImportanceValue(Context context, String value) {
        super(NAME, context);
        this.value = value;
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }
}
