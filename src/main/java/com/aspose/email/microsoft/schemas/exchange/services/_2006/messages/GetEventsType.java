/*
 * Request pairing a subscription id with a watermark string; both are plain values the caller sets
 * before marshalling, and a null value leaves its element out.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetEventsType")
public class GetEventsType extends BaseRequestType {
    @XmlElement(name = "SubscriptionId")
    protected String subscriptionId;

    /**
     * Kept as an opaque string; the class neither parses nor checks it.
     */
    @XmlElement(name = "Watermark")
    protected String watermark;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String value) {
        this.subscriptionId = value;
    }

    public String getWatermark() {
        return watermark;
    }

    public void setWatermark(String value) {
        this.watermark = value;
    }
}
