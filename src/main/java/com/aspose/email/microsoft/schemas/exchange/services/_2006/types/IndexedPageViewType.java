/*
 * Paging settings for a request, all written as XML attributes: page size, offset, and the base
 * point from which the offset counts.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IndexedPageViewType")
public class IndexedPageViewType {
    /**
     * The boxed fields stay null until set, and JAXB then omits the attribute. The setters take
     * primitives, so a value cannot be unset once it is given.
     */
    @XmlAttribute(name = "MaxEntriesReturned")
    protected Integer maxEntriesReturned;

    @XmlAttribute(name = "Offset")
    protected Integer offset;

    @XmlAttribute(name = "BasePoint")
    protected IndexBasePointType basePoint;

    public void setMaxEntriesReturned(int value) {
        this.maxEntriesReturned = value;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(int value) {
        this.offset = value;
    }

    public void setBasePoint(IndexBasePointType value) {
        this.basePoint = value;
    }
}
