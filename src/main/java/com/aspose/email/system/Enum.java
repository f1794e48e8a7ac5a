/*
 * Maps each enumeration class to a SimpleEnum that holds its name/value pairs in two
 * insertion-ordered maps, kept in a shared concurrent registry. The static helpers resolve the
 * class through definition, which forces the class to initialise so its static block can register,
 * then hand off to that SimpleEnum for lookup, parsing and text. Values are longs. FlaggedEnum
 * changes only isFlags and toString, which lets parse accept comma lists and toString split a
 * value into flag names.
 */
package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the library's enumerations. A class holding the values of an enumeration as integer
 * constants extends Enum and registers its names and values from a static block:
 * {@code register(new SimpleEnum(Cls.class, Integer.class) {{ addConstant(name, value); }})}.
 * A FlaggedEnum is a bit set: names of several values are combined with ", ".
 */
public abstract class Enum {
    /**
     * Keyed by the enumeration class; a second register for the same class replaces the first.
     */
    private static final Map<Class<?>, SimpleEnum> REGISTRY = new ConcurrentHashMap<Class<?>, SimpleEnum>();

    protected Enum() {
    }

    /** Names and values of one enumeration, in the order they were added. */
    public static class SimpleEnum {
        private final Class<?> enumType;
        private final Class<?> underlyingType;
        private final Map<String, Long> byName = new LinkedHashMap<String, Long>();
        private final Map<Long, String> byValue = new LinkedHashMap<Long, String>();

        public SimpleEnum(Class<?> enumType, Class<?> underlyingType) {
            this.enumType = enumType;
            this.underlyingType = underlyingType;
        }

        protected void addConstant(String name, long value) {
            byName.put(name, value);
            // byName keeps the last value given to a name, while byValue keeps the first name
            // given to a value. For aliases A=1 and B=1 both names parse, but getName(1) stays
            // "A".
            if (!byValue.containsKey(value)) {
                byValue.put(value, name);
            }
        }

        public Class<?> getEnumType() {
            return enumType;
        }

        public Class<?> getUnderlyingType() {
            return underlyingType;
        }

        public boolean isFlags() {
            return false;
        }

        public String getName(long value) {
            return byValue.get(value);
        }

        /** Name of the value, or its number when no constant has it. */
        public String toString(long value) {
            String name = byValue.get(value);
            return name != null ? name : Long.toString(value);
        }

        boolean isDefined(long value) {
            return byValue.containsKey(value);
        }

        boolean isDefined(String name) {
            return byName.containsKey(name);
        }

        /** Parses a name, a number, or (for flags) names joined by commas. */
        long parse(String text, boolean ignoreCase) {
            if (text == null) {
                throw new ArgumentNullException("value");
            }
            // Example: "A, B" splits into two parts, which only a flag enumeration accepts, while
            // "A,,B" or a trailing comma gives an empty part and throws. The parts' values are
            // OR-ed, so with A=1 and B=2 the result is 3.
            String[] parts = text.split(",");
            if (parts.length > 1 && !isFlags()) {
                throw new ArgumentException("Requested value '" + text + "' was not found.");
            }
            long result = 0;
            for (String part : parts) {
                String p = part.trim();
                if (p.isEmpty()) {
                    throw new ArgumentException("Must specify valid information for parsing in the string.");
                }
                result |= parseOne(p, ignoreCase);
            }
            return result;
        }

        private long parseOne(String p, boolean ignoreCase) {
            char c = p.charAt(0);
            // A part starting with a digit or sign is read as a number and returned without
            // checking that it is defined, so "7" parses even when no constant has 7.
            if (Character.isDigit(c) || c == '-' || c == '+') {
                try {
                    return Long.parseLong(p);
                } catch (NumberFormatException e) {
                    throw new ArgumentException("Requested value '" + p + "' was not found.");
                }
            }
            Long v = byName.get(p);
            // Exact lookup comes first; the case-insensitive fallback scans names in insertion
            // order and takes the first match.
            if (v == null && ignoreCase) {
                for (Map.Entry<String, Long> e : byName.entrySet()) {
                    if (e.getKey() != null && e.getKey().equalsIgnoreCase(p)) {
                        v = e.getValue();
                        break;
                    }
                }
            }
            if (v == null) {
                throw new ArgumentException("Requested value '" + p + "' was not found.");
            }
            return v;
        }

