/*
 * Holds the repeated FreeBusyResponse elements of a response in a list that JAXB fills through the
 * field. The list stays null until the getter, add or iterator creates it, so size and the array
 * getter report empty without allocating, while get relies on the list already existing.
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
@XmlType(name = "ArrayOfFreeBusyResponse")
public class ArrayOfFreeBusyResponse implements Iterable<FreeBusyResponseType> {
    @XmlElement(name = "FreeBusyResponse")
    protected List<FreeBusyResponseType> freeBusyResponse;

    public List<FreeBusyResponseType> getFreeBusyResponse() {
        if (freeBusyResponse == null) {
            freeBusyResponse = new ArrayList<FreeBusyResponseType>();
        }
        return freeBusyResponse;
    }

    public FreeBusyResponseType[] getFreeBusyResponseArray() {
        // Returns a new array, so changes to it do not reach the list; with no list it returns a
        // zero-length array rather than null.
        return freeBusyResponse == null ? new FreeBusyResponseType[0] : freeBusyResponse.toArray(new FreeBusyResponseType[0]);
    }

    public void add(FreeBusyResponseType value) {
        if (freeBusyResponse == null) {
            freeBusyResponse = new ArrayList<FreeBusyResponseType>();
        }
        freeBusyResponse.add(value);
    }

    public FreeBusyResponseType get(int index) {
        // Unlike the other accessors this does not create the list, so it throws
        // NullPointerException when nothing has been added or unmarshalled yet.
        return freeBusyResponse.get(index);
    }

    public int size() {
        return freeBusyResponse == null ? 0 : freeBusyResponse.size();
    }

    public Iterator<FreeBusyResponseType> iterator() {
        if (freeBusyResponse == null) {
            freeBusyResponse = new ArrayList<FreeBusyResponseType>();
        }
        return freeBusyResponse.iterator();
    }
}
