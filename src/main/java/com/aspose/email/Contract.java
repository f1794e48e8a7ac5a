package com.aspose.email;

/**
 * Precondition checks.
 */
final class Contract {
    private Contract() {
    }

    /** Throws when the precondition does not hold. */
    static void requires(boolean condition) {
        // Any false condition throws AsposeArgumentException with the same fixed message.
        if (!condition) {
            throw new AsposeArgumentException("Precondition failed.");
        }
    }
}
