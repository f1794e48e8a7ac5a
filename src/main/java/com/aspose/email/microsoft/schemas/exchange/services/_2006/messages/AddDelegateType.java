/*
 * A JAXB binding that extends BaseDelegateType with a wrapped list of delegate users and a
 * DeliverMeetingRequests string, both bound directly by field.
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
@XmlType(name = "AddDelegateType")
public class AddDelegateType extends BaseDelegateType {
    /**
     * Marshals as one DelegateUsers element holding a DelegateUser element for each list entry.
     */
    @XmlElementWrapper(name = "DelegateUsers")
    @XmlElement(name = "DelegateUser")
    protected List<DelegateUserType> delegateUsers;

    @XmlElement(name = "DeliverMeetingRequests")
    protected String deliverMeetingRequests;

    public List<DelegateUserType> getDelegateUsers() {
        // Creates the list on first access, so callers can add to the result directly.
        if (delegateUsers == null) {
            delegateUsers = new ArrayList<DelegateUserType>();
        }
        return delegateUsers;
    }

    public void setDelegateUsers(DelegateUserType[] value) {
        // The array is copied into a new ArrayList, so the list can grow and later changes to the
        // array do not reach it. A null array clears the field.
        this.delegateUsers = value == null ? null : new ArrayList<DelegateUserType>(java.util.Arrays.asList(value));
    }

    public DelegateUserType[] getDelegateUsersArray() {
        // Gives an empty array rather than null, and does not create the list as getDelegateUsers
        // does.
        return delegateUsers == null ? new DelegateUserType[0] : delegateUsers.toArray(new DelegateUserType[0]);
    }
}
