/*
 * A plain holder for three strings, a name, an address and a routing type, each written as a child
 * element of the same name; unlike EmailAddressType it has no mailbox type or item id.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailAddress")
public class EmailAddress {
    @XmlElement(name = "Name")
    protected String name;

    @XmlElement(name = "Address")
    protected String address;

    @XmlElement(name = "RoutingType")
    protected String routingType;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    /**
     * "Address" is the element name here, whereas EmailAddressType uses "EmailAddress", so the two
     * classes produce different XML.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        this.address = value;
    }

    public String getRoutingType() {
        return routingType;
    }

    public void setRoutingType(String value) {
        this.routingType = value;
    }
}
