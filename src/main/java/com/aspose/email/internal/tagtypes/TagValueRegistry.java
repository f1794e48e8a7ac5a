/*
 * Maps TIFF field type codes to factories, so a reader can create the right empty value object for
 * a directory entry. A static initializer fills one shared dictionary once, when the class loads.
 * createValue then looks up the type code and asks that factory for a value bound to the tag id.
 * Unknown type codes yield null rather than an exception.
 */
package com.aspose.email.internal.tagtypes;

import com.aspose.email.internal.tagfactories.AsciiValueFactory;
import com.aspose.email.internal.tagfactories.ByteValueFactory;
import com.aspose.email.internal.tagfactories.DoubleValueFactory;
import com.aspose.email.internal.tagfactories.FloatValueFactory;
import com.aspose.email.internal.tagfactories.LongValueFactory;
import com.aspose.email.internal.tagfactories.RationalValueFactory;
import com.aspose.email.internal.tagfactories.ShortValueFactory;
import com.aspose.email.internal.tagfactories.SignedByteValueFactory;
import com.aspose.email.internal.tagfactories.SignedLongValueFactory;
import com.aspose.email.internal.tagfactories.SignedRationalValueFactory;
import com.aspose.email.internal.tagfactories.SignedShortValueFactory;
import com.aspose.email.internal.tagfactories.UndefinedValueFactory;
import com.aspose.email.internal.tiff.TiffDataType;
import com.aspose.email.system.collections.generic.Dictionary;

public class TagValueRegistry
{
	private final static Dictionary<Integer, TagValueFactory> factories = new Dictionary<Integer, TagValueFactory>();

	/**
	 * Keys follow the TIFF field type numbering, for example 2 for ASCII and 12 for double. Each
	 * code from 1 to 12 is registered exactly once, so the order of these calls does not matter.
	 */
	static
	{
		factories.set_Item(2, new AsciiValueFactory());
		factories.set_Item(1, new ByteValueFactory());
		factories.set_Item(12, new DoubleValueFactory());
		factories.set_Item(11, new FloatValueFactory());
		factories.set_Item(4, new LongValueFactory());
		factories.set_Item(5, new RationalValueFactory());
		factories.set_Item(6, new SignedByteValueFactory());
		factories.set_Item(3, new ShortValueFactory());
		factories.set_Item(9, new SignedLongValueFactory());
		factories.set_Item(10, new SignedRationalValueFactory());
		factories.set_Item(8, new SignedShortValueFactory());
		factories.set_Item(7, new UndefinedValueFactory());
	}

	/**
	 * Returns a new value for tagId from the factory registered under type; for example, type 5
	 * gives a RationalValue. Callers must handle null for any code outside 1 to 12.
	 */
	public static TiffDataType createValue(int type, int tagId)
	{
		if (factories.containsKey(type))
		{
			return factories.get_Item(type).createValue(tagId);
		}

		return null;
	}
}
