package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The recurrence rules (RRULE or EXRULE) of a recurrence.
 */
public class RecurrenceRuleCollection extends List<RecurrenceRule> {

    /**
     * Starts empty; rules are added through the List methods.
     */
    public RecurrenceRuleCollection() {
    }
}
