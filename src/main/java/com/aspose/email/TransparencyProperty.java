/*
 * The TRANSP calendar line, with shared OPAQUE and TRANSPARENT instances for its two values. Each
 * constructor fixes the name TRANSP and passes any value and parameters on to CalendarProperty.
 */
package com.aspose.email;

/**
 * The TRANSP line: whether an event blocks time.
 */
class TransparencyProperty extends CalendarProperty {
    static final TransparencyProperty OPAQUE = new TransparencyProperty("OPAQUE");
    static final TransparencyProperty TRANSPARENT = new TransparencyProperty("TRANSPARENT");

    TransparencyProperty() {
        super("TRANSP");
    }

    TransparencyProperty(String value) {
        super("TRANSP", value);
    }

    TransparencyProperty(Context parameters, String value) {
        super("TRANSP", parameters, value);
    }
}