        /** Values sorted as unsigned numbers. */
        long[] values() {
            ArrayList<Long> list = new ArrayList<Long>(byValue.keySet());
            // Compared as unsigned, so a negative value such as -1 sorts after every non-negative
            // one.
            list.sort((a, b) -> Long.compareUnsigned(a, b));
            long[] r = new long[list.size()];
            for (int i = 0; i < r.length; i++) {
                r[i] = list.get(i);
            }
            return r;
        }

        String[] names() {
            long[] v = values();
            String[] r = new String[v.length];
            for (int i = 0; i < v.length; i++) {
                // Each name is the first one registered for that value, in the same order as
                // values().
                r[i] = byValue.get(v[i]);
            }
            return r;
        }
    }

    /** An enumeration whose values are bit flags. */
    public static class FlaggedEnum extends SimpleEnum {
        public FlaggedEnum(Class<?> enumType, Class<?> underlyingType) {
            super(enumType, underlyingType);
        }

        @Override
        public boolean isFlags() {
            return true;
        }

        /** Names of the set flags, largest first as found, joined by ", "; the number if they do not cover it. */
        @Override
        public String toString(long value) {
            // A value equal to a constant prints as that name; this includes 0 when a zero
            // constant exists.
            String exact = getName(value);
            if (exact != null) {
                return exact;
            }
            long[] vals = values();
            long rest = value;
            ArrayList<String> parts = new ArrayList<String>();
            // Flags are taken from the largest value down, each clearing its bits from rest, and
            // inserted at the front, so the text lists them smallest first. With A=1, B=2, C=4,
            // the value 5 takes C then A and prints "A, C"; 8 leaves rest 8 and prints "8"; 0 with
            // no zero constant prints "0".
            for (int i = vals.length - 1; i >= 0; i--) {
                long v = vals[i];
                // Zero is skipped because it would match any value.
                if (v != 0 && (rest & v) == v) {
                    parts.add(0, getName(v));
                    rest &= ~v;
                }
            }
            if (rest != 0 || parts.isEmpty()) {
                return Long.toString(value);
            }
            return String.join(", ", parts);
        }
    }

    public static void register(SimpleEnum definition) {
        REGISTRY.put(definition.getEnumType(), definition);
    }

    /** The registration of the enumeration; runs its static block first. */
    static SimpleEnum definition(Class<?> type) {
        if (type == null) {
            throw new ArgumentNullException("enumType");
        }
        SimpleEnum def = REGISTRY.get(type);
        if (def == null) {
            try {
                // Loading with initialisation runs the class's static block, which is expected to
                // call register; a class that still has no registration is rejected after the
                // second lookup.
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new ArgumentException("Type provided must be an Enum.", "enumType");
            }
            def = REGISTRY.get(type);
            if (def == null) {
                throw new ArgumentException("Type provided must be an Enum.", "enumType");
            }
        }
        return def;
    }

    public static String getName(Class<?> type, long value) {
        return definition(type).getName(value);
    }

    public static String getName(Class<?> type, Object value) {
        return getName(type, toLong(value));
    }

    public static String[] getNames(Class<?> type) {
        return definition(type).names();
    }

    public static long getValue(Class<?> type, String name) {
        // Works as parse without ignoring case, so a number or, for flags, a comma list is
        // accepted too.
        return definition(type).parse(name, false);
    }

    /** The defined values, sorted, as boxed Longs. */
    public static Array getValues(Class<?> type) {
        return Array.boxing(definition(type).values());
    }

    public static boolean isDefined(Class<?> type, long value) {
        return definition(type).isDefined(value);
    }

    /** A String is looked up as a name, anything else as a number. */
    public static boolean isDefined(Class<?> type, Object value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (value instanceof String) {
            // A String is matched against names case-sensitively, and numbers in text are not
            // parsed here.
            return definition(type).isDefined((String) value);
        }
        return isDefined(type, toLong(value));
    }

    public static long parse(Class<?> type, String value) {
        return parse(type, value, false);
    }

    public static long parse(Class<?> type, String value, boolean ignoreCase) {
        return definition(type).parse(value, ignoreCase);
    }

    public static String toString(Class<?> type, long value) {
        return definition(type).toString(value);
    }

    public static boolean isFlags(Class<?> type) {
        return definition(type).isFlags();
    }

    static long toLong(Object value) {
        // Any Number is narrowed by longValue, so 2.9 becomes 2; null and other types reach the
        // exception.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Character) {
            return (Character) value;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        throw new ArgumentException("Enum underlying type and the object must be same type or object must be a String.");
    }
}
