/*
 * Root element that carries a requested server version as its Version attribute. XmlRootElement
 * lets JAXB marshal and unmarshal this object on its own, and not only nested inside another type.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestServerVersion")
@XmlRootElement(name = "RequestServerVersion")
public class RequestServerVersion {
    @XmlAttribute(name = "Version")
    protected ExchangeVersionType version;

    public ExchangeVersionType getVersion() {
        return version;
    }

    public void setVersion(ExchangeVersionType value) {
        this.version = value;
    }
}
