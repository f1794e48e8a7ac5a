package com.aspose.email;

/**
 * The VTIMEZONE component: the zone id and its STANDARD and DAYLIGHT observances.
 */
class TimeZoneComponent extends CalendarComponent
{
    TimeZoneComponent()
    {
        super(TIMEZONE);
    }

    TimeZoneComponent(HeaderCollection lines)
    {
        super(TIMEZONE, lines);
    }

    TimeZoneComponent(HeaderCollection lines, ItemCollection observances)
    {
        super(TIMEZONE, lines, observances);
    }

    /** The zone id line (the one the zone templates and CalendarInfo read). */
    public final UidProperty getTzId()
    {
        // The cast fails if the line is held as a type other than UidProperty.
        return (UidProperty) getProperty(HeaderField.headerTextUpperE);
    }
}
