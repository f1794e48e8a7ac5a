/*
 * Request for the availability of several mailboxes, made of a time zone, the mailbox entries and
 * the free/busy view options. All three elements are written with an explicit types namespace, and
 * the mailbox list is filled either through the live list from its getter or by copying an array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserAvailabilityRequestType")
public class GetUserAvailabilityRequestType extends BaseRequestType {
    @XmlElement(name = "TimeZone", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    protected SerializableTimeZone timeZone;

    /**
     * Each MailboxData element is nested inside a single MailboxDataArray wrapper element.
     */
    @XmlElementWrapper(name = "MailboxDataArray", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    @XmlElement(name = "MailboxData", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    protected List<MailboxData> mailboxDataArray;

    @XmlElement(name = "FreeBusyViewOptions", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    protected FreeBusyViewOptionsType freeBusyViewOptions;

    public SerializableTimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(SerializableTimeZone value) {
        this.timeZone = value;
    }

    /**
     * Creates the list on first call and returns the live list, so entries added to it are the
     * ones marshalled.
     */
    public List<MailboxData> getMailboxDataArray() {
        if (mailboxDataArray == null) {
            mailboxDataArray = new ArrayList<MailboxData>();
        }
        return mailboxDataArray;
    }

    public void setMailboxDataArray(MailboxData[] value) {
        // The array is copied into a new ArrayList, so later changes to the array do not reach the
        // request; null clears the list.
        this.mailboxDataArray = value == null ? null : new ArrayList<MailboxData>(java.util.Arrays.asList(value));
    }

    public FreeBusyViewOptionsType getFreeBusyViewOptions() {
        return freeBusyViewOptions;
    }

    public void setFreeBusyViewOptions(FreeBusyViewOptionsType value) {
        this.freeBusyViewOptions = value;
    }
}
