/*
 * Holds recurrence content in two untyped any-element fields, so JAXB keeps the elements it meets
 * as generic objects rather than as typed classes. item has a getter and a setter, while item1 can
 * only be set.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TaskRecurrenceType")
public class TaskRecurrenceType {
    @XmlAnyElement
    protected Object item;

    @XmlAnyElement
    protected Object item1;

    public Object getItem() {
        return item;
    }

    public void setItem(Object value) {
        this.item = value;
    }

    public void setItem1(Object value) {
        this.item1 = value;
    }
}
