/*
 * Builds an Autodiscover user-settings request for a list of SMTP addresses and requested setting
 * names, sends it with the inherited execute, and stamps each returned response with the address
 * it answers. The caller must set both lists before calling getResponse. validate rejects a null
 * or empty list and any null or empty address. The overridden hooks supply the request and
 * response names, the namespace, the headers, the XML body, the response collection and the body
 * reader. When partnerTokenRequired is set, the constructor constrains the URI, the HTTPS header
 * carries a partner token element, and the body reader looks for user email and partner token
 * elements.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.lang.Uri;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class AutodiscoverUserSettingsRequest extends AutodiscoverRequest
{
    private static final String namespace = StringHelper.concat(new String[] {});
    
    /**
     * Fixed at construction; it switches on the URI prefix check, the partner token header and the
     * extra reading of user email and partner token, all together.
     */
    private final boolean partnerTokenRequired;
    /**
     * Both lists stay null until their setters run; validate, writeRequestBody and applyResponse
     * read them, so they must be set before the request executes.
     */
    private List<String> smtpAddresses;
    /**
     * Holds integer setting values; writeRequestBody sends each one as its UserSettingName name
     * rather than as a number.
     */
    private List<Integer> settingNames;
    private String userEmail;
    private String partnerToken;
    
    AutodiscoverUserSettingsRequest(AutodiscoverService service, Uri request)
    {
        this(service, request, false);
    }
    
    AutodiscoverUserSettingsRequest(AutodiscoverService service, Uri request, boolean partnerTokenRequired)
    {
        super(service, request);
        this.partnerTokenRequired = partnerTokenRequired;
        
        // Only a partner-token request checks its URI: it must start with the decoded prefix, or
        // construction fails with InvalidResponseException before the object can be used. Without
        // the flag, any URI is accepted.
        if (partnerTokenRequired && !StringHelper.startsWith(request.getUriString(), StringDecoder.decode(new byte[] {}), (short)5))
            throw new InvalidResponseException("Https is required when partner token is expected.");
    }
    
    @Override
    void validate()
    {
        super.validate();
        
        // Both lists go through MailHelper.checkArgumentNotNull before their sizes are read below.
        MailHelper.checkArgumentNotNull(getSmtpAddresses(), StringDecoder.decode(new byte[] {}));
        MailHelper.checkArgumentNotNull(getSettingNames(), StringDecoder.decode(new byte[] {}));
        
        // Setting names are checked before addresses, so a request with both lists empty reports
        // the missing setting first.
        if (getSettingNames().size() == 0)
        {
            throw new InvalidResponseException("At least one setting must be requested.");
        }
        
        if (getSmtpAddresses().size() == 0)
        {
            throw new InvalidResponseException("At least one SMTP address must be requested.");
        }
        
        for (Iterator iterator = getSmtpAddresses().iterator(); iterator.hasNext();)
        {
            String smtpAddress = (String) iterator.next();
            
            if (StringHelper.isNullOrEmpty(smtpAddress))
            {
                throw new InvalidResponseException("A valid SMTP address must be specified.");
            }
        }
    }
    
    final GetUserSettingsResponseCollection getResponse()
    {
        // The cast relies on execute returning the collection type that createResponse builds.
        GetUserSettingsResponseCollection response = (GetUserSettingsResponseCollection)execute();
        
        // Addresses are attached only when the error code is 0; any other code returns the
        // collection without them.
        if (response.getErrorCode() == 0)
        {
            applyResponse(response);
        }
        
        return response;
    }
    
    // Responses come back in the order of the requested addresses
    private void applyResponse(GetUserSettingsResponseCollection response)
    {
        // Response i gets address i, e.g. the third response gets the third requested address; the
        // address list must hold at least as many entries as the response count.
        for (int index = 0; index < response.getCount(); index++)
        {
            ((GetUserSettingsResponse)response.get_Item(index)).setSmtpAddress((String)getSmtpAddresses().get_Item(index));
        }
    }
    
    @Override
    String getRequestName()
    {
        return StringConstants.getUserSettingsRequestMessage;
    }
    
    @Override
    String getResponseName()
    {
        return StringConstants.getUserSettingsResponseMessage;
    }
    
    @Override
    String getNamespace()
    {
        return namespace;
    }
    
    @Override
    AutodiscoverResponse createResponse()
    {
        return new GetUserSettingsResponseCollection();
    }
    
    @Override
    void writeRequestHeader(XmlNodeWriter writer)
    {
        writer.writeAttribute(StringDecoder.decode(new byte[] {}),
            "",
            (Object) MailHelper.headerNameS);
    }
    
    @Override
    void writeHttpsHeader(XmlNodeWriter writer)
    {
        // Without the partner token flag nothing is written; with it, one element carries
        // AutodiscoverServiceBase.getPartnerTokenKey() converted to a string.
        if (partnerTokenRequired)
        {
            writer.writeElement(10,
                StringConstants.partnerTokenHeaderElement,
                ConversionHelper.convertToString(AutodiscoverServiceBase.getPartnerTokenKey()));
        }
    }
    
    @Override
    void writeRequestBody(XmlNodeWriter writer)
    {
        // The body nests a request element around a users element, with one user element per
        // address, followed by a requested-settings element with one setting element per name;
        // each writeEndElement closes the most recent open element, so their order must match.
        writer.writeStartElement(10, StringConstants.requestElement);
        
        writer.writeStartElement(10, StringConstants.usersElement);
        
        for (String address : getSmtpAddresses())
        {
            writer.writeStartElement(10, StringConstants.userElement);
            
            // A null or empty address still gets a user element, just without a mailbox child, so
            // the number of user elements always equals the number of addresses.
            if (!StringHelper.isNullOrEmpty(address))
            {
                writer.writeElement(10, StringConstants.mailboxElement, address);
            }
            
            writer.writeEndElement();
        }
        
        writer.writeEndElement();
        
        writer.writeStartElement(10, StringConstants.requestedSettingsElement);
        
        for (int setting : getSettingNames())
        {
            // Enum.getName maps the stored integer to its UserSettingName name, which is the text
            // the server receives.
            writer.writeElement(10,
                StringConstants.settingElement,
                com.aspose.email.system.Enum.getName(UserSettingName.class, setting));
        }
        
        writer.writeEndElement();
        
        writer.writeEndElement();
    }
    
    @Override
    void readResponseBody(XmlNodeReader reader)
    {
        // The base body is read first. The two optional elements are looked for only on
        // partner-token requests, and each is stored only when the reader is at its start element.
        super.readResponseBody(reader);
        
        if (partnerTokenRequired)
        {
            if (reader.isStartElementOf(10, StringConstants.userEmailElement))
            {
                setUserEmail(reader.getElementName());
            }
            
            if (reader.isStartElementOf(10, StringConstants.partnerTokenElement))
            {
                setPartnerToken(reader.getElementName());
            }
        }
    }
    
    final List<String> getSmtpAddresses()
    {
        return smtpAddresses;
    }
    
    final void setSmtpAddresses(List<String> smtpAddresses)
    {
        this.smtpAddresses = smtpAddresses;
    }
    
    final List<Integer> getSettingNames()
    {
        return settingNames;
    }
    
    final void setSettingNames(List<Integer> settingNames)
    {
        this.settingNames = settingNames;
    }
    
    private void setUserEmail(String value)
    {
        userEmail = (value);
    }
    
    private void setPartnerToken(String value)
    {
        partnerToken = (value);
    }
}
