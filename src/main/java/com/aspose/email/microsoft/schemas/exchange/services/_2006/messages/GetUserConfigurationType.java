/*
 * Request for one stored user configuration by name, listing which of its parts to return; parts
 * are added as strings to the list the getter returns.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserConfigurationType")
public class GetUserConfigurationType extends BaseRequestType {
    @XmlElement(name = "UserConfigurationName")
    protected UserConfigurationNameType userConfigurationName;

    // a space-separated list of the parts to return (Id, Dictionary, XmlData, BinaryData, All)
    @XmlList
    @XmlElement(name = "UserConfigurationProperties")
    protected List<String> userConfigurationProperties;

    public UserConfigurationNameType getUserConfigurationName() {
        return userConfigurationName;
    }

    public void setUserConfigurationName(UserConfigurationNameType value) {
        this.userConfigurationName = value;
    }

    /**
     * Creates the list on first call and returns the live list, so the entries callers add are the
     * ones marshalled; even with no entries the result is never null.
     */
    public List<String> getUserConfigurationProperties() {
        if (userConfigurationProperties == null) {
            userConfigurationProperties = new ArrayList<String>();
        }
        return userConfigurationProperties;
    }
}
