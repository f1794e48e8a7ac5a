/*
 * Holds the follow-up settings of a message and turns them into the binary values of two MAPI
 * properties. getSwappedToDoData packs the sender's flag text and the reminder into a fixed
 * 540-byte little-endian record. getVerbStreamBytes and readVerbStream write and read the voting
 * buttons as a verb stream. The buttons live in one ';'-separated string: splitButtons breaks it
 * into trimmed names for writing, and reading joins the voting names back together. The
 * recipients' flag text and the categories are only stored here.
 */
package com.aspose.email;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import com.aspose.email.system.DateTime;

/**
 * The follow-up data sent with a message: the flag text for the sender and for the recipients,
 * the reminder time, the voting buttons (separated by ';') and the categories.
 */
public class FollowUpOptions
{
    /**
     * Code page of the length-prefixed ANSI names in the verb stream; String.getBytes puts a
     * replacement byte for characters it cannot map.
     */
    private static final Charset ANSI = Charset.forName("windows-1252");
    /**
     * Verb type written before each button; when reading, only entries with this type become
     * voting buttons.
     */
    private static final int VOTING_VERB = 4;

    private String flagRequest;
    private String recipientsFlagRequest;
    /**
     * MinValue means no reminder; getSwappedToDoData tests for it to decide the reminder bits and
     * fields.
     */
    private DateTime reminderDate = DateTime.MinValue;
    private String votingButtons;
    private String categories;

    public FollowUpOptions()
    {
    }

    /** The flag text shown to the sender (PidLidFlagRequest of the sender's copy). */
    public String getFlagRequest()
    {
        return flagRequest;
    }

    public void setFlagRequest(String value)
    {
        flagRequest = value;
    }

    /** The flag text shown to the recipients. */
    public String getRecipientsFlagRequest()
    {
        return recipientsFlagRequest;
    }

    public void setRecipientsFlagRequest(String value)
    {
        recipientsFlagRequest = value;
    }

    /** The reminder time; DateTime.MinValue when no reminder is set. */
    public DateTime getReminderDate()
    {
        return reminderDate;
    }

    public void setReminderDate(DateTime value)
    {
        // Null is stored as MinValue, so the reminder check in getSwappedToDoData never sees null.
        reminderDate = value == null ? DateTime.MinValue : value;
    }

    /** The voting buttons, separated by ';'. */
    public String getVotingButtons()
    {
        return votingButtons;
    }

    public void setVotingButtons(String value)
    {
        votingButtons = value;
    }

    public String getCategories()
    {
        return categories;
    }

    public void setCategories(String value)
    {
        categories = value;
    }

    // xs:dateTime in UTC, as extended properties of type SystemTime carry it.
    String formatDate(DateTime date)
    {
        // Converted to UTC first so the trailing Z holds; fractions of a second are dropped.
        DateTime utc = date.toUniversalTime();
        return String.format("%04d-%02d-%02dT%02d:%02d:%02dZ", utc.getYear(), utc.getMonth(), utc.getDay(),
                utc.getHour(), utc.getMinute(), utc.getSecond());
    }

    // PidTagSwappedToDoData: version, flags telling which fields are valid, to-do flags,
    // the flag text (256 UTF-16 chars), then start, due and reminder time (minutes since 1601) and the reminder flag.
    byte[] getSwappedToDoData(long flags)
    {
        boolean reminder = DateTime.op_Inequality(reminderDate, DateTime.MinValue);
        // Three header ints (12 bytes), a 512-byte text area and four trailing ints (16 bytes): 12
        // + 512 + 16 = 540.
        ByteBuffer buffer = ByteBuffer.allocate(540).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(1);
        // The first flags int gets 0xC0 added when a reminder is set; the next int gets the
        // caller's flags unchanged.
        buffer.putInt((int) flags | (reminder ? 0xC0 : 0));
        buffer.putInt((int) flags);
        byte[] text = flagRequest == null ? new byte[0] : flagRequest.getBytes(StandardCharsets.UTF_16LE);
        // At most 510 bytes (255 UTF-16 chars), so the zero-filled buffer keeps at least a 2-byte
        // terminator in the 512-byte area.
        buffer.put(text, 0, Math.min(text.length, 510));
        // Moves to offset 524, past the rest of the text area, whatever the text length.
        buffer.position(12 + 512);
        buffer.putInt(0);
        buffer.putInt(0);
        // A file time counts 100 ns ticks, and 600,000,000 ticks make one minute, so this gives
        // minutes since 1601; the long quotient is narrowed to int.
        buffer.putInt(reminder ? (int) (reminderDate.toFileTime() / 600000000L) : 0);
        buffer.putInt(reminder ? 1 : 0);
        return buffer.array();
    }

