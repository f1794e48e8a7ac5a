package com.aspose.email.internal.xml;

import org.w3c.dom.Element;

/**
 * An element selected from an XML document by a path.
 */
public class PatternRecord extends XmlElement {
    /**
     * Protected: only subclasses or code in this package create instances.
     */
    protected PatternRecord(Element element) {
        super(element);
    }
}
