/*
 * Builds one shared lookup table when the class loads and exposes its arrays through getters. The
 * private constructor fills a sparse int map of 299 slots, then a second int map of 136 slots
 * derived from a record array, then a fixed array of byte wrappers. The record array is assigned
 * inside the first fill step and read by the second, so those two steps must run in that order. No
 * method here changes the arrays after construction, but the getters return the live arrays, so a
 * change made by any caller is seen by every user of the shared instance.
 */
package com.aspose.email;

/** This is an internal class */
final class CodeTable
{
    /**
     * Fixed sequence of byte wrappers: the first element holds 1, the third holds 3, the last
     * holds 1, and every other element holds 2.
     */
    private final ByteValue[] symbols;
    /**
     * Sparse map from a key in 0..298 to a value in 1..135; slots not set in initIndexMap keep the
     * default 0, so 0 means no value. Set values rise with the key but skip some numbers, e.g. key
     * 80 gives 33 and key 81 gives 35.
     */
    private int[] indexMap;
    /**
     * Maps a record's size back to that record's position in entries; its length of 136 covers
     * exactly the values 0..135 that indexMap can hold. No getter exposes it.
     */
    private int[] reverseMap;
    /**
     * Read by initReverseMap, but assigned at the end of initIndexMap rather than in a step of its
     * own.
     */
    private LabeledRecord[] entries;

    /**
     * Returns the array itself, not a copy, so a caller's writes change the shared table; the same
     * holds for the two getters below.
     */
    final ByteValue[] getSymbols() { return symbols; }

    final int[] getIndexMap() { return indexMap; }

    final LabeledRecord[] getEntries() { return entries;  }
    
    /**
     * Created during class initialization, so both maps are built once before any caller can reach
     * the getters.
     */
    static final CodeTable instance = new CodeTable();

    private CodeTable()
    {
        // Must run first: it assigns entries, and initReverseMap reads entries.length, which would
        // throw a NullPointerException if entries were still null.
        initIndexMap();
        initReverseMap();
        // Built after both maps; neither init method reads symbols, so this placement does not
        // affect them.
        symbols = new ByteValue[]
            {new ByteValue((byte)1), new ByteValue((byte)2), new ByteValue((byte)3), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), new ByteValue((byte)2), 
             new ByteValue((byte)2), new ByteValue((byte)1)};
    }
    private void initIndexMap()
    {
        // 299 slots give valid keys 0 through 298; the highest key set is 295, so keys 296..298
        // read 0 like any other unset slot. For example, indexMap[3] is 4 and indexMap[2] is 0.
        indexMap = new int[299];
        indexMap[0] = 1;
        indexMap[1] = 3;
        indexMap[3] = 4;
        indexMap[8] = 6;
        indexMap[16] = 7;
        indexMap[18] = 8;
        indexMap[19] = 9;
        indexMap[22] = 10;
        indexMap[23] = 11;
        indexMap[29] = 13;
        indexMap[30] = 14;
        indexMap[31] = 15;
        indexMap[32] = 16;
        indexMap[33] = 17;
        indexMap[34] = 18;
        indexMap[35] = 19;
        indexMap[36] = 20;
        indexMap[49] = 22;
        indexMap[51] = 23;
        indexMap[52] = 24;
        indexMap[57] = 25;
        indexMap[58] = 26;
        indexMap[65] = 27;
        indexMap[67] = 28;
        indexMap[68] = 29;
        indexMap[72] = 30;
        indexMap[75] = 31;
        indexMap[78] = 32;
        indexMap[80] = 33;
        indexMap[81] = 35;
        indexMap[82] = 36;
        indexMap[83] = 37;
        indexMap[84] = 38;
        indexMap[85] = 39;
        indexMap[86] = 40;
        indexMap[96] = 41;
        indexMap[98] = 42;
        indexMap[99] = 43;
        indexMap[101] = 44;
        indexMap[102] = 45;
        indexMap[104] = 46;
        indexMap[105] = 47;
        indexMap[107] = 48;
        indexMap[112] = 49;
        indexMap[121] = 50;
        indexMap[123] = 52;
        indexMap[124] = 53;
        indexMap[128] = 54;
        indexMap[131] = 55;
        indexMap[133] = 57;
        indexMap[136] = 58;
        indexMap[138] = 59;
        indexMap[141] = 60;
        indexMap[142] = 61;
        indexMap[143] = 63;
        indexMap[148] = 65;
        indexMap[151] = 66;
        indexMap[154] = 67;
        indexMap[156] = 68;
        indexMap[157] = 69;
        indexMap[161] = 70;
        indexMap[162] = 71;
        indexMap[166] = 73;
        indexMap[169] = 74;
        indexMap[170] = 75;
        indexMap[171] = 76;
        indexMap[173] = 77;
        indexMap[175] = 78;
        indexMap[176] = 79;
        indexMap[177] = 80;
        indexMap[178] = 82;
        indexMap[182] = 83;
        indexMap[185] = 84;
        indexMap[186] = 85;
        indexMap[187] = 86;
        indexMap[190] = 87;
        indexMap[195] = 88;
        indexMap[200] = 89;
        indexMap[201] = 90;
        indexMap[202] = 92;
        indexMap[203] = 93;
        indexMap[204] = 94;
        indexMap[205] = 95;
        indexMap[207] = 96;
        indexMap[208] = 97;
        indexMap[213] = 99;
        indexMap[216] = 100;
        indexMap[217] = 101;
        indexMap[219] = 103;
        indexMap[220] = 104;
        indexMap[223] = 105;
        indexMap[226] = 109;
        indexMap[230] = 110;
        indexMap[235] = 111;
        indexMap[236] = 112;
        indexMap[237] = 114;
        indexMap[238] = 115;
        indexMap[245] = 116;
        indexMap[247] = 117;
        indexMap[249] = 118;
        indexMap[251] = 119;
        indexMap[253] = 120;
        indexMap[255] = 121;
        indexMap[260] = 122;
        indexMap[262] = 123;
        indexMap[265] = 124;
        indexMap[271] = 125;
        indexMap[272] = 126;
        indexMap[275] = 127;
        indexMap[277] = 128;
        indexMap[280] = 129;
        indexMap[284] = 130;
        indexMap[288] = 132;
        indexMap[289] = 133;
        indexMap[291] = 134;
        indexMap[295] = 135;
        // An empty array, so initReverseMap finds no records to map and getEntries returns a
        // zero-length array rather than null.
        entries = new LabeledRecord[]{};
    }

    private void initReverseMap()
    {
        reverseMap = new int[136];
        // With the empty entries array set in initIndexMap, this body never runs and all 136 slots
        // stay 0.
        for(int i = 0; i < entries.length; i++)
        {
            // Records with size 0 are skipped, so the loop never writes a position for size 0.
            if (entries[i].size != 0)
            {
                // The size is masked to its low 16 bits and used as the slot, so it must be below
                // 136 or the write throws ArrayIndexOutOfBoundsException. The position is cast to
                // byte before widening to int, so positions of 128 and up are stored as negative
                // numbers, e.g. 130 becomes -126.
                reverseMap[entries[i].size & 0xffff] = (byte)i;
            }
        }

        // Keeps slot 0 at 0 whatever the loop did, so looking up size 0 gives position 0.
        reverseMap[0] = 0;
    }
}
