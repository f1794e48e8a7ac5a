/*
 * Groups static byte and property helpers for a mail store. It covers keyed and unkeyed byte
 * substitution through three 256-entry table regions, a CRC and 16-bit signatures, joining arrays,
 * packing and reading entry ids, parsing and writing multi-value properties, re-encoding strings
 * in a property collection, diffing two messages' properties, and testing folder filter trees
 * against folder info. Filter tests go from matchesFolder through its logical nodes to
 * matchesFolderCondition, and then to compareStrings or compareLongs. Each of these steps picks
 * its case by the position of a word in the shared comparisonOperators set. Apart from that set
 * and the two static tables, no state is shared, and every method works only on its arguments.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.LongHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.query.FilterAttribute;
import com.aspose.email.internal.query.RecordFilter;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/**
 * Holds only static members; the tables and the keyword set are built once during class
 * initialization, before any method can run, so no call depends on the order of the other calls.
 */
class ByteArrays {
	// The three 256-byte tables of [MS-PST] 5.1 (mpbbCrypt): mpbbR at 0, mpbbS at 256, mpbbI at 512.
	private static final byte[] substitutionTable = toTable(new int[]{
			65, 54, 19, 98, 168, 33, 110, 187, 244, 22, 204, 4, 127, 100, 232, 93,
			30, 242, 203, 42, 116, 197, 94, 53, 210, 149, 71, 158, 150, 45, 154, 136,
			76, 125, 132, 63, 219, 172, 49, 182, 72, 95, 246, 196, 216, 57, 139, 231,
			35, 59, 56, 142, 200, 193, 223, 37, 177, 32, 165, 70, 96, 78, 156, 251,
			170, 211, 86, 81, 69, 124, 85, 0, 7, 201, 43, 157, 133, 155, 9, 160,
			143, 173, 179, 15, 99, 171, 137, 75, 215, 167, 21, 90, 113, 102, 66, 191,
			38, 74, 107, 152, 250, 234, 119, 83, 178, 112, 5, 44, 253, 89, 58, 134,
			126, 206, 6, 235, 130, 120, 87, 199, 141, 67, 175, 180, 28, 212, 91, 205,
			226, 233, 39, 79, 195, 8, 114, 128, 207, 176, 239, 245, 40, 109, 190, 48,
			77, 52, 146, 213, 14, 60, 34, 50, 229, 228, 249, 159, 194, 209, 10, 129,
			18, 225, 238, 145, 131, 118, 227, 151, 230, 97, 138, 23, 121, 164, 183, 220,
			144, 122, 92, 140, 2, 166, 202, 105, 222, 80, 26, 17, 147, 185, 82, 135,
			88, 252, 237, 29, 55, 73, 27, 106, 224, 41, 51, 153, 189, 108, 217, 148,
			243, 64, 84, 111, 240, 198, 115, 184, 214, 62, 101, 24, 68, 31, 221, 103,
			16, 241, 12, 25, 236, 174, 3, 161, 20, 123, 169, 11, 255, 248, 163, 192,
			162, 1, 247, 46, 188, 36, 104, 117, 13, 254, 186, 47, 181, 208, 218, 61,
			20, 83, 15, 86, 179, 200, 122, 156, 235, 101, 72, 23, 22, 21, 159, 2,
			204, 84, 124, 131, 0, 13, 12, 11, 162, 98, 168, 118, 219, 217, 237, 199,
			197, 164, 220, 172, 133, 116, 214, 208, 167, 155, 174, 154, 150, 113, 102, 195,
			99, 153, 184, 221, 115, 146, 142, 132, 125, 165, 94, 209, 93, 147, 177, 87,
			81, 80, 128, 137, 82, 148, 79, 78, 10, 107, 188, 141, 127, 110, 71, 70,
			65, 64, 68, 1, 17, 203, 3, 63, 247, 244, 225, 169, 143, 60, 58, 249,
			251, 240, 25, 48, 130, 9, 46, 201, 157, 160, 134, 73, 238, 111, 77, 109,
			196, 45, 129, 52, 37, 135, 27, 136, 170, 252, 6, 161, 18, 56, 253, 76,
			66, 114, 100, 19, 55, 36, 106, 117, 119, 67, 255, 230, 180, 75, 54, 92,
			228, 216, 53, 61, 69, 185, 44, 236, 183, 49, 43, 41, 7, 104, 163, 14,
			105, 123, 24, 158, 33, 57, 190, 40, 26, 91, 120, 245, 35, 202, 42, 176,
			175, 62, 254, 4, 140, 231, 229, 152, 50, 149, 211, 246, 74, 232, 166, 234,
			233, 243, 213, 47, 112, 32, 242, 31, 5, 103, 173, 85, 16, 206, 205, 227,
			39, 59, 218, 186, 215, 194, 38, 212, 145, 29, 210, 28, 34, 51, 248, 250,
			241, 90, 239, 207, 144, 182, 139, 181, 189, 192, 191, 8, 151, 30, 108, 226,
			97, 224, 198, 193, 89, 171, 187, 88, 222, 95, 223, 96, 121, 126, 178, 138,
			71, 241, 180, 230, 11, 106, 114, 72, 133, 78, 158, 235, 226, 248, 148, 83,
			224, 187, 160, 2, 232, 90, 9, 171, 219, 227, 186, 198, 124, 195, 16, 221,
			57, 5, 150, 48, 245, 55, 96, 130, 140, 201, 19, 74, 107, 29, 243, 251,
			143, 38, 151, 202, 145, 23, 1, 196, 50, 45, 110, 49, 149, 255, 217, 35,
			209, 0, 94, 121, 220, 68, 59, 26, 40, 197, 97, 87, 32, 144, 61, 131,
			185, 67, 190, 103, 210, 70, 66, 118, 192, 109, 91, 126, 178, 15, 22, 41,
			60, 169, 3, 84, 13, 218, 93, 223, 246, 183, 199, 98, 205, 141, 6, 211,
			105, 92, 134, 214, 20, 247, 165, 102, 117, 172, 177, 233, 69, 33, 112, 12,
			135, 159, 116, 164, 34, 76, 111, 191, 31, 86, 170, 46, 179, 120, 51, 80,
			176, 163, 146, 188, 207, 25, 28, 167, 99, 203, 30, 77, 62, 75, 27, 155,
			79, 231, 240, 238, 173, 58, 181, 89, 4, 234, 64, 85, 37, 81, 229, 122,
			137, 56, 104, 82, 123, 252, 39, 174, 215, 189, 250, 7, 244, 204, 142, 95,
			239, 53, 156, 132, 43, 21, 213, 119, 52, 73, 182, 18, 10, 127, 113, 136,
			253, 157, 24, 65, 125, 147, 216, 88, 44, 206, 254, 36, 175, 222, 184, 54,
			200, 161, 128, 166, 153, 152, 168, 47, 14, 129, 101, 115, 228, 194, 162, 138,
			212, 225, 17, 208, 8, 139, 42, 242, 237, 154, 100, 63, 193, 108, 249, 236
	});

