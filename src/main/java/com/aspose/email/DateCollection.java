package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

/**
 * A list of dates, such as the occurrences of a recurrence.
 */
public class DateCollection extends List<DateTime> {

    public DateCollection() {
    }

    final DateTime getDateTimeAt(int index) {
        return get_Item(index);
    }

    /** Adds the dates that are not yet in the list. */
    public void addRange(DateCollection dates) {
        // A null list adds nothing.
        if (dates == null) {
            return;
        }
        for (DateTime date : dates) {
            // Duplicates are skipped, both against the dates already present and within dates
            // itself, since each add is seen by the next check.
            if (!containsItem(date)) {
                addItem(date);
            }
        }
    }
}
