/*
 * Carries one page of an item search result: the items found and the paging attributes of the
 * response. Attributes are boxed so that an absent one stays null. The *Specified getters report
 * whether an attribute is present, while isIncludesLastItemInRange turns null into false.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindItemParentType")
public class FindItemParentType {
    @XmlElement(name = "Items")
    protected ArrayOfRealItemsType items;

    @XmlAttribute(name = "IndexedPagingOffset")
    protected Integer indexedPagingOffset;

    @XmlAttribute(name = "NumeratorOffset")
    protected Integer numeratorOffset;

    @XmlAttribute(name = "AbsoluteDenominator")
    protected Integer absoluteDenominator;

    @XmlAttribute(name = "IncludesLastItemInRange")
    protected Boolean includesLastItemInRange;

    @XmlAttribute(name = "TotalItemsInView")
    protected Integer totalItemsInView;

    public ArrayOfRealItemsType getItems() {
        return items;
    }

    public void setItems(ArrayOfRealItemsType value) {
        this.items = value;
    }

    /**
     * A null array clears the items. Otherwise a new wrapper receives each element in array order,
     * so an empty array gives an empty, non-null wrapper and any previous wrapper is dropped.
     */
    public void setItems(ItemType[] value) {
        if (value == null) {
            this.items = null;
            return;
        }
        this.items = new ArrayOfRealItemsType();
        for (ItemType v : value) {
            this.items.add(v);
        }
    }

    /**
     * Null when the response omitted the attribute.
     */
    public Integer getIndexedPagingOffset() {
        return indexedPagingOffset;
    }

    public boolean isIncludesLastItemInRange() {
        return includesLastItemInRange != null && includesLastItemInRange;
    }

    public boolean getIncludesLastItemInRangeSpecified() {
        return includesLastItemInRange != null;
    }

    public Integer getTotalItemsInView() {
        return totalItemsInView;
    }

    public boolean getTotalItemsInViewSpecified() {
        return totalItemsInView != null;
    }
}
