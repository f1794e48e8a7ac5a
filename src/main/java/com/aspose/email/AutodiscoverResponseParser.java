/*
 * Turns an Autodiscover user-settings response into a GetUserSettingsResponse. readElement lets
 * the base parser take each element first, then sends one named child to a SettingsPartRecord and
 * another to a UserSettingsParser, skipping anything else. The UserSettingsParser's status and
 * message then drive createResponse: the status picks an invalid-response error, a redirect target
 * or success. On success both sections copy the requested settings into the result, and each
 * requested key outside the supported list gets its own error entry.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.lang.Uri;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.collections.generic.List;

final class AutodiscoverResponseParser extends SettingsParserBase
{
    /**
     * Built once when the class loads, from the keys that both record types collect plus key 65,
     * which UserSettingsParser.applyTo fills with its string-record collection.
     */
    private static final List<Integer> supportedSettings = buildSupportedSettings();
    
    private final SettingsPartRecord protocolSection = new SettingsPartRecord();
    /**
     * Not final because setText swaps in a new instance, so the status code and status message
     * always come from the latest parse or setText call.
     */
    private UserSettingsParser redirectSection = new UserSettingsParser();
    
    private static List<Integer> buildSupportedSettings(){
        List<Integer> supported = new List<Integer>();
        supported.addRange(SettingsPartRecord.collectKeys());
        supported.addRange(SettingsRecord.collectKeys());
        supported.addItem(65);
        return supported;
    }

    public AutodiscoverResponseParser() {
        
    }
    static boolean isSupportedSetting(int key)
    {
        return supportedSettings.containsItem(key);
    }
    
    @Override
    String getRootName()
    {
        return StringDecoder.decode(new byte[] {});
    }
    
    @Override
    void setText(Uri value)
    {
        // A fresh parser discards any settings parsed before; status 1 makes createResponse report
        // error code 2 with this URI as the redirect target.
        this.redirectSection = new UserSettingsParser();
        redirectSection.setErrorMessage(value.toString());
        redirectSection.setStatus(1);
    }
    
    @Override
    boolean readElement(XmlNodeReader reader)
    {
        // Field-name routing runs only when the base parser declines the element; false is
        // returned only for an element that was skipped.
        if (super.readElement(reader) == false)
        {
            switch (fieldNames.getIndex(reader.getLocalName()))
            {
                case 0:
                    protocolSection.readFrom(reader);
                    return true;
                case 1:
                    redirectSection.parse(reader);
                    return true;
                default:
                    // Consumes the unknown element and its children so the reader continues after
                    // it.
                    reader.skipElement();
                    return false;
            }
        }
        return true;
    }
    
    @Override
    GetUserSettingsResponse createResponse(String smtpAddress,
        List<Integer> requestedSettings)
    {
        GetUserSettingsResponse result = new GetUserSettingsResponse();
        result.setSmtpAddress(smtpAddress);
        
        // An error recorded by the base parser wins over any status and is reported as error code
        // 10 with its text.
        if (getError() != null)
        {
            result.setErrorCode(10);
            result.setErrorMessage(getError().getValue());
        }
        else
        {
            // Status values come from UserSettingsParser.parse: 3 means success (code 0), 1 and 2
            // are redirects (codes 2 and 1) with the status message as target, and 0 is an invalid
            // response (code 10).
            switch (this.getStatusCode())
            {
                case 0:
                    result.setErrorCode(10);
                    result.setErrorMessage("The Autodiscover service response was invalid.");
                    break;
                case 1:
                    result.setErrorCode(2);
                    result.setErrorMessage(StringHelper.EMPTY);
                    result.setRedirectTarget(this.getStatusMessage());
                    break;
                case 2:
                    result.setErrorCode(1);
                    result.setErrorMessage(StringHelper.EMPTY);
                    result.setRedirectTarget(this.getStatusMessage());
                    break;
                case 3:
                    result.setErrorCode(0);
                    result.setErrorMessage(StringHelper.EMPTY);
                    
                    // Both sections write into the same result, protocol section first.
                    protocolSection.applyTo(requestedSettings, result);
                    redirectSection.applyTo(requestedSettings, result);
                    
                    // Runs after the settings are copied, so unsupported keys are reported next to
                    // whatever was filled in.
                    addUnsupportedErrors(requestedSettings, result);
                    break;
                default:
                    // Any status outside 0 to 3 is handed to a condition check that is given
                    // false.
                    MailHelper.checkCondition(false, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
                    break;
            }
        }
        
        return result;
    }
    
    private void addUnsupportedErrors(List<Integer> settingNames,
        GetUserSettingsResponse response)
    {
        //   Find any requested setting that's not supported by this version of Autodiscover.
        // Such setting is to be listed in the error response.
        List<Integer> notSupported = new List<Integer>();
        // Each occurrence is kept, so a key requested twice that is unsupported produces two error
        // entries.
        for (int setting : settingNames)
        {
            if (isSupportedSetting(setting) == false)
            {
                notSupported.addItem(setting);
            }
        }

        for(int setting : notSupported)
        {
            UserSettingError defvalue = new UserSettingError();
            defvalue.setErrorCode(5);
            // The setting name is the UserSettingName constant for the key, with error code 5.
            defvalue.setSettingName(com.aspose.email.system.Enum.getName(UserSettingName.class, setting));
            defvalue.setErrorMessage(StringHelper.format("The requested setting, '{0}', isn't supported by this Autodiscover endpoint.",
                    new Object[] { com.aspose.email.system.Enum.getName(UserSettingName.class, setting) }));
            response.getUserSettingErrors().addItem(defvalue);
        }
    }
    
    @Override
    int getStatusCode()
    {
        // Without a redirect section the status is 0, which createResponse reports as an invalid
        // response.
        if (redirectSection != null)
        {
            return redirectSection.getStatus();
        }
        else
        {
            return 0;
        }
    }
    
    @Override
    String getStatusMessage()
    {
        return redirectSection.getErrorMessage();
    }
    
    /**
     * Index 0 and index 1 of this lookup are the two element names that readElement routes.
     */
    private static final KeywordSet fieldNames = new KeywordSet(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
