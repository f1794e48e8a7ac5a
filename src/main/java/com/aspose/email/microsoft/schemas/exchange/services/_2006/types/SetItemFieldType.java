/*
 * Carries one item for an item change description, extending ItemChangeDescriptionType. JAXB
 * writes it as Item, Message, CalendarItem, Contact, DistributionList, Task or PostItem, chosen by
 * the runtime class of the value. Reading maps that element name back to the matching class.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetItemFieldType")
public class SetItemFieldType extends ItemChangeDescriptionType {
    /**
     * Plain ItemType is listed under Item, so a value of the base class still has an element name.
     * The field holds a single choice, and each call to setItem1 replaces the earlier one.
     */
    @XmlElements({
        @XmlElement(name = "Item", type = ItemType.class),
        @XmlElement(name = "Message", type = MessageType.class),
        @XmlElement(name = "CalendarItem", type = CalendarItemType.class),
        @XmlElement(name = "Contact", type = ContactItemType.class),
        @XmlElement(name = "DistributionList", type = DistributionListType.class),
        @XmlElement(name = "Task", type = TaskType.class),
        @XmlElement(name = "PostItem", type = PostItemType.class)
    })
    protected ItemType item1;

    public void setItem1(ItemType value) {
        this.item1 = value;
    }
}
