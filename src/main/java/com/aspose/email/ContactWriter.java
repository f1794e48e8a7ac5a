/*
 * Builds a plain-text summary of a vCard-style contact held in BodyData. toText reads the flags
 * bit mask to decide which sections to emit, then calls the private add methods in a fixed order,
 * all writing into one shared TextBuilder, and finally appends an unescaped free-text value. Every
 * label is resolved the same way: the mapping dictionary supplies a template for a
 * MhtTemplateName.Contact key, or, when it holds null for that key, the fields pattern is
 * formatted with the key itself. That label is then used as a format string with the property
 * value as its single argument. The static keywords set turns parameter values into indexes that
 * drive the switch statements in several methods.
 */
package com.aspose.email;

import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.internal.lang.Encodings;
import com.aspose.email.internal.runtime.StringUtils;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

/// <summary>
/// ContactWriter creates text representation of contact properties.
/// </summary>
class ContactWriter
{
	/**
	 * Label templates keyed by MhtTemplateName.Contact constants; a null entry makes the writer
	 * fall back to formatting fields with the key.
	 */
	private final StringDictionary mapping;
	/**
	 * Fallback format pattern; each add method formats it with a contact key whenever mapping has
	 * no entry for that key.
	 */
	private final String fields;
	/**
	 * Section bit mask: 0x1 names, 0x2 personal, 0x4 job, 0x8 addresses, 0x10 phones, 0x20 emails,
	 * 0x40 dates, 0x80 user fields, and 0x100 turns on all of them.
	 */
	private final int flags;

	/**
	 * Starts with an empty mapping, so every label comes from the fields pattern, and sets flags
	 * to 256 (0x100) so every section is written.
	 */
	ContactWriter()
	{
		this.mapping = new StringDictionary();
		this.fields = StringDecoder.decode(new byte[]{});
		this.flags = 256;
	}

	/**
	 * The dictionary is stored by reference, not copied, so later changes to it by the caller
	 * alter the labels used by later toText calls.
	 */
	ContactWriter(StringDictionary mapping, String fields, int flags)
	{
		this.mapping = mapping;
		this.fields = fields;
		this.flags = flags;
	}

