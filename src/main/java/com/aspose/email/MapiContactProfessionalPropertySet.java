package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.StringReplacer;

/**
 * Class for MAPI professional contact properties.
 */
public final class MapiContactProfessionalPropertySet
{
	private String title;
	private String companyName;
	private String departmentName;
	private String officeLocation;
	private String managerName;
	private String assistant;
	private String profession;

	/**
	 * Instantiates a new professional property set.
	 */
	public MapiContactProfessionalPropertySet()
	{
	}

	/**
	 * Instantiates a new professional property set with the given company
	 * and title information.
	 *
	 * @param companyName The company.
	 * @param title The title.
	 */
	public MapiContactProfessionalPropertySet(String companyName, String title)
	{
		this.companyName = companyName;
		this.title = title;
	}

	/** 
	 Instantiates a new instance from a source message.
	 
	 @param msg The message.
	*/
	MapiContactProfessionalPropertySet(MapiMessage msg)
	{
		ArgumentCheck.requireNotNull(msg, StringDecoder.decode(new byte[] {}));

		title = msg.tryGetPropertyString(974585886L);
		companyName = msg.tryGetPropertyString(974520350L);
		departmentName = msg.tryGetPropertyString(974651422L);
		officeLocation = msg.tryGetPropertyString(974716958L);
		managerName = msg.tryGetPropertyString(978190366L);
		assistant = msg.tryGetPropertyString(976224286L);
		profession = msg.tryGetPropertyString(977666078L);
	}

	/**
	 * Instantiates a new instance.
	 * 
	 * @param properties MapiPropertyCollection object
	 */
	public MapiContactProfessionalPropertySet(MapiPropertyCollection properties)
	{
		if (properties.containsKey(974585886L))
		{
			title = properties.get_Item(974585886L).toString();
		}
		if (properties.containsKey(974520350L))
		{
			companyName = properties.get_Item(974520350L).toString();
		}
		if (properties.containsKey(974651422L))
		{
			departmentName = properties.get_Item(974651422L).toString();
		}
		if (properties.containsKey(974716958L))
		{
			officeLocation = properties.get_Item(974716958L).toString();
		}
		if (properties.containsKey(978190366L))
		{
			managerName = properties.get_Item(978190366L).toString();
		}
		if (properties.containsKey(976224286L))
		{
			assistant = properties.get_Item(976224286L).toString();
		}
		if (properties.containsKey(977666078L))
		{
			profession = properties.get_Item(977666078L).toString();
		}
	}

