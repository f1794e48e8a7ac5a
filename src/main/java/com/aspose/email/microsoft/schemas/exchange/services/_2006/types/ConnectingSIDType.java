/*
 * Holds four string identifiers for a connecting account, each bound to an XML element of the same
 * name. Callers fill it through the setters, and JAXB reads and writes the fields directly. A
 * field left null is left out of the marshalled XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectingSIDType")
public class ConnectingSIDType {
    @XmlElement(name = "PrincipalName")
    protected String principalName;

    @XmlElement(name = "SID")
    protected String sID;

    @XmlElement(name = "PrimarySmtpAddress")
    protected String primarySmtpAddress;

    @XmlElement(name = "SmtpAddress")
    protected String smtpAddress;

    public void setPrincipalName(String value) {
        this.principalName = value;
    }

    public String getSID() {
        return sID;
    }

    public void setSID(String value) {
        this.sID = value;
    }

    public String getPrimarySmtpAddress() {
        return primarySmtpAddress;
    }

    public void setPrimarySmtpAddress(String value) {
        this.primarySmtpAddress = value;
    }

    public String getSmtpAddress() {
        return smtpAddress;
    }

    /**
     * Reads the same smtpAddress field as getSmtpAddress, so the two always return the same value.
     */
    public String isSmtpAddress() {
        return smtpAddress;
    }

    public void setSmtpAddress(String value) {
        this.smtpAddress = value;
    }
}
