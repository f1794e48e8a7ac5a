/*
 * Reads one user-settings section from XML until its closing element. Along the way it records a
 * redirect URL, a status, error text, settings records keyed by mode and string records. applyTo
 * copies the records into a response, and AutodiscoverResponseParser reads the status and error
 * text to pick the outcome.
 */
package com.aspose.email;

import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

final class UserSettingsParser
{
    /**
     * Keyed by each record's mode; a second record with the same mode makes parse throw
     * InvalidResponseException.
     */
    private final Dictionary<Integer, SettingsRecord> settingsByKey = new Dictionary<Integer, SettingsRecord>();
    private final SettingsCollection settingsCollection = new SettingsCollection();
    
    private String redirectUrl;
    private int errorCode;
    private String errorText;
    
    final void parse(XmlNodeReader reader)
    {
        Arguments.requireNotNull(reader, StringDecoder.decode(new byte[] {}));
        
        // The reader is advanced before the first check, and the loop stops at the closing element
        // named by StringConstants.textConstant17.
        do
        {
            reader.advance();
            if (reader.getNodeType() == 1)
            {
                switch (keywordSet.getIndex(reader.getLocalName()))
                {
                    case 0:
                        setRedirectUrl(reader.readElementValue());
                        break;
                    case 1:
                        {
                            // The status element's text is looked up in the same keyword set:
                            // index 6 gives status 3, 7 gives 1, 8 gives 2, and any other text
                            // gives 0; continue then jumps to the loop condition.
                            String contentName = reader.readElementValue();
                            switch (keywordSet.getIndex(contentName))
                            {
                                case 6:
                                    setStatus(3);
                                    continue;
                                case 7:
                                    setStatus(1);
                                    continue;
                                case 8:
                                    setStatus(2);
                                    continue;
                                default:
                                    setStatus(0);
                                    continue;
                            }
                        }
                    case 2:
                        {
                            SettingsRecord record = new SettingsRecord();
                            record.readFrom(reader);
                            if (settingsByKey.containsKey(record.getMode()))
                            {
                                throw new InvalidResponseException("The Autodiscover service response was invalid.");
                            }
                            settingsByKey.addItem(record.getMode(), record);

                            break;
                        }
                    // Both element names store the error message, so a later one overwrites an
                    // earlier one.
                    case 3:
                    case 4:
                        setErrorMessage(reader.readElementValue());
                        break;
                    case 5:
                        {
                            // String records build up in document order with no duplicate check.
                            StringRecord record = StringRecord.read(reader);
                            settingsCollection.getItems().addItem(record);

                            break;
                        }
                    default:
                        reader.skipElement();
                        break;
                }
            }
        }
        while (!reader.isEndElementOf(0, StringConstants.textConstant17));
    }
    
    final void applyTo(List<Integer> settingNames,
        GetUserSettingsResponse response)
    {
        for (SettingsRecord setting : settingsByKey.getValues())
        {
            setting.applyTo(settingNames, response);
        }
            
        // Key 65 receives the whole string-record collection, even when it is empty.
        if (settingNames.containsItem(65))
        {
            response.getSettings().set_Item(65, settingsCollection);
        }
    }
    
    final void setRedirectUrl(String value)
    {
        redirectUrl = value;
    }
    
    /**
     * The status is kept in the field named errorCode; setText and parse both write it.
     */
    final int getStatus()
    {
        return errorCode;
    }
    
    final void setStatus(int value)
    {
        errorCode = value;
    }
    
    final String getErrorMessage()
    {
        return errorText;
    }
    
    final void setErrorMessage(String value)
    {
        errorText = value;
    }
    
    private static final KeywordSet keywordSet = new KeywordSet(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
