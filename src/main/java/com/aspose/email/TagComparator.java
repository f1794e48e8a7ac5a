package com.aspose.email;

import java.util.Comparator;

/** Orders MAPI property tags as unsigned 32-bit values (by property id, then type). */
final class TagComparator {
    private TagComparator() {
    }

    static Comparator<Long> create() {
        return new Comparator<Long>() {
            @Override
            public int compare(Long a, Long b) {
                return Long.compare(a.longValue() & 0xFFFFFFFFL, b.longValue() & 0xFFFFFFFFL);
            }
        };
    }
}
