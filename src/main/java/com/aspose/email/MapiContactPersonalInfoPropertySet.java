/*
 * Holds a contact's personal details as plain fields and moves them between three forms: a
 * MapiMessage, a bare MapiPropertyCollection and a vCard BodyData. Each constructor fills the
 * fields from one source, and saveToMessage and saveToVCard write them back out. Reading a message
 * uses the base string tags, while saveToMessage adds one to each tag when the message stores
 * Unicode, so the tags written depend on the message's state at save time. Gender uses 0 for unset
 * and 1 or 2 otherwise.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/** 
 Specifies the widely used personal information properties of the contact.
*/
public final class MapiContactPersonalInfoPropertySet
{
	/**
	 * Leaves every field null and gender and body type 0; values are then set through the setters.
	 */
	public MapiContactPersonalInfoPropertySet()
	{
	}

	MapiContactPersonalInfoPropertySet(MapiMessage
		msg)
	{
		Arguments.requireNotNull(msg, StringDecoder.decode(new byte[] {}));

		// Tags here are the base values that saveToMessage offsets by charsetOffset.
		this.hobbies = msg.tryGetPropertyString(977469470L);

		this.spouseName = msg.tryGetPropertyString(977797150L);
		this.language = msg.tryGetPropertyString(973864990L);
		this.personalHomePage = msg.tryGetPropertyString(978321438L);
		// The body type decides which body form becomes the notes; a value other than 0, 1 or 2
		// leaves notes null while bodyType still records it.
		this.bodyType = msg.getBodyType();
		switch (this.bodyType)
		{
			case 0: // text
				this.notes = msg.getBody();
				break;
			case 1: // html
				this.notes = msg.getBodyHtml();
				break;
			case 2: // rtf
				this.notes = msg.getBodyRtf();
				break;
		}
		this.location = msg.tryGetPropertyString(973930526L);
		// Instant messaging address, free/busy location and HTML are named properties, so their
		// tags are resolved per message from the named ids 32866, 32984 and 32811, the same ids
		// saveToMessage writes under.
		this.instantMessagingAddress = msg.tryGetPropertyString(msg.getNamedPropertyTag(32866));
		this.organizationalIdNumber = msg.tryGetPropertyString(974127134L);
		this.customerId = msg.tryGetPropertyString(977928222L);
		this.governmentIdNumber = msg.tryGetPropertyString(973537310L);
		this.freeBusyLocation = msg.tryGetPropertyString(msg.getNamedPropertyTag(32984));
		this.account = msg.tryGetPropertyString(973078558L);
		this.html = msg.tryGetPropertyString(msg.getNamedPropertyTag(32811));
		this.businessHomePage = msg.tryGetPropertyString(978386974L);
		this.ftpSite = msg.tryGetPropertyString(978059294L);
		this.computerNetworkName = msg.tryGetPropertyString(977862686L);
		// readGender keeps only 1 or 2; any other value, or a missing property, becomes 0.
		this.gender = readGender(msg);
		this.referredByName = msg.tryGetPropertyString(977731614L);

		// Children are looked up under 978849822L first and then under the tag one higher, which
		// is the tag saveToMessage writes when the store is Unicode.
		MapiProperty childs = msg.getProperties().get_Item(978849822L);
		if (childs == null)
		{
			childs = msg.getProperties().get_Item(978849823L);
		}
		// An empty multi-valued list leaves children null rather than a zero-length array;
		// saveToMessage skips both cases.
		if (childs != null && childs.getMVEntries().size() > 0)
		{
			this.children = new String[childs.getMVEntries().size()];
			for (int index = 0; index < childs.getMVEntries().size(); index++)
			{
				// Each entry is converted with toString, so the array holds one string per
				// multi-value entry in stored order.
				this.children[index] = childs.getMVEntries().get_Item(index).toString();
			}
		}
	}

/**
 * Fills a field only when its tag is present, so an absent tag leaves the field null and gender 0.
 * Unlike the message constructor, the three named properties are looked up under fixed tags
 * instead of being resolved by named id.
 */
public MapiContactPersonalInfoPropertySet(MapiPropertyCollection properties)
	{
		if (properties.containsKey(977469470L))
		{
			this.hobbies = properties.get_Item(977469470L).toString();
		}
		if (properties.containsKey(977797150L))
		{
			this.spouseName = properties.get_Item(977797150L).toString();
		}
		if (properties.containsKey(973864990L))
		{
			this.language = properties.get_Item(973864990L).toString();
		}
		if (properties.containsKey(978321438L))
		{
			this.personalHomePage = properties.get_Item(978321438L).toString();
		}
		if (properties.containsKey(973930526L))
		{
			this.location = properties.get_Item(973930526L).toString();
		}
		if (properties.containsKey(2153906206L))
		{
			this.instantMessagingAddress = properties.get_Item(2153906206L).toString();
		}
		if (properties.containsKey(974127134L))
		{
			this.organizationalIdNumber = properties.get_Item(974127134L).toString();
		}
		if (properties.containsKey(977928222L))
		{
			this.customerId = properties.get_Item(977928222L).toString();
		}
		if (properties.containsKey(973537310L))
		{
			this.governmentIdNumber = properties.get_Item(973537310L).toString();
		}
		if (properties.containsKey(2161639454L))
		{
			this.freeBusyLocation = properties.get_Item(2161639454L).toString();
		}
		if (properties.containsKey(973078558L))
		{
			this.account = properties.get_Item(973078558L).toString();
		}
		if (properties.containsKey(2150301726L))
		{
			this.html = properties.get_Item(2150301726L).toString();
		}
		if (properties.containsKey(978386974L))
		{
			this.businessHomePage = properties.get_Item(978386974L).toString();
		}
		if (properties.containsKey(978059294L))
		{
			this.ftpSite = properties.get_Item(978059294L).toString();
		}
		if (properties.containsKey(977862686L))
		{
			this.computerNetworkName = properties.get_Item(977862686L).toString();
		}
		// The stored short is copied without a range check, so a value other than 1 or 2 is kept
		// as is, whereas readGender turns it into 0.
		if (properties.containsKey(978124802L))
		{
			this.gender = (int)properties.get_Item(978124802L).getShort();
		}
		if (properties.containsKey(977731614L))
		{
			this.referredByName = properties.get_Item(977731614L).toString();
		}

		// get_Item is null-checked here, so a missing tag counts as no children; the fallback tag
		// and empty-list handling match the message constructor.
		MapiProperty childs = properties.get_Item(978849822L);
		if (childs == null)
		{
			childs = properties.get_Item(978849823L);
		}
		if (childs != null && childs.getMVEntries().size() > 0)
		{
			this.children = new String[childs.getMVEntries().size()];
			for (int index = 0; index < childs.getMVEntries().size(); index++)
			{
				this.children[index] = childs.getMVEntries().get_Item(index).toString();
			}
		}
	}

/**
 * Reads a vCard body, testing each decoded name in turn. Where two blocks set the same field, the
 * later block runs second and its value replaces the earlier one, so for hobbies, spouse name and
 * instant messaging address the last present name wins.
 */
MapiContactPersonalInfoPropertySet(BodyData
		properties)
	{
		if (properties.containsName(StringDecoder.decode(new byte[] {})))
		{
			setHobbies(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
		}

		if (properties.containsName(StringDecoder.decode(new byte[] {})))
		{
			setHobbies(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
		}
		if (properties.containsName(StringDecoder.decode(new byte[] {})))
		{
			setSpouseName(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
		}
		if (properties.containsName(StringDecoder.decode(new byte[] {})))
		{
			setSpouseName(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
		}
		if (properties.containsName(StringDecoder.decode(new byte[] {})))
		{
			setSpouseName(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
		}
		if (properties.containsName(StringDecoder.decode(new byte[] {})))
		{
			setSpouseName(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
		}
		// The replacements run innermost first: one sequence is removed, a second becomes the
		// platform newline, then four others become '.', ',', ':' and ';' in that order; changing
		// the nesting changes which escape is matched first.
		if (properties.containsName(StringDecoder.decode(new byte[] {})))
		{
			// decode escaped characters
			setNotes(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(
																	   properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue(),
																	   StringDecoder.decode(new byte[] {}),
																	   StringHelper.EMPTY),
									   StringDecoder.decode(new byte[] {}), com.aspose.email.internal.lang.Encodings.getNewLine()),
						   StringDecoder.decode(new byte[] {}), "."),
					   StringDecoder.decode(new byte[] {}), ","),
				   StringDecoder.decode(new byte[] {}), ":"),
			   StringDecoder.decode(new byte[] {}), ";"));
		}
		if (properties.containsName(StringDecoder.decode(new byte[] {})))
		{
			setInstantMessagingAddress(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
		}

		if (properties.containsName(StringDecoder.decode(new byte[] {})))
		{
			setInstantMessagingAddress(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
		}
		if (properties.containsName(StringDecoder.decode(new byte[] {})))
		{
			// A match against the decoded constant under comparison mode 5 gives gender 2; any
			// other value gives 1, so once the property is present gender is never left 0.
			if (StringHelper.equals(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue(), StringDecoder.decode(new byte[] {}), (short)5))
			{
				setGender(2);
			}
			else
			{
				setGender(1);
			}
		}
		// Each matching property is classified by its type parameters; a property whose parameters
		// are null is skipped even if it has a value.
		VCardProperty[] properties1 = properties.getAllByName(StringDecoder.decode(new byte[] {}));
		if (properties1 != null)
		{
			for (VCardProperty item : properties1)
			{
				if (item.getParameters() != null)
				{
					boolean isPersonal = false;
					boolean isBusiness = false;
					// go through each parameter
					for (String param : item.getParameters())
					{
						if (!StringHelper.isNullOrEmpty(param))
						{
							String [] list = new String[0];
							// several types may be given as a comma separated list
							if (StringHelper.startsWith(param, StringDecoder.decode(new byte[] {}), (short)5))
							{
								// For a parameter beginning with the decoded prefix, the text
								// after the first '=' is split on commas, so a value holding "a,b"
								// yields two candidate types; any other parameter is one candidate
								// by itself.
								list = StringHelper.split(StringHelper.substring(param, StringHelper.indexOf(param, "=") + 1), ',');
							}
							else
							{
								list = new String[] { param
								};
							}
							for (String list1 : list)
							{
								// Types are lowercased before lookup; index 0 of homePageTypes
								// marks business and index 1 personal, and unknown types are
								// ignored. A property carrying both types sets both pages.
								switch (MapiContactPersonalInfoPropertySet.homePageTypes.indexOf(StringHelper.toLowerInvariant(list1)))
								{
									case 0:
									{
										isBusiness = true;
										break;
									}
									case 1:
									{
										isPersonal = true;
										break;
									}
								}

							}
						}
					}
					if (isPersonal)
					{
						setPersonalHomePage(item.getDecodedValue());
					}
					if (isBusiness)
					{
						setBusinessHomePage(item.getDecodedValue());
					}
					// no type given
					if (!isBusiness && !isPersonal)
					{
						// An untyped value fills the business page if it is still empty, otherwise
						// the personal page; two untyped URLs give business then personal, and a
						// third overwrites personal.
						if (StringHelper.isNullOrEmpty(getBusinessHomePage()))
						{
							setBusinessHomePage(item.getDecodedValue());
						}
						else
						{
							setPersonalHomePage(item.getDecodedValue());
						}
					}
				}
			}
		}
	}
	/** 
	 Gets the spouse name of the contact.
	*/
	
	public final String getSpouseName()
	{
		return this.spouseName;
	}
	
	/** 
	 Sets the spouse name of the contact.
	*/
	public final void setSpouseName(String value)
	{
		spouseName = value;
	}
	
	/** 
	 Gets the personal home page of the contact.
	*/
	public final String getPersonalHomePage()
	{
		return this.personalHomePage;
	}
	
	/** 
	 Sets the personal home page of the contact.
	*/
	public final void setPersonalHomePage(String value)
	{
		personalHomePage = value;
	}
	
	/** 
	 Gets the spoken language names of the contact.
	*/
	public final String getLanguage()
	{
		return this.language;
	}
	
	/** 
	 Sets the spoken language names of the contact.
	*/
	public final void setLanguage(String value)
	{
		language = value;
	}
	
	/** 
	 Gets the contact notes.
	*/
	public final String getNotes()
	{
		return this.notes;
	}
	
	/** 
	 Sets the contact notes.
	*/
	public final void setNotes(String value)
	{
		notes = value;
	}
	/** 
	 Gets the body type the notes were read from.
	*/
	final int getBodyType()
	{
		return this.bodyType;
	}

	final void setBodyType(int value)
	{
		bodyType = value;
	}
	/** 
	 Gets the hobbies of the contact.
	*/
	public final String getHobbies()
	{
		return this.hobbies;
	}
	
	/** 
	 Sets the hobbies of the contact.
	*/
	public final void setHobbies(String value)
	{
		hobbies = value;
	}
	
	/** 
	 Gets the location of the contact.
	*/
	public final String getLocation()
	{
		return this.location;
	}
	
	/** 
	 Sets the location of the contact.
	*/
	public final void setLocation(String value)
	{
		location = value;
	}
	
	/** 
	 Gets the instant messaging address of the contact.
	*/
	public final String getInstantMessagingAddress()
	{
		return this.instantMessagingAddress;
	}
	
	/** 
	 Sets the instant messaging address of the contact.
	*/
	public final void setInstantMessagingAddress(String value)
	{
		instantMessagingAddress = value;
	}
	
	/** 
	 Gets the organizational identifier number of the contact.
	*/
	public final String getOrganizationalIdNumber()
	{
		return this.organizationalIdNumber;
	}
	
	/** 
	 Sets the organizational identifier number of the contact.
	*/
	public final void setOrganizationalIdNumber(String value)
	{
		organizationalIdNumber = value;
	}
	
	/** 
	 Gets the customer's identifier number of the contact.
	*/
	public final String getCustomerId()
	{
		return this.customerId;
	}
	
	/** 
	 Sets the customer's identifier number of the contact.
	*/
	public final void setCustomerId(String value)
	{
		customerId = value;
	}
	
	/** 
	 Gets the government's identifier number of the contact.
	*/
	public final String getGovernmentIdNumber()
	{
		return this.governmentIdNumber;
	}
	
	/** 
	 Sets the government's identifier number of the contact.
	*/
	public final void setGovernmentIdNumber(String value)
	{
		governmentIdNumber = value;
	}
	
	/** 
	 Gets the URL for the location information for the contact.
	*/
	public final String getFreeBusyLocation()
	{
		return this.freeBusyLocation;
	}
	
	/** 
	 Sets the URL for the location information for the contact.
	*/
	public final void setFreeBusyLocation(String value)
	{
		freeBusyLocation = value;
	}
	
	/** 
	 Gets the account name of the contact.
	*/
	public final String getAccount()
	{
		return this.account;
	}
	
	/** 
	 Sets the account name of the contact.
	*/
	public final void setAccount(String value)
	{
		account = value;
	}
	
	/** 
	 Gets the HTML Description message body.
	*/
	public final String getHtml()
	{
		return this.html;
	}
	
	/** 
	 Sets the HTML Description message body.
	*/
	public final void setHtml(String value)
	{
		html = value;
	}
	
	/** 
	 Gets the business home page URL of the contact.
	*/
	public final String getBusinessHomePage()
	{
		return this.businessHomePage;
	}
	
	/** 
	 Sets the business home page URL of the contact.
	*/
	public final void setBusinessHomePage(String value)
	{
		businessHomePage = value;
	}
	
	/** 
	 Gets the FTP site of the contact.
	*/
	public final String getFtpSite()
	{
		return this.ftpSite;
	}
	
	/** 
	 Sets the FTP site of the contact.
	*/
	public final void setFtpSite(String value)
	{
		ftpSite = value;
	}
	
	/** 
	 Gets the contact's computer network name.
	*/
	public final String getComputerNetworkName()
	{
		return this.computerNetworkName;
	}
	
	/** 
	 Sets the contact's computer network name.
	*/
	public final void setComputerNetworkName(String value)
	{
		computerNetworkName = value;
	}
	
	/** 
	 Gets the contact's gender
	*/
	public final int getGender()
	{
		return this.gender;
	}
	
	/** 
	 Sets the contact's gender
	*/
	public final void setGender(int value)
	{
		gender = value;
	}
	
	public final String getReferredByName()
	{
		return this.referredByName;
	}
	
	public final void setReferredByName(String value)
	{
		referredByName = value;
	}
	
	/**
	 * Returns the stored array reference itself, so callers' changes to its elements show up here
	 * and in saveToMessage.
	 */
	public final String[] getChildren()
	{
		return this.children;
	}
	
	public final void setChildren(String[] value)
	{
		children = value;
	}

	/**
	 * Appends one vCard property per non-empty field in a fixed order: IM address, personal page,
	 * business page, spouse, hobbies, gender, free/busy location, notes. Language, location, the
	 * id numbers, account, HTML, FTP site, computer name, referred-by and children are not written
	 * here.
	 */
	final void saveToVCard(BodyData
		vcard)
	{
		if (!StringHelper.isNullOrEmpty(getInstantMessagingAddress()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[] {}));
			prop.setValueWithEncoding(getInstantMessagingAddress());
			vcard.addItem(prop);
		}
		if (!StringHelper.isNullOrEmpty(getPersonalHomePage()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[] {}));
			// Home pages carry a decoded type parameter so the reading constructor can tell a
			// personal page from a business one.
			prop.setParameters(new String[] { StringDecoder.decode(new byte[] {})
				});
			prop.setValueWithEncoding(getPersonalHomePage());
			vcard.addItem(prop);
		}
		if (!StringHelper.isNullOrEmpty(getBusinessHomePage()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[] {}));
			prop.setParameters(new String[] { StringDecoder.decode(new byte[] {})
				});
			prop.setValueWithEncoding(getBusinessHomePage());
			vcard.addItem(prop);
		}
		if (!StringHelper.isNullOrEmpty(getSpouseName()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[] {}));
			prop.setValueWithEncoding(getSpouseName());
			vcard.addItem(prop);
		}
		if (!StringHelper.isNullOrEmpty(getHobbies()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[] {}));
			prop.setValueWithEncoding(getHobbies());
			vcard.addItem(prop);
		}
		// Gender 0 means unset and is skipped; other values are written as text from
		// EnumExtensions.toString for MapiContactGender.
		if (getGender() != 0)
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[] {}));
			prop.setValueWithEncoding(EnumExtensions.toString(MapiContactGender.class, getGender()));
			vcard.addItem(prop);
		}
		if (!StringHelper.isNullOrEmpty(getFreeBusyLocation()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[] {}));
			prop.setValueWithEncoding(getFreeBusyLocation());
			vcard.addItem(prop);
		}
		if (!StringHelper.isNullOrEmpty(getNotes()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[] {}));
			// Notes are the only property here given an explicit value type, 0, before the value
			// is set.
			prop.setValueType(0);
			prop.setValueWithEncoding(getNotes());
			vcard.addItem(prop);
		}
	}

	final void saveToMessage(MapiMessage
		msg)
	{
		Arguments.requireNotNull(msg, StringDecoder.decode(new byte[] {}));
		StringEncoder encoder = msg.getStringEncoder();
		// When the store accepts Unicode each base tag gets 1 added; for example hobbies go to
		// 977469471L instead of 977469470L.
		int charsetOffset = (msg.isStoreUnicodeOk()) ? 1 : 0;
		AttachmentFormatHelper.setStringProperty(977469470L + charsetOffset, this.getHobbies(), msg);
		AttachmentFormatHelper.setStringProperty(977797150L + charsetOffset, this.getSpouseName(), msg);
		AttachmentFormatHelper.setStringProperty(973864990L + charsetOffset, this.getLanguage(), msg);
		AttachmentFormatHelper.setStringProperty(978321438L + charsetOffset, this.getPersonalHomePage(), msg);
		AttachmentFormatHelper.setStringProperty(973930526L + charsetOffset, this.getLocation(), msg);
		AttachmentFormatHelper.setStringProperty(977862686L + charsetOffset, this.getComputerNetworkName(), msg);
		AttachmentFormatHelper.setStringProperty(973078558L + charsetOffset, this.getAccount(), msg);
		AttachmentFormatHelper.setStringProperty(978386974L + charsetOffset, this.getBusinessHomePage(), msg);
		AttachmentFormatHelper.setStringProperty(978059294L + charsetOffset, this.getFtpSite(), msg);
		AttachmentFormatHelper.setStringProperty(977731614L + charsetOffset, this.getReferredByName(), msg);
		AttachmentFormatHelper.setStringProperty(974127134L + charsetOffset, this.getOrganizationalIdNumber(), msg);
		AttachmentFormatHelper.setStringProperty(977928222L + charsetOffset, this.getCustomerId(), msg);
		AttachmentFormatHelper.setStringProperty(973537310L + charsetOffset, this.getGovernmentIdNumber(), msg);

		// string property type of the named properties below
		int fields = (charsetOffset == 1) ? 31 : 30;
		// Named properties are written only when non-empty, so this method never removes a value
		// the message already has for an empty field.
		if (!StringHelper.isNullOrEmpty(this.getInstantMessagingAddress()))
		{
			// The value is encoded with the message's own string encoder and keyed by named id
			// under the GUID from ByteConstants.constantCharlie.
			msg.setNamedProperty(fields, encoder.getBytes(this.getInstantMessagingAddress()), 32866L, ByteConstants.constantCharlie.toPropertyGuid());
		}

		if (!StringHelper.isNullOrEmpty(this.getFreeBusyLocation()))
		{
			msg.setNamedProperty(fields, encoder.getBytes(this.getFreeBusyLocation()), 32984L, ByteConstants.constantCharlie.toPropertyGuid());
		}
		if (!StringHelper.isNullOrEmpty(this.getHtml()))
		{
			msg.setNamedProperty(fields, encoder.getBytes(this.getHtml()), 32811L, ByteConstants.constantCharlie.toPropertyGuid());
		}
		// Gender property
		if (gender == 2)
		{
			// Only 1 and 2 are written; 0 or any other value leaves the message's existing gender
			// property untouched.
			msg.setProperty(MapiProperty.createMapiPropertyFromLong(978124802L, 2L));
		}
		else if (gender == 1)
		{
			msg.setProperty(MapiProperty.createMapiPropertyFromLong(978124802L, 1L));
		}
		// Null and empty arrays write nothing; otherwise entries are copied in order into one
		// multi-valued property at the base tag plus charsetOffset.
		if (this.children != null)
		{
			if (this.children.length > 0)
			{
				IGenericList<String> ulongs = new List<String>();
				for (String str : this.children)
				{
					ulongs.addItem(str);
				}
				msg.setProperty(new MapiProperty(978849822L + charsetOffset, ulongs));
			}
		}
	}

	/**
	 * tryGetPropertyInt32 fills genderBox[0] through a one-element array; the value is used only
	 * when the call reports success and is 1 or 2, so a stored 3 yields 0.
	 */
	private int readGender(MapiMessage msg)
	{
		int[] genderBox = new int[]{0
		};
		boolean isGender = msg.tryGetPropertyInt32(978124802L, genderBox);
		int genderValue = genderBox[0];
		if (isGender)
		{
			if (genderValue == 1)
			{
				return 1;
			}
			else if (genderValue == 2)
			{
				return 2;
			}
		}
		return 0;
	}

	private String spouseName;
	private String computerNetworkName;
	private String ftpSite;
	private String businessHomePage;
	private String html;
	private String account;
	private String freeBusyLocation;
	private String governmentIdNumber;
	private String customerId;
	private String organizationalIdNumber;
	private String instantMessagingAddress;
	private String location;
	/**
	 * Default 0 is what instances built without a message report.
	 */
	private int bodyType = 0;
	private String notes;
	private String personalHomePage;
	private String language;
	private String hobbies;
	/**
	 * 0 means unset; readGender and the vCard reader yield only 0, 1 or 2, and saveToMessage
	 * writes just 1 and 2.
	 */
	private int gender;
	private String referredByName;
	/**
	 * Null when no children were read; the readers never store a zero-length array.
	 */
	private String[] children;

	/**
	 * Two keywords matched against lowercased type values: index 0 marks a business page, index 1
	 * a personal page.
	 */
	private static final KeywordSet homePageTypes = new KeywordSet(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
