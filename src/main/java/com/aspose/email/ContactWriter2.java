/*
 * Serializes one Contact into a markup entry and returns it as bytes encoded with the default
 * StringEncoder. toByteArray opens the entry, then calls the section writers in a fixed order on
 * one shared TextBuilder, so the sections appear in the output in that order, and then closes the
 * entry. Each writer reads the stored contact, maps library categories to relation constants,
 * passes text values through escape, and appends formatted fragments. The writers keep no state of
 * their own apart from the builder, so they could be called in another order, but the entry is
 * only complete when toByteArray has written its opening and closing lines around them.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.internal.text.StringEncoder;

/**
 * Holds one contact and turns it into a serialized entry on demand; an instance can be reused,
 * since toByteArray builds a fresh TextBuilder on every call.
 */
class ContactWriter2
{

    /**
     * Every write method and toByteArray read their values from this contact; being final, it
     * stays the same contact for the writer's lifetime.
     */
    private final Contact contact;

    public ContactWriter2(Contact contact)
    {
        // The reference is stored as given, with no null check here, so the contact's current
        // values are read only when the write methods run.
        this.contact = contact;
    }


    /**
     * Writes one name element with a child for each non-empty name part, in the fixed order
     * prefix, given name, surname, middle name, display name, suffix.
     */
    void writeName(TextBuilder builder)
    {
        // Without this guard a contact with no name parts would still produce an empty opening and
        // closing pair; with it, nothing at all is written for such a contact.
        if (!StringHelper.isNullOrEmpty(contact.getPrefix())
                || !StringHelper.isNullOrEmpty(contact.getGivenName())
                || !StringHelper.isNullOrEmpty(contact.getSurname())
                || !StringHelper.isNullOrEmpty(contact.getMiddleName())
                || !StringHelper.isNullOrEmpty(contact.getDisplayName()) || !StringHelper.isNullOrEmpty(contact.getSuffix()))
        {
            // The opening fragment takes only the element header; the children below are appended
            // between it and the matching close, which reuses the same Headers.NAME value.
            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.NAME});
            if (!StringHelper.isNullOrEmpty(contact.getPrefix()))
                builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.PREFIX, escape(contact.getPrefix())});
            if (!StringHelper.isNullOrEmpty(contact.getGivenName()))
                builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.GIVEN_NAME, escape(contact.getGivenName())});
            if (!StringHelper.isNullOrEmpty(contact.getSurname()))
                builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.SURNAME, escape(contact.getSurname())});
            if (!StringHelper.isNullOrEmpty(contact.getMiddleName()))
                builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.MIDDLE_NAME, escape(contact.getMiddleName())});
            if (!StringHelper.isNullOrEmpty(contact.getDisplayName()))
                builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.DISPLAY_NAME, escape(contact.getDisplayName())});
            if (!StringHelper.isNullOrEmpty(contact.getSuffix()))
                builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.SUFFIX, escape(contact.getSuffix())});
            // Closes the element opened at the top of the block, so each open always has its
            // close.
            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.NAME});
        }
    }

    /**
     * Writes one organization element holding job title, department, company and profession, each
     * only when non-empty, bracketed by an open and a close that both use Headers.ORGANIZATION.
     */
    void writeOrganization(TextBuilder builder)
    {
        // As in writeName, the element is skipped entirely when all four values are null or empty.
        if (!StringHelper.isNullOrEmpty(contact.getJobTitle())
                || !StringHelper.isNullOrEmpty(contact.getDepartmentName())
                || !StringHelper.isNullOrEmpty(contact.getCompanyName()) || !StringHelper.isNullOrEmpty(contact
                .getProfession()))
        {
            // The opening fragment receives RelatedTypes.GD.OTHER as its second argument, so every
            // organization is written with that one relation whatever the contact holds.
            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.ORGANIZATION, RelatedTypes.GD.OTHER});
            if (!StringHelper.isNullOrEmpty(contact.getJobTitle()))
                builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.JOB_TITLE, escape(contact.getJobTitle())});
            if (!StringHelper.isNullOrEmpty(contact.getDepartmentName()))
                builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.DEPARTMENT, escape(contact.getDepartmentName())});
            if (!StringHelper.isNullOrEmpty(contact.getCompanyName()))
                builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.COMPANY, escape(contact.getCompanyName())});
            if (!StringHelper.isNullOrEmpty(contact.getProfession()))
                builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.PROFESSION, escape(contact.getProfession())});
            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.ORGANIZATION});
        }
    }

    /**
     * Appends the notes, which are always written even when empty, and then an identifier fragment
     * only when the contact's id yields a non-empty value from getGoogleId.
     */
    void writeNotesAndId(TextBuilder builder)
    {
        // Of the section writers, this is the one method that checks the builder argument before
        // use; the others pass it straight to appendFormat.
        ArgumentCheck.requireNotNull(builder, "");

        // escape returns null for null notes, so the format call receives a null argument rather
        // than an empty string in that case.
        builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.NOTES, escape(contact.getNotes())});

        // getId is called with no null check here, so the contact's id object has to be present
        // when this method runs.
        String id = contact.getId().getGoogleId();
        if (!StringHelper.isNullOrEmpty(id))
        {
            // The id is rewritten by replacing every occurrence of one decoded substring with
            // another before it is written; the stored id on the contact is not changed.
            String transformedId = StringHelper.replace(
                    id,
                    StringDecoder.decode(new byte[]{}) ,
                    StringDecoder.decode(new byte[]{})) ;

            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{"", transformedId});
        }
    }

    /**
     * Writes one fragment per email address, in the order the contact's collection returns them.
     */
    void writeEmails(TextBuilder builder)
    {
        for (EmailAddress email : contact.getEmailAddresses())
        {
            // Starts from OTHER so that any category other than work or home, including an unset
            // one, still gets a relation value.
            String emailCategory = RelatedTypes.GD.OTHER;
            if (EmailAddressCategory.op_Equality(email.getCategory(), EmailAddressCategory.getWork())) {
                emailCategory = RelatedTypes.GD.WORK;
            }
            else if (EmailAddressCategory.op_Equality(email.getCategory(), EmailAddressCategory.getHome())) {
                emailCategory = RelatedTypes.GD.HOME;
            }

            // isPrimary stays empty, so the primary slot in the format is filled with nothing for
            // every address.
            String isPrimary = "";
            // The display-name part is built only when a display name exists, pairing
            // LabelTags.FIFTH_TAG with the escaped name; otherwise the slot gets an empty string
            // so the fragment still has four arguments.
            String displayName = StringHelper.isNullOrEmpty(email.getDisplayName())
                    ? ""
                    :
            StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{LabelTags.FIFTH_TAG, escape(email.getDisplayName())});

            // Arguments go in the order relation, primary flag, escaped address, display-name
            // part, matching the slots of the format string.
            builder.appendFormat(StringDecoder.decode(new byte[]{}), emailCategory, isPrimary, escape(email.getAddress()), displayName);
        }
    }

    /**
     * Writes one postal address element per physical address, but only for addresses that have at
     * least one non-empty field.
     */
    void writePostalAddresses(TextBuilder builder)
    {
        for (PostalAddress address : contact.getPhysicalAddresses())
        {
            // Each address is built in its own builder so that a finished but empty element can be
            // discarded without touching the shared output.
            TextBuilder wrapperBuilder = new  TextBuilder();
            String addressCategory = RelatedTypes.GD.OTHER;
            if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getWork())) {
                addressCategory = RelatedTypes.GD.WORK;
            }else if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getHome()))
            {
                addressCategory = RelatedTypes.GD.HOME;
            }

            // Opens the element with its header, the chosen relation and an empty third argument;
            // the close is appended at the end of the loop body whether or not any field was
            // written.
            wrapperBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.POSTAL_ADDRESS, addressCategory, ""});

            // Becomes false as soon as any field is appended; for example an address with only a
            // city sets it false once and the element is kept.
            boolean addressIsEmpty = true;
            // ok, we've opened our elem.
            if (!StringHelper.isNullOrEmpty(address.getAddress()))
            {
                wrapperBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.ADDRESS, escape(address.getAddress())});
                addressIsEmpty = false;
            }

            if (!StringHelper.isNullOrEmpty(address.getStreet()))
            {
                wrapperBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.STREET, escape(address.getStreet())});
                addressIsEmpty = false;
            }
            if (!StringHelper.isNullOrEmpty(address.getPostOfficeBox()))
            {
                wrapperBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.PO_BOX, escape(address.getPostOfficeBox())});
                addressIsEmpty = false;
            }
            if (!StringHelper.isNullOrEmpty(address.getCity()))
            {
                wrapperBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.CITY, escape(address.getCity())});
                addressIsEmpty = false;
            }
            if (!StringHelper.isNullOrEmpty(address.getStateOrProvince()))
            {
                wrapperBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.STATE, escape(address.getStateOrProvince())});
                addressIsEmpty = false;
            }
            if (!StringHelper.isNullOrEmpty(address.getPostalCode()))
            {
                wrapperBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.POSTAL_CODE, escape(address.getPostalCode())});
                addressIsEmpty = false;
            }
            if (!StringHelper.isNullOrEmpty(address.getCountry()))
            {
                wrapperBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.COUNTRY, escape(address.getCountry())});
                addressIsEmpty = false;
            }

            // Closing happens inside the local builder, so a dropped element leaves no stray open
            // or close in the shared output.
            wrapperBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.POSTAL_ADDRESS});

            // we accept address only when not empty.
            if (!addressIsEmpty)
            {
                // Copies the complete element into the shared builder; an address whose fields are
                // all null or empty contributes nothing.
                builder.append(wrapperBuilder.toString());
            }
        }
    }

    /**
     * Writes one phone fragment per phone number, mapping each phone category to a relation
     * constant through an ordered chain of equality checks.
     */
    void writePhones(TextBuilder builder)
    {
        for (PhoneNumber phone : contact.getPhoneNumbers())
        {
            // OTHER is the starting value, so a category matching none of the checks below keeps
            // it.
            String rel = RelatedTypes.GD.OTHER;
            if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getFax())) {
                rel = RelatedTypes.GD.OTHER_FAX;
            } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getWorkFax()))
            {
                rel = RelatedTypes.GD.WORK_FAX;
            }else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getHomeFax()))
            {
                rel = RelatedTypes.GD.HOME_FAX;
            }else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getAssistant()))
            {
                rel = RelatedTypes.GD.ASSISTANT;
            }else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getCallback()))
            {
                rel = RelatedTypes.GD.CALLBACK;
            } else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getCar()))
            {
                rel = RelatedTypes.GD.CAR;
            }else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getCompany()))
            {
                rel = RelatedTypes.GD.COMPANY_MAIN;
            }else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getCustom()))
            {
                // Only for the custom category does the preferred flag matter: a preferred number
                // is written as MAIN, any other as OTHER.
                rel = phone.getPrefered()
                        ? RelatedTypes.GD.MAIN
                        : RelatedTypes.GD.OTHER;
            }else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getHome()))
            {
                rel = RelatedTypes.GD.HOME;
            }else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getIsdn()))
            {
                rel = RelatedTypes.GD.ISDN;
            }else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getMobile()))
            {
                rel = RelatedTypes.GD.MOBILE;
            }else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getPager()))
            {
                rel = RelatedTypes.GD.PAGER;
            }else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getRadio()))
            {
                // Radio numbers are written with the same OTHER relation as unmatched categories.
                rel = RelatedTypes.GD.OTHER;
            }else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getTelex()))
            {
                rel = RelatedTypes.GD.TELEX;
            }else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getTtyTdd()))
            {
                rel = RelatedTypes.GD.TTY_TDD;
            }else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getWork()))
            {
                rel = RelatedTypes.GD.WORK;
            }

            String isPrimary = "";
            // A number that is null or empty is skipped, so no fragment appears for it even though
            // a relation was chosen.
            if (!StringHelper.isNullOrEmpty(rel) && !StringHelper.isNullOrEmpty(phone.getNumber()))
            {
                // Arguments are header, relation, the empty primary flag and the escaped number,
                // in that order.
                builder
                        .appendFormat(StringDecoder.decode(new byte[]{}), Headers.PHONE_NUMBER, rel, isPrimary, escape(phone.getNumber()));
            }
        }
    }

    /**
     * Writes one URL fragment per URL, choosing the relation by the category value's position in
     * gdTemplate.
     */
    void writeUrls(TextBuilder builder)
    {
        for (Url url : contact.getUrls())
        {
             // Positions with no case below leave this default OTHER in place.
             String rel = RelatedTypes.GContact.OTHER;
            // The lookup is by position, so the cases depend on the order of entries in
            // gdTemplate; reordering that table changes every mapping here and in writeEvents.
            switch (gdTemplate.indexOf(url.getCategory().getValue()))
            {
                case 0:
                    rel = RelatedTypes.GContact.BLOG;
                    break;
                case 1:
                    // Position 1 maps explicitly to OTHER, the same result as the default.
                    rel = RelatedTypes.GContact.OTHER;
                    break;
                case 2:
                    rel = RelatedTypes.GContact.FTP;
                    break;
                case 3:
                    rel = RelatedTypes.GContact.HOME;
                    break;
                case 4:
                    rel = RelatedTypes.GContact.WORK;
                    break;
                case 5:
                    rel = RelatedTypes.GContact.HOME_PAGE;
                    break;
                case 6:
                    rel = RelatedTypes.GContact.PROFILE;
                    break;
            }

            // The href is escaped because it can contain ampersands, which would otherwise break
            // the markup.
            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.URL, rel, escape(url.getHref())});
        }
    }

    /**
     * Writes a fragment for each event whose category sits at position 1, 7 or 8 in gdTemplate;
     * events at any other position are not written.
     */
    void writeEvents(TextBuilder builder)
    {
        for (CustomerEvent ev : contact.getEvents())
        {
            switch (gdTemplate.indexOf(ev.getCategory().getValue()))
            {
                // Positions 1 and 7 share one branch and both produce a Headers.EVENT fragment.
                case 1:
                case 7:
                {
                    // The date is passed as a clone, so formatting works on a copy and leaves the
                    // event's own value untouched.
                    builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.EVENT, ev.getDateTimeValue().Clone()});
                }
                break;
                // Position 8 produces a fragment under Headers.OTHER_EVENT instead.
                case 8:
                {
                    builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.OTHER_EVENT, ev.getDateTimeValue().Clone()});
                }
                break;
            }
        }
    }

    /**
     * Writes one instant messenger fragment per address, adding a protocol fragment for each of
     * the eight recognized categories.
     */
    void writeInstantMessengers(TextBuilder builder)
    {
        for (InstantMessengerAddress im : contact.getInstantMessengers())
        {
            // For a category that matches none of the checks, the protocol part stays empty and
            // the fragment carries only the header and address.
            String im_value = "";
            if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getAIM()))
            {
                // Each protocol fragment is a decoded prefix, the category's ContextKeys value and
                // a closing single quote plus space, so the attribute is already closed and
                // separated when it is placed before the address.
                im_value = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), ContextKeys.KEY_1, "' ", });
            } else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getGoogleTalk()))
            {
                im_value = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), ContextKeys.KEY_2, "' "});
            } else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getICQ()))
            {
                im_value = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), ContextKeys.KEY_3, "' "});
            } else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getJabber()))
            {
                im_value = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), ContextKeys.KEY_4, "' "});
            } else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getMSN()))
            {
                im_value = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), ContextKeys.KEY_5, "' "});
            } else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getQQ()))
            {
                im_value = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), ContextKeys.KEY_6, "' "});
            } else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getSkype()))
            {
                im_value = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), ContextKeys.KEY_7, "' "});
            } else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getYahoo()))
            {
                im_value = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), ContextKeys.KEY_8, "' ", });
            }

            // Every messenger address is written, whether or not its category was recognized.
            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.IM, im_value, escape(im.getAddress())});
        }
    }

    /**
     * Writes one relation fragment per associated person, mapping the person's category to a
     * relation constant when it is one of the fourteen handled here.
     */
    void writeRelatedPersons(TextBuilder builder)
    {
        for (AssociatedPerson person : contact.getAssociatedPersons())
        {
            // null marks a category that matched nothing, which is distinct from an empty string.
            String person_type = null;
            if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getAssistant()))
            {
                person_type = RelatedTypes.GContact.ASSISTANT;
            } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getBrother()))
            {
                person_type = RelatedTypes.GContact.BROTHER;
            }else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getChild()))
            {
                person_type = RelatedTypes.GContact.CHILD;
            }else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getDomesticPartner()))
            {
                person_type = RelatedTypes.GContact.DOMESTIC_PARTNER;
            }else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getFather()))
            {
                person_type = RelatedTypes.GContact.FATHER;
            }else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getFriend()))
            {
                person_type = RelatedTypes.GContact.FRIEND;
            }else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getManager()))
            {
                person_type = RelatedTypes.GContact.MANAGER;
            }else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getMother()))
            {
                person_type = RelatedTypes.GContact.MOTHER;
            }else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getParent()))
            {
                person_type = RelatedTypes.GContact.PARENT;
            }else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getPartner()))
            {
                person_type = RelatedTypes.GContact.PARTNER;
            }else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getReferredBy()))
            {
                person_type = RelatedTypes.GContact.REFERRED_BY;
            }else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getRelative()))
            {
                person_type = RelatedTypes.GContact.RELATIVE;
            }else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getSister()))
            {
                person_type = RelatedTypes.GContact.SISTER;
            }else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getSpouse()))
            {
                person_type = RelatedTypes.GContact.SPOUSE;
            }

            // The relation is wrapped in its prefix and closing single quote plus space only when
            // a category matched; an unmatched person keeps null here.
            if (person_type != null)
            {
                person_type = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), person_type, "' "});
            }

            // Every person is written, with either the wrapped relation or null in the relation
            // slot, followed by the escaped name.
            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Headers.RELATION, person_type, escape(person.getName())});
        }
    }

    /**
     * Builds the complete entry: an opening line, a second line closed with a self-closing tag,
     * the sections in writer order, and a closing line, all encoded to bytes with the default
     * encoder.
     */
    public byte[] toByteArray()
    {
        // The parsed id is used only to decide whether the opening line gets a path fragment.
        GoogleIdParser idParser = GoogleIdParser.parse(contact.getId().getGoogleId());

        TextBuilder builder = new TextBuilder();

        // The path fragment is added only when parsing gave a result and that result has a path;
        // otherwise an empty string takes its place and the other pieces of the opening line are
        // unchanged.
        builder.appendLine(StringHelper.concat(new String[]{
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                idParser != null && idParser.getPath() != null
                        ? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{idParser.getPath()})
                : "",
                StringDecoder.decode(new byte[]{}),
                ">" }));
        // Ends with "/>", so this element has no children and needs no matching close.
        builder
                .appendLine(StringHelper.concat(
                        new String[]{
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}),
                                "/>"
                        }
                ));

        // The order of these calls sets the order of elements in the entry; moving a call moves
        // its section in the output.
        writeName(builder);
        writeOrganization(builder);
        writeNotesAndId(builder);
        writeEmails(builder);
        writePostalAddresses(builder);
        writePhones(builder);
        writeUrls(builder);
        writeEvents(builder);
        writeInstantMessengers(builder);
        writeRelatedPersons(builder);

        // Closes the entry opened by the first line, after every section has been appended.
        builder.appendLine(StringDecoder.decode(new byte[]{}));

        // The builder's whole text is encoded at once; StringEncoder.getDefault() decides the byte
        // encoding.
        return  com.aspose.email.internal.text.StringEncoder.getDefault().getBytes(builder.toString());
    }

    // markup characters of a value written into the entry's text or a quoted attribute
    private static String escape(String text)
    {
        // The ampersand is replaced first so the entities added by the later replacements are not
        // escaped again; for example "a<b" becomes "a&lt;b", while an input already holding "&lt;"
        // becomes "&amp;lt;". Null input returns null rather than an empty string.
        return text == null ? null : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    // category values looked up by position when mapping URL and event categories
    private static final KeywordSet gdTemplate =
            new KeywordSet(
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{})
            );
}
