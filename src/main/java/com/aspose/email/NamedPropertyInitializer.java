/*
 * Maintains a store's three tables that map named properties to property tags: an index of 8-byte
 * entries, a table of 16-byte GUIDs and a table of length-prefixed Unicode names, each kept as a
 * byte array under id 97. populateDefaults builds fresh tables and writes them with
 * createProperties. load reads existing tables (or empty ones when none exist) together with every
 * other record of that id. assignNamedPropertyIds then re-keys a collection's named properties,
 * either reusing a matching index entry or appending a new one, and save writes the tables and the
 * other records back. Every appended entry is also copied into a bucket property keyed by a hash
 * of the entry, and load or populateDefaults must run before assignNamedPropertyIds or save.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureContext;
import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.lang.DecimalHelper;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringFormatUtil;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

//
// Helper to seed, load and save the named-property mapping tables of a store
//
class NamedPropertyInitializer {
    /**
     * Holds the index table as a flat byte array of 8-byte entries, each written by buildEntry and
     * read back through MapiNamedProperty.readFromBytes; appending replaces the array with a
     * longer copy.
     */
    private static class NamedPropertyIndex {
        public NamedPropertyIndex(byte[] data) {
            indexData = data;
        }

        public NamedPropertyIndex() {
            indexData = new byte[0];
        }

        private byte[] indexData;

        public byte[] getData7() {
            return indexData;
        }

        /**
         * Returns an empty list for an empty table, otherwise one MapiNamedProperty per whole
         * 8-byte entry in table order, so a 20-byte array yields two entries and its last 4 bytes
         * are ignored.
         */
        public List<MapiNamedProperty> getNamedProperties() {
            List<MapiNamedProperty> list = new List<MapiNamedProperty>();
            if (indexData.length == 0)
                return list;
            int numEntries = getData7().length / 8;
            for (int i = 0; i < numEntries; i++) {
                list.addItem(readNamedPropertyAt(i));
            }
            return list;
        }

        /**
         * Returns null for an empty table and throws ArgumentException for a negative offset or
         * one beyond the array's end.
         */
        private MapiNamedProperty readNamedProperty(int offset) {
            if (indexData.length == 0)
                return null;
            if (offset < 0 || offset > getData7().length) {
                throw new ArgumentException(StringDecoder.decode(new byte[]{}));
            }
            MapiNamedProperty np = new MapiNamedProperty();
            np.readFromBytes(getData7(), offset);
            return np;
        }

        /**
         * Converts an entry number to its byte offset, for example entry 3 to offset 24, and
         * yields null when that offset is at or past the end.
         */
        private MapiNamedProperty readNamedPropertyAt(int index) {
            int offset = index * 8;
            return offset < getData7().length ? readNamedProperty(offset) : null;
        }

        /**
         * Appends an entry built from value, kind and idx and numbered with the current entry
         * count, but derives the returned bucket key from the first 8 bytes of value1 rather than
         * from that entry. addStringNameEntry relies on this: the table keeps the name offset
         * while the key comes from the copy that holds the name hash.
         */
        public long appendEntryWithData(long value, int kind, int idx, byte[] value1) {
            byte[] ent = buildEntry(value, kind, idx, getData7().length / 8);
            long v1 = BitConverter.toUInt32(value1, 0);
            long v2 = BitConverter.toUInt32(value1, 4);
            indexData = ByteArrays.concatArrays(indexData, ent);
            // The key takes the first 32-bit word of the source entry XOR its bytes 4..5 (the kind
            // and GUID-index field), reduces it modulo 251 and adds 4096, so it lies in 4096..4346
            // before ByteArrays.makeLongFromInts combines it with 258.
            return ByteArrays.makeLongFromInts((int) (4096L + ((v1 & 0xffffffffL) ^ (v2 & 0xffffffffL & 0xffffL)) % 251L), 258) & 0xffffffffL;
        }

        /**
         * Same key as appendEntryWithData, taken from the appended entry itself; the tag index in
         * bytes 6..7 never enters it because only the low 16 bits of the second word are used.
         * Example: value 0x8205, kind 0, GUID index 3 gives a low half of 6, 0x8205 XOR 6 = 33283,
         * 33283 mod 251 = 151, so the first argument is 4247.
         */
        public long appendEntry(long value, int kind, int idx) {
            byte[] ent = buildEntry(value, kind, idx, getData7().length / 8);
            long v1 = BitConverter.toUInt32(ent, 0);
            long v2 = BitConverter.toUInt32(ent, 4);
            indexData = ByteArrays.concatArrays(indexData, ent);
            return ByteArrays.makeLongFromInts((int) (4096L + ((v1 & 0xffffffffL) ^ (v2 & 0xffffffffL & 0xffffL)) % 251L), 258) & 0xffffffffL;
        }

        /**
         * Lays out one entry: value as a 32-bit number in bytes 0..3, (idx << 1) | kind as a
         * 16-bit number in bytes 4..5, and the first two bytes of tagIndex in bytes 6..7. kind
         * takes bit 0, so it must be 0 or 1 and the GUID index has 15 bits left; idx 3 with kind 1
         * gives 7 in the middle field.
         */
        public byte[] buildEntry(long value, int kind, int idx, int tagIndex) {
            byte[] ent = new byte[8];
            ArrayCopyUtil.copy(Array.boxing(BitConverter.getBytesUInt32(value)), 0, Array.boxing(ent), 0, 4);
            ArrayCopyUtil.copy(Array.boxing(BitConverter.getBytesInt32(tagIndex)), 0, Array.boxing(ent), 6, 2);
            ArrayCopyUtil.copy(Array.boxing(BitConverter.getBytesUInt16((int) ((idx << 1) | kind))), 0, Array.boxing(ent), 4, 2);
            return ent;
        }
    }

    /**
     * Stores GUIDs as consecutive 16-byte records; the indexes used in index entries are shifted
     * by 3, because 0..2 stand for well-known GUIDs that are never stored here.
     */
    private static class GuidTable {
        public GuidTable(byte[] data) {
            guidData = data;
        }

        public GuidTable() {
            guidData = new byte[0];
        }

        private byte[] guidData;

        public byte[] getData8() {
            return guidData;
        }

        /**
         * Copies the 16 bytes at offset into a new PropertyGuid; an empty table or an offset past
         * the end gives PropertyGuid.EMPTY.
         */
        private PropertyGuid readGuid(int offset) {
            if (guidData.length == 0)
                return PropertyGuid.EMPTY;
            byte[] guid = new byte[16];
            if (offset < guidData.length) {
                ArrayCopyUtil.copy(Array.boxing(guidData), offset, Array.boxing(guid), 0, Array.boxing(guid).getLength());
                return new PropertyGuid(guid);
            }
            return PropertyGuid.EMPTY;
        }

        /**
         * Negative indexes name the reserved GUIDs: -1 and -2 build fixed ones, -3 is the empty
         * GUID, and any other index n reads the record at byte n * 16, or returns EMPTY when that
         * lies past the end.
         */
        public PropertyGuid getGuid(int index) {
            switch (index) {
                case -1: {
                    return new PropertyGuid(StringDecoder.decode(new byte[]{}));
                }
                case -2: {
                    return new PropertyGuid(StringDecoder.decode(new byte[]{}));
                }
                case -3: {
                    return PropertyGuid.EMPTY;
                }
                default: {
                    int offset = index * 16;
                    if (offset < guidData.length) {
                        return readGuid(offset);
                    } else {
                        return PropertyGuid.EMPTY;
                    }
                }
            }
        }

        /**
         * Returns -3, -2 or -1 when the GUID's normalized text is at position 0, 1 or 2 of
         * wellKnownGuids, the position of the first equal stored record otherwise, and -4 when
         * neither matches.
         */
        private int findGuid(PropertyGuid guid) {
            switch (wellKnownGuids.indexOf(StringHelper.normalize(guid.toString()))) {
                case 0:
                    return -3;
                case 1:
                    return -2;
                case 2:
                    return -1;
                default:
            }

            if (guidData.length == 0)
                return -4;
            int numEntries = guidData.length / 16;
            for (int i = 0; i < numEntries; i++) {
                if (PropertyGuid.areEqual(guid, getGuid(i)))
                    return i;
            }
            return -4;
        }

        /**
         * Returns the GUID's index in the shifted numbering that index entries use: well-known
         * GUIDs become 0, 1 or 2 and stored record k becomes k + 3. An unseen GUID is appended, so
         * the first one added to an empty table returns 3 and the next returns 4, while adding the
         * same GUID again returns its earlier index instead of storing a duplicate.
         */
        public int addGuid(PropertyGuid guid) {
            int index = findGuid(guid.copy());
            if ((index == -4)) {
                byte[] ngv = guid.toByteArray();
                int previousLength = guidData != null ? guidData.length : 0;
                byte[] newGuid = new byte[previousLength + ngv.length];
                if (guidData != null) {
                    Array.copy(Array.boxing(guidData), Array.boxing(newGuid), guidData.length);
                }
                Array.copy(Array.boxing(ngv), 0, Array.boxing(newGuid), previousLength, ngv.length);
                guidData = newGuid;
                // previousLength >> 4 divides by 16, giving the record count before the append,
                // which is the new record's position.
                return (previousLength >> 4) + 3;
            } else {
                return index + 3;
            }
        }
    }

    /**
     * Keeps names as records made of a 32-bit byte count, the name's Unicode bytes and zero
     * padding to a four-byte boundary; kind-1 index entries point into it by byte offset.
     */
    private static class NameStringTable {
        public NameStringTable(byte[] data) {
            nameData = data;
        }

        public NameStringTable() {
            nameData = new byte[0];
        }

        private byte[] nameData;

        public byte[] getData9() {
            return nameData;
        }

        /**
         * For each kind-1 entry, treats propertyId as the offset of a name record and sets the
         * decoded name on the entry. Entries whose length prefix or bytes would run past the
         * table, or whose name decodes empty, are left unchanged, and numeric entries are not
         * touched.
         */
        public void resolveNames(List<MapiNamedProperty> list) {
            for (MapiNamedProperty np : list) {
                if (np.getKind() == 1) {
                    long nameOffset = np.propertyId & 0xffffffffL;
                    if (nameOffset + 4L > nameData.length)
                        continue;
                    long nameSize = ((long) BitConverter.toUInt32(nameData, (int) nameOffset)) & 0xffffffffL;
                    // Compares against the room left after the 4-byte prefix, so a record at
                    // offset 8 in a 20-byte table may hold at most 8 name bytes.
                    if (nameSize > nameData.length - nameOffset - 4L)
                        continue;
                    byte[] nameBytes = new byte[(int) nameSize];
                    Array.copy(Array.boxing(nameData), nameOffset + 4L, Array.boxing(nameBytes), 0L, (int) nameSize);
                    String nameValue = StringEncoder.getUnicode().getString(nameBytes);
                    if (!StringHelper.isNullOrEmpty(nameValue))
                        np.setNameId(nameValue);
                }
            }
        }

        /**
         * Hashes the same Unicode bytes that appendName stores; addStringNameEntry writes this
         * hash into the bucket copy of a string entry.
         */
        public long hashName(String name) {
            byte[] nameBytes = StringEncoder.getUnicode().getBytes(name);
            return ByteArrays.hashBytes(nameBytes);
        }

        /**
         * Appends one record and returns its starting offset, which is the table size before the
         * append, so the first record in an empty table starts at 0.
         */
        public long appendName(String name) {
            byte[] nameBytes = StringEncoder.getUnicode().getBytes(name);
            // Pad the length-prefixed name to a multiple of four bytes
            int paddingLength = DecimalHelper.toInt32(DecimalHelper.multiply(MathHelper.ceiling(DecimalHelper.divide(DecimalHelper.fromInt32(4 + Array.boxing(nameBytes).getLength()), new DecimalHelper("4")).getValue()), DecimalHelper.fromInt32(4)))
                    - (4 + Array.boxing(nameBytes).getLength());
            // Example: a 6-byte name needs 4 + 6 = 10 bytes, rounded up to 12, so 2 zero bytes
            // follow; a 4-byte name needs no padding.
            byte[] alignment = new byte[paddingLength];
            int prevSize = nameData != null ? nameData.length : 0;
            byte[] newNameData = new byte[4 + nameBytes.length + alignment.length + prevSize];
            if (nameData != null) {
                Array.copy(Array.boxing(nameData), Array.boxing(newNameData), nameData.length);
            }
            Array.copy(Array.boxing(BitConverter.getBytesInt32(nameBytes.length)), 0, Array.boxing(newNameData), prevSize, 4);
            Array.copy(Array.boxing(nameBytes), 0, Array.boxing(newNameData), prevSize + 4, nameBytes.length);
            if (alignment.length != 0) {
                Array.copy(Array.boxing(alignment), 0, Array.boxing(newNameData), prevSize + 4 + nameBytes.length, alignment.length);
            }
            nameData = newNameData;
            return prevSize;
        }
    }

    /**
     * Three GUID strings whose positions 0, 1 and 2 findGuid turns into -3, -2 and -1, so their
     * order must agree with the reserved cases of getGuid.
     */
    private static final KeywordSet wellKnownGuids;

    static {
        {
            wellKnownGuids = new KeywordSet(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Source and target of every table read and write, all under id 97.
     */
    private final MapiStoreReader store;
    /**
     * This field and the two below stay null until load or populateDefaults runs, and
     * assignNamedPropertyIds and save need all three.
     */
    private NamedPropertyIndex propIndex;
    private GuidTable guidTable;
    private NameStringTable nameStrings;
    /**
     * Records of id 97 other than the four table properties, plus the bucket properties built by
     * putRawProperty; save and populateDefaults add the tables to it before writing.
     */
    private MapiPropertyCollection properties;

    /**
     * Rejects a null store up front; nothing is read from it until load or initialize runs.
     */
    public NamedPropertyInitializer(MapiStoreReader store) {
        if (null == store) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.store = store;
    }

    /**
     * Every named property in the collection is taken out and put back under a tag built from
     * 0x8000 plus an index-entry number. That number comes from an existing entry with the same
     * numeric id and GUID or the same string name, and otherwise from a newly appended entry
     * numbered after all existing ones.
     */
    public void assignNamedPropertyIds(MapiPropertyCollection collection) {
        // Assign new property IDs for named properties in the source collection
        int numberOfDistinctNamedPropertiesFromSource = propIndex.getData7().length / 8;
        // String entries have their name offsets resolved to names here so they can be compared
        // with getNameId below.
        List<MapiNamedProperty> source = propIndex.getNamedProperties();
        nameStrings.resolveNames(source);
        // Named properties are gathered first and removed in a separate pass, so the collection is
        // not changed while its values are being enumerated.
        List<MapiNamedProperty> n = new List<MapiNamedProperty>();
        for (MapiProperty p : collection.getValues()) {
            MapiNamedProperty pr = Bits.safeCast(p, MapiNamedProperty.class);
            if (pr != null)
                n.addItem(pr);
        }
        for (MapiNamedProperty p : n) {
            collection.remove(p.getTag());
        }

        for (MapiNamedProperty np : n) {
            boolean bFound = false;
            for (MapiNamedProperty dst : source) {
                // A numeric entry matches on propertyId and on its GUID; entries with a GUID index
                // below 3 refer to well-known GUIDs and are not matched by this branch.
                if (dst.propertyId == np.propertyId && dst.getKind() == 0) {
                    if ((dst.propertyIndex >= 3) && PropertyGuid.isEqual(guidTable.getGuid(dst.propertyIndex - 3), np.joinMVEntries())) {
                        // The new tag pairs 32768 plus the entry's propertyType field with the
                        // property's data type, combined by ByteArrays.makeLongFromInts.
                        long srcTag = (ByteArrays.makeLongFromInts(32768 + (dst.propertyType & 0xffff), np.getDataType())) & 0xffffffffL;
                        np.setTag(srcTag);
                        collection.add(srcTag, np);
                        bFound = true;
                        break;
                    }
                }
                // A string entry matches on its resolved name alone, provided its GUID index is
                // not 0.
                if (dst.getKind() == 1 && StringHelper.equal(dst.getNameId(), np.getNameId()) && dst.propertyIndex != 0) {
                    long srcTag = (ByteArrays.makeLongFromInts(32768 + (dst.propertyType & 0xffff), np.getDataType())) & 0xffffffffL;
                    np.setTag(srcTag);
                    collection.add(srcTag, np);
                    bFound = true;
                    break;
                }
            }

            // Unmatched properties get a new entry numbered with the running count, which then
            // grows, so two new properties after a 5-entry index get 32768 + 5 and 32768 + 6.
            if (!bFound) {
                if (np.getKind() == 0) {
                    long[] t = new long[]{(long) 0};
                    // The numeric id is parsed from getNameId with number style 512 and the
                    // default culture; text that fails to parse is stored as id 0.
                    boolean failed = !StringFormatUtil.tryParse(np.getNameId(), 512, CultureContext.getDefault(), t);
                    long id = t[0];
                    if (failed)
                        id = 0;
                    addNameIdEntry(id, np.joinMVEntries().toString(), numberOfDistinctNamedPropertiesFromSource);
                } else {
                    addStringNameEntry(np.getNameId(), np.joinMVEntries().toString(), numberOfDistinctNamedPropertiesFromSource);
                }
                long srcTag = (ByteArrays.makeLongFromInts(32768 + numberOfDistinctNamedPropertiesFromSource, np.getDataType())) & 0xffffffffL;
                np.setTag(srcTag);
                collection.add(srcTag, np);
                numberOfDistinctNamedPropertiesFromSource++;
            }
        }
    }

    /** Writes the name-to-id map of a new store with its default entries. */
    public void initialize() {
        // Replaces any tables already held with fresh default ones and creates the store's
        // properties.
        populateDefaults();
    }

    /**
     * Reads the three tables, keeping any already held, then collects every remaining record of id
     * 97 so save can write them back.
     */
    public void load() {
        loadState();
        properties = readOtherProperties();
    }

    /**
     * Puts the current tables into the collection from load or populateDefaults and writes it
     * under id 97; the 251 stored under 65539 is the same modulus the bucket keys use.
     */
    public void save() {
        // The upper 16 bits of these four tags, 1 to 4, are the record types by which loadState
        // and readOtherProperties tell these properties apart.
        properties.add(65539L, MapiProperty.createMapiPropertyFromLong(65539L, 251L));
        properties.add(196866L, new MapiProperty(196866L, propIndex.getData7()));
        properties.add(131330L, new MapiProperty(131330L, guidTable.getData8()));
        properties.add(262402L, new MapiProperty(262402L, nameStrings.getData9()));
        store.saveProperties(properties, new DirectoryEntry(97L));
    }

    /**
     * Starts empty tables and a new property collection, appends the default entries in a fixed
     * order, and creates the four table properties under id 97.
     */
    public void populateDefaults() {
        String firstGuid = StringDecoder.decode(new byte[]{});
        String secondGuid = StringDecoder.decode(new byte[]{});
        String thirdGuid = StringDecoder.decode(new byte[]{});
        String fourthGuid = StringDecoder.decode(new byte[]{});
        String fifthGuid = StringDecoder.decode(new byte[]{});
        String sixthGuid = StringDecoder.decode(new byte[]{});
        String seventhGuid = StringDecoder.decode(new byte[]{});
        String eighthGuid = StringDecoder.decode(new byte[]{});
        String ninthGuid = StringDecoder.decode(new byte[]{});
        String tenthGuid = StringDecoder.decode(new byte[]{});

        // Seed minimal mapping tables for a new store
        propIndex = new NamedPropertyIndex();
        guidTable = new GuidTable();
        nameStrings = new NameStringTable();
        properties = new MapiPropertyCollection();

        // i is each entry's position in the sequence; passed as propId, it becomes the tag index
        // in the entry's bucket copy, so reordering these calls changes the index each default
        // name gets.
        int i = 0;
        // Numeric entries: the hex value is the id stored in bytes 0..3 of the entry, paired with
        // the given GUID, which addGuid adds to the GUID table the first time it is used.
        addNameIdEntry(0x8205L, firstGuid, i++);
        addNameIdEntry(0x8223L, firstGuid, i++);
        addNameIdEntry(0x8231L, firstGuid, i++);
        addNameIdEntry(0x8216L, firstGuid, i++);
        addNameIdEntry(0x820DL, firstGuid, i++);
        addNameIdEntry(0x820EL, firstGuid, i++);
        addNameIdEntry(0x8235L, firstGuid, i++);
        addNameIdEntry(0x8236L, firstGuid, i++);
        addNameIdEntry(0x8233L, firstGuid, i++);
        // String entries add the name to the name table; the index entry keeps the name's offset
        // while its bucket copy keeps the name's hash.
        addStringNameEntry(StringDecoder.decode(new byte[]{}), secondGuid, i++);
        addStringNameEntry(StringDecoder.decode(new byte[]{}), tenthGuid, i++);
        addStringNameEntry(StringDecoder.decode(new byte[]{}), secondGuid, i++);
        addStringNameEntry(StringDecoder.decode(new byte[]{}), secondGuid, i++);
        addNameIdEntry(0x8580L, thirdGuid, i++);
        addNameIdEntry(0x8581L, thirdGuid, i++);
        addStringNameEntry(StringDecoder.decode(new byte[]{}), tenthGuid, i++);
        addNameIdEntry(0x8510L, thirdGuid, i++);
        addNameIdEntry(0x8578L, thirdGuid, i++);
        addStringNameEntry(StringDecoder.decode(new byte[]{}), tenthGuid, i++);
        addNameIdEntry(0x8F05L, fourthGuid, i++);
        addNameIdEntry(0x8514L, thirdGuid, i++);
        addNameIdEntry(0x8F07L, fourthGuid, i++);
        addNameIdEntry(0x8503L, thirdGuid, i++);
        addNameIdEntry(0x85A8L, thirdGuid, i++);
        addNameIdEntry(0x8502L, thirdGuid, i++);
        addNameIdEntry(0x8104L, fifthGuid, i++);
        addNameIdEntry(0x8105L, fifthGuid, i++);
        addNameIdEntry(0x811CL, fifthGuid, i++);
        addStringNameEntry(StringDecoder.decode(new byte[]{}), secondGuid, i++);
        addNameIdEntry(0x8570L, thirdGuid, i++);
        addNameIdEntry(0x8101L, fifthGuid, i++);
        addNameIdEntry(0x8552L, thirdGuid, i++);
        addNameIdEntry(0x8501L, thirdGuid, i++);
        addNameIdEntry(0x8554L, thirdGuid, i++);
        addNameIdEntry(0x8506L, thirdGuid, i++);
        addNameIdEntry(0x850EL, thirdGuid, i++);
        addNameIdEntry(0x8518L, thirdGuid, i++);
        addNameIdEntry(0x8582L, thirdGuid, i++);
        addNameIdEntry(0x8F01L, fourthGuid, i++);
        addStringNameEntry(StringDecoder.decode(new byte[]{}), secondGuid, i++);
        addNameIdEntry(0x8102L, fifthGuid, i++);
        addNameIdEntry(0x8110L, fifthGuid, i++);
        addNameIdEntry(0x8111L, fifthGuid, i++);
        addNameIdEntry(0x810FL, fifthGuid, i++);
        addNameIdEntry(0x8108L, fifthGuid, i++);
        addNameIdEntry(0x8107L, fifthGuid, i++);
        addNameIdEntry(0x8120L, fifthGuid, i++);
        addNameIdEntry(0x811BL, fifthGuid, i++);
        addNameIdEntry(0x8119L, fifthGuid, i++);
        addNameIdEntry(0x8109L, fifthGuid, i++);
        addNameIdEntry(0x8124L, fifthGuid, i++);
        addNameIdEntry(0x812CL, fifthGuid, i++);
        addNameIdEntry(0x8129L, fifthGuid, i++);
        addNameIdEntry(0x812AL, fifthGuid, i++);
        addNameIdEntry(0x811AL, fifthGuid, i++);
        addNameIdEntry(0x8115L, fifthGuid, i++);
        addNameIdEntry(0x8122L, fifthGuid, i++);
        addNameIdEntry(0x8125L, fifthGuid, i++);
        addNameIdEntry(0x8127L, fifthGuid, i++);
        addNameIdEntry(0x812BL, fifthGuid, i++);
        addNameIdEntry(0x812FL, fifthGuid, i++);
        addNameIdEntry(0x8137L, fifthGuid, i++);
        addNameIdEntry(0x8138L, fifthGuid, i++);
        addNameIdEntry(0x8139L, fifthGuid, i++);
        addNameIdEntry(0x8132L, fifthGuid, i++);
        addNameIdEntry(0x8134L, fifthGuid, i++);
        addNameIdEntry(0x8112L, fifthGuid, i++);
        addNameIdEntry(0x8113L, fifthGuid, i++);
        addNameIdEntry(0x8117L, fifthGuid, i++);
        addNameIdEntry(0x8116L, fifthGuid, i++);
        addNameIdEntry(0x811DL, fifthGuid, i++);
        addNameIdEntry(0x8121L, fifthGuid, i++);
        addNameIdEntry(0x811FL, fifthGuid, i++);
        addNameIdEntry(0x811EL, fifthGuid, i++);
        addNameIdEntry(0x8103L, fifthGuid, i++);
        addNameIdEntry(0x8123L, fifthGuid, i++);
        addNameIdEntry(0x8126L, fifthGuid, i++);
        addNameIdEntry(0x8550L, thirdGuid, i++);
        addNameIdEntry(0x8551L, thirdGuid, i++);
        addNameIdEntry(0x8560L, thirdGuid, i++);
        addNameIdEntry(0x8516L, thirdGuid, i++);
        addNameIdEntry(0x8517L, thirdGuid, i++);
        addNameIdEntry(0x851CL, thirdGuid, i++);
        addNameIdEntry(0x851DL, thirdGuid, i++);
        addNameIdEntry(0x851EL, thirdGuid, i++);
        addNameIdEntry(0x851FL, thirdGuid, i++);
        addNameIdEntry(0x8511L, thirdGuid, i++);
        addNameIdEntry(0x8515L, thirdGuid, i++);
        addNameIdEntry(0x8519L, thirdGuid, i++);
        addNameIdEntry(0x8542L, thirdGuid, i++);
        addNameIdEntry(0x850FL, thirdGuid, i++);
        addNameIdEntry(0x851BL, thirdGuid, i++);
        addNameIdEntry(0x8513L, thirdGuid, i++);
        addNameIdEntry(0x8520L, thirdGuid, i++);
        addNameIdEntry(0x8540L, thirdGuid, i++);
        addNameIdEntry(0x8541L, thirdGuid, i++);
        addNameIdEntry(0x8524L, thirdGuid, i++);
        addNameIdEntry(0x8534L, thirdGuid, i++);
        addNameIdEntry(0x8535L, thirdGuid, i++);
        addNameIdEntry(0x8539L, thirdGuid, i++);
        addNameIdEntry(0x853AL, thirdGuid, i++);
        addNameIdEntry(0x8530L, thirdGuid, i++);
        addNameIdEntry(0x851AL, thirdGuid, i++);
        addNameIdEntry(0x8536L, thirdGuid, i++);
        addNameIdEntry(0x8537L, thirdGuid, i++);
        addNameIdEntry(0x8538L, thirdGuid, i++);
        addNameIdEntry(0x8543L, thirdGuid, i++);
        addNameIdEntry(0x8544L, thirdGuid, i++);
        addNameIdEntry(0x8545L, thirdGuid, i++);
        addNameIdEntry(0x8549L, thirdGuid, i++);
        addNameIdEntry(0x8583L, thirdGuid, i++);
        addNameIdEntry(0x8586L, thirdGuid, i++);
        addNameIdEntry(0x8585L, thirdGuid, i++);
        addNameIdEntry(0x8584L, thirdGuid, i++);
        addNameIdEntry(0x858CL, thirdGuid, i++);
        addNameIdEntry(0x858EL, thirdGuid, i++);
        addNameIdEntry(0x8593L, thirdGuid, i++);
        addNameIdEntry(0x8590L, thirdGuid, i++);
        addNameIdEntry(0x8595L, thirdGuid, i++);
        addNameIdEntry(0x8597L, thirdGuid, i++);
        addNameIdEntry(0x8591L, thirdGuid, i++);
        addNameIdEntry(0x8596L, thirdGuid, i++);
        addNameIdEntry(0x859BL, thirdGuid, i++);
        addNameIdEntry(0x859CL, thirdGuid, i++);
        addStringNameEntry(StringDecoder.decode(new byte[]{}), tenthGuid, i++);
        addNameIdEntry(0x85A0L, thirdGuid, i++);
        addNameIdEntry(0x85A1L, thirdGuid, i++);
        addNameIdEntry(0x85A4L, thirdGuid, i++);
        addNameIdEntry(0x859FL, thirdGuid, i++);
        addNameIdEntry(0x85B1L, thirdGuid, i++);
        addStringNameEntry(StringDecoder.decode(new byte[]{}), tenthGuid, i++);
        addStringNameEntry(StringDecoder.decode(new byte[]{}), tenthGuid, i++);
        addNameIdEntry(0x85B2L, thirdGuid, i++);
        addNameIdEntry(0x85B3L, thirdGuid, i++);
        addNameIdEntry(0x85B5L, thirdGuid, i++);
        addNameIdEntry(0x85B6L, thirdGuid, i++);
        addNameIdEntry(0x85B7L, thirdGuid, i++);
        addNameIdEntry(0x85B8L, thirdGuid, i++);
        addNameIdEntry(0x85B9L, thirdGuid, i++);
        addNameIdEntry(0x85BAL, thirdGuid, i++);
        addNameIdEntry(0x85BCL, thirdGuid, i++);
        addStringNameEntry(StringDecoder.decode(new byte[]{}), tenthGuid, i++);
        addNameIdEntry(0x85BDL, thirdGuid, i++);
        addNameIdEntry(0x85BEL, thirdGuid, i++);
        addNameIdEntry(0x85BFL, thirdGuid, i++);
        addNameIdEntry(0x85C0L, thirdGuid, i++);
        addNameIdEntry(0x85C1L, thirdGuid, i++);
        addNameIdEntry(0x85C2L, thirdGuid, i++);
        addNameIdEntry(0x85C3L, thirdGuid, i++);
        addStringNameEntry(StringDecoder.decode(new byte[]{}), secondGuid, i++);
        addNameIdEntry(0x1L, sixthGuid, i++);
        addNameIdEntry(0x3L, sixthGuid, i++);
        addNameIdEntry(0x15L, sixthGuid, i++);
        addNameIdEntry(0x85C6L, thirdGuid, i++);
        addNameIdEntry(0x85C7L, thirdGuid, i++);
        addNameIdEntry(0x85C8L, thirdGuid, i++);
        addNameIdEntry(0x85C9L, thirdGuid, i++);
        addNameIdEntry(0x85CAL, thirdGuid, i++);
        addNameIdEntry(0x85CBL, thirdGuid, i++);
        addNameIdEntry(0x85CEL, thirdGuid, i++);
        addNameIdEntry(0x85D8L, thirdGuid, i++);
        addStringNameEntry(StringDecoder.decode(new byte[]{}), seventhGuid, i++);
        addStringNameEntry(StringDecoder.decode(new byte[]{}), seventhGuid, i++);
        addStringNameEntry(StringDecoder.decode(new byte[]{}), seventhGuid, i++);
        addNameIdEntry(0x8A1CL, eighthGuid, i);
        addNameIdEntry(0x8808L, ninthGuid, i);
        addNameIdEntry(0x8809L, ninthGuid, i);

        // The collection is built the same way save builds it, but written with createProperties
        // rather than saveProperties.
        properties.add(65539L, MapiProperty.createMapiPropertyFromLong(65539L, 251L));
        properties.add(196866L, new MapiProperty(196866L, propIndex.getData7()));
        properties.add(131330L, new MapiProperty(131330L, guidTable.getData8()));
        properties.add(262402L, new MapiProperty(262402L, nameStrings.getData9()));
        store.createProperties(properties, 97L, 0L);
    }

    /**
     * Returns at once when tables are already held, so load after populateDefaults reads nothing
     * here. Otherwise scans the records of id 97 and stops as soon as all three tables are found.
     */
    private void loadState() {
        if (nameStrings != null && propIndex != null && nameStrings != null) {
            return;
        }
        IGenericEnumerator<MapiPropertyRecord> en = store.enumerateProperties(97L, false);
        while (en.hasNext()) {
            MapiPropertyRecord rec = en.next();
            switch (rec.getType()) {
                case 1:
                    int value = BitConverter.toInt32(rec.getData(), 0);
                    break;
                case 2:
                    guidTable = new GuidTable(rec.getData());
                    break;
                case 3:
                    propIndex = new NamedPropertyIndex(rec.getData());
                    break;
                case 4:
                    nameStrings = new NameStringTable(rec.getData());
                    break;
            }
            if (nameStrings != null && propIndex != null && guidTable != null) {
                break;
            }
        }
        // Empty tables are made only when none of the three records exist; a partly found set is
        // kept as found.
        if (nameStrings == null && propIndex == null && guidTable == null) {
            propIndex = new NamedPropertyIndex();
            guidTable = new GuidTable();
            nameStrings = new NameStringTable();
        }
    }

    /**
     * Collects every record of id 97 except types 1 to 4, the four properties that save rebuilds
     * from the in-memory tables, so the bucket properties and anything else under that id are
     * kept.
     */
    private MapiPropertyCollection readOtherProperties() {
        MapiPropertyCollection props = new MapiPropertyCollection();
        IGenericEnumerator<MapiPropertyRecord> en = store.enumerateProperties(97L, false);
        while (en.hasNext()) {
            MapiPropertyRecord r = en.next();
            switch (r.getType()) {
                case 1:
                    continue;
                case 2:
                    continue;
                case 3:
                    continue;
                case 4:
                    continue;
            }

            props.add(r.getTag(), r.toDefaultProperty());
        }
        return props;
    }

    /**
     * Bucket properties accumulate entries: a new key starts a property holding value, and an
     * existing key gets value appended to its data, so a key hit by three entries holds 24 bytes.
     */
    private void putRawProperty(long key, byte[] value) {
        if (properties.containsKey(key)) {
            byte[] current = properties.get_Item(key).getData();
            byte[] newvalue = ByteArrays.concatArrays(current, value);
            properties.get_Item(key).assignData(newvalue);
        } else {
            properties.add(key, new MapiProperty(key, value));
        }
    }

    // Append a numeric property name entry to the named property tables
    private void addNameIdEntry(long value, String guid, int propId) {
        int guidIndex = guidTable.addGuid(new PropertyGuid(guid));
        // The index entry is numbered with the table's current entry count, while the bucket copy
        // carries propId; both share value and GUID index, so the key computed from the first
        // matches the bucket of the second.
        putRawProperty(propIndex.appendEntry(value, 0, guidIndex), propIndex.buildEntry(value, 0, guidIndex, propId));
    }

    // Append a string property name entry to the named property tables
    private void addStringNameEntry(String value, String guid, int propId) {
        int guidIndex = guidTable.addGuid(new PropertyGuid(guid));
        // pos is the new name's byte offset, which the index entry stores as its value so
        // resolveNames can find the name again.
        long pos = nameStrings.appendName(value);
        // The bucket copy stores the name hash instead of the offset, and appendEntryWithData
        // derives the key from this copy, so names with the same hash and GUID index share a
        // bucket.
        byte[] name7value = propIndex.buildEntry(nameStrings.hashName(value), 1, guidIndex, propId);
        putRawProperty(propIndex.appendEntryWithData(pos, 1, guidIndex, name7value), name7value);
    }
}
