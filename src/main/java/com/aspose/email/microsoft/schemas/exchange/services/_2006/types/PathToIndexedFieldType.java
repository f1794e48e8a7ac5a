/*
 * Addresses one entry of a dictionary-style field. The FieldURI attribute names the dictionary
 * field, and FieldIndex, a string, picks the entry within it. Both are written as attributes and
 * left out while null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PathToIndexedFieldType")
public class PathToIndexedFieldType extends BasePathToElementType {
    @XmlAttribute(name = "FieldURI")
    protected DictionaryURIType fieldURI;

    @XmlAttribute(name = "FieldIndex")
    protected String fieldIndex;

    public DictionaryURIType getFieldURI() {
        return fieldURI;
    }

    public void setFieldURI(DictionaryURIType value) {
        this.fieldURI = value;
    }

    public String getFieldIndex() {
        return fieldIndex;
    }

    public void setFieldIndex(String value) {
        this.fieldIndex = value;
    }
}