    // PidLidVerbStream with one voting verb per button, ANSI names first, then the Unicode names.
    byte[] getVerbStreamBytes()
    {
        // For example " Yes;;No " gives two entries, Yes with id 1 and No with id 2; with no
        // buttons the count is 0 and the Unicode part holds only its marker.
        String[] names = splitButtons();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeShort(out, 0x0102);
        writeInt(out, names.length);
        for (int i = 0; i < names.length; i++)
        {
            writeInt(out, VOTING_VERB);
            writeAnsi(out, names[i]);
            writeAnsi(out, "IPM.Note");
            writeAnsi(out, "");
            writeAnsi(out, names[i]);
            // This int, the single byte and the six ints that follow make the 4 + 1 + 24 bytes
            // that readVerbStream skips after the four strings.
            writeInt(out, 0);
            out.write(0);
            writeInt(out, 0);
            writeInt(out, 1);
            writeInt(out, 2);
            writeInt(out, 2);
            writeInt(out, i + 1);
            writeInt(out, -1);
        }
        // Unicode part: the same names in the same order, each written twice to match the two
        // readUnicode calls per entry.
        writeShort(out, 0x0104);
        for (String name : names)
        {
            writeUnicode(out, name);
            writeUnicode(out, name);
        }
        return out.toByteArray();
    }

    /** Reads the voting buttons from a verb stream. */
    void loadFromBytes(byte[] data)
    {
        readVerbStream(data);
    }

    void readVerbStream(byte[] data)
    {
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // Skips the leading marker without checking it.
        in.getShort();
        // Entries of every type are read, so the position stays aligned; the type only decides
        // whether the name is kept.
        int count = in.getInt();
        String[] names = new String[count];
        boolean[] voting = new boolean[count];
        for (int i = 0; i < count; i++)
        {
            voting[i] = in.getInt() == VOTING_VERB;
            names[i] = readAnsi(in);
            readAnsi(in);
            readAnsi(in);
            readAnsi(in);
            // Skips the 29 bytes that getVerbStreamBytes writes after the four strings.
            in.position(in.position() + 4 + 1 + 4 * 6);
        }
        // the Unicode names follow when the stream has them
        if (in.remaining() >= 2)
        {
            in.getShort();
            // Unicode names replace the ANSI ones where present; if the stream ends early, the
            // remaining ANSI names stay in place.
            for (int i = 0; i < count && in.remaining() > 0; i++)
            {
                names[i] = readUnicode(in);
                readUnicode(in);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++)
        {
            if (voting[i])
            {
                if (sb.length() > 0)
                {
                    sb.append(';');
                }
                sb.append(names[i]);
            }
        }
        // An empty string, not null, when no entry is a voting verb.
        votingButtons = sb.toString();
    }

    private String[] splitButtons()
    {
        // Null or empty gives no buttons, and pieces that are blank after trimming are dropped.
        if (votingButtons == null || votingButtons.length() == 0)
        {
            return new String[0];
        }
        java.util.List<String> list = new java.util.ArrayList<String>();
        for (String s : votingButtons.split(";"))
        {
            if (s.trim().length() > 0)
            {
                list.add(s.trim());
            }
        }
        return list.toArray(new String[0]);
    }

    private static void writeShort(ByteArrayOutputStream out, int value)
    {
        // Little-endian, so 0x0102 is written as 02 then 01.
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }

    private static void writeInt(ByteArrayOutputStream out, int value)
    {
        writeShort(out, value);
        // The low 16 bits go first, then the high 16 bits; for example, -1 becomes four FF bytes.
        writeShort(out, value >> 16);
    }

    private static void writeAnsi(ByteArrayOutputStream out, String s)
    {
        byte[] b = s.getBytes(ANSI);
        // The one-byte length caps a name at 255 encoded bytes, and longer names are cut.
        int n = Math.min(b.length, 255);
        out.write(n);
        out.write(b, 0, n);
    }

    private static void writeUnicode(ByteArrayOutputStream out, String s)
    {
        // The length counts UTF-16 chars, up to 255 chars or 510 bytes; readUnicode reads back
        // twice the prefix in bytes.
        int n = Math.min(s.length(), 255);
        out.write(n);
        byte[] b = s.substring(0, n).getBytes(StandardCharsets.UTF_16LE);
        out.write(b, 0, b.length);
    }

    private static String readAnsi(ByteBuffer in)
    {
        // Masked so that lengths 128 to 255 are not read as negative.
        int n = in.get() & 0xFF;
        byte[] b = new byte[n];
        in.get(b);
        return new String(b, ANSI);
    }

    private static String readUnicode(ByteBuffer in)
    {
        int n = in.get() & 0xFF;
        byte[] b = new byte[n * 2];
        in.get(b);
        return new String(b, StandardCharsets.UTF_16LE);
    }
}
