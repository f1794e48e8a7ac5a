/*
 * Holds a contact's telephone numbers as sixteen string fields and moves them between three forms:
 * MAPI message properties keyed by long tags, a MapiPropertyCollection, and vCard-style BodyData
 * entries. The message and collection constructors copy values straight into the fields. The
 * BodyData constructor parses typed entries, and most of its setters enforce a 255-character limit
 * on the trimmed value. The mapping back out is done by addContactsTo, which emits vCard entries,
 * and writeProperties, which writes message properties. The home number getter can return a
 * configured default instead of the stored value, which changes what addContactsTo emits but not
 * what writeProperties writes.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/** 
 Represents a telephone numbers of the contact.
*/
public final class MapiContactTelephonePropertySet
{
	/** 
	 Constructor of <see cref="MapiContactTelephonePropertySet"/> class. 
	 
	 @param message A message as source for creating <see cref="MapiContactTelephonePropertySet"/> instance.
	*/
	MapiContactTelephonePropertySet(MapiMessage message)
	{
		Arguments.requireNotNull(message, StringDecoder.decode(new byte[]{}));

		// Fields are assigned directly rather than through the setters, so no length check runs on
		// values read from a message. Whatever tryGetPropertyString returns for a missing tag is
		// stored as is.
		this.businessTelephoneNumber = message.tryGetPropertyString(973602846L);
		this.callbackTelephoneNumber = message.tryGetPropertyString(973209630L);
		this.homeTelephoneNumber = message.tryGetPropertyString(973668382L);
		this.primaryTelephoneNumber = message.tryGetPropertyString(974782494L);
		this.business2TelephoneNumber = message.tryGetPropertyString(974848030L);
		this.mobileTelephoneNumber = message.tryGetPropertyString(974913566L);
		this.radioTelephoneNumber = message.tryGetPropertyString(974979102L);
		this.carTelephoneNumber = message.tryGetPropertyString(975044638L);
		this.otherTelephoneNumber = message.tryGetPropertyString(975110174L);
		this.assistantTelephoneNumber = message.tryGetPropertyString(976093214L);
		this.home2TelephoneNumber = message.tryGetPropertyString(976158750L);
		this.ttyTddPhoneNumber = message.tryGetPropertyString(977993758L);
		this.companyMainTelephoneNumber = message.tryGetPropertyString(978780190L);
		this.telexNumber = message.tryGetPropertyString(975962142L);
		this.isdnNumber = message.tryGetPropertyString(976027678L);
		this.pagerTelephoneNumber = message.tryGetPropertyString(975241246L);
	}

	/** 
	 Constructor of <see cref="MapiContactTelephonePropertySet"/> class. 
	*/
	public MapiContactTelephonePropertySet()
	{
	}

	/** 
	 Constructor of <see cref="MapiContactTelephonePropertySet"/> class. 
	 
	 @param primaryTelephoneNumber Primary telephone number
	*/
	public MapiContactTelephonePropertySet(String primaryTelephoneNumber)
	{
		// Only the primary number is set and the other fields stay null; the field is assigned
		// directly, so the 255-character check is not applied here.
		this.primaryTelephoneNumber = primaryTelephoneNumber;
	}

