package com.aspose.email;

/**
 * A reminder of an appointment, read from a VALARM component and written back as one.
 */
class AppointmentReminder {
    private final HeaderCollection lines = new HeaderCollection();

    AppointmentReminder(Document2 alarm) {
        // A reminder is always built from a component; null is rejected.
        Arguments.requireNotNull(alarm, StringDecoder.decode(new byte[] {}));
        for (HeaderField line : alarm.getLines()) {
            lines.addHeader(line);
        }
    }

    /** A new VALARM component with the lines of this reminder. */
    Document2 toComponent() {
        // A fresh collection, so the returned component and this reminder never share one list of
        // lines.
        HeaderCollection copy = new HeaderCollection();
        for (HeaderField line : lines) {
            copy.addHeader(line);
        }
        return new Document2(copy);
    }
}
