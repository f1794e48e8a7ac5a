/*
 * Stores a 128-bit GUID as 16 bytes in storage order, where the first three fields are
 * little-endian. It converts to and from text, java.util.UUID and byte arrays. Text and UUID input
 * are parsed into big-endian text order and reordered by fromBigEndian, and toString applies the
 * same swap in reverse, so parsing and printing round-trip. Equality and hashing compare the 16
 * bytes. Clones and byte exports use fresh arrays, while CloneTo writes into the target's existing
 * array.
 */
package com.aspose.email.internal.lang;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

/**
 * A 128-bit GUID value (the .NET Guid struct): byte layout with the first three fields little-endian,
 * text forms N, D, B and P.
 */
public class PropertyGuid {
    /**
     * NONE and empty are aliases of this one instance, which the no-argument constructor builds.
     */
    public static final PropertyGuid EMPTY = new PropertyGuid();
    public static final PropertyGuid NONE = EMPTY;
    public static final PropertyGuid empty = EMPTY;

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Always holds exactly 16 bytes in storage order. The reference never changes; only its
     * contents do, through CloneTo.
     */
    private final byte[] bytes = new byte[16];

    public PropertyGuid() {
    }

    public PropertyGuid(byte[] value) {
        if (value.length != 16) {
            throw new IllegalArgumentException("Byte array for GUID must be exactly 16 bytes long.");
        }
        // Copying keeps later changes to the caller's array from reaching this instance.
        System.arraycopy(value, 0, bytes, 0, 16);
    }

