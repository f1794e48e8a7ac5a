/*
 * Addresses a plain field by a single FieldURI attribute taken from the UnindexedFieldURIType
 * enumeration. ObjectFactory wraps it as a FieldURI element standing in for Path.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PathToUnindexedFieldType")
public class PathToUnindexedFieldType extends BasePathToElementType {
    @XmlAttribute(name = "FieldURI")
    protected UnindexedFieldURIType fieldURI;

    public UnindexedFieldURIType getFieldURI() {
        return fieldURI;
    }

    public void setFieldURI(UnindexedFieldURIType value) {
        this.fieldURI = value;
    }
}
