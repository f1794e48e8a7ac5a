/*
 * Reads the autodiscover GetUserSettings answer from an XML reader. The request-level error code
 * and message go into the inherited fields, and each requested address gets its own
 * GetUserSettingsResponse. loadFromXml finds each Response. loadResponse reads its error and
 * passes UserResponses to loadUserResponses, which builds one object per UserResponse through
 * loadUserResponse; that method in turn calls loadSettingErrors and loadSettings. The helpers
 * share one reader, and each loop advances it to the end tag of its own element, so the caller
 * carries on from that point.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.collections.generic.List;

/**
 * The answer of a GetUserSettings request: the error of the whole request and one response per
 * requested SMTP address, in the order of the addresses.
 */
class GetUserSettingsResponseCollection extends AutodiscoverResponse
{
    // the namespace code of the autodiscover elements (see MailHelper.nameForCode)
    private static final int AUTODISCOVER = 10;
    // the namespace code of the XML schema instance attributes
    private static final int XML_SCHEMA_INSTANCE = 6;

    /**
     * Only loadUserResponses fills this list, so getCount and get_Item index the UserResponse
     * elements in the order they appear in the XML.
     */
    private final List<GetUserSettingsResponse> responses = new List<GetUserSettingsResponse>();

    int getCount()
    {
        return responses.size();
    }

    /**
     * The index goes to List.get_Item without a bounds check of its own.
     */
    GetUserSettingsResponse get_Item(int index)
    {
        return responses.get_Item(index);
    }

    @Override
    void loadFromXml(XmlNodeReader reader, String endElementName)
    {
        // Because the do-while advances before its first test, the node the reader is on when this
        // is called is never examined. The loop ends only at the endElementName end tag in the
        // autodiscover namespace.
        do
        {
            reader.advance();
            // Only Response start elements are loaded. Every other node is passed over one advance
            // at a time.
            if (reader.isStartElementOf(AUTODISCOVER, "Response"))
            {
                loadResponse(reader);
            }
        }
        while (!reader.isEndElementOf(AUTODISCOVER, endElementName));
    }

    private void loadResponse(XmlNodeReader reader)
    {
        do
        {
            reader.advance();
            // Only nodes of type 1 are matched by name. Other nodes are passed over without being
            // read.
            if (reader.getNodeType() != 1)
            {
                continue;
            }
            // Children are matched by local name alone, without a namespace check.
            String name = reader.getLocalName();
            if (StringHelper.areEqual(name, "ErrorCode"))
            {
                setErrorCode(parseErrorCode(reader.readElementValue()));
            }
            else if (StringHelper.areEqual(name, "ErrorMessage"))
            {
                setErrorMessage(reader.readElementValue());
            }
            else if (StringHelper.areEqual(name, "UserResponses"))
            {
                loadUserResponses(reader);
            }
            else
            {
                // An unknown child is skipped as a whole, so a nested ErrorCode inside it is not
                // taken as the request's error.
                reader.skipElement();
            }
        }
        while (!reader.isEndElementOf(AUTODISCOVER, "Response"));
    }

    private void loadUserResponses(XmlNodeReader reader)
    {
        // The early return matters because the loop below stops only at a UserResponses end tag;
        // in that case nothing is added and the reader is not advanced.
        if (reader.hasNext())
        {
            return; // empty element
        }
        do
        {
            reader.advance();
            if (reader.isStartElementOf(AUTODISCOVER, "UserResponse"))
            {
                // Each UserResponse adds one object, even one that holds only an error.
                responses.addItem(loadUserResponse(reader));
            }
        }
        while (!reader.isEndElementOf(AUTODISCOVER, "UserResponses"));
    }

    /**
     * Returns a new response each time. Fields whose elements are missing keep their defaults:
     * error code 0 and null strings.
     */
    private static GetUserSettingsResponse loadUserResponse(XmlNodeReader reader)
    {
        GetUserSettingsResponse response = new GetUserSettingsResponse();
        do
        {
            reader.advance();
            if (reader.getNodeType() != 1)
            {
                continue;
            }
            String name = reader.getLocalName();
            if (StringHelper.areEqual(name, "ErrorCode"))
            {
                response.setErrorCode(parseErrorCode(reader.readElementValue()));
            }
            else if (StringHelper.areEqual(name, "ErrorMessage"))
            {
                response.setErrorMessage(reader.readElementValue());
            }
            else if (StringHelper.areEqual(name, "RedirectTarget"))
            {
                // Only the redirect text is stored here; acting on error codes 1 and 2 is up to
                // the caller.
                response.setRedirectTarget(reader.readElementValue());
            }
            else if (StringHelper.areEqual(name, "UserSettingErrors"))
            {
                loadSettingErrors(reader, response);
            }
            else if (StringHelper.areEqual(name, "UserSettings"))
            {
                loadSettings(reader, response);
            }
            else
            {
                reader.skipElement();
            }
        }
        while (!reader.isEndElementOf(AUTODISCOVER, "UserResponse"));
        // Returns only after reaching the UserResponse end tag, which leaves the reader there for
        // loadUserResponses.
        return response;
    }

