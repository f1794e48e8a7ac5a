package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.lang.ByteHelper;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.DecimalHelper;
import com.aspose.email.internal.lang.DoubleParser;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.LongHelper;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.ShortHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

/**
 * Represents a MAPI property
 *
 */
public class MapiProperty {
    protected long signedFlag;
    protected long tag;
    protected byte[] data;
    private ArrayList mvEntries;
    private String name;
    private PropertyDescriptor descriptor;

    protected MapiProperty() {
        this.name = "";
    }

    /**
     * Init property by Tag and value
     *
     * @param tag   MAPI property tag
     * @param value property value
     */
    public MapiProperty(long tag, byte[] value) {
        this("", tag, 6, value);
    }

    /**
     * Init property by Tag
     *
     * @param tag MAPI property tag
     */
    /** A PT_SYSTIME property: the time as a FILETIME (UTC). */
    static MapiProperty fromDateTime(long tag, DateTime value) {
        return new MapiProperty(tag, BitConverter.getBytesInt64(value.toFileTime()));
    }

    public MapiProperty(long tag) {
        this("", tag, 6, (byte[]) (null));
    }

    /**
     * Initializes a new instance with tag, signed flag and data.
     *
     * @param tag    The tag.
     * @param signed The signed flag.
     * @param value  The data.
     */
    public MapiProperty(long tag, long signed, byte[] value) {
        this("", tag, signed, value);
    }

    /**
     * Initializes a new instance with name, tag, signedFlag and data.
     *
     * @param name   The name.
     * @param tag    The tag.
     * @param signed The signed flag.
     * @param value  The data.
     */
    public MapiProperty(String name, long tag, long signed, byte[] value) {
        this.tag = tag;
        this.signedFlag = signed;
        this.name = name;
        if (value != null) {
            data = new byte[value.length];
            Array.copy(Array.boxing(value), Array.boxing(data), value.length);
        }
    }

    /**
     * Property tag name.
     */
    public String getPropertyTagName() {
        return MapiPropertyTag.getPropertyName(tag);
    }

    public String getName() {
        return name;
    }

    /**
     * Gets property identifier. Long integer in [8000, FFFE] range for named properties, Integer in [0001, 7FFF] range for standart ones.
     *
     * @return id Property identifier.
     */
    public long getIdentifier() {
        return (tag & 0xFFFF0000L) >> 16;
    }

    /**
     * Gets the property tag. Long integer.
     *
     * @return tag Property tag.
     */
    public long getTag() {
        return tag;
    }

    /**
     * Used internally. Last 2 bytes of the tag. Represents the property data type.
     *
     * @return Property data type.
     */
    public int getDataType() {
        return (int)(tag & 0xFFFF);
    }

    /**
     * Returns binary data associated with the property.
     *
     * @return Binary data.
     */
    public byte[] getData() {
        return data;
    }

    public IList getMVEntries() {
        if (mvEntries == null) {
            mvEntries = new ArrayList();
        }
        return mvEntries;
    }

    /**
     * Determines whether the property is signed (non encrypted).
     *
     * @return Returns true when the property is signed (non encrypted); otherwise, false.
     */
    public boolean isSigned() {
        return this.signedFlag == 6;
    }

    /**
     * Sets the property is signed (non encrypted).
     */
    public void setSigned(boolean value) {
        signedFlag = value ? 6 : 2;
    }

    /**
     * Determines whether the property is named.
     *
     * @return Returns true when the property is named; otherwise, false.
     */
    public boolean isNamed() {
        return (getIdentifier() >= 0x00008000L && getIdentifier() <= 0x0000FFFEL);
    }

