/*
 * Holds the twelve named-property sets of MAPI. Each one parses its GUID text into a UUID once,
 * when the class loads. getGuid converts that UUID to a PropertyGuid on each call, and
 * getPropertyGuid returns the same thing. The private constructor means no other sets can be made.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.PropertyGuid;

import java.util.UUID;

/** The property sets of named properties (MS-OXPROPS 1.3.2). */
final class KnownPropertySets
{
    static final KnownPropertySets COMMON = new KnownPropertySets("00062008-0000-0000-C000-000000000046");
    static final KnownPropertySets ADDRESS = new KnownPropertySets("00062004-0000-0000-C000-000000000046");
    static final KnownPropertySets APPOINTMENT = new KnownPropertySets("00062002-0000-0000-C000-000000000046");
    static final KnownPropertySets MEETING = new KnownPropertySets("6ED8DA90-450B-101B-98DA-00AA003F1305");
    static final KnownPropertySets TASK = new KnownPropertySets("00062003-0000-0000-C000-000000000046");
    static final KnownPropertySets NOTE = new KnownPropertySets("0006200E-0000-0000-C000-000000000046");
    static final KnownPropertySets MESSAGING = new KnownPropertySets("41F28F13-83F4-4114-A584-EEDB5A6B0BFF");
    static final KnownPropertySets CALENDAR_ASSISTANT = new KnownPropertySets("11000E07-B51B-40D6-AF21-CAA85EDAB1D0");
    static final KnownPropertySets PUBLIC_STRINGS = new KnownPropertySets("00020329-0000-0000-C000-000000000046");
    static final KnownPropertySets INTERNET_HEADERS = new KnownPropertySets("00020386-0000-0000-C000-000000000046");
    static final KnownPropertySets SHARING = new KnownPropertySets("00062040-0000-0000-C000-000000000046");
    static final KnownPropertySets UNIFIED_MESSAGING = new KnownPropertySets("4442858E-A9E3-4E80-B900-317A210CC15B");

    private final UUID guid;

    private KnownPropertySets(String guid)
    {
        // UUID.fromString throws IllegalArgumentException on malformed text. Because this runs
        // during static initialization, one bad string would fail loading of the whole class.
        this.guid = UUID.fromString(guid);
    }

    PropertyGuid getGuid()
    {
        return PropertyGuid.fromUUID(guid);
    }

    PropertyGuid getPropertyGuid()
    {
        // Delegates to getGuid, so the two always agree.
        return getGuid();
    }
}
