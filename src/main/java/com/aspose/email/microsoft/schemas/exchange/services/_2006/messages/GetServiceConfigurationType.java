/*
 * Request for named service configurations on behalf of an acting address; the requested names can
 * be set as a container or as a string array that the overload converts.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServiceConfigurationType")
public class GetServiceConfigurationType extends BaseRequestType {
    @XmlElement(name = "ActingAs")
    protected EmailAddressType actingAs;

    @XmlElement(name = "RequestedConfiguration")
    protected ArrayOfServiceConfigurationType requestedConfiguration;

    public ArrayOfServiceConfigurationType getRequestedConfiguration() {
        return requestedConfiguration;
    }

    public void setRequestedConfiguration(ArrayOfServiceConfigurationType value) {
        this.requestedConfiguration = value;
    }

    /**
     * Builds a new container holding each name in order, replacing any earlier one; null clears
     * the field, and an empty array gives an empty container.
     */
    public void setRequestedConfiguration(String[] value) {
        if (value == null) {
            this.requestedConfiguration = null;
            return;
        }
        this.requestedConfiguration = new ArrayOfServiceConfigurationType();
        for (String v : value) {
            this.requestedConfiguration.add(v);
        }
    }
}