    /**
     * Returns long value represented in property.
     *
     * @return Long value represented in property.
     */
    public long getLong() {
        if (data == null || data.length == 0) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        } else if (data.length < 8) {
            return getInt32();
        } else {
            long longVal = data[3] & 0xFF;
            long longVal2 = data[7] & 0xFF;
            for (int j = 1; j <4; j++) {
                longVal = ((longVal) << 8) + (data[3 - j] & 0xFF);
                longVal2 = (longVal2 << 8) + (data[7 - j] & 0xFF);
            }
            return (longVal2<< 32)| longVal;
        }
    }

    /**
     * Returns integer value represented in property.
     *
     * @return Integer value represented in property.
     */
    public int getInt32() {
        if (data == null || data.length == 0) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        } else if (data.length < 4) {
            return getShort();
        } else {
            int intVal = data[3] & 0xFF;
            for (int j = 1; j <4; j++) {
                intVal = (intVal << 8) + (data[3 - j] & 0xFF);
            }
            return intVal;
        }
    }

    /**
     * Returns a 16-bit signed integer value represented in property.
     *
     * @return Short integer value represented in property.
     */
    public short getShort() {
        if (data == null || data.length == 0) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        if (data.length < 2) {
            return (short)(data[0] & 0xFF);
        }
        return (short) (((data[1] & 0xFF) << 8) + (data[0] & 0xFF));
    }

    /**
     * Returns byte value represented in property.
     *
     * @return True if the first byte is non-zero, false otherwise.
     */
    public boolean getBoolean() {
        if (data == null || data.length == 0) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        if (data[0] != 0) {
            return true;
        }
        return false;
    }

    // internal helper
    DateTime getFileTime() {
        long ft = getLong();
        try {
            return DateTime.fromFileTimeUtc(ft);
        } catch (ArgumentOutOfRangeException e) {
            return DateTime.fromOADate(0);
        }
    }

    /**
     * Returns DateTime value represented in property.
     *
     * @return DateTime value represented in property.
     */
    public Date getDateTime() {
        return JavaDateConverter.toJavaDate(getFileTime());
    }

    /**
     * Returns string value represented in property. (regular unicode string)
     *
     * @return String value represented in property.
     */
    public String getString() {
        String value = null;
        if (this.getData() != null && this.getData().length > 0) {
            long data_type = tag & 0xFFFF;
            if (mvEntries != null && mvEntries.size() > 0) {
                return joinMVEntries();
            } else {
                switch ((int)data_type) {
                    case 0x1E:
                    case 4126:
                        value = StringEncoder.getDefault().getString(getData());
                        break;
                    case 0x1F:
                    case 4127:
                        value = StringEncoder.getUnicode().getString(getData());
                        break;
                    default:
                        value = StringEncoder.getUnicode().getString(getData());
                        break;
                }
            }
        }
        return formatString(value);
    }

    public PropertyDescriptor getDescriptor() {
        if (descriptor == null) {
            descriptor = PropertyDescriptor.getInstance(this);
        }
        return descriptor;
    }

    static boolean isFirstElementInstance(Object list, Class type) {
        int nonNullItemCount = 0;
        if (list instanceof Iterable) {
            for (Object item : (Iterable)list) {
                if (item != null) return type.isInstance(item);
                else nonNullItemCount++;
            }
            return nonNullItemCount == 0;
        }
        return false;
    }

    /**
     * Extracts the property value taking in account its type
     *
     * @return an object containing extracted value, result's type depend on property type.
     */
    public Object getValue() {
        int dataType = this.getDataType();
        switch (dataType) {
            case 1: {
                throw new NotImplementedException();
            }
            case 2: {
                return Bits.box(this.getShort());
            }
            case 3: {
                return Bits.box(this.getInt32());
            }
            case 4: {
                return Bits.box(this.getFloat());
            }
            case 5: {
                return Bits.box(this.getDouble());
            }
            case 6: {
                return Bits.box(this.getCurrencyValue());
            }
            case 7: {
                return Bits.box(this.getOleDateTime());
            }
            case 11: {
                return Bits.box(this.getBoolean());
            }
            case 64: {
                return Bits.box(this.getFileTime());
            }
            case 72: {
                return Bits.box(this.getGuid2());
            }
            case 258: {
                return this.getData();
            }
            case 10:
            case 13:
            case 251:
            case 253:
            case 254:
            {
                throw new AsposeNotSupportedException("Value '{0}' does not supported", Bits.box(dataType));
            }
            case 20: {
                return Bits.box(this.getLong());
            }
            case 31:
            case 30: {
                return this.getString();
            }
            case 4098: {
                return this.getMVEntries();
            }
            case 4099: {
                return this.getMVEntries();
            }
            case 4100: {
                return this.getMVEntries();
            }
            case 4101: {
                return this.getMVEntries();
            }
            case 4102: {
                return this.getMVEntries();
            }
            case 4103: {
                if (isFirstElementInstance(this.getMVEntries(), DateTime.class)) return this.getMVEntries();
                else {
                    List results = new List();
                    for (Double value: (Iterable<Double>)this.getMVEntries()) {
                        results.addItem(OleDateConverter.fromOleDate(value));
                    }
                    return results;
                }
            }
            case 4107: {
                return this.getMVEntries();
            }
            case 4160: {
                return this.getMVEntries();
            }
            case 4168: {
                return this.getMVEntries();
            }
            case 4116: {
                return this.getMVEntries();
            }
            case 4126:
            case 4127: {
                return this.getMVEntries();
            }
            case 4354: {
                return this.getMVEntries();
            }
            default: {
                throw new AsposeNotSupportedException("Value '{0}' does not supported", Bits.box(dataType));
            }
        }
    }

    // PT_CURRENCY holds a 64-bit integer scaled by 10000
    DecimalHelper getCurrencyValue() {
        DecimalHelper res = DecimalHelper.divide
                (ConversionHelper.toDecimal(Long.valueOf(BitConverter.toInt64(this.data, 0))),
                        Bits.toDecimal(Integer.valueOf(10000), 9))
                        .copy();
        return res;
    }

    /**
     * Returns currency value represented in property.
     *
     * @return Currency value represented in property.
     */
    public BigDecimal getCurrency() {
        return DecimalHelper.toBigDecimal(getCurrencyValue());
    }

    public String getString(int codepage) {
        String value = null;
        if (this.getData() != null && this.getData().length > 0) {
            StringEncoder encoding = null;
            try {
                encoding = EncodingFactory.encodingForCodePage(codepage);
                if (!encoding.equals(StringEncoder.getUtf8())) {
                    encoding = EncodingFactory.getBestMatchingEncoding(encoding);
                }
            } catch (UnsupportedOperationException | ArgumentException ignored) {
                // an unsupported code page falls back to the default 8-bit decoding below
            }
            if (mvEntries != null && mvEntries.size() > 0) {
                return joinMVEntries();
            } else {
                switch ((int) tag & 0xFFFF) {
                    case 0x1E:
                    case 4126:
                        if(encoding != null){
                            value = encoding.getString(getData());
                        }
                        else {
                            value = StringEncoder.getDefault().getString(getData());
                        }
                        break;
                    case 0x1F:
                    case 4127: {
                        value = StringEncoder.getUnicode().getString(this.getData());
                        break;
                    }
                    default: {
                        value = StringEncoder.getUnicode().getString(this.getData());
                        break;
                    }
                }
            }
        }else {
            return null;
        }
        return formatString(value);
    }

    DateTime getOleDateTime() {
        if (data == null || data.length == 0) {
            throw new InvalidOperationException("The binary data should not be null or empty.");
        }
        return OleDateConverter.fromOleDate(BitConverter.toDouble(data, 0));
    }

    /**
     * Returns floating date value represented in property.
     *
     * @return Floating date value represented in property.
     */
    public Date getFloatingDate() {
        return DateTime.toJava(getOleDateTime());
    }

    PropertyGuid getGuid2() {
        if (data == null || data.length == 0) {
            throw new InvalidOperationException("The binary data should not be null or empty.");
        }
        return new PropertyGuid(data);
    }

    /**
     * Returns GUID value represented in property.
     *
     * @return GUID value represented in property.
     */
    public UUID getGuidValue() {
        return PropertyGuid.toUuid(getGuid2());
    }
    
    /**
     * Returns double precision value represented in property.
     *
     * @return Double precision value represented in property.
     */
    public double getDouble() {
        if (data == null || data.length == 0) {
            throw new InvalidOperationException("The binary data should not be null or empty.");
        }
        return BitConverter.toDouble(data, 0);
    }


    /**
     * Returns float value represented in property.
     *
     * @return Float value represented in property.
     */
    public float getFloat() {
        if (data == null || data.length == 0) {
            throw new InvalidOperationException("The binary data should not be null or empty.");
        }
        return BitConverter.toSingle(data, 0);
    }

    @Override
    public String toString() {
        int dataType = getDataType();
        switch (dataType) {
            case 2: {
                return ShortHelper.shortToString(this.getShort());
            }
            case 3: {
                return GenderFormatter.intToString(this.getInt32());
            }
            case 11: {
                return BooleanParser.booleanToString(this.getBoolean());
            }
            case 64: {
                return getFileTime().toString();
            }
            case 258: {
                return dataToString();
            }
            case 20: {
                return LongHelper.longToString(this.getLong());
            }
            case 31:
            case 30: {
                return this.getString();
            }
            default: {
                return dataToString();
            }
        }
    }

    int getDataSize() {
        if (getData() != null) {
            switch (this.getDataType()) {
                case 2:
                    return 2;
                case 3:
                case 4:
                case 10:
                    return 4;
                case 11:
                    return 1;
                default: {

                    return (getData().length == 0) ? 1 : getData().length;
                }
            }
        } else {
            return 0;
        }

    }

    public MapiProperty(long tag, Iterable<?> value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
       }
       int type = (int) (tag & 0xFFFF);

        ArrayList strings = new ArrayList();
        for (Object s : value) {
            strings.add(s);
        }
        this.mvEntries = strings;

        int count = mvEntries.size();

        this.tag = tag;
        this.signedFlag = 6;
        this.name = StringHelper.EMPTY;

        switch (type) {
            case 4098:
                byte[] bytes = new byte[0];
                for (Object v : mvEntries) {

                    short value2 = 0;
                    if (Bits.isType(v, String.class))
                    {
                        value2 = Short.parseShort(Bits.asType(v, String.class));
                    }
                    else
                        value2 = (Short)v;
                    bytes = ByteArrays.concatArrays(bytes, BitConverter.getBytesInt16(value2));
                }
                this.data = bytes;
                return;
            case 4099:
                byte[] intValue = new byte[0];
                for (Object v : mvEntries) {
                    int value2 = 0;
                    if (Bits.isType(v, String.class))
                    {
                        value2 = Integer.parseInt(Bits.asType(v, String.class));
                    }
                    else
                        value2 = (Integer)v;
                    intValue = ByteArrays.concatArrays(intValue, BitConverter.getBytesInt32(value2));
                }
                data = intValue;
                return;
            case 4116:
                byte[] longValue = new byte[0];
                for (Object v : mvEntries) {
                    long value2 = 0;
                    if (Bits.isType(v, String.class))
                    {
                        value2 = Long.parseLong(Bits.asType(v, String.class));
                    }
                    else
                        value2 = (Long)v;
                    longValue = ByteArrays.concatArrays(longValue, BitConverter.getBytesInt64(value2));
                }
                data = longValue;
                return;
            case 4100:
                byte[] singleValue = new byte[0];
                for (Object v : mvEntries) {
                    float value2 = 0;
                    if (Bits.isType(v, String.class))
                    {
                        value2 = Float.parseFloat(Bits.asType(v, String.class));
                    }
                    else
                        value2 = (Float)v;
                    singleValue = ByteArrays.concatArrays(singleValue, BitConverter.getBytesSingle(value2));
                }
                data = singleValue;
                return;
            case 4101:
            case 4103:
                byte[] doubleValue = new byte[0];
                for (Object v : mvEntries) {
                    double value2 = 0;
                    if (Bits.isType(v, String.class))
                    {
                        value2 = DoubleParser.parse(Bits.asType(v, String.class));
                    }
                    else
                        value2 = (Double)v;

                    doubleValue = ByteArrays.concatArrays(doubleValue, BitConverter.getBytesDouble(value2));
                }
                data = doubleValue;
                return;
            case 4102: {
                // each entry is stored as the low 64 bits of its decimal representation
                byte[] currencyValue = new byte[0];
                for (Object v : mvEntries) {
                    DecimalHelper decimalValue = null;
                    if (v instanceof DecimalHelper)
                        decimalValue = (DecimalHelper) v;
                    if (v instanceof Double)
                        decimalValue = Bits.toDecimal((Double) v, 14);
                    if (Bits.isType(v, String.class))
                        decimalValue = DecimalHelper.parse(Bits.asType(v, String.class));
                    int[] bits = DecimalHelper.getBits(decimalValue.copy());
                    byte[] entryBytes = new byte[8];
                    ArrayCopyUtil.copy(Array.boxing(BitConverter.getBytesInt32(bits[0])), 0,
                            Array.boxing(entryBytes), 0, 4);
                    ArrayCopyUtil.copy(Array.boxing(BitConverter.getBytesInt32(bits[1])), 0,
                            Array.boxing(entryBytes), 4, 4);
                    currencyValue = ByteArrays.concatArrays(currencyValue, entryBytes);
                }
                data = currencyValue;
                return;
            }
            case 4107:
                byte[] longIntValue = new byte[0];
                for (Object v : mvEntries) {
                    long value2 = 0;
                    if (Bits.isType(v, Boolean.class))
                    {
                        value2 = ConversionHelper.fromBoolean(Bits.unbox(v,boolean.class));
                    }
                    else
                        value2 = Bits.unbox(v,short.class);
                    longIntValue = ByteArrays.concatArrays(longIntValue, BitConverter.getBytesInt64(value2));
                }
                this.data = longIntValue;
                return;
            case 4354:
            case 4126:
            case 4127:
                byte[] stringValues = new byte[8];
                Array.boxing(stringValues).initialize();
                Array.copy(Array.boxing(BitConverter.getBytesInt32(count * 4)), 0, Array.boxing(stringValues), 0, 4);
                this.data = stringValues;
                return;
            case 4160: {

                byte[] longTimeValue = new byte[0];
                for (Object v : mvEntries) {
                    long fileTime = 0L;
                    if (Bits.isType(v, DateTime.class))
                    {
                        fileTime = ((DateTime)v).toFileTime();
                    }
                    else if (Bits.isType(v, Date.class))
                    {
                        fileTime = DateTime.fromJava(((Date) v)).toFileTime();
                    }
                    else
                        fileTime = Bits.unbox(v,long.class);
                    longTimeValue = ByteArrays.concatArrays(longTimeValue, BitConverter.getBytesInt64(fileTime));
                }
                data = longTimeValue;
                return;
            }
            case 4168: {
                byte[] guidValue = new byte[0];
                for (Object v : mvEntries) {
                    PropertyGuid gValue;
                    if (Bits.isType(v, UUID.class))
                        gValue = PropertyGuid.fromUuid((UUID)v);
                    else if (Bits.isType(v, String.class))
                        gValue = new PropertyGuid(Bits.asType(v, String.class));
                    else
                        gValue = (PropertyGuid)v;

                    guidValue = ByteArrays.concatArrays(guidValue, gValue.toByteArray());
                }
                data = guidValue;
                return;
            }
            default:
                throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
    }

    public static MapiProperty createMapiPropertyFromLong(long tag, long value) {
        MapiProperty p = new MapiProperty(tag);
        p.setLongValue(value);
        return p;
    }

    public static MapiProperty createMapiPropertyFromLong(long tag, long low, long hi) {
        MapiProperty p = new MapiProperty(tag);
        p.setLongPair(low, hi);
        return p;
    }

    public static MapiProperty createMapiPropertyFromBytes(long tag, byte[] data) {
        MapiProperty property = new MapiProperty(tag);
        property.data = data;
        return property;
    }

    static MapiProperty createMapiPropertyFromString(long tag, String value, StringEncoder encoding) {
        Arguments.requireNotNull(encoding, StringDecoder.decode(new byte[]{}));
        MapiProperty p = new MapiProperty(tag);
        p.data = encoding.getBytes(value);
        return p;
    }

    static MapiProperty fromString(long tag, String value, StringEncoder encoding) {
        return createMapiPropertyFromString(tag, value, encoding);
    }

    /** The FILETIME bytes of the date, as a PT_SYSTIME value holds them. */
    static byte[] fromTime(DateTime value) {
        return createFromDateTime(0x00000040L, value).getData();
    }

    static MapiProperty createFromDateTime(long tag, DateTime value) {
        MapiProperty p = new MapiProperty(tag);
        p.setDateTime(value.Clone());
        return p;
    }

    public static MapiProperty createMapiPropertyFromDateTime(long tag, Date value) {
        DateTime dt = DateTime.fromJava(value);
        return createFromDateTime(tag, dt);
    }

    void assignData(byte[] value) {
        if (value != null) {
            data = new byte[value.length];
            Array.copy(Array.boxing(value), Array.boxing(data), value.length);
        }
    }

    void setLongValue(long value) {
        byte[] b = new byte[8];
        b[0] = (byte) (value & 0xFF);
        b[1] = (byte) ((value & 0xFF00) >> 8);
        b[2] = (byte) ((value & 0xFF0000) >> 16);
        b[3] = (byte) ((value & 0xFF000000) >> 24);
        b[4] = (byte) ((value & 0xFF00000000L) >> 32);
        b[5] = (byte) ((value & 0xFF0000000000L) >> 40);
        b[6] = (byte) ((value & 0xFF000000000000L) >> 48);
        b[7] = (byte) ((value & 0xFF00000000000000L) >> 56);
        data = b;
    }

    /** Gives the property another id, keeping its type. */
    void updatePropertyId(long tag) {
        setTag((tag & 0xFFFF0000L) | (getTag() & 0xFFFFL));
    }

    void setTag(long value) {
        tag = value;
    }


    void setLongPair(long low, long hi) {
        byte[] b = new byte[8];
        b[0] = (byte) (low & 0x00FF);
        b[1] = (byte) ((low & 0xFF00) >> 8);
        b[2] = (byte) ((low & 0xFF0000) >> 16);
        b[3] = (byte) ((low & 0xFF000000) >> 24);
        b[4] = (byte) ((hi & 0xFF000000) >> 24);
        b[5] = (byte) ((hi & 0xFF0000) >> 16);
        b[6] = (byte) ((hi & 0xFF00) >> 8);
        b[7] = (byte) (hi & 0xFF);
        data = b;
    }

    void setDateTime(DateTime value) {
        value = DateTime.specifyKind(value, 1L);
        // ticks of 1601-01-01, the file time origin
        long dormant = 504911232000000000L;
        long fileTime = (value.getTicks() == dormant && value.getKind() == 0L) ? 0 : value.toFileTime();

        byte[] b = new byte[8];
        //little endian conversion
        b[0] = (byte) ((long) fileTime & 0xFF);
        b[1] = (byte) (((long) fileTime & 0xFF00) >> 8);
        b[2] = (byte) (((long) fileTime & 0xFF0000) >> 16);
        b[3] = (byte) (((long) fileTime & 0xFF000000) >> 24);
        b[4] = (byte) (((long) fileTime & 0xFF00000000L) >> 32);
        b[5] = (byte) (((long) fileTime & 0xFF0000000000L) >> 40);
        b[6] = (byte) (((long) fileTime & 0xFF000000000000L) >> 48);
        b[7] = (byte) (((long) fileTime & 0xFF00000000000000L) >> 56);

        data = b;
    }

    void setData(byte[] value) {
        data = value;
    }

    void setRawData(byte[] value) {
        data = value;
    }

    void setBytes(byte[] value) {
        data = value;
    }

    void setDataValue(byte[] value) {
        data = value;
    }

    void setLong(long value) {
        setLongValue(value);
    }

    void setInt32Value(int value) {
        data = BitConverter.getBytesInt64(value & 0xFFFFFFFFL);
    }

    void setInt64Value(long value) {
        data = BitConverter.getBytesInt64(value);
    }

    /** Sets the value to two 32-bit halves (low first), as an object reference: node id and size. */
    void updateValue(long low, long high) {
        byte[] b = new byte[8];
        System.arraycopy(BitConverter.getBytesUInt32(low & 0xFFFFFFFFL), 0, b, 0, 4);
        System.arraycopy(BitConverter.getBytesUInt32(high & 0xFFFFFFFFL), 0, b, 4, 4);
        data = b;
    }

    DateTime getSystemDateTime() {
        return getFileTime();
    }

    /** The size of the value in a table row: 1, 2, 4 or 8 bytes; variable-size values take a 4-byte reference. */
    int getValueSize() {
        switch ((int) (tag & 0xFFFF)) {
            case 0x000B:
                return 1;
            case 0x0002:
                return 2;
            case 0x0003:
            case 0x0004:
            case 0x000A:
                return 4;
            case 0x0005:
            case 0x0006:
            case 0x0007:
            case 0x0014:
            case 0x0040:
                return 8;
            default:
                return 4;
        }
    }

    void setName(String value) {
        name = value;
    }

    static String formatString(String value) {
        if (StringHelper.isNullOrEmpty(value)) return value;

        TextBuilder b = new TextBuilder(value, value.length());
        b.replace("\u0000", StringHelper.EMPTY); // strips the terminating NULs of string values
        return b.toString();
    }

    private String joinMVEntries() {
        TextBuilder sb = new TextBuilder();
        for (Object entry : getMVEntries()) {
            sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{entry});
        }

        return sb.getLength() > 0 ? sb.substring(0, sb.getLength() - 1) : StringHelper.EMPTY ;
    }

    private String dataToString() {
        if (getData() == null) return "";
            TextBuilder sb = new TextBuilder();
            for (int i = 0; i < getData().length; i++) {
                sb.append(ByteHelper.format(data[i], ""));
            }
            return sb.toString();

    }

    boolean hasVariableSize() {
        return isVariableSize(getDataType());
    }

    static boolean isVariableSize(long dataType) {
        switch ((int)dataType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 10:
            case 11:
            case 20:
            case 64:
            case 253:
            case 254: {
                return false;
            }
            default: {
                return true;
            }
        }
    }

    MapiProperty copy() {
        MapiProperty property = new MapiProperty(getName(), getTag(), signedFlag, getData());
        if(mvEntries!=null)
            property.mvEntries = new ArrayList(this.mvEntries);
        return property;
    }

    static byte[] dateTimeToBytes(DateTime value) {
        MapiProperty property = new MapiProperty(0);
        value = value.Clone();
        property.setDateTime(value);
        return property.getData();
    }

    void addAllEntries(IList mvValues) {
        if (mvValues == null)
            return;
        for (Object entry : mvValues)
            getMVEntries().addItem(entry);
    }

    void addAllEntries(IGenericList<? extends Object> mvValues) {
        if (mvValues == null)
            return;
        for (Object entry : mvValues)
            getMVEntries().addItem(entry);
    }
}
