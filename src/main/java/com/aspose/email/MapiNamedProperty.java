/*
 * Represents a property identified inside a property-set GUID either by a numeric ID (kind 0) or
 * by a string name (kind 1), built on top of a base MapiProperty made from a tag and a value. The
 * public constructors convert the UUID and hand off to package-private constructors, which set
 * kind and call initialize2. initialize2 copies the data, tag, name and MV entries from the base
 * property, stores the identifier and GUID, and resolves oom from a static table. That table is
 * shared by every instance and is filled on first use under a lock. readFromBytes and toBytes move
 * an 8-byte entry (ID, index/kind word, type) in and out of a buffer, and computeHashKey and
 * toHashedBytes derive a bucket key and a hashed entry from the same fields.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.LongHelper;
import com.aspose.email.internal.lang.NumberConverter;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.UUID;
import com.aspose.email.internal.text.StringEncoder;

/** 
 Represents a Microsoft Outlook MSG file custom property.
*/
public final class MapiNamedProperty extends MapiProperty
{
	
	/**
	 * Holds the identifier as text: the caller's string for kind 1, or the numeric ID run through
	 * LongHelper.formatLong for kind 0. For kind 1 it is the input that computeHashKey and
	 * toHashedBytes hash, so it must be non-null before either is called.
	 */
	private String nameId;
	/**
	 * Filled by initialize2 through PropertyGuid.copyTo. joinMVEntries and getPropertySetGuid
	 * return this same object, and getGuid converts it to a UUID on each call.
	 */
	private PropertyGuid guid = new PropertyGuid();
	/**
	 * 0 means a numeric ID and 1 means a string name. The constructors set it, readFromBytes takes
	 * it from the low bit of the index word, and toBytes and toHashedBytes pack it back into that
	 * bit. A default-constructed instance starts at 0.
	 */
	private int kind;
	/**
	 * For kind 0, holds the table entry for the ID, or empty if that entry is null; it stays null
	 * when the ID has no entry. For kind 1 it is always set to empty.
	 */
	private String oom;
	
	/**
	 * 16-bit type taken from bytes 6 and 7 of an entry. It is package-private, so other classes in
	 * the package can set it directly.
	 */
	int propertyType;
	/**
	 * Holds the upper 15 bits of the word at bytes 4 and 5. The low bit of that word carries kind
	 * instead.
	 */
	int propertyIndex;
	/**
	 * The 32-bit value at bytes 0 to 3, kept in a long. toBytes writes it for both kinds, but
	 * toHashedBytes and computeHashKey use it only for kind 0.
	 */
	long propertyId;
	
	/** 
	 Initializes a new instance of the "MapiNamedProperty" class.
	*/
	public MapiNamedProperty()
	{
		/*Default constructor*/
	}
	
	/** 
	 Initializes a new instance of the "MapiNamedProperty" class.
	 
	 @param propertyTag The property tag.
	 @param nameIdentifier The property id as a string.
	 @param propertyGuid The property GUID.
	 @param propertyValue The property value.
	*/
	public MapiNamedProperty(long propertyTag , String nameIdentifier, java.util.UUID propertyGuid, byte[] propertyValue)
	{
		// Converts the UUID to the internal PropertyGuid form and delegates to the package-private
		// string-name constructor, which does the validation.
		this(propertyTag, nameIdentifier, PropertyGuid.fromUUID(propertyGuid), propertyValue);
	}
	/**
	 * String-name form: fails before any field is assigned, so a rejected name leaves nothing
	 * half-initialized.
	 */
	MapiNamedProperty(long tag , String nameIdentifier, PropertyGuid guid, byte[] value)
	{
		// An empty string is rejected the same as null, so a kind 1 property always has at least
		// one character for computeHashKey to hash.
		if (StringHelper.isNullOrEmpty(nameIdentifier))
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		// Must be set before initialize2 runs, because that method branches on kind to decide how
		// oom is resolved.
		kind = 1;
		// Wraps tag and value in a base MapiProperty so initialize2 can take the data, tag, name
		// and MV entries from one object for both constructor forms.
		initialize2(guid.copy(),nameIdentifier, new MapiProperty(tag, value));
	}
	
	/** 
	 Initializes a new instance of the "MapiNamedProperty" class.
	 
	 @param propertyTag The property tag.
	 @param nameIdentifier The property id as an integer.
	 @param propertyGuid The property GUID.
	 @param propertyValue The property value.
	*/
	public MapiNamedProperty(long propertyTag , long nameIdentifier, java.util.UUID propertyGuid, byte[] propertyValue)
	{
		// Same conversion as the string form, but no check is made on the numeric identifier; any
		// long is accepted.
		this(propertyTag, nameIdentifier, PropertyGuid.fromUUID(propertyGuid), propertyValue);
	}
	/**
	 * Numeric form: kind 0 makes initialize2 look the ID up in nameDictionary.
	 */
	MapiNamedProperty(long tag , long nameId, PropertyGuid guid, byte[] value)
	{
		kind = 0;
		// The ID is stored as text, so getNameId returns a String for both kinds. initialize2
		// parses it back with GenderFormatter.parse to form the dictionary key.
		initialize2(guid.copy(),LongHelper.formatLong(nameId, ""), new MapiProperty(tag, value));
	}
	
