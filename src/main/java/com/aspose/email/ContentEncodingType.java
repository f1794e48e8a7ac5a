/*
 * Stores one header parameter value, passed through HeaderUtil.unquote once at construction, and
 * getValue returns that stored result. DEFAULT and FALLBACK are shared preset instances.
 */
package com.aspose.email;

class ContentEncodingType extends HeaderParameter {
    public static final ContentEncodingType DEFAULT = new ContentEncodingType(StringDecoder.decode(new byte[]{}));

    public static final ContentEncodingType FALLBACK = new ContentEncodingType(StringDecoder.decode(new byte[]{}));

    private final String value;

    public ContentEncodingType(String value) {
        super(propertyNameN);

        this.value = HeaderUtil.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
