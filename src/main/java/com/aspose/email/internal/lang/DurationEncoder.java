package com.aspose.email.internal.lang;

/**
 * Reminder duration in minutes as stored in the reminder delta property (a non-negative Int32).
 */
public final class DurationEncoder {
    private DurationEncoder() {
    }

    public static int encode(int minutes) {
        // The sign of the input is not kept, matching the non-negative stored delta.
        return MathHelper.abs(minutes);
    }
}
