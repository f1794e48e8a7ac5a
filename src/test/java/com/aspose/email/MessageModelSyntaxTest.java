/*
 * Builds MIME values from text and checks what is parsed or written back. Content-Type and
 * Content-Disposition are read into parameters and quoted on output only where a value needs it,
 * and address lists become MailAddress items. The quoted-printable and Base64 streams encode into
 * a MemoryStream and decode in place, returning the decoded length. DateParser and DateFormatter
 * convert between RFC 5322 text and UTC instants, with the offset returned through a one-element
 * array, and MimeHeaderWriter folds long values.
 */
package com.aspose.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.io.MemoryStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import org.junit.Test;

/** The MIME syntax the message model reads and writes: content headers, address lists, transfer encodings, dates. */
public class MessageModelSyntaxTest {
    @Test
    public void contentTypeParametersAreQuotedUnquotedAndRfc2231Decoded() {
        // Type and subtype come back lower-cased, the quotes around charset are dropped, and the
        // RFC 2231 name* value is percent-decoded as UTF-8, %E2%82%AC giving the euro sign and %20
        // a space.
        ContentType type = new ContentType("Text/Plain; charset=\"utf-8\"; name*=UTF-8''%E2%82%AC%20rates.txt");
        assertEquals("text/plain", type.getMediaType());
        assertEquals("utf-8", type.getCharSet());
        assertEquals("\u20ac rates.txt", type.getName());
        ContentType multipart = new ContentType("multipart/mixed; boundary=\"=_a;b \\\"c\\\"\"");
        assertEquals("=_a;b \"c\"", multipart.getBoundary());
        // Writing back re-quotes the boundary and escapes its inner quote marks, because the value
        // holds a semicolon, a space and quotes, while a plain token such as utf-8 is written
        // bare.
        assertEquals("multipart/mixed; boundary=\"=_a;b \\\"c\\\"\"", multipart.toString());
        assertEquals("text/plain; charset=utf-8", new ContentType("text/plain; charset=utf-8").toString());
    }

    @Test
    public void contentTypeWithoutSubtypeIsRefused() {
        for (String bad : new String[] {"text", "text/", "/plain", ""}) {
            try {
                new ContentType(bad);
                fail(bad);
            } catch (RuntimeException expected) {
                // not a media type
            }
        }
    }

    @Test
    public void contentDispositionKeepsQuotedFileNameAndSize() {
        // The file name needs its quotes, since its space and semicolon would otherwise end the
        // value; size is read as a number.
        ContentDisposition disposition = new ContentDisposition("Attachment; filename=\"a b;c.txt\"; size=42");
        assertEquals("attachment", disposition.getDispositionType().toLowerCase());
        assertEquals("a b;c.txt", disposition.getFileName());
        assertEquals(42, disposition.getSize());
        assertFalse(disposition.getInline());
        assertTrue(disposition.toString().contains("filename=\"a b;c.txt\""));
        assertTrue(new ContentDisposition("inline").getInline());
    }

    @Test
    public void addressListSplitsOnCommasOutsideQuotes() {
        MailAddressCollection list = new MailAddressCollection();
        // The comma inside the quoted display name does not split the list, so this one string
        // yields two addresses.
        list.add("\"Doe, John\" <john@example.com>, jane@example.org");
        assertEquals(2, list.size());
        assertEquals("Doe, John", list.get_Item(0).getDisplayName());
        assertEquals("john@example.com", list.get_Item(0).getAddress());
        assertEquals("john", list.get_Item(0).getUser());
        assertEquals("example.com", list.get_Item(0).getHost());
        assertEquals("jane@example.org", list.get_Item(1).getAddress());
        assertEquals("", list.get_Item(1).getDisplayName());
        MailAddress named = new MailAddress("Bob <bob@example.com>");
        assertEquals("Bob", named.getDisplayName());
        assertEquals("bob@example.com", named.getAddress());
    }

    @Test
    public void invalidAddressIsRefusedUnlessTheCheckIsSkipped() {
        try {
            new MailAddress("not an address");
            fail("accepted");
        } catch (RuntimeException expected) {
            // not an address
        }
        // With true as the third argument, text the one-argument constructor refuses is accepted
        // and kept as given.
        assertEquals("not an address", new MailAddress("not an address", null, true).getAddress());
    }

    /**
     * Encodes the UTF-8 bytes with a 76-character line limit; finish is called before out is read,
     * ending the encoded data.
     */
    private static String qp(String text) {
        MemoryStream out = new MemoryStream();
        QuotedPrintableEncodeStream encoder = new QuotedPrintableEncodeStream(out, 76);
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        encoder.write(bytes, 0, bytes.length);
        encoder.finish();
        return new String(out.toArray(), StandardCharsets.US_ASCII);
    }

    /**
     * transform decodes in place, overwriting the start of bytes and returning how many of them
     * hold the result.
     */
    private static String unqp(String encoded) {
        byte[] bytes = encoded.getBytes(StandardCharsets.US_ASCII);
        int n = new QuotedPrintableEncodeStream().transform(bytes, 0, bytes.length);
        return new String(bytes, 0, n, StandardCharsets.UTF_8);
    }

    @Test
    public void quotedPrintableEscapesEqualsEightBitAndTrailingWhitespace() {
        // The equals sign becomes =3D and the UTF-8 bytes C3 BC of u-umlaut become =C3=BC, while
        // the space between words stays literal.
        assertEquals("a=3Db =C3=BC", qp("a=b \u00fc"));
        // Whitespace at a line end is not left literal: the space before CRLF becomes =20 and the
        // final tab =09.
        assertEquals("end=20\r\nnext=09", qp("end \r\nnext\t"));
        assertEquals("a b", qp("a b"));
    }

