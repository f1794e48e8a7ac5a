/*
 * Implements C#-style runtime operators as static helpers, most of them thin aliases that forward
 * to one core method: isInstance for type tests, as and cast for conversions, enumToString for
 * enum text, and integral, real and toDecimal for numeric casts. A numeric cast first reads the
 * boxed value as the TypeCode it is given, masking unsigned sources to their width, then narrows
 * with plain Java casts, so out-of-range values wrap rather than throw. The only shared state is
 * the factory map, filled by register and read by createDefault.
 */
package com.aspose.email.internal.util;

import com.aspose.email.internal.lang.DecimalHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.lang.TypeInfo;
import com.aspose.email.internal.runtime.ObjectFactory;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runtime operators of translated code: type tests and casts (is / as / cast), boxing, type objects,
 * and C# numeric casts. A numeric cast takes the value and the TypeCode of its source type
 * (6 Byte, 7 Int16, 8 UInt16, 9 Int32, 10 UInt32, 11 Int64, 12 UInt64, 13 Single, 14 Double, 15 Decimal),
 * reads the value as that type (unsigned types are zero-extended) and converts it unchecked to the target.
 */
public final class Bits {
    /**
     * Per-type default-instance factories; a ConcurrentHashMap, so registration and lookup may run
     * on different threads, and it rejects a null key or factory with NullPointerException.
     */
    private static final ConcurrentHashMap<Class<?>, Object> FACTORIES = new ConcurrentHashMap<Class<?>, Object>();

    private Bits() {
    }

    ///#region Type tests and casts

    private static Class<?> wrapperOf(Class<?> c) {
        // A reference type maps to itself, so only primitive class objects are swapped for their
        // boxes.
        if (!c.isPrimitive()) {
            return c;
        }
        if (c == int.class) {
            return Integer.class;
        }
        if (c == long.class) {
            return Long.class;
        }
        if (c == boolean.class) {
            return Boolean.class;
        }
        if (c == double.class) {
            return Double.class;
        }
        if (c == float.class) {
            return Float.class;
        }
        if (c == short.class) {
            return Short.class;
        }
        if (c == byte.class) {
            return Byte.class;
        }
        if (c == char.class) {
            return Character.class;
        }
        // The remaining primitive is void; no value is an instance of Void, so tests against
        // void.class are false.
        return Void.class;
    }

    /** The C# "is" test: false for null. */
    public static boolean isInstance(Object value, Class<?> type) {
        // Mapping the type through wrapperOf lets a boxed value match its primitive class: an
        // Integer passes a test against int.class.
        return value != null && wrapperOf(type).isInstance(value);
    }

