/*
 * Converts a MAPI message to a MailMessage and, when the message carries a calendar item, adds an
 * appointment alternate view. The base conversion runs first. The calendar item is then written to
 * an in-memory stream and reloaded as an Appointment. Attachments the mail message already holds
 * are removed from it, and the appointment is turned into the view.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.MemoryStream;

class CalendarContentHandler extends ContentHandler {
    @Override
    ContentHandler createConverter() {
        return new CalendarContentHandler();
    }

    @Override
    MailMessage convert(MapiMessage message) {
        Arguments.requireNotNull(message, StringDecoder.decode(new byte[]{}));

        MailMessage msg = super.convert(message);

        // The item must be a MapiCalendar or null; any other type makes the cast throw.
        MapiCalendar item = (MapiCalendar) message.toMapiMessageItem();

        if (item != null) {
            MemoryStream stream = new MemoryStream();
            try {
                // Unicode-capable messages are written with the default encoder, others with the
                // encoding for their code page.
                item.writeWithEncoding(stream, 0, message.isStoreUnicodeOk() ? StringEncoder.getDefault() : EncodingFactory.encodingForCodePage(message.getCodePage()));
                stream.seek(0L, 0);
                AppointmentLoadOptions ao = new AppointmentLoadOptions();
                ao.setIgnoreSmtpAddressCheck(true);
                Appointment apt = Appointment.loadFrom(stream, ao);

                // Removes from the appointment each attachment whose content id matches one
                // already on the converted message.
                for (Attachment attachment : msg.getAttachments()) {
                    apt.getAttachments().removeByContentId(attachment.getContentId());
                }

                AlternateView view = apt.requestApointment();
                msg.getAlternateViews().addItem(view);
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
        }

        return msg;
    }
}