	/** 
	 Constructor of <see cref="MapiContactTelephonePropertySet"/> class. 
	 
	 @param properties <see cref="MapiPropertyCollection"/> object.
	*/
	public MapiContactTelephonePropertySet(MapiPropertyCollection properties)
	{
		// Each key is tested with containsKey before get_Item, so a tag absent from the collection
		// leaves its field null instead of failing. A null collection fails on this first call.
		if (properties.containsKey(973602846L))
		{
			// The stored item is converted with its own toString(), and the result is assigned
			// directly to the field, skipping the length check done by the setters.
			this.businessTelephoneNumber = properties.get_Item(973602846L).toString();
		}
		if (properties.containsKey(973209630L))
		{
			this.callbackTelephoneNumber = properties.get_Item(973209630L).toString();
		}
		if (properties.containsKey(973668382L))
		{
			this.homeTelephoneNumber = properties.get_Item(973668382L).toString();
		}
		if (properties.containsKey(974782494L))
		{
			this.primaryTelephoneNumber = properties.get_Item(974782494L).toString();
		}
		if (properties.containsKey(974848030L))
		{
			this.business2TelephoneNumber = properties.get_Item(974848030L).toString();
		}
		if (properties.containsKey(974913566L))
		{
			this.mobileTelephoneNumber = properties.get_Item(974913566L).toString();
		}
		if (properties.containsKey(974979102L))
		{
			this.radioTelephoneNumber = properties.get_Item(974979102L).toString();
		}
		if (properties.containsKey(975044638L))
		{
			this.carTelephoneNumber = properties.get_Item(975044638L).toString();
		}
		if (properties.containsKey(975110174L))
		{
			this.otherTelephoneNumber = properties.get_Item(975110174L).toString();
		}
		if (properties.containsKey(976093214L))
		{
			this.assistantTelephoneNumber = properties.get_Item(976093214L).toString();
		}
		if (properties.containsKey(976158750L))
		{
			this.home2TelephoneNumber = properties.get_Item(976158750L).toString();
		}
		if (properties.containsKey(977993758L))
		{
			this.ttyTddPhoneNumber = properties.get_Item(977993758L).toString();
		}
		if (properties.containsKey(978780190L))
		{
			this.companyMainTelephoneNumber = properties.get_Item(978780190L).toString();
		}
		if (properties.containsKey(975962142L))
		{
			this.telexNumber = properties.get_Item(975962142L).toString();
		}
		if (properties.containsKey(976027678L))
		{
			this.isdnNumber = properties.get_Item(976027678L).toString();
		}
		if (properties.containsKey(975241246L))
		{
			this.pagerTelephoneNumber = properties.get_Item(975241246L).toString();
		}
	}

