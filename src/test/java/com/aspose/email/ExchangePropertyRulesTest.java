/*
 * Checks the property rules under the Exchange clients: descriptor lookup by canonical name or
 * hexadecimal tag, a date-time property's round trip, date-range ends, request parameters copied
 * into a query collection, contact id splitting and URL decoding of WebDAV values.
 */
package com.aspose.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.http.HttpRequest;
import com.aspose.email.system.DateTime;
import org.junit.Test;

/** The property rules the Exchange clients rest on: descriptors by name or tag, SYSTIME values, EWS date ranges. */
public class ExchangePropertyRulesTest
{
    @Test
    public void parseFindsKnownDescriptorByCanonicalName()
    {
        // assertSame requires the shared KnownPropertyList instance, not an equal copy.
        assertSame(KnownPropertyList.MESSAGE_FLAGS, PropertyDescriptor.parse("PidTagMessageFlags"));
        assertSame(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS, PropertyDescriptor.parse("PidTagTransportMessageHeaders"));
    }

    @Test
    public void parseReadsHexadecimalTag()
    {
        PropertyDescriptor d = PropertyDescriptor.parse("0x10F4000B");
        assertTrue(PropertyDescriptor.op_Equality(d, KnownPropertyList.ATTRIBUTE_HIDDEN));
        // The text parses without the 0x prefix too, and the data type is the low 16 bits of the
        // tag: 0x0E070003 gives 0x0003.
        assertEquals(0x0003, PropertyDescriptor.parse("0E070003").getDataType());
    }

    @Test
    public void systimePropertyKeepsTheUtcTime()
    {
        DateTime time = new DateTime(2024, 3, 5, 10, 20, 30, DateTime.KIND_UTC);
        MapiProperty p = MapiProperty.fromDateTime(0x00390040L, time);
        // The value is stored in 8 bytes and reads back as the same UTC instant.
        assertEquals(8, p.getData().length);
        assertTrue(DateTime.op_Equality(time, p.getFileTime()));
    }

    @Test
    public void ewsDateRangeHoldsItsEnds()
    {
        DateTime start = new DateTime(2024, 1, 1);
        DateTime end = new DateTime(2024, 1, 31);
        DateRange range = new DateRange(start, end);
        assertTrue(DateTime.op_Equality(start, range.getStartDateTime()));
        assertTrue(DateTime.op_Equality(end, range.getEndDateTime()));

        DateRange empty = new DateRange();
        // An empty range starts at DateTime.MinValue, and either end can be set on its own.
        assertTrue(DateTime.op_Equality(DateTime.MinValue, empty.getStartDateTime()));
        empty.setEndDateTime(end);
        assertTrue(DateTime.op_Equality(end, empty.getEndDateTime()));
    }

    @Test
    public void contactRequestParametersGoToTheQuery()
    {
        ContactBase request = new ContactBase(null)
        {
            @Override
            protected void configureRequest(HttpRequest r)
            {
                r.put("max-results", "25");
                r.put("v", "3.0");
            }
        };
        NameValueCollection options = new NameValueCollection();
        // fillParameters must copy what configureRequest put on the request into the collection.
        request.fillParameters(options);
        assertEquals("25", options.get("max-results"));
        assertEquals("3.0", options.get("v"));
    }

    @Test
    public void contactIdWithoutLengthPrefixIsKeptWhole()
    {
        ContactId plain = ContactId.fromString("abc");
        assertEquals("abc", plain.getGoogleIdValue());
        assertNull(plain.getSubIdentifier());
        // The prefix announces 3 characters but only 2 follow, so the text is not split and stays
        // the whole id.
        assertEquals("3:ab", ContactId.fromString("3:ab").getGoogleIdValue());
    }

    /**
     * The timeout stops the test if decoding one of these inputs never ends.
     */
    @Test(timeout = 10000)
    public void webDavValueWithShortTrailingEscapeKeepsThePercent()
    {
        // %41 is the escape for A, and + becomes a space.
        assertEquals("A b", ExchangeClient.urlDecode("%41+b"));
        assertEquals("50%", ExchangeClient.urlDecode("50%"));
        // A trailing % or an escape with only one hex digit is kept as literal text.
        assertEquals("A%4", ExchangeClient.urlDecode("%41%4"));
    }
}
