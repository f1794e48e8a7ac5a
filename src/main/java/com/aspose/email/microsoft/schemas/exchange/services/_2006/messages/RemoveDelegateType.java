/*
 * Request type that adds a list of UserIdType entries to BaseDelegateType. JAXB writes the list as
 * UserId elements inside a UserIds wrapper element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemoveDelegateType")
public class RemoveDelegateType extends BaseDelegateType {
    @XmlElementWrapper(name = "UserIds")
    @XmlElement(name = "UserId")
    protected List<UserIdType> userIds;

    /**
     * Creates an empty list on first call so callers can add to the returned live list. From then
     * on JAXB writes an empty UserIds wrapper instead of leaving it out.
     */
    public List<UserIdType> getUserIds() {
        if (userIds == null) {
            userIds = new ArrayList<UserIdType>();
        }
        return userIds;
    }

    public void setUserIds(UserIdType[] value) {
        // Copies the array into a new ArrayList, so later writes to the array don't reach the
        // list. A null array resets the field to null.
        this.userIds = value == null ? null : new ArrayList<UserIdType>(java.util.Arrays.asList(value));
    }
}