	/** 
	 Constructor of <see cref="MapiContactTelephonePropertySet"/> class. 
	 
	 @param properties The properties source for initialization.
	*/
	MapiContactTelephonePropertySet(BodyData properties)
	{
		// This is the first of three passes over the vCard data, and it covers type indexes 0 to
		// 13. Later passes run afterwards and can overwrite fields set here, so the order of the
		// passes decides which value wins.
		VCardProperty[] cardProperties = properties.getAllByName(StringDecoder.decode(new byte[]{}));
		// A null result means no such entries, and the pass is skipped without error.
		if (cardProperties != null)
		{
			for (VCardProperty tel : cardProperties)
			{
				// A fresh type list is built for each entry so types from one entry never leak
				// into the next.
				List<String> types = new List<String>();
				// When set, the flag makes the whole entry be ignored by this pass, even if some
				// types were already collected for it.
				boolean hasTwoLevelType = false;
				for (String type : tel.getParameters())
				{
					// Null or empty parameters are skipped before any prefix or content test.
					if (!StringHelper.isNullOrEmpty(type))
					{
						// A parameter with this prefix carries a comma-separated list of types
						// after its first "=", which is expanded into separate types.
						if (StringHelper.startsWith(type, StringDecoder.decode(new byte[]{}), (short) 5))
						{
							// Example: a parameter written as prefix=a,b yields the items a and b,
							// each later looked up on its own.
							String[] items = StringHelper.split(StringHelper.substring(type, StringHelper.indexOf(type, "=") + 1), ',');
							for (String item : items)
							{
								// One matching item is enough to mark the entry as two-level and
								// stop scanning its items.
								if (StringHelper.contains(item, StringDecoder.decode(new byte[]{}), (short) 5))
								{
									hasTwoLevelType = true;
									// This break leaves only the items loop; the check that
									// follows also leaves the parameters loop.
									break;
								}
							}
							if (hasTwoLevelType)
							{
								// This stops reading further parameters of the entry once it is
								// known to be two-level.
								break;
							}

							// Items are added only after all of them passed the two-level test, so
							// a rejected list never reaches the type list.
							types.addRange(Array.toGenericList(items));
						}
						else if (StringHelper.contains(type, StringDecoder.decode(new byte[]{}), (short) 5))
						{
							// A plain parameter containing the marker also makes the entry
							// two-level and ends its parameter scan.
							hasTwoLevelType = true;
							break;
						}
						else
						{
							// Any other non-empty parameter is taken as a single type as it
							// stands.
							types.addItem(type);
						}
					}
				}

				// Two-level entries are left entirely to the later passes; none of their types are
				// applied here.
				if (!hasTwoLevelType)
				{
					// One entry can set several fields: each of its types is applied in turn with
					// the same value.
					for (String parameter : types)
					{
						String keyWord = StringHelper.getKeyword(parameter);
						// The position of the keyword in labelMap picks the target field; any
						// position not listed below falls to the default branch and is ignored.
						switch (MapiContactTelephonePropertySet.labelMap.indexOf(keyWord))
						{
							// Business entries fill the first slot, then the second. Example:
							// three business entries give the first to business, and the second
							// and third both go to business 2, so the third wins there.
							case 0:
							{
								// The getter is used to test for emptiness, so a value already set
								// by an earlier entry sends this one to the second slot.
								if (StringHelper.isNullOrEmpty(this.getBusinessTelephoneNumber()))
								{
									this.setBusinessTelephoneNumber(tel.getValue());
								}
								else
								{
									this.setBusiness2TelephoneNumber(tel.getValue());
								}
								break;
							}
							case 1:
							{
								// Home entries use the same first-slot, then-second-slot rule.
								// Because the test goes through getHomeTelephoneNumber, the
								// autocomplete default could make the first slot look filled when
								// that logic applies.
								if (StringHelper.isNullOrEmpty(this.getHomeTelephoneNumber()))
								{
									this.setHomeTelephoneNumber(tel.getValue());
								}
								else
								{
									this.setHome2TelephoneNumber(tel.getValue());
								}

								break;
							}
							case 2:
							{
								// Unlike business and home, this and the single-slot cases below
								// simply overwrite, so the last matching entry wins.
								this.setPrimaryTelephoneNumber(tel.getValue());
								break;
							}
							case 3:
							{
								this.setMobileTelephoneNumber(tel.getValue());
								break;
							}
							case 4:
							{
								this.setCarTelephoneNumber(tel.getValue());
								break;
							}
							case 5:
							{
								this.setIsdnNumber(tel.getValue());
								break;
							}
							case 6:
							{
								this.setPagerTelephoneNumber(tel.getValue());
								break;
							}
							// Five different keyword positions all map to the other number, so the
							// last entry carrying any of them is the one kept.
							case 7:
							case 8:
							case 9:
							case 10:
							case 11:
							{
								this.setOtherTelephoneNumber(tel.getValue());
								break;
							}
							// Indexes 12 and 13 are handled here and again in the second pass;
							// since that pass runs later, its value replaces this one when both
							// passes match.
							case 12:
							{
								this.setAssistantTelephoneNumber(tel.getValue());
								break;
							}
							case 13:
							{
								this.setRadioTelephoneNumber(tel.getValue());
								break;
							}
							// Unrecognized types set nothing, so an entry whose types all miss the
							// map leaves every field unchanged.
							default:
							{
								break;
							}
						}
					}
				}
			}
		}
		// The second pass reads entries under a second name and does no two-level filtering, so
		// entries skipped by the first pass are read here. It acts only on indexes 12 to 17, and
		// lower indexes are ignored.
		cardProperties = properties.getAllByName(StringDecoder.decode(new byte[]{}));
		// A null result skips this pass, just as in the first pass.
		if (cardProperties != null)
		{
			for (VCardProperty tel : cardProperties)
			{
				// The type list again starts empty for each entry.
				List<String> types = new List<String>();
				for (String type : tel.getParameters())
				{
					if (!StringHelper.isNullOrEmpty(type))
					{
						// The same prefix expansion as in the first pass splits a listed parameter
						// into separate types.
						if (StringHelper.startsWith(type, StringDecoder.decode(new byte[]{}), (short) 5))
						{
							String[] items = StringHelper.split(StringHelper.substring(type, StringHelper.indexOf(type, "=") + 1), ',');
							types.addRange(Array.toGenericList(items));
						}
						else
						{
							// Plain parameters are kept whole, including any that would have
							// marked the entry as two-level in the first pass.
							types.addItem(type);
						}
					}
				}
				for (String parameter : types)
				{
					String keyWord = StringHelper.getKeyword(parameter);
					// In this pass every match overwrites, so among several entries of one type
					// the last one processed wins.
					switch (MapiContactTelephonePropertySet.labelMap.indexOf(keyWord))
					{
						// Assistant and radio values found here replace any set in the first pass.
						case 12:
						{
							this.setAssistantTelephoneNumber(tel.getValue());
							break;
						}
						case 13:
						{
							this.setRadioTelephoneNumber(tel.getValue());
							break;
						}
						case 14:
						{
							// Callback, company main, TTY/TDD and telex are set only in this pass
							// or by the single named properties that follow.
							this.setCallbackTelephoneNumber(tel.getValue());
							break;
						}
						case 15:
						{
							this.setCompanyMainTelephoneNumber(tel.getValue());
							break;
						}
						case 16:
						{
							this.setTtyTddPhoneNumber(tel.getValue());
							break;
						}
						case 17:
						{
							this.setTelexNumber(tel.getValue());
							break;
						}
						// Positions 0 to 11 are deliberately left alone here because the first
						// pass already handled them.
						default:
						{
							break;
						}
					}
				}
			}
		}
		// The third pass reads single named properties. It runs last, so each value found here
		// replaces whatever the typed passes stored for callback, radio, telex or TTY/TDD.
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			// The value goes through the setter, so an overlong value throws here and aborts
			// construction.
			this.setCallbackTelephoneNumber(properties.getByName(StringDecoder.decode(new byte[]{})).getValue());
		}
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			this.setRadioTelephoneNumber(properties.getByName(StringDecoder.decode(new byte[]{})).getValue());
		}
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			this.setTelexNumber(properties.getByName(StringDecoder.decode(new byte[]{})).getValue());
		}
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			this.setTtyTddPhoneNumber(properties.getByName(StringDecoder.decode(new byte[]{})).getValue());
		}
	}

	/** 
	 Returns true if the contact does not have phone numbers. 
	*/
	public final boolean isEmpty()
	{
		// Null is treated as empty and every value is trimmed first, so whitespace-only numbers
		// count as missing. Example: "  " trims to "" and matches. The method reads the fields
		// rather than the getters, so the home getter can call it without recursing.
		return
			StringHelper.equals(StringHelper.trim(Bits.defaultIfNull(this.businessTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.equals(StringHelper.trim(Bits.defaultIfNull(this.callbackTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.equals(StringHelper.trim(Bits.defaultIfNull(this.homeTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.equals(StringHelper.trim(Bits.defaultIfNull(this.primaryTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.equals(StringHelper.trim(Bits.defaultIfNull(this.business2TelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.equals(StringHelper.trim(Bits.defaultIfNull(this.mobileTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.equals(StringHelper.trim(Bits.defaultIfNull(this.radioTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.equals(StringHelper.trim(Bits.defaultIfNull(this.carTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.equals(StringHelper.trim(Bits.defaultIfNull(this.otherTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.equals(StringHelper.trim(Bits.defaultIfNull(this.assistantTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.equals(StringHelper.trim(Bits.defaultIfNull(this.home2TelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.equals(StringHelper.trim(Bits.defaultIfNull(this.ttyTddPhoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.equals(StringHelper.trim(Bits.defaultIfNull(this.companyMainTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.equals(StringHelper.trim(Bits.defaultIfNull(this.telexNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.equals(StringHelper.trim(Bits.defaultIfNull(this.isdnNumber, StringHelper.EMPTY)), StringHelper.EMPTY);
	}

	/**
	 * This value is returned by getHomeTelephoneNumber in place of the stored home number when the
	 * autocomplete conditions hold.
	 */
	private String defaultTelephoneNumber = StringDecoder.decode(new byte[]{});
	/** 
	 Represents default phone number. 
	*/
	public final String getDefaultTelephoneNumber()
	{
		return this.defaultTelephoneNumber;
	}
	public final void setDefaultTelephoneNumber(String value)
	{
		this.defaultTelephoneNumber = value;
	}

	/**
	 * Defaults to true, so the fallback to the default number depends only on autoCompleteFlag and
	 * on the checked numbers being blank.
	 */
	private boolean useAutocomplete = true;
	/** 
	 Represents whether use default phone number when home telephone number is not specified. 
	*/
	public final boolean getUseAutocomplete()
	{
		return this.useAutocomplete;
	}
	public final void setUseAutocomplete(boolean value)
	{
		this.useAutocomplete = value;
	}

	/**
	 * Package-private switch that defaults to false; with it unset, the home getter always returns
	 * the stored field.
	 */
	private boolean autoCompleteFlag;
	final boolean getAutoCompleteFlag()
	{
		return this.autoCompleteFlag;
	}
	final void setAutoCompleteFlag(boolean value)
	{
		this.autoCompleteFlag = value;
	}

	private String callbackTelephoneNumber;
	/** 
	 Gets or sets the callback telephone number. 
	*/
	public final String getCallbackTelephoneNumber()
	{
		return this.callbackTelephoneNumber;
	}
	public final void setCallbackTelephoneNumber(String value)
	{
		// The check runs before assignment, so a rejected value throws and leaves the previous
		// number in place.
		checkNumberLength(value);
		this.callbackTelephoneNumber = value;
	}

	private String businessTelephoneNumber;
	/** 
	 Gets or sets the business telephone number. 
	*/
	public final String getBusinessTelephoneNumber()
	{
		return this.businessTelephoneNumber;
	}
	public final void setBusinessTelephoneNumber(String value)
	{
		checkNumberLength(value);
		this.businessTelephoneNumber = value;
	}

	private String homeTelephoneNumber;
	/** 
	 Gets or sets the home telephone number. 
	*/
	public final String getHomeTelephoneNumber()
	{
		// The default is returned only when all three conditions hold. Because isEmpty also tests
		// the home field, the stored home number is blank whenever the default is returned.
		if (isEmpty() && getUseAutocomplete() && getAutoCompleteFlag())
		{
			return getDefaultTelephoneNumber();
		}

		// Otherwise the stored field is returned unchanged, which may be null.
		return this.homeTelephoneNumber;
	}
	public final void setHomeTelephoneNumber(String value)
	{
		checkNumberLength(value);
		this.homeTelephoneNumber = value;
	}

	private String primaryTelephoneNumber;
	/** 
	 Gets or sets the primary telephone number. 
	*/
	public final String getPrimaryTelephoneNumber()
	{
		return this.primaryTelephoneNumber;
	}
	public final void setPrimaryTelephoneNumber(String value)
	{
		checkNumberLength(value);
		this.primaryTelephoneNumber = value;
	}

	private String business2TelephoneNumber;
	/** 
	 Gets or sets the business 2 telephone number. 
	*/
	public final String getBusiness2TelephoneNumber()
	{
		return this.business2TelephoneNumber;
	}
	public final void setBusiness2TelephoneNumber(String value)
	{
		checkNumberLength(value);
		this.business2TelephoneNumber = value;
	}

	private String mobileTelephoneNumber;
	/** 
	 Gets or sets the mobile telephone number. 
	*/
	public final String getMobileTelephoneNumber()
	{
		return this.mobileTelephoneNumber;
	}
	public final void setMobileTelephoneNumber(String value)
	{
		checkNumberLength(value);
		this.mobileTelephoneNumber = value;
	}

	private String radioTelephoneNumber;
	/** 
	 Gets or sets the radio telephone number. 
	*/
	public final String getRadioTelephoneNumber()
	{
		return this.radioTelephoneNumber;
	}
	public final void setRadioTelephoneNumber(String value)
	{
		checkNumberLength(value);
		this.radioTelephoneNumber = value;
	}

	private String carTelephoneNumber;
	/** 
	 Gets or sets the car telephone number. 
	*/
	public final String getCarTelephoneNumber()
	{
		return this.carTelephoneNumber;
	}
	public final void setCarTelephoneNumber(String value)
	{
		checkNumberLength(value);
		this.carTelephoneNumber = value;
	}

	private String otherTelephoneNumber;
	/** 
	 Gets or sets the other telephone number. 
	*/
	public final String getOtherTelephoneNumber()
	{
		return this.otherTelephoneNumber;
	}
	public final void setOtherTelephoneNumber(String value)
	{
		checkNumberLength(value);
		this.otherTelephoneNumber = value;
	}

	private String assistantTelephoneNumber;
	/** 
	 Gets or sets the Assistant telephone number. 
	*/
	public final String getAssistantTelephoneNumber()
	{
		return this.assistantTelephoneNumber;
	}
	public final void setAssistantTelephoneNumber(String value)
	{
		checkNumberLength(value);
		this.assistantTelephoneNumber = value;
	}

	private String home2TelephoneNumber;
	/** 
	 Gets or sets the home 2 telephone number. 
	*/
	public final String getHome2TelephoneNumber()
	{
		return this.home2TelephoneNumber;
	}
	public final void setHome2TelephoneNumber(String value)
	{
		checkNumberLength(value);
		this.home2TelephoneNumber = value;
	}

	private String ttyTddPhoneNumber;
	/** 
	 Gets or sets the TTY/TDD telephone number. 
	*/
	public final String getTtyTddPhoneNumber()
	{
		return this.ttyTddPhoneNumber;
	}
	public final void setTtyTddPhoneNumber(String value)
	{
		checkNumberLength(value);
		this.ttyTddPhoneNumber = value;
	}

	private String companyMainTelephoneNumber;
	/** 
	 Gets or sets the company main telephone number. 
	*/
	public final String getCompanyMainTelephoneNumber()
	{
		return this.companyMainTelephoneNumber;
	}
	public final void setCompanyMainTelephoneNumber(String value)
	{
		checkNumberLength(value);
		this.companyMainTelephoneNumber = value;
	}

	private String telexNumber;
	/** 
	 Gets or sets the telex number. 
	*/
	public final String getTelexNumber()
	{
		return this.telexNumber;
	}
	public final void setTelexNumber(String value)
	{
		checkNumberLength(value);
		this.telexNumber = value;
	}

	private String isdnNumber;
	/** 
	 Gets or sets the ISDN number. 
	*/
	public final String getIsdnNumber()
	{
		return this.isdnNumber;
	}
	public final void setIsdnNumber(String value)
	{
		checkNumberLength(value);
		this.isdnNumber = value;
	}

	private String pagerTelephoneNumber;
	/** 
	 Gets or sets the pager telephone number. 
	*/
	public final String getPagerTelephoneNumber()
	{
		return this.pagerTelephoneNumber;
	}
	public final void setPagerTelephoneNumber(String value)
	{
		this.pagerTelephoneNumber = value;
	}

	/** 
	 Adds phone numbers to contact 
	 
	 @param properties The properties collection.
	*/
	final void addContactsTo(BodyData properties)
	{
		// Home phone number
		if (!StringHelper.isNullOrEmpty(this.getHomeTelephoneNumber()))
		{
			// Each non-empty number becomes one vCard entry, added in a fixed order: home, home 2,
			// business, business 2, mobile, pager, car, ISDN, primary, other, telex, callback,
			// radio, company main, TTY/TDD, assistant. Home is read through its getter, so the
			// autocomplete default can be emitted even when no home number is stored.
			VCardProperty homeTel = new VCardProperty();
			homeTel.setName(StringDecoder.decode(new byte[]{}));
			homeTel.setParameters(new String[]
			{
				StringDecoder.decode(new byte[]{})
			});
			homeTel.setValue(this.getHomeTelephoneNumber());
			properties.addItem(homeTel);
		}

		// Home phone number 2 
		if (!StringHelper.isNullOrEmpty(this.getHome2TelephoneNumber()))
		{
			VCardProperty home2Tel = new VCardProperty();
			home2Tel.setName(StringDecoder.decode(new byte[]{}));
			home2Tel.setParameters(new String[]
			{
				StringDecoder.decode(new byte[]{})
			});
			home2Tel.setValue(this.getHome2TelephoneNumber());
			properties.addItem(home2Tel);
		}

		// Business phone number
		if (!StringHelper.isNullOrEmpty(this.getBusinessTelephoneNumber()))
		{
			VCardProperty bizTel = new VCardProperty();
			bizTel.setName(StringDecoder.decode(new byte[]{}));
			bizTel.setParameters(new String[]
			{
				StringDecoder.decode(new byte[]{})
			});
			bizTel.setValue(this.getBusinessTelephoneNumber());
			properties.addItem(bizTel);
		}

		// Business phone number 2
		if (!StringHelper.isNullOrEmpty(this.getBusiness2TelephoneNumber()))
		{
			VCardProperty workTelephone = new VCardProperty();
			workTelephone.setName(StringDecoder.decode(new byte[]{}));
			workTelephone.setParameters(new String[]
			{
				StringDecoder.decode(new byte[]{})
			});
			workTelephone.setValue(this.getBusiness2TelephoneNumber());
			properties.addItem(workTelephone);
		}

		// Cell phone number
		if (!StringHelper.isNullOrEmpty(this.getMobileTelephoneNumber()))
		{
			VCardProperty mobileTelephone = new VCardProperty();
			mobileTelephone.setName(StringDecoder.decode(new byte[]{}));
			mobileTelephone.setParameters(new String[]
			{
				StringDecoder.decode(new byte[]{})
			});
			mobileTelephone.setValue(this.getMobileTelephoneNumber());
			properties.addItem(mobileTelephone);
		}

		// Pager phone number
		if (!StringHelper.isNullOrEmpty(this.getPagerTelephoneNumber()))
		{
			VCardProperty pagerTelephone = new VCardProperty();
			pagerTelephone.setName(StringDecoder.decode(new byte[]{}));
			pagerTelephone.setParameters(new String[]
			{
				StringDecoder.decode(new byte[]{})
			});
			pagerTelephone.setValue(this.getPagerTelephoneNumber());
			properties.addItem(pagerTelephone);
		}

		// Car phone number
		if (!StringHelper.isNullOrEmpty(this.getCarTelephoneNumber()))
		{
			VCardProperty carTelephone = new VCardProperty();
			carTelephone.setName(StringDecoder.decode(new byte[]{}));
			carTelephone.setParameters(new String[]
			{
				StringDecoder.decode(new byte[]{})
			});
			carTelephone.setValue(this.getCarTelephoneNumber());
			properties.addItem(carTelephone);
		}

		// ISDN phone number
		if (!StringHelper.isNullOrEmpty(this.getIsdnNumber()))
		{
			VCardProperty isdnTelephone = new VCardProperty();
			isdnTelephone.setName(StringDecoder.decode(new byte[]{}));
			isdnTelephone.setParameters(new String[]
			{
				StringDecoder.decode(new byte[]{})
			});
			isdnTelephone.setValue(this.getIsdnNumber());
			properties.addItem(isdnTelephone);
		}

		// primary phone number
		if (!StringHelper.isNullOrEmpty(this.getPrimaryTelephoneNumber()))
		{
			VCardProperty voiceTelephone = new VCardProperty();
			voiceTelephone.setName(StringDecoder.decode(new byte[]{}));
			voiceTelephone.setParameters(new String[]
			{
				StringDecoder.decode(new byte[]{})
			});
			voiceTelephone.setValue(this.getPrimaryTelephoneNumber());
			properties.addItem(voiceTelephone);
		}

		// other phone number
		if (!StringHelper.isNullOrEmpty(this.getOtherTelephoneNumber()))
		{
			VCardProperty otherTelephone = new VCardProperty();
			otherTelephone.setName(StringDecoder.decode(new byte[]{}));
			otherTelephone.setParameters(new String[]
			{
				StringDecoder.decode(new byte[]{})
			});
			otherTelephone.setValue(this.getOtherTelephoneNumber());
			properties.addItem(otherTelephone);
		}

		// Telex phone number
		if (!StringHelper.isNullOrEmpty(this.getTelexNumber()))
		{
			VCardProperty telexTelephone = new VCardProperty();
			telexTelephone.setName(StringDecoder.decode(new byte[]{}));
			telexTelephone.setParameters(new String[]
			{
				StringDecoder.decode(new byte[]{})
			});
			telexTelephone.setValue(this.getTelexNumber());
			properties.addItem(telexTelephone);
		}

		// Callback phone number
		if (!StringHelper.isNullOrEmpty(this.getCallbackTelephoneNumber()))
		{
			VCardProperty callbackTelephone = new VCardProperty();
			callbackTelephone.setName(StringDecoder.decode(new byte[]{}));
			// Callback is written with an empty parameter array, so this entry carries no type
			// parameters at all.
			callbackTelephone.setParameters(new String[]
			{
			});
			callbackTelephone.setValue(this.getCallbackTelephoneNumber());
			properties.addItem(callbackTelephone);
		}

		// Radio phone number
		if (!StringHelper.isNullOrEmpty(this.getRadioTelephoneNumber()))
		{
			VCardProperty telephoneNumber = new VCardProperty();
			telephoneNumber.setName(StringDecoder.decode(new byte[]{}));
			telephoneNumber.setParameters(new String[]
			{
				StringDecoder.decode(new byte[]{})
			});
			telephoneNumber.setValue(this.getRadioTelephoneNumber());
			properties.addItem(telephoneNumber);
		}

		// Company phone number
		if (!StringHelper.isNullOrEmpty(this.getCompanyMainTelephoneNumber()))
		{
			VCardProperty telephoneNumber = new VCardProperty();
			telephoneNumber.setName(StringDecoder.decode(new byte[]{}));
			// Company main, like callback, TTY/TDD and assistant, is emitted with no parameters,
			// so on reading it can only be recovered through a named property rather than a typed
			// entry.
			telephoneNumber.setParameters(new String[]
			{
			});
			telephoneNumber.setValue(this.getCompanyMainTelephoneNumber());
			properties.addItem(telephoneNumber);
		}

		// TTY/TDD
		if (!StringHelper.isNullOrEmpty(this.getTtyTddPhoneNumber()))
		{
			VCardProperty telephoneNumber = new VCardProperty();
			telephoneNumber.setName(StringDecoder.decode(new byte[]{}));
			telephoneNumber.setParameters(new String[]
			{
			});
			telephoneNumber.setValue(this.getTtyTddPhoneNumber());
			properties.addItem(telephoneNumber);
		}

		// Assistant
		if (!StringHelper.isNullOrEmpty(this.getAssistantTelephoneNumber()))
		{
			VCardProperty telephoneNumber = new VCardProperty();
			telephoneNumber.setName(StringDecoder.decode(new byte[]{}));
			telephoneNumber.setParameters(new String[]
			{
			});
			telephoneNumber.setValue(this.getAssistantTelephoneNumber());
			properties.addItem(telephoneNumber);
		}
	}

	/** 
	 Write all properties in <see cref="MapiContactTelephonePropertySet"/> to MapiMessage. 
	 
	 @param message The message in which properties are written. 
	*/
	final void writeProperties(MapiMessage message)
	{
		// Fields are written directly, not through the getters, so the home autocomplete default
		// never reaches the message. Each tag written here is one greater than the tag the message
		// constructor reads for the same field.
		AttachmentFormatHelper.writeStringProperty(973602847L, this.businessTelephoneNumber, message);
		AttachmentFormatHelper.writeStringProperty(973209631L, this.callbackTelephoneNumber, message);
		AttachmentFormatHelper.writeStringProperty(973668383L, this.homeTelephoneNumber, message);
		AttachmentFormatHelper.writeStringProperty(974782495L, this.primaryTelephoneNumber, message);
		AttachmentFormatHelper.writeStringProperty(974848031L, this.business2TelephoneNumber, message);
		AttachmentFormatHelper.writeStringProperty(974913567L, this.mobileTelephoneNumber, message);
		AttachmentFormatHelper.writeStringProperty(974979103L, this.radioTelephoneNumber, message);
		AttachmentFormatHelper.writeStringProperty(975044639L, this.carTelephoneNumber, message);
		AttachmentFormatHelper.writeStringProperty(975110175L, this.otherTelephoneNumber, message);
		AttachmentFormatHelper.writeStringProperty(976093215L, this.assistantTelephoneNumber, message);
		AttachmentFormatHelper.writeStringProperty(976158751L, this.home2TelephoneNumber, message);
		AttachmentFormatHelper.writeStringProperty(977993759L, this.ttyTddPhoneNumber, message);
		AttachmentFormatHelper.writeStringProperty(978780191L, this.companyMainTelephoneNumber, message);
		AttachmentFormatHelper.writeStringProperty(975962143L, this.telexNumber, message);
		AttachmentFormatHelper.writeStringProperty(976027679L, this.isdnNumber, message);
		AttachmentFormatHelper.writeStringProperty(975241247L, this.pagerTelephoneNumber, message);
	}

	/**
	 * Shared by the setters to reject numbers that are too long before they are stored.
	 */
	private void checkNumberLength(String number)
	{
		// Null and empty values always pass. Length is measured after trimming, so a 255-character
		// number with surrounding spaces passes, while 256 non-space characters fail.
		if (!StringHelper.isNullOrEmpty(number) && StringHelper.trim(number).length() > 255)
		{
			// The exception propagates to the caller of the setter, which includes the BodyData
			// constructor when it parses an overlong value.
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Telephone type keywords, looked up by index.
	*/
	private static final KeywordSet labelMap = new KeywordSet(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
}
