/*
 * Describes a text-containment search condition as a SearchExpressionType: a property path, a
 * constant to look for, and two optional attributes for mode and comparison. JAXB picks the
 * element name for the path from the runtime class of item. When reading, it picks the class from
 * the element name.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContainsExpressionType")
public class ContainsExpressionType extends SearchExpressionType {
    /**
     * Binds each of the three path subclasses to its own element name, so a PathToIndexedFieldType
     * is written as IndexedFieldURI.
     */
    @XmlElements({
        @XmlElement(name = "FieldURI", type = PathToUnindexedFieldType.class),
        @XmlElement(name = "IndexedFieldURI", type = PathToIndexedFieldType.class),
        @XmlElement(name = "ExtendedFieldURI", type = PathToExtendedFieldType.class)
    })
    protected BasePathToElementType item;

    @XmlElement(name = "Constant")
    protected ConstantValueType constant;

    @XmlAttribute(name = "ContainmentMode")
    protected ContainmentModeType containmentMode;

    @XmlAttribute(name = "ContainmentComparison")
    protected ContainmentComparisonType containmentComparison;

    public BasePathToElementType getItem() {
        return item;
    }

    public void setItem(BasePathToElementType value) {
        this.item = value;
    }

    public ConstantValueType getConstant() {
        return constant;
    }

    public void setConstant(ConstantValueType value) {
        this.constant = value;
    }

    public void setContainmentMode(ContainmentModeType value) {
        this.containmentMode = value;
    }

    public void setContainmentComparison(ContainmentComparisonType value) {
        this.containmentComparison = value;
    }

    /**
     * Unwraps the JAXBElement and keeps only its value, so the element name it carried is dropped
     * and the written name again follows the value's class. A null argument clears the path.
     */
    public void setItem(JAXBElement<? extends BasePathToElementType> value) {

        this.item = value == null ? null : value.getValue();

    }
}
