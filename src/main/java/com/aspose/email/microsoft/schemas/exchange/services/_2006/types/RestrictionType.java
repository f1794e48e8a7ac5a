/*
 * Holds the search expression that restricts a query. The expression is stored in a list because
 * the schema choice between expression kinds is mapped with XmlElements. getItem and setItem treat
 * the list as holding one expression, while getExistsOrExcludesOrIsEqualTo exposes the whole list.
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
@XmlType(name = "RestrictionType")
public class RestrictionType {
    /**
     * Each item's element name follows its runtime class; for example, an IsEqualToType item is
     * written as IsEqualTo and an AndType item as And.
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

    public SearchExpressionType getItem() {

        // Returns only the first entry. It returns null when the list was never created or is
        // empty, and ignores any later entries.
        return items == null || items.isEmpty() ? null : items.get(0);

    }



    public void setItem(SearchExpressionType value) {

        // Always replaces the list. setItem(null) therefore leaves an empty list rather than null,
        // and any expressions added through the list getter are dropped.
        this.items = new ArrayList<SearchExpressionType>();

        if (value != null) {

            this.items.add(value);

        }

    }



    public List<SearchExpressionType> getExistsOrExcludesOrIsEqualTo() {

        // Creates the list on first use, so callers always get a live, non-null list to add
        // expressions to.
        if (items == null) {

            items = new ArrayList<SearchExpressionType>();

        }

        return items;

    }
}
