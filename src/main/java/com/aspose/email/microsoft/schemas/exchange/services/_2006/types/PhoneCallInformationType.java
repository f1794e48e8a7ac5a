/*
 * Read-only view of a phone call's status, filled by JAXB from child elements: the call state, a
 * connection failure cause, and the SIP response text and code. The class has no setters, so these
 * values come only from unmarshalled XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneCallInformationType")
public class PhoneCallInformationType {
    @XmlElement(name = "PhoneCallState")
    protected PhoneCallStateType phoneCallState;

    @XmlElement(name = "ConnectionFailureCause")
    protected ConnectionFailureCauseType connectionFailureCause;

    @XmlElement(name = "SIPResponseText")
    protected String sIPResponseText;

    /**
     * Boxed so that an absent SIPResponseCode element reads as null rather than 0; callers must
     * check for null before unboxing.
     */
    @XmlElement(name = "SIPResponseCode")
    protected Integer sIPResponseCode;

    public PhoneCallStateType getPhoneCallState() {
        return phoneCallState;
    }

    public ConnectionFailureCauseType getConnectionFailureCause() {
        return connectionFailureCause;
    }

    public String getSIPResponseText() {
        return sIPResponseText;
    }

    public Integer getSIPResponseCode() {
        return sIPResponseCode;
    }
}
