/*
 * Response message carrying one user configuration object, filled by JAXB from the
 * UserConfiguration element; it also has a setter, so code can place or replace the payload
 * directly, for instance before marshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserConfigurationResponseMessageType")
public class GetUserConfigurationResponseMessageType extends ResponseMessageType {
    @XmlElement(name = "UserConfiguration")
    protected UserConfigurationType userConfiguration;

    public UserConfigurationType getUserConfiguration() {
        return userConfiguration;
    }

    public void setUserConfiguration(UserConfigurationType value) {
        this.userConfiguration = value;
    }
}
