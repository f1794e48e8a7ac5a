package com.aspose.email;

/** Argument guards; the same checks as {@link Arguments}. */
final class ArgumentCheck {
    private ArgumentCheck() {
    }

    /** Throws when the argument is null. */
    static <T> T requireNotNull(T value, String name) {
        // Returns the value, so the check can sit inline in an assignment.
        return Arguments.requireNotNull(value, name);
    }

    /** Throws when the argument is null. */
    static <T> T notNull(T value, String name) {
        // Another name for requireNotNull; both delegate to Arguments.
        return Arguments.requireNotNull(value, name);
    }
}