	/** 
	 Instantiates a new instance from a property list.
	 
	 @param properties The property list.
	*/
	MapiContactProfessionalPropertySet(BodyData properties)
	{
		{
			if (properties.containsName(StringDecoder.decode(new byte[] {})))
			{
				setTitle(properties.getByName(StringDecoder.decode(new byte[] {})).getParametersString());
			}

			if (properties.containsName(StringDecoder.decode(new byte[] {})))
			{
				String[] parts = VCardProperty.splitSemicolonList(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
				if (parts.length > 0)
				{
					setCompanyName(parts[0]);
					if (parts.length > 1)
					{
						setDepartmentName(parts[1]);
					}
				}
			}

			if (properties.containsName(StringDecoder.decode(new byte[] {})))
			{
				setManagerName(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
			}

			if (properties.containsName(StringDecoder.decode(new byte[] {})))
			{
				setManagerName(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
			}

			if (properties.containsName(StringDecoder.decode(new byte[] {})))
			{
				setManagerName(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
			}

			if (properties.containsName(StringDecoder.decode(new byte[] {})))
			{
				setManagerName(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
			}

			if (properties.containsName(StringDecoder.decode(new byte[] {})))
			{
				setAssistant(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
			}

			if (properties.containsName(StringDecoder.decode(new byte[] {})))
			{
				setAssistant(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
			}

			if (properties.containsName(StringDecoder.decode(new byte[] {})))
			{
				setAssistant(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
			}

			if (properties.containsName(StringDecoder.decode(new byte[] {})))
			{
				setAssistant(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
			}

			if (properties.containsName(StringDecoder.decode(new byte[] {})))
			{
				setProfession(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
			}

			if (properties.containsName(StringDecoder.decode(new byte[] {})))
			{
				setProfession(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
			}
		}
	}

	/** 
	 Initializes a new instance of the class.
	 
	 @param company Name of the company.
	 @param department Name of the department.
	 @param office The location of the office.
	 @param title The job title.
	 @param managerName The name of the manager.
	 @param assistant The name of the assistant.
	 @param profession The profession.
	*/
	MapiContactProfessionalPropertySet(String company, String department, String office, String title, String managerName, String assistant, String profession)
	{
		this.companyName = company;
		this.departmentName = department;
		this.officeLocation = office;
		this.title = title;
		this.managerName = managerName;
		this.assistant = assistant;
		this.profession = profession;
	}

	/**
	 * Gets or sets the person's job title.
	 * Corresponding property: 0x3A17
	 * 
	 * @return the title
	 */
	public final String getTitle()
	{
		return title;
	}
	public final void setTitle(String value)
	{
			title = value;
	}

	/**
	 * Gets or sets the name of the company.
	 * Corresponds to the 0x3A16 property.
	 * 
	 * @return the company name
	 */
	public final String getCompanyName()
	{
		return companyName;
	}
	public final void setCompanyName(String value)
	{
			companyName = value;
	}

	/**
	 * Gets or sets the name of the department.
	 * Corresponds to the 0x3A18 property.
	 * 
	 * @return the department name
	 */
	public final String getDepartmentName()
	{
		return departmentName;
	}
	public final void setDepartmentName(String value)
	{
			departmentName = value;
	}

	/**
	 * Gets or sets the location of the office.
	 * Corresponds to the 0x3A19 property
	 * 
	 * @return the office location
	 */
	public final String getOfficeLocation()
	{
		return officeLocation;
	}
	public final void setOfficeLocation(String value)
	{
			officeLocation = value;
	}

	/**
	 * Gets or sets the name of the manager.
	 * Corresponds to the 0x3A4E property.
	 * 
	 * @return the manager name
	 */
	public final String getManagerName()
	{
		return managerName;
	}
	public final void setManagerName(String value)
	{
			managerName = value;
	}

	/**
	 * Gets or sets the name of the assistant.
	 * Corresponds to the 0x3A30 property.
	 * 
	 * @return the assistant
	 */
	public final String getAssistant()
	{
		return assistant;
	}
	public final void setAssistant(String value)
	{
			assistant = value;
	}

	/**
	 * Gets or sets the person's profession.
	 * Corresponds to the 0x3A46 property.
	 * 
	 * @return the profession
	 */
	public final String getProfession()
	{
		return profession;
	}
	public final void setProfession(String value)
	{
			profession = value;
	}

	/**
	 * Exports the object's properties to a property list.
	 * 
	 * @param properties The properties.
	 */
	final void exportProperties(BodyData properties)
	{
		if (!StringHelper.isNullOrEmpty(title))
		{
			VCardProperty item = new VCardProperty();
			item.setName(StringDecoder.decode(new byte[] {}));
			item.setValueWithEncoding(title);
			properties.addItem(item);
		}
		if (!StringHelper.isNullOrEmpty(getProfession()))
		{
			VCardProperty item = new VCardProperty();
			item.setName(StringDecoder.decode(new byte[] {}));
			item.setValueWithEncoding(getProfession());
			properties.addItem(item);
		}
		String company = StringReplacer.replace(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {getCompanyName(), getDepartmentName()}), StringDecoder.decode(new byte[] {}), StringHelper.EMPTY);
		if (!StringHelper.isNullOrEmpty(company))
		{
			VCardProperty item = new VCardProperty();
			item.setName(StringDecoder.decode(new byte[] {}));
			item.setValueWithEncoding(company);
			properties.addItem(item);
		}
		if (!StringHelper.isNullOrEmpty(getManagerName()))
		{
			VCardProperty item = new VCardProperty();
			item.setName(StringDecoder.decode(new byte[] {}));
			item.setValueWithEncoding(getManagerName());
			properties.addItem(item);
		}
		if (!StringHelper.isNullOrEmpty(getAssistant()))
		{
			VCardProperty item = new VCardProperty();
			item.setName(StringDecoder.decode(new byte[] {}));
			item.setValueWithEncoding(getAssistant());
			properties.addItem(item);
		}
	}

	/** 
	 Saves the contents of the property set to the given message.
	 
	 @param message The message.
	*/
	final void saveToMessage(MapiMessage message)
	{
		int inc = message.isStoreUnicodeOk() ? 1 : 0;

		AttachmentFormatHelper.setStringProperty(974585886L + inc, title, message);
		AttachmentFormatHelper.setStringProperty(974520350L + inc, companyName, message);
		AttachmentFormatHelper.setStringProperty(974651422L + inc, departmentName, message);
		AttachmentFormatHelper.setStringProperty(974716958L + inc, officeLocation, message);
		AttachmentFormatHelper.setStringProperty(978190366L + inc, managerName, message);
		AttachmentFormatHelper.setStringProperty(976224286L + inc, assistant, message);
		AttachmentFormatHelper.setStringProperty(977666078L + inc, profession, message);
	}

	/** Adds the vCard ORG (company and department), TITLE and ROLE properties. */
	final void appendTo(BodyData card)
	{
		if (!StringHelper.isNullOrEmpty(companyName) || !StringHelper.isNullOrEmpty(departmentName))
		{
			VCardProperty org = new VCardProperty();
			org.setName("ORG");
			org.setValueWithEncoding((companyName == null ? "" : companyName) + ";" + (departmentName == null ? "" : departmentName));
			card.addItem(org);
		}
		if (!StringHelper.isNullOrEmpty(title))
		{
			VCardProperty property = new VCardProperty();
			property.setName("TITLE");
			property.setValueWithEncoding(title);
			card.addItem(property);
		}
		if (!StringHelper.isNullOrEmpty(profession))
		{
			VCardProperty property = new VCardProperty();
			property.setName("ROLE");
			property.setValueWithEncoding(profession);
			card.addItem(property);
		}
	}
}
