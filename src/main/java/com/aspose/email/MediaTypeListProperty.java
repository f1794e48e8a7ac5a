/*
 * An address-list property that, when the format parameter matches HeaderFlag.PERIOD, keeps the
 * value as a MediaTypeList instead of passing it to the base; getValue renders that list through
 * HeaderUtil.toText.
 */
package com.aspose.email;

class MediaTypeListProperty extends AddressListProperty {
    private MediaTypeList text;

    public MediaTypeList getText() {
        return text;
    }

    public MediaTypeListProperty() {
        super(mediaTypeListKind);
    }

    public MediaTypeListProperty(Context context, String value) {
        super(mediaTypeListKind, context);
        setValue(value);
    }

    /**
     * Assigns a value.
     * 
     */
    @Override
    protected void setValue(String value) {
        if (HeaderFlag.PERIOD.matches(getParameter(PropertyBase.formatParameter))) {
            text = new MediaTypeList(value);
        } else {
            super.setValue(value);
        }
    }

    /**
     * Gets a string value.
     */
    @Override
    protected String getValue() {
        // A null list means the value went through the base setter, so the base getter supplies
        // it.
        if (getText() != null) {
            return HeaderUtil.toText(getText());
        }

        return super.getValue();
    }

}
