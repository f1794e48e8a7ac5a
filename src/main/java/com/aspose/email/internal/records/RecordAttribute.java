package com.aspose.email.internal.records;

import org.w3c.dom.Attr;

/**
 * A named value of a record element (an XML attribute).
 */
public class RecordAttribute {
    /**
     * The live DOM attribute; setValue changes the owning document directly.
     */
    final Attr attr;

    /**
     * Package-private, so only this package wraps attributes.
     */
    RecordAttribute(Attr attr) {
        this.attr = attr;
    }

    public String getName() {
        return attr.getName();
    }

    public String getValue() {
        return attr.getValue();
    }

    public void setValue(String value) {
        attr.setValue(value);
    }
}
