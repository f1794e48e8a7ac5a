package com.aspose.email.internal.records;

import org.w3c.dom.Attr;

/**
 * A field of a record element, stored as an XML attribute of the element.
 */
public class RecordField extends RecordAttribute {
    /**
     * Adds no members; a RecordField works wherever a RecordAttribute does.
     */
    RecordField(Attr attr) {
        super(attr);
    }
}
