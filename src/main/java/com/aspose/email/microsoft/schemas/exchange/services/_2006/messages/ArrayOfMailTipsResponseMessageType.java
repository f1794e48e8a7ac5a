/*
 * Keeps the repeated MailTipsResponseMessageType elements in a list that JAXB binds by field, and
 * lets callers loop over it, add to it or index into it. The getter, add and iterator create the
 * list on first use; size treats a missing list as zero.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfMailTipsResponseMessageType")
public class ArrayOfMailTipsResponseMessageType implements Iterable<MailTipsResponseMessageType> {
    @XmlElement(name = "MailTipsResponseMessageType")
    protected List<MailTipsResponseMessageType> mailTipsResponseMessageType;

    public List<MailTipsResponseMessageType> getMailTipsResponseMessageType() {
        if (mailTipsResponseMessageType == null) {
            mailTipsResponseMessageType = new ArrayList<MailTipsResponseMessageType>();
        }
        return mailTipsResponseMessageType;
    }

    public void add(MailTipsResponseMessageType value) {
        if (mailTipsResponseMessageType == null) {
            mailTipsResponseMessageType = new ArrayList<MailTipsResponseMessageType>();
        }
        mailTipsResponseMessageType.add(value);
    }

    public MailTipsResponseMessageType get(int index) {
        // No lazy creation here: on an object with no list yet this throws NullPointerException,
        // so check size first.
        return mailTipsResponseMessageType.get(index);
    }

    public int size() {
        return mailTipsResponseMessageType == null ? 0 : mailTipsResponseMessageType.size();
    }

    public Iterator<MailTipsResponseMessageType> iterator() {
        // Creating the list here lets a for-each loop over an empty wrapper run zero times instead
        // of failing.
        if (mailTipsResponseMessageType == null) {
            mailTipsResponseMessageType = new ArrayList<MailTipsResponseMessageType>();
        }
        return mailTipsResponseMessageType.iterator();
    }
}
