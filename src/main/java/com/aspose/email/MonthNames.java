package com.aspose.email;

/** English month names (invariant culture), January first. */
final class MonthNames {
    private MonthNames() {
    }

    /**
     * Index 0 is January, so a 1-based month needs 1 subtracted: month 3 is names[2].
     */
    static final String[] names = {
        "January", "February", "March", "April", "May", "June",
        "July", "August", "September", "October", "November", "December"
    };
}
