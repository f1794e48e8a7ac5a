/*
 * Maps a property type code to the serializer that writes it. Each kind gets one instance held in
 * a static field, so the same object serves every caller and every property of that kind. Scalar
 * codes share a single base serializer, and string, binary and GUID codes get their own
 * subclasses. Multi-valued codes go either to a generic list serializer or to one that writes a
 * separate stream per value.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class MapiPropertySerializerFactory
{
	private static final MapiPropertySerializer scalarSerializer = new MapiPropertySerializer();
	private static final MapiPropertySerializer multiShortSerializer = new MultiValuePropertySerializer<Short>();
	private static final MapiPropertySerializer multiIntSerializer = new MultiValuePropertySerializer<Integer>();
	private static final MapiPropertySerializer multiLongSerializer = new MultiValuePropertySerializer<Long>();
	private static final MapiPropertySerializer multiSingleSerializer = new MultiValuePropertySerializer<Float>();
	private static final MapiPropertySerializer multiDoubleSerializer = new MultiValuePropertySerializer<Double>();
	private static final MapiPropertySerializer multiInt64Serializer = new MultiValuePropertySerializer<Long>();
	private static final MapiPropertySerializer multiGuidSerializer = new MultiValuePropertySerializer<PropertyGuid>();
	private static final UnicodeStringPropertySerializer unicodeStringSerializer = new UnicodeStringPropertySerializer();
	private static final StringPropertySerializer stringSerializer = new StringPropertySerializer();
	private static final BinaryPropertySerializer binarySerializer = new BinaryPropertySerializer();
	private static final GuidPropertySerializer guidSerializer = new GuidPropertySerializer();
	private static final MultiUnicodeStringPropertySerializer multiUnicodeStringSerializer = new MultiUnicodeStringPropertySerializer();
	private static final MultiStringPropertySerializer multiStringSerializer = new MultiStringPropertySerializer();
	private static final MultiBinaryPropertySerializer multiBinarySerializer = new MultiBinaryPropertySerializer();

	static
	{
		new MultiValuePropertySerializer<>();
	}

	/**
	 * Each listed code returns a serializer; for example 4354 yields multiBinarySerializer, and
	 * any code missing from the switch throws ArgumentOutOfRangeException.
	 */
	public static MapiPropertySerializer getSerializer(int propertyType)
	{
		switch (propertyType)
		{
			//Scalar types
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 10:
			case 11:
			case 13:
			case 20:
			case 64:
				return scalarSerializer;

			//String types
			case 30:
				return stringSerializer;
			case 31:
				return unicodeStringSerializer;
			// The multi-valued string codes skip the generic list serializer because each string
			// is also written to its own value stream.
			case 4126:
				return multiStringSerializer;
			case 4127:
				return multiUnicodeStringSerializer;

			//Multi-Values types
			case 4098:
				return multiShortSerializer;
			case 4099:
				return multiIntSerializer;
			case 4100:
				return multiSingleSerializer;
			case 4101:
				return multiDoubleSerializer;
			// Codes 4102 and 4116 share one instance, and 4103 and 4160 share another; both are
			// MultiValuePropertySerializer<Long>, whose type parameter does not change what its
			// code writes.
			case 4102:
			case 4116:
				return multiLongSerializer;
			case 4103:
			case 4160:
				return multiInt64Serializer;
			case 4168:
				return multiGuidSerializer;
			case 4354:
				return multiBinarySerializer;

			//Binary
			case 258:
				return binarySerializer;

			//GUID
			case 72:
				return guidSerializer;
			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}
	}


}
