/*
 * A known-name kind property whose text is unquoted through HeaderUtil.unquote once at
 * construction and then returned unchanged by getValue.
 */
package com.aspose.email;

class KnownPropertyName extends PropertyBase {
    public static final KnownPropertyName PRIMARY = new KnownPropertyName(StringDecoder.decode(new byte[]{}));
    public static final KnownPropertyName SECONDARY = new KnownPropertyName(StringDecoder.decode(new byte[]{}));

    public KnownPropertyName(String text) {
        super(knownNameKind);
        // The field is final, so the unquoted text cannot change after this point.
        value = HeaderUtil.unquote(text);
    }

    /**
     * Gets a string value.
     */
    @Override
    protected String getValue() {
        return value;
    }

    private final String value;

}
