/*
 * Pairs an extended field path with either a single string Value or a Values list, both kept in
 * one Object field whose runtime type picks the element written.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExtendedPropertyType")
public class ExtendedPropertyType {
    @XmlElement(name = "ExtendedFieldURI")
    protected PathToExtendedFieldType extendedFieldURI;

    /**
     * A String is written as Value and a NonEmptyArrayOfPropertyValuesType as Values; because both
     * share this field, setting one replaces the other.
     */
    @XmlElements({
        @XmlElement(name = "Value", type = String.class),
        @XmlElement(name = "Values", type = NonEmptyArrayOfPropertyValuesType.class)
    })
    protected Object item;

    public PathToExtendedFieldType getExtendedFieldURI() {
        return extendedFieldURI;
    }

    public void setExtendedFieldURI(PathToExtendedFieldType value) {
        this.extendedFieldURI = value;
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object value) {
        this.item = value;
    }

    /**
     * Same as setItem with a String, so it replaces any Values list held before.
     */
    public void setValue(String value) {

        this.item = value;

    }
}
