/*
 * Holds a fixed table of status codes, each with a name and an enabled flag, where a code is the
 * entry's position in the array (0 to 41). A case-insensitive index from name to code is built
 * once when the class loads. The name-based lookups resolve through that index to the array entry.
 * getNameForCode goes the other way and indexes the array directly.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.StringComparer;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

/** 
 Table of status codes that includes names and indications whether the
 code is allowed or not.
 
*/
class StatusCodeTable {
    /**
     * Value-style entry: equality and hashing both use code, enabled and name, and every copy
     * method produces a new entry with the same three fields.
     */
    private static class Entry extends Struct  {
        /** 
         The code name
        */
        public String name;
        /** 
         is code allowed
        */
        public boolean enabled;
        /** 
         The actual code
        */
        public int code;

        /** 
         constructs an empty entry
        */
        public Entry() {

        }

        public Entry(int code, String name, boolean enabled) {
            this.code = code;
            this.name = name;
            this.enabled = enabled;
        }

        public void copyTo(Entry target) {
            target.name = name;
            target.enabled = enabled;
            target.code = code;
        }

        public Entry copy() {
            Entry copy = new Entry();
            copyTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean matches(Entry instance) {
            return ObjectHelper.referenceOrEquals(instance.name, this.name)
                    && instance.enabled == this.enabled
                    && instance.code == this.code;
        }

        /**
         * Combines the same fields equals compares, so equal entries hash alike; for code 3,
         * enabled and a null name: 31+3=34, 34*31+1231=2285, 2285*31+0=70835.
         */
        @Override
        public int hashCode() {
            int prime = 31;
            int result = 1;
            result = prime * result + this.code;
            result = prime * result + (this.enabled ? 1231 : 1237);
            result = prime * result + ((this.name == null) ? 0 : name.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)  {
            // With assertions enabled, a null argument fails here with AssertionError; with them
            // off, the next line returns false.
            assert obj != null;

            if (ObjectHelper.referenceEquals((Object)(null), obj)) return false;
            if (ObjectHelper.referenceEquals((Object)(this), obj)) return true;
            if (!(obj instanceof Entry)) return false;

            return matches((Entry)obj);
        }

        @Override
        public Object Clone() {
            return (Object)this.copy();
        }

        @Override
        public void CloneTo(Object target) {
            // Throws ClassCastException when target is not an Entry.
            copyTo((Entry)target);
        }
    }
    ;

    /**
     * Each entry's code equals its array index, which getNameForCode and the name index rely on; a
     * new entry must take the next code in order at the end.
     */
    private static final Entry[] entries = new Entry[]
    {
        new Entry(0, StringDecoder.decode(new byte[]{}), true),
        new Entry(1, "", true),
        new Entry(2, StringDecoder.decode(new byte[]{}), false),
        new Entry(3, StringDecoder.decode(new byte[]{}), true),
        new Entry(4, StringDecoder.decode(new byte[]{}), true),
        new Entry(5, StringDecoder.decode(new byte[]{}), true),
        new Entry(6, StringDecoder.decode(new byte[]{}), true),
        new Entry(7, StringDecoder.decode(new byte[]{}), true),
        new Entry(8, StringDecoder.decode(new byte[]{}), true),
        new Entry(9, StringDecoder.decode(new byte[]{}), true),
        new Entry(10, StringDecoder.decode(new byte[]{}), true),
        new Entry(11, StringDecoder.decode(new byte[]{}), true),
        new Entry(12, StringDecoder.decode(new byte[]{}), true),
        new Entry(13, StringDecoder.decode(new byte[]{}), false),
        new Entry(14, StringDecoder.decode(new byte[]{}), false),
        new Entry(15, StringDecoder.decode(new byte[]{}), true),
        new Entry(16, StringDecoder.decode(new byte[]{}), true),
        new Entry(17, StringDecoder.decode(new byte[]{}), true),
        new Entry(18, StringDecoder.decode(new byte[]{}), true),
        new Entry(19, StringDecoder.decode(new byte[]{}), true),
        new Entry(20, StringDecoder.decode(new byte[]{}), false),
        new Entry(21, StringDecoder.decode(new byte[]{}), false),
        new Entry(22, StringDecoder.decode(new byte[]{}), false),
        new Entry(23, StringDecoder.decode(new byte[]{}), false),
        new Entry(24, StringDecoder.decode(new byte[]{}), false),
        new Entry(25, StringDecoder.decode(new byte[]{}), false),
        new Entry(26, StringDecoder.decode(new byte[]{}), false),
        new Entry(27, StringDecoder.decode(new byte[]{}), false),
        new Entry(28, StringDecoder.decode(new byte[]{}), true),
        new Entry(29, StringDecoder.decode(new byte[]{}), true),
        new Entry(30, StringDecoder.decode(new byte[]{}), true),
        new Entry(31, "", true),
        new Entry(32, StringDecoder.decode(new byte[]{}), true),
        new Entry(33, StringDecoder.decode(new byte[]{}), true),
        new Entry(34, StringDecoder.decode(new byte[]{}), false),
        new Entry(35, StringDecoder.decode(new byte[]{}), false),
        new Entry(36, StringDecoder.decode(new byte[]{}), false),
        new Entry(37, StringDecoder.decode(new byte[]{}), true),
        new Entry(38, StringDecoder.decode(new byte[]{}), true),
        new Entry(39, StringDecoder.decode(new byte[]{}), false),
        new Entry(40, StringDecoder.decode(new byte[]{}), false),
        new Entry(41, StringDecoder.decode(new byte[]{}), true),
    };

    /** 
     gets the name for the given code
    */
    static String getNameForCode(int code) {
        // -1 and 42 (one past the last code) map to null; any other code outside 0 to 41 throws
        // ArrayIndexOutOfBoundsException from the array access.
        switch (code) {
            case -1:
            case 42:
                return null;
        }
        return entries[code].name;
    }

    /** 
     tells whether the code with the given name is allowed or not
    */
    static boolean isEnabled(String name) {
        // A name missing from the index gives false rather than an exception; matching ignores
        // case, so any casing of a disabled entry's name, such as the one for code 2, also gives
        // false.
        Integer[] ref = { 0 };

        int code;
        boolean result = (indexByName.tryGetValue(name, ref));
        code = ref[0];

        return result ? entries[code].enabled : false;
    }
    /**
     * Returns the table's own spelling for a name matched without regard to case, or the input
     * unchanged when the name is unknown.
     */
    static String normalizeName(String name) {
        Integer[] ref = { 0 };

        int code;
        boolean result = indexByName.tryGetValue(name, ref);
        code = ref[0];

        return result ? entries[code].name : name;
    }

    static boolean matchesCode(String name, int code) {
        Integer[] ref = { 0 };

        // The && stops on a failed lookup, so an unknown name gives false whatever code is passed;
        // otherwise the name's index must equal code.
        boolean result = indexByName.tryGetValue(name, ref) && ref[0] == code;
        code = ref[0];

        return result;
    }

    /**
     * Capacity 42 matches the table size; the ordinal ignore-case comparer makes every name lookup
     * case-insensitive.
     */
    private static final Dictionary<String, Integer> indexByName
            = new Dictionary<String, Integer>(42, StringComparer.getOrdinalIgnoreCase());

    static {
        // Runs after both static fields above are initialised, since Java runs static initialisers
        // in textual order; moving this block above either declaration would make the loop meet a
        // null field.
        for (int index = 0; index < entries.length; index++) {
            indexByName.addItem(entries[index].name, index);
        }
    }
}
