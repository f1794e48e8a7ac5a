/*
 * Holds a contact's three e-mail entries and three fax entries (primary, business, home), each a
 * MapiContactElectronicAddress. The entries can be loaded from a MapiMessage's named properties,
 * from a MapiPropertyCollection, from vCard data (BodyData) or from a single address string. They
 * are written back with addToProperties (vCard) or writeToMessage (MAPI). The six fields are
 * shared state read by isEmpty, getEmail1 and both writers. getEmail1 can return a separate
 * default address instead of email1, but only when every slot is empty and both flags allow it.
 */
package com.aspose.email;

import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 *
 * * Contains the electronic communication addresses associated with a MapiContact.
 * 
 * 
 */
public final class MapiContactElectronicAddressPropertySet
{
	/**
	 * Gets a value indicating whether this <see cref="MAPIContactElectronicAddressPropertySet"/>
	 * an empty instance (i.e, the address contain no e-mail of fax addresses.
	 * 
	 * true if this instance is empty; otherwise, false.
	 * 
	*/
	public final boolean isEmpty()
	{
		// A slot counts as empty when it is null or its own isEmpty is true, so the result is true
		// only if all six slots are empty; getEmail1 relies on this to decide whether to return
		// the default address.
		return (email1 == null || email1.isEmpty()) && (email2 == null || email2.isEmpty()) && (email3 == null
				|| email3.isEmpty()) && (primaryFax == null || primaryFax.isEmpty()) && (businessFax == null
				|| businessFax.isEmpty()) && (homeFax == null || homeFax.isEmpty());
	}

