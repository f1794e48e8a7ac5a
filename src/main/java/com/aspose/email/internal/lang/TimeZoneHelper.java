package com.aspose.email.internal.lang;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.NullReferenceException;

import java.util.TimeZone;

/**
 * Time zone offset helpers.
 */
public final class TimeZoneHelper {
    ///#region Helpers

    /**
     * @param tz
     * @param time Date and time
     * @return TimeSpan
     */
    public static TimeSpan getUtcOffset(TimeZone tz, DateTime time) {
        if (tz == null) {
            throw new NullReferenceException();
        }
        // kind 1 has no offset
        return TimeSpan.fromMilliseconds(time.getKind() == 1L ? 0 : tz.getOffset(time.toJavaTicks()));
    }

    ///#endregion
}
