package com.aspose.email.internal.calendar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A calendar component: a name, named property values and child components. Names compare
 * without regard to case, as in iCalendar.
 */
public class RecordFilter {
    /** A named property value. */
    public static final class Property {
        private final String name;
        private final String value;

        public Property(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /** The properties of a component by name. */
    public static final class Properties {
        private final Map<String, Property> byName = new LinkedHashMap<String, Property>();

        public Property get(String name) {
            // Locale.ROOT keeps the key the same in every default locale, including one with a
            // dotted or dotless i.
            return byName.get(name.toUpperCase(Locale.ROOT));
        }

        public void put(String name, String value) {
            // A second put of the same name, in any case, replaces the value. LinkedHashMap keeps
            // its first place in the order.
            byName.put(name.toUpperCase(Locale.ROOT), new Property(name, value));
        }

        public boolean contains(String name) {
            return byName.containsKey(name.toUpperCase(Locale.ROOT));
        }

        public int size() {
            return byName.size();
        }
    }

    private final String name;
    private String text;
    private final Properties properties = new Properties();
    private final List<RecordFilter> children = new ArrayList<RecordFilter>();

    public RecordFilter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The value the component carries itself (as a rule part value), or null. */
    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    public Properties getProperties() {
        return properties;
    }

    public List<RecordFilter> getChildren() {
        // This is the live list, so changes to it change the component.
        return children;
    }

    /** The child components with the given name. */
    public List<RecordFilter> getChildren(String childName) {
        // Always returns a new list. It is empty when nothing matches, including for a null name.
        List<RecordFilter> found = new ArrayList<RecordFilter>();
        for (RecordFilter child : children) {
            if (child.name.equalsIgnoreCase(childName)) {
                found.add(child);
            }
        }
        return found;
    }

    public void addChild(RecordFilter child) {
        children.add(child);
    }
}
