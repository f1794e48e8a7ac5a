/*
 * Wraps each path in a JAXBElement, while add, get and iterator let callers work with the bare
 * path objects. add wraps a value through ObjectFactory.getFactoryPath, get unwraps it with
 * getValue, and getPath creates the list on first use. size reports 0 without creating the list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

// A list of property paths; each path is kept with the element name of its kind (t:Path substitution group).
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfPathsToElementType")
public class NonEmptyArrayOfPathsToElementType implements Iterable<BasePathToElementType> {
    @XmlElementRef(name = "Path", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class)
    protected List<JAXBElement<? extends BasePathToElementType>> path;

    public List<JAXBElement<? extends BasePathToElementType>> getPath() {
        if (path == null) {
            path = new ArrayList<JAXBElement<? extends BasePathToElementType>>();
        }
        return path;
    }

    public void add(BasePathToElementType value) {
        // Goes through getPath, so the first add creates the list.
        getPath().add(ObjectFactory.getFactoryPath(value));
    }

    public BasePathToElementType get(int index) {
        return getPath().get(index).getValue();
    }

    public int size() {
        return path == null ? 0 : path.size();
    }

    public Iterator<BasePathToElementType> iterator() {
        // Builds a snapshot of the unwrapped values, so remove() on the returned iterator leaves
        // the stored list unchanged.
        List<BasePathToElementType> values = new ArrayList<BasePathToElementType>();
        for (JAXBElement<? extends BasePathToElementType> e : getPath()) {
            values.add(e.getValue());
        }
        return values.iterator();
    }
}