    @Test
    public void quotedPrintableLinesStayWithin76AndSoftBreaksDecodeAway() {
        // Each repetition encodes to 14 characters, two =C3=A9 escapes plus t and a space, so 50
        // make about 700 and soft breaks are required.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 50; i++) {
            text.append("\u00e9t\u00e9 ");
        }
        text.append("\r\nfin");
        String encoded = qp(text.toString());
        for (String line : encoded.split("\r\n")) {
            assertTrue(line, line.length() <= 76);
        }
        // A soft break is an equals sign ending a line; unqp drops it, so the decoded text equals
        // the input exactly.
        assertTrue(encoded.contains("=\r\n"));
        assertEquals(text.toString(), unqp(encoded));
        // transform leaves an underscore as it is, whereas decode below turns underscores into
        // spaces and =C3=A9 into e-acute.
        assertEquals("a_b", unqp("a_b"));
        byte[] word = "Caf=C3=A9_au_lait".getBytes(StandardCharsets.US_ASCII);
        int n = new QuotedPrintableEncodeStream().decode(word, 0, word.length);
        assertEquals("Caf\u00e9 au lait", new String(word, 0, n, StandardCharsets.UTF_8));
    }

    @Test
    public void base64StreamWritesPaddedGroupsInLinesOf76() {
        byte[] data = new byte[200];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 7);
        }
        MemoryStream out = new MemoryStream();
        Base64EncodeStream encoder = new Base64EncodeStream(out);
        encoder.write(data, 0, 100);
        encoder.write(data, 100, 100);
        encoder.finish();
        String encoded = new String(out.toArray(), StandardCharsets.US_ASCII);
        String[] lines = encoded.split("\r\n");
        // 200 bytes make 67 groups of 4 characters, 268 in all: three full lines of 76 and a last
        // one of 40; the 2 leftover bytes give one padding sign.
        assertEquals(4, lines.length);
        assertEquals(76, lines[0].length());
        assertTrue(encoded.endsWith("="));
        assertTrue(Arrays.equals(data, Base64.getMimeDecoder().decode(encoded)));
        byte[] chars = encoded.getBytes(StandardCharsets.US_ASCII);
        // decode works in place on the encoded characters, line breaks included, and returns the
        // byte count of the data.
        int n = new Base64EncodeStream().decode(chars, 0, chars.length);
        assertTrue(Arrays.equals(data, Arrays.copyOf(chars, n)));
    }

    @Test
    public void rfc5322DatesAreReadToUtcWithTheirOffset() {
        // One-element array through which parse hands back the offset of the date.
        TimeSpan[] offset = new TimeSpan[1];
        DateTime date = DateParser.parse("Tue, 3 Jun 2008 11:05:30 +0200 (CEST)", offset);
        assertEquals(2008, date.getYear());
        assertEquals(6, date.getMonth());
        // 11:05:30 at +0200 is 09:05:30 UTC; the parenthesized zone comment does not change the
        // result.
        assertEquals(9, date.getHour());
        assertEquals(120, (int) offset[0].getTotalMinutes());
        // Obsolete form with a two-digit year, no weekday, no seconds and a named zone: EDT is
        // -0400, so 11:05 becomes 15:05 UTC.
        DateTime obsolete = DateParser.parse("03 Jun 08 11:05 EDT", offset);
        assertEquals(2008, obsolete.getYear());
        assertEquals(15, obsolete.getHour());
        assertEquals(-240, (int) offset[0].getTotalMinutes());
        // Text holding no date yields DateTime.MinValue rather than an exception.
        assertTrue(DateTime.op_Equality(DateTime.MinValue, DateParser.parse("no date here", offset)));
    }

    @Test
    public void datesAreWrittenInTheirOffsetAndReadBack() {
        DateTime instant = new DateTime(2008, 6, 3, 23, 5, 30, 0, DateTime.KIND_UTC);
        // 23:05:30 UTC shifted by -5:30 is 17:35:30 the same day; a null zone name leaves out the
        // comment.
        String text = DateFormatter.format(instant, TimeSpan.fromMinutes(-330), null);
        assertEquals("Tue, 03 Jun 2008 17:35:30 -0530", text);
        // Shifted by +2:00 the same instant passes midnight into Wednesday 4 June, and the zone
        // name follows in parentheses.
        assertEquals("Wed, 04 Jun 2008 01:05:30 +0200 (CEST)", DateFormatter.format(instant, TimeSpan.fromMinutes(120), "CEST"));
        TimeSpan[] offset = new TimeSpan[1];
        DateTime back = DateParser.parse(text, offset);
        assertEquals(23, back.getHour());
        assertEquals(3, back.getDay());
        assertEquals(-330, (int) offset[0].getTotalMinutes());
    }

    @Test
    public void longHeaderValueIsFoldedAtSpacesIntoLinesWithinTheLimit() {
        // 41 four-letter words with spaces make 204 characters, 213 with the "Subject: " prefix,
        // well past the 78 limit.
        StringBuilder value = new StringBuilder("word");
        for (int i = 0; i < 40; i++) {
            value.append(" word");
        }
        MemoryStream out = new MemoryStream();
        MimeHeaderWriter writer = new MimeHeaderWriter(out);
        writer.writeHeader("Subject", value.toString());
        writer.flushBuffer();
        String text = new String(out.toArray(), StandardCharsets.US_ASCII);
        assertTrue(text, text.split("\r\n").length > 1);
        for (String line : text.split("\r\n")) {
            assertTrue(line, line.length() <= 78);
        }
        // Joining the lines restores the original exactly, so each fold only inserts CRLF before
        // an existing space.
        assertEquals("Subject: " + value, text.replace("\r\n", ""));
    }
}
