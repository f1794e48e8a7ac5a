/*
 * Lists configuration names as repeated ConfigurationName string elements, with the list bound by
 * JAXB through the field and created lazily by the getter, add and iterator. size reports zero for
 * a missing list, while get needs the list to exist.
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
@XmlType(name = "ArrayOfServiceConfigurationType")
public class ArrayOfServiceConfigurationType implements Iterable<String> {
    /**
     * Strings are kept as given, duplicates included; add does no checking, so the same name can
     * be sent twice.
     */
    @XmlElement(name = "ConfigurationName")
    protected List<String> configurationName;

    public List<String> getConfigurationName() {
        if (configurationName == null) {
            configurationName = new ArrayList<String>();
        }
        return configurationName;
    }

    public void add(String value) {
        if (configurationName == null) {
            configurationName = new ArrayList<String>();
        }
        configurationName.add(value);
    }

    /**
     * Fails with NullPointerException if called before any name was added or read.
     */
    public String get(int index) {
        return configurationName.get(index);
    }

    public int size() {
        return configurationName == null ? 0 : configurationName.size();
    }

    public Iterator<String> iterator() {
        if (configurationName == null) {
            configurationName = new ArrayList<String>();
        }
        return configurationName.iterator();
    }
}