	/**
	 * Every slot gets a new object whether or not the message has the properties; each value is
	 * read through tryGetPropertyString on a tag looked up from a named-property id.
	 */
	MapiContactElectronicAddressPropertySet(MapiMessage msg)
	{
		ArgumentCheck.requireNotNull(msg, StringDecoder.decode(new byte[]{}));

		// Field initializers run before this body, so DefaultAddressAllowed is still false here
		// and getEmail1 returns the object just set rather than the default address.
		setEmail1(new MapiContactElectronicAddress());
		getEmail1().setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(32898)));
		getEmail1().setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(32899)));
		getEmail1().setDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32896)));
		getEmail1().setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32900)));

		setEmail2(new MapiContactElectronicAddress());
		getEmail2().setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(32914)));
		getEmail2().setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(32915)));
		getEmail2().setDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32912)));
		getEmail2().setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32916)));

		setEmail3(new MapiContactElectronicAddress());
		getEmail3().setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(32930)));
		getEmail3().setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(32931)));
		getEmail3().setDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32928)));
		getEmail3().setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32932)));

		// Fax entries take the fax number from a fixed tag and the rest from named ids; unlike the
		// e-mail entries they get no display name.
		primaryFax = new MapiContactElectronicAddress();
		primaryFax.setFaxNumber(msg.tryGetPropertyString(0x3A23001EL));
		primaryFax.setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(32946)));
		primaryFax.setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(32947)));
		primaryFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32948)));

		businessFax = new MapiContactElectronicAddress();
		businessFax.setFaxNumber(msg.tryGetPropertyString(0x3A24001EL));
		businessFax.setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(32962)));
		businessFax.setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(32963)));
		businessFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32964)));

		homeFax = new MapiContactElectronicAddress();
		homeFax.setFaxNumber(msg.tryGetPropertyString(0x3A25001EL));
		homeFax.setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(32978)));
		homeFax.setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(32979)));
		homeFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32980)));
	}

	/**
	 * All six slots start as fresh empty objects, so getters return non-null values until a setter
	 * replaces them.
	 */
	public MapiContactElectronicAddressPropertySet()
	{
		setEmail1(new MapiContactElectronicAddress());
		setEmail2(new MapiContactElectronicAddress());
		setEmail3(new MapiContactElectronicAddress());
		primaryFax = new MapiContactElectronicAddress();
		businessFax = new MapiContactElectronicAddress();
		homeFax = new MapiContactElectronicAddress();
	}

	/**
	 * Only the e-mail address of each e-mail slot and the fax number of each fax slot are copied,
	 * using toString on the stored property; all six objects are created even when no key is
	 * present.
	 */
	public MapiContactElectronicAddressPropertySet(MapiPropertyCollection properties)
	{
		ArgumentCheck.requireNotNull(properties, StringDecoder.decode(new byte[]{}));

		setEmail1(new MapiContactElectronicAddress());

		if (properties.containsKey(0x8083001EL))
		{
			getEmail1().setEmailAddress(properties.get_Item(0x8083001EL).toString());
		}

		setEmail2(new MapiContactElectronicAddress());

		if (properties.containsKey(0x8093001EL))
		{
			getEmail2().setEmailAddress(properties.get_Item(0x8093001EL).toString());
		}

		setEmail3(new MapiContactElectronicAddress());

		if (properties.containsKey(0x80A3001EL))
		{
			getEmail3().setEmailAddress(properties.get_Item(0x80A3001EL).toString());
		}

		primaryFax = new MapiContactElectronicAddress();

		if (properties.containsKey(0x3A23001EL))
		{
			primaryFax.setFaxNumber(properties.get_Item(0x3A23001EL).toString());
		}
		businessFax = new MapiContactElectronicAddress();

		if (properties.containsKey(0x3A24001EL))
		{
			businessFax.setFaxNumber(properties.get_Item(0x3A24001EL).toString());
		}

		homeFax = new MapiContactElectronicAddress();

		if (properties.containsKey(0x3A25001EL))
		{
			homeFax.setFaxNumber(properties.get_Item(0x3A25001EL).toString());
		}
	}

	// Reads the e-mail and fax entries from vCard properties.
	MapiContactElectronicAddressPropertySet(BodyData properties)
	{
		// The first three matching vCard properties fill email1, email2 and email3 in order; any
		// beyond the third are ignored.
		VCardProperty[] emails = properties.getAllByName(StringDecoder.decode(new byte[]{}));
		int length = emails.length;
		// Slots are only created when enough entries exist, so with one address email2 and email3
		// stay null, and with none email1 stays null too.
		if (length > 0)
		{
			setEmail1(new MapiContactElectronicAddress());
			getEmail1().setEmailAddress(emails[0].getDecodedValue());

			if (length > 1)
			{
				setEmail2(new MapiContactElectronicAddress());
				getEmail2().setEmailAddress(emails[1].getDecodedValue());

				if (length > 2)
				{
					setEmail3(new MapiContactElectronicAddress());
					email3.setEmailAddress(emails[2].getDecodedValue());
				}
			}
		}

		// Fax numbers go into a slot only when the property carries the fax marker among its
		// parameters; the other types found then choose the slot.
		VCardProperty[] faxProperties = properties.getAllByName(StringDecoder.decode(new byte[]{}));
		if (faxProperties == null)
		{
			return;
		}

		for (VCardProperty property : faxProperties)
		{
			// Collects every type token of this property, including the fax marker itself, for the
			// slot lookup below.
			List<String> list = new List<String>();
			boolean hasFaxType = false;

			for (String value : property.getParameters())
			{
				if (StringHelper.isNullOrEmpty(value))
				{
					continue;
				}

				// A parameter with the matched prefix holds a comma-separated list of types; any
				// other parameter is a single bare type token.
				if (StringHelper.startsWith(value, StringDecoder.decode(new byte[]{}), (short)5))
				{
					// Takes the text after the first '=' and splits it on commas, so a parameter
					// of the form "K=a,b" yields the tokens a and b.
					String[] parts = StringHelper.split(StringHelper.substring(value, StringHelper.indexOf(value, "=") + 1), ',');
					for (String part : parts)
					{
						if (StringHelper.equals(part, StringDecoder.decode(new byte[]{}), (short)5))
						{
							hasFaxType = true;
							break;
						}
					}
					// All tokens are kept whether or not the fax marker was among them, since they
					// still pick the slot once the marker is found elsewhere.
					list.addRange(Array.toGenericList(parts));
				}
				else
				{
					if (StringHelper.equals(value, StringDecoder.decode(new byte[]{}), (short)5))
					{
						hasFaxType = true;
					}
					list.addItem(value);
				}
			}

			// Properties without the fax marker are not faxes, so their types are never mapped to
			// slots.
			if (!(hasFaxType))
			{
				continue;
			}

			// Each token makes its own address object with the same number, so a property with two
			// mapped types fills two slots with separate objects.
			for (String type : list)
			{
				MapiContactElectronicAddress address = new MapiContactElectronicAddress();
				address.setFaxNumber(property.getDecodedValue());
				// Index 0 goes to business, 1 to home, and 2 or 3 to primary; a token not in the
				// map gives an index outside these cases and is ignored. A later property of the
				// same type replaces the earlier one.
				switch (faxTypeMap.indexOf(StringHelper.normalize(type)))
				{
					case 0:
						this.setBusinessFax(address);
						break;
					case 1:
						this.setHomeFax(address);
						break;
					case 2:
					case 3:
						this.setPrimaryFax(address);
						break;
				}
			}
		}
	}

	/**
	 * Rejects a null or empty address with ArgumentException; only email1 is set, and the other
	 * five slots stay null.
	 */
	MapiContactElectronicAddressPropertySet(String primaryEmailAddress)
	{
		if (StringHelper.isNullOrEmpty(primaryEmailAddress))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		email1 = new MapiContactElectronicAddress();
		email1.setEmailAddress(primaryEmailAddress);
	}

	/**
	 * Gets or sets the default e-mail address of the MapiContact.
	*/
	private MapiContactElectronicAddress privateDefaultEmailAddress = new MapiContactElectronicAddress(StringDecoder.decode(new byte[]{}));
	/**
	 * Returned by getEmail1 in place of email1 under the conditions checked there; created once
	 * per instance by the field initializer.
	 */
	public final MapiContactElectronicAddress getDefaultEmailAddress()
	{
		return privateDefaultEmailAddress;
	}
	public final void setDefaultEmailAddress(MapiContactElectronicAddress value)
	{
		privateDefaultEmailAddress = value;
	}

	/**
	 * A flag that indicates a value that, if false, prevents the command to always return
	 * the DefaultEmailAddress property for the Email1 property.
	 * 
	 * The default value is true.
	 * 
	*/
	private boolean privateUseAutocomplete = true;
	public final boolean getUseAutocomplete()
	{
		return privateUseAutocomplete;
	}
	public final void setUseAutocomplete(boolean value)
	{
		privateUseAutocomplete = value;
	}

	/** @hide */
	private boolean privateDefaultAddressAllowed;
	final boolean getDefaultAddressAllowed()
	{
		return privateDefaultAddressAllowed;
	}
	final void setDefaultAddressAllowed(boolean value)
	{
		privateDefaultAddressAllowed = value;
	}

	/** 
	 The email1.
	 @type MAPIContactElectronicAddress
	*/
	private MapiContactElectronicAddress email1;

	/**
	 * The Email 1 <see cref="T:Aspose.Email.MAPIContactElectronicAddress"/> for the current <see cref="T:Aspose.Email.MAPIContact"/>
	 * 
	 * @see MapiContactElectronicAddress
	 * @see MapiContact
	*/
	public final MapiContactElectronicAddress getEmail1()
	{
		// All three conditions must hold; since DefaultAddressAllowed starts false, the default
		// address is returned only after a caller sets it, and only while all six slots are empty.
		if (this.isEmpty() && getUseAutocomplete() && getDefaultAddressAllowed())
		{
			return getDefaultEmailAddress();
		}
		return email1;
	}
	public final void setEmail1(MapiContactElectronicAddress value)
	{
		email1 = value;
	}

	/** 
	 The email2.
	 @type MAPIContactElectronicAddress
	*/
	private MapiContactElectronicAddress email2;
	/**
	 * The Email 2 <see cref="T:Aspose.Email.MAPIContactElectronicAddress"/> for the current <see cref="T:Aspose.Email.MAPIContact"/>
	 * 
	 * @see MapiContactElectronicAddress
	 * @see MapiContact
	*/
	public final MapiContactElectronicAddress getEmail2()
	{
		return email2;
	}
	public final void setEmail2(MapiContactElectronicAddress value)
	{
		email2 = value;
	}

	/** 
	 The email3.
	 @type MAPIContactElectronicAddress
	*/
	private MapiContactElectronicAddress email3;
	/**
	 * The Email 3 <see cref="T:Aspose.Email.MAPIContactElectronicAddress"/> for the current <see cref="T:Aspose.Email.MAPIContact"/>
	 * 
	 * @see MapiContactElectronicAddress
	 * @see MapiContact
	*/
	public final MapiContactElectronicAddress getEmail3()
	{
		return email3;
	}
	public final void setEmail3(MapiContactElectronicAddress value)
	{
		email3 = value;
	}

	/** 
	 The primary fax.
	 @type MAPIContactElectronicAddress
	*/
	private MapiContactElectronicAddress primaryFax;
	/**
	 * The Primary Fax <see cref="T:Aspose.Email.MAPIContactElectronicAddress"/> for the current <see cref="T:Aspose.Email.MAPIContact"/>
	 * 
	 * @see MapiContactElectronicAddress
	 * @see MapiContact
	*/
	public final MapiContactElectronicAddress getPrimaryFax()
	{
		return primaryFax;
	}
	public final void setPrimaryFax(MapiContactElectronicAddress value)
	{
		primaryFax = value;
	}

	/** 
	 The business fax.
	 @type MAPIContactElectronicAddress
	*/
	private MapiContactElectronicAddress businessFax;
	/**
	 * The Business Fax <see cref="T:Aspose.Email.MAPIContactElectronicAddress"/> for the current <see cref="T:Aspose.Email.MAPIContact"/>
	 * 
	 * @see MapiContactElectronicAddress
	 * @see MapiContact
	*/
	public final MapiContactElectronicAddress getBusinessFax()
	{
		return businessFax;
	}
	public final void setBusinessFax(MapiContactElectronicAddress value)
	{
		businessFax = value;
	}

	/** 
	 The home fax.
	 @type MAPIContactElectronicAddress
	*/
	private MapiContactElectronicAddress homeFax;
	/**
	 * The Home Fax <see cref="T:Aspose.Email.MAPIContactElectronicAddress"/> for the current <see cref="T:Aspose.Email.MAPIContact"/>
	 * 
	 * @see MapiContactElectronicAddress
	 * @see MapiContact
	*/
	public final MapiContactElectronicAddress getHomeFax()
	{
		return homeFax;
	}
	public final void setHomeFax(MapiContactElectronicAddress value)
	{
		homeFax = value;
	}

	/**
	 * Emits the faxes first (business, home, primary) and then the three e-mails, each as its own
	 * vCard property with an empty parameter array.
	 */
	final void addToProperties(BodyData properties)
	{
		VCardProperty property;
		// A slot is skipped when it is null or the value it contributes is null or empty, so a fax
		// entry holding only an e-mail address writes nothing here.
		if (businessFax != null && !StringHelper.isNullOrEmpty(businessFax.getFaxNumber()))
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setParameters(new String[]{});
			property.setValueWithEncoding(businessFax.getFaxNumber());
			properties.addItem(property);
		}
		if (homeFax != null && !StringHelper.isNullOrEmpty(homeFax.getFaxNumber()))
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setParameters(new String[]{});
			property.setValueWithEncoding(homeFax.getFaxNumber());
			properties.addItem(property);
		}
		if (primaryFax != null && !StringHelper.isNullOrEmpty(primaryFax.getFaxNumber()))
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setParameters(new String[]{});
			property.setValueWithEncoding(primaryFax.getFaxNumber());
			properties.addItem(property);
		}
		// Reads the email1 field directly rather than getEmail1, so the default address is never
		// written to vCard.
		if (email1 != null && !StringHelper.isNullOrEmpty(email1.getEmailAddress()))
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setParameters(new String[]{});
			property.setValueWithEncoding(email1.getEmailAddress());
			properties.addItem(property);
		}
		if (email2 != null && !StringHelper.isNullOrEmpty(email2.getEmailAddress()))
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setParameters(new String[]{});
			property.setValueWithEncoding(email2.getEmailAddress());
			properties.addItem(property);
		}
		if (email3 != null && !StringHelper.isNullOrEmpty(email3.getEmailAddress()))
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setParameters(new String[]{});
			property.setValueWithEncoding(email3.getEmailAddress());
			properties.addItem(property);
		}
	}

	/**
	 * Writes each non-empty e-mail slot as address type, address, display name, original display
	 * name and, when enough data exists, an entry blob, then the shared list and count properties,
	 * then the three fax slots.
	 */
	final void writeToMessage(MapiMessage message)
	{
		ArgumentCheck.requireNotNull(message, StringDecoder.decode(new byte[]{}));

		boolean isUnicode = message.isStoreUnicodeOk();

		// Null or empty e-mail slots are skipped entirely, leaving any existing message values for
		// that slot unchanged.
		if (email1 != null && !email1.isEmpty())
		{

			// An empty address type is written as a fixed fallback string rather than left empty.
			setStringProperty(StringHelper.isNullOrEmpty(email1.getAddressType()) ? StringDecoder.decode(new byte[]{}) : email1.getAddressType(), 32898, message);
			setStringProperty(email1.getEmailAddress(), 32899, message);
			// Email1's display name comes from formatDisplayName, while email2 and email3 use
			// resolveDisplayName.
			setStringProperty(formatDisplayName(email1), 32896, message);
			// Falls back to the address only when the name is null; an empty string is written as
			// is.
			String originalDisplayName = email1.getOriginalDisplayName();
			if (originalDisplayName == null)
			{
				originalDisplayName = email1.getEmailAddress();
			}
			setStringProperty(originalDisplayName, 32900, message);
			// When no type is set, the type is detected from the address itself, so email1's blob
			// can be built without an explicit type.
			String addressType = (StringHelper.isNullOrEmpty(email1.getAddressType())) ? MapiMessage.detectAddressType(email1.getEmailAddress()) : email1.getAddressType();
			String displayName = resolveDisplayName(email1);
			// The blob needs an address, a non-null type and a display name; for example, with
			// address set, type empty and display name null, the detected type and
			// resolveDisplayName's fallback to the address still supply both.
			if (!StringHelper.isNullOrEmpty(email1.getEmailAddress()) && addressType != null && !StringHelper.isNullOrEmpty(displayName))
			{
				setBinaryProperty(AttachmentFormatHelper.buildBlob(email1.getEmailAddress(), displayName, addressType), 32901, message);
			}
		}

		if (email2 != null && !email2.isEmpty())
		{
			setStringProperty(StringHelper.isNullOrEmpty(email2.getAddressType()) ? StringDecoder.decode(new byte[]{}) : email2.getAddressType(), 32914, message);
			setStringProperty(email2.getEmailAddress(), 32915, message);
			String displayName = resolveDisplayName(email2);
			setStringProperty(displayName, 32912, message);
			String originalDisplayName = email2.getOriginalDisplayName();
			if (originalDisplayName == null)
			{
				originalDisplayName = email2.getEmailAddress();
			}
			setStringProperty(originalDisplayName, 32916, message);
			// Unlike email1, the blob is only built when the address type was set explicitly, so
			// an untyped email2 gets its string properties but no blob.
			if (!StringHelper.isNullOrEmpty(email2.getEmailAddress()) && !StringHelper.isNullOrEmpty(email2.getAddressType()) && !StringHelper.isNullOrEmpty(displayName))
			{
				setBinaryProperty(AttachmentFormatHelper.buildBlob(email2.getEmailAddress(), displayName, email2.getAddressType()), 32917, message);
			}
		}

		if (email3 != null && !email3.isEmpty())
		{
			setStringProperty(StringHelper.isNullOrEmpty(email3.getAddressType()) ? StringDecoder.decode(new byte[]{}) : email3.getAddressType(), 32930, message);
			setStringProperty(email3.getEmailAddress(), 32931, message);
			String displayName = resolveDisplayName(email3);
			setStringProperty(displayName, 32928, message);
			String originalDisplayName = email3.getOriginalDisplayName();
			if (originalDisplayName == null)
			{
				originalDisplayName = email3.getEmailAddress();
			}
			setStringProperty(originalDisplayName, 32932, message);
			if (!StringHelper.isNullOrEmpty(email3.getEmailAddress()) && !StringHelper.isNullOrEmpty(email3.getAddressType()) && !StringHelper.isNullOrEmpty(displayName))
			{
				setBinaryProperty(AttachmentFormatHelper.buildBlob(email3.getEmailAddress(), displayName, email3.getAddressType()), 32933, message);
			}
		}

		// Ids of the three e-mail display name properties.
		IGenericList<Long> displayNameList = new List<Long>();
		displayNameList.addItem(32896L);
		displayNameList.addItem(32912L);
		displayNameList.addItem(32928L);
		// The three ids match the display-name properties written for email1, email2 and email3
		// above, and they are written even when those slots were skipped.
		setLongListProperty(displayNameList, 32807, message);

		IGenericList<Long> originalNameList = new List<Long>();
		originalNameList.addItem((long)0x00000000);
		setLongListProperty(originalNameList, 32808, message);

		// Written unconditionally on every call, like the two list properties above.
		setLongProperty(1, 32809, message);

		// Adding 1 to a string tag selects the Unicode string type.
		if (primaryFax != null)
		{
			// Fax slots are written whenever non-null, even if every value is empty, unlike the
			// e-mail slots, which require a non-empty entry.
			AttachmentFormatHelper.setStringProperty(0x3A23001EL + (isUnicode ? 1 : 0), primaryFax.getFaxNumber(), message);
			setStringProperty(primaryFax.getAddressType(), 32946, message);
			setStringProperty(primaryFax.getEmailAddress(), 32947, message);
			setStringProperty(primaryFax.getOriginalDisplayName(), 32948, message);
		}

		if (businessFax != null)
		{
			AttachmentFormatHelper.setStringProperty(0x3A24001EL + (isUnicode ? 1 : 0), businessFax.getFaxNumber(), message);
			setStringProperty(businessFax.getAddressType(), 32962, message);
			setStringProperty(businessFax.getEmailAddress(), 32963, message);
			setStringProperty(businessFax.getOriginalDisplayName(), 32964, message);
		}

		if (homeFax != null)
		{
			AttachmentFormatHelper.setStringProperty(0x3A25001EL + (isUnicode ? 1 : 0), homeFax.getFaxNumber(), message);
			setStringProperty(homeFax.getAddressType(), 32978, message);
			setStringProperty(homeFax.getEmailAddress(), 32979, message);
			setStringProperty(homeFax.getOriginalDisplayName(), 32980, message);
		}
	}

	/**
	 * Returns null when the display name is null; otherwise combines name and address through a
	 * format string whenever the address is non-null. An empty display name with address "a@b"
	 * therefore still goes through the format, unlike resolveDisplayName.
	 */
	private String formatDisplayName(MapiContactElectronicAddress address)
	{
		if (address.getDisplayName() == null)
		{
			return null;
		}

		if (address.getEmailAddress() != null)
		{
			return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]
			{
				address.getDisplayName(), address.getEmailAddress()
			});
		}

		return address.getDisplayName();
	}

	/**
	 * Returns null when both values are null or empty, the address alone when only the name is
	 * missing, the name alone when only the address is missing, and the formatted pair when both
	 * are present. For example, name "" and address "a@b" give "a@b".
	 */
	private String resolveDisplayName(MapiContactElectronicAddress address)
	{
		// If both aren't present, don't set either.
		if (StringHelper.isNullOrEmpty(address.getDisplayName()) && StringHelper.isNullOrEmpty(address.getEmailAddress()))
		{
			return null;
		}
		// Display name is required, we recover from missing data by using the email address.
		if (StringHelper.isNullOrEmpty(address.getDisplayName()))
		{
			return address.getEmailAddress();
		}
		// Value emails most of the time require a name. If one is missing we'll set the other value.
		if (StringHelper.isNullOrEmpty(address.getEmailAddress()))
		{
			return address.getDisplayName();
		}
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]
		{
			address.getDisplayName(), address.getEmailAddress()
		});
	}

	/**
	 * Every named property in this class is written under the same property-set constant, passed
	 * as the third argument.
	 */
	private void setStringProperty(String value, int tag, MapiMessage message)
	{
		message.setNamedStringProperty(value, tag, ByteConstants.constantCharlie.getValue());
	}

	/**
	 * A null blob is skipped, so nothing is written when buildBlob returns null.
	 */
	private void setBinaryProperty(byte[] value, int tag, MapiMessage message)
	{
		if (value != null)
		{
			message.setNamedProperty(0x0102, value, tag, ByteConstants.constantCharlie.getValue());
		}
	}

	/**
	 * Concatenates each value as four bytes, so three ids give a 12-byte array; an empty list
	 * leaves data null and writes nothing.
	 */
	private void setLongListProperty(IGenericList<Long> values, int tag, MapiMessage message)
	{
		byte[] data = null;

		for (Long value : values)
		{
			data = ByteArrays.concatArrays(data, BitConverter.getBytesUInt32(value));
		}

		if (data != null)
		{
			message.setNamedProperty(0x1003, data, tag, ByteConstants.constantCharlie.getValue());
		}
	}

	private void setLongProperty(long value, int tag, MapiMessage message)
	{
		// The value is converted with getBytesInt64, so eight bytes are passed along with the type
		// code.
		message.setNamedProperty(0x0003, BitConverter.getBytesInt64(value), tag, ByteConstants.constantCharlie.getValue());
	}

	/**
	 * The order of the four entries fixes the slot mapping in the vCard constructor: index 0
	 * business, 1 home, 2 and 3 primary. Tokens are normalized before the lookup.
	 */
	private static final KeywordSet faxTypeMap = new KeywordSet(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
