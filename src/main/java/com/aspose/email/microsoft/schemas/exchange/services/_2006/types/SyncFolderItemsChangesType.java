/*
 * Keeps the ordered mix of Create, Update, Delete and ReadFlagChange elements from an item sync,
 * each wrapped in a JAXBElement that records its element name. getItems unwraps all values into a
 * fresh list. The indexed methods read one entry's value and its local name, letting a caller walk
 * both by the same index to tell the kinds of change apart.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsChangesType")
public class SyncFolderItemsChangesType {
    /**
     * The wrappers keep the element name, which is the only part of an entry that
     * getItemsElementName reads. The four names share the types namespace given here.
     */
    @XmlElementRefs({
        @XmlElementRef(name = "Create", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "Update", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "Delete", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "ReadFlagChange", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false)
    })
    protected List<JAXBElement<? extends Object>> items;

    /**
     * A new list is returned on each call, empty when no changes were read. Edits to it do not
     * reach the stored items.
     */
    public List<Object> getItems() {
        List<Object> result = new ArrayList<Object>();
        if (items != null) {
            for (JAXBElement<? extends Object> e : items) {
                result.add(e.getValue());
            }
        }
        return result;
    }

    /**
     * Requires items to be filled. An index out of range throws IndexOutOfBoundsException from
     * List.get. Example: after reading Update, ReadFlagChange, Create, index 2 gives the Create
     * value.
     */
    public Object getItems(int index) {

        return items.get(index).getValue();

    }



    /**
     * Returns the local part only, such as "ReadFlagChange", which callers can match against the
     * names listed on the field.
     */
    public String getItemsElementName(int index) {

        return items.get(index).getName().getLocalPart();

    }
}
