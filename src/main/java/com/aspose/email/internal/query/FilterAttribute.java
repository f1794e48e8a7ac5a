/*
 * Wraps a DOM attribute node to expose its value; the package-private constructor limits creation
 * to this package.
 */
package com.aspose.email.internal.query;

import org.w3c.dom.Attr;

/**
 * An attribute of a query element.
 */
public final class FilterAttribute {
    private final Attr attribute;

    FilterAttribute(Attr attribute) {
        this.attribute = attribute;
    }

    public String getValue() {
        return attribute.getValue();
    }
}
