package com.aspose.email;

/**
 * Counts the chars of a text against the code pages of {@link CodePageTable} and picks the code page
 * to write it in: the first one (in table order) that encodes every char.
 */
class CodePageSet {
    /** The code pages the platform supports. */
    static final long SUPPORTED_MASK = CodePageTable.getSupportedMask();

    private static final long WINDOWS_MASK;

    static {
        long mask = 0;
        for (int i = 0; i < CodePageTable.codePages.length; i++) {
            if (CodePageTable.codePages[i].windows) {
                mask |= 1L << i;
            }
        }
        WINDOWS_MASK = mask;
    }

    /** Code pages that encode every char counted so far. */
    private long commonMask;
    /** Per code page, the number of counted chars it cannot encode. */
    private final int[] failures = new int[CodePageTable.codePages.length];
    private int charCount;

    CodePageSet() {
        resetCounts();
    }

    final void resetCounts() {
        // All bits set: before any char is counted, every code page counts as encoding the text.
        commonMask = ~0L;
        charCount = 0;
        java.util.Arrays.fill(failures, 0);
    }

    final void clearCounts() {
        resetCounts();
    }

    final void countChar(char c) {
        // The table may give a subset of the code pages that really encode c, so a code page can
        // be wrongly ruled out but never wrongly kept.
        long mask = CodePageTable.masks[CodePageTable.getSecondMapTable()[c] & 0xFF];
        commonMask &= mask;
        charCount++;
        long missing = ~mask & SUPPORTED_MASK;
        while (missing != 0) {
            int i = Long.numberOfTrailingZeros(missing);
            // Mask bits beyond the table have no counter.
            if (i >= failures.length) {
                break;
            }
            failures[i]++;
            // Clears the lowest set bit.
            missing &= missing - 1;
        }
    }

    final void countChars(char[] chars, int index, int count) {
        for (int i = index; i < index + count; i++) {
            countChar(chars[i]);
        }
    }

    final void countString(String value, int index, int count) {
        for (int i = index; i < index + count; i++) {
            countChar(value.charAt(i));
        }
    }

    /**
     * The code page for the counted text.
     * @param windowsOnly choose among the Windows code pages only
     * @param allowLossy when no code page encodes every char, take the one that loses the fewest
     *        instead of UTF-8
     */
    final int getBestCodePage(boolean windowsOnly, boolean allowLossy) {
        long candidates = commonMask & SUPPORTED_MASK;
        if (windowsOnly) {
            candidates &= WINDOWS_MASK;
        }
        // Takes the first exact candidate unless lossy output is allowed, text was counted, and
        // only UTF-8 (or nothing) encodes all of it.
        if (!allowLossy || charCount == 0 || (candidates & ~(1L << CodePageTable.UNICODE_INDEX)) != 0) {
            return pickCodePage(new long[] { candidates }, new int[0]);
        }
        // UTF-8 loses nothing and is the fallback, so it is not ranked here.
        long allowed = SUPPORTED_MASK & (windowsOnly ? WINDOWS_MASK : ~0L) & ~(1L << CodePageTable.UNICODE_INDEX);
        int best = -1;
        for (int i = 0; i < failures.length; i++) {
            // Strict less-than: on a tie the earlier, preferred code page wins.
            if ((allowed & (1L << i)) != 0 && (best < 0 || failures[i] < failures[best])) {
                best = i;
            }
        }
        return best < 0 ? CodePageTable.codePages[CodePageTable.UNICODE_INDEX].getCodePage()
            : CodePageTable.codePages[best].getCodePage();
    }

    /**
     * Writes the code pages whose bits are set in masks[0] into target (in table order, as many as fit)
     * and returns the first of them; UTF-8 when none is set.
     */
    static int pickCodePage(long[] masks, int[] target) {
        long mask = masks[0];
        int first = -1;
        int n = 0;
        for (int i = 0; i < CodePageTable.codePages.length; i++) {
            if ((mask & (1L << i)) != 0) {
                int codePage = CodePageTable.codePages[i].getCodePage();
                if (first < 0) {
                    first = codePage;
                }
                if (n < target.length) {
                    target[n++] = codePage;
                }
            }
        }
        return first < 0 ? CodePageTable.codePages[CodePageTable.UNICODE_INDEX].getCodePage() : first;
    }
}