	/**
	 * Narrows each int to its low 8 bits, so 168 is stored as -88; every reader masks with & 255
	 * to get the index or value 168 back.
	 */
	private static byte[] toTable(int[] values) {
		byte[] table = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			table[i] = (byte) values[i];
		}
		return table;
	}

    /**
     * Rewrites buffer in place, one byte at a time, passing each byte through the three table
     * regions in turn (offsets 0, 256 and 512) with the key's low and high byte added or
     * subtracted between lookups; an empty buffer leaves the loop at once, and a null buffer goes
     * to Arguments.requireNotNull first.
     */
    public static void decryptWithKey(byte[] buffer, long baselineChecksum) {
        Arguments.requireNotNull(buffer, StringDecoder.decode(new byte[]{}));
        int ptr = 0;
        int size = buffer.length;

        // Folds the low 32 bits of the checksum onto themselves; only the low 16 bits of key are
        // used below, e.g. checksum 0x12345678 gives 0x5678 ^ 0x1234 = 0x444C, so the low byte is
        // 0x4C and the high byte 0x44.
        int key = (int)(baselineChecksum & 4294967295L ^ (baselineChecksum & 4294967295L) >> 16);
        // Pre-decrementing a copy of the length runs the body exactly buffer.length times while
        // ptr walks forward from 0.
        while (--size >= 0) {
            // Every intermediate is cast to byte, so each addition and subtraction wraps modulo
            // 256 before it is used as a table index.
            byte step1 = (byte)((buffer[ptr] & 255) + ((byte)(key & '\uffff') & 255));
            byte step2 = (byte)((substitutionTable[step1 & 255] & 255) + ((byte)((key & '\uffff') >> 8) & 255));
            byte step3 = (byte)((substitutionTable[256 + (step2 & 255)] & 255) - ((byte)((key & '\uffff') >> 8) & 255));
            buffer[ptr] = (byte)((substitutionTable[512 + (step3 & 255)] & 255) - ((byte)(key & '\uffff') & 255));
            ptr++;
            // Steps the key for the next byte, so each position gets its own key; the & 65535
            // keeps it within 16 bits before the increment, and because only key & 0xFFFF is read,
            // 0xFFFF is followed by an effective 0x0000.
            key = (key & 65535) + 1;
        }
    }

    /**
     * Replaces each byte by a single lookup in one table region, with no key, so the result
     * depends only on the byte value; a null buffer is ignored rather than rejected.
     */
    public static void transformBlocks(byte[] buffer, boolean reverse) {
        if (buffer == null) {
            return;
        }
        int chunkSize = 8;
        // Rounds the length down to a multiple of 8 for the unrolled loop, e.g. a 21-byte buffer
        // gives bulkEnd 16 and the tail loop at the remainder handles the last 5 bytes.
        int bulkEnd = (buffer.length / chunkSize) * chunkSize;
        // reverse=true reads the first region and reverse=false the third; the middle region at
        // 256 is used only by decryptWithKey.
        int tableOffset = reverse ? 0 : 512;

        for (int offset = 0; offset < bulkEnd; offset += chunkSize) {
            buffer[offset] = substitutionTable[(buffer[offset] & 255) + tableOffset];
            buffer[offset + 1] = substitutionTable[(buffer[offset + 1] & 255) + tableOffset];
            buffer[offset + 2] = substitutionTable[(buffer[offset + 2] & 255) + tableOffset];
            buffer[offset + 3] = substitutionTable[(buffer[offset + 3] & 255) + tableOffset];
            buffer[offset + 4] = substitutionTable[(buffer[offset + 4] & 255) + tableOffset];
            buffer[offset + 5] = substitutionTable[(buffer[offset + 5] & 255) + tableOffset];
            buffer[offset + 6] = substitutionTable[(buffer[offset + 6] & 255) + tableOffset];
            buffer[offset + 7] = substitutionTable[(buffer[offset + 7] & 255) + tableOffset];
        }

        int remainder = buffer.length % chunkSize;
        for (int offset = 0; offset < remainder; offset++) {
            buffer[offset + bulkEnd] = substitutionTable[(buffer[offset + bulkEnd] & 255) + tableOffset];
        }
    }

    /**
     * Reads an unsigned 32-bit value at offset 20, the slot packWithChecksum fills, so data must
     * hold at least 24 bytes.
     */
    public static long getStoredChecksum(byte[] data) {
        return BitConverter.toUInt32(data, 20);
    }

    /**
     * Builds a fixed 24-byte record: bytes 0 to 3 stay zero, content is copied from offset 4, and
     * entry.getChecksum() goes into bytes 20 to 23; 16 bytes of content fill 4 to 19 exactly, and
     * shorter content leaves zeros behind it.
     */
    public static byte[] packWithChecksum(DirectoryEntry entry, byte[] content) {
        byte[] result = new byte[24];
        ArrayCopyUtil.copy(com.aspose.email.system.Array.boxing(content), 0, com.aspose.email.system.Array.boxing(result), 4, content.length);

        ArrayCopyUtil.copy(com.aspose.email.system.Array.boxing(BitConverter.getBytesUInt32(entry.getChecksum())), 0, com.aspose.email.system.Array.boxing(result), 20, 4);
        return result;
    }

    /**
     * Places the low 16 bits of upper above the low 16 bits of lower, e.g. (0x0037, 0x001F) gives
     * 0x0037001F.
     */
    public static long makeLongFromInts(int upper, int lower) {
        return (upper & 65535) << 16 | lower & 65535;
    }

    /**
     * When one side is null, the other argument itself is returned, not a copy, and two nulls give
     * null; createMultiValueProperty relies on this to start its accumulation from null.
     */
    public static byte[] concatArrays(byte[] first, byte[] second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        byte[] result = new byte[first.length + second.length];
        ArrayCopyUtil.copy(com.aspose.email.system.Array.boxing(first), 0, com.aspose.email.system.Array.boxing(result), 0, first.length);

        ArrayCopyUtil.copy(com.aspose.email.system.Array.boxing(second), 0, com.aspose.email.system.Array.boxing(result), first.length, second.length);
        return result;
    }

    /**
     * Any null argument falls back to the two-array join of the others, so with a and b both null,
     * c itself is returned.
     */
    public static byte[] concatThreeArrays(byte[] a, byte[] b, byte[] c) {
        if (a == null) {
            return concatArrays(b, c);
        }
        if (b == null) {
            return concatArrays(a, c);
        }
        if (c == null) {
            return concatArrays(a, b);
        }

        byte[] result = new byte[a.length + b.length + c.length];
        ArrayCopyUtil.copy(com.aspose.email.system.Array.boxing(a), 0, com.aspose.email.system.Array.boxing(result), 0, a.length);

        ArrayCopyUtil.copy(com.aspose.email.system.Array.boxing(b), 0, com.aspose.email.system.Array.boxing(result), a.length, b.length);

        ArrayCopyUtil.copy(com.aspose.email.system.Array.boxing(c), 0, com.aspose.email.system.Array.boxing(result), a.length + b.length, c.length);
        return result;
    }

    /**
     * XORs the two values and folds bits 16 to 31 of the result onto bits 0 to 15, e.g. 0x00012000
     * and 0x00000003 give 0x00012003, then 0x0001 ^ 0x2003 = 0x2002; bits above 31 are dropped by
     * the int casts.
     */
    public static int foldLong(long first, long second) {
        long folded = first ^ second;

        return (int) (folded >> 16) & 65535 ^ (int) (folded) & 65535;
    }

    /**
     * Folds with the record's getRawValue(), whereas the computeSignature overloads use
     * getValue().
     */
    public static int foldKeyed(long baseValue, TaggedValue rec) {
        return foldLong(baseValue, rec.getRawValue());
    }

    /**
     * Returns the same array when skip is 0, otherwise a new array without the first skip bytes,
     * e.g. length 10 and skip 4 give the 6 bytes from index 4; a skip larger than the length makes
     * the new array size negative and Java throws.
     */
    private static byte[] skipBytes(byte[] data, int skip) {
        if (data == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (skip == 0) {
            return data;
        }

        byte[] newData = new byte[data.length - skip];
        ArrayCopyUtil.copy(com.aspose.email.system.Array.boxing(data), skip, com.aspose.email.system.Array.boxing(newData), 0, newData.length);

        return newData;
    }

    /**
     * Calls HashHelper.create with two zero arguments on every call and returns its compute result
     * over the whole array.
     */
    public static long hashBytes(byte[] arr) {
        HashHelper hasher = HashHelper.create(0L, 0L);
        return hasher.compute(arr);
    }

    /**
     * Drops a leading marker whose size depends on dataType: type 1 checks only the first byte and
     * drops 2 bytes, e.g. {1,0,'a','b'} becomes {'a','b'}; every other type checks the first
     * 16-bit value for 1 and drops 4 bytes; input without the marker is returned unchanged, and
     * null gives null.
     */
    public static byte[] stripHeader(byte[] input, int dataType) {
        if (input != null) {
            switch (dataType) {
                case 1:
                    if (input[0] == 1) {
                        return skipBytes(input, 2);
                    }
                    return input;
                default:
                    if (BitConverter.toInt16(input, 0) == 1) {
                        return skipBytes(input, 4);
                    }
                    return input;
            }
        }
        return null;
    }

    /**
     * A null or empty input1 gives false before the operator is checked, so even a "not equal"
     * test fails on an empty value; the operator is chosen by its position in comparisonOperators.
     */
    public static boolean compareStrings(String input1, String comp, String input2, boolean ignoreCase) {
        if (StringHelper.isNullOrEmpty(input1)) {
            return false;
        }
        if (StringHelper.isNullOrEmpty(comp)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        switch (comparisonOperators.indexOf(comp)) {
            case 0:
                if (ignoreCase) {
                    // The case-insensitive path searches with StringHelper.indexOf, and any index
                    // of 0 or more counts as found.
                    return StringHelper.indexOf(input1, input2, (short)5) >= 0;
                }
                return StringHelper.contains(input1, input2);
            case 1:
                // Tests whether input1 itself equals the empty string; input2 is not read for this
                // operator.
                return StringHelper.areEqual(input1, StringHelper.EMPTY);
            case 2:
                return StringHelper.compare(input1, input2, ignoreCase) == 0;
            case 3:
                if (ignoreCase) {
                    return StringHelper.indexOf(input1, input2, (short)5) < 0;
                }
                return !StringHelper.contains(input1, input2);
            case 4:
                return !StringHelper.areEqual(input1, StringHelper.EMPTY);
            case 5:
                return StringHelper.compare(input1, input2, ignoreCase) != 0;
        }

        // An operator whose index has no case label here ends in NotSupportedException, with comp
        // formatted into the message.
        throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{comp}));
    }

    /**
     * Tests bit flags: only the operator at index 2 ("=") is accepted, and flagString must match
     * one of two fixed words case-insensitively, or NotSupportedException is thrown before the
     * operator is looked at.
     */
    public static boolean matchFlags(long input1, String comp, long input2, String flagString) {
        if (StringHelper.isNullOrEmpty(comp)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!StringDecoder.decode(new byte[]{}).equals(StringHelper.toLower(flagString)) && !StringDecoder.decode(new byte[]{}).equals(StringHelper.toLower(flagString))) {
            throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{flagString}));
        }

        switch (comparisonOperators.indexOf(comp)) {
            case 2:
                if (StringDecoder.decode(new byte[]{}).equals(StringHelper.toLower(flagString))) {
                    // Every bit set in input2 must also be set in input1, e.g. input1 0b1011 and
                    // input2 0b0011 give 0b0011 == input2, so true; the second word gives the
                    // negation of this test.
                    return ((input1 & input2) == input2);
                }
                if (StringDecoder.decode(new byte[]{}).equals(StringHelper.toLower(flagString))) {
                    return ((input1 & input2) != input2);
                }

                return false;
        }

        throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{comp}));
    }

    /**
     * Maps the operator's index in comparisonOperators to a numeric test: 2 is ==, 5 is !=, 6 is
     * <, 7 is >=, 8 is >, 9 is <=; compareDates uses the same six indices.
     */
    public static boolean compareLongs(long input1, String comp, long input2) {
        if (StringHelper.isNullOrEmpty(comp)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        switch (comparisonOperators.indexOf(comp)) {
            case 2:
                return (input1 == input2);
            case 5:
                return (input1 != input2);
            case 6:
                return (input1 < input2);
            case 7:
                return (input1 >= input2);
            case 8:
                return (input1 > input2);
            case 9:
                return (input1 <= input2);
        }
        throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{comp}));
    }

    /**
     * Serves as a single positional lookup for comparison operators, logical operators and folder
     * field names alike; case labels in six methods depend on these positions, so inserting or
     * reordering an entry shifts every one of them.
     */
    private static final KeywordSet comparisonOperators = new KeywordSet(new String[]{StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "=", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "!=", "<", ">=", ">", "<=", StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})});

    /**
     * Switches on the low 16 bits of the tag, where makeTag puts the type, e.g. makeTag(0x0037,
     * 31) has low bits 31 and is formatted by ImapErrorMessages.formatLongValue; types not listed
     * give the empty string.
     */
    public static String describeProperty(long tag) {
        switch ((int)(tag & 65535L)) {
            case 4160:
            case 30:
            case 258:
            case 31:
            case 4101:
            case 4116:
            case 4103:
            case 4168:
            case 4099:
            case 4098:
            case 4100:
            case 72:
            case 4102:
            case 13:
            case 4126:
                return ImapErrorMessages.formatLongValue(tag);
        }
        return StringHelper.EMPTY;
    }

    /**
     * Evaluates a filter tree recursively; a null folder, a node without attributes, or a logical
     * operator other than the two handled all give false, and a node that has neither a logical
     * operator nor a property attribute also gives false.
     */
    static boolean matchesFolder(RecordFilter restriction, FolderInfo folder) {
        if (folder == null) {
            return false;
        }

        boolean result = false;
        if (restriction.getAttributes() != null) {
            if (restriction.getAttributes().getNamedItem(QueryFieldNames.LOGICAL_OPERATOR) != null) {
                String comparisonOperator = restriction.getAttributes().getNamedItem(QueryFieldNames.LOGICAL_OPERATOR).getValue();
                switch (comparisonOperators.indexOf(comparisonOperator)) {
                    case 10: {
                        // every child has to match
                        Iterator children = restriction.getChildren().iterator();
                        while (children.hasNext()) {
                            // The assignment keeps the last child's result and the loop stops at
                            // the first false, so result is true only when every child matched; a
                            // node with no children stays false.
                            if (!(result = matchesFolder((RecordFilter) children.next(), folder))) {
                                break;
                            }
                        }
                        break;
                    }
                    case 11: {
                        // one matching child is enough
                        Iterator children = restriction.getChildren().iterator();
                        while (children.hasNext()) {
                            // Stops at the first child that matches; if none matches, or there are
                            // no children, result stays false.
                            if (result = matchesFolder((RecordFilter) children.next(), folder)) {
                                break;
                            }
                        }
                        break;
                    }
                }
            } else if (restriction.getAttributes().getNamedItem(QueryFieldNames.PROPERTY) != null) {
                result = matchesFolderCondition(restriction, folder);
            }
        }
        return result;
    }

    /**
     * Every leaf must carry the property, operator and value attributes, because getStringProperty
     * throws when one is missing, even for operators that never read the value; ignoreCase
     * defaults to false when its attribute is absent.
     */
    private static boolean matchesFolderCondition(RecordFilter restriction, FolderInfo folder) {
        if (restriction.getAttributes() == null) {
            return false;
        }
        String key = getStringProperty(restriction, QueryFieldNames.PROPERTY);
        String comparison = getStringProperty(restriction, QueryFieldNames.OPERATOR);
        String value = getStringProperty(restriction, QueryFieldNames.VALUE);
        boolean ignoreCase = false;
        if (restriction.getAttributes().getNamedItem(QueryFieldNames.IGNORE_CASE) != null) {
            ignoreCase = BooleanParser.parse(restriction.getAttributes().getNamedItem(QueryFieldNames.IGNORE_CASE).getValue());
        }
        if (StringHelper.isNullOrEmpty(key) || StringHelper.isNullOrEmpty(comparison)) {
            return false;
        }
        switch (comparisonOperators.indexOf(key)) {
            case 14: {
                long[] count = {0L};
                // The count starts at 0 before parsing; a negative parsed value makes the
                // condition false without comparing, e.g. value "-1" never matches.
                LongHelper.tryParse(value, count);
                return count[0] >= 0L && compareLongs(folder.getContentCount(), comparison, count[0]);
            }
            case 15: {
                long[] unreadCount = {0L};
                LongHelper.tryParse(value, unreadCount);
                return unreadCount[0] >= 0L && compareLongs(folder.getContentUnreadCount(), comparison, unreadCount[0]);
            }
            case 13:
                return compareStrings(folder.getDisplayName(), comparison, value, ignoreCase);
            case 16:
                switch (comparisonOperators.indexOf(comparison)) {
                    case 2:
                        // Only "=" is accepted for the sub-folder field: the value must be one
                        // fixed word while the folder has sub-folders, or the other word while it
                        // has none.
                        return ((StringDecoder.decode(new byte[]{}).equals(value) && folder.hasSubFolders()) || (StringDecoder.decode(new byte[]{}).equals(value) && !folder.hasSubFolders()));
                }

                // Any other operator on this field is rejected with NotSupportedException rather
                // than answered false.
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{comparison}));
            case 12:
                return compareStrings(folder.getContainerClass(), comparison, value, ignoreCase);
        }
        // A field name whose index has no case label throws NotSupportedException, with the name
        // formatted into the message.
        throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{key}));
    }

    /**
     * Never returns null for a missing attribute; it throws ArgumentNullException instead, while a
     * present attribute's value is passed on as it is.
     */
    private static String getStringProperty(RecordFilter restriction, String key) {
        FilterAttribute attribute = restriction.getAttributes().getNamedItem(key);
        if (attribute != null) {
            return attribute.getValue();
        }
        throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
    }

    public static void normalizeToDefaultEncoding(MapiPropertyCollection pc) {
        // Converts type 30 string properties to type 31, decoding them with the code page stored
        // in the collection when that property is present, and otherwise with the default
        // encoder's code page.
        convertStringEncoding(pc, 30L, 31L, (pc.containsKey(1073545219L) ? pc.get_Item(1073545219L).getInt32() : StringEncoder.getDefault().getCodePage()));
    }

    /**
     * Iterates over a copy of the values because the loop replaces object properties in pc;
     * removals and re-additions of string properties wait until the loop ends so that the
     * collection is not changed under the iteration.
     */
    public static void convertStringEncoding(MapiPropertyCollection pc, long sourceTag, long resultTag, int cp) {
        StringEncoder enc = EncodingFactory.encodingForCodePage(cp);
        // The target encoder depends on the source type: source type 31 encodes with the default
        // encoder, and any other source, such as 30, encodes with the Unicode encoder.
        StringEncoder targetEnc = (sourceTag & 4294967295L) == 31 ? StringEncoder.getDefault() : StringEncoder.getUnicode();

        List<Long> tagsToRemove = new List<Long>();
        List<MapiProperty> propsToAdd = new List<MapiProperty>();

        for (MapiProperty p : new List<MapiProperty>(pc.getValues())) {
            MapiObjectProperty objProp = Bits.asType(p, MapiObjectProperty.class);
            if (objProp != null) {
                long objTag = p.getTag();
                // Embedded message properties are replaced under the same tag by their
                // Unicode-format message, whatever the tags passed in.
                pc.set_Item(objTag, new MapiObjectProperty(objProp.toMapiMessage().toUnicodeFormat()));
            } else {
                // Skips properties whose low byte already equals the result type, e.g. with
                // resultTag 31, a tag ending in 0x1F is left alone.
                if ((p.getTag() & 255) == (resultTag & 4294967295L)) {
                    continue;
                }
                // Keeps the upper 24 bits of the tag and ORs in the result type, e.g. 0x0037001E
                // with resultTag 31 becomes 0x0037001F.
                long newTag = (p.getTag() & 4294967040L) | (resultTag & 4294967295L);
                // Multi-valued string types are only moved to the new tag; their data bytes are
                // not re-encoded.
                if (p.getDataType() == 4126 || p.getDataType() == 4127) {
                    tagsToRemove.addItem(p.getTag());
                    p.setTag(newTag);
                    propsToAdd.addItem(p);
                } else {
                    if (p.getDataType() != (sourceTag & 4294967295L)) {
                        continue;
                    }
                    tagsToRemove.addItem(p.getTag());
                    // A matching property with null or empty data has already been queued for
                    // removal and is not re-added, so it disappears from pc.
                    if (p.getData() != null && p.getData().length != 0) {
                        p.setData(targetEnc.getBytes(enc.getString(p.getData())));
                        p.setTag(newTag);
                        propsToAdd.addItem(p);
                    }
                }
            }
        }

        for (long tagToRemove : tagsToRemove) {
            pc.remove(tagToRemove);
        }

        for (MapiProperty propToAdd : propsToAdd) {
            pc.set_Item(propToAdd.getTag(), propToAdd);
        }

        // After the move, flips two bits of this property's value to match the direction: source
        // type 31 clears 0x40000 and sets 0x20000, and any other source does the reverse, e.g.
        // 0x20000 becomes 0x40000 when converting from type 30.
        if (pc.containsKey(873267203L)) {
            long codePage = pc.get_Item(873267203L).getLong();

            long newCodePage;
            if ((sourceTag & 4294967295L) == 31) {
                newCodePage = codePage & ~0x40000L | 0x20000L;
            } else {
                newCodePage = codePage & ~0x20000L | 0x40000L;
            }

            // Removes the old entry before adding the rebuilt long property under the same tag.
            pc.remove(873267203L);
            pc.set_Item(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, newCodePage));

        }
    }

    /**
     * Compares dates by the same operator indices as compareLongs; messageDate is cloned first, so
     * the caller's value is never changed.
     */
    public static boolean compareDates(DateTime messageDate, String comp, DateTime queryDate, int dateComp) {
        if (StringHelper.isNullOrEmpty(comp)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        DateTime dt = messageDate.Clone();
        if (dateComp == 0) {
            // dateComp 0 truncates the message date to its calendar day, so a 15:30 time becomes
            // midnight; queryDate is not truncated, so "=" then matches only a query at midnight.
            dt = new DateTime(messageDate.getYear(), messageDate.getMonth(), messageDate.getDay());
        }

        switch (comparisonOperators.indexOf(comp)) {
            case 2:
                return DateTime.op_Equality(dt, queryDate);
            case 5:
                return DateTime.op_Inequality(dt, queryDate);
            case 6:
                return DateTime.op_LessThan(dt, queryDate);
            case 7:
                return DateTime.op_GreaterThanOrEqual(dt, queryDate);
            case 8:
                return DateTime.op_GreaterThan(dt, queryDate);
            case 9:
                return DateTime.op_LessThanOrEqual(dt, queryDate);
        }
        throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{comp}));
    }

    /**
     * Builds a new folder property set: the name is stored as Unicode bytes, two long properties
     * start at zero, the hidden flag is stored as a long, and the type identifier is added only
     * when it is non-empty.
     */
    public static MapiPropertyCollection createPropertyCollection(String formatType, boolean indicateHidden, String typeIdentifier) {

        MapiPropertyCollection pc = new MapiPropertyCollection();
        byte[] x = StringEncoder.getUnicode().getBytes(formatType);
        pc.add(805371935L, new MapiProperty(805371935L, x));
        pc.add(906100739L, MapiProperty.createMapiPropertyFromLong(906100739L, 0L));
        pc.add(906166275L, MapiProperty.createMapiPropertyFromLong(906166275L, 0L));

        // ConversionHelper turns the boxed boolean into a long, so the hidden flag is stored as a
        // numeric property rather than as text.
        pc.add(906625035L, MapiProperty.createMapiPropertyFromLong(906625035L, ConversionHelper.toLong(Boolean.valueOf(indicateHidden))));
        if (!StringHelper.isNullOrEmpty(typeIdentifier)) {
            pc.add(907214879L, new MapiProperty(907214879L, StringEncoder.getUnicode().getBytes(typeIdentifier)));
        }
        return pc;
    }

    /**
     * Copies a message's properties into a new collection; it also changes myMessage, removing the
     * subject and topic properties when their getters return null, so the caller's message is
     * modified.
     */
    public static MapiPropertyCollection buildPropertyCollection(MapiMessage myMessage) {
        MapiPropertyCollection pc = new MapiPropertyCollection();

        if (myMessage.getSubject() == null) {
            myMessage.removeProperty(3604511L);
        }
        if (myMessage.getConversationTopic() == null) {
            myMessage.removeProperty(7340063L);
        }


        for (MapiProperty mp : (IGenericCollection<MapiProperty>) myMessage.getProperties().getValues()) {
            // When both of these two tags are present, the first is left out and only the second
            // is copied.
            if (mp.getTag() == 269025538L && myMessage.getProperties().containsKey(269680898L)) {
                continue;
            }

            if (mp.getData() == null) {
                continue;
            }

            // The subject's data is joined onto an empty array, which gives a fresh copy instead
            // of sharing the message's array; other properties pass their data array on as it is.
            MapiProperty mp2 = new MapiProperty(mp.getTag(), (mp.getTag() == 3604511L) ? concatArrays(new byte[]{}, (myMessage.getProperties().get_Item(3604511L).getData())) : mp.getData());
            mp2.addAllEntries(mp.getMVEntries());

            // Named properties are mapped through the message's name mapping; a property that
            // cannot be mapped is dropped, and an empty mapped value is replaced by a single zero
            // byte.
            if (mp2.isNamed()) {
                MapiNamedProperty np = myMessage.getNamedPropertyMapping().toNamedProperty(mp2);
                if (np != null) {
                    if (np.getData().length == 0) {
                        np.setRawData(new byte[1]);
                    }
                    pc.add(np.getTag(), np);
                }
            } else {
                pc.add(mp2.getTag(), mp2);
            }
        }

        // Adds a size property equal to the message's storage size plus 4, only when none has been
        // copied.
        if (pc.containsKey(235405315L) == false) {
            pc.add(235405315L, MapiProperty.createMapiPropertyFromLong(235405315L, myMessage.getStorageSize() + 4));
        }

        return pc;
    }

    /**
     * Returns the properties of newMessage that are absent from originalMessage or differ from it;
     * properties that exist only in the original are not reported, because only m2 is walked.
     */
    public static MapiPropertyCollection diffMessageProperties(MapiMessage originalMessage, MapiMessage newMessage) {
        MapiMessage m1 = originalMessage;
        MapiMessage m2 = newMessage;

        MapiPropertyCollection pc = new MapiPropertyCollection();
        for (MapiProperty pex : (IGenericCollection<MapiProperty>) m2.getProperties().getValues()) {
            long tagType = pex.getTag();

            // Plain properties are matched by tag; named ones are matched by descriptor, since the
            // same name may have a different tag in each message.
            if (!pex.isNamed()) {
                if (m1.getProperties().containsKey(tagType)) {
                    if (!propertiesEqual(pex, m1.getProperties().get_Item(tagType))) {
                        pc.add(tagType, pex);
                    }
                } else {
                    pc.add(tagType, pex);
                }

            } else {
                boolean found = false;
                // A named tag that m2's named property table does not hold as a MapiNamedProperty
                // is skipped entirely.
                MapiNamedProperty item = Bits.asType(m2.getNamedProperties().get_Item(pex.getTag()), MapiNamedProperty.class);
                if (item != null) {
                    // Every original named property with an equal descriptor is compared, and each
                    // one that differs adds the item.
                    for (MapiProperty pex2 : (IGenericCollection<MapiProperty>) m1.getNamedProperties().getValues()) {
                        if (!PropertyDescriptor.op_Equality(item.getDescriptor(), pex2.getDescriptor())) {
                            continue;
                        }
                        found = true;
                        if (!propertiesEqual(item, pex2)) {
                            pc.add(tagType, item);
                        }
                    }
                    // A descriptor with no match in the original counts as new and is added.
                    if (!found) {
                        pc.add(tagType, item);
                    }
                }
            }
        }

        return pc;
    }



    /**
     * Compares the data bytes, and when pex carries multi-value entries, their counts must match
     * as well.
     */
    private static boolean propertiesEqual(MapiProperty pex, MapiProperty mt) {
        if (pex.getMVEntries() == null && pex.getMVEntries() == null) {
            return bytesEqual(pex.getData(), mt.getData());
        } else {
            return pex.getMVEntries().size() == mt.getMVEntries().size() && bytesEqual(pex.getData(), mt.getData());
        }
    }

    /**
     * Arrays of different lengths differ at once; otherwise the first unequal byte ends the scan.
     */
    private static boolean bytesEqual(byte[] pex, byte[] dt) {
        if (pex.length != dt.length) {
            return false;
        }

        for (int i = 0; i < pex.length; i++) {
            if ((pex[i] & 255) != (dt[i] & 255)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Estimates a stored size as a fixed 20-byte header plus 8 bytes per property, plus the
     * lengths of variable-sized values and 2 bytes for each one counted.
     */
    public static int calculateSize(MapiPropertyCollection pc) {
        int headerSize = 2 + 18;
        headerSize += 8 * pc.size();
        int dataSize = 0;
        // count starts at 2 and the formula below adds one more, so 3 slots of 2 bytes exist even
        // when no variable-sized value is present.
        int count = 2;

        for (MapiProperty p : (IGenericCollection<MapiProperty>) pc.getValues()) {
            if (p.getData() == null || p.getData().length == 0) {
                continue;
            }

            // Types 2, 3, 4, 10 and 11 contribute only their 8-byte header slot, and properties
            // with null or empty data are skipped too.
            switch (p.getDataType()) {
                case 2:
                case 3:
                case 4:
                case 10:
                case 11:
                    // fixed-size values add no data length
                    continue;
                default:
                    count += 1;
                    dataSize += p.getData().length;

                    break;
            }
        }
        // e.g. 3 properties, one of them a 10-byte variable value, give 20 + 24 + 10 + (1 + 3) * 2
        // + 4 = 66.
        return headerSize + dataSize + (1 + count) * 2 + 4;
    }

    static MapiProperty createMultiValueProperty(long tag, byte[] data) {
        // The type comes from the low 16 bits of the tag, as makeTag builds it.
        int dataType = (int)(tag & 65535L);
        IGenericList l = parseMultiValue(data, dataType);
        // An unknown type, or data that yields no entries, gives null rather than an empty
        // property.
        if (l == null || l.size() == 0) {
            return null;
        } else {
            MapiProperty mp = new MapiProperty(tag, l);
            byte[] chunkLen = null;
            // For binary type 4354, each entry adds an 8-byte slot with its length in the first 4
            // bytes and zeros after it.
            if (dataType == 4354) {
                for (byte[] x : (IGenericList<byte[]>) l) {
                    byte[] y = new byte[8];
                    ArrayCopyUtil.copy(com.aspose.email.system.Array.boxing(BitConverter.getBytesInt32(x.length)), 0, com.aspose.email.system.Array.boxing(y), 0, 4);

                    chunkLen = concatArrays(chunkLen, y);
                }
            } else {
                // For the two string types, each entry adds a 4-byte length: type 4127 counts the
                // Unicode bytes, and type 4126 counts the default-encoded bytes of the string with
                // a trailing '\0'.
                if (dataType == 4127 || dataType == 4126) {
                    for (String x : (IGenericList<String>) l) {
                        if (dataType == 4127) {
                            chunkLen = concatArrays(chunkLen, BitConverter.getBytesInt32(StringEncoder.getUnicode().getBytes(x).length));
                        } else {
                            chunkLen = concatArrays(chunkLen, BitConverter.getBytesInt32(StringEncoder.getDefault().getBytes(StringHelper.concat(new Object[]{x, Bits.box('\0')})).length));
                        }
                    }
                }
            }
            // For any other type, chunkLen is still null here and the raw data is set to null.
            mp.setRawData(chunkLen);
            return mp;
        }
    }

    /**
     * Writes the layout that parseMultiValue reads: a 4-byte count, one 4-byte start offset per
     * entry, then the concatenated entry bytes; it returns null when there are no entries or
     * propType is not one of the three handled.
     */
    static byte[] serializeMultiValue(IList props, int propType) {
        MemoryStream stream = new MemoryStream();
        try {
            BinaryWriter writer = new BinaryWriter(stream);
            writer.writeInt(props.size());
            // The first entry starts right after the header of 4 + 4n bytes, e.g. two binary
            // entries of 3 and 5 bytes give count 2, offsets 12 and 15, then 8 payload bytes, 20
            // in all.
            int size = 4 + 4 * props.size();

            writer.writeInt(size);
            byte[] buffer = null;
            for (int i = 0; i < props.size(); i++) {
                switch (propType) {
                    case 4126:
                        // For type 4126, the running offset grows by the string's char count while
                        // the buffer grows by its default-encoded bytes.
                        size += ((String) props.get_Item(i)).length();
                        buffer = concatArrays(buffer, StringEncoder.getDefault().getBytes((String) props.get_Item(i)));

                        break;
                    case 4127:
                        size += StringEncoder.getUnicode().getBytes((String) props.get_Item(i)).length;
                        buffer = concatArrays(buffer, StringEncoder.getUnicode().getBytes((String) props.get_Item(i)));

                        break;
                    case 4354:
                        size += com.aspose.email.system.Array.boxing((byte[]) props.get_Item(i)).getLength();
                        buffer = concatArrays(buffer, (byte[]) props.get_Item(i));

                        break;
                }
                // Each entry's end is the next entry's start, so after the last entry no offset is
                // written, keeping exactly n offsets.
                if (i != props.size() - 1) {
                    writer.writeInt(size);
                }
            }

            if (buffer != null) {
                writer.write(buffer);
                writer.flush();
                return stream.toArray();
            }
            return null;
        } finally {
            // The stream is disposed on every path, including the null return and any exception.
            stream.dispose();
        }
    }

    /**
     * Splits data in serializeMultiValue's layout: entry i runs from its offset to entry i+1's
     * offset, and the last entry runs to the end of the array; on bad counts or offsets, the
     * entries parsed so far are returned.
     */
    private static IGenericList<Object> parseMultiValue(byte[] value, int propType) {

        IGenericList<Object> l = null;
        switch (propType) {
            case 4126:
            case 4127:
                l = (IGenericList) new List<String>();
                break;
            case 4354:
                l = (IGenericList) new List<byte[]>();
                break;
        }

        // The count is read as unsigned, and every use masks it back to 32 bits.
        long count = BitConverter.toUInt32(value, 0);
        // Rejects counts that cannot fit an offset table, e.g. a 20-byte array allows at most (20
        // - 1) / 4 = 4 entries; the list is still empty at this point.
        if ((count & 4294967295L) > (value.length - 1) / 4) {
            return l;
        }
        long[] chunks = new long[(int) (count & 4294967295L)];
        for (int i = 0; i < (count & 4294967295L); i++) {
            // Stops when an offset slot would start past the end, returning the still-empty list.
            if (4 + 4 * i >= value.length) {
                return l;
            }
            chunks[i] = BitConverter.toUInt32(value, 4 + 4 * i);
        }

        // An unhandled propType has no list, so it returns null only after the offsets are read.
        if (l == null) {
            return null;
        }

        for (int i = 0; i < (count & 4294967295L); i++) {

            long chunkLen = 0;
            // With the 20-byte example above, offsets 12 and 15 give entries of 15 - 12 = 3 and 20
            // - 15 = 5 bytes.
            if (i == (count & 4294967295L) - 1) {
                chunkLen = (com.aspose.email.system.Array.boxing(value).getLength() & 4294967295L) - (chunks[i] & 4294967295L);
            } else {
                chunkLen = (chunks[i + 1] & 4294967295L) - (chunks[i] & 4294967295L);
            }

            long chunkStart = chunks[i] & 4294967295L;
            // An offset past the end, a decreasing offset or a span past the end stops parsing and
            // keeps only the earlier entries.
            if (chunkStart > value.length || chunkLen < 0 || chunkLen > value.length - chunkStart) {
                return l;
            }

            byte[] entryValue = new byte[(int) (chunkLen & 4294967295L)];
            ArrayCopyUtil.copy(com.aspose.email.system.Array.boxing(value), (int) (chunks[i] & 4294967295L), com.aspose.email.system.Array.boxing(entryValue), 0, (int) (chunkLen & 4294967295L));

            switch (propType) {
                case 4126:
                    l.addItem(StringEncoder.getDefault().getString(entryValue));
                    break;
                case 4127:
                    l.addItem(StringEncoder.getUnicode().getString(entryValue));
                    break;
                case 4354:
                    l.addItem((Object) entryValue);
                    break;
            }
        }
        return l;
    }


    // CRC-32 of [MS-PST] 5.3: the reflected 0xEDB88320 polynomial, started at 0, without a final inversion.
    private static final long[] crcTable = new long[256];

    static {
        // Fills each entry by shifting its index right eight times, XORing in the polynomial
        // whenever the dropped low bit was 1.
        for (int i = 0; i < 256; i++) {
            long c = i;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? 0xEDB88320L ^ (c >>> 1) : c >>> 1;
            }
            crcTable[i] = c;
        }
    }

    /**
     * Null and empty input both give 0, since the value starts at 0.
     */
    public static long computeCrc(byte[] data) {
        long crc = 0;
        if (data != null) {
            for (byte b : data) {
                // (crc ^ b) & 0xFF removes the sign extension of the byte, and the unsigned shift
                // keeps crc within 32 bits.
                crc = crcTable[(int) ((crc ^ b) & 0xFF)] ^ (crc >>> 8);
            }
        }
        return crc & 0xFFFFFFFFL;
    }

    /** The block signature of [MS-PST] 5.5: the file offset and the block id folded to 16 bits. */
    public static int computeSignature(long offset, long blockId) {
        // Masks to 32 bits before folding, e.g. offset 0x00012000 and id 3 give 0x00012003, then
        // 0x0001 ^ 0x2003 = 0x2002, the same result foldLong gives.
        long value = (offset ^ blockId) & 0xFFFFFFFFL;
        return (int) (((value >>> 16) ^ value) & 0xFFFF);
    }

    public static int computeSignature(long offset, TaggedValue blockRef) {
        // Uses blockRef.getValue(), unlike foldKeyed, which reads getRawValue().
        return computeSignature(offset, blockRef.getValue());
    }

    public static int computeBlockSignature(long offset, TaggedValue blockRef) {
        // Computes exactly what the overload above computes, for callers that use this name.
        return computeSignature(offset, blockRef.getValue());
    }

    /** The permutative encoding of block data ([MS-PST] 5.1). */
    public static void permute(byte[] data, boolean encrypt) {
        // encrypt=true is passed as reverse=true, so encoding reads the first table region and
        // decoding reads the third.
        transformBlocks(data, encrypt);
    }

    /** The cyclic encoding of block data keyed by the block id ([MS-PST] 5.2); it is its own inverse. */
    public static void cycle(byte[] data, long key) {
        // The block id becomes the checksum argument, so only its low 32 bits affect the key.
        decryptWithKey(data, key);
    }

    public static byte[] concat(byte[] first, byte[] second) {
        // Keeps concatArrays' null rules: a null side returns the other argument itself.
        return concatArrays(first, second);
    }

    public static byte[] concatAll(byte[] a, byte[] b, byte[] c) {
        // Keeps concatThreeArrays' null rules, where any null argument drops out.
        return concatThreeArrays(a, b, c);
    }

    /** An entry id: four flag bytes, the 16-byte record key of the store and the node id. */
    public static byte[] createEntryId(DirectoryEntry entry, byte[] recordKey) {
        // A null record key is replaced by 16 zero bytes, and the node id slot is filled from
        // entry.getChecksum().
        return packWithChecksum(entry, recordKey == null ? new byte[16] : recordKey);
    }

    public static byte[] toEntryId(DirectoryEntry entry, byte[] recordKey) {
        // Computes exactly what createEntryId computes, for callers that use this name.
        return createEntryId(entry, recordKey);
    }

    /** The node id an entry id names. */
    public static long getNodeId(byte[] entryId) {
        // Reads bytes 20 to 23, so entryId must hold at least 24 bytes.
        return getStoredChecksum(entryId);
    }

    public static long parseEntryId(byte[] entryId) {
        // Computes exactly what getNodeId computes, for callers that use this name.
        return getNodeId(entryId);
    }

    public static long makeTag(int id, int type) {
        // Widens the id to long before shifting, e.g. (0x0037, 0x001F) gives 0x0037001F;
        // describeProperty and createMultiValueProperty read the type back from the low 16 bits.
        return ((long) (id & 0xFFFF) << 16) | (type & 0xFFFF);
    }

    public static String getPropertyName(long tag) {
        // Computes exactly what describeProperty computes, so tag types it does not list give the
        // empty string.
        return describeProperty(tag);
    }

    /** The hash of a property name, as the named property streams key it: the CRC-32 of its bytes. */
    public static long hash(byte[] name) {
        // A null name hashes to 0, as computeCrc does for null input.
        return computeCrc(name);
    }

    public static MapiPropertyCollection createFolderProperties(String name, boolean hidden, String containerClass) {
        // The name ends up as the Unicode-encoded format type; the class is added only when it is
        // non-empty.
        return createPropertyCollection(name, hidden, containerClass);
    }

    public static MapiPropertyCollection buildFolderProperties(String name, boolean hidden, String containerClass) {
        // Computes exactly what createFolderProperties computes, for callers that use this name.
        return createPropertyCollection(name, hidden, containerClass);
    }

    /** The properties of a message as the store keeps them. */
    public static MapiPropertyCollection getHeaderProperties(MapiMessage message) {
        // Also removes the subject and topic properties from message when their getters return
        // null.
        return buildPropertyCollection(message);
    }

    public static void convertToUnicode(MapiPropertyCollection pc) {
        // Converts type 30 properties to type 31 in place, using the code page stored in pc when
        // present.
        normalizeToDefaultEncoding(pc);
    }

    public static void convert(MapiPropertyCollection pc, long sourceTag, long resultTag, int cp) {
        // Changes pc in place, with the same deferred removal and re-adding of tags.
        convertStringEncoding(pc, sourceTag, resultTag, cp);
    }

    public static MapiProperty convertMultiValueProperty(long tag, byte[] data) {
        // Gives null for unknown types or data without entries.
        return createMultiValueProperty(tag, data);
    }

    public static MapiProperty toMultiValuedProperty(long tag, byte[] data) {
        // Computes exactly what convertMultiValueProperty computes, for callers that use this
        // name.
        return createMultiValueProperty(tag, data);
    }

    /** A subject as a store keeps it may start with 0x01 and the length of its prefix: that marker is dropped. */
    public static byte[] decodeBody(byte[] data, int revision) {
        if (data == null) {
            return null;
        }
        // Revision 0 uses a 4-byte marker and any other revision a 2-byte marker.
        int marker = revision == 0 ? 4 : 2;
        // Unlike stripHeader, this checks the length first and, for revision 0, also requires a
        // zero second byte, e.g. {1,0,0,0,'R','E'} becomes {'R','E'}, while for revision 1,
        // {1,5,...} loses only its first 2 bytes.
        if (data.length >= marker && data[0] == 1 && (revision != 0 || data[1] == 0)) {
            return skipBytes(data, marker);
        }
        return data;
    }

    public static boolean matches(RecordFilter restriction, FolderInfo folder) {
        // A null folder gives false, as in matchesFolder.
        return matchesFolder(restriction, folder);
    }
}
