package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserConfigurationType")
public class GetUserConfigurationType extends BaseRequestType {
    @XmlElement(name = "UserConfigurationName")
    protected UserConfigurationNameType userConfigurationName;

    @XmlElement(name = "UserConfigurationProperties")
    protected String userConfigurationProperties;

    public UserConfigurationNameType getUserConfigurationName() {
        return userConfigurationName;
    }

    public void setUserConfigurationName(UserConfigurationNameType value) {
        this.userConfigurationName = value;
    }

    public String getUserConfigurationProperties() {
        return userConfigurationProperties;
    }
}
