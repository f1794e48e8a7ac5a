/*
 * An ItemType subclass adding a display name, a file-as string and a member list. Members can be
 * set either as a ready MembersListType or from an array, which is copied element by element into
 * a new list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DistributionListType")
public class DistributionListType extends ItemType {
    @XmlElement(name = "DisplayName")
    protected String displayName;

    @XmlElement(name = "FileAs")
    protected String fileAs;

    @XmlElement(name = "Members")
    protected MembersListType members;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }

    public String getFileAs() {
        return fileAs;
    }

    public void setFileAs(String value) {
        this.fileAs = value;
    }

    public MembersListType getMembers() {
        return members;
    }

    public void setMembers(MembersListType value) {
        this.members = value;
    }

    /**
     * A null array clears the members; otherwise a fresh list replaces any earlier one, so members
     * are never merged. An empty array gives an empty list, not null.
     */
    public void setMembers(MemberType[] value) {
        if (value == null) {
            this.members = null;
            return;
        }
        this.members = new MembersListType();
        // Elements are added in array order; null entries are passed to add unchanged.
        for (MemberType v : value) {
            this.members.add(v);
        }
    }
}
