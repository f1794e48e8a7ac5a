/*
 * Builds small HeaderCollection, Context and MimeParameter values and checks access by name.
 * HeaderCollection keeps every added value under its name, with getAllKeys giving the distinct
 * names and getValues all values of one name; other tests cover load-option defaults and the
 * address-list validator.
 */
package com.aspose.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.aspose.email.system.collections.generic.List;
import org.junit.Test;

/** Header access by name that the message model relies on: keys, all values of a name, appending and clearing. */
public class MimeHeaderAccessTest {
    @Test
    public void keysAreDistinctNamesInOrderOfFirstAppearance() {
        HeaderCollection headers = new HeaderCollection();
        headers.add("Received", "from a");
        headers.add("X-Mailer", "test");
        headers.add("Received", "from b");
        // "Received" was added twice but appears once, at the place it was first added.
        List<String> keys = headers.getAllKeys();
        assertEquals(2, keys.size());
        assertEquals("Received", keys.get_Item(0));
        assertEquals("X-Mailer", keys.get_Item(1));
    }

    @Test
    public void valuesOfANameAreTheObjectsSetOrTheText() {
        HeaderCollection headers = new HeaderCollection();
        headers.add("Received", "from a");
        MailAddressCollection list = new MailAddressCollection();
        list.addMailAddress(new MailAddress("bob@example.com"));
        // appendValue stores the collection object itself, and names match without regard to case,
        // so "received" and "RECEIVED" reach "Received".
        headers.appendValue("received", list);
        List<Object> values = headers.getValues("RECEIVED");
        assertEquals(2, values.size());
        assertEquals("from a", values.get_Item(0));
        assertSame(list, values.get_Item(1));
        // A name never added gives an empty list, not null.
        assertEquals(0, headers.getValues("Subject").size());
    }

    @Test
    public void clearRemovesEveryHeader() {
        HeaderCollection headers = new HeaderCollection();
        headers.add("Received", "from a");
        headers.add("X-Mailer", "test");
        headers.clear();
        assertEquals(0, headers.getCount());
        assertTrue(headers.getAllKeys().isEmpty());
        // After clear, lookup of a name that had been present returns null.
        assertNull(headers.get_Item("X-Mailer"));
    }

    @Test
    public void htmlLoadOptionsKeepTheResourceFolderAndPlainTextChoice() {
        HtmlLoadOptions options = new HtmlLoadOptions();
        assertNull(options.getPathToResources());
        options.setPathToResources("res");
        options.setShouldAddPlainTextView(true);
        assertEquals("res", options.getPathToResources());
        assertTrue(options.shouldAddPlainTextView());
        // Each load-options type reports the same MessageFormat object the factory method returns.
        assertSame(MessageFormat.getHtml(), options.getMessageFormat());
        assertSame(MessageFormat.getMht(), new MhtmlLoadOptions().getMessageFormat());
    }

    @Test
    public void removingAnAbsentParameterNameRemovesAndReturnsNothing() {
        Context parameters = new Context();
        parameters.add(new QuotedText("value"));
        // removeByName answers null for a name not present and leaves the single entry in place.
        assertNull(parameters.removeByName("X-ABSENT"));
        assertEquals(1, parameters.getCount());
    }

    @Test
    public void parameterWithASemicolonKeepsTheTextOnBothSides() {
        MimeParameter parameter = new MimeParameter(new Context(), "2.0;Success");
        // The prefix is the text before the semicolon, while the value keeps both sides.
        assertEquals("2.0", parameter.getPrefix());
        assertEquals("2.0;Success", parameter.getValue());
    }

    @Test
    public void groupNameEndingInAColonIsNotTakenForAMember() {
        // A null result means the list is accepted: "Team" followed by a colon opens a group and
        // is not read as a member.
        assertNull(AddressHeaderParser.validateAddressList("Team: <ann@example.com>;"));
    }

    @Test
    public void groupEndIsFoundAfterAnAngleAddress() {
        assertNull(AddressHeaderParser.validateAddressList("Team: Bob <bob@example.com>, Ann <ann@example.com>;"));
    }
}
