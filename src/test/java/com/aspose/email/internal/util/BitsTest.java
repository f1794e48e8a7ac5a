/*
 * Exercises the type-code conversions of Bits and its as, cast, isInstance and unbox helpers,
 * which follow the C# operators, along with the little-endian BlockIds encoding and KeywordSet
 * lookup.
 */
package com.aspose.email.internal.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.aspose.email.internal.conversion.BlockIds;
import org.junit.Test;

public class BitsTest {

    @Test
    public void castsReadTheSourceTypeCode() {
        // 6 = Byte: stored signed in Java, read unsigned.
        assertEquals(200, Bits.toInt32(Byte.valueOf((byte) 200), 6));
        // 10 = UInt32 held in an int.
        assertEquals(4294967295L, Bits.toUInt32(-1, 10));
        assertEquals(4294967295L, Bits.toLong(-1, 10));
        // 14 = Double truncates toward zero.
        assertEquals(-2, Bits.toInt32(Double.valueOf(-2.9), 14));
        // 11 = Int64 to Int32 keeps the low 32 bits.
        assertEquals(Integer.MIN_VALUE, Bits.toInt32(Long.valueOf(2147483648L), 11));
        // With code 9, -1 narrows to its low 16 bits, giving 0xFFFF, and 0x1234 narrows to its low
        // byte, giving 0x34.
        assertEquals(0xFFFF, Bits.toUInt16(-1, 9));
        assertEquals((byte) 0x34, Bits.toByte(0x1234, 9));
    }

    @Test
    public void asAndCastFollowCSharpOperators() {
        Object s = "text";
        // as returns the same object when the type fits and null when it doesn't, where cast would
        // throw.
        assertSame(s, Bits.as(s, String.class));
        assertNull(Bits.as(s, Integer.class));
        assertNull(Bits.cast(null, String.class));
        // A primitive class matches its boxed value, and null is an instance of no class.
        assertTrue(Bits.isInstance(5, int.class));
        assertFalse(Bits.isInstance(null, Object.class));
        assertEquals(Double.valueOf(1.5), Bits.unbox(1.5, double.class));
    }

    @Test(expected = ClassCastException.class)
    public void castOfWrongTypeThrows() {
        Bits.cast("text", Integer.class);
    }

    @Test
    public void blockIdsAreLittleEndian() {
        // Least significant byte first: 0x11223344 becomes 44 33 22 11.
        assertArrayEquals(new byte[]{0x44, 0x33, 0x22, 0x11}, BlockIds.toBytes(0x11223344L));
    }

    @Test
    public void keywordSetGivesPositions() {
        // The duplicate FLAGS at position 2 leaves its index at 0; lookup is case-sensitive, and
        // null gives -1.
        KeywordSet set = new KeywordSet("FLAGS", "UID", "FLAGS");
        assertEquals(0, set.indexOf("FLAGS"));
        assertEquals(1, set.indexOf("UID"));
        assertEquals(-1, set.indexOf("uid"));
        assertEquals(-1, set.indexOf(null));
    }
}
