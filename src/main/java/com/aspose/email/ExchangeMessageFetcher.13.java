package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.DecimalHelper;
import com.aspose.email.internal.lang.LongHelper;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.operators.Bits;
import com.aspose.email.internal.text.StringCompareUtil;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

import java.io.ByteArrayOutputStream;

abstract class ExchangeMessageFetcher extends EWSClient
{
    abstract static class PropertyHandler
    {
        abstract int resolve(String streamName);
    }

    static final Dictionary<PropertyDescriptor, PropertyHandler> resolvers =
            new Dictionary<PropertyDescriptor, PropertyHandler>();

    protected ServerVersionInfo serverVersion;

    // ---- extended properties --------------------------------------------
    static ExtendedPropertyType buildExtendedProperty(PropertyDescriptor descriptor, Object value,
                                                      String timeZone)
    {
        PathToExtendedFieldType path = toExtendedFieldPath(descriptor);
        ExtendedPropertyType extendedProperty = new ExtendedPropertyType();
        List<String> items = new List<String>();
        extendedProperty.setExtendedFieldURI(path);

        int type = 999999;
        NonEmptyArrayOfPropertyValuesType xx = new NonEmptyArrayOfPropertyValuesType();
        if (value == null)
        {
            return extendedProperty;
        }
        switch (descriptor.getDataType())
        {
            case 0:
            case 1:
            case 10:
            case 13:
            case 251:
            case 253:
            case 254:
                extendedProperty.setItem(value.toString());
                break;
            case 2:
            case 3:
            case 20:
                extendedProperty.setItem(value == null ? null : value.toString());
                break;
            case 4:
            case 5:
            {
                double doubleValue = ConversionHelper.toDouble(value);
                extendedProperty.setItem(StringHelper.replace(
                        StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{Bits.box(doubleValue)}), ',', '.'));
                break;
            }
            case 6:
                extendedProperty.setItem(LongHelper.longToString(
                        Bits.castToInt64(
                                DecimalHelper.multiply(
                                        ConversionHelper.toDecimal(value).copy(),
                                        Bits.castToDecimal(Integer.valueOf(10000), 9)),
                                15)));
                break;
            case 7:
            {
                double doubleValue;
                if (Bits.isInstanceOf(value, String.class) || Bits.isInstanceOf(value, Float.class)
                        || Bits.isInstanceOf(value, Double.class)
                        || Bits.isInstanceOf(value, DecimalHelper.class))
                {
                    doubleValue = ConversionHelper.toDouble(value);
                }
                else if (Bits.isInstanceOf(value, DateTime.class))
                {
                    doubleValue = OleDateConverter.toOleDate(Bits.unbox(value,
                            DateTime.class).Clone());
                }
                else
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'",
                            ObjectHelper.getType(value));

                extendedProperty.setItem(StringHelper.replace(
                        StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{Bits.box(doubleValue)}), ',', '.'));
                break;
            }
            case 11:
                extendedProperty.setItem(ConversionHelper.toBoolean(value) ? "1" : "0");
                break;
            case 30:
            case 31:
                extendedProperty.setItem(value == null ? null : encodeText(value.toString()));
                break;
            case 64:
            {
                DateTime dateTimeValue = new DateTime();
                if (Bits.isInstanceOf(value, String.class))
                    DateTime.parse(Bits.asType(value, String.class)).CloneTo(dateTimeValue);
                else if (Bits.isInstanceOf(value, DateTime.class))
                    Bits.unbox(value, DateTime.class).CloneTo(dateTimeValue);
                else
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'",
                            ObjectHelper.getType(value));
                extendedProperty.setItem(convertToUniversalTime(dateTimeValue.Clone(), timeZone)
                        .toString(StringDecoder.decode(new byte[]{})));
                break;
            }
            case 72:
            {
                PropertyGuid guidValue = new PropertyGuid();
                String aValue = Bits.asType(value, String.class);
                if (aValue != null)
                {
                    guidValue = new PropertyGuid(aValue);
                }
                else if (Bits.isInstanceOf(value, PropertyGuid.class))
                {
                    Bits.unbox(value, PropertyGuid.class).copyTo(guidValue);
                }
                else
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'",
                            ObjectHelper.getType(value));
                extendedProperty.setItem(guidValue.toString());
                break;
            }
            case 258:
                if (Bits.isInstanceOf(value, String.class))
                {
                    extendedProperty.setItem((String)value);
                }
                else if (Bits.isInstanceOf(value, byte[].class))
                {
                    extendedProperty.setItem(ConversionHelper.toBase64String(
                            (byte[])Bits.cast(value, byte[].class)));
                }
                else if (firstElementIsInstance(value, Byte.class))
                {
                    ByteArrayOutputStream ms = new ByteArrayOutputStream();
                    for (Byte b : (Iterable<Byte>)value)
                    {
                        ms.write(b);
                    }

                    extendedProperty.setItem(ConversionHelper.toBase64String(ms.toByteArray()));
                }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported",
                            ObjectHelper.getType(value));

                break;
            case 4098:
            case 4099:
            case 4116:
                if (Bits.isInstanceOf(value, long[].class))
                    for (long num : (long[])value)
                    {
                        items.addItem(num + "");
                    }
                else if (Bits.isInstanceOf(value, int[].class))
                    for (int num : (int[])value)
                    {
                        items.addItem(num + "");
                    }
                else if (Bits.isInstanceOf(value, short[].class))
                    for (short num : (short[])value)
                    {
                        items.addItem(num + "");
                    }
                else if (firstElementIsInstance(value, Long.class)
                        || firstElementIsInstance(value, Integer.class)
                        || firstElementIsInstance(value, Short.class))
                    for (Object o : Bits.asType(value, Iterable.class))
                        items.addItem(o.toString());
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported",
                            ObjectHelper.getType(value));
                return wrapItems(items, extendedProperty);
            case 4100:
                if (firstElementIsInstance(value, Float.class))
                    for (float num : (Iterable<Float>)value)
                    {
                        items.addItem(StringHelper.replace(
                                StringHelper.format(StringDecoder.decode(new byte[]{}),
                                        new Object[]{Bits.box(num)}), ',', '.'));
                    }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported",
                            ObjectHelper.getType(value));
                return wrapItems(items, extendedProperty);
            case 4101:
                if (firstElementIsInstance(value, Double.class))
                    for (double num : (Iterable<Double>)value)
                    {
                        items.addItem(StringHelper.replace(
                                StringHelper.format(StringDecoder.decode(new byte[]{}),
                                        new Object[]{Bits.box(num)}), ',', '.'));
                    }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported",
                            ObjectHelper.getType(value));
                return wrapItems(items, extendedProperty);
            case 4102:
                if (firstElementIsInstance(value, DecimalHelper.class))
                    for (DecimalHelper obj : (Iterable<DecimalHelper>)value)
                    {
                        items.addItem(LongHelper.longToString(
                                Bits.castToInt64(
                                        DecimalHelper.multiply(obj,
                                                Bits.castToDecimal(Integer.valueOf(10000), 9)),
                                        15)));
                    }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported",
                            ObjectHelper.getType(value));
                return wrapItems(items, extendedProperty);
            case 4103:
                if (firstElementIsInstance(value, DateTime.class))
                    for (DateTime dt : (Iterable<DateTime>)value)
                    {
                        double dValue = OleDateConverter.toOleDate(dt.Clone());
                        items.addItem(StringHelper.replace(
                                StringHelper.format(StringDecoder.decode(new byte[]{}),
                                        new Object[]{Bits.box(dValue)}), ',', '.'));
                    }
                else if (firstElementIsInstance(value, Double.class))
                    for (double num : (Iterable<Double>)value)
                    {
                        items.addItem(StringHelper.replace(
                                StringHelper.format(StringDecoder.decode(new byte[]{}),
                                        new Object[]{Bits.box(num)}), ',', '.'));
                    }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported",
                            ObjectHelper.getType(value));
                return wrapItems(items, extendedProperty);
            case 4107:
                if (firstElementIsInstance(value, Boolean.class))
                    for (boolean num : (Iterable<Boolean>)value)
                    {
                        items.addItem(num ? "1" : "0");
                    }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported",
                            ObjectHelper.getType(value));
                return wrapItems(items, extendedProperty);
            case 4126:
            case 4127:
                if (firstElementIsInstance(value, String.class))
                    for (String s : (Iterable<String>)value)
                        items.add(encodeText(s));
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported",
                            ObjectHelper.getType(value));
                return wrapItems(items, extendedProperty);
            case 4160:
                if (firstElementIsInstance(value, DateTime.class))
                    for (DateTime obj : (Iterable<DateTime>)value)
                    {
                        items.addItem(convertToUniversalTime(obj.Clone(), timeZone)
                                .toString(StringDecoder.decode(new byte[]{})));
                    }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported",
                            ObjectHelper.getType(value));
                return wrapItems(items, extendedProperty);
            case 4168:
                if (firstElementIsInstance(value, PropertyGuid.class))
                {
                    for (PropertyGuid obj : (Iterable<PropertyGuid>)value)
                    {
                        items.addItem(obj.toString());
                    }
                }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported",
                            ObjectHelper.getType(value));
                return wrapItems(items, extendedProperty);
            case 4354:
                if (firstElementIsInstance(value, byte[].class))
                    for (byte[] obj : (Iterable<byte[]>)value)
                    {
                        ByteArrayOutputStream ms = new ByteArrayOutputStream();
                        for (byte b : obj)
                        {
                            ms.write(b);
                        }

                        items.addItem(ConversionHelper.toBase64String(ms.toByteArray()));
                    }
                else if (Bits.isInstanceOf(value, byte[].class))
                {
                    items.addItem(ConversionHelper.toBase64String(
                            Bits.asType(value, byte[].class)));
                }
                else if (Bits.isInstanceOf(value, String.class))
                {
                    items.addItem(Bits.asType(value, String.class));
                }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported",
                            ObjectHelper.getType(value));
                return wrapItems(items, extendedProperty);
            case 999999:
                return wrapItems(items, extendedProperty);
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        Bits.box(descriptor.getDataType()));
        }
        return extendedProperty;
    }

    private static String encodeText(String s)
    {
        return new StringCompareUtil(StringDecoder.decode(new byte[]{})).replace(s, "");
    }

    private static ExtendedPropertyType wrapItems(List<String> items,
                                                  ExtendedPropertyType extendedProperty)
    {
        NonEmptyArrayOfPropertyValuesType xx = new NonEmptyArrayOfPropertyValuesType();
        xx.setItems(items.toArray(new String[0]));
        extendedProperty.setItem(xx);
        return extendedProperty;
    }


    // ---- mapi type mapping ----------------------------------------------
    static MapiPropertyTypeType toMapiPropertyType(int dataType)
    {
        switch (dataType)
        {
            case 2:
                return MapiPropertyTypeType.SHORT;
            case 3:
                return MapiPropertyTypeType.INTEGER;
            case 4:
                return MapiPropertyTypeType.FLOAT;
            case 5:
                return MapiPropertyTypeType.DOUBLE;
            case 7:
                return MapiPropertyTypeType.APPLICATION_TIME;
            case 11:
                return MapiPropertyTypeType.BOOLEAN;
            case 20:
                return MapiPropertyTypeType.LONG;
            case 31:
            case 30:
                return MapiPropertyTypeType.STRING;
            case 64:
                return MapiPropertyTypeType.SYSTEM_TIME;
            case 72:
                return MapiPropertyTypeType.CLSID;
            case 258:
                return MapiPropertyTypeType.BINARY;
            case 4098:
                return MapiPropertyTypeType.SHORT_ARRAY;
            case 4099:
                return MapiPropertyTypeType.INTEGER_ARRAY;
            case 4100:
                return MapiPropertyTypeType.FLOAT_ARRAY;
            case 4101:
                return MapiPropertyTypeType.DOUBLE_ARRAY;
            case 4102:
                return MapiPropertyTypeType.CURRENCY_ARRAY;
            case 4103:
                return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;
            case 4116:
                return MapiPropertyTypeType.LONG_ARRAY;
            case 4126:
            case 4127:
                return MapiPropertyTypeType.STRING_ARRAY;
            case 4160:
                return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
            case 4168:
                return MapiPropertyTypeType.CLSID_ARRAY;
            case 4354:
                return MapiPropertyTypeType.BINARY_ARRAY;
            case 13:
                return MapiPropertyTypeType.OBJECT;
            case 6:
                return MapiPropertyTypeType.CURRENCY;
            case 1:
                return MapiPropertyTypeType.NULL;
            case 10:
                return MapiPropertyTypeType.ERROR;
            case 0:
            case 251:
            case 253:
            case 254:
            case 4107:
                throw new AsposeArgumentException("Value '{0}' do not supported.",
                        Bits.box(dataType));
        }
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                Bits.box(dataType));
    }

    static int toDataTypeCode(MapiPropertyTypeType mapiPropertyType)
    {
        switch (mapiPropertyType)
        {
            case NULL:
                return 1;
            case SHORT:
                return 2;
            case INTEGER:
                return 3;
            case FLOAT:
                return 4;
            case DOUBLE:
                return 5;
            case APPLICATION_TIME:
                return 7;
            case BOOLEAN:
                return 11;
            case LONG:
                return 20;
            case STRING:
                return 31;
            case SYSTEM_TIME:
                return 64;
            case CLSID:
                return 72;
            case ERROR:
                return 10;
            case BINARY:
                return 258;
            case SHORT_ARRAY:
                return 4098;
            case INTEGER_ARRAY:
                return 4099;
            case FLOAT_ARRAY:
                return 4100;
            case DOUBLE_ARRAY:
                return 4101;
            case CURRENCY_ARRAY:
                return 4102;
            case APPLICATION_TIME_ARRAY:
                return 4103;
            case LONG_ARRAY:
                return 4116;
            case STRING_ARRAY:
                return 4127;
            case SYSTEM_TIME_ARRAY:
                return 4160;
            case CLSID_ARRAY:
                return 4168;
            case BINARY_ARRAY:
                return 4354;
            case OBJECT:
                return 13;
            case CURRENCY:
                return 6;
        }
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                Bits.box(mapiPropertyType));
    }

    // ---- path building helper ---------------------------------------------------
    static BasePathToElementType[] buildPaths(Iterable<PropertyDescriptor> descriptors)
    {
        return buildPaths(descriptors, null, null);
    }

    static BasePathToElementType[] buildPaths(Iterable<BasePathToElementType> paths,
                                              Iterable<BasePathToElementType> extraPaths,
                                              int extraPaths2)
    {
        return buildPaths(null, paths, extraPaths);
    }

    static BasePathToElementType[] mergePaths(Iterable<PropertyDescriptor> descriptors,
                                              Iterable<BasePathToElementType> paths)
    {
        return buildPaths(descriptors, paths, null);
    }

    static BasePathToElementType[] buildPaths(Iterable<PropertyDescriptor> descriptors,
                                              Iterable<BasePathToElementType> paths,
                                              Iterable<BasePathToElementType> extraPaths)
    {
        List<PropertyDescriptor> pathDescriptors = new List<PropertyDescriptor>();
        List<BasePathToElementType> result = new List<BasePathToElementType>();
        if (paths != null)
            for (BasePathToElementType path : paths)
            {
                PathToExtendedFieldType extendedPath =
                        Bits.asType(path, PathToExtendedFieldType.class);
                if (extendedPath != null)
                {
                    PropertyDescriptor descriptor = parsePropertyDescriptor(extendedPath);
                    if (pathDescriptors.indexOf(descriptor) == -1)
                    {
                        result.addItem(extendedPath);
                        pathDescriptors.addItem(descriptor);
                    }
                }
                else
                {
                    result.addItem(path);
                }
            }

        if (extraPaths != null)
            for (BasePathToElementType path : extraPaths)
            {
                PathToExtendedFieldType extendedPath =
                        Bits.asType(path, PathToExtendedFieldType.class);
                if (extendedPath != null)
                {
                    PropertyDescriptor descriptor = parsePropertyDescriptor(extendedPath);
                    if (pathDescriptors.indexOf(descriptor) == -1)
                    {
                        result.addItem(extendedPath);
                        pathDescriptors.addItem(descriptor);
                    }
                }
                else
                {
                    result.addItem(path);
                }
            }

        if (descriptors != null)
            for (PropertyDescriptor path : descriptors)
            {
                if (pathDescriptors.indexOf(path) == -1)
                {
                    result.addItem(toExtendedFieldPath(path));
                    pathDescriptors.addItem(path);
                }
            }

        return result.size() > 0 ? result.toArray(new BasePathToElementType[0]) : null;
    }

    // Checks the tag id against fixed id ranges; ids outside every range give false.
    static boolean isUserDefinedProperty(PidTagPropertyDescriptor tag)
    {
        if (tag.getId() >= 0x0001 && tag.getId() <= 0x0BFF)
        {
            return false;
        }

        if (tag.getId() >= 0x0C00 && tag.getId() <= 0x0DFF)
        {
            return false;
        }

        if (tag.getId() >= 0x0E00 && tag.getId() <= 0x0FFF)
        {
            return true;
        }

        if (tag.getId() >= 0x1000 && tag.getId() <= 0x2FFF)
        {
            return false;
        }

        if (tag.getId() >= 0x3000 && tag.getId() <= 0x33FF)
        {
            return false;
        }

        if (tag.getId() >= 0x3400 && tag.getId() <= 0x35FF)
        {
            return true;
        }

        if (tag.getId() >= 0x3600 && tag.getId() <= 0x36FF)
        {
            return false;
        }

        if (tag.getId() >= 0x3700 && tag.getId() <= 0x38FF)
        {
            return false;
        }

        if (tag.getId() >= 0x3900 && tag.getId() <= 0x39FF)
        {
            return false;
        }

        if (tag.getId() >= 0x3A00 && tag.getId() <= 0x3BFF)
        {
            return false;
        }

        if (tag.getId() >= 0x3C00 && tag.getId() <= 0x3CFF)
        {
            return false;
        }

        if (tag.getId() >= 0x3D00 && tag.getId() <= 0x3DFF)
        {
            return false;
        }

        if (tag.getId() >= 0x3E00 && tag.getId() <= 0x3EFF)
        {
            return false;
        }

        if (tag.getId() >= 0x4000 && tag.getId() <= 0x57FF)
        {
            return false;
        }

        if (tag.getId() >= 0x5800 && tag.getId() <= 0x5FFF)
        {
            return false;
        }

        if (tag.getId() >= 0x6000 && tag.getId() <= 0x65FF)
        {
            return true;
        }

        if (tag.getId() >= 0x6600 && tag.getId() <= 0x67FF)
        {
            return true;
        }

        if (tag.getId() >= 0x6800 && tag.getId() <= 0x7BFF)
        {
            return false;
        }

        if (tag.getId() >= 0x7C00 && tag.getId() <= 0x7FFF)
        {
            return true;
        }

        if (tag.getId() >= 0x8000 && tag.getId() <= 0xFFFF)
        {
            return true;
        }

        return false;
    }
}
