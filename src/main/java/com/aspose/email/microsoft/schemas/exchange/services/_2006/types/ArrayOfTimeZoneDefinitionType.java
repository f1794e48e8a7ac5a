/*
 * JAXB-mapped container for repeated TimeZoneDefinition elements, kept in a list created on first
 * access by the getter, add or iterator. The array setter replaces the whole list with a copy, or
 * with null, which later accessors turn back into an empty list.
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
@XmlType(name = "ArrayOfTimeZoneDefinitionType")
public class ArrayOfTimeZoneDefinitionType implements Iterable<TimeZoneDefinitionType> {
    @XmlElement(name = "TimeZoneDefinition")
    protected List<TimeZoneDefinitionType> timeZoneDefinition;

    public List<TimeZoneDefinitionType> getTimeZoneDefinition() {
        if (timeZoneDefinition == null) {
            timeZoneDefinition = new ArrayList<TimeZoneDefinitionType>();
        }
        return timeZoneDefinition;
    }

    public void setTimeZoneDefinition(TimeZoneDefinitionType[] value) {
        // Copies the array into a new ArrayList so later edits to either side stay apart; a null
        // array clears the list, and size() then reports 0.
        this.timeZoneDefinition = value == null ? null : new ArrayList<TimeZoneDefinitionType>(java.util.Arrays.asList(value));
    }

    public void add(TimeZoneDefinitionType value) {
        if (timeZoneDefinition == null) {
            timeZoneDefinition = new ArrayList<TimeZoneDefinitionType>();
        }
        timeZoneDefinition.add(value);
    }

    /**
     * Reads without creating the list, so it needs prior content and an index below size().
     */
    public TimeZoneDefinitionType get(int index) {
        return timeZoneDefinition.get(index);
    }

    public int size() {
        return timeZoneDefinition == null ? 0 : timeZoneDefinition.size();
    }

    public Iterator<TimeZoneDefinitionType> iterator() {
        if (timeZoneDefinition == null) {
            timeZoneDefinition = new ArrayList<TimeZoneDefinitionType>();
        }
        return timeZoneDefinition.iterator();
    }
}
