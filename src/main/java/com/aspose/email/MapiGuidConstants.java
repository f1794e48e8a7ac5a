package com.aspose.email;

import com.aspose.email.internal.lang.PropertyGuid;

import java.util.UUID;

/** The property sets of the named property map with fixed indexes ([MS-OXMSG] 2.2.3.1.2, [MS-PST] 2.4.7): 1 PS_MAPI, 2 PS_PUBLIC_STRINGS. */
final class MapiGuidConstants
{
    /**
     * Fixed well-known GUIDs parsed once at class load. They identify the sets in stored files and
     * must not be changed.
     */
    static final PropertyGuid PS_MAPI = PropertyGuid.fromUUID(UUID.fromString("00020328-0000-0000-C000-000000000046"));
    static final PropertyGuid PS_PUBLIC_STRINGS = PropertyGuid.fromUUID(UUID.fromString("00020329-0000-0000-C000-000000000046"));

    private MapiGuidConstants()
    {
    }
}
