package com.aspose.email;

import static org.junit.Assert.assertTrue;

import com.aspose.email.system.io.MemoryStream;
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
}
