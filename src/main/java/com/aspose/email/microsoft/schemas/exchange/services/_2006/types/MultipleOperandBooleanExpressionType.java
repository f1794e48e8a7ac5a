/*
 * Base for a search expression that combines any number of sub-expressions, kept in one
 * polymorphic list whose XML element name follows each operand's runtime class. Both list getters
 * return the same lazily created list, so an operand added through either one is seen through the
 * other. setItems replaces that list with a copy of an array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MultipleOperandBooleanExpressionType")
public abstract class MultipleOperandBooleanExpressionType extends SearchExpressionType {
    /**
     * Because every mapped class is itself a search expression, an And, Or or Not entry can nest
     * further operands.
     */
    @XmlElements({
        @XmlElement(name = "Exists", type = ExistsType.class),
        @XmlElement(name = "IsEqualTo", type = IsEqualToType.class),
        @XmlElement(name = "IsGreaterThan", type = IsGreaterThanType.class),
        @XmlElement(name = "IsGreaterThanOrEqualTo", type = IsGreaterThanOrEqualToType.class),
        @XmlElement(name = "IsLessThan", type = IsLessThanType.class),
        @XmlElement(name = "IsLessThanOrEqualTo", type = IsLessThanOrEqualToType.class),
        @XmlElement(name = "Contains", type = ContainsExpressionType.class),
        @XmlElement(name = "Not", type = NotType.class),
        @XmlElement(name = "And", type = AndType.class),
        @XmlElement(name = "Or", type = OrType.class)
    })
    protected List<SearchExpressionType> items;

    public List<SearchExpressionType> getItems() {
        if (items == null) {
            items = new ArrayList<SearchExpressionType>();
        }
        return items;
    }

    public void setItems(SearchExpressionType[] value) {
        // Copies the array into a new ArrayList, so later writes to the array don't reach the
        // list; null resets the field, and the next getter then starts an empty list.
        this.items = value == null ? null : new ArrayList<SearchExpressionType>(java.util.Arrays.asList(value));
    }

    public List<SearchExpressionType> getExistsOrExcludesOrIsEqualTo() {
        if (items == null) {
            items = new ArrayList<SearchExpressionType>();
        }
        return items;
    }
}
