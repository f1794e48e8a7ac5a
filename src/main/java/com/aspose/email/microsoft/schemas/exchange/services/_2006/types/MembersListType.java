/*
 * Wraps the repeated Member elements in one lazily created list and exposes it through list-style
 * helpers and Iterable, so a MembersListType can be used directly in a for-each loop.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MembersListType")
public class MembersListType implements Iterable<MemberType> {
    @XmlElement(name = "Member")
    protected List<MemberType> member;

    public List<MemberType> getMember() {
        if (member == null) {
            member = new ArrayList<MemberType>();
        }
        return member;
    }

    public void add(MemberType value) {
        if (member == null) {
            member = new ArrayList<MemberType>();
        }
        member.add(value);
    }

    /**
     * Reads the list without creating it, so it needs a prior add, getMember or iterator call;
     * otherwise the field is null and the call throws.
     */
    public MemberType get(int index) {
        return member.get(index);
    }

    /**
     * Reports zero for a list that was never created, without allocating one.
     */
    public int size() {
        return member == null ? 0 : member.size();
    }

    /**
     * Creates the list if needed, so iterating over an empty wrapper yields nothing.
     */
    public Iterator<MemberType> iterator() {
        if (member == null) {
            member = new ArrayList<MemberType>();
        }
        return member.iterator();
    }
}
