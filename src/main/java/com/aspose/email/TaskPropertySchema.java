package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.DateTime;

/**
 * Converts a task message to a mail message; the task itself is added as an iCalendar
 * VTODO alternate view.
 */
class TaskPropertySchema extends MessageConverterBase {
    /**
     * Indexed by task status: 0 not started, 1 in progress, 2 complete. Index 3 also writes
     * NEEDS-ACTION.
     */
    private static final String[] STATUS = {"NEEDS-ACTION", "IN-PROCESS", "COMPLETED", "NEEDS-ACTION", "CANCELLED"};

    @Override
    ContentHandler newInstance() {
        return new TaskPropertySchema();
    }

    @Override
    MailMessage toMailMessage(MapiMessage message) {
        Arguments.requireNotNull(message, "message");
        MailMessage mailMessage = super.toMailMessage(message);
        IMapiMessageItem item = message.toMapiMessageItem();
        // Only a task item gains the calendar view. Any other message comes back exactly as the
        // base conversion made it.
        if (item instanceof MapiTask) {
            AlternateView view = AlternateView.fromString(toCalendar((MapiTask) item), StringEncoder.utf8(), "text/calendar");
            mailMessage.getAlternateViews().addItem(view);
        }
        return mailMessage;
    }

    /** The task as an iCalendar object holding one VTODO (RFC 5545). */
    static String toCalendar(MapiTask task) {
        StringBuilder b = new StringBuilder();
        // Every line ends in CRLF, as RFC 5545 content lines require.
        b.append("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nBEGIN:VTODO\r\n");
        if (task.getSubject() != null) {
            b.append("SUMMARY:").append(escape(task.getSubject())).append("\r\n");
        }
        if (task.getBody() != null) {
            b.append("DESCRIPTION:").append(escape(task.getBody())).append("\r\n");
        }
        appendDate(b, "DTSTART", task.startDateTime());
        appendDate(b, "DUE", task.dueDateTime());
        int status = task.getStatus();
        // A status outside 0 to 4 falls back to entry 0, so a status of 7 writes NEEDS-ACTION.
        b.append("STATUS:").append(status >= 0 && status < STATUS.length ? STATUS[status] : STATUS[0]).append("\r\n");
        b.append("PERCENT-COMPLETE:").append(task.getPercentComplete()).append("\r\n");
        b.append("END:VTODO\r\nEND:VCALENDAR\r\n");
        return b.toString();
    }

    private static void appendDate(StringBuilder b, String name, DateTime value) {
        // MinValue stands for no date, as TaskMapiConverter reads an absent date. The property is
        // then left out instead of being written as year 1.
        if (value == null || DateTime.op_Equality(value, DateTime.MinValue)) {
            return;
        }
        // Only local times are converted to UTC. Values of other kinds are written as they stand
        // and get the Z suffix only when already UTC. Fractions of a second are dropped.
        DateTime utc = value.getKind() == DateTime.KIND_LOCAL ? value.toUniversalTime() : value;
        b.append(name).append(':').append(String.format("%04d%02d%02dT%02d%02d%02d", utc.getYear(), utc.getMonth(),
                utc.getDay(), utc.getHour(), utc.getMinute(), utc.getSecond()));
        if (utc.getKind() == DateTime.KIND_UTC) {
            b.append('Z');
        }
        b.append("\r\n");
    }

    private static String escape(String text) {
        // Backslash must be escaped first, or the backslashes added for ';' and ',' would be
        // doubled. CRLF is replaced before a lone LF, so a pair becomes one \n, not two.
        return text.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\r\n", "\\n").replace("\n", "\\n");
    }
}
