/*
 * Abstract base for search expressions that take two operands: a field path and a
 * FieldURIOrConstant. The path sits in item and is written as FieldURI, IndexedFieldURI or
 * ExtendedFieldURI, chosen by its class. setPath takes the path wrapped in a JAXBElement and
 * stores only the unwrapped value.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TwoOperandExpressionType")
public abstract class TwoOperandExpressionType extends SearchExpressionType {
    /**
     * The element name on output comes only from the runtime class of the stored path, so item
     * carries no separate name.
     */
    @XmlElements({
        @XmlElement(name = "FieldURI", type = PathToUnindexedFieldType.class),
        @XmlElement(name = "IndexedFieldURI", type = PathToIndexedFieldType.class),
        @XmlElement(name = "ExtendedFieldURI", type = PathToExtendedFieldType.class)
    })
    protected BasePathToElementType item;

    @XmlElement(name = "FieldURIOrConstant")
    protected FieldURIOrConstantType fieldURIOrConstant;

    public BasePathToElementType getItem() {
        return item;
    }

    public void setItem(BasePathToElementType value) {
        this.item = value;
    }

    public FieldURIOrConstantType getFieldURIOrConstant() {
        return fieldURIOrConstant;
    }

    public void setFieldURIOrConstant(FieldURIOrConstantType value) {
        this.fieldURIOrConstant = value;
    }

    /**
     * The element name inside the JAXBElement is dropped, and the mapping on item chooses the
     * output name again from the value's class. A null argument clears the path.
     */
    public void setPath(JAXBElement<? extends BasePathToElementType> value) {

        this.item = value == null ? null : value.getValue();

    }
}
