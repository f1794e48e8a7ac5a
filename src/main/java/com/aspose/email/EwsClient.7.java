package com.aspose.email;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArrayOfServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectionFailureCauseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MembersListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfTimeZoneIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallStateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnifiedMessageServiceConfiguration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

class EwsClient extends ExchangeWebServiceClient implements IEWSClient
{
    // Telephony

    public void disconnectPhoneCall(String callId)

    {
        PhoneCallIdType pcit = new PhoneCallIdType();
        pcit.setId(callId);
        DisconnectPhoneCallType request = new DisconnectPhoneCallType();
        request.setPhoneCallId(pcit);
        DisconnectPhoneCallResponseMessageType response = getServiceClient().executeDisconnectPhoneCall(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.runtime.Bits.box(response.getResponseCode()), response.getMessageText()}));
        }
    }

    public CallInformation getCallInfo(String callId)

    {
        PhoneCallIdType pcit = new PhoneCallIdType();
        pcit.setId(callId);
        GetPhoneCallInformationType request = new GetPhoneCallInformationType();
        request.setPhoneCallId(pcit);
        GetPhoneCallInformationResponseMessageType response = getServiceClient().executeGetPhoneCallInformation(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.runtime.Bits.box(response.getResponseCode()), response.getMessageText()}));
        }
        return new CallInformation(convertPhoneCallState(response.getPhoneCallInformation().getPhoneCallState()), convertConnectionFailureCause(response.getPhoneCallInformation().getConnectionFailureCause()), (response.getPhoneCallInformation().getSIPResponseCode() != null ? response.getPhoneCallInformation().getSIPResponseCode().intValue() : 0), response.getPhoneCallInformation().getSIPResponseText());
    }

    protected int convertPhoneCallState(PhoneCallStateType state)
    {
        switch (state)
        {
            case ALERTED:
                return 2;
            case CONNECTED:
                return 3;
            case CONNECTING:
                return 1;
            case DISCONNECTED:
                return 4;
            case FORWARDING:
                return 7;
            case IDLE:
                return 0;
            case INCOMING:
                return 5;
            case TRANSFERRING:
                return 6;
        }
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", com.aspose.email.internal.runtime.Bits.box(state));
    }

    protected int convertConnectionFailureCause(ConnectionFailureCauseType failureCause)
    {
        switch (failureCause)
        {
            case NO_ANSWER:
                return 2;
            case NONE:
                return 0;
            case OTHER:
                return 4;
            case UNAVAILABLE:
                return 3;
            case USER_BUSY:
                return 1;
        }
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", com.aspose.email.internal.runtime.Bits.box(failureCause));
    }

    public UnifiedMessagingConfiguration getUMConfiguration()

    {
        GetServiceConfigurationType request = new GetServiceConfigurationType();
        request.setRequestedConfiguration(new ArrayOfServiceConfigurationType());
        java.util.List<String> nameList = new java.util.ArrayList<>();
        nameList.add(StringDecoder.decode(new byte[]{}));
        request.getRequestedConfiguration().getConfigurationName().add(Factory2.createArrayOfServiceConfigurationTypeConfigurationName(nameList));
        GetServiceConfigurationResponseMessageType response = getServiceClient().executeGetServiceConfiguration(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.runtime.Bits.box(response.getResponseCode()), response.getMessageText()}));
        }
        UnifiedMessageServiceConfiguration unifiedMessagingConfiguration = response.getResponseMessages() != null && response.getResponseMessages().getServiceConfigurationResponseMessageType().size() > 0 ? ((ServiceConfigurationResponseMessageType) response.getResponseMessages().getServiceConfigurationResponseMessageType().get(0)).getUnifiedMessagingConfiguration() : null;
        return unifiedMessagingConfiguration == null ? null : new UnifiedMessagingConfiguration(unifiedMessagingConfiguration.isUmEnabled(), unifiedMessagingConfiguration.getPlayOnPhoneDialString(), unifiedMessagingConfiguration.isPlayOnPhoneEnabled());
    }

    public String playOnPhone(String messageId, String dialString)

    {
        ItemIdType iit = new ItemIdType();
        iit.setId(messageId);
        PlayOnPhoneType request = new PlayOnPhoneType();
        request.setItemId(iit);
        request.setDialString(dialString);
        PlayOnPhoneResponseMessageType response = getServiceClient().executePlayOnPhone(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.runtime.Bits.box(response.getResponseCode()), response.getMessageText()}));
        }
        return (response.getPhoneCallId() != null) ? response.getPhoneCallId().getId() : null;
    }

    public String[] getServerTimeZoneIds()
    {
        return getServerTimeZoneIds((Iterable<String>)null);
    }

    public String[] getServerTimeZoneIds(String...timeZoneIds)
    {
        return getServerTimeZoneIds(Array.<String> toGenericList(timeZoneIds));
    }

    public String getTimezoneId()
    {
        synchronized (timezoneLock)
        {
            return timezoneId;
        }
    }

    public void setTimezoneId(String value)
    {
        synchronized (timezoneLock)
        {
            if (StringHelper.areEqual(timezoneId, value, EncodingFactory.getDefaultCodePageId()))
                return;

            ServiceClient client = getServiceClient();
            GetServerTimeZonesType request = new GetServerTimeZonesType();
            request.setIds(new NonEmptyArrayOfTimeZoneIdType());
            request.getIds().getId().add(value);
            request.setReturnFullTimeZoneData(true);
            GetServerTimeZonesResponseType response = client.executeGetServerTimeZones(request);
            java.util.List itemOrMessageOrCalendarItem = response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage();
            GetServerTimeZonesResponseMessageType timezone = com.aspose.email.internal.runtime.Bits.tryCast((response != null && itemOrMessageOrCalendarItem != null && itemOrMessageOrCalendarItem.size() > 0 ? (ResponseMessageType) ((JAXBElement) itemOrMessageOrCalendarItem.get(0)).getValue() : null), GetServerTimeZonesResponseMessageType.class);
            if (timezone != null && timezone.getResponseCode() == ResponseCodeType.NO_ERROR &&
                timezone.getTimeZoneDefinitions() != null && timezone.getTimeZoneDefinitions().getTimeZoneDefinition() != null && timezone.getTimeZoneDefinitions().getTimeZoneDefinition().size() > 0)
            {
                timeZoneDefinition = (TimeZoneDefinitionType) timezone.getTimeZoneDefinitions().getTimeZoneDefinition().get(0);
            }
            if (timeZoneDefinition == null)
            {
                timeZoneDefinition = new TimeZoneDefinitionType();
                timeZoneDefinition.setId(value);
            }
            timezoneId = value;
        }
    }

    public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds)
    {
        GetServerTimeZonesType request = new GetServerTimeZonesType();
        if (timeZoneIds != null)
        {
            List<String> ids = new List<String>();
            for (String item : timeZoneIds)
            {
                ids.add(item);
            }

            if (ids.size() > 0)
            {
                request.setIds(new NonEmptyArrayOfTimeZoneIdType());
                request.getIds().getId().addAll(ids);
            }
        }

        GetServerTimeZonesResponseMessageType response =
            (GetServerTimeZonesResponseMessageType)
            ((JAXBElement) getServiceClient().executeGetServerTimeZones(request).getResponseMessages()
            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();


        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.runtime.Bits.box(response.getResponseCode()), response.getMessageText()}));
        }

        String[] result = new String[0];
        if (response.getTimeZoneDefinitions() != null && response.getTimeZoneDefinitions().getTimeZoneDefinition() != null)
        {
            result = new String[response.getTimeZoneDefinitions().getTimeZoneDefinition().size()];
            int pos = 0;
            for (TimeZoneDefinitionType tz : response.getTimeZoneDefinitions().getTimeZoneDefinition())
            {
                result[pos++] = tz.getId();
            }
        }
        return result;
    }


    public String createDistributionList(
            ExchangeDistributionList distributionList,
            MailAddressCollection members)

    {
        if (distributionList == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(distributionList.getDisplayName()))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        // creating the request for EWS
        CreateItemType request = new CreateItemType();
        request.setItems(new NonEmptyArrayOfAllItemsType());
        DistributionListType dlt = new DistributionListType();
        request.getItems().getItemOrMessageOrCalendarItem().add(dlt);
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        dlt.setDisplayName(distributionList.getDisplayName());

        if (members != null)
        {
            // filling mailbox addresses
            dlt.setMembers(new MembersListType());
            MemberType mem = null;
            EmailAddressType em = null;
            for (MailAddress m : (MailAddressCollection)members)
            {
                mem = new MemberType();
                dlt.getMembers().getMember().add(mem);
                em = new EmailAddressType();
                mem.setMailbox(em);
                em.setEmailAddress(m.getAddress());
            }
        }

        //recieving the response
        ResponseMessageType response =
            (ResponseMessageType)
            ((JAXBElement) getServiceClient().executeCreateItem(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.runtime.Bits.box(response.getResponseCode()), response.getMessageText()}));
        }

        ItemInfoResponseMessageType iirmt = ((ItemInfoResponseMessageType)(response));
        String id = ((ItemType) iirmt.getItems().getItemOrMessageOrCalendarItem().get(0)).getItemId().getId();
        String changeKey = ((ItemType) iirmt.getItems().getItemOrMessageOrCalendarItem().get(0)).getItemId().getChangeKey();

        distributionList.setId(id);
        distributionList.setChangeKey(changeKey);

        return id;
    }

    public ExchangeDistributionList[] listDistributionLists()

    {
        // creating the request for EWS
        FindItemType request = new FindItemType();
        // shallow traversal:
        request.setTraversal(ItemQueryTraversalType.SHALLOW);
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.DEFAULT);

        // we wish to query the default Contacts folder
        DistinguishedFolderIdType dfit = new DistinguishedFolderIdType();
        dfit.setId(DistinguishedFolderIdNameType.CONTACTS);
        request.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
        request.getParentFolderIds().getFolderIdOrDistinguishedFolderId().add(dfit);

        // set the filter
        IsEqualToType ieq = new IsEqualToType();
        request.setRestriction(new RestrictionType());
        request.getRestriction().getExistsOrExcludesOrIsEqualTo().add(ieq);
        PathToUnindexedFieldType fielduri = new PathToUnindexedFieldType();
        fielduri.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);

        ieq.setPath(Factory.createFieldURI(fielduri));
        ieq.setFieldURIOrConstant(new FieldURIOrConstantType());
        ieq.getFieldURIOrConstant().setConstant(new ConstantValueType());
        ieq.getFieldURIOrConstant().getConstant().setValue(StringDecoder.decode(new byte[]{}));

        //recieving the response
        ResponseMessageType response =
            (ResponseMessageType)
            ((JAXBElement) getServiceClient().executeFindItem(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.runtime.Bits.box(response.getResponseCode()), response.getMessageText()}));
        }

        java.util.List objItems = ((FindItemResponseMessageType)(response)).getRootFolder().getItems().getItemOrMessageOrCalendarItem();
        if (objItems == null)
        {
            return new ExchangeDistributionList[0];
        }

        ExchangeDistributionList[] items = new ExchangeDistributionList[objItems.size()];

        DistributionListType curr;
        for (int i = 0; i < objItems.size(); i++)
        {
            curr = ((DistributionListType)(objItems.get(i)));

            items[i] = new ExchangeDistributionList();

            items[i].setDisplayName(curr.getDisplayName());

            items[i].setId(curr.getItemId().getId());

            items[i].setChangeKey(curr.getItemId().getChangeKey());
        }
        return items;
    }
}
