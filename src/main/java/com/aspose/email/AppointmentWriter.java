/*
 * Turns an Appointment into nested key/value text in a TextBuilder, using the writeBlock and
 * writeProperty helpers inherited from ElementWriter. Each block writer passes writeBlock an
 * Action whose invoke casts its argument to Integer and uses it as the indent for the block's
 * members. writeAppointment writes the scalar members, then an address block, date-time blocks and
 * an address list. formatAppointment starts this at indent 0 with no key and returns the text.
 * When a key is null or empty only the bare opening bracket is written, which is how list items
 * are emitted.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;

class AppointmentWriter extends ElementWriter
{
    /**
     * Defaults addComma to true, so this address block is written as a follow-on member of its
     * parent block.
     */
    public final void writeAddress(TextBuilder builder, int indent, String key, MailAddress address)
    {
        writeAddress(builder, indent, true, key, address);
    }

    public final void writeAddress(TextBuilder builder, int indent, boolean addComma, String key, MailAddress address)
    {
        // A null or empty key gives a bare "{" opener; writeAddresses uses this for its list
        // items. Otherwise the key is formatted into an encoded pattern.
        writeBlock(builder, indent, addComma, StringHelper.isNullOrEmpty(key) ? "{" : StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{key}), "}", new Action()
        {
            @Override
            public void invoke(Object x)
            {
                write(((Integer) x).intValue());
            }

            public void write(int indent)
            {
                if (!StringHelper.isNullOrEmpty(address.getAddress()))
                {
                    AppointmentWriter.super.writeProperty(builder, indent, false, EncodedStrings.decode(new byte[]{}), address.getAddress());
                }

                if (!StringHelper.isNullOrEmpty(address.getDisplayName()))
                {
                    // The display name gets a leading comma only when the address was written
                    // before it, so the first member never starts with a comma; if both are empty
                    // the block has no members.
                    AppointmentWriter.super.writeProperty(builder, indent, !StringHelper.isNullOrEmpty(address.getAddress()), EncodedStrings.decode(new byte[]{}), address.getDisplayName());
                }
            }
        });
    }

    public final void writeDateTime(TextBuilder builder, int indent, String key, DateTime dateTime, boolean fullDay, String timeZone)
    {
        writeDateTime(builder, indent, true, key, dateTime.Clone(), fullDay, timeZone);
    }

    public final void writeDateTime(TextBuilder builder, int indent, boolean addComma, String key, DateTime dateTime, final boolean fullDay, String timeZone)
    {
        // A null or empty zone falls back to the local zone id, so the time zone member is written
        // every time.
        if (StringHelper.isNullOrEmpty(timeZone))
        {
            timeZone = TimeZones.getLocalZone().getId();
        }

        final String finalizedTimeZone = timeZone;

        // Kind 1 is UTC, as DateRange's checks show. Such a value is converted to local time and
        // written back into dateTime itself, so the text shows local time next to the zone id.
        if (dateTime.getKind() == 1L)
        {
            dateTime.toLocalTime().CloneTo(dateTime);
        }


        writeBlock(builder, indent, addComma, StringHelper.isNullOrEmpty(key) ? "{" : StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{key}), "}", new Action()
        {
            @Override
            public void invoke(Object x)
            {
                write(((Integer) x).intValue());
            }

            private void write(int indent)
            {
                // fullDay only picks which encoded format pattern renders the date. Either way the
                // date is the block's first member and is written with no leading comma.
                if (fullDay)
                {
                    AppointmentWriter.super.writeProperty(builder, indent, false, EncodedStrings.decode(new byte[]{}), dateTime.toString(EncodedStrings.decode(new byte[]{})));
                }
                else
                {
                    AppointmentWriter.super.writeProperty(builder, indent, false, EncodedStrings.decode(new byte[]{}), dateTime.toString(EncodedStrings.decode(new byte[]{})));
                }


                AppointmentWriter.super.writeProperty(builder, indent, EncodedStrings.decode(new byte[]{}), finalizedTimeZone);
            }
        });
    }

    public final void writeAddresses(TextBuilder builder, int indent, String key, final MailAddressCollection addresses)
    {
        writeAddresses(builder, indent, true, key, addresses);
    }

    public final void writeAddresses(TextBuilder builder, int indent, boolean addComma, String key, final MailAddressCollection addresses)
    {
        // Square brackets mark a list. Each element is written by writeAddress with a null key, so
        // it appears as a bare "{...}" object.
        writeBlock(builder, indent, addComma, StringHelper.isNullOrEmpty(key) ? "[" : StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{key}), "]", new Action()
        {
            @Override
            public void invoke(Object x)
            {
                write(((Integer) x).intValue());
            }

            // Addresses are written with the indent passed to this method
            private void write(int blockIndent)
            {
                for (int i = 0; i < addresses.size(); i++)
                {
                    // A comma is added before every element except the first; for three attendees
                    // the flags are false, true, true.
                    writeAddress(builder, indent, i > 0, null, addresses.get_Item(i));
                }
            }
        });
    }

    public final void writeAppointment(TextBuilder builder, final int indent, boolean addComma, String key, final Appointment appointment)
    {
        final boolean[] fullDay = new boolean[]{false};

        // Bit 0 of the flags marks a full-day appointment. For example, flags 3 gives 3 & 1 = 1
        // (full day), and flags 2 gives 0 (timed).
        fullDay[0] = (appointment.getFlags() & 1) == 1;

        writeBlock(builder, indent, false, StringHelper.isNullOrEmpty(key) ? "{" : StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{key}), "}", new Action()
        {
            @Override
            public void invoke(Object x)
            {
                write(((Integer) x).intValue());
            }

            private void write(int indent)
            {
                // This member is always written first and with no leading comma, ahead of every
                // optional member.
                AppointmentWriter.super.writeProperty(builder, indent, false, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));

                if (!StringHelper.isNullOrEmpty(appointment.getUniqueId()))
                {
                    // Only the part of the unique id before the first '@' is kept, so "abc@host"
                    // gives "abc", and an id with no '@' is kept whole.
                    AppointmentWriter.super.writeProperty(builder, indent, "", StringHelper.split(appointment.getUniqueId(), '@')[0]);
                }

                if (!StringHelper.isNullOrEmpty(appointment.getSummary()))
                {
                    AppointmentWriter.super.writeProperty(builder, indent, EncodedStrings.decode(new byte[]{}), appointment.getSummary());
                }

                if (!StringHelper.isNullOrEmpty(appointment.getDescription()))
                {
                    AppointmentWriter.super.writeProperty(builder, indent, EncodedStrings.decode(new byte[]{}), appointment.getDescription());
                }

                if (!StringHelper.isNullOrEmpty(appointment.getLocation()))
                {
                    AppointmentWriter.super.writeProperty(builder, indent, EncodedStrings.decode(new byte[]{}), appointment.getLocation());
                }

                if (appointment.getOrganizer() != null)
                {
                    writeAddress(builder, indent, EncodedStrings.decode(new byte[]{}), appointment.getOrganizer());
                }

                // DateTime.MinValue counts as unset, so that bound is left out instead of being
                // written as the minimum date.
                if (DateTime.op_Inequality(appointment.getStartDateTime(), DateTime.MinValue))
                {
                    writeDateTime(builder, indent, EncodedStrings.decode(new byte[]{}), appointment.getStartDateTime().Clone(), fullDay[0], appointment.getStartTimeZone());
                }

                if (DateTime.op_Inequality(appointment.getEndDateTime(), DateTime.MinValue))
                {
                    writeDateTime(builder, indent, EncodedStrings.decode(new byte[]{}), appointment.getEndDateTime().Clone(), fullDay[0], appointment.getEndTimeZone());
                }

                if (!StringHelper.isNullOrEmpty(appointment.getUniqueId()))
                {
                    // The full unique id is written here as well, including any '@' part dropped
                    // above.
                    AppointmentWriter.super.writeProperty(builder, indent, EncodedStrings.decode(new byte[]{}), appointment.getUniqueId());
                }

                int[] sequence = new int[]{0};

                // The one-element array receives the parsed value. If tryParse returns false, the
                // sequence member is left out.
                if (!StringHelper.isNullOrEmpty(appointment.getSequenceId()) && GenderFormatter.tryParse(appointment.getSequenceId(), sequence))
                {
                    writeProperty(builder, indent, EncodedStrings.decode(new byte[]{}), sequence[0]);
                }

                // The attendee list is written only when it has at least one entry, so no empty
                // bracket pair appears.
                if (appointment.getAttendees() != null && appointment.getAttendees().size() > 0)
                {

                    writeAddresses(builder, indent, EncodedStrings.decode(new byte[]{}), appointment.getAttendees());
                }
            }
        });
    }


    public final String formatAppointment(Appointment appointment)
    {
        TextBuilder builder = new TextBuilder();

        // Indent 0, no leading comma and a null key make the appointment a bare "{...}" root
        // object.
        writeAppointment(builder, 0, false, null, appointment);

        return builder.toString();
    }
}
