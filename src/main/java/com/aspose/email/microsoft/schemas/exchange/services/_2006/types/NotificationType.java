/*
 * Carries one notification: the subscription it belongs to, a watermark, a more-events flag and an
 * ordered list of events. Each event is held as a JAXBElement whose element name tells its kind,
 * because ObjectFactory maps several kinds onto one Java class. getItems unwraps the events into a
 * fresh list. The long-named getter hands out the live wrapped list that unmarshalling fills and
 * marshalling reads.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotificationType")
public class NotificationType {
    @XmlElement(name = "SubscriptionId")
    protected String subscriptionId;

    @XmlElement(name = "PreviousWatermark")
    protected String previousWatermark;

    @XmlElement(name = "MoreEvents")
    protected Boolean moreEvents;

    /**
     * The element name, not the value's class, separates CopiedEvent from MovedEvent. It also
     * separates CreatedEvent, DeletedEvent, NewMailEvent and FreeBusyChangedEvent, which share one
     * value class.
     */
    @XmlElementRefs({
        @XmlElementRef(name = "CopiedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "CreatedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "DeletedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "ModifiedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "MovedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "NewMailEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "StatusEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "FreeBusyChangedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false)
    })
    protected List<JAXBElement<? extends BaseNotificationEventType>> items;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String value) {
        this.subscriptionId = value;
    }

    public List<BaseNotificationEventType> getItems() {
        // Builds a new list on every call, so adding to or removing from the result leaves items
        // unchanged. With no events it returns an empty list.
        List<BaseNotificationEventType> result = new ArrayList<BaseNotificationEventType>();
        if (items != null) {
            for (JAXBElement<? extends BaseNotificationEventType> e : items) {
                // Dropping the wrapper loses the element name, so a MovedCopiedEventType taken
                // from here could be either a copy or a move.
                result.add(e.getValue());
            }
        }
        return result;
    }

    public List<JAXBElement<? extends BaseNotificationEventType>> getCopiedEventOrCreatedEventOrDeletedEvent() {

        if (items == null) {

            items = new ArrayList<JAXBElement<? extends BaseNotificationEventType>>();

        }

        return items;

    }
}