    /** Parses the N, D, B or P text forms. */
    public PropertyGuid(String text) {
        String hex = text.trim();
        // Only a matching pair of braces or parentheses is stripped. Any other brackets fall
        // through to the length checks.
        if ((hex.startsWith("{") && hex.endsWith("}")) || (hex.startsWith("(") && hex.endsWith(")"))) {
            hex = hex.substring(1, hex.length() - 1);
        }
        // A 36-character string is the D form. Its dashes must sit at positions 8, 13, 18 and 23
        // before they are removed.
        if (hex.length() == 36) {
            if (hex.charAt(8) != '-' || hex.charAt(13) != '-' || hex.charAt(18) != '-' || hex.charAt(23) != '-') {
                throw new IllegalArgumentException("Guid should contain 32 digits with 4 dashes (xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx).");
            }
            hex = hex.replace("-", "");
        }
        if (hex.length() != 32) {
            throw new IllegalArgumentException("Guid should contain 32 digits with 4 dashes (xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx).");
        }
        byte[] big = new byte[16];
        for (int i = 0; i < 16; i++) {
            // Character.digit returns -1 for a non-hex character, which is reported as an
            // unrecognised format.
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("Unrecognized Guid format.");
            }
            big[i] = (byte) (hi << 4 | lo);
        }
        // For example, "00112233-4455-6677-8899-aabbccddeeff" yields the storage bytes 33 22 11 00
        // 55 44 77 66 88 99 aa bb cc dd ee ff.
        fromBigEndian(big, bytes);
    }

    public PropertyGuid(UUID uuid) {
        // UUID.toString gives the D form, so a UUID goes through the same parsing and byte swap as
        // text.
        this(uuid.toString());
    }

    // Text order (big-endian fields) <-> storage order (first three fields little-endian).
    private static void fromBigEndian(byte[] big, byte[] target) {
        target[0] = big[3];
        target[1] = big[2];
        target[2] = big[1];
        target[3] = big[0];
        target[4] = big[5];
        target[5] = big[4];
        target[6] = big[7];
        target[7] = big[6];
        System.arraycopy(big, 8, target, 8, 8);
    }

    ///#region Creation

    public static PropertyGuid newGuid() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        // In storage order, byte 7 is the high byte of the little-endian third field. The version
        // digit therefore appears first in the third text group.
        b[7] = (byte) ((b[7] & 0x0F) | 0x40); // version 4 (high nibble of the third field)
        b[8] = (byte) ((b[8] & 0x3F) | 0x80); // RFC 4122 variant
        return new PropertyGuid(b);
    }

    public static PropertyGuid create() {
        return newGuid();
    }

    public static PropertyGuid getInstance() {
        return newGuid();
    }

    public static PropertyGuid getValue() {
        return newGuid();
    }

    public static PropertyGuid fromUUID(UUID uuid) {
        return new PropertyGuid(uuid);
    }

    public static PropertyGuid fromUuid(UUID uuid) {
        return new PropertyGuid(uuid);
    }

    public static UUID toUUID(PropertyGuid guid) {
        return guid.toGuid();
    }

    public static UUID toUuid(PropertyGuid guid) {
        return guid.toGuid();
    }

    public static boolean areEqual(PropertyGuid x, PropertyGuid y) {
        return x == null ? y == null : x.equals(y);
    }

    public static boolean isEqual(PropertyGuid x, PropertyGuid y) {
        return areEqual(x, y);
    }

    ///#endregion

    ///#region Value semantics

    public PropertyGuid Clone() {
        // The byte-array constructor copies the bytes, so the clone is independent.
        return new PropertyGuid(bytes);
    }

    public PropertyGuid copy() {
        return Clone();
    }

    public PropertyGuid cloneValue() {
        return Clone();
    }

    public PropertyGuid getClsid() {
        return Clone();
    }

    public PropertyGuid toPropertyGuid() {
        return Clone();
    }

    public void CloneTo(PropertyGuid target) {
        // Overwrites the target's bytes in place, so every holder of target sees the new value.
        System.arraycopy(bytes, 0, target.bytes, 0, 16);
    }

    public void cloneTo(PropertyGuid target) {
        CloneTo(target);
    }

    public void copyTo(PropertyGuid target) {
        CloneTo(target);
    }

    public byte[] toByteArray() {
        // Returned in storage order. The clone keeps callers from changing this GUID.
        return bytes.clone();
    }

    public byte[] toBytes() {
        return toByteArray();
    }

    public UUID toGuid() {
        // Goes through the D text form, so the UUID shows the same digits as toString.
        return UUID.fromString(toString());
    }

    public UUID getGuid() {
        return toGuid();
    }

    public String getName() {
        return toString();
    }

    public String toGuidString() {
        return toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the 16 bytes by content, which keeps it consistent with Arrays.hashCode.
        return obj instanceof PropertyGuid && Arrays.equals(bytes, ((PropertyGuid) obj).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    ///#endregion

    ///#region Text

    @Override
    public String toString() {
        return toString("D");
    }

    /** Guid.ToString(format): N (32 digits), D (dashes, the default), B (braces), P (parentheses). */
    public String toString(String format) {
        // A null or empty format means D. Format letters are matched regardless of case.
        String f = format == null || format.length() == 0 ? "D" : format.toUpperCase();
        // Visits the storage bytes in text order, undoing the swap done by fromBigEndian.
        int[] order = {3, 2, 1, 0, 5, 4, 7, 6, 8, 9, 10, 11, 12, 13, 14, 15};
        StringBuilder sb = new StringBuilder(38);
        for (int i = 0; i < 16; i++) {
            // Dashes before text bytes 4, 6, 8 and 10 produce the 8-4-4-4-12 digit groups of the D
            // form.
            if (!f.equals("N") && (i == 4 || i == 6 || i == 8 || i == 10)) {
                sb.append('-');
            }
            int b = bytes[order[i]];
            // The & 15 masks drop the sign extension of the byte, so 0xAB (-85) prints as "ab".
            // forDigit gives lowercase letters.
            sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        switch (f) {
            case "N":
            case "D":
                return sb.toString();
            case "B":
                return "{" + sb + "}";
            case "P":
                return "(" + sb + ")";
            default:
                throw new IllegalArgumentException("Format String can be only \"D\", \"d\", \"N\", \"n\", \"P\", \"p\", \"B\" or \"b\".");
        }
    }

    ///#endregion
}
