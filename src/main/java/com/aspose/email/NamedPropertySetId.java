package com.aspose.email;

/** The property sets the calendar and message code names its named properties in (the ones of KnownPropertySets). */
final class NamedPropertySetId
{
    /**
     * Aliases of the KnownPropertySets constants, so comparisons by identity hold under either
     * name.
     */
    static final KnownPropertySets COMMON = KnownPropertySets.COMMON;
    static final KnownPropertySets APPOINTMENT = KnownPropertySets.APPOINTMENT;
    static final KnownPropertySets MEETING = KnownPropertySets.MEETING;

    private NamedPropertySetId()
    {
    }
}
