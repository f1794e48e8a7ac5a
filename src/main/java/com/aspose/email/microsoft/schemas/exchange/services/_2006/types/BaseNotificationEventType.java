/*
 * JAXB base for notification events carrying one optional Watermark string, inherited by the
 * changed-object event type, which adds timestamp and item details.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseNotificationEventType")
public class BaseNotificationEventType {
    @XmlElement(name = "Watermark")
    protected String watermark;

    public String getWatermark() {
        return watermark;
    }

    public void setWatermark(String value) {
        this.watermark = value;
    }
}
