/*
 * Holds Address elements as EmailAddressType entries in a list that getAddress, add and iterator
 * create on demand; setAddress replaces the whole list from an array.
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
@XmlType(name = "ArrayOfEmailAddressesType")
public class ArrayOfEmailAddressesType implements Iterable<EmailAddressType> {
    @XmlElement(name = "Address")
    protected List<EmailAddressType> address;

    public List<EmailAddressType> getAddress() {
        if (address == null) {
            address = new ArrayList<EmailAddressType>();
        }
        return address;
    }

    /**
     * The copy makes the caller's array and this list independent afterwards; passing null resets
     * the unallocated state, so size() then returns 0 and get(0) throws NullPointerException.
     */
    public void setAddress(EmailAddressType[] value) {
        this.address = value == null ? null : new ArrayList<EmailAddressType>(java.util.Arrays.asList(value));
    }

    public void add(EmailAddressType value) {
        if (address == null) {
            address = new ArrayList<EmailAddressType>();
        }
        address.add(value);
    }

    /**
     * Does not allocate; indexes follow List.get rules, so get(size()) throws.
     */
    public EmailAddressType get(int index) {
        return address.get(index);
    }

    public int size() {
        return address == null ? 0 : address.size();
    }

    public Iterator<EmailAddressType> iterator() {
        if (address == null) {
            address = new ArrayList<EmailAddressType>();
        }
        return address.iterator();
    }
}
