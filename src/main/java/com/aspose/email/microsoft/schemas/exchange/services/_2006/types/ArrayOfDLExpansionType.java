/*
 * Carries the Mailbox entries of a distribution list expansion together with two paging
 * attributes, IncludesLastItemInRange and TotalItemsInView. The list is allocated lazily, as in
 * the other array wrappers here. Each attribute is a nullable wrapper type, so its Specified
 * getter can tell absence apart from a value.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfDLExpansionType")
public class ArrayOfDLExpansionType implements Iterable<EmailAddressType> {
    @XmlElement(name = "Mailbox")
    protected List<EmailAddressType> mailbox;

    @XmlAttribute(name = "IncludesLastItemInRange")
    protected Boolean includesLastItemInRange;

    @XmlAttribute(name = "TotalItemsInView")
    protected Integer totalItemsInView;

    public List<EmailAddressType> getMailbox() {
        if (mailbox == null) {
            mailbox = new ArrayList<EmailAddressType>();
        }
        return mailbox;
    }

    /**
     * Copies the array into a new ArrayList, so later edits to the array do not reach this object;
     * null clears the list, after which size() reports 0.
     */
    public void setMailbox(EmailAddressType[] value) {
        this.mailbox = value == null ? null : new ArrayList<EmailAddressType>(java.util.Arrays.asList(value));
    }

    /**
     * Treats an absent attribute as false; use getIncludesLastItemInRangeSpecified to tell a
     * missing value from an explicit false.
     */
    public boolean isIncludesLastItemInRange() {
        return includesLastItemInRange != null && includesLastItemInRange;
    }

    public boolean getIncludesLastItemInRangeSpecified() {
        return includesLastItemInRange != null;
    }

    public Integer getTotalItemsInView() {
        return totalItemsInView;
    }

    public boolean getTotalItemsInViewSpecified() {
        return totalItemsInView != null;
    }

    public void add(EmailAddressType value) {
        if (mailbox == null) {
            mailbox = new ArrayList<EmailAddressType>();
        }
        mailbox.add(value);
    }

    public EmailAddressType get(int index) {
        return mailbox.get(index);
    }

    public int size() {
        return mailbox == null ? 0 : mailbox.size();
    }

    public Iterator<EmailAddressType> iterator() {
        if (mailbox == null) {
            mailbox = new ArrayList<EmailAddressType>();
        }
        return mailbox.iterator();
    }
}
