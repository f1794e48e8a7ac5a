/*
 * Holds a contact's birthday and wedding anniversary as DateTime values. They are loaded from a
 * MapiMessage's named properties, from fixed tags in a MapiPropertyCollection, or from vCard data,
 * and written out by addToProperties (vCard) or writeToMessage (MAPI). The two fields are never
 * reassigned after construction; every load and setter copies into them through CloneTo.
 * writeToMessage writes the fixed tags that the property-collection constructor reads, not the
 * named ids the message constructor reads.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * Contain date properties associated with an <see cref="Aspose.Email.MAPIContact"/>.
*/
public final class MapiContactEventPropertySet
{
	/**
	 * Each field is initialized per instance so that CloneTo always has a target; absent sources
	 * leave this initial value.
	 */
	private DateTime birthday = new DateTime();
	private DateTime weddingAnniversary = new DateTime();

	/**
	 * Initializes a new instance of the <see cref="MAPIContactEventPropertySet"/> class.
	*/
	public MapiContactEventPropertySet()
	{
	}

	MapiContactEventPropertySet(MapiMessage msg)
	{
		ArgumentCheck.requireNotNull(msg, StringDecoder.decode(new byte[]{}));

		// Each reader returns DateTime.MinValue when the named property is absent, so both fields
		// are always overwritten here.
		readBirthday(msg).CloneTo(birthday);
		readWeddingAnniversary(msg).CloneTo(weddingAnniversary);
	}

	public MapiContactEventPropertySet(MapiPropertyCollection properties)
	{
		if (properties.containsKey(0x3A420040L))
		{
			properties.get_Item(0x3A420040L).getFileTime().CloneTo(birthday);
		}
		if (properties.containsKey(0x3A410040L))
		{
			properties.get_Item(0x3A410040L).getFileTime().CloneTo(weddingAnniversary);
		}
	}

	/**
	 * The date-parsing calls take one-element arrays as output slots; the parsed value is copied
	 * back into the field afterwards, whether or not parsing succeeded.
	 */
	MapiContactEventPropertySet(BodyData properties)
	{
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			DateTime[] tempVar = new DateTime[1];
			tempVar[0] = this.birthday;
			properties.getByName(StringDecoder.decode(new byte[]{})).tryParseDate(tempVar);
			tempVar[0].CloneTo(this.birthday);
		}
		// Four names are checked in turn and each one present overwrites value, so the last one
		// found wins; if none is present, value stays empty and the anniversary is left unchanged.
		String value = StringHelper.EMPTY;
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			value = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		}
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			value = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		}
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			value = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		}
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			value = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		}
		if (!StringHelper.isNullOrEmpty(value))
		{
			DateTime[] tempVar3 = new DateTime[1];
			tempVar3[0] = this.weddingAnniversary;
			// A general parse is tried first; only if it fails is the fixed-format exact parse
			// attempted on the same text.
			boolean tempVar4 = !DateTime.tryParse(value, tempVar3);
			tempVar3[0].CloneTo(this.weddingAnniversary);
			if (tempVar4)
			{
				DateTime[] tempVar5 = new DateTime[1];
				tempVar5[0] = this.weddingAnniversary;
				DateTime.tryParseExact(value, StringDecoder.decode(new byte[]{}), null, 0, tempVar5);
				tempVar5[0].CloneTo(this.weddingAnniversary);
			}
		}
	}

	/**
	 * Gets the birthday as a DateTime.
	*/
	DateTime getBirthdayDateTime()
	{
		return birthday;
	}

	/**
	 * Gets or sets the birthday <see cref="System.DateTime"/> for the current <see cref="Aspose.Email.MAPIContact"/>.
	*/
	public Date getBirthday()
	{
		return JavaDateConverter.toJavaDate(getBirthdayDateTime());
	}
	void setBirthdayDateTime(DateTime value)
	{
		value.CloneTo(birthday);
	}
	public void setBirthday(Date value)
	{
		setBirthdayDateTime(DateTime.fromJava(value));
	}

	/**
	 * Gets the wedding anniversary as a DateTime.
	*/
	DateTime getWeddingAnniversaryDateTime()
	{
		return weddingAnniversary;
	}

	/**
	 * Gets or sets the marriage <see cref="System.DateTime"/> for the current <see cref="Aspose.Email.MAPIContact"/>.
	*/
	public Date getWeddingAnniversary()
	{
		return JavaDateConverter.toJavaDate(getWeddingAnniversaryDateTime());
	}
	void setWeddingAnniversaryDateTime(DateTime value)
	{
		value.CloneTo(weddingAnniversary);
	}
	public void setWeddingAnniversary(Date value)
	{
		setWeddingAnniversaryDateTime(DateTime.fromJava(value));
	}

	void addToProperties(BodyData properties)
	{
		VCardProperty property;
		// Only dates with a positive tick count are emitted, so an unset field produces no vCard
		// property.
		if (getBirthdayDateTime().getTicks() > 0L)
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setValueWithEncoding(getBirthdayDateTime().toString(StringDecoder.decode(new byte[]{})));
			properties.addItem(property);
		}
		if (getWeddingAnniversaryDateTime().getTicks() > 0L)
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setValueWithEncoding(getWeddingAnniversaryDateTime().toString(StringDecoder.decode(new byte[]{})));
			properties.addItem(property);
		}
	}

	void writeToMessage(MapiMessage message)
	{
		// Fields equal to MinValue, as the message constructor's readers produce for missing
		// dates, are not written.
		if (DateTime.op_Inequality(birthday, DateTime.MinValue))
		{
			message.setProperty(MapiProperty.createFromDateTime(0x3A420040L, birthday.Clone()));
		}
		if (DateTime.op_Inequality(weddingAnniversary, DateTime.MinValue))
		{
			message.setProperty(MapiProperty.createFromDateTime(0x3A410040L, weddingAnniversary.Clone()));
		}
	}

	private DateTime readWeddingAnniversary(MapiMessage message)
	{
		// The returned value is a clone converted to universal time, leaving the message's own
		// object unchanged; a missing property gives MinValue.
		DateTime dateTime = message.getDateTimeProperty(message.getNamedPropertyTag(32991));
		return (dateTime != null) ? dateTime.Clone().toUniversalTime() : DateTime.MinValue;
	}

	private DateTime readBirthday(MapiMessage message)
	{
		DateTime dateTime = message.getDateTimeProperty(message.getNamedPropertyTag(32990));
		return (dateTime != null) ? dateTime.Clone().toUniversalTime() : DateTime.MinValue;
	}
}
