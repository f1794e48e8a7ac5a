package com.aspose.email;

import com.aspose.email.internal.lang.LongHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.lang.UInt64Helper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindMessageTrackingSearchResultType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportTemplateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecipientTrackingEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;

class EwsClient extends ExchangeWebServiceClient implements IEWSClient
{

    @Override
    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName)
    {
        if (userConfigurationName == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        GetUserConfigurationResponseType resp = getServiceBinding().getUserConfiguration(toGetUserConfigurationType(userConfigurationName));
        
		if (((ResponseMessageType)resp.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.runtime.Bits.box(((ResponseMessageType)resp.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)resp.getResponseMessages().getItems().get(0)).getMessageText()}));
		}
		
		return toUserConfiguration(((GetUserConfigurationResponseMessageType)resp.getResponseMessages().getItems().get(0)).getUserConfiguration());
    }

    UserConfiguration toUserConfiguration(UserConfigurationType userConfiguration)
    {
        if (userConfiguration == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        UserConfiguration userConfig = new UserConfiguration(toUserConfigurationName(userConfiguration.getUserConfigurationName()));
        
		if (userConfiguration.getBinaryData() != null)
		{
			userConfig.setBinaryData(userConfiguration.getBinaryData());
		}
		
		if (userConfiguration.getXmlData() != null)
		{
			userConfig.setXmlData(userConfiguration.getXmlData());
		}
		
		if (userConfiguration.getItemId() != null && !StringHelper.isNullOrEmpty(userConfiguration.getItemId().getId()))
		{
			userConfig.setId(userConfiguration.getItemId().getId());
		}
		
		if (userConfiguration.getDictionary() != null)
		{
			for (UserConfigurationDictionaryEntryType entry : userConfiguration.getDictionary().getDictionaryEntry())
			{
                Object entryKey = toDictionaryValue(entry.getDictionaryKey());
				
				if (entryKey == null)
				{
					continue;
				}
				
				Object entryValue = toDictionaryValue(entry.getDictionaryValue());
				
				if (entryValue == null)
				{
					continue;
				}
				
				userConfig.getDictionaryInternal().addItem(entryKey, entryValue);
			}
		}
		
		return userConfig;
    }
    
    Object toDictionaryValue(UserConfigurationDictionaryObjectType dictionaryObject) {

        // single-element arrays serve as out parameters of the tryParse helpers
        switch (dictionaryObject.getType()) {
            case BOOLEAN:
            {
			boolean[] boolean_p = {false};
			boolean parsed = dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0 && com.aspose.email.internal.lang.BooleanParser.tryParse(dictionaryObject.getValue().get(0), boolean_p);
			if (parsed)
			{
				return com.aspose.email.internal.runtime.Bits.box(boolean_p[0]);
			}
                break;
            }
            case DATE_TIME:
            {
			DateTime dateTime_p = new DateTime();
			DateTime[] dateTimeRef = {dateTime_p};
			boolean parsed = dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0 && DateTime.tryParse(dictionaryObject.getValue().get(0), dateTimeRef);
			dateTimeRef[0].CloneTo(dateTime_p);
			if (parsed)
			{
				return com.aspose.email.internal.runtime.Bits.box(dateTime_p);
			}
                break;
            }
            case INTEGER_32:
            {
			int[] int_p = {0};
			boolean parsed = dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0 && com.aspose.email.internal.lang.GenderFormatter.tryParse(dictionaryObject.getValue().get(0), int_p);
			if (parsed)
			{
				return com.aspose.email.internal.runtime.Bits.box(int_p[0]);
			}
                break;
            }
            case INTEGER_64:
            {
			long[] long_p = {0L};
			boolean parsed = dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0 && LongHelper.tryParse(dictionaryObject.getValue().get(0), long_p);
			if (parsed)
			{
				return com.aspose.email.internal.runtime.Bits.box(long_p[0]);
			}
                break;
            }
            case BYTE:
            {
			byte[] byte_p = {0};
			boolean parsed = dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0 && com.aspose.email.internal.lang.ByteHelper.tryParse(dictionaryObject.getValue().get(0), byte_p);
			if (parsed)
			{
				return com.aspose.email.internal.runtime.Bits.box(byte_p[0]);
			}
                break;
            }
            case UNSIGNED_INTEGER_32:
            {
			long[] ulong_p = {0L};
			boolean parsed = dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0 && com.aspose.email.internal.lang.StringFormatUtil.tryParse(dictionaryObject.getValue().get(0), ulong_p);
			if (parsed)
			{
				return com.aspose.email.internal.runtime.Bits.box(ulong_p[0]);
			}
                break;
            }
            case UNSIGNED_INTEGER_64:
            {
			long[] ulong_p = {0L};
			boolean parsed = dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0 && UInt64Helper.tryParse(dictionaryObject.getValue().get(0), ulong_p);
			if (parsed)
			{
				return com.aspose.email.internal.runtime.Bits.box(ulong_p[0]);
			}
                break;
            }
            case STRING:
			if (dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0)
			{
				return dictionaryObject.getValue().get(0);
			}
                break;
            case STRING_ARRAY:
			if (dictionaryObject.getValue() != null)
			{
				return dictionaryObject.getValue();
			}
                break;
            case BYTE_ARRAY:			
			if (dictionaryObject.getValue() != null)
			{
				ArrayList arrayList = new ArrayList();
				byte byte_p = 0;
				
				for (String value : dictionaryObject.getValue())
				{
					byte[] byteRef = {byte_p};
					boolean parsed = com.aspose.email.internal.lang.ByteHelper.tryParse(value, byteRef);
					byte_p = byteRef[0];
					
					if (parsed)
					{
						arrayList.addItem(com.aspose.email.internal.runtime.Bits.box(byte_p));
					}
				}
				
				return arrayList;
			}
                break;
            default:
                break;
        }
		
		return null;
    }

    UserConfigurationName toUserConfigurationName(UserConfigurationNameType userConfigurationName)
    {
        if (userConfigurationName == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        String configurationName = userConfigurationName.getName();
        String folderId = null;
        if (userConfigurationName.getFolderId() != null)
        {
            folderId = getFolderIdValue(userConfigurationName.getFolderId());
        }
		
		if(userConfigurationName.getDistinguishedFolderId()!=null)
		{			
			folderId = userConfigurationName.getDistinguishedFolderId().getId().value();
		}
        
        return new UserConfigurationName(configurationName, folderId);
    }

    @Override
    public void deleteUserConfiguration(UserConfigurationName userConfigurationName) {

		if (userConfigurationName == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{ }));
		}

		// Forming the request
		
		DeleteUserConfigurationType deleteUserConfiguration = toDeleteUserConfigurationType(userConfigurationName);
		
		// Getting the response
		
		DeleteUserConfigurationResponseType resp = getServiceBinding().deleteUserConfiguration(deleteUserConfiguration);

		if (((ResponseMessageType)resp.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
	    
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{ }), new Object[]{com.aspose.email.internal.runtime.Bits.box(((ResponseMessageType)resp.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)resp.getResponseMessages().getItems().get(0)).getMessageText()}));
	    	
		}       
    }

	DeleteUserConfigurationType toDeleteUserConfigurationType(UserConfigurationName userConfigurationName) {

		DeleteUserConfigurationType deleteUserConfiguration = new DeleteUserConfigurationType();

		deleteUserConfiguration.setUserConfigurationName(toUserConfigurationNameType(userConfigurationName));
		           
		return deleteUserConfiguration;
	}

    UserConfigurationNameType toUserConfigurationNameType(UserConfigurationName userConfigurationName) {
        
        UserConfigurationNameType userConfigurationNameType = new UserConfigurationNameType();
        userConfigurationNameType.setName(userConfigurationName.getName());
        
		if (!StringHelper.isNullOrEmpty(userConfigurationName.getFolderId())) {
			userConfigurationNameType.setItem(toBaseFolderId(userConfigurationName.getFolderId()));
		}        
    
		return userConfigurationNameType;
	}

    GetUserConfigurationType toGetUserConfigurationType(UserConfigurationName userConfigurationName)
    {
        
        GetUserConfigurationType getUserConfiguration = new GetUserConfigurationType();
        
		getUserConfiguration.setUserConfigurationName(toUserConfigurationNameType(userConfigurationName));
		        
        getUserConfiguration.getUserConfigurationProperties().add(StringDecoder.decode(new byte[]{}));
        
		return getUserConfiguration;
    }

    @Override
    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options)
    {
        if (options == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        FindMessageTrackingReportRequestType requ = toFindMessageTrackingReportRequest(options);
        
        FindMessageTrackingReportResponseMessageType resp = getServiceBinding().findMessageTrackingReport(requ);

		if (resp.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.runtime.Bits.box(resp.getResponseCode()), resp.getMessageText()}));
		}
				
		ArrayList reportInfoList = new ArrayList();
		
		if (resp.getMessageTrackingSearchResults() != null)
		{
			for (FindMessageTrackingSearchResultType searchResult : resp.getMessageTrackingSearchResults().getMessageTrackingSearchResult())
			{
				reportInfoList.addItem(toMessageTrackingReportInfo(searchResult));
			}
		}
				
				return com.aspose.email.internal.runtime.Bits.cast(reportInfoList.toArray(com.aspose.email.internal.runtime.Bits.arrayOf(MessageTrackingReportInfo.class)), MessageTrackingReportInfo[].class);
    }

    MessageTrackingReportInfo toMessageTrackingReportInfo(FindMessageTrackingSearchResultType searchResult)
    {
        if (searchResult == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        MessageTrackingReportInfo reportInfo = new MessageTrackingReportInfo();
        
		reportInfo.setMessageTrackingReportId(searchResult.getMessageTrackingReportId());
		        
		reportInfo.setPreviousHopServer(searchResult.getPreviousHopServer());
		        
        if (searchResult.getRecipients() != null)
        {
            for (EmailAddressType address : searchResult.getRecipients().getMailbox())
            {
                reportInfo.getRecipients().addMailAddress(new MailAddress(address.getEmailAddress(), address.getName()));
            }
        }
        
        if (searchResult.getSender() != null)
        {
            reportInfo.setSender(new MailAddress(searchResult.getSender().getEmailAddress(), searchResult.getSender().getName()));
        }
        
		reportInfo.setSubject(searchResult.getSubject());
		reportInfo.setSubmittedTime(DateTimeConverter.toDateTime(searchResult.getSubmittedTime()));
		        
        return reportInfo;
	}

    FindMessageTrackingReportRequestType toFindMessageTrackingReportRequest(FindMessageTrackingReportOptions options)
    {
		if (StringHelper.isNullOrEmpty(options.getDomain()))
		{
			throw new ExchangeException(StringDecoder.decode(new byte[]{}));
		}
		
		FindMessageTrackingReportRequestType findMessageTrackingReportRequest = new FindMessageTrackingReportRequestType();
		findMessageTrackingReportRequest.setDomain(options.getDomain());
		
		if (!StringHelper.isNullOrEmpty(options.getScope())) {
		findMessageTrackingReportRequest.setScope(options.getScope());
		} 
		
		if (options.getSender() != null) {
		findMessageTrackingReportRequest.setSender(toEmailAddressType(options.getSender()));
		}
		
		if (options.getRecipient() != null) {
		findMessageTrackingReportRequest.setRecipient(toEmailAddressType(options.getRecipient()));
		}

		if (options.getFederatedDeliveryMailbox() != null) {
		findMessageTrackingReportRequest.setFederatedDeliveryMailbox(toEmailAddressType(options.getFederatedDeliveryMailbox()));
		}
		
		if (!StringHelper.isNullOrEmpty(options.getSubject())) {
		findMessageTrackingReportRequest.setSubject(options.getSubject());
		}
		
		if (!StringHelper.isNullOrEmpty(options.getDiagnosticsLevel())) {
		findMessageTrackingReportRequest.setDiagnosticsLevel(options.getDiagnosticsLevel());
		}
		if (!StringHelper.isNullOrEmpty(options.getMessageId())) {
		findMessageTrackingReportRequest.setMessageId(options.getMessageId());
		}
		
		if (DateTime.op_Inequality(options.getStartDateTimeInternal(),(DateTime.MinValue))) {
		findMessageTrackingReportRequest.setStartDateTime(DateTimeConverter.toXmlCalendarFromJava(options.getStartDateTimeInternal().Clone()));
		}
		
		if (DateTime.op_Inequality(options.getEndDateTimeInternal(),(DateTime.MinValue))) {
		findMessageTrackingReportRequest.setEndDateTime(DateTimeConverter.toXmlCalendarFromJava(options.getEndDateTimeInternal().Clone()));
		}
		
		return findMessageTrackingReportRequest;
    }

    @Override
    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options)
    {
        if (options == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        GetMessageTrackingReportRequestType requ = toGetMessageTrackingReportRequest(options);
        
        GetMessageTrackingReportResponseMessageType resp = getServiceBinding().getMessageTrackingReport(requ);

			if (resp.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.runtime.Bits.box(resp.getResponseCode()), resp.getMessageText()}));
			}
	
			if (resp.getMessageTrackingReport() == null)
			{
				return null;
			}
			
    return toMessageTrackingReport(resp.getMessageTrackingReport());
    }

    MessageTrackingReport toMessageTrackingReport(MessageTrackingReportType messageTrackingReport)
    {
        if (messageTrackingReport == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        MessageTrackingReport report = new MessageTrackingReport();
        
        if (messageTrackingReport.getSender() != null)
        {
            report.setSender(new MailAddress(messageTrackingReport.getSender().getEmailAddress(), messageTrackingReport.getSender().getName()));
        }
        
		report.setSubject(messageTrackingReport.getSubject());
		        
        if (messageTrackingReport.getSubmitTime() != null)
        {
			report.setSubmitTime(DateTimeConverter.toDateTime(messageTrackingReport.getSubmitTime()));
        }
        
        if (messageTrackingReport.getOriginalRecipients() != null)
        {
			MailAddressCollection addressList = new MailAddressCollection();
			
			for (int i = 0; i < messageTrackingReport.getOriginalRecipients().getAddress().size(); i++)
			{
				if (messageTrackingReport.getOriginalRecipients().getAddress().get(i) != null)
				{
					EmailAddressType address = (EmailAddressType)messageTrackingReport.getOriginalRecipients().getAddress().get(i);
					
					addressList.addMailAddress(new MailAddress(address.getEmailAddress(), address.getName()));
				}
			}
			
			report.setOriginalRecipients(addressList);
        }
		
		if (messageTrackingReport.getRecipientTrackingEvents() != null)
		{
			RecipientTrackingEvent recipientTrackingEventList[] = new RecipientTrackingEvent[messageTrackingReport.getRecipientTrackingEvents().getRecipientTrackingEvent().size()];
			
			for (int i = 0; i < messageTrackingReport.getRecipientTrackingEvents().getRecipientTrackingEvent().size(); i++)
			{
				if (messageTrackingReport.getRecipientTrackingEvents().getRecipientTrackingEvent().get(i) != null)
				{
					recipientTrackingEventList[i] = toRecipientTrackingEvent((RecipientTrackingEventType)messageTrackingReport.getRecipientTrackingEvents().getRecipientTrackingEvent().get(i));
				}
			}
			
			report.setRecipientTrackingEvents(recipientTrackingEventList);
		}
		
		return report;
    }

    RecipientTrackingEvent toRecipientTrackingEvent(RecipientTrackingEventType recipientTrackingEvent)
    {
       	if (recipientTrackingEvent == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        RecipientTrackingEvent event = new RecipientTrackingEvent();
        
		event.setBccRecipient((recipientTrackingEvent.isBccRecipient() != null) ? recipientTrackingEvent.isBccRecipient() : false);
		        
		event.setDate(DateTimeConverter.toDateTime(recipientTrackingEvent.getDate()));
        
		event.setDeliveryStatus(recipientTrackingEvent.getDeliveryStatus());
		        
		event.setEventDescription(recipientTrackingEvent.getEventDescription());
		        
        if (recipientTrackingEvent.getEventData() != null)
        {
            event.getEventData().addRange(recipientTrackingEvent.getEventData().getString().toArray(new String[0]));
        }
        
		event.setHiddenRecipient((recipientTrackingEvent.isHiddenRecipient() != null) ? recipientTrackingEvent.isHiddenRecipient() : false);

		if (recipientTrackingEvent.getInternalId() != null)
		{
			int [] arg_Id = new int[]{0};
			com.aspose.email.internal.lang.GenderFormatter.tryParse(recipientTrackingEvent.getInternalId().toString(), arg_Id);
			event.setInternalId(arg_Id[0]);
		}
        
		if (recipientTrackingEvent.getRecipient() != null)
        {
            event.setRecipient(new MailAddress(recipientTrackingEvent.getRecipient().getEmailAddress(), recipientTrackingEvent.getRecipient().getName()));
        }
        
		event.setServer(recipientTrackingEvent.getServer());
		        
		event.setUniquePathId(recipientTrackingEvent.getUniquePathId());
        
        return event;
    }

    GetMessageTrackingReportRequestType toGetMessageTrackingReportRequest(GetMessageTrackingReportOptions options)
    {
        GetMessageTrackingReportRequestType getMessageTrackingReportRequest = new GetMessageTrackingReportRequestType();
        
		if (!StringHelper.isNullOrEmpty(options.getScope())) {
        getMessageTrackingReportRequest.setScope(options.getScope());
		} 
		
		if (options.getRecipientFilter() != null) {
        getMessageTrackingReportRequest.setRecipientFilter(toEmailAddressType(options.getRecipientFilter()));
		}
		
		if (!StringHelper.isNullOrEmpty(options.getDiagnosticsLevel())) {
		getMessageTrackingReportRequest.setDiagnosticsLevel(options.getDiagnosticsLevel());
		} 
		
		if (!StringHelper.isNullOrEmpty(options.getMessageTrackingReportId())) {
		getMessageTrackingReportRequest.setMessageTrackingReportId(options.getMessageTrackingReportId());
		} 
		
        if (options.getReportTemplate() >= 0 && options.getReportTemplate() < 2)
        {
            getMessageTrackingReportRequest.setReportTemplate(toReportTemplateType(options.getReportTemplate()));
        }
        
		getMessageTrackingReportRequest.setReturnQueueEvents(options.getReturnQueueEvents());
		return getMessageTrackingReportRequest;
    }

    MessageTrackingReportTemplateType toReportTemplateType(int messageTrackingReportTemplate)
    {
        switch (messageTrackingReportTemplate)
        {
            case 0:
                return MessageTrackingReportTemplateType.SUMMARY;
            case 1:
                return MessageTrackingReportTemplateType.RECIPIENT_PATH;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }        
    }

}