	/**
	 * Sections always appear in the same order whatever the bits are. For example, flags 0x21 (33)
	 * writes only names and then emails, while flags 0 writes no section and leaves only the
	 * trailing free-text part, if present.
	 */
	public final String toText(BodyData bodyData)
	{
		Arguments.requireNotNull(bodyData, StringDecoder.decode(new byte[]{}));

		// 0x100 turns on every section regardless of the other bits
		boolean enableAllFlag = (this.flags & 0x100) == 256;
		// Each test masks a single bit and compares the result with that bit, so for example flags
		// 0x30 sets both enablePhones and enableEmails and nothing else.
		boolean enableNamesFlag = (this.flags & 1) == 1;
		boolean enablePersonalInfoFlag = (this.flags & 2) == 2;
		boolean enableJobInfoFlag = (this.flags & 4) == 4;
		boolean enableAddressesFlag = (this.flags & 8) == 8;
		boolean enablePhones = (this.flags & 0x10) == 16;
		boolean enableEmails = (this.flags & 0x20) == 32;
		boolean enableDates = (this.flags & 0x40) == 64;
		boolean enableUserFields = (this.flags & 0x80) == 128;

		TextBuilder builder = new TextBuilder(1024);

		// Add names
		if (enableAllFlag || enableNamesFlag)
		{
			this.addNames(builder, bodyData);
		}

		// Add personal information
		if (enableAllFlag || enablePersonalInfoFlag)
		{
			this.addPersonalInfo(builder, bodyData);
		}

		// Add job related information
		if (enableAllFlag || enableJobInfoFlag)
		{
			this.addJobInfo(builder, bodyData);
		}

		// Add addresses
		if (enableAllFlag || enableAddressesFlag)
		{
			this.addAddresses(builder, bodyData);
		}

		// Add phones
		if (enableAllFlag || enablePhones)
		{
			this.addPhones(builder, bodyData);
		}

		// Add email addresses
		if (enableAllFlag || enableEmails)
		{
			this.addEmails(builder, bodyData);
		}

		// Add dates
		if (enableAllFlag || enableDates)
		{
			this.addDates(builder, bodyData);
		}

		// Add user fields
		if (enableAllFlag || enableUserFields)
		{
			this.addUserFields(builder, bodyData);
		}

		// Unescape the text value before appending it
		if (bodyData.containsName(StringDecoder.decode(new byte[]{})))
		{
			// The replacements run innermost first: one sequence is removed, one becomes the
			// platform newline, and four become '.', ',', ':' and ';'. Because each pass sees the
			// output of the one before, reordering them can change the result when targets
			// overlap.
			String unescapedText = StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(
							bodyData.getByName(StringDecoder.decode(new byte[]{})).getValue(),
							StringDecoder.decode(new byte[]{}), StringUtils.EMPTY), StringDecoder.decode(new byte[]{}), Encodings.getNewLine()),
					StringDecoder.decode(new byte[]{}), "."), StringDecoder.decode(new byte[]{}), ","),
					StringDecoder.decode(new byte[]{}), ":"), StringDecoder.decode(new byte[]{}), ";");

			// The text goes in through append rather than appendFormat, so any format markers
			// inside the value are written literally instead of being interpreted.
			builder.append(StringDecoder.decode(new byte[]{}));
			builder.append(unescapedText);
		}

		return builder.toString();
	}

	/**
	 * Only the first parameter of each property is looked up in keywords. Indexes 0 to 3 pick
	 * USER_FIELD_1 to USER_FIELD_4; any other result leaves fieldValueName null, and that property
	 * is then skipped.
	 */
	private void addUserFields(TextBuilder builder, BodyData bodyData)
	{
		for (VCardProperty f : bodyData.getAllByName(StringDecoder.decode(new byte[]{})))
		{
			// Properties without parameters cannot be classified and are ignored.
			if (f.getParameters() != null && f.getParameters().length > 0)
			{
				String fieldValueName = null;

				switch (ContactWriter.keywords.indexOf(f.getParameters()[0]))
				{
					case 0:
					{
						fieldValueName = this.mapping.get_Item(MhtTemplateName.Contact.USER_FIELD_1) == null
							? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.USER_FIELD_1 })
							: this.mapping.get_Item(MhtTemplateName.Contact.USER_FIELD_1);
						break;
					}
					case 1:
					{
						fieldValueName = this.mapping.get_Item(MhtTemplateName.Contact.USER_FIELD_2) == null
							? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.USER_FIELD_2 })
							: this.mapping.get_Item(MhtTemplateName.Contact.USER_FIELD_2);
						break;
					}
					case 2:
					{
						fieldValueName = this.mapping.get_Item(MhtTemplateName.Contact.USER_FIELD_3) == null
							? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.USER_FIELD_3 })
							: this.mapping.get_Item(MhtTemplateName.Contact.USER_FIELD_3);
						break;
					}
					case 3:
					{
						fieldValueName = this.mapping.get_Item(MhtTemplateName.Contact.USER_FIELD_4) == null
							? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.USER_FIELD_4 })
							: this.mapping.get_Item(MhtTemplateName.Contact.USER_FIELD_4);
						break;
					}
					default:
						break;
				}

				// A mapping entry set to an empty string also suppresses the line, just as an
				// unknown keyword does.
				if (!StringUtils.isNullOrEmpty(fieldValueName))
				{
					builder.appendFormat(fieldValueName, new Object[] { f.getValue() });
				}
			}
		}
	}

	/**
	 * Writes a birthday line and then an anniversary line, each formatted with toLongDateString
	 * and each written only when its text parses.
	 */
	private void addDates(TextBuilder builder, BodyData bodyData)
	{
		DateTime dateOut;
		String keyName;

		dateOut = new DateTime();
		// The birthday label is resolved before the method knows whether a birthday exists; it is
		// used only when hasBirthday is true.
		keyName = this.mapping.get_Item(MhtTemplateName.Contact.BIRTHDAY) == null
			? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.BIRTHDAY })
			: this.mapping.get_Item(MhtTemplateName.Contact.BIRTHDAY);

		// The one-element array acts as an out-parameter for tryParseDate, and the parsed value is
		// copied back into dateOut on the next line.
		DateTime[] dateRef = new DateTime[] { dateOut };
		boolean hasBirthday = bodyData.containsName(StringDecoder.decode(new byte[]{})) && bodyData.getByName(StringDecoder.decode(new byte[]{})).tryParseDate(dateRef);
		dateRef[0].CloneTo(dateOut);
		if (hasBirthday)
		{
			builder.appendFormat(keyName, new Object[] { dateOut.toLongDateString() });
		}

		// The anniversary text comes from the first of four candidate properties that is present;
		// later candidates are not consulted once one matches.
		String dateText = StringUtils.EMPTY;
		if (bodyData.containsName(StringDecoder.decode(new byte[]{})))
		{
			dateText = bodyData.getByName(StringDecoder.decode(new byte[]{})).getValue();
		}
		else if (bodyData.containsName(StringDecoder.decode(new byte[]{})))
		{
			dateText = bodyData.getByName(StringDecoder.decode(new byte[]{})).getValue();
		}
		else if (bodyData.containsName(StringDecoder.decode(new byte[]{})))
		{
			dateText = bodyData.getByName(StringDecoder.decode(new byte[]{})).getValue();
		}
		else if (bodyData.containsName(StringDecoder.decode(new byte[]{})))
		{
			dateText = bodyData.getByName(StringDecoder.decode(new byte[]{})).getValue();
		}

		// parse the text in general, else with the exact format
		DateTime dateOut1 = new DateTime();
		DateTime[] dateRef1 = new DateTime[] { dateOut1 };
		// The general parser is tried first and the exact-format parser second. An empty or
		// missing text short-circuits, so no parse is attempted and no line is written.
		boolean hasAnniversary = !StringUtils.isNullOrEmpty(dateText) && (DateTime.tryParse(dateText, dateRef1)
				|| DateTime.tryParseExact(dateText, StringDecoder.decode(new byte[]{}), null, 0, dateRef1));
		dateRef1[0].CloneTo(dateOut1);

		if (hasAnniversary)
		{
			// This label is resolved only after a successful parse, unlike the birthday label,
			// which is resolved up front.
			keyName = this.mapping.get_Item(MhtTemplateName.Contact.ANNIVERSARY) == null
				? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.ANNIVERSARY })
				: this.mapping.get_Item(MhtTemplateName.Contact.ANNIVERSARY);
			builder.appendFormat(keyName, new Object[] { dateOut1.toLongDateString() });
		}
	}

	/**
	 * Writes at most three addresses, labelled EMAIL, EMAIL_2 and EMAIL_3 in property order. For
	 * example, two properties give EMAIL and EMAIL_2 lines, and a fourth property or any later one
	 * is never written.
	 */
	private void addEmails(TextBuilder builder, BodyData bodyData)
	{
		VCardProperty[] emailProperties;

		emailProperties = bodyData.getAllByName(StringDecoder.decode(new byte[]{}));
		if (emailProperties.length > 0)
		{
			String keyName = this.mapping.get_Item(MhtTemplateName.Contact.EMAIL) == null
				? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.EMAIL })
				: this.mapping.get_Item(MhtTemplateName.Contact.EMAIL);

			builder.appendFormat(keyName, new Object[] { emailProperties[0].getValue() });
			if (emailProperties.length > 1)
			{
				keyName = this.mapping.get_Item(MhtTemplateName.Contact.EMAIL_2) == null
					? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.EMAIL_2 })
					: this.mapping.get_Item(MhtTemplateName.Contact.EMAIL_2);

				builder.appendFormat(keyName, new Object[] { emailProperties[1].getValue() });
				if (emailProperties.length > 2)
				{
					keyName = this.mapping.get_Item(MhtTemplateName.Contact.EMAIL_3) == null
						? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.EMAIL_3 })
						: this.mapping.get_Item(MhtTemplateName.Contact.EMAIL_3);

					builder.appendFormat(keyName, new Object[] { emailProperties[2].getValue() });
				}
			}
		}
	}

	/**
	 * Writes the full name as stored, then the parts of the structured name as returned by
	 * VCardProperty.splitSemicolonList.
	 */
	private void addNames(TextBuilder builder, BodyData bodyData)
	{
		String fullNameFieldName;

		fullNameFieldName = this.mapping.get_Item(MhtTemplateName.Contact.FULL_NAME) == null
			? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.FULL_NAME })
			: this.mapping.get_Item(MhtTemplateName.Contact.FULL_NAME);

		if (bodyData.containsName(""))
		{
			builder.appendFormat(fullNameFieldName, new Object[] { bodyData.getByName("").getValue() });
		}

		if (bodyData.containsName(""))
		{
			// Part 0 is labelled LAST_NAME, part 1 FIRST_NAME and part 2 MIDDLE_NAME, and further
			// parts are dropped. For example, parts ["Doe", "Jane"] give a last-name line and a
			// first-name line only.
			String[] formatedNamesList = VCardProperty.splitSemicolonList(bodyData.getByName("").getValue());
			if (formatedNamesList.length > 0)
			{
				String lastNameFieldName = this.mapping.get_Item(MhtTemplateName.Contact.LAST_NAME) == null
					? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.LAST_NAME })
					: this.mapping.get_Item(MhtTemplateName.Contact.LAST_NAME);

				builder.appendFormat(lastNameFieldName, new Object[] { formatedNamesList[0] });

				if (formatedNamesList.length > 1)
				{
					String firstNameFieldName = this.mapping.get_Item(MhtTemplateName.Contact.FIRST_NAME) == null
						? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.FIRST_NAME })
						: this.mapping.get_Item(MhtTemplateName.Contact.FIRST_NAME);

					builder.appendFormat(firstNameFieldName, new Object[] { formatedNamesList[1] });

					if (formatedNamesList.length > 2)
					{
						String middleNameFieldName = this.mapping.get_Item(MhtTemplateName.Contact.MIDDLE_NAME) == null
							? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.MIDDLE_NAME })
							: this.mapping.get_Item(MhtTemplateName.Contact.MIDDLE_NAME);

						builder.appendFormat(middleNameFieldName, new Object[] { formatedNamesList[2] });
					}
				}
			}
		}
	}

	/**
	 * Writes, in order: spouse or partner, hobbies, gender, and then one or two home-page lines
	 * for each web URL property.
	 */
	private void addPersonalInfo(TextBuilder builder, BodyData bodyData)
	{
		String keyName, value;

		value = null;
		// The spouse value is taken from the first of four candidate properties that is present; a
		// missing or empty value writes nothing.
		keyName = this.mapping.get_Item(MhtTemplateName.Contact.SPOUSE_PARTNER) == null
			? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.SPOUSE_PARTNER })
			: this.mapping.get_Item(MhtTemplateName.Contact.SPOUSE_PARTNER);

		if (bodyData.containsName(StringDecoder.decode(new byte[]{})))
		{
			value = bodyData.getByName(StringDecoder.decode(new byte[]{})).getValue();
		}
		else if (bodyData.containsName(StringDecoder.decode(new byte[]{})))
		{
			value = bodyData.getByName(StringDecoder.decode(new byte[]{})).getValue();
		}
		else if (bodyData.containsName(StringDecoder.decode(new byte[]{})))
		{
			value = bodyData.getByName(StringDecoder.decode(new byte[]{})).getValue();
		}
		else if (bodyData.containsName(StringDecoder.decode(new byte[]{})))
		{
			value = bodyData.getByName(StringDecoder.decode(new byte[]{})).getValue();
		}

		if (!StringUtils.isNullOrEmpty(value))
		{
			builder.appendFormat(keyName, new Object[] { value });
		}

		// Resetting value keeps the spouse text from leaking into the hobbies line when neither
		// hobbies property is present.
		value = null;

		keyName = this.mapping.get_Item(MhtTemplateName.Contact.HOBBIES) == null
			? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.HOBBIES })
			: this.mapping.get_Item(MhtTemplateName.Contact.HOBBIES);

		// the second property, when present, wins over the first
		if (bodyData.containsName(StringDecoder.decode(new byte[]{})))
		{
			value = bodyData.getByName(StringDecoder.decode(new byte[]{})).getValue();
		}
		if (bodyData.containsName(StringDecoder.decode(new byte[]{})))
		{
			value = bodyData.getByName(StringDecoder.decode(new byte[]{})).getValue();
		}

		if (!StringUtils.isNullOrEmpty(value))
		{
			builder.appendFormat(keyName, new Object[] { value });
		}

		if (bodyData.containsName(StringDecoder.decode(new byte[]{})))
		{
			// Gender is written whenever the property exists, even with an empty value, unlike
			// spouse and hobbies, which skip empty values.
			keyName = this.mapping.get_Item(MhtTemplateName.Contact.GENDER) == null
				? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.GENDER })
				: this.mapping.get_Item(MhtTemplateName.Contact.GENDER);

			builder.appendFormat(keyName, new Object[] { bodyData.getByName(StringDecoder.decode(new byte[]{})).getValue() });
		}

		// Each URL is classified by its parameters alone; a URL whose parameters carry neither
		// keyword 4 nor keyword 5 produces no output.
		VCardProperty[] webUrlsProperties = bodyData.getAllByName(StringDecoder.decode(new byte[]{}));
		if (webUrlsProperties != null)
		{
			for (VCardProperty webUrlProperty : webUrlsProperties)
			{
				if (webUrlProperty.getParameters() != null)
				{
					// Both flags are reset for each URL, so one URL's classification never carries
					// over to the next.
					boolean personal = false;
					boolean business = false;
					for (String parameter : webUrlProperty.getParameters())
					{
						if (!StringUtils.isNullOrEmpty(parameter))
						{
							// A parameter that starts with the prefix is cut after its first '='
							// and split on commas, so a value part "a,b" yields two values.
							// Otherwise the whole parameter is treated as a single value and is
							// not split.
							String[] parameterValues = StringUtils.startsWith(parameter, StringDecoder.decode(new byte[]{}), (short)5)
								? StringUtils.split(StringUtils.substring(parameter, StringUtils.indexOf(parameter, "=") + 1), ',')
								: new String[] { parameter };

							for (String parameterValueName : parameterValues)
							{
								// Values are normalized before lookup. Index 4 marks business and
								// index 5 marks personal; a URL carrying both is written twice,
								// personal line first.
								switch (ContactWriter.keywords.indexOf(StringUtils.normalize(parameterValueName)))
								{
									case 4:
										business = true;
										break;
									case 5:
										personal = true;
										break;
									default:
										break;
								}
							}
						}
					}

					if (personal)
					{
						keyName = this.mapping.get_Item(MhtTemplateName.Contact.PERSONAL_HOME_PAGE) == null
							? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.PERSONAL_HOME_PAGE })
							: this.mapping.get_Item(MhtTemplateName.Contact.PERSONAL_HOME_PAGE);

						builder.appendFormat(keyName, new Object[] { webUrlProperty.getValue() });
					}

					if (business)
					{
						keyName = this.mapping.get_Item(MhtTemplateName.Contact.BUSINESS_HOME_PAGE) == null
							? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.BUSINESS_HOME_PAGE })
							: this.mapping.get_Item(MhtTemplateName.Contact.BUSINESS_HOME_PAGE);

						builder.appendFormat(keyName, new Object[] { webUrlProperty.getValue() });
					}
				}
			}
		}
	}

	/**
	 * Writes the job title, then the company and department from a semicolon list, then the
	 * profession taken from the first of two candidate properties.
	 */
	private void addJobInfo(TextBuilder builder, BodyData bodyData)
	{
		String keyName;

		keyName = this.mapping.get_Item(MhtTemplateName.Contact.JOB_TITLE) == null
			? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.JOB_TITLE })
			: this.mapping.get_Item(MhtTemplateName.Contact.JOB_TITLE);

		if (bodyData.containsName(StringDecoder.decode(new byte[]{})))
		{
			builder.appendFormat(keyName, new Object[] { bodyData.getByName(StringDecoder.decode(new byte[]{})).getValue() });
		}

		if (bodyData.containsName(StringDecoder.decode(new byte[]{})))
		{
			// Part 0 is labelled COMPANY and part 1 DEPARTMENT; any later parts are ignored.
			String[] companyInformation = VCardProperty.splitSemicolonList(bodyData.getByName(StringDecoder.decode(new byte[]{})).getValue());
			if (companyInformation.length > 0)
			{
				String companyName = this.mapping.get_Item(MhtTemplateName.Contact.COMPANY) == null
					? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.COMPANY })
					: this.mapping.get_Item(MhtTemplateName.Contact.COMPANY);

				builder.appendFormat(companyName, new Object[] { companyInformation[0] });

				if (companyInformation.length > 1)
				{
					String departmentName = this.mapping.get_Item(MhtTemplateName.Contact.DEPARTMENT) == null
						? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.DEPARTMENT })
						: this.mapping.get_Item(MhtTemplateName.Contact.DEPARTMENT);

					builder.appendFormat(departmentName, new Object[] { companyInformation[1] });
				}
			}
		}

		String professionName = null;

		if (bodyData.containsName(StringDecoder.decode(new byte[]{})))
		{
			professionName = bodyData.getByName(StringDecoder.decode(new byte[]{})).getValue();
		}
		else if (bodyData.containsName(StringDecoder.decode(new byte[]{})))
		{
			professionName = bodyData.getByName(StringDecoder.decode(new byte[]{})).getValue();
		}

		// The profession label is resolved only when a non-empty value was found.
		if (!StringUtils.isNullOrEmpty(professionName))
		{
			keyName = this.mapping.get_Item(MhtTemplateName.Contact.PROFESSION) == null
				? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.PROFESSION })
				: this.mapping.get_Item(MhtTemplateName.Contact.PROFESSION);

			builder.appendFormat(keyName, new Object[] { professionName });
		}
	}

	private void addAddresses(TextBuilder builder, BodyData bodyData)
	{
		String keyName;
		VCardProperty[] addressProperties;

		// The other-address label is resolved once, outside the loops, because case 6 reuses it
		// for every matching value.
		String otherAddressName = this.mapping.get_Item(MhtTemplateName.Contact.OTHER_ADDRESS) == null
			? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.OTHER_ADDRESS })
			: this.mapping.get_Item(MhtTemplateName.Contact.OTHER_ADDRESS);

		addressProperties = bodyData.getAllByName(StringDecoder.decode(new byte[]{}));
		if (addressProperties != null)
		{
			for (VCardProperty property : addressProperties)
			{
				if (property.getParameters() != null)
				{
					for (String parameter : property.getParameters())
					{
						if (!StringUtils.isNullOrEmpty(parameter))
						{
							// Unlike web URLs, parameters without the prefix are also split on
							// commas, so a bare "a,b" parameter yields two values.
							String[] parameterValues = StringUtils.startsWith(parameter, StringDecoder.decode(new byte[]{}), (short)5)
								? StringUtils.split(StringUtils.substring(parameter, StringUtils.indexOf(parameter, "=") + 1), ',')
								: StringUtils.split(parameter, ',');

							for (String parameterValue : parameterValues)
							{
								// Every matching value writes the address again. An address tagged
								// with both 4 and 5 therefore appears under both the business and
								// home labels, and a repeated value writes it twice.
								switch (ContactWriter.keywords.indexOf(StringUtils.normalize(parameterValue)))
								{
									case 4:
									{
										keyName = this.mapping.get_Item(MhtTemplateName.Contact.BUSINESS_ADDRESS) == null
											? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.BUSINESS_ADDRESS })
											: this.mapping.get_Item(MhtTemplateName.Contact.BUSINESS_ADDRESS);

										builder.appendFormat(keyName, new Object[] { StringUtils.trim(property.getValue(), new char[] {}) });
										break;
									}
									case 5:
									{
										keyName = this.mapping.get_Item(MhtTemplateName.Contact.HOME_ADDRESS) == null
											? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.HOME_ADDRESS })
											: this.mapping.get_Item(MhtTemplateName.Contact.HOME_ADDRESS);

										builder.appendFormat(keyName, new Object[] { StringUtils.trim(property.getValue(), new char[] {}) });
										break;
									}
									case 6:
									{
										builder.appendFormat(otherAddressName, new Object[] { StringUtils.trim(property.getValue(), new char[] {}) });
										break;
									}
									default:
										break;
								}
							}
						}
					}
				}
			}
		}
	}

	private void addPhones(TextBuilder builder, BodyData bodyData)
	{
		String keyName;

		// The fax label is resolved once and shared by every phone property that is marked as fax.
		keyName = this.mapping.get_Item(MhtTemplateName.Contact.BUSINESS_FAX) == null
			? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.BUSINESS_FAX })
			: this.mapping.get_Item(MhtTemplateName.Contact.BUSINESS_FAX);

		VCardProperty[] phoneProperties = bodyData.getAllByName(StringDecoder.decode(new byte[]{}));
		if (phoneProperties != null)
		{
			for (VCardProperty property : phoneProperties)
			{
				// Collects the type values of this one property; they are used only when no fax
				// marker is found.
				List<String> attrList = new List<String>();
				// set when a parameter or type value selects the fax label
				boolean useFaxLabel = false;

				// Scanning stops at the first fax marker, and any values already collected are
				// then ignored, because the fax label replaces all type labels for this property.
				for (String parameter : property.getParameters())
				{
					if (!StringUtils.isNullOrEmpty(parameter))
					{
						if (StringUtils.startsWith(parameter, StringDecoder.decode(new byte[]{}), (short)5))
						{
							String[] parameterValues = StringUtils.split(StringUtils.substring(parameter, StringUtils.indexOf(parameter, "=") + 1), ',');
							for (String parameterValue : parameterValues)
							{
								if (StringUtils.equals(parameterValue, StringDecoder.decode(new byte[]{}), (short)5))
								{
									useFaxLabel = true;
									// This break leaves only the inner value loop; the check just
									// below then leaves the parameter loop.
									break;
								}
							}
							if (useFaxLabel)
							{
								break;
							}
							// Values from a prefixed parameter without a fax marker are all kept,
							// for example a value part "a,b" adds both a and b.
							attrList.addRange(Array.toGenericList(parameterValues));
							continue;
						}

						if (StringUtils.equals(parameter, StringDecoder.decode(new byte[]{}), (short)5))
						{
							useFaxLabel = true;
							break;
						}
						// A plain parameter that is not the fax marker is kept whole as a single
						// type value.
						attrList.addItem(parameter);
					}
				}

				// A fax property yields exactly one line. Otherwise each collected type gives its
				// own line: index 4 business, 5 home and 7 mobile, while any other index,
				// including 6, writes nothing.
				if (useFaxLabel)
				{
					builder.appendFormat(keyName, new Object[] { property.getValue() });
				}
				else
				{
					for (String phoneType : attrList)
					{
						String phoneKeyName;
						switch (ContactWriter.keywords.indexOf(StringUtils.normalize(phoneType)))
						{
							case 4:
							{
								phoneKeyName = this.mapping.get_Item(MhtTemplateName.Contact.BUSINESS) == null
									? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.BUSINESS })
									: this.mapping.get_Item(MhtTemplateName.Contact.BUSINESS);

								builder.appendFormat(phoneKeyName, new Object[] { property.getValue() });
								break;
							}
							case 5:
							{
								phoneKeyName = this.mapping.get_Item(MhtTemplateName.Contact.HOME) == null
									? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.HOME })
									: this.mapping.get_Item(MhtTemplateName.Contact.HOME);

								builder.appendFormat(phoneKeyName, new Object[] { property.getValue() });
								break;
							}
							case 7:
							{
								phoneKeyName = this.mapping.get_Item(MhtTemplateName.Contact.MOBILE) == null
									? StringUtils.format(this.fields, new Object[] { MhtTemplateName.Contact.MOBILE })
									: this.mapping.get_Item(MhtTemplateName.Contact.MOBILE);

								builder.appendFormat(phoneKeyName, new Object[] { property.getValue() });
								break;
							}
							default:
								break;
						}
					}
				}
			}
		}
	}

	/**
	 * Eight entries whose positions, as returned by indexOf, select the switch cases: 0 to 3 for
	 * user fields, 4 and 5 for business and home, 6 for other address, and 7 for mobile.
	 * Reordering the entries changes the behaviour of every switch.
	 */
	private static final KeywordSet keywords = new KeywordSet(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
