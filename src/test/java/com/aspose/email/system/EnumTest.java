/*
 * Shows a Java class becoming a named enum: its static block registers a SimpleEnum or FlaggedEnum
 * holding name and value pairs, and Enum and EnumExtensions then look names and values up by that
 * class. Flagged types split and join combinations by comma-separated names.
 */
package com.aspose.email.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aspose.email.system.exceptions.ArgumentException;
import org.junit.Test;

public class EnumTest {

    /**
     * Registration runs in the static block, so the names exist only once the class has been
     * initialized.
     */
    static final class Color extends Enum {
        static {
            register(new SimpleEnum(Color.class, Integer.class) {
                {
                    addConstant("Red", 1L);
                    addConstant("Green", 2L);
                }
            });
        }
    }

    static final class Access extends Enum {
        static {
            register(new FlaggedEnum(Access.class, Integer.class) {
                {
                    addConstant("None", 0L);
                    addConstant("Read", 1L);
                    addConstant("Write", 2L);
                }
            });
        }
    }

    @Test
    public void namesAndValuesAreLookedUpAfterStaticRegistration() {
        assertEquals("Green", Enum.getName(Color.class, 2));
        // true makes the name match ignore case, so red finds Red; the result is the stored long.
        assertEquals(1L, Enum.parse(Color.class, "red", true));
        assertTrue(Enum.isDefined(Color.class, Integer.valueOf(1)));
        // Constants are stored as longs and an int or Integer matches them; 3 was never
        // registered.
        assertFalse(Enum.isDefined(Color.class, 3L));
        // A value with no name is written as its number.
        assertEquals("5", EnumExtensions.toString(Color.class, 5L));
    }

    @Test
    public void flagsCombineNames() {
        // 3 is Read (1) plus Write (2), so both names are written, joined by a comma and a space;
        // parse adds them back to 3.
        assertEquals("Read, Write", EnumExtensions.toString(Access.class, 3L));
        assertEquals(3L, Enum.parse(Access.class, "Read, Write"));
    }

    @Test(expected = ArgumentException.class)
    public void unknownNameThrows() {
        Enum.parse(Color.class, "Blue");
    }
}
