/*
 * Request body for disconnecting a phone call, carrying a PhoneCallIdType as the PhoneCallId
 * element. JAXB maps the field directly, so the getter and setter simply pass the value through
 * for Java callers.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DisconnectPhoneCallType")
public class DisconnectPhoneCallType extends BaseRequestType {
    @XmlElement(name = "PhoneCallId")
    protected PhoneCallIdType phoneCallId;

    public PhoneCallIdType getPhoneCallId() {
        return phoneCallId;
    }

    public void setPhoneCallId(PhoneCallIdType value) {
        this.phoneCallId = value;
    }
}
