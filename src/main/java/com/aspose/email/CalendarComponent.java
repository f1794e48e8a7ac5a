package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

/**
 * An iCalendar component (BEGIN:name ... END:name): its content lines and the components nested in it.
 */
abstract class CalendarComponent extends Property
{
    // component names of RFC 5545
    static final String EVENT = "VEVENT";
    static final String TODO = "VTODO";
    static final String ALARM = "VALARM";
    static final String TIMEZONE = "VTIMEZONE";
    // name of the DefaultParameterHeader component
    static final String DEFAULT_PARAMETER_HEADER = StringDecoder.decode(new byte[] {});

    private final ItemCollection components;

    protected CalendarComponent(String name)
    {
        // Starts with no content lines and no nested components.
        this(name, new HeaderCollection(), new ItemCollection());
    }

    protected CalendarComponent(String name, HeaderCollection lines)
    {
        this(name, lines, new ItemCollection());
    }

    protected CalendarComponent(String name, HeaderCollection lines, ItemCollection components)
    {
        super(name, lines);
        // A null collection is replaced by an empty one, so getComponents never returns null.
        this.components = components != null ? components : new ItemCollection();
    }

    /** The components nested in this one. */
    public final ItemCollection getComponents()
    {
        return components;
    }

    /** The first nested component of this name, or null. */
    public final Property getComponent(String name)
    {
        return components.findByName(name);
    }

    @Override
    public String toString()
    {
        TextBuilder text = new TextBuilder();
        // The order is fixed: the BEGIN line, then this component's parameters, then the nested
        // components, then END with the same name.
        text.append(beginToken);
        text.append(':');
        text.append(getName());
        text.append(HeaderUtil.empty);
        text.append(getParameters());
        text.append(getComponents());
        text.append(endToken);
        text.append(':');
        text.append(getName());
        text.append(HeaderUtil.empty);
        return text.toString();
    }
}
