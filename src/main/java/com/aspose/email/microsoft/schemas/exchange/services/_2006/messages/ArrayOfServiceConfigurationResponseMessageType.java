/*
 * Collects the repeated ServiceConfigurationResponseMessageType elements of a response into one
 * list that JAXB reads and writes through the field, with Iterable and add, get and size helpers
 * on top. The getter, add and iterator all create the list while it is still null, whereas size
 * answers zero without creating it and get assumes the list already exists.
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
@XmlType(name = "ArrayOfServiceConfigurationResponseMessageType")
public class ArrayOfServiceConfigurationResponseMessageType implements Iterable<ServiceConfigurationResponseMessageType> {
    /**
     * Each list entry marshals as one element with this name; the list stays null until
     * unmarshalling finds such an element or a helper creates it.
     */
    @XmlElement(name = "ServiceConfigurationResponseMessageType")
    protected List<ServiceConfigurationResponseMessageType> serviceConfigurationResponseMessageType;

    public List<ServiceConfigurationResponseMessageType> getServiceConfigurationResponseMessageType() {
        if (serviceConfigurationResponseMessageType == null) {
            serviceConfigurationResponseMessageType = new ArrayList<ServiceConfigurationResponseMessageType>();
        }
        return serviceConfigurationResponseMessageType;
    }

    public void add(ServiceConfigurationResponseMessageType value) {
        if (serviceConfigurationResponseMessageType == null) {
            serviceConfigurationResponseMessageType = new ArrayList<ServiceConfigurationResponseMessageType>();
        }
        serviceConfigurationResponseMessageType.add(value);
    }

    public ServiceConfigurationResponseMessageType get(int index) {
        // The index must lie from 0 to size minus one; on a fresh object the null list makes this
        // throw NullPointerException instead of IndexOutOfBoundsException.
        return serviceConfigurationResponseMessageType.get(index);
    }

    public int size() {
        return serviceConfigurationResponseMessageType == null ? 0 : serviceConfigurationResponseMessageType.size();
    }

    public Iterator<ServiceConfigurationResponseMessageType> iterator() {
        if (serviceConfigurationResponseMessageType == null) {
            serviceConfigurationResponseMessageType = new ArrayList<ServiceConfigurationResponseMessageType>();
        }
        return serviceConfigurationResponseMessageType.iterator();
    }
}