    public static boolean is(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean isInstanceOf(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean isOfType(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean isType(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    /** The C# "as" operator: the value when it is of the type, otherwise null. */
    @SuppressWarnings("unchecked")
    public static <T> T as(Object value, Class<T> type) {
        // The unchecked cast is reached only after isInstance succeeded, so the result is null or
        // a real instance; a primitive type yields the boxed value.
        return isInstance(value, type) ? (T) value : null;
    }

    public static <T> T asType(Object value, Class<T> type) {
        return as(value, type);
    }

    public static <T> T castAs(Object value, Class<T> type) {
        return as(value, type);
    }

    public static <T> T castOrNull(Object value, Class<T> type) {
        return as(value, type);
    }

    public static <T> T safeCast(Object value, Class<T> type) {
        return as(value, type);
    }

    public static <T> T tryCast(Object value, Class<T> type) {
        return as(value, type);
    }

    public static <T> T find(Object value, Class<T> type) {
        return as(value, type);
    }

    /** The C# cast: null passes, a value of another type throws InvalidCastException (ClassCastException). */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object value, Class<T> type) {
        // Null passes for any type, primitive ones included; unbox is the path that rejects null
        // for primitives.
        if (value == null || isInstance(value, type)) {
            return (T) value;
        }
        // A system Array wrapper requested as a Java array type is unwrapped, and the recursive
        // call applies the same tests to the held array.
        if (type.isArray() && value instanceof com.aspose.email.system.Array) {
            // a boxed array unwraps to the Java array it holds
            return cast(com.aspose.email.system.Array.unboxing((com.aspose.email.system.Array) value), type);
        }
        // Message in the .NET wording, naming both the runtime class and the requested type.
        throw new ClassCastException("Unable to cast object of type '" + value.getClass().getName()
                + "' to type '" + type.getName() + "'.");
    }

    public static <T> T castTo(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T castArray(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T convert(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T unbox(Object value, Class<T> type) {
        // C# unboxing of null to a value type fails, so a primitive target rejects null here; a
        // reference target lets null pass through cast.
        if (value == null && type.isPrimitive()) {
            throw new NullPointerException("Object reference not set to an instance of an object.");
        }
        return cast(value, type);
    }

    public static <T> T unboxTo(Object value, Class<T> type) {
        return unbox(value, type);
    }

    /**
     * Unlike unbox, these forward straight to cast, so null passes even for a primitive type.
     */
    public static <T> T unboxArray(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T DeNormalize(Object value, Class<T> type) {
        return cast(value, type);
    }

    /** The C# "??" operator. */
    public static <T> T coalesce(T value, T fallback) {
        // Returns value unless it is null; fallback may itself be null.
        return value != null ? value : fallback;
    }

    public static <T> T defaultIfNull(T value, T fallback) {
        return value != null ? value : fallback;
    }

    public static String fromString(String value, String fallback) {
        return value != null ? value : fallback;
    }

    ///#endregion

    ///#region Type objects and arrays

    public static <T> Class<T> typeOf(Class<T> type) {
        return type;
    }

    public static <T> Class<T> getType(Class<T> type) {
        return type;
    }

    public static <T> Class<T> toType(Class<T> type) {
        return type;
    }

    public static <T> Class<T> toClass(Class<T> type) {
        return type;
    }

    public static TypeInfo getTypeInfo(Class<?> type) {
        return TypeInfo.of(type);
    }

    /** An empty array of the element type (the argument of a collection's toArray). */
    @SuppressWarnings("unchecked")
    public static <T> T[] newArray(Class<T> elementType) {
        // Array.newInstance with length 0 gives an array whose runtime type is elementType[], so
        // toArray(T[]) allocates a result of that type.
        return (T[]) java.lang.reflect.Array.newInstance(elementType, 0);
    }

    public static <T> T[] newArrayOf(Class<T> elementType) {
        return newArray(elementType);
    }

    public static <T> T[] arrayOf(Class<T> elementType) {
        return newArray(elementType);
    }

    public static <T> T[] arrayTypeOf(Class<T> elementType) {
        return newArray(elementType);
    }

    public static <T> T[] createArray(Class<T> elementType) {
        return newArray(elementType);
    }

    /** Registers the factory that creates default instances of a value type. */
    public static void register(Class<?> type, Object factory) {
        // A later registration for the same type replaces the earlier factory.
        FACTORIES.put(type, factory);
    }

    public static void registerFactory(Class<?> type, Object factory) {
        register(type, factory);
    }

    /** A default instance from the registered factory, or null when the type has none. */
    public static Object createDefault(Class<?> type) {
        Object factory = FACTORIES.get(type);
        // The factory is stored untyped; only an ObjectFactory is used, so a type with no entry or
        // with any other object gives null.
        return factory instanceof ObjectFactory ? ((ObjectFactory) factory).create() : null;
    }

    ///#endregion

    ///#region Boxing and enum text

    public static Object box(Object value) {
        // Primitive arguments bind to the typed overloads below, which box through the valueOf
        // methods; a reference passes unchanged.
        return value;
    }

    public static Object box(boolean value) {
        return Boolean.valueOf(value);
    }

    public static Object box(byte value) {
        return Byte.valueOf(value);
    }

    public static Object box(char value) {
        return Character.valueOf(value);
    }

    public static Object box(short value) {
        return Short.valueOf(value);
    }

    public static Object box(int value) {
        return Integer.valueOf(value);
    }

    public static Object box(long value) {
        return Long.valueOf(value);
    }

    public static Object box(float value) {
        return Float.valueOf(value);
    }

    public static Object box(double value) {
        return Double.valueOf(value);
    }

    public static Object boxByte(byte value) {
        return Byte.valueOf(value);
    }

    public static Object boxChar(char value) {
        return Character.valueOf(value);
    }

    public static Object boxInt(int value) {
        return Integer.valueOf(value);
    }

    public static Object boxLong(long value) {
        return Long.valueOf(value);
    }

    public static Object boxFloat(float value) {
        return Float.valueOf(value);
    }

    public static Object boxValue(Object value) {
        return value;
    }

    public static Object toBits(Object value) {
        return value;
    }

    public static Object fromBoolean(boolean value) {
        return Boolean.valueOf(value);
    }

    public static Object encode(int value) {
        return Integer.valueOf(value);
    }

    public static String formatLong(long value) {
        return Long.toString(value);
    }

    public static String toString(int value) {
        return Integer.toString(value);
    }

    public static String toStringInt(int value) {
        return Integer.toString(value);
    }

    /** Name of an enum value as .NET prints it: the schema value where the enum carries one, else its name. */
    public static String enumToString(Object value) {
        // Null prints as an empty string, not as the text null.
        if (value == null) {
            return "";
        }
        if (value instanceof Enum) {
            try {
                // getMethod finds only public methods; an enum without a public value() throws
                // NoSuchMethodException, caught below.
                Method m = value.getClass().getMethod("value");
                // A value() with any other return type is ignored and the constant name is used.
                if (m.getReturnType() == String.class) {
                    return (String) m.invoke(value);
                }
            } catch (ReflectiveOperationException e) {
                // no schema value: the constant name is the text
            }
            // Reached when value() is missing, returns a non-String, or its invocation fails,
            // since IllegalAccessException and InvocationTargetException are
            // ReflectiveOperationExceptions too.
            return ((Enum<?>) value).name();
        }
        // Anything that is not an enum is handed to StringHelper.toText.
        return StringHelper.toText(value);
    }

    public static String formatEnum(Object value) {
        return enumToString(value);
    }

    public static String toName(Object value) {
        return enumToString(value);
    }

    public static String nameOf(Object value) {
        return enumToString(value);
    }

    public static String getEnumName(Object value) {
        return enumToString(value);
    }

    public static String getName(Object value) {
        return enumToString(value);
    }

    public static String toText(Object value) {
        return enumToString(value);
    }

    public static Object boxEnum(Object value) {
        // Unlike toObject, every non-null value goes through enumToString, so non-enum values come
        // back as text as well.
        return enumToString(value);
    }

    public static Object toFormatArgument(Object value) {
        return enumToString(value);
    }

    public static Object toObject(Object value) {
        // Only enums become text; other values, null included, are returned unchanged.
        return value instanceof Enum ? enumToString(value) : value;
    }

    ///#endregion

    ///#region Numeric casts

    private static boolean isFloating(int typeCode) {
        // Type codes 13 and 14 are Single and Double; only these read the value as floating point.
        return typeCode == 13 || typeCode == 14;
    }

    /** The integral value of the source read as its TypeCode (floating sources truncate toward zero). */
    private static long integral(Object value, int typeCode) {
        // Character, Boolean and decimal values are read by their own type before the type code is
        // consulted; a char gives its UTF-16 code unit and true gives 1.
        if (value instanceof Character) {
            return (Character) value;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof DecimalHelper) {
            // RoundingMode.DOWN truncates toward zero, so -2.7 gives -2; longValue then keeps only
            // the low 64 bits of a larger integer.
            return ((DecimalHelper) value).getNumber().setScale(0, RoundingMode.DOWN).longValue();
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).setScale(0, RoundingMode.DOWN).longValue();
        }
        // Any other value must be a Number; a String fails with ClassCastException and null with
        // NullPointerException on longValue.
        Number n = (Number) value;
        switch (typeCode) {
            // Byte, UInt16 and UInt32 sources are zero-extended by masking: a Byte holding -1
            // gives 255, and Integer -1 read as code 10 gives 4294967295.
            case 6:
                return n.longValue() & 0xFFL;
            case 8:
                return n.longValue() & 0xFFFFL;
            case 10:
                return n.longValue() & 0xFFFFFFFFL;
            case 13:
            case 14:
                // Java's double to long conversion truncates toward zero, maps NaN to 0 and
                // saturates at the long range.
                return (long) n.doubleValue();
            default:
                // Signed codes and UInt64 keep the sign-extended long; for UInt64 the 64 bits
                // already are the unsigned value.
                return n.longValue();
        }
    }

    private static double real(Object value, int typeCode) {
        if (value instanceof DecimalHelper) {
            return ((DecimalHelper) value).getNumber().doubleValue();
        }
        // Floating sources skip integral so their fraction survives.
        if (isFloating(typeCode) && value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        long v = integral(value, typeCode);
        if (typeCode == 12 && v < 0) {
            // A UInt64 above the long range arrives negative; halving it with an unsigned shift,
            // converting and doubling gives the unsigned magnitude, so all bits set gives about
            // 1.8446744073709552E19.
            return (double) (v >>> 1) * 2.0 + (v & 1);
        }
        return v;
    }

    public static int toInt32(Object value, int typeCode) {
        if (isFloating(typeCode) && value instanceof Number) {
            // A floating source converts directly from double, so values beyond the int range
            // saturate and NaN gives 0; 3e10 gives 2147483647.
            return (int) ((Number) value).doubleValue();
        }
        // Integral sources keep the low 32 bits: Long 4294967297 gives 1.
        return (int) integral(value, typeCode);
    }

    public static int toInt(Object value, int typeCode) {
        return toInt32(value, typeCode);
    }

    public static int castToInt(Object value, int typeCode) {
        return toInt32(value, typeCode);
    }

    /** (int) cast of a boxed value read with its source type code. */
    public static int castTo(Object value, int typeCode) {
        return toInt32(value, typeCode);
    }

    /** Reads a style byte through the cast; callers store the result as a byte again. */
    public static byte castToInt32(Object value, int typeCode) {
        // The int result is narrowed again to its low eight bits, so 511 gives -1.
        return (byte) toInt32(value, typeCode);
    }

    public static int boxedToInt32(Object value, int typeCode) {
        return toInt32(value, typeCode);
    }

    public static int roundTo(Object value, int typeCode) {
        return toInt32(value, typeCode);
    }

    /** Cast of an Int64 value to Int32. */
    public static int convert(long value, int typeCode) {
        // Boxes the long, reads it as typeCode, then keeps the low 32 bits; -1 read as code 10
        // becomes 4294967295 and then -1 again.
        return (int) integral(Long.valueOf(value), typeCode);
    }

    public static long toInt64(Object value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long toLong(Object value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long castToInt64(Object value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long castToLong(Object value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long intToInt64(Object value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long longToInt64(Object value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long boxedToInt64(Object value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long boxedToUInt64(Object value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long toPosition(Object value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long toIntegral(Object value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long roundToLong(Object value, int typeCode) {
        return integral(value, typeCode);
    }

    public static long toUInt32(Object value, int typeCode) {
        // The mask turns a negative 32-bit result into its unsigned value: -1 gives 4294967295.
        return integral(value, typeCode) & 0xFFFFFFFFL;
    }

    public static long shiftUnsigned(Object value, int typeCode) {
        return toUInt32(value, typeCode);
    }

    public static int toUInt16(Object value, int typeCode) {
        // Keeps the low 16 bits as a non-negative int, so -1 gives 65535.
        return (int) (integral(value, typeCode) & 0xFFFFL);
    }

    public static int toUnsigned(Object value, int typeCode) {
        return toUInt16(value, typeCode);
    }

    public static short toShort(Object value, int typeCode) {
        // Unlike toInt32, floating sources go through the long conversion first, then wrap:
        // 70000.5 read as Double gives 70000, then 4464 as a short.
        return (short) integral(value, typeCode);
    }

    public static short castToInt16(Object value, int typeCode) {
        return (short) integral(value, typeCode);
    }

    public static byte toByte(Object value, int typeCode) {
        // Wraps to the low eight bits; 300 gives 44.
        return (byte) integral(value, typeCode);
    }

    public static byte castToByte(Object value, int typeCode) {
        return (byte) integral(value, typeCode);
    }

    /** Conversion to decimal: integral sources are exact, floating ones keep 15 significant digits. */
    public static DecimalHelper toDecimal(Object value, int typeCode) {
        if (value instanceof DecimalHelper) {
            return ((DecimalHelper) value).copy();
        }
        if (isFloating(typeCode)) {
            return DecimalHelper.fromDouble(real(value, typeCode));
        }
        if (typeCode == 12) {
            // UInt64 goes through its unsigned decimal string, so -1 becomes 18446744073709551615
            // exactly rather than a negative value.
            return new DecimalHelper(new BigDecimal(Long.toUnsignedString(integral(value, typeCode))));
        }
        return DecimalHelper.fromLong(integral(value, typeCode));
    }

    public static DecimalHelper castToDecimal(Object value, int typeCode) {
        return toDecimal(value, typeCode);
    }

    public static DecimalHelper convertTo(Object value, int typeCode) {
        return toDecimal(value, typeCode);
    }

    public static DecimalHelper convert(Integer value, int typeCode) {
        return toDecimal(value, typeCode);
    }

    public static double toDouble(Object value, int typeCode) {
        // Decimal, floating and UInt64 sources follow the cases in real; other integers convert
        // exactly up to 2^53.
        return real(value, typeCode);
    }

    ///#endregion
}
