/*
 * Turns an appointment into iCalendar text and writes it to a stream. The save options supply the
 * method type, sequence id and product id that shape the converted calendar.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.Stream;

/**
 * Writes an appointment to a stream as an iCalendar (RFC 5545) object, UTF-8 encoded.
 */
class CalendarObjectWriter {
    private final Stream stream;
    private final IcsSaveOptions options;

    CalendarObjectWriter(Stream stream, IcsSaveOptions options) {
        this.stream = Arguments.requireNotNull(stream, StringDecoder.decode(new byte[] {}));
        // With null options, the defaults from IcsSaveOptions.getDefault() are used, so a later
        // write never needs to check for null.
        this.options = options != null ? options : IcsSaveOptions.getDefault();
    }

    void write(Appointment appointment) {
        CalendarObject calendar = new AppointmentConverter(appointment, options.getMethodType(), options.getSequenceId(),
                options.getProductId()).getCalendar();
        // The whole calendar text is built in memory, encoded as UTF-8, and written in one call.
        // The stream is neither flushed nor closed here.
        byte[] bytes = StringEncoder.getUTF8().getBytes(calendar.toString());
        stream.write(bytes, 0, bytes.length);
    }
}