	/** 
	 The ID of the named property.
	*/
	public final String getNameId()
	{
		// Returns the constructor's string, the formatted numeric ID, or the last value given to
		// setNameId. It is null on a default-constructed instance that never received one.
		return nameId;
	}
	
	/** 
	 One of two possible values depending on whether the property is identified by name or by ID. 
	*/
	public final int getKind()
	{
		// Returns the value last set by a constructor or by readFromBytes. readFromBytes can only
		// produce 0 or 1, since it keeps just the low bit.
		return kind;
	}
	
	/** 
	 Property name. 
	*/
	public final String getOom()
	{
		// Can be null for a kind 0 property whose ID has no table entry, and for an instance that
		// never went through initialize2.
		return oom;
	}
	
	/** 
	 Property Guid. 
	*/
	public final UUID getGuid()
	{
		// Goes through joinMVEntries, which returns the guid field, and converts that to a UUID
		// with PropertyGuid.toUUID.
		return PropertyGuid.toUUID(joinMVEntries());
	}
	/**
	 * Returns the guid field itself, the same object that getPropertySetGuid returns.
	 */
	PropertyGuid joinMVEntries()
	{
		return guid;
	}

	/** The property set, as a reference that gives its GUID. */
	final MapiNamedPropertyMappingStorage.PropertySetRef getPropertySet()
	{
		// Builds a new reference on each call from the UUID that getGuid produces, so it reflects
		// the current value of the guid field.
		return new MapiNamedPropertyMappingStorage.PropertySetRef(getGuid());
	}

	/**
	 * Returns the guid field without conversion. Callers inside the package that need a UUID use
	 * getGuid instead.
	 */
	final PropertyGuid getPropertySetGuid()
	{
		return guid;
	}
	
