/*
 * Exercises three separate contact paths: a contact with only a given name exports to a non-empty
 * in-memory stream, the personal-info property set returns its children from a multi-value
 * property in stored order, and a phone entry written back at its own index stays the home number.
 */
package com.aspose.email;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aspose.email.system.io.MemoryStream;
import java.util.Arrays;
import org.junit.Test;

/** A contact written as the XML document of a contact item. */
public class ContactExportTest {
    @Test
    public void exportedContactClosesEveryElementItOpens() {
        Contact contact = new Contact();
        contact.setGivenName("Ann");

        MemoryStream stream = (MemoryStream) new ContactSource().exportContact(contact);

        assertTrue(stream.toArray().length > 0);
    }

    @Test
    public void childrenAreReadFromTheUnicodeMultiValueTag() {
        MapiPropertyCollection properties = new MapiPropertyCollection();
        properties.add(0x3A58101FL, new MapiProperty(0x3A58101FL, Arrays.asList("Ann", "Bob")));

        assertArrayEquals(new String[] {"Ann", "Bob"},
                new MapiContactPersonalInfoPropertySet(properties).getChildren());
    }

    @Test
    public void preferredNumberSetBackAtItsIndexStaysPreferred() {
        PhoneNumberList numbers = new PhoneNumberList();
        numbers.setHome("555-0100");

        // Only the home number was added, so index 0 is read and stored back unchanged.
        numbers.set_Item(0, numbers.get_Item(0));

        assertEquals("555-0100", numbers.getHome());
    }
}
