/*
 * Header parameter value kept unquoted under propertyNameQ. The four shared static instances let
 * PropertyParserRegistry hand back one canonical object when parsed text matches one of them.
 */
package com.aspose.email;

class KeywordType extends HeaderParameter {
    public final static KeywordType first = new KeywordType(StringDecoder.decode(new byte[]{}));
    public final static KeywordType second = new KeywordType(StringDecoder.decode(new byte[]{}));
    public final static KeywordType third = new KeywordType(StringDecoder.decode(new byte[]{}));
    public final static KeywordType fourth = new KeywordType(StringDecoder.decode(new byte[]{}));

    public KeywordType(String text) {
        super(propertyNameQ);
        // Quotes are stripped here, so getValue returns unquoted text for shared and parsed
        // instances alike.
        value = HeaderUtil.unquote(text);
    }

    private final String value;

    @Override
    protected String getValue() {
        return value;
    }
}
