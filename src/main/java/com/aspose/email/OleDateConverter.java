/*
 * Converts between DateTime tick counts and OLE-style double day numbers: toOleDate scales ticks
 * down relative to a fixed base, toTicksFromOle reverses the arithmetic, and fromOleDate wraps
 * that result in a DateTime. Both encode negative values with a positive fractional part, and both
 * reject out-of-range input.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class OleDateConverter {
    static double toOleDate(DateTime dateTime) {
        long ticks;
        long ticks2 = dateTime.getTicks();
        // Zero ticks maps straight to 0.0 without the range check below.
        if (ticks2 == 0) {
            return 0.0;
        }
        // Values under 864000000000 ticks, the amount that becomes 1.0, are moved onto the base,
        // so 432000000000 ticks returns 0.5.
        if (ticks2 < 864000000000L) {
            ticks2 += 599264352000000000L;
        }
        if (ticks2 < 31241376000000000L) {
            throw new AsposeArgumentOutOfRangeException(
                "Value is out of range: '{0}'", dateTime.toString());
        }
        // Subtracting the base and dividing by 10000 gives units where 86400000 equals 1.0; base
        // plus 864000000000 ticks gives 86400000 and returns 1.0.
        long ticks3 = (ticks2 - 599264352000000000L) / 10000L;
        // A negative value with a fraction has its whole part pushed one further back while the
        // fraction stays positive: -129600000 has remainder -43200000, loses 86400000 more, and
        // returns -2.5 rather than -1.5.
        if (ticks3 < 0 && (ticks = ticks3 % 86400000L) != 0) {
            ticks3 -= 2 * (86400000L + ticks);
        }
        return ticks3 / 8.64E07;
    }

    static DateTime fromOleDate(double d) {
        return new DateTime(toTicksFromOle(d), 0L);
    }

    static long toTicksFromOle(double d) {
        if (d >= 2.958466E06 || d <= -657435.0) {
            throw new AsposeArgumentException(
                "The invalid value '{0}' was specified.",
                com.aspose.email.internal.lang.DoubleHelper.doubleToString(d));
        }
        // Scales by 8.64E07 and rounds half away from zero, so 1.0 becomes 86400000.
        long longValue = com.aspose.email.internal.util.Bits
            .castToLong((d * 8.64E07) + (d >= 0.0 ? 0.5 : -0.5), 14);
        // Undoes toOleDate's negative encoding: -2.5 gives -216000000 with remainder -43200000, so
        // 86400000 is added back to reach -129600000.
        if (longValue < 0) {
            longValue -= 2 * (longValue % 86400000L);
        }
        // Adding the base back and multiplying by 10000 returns to ticks; 1.0 yields
        // 599265216000000000, matching toOleDate's example, and the sum must lie in [0,
        // 315537897600000).
        long longValue2 = longValue + 59926435200000L;
        if (longValue2 < 0 || longValue2 >= 315537897600000L) {
            throw new AsposeArgumentException("Value is out of range: '{0}'",
                com.aspose.email.internal.lang.LongHelper.longToString(longValue2));
        }
        return longValue2 * 10000L;
    }
}
