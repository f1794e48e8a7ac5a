/*
 * Holds either a field path or a constant in one Object field; JAXB chooses among four element
 * names by the stored object's class.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldURIOrConstantType")
public class FieldURIOrConstantType {
    @XmlElements({
        @XmlElement(name = "FieldURI", type = PathToUnindexedFieldType.class),
        @XmlElement(name = "IndexedFieldURI", type = PathToIndexedFieldType.class),
        @XmlElement(name = "ExtendedFieldURI", type = PathToExtendedFieldType.class),
        @XmlElement(name = "Constant", type = ConstantValueType.class)
    })
    protected Object item;

    public Object getItem() {
        return item;
    }

    public void setItem(Object value) {
        this.item = value;
    }

    /**
     * Returns the constant only when that is what the field holds; for a path it also returns
     * null, so null here does not mean the field is empty.
     */
    public ConstantValueType getConstant() {

        return item instanceof ConstantValueType ? (ConstantValueType) item : null;

    }



    /**
     * Overwrites whatever path or constant was stored before.
     */
    public void setConstant(ConstantValueType value) {

        this.item = value;

    }
}
