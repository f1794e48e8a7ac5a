/*
 * A mutable holder of one tracking record for a recipient. Each field has a getter, and every
 * field except the event data list has a setter that stores the value without checks.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

/**
 * An event of the delivery of a message to one recipient.
 */
public class RecipientTrackingEvent {
    /**
     * Reference fields stay null, internalId stays 0 and the flags stay false until they are set.
     */
    private DateTime date;
    private MailAddress recipient;
    private String deliveryStatus;
    private String eventDescription;
    /**
     * Created with the object and never replaced; there is no setter, so it is filled through the
     * list that getEventData returns.
     */
    private List<String> eventData = new List<String>();
    private String server;
    private int internalId;
    /**
     * The two flags are independent, and nothing keeps them consistent with each other.
     */
    private boolean bccRecipient;
    private boolean hiddenRecipient;
    private String uniquePathId;

    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime value) {
        this.date = value;
    }

    public MailAddress getRecipient() {
        return recipient;
    }

    public void setRecipient(MailAddress value) {
        this.recipient = value;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String value) {
        this.deliveryStatus = value;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public void setEventDescription(String value) {
        this.eventDescription = value;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this event.
     */
    public List<String> getEventData() {
        return eventData;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String value) {
        this.server = value;
    }

    public int getInternalId() {
        return internalId;
    }

    public void setInternalId(int value) {
        this.internalId = value;
    }

    public boolean isBccRecipient() {
        return bccRecipient;
    }

    public void setBccRecipient(boolean value) {
        this.bccRecipient = value;
    }

    public boolean isHiddenRecipient() {
        return hiddenRecipient;
    }

    public void setHiddenRecipient(boolean value) {
        this.hiddenRecipient = value;
    }

    public String getUniquePathId() {
        return uniquePathId;
    }

    public void setUniquePathId(String value) {
        this.uniquePathId = value;
    }

}
