/*
 * Picks the OleContentReader for an embedded object. Its type name is matched case-insensitively
 * by prefix against known names, grouped by first letter, and a hit returns that reader. Without a
 * hit, the storage's class id decides next, then whether a named entry is among the selected
 * items, and last a plain OleStreamReader is returned.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ClassId;
import com.aspose.email.internal.lang.StringHelper;

class ReaderSelector
{
	private ReaderSelector()
	{
	}

	/**
	 * Created on the first getInstance call and kept from then on.
	 */
	private static ReaderSelector instance;

	public static ReaderSelector getInstance()
	{
		if (instance == null)
		{
			instance = new ReaderSelector();
		}

		return instance;
	}

	public static final String aObjectName = StringDecoder.decode(new byte[] { });
	public static final String mObjectName = StringDecoder.decode(new byte[] { });
	public static final String mObjectAltName = StringDecoder.decode(new byte[] { });
	public static final String wordObjectName = StringDecoder.decode(new byte[] { });
	public static final String otherObjectName = StringDecoder.decode(new byte[] { });
	public static final String mObjectExtName = StringDecoder.decode(new byte[] { });
	public static final String pObjectAltName = StringDecoder.decode(new byte[] { });

	/**
	 * Only the presence of either property counts; their values are not examined.
	 */
	static boolean hasAttachments(MapiPropertyContainer container)
	{
		boolean value = false;
		if (container.getProperties().get_Item(1703966L) != null || container.getProperties().get_Item(1703967L) != null)
		{
			return true;
		}

		return value;
	}

	final OleContentReader selectReader(MapiPropertyContainer item, MessageSource source, SaveOptions2 selectedItems, PropertyStreamCollection lookup)
	{
		String name = null;
		// the 8-bit and the Unicode form of the same property
		MapiProperty kind = item.getProperties().get_Item(805371934L);
		if (kind == null)
		{
			kind = item.getProperties().get_Item(805371935L);
		}

		if (kind != null)
		{
			name = kind.getString();
			if (!StringHelper.isNullOrEmpty(name))
			{
				// Only prefixes in the first letter's group are tried, and the first one that
				// matches wins. So an earlier prefix shadows a longer later one that begins the
				// same way.
				switch (name.charAt(0))
				{
					case 'p':
					case 'P':
					{
						if (StringHelper.compareRegion(name, 0, StringDecoder.decode(new byte[] { }), 0, StringDecoder.decode(new byte[] { }).length(), true) == 0)
						{
							return new PackageStreamReader();
						}
						else if (StringHelper.compareRegion(name, 0, StringDecoder.decode(new byte[] { }), 0, StringDecoder.decode(new byte[] { }).length(), true) == 0)
						{
							return new PowerPointFormatProvider();
						}
						else if (StringHelper.compareRegion(name, 0, pObjectAltName, 0, pObjectAltName.length(), true) == 0)
						{
							return new PaintbrushDocumentFormat();
						}

						break;
					}
					case 'm':
					case 'M':
					{
						if (StringHelper.compareRegion(name, 0, mObjectName, 0, mObjectName.length(), true) == 0)
						{
							return new PhotoEditorFormatReader();
						}
						else if (StringHelper.compareRegion(name, 0, wordObjectName, 0, wordObjectName.length(), true) == 0)
						{
							return new WordDocumentFormatProvider();
						}
						else if (StringHelper.compareRegion(name, 0, mObjectAltName, 0, mObjectAltName.length(), true) == 0)
						{
							return new PictureMetafileFormatReader();
						}
						else if (StringHelper.compareRegion(name, 0, mObjectExtName, 0, mObjectExtName.length(), true) == 0)
						{
							return new ExcelOleStreamReader();
						}

						break;
					}
					case 'a':
					case 'A':
					{
						if (StringHelper.compareRegion(name, 0, aObjectName, 0, aObjectName.length(), true) == 0)
						{
							return new AcrobatAttachmentReader();
						}

						break;
					}
					default:
					{
						// Any other first letter gives an OleMessageWriter only when
						// hasAttachments holds; otherwise it falls through like an unmatched
						// prefix.
						if (hasAttachments(item))
						{
							return new OleMessageWriter();
						}

						break;
					}
				}
			}
		}

		// A non-empty class id is copied into the reader so that getFormat can report it.
		if (ClassId.notEquals(lookup.getLookup(), ClassId.EMPTY))
		{
			return new OleStreamReader(lookup.getLookup().copy());
		}

		// Reached only without a name match or class id; a matching selected entry means a Word
		// provider.
		if (selectedItems.contains(""))
		{
			return new WordDocumentFormatProvider();
		}
		else
		{
			return new OleStreamReader();
		}
	}
}
