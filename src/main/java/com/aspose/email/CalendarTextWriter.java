/*
 * Serializes a Calendar into a brace-delimited text block. serializeCalendar starts an empty
 * TextBuilder at depth 0 and calls writeCalendar. writeCalendar hands writeBlock an opening
 * header, the closing brace and an Action whose invoke callback writes the fields. writeBlock
 * supplies the field depth to that callback, and every property goes into the same builder b
 * captured from the outer call.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;

class CalendarTextWriter extends ElementWriter {
    public final void writeCalendar(final TextBuilder b, final int depth, final boolean closed, String name,
            final Calendar calendar) {
        // With a null or empty name the block opens with a bare brace; otherwise the name is
        // substituted into a decoded header format.
        writeBlock(b, depth, closed, StringHelper.isNullOrEmpty(name) ? "{"
                : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {name}),
                "}", new Action() {
                    public void writeFields(Integer args) {
                        // The kind constant is written unconditionally through the writeProperty
                        // overload that takes an extra false flag. The remaining properties are
                        // written only when their value is non-null and non-empty, so an unset
                        // summary leaves no line at all.
                        writeProperty(b, args, false, StringDecoder.decode(new byte[]{}),
                                Calendar.CALENDAR_KIND);
                        if (!StringHelper.isNullOrEmpty(calendar.getId())) {
                            writeProperty(b, args, "", calendar.getId());
                        }

                        if (!StringHelper.isNullOrEmpty(calendar.getSummary())) {
                            writeProperty(b, args, StringDecoder.decode(new byte[]{}), calendar.getSummary());
                        }
                        if (!StringHelper.isNullOrEmpty(calendar.getDescription())) {
                            writeProperty(b, args, StringDecoder.decode(new byte[]{}),
                                    calendar.getDescription());
                        }
                        if (!StringHelper.isNullOrEmpty(calendar.getLocation())) {
                            writeProperty(b, args, StringDecoder.decode(new byte[]{}), calendar.getLocation());
                        }
                        if (!StringHelper.isNullOrEmpty(calendar.getTimeZone())) {
                            writeProperty(b, args, StringDecoder.decode(new byte[]{}),
                                    calendar.getTimeZone());
                        }
                    }

                    @Override
                    public void invoke(Object args) {
                        // writeBlock passes the depth as an Object, so it is cast back to Integer
                        // before the fields are written.
                        writeFields((Integer) args);
                    }
                });
    }

    public final String serializeCalendar(Calendar calendar) {
        TextBuilder b = new TextBuilder();
        writeCalendar(b, 0, false, null, calendar);
        return b.toString();
    }
}
