/*
 * A typed view of a VEVENT. Each getter looks up one named line with PropertyContainer.getProperty
 * and casts it to its property class. getAlarms filters the child components by ALARM. The
 * constructors pass the lines, and optionally the alarm items, on to PropertyContainer.
 */
package com.aspose.email;

/**
 * The VEVENT component: typed access to the lines of an event and to its alarms.
 */
class EventComponent extends PropertyContainer
{
    EventComponent()
    {
    }

    EventComponent(HeaderCollection lines)
    {
        super(lines);
    }

    EventComponent(HeaderCollection lines, ItemCollection alarms)
    {
        super(lines, alarms);
    }

    public final UidProperty getUid()
    {
        // A null from getProperty passes through the cast and comes back as null. A stored line of
        // another class makes the cast throw ClassCastException.
        return (UidProperty) getProperty("UID");
    }

    public final SummaryProperty getSummary()
    {
        return (SummaryProperty) getProperty("SUMMARY");
    }

    public final DescriptionProperty getDescription()
    {
        return (DescriptionProperty) getProperty("DESCRIPTION");
    }

    public final LocationProperty getLocation()
    {
        return (LocationProperty) getProperty("LOCATION");
    }

    public final StartProperty getStart()
    {
        return (StartProperty) getProperty("DTSTART");
    }

    /**
     * DTEND is cast to EndProperty, not EndDateProperty, even though both use the name DTEND, so a
     * stored line must be an EndProperty.
     */
    public final EndProperty getEnd()
    {
        return (EndProperty) getProperty("DTEND");
    }

    public final DurationProperty getDuration()
    {
        return (DurationProperty) getProperty("DURATION");
    }

    public final OrganizerProperty getOrganizer()
    {
        return (OrganizerProperty) getProperty("ORGANIZER");
    }

    public final RecurrenceIdProperty getRecurrenceId()
    {
        return (RecurrenceIdProperty) getProperty("RECURRENCE-ID");
    }

    public final RecurrenceProperty getRecurrence()
    {
        return (RecurrenceProperty) getProperty("RRULE");
    }

    public final CreatedProperty getCreated()
    {
        return (CreatedProperty) getProperty("CREATED");
    }

    public final LastModifiedProperty getLastModified()
    {
        return (LastModifiedProperty) getProperty("LAST-MODIFIED");
    }

    public final StatusProperty getStatus()
    {
        return (StatusProperty) getProperty("STATUS");
    }

    /** The VALARM components of the event. */
    public final ItemCollection getAlarms()
    {
        // The filter runs again on every call and is not cached, so the result shows the
        // components as they are at that moment.
        return getComponents().filterByName(ALARM);
    }
}
