/*
 * Checks that a MAPI value above 32 bits survives both the getter and a TNEF entry round trip, and
 * that an application time read from an 8-byte double counts days.
 */
package com.aspose.email;

import static org.junit.Assert.assertEquals;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import org.junit.Test;

/** Values of MAPI properties as they are stored and read back. */
public class MapiPropertyRulesTest {
    @Test
    public void longValueKeepsItsHighBits() {
        MapiProperty property = MapiProperty.createMapiPropertyFromLong(0x00010014L, 0x123456789AL);

        assertEquals(0x123456789AL, property.getLong());
        assertEquals(0x123456789AL, new MapiEntry(property).toMapiProperty().getLong());
    }

    @Test
    public void applicationTimeCountsDaysFromItsBaseDate() {
        // Worked: 1.5 days after the base, midnight of 30 December 1899, is 31 December 1899 at
        // 12:00.
        DateTime value = (DateTime) PropertyReader.readValue(BitConverter.getBytesDouble(1.5), 0, 0x0007, null);

        assertEquals(new DateTime(1899, 12, 31, 12, 0, 0), value);
    }
}
