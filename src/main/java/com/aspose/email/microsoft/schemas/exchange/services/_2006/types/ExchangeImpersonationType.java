/*
 * Holds a single ConnectingSID child element of type ConnectingSIDType; the accessors read and
 * write it directly, and a null value leaves the element out when marshalled.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExchangeImpersonationType")
public class ExchangeImpersonationType {
    @XmlElement(name = "ConnectingSID")
    protected ConnectingSIDType connectingSID;

    public ConnectingSIDType getConnectingSID() {
        return connectingSID;
    }

    public void setConnectingSID(ConnectingSIDType value) {
        this.connectingSID = value;
    }
}
