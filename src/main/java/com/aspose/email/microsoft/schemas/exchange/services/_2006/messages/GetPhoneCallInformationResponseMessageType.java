/*
 * Response message carrying the phone call information; JAXB fills the single field from the
 * PhoneCallInformation element, and the getter returns it, or null when that element was absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPhoneCallInformationResponseMessageType")
public class GetPhoneCallInformationResponseMessageType extends ResponseMessageType {
    @XmlElement(name = "PhoneCallInformation")
    protected PhoneCallInformationType phoneCallInformation;

    public PhoneCallInformationType getPhoneCallInformation() {
        return phoneCallInformation;
    }
}
