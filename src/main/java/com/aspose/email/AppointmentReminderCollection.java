package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** The reminders of an appointment, in the order they were added. */
class AppointmentReminderCollection extends List<AppointmentReminder> {
    /**
     * Starts empty; all behaviour comes from the List base class.
     */
    AppointmentReminderCollection() {
    }
}
