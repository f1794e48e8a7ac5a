package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Converts the VTODO component of a calendar object into a MAPI task.
 */
class TaskMapiConverter {
    private final CalendarObject calendar;

    TaskMapiConverter(CalendarObject calendar) {
        // The calendar may not be null; the check runs here so that toMapiTask never has to deal
        // with a missing calendar.
        this.calendar = Arguments.requireNotNull(calendar, StringDecoder.decode(new byte[] {}));
    }

    MapiTask toMapiTask() {
        Property todo = calendar.findProperty(CalendarComponent.TODO);
        if (todo == null) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        // Each absent property reads as empty text, and an absent date reads as DateTime.MinValue.
        // The task is therefore built even from a bare VTODO.
        MapiTask task = new MapiTask(text(todo, "SUMMARY"), text(todo, "DESCRIPTION"), date(todo, "DTSTART"), date(todo, "DUE"));
        String percent = text(todo, "PERCENT-COMPLETE");
        if (!StringHelper.isNullOrEmpty(percent)) {
            // Surrounding spaces are trimmed first. A value that is still not an integer makes
            // Integer.parseInt throw NumberFormatException.
            task.setPercentComplete(Integer.parseInt(percent.trim()));
        }
        // Upper-cased so the match ignores case. Any other STATUS, or none at all, leaves the
        // status the task was built with.
        String status = StringHelper.toUpperInvariant(text(todo, "STATUS"));
        // RFC 5545 STATUS of a to-do against the task status: 0 not started, 1 in progress, 2 complete
        if ("IN-PROCESS".equals(status)) {
            task.setStatus(1);
        } else if ("COMPLETED".equals(status)) {
            task.setStatus(2);
        } else if ("NEEDS-ACTION".equals(status)) {
            task.setStatus(0);
        }
        return task;
    }

    private static String text(Property component, String name) {
        HeaderField line = component.getProperty(name);
        String value = line == null ? null : line.getValue();
        return value == null ? StringHelper.EMPTY : value;
    }

    private static DateTime date(Property component, String name) {
        String value = text(component, name);
        return StringHelper.isNullOrEmpty(value) ? DateTime.MinValue.Clone() : ZonedDateTime.parse(value);
    }
}
