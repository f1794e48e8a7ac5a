/*
 * Header parameter kept under propertyNameM with an unquoted text value. Its seven shared static
 * instances are the canonical objects that PropertyParserRegistry returns when parsed text matches
 * one of them, so callers can compare against these fields.
 */
package com.aspose.email;

class TokenType extends HeaderParameter {
    /**
     * Built during class initialization from decoded text; they are tested in this declaration
     * order by the registry.
     */
    public final static TokenType first = new TokenType(StringDecoder.decode(new byte[]{}));
    public final static TokenType second = new TokenType(StringDecoder.decode(new byte[]{}));
    public final static TokenType third = new TokenType(StringDecoder.decode(new byte[]{}));
    public final static TokenType fourth = new TokenType(StringDecoder.decode(new byte[]{}));
    public final static TokenType fifth = new TokenType(StringDecoder.decode(new byte[]{}));
    public final static TokenType sixth = new TokenType(StringDecoder.decode(new byte[]{}));
    public final static TokenType seventh = new TokenType(StringDecoder.decode(new byte[]{}));

    public TokenType(String text) {
        super(propertyNameM);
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