	//Helper method to initialize names
	static void dataToString()
	{
		
		// Adds one entry per numeric key to the shared table. initialize2 calls it only while
		// holding dictionaryLock and only after seeing the table empty inside that lock, so the
		// entries are added once per run.
		nameDictionary.addItem(1, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(2, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(3, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(4, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(5, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(6, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(7, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(8, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(9, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(10, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(11, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(12, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(17, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(18, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(19, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(20, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(26, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(28, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(29, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(36, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(38, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(40, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(41, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(42, StringDecoder.decode(new byte[]{}));
		// The keys continue in ascending order from here through 35589, after the small keys 1 to
		// 42 above.
		nameDictionary.addItem(32770, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32773, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32774, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32775, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32782, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32784, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32789, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32794, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32795, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32796, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32802, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32803, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32805, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32806, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32807, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32808, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32809, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32811, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32812, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32813, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32832, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32833, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32837, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32838, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32839, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32840, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32841, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32842, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32844, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32845, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32846, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32847, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32848, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32849, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32850, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32851, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32852, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32853, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32866, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32896, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32898, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32899, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32900, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32901, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32903, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32912, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32913, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32914, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32915, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32916, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32917, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32928, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32929, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32930, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32931, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32932, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32933, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32946, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32947, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32948, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32949, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32962, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32963, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32964, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32965, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32978, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32979, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32980, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32981, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32984, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32986, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32987, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32988, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(32989, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33025, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33026, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33027, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33028, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33029, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33031, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33032, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33033, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33039, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33040, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33041, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33042, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33043, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33045, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33046, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33047, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33049, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33050, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33051, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33052, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33054, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33055, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33056, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33057, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33058, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33059, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33060, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33061, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33062, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33063, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33065, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33066, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33068, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33280, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33281, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33282, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33283, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33284, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33285, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33286, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33287, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33288, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33289, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33290, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33292, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33293, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33294, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33299, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33300, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33301, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33302, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33303, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33304, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33312, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33315, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33316, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33320, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33321, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33323, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33328, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33329, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33330, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33331, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33332, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33333, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33334, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33335, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33336, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33338, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33339, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33340, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33341, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33344, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33345, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33346, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33347, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33348, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33349, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33350, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33351, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33352, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33353, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33360, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33361, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33366, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33367, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33369, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33370, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33374, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33375, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(33376, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34049, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34050, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34051, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34054, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34062, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34064, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34068, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34070, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34071, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34072, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34073, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34074, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34076, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34077, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34078, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34079, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34080, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34084, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34096, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34100, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34101, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34102, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34103, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34104, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34105, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34106, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34115, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34116, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34117, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34130, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34132, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34144, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34176, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34177, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34178, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34180, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34181, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34182, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34204, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34208, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34209, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34212, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34225, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34229, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34230, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34231, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34232, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34234, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34237, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34239, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34240, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34560, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34566, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34567, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34568, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34572, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34574, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34575, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34576, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34577, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(34578, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35072, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35073, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35074, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35075, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35076, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35077, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35078, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35328, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35329, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35330, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35331, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35332, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35333, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35334, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35335, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35336, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35337, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35338, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35339, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35340, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35341, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35342, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35343, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35344, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35347, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35348, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35349, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35351, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35352, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35353, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35354, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35355, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35356, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35357, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35358, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35359, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35361, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35362, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35363, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35364, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35365, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35366, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35367, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35368, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35369, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35370, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35371, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35372, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35373, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35374, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35375, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35392, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35393, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35394, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35395, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35396, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35397, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35398, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35399, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35400, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35401, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35403, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35404, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35405, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35406, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35407, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35409, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35413, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35414, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35419, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35420, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35424, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35584, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35586, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35587, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35588, StringDecoder.decode(new byte[]{}));
		nameDictionary.addItem(35589, StringDecoder.decode(new byte[]{}));
		// This key is added after the ascending run. initialize2 looks entries up by key alone, so
		// where it sits in the list does not affect containsKey or get_Item.
		nameDictionary.addItem(9000, StringDecoder.decode(new byte[]{}));
	}
	
	/**
	 * Decodes one 8-byte entry starting at offset, so offset + 8 must not exceed the array length.
	 * nameId is not part of the entry, so for kind 1 setNameId must supply it before hashing.
	 */
	final void readFromBytes(byte[ ] bytesz, int offset)
	{
	    // Kept in a long so that a 32-bit value with its top bit set does not turn negative.
	    propertyId = BitConverter.toUInt32(bytesz, offset);
	    int temp = BitConverter.toUInt16(bytesz,4+offset);
	    // The mask keeps only 16 bits before the shift. For example, a word of 0x0007 gives index
	    // 0x0007 >> 1 = 3.
	    propertyIndex = (temp&0xFFFF) >> 1;
	    // The low bit of the same word becomes kind. For 0x0007 that is 1, a string-named entry,
	    // and for 0x0006 it is 0.
	    kind = (temp&0xFFFF) & 0x0001;
	    // The type comes from the last two bytes. oom is not recomputed here; only initialize2
	    // sets it.
	    propertyType = BitConverter.toUInt16(bytesz, 6+offset);
	
	}
	
	/**
	 * Replaces only nameId; kind, oom and the numeric fields keep their values.
	 */
	final void setNameId(String s) 
	{
	    nameId = s;
	}
	
	/**
	 * Returns (4096 + x % 31) << 16 | 0x102. For kind 0, x is propertyId ^ (index << 1); for kind
	 * 1, x is the CRC of nameId's bytes ^ ((index << 1) | 1). The high word therefore always falls
	 * between 4096 and 4126, and the low word is always 0x102.
	 */
	final long computeHashKey()
	{
		if(getKind() == 0){
			// % binds tighter than +, so only x is reduced mod 31. Example: ID 32770 with index 5
			// gives 32770 ^ 10 = 32776, and 32776 % 31 = 9, so the high word is 4105 and the key
			// is 0x10090102.
			return (NumberConverter.toUInt16(Long.valueOf(4096L + ((propertyId&0xFFFFFFFFL) ^ (propertyIndex << 1)) % 31L))&0xFFFF) <<16 | 0x102;
		      }else
	            {
	            	// Hashes nameId's bytes from StringEncoder.getUnicode(), so nameId must be
	            	// non-null at this point.
	            	byte[] data = com.aspose.email.internal.text.StringEncoder.getUnicode().getBytes(nameId);
	            	// Masking to 32 unsigned bits keeps the xor and modulo working on a
	            	// non-negative value.
	            	long temp = ByteArrays.computeCrc(data)&0xFFFFFFFFL;
	            	// The index term here carries kind bit 1, matching the word that toBytes
	            	// writes for a string-named entry, so the two kinds spread over buckets
	            	// differently even for equal inputs.
	            	return ((NumberConverter.toUInt16(Long.valueOf(4096L + (temp ^ ((propertyIndex << 1) | 1)) % 31L))&0xFFFF) << 16) | 0x102;
	            }
	}
	
	/**
	 * Uses the same 8-byte layout as toBytes except for bytes 0 to 3. Kind 0 writes propertyId
	 * there, and any other kind writes the CRC of nameId's bytes, the same CRC that computeHashKey
	 * uses.
	 */
	final byte[] toHashedBytes()
	{
	    // Starts as an all-zero buffer. The three copies fill the disjoint slices 0–3, 6–7 and
	    // 4–5, so their order does not matter.
	    byte[] s = new byte[8];
	    ArrayCopyUtil.copy(com.aspose.email.system.Array.boxing(getKind() == 0 ? BitConverter.getBytesUInt32(propertyId) :BitConverter.getBytesUInt32(ByteArrays.computeCrc(com.aspose.email.internal.text.StringEncoder.getUnicode().getBytes(nameId)))), 0, com.aspose.email.system.Array.boxing(s), 0, 4);
	    ArrayCopyUtil.copy(com.aspose.email.system.Array.boxing(BitConverter.getBytesUInt16(propertyType)), 0, com.aspose.email.system.Array.boxing(s), 6, 2);
	    // Packs index and kind into one word, the inverse of readFromBytes. For example, index 3
	    // with kind 1 gives (3 << 1) | 1 = 7.
	    ArrayCopyUtil.copy(com.aspose.email.system.Array.boxing(BitConverter.getBytesUInt16(((propertyIndex << 1) | kind))), 0, com.aspose.email.system.Array.boxing(s), 4, 2);
	    return s;
	}
	
	/**
	 * Writes the fields back at the offsets readFromBytes reads them from. Reading an entry and
	 * then calling this without other changes gives back the same 8 bytes.
	 */
	final byte[] toBytes()
	{
	    byte[] s = new byte[8];
	    // Writes propertyId as it stands for both kinds, unlike toHashedBytes, which substitutes
	    // the name CRC for kind 1.
	    ArrayCopyUtil.copy(com.aspose.email.system.Array.boxing(BitConverter.getBytesUInt32(propertyId)), 0, com.aspose.email.system.Array.boxing(s), 0, 4);
	    ArrayCopyUtil.copy(com.aspose.email.system.Array.boxing(BitConverter.getBytesUInt16(propertyType)), 0, com.aspose.email.system.Array.boxing(s), 6, 2);
	    // kind goes into bit 0 and the index fills bits 1 to 15 of the word at bytes 4 and 5.
	    ArrayCopyUtil.copy(com.aspose.email.system.Array.boxing(BitConverter.getBytesUInt16(((propertyIndex << 1) | kind))), 0, com.aspose.email.system.Array.boxing(s), 4, 2);
	    return s;
	}
	
	/**
	 * Shared by both non-default constructors. Both prop and g must be non-null, and kind must
	 * already be set, because it decides how oom is resolved.
	 */
	final void initialize2(PropertyGuid g, String name, MapiProperty prop)
	{
	    // Checked first, so a null prop fails before any field of this instance changes.
	    Arguments.requireNotNull(prop, StringDecoder.decode(new byte[]{}));
	    // Data, tag and name come from prop here. Its MV entries are added only at the end, after
	    // the identifier, GUID and oom are in place.
	    setData(prop.getData());
	    setTag(prop.getTag());
	    setName(prop.getName());
	    nameId = name;
	    // Writes g's value into this instance's guid object rather than replacing the field.
	    g.copyTo(guid);
	
		// The unlocked size check skips the lock once the table is filled. The second check inside
		// the lock stops a thread that lost the race from running dataToString again after another
		// thread has filled it.
		if (nameDictionary.size() == 0) 
			{
	    		synchronized (dictionaryLock)
	    		{
		       	if (nameDictionary.size() == 0) 
		    	{
		       		dataToString();
		    	}
		    }
	    }
	    
	    if(kind == 0){
			    // nameId is turned back into a dictionary key with GenderFormatter.parse(nameId,
			    // 0x200). If the key is absent, oom keeps its previous value, which is null on a
			    // new instance.
			    if (nameDictionary.containsKey(GenderFormatter.parse(nameId, 0x200)))
			    {
					oom = nameDictionary.get_Item(GenderFormatter.parse(nameId, 0x200));
			        // A key that is present but maps to null yields an empty name rather than
			        // null.
			        if(oom == null)
			        	oom = StringHelper.EMPTY;
			    }
	    }else{
              // String-named properties never consult the table and always get an empty oom.
              oom = StringHelper.EMPTY;  	      
	    }
	    
	    
	    
	    // Added last, after the scalar fields, GUID and oom are set.
	    addAllEntries(prop.getMVEntries());
	}
	
	
/**
 * Guards only the first fill of nameDictionary. The later containsKey and get_Item reads in
 * initialize2 run without it.
 */
private static final Object dictionaryLock = new Object();
/**
 * Static table mapping numeric IDs to names, shared by all instances. It stays empty until the
 * first initialize2 call fills it through dataToString.
 */
private static final com.aspose.email.system.collections.generic.Dictionary<Integer, String> nameDictionary = new com.aspose.email.system. collections.generic.Dictionary();
	
}
