package com.aspose.email.internal.xml;

import org.w3c.dom.Attr;

/**
 * An attribute of an element (System.Xml.XmlAttribute).
 */
public class RecordAttribute extends RecordFilter {
    /**
     * Only subclasses or code in this package wrap a DOM attribute.
     */
    protected RecordAttribute(Attr attribute) {
        super(attribute);
    }
}