    private static void loadSettingErrors(XmlNodeReader reader, GetUserSettingsResponse response)
    {
        // This is the same empty-element guard as in loadUserResponses; the errors list stays
        // empty.
        if (reader.hasNext())
        {
            return;
        }
        do
        {
            reader.advance();
            if (reader.isStartElementOf(AUTODISCOVER, "UserSettingError"))
            {
                // Each UserSettingError gets a new error object. It is added only after its end
                // tag is reached, so all three fields have been read by then.
                UserSettingError error = new UserSettingError();
                do
                {
                    reader.advance();
                    if (reader.getNodeType() != 1)
                    {
                        continue;
                    }
                    String name = reader.getLocalName();
                    if (StringHelper.areEqual(name, "ErrorCode"))
                    {
                        error.setErrorCode(parseErrorCode(reader.readElementValue()));
                    }
                    else if (StringHelper.areEqual(name, "ErrorMessage"))
                    {
                        error.setErrorMessage(reader.readElementValue());
                    }
                    else if (StringHelper.areEqual(name, "SettingName"))
                    {
                        error.setSettingName(reader.readElementValue());
                    }
                    else
                    {
                        reader.skipElement();
                    }
                }
                while (!reader.isEndElementOf(AUTODISCOVER, "UserSettingError"));
                response.getUserSettingErrors().addItem(error);
            }
        }
        while (!reader.isEndElementOf(AUTODISCOVER, "UserSettingErrors"));
    }

    // a UserSetting is read by its Name and its Value; settings of an unknown name or of a
    // complex type (xsi:type other than StringSetting) are skipped
    private static void loadSettings(XmlNodeReader reader, GetUserSettingsResponse response)
    {
        if (reader.hasNext())
        {
            return;
        }
        do
        {
            reader.advance();
            if (reader.isStartElementOf(AUTODISCOVER, "UserSetting"))
            {
                // The xsi:type attribute is read while the reader is still on the UserSetting
                // start tag, before the loop below advances it to the child elements.
                String type = reader.getAttributeValueNs(XML_SCHEMA_INSTANCE, "type");
                // For example, no type or "a:StringSetting" counts as simple, while a type ending
                // in any other name does not.
                boolean simple = type == null || type.endsWith("StringSetting");
                String name = null;
                String value = null;
                do
                {
                    reader.advance();
                    if (reader.getNodeType() != 1)
                    {
                        continue;
                    }
                    if (StringHelper.areEqual(reader.getLocalName(), "Name"))
                    {
                        name = reader.readElementValue();
                    }
                    else if (simple && StringHelper.areEqual(reader.getLocalName(), "Value"))
                    {
                        // For a complex setting the Value element goes to skipElement, so its
                        // nested content is stepped over whole and cannot end this loop early.
                        value = reader.readElementValue();
                    }
                    else
                    {
                        reader.skipElement();
                    }
                }
                while (!reader.isEndElementOf(AUTODISCOVER, "UserSetting"));
                // A simple setting that has a Name but no Value is still stored, with the value
                // null.
                if (simple && name != null)
                {
                    try
                    {
                        // Enum.parse turns the name into its UserSettingName number. An unknown
                        // name throws, and the catch below drops that setting.
                        int key = (int) com.aspose.email.system.Enum.parse(UserSettingName.class, name);
                        // set_Item overwrites an existing key, so when a name repeats, the last
                        // value wins.
                        response.getSettings().set_Item(key, value);
                    }
                    catch (RuntimeException unknownName)
                    {
                        // a setting this version does not name is not kept
                    }
                }
            }
        }
        while (!reader.isEndElementOf(AUTODISCOVER, "UserSettings"));
    }
}
