package com.aspose.email.internal.lang;

/**
 * Capacity helper: the larger of two sizes.
 */
public final class bc {
    private bc() {
    }

    public static int a(int x, int y) {
        return Math.max(x, y);
    }
}
