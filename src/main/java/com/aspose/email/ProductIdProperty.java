package com.aspose.email;

/**
 * The PRODID line: the product that created the calendar.
 */
class ProductIdProperty extends CalendarProperty {
    /**
     * Without a value; the other constructors take the product text directly.
     */
    ProductIdProperty() {
        super("PRODID");
    }

    ProductIdProperty(String value) {
        super("PRODID", value);
    }

    ProductIdProperty(Context parameters, String value) {
        super("PRODID", parameters, value);
    }
}
