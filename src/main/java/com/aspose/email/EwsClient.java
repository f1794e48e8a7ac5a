package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlaggedForActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfRequestAttachmentIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicatesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SensitivityChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleActionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateDateRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateSizeRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetRuleOperationType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Enum;
import com.aspose.email.internal.lang.ByteConverter;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleValidationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectTypesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.DictionaryEntry;
import com.aspose.email.internal.lang.LongHelper;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindMessageTrackingSearchResultType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportTemplateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecipientTrackingEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlagStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfUploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OccurrenceItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurringMasterItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UploadItemType;
import javax.xml.bind.JAXBElement;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectionFailureCauseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MembersListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfTimeZoneIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallStateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnifiedMessageServiceConfiguration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AppendToItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DictionaryURIType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToIndexedFieldType;

/**
 * Declared abstract, so it is only used through a subclass. Every request below is sent through
 * getServiceBinding, getServiceProxy, getServiceClient or getExchangeService, all inherited from
 * ExchangeWebServiceClient. The rule, configuration, tracking, mail tip and attachment calls use
 * the binding; conversation and item upload calls use the proxy; telephony, time zone and
 * distribution-list creation and listing use the client.
 */
abstract class EwsClient extends ExchangeWebServiceClient implements IEWSClient
{
    /// <summary>
    /// Initializes a new instance of the EwsClient class
    /// </summary>
    public EwsClient(String svcUrl, ICredentials credentials, WebProxy proxy, boolean keepAlive, String executingUser, ServerVersionInfo versionInfo, RequestContext con)
    {

        // All connection settings pass straight to the base class; this class adds only the time
        // zone fields, whose id and definition start out null.
        super(svcUrl, credentials, proxy, keepAlive, executingUser, versionInfo, con);
    }

    /**
     * Deletes attachments from the mailbox
     */
    @Override
    protected  void deleteAttachments(Iterable<RequestAttachmentIdType> itemIds)
    {
        // The id array is created before the loop so the loop has a list to append into; an empty
        // iterable leaves that list with no ids.
        DeleteAttachmentType request = new  DeleteAttachmentType();
        request.setAttachmentIds(new  NonEmptyArrayOfRequestAttachmentIdsType());

        for (RequestAttachmentIdType r : itemIds)
        {
            request.getAttachmentIds().getAttachmentId().add(r);
        }

        // With zero ids nothing is sent: an empty list returns here silently rather than raising
        // an error or making a server call.
        if (request.getAttachmentIds() == null || request.getAttachmentIds().getAttachmentId().size() == 0)
            return;

        DeleteAttachmentResponseType response = this.getServiceBinding().deleteAttachment(request);

        // Only the first response message, obtained through DateTimeConverter.getResponseMessage,
        // decides success; the exception text combines that message's response code name, from
        // Bits.enumToString, with its message text.
        if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.enumToString(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter.getResponseMessage(response, 0).getMessageText()}));
        }
    }

    /// <summary>
/// Add attachments to contact
/// </summary>
    @Override
    protected  void onItemSaved(ItemIdType mailItemIdType, Contact contact)
    {
        // Runs only when the contact has a photo with at least one byte of data or at least one
        // attachment; otherwise no CreateAttachment request is made. Everything found is sent in a
        // single request whose parent is the saved item's id.
        if ((contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) || (contact.getAttachments() != null && contact.getAttachments().size() > 0))
        {
            List<AttachmentType> attachmentTypes = new  List<AttachmentType>();;
            // The photo is added to the list first, so it precedes the ordinary attachments in the
            // request.
            if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
            {
                // create FileAttachmentType for the photo
                String extension = StringDecoder.decode(new byte[]{});
                // For format codes 0 to 4 the switch appends a format-specific suffix to the base
                // name. Any other code keeps the base name unchanged but still sends the photo.
                switch (contact.getPhoto().getPhotoImageFormat())
                {
                    case 0 :
                        extension = StringHelper.concat(extension, StringDecoder.decode(new byte[]{}));
                        break;
                    case 1 :
                        extension = StringHelper.concat(extension, StringDecoder.decode(new byte[]{}));
                        break;
                    case 2 :
                        extension = StringHelper.concat(extension, StringDecoder.decode(new byte[]{}));
                        break;
                    case 3 :
                        extension = StringHelper.concat(extension, StringDecoder.decode(new byte[]{}));
                        break;
                    case 4 :
                        extension = StringHelper.concat(extension, StringDecoder.decode(new byte[]{}));
                        break;
                }
                FileAttachmentType attachment = new  FileAttachmentType();
                attachment.setIsContactPhoto(true);
                attachment.setContent(contact.getPhoto().getData());
                // The MIME type is derived from the same format code through
                // MapiContactPhoto.getMimeType, so the name suffix and the content type both
                // follow one value.
                attachment.setContentType((MapiContactPhoto.getMimeType(contact.getPhoto().getPhotoImageFormat())));
                attachment.setName(extension);
                attachmentTypes.addItem(attachment);
            }

            if (contact.getAttachments() != null && contact.getAttachments().size() > 0)
            {
                for (Attachment attachment : contact.getAttachments())
                {
                    FileAttachmentType eAttacmentType = new  FileAttachmentType();
                    // The attachment stream is cast to MemoryStream and its bytes are taken with
                    // toArray. A stream of any other class makes this cast throw
                    // ClassCastException, which aborts the whole request.
                    eAttacmentType.setContent(((MemoryStream)attachment.getInternalContentStream()).toArray());
                    eAttacmentType.setName(attachment.getName());
                    eAttacmentType.setContentType(attachment.getContentType().getMediaType());
                    attachmentTypes.addItem(eAttacmentType);
                }
            }

            // copyTo fills a fixed-size array sized from the list, which is the form
            // setAttachments takes.
            AttachmentType[] types = new AttachmentType[attachmentTypes.size()];
            attachmentTypes.copyTo(types);

            CreateAttachmentType request = new  CreateAttachmentType();
            request.setAttachments(types);

            request.setParentItemId(mailItemIdType);

            CreateAttachmentResponseType response = this.getServiceBinding().createAttachment(request);

            // As in deleteAttachments, only the first response message decides success, and its
            // code and text become the exception message.
            if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.enumToString(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
            }
        }
    }

    /**
     * Empties the folder named by folderUri, with emptyOptions read as a bit set below. The
     * version gate throws for a server reporting, for example, 14.0, and lets 14.1 or 15.0
     * through, because 15 is not at most 14.
     */
    @Override
    public void emptyFolder(String folderUri, int emptyOptions)
    {
        // A null or empty folder URI is rejected before the version check and before any network
        // call.
        if (StringHelper.isNullOrEmpty(folderUri))
        {
            throw new  AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // The gate applies only when both the major and minor numbers are marked specified; if
        // either is unspecified, the request is sent without the check.
        if (this.getServerVersionInfo().getMajorVersionSpecified() && this.getServerVersionInfo().getMajorVersion().intValue() <= 14
                && this.getServerVersionInfo().getMinorVersionSpecified()
                && this.getServerVersionInfo().getMinorVersion().intValue() < 1)
        {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        EmptyFolderType request = new  EmptyFolderType();
        request.setFolderIds(new  BaseFolderIdType[1]);
        // getFolderId resolves the URI string into a folder id object before it is placed in the
        // single-entry folder list.
        request.getFolderIds().add(getFolderId(folderUri));
        // bit 1: also delete subfolders
        if ((emptyOptions & 1) > 0)
        {
            // DeleteSubFolders is set only when bit 1 is on; otherwise the request keeps the
            // schema default.
            request.setDeleteSubFolders(true);
        }

        // bit 2: delete permanently
        request.setDeleteType((emptyOptions & 2) > 0 ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);

        // Worked example: emptyOptions = 3 turns on both bits, so subfolders are removed and items
        // are hard-deleted; emptyOptions = 0 moves items to Deleted Items and leaves subfolders in
        // place.
        EmptyFolderResponseType response = this.getServiceBinding().emptyFolder(request);

        // The response is examined only when it carries at least one message; a response with an
        // empty message list is treated as success.
        if (response.getResponseMessages() != null
                && response.getResponseMessages().getItems() != null
                && response.getResponseMessages().getItems().size() > 0)
        {
            if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringHelper.format(
                        StringDecoder.decode(new byte[]{}),
                        new Object[]{Bits.enumToString(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
                        ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
            }
        }
    }

    /**
     * Removes one inbox rule through UpdateInboxRules, using a single delete operation that
     * carries the rule id. ownerEmailAddress selects the mailbox when it is non-empty; otherwise
     * no mailbox address is sent.
     */
    @Override
    public void deleteInboxRule(String ruleId, String ownerEmailAddress)
    {
        if (StringHelper.isNullOrEmpty(ruleId))
        {
            throw new  AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Unlike emptyFolder, this gate first checks that version information exists, so a client
        // without version information skips the gate entirely.
        if ((this.getServerVersionInfo() != null) && this.getServerVersionInfo().getMajorVersionSpecified() && this.getServerVersionInfo().getMajorVersion().intValue() <= 14
                && this.getServerVersionInfo().getMinorVersionSpecified()
                && this.getServerVersionInfo().getMinorVersion().intValue() < 1)
        {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        UpdateInboxRulesRequestType request = new  UpdateInboxRulesRequestType();
        // RemoveOutlookRuleBlob is set to true on every rule update request built here: in
        // deleteInboxRule, buildCreateRuleRequest and buildSetRuleRequest alike.
        request.setRemoveOutlookRuleBlob(true);
        if (!StringHelper.isNullOrEmpty(ownerEmailAddress))
        {
            request.setMailboxSmtpAddress(ownerEmailAddress);
        }

        // The operation list holds exactly one entry, so the rule id is written through get(0) on
        // the element just added.
        request.setOperations(new  RuleOperationType[1]);
        request.getOperations().add(new  DeleteRuleOperationType());
        ((DeleteRuleOperationType) request.getOperations().get(0)).setRuleId(ruleId);

        // Rule failures come back as rule operation errors rather than through a response class,
        // so the report string decides whether to throw; null or empty means success.
        String ruleErrors = this.buildRuleErrorReport(this.getServiceBinding().updateInboxRules(request));
        if (!StringHelper.isNullOrEmpty(ruleErrors))
        {
            throw new ExchangeException(ruleErrors);
        }
    }

    /**
     * Lists the rules of the owner mailbox, or of no named mailbox when ownerEmailAddress is
     * empty, after the same version gate as the other rule methods.
     */
    @Override
    public InboxRule[] getInboxRules(String ownerEmailAddress)
    {
        if (this.getServerVersionInfo() != null && this.getServerVersionInfo().getMajorVersionSpecified() && this.getServerVersionInfo().getMajorVersion().intValue() <= 14
                && this.getServerVersionInfo().getMinorVersionSpecified()
                && this.getServerVersionInfo().getMinorVersion().intValue() < 1)
        {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        GetInboxRulesRequestType request = new  GetInboxRulesRequestType();
        if (!StringHelper.isNullOrEmpty(ownerEmailAddress))
        {
            request.setMailboxSmtpAddress(ownerEmailAddress);
        }

        GetInboxRulesResponseType response = this.getServiceBinding().getInboxRules(request);

        // This response type carries its response class directly, unlike the wrapped message lists
        // used by the attachment and folder calls.
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.enumToString(response.getResponseCode()), response.getMessageText()}));
        }

        // A missing rules element yields an empty array, never null.
        if (response.getInboxRules() == null)
            return new  InboxRule[0];

        InboxRule[] inboxRuleArr = new  InboxRule[response.getInboxRules().size()];
        for (int i = 0; i < inboxRuleArr.length; i++)
        {
            // Each rule is converted by toInboxRule in server order, so index i of the result
            // matches index i of the response list.
            inboxRuleArr[i] = toInboxRule(response.getInboxRules().get(i));
        }
        return inboxRuleArr;
    }

    /**
     * Copies a schema rule into an InboxRule. Actions, conditions and exceptions are converted
     * only when present, so absent ones keep InboxRule's defaults. A null rule throws an
     * argument-null exception before anything is created.
     */
    InboxRule toInboxRule(RuleType rule)
    {
        if (rule == null)
        {
            throw new  AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        InboxRule inboxRule = new  InboxRule();

        if (rule.getActions() != null)
        {
            inboxRule.setActions(readRuleActions(rule.getActions()));
        }

        if (rule.getConditions() != null)
        {
            inboxRule.setConditions(toRulePredicates(rule.getConditions()));
        }

        inboxRule.setDisplayName(rule.getDisplayName());
        if (rule.getExceptions() != null)
        {
            inboxRule.setExceptions(toRulePredicates(rule.getExceptions()));
        }
        inboxRule.setEnabled(rule.isIsEnabled());
        // InError and NotSupported are true only when the flag is both specified and true; an
        // unspecified flag reads as false.
        inboxRule.setInError((rule.isInErrorSpecified() && rule.isIsInError()));
        inboxRule.setNotSupported((rule.isNotSupportedSpecified() && rule.isIsNotSupported()));
        inboxRule.setPriority(rule.getPriority());
        inboxRule.setRuleId(rule.getRuleId());
        return inboxRule;
    }

    /**
     * Builds RulePredicates from the schema predicates. String lists are appended;
     * FlaggedForAction, importance and sensitivity become int codes with -1 for absent; address
     * lists become MailAddress collections; and each specified boolean sets a bit in
     * RulePredicateFlags, which toRulePredicatesType decodes again.
     */
    RulePredicates toRulePredicates(RulePredicatesType predicateType)
    {
        if (predicateType == null)
        {
            throw new  AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        RulePredicates predicates = new  RulePredicates();

        if (predicateType.getCategories() != null)
        {
            // Presence is tested with getCategories and the values come from getCategoriesA; the
            // same pairing of a plain getter and an A getter repeats for every string list below.
            predicates.getCategories().addRange(predicateType.getCategoriesA());
        }

        if (predicateType.getContainsBodyStrings() != null)
        {
            predicates.containsBodyStrings().addRange(predicateType.getContainsBodyStringsA());
        }

        if (predicateType.getContainsHeaderStrings() != null)
        {
            predicates.containsHeaderStrings().addRange(predicateType.getContainsHeaderStringsA());
        }

        if (predicateType.getContainsRecipientStrings() != null)
        {
            predicates.containsRecipientStrings().addRange(predicateType.getContainsRecipientStringsA());
        }

        if (predicateType.getContainsSenderStrings() != null)
        {
            predicates.containsSenderStrings().addRange(predicateType.getContainsSenderStringsA());
        }

        if (predicateType.getContainsSubjectOrBodyStrings() != null)
        {
            predicates.containsSubjectOrBodyStrings().addRange(predicateType.getContainsSubjectOrBodyStringsA());
        }

        if (predicateType.getContainsSubjectStrings() != null)
        {
            predicates.containsSubjectStrings().addRange(predicateType.getContainsSubjectStringsA());
        }

        if (predicateType.getFromConnectedAccounts() != null)
        {
            predicates.getFromConnectedAccounts().addRange(predicateType.getFromConnectedAccountsA());
        }

        if (predicateType.getItemClasses() != null)
        {
            predicates.getItemClasses().addRange(predicateType.getItemClassesA());
        }

        if (predicateType.getMessageClassifications() != null)
        {
            predicates.getMessageClassifications().addRange(predicateType.getMessageClassificationsA());
        }

        // An absent FlaggedForAction becomes -1, which toRulePredicatesType treats as not set.
        predicates.setFlaggedForAction((predicateType.getFlaggedForAction() != null) ? toFlaggedForActionValue(predicateType.getFlaggedForAction()) : -1);

        if (predicateType.getFromAddresses() != null)
        {
            for (EmailAddressType emailAddress : predicateType.getFromAddresses().getAddress())
            {
                // Addresses are copied one by one, so each keeps its display name alongside the
                // email address; the same construction is used for sent-to addresses and rule
                // action recipients.
                predicates.getFromAddresses().addMailAddress(new  MailAddress(emailAddress.getEmailAddress(), emailAddress.getName(), true));
            }
        }

        if (predicateType.getSentToAddresses() != null)
        {
            for (EmailAddressType emailAddress : predicateType.getSentToAddresses().getAddress())
            {
                predicates.getSentToAddresses().addMailAddress(new  MailAddress(emailAddress.getEmailAddress(), emailAddress.getName(), true));
            }
        }

        // Importance and sensitivity use the same -1 convention for an absent choice as
        // FlaggedForAction.
        predicates.setImportance((predicateType.getImportance() != null) ? toImportanceValue(predicateType.getImportance()) : -1);

        predicates.setSensitivity((predicateType.getSensitivity() != null) ? toSensitivityValue(predicateType.getSensitivity()) : -1);
        if (predicateType.getWithinDateRange() != null)
        {
            predicates.setWithinDateRange(readDateRange(predicateType.getWithinDateRange()));
        }

        if (predicateType.getWithinSizeRange() != null)
        {
            predicates.setWithinSizeRange(readSizeRange(predicateType.getWithinSizeRange()));
        }

        // each specified boolean predicate sets one of two flags: one for true, one for false
        if (predicateType.isApprovalRequestSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isIsApprovalRequest() ? 1 : 2));

        // Worked example: IsApprovalRequest specified false and IsAutomaticForward specified true
        // give 2 | 4 = 6. Later, toRulePredicatesType sees both 0x3 and 0xC set and recovers false
        // and true from the lower bit of each pair.
        if (predicateType.isAutomaticForwardSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isIsAutomaticForward() ? 4 : 8));

        if (predicateType.isAutomaticReplySpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isIsAutomaticReply() ? 16 : 32));

        if (predicateType.isEncryptedSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isIsEncrypted() ? 64 : 128));

        // HasAttachments uses the pair 65536/131072 (0x10000/0x20000), out of sequence with its
        // neighbours. The value is unboxed to boolean before the test.
        if (predicateType.hasAttachmentsSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (((boolean)predicateType.isHasAttachments()) ? 65536 : 131072));

        if (predicateType.isMeetingRequestSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isIsMeetingRequest() ? 256 : 512));

        if (predicateType.isMeetingResponseSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isIsMeetingResponse() ? 1024 : 2048));

        if (predicateType.isNDRSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isIsNDR() ? 4096 : 8192));

        // NotSentToMe and SentToMe have no true/false pair. Only a specified true value sets a
        // bit, 33554432 (0x2000000) for not-sent-to-me and 16777216 (0x1000000) for sent-to-me
        // below, so a specified false value leaves no trace in the mask.
        if (predicateType.getNotSentToMeSpecified() && predicateType.isNotSentToMe())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (33554432));

        if (predicateType.isPermissionControlledSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isIsPermissionControlled() ? 16384 : 32768));

        if (predicateType.isReadReceiptSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isIsReadReceipt() ? 262144 : 524288));

        // SentCcMe and SentOnlyToMe do use true/false pairs: 0x4000000/0x8000000 and
        // 0x10000000/0x20000000.
        if (predicateType.getSentCcMeSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isSentCcMe() ? 67108864 : 134217728));

        if (predicateType.getSentOnlyToMeSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isSentOnlyToMe() ? 268435456 : 536870912));

        if (predicateType.getSentToMeSpecified() && predicateType.isSentToMe())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (16777216));

        // SentToOrCcMe sets 1073741824 (0x40000000) only when it is specified and true; it has no
        // false bit.
        if (predicateType.getSentToOrCcMeSpecified() && predicateType.isSentToOrCcMe())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (1073741824));

        if (predicateType.isSignedSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isIsSigned() ? 1048576 : 2097152));

        if (predicateType.isVoicemailSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isIsVoicemail() ? 4194304 : 8388608));

        return predicates;
    }
    /**
     * Maps a schema FlaggedForAction value to its int code. FYI is 4 and FORWARD is 5, the exact
     * inverse of toFlaggedForActionType. The trailing throw is reached only by a constant not
     * listed; a null argument makes the switch itself throw NullPointerException.
     */
    int toFlaggedForActionValue(FlaggedForActionType flaggedForAction) {
        switch (flaggedForAction) {
            case ANY:
                return 0;
            case CALL:
                return 1;
            case DO_NOT_FORWARD:
                return 2;
            case FOLLOW_UP:
                return 3;
            case FORWARD:
                return 5;
            case FYI:
                return 4;
            case NO_RESPONSE_NECESSARY:
                return 6;
            case READ:
                return 7;
            case REPLY:
                return 8;
            case REPLY_TO_ALL:
                return 9;
            case REVIEW:
                return 10;
        }
        throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
    }
    /**
     * Returns LOW 0, NORMAL 1, HIGH 2, the inverse of toImportanceChoicesType. It is used for rule
     * predicates, the rule action MarkImportance, and conversation importance.
     */
    int toImportanceValue(ImportanceChoicesType choice) {
        switch (choice) {
            case HIGH:
                return 2;
            case LOW:
                return 0;
            case NORMAL:
                return 1;
        }

        throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
    }
    /**
     * Returns NORMAL 0, PERSONAL 1, PRIVATE 2, CONFIDENTIAL 3, the inverse of
     * toSensitivityChoicesType.
     */
    int toSensitivityValue(SensitivityChoicesType sensitivity) {
        switch (sensitivity) {
            case CONFIDENTIAL:
                return 3;
            case NORMAL:
                return 0;
            case PERSONAL:
                return 1;
            case PRIVATE :
                return 2;
        }
        throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
    }

// Converters between inbox rule objects and their service request types.

    SizeRange readSizeRange(RulePredicateSizeRangeType size) {
        // Copies only the bounds marked specified; an unspecified bound keeps SizeRange's default.
        // On the way back, toSizeRangeType drops any bound that is not above zero.
        if (size == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        SizeRange sizeRange = new SizeRange();
        if (size.getMaximumSizeSpecified())
            sizeRange.setMaximumSize(size.getMaximumSize());
        if (size.getMinimumSizeSpecified())
            sizeRange.setMinimumSize(size.getMinimumSize());

        return sizeRange;
    }

    DateRange readDateRange(RulePredicateDateRangeType range) {
        if (range == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        // An unspecified start or end keeps DateRange's default; when rules are written back,
        // toDateRangeType omits any bound equal to DateTime.MinValue.
        DateRange dateRange = new DateRange();
        if (range.getStartDateTimeSpecified())
            dateRange.setStartDateTime(DateTimeConverter.toDateTime(range.getStartDateTime()));
        if (range.getEndDateTimeSpecified())
            dateRange.setEndDateTime(DateTimeConverter.toDateTime(range.getEndDateTime()));

        return dateRange;
    }

    RuleActions readRuleActions(RuleActionsType actions) {
        if (actions == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        // Builds RuleActions from the schema actions. Boolean actions are true only when both
        // specified and true, an absent MarkImportance is -1, and folder targets become strings.
        RuleActions ruleActions = new RuleActions();

        if (actions.getAssignCategories() != null)
            ruleActions.getAssignCategories().addRange(actions.getAssignCategoriesA());

        if (actions.getCopyToFolder() != null) {
            // When a target carries both a folder id and a distinguished id, the distinguished
            // name is written second and so wins; a regular folder id alone goes through
            // toFolderUri.
            if (actions.getCopyToFolder().getFolderId() != null)
                ruleActions.setCopyToFolder(toFolderUri(actions.getCopyToFolder().getFolderId()));
            if (actions.getCopyToFolder().getDistinguishedFolderId() != null)
                ruleActions.setCopyToFolder(actions.getCopyToFolder().getDistinguishedFolderId().getId().value());
        }

        ruleActions.setDelete(actions.getDeleteSpecified() && actions.isDelete());

        if (actions.getForwardAsAttachmentToRecipients() != null) {
            for (EmailAddressType ea : actions.getForwardAsAttachmentToRecipients().getAddress()) {
                ruleActions.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(ea.getEmailAddress(),
                        ea.getName(), true));
            }
        }

        if (actions.getForwardToRecipients() != null) {
            for (EmailAddressType ea : actions.getForwardToRecipients().getAddress()) {
                ruleActions.getForwardToRecipients().addMailAddress(new MailAddress(ea.getEmailAddress(),
                        ea.getName(), true));
            }
        }

        if (actions.getRedirectToRecipients() != null) {
            for (EmailAddressType ea : actions.getRedirectToRecipients().getAddress()) {
                ruleActions.getRedirectToRecipients().addMailAddress(new MailAddress(ea.getEmailAddress(),
                        ea.getName(), true));
            }
        }

        if (actions.getSendSMSAlertToRecipients() != null) {
            for (EmailAddressType ea : actions.getSendSMSAlertToRecipients().getAddress()) {
                ruleActions.getSendSMSAlertToRecipients().addMailAddress(new MailAddress(ea.getEmailAddress(),
                        ea.getName(), true));
            }
        }

        ruleActions.setMarkAsRead(actions.getMarkAsReadSpecified() && actions.isMarkAsRead());

        ruleActions.setMarkImportance(actions.getMarkImportance() != null ?
                toImportanceValue(actions.getMarkImportance()) : -1);

        if (actions.getMoveToFolder() != null) {
            if (actions.getMoveToFolder().getFolderId() != null)
                ruleActions.setMoveToFolder(toFolderUri(actions.getMoveToFolder().getFolderId()));
            if (actions.getMoveToFolder().getDistinguishedFolderId() != null)
                ruleActions.setMoveToFolder(actions.getMoveToFolder().getDistinguishedFolderId().getId().value());
        }

        ruleActions.setPermanentDelete(actions.getPermanentDeleteSpecified() && actions.isPermanentDelete());

        // Only the id string of the reply message is kept; toRuleActionsType rebuilds an
        // ItemIdType from it when the rule is written.
        if (actions.getServerReplyWithMessage() != null)
            ruleActions.setServerReplyWithMessage(actions.getServerReplyWithMessage().getId());

        ruleActions.setStopProcessingRules(actions.getStopProcessingRulesSpecified() &&
                actions.isStopProcessingRules());

        return ruleActions;
    }

    /**
     * Sends one create operation built by buildCreateRuleRequest, with mailboxUri used as the
     * target mailbox's SMTP address. The version gate matches the other rule methods, and any rule
     * operation error becomes an ExchangeException carrying the full report.
     */
    @Override
    public void createInboxRule(InboxRule rule, String mailboxUri) {
        if (rule == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified() &&
                getServerVersionInfo().getMajorVersion().intValue() <= 14 && getServerVersionInfo().getMinorVersionSpecified()
                && getServerVersionInfo().getMinorVersion().intValue() < 1)
            throw new ExchangeException(StringHelper.format(
                    "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
        String errorReport = buildRuleErrorReport(
                getServiceBinding().updateInboxRules(buildCreateRuleRequest(mailboxUri, rule)));
        if (!StringHelper.isNullOrEmpty(errorReport))
            throw new ExchangeException(errorReport);
    }

    /**
     * Has the same shape as the delete request: RemoveOutlookRuleBlob true, an optional mailbox
     * address, and exactly one operation, here a create that carries the converted rule.
     */
    UpdateInboxRulesRequestType buildCreateRuleRequest(String smtpAddress, InboxRule rule) {
        UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
        request.setRemoveOutlookRuleBlob(true);
        if (!StringHelper.isNullOrEmpty(smtpAddress))
            request.setMailboxSmtpAddress(smtpAddress);

        request.setOperations(new RuleOperationType[1]);
        request.getOperations().add(new CreateRuleOperationType());
        ((CreateRuleOperationType) request.getOperations().get(0)).setRule(toRuleType(rule));
        return request;
    }

    /**
     * Follows the same flow as createInboxRule but sends a set operation. The converted rule
     * carries the RuleId that identifies the rule on the server.
     */
    @Override
    public void updateInboxRule(InboxRule rule, String mailboxUri) {
        if (rule == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified() &&
                getServerVersionInfo().getMajorVersion().intValue() <= 14 && getServerVersionInfo().getMinorVersionSpecified()
                && getServerVersionInfo().getMinorVersion().intValue() < 1)
            throw new ExchangeException(StringHelper.format(
                    "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
        String errorReport = buildRuleErrorReport(
                getServiceBinding().updateInboxRules(buildSetRuleRequest(mailboxUri, rule)));
        if (!StringHelper.isNullOrEmpty(errorReport))
            throw new ExchangeException(errorReport);
    }

    /**
     * Differs from buildCreateRuleRequest only in using SetRuleOperationType; toRuleType copies
     * the rule id in both cases.
     */
    UpdateInboxRulesRequestType buildSetRuleRequest(String smtpAddress, InboxRule rule) {
        UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
        request.setRemoveOutlookRuleBlob(true);
        if (!StringHelper.isNullOrEmpty(smtpAddress))
            request.setMailboxSmtpAddress(smtpAddress);

        request.setOperations(new RuleOperationType[1]);
        request.getOperations().add(new SetRuleOperationType());
        ((SetRuleOperationType) request.getOperations().get(0)).setRule(toRuleType(rule));
        return request;
    }

    /**
     * Converts an InboxRule to the schema rule. An empty display name is omitted rather than sent
     * as empty, while IsEnabled, Priority and RuleId are always copied. Actions, conditions and
     * exceptions are converted only when non-null.
     */
    RuleType toRuleType(InboxRule rule) {
        RuleType ruleType = new RuleType();

        if (rule.getActions() != null)
            ruleType.setActions(toRuleActionsType(rule.getActions()));
        if (rule.getConditions() != null)
            ruleType.setConditions(toRulePredicatesType(rule.getConditions()));
        if (!StringHelper.isNullOrEmpty(rule.getDisplayName()))
            ruleType.setDisplayName(rule.getDisplayName());
        if (rule.getExceptions() != null)
            ruleType.setExceptions(toRulePredicatesType(rule.getExceptions()));
        ruleType.setIsEnabled(rule.isEnabled());
        ruleType.setPriority(rule.getPriority());
        ruleType.setRuleId(rule.getRuleId());

        return ruleType;
    }

    /**
     * Inverse of toRulePredicates. Empty lists are omitted rather than sent as empty elements,
     * enum codes are sent only when they are not -1 and are defined in the matching enum, and the
     * flag mask is decoded pair by pair.
     */
    RulePredicatesType toRulePredicatesType(RulePredicates rulePredicates) {
        RulePredicatesType rulePredicatesType = new RulePredicatesType();

        if (rulePredicates.getCategories() != null && rulePredicates.getCategories().size() > 0) {
            rulePredicatesType.setCategories(new ArrayOfStringsType());
            for (String str : rulePredicates.getCategories())
                rulePredicatesType.getCategories().getString().add(str);
        }
        if (rulePredicates.containsBodyStrings() != null && rulePredicates.containsBodyStrings().size() > 0) {
            rulePredicatesType.setContainsBodyStrings(new ArrayOfStringsType());
            for (String str : rulePredicates.containsBodyStrings())
                rulePredicatesType.getContainsBodyStrings().getString().add(str);
        }
        if (rulePredicates.containsHeaderStrings() != null && rulePredicates.containsHeaderStrings().size() > 0) {
            rulePredicatesType.setContainsHeaderStrings(new ArrayOfStringsType());
            for (String str : rulePredicates.containsHeaderStrings())
                rulePredicatesType.getContainsHeaderStrings().getString().add(str);
        }
        if (rulePredicates.containsRecipientStrings() != null && rulePredicates.containsRecipientStrings().size() > 0) {
            rulePredicatesType.setContainsRecipientStrings(new ArrayOfStringsType());
            for (String str : rulePredicates.containsRecipientStrings())
                rulePredicatesType.getContainsRecipientStrings().getString().add(str);
        }
        if (rulePredicates.containsSenderStrings() != null && rulePredicates.containsSenderStrings().size() > 0) {
            rulePredicatesType.setContainsSenderStrings(new ArrayOfStringsType());
            for (String str : rulePredicates.containsSenderStrings())
                rulePredicatesType.getContainsSenderStrings().getString().add(str);
        }
        if (rulePredicates.containsSubjectOrBodyStrings() != null &&
                rulePredicates.containsSubjectOrBodyStrings().size() > 0) {
            rulePredicatesType.setContainsSubjectOrBodyStrings(new ArrayOfStringsType());
            for (String str : rulePredicates.containsSubjectOrBodyStrings())
                rulePredicatesType.getContainsSubjectOrBodyStrings().getString().add(str);
        }
        if (rulePredicates.containsSubjectStrings() != null && rulePredicates.containsSubjectStrings().size() > 0) {
            rulePredicatesType.setContainsSubjectStrings(new ArrayOfStringsType());
            for (String str : rulePredicates.containsSubjectStrings())
                rulePredicatesType.getContainsSubjectStrings().getString().add(str);
        }
        // Enum.isDefined guards the conversion, so an out-of-range code such as 42 is silently
        // omitted instead of reaching the throwing default branch of toFlaggedForActionType.
        if (rulePredicates.getFlaggedForAction() != -1 &&
                Enum.isDefined(Bits.typeOf(FlaggedForAction.class), Bits.box(rulePredicates.getFlaggedForAction()))) {
            rulePredicatesType.setFlaggedForAction(toFlaggedForActionType(rulePredicates.getFlaggedForAction()));
        }
        if (rulePredicates.getFromAddresses() != null && rulePredicates.getFromAddresses().size() > 0) {
            rulePredicatesType.setFromAddresses(new ArrayOfEmailAddressesType());
            for (int i = 0; i < rulePredicates.getFromAddresses().size(); i++)
                rulePredicatesType.getFromAddresses().getAddress().add(toEmailAddressType(rulePredicates.getFromAddresses().get_Item(i)));
        }
        if (rulePredicates.getFromConnectedAccounts() != null && rulePredicates.getFromConnectedAccounts().size() > 0) {
            rulePredicatesType.setFromConnectedAccounts(new ArrayOfStringsType());
            for (String str : rulePredicates.getFromConnectedAccounts())
                rulePredicatesType.getFromConnectedAccounts().getString().add(str);
        }
        if (rulePredicates.getImportance() != -1 &&
                Enum.isDefined(Bits.typeOf(ImportanceChoices.class), Bits.box(rulePredicates.getImportance()))) {
            rulePredicatesType.setImportance(toImportanceChoicesType(rulePredicates.getImportance()));
        }
        // Each pair test first asks whether either bit is set, then takes the value from the lower
        // bit. For example, flags 0x20000 send HasAttachments false, 0x10000 or 0x30000 send true,
        // and neither bit leaves it unsent.
        if ((rulePredicates.getRulePredicateFlags() & 0x30000) > 0)
            rulePredicatesType.setHasAttachments(
                    (rulePredicates.getRulePredicateFlags() & 0x10000) > 0);
        if ((rulePredicates.getRulePredicateFlags() & 0x3) > 0)
            rulePredicatesType.setIsApprovalRequest((rulePredicates.getRulePredicateFlags() & 0x1) > 0);
        if ((rulePredicates.getRulePredicateFlags() & 0xC) > 0)
            rulePredicatesType.setIsAutomaticForward((rulePredicates.getRulePredicateFlags() & 0x4) > 0);
        if ((rulePredicates.getRulePredicateFlags() & 0x30) > 0)
            rulePredicatesType.setIsAutomaticReply((rulePredicates.getRulePredicateFlags() & 0x10) > 0);
        if ((rulePredicates.getRulePredicateFlags() & 0xC0) > 0)
            rulePredicatesType.setIsEncrypted((rulePredicates.getRulePredicateFlags() & 0x40) > 0);
        if ((rulePredicates.getRulePredicateFlags() & 0x300) > 0)
            rulePredicatesType.setIsMeetingRequest((rulePredicates.getRulePredicateFlags() & 0x100) > 0);
        if ((rulePredicates.getRulePredicateFlags() & 0xC00) > 0)
            rulePredicatesType.setIsMeetingResponse((rulePredicates.getRulePredicateFlags() & 0x400) > 0);
        if ((rulePredicates.getRulePredicateFlags() & 0x3000) > 0)
            rulePredicatesType.setIsNDR((rulePredicates.getRulePredicateFlags() & 0x1000) > 0);
        if ((rulePredicates.getRulePredicateFlags() & 0xC000) > 0)
            rulePredicatesType.setIsPermissionControlled((rulePredicates.getRulePredicateFlags() & 0x4000) > 0);
        if ((rulePredicates.getRulePredicateFlags() & 0xC0000) > 0)
            rulePredicatesType.setIsReadReceipt((rulePredicates.getRulePredicateFlags() & 0x40000) > 0);
        if ((rulePredicates.getRulePredicateFlags() & 0x300000) > 0)
            rulePredicatesType.setIsSigned((rulePredicates.getRulePredicateFlags() & 0x100000) > 0);
        if ((rulePredicates.getRulePredicateFlags() & 0xC00000) > 0)
            rulePredicatesType.setIsVoicemail((rulePredicates.getRulePredicateFlags() & 0x400000) > 0);
        if ((rulePredicates.getRulePredicateFlags() & 0xC000000) > 0)
            rulePredicatesType.setSentCcMe((rulePredicates.getRulePredicateFlags() & 0x4000000) > 0);
        if ((rulePredicates.getRulePredicateFlags() & 0x30000000) > 0)
            rulePredicatesType.setSentOnlyToMe((rulePredicates.getRulePredicateFlags() & 0x10000000) > 0);
        // The 0x3000000 pair maps onto two separate schema booleans: 0x1000000 sends SentToMe
        // true; otherwise 0x2000000 sends NotSentToMe true. A false value is never sent for
        // either.
        if ((rulePredicates.getRulePredicateFlags() & 0x3000000) > 0) {
            if ((rulePredicates.getRulePredicateFlags() & 0x1000000) > 0)
                rulePredicatesType.setSentToMe(true);
            else
                rulePredicatesType.setNotSentToMe(true);
        }
        // Only a true SentToOrCcMe is sent, mirroring how toRulePredicates reads it.
        if ((rulePredicates.getRulePredicateFlags() & 0x40000000) > 0)
            rulePredicatesType.setSentToOrCcMe(true);

        if (rulePredicates.getItemClasses() != null && rulePredicates.getItemClasses().size() > 0) {
            rulePredicatesType.setItemClasses(new ArrayOfStringsType());
            for (String str : rulePredicates.getItemClasses())
                rulePredicatesType.getItemClasses().getString().add(str);
        }
        if (rulePredicates.getMessageClassifications() != null &&
                rulePredicates.getMessageClassifications().size() > 0) {
            rulePredicatesType.setMessageClassifications(new ArrayOfStringsType());
            for (String str : rulePredicates.getMessageClassifications())
                rulePredicatesType.getMessageClassifications().getString().add(str);
        }
        if (rulePredicates.getSensitivity() != -1 &&
                Enum.isDefined(Bits.typeOf(SensitivityChoices.class), Bits.box(rulePredicates.getSensitivity())))
            rulePredicatesType.setSensitivity(toSensitivityChoicesType(rulePredicates.getSensitivity()));
        if (rulePredicates.getSentToAddresses() != null && rulePredicates.getSentToAddresses().size() > 0) {
            rulePredicatesType.setSentToAddresses(new ArrayOfEmailAddressesType());
            for (int i = 0; i < rulePredicates.getSentToAddresses().size(); i++)
                rulePredicatesType.getSentToAddresses().getAddress().add(toEmailAddressType(rulePredicates.getSentToAddresses().get_Item(i)));
        }

        // Date and size ranges are converted whenever the objects exist, even when all their
        // bounds turn out unset, in which case an empty range element is sent.
        if (rulePredicates.getWithinDateRange() != null)
            rulePredicatesType.setWithinDateRange(toDateRangeType(rulePredicates.getWithinDateRange()));
        if (rulePredicates.getWithinSizeRange() != null)
            rulePredicatesType.setWithinSizeRange(toSizeRangeType(rulePredicates.getWithinSizeRange()));

        return rulePredicatesType;
    }

    /**
     * Inverse of toFlaggedForActionValue. Codes outside 0..10 throw IllegalArgumentException;
     * callers in this class filter codes with Enum.isDefined first.
     */
    FlaggedForActionType toFlaggedForActionType(int flaggedForAction) {
        switch (flaggedForAction) {
            case 0:
                return FlaggedForActionType.ANY;
            case 1:
                return FlaggedForActionType.CALL;
            case 2:
                return FlaggedForActionType.DO_NOT_FORWARD;
            case 3:
                return FlaggedForActionType.FOLLOW_UP;
            case 4:
                return FlaggedForActionType.FYI;
            case 5:
                return FlaggedForActionType.FORWARD;
            case 6:
                return FlaggedForActionType.NO_RESPONSE_NECESSARY;
            case 7:
                return FlaggedForActionType.READ;
            case 8:
                return FlaggedForActionType.REPLY;
            case 9:
                return FlaggedForActionType.REPLY_TO_ALL;
            case 10:
                return FlaggedForActionType.REVIEW;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Maps 0 to LOW, 1 to NORMAL and 2 to HIGH; any other code throws.
     */
    ImportanceChoicesType toImportanceChoicesType(int importance) {
        switch (importance) {
            case 0:
                return ImportanceChoicesType.LOW;
            case 1:
                return ImportanceChoicesType.NORMAL;
            case 2:
                return ImportanceChoicesType.HIGH;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Maps 0 to NORMAL, 1 to PERSONAL, 2 to PRIVATE and 3 to CONFIDENTIAL; any other code throws.
     */
    SensitivityChoicesType toSensitivityChoicesType(int sensitivity) {
        switch (sensitivity) {
            case 0:
                return SensitivityChoicesType.NORMAL;
            case 1:
                return SensitivityChoicesType.PERSONAL;
            case 2:
                return SensitivityChoicesType.PRIVATE;
            case 3:
                return SensitivityChoicesType.CONFIDENTIAL;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * A size of zero or below counts as unset. For example, MinimumSize 0 with MaximumSize 1024
     * sends only the maximum.
     */
    RulePredicateSizeRangeType toSizeRangeType(SizeRange sizeRange) {
        RulePredicateSizeRangeType sizeRangeType = new RulePredicateSizeRangeType();
        if (sizeRange.getMaximumSize() > 0)
            sizeRangeType.setMaximumSize(sizeRange.getMaximumSize());
        if (sizeRange.getMinimumSize() > 0)
            sizeRangeType.setMinimumSize(sizeRange.getMinimumSize());

        return sizeRangeType;
    }

    /**
     * DateTime.MinValue marks an unset bound. Each set bound is passed as a Clone() to
     * DateTimeConverter.toXmlCalendarFromJava to produce the schema calendar value.
     */
    RulePredicateDateRangeType toDateRangeType(DateRange dateRange) {
        RulePredicateDateRangeType dateRangeType = new RulePredicateDateRangeType();
        if (DateTime.op_Inequality(dateRange.getStartDateTime(), DateTime.MinValue))
            dateRangeType.setStartDateTime(DateTimeConverter.toXmlCalendarFromJava(dateRange.getStartDateTime().Clone()));
        if (DateTime.op_Inequality(dateRange.getEndDateTime(), DateTime.MinValue))
            dateRangeType.setEndDateTime(DateTimeConverter.toXmlCalendarFromJava(dateRange.getEndDateTime().Clone()));
        return dateRangeType;
    }


	/// <summary>
	/// Converts to rule actions type.
	/// </summary>
	/// <returns>Rule actions type.</returns>
	RuleActionsType toRuleActionsType(RuleActions actions) {
		// Inverse of readRuleActions. Lists are sent only when non-empty; folder strings are
		// resolved by toBaseFolderIdType into a regular or distinguished id; importance is sent
		// only for a defined code other than -1. The four booleans Delete, MarkAsRead,
		// PermanentDelete and StopProcessingRules are always sent.
		RuleActionsType retVal = new RuleActionsType();
		if (actions.getAssignCategories() != null && actions.getAssignCategories().size() > 0) {
			retVal.setAssignCategories(new ArrayOfStringsType());
			for (String category : actions.getAssignCategories()) {
				retVal.getAssignCategories().getString().add(category);
			}
		}
		// The target element is created first and then filled with whichever id kind
		// toBaseFolderIdType returned; a result of neither kind leaves the element empty.
		if (!StringHelper.isNullOrEmpty(actions.getCopyToFolder())) {
			retVal.setCopyToFolder(new TargetFolderIdType());
			BaseFolderIdType baseFolderId = toBaseFolderIdType(actions.getCopyToFolder());
			if (baseFolderId instanceof FolderIdType) {
				retVal.getCopyToFolder().setFolderId((FolderIdType) baseFolderId);
			}

			if (baseFolderId instanceof DistinguishedFolderIdType) {
				retVal.getCopyToFolder().setDistinguishedFolderId((DistinguishedFolderIdType) baseFolderId);
			}
		}
		retVal.setDelete(actions.getDelete());
		if (actions.getForwardAsAttachmentToRecipients() != null
				&& actions.getForwardAsAttachmentToRecipients().size() > 0) {
			retVal.setForwardAsAttachmentToRecipients(new ArrayOfEmailAddressesType());
			for (int i = 0; i < actions.getForwardAsAttachmentToRecipients().size(); i++) {
				retVal.getForwardAsAttachmentToRecipients().getAddress().add(
						toEmailAddressType(actions.getForwardAsAttachmentToRecipients().get_Item(i)));
			}
		}
		if (actions.getForwardToRecipients() != null && actions.getForwardToRecipients().size() > 0) {
			retVal.setForwardToRecipients(new ArrayOfEmailAddressesType());
			for (int i = 0; i < actions.getForwardToRecipients().size(); i++) {
				retVal.getForwardToRecipients().getAddress().add(toEmailAddressType(actions.getForwardToRecipients().get_Item(i)));
			}
		}
		retVal.setMarkAsRead(actions.getMarkAsRead());
		// The same -1 and Enum.isDefined guard used for predicates keeps an undefined importance
		// code from reaching toImportanceChoicesType's throwing branch.
		if (actions.getMarkImportance() != -1
				&& com.aspose.email.system.Enum.isDefined(Bits.typeOf(ImportanceChoices.class),
				Bits.box(actions.getMarkImportance()))) {
			retVal.setMarkImportance(toImportanceChoicesType(actions.getMarkImportance()));
		}
		if (!StringHelper.isNullOrEmpty(actions.getMoveToFolder())) {
			retVal.setMoveToFolder(new TargetFolderIdType());
			BaseFolderIdType baseFolderId = toBaseFolderIdType(actions.getMoveToFolder());
			if (baseFolderId instanceof FolderIdType) {
				retVal.getMoveToFolder().setFolderId((FolderIdType) baseFolderId);
			}

			if (baseFolderId instanceof DistinguishedFolderIdType) {
				retVal.getMoveToFolder().setDistinguishedFolderId((DistinguishedFolderIdType) baseFolderId);
			}
		}
		retVal.setPermanentDelete(actions.getPermanentDelete());
		if (actions.getRedirectToRecipients() != null && actions.getRedirectToRecipients().size() > 0) {
			retVal.setRedirectToRecipients(new ArrayOfEmailAddressesType());
			for (int i = 0; i < actions.getRedirectToRecipients().size(); i++) {
				retVal.getRedirectToRecipients().getAddress().add(toEmailAddressType(actions.getRedirectToRecipients().get_Item(i)));
			}
		}
		if (actions.getSendSMSAlertToRecipients() != null && actions.getSendSMSAlertToRecipients().size() > 0) {
			retVal.setSendSMSAlertToRecipients(new ArrayOfEmailAddressesType());
			for (int i = 0; i < actions.getSendSMSAlertToRecipients().size(); i++) {
				retVal.getSendSMSAlertToRecipients().getAddress().add(toEmailAddressType(actions.getSendSMSAlertToRecipients().get_Item(i)));
			}
		}
		// An empty reply-message id is omitted; otherwise a bare ItemIdType holding only that id
		// is sent.
		if (!StringHelper.isNullOrEmpty(actions.getServerReplyWithMessage())) {
			retVal.setServerReplyWithMessage(new ItemIdType());
			retVal.getServerReplyWithMessage().setId(actions.getServerReplyWithMessage());
		}
		retVal.setStopProcessingRules(actions.getStopProcessingRules());
		return retVal;
	}
	
	/// <summary>
	/// Builds the rule error report.
	/// </summary>
	/// <returns>Report text, or null when the response holds no rule operation errors.</returns>
	String buildRuleErrorReport(UpdateInboxRulesResponseType updResp) {
		// For each rule operation error, a formatted line with the operation index is appended.
		// When validation errors exist, the index is appended again in a second format, followed
		// by one line per validation error. Returns null when the response holds no operation
		// errors, which callers treat as success.
		if (updResp.getRuleOperationErrors() != null && updResp.getRuleOperationErrors().size() > 0) {
			TextBuilder sb = new TextBuilder();
			for (RuleOperationErrorType err : updResp.getRuleOperationErrors().getRuleOperationError()) {
				sb.appendFormat(StringDecoder.decode(new byte[]{}),
						new Object[]{Bits.box(err.getOperationIndex())});
				if (err.getValidationErrors() != null && err.getValidationErrors().size() > 0) {
					{
						sb.appendFormat(StringDecoder.decode(new byte[]{}),
								new Object[]{Bits.box(err.getOperationIndex())});
					}
					// For each validation error, the field URI and error code are always appended,
					// while the field value and error message are appended only when non-empty, so
					// a line may hold just the URI and the code.
					for (RuleValidationErrorType valErr : err.getValidationErrors().getError()) {
						sb.appendFormat(StringDecoder.decode(new byte[]{}),
								new Object[]{Bits.box(valErr.getFieldURI())});
						if (!StringHelper.isNullOrEmpty(valErr.getFieldValue())) {
							sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{valErr.getFieldValue()});
						}
						sb.appendFormat(StringDecoder.decode(new byte[]{}),
								new Object[]{Bits.box(valErr.getErrorCode())});
						if (!StringHelper.isNullOrEmpty(valErr.getErrorMessage())) {
							sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{valErr.getErrorMessage()});
						}
						// appendLine closes each validation error's entry, so the report holds one
						// line per validation error.
						sb.appendLine();
					}
				}
			}
			return sb.toString();
		}
		return null;
	}

	@Override
	public MailTips[] getMailTips(GetMailTipsOptions options) {
		if (options == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		// Requests a single mail tip kind, named by getMailTipName from the int in options, on
		// behalf of the SendingAs address, for every recipient in options.
		GetMailTipsType getMailTipsType = new GetMailTipsType();
		getMailTipsType.getMailTipsRequested().add(getMailTipName(options.getMailTipsRequested()));
		getMailTipsType.setSendingAs(toEmailAddressType(options.getSendingAs()));
		getMailTipsType.setRecipients(new ArrayOfRecipientsType());
		// Recipients are copied in collection order by index, each converted with
		// toEmailAddressType.
		for (int i = 0; i < options.getRecipients().size(); i++) {
			getMailTipsType.getRecipients().getMailbox().add(toEmailAddressType(options.getRecipients().get_Item(i)));
		}

		GetMailTipsResponseMessageType resp = getServiceBinding().getMailTips(getMailTipsType);
		// A non-success top-level class throws before any per-recipient message is read; here the
		// response code is boxed with Bits.box rather than turned into its name.
		if (resp.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
					new Object[]{Bits.box(resp.getResponseCode()), resp.getMessageText()}));
		}

		ArrayList mailTipsItems = new ArrayList();
		if (resp.getResponseMessages() != null) {
			// Each per-recipient response message yields one MailTips, in the order the server
			// returns them.
			for (MailTipsResponseMessageType mailTip : resp.getResponseMessages().getMailTipsResponseMessageType()) {
				mailTipsItems.addItem(toMailTips(mailTip.getMailTips()));
			}
		}

		// The untyped ArrayList is turned into a MailTips[] through Bits.cast; when no messages
		// arrive, the result is an empty array.
		return Bits.cast(mailTipsItems.toArray(Bits.typeOf(MailTips.class)), MailTips[].class);
	}

	/// <summary>
	/// Gets the name of the mail tip.
	/// </summary>
	/// <returns>System.String.</returns>
	String getMailTipName(int type) {
		// Looks up the name of the MailTipsType constant with this int value; getMailTipValue
		// performs the reverse lookup from name to value.
		return com.aspose.email.system.Enum.getName(MailTipsType.class, type);
	}

	long getMailTipValue(String name) {
		return com.aspose.email.system.Enum.getValue(MailTipsType.class, name);
	}

	MailTips toMailTips(com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailTips tips) {
		if (tips == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		MailTips mailTips = new MailTips();
		mailTips.setCustomMailTip(tips.getCustomMailTip());
		// Each nullable Boolean becomes a value plus a Specified flag, so callers can tell a
		// reported false from a missing one: null gives false and not specified, while
		// Boolean.FALSE gives false and specified.
		mailTips.setDeliveryRestricted(tips.isDeliveryRestricted() == null ? false : (boolean) tips.isDeliveryRestricted());
		mailTips.setDeliveryRestrictedSpecified(tips.isDeliveryRestricted() != null);
		mailTips.setInvalidRecipient(tips.isInvalidRecipient() == null ? false : (boolean) tips.isInvalidRecipient());
		mailTips.setInvalidRecipientSpecified(tips.isInvalidRecipient() != null);
		mailTips.setModerated(tips.isIsModerated() == null ? false : (boolean) tips.isIsModerated());
		mailTips.setModeratedSpecified(tips.isIsModerated() != null);
		mailTips.setMailboxFull(tips.isMailboxFull() == null ? false : (boolean) tips.isMailboxFull());
		mailTips.setMailboxFullSpecified(tips.isMailboxFull() != null);
		// Counts and sizes are narrowed with intValue and keep the MailTips defaults when absent.
		if (tips.getExternalMemberCount() != null) {
			mailTips.setExternalMemberCount(tips.getExternalMemberCount().intValue());
		}
		if (tips.getMaxMessageSize() != null) {
			mailTips.setMaxMessageSize(tips.getMaxMessageSize().intValue());
		}
		if (tips.getOutOfOffice() != null) {
			mailTips.setOutOfOffice(toOutOfOfficeMailTip(tips.getOutOfOffice()));
		}
		if (tips.getPendingMailTips() != null && tips.getPendingMailTips().size() > 0) {
			// Only the first pending tip name is mapped back to its MailTipsType value; any
			// further entries are ignored.
			mailTips.setPendingMailTips((int) getMailTipValue((String) tips.getPendingMailTips().get(0)));
		}
		if (tips.getRecipientAddress() != null) {
			mailTips.setRecipientAddress(new MailAddress(tips.getRecipientAddress().getEmailAddress(), tips.getRecipientAddress().getName()));
		}
		if (tips.getTotalMemberCount() != null) {
			mailTips.setTotalMemberCount(tips.getTotalMemberCount().intValue());
		}
		return mailTips;
	}

	/**
	 * Reply body and duration are each optional and passed as null when missing. The ReplyBody is
	 * built from the reply message with an empty second argument, and the duration is converted
	 * end to end into a DateRange.
	 */
	OutOfOfficeMailTip toOutOfOfficeMailTip(com.aspose.email.microsoft.schemas.exchange.services._2006.types.OutOfOfficeMailTip tip) {
		if (tip == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		ReplyBody rplyBody = null;
		DateRange dateRange = null;
		if (tip.getReplyBody() != null) {
			rplyBody = new ReplyBody(tip.getReplyBody().getMessage(), "");
		}
		if (tip.getDuration() != null) {
			dateRange = new DateRange(DateTimeConverter.toDateTime(tip.getDuration().getStartTime()), DateTimeConverter.toDateTime(tip.getDuration().getEndTime()));
		}
		return new OutOfOfficeMailTip(rplyBody, dateRange);
	}

	@Override
	public void createUserConfiguration(UserConfiguration userConfiguration) {
		// Creates a configuration object from the UserConfiguration converted by
		// toCreateUserConfigurationType; the first response message decides success.
		if (userConfiguration == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		CreateUserConfigurationResponseType createUserConfigurationResponse = getServiceBinding().createUserConfiguration(toCreateUserConfigurationType(userConfiguration));

		if (((ResponseMessageType) createUserConfigurationResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
					new Object[]{Bits.box(((ResponseMessageType) createUserConfigurationResponse.getResponseMessages().getItems().get(0))
					.getResponseCode()), ((ResponseMessageType) createUserConfigurationResponse.getResponseMessages().getItems().get(0))
					.getMessageText()}));
		}
	}

	CreateUserConfigurationType toCreateUserConfigurationType(UserConfiguration value) {
		CreateUserConfigurationType type = new CreateUserConfigurationType();
		type.setUserConfiguration(toUserConfigurationType(value));
		return type;
	}

	@Override
	public void updateUserConfiguration(UserConfiguration userConfiguration) {
		if (userConfiguration == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		// Uses the same conversion as create, wrapped in an update request, with the same
		// first-message success check.
		UpdateUserConfigurationResponseType updateUserConfigurationResponse = getServiceBinding().updateUserConfiguration(toUpdateUserConfigurationType(userConfiguration));

		if (((ResponseMessageType) updateUserConfigurationResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
					new Object[]{Bits.box(((ResponseMessageType) updateUserConfigurationResponse.getResponseMessages().getItems().get(0))
					.getResponseCode()), ((ResponseMessageType) updateUserConfigurationResponse.getResponseMessages().getItems().get(0))
					.getMessageText()}));
		}
	}

	UpdateUserConfigurationType toUpdateUserConfigurationType(UserConfiguration value) {
		UpdateUserConfigurationType type = new UpdateUserConfigurationType();
		type.setUserConfiguration(toUserConfigurationType(value));
		return type;

	}

	/**
	 * Shared by create and update. Binary and XML data are copied when present, the name is always
	 * converted, the item id only when non-empty, and the dictionary only when at least one entry
	 * converts.
	 */
	UserConfigurationType toUserConfigurationType(UserConfiguration value) {
		UserConfigurationType userConfig = new UserConfigurationType();

		if (value.getBinaryData() != null) {
			userConfig.setBinaryData(value.getBinaryData());
		}

		if (value.getXmlData() != null) {
			userConfig.setXmlData(value.getXmlData());
		}

		userConfig.setUserConfigurationName(toUserConfigurationNameType(value.getUserConfigurationName()));
		if (!StringHelper.isNullOrEmpty(value.getId())) {
			userConfig.setItemId(new ItemIdType());
			userConfig.getItemId().setId(value.getId());
		}

		if (value.getEntries() != null && value.getEntries().size() > 0) {

			ArrayList entries = new ArrayList();
			// Each entry's key is converted first and the entry is abandoned as soon as the key or
			// the value is unsupported, so the value is never converted for a skipped key.
			for (DictionaryEntry dictionaryEntry : (Iterable<DictionaryEntry>) value.getEntries()) {
				UserConfigurationDictionaryEntryType entry = new UserConfigurationDictionaryEntryType();
				// entries whose key or value has an unsupported type are skipped
				entry.setDictionaryKey(toDictionaryObjectType(dictionaryEntry.getKey()));
				if (entry.getDictionaryKey() == null) {
					continue;
				}
				entry.setDictionaryValue(toDictionaryObjectType(dictionaryEntry.getValue()));
				if (entry.getDictionaryValue() == null) {
					continue;
				}
				entries.addItem(entry);
			}

			// A dictionary whose entries were all skipped produces no Dictionary element rather
			// than an empty one.
			if (entries.size() > 0) {
				userConfig.setDictionary(new UserConfigurationDictionaryType());
				userConfig.getDictionary().getDictionaryEntry().addAll(entries);
			}

		}

		return userConfig;
	}

	/// <summary>
	/// Converts a dictionary key or value; returns null for unsupported types.
	/// </summary>
	static UserConfigurationDictionaryObjectType toDictionaryObjectType(Object value) {
		// The instanceof chain takes the first type that matches, so branch order decides the
		// stored type. A DateTime is written in universal time, a Boolean lower-cased
		// (Boolean.TRUE gives "true"), Byte and numbers through toString, a String as is, and
		// arrays element by element. Any other type returns null, which makes the caller skip the
		// entry.
		UserConfigurationDictionaryObjectType dicObj = new UserConfigurationDictionaryObjectType();
		if (Bits.isInstanceOf(value, DateTime.class)) {
			dicObj.setType(UserConfigurationDictionaryObjectTypesType.DATE_TIME);
			dicObj.getValue().add(Bits.unbox(value, DateTime.class).toUniversalTime().toString(""));
		} else if (Bits.isInstanceOf(value, Boolean.class)) {
			dicObj.setType(UserConfigurationDictionaryObjectTypesType.BOOLEAN);
			dicObj.getValue().add(StringHelper.toLower(value.toString()));
		} else if (Bits.isInstanceOf(value, Byte.class)) {
			dicObj.setType(UserConfigurationDictionaryObjectTypesType.BYTE);
			dicObj.getValue().add(value.toString());
		} else if (Bits.isInstanceOf(value, String.class)) {
			dicObj.setType(UserConfigurationDictionaryObjectTypesType.STRING);
			dicObj.getValue().add((String) value);
		} else if (Bits.isInstanceOf(value, Integer.class) || Bits.isInstanceOf(value, Short.class)) {
			dicObj.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_32);
			dicObj.getValue().add(value.toString());
		} else if (Bits.isInstanceOf(value, Long.class) || Bits.isInstanceOf(value, Integer.class)) {
			dicObj.setType(UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_32);
			dicObj.getValue().add(value.toString());
		} else if (Bits.isInstanceOf(value, Long.class)) {
			dicObj.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_64);
			dicObj.getValue().add(value.toString());
		} else if (Bits.isInstanceOf(value, Long.class)) {
			dicObj.setType(UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_64);
			dicObj.getValue().add(value.toString());
		} else if (Bits.isInstanceOf(value, String[].class)) {
			dicObj.setType(UserConfigurationDictionaryObjectTypesType.STRING_ARRAY);
			// A String[] becomes one value per element, in array order.
			for (String str : (String[]) value) {
				dicObj.getValue().add(str);
			}
		} else if (Bits.isInstanceOf(value, byte[].class)) {
			dicObj.setType(UserConfigurationDictionaryObjectTypesType.BYTE_ARRAY);
			// Each byte becomes a separate string value through ByteConverter.toString, so a
			// 3-byte array produces 3 values, which toDictionaryValue parses back one by one.
			if (value != null) {
				byte[] b = (byte[]) value;
				for (int i = 0; i < b.length; i++) {
					dicObj.getValue().add(ByteConverter.toString(b[i]));
				}
			}

		} else {
			return null;
		}
		return dicObj;
	}


    @Override
    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName)
    {
        // Fetches one configuration by name and converts the first response message, cast to
        // GetUserConfigurationResponseMessageType, back into a UserConfiguration. A null name
        // throws before any request is built.
        if (userConfigurationName == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        GetUserConfigurationResponseType resp = getServiceBinding().getUserConfiguration(toGetUserConfigurationType(userConfigurationName));
        
		if (((ResponseMessageType)resp.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.util.Bits.box(((ResponseMessageType)resp.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)resp.getResponseMessages().getItems().get(0)).getMessageText()}));
		}
		
		return toUserConfiguration(((GetUserConfigurationResponseMessageType)resp.getResponseMessages().getItems().get(0)).getUserConfiguration());
    }

    UserConfiguration toUserConfiguration(UserConfigurationType userConfiguration)
    {
        if (userConfiguration == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        // The name is converted first because UserConfiguration is constructed around it; the
        // other parts follow only when present.
        UserConfiguration userConfig = new UserConfiguration(toUserConfigurationName(userConfiguration.getUserConfigurationName()));
        
		if (userConfiguration.getBinaryData() != null)
		{
			userConfig.setBinaryData(userConfiguration.getBinaryData());
		}
		
		if (userConfiguration.getXmlData() != null)
		{
			userConfig.setXmlData(userConfiguration.getXmlData());
		}
		
		// The id is taken only when the item id exists and holds a non-empty string.
		if (userConfiguration.getItemId() != null && !StringHelper.isNullOrEmpty(userConfiguration.getItemId().getId()))
		{
			userConfig.setId(userConfiguration.getItemId().getId());
		}
		
		if (userConfiguration.getDictionary() != null)
		{
			for (UserConfigurationDictionaryEntryType entry : userConfiguration.getDictionary().getDictionaryEntry())
			{
                // Entries whose key or value cannot be parsed back are skipped, mirroring how the
                // writer skipped unsupported types.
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
    
    /**
     * Parses the first string value according to the declared type and returns a boxed value.
     * STRING_ARRAY returns the value list unchanged and BYTE_ARRAY returns an ArrayList of boxed
     * bytes. A missing, empty or unparsable value returns null, as does any type not listed.
     */
    Object toDictionaryValue(UserConfigurationDictionaryObjectType dictionaryObject) {

        // single-element arrays serve as out parameters of the tryParse helpers
        switch (dictionaryObject.getType()) {
            case BOOLEAN:
            {
			boolean[] boolean_p = {false};
			boolean parsed = dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0 && com.aspose.email.internal.lang.BooleanParser.tryParse(dictionaryObject.getValue().get(0), boolean_p);
			if (parsed)
			{
				return com.aspose.email.internal.util.Bits.box(boolean_p[0]);
			}
                break;
            }
            case DATE_TIME:
            {
			DateTime dateTime_p = new DateTime();
			DateTime[] dateTimeRef = {dateTime_p};
			boolean parsed = dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0 && DateTime.tryParse(dictionaryObject.getValue().get(0), dateTimeRef);
			// CloneTo copies the content of the reference array's slot back into dateTime_p. When
			// the value list is empty, tryParse is not called and dateTime_p keeps its default,
			// but parsed stays false, so null is returned.
			dateTimeRef[0].CloneTo(dateTime_p);
			if (parsed)
			{
				return com.aspose.email.internal.util.Bits.box(dateTime_p);
			}
                break;
            }
            case INTEGER_32:
            {
			int[] int_p = {0};
			// INTEGER_32 text is parsed by GenderFormatter.tryParse into int_p[0].
			boolean parsed = dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0 && com.aspose.email.internal.lang.GenderFormatter.tryParse(dictionaryObject.getValue().get(0), int_p);
			if (parsed)
			{
				return com.aspose.email.internal.util.Bits.box(int_p[0]);
			}
                break;
            }
            case INTEGER_64:
            {
			long[] long_p = {0L};
			boolean parsed = dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0 && LongHelper.tryParse(dictionaryObject.getValue().get(0), long_p);
			if (parsed)
			{
				return com.aspose.email.internal.util.Bits.box(long_p[0]);
			}
                break;
            }
            case BYTE:
            {
			byte[] byte_p = {0};
			boolean parsed = dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0 && com.aspose.email.internal.lang.ByteHelper.tryParse(dictionaryObject.getValue().get(0), byte_p);
			if (parsed)
			{
				return com.aspose.email.internal.util.Bits.box(byte_p[0]);
			}
                break;
            }
            case UNSIGNED_INTEGER_32:
            {
			long[] ulong_p = {0L};
			// UNSIGNED_INTEGER_32 is read into a long through StringFormatUtil.tryParse, and a
			// long holds values above Integer.MAX_VALUE such as 4000000000.
			boolean parsed = dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0 && com.aspose.email.internal.lang.StringFormatUtil.tryParse(dictionaryObject.getValue().get(0), ulong_p);
			if (parsed)
			{
				return com.aspose.email.internal.util.Bits.box(ulong_p[0]);
			}
                break;
            }
            case UNSIGNED_INTEGER_64:
            {
			long[] ulong_p = {0L};
			// UNSIGNED_INTEGER_64 also lands in a Java long through UInt64Helper.tryParse, since
			// Java has no unsigned 64-bit primitive.
			boolean parsed = dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0 && UInt64Helper.tryParse(dictionaryObject.getValue().get(0), ulong_p);
			if (parsed)
			{
				return com.aspose.email.internal.util.Bits.box(ulong_p[0]);
			}
                break;
            }
            case STRING:
			if (dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0)
			{
				// Only the first string of the value list is returned for a STRING entry.
				return dictionaryObject.getValue().get(0);
			}
                break;
            case STRING_ARRAY:
			if (dictionaryObject.getValue() != null)
			{
				// Returns whatever getValue returns, with no conversion to String[].
				return dictionaryObject.getValue();
			}
                break;
            case BYTE_ARRAY:			
			if (dictionaryObject.getValue() != null)
			{
				ArrayList arrayList = new ArrayList();
				byte byte_p = 0;
				
				// An entry that fails to parse is skipped, so the resulting list can be shorter
				// than the value list.
				for (String value : dictionaryObject.getValue())
				{
					byte[] byteRef = {byte_p};
					boolean parsed = com.aspose.email.internal.lang.ByteHelper.tryParse(value, byteRef);
					byte_p = byteRef[0];
					
					if (parsed)
					{
						arrayList.addItem(com.aspose.email.internal.util.Bits.box(byte_p));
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

    /**
     * Converts a schema configuration name to UserConfigurationName. When both a folder id and a
     * distinguished folder id are present, the distinguished name is assigned second and wins;
     * with neither, folderId stays null.
     */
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

		// Deletes the configuration identified by name and folder, converted through
		// toDeleteUserConfigurationType; the first response message decides success.
		if (userConfigurationName == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{ }));
		}

		// Forming the request
		
		DeleteUserConfigurationType deleteUserConfiguration = toDeleteUserConfigurationType(userConfigurationName);
		
		// Getting the response
		
		DeleteUserConfigurationResponseType resp = getServiceBinding().deleteUserConfiguration(deleteUserConfiguration);

		if (((ResponseMessageType)resp.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
	    
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{ }), new Object[]{com.aspose.email.internal.util.Bits.box(((ResponseMessageType)resp.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)resp.getResponseMessages().getItems().get(0)).getMessageText()}));
	    	
		}       
    }

	DeleteUserConfigurationType toDeleteUserConfigurationType(UserConfigurationName userConfigurationName) {

		DeleteUserConfigurationType deleteUserConfiguration = new DeleteUserConfigurationType();

		deleteUserConfiguration.setUserConfigurationName(toUserConfigurationNameType(userConfigurationName));
		           
		return deleteUserConfiguration;
	}

    UserConfigurationNameType toUserConfigurationNameType(UserConfigurationName userConfigurationName) {
        
        UserConfigurationNameType userConfigurationNameType = new UserConfigurationNameType();
        // The name is always copied; the folder is set only when the name carries a non-empty
        // folder id, resolved by toBaseFolderId.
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
		        
        // Exactly one entry is added to the requested configuration properties.
        getUserConfiguration.getUserConfigurationProperties().add(StringDecoder.decode(new byte[]{}));
        
		return getUserConfiguration;
    }

    @Override
    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options)
    {
        // Searches tracking data using options converted by toFindMessageTrackingReportRequest,
        // which throws when no domain is given. Returns one MessageTrackingReportInfo per search
        // result in server order, or an empty array.
        if (options == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        FindMessageTrackingReportRequestType requ = toFindMessageTrackingReportRequest(options);
        
        FindMessageTrackingReportResponseMessageType resp = getServiceBinding().findMessageTrackingReport(requ);

		if (resp.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.util.Bits.box(resp.getResponseCode()), resp.getMessageText()}));
		}
				
		ArrayList reportInfoList = new ArrayList();
		
		if (resp.getMessageTrackingSearchResults() != null)
		{
			for (FindMessageTrackingSearchResultType searchResult : resp.getMessageTrackingSearchResults().getMessageTrackingSearchResult())
			{
				reportInfoList.addItem(toMessageTrackingReportInfo(searchResult));
			}
		}
				
				// The ArrayList becomes a typed MessageTrackingReportInfo[] through Bits.arrayOf
				// and Bits.cast.
				return com.aspose.email.internal.util.Bits.cast(reportInfoList.toArray(com.aspose.email.internal.util.Bits.arrayOf(MessageTrackingReportInfo.class)), MessageTrackingReportInfo[].class);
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
                // Recipients and sender keep their display names through the two-argument
                // MailAddress constructor.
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
		// Domain is the only mandatory option; its absence raises ExchangeException before any
		// request object is built.
		if (StringHelper.isNullOrEmpty(options.getDomain()))
		{
			throw new ExchangeException(StringDecoder.decode(new byte[]{}));
		}
		
		FindMessageTrackingReportRequestType findMessageTrackingReportRequest = new FindMessageTrackingReportRequestType();
		findMessageTrackingReportRequest.setDomain(options.getDomain());
		
		// Each optional text field is sent only when non-empty, and each address only when
		// non-null.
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
		
		// DateTime.MinValue stands for an unset start or end, so such a bound is left out of the
		// request.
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
        // Returns null rather than throwing when the service succeeds but sends no report; a
        // non-success class throws with the boxed response code.
        if (options == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        GetMessageTrackingReportRequestType requ = toGetMessageTrackingReportRequest(options);
        
        GetMessageTrackingReportResponseMessageType resp = getServiceBinding().getMessageTrackingReport(requ);

			if (resp.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.util.Bits.box(resp.getResponseCode()), resp.getMessageText()}));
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
        
        // Sender, submit time, original recipients and tracking events are each filled only when
        // the server sends them; the subject is always copied.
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
			
			// Null entries in the original recipient list are skipped, so the collection may be
			// shorter than the server's list.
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
			// The event array is sized to the server list and filled by index, so a null server
			// entry leaves a null element at the same position.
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
        
		// Nullable Boolean flags read as false when absent.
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
			// The internal id is converted through its string form and parsed into an int by
			// GenderFormatter.tryParse; arg_Id starts at 0 and its first element becomes the
			// event's id.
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
        // Copies only the non-empty options; ReturnQueueEvents is always sent.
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
		
        // The 0..1 range check matches the two cases of toReportTemplateType, so an out-of-range
        // template such as 2 or -1 is omitted instead of reaching the throwing branch.
        if (options.getReportTemplate() >= 0 && options.getReportTemplate() < 2)
        {
            getMessageTrackingReportRequest.setReportTemplate(toReportTemplateType(options.getReportTemplate()));
        }
        
		getMessageTrackingReportRequest.setReturnQueueEvents(options.getReturnQueueEvents());
		return getMessageTrackingReportRequest;
    }

    MessageTrackingReportTemplateType toReportTemplateType(int messageTrackingReportTemplate)
    {
        // Maps 0 to SUMMARY and 1 to RECIPIENT_PATH; any other code throws
        // IllegalArgumentException.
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

	/**
	 * Marks a conversation in the specified context folder as read or unread, depending on the value of isRead.
	 */
	@Override
	public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) {
		// Builds one ApplyConversationAction of kind SET_READ_STATE for the conversation id. The
		// context folder is optional and is filled as a regular or distinguished id, depending on
		// what toBaseFolderId returns.
		if (StringHelper.isNullOrEmpty(conversationId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if ( getServerVersionInfo() != null )
		{
			// This gate compares the boxed version numbers directly after null checks, instead of
			// using the Specified flags of the earlier methods; the same form recurs in every
			// conversation, upload and export method below.
			if (getServerVersionInfo().getMajorVersion() != null && getServerVersionInfo().getMajorVersion() <= 14 && getServerVersionInfo().getMinorVersion() != null && getServerVersionInfo().getMinorVersion() < 1)
			{
				throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
			}
		}
		ApplyConversationActionType aType = new ApplyConversationActionType();
		aType.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
		ConversationActionType actionType = new ConversationActionType();
		// The action is added to the request before its fields are set; because the list holds the
		// object itself, the setters that follow still reach the request.
		aType.getConversationActions().getConversationAction().add(actionType);
		actionType.setAction(ConversationActionTypeType.SET_READ_STATE);
		actionType.setConversationId(new ItemIdType());
		actionType.getConversationId().setId(conversationId);
		if (!StringHelper.isNullOrEmpty(contextFolderId))
		{
			actionType.setContextFolderId(new TargetFolderIdType());
			BaseFolderIdType baseFolderId = toBaseFolderId(contextFolderId);
			if (baseFolderId instanceof FolderIdType)
			{
				actionType.getContextFolderId().setFolderId((FolderIdType)baseFolderId);
			}
			if (baseFolderId instanceof DistinguishedFolderIdType)
			{
				actionType.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderId);
			}
		}
		actionType.setIsRead(isRead);
		// Conversation actions go through getServiceProxy, not the service binding used by the
		// rule and configuration calls.
		ApplyConversationActionResponseType response = getServiceProxy().applyConversationAction(aType);
		// A response without messages is accepted as success; otherwise only the first message
		// decides.
		if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0)
		{
			if (DateTimeConverter.getResponseMessage(response,0).getResponseClass() != ResponseClassType.SUCCESS)
			{
					throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.enumToString(DateTimeConverter.getResponseMessage(response,0).getResponseCode()), DateTimeConverter.getResponseMessage(response,0).getMessageText()}));
			}
		}
	}

	/**
	 * Copies items in a conversation to a single destination folder.
	 */
	@Override
	public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
		// Uses the same request shape as setConversationReadState with the COPY action. The
		// destination folder is mandatory and is checked, after the conversation id, before the
		// version gate.
		if (StringHelper.isNullOrEmpty(conversationId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(destinationFolderId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if ( getServerVersionInfo() != null )
		{
			if (getServerVersionInfo().getMajorVersion() != null && getServerVersionInfo().getMajorVersion() <= 14 && getServerVersionInfo().getMinorVersion() != null && getServerVersionInfo().getMinorVersion() < 1)
			{
				throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
			}
		}
		ApplyConversationActionType aType = new ApplyConversationActionType();
		aType.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
		ConversationActionType actionType = new ConversationActionType();
		aType.getConversationActions().getConversationAction().add(actionType);
		actionType.setAction(ConversationActionTypeType.COPY);
		actionType.setConversationId(new ItemIdType());
		actionType.getConversationId().setId(conversationId);
		if (!StringHelper.isNullOrEmpty(contextFolderId))
		{
			actionType.setContextFolderId(new TargetFolderIdType());
			BaseFolderIdType baseFolderId = toBaseFolderId(contextFolderId);
			if (baseFolderId instanceof FolderIdType)
			{
				actionType.getContextFolderId().setFolderId((FolderIdType)baseFolderId);
			}
			if (baseFolderId instanceof DistinguishedFolderIdType)
			{
				actionType.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderId);
			}
		}
		actionType.setDestinationFolderId(new TargetFolderIdType());
		// The destination resolves the same way as the context folder; a result of neither id kind
		// leaves the destination element empty.
		BaseFolderIdType baseFolderId1 = toBaseFolderId(destinationFolderId);
		if (baseFolderId1 instanceof FolderIdType)
		{
			actionType.getDestinationFolderId().setFolderId((FolderIdType)baseFolderId1);
		}
		if (baseFolderId1 instanceof DistinguishedFolderIdType)
		{
			actionType.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderId1);
		}
		ApplyConversationActionResponseType response = getServiceProxy().applyConversationAction(aType);
		if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0)
		{
			if (DateTimeConverter.getResponseMessage(response,0).getResponseClass() != ResponseClassType.SUCCESS)
			{
					throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.enumToString(DateTimeConverter.getResponseMessage(response,0).getResponseCode()), DateTimeConverter.getResponseMessage(response,0).getMessageText()}));
			}
		}
	}

	/**
	 * Moves items in a conversation to a single destination folder.
	 */
	@Override
	public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
		// Identical to copyConversationItems except that the action is MOVE.
		if (StringHelper.isNullOrEmpty(conversationId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(destinationFolderId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if ( getServerVersionInfo() != null )
		{
			if (getServerVersionInfo().getMajorVersion() != null && getServerVersionInfo().getMajorVersion() <= 14 && getServerVersionInfo().getMinorVersion() != null && getServerVersionInfo().getMinorVersion() < 1)
			{
				throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
			}
		}
		ApplyConversationActionType aType = new ApplyConversationActionType();
		aType.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
		ConversationActionType actionType = new ConversationActionType();
		aType.getConversationActions().getConversationAction().add(actionType);
		actionType.setAction(ConversationActionTypeType.MOVE);
		actionType.setConversationId(new ItemIdType());
		actionType.getConversationId().setId(conversationId);
		if (!StringHelper.isNullOrEmpty(contextFolderId))
		{
			actionType.setContextFolderId(new TargetFolderIdType());
			BaseFolderIdType baseFolderId = toBaseFolderId(contextFolderId);
			if (baseFolderId instanceof FolderIdType)
			{
				actionType.getContextFolderId().setFolderId((FolderIdType)baseFolderId);
			}
			if (baseFolderId instanceof DistinguishedFolderIdType)
			{
				actionType.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderId);
			}
		}
		actionType.setDestinationFolderId(new TargetFolderIdType());
		BaseFolderIdType baseFolderId1 = toBaseFolderId(destinationFolderId);
		if (baseFolderId1 instanceof FolderIdType)
		{
			actionType.getDestinationFolderId().setFolderId((FolderIdType)baseFolderId1);
		}
		if (baseFolderId1 instanceof DistinguishedFolderIdType)
		{
			actionType.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderId1);
		}
		ApplyConversationActionResponseType response = getServiceProxy().applyConversationAction(aType);
		if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0)
		{
			if (DateTimeConverter.getResponseMessage(response,0).getResponseClass() != ResponseClassType.SUCCESS)
			{
					throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.enumToString(DateTimeConverter.getResponseMessage(response,0).getResponseCode()), DateTimeConverter.getResponseMessage(response,0).getMessageText()}));
			}
		}
	}

	/**
	 * Deletes items in a conversation.
	 */
	@Override
	public void deleteConversationItems(String conversationId, String contextFolderId) {
		// Sends a DELETE action whose disposal is always moving the items to Deleted Items; this
		// method offers no hard-delete choice.
		if (StringHelper.isNullOrEmpty(conversationId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if ( getServerVersionInfo() != null )
		{
			if (getServerVersionInfo().getMajorVersion() != null && getServerVersionInfo().getMajorVersion() <= 14 && getServerVersionInfo().getMinorVersion() != null && getServerVersionInfo().getMinorVersion() < 1)
			{
				throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
			}
		}
		ApplyConversationActionType aType = new ApplyConversationActionType();
		aType.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
		ConversationActionType actionType = new ConversationActionType();
		aType.getConversationActions().getConversationAction().add(actionType);
		actionType.setAction(ConversationActionTypeType.DELETE);
		actionType.setConversationId(new ItemIdType());
		actionType.getConversationId().setId(conversationId);
		actionType.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
		if (!StringHelper.isNullOrEmpty(contextFolderId))
		{
			actionType.setContextFolderId(new TargetFolderIdType());
			BaseFolderIdType baseFolderId = toBaseFolderId(contextFolderId);
			if (baseFolderId instanceof FolderIdType)
			{
				actionType.getContextFolderId().setFolderId((FolderIdType)baseFolderId);
			}
			if (baseFolderId instanceof DistinguishedFolderIdType)
			{
				actionType.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderId);
			}
		}
		ApplyConversationActionResponseType response = getServiceProxy().applyConversationAction(aType);
		if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0)
		{
			if (DateTimeConverter.getResponseMessage(response,0).getResponseClass() != ResponseClassType.SUCCESS)
			{
					throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.enumToString(DateTimeConverter.getResponseMessage(response,0).getResponseCode()), DateTimeConverter.getResponseMessage(response,0).getMessageText()}));
			}
		}
	}

	/**
	 * Finds conversations in the specified folder.
	 * 
	 * @return A list ExchangeConversation objects representing the results.
	 */
	@Override
	public ExchangeConversation[] findConversations(String folderId) {
		// Lists the conversations of one folder through an indexed page view that starts at the
		// beginning with offset 0, converting each with convertConversation. No conversations
		// gives an empty array, and a non-success response throws.
		if (StringHelper.isNullOrEmpty(folderId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if ( getServerVersionInfo() != null )
		{
			if (getServerVersionInfo().getMajorVersion() != null && getServerVersionInfo().getMajorVersion() <= 14 && getServerVersionInfo().getMinorVersion() != null && getServerVersionInfo().getMinorVersion() < 1)
			{
				throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
			}
		}
		ExchangeConversation[] exchConversations = null;
		IndexedPageViewType indexPage = new IndexedPageViewType();
		indexPage.setBasePoint(IndexBasePointType.BEGINNING);
		// No maximum entry count is set on the view; only the base point and offset are given.
		indexPage.setOffset(0);
		FindConversationType aType = new FindConversationType();
		aType.setIndexedPageItemView(indexPage);
		aType.setParentFolderId(new TargetFolderIdType());
		BaseFolderIdType baseFolderId = toBaseFolderId(folderId);
		if (baseFolderId instanceof FolderIdType)
		{
			aType.getParentFolderId().setFolderId((FolderIdType)baseFolderId);
		}
		if (baseFolderId instanceof DistinguishedFolderIdType)
		{
			aType.getParentFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderId);
		}
		FindConversationResponseMessageType response = getServiceProxy().findConversation(aType);
		// Here any non-success response class throws, whereas the action methods above accept a
		// response with no messages.
		if (response.getResponseClass() == ResponseClassType.SUCCESS)
		{
			if (response.getConversations() == null)
			{
				exchConversations = new ExchangeConversation[0];
			}
			else
			{
				exchConversations = new ExchangeConversation[response.getConversations().getConversation().size()]; 
				for (int i = 0; i < exchConversations.length; i++)
				{
					exchConversations[i] = convertConversation(response.getConversations().getConversation().get(i));
				}
			}
		}
		else
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.enumToString(response.getResponseCode()), response.getMessageText()}));
		}
		return exchConversations;
	}


    /**
     * Copies every string list present, reduces each item id entry to a string, and maps optional
     * enums to int codes with -1 for absent. Nullable counts and sizes are copied only when
     * present, so absent ones keep ExchangeConversation's defaults.
     */
    ExchangeConversation convertConversation(ConversationType conversation) {
        if (conversation == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeConversation result = new ExchangeConversation();
        if (conversation.getCategories() != null) {
            result.getCategories().addRange(conversation.getCategories().getString().toArray(new String[]{}));
        }
        if (conversation.getGlobalCategories() != null) {
            result.getGlobalCategories().addRange(conversation.getGlobalCategories().getString().toArray(new String[]{}));
        }
        if (conversation.getGlobalItemClasses() != null) {
            result.getGlobalItemClasses().addRange(conversation.getGlobalItemClasses().getItemClass().toArray(new String[]{}));
        }
        if (conversation.getGlobalUniqueRecipients() != null) {
            result.getGlobalUniqueRecipients().addRange(conversation.getGlobalUniqueRecipients().getString().toArray(new String[]{}));
        }
        if (conversation.getGlobalUniqueSenders() != null) {
            result.getGlobalUniqueSenders().addRange(conversation.getGlobalUniqueSenders().getString().toArray(new String[]{}));
        }
        if (conversation.getGlobalUniqueUnreadSenders() != null) {
            result.getGlobalUniqueUnreadSenders().addRange(conversation.getGlobalUniqueUnreadSenders().getString().toArray(new String[]{}));
        }
        if (conversation.getItemClasses() != null) {
            result.getItemClasses().addRange(conversation.getItemClasses().getItemClass().toArray(new String[]{}));
        }
        if (conversation.getUniqueRecipients() != null) {
            result.getUniqueRecipients().addRange(conversation.getUniqueRecipients().getString().toArray(new String[]{}));
        }
        if (conversation.getUniqueSenders() != null) {
            result.getUniqueSenders().addRange(conversation.getUniqueSenders().getString().toArray(new String[]{}));
        }
        if (conversation.getUniqueUnreadSenders() != null) {
            result.getUniqueUnreadSenders().addRange(conversation.getUniqueUnreadSenders().getString().toArray(new String[]{}));
        }
        if (conversation.getGlobalItemIds() != null) {
            // Entries are tested in the order ItemIdType, OccurrenceItemIdType,
            // RecurringMasterItemIdType, and each entry adds at most one string; null entries and
            // any other kind add nothing.
            for (Object itm : conversation.getGlobalItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()) {
                if (itm == null) {
                    continue;
                }
                ItemIdType itmType = Bits.as(itm, ItemIdType.class);
                if (itmType != null) {
                    result.getGlobalItemIds().addItem(itmType.getId());
                    continue;
                }
                if (Bits.is(itm,
                        OccurrenceItemIdType.class)) {
                    result.getGlobalItemIds().addItem(((OccurrenceItemIdType) itm).getRecurringMasterId());
                    continue;
                }
                if (Bits.is(itm,
                        RecurringMasterItemIdType.class)) {
                    result.getGlobalItemIds().addItem(((RecurringMasterItemIdType) itm).getOccurrenceId());
                }
            }
        }
        if (conversation.getItemIds() != null) {
            for (Object itm : conversation.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()) {
                if (itm == null) {
                    continue;
                }
                ItemIdType itmType = Bits.as(itm, ItemIdType.class);
                if (itmType != null) {
                    result.getItemIds().addItem(itmType.getId());
                    continue;
                }
                if (Bits.is(itm,
                        OccurrenceItemIdType.class)) {
                    result.getItemIds().addItem(((OccurrenceItemIdType) itm).getRecurringMasterId());
                    continue;
                }
                if (Bits.is(itm,
                        RecurringMasterItemIdType.class)) {
                    result.getItemIds().addItem(((RecurringMasterItemIdType) itm).getOccurrenceId());
                }
            }
        }
        if (conversation.getConversationId() != null) {
            result.setConversationId(conversation.getConversationId().getId());
        }
        result.setConversationTopic(conversation.getConversationTopic());
        // Flag status uses toFlagStatusCode and importance uses toImportanceValue, with -1 when
        // the server omits the value.
        result.setFlagStatus(conversation.getFlagStatus() != null ? toFlagStatusCode(conversation.getFlagStatus())
                : -1);
        result.setGlobalFlagStatus(conversation.getGlobalFlagStatus() != null
                ? toFlagStatusCode(conversation.getGlobalFlagStatus())
                : -1);
        // Nullable booleans read as false when absent.
        result.setHasAttachments(conversation.isHasAttachments() != null && conversation.isHasAttachments());
        result.setGlobalHasAttachments(conversation.isGlobalHasAttachments() != null && conversation.isGlobalHasAttachments());
        result.setGlobalImportance(conversation.getGlobalImportance() != null
                ? toImportanceValue(conversation.getGlobalImportance())
                : -1);
        if (conversation.getLastDeliveryTime() != null) {
            result.setLastDeliveryTime(DateTimeConverter.toDateTime(conversation.getLastDeliveryTime()));
        }
        if (conversation.getGlobalLastDeliveryTime() != null) {
            result.setGlobalLastDeliveryTime(DateTimeConverter.toDateTime(conversation.getGlobalLastDeliveryTime()));
        }
        if (conversation.getGlobalMessageCount() != null) {
            result.setGlobalMessageCount(conversation.getGlobalMessageCount());
        }
        if (conversation.getGlobalSize() != null) {
            result.setGlobalSize(conversation.getGlobalSize());
        }
        if (conversation.getGlobalUnreadCount() != null) {
            result.setGlobalUnreadCount(conversation.getGlobalUnreadCount());
        }
        if (conversation.getMessageCount() != null) {
            result.setMessageCount(conversation.getMessageCount());
        }
        if (conversation.getSize() != null) {
            result.setSize(conversation.getSize());
        }
        if (conversation.getUnreadCount() != null) {
            result.setUnreadCount(conversation.getUnreadCount());
        }
        result.setImportance(conversation.getImportance() != null ? toImportanceValue(conversation.getImportance())
                : -1);
        return result;
    }

    /**
     * Returns NOT_FLAGGED 0, FLAGGED 1, COMPLETE 2; the -1 for an absent status is chosen by the
     * caller.
     */
    int toFlagStatusCode(FlagStatusType statusType) {
        switch (statusType) {
        case COMPLETE:
            return 2;
        case FLAGGED:
            return 1;
        case NOT_FLAGGED:
            return 0;
        default:
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    @Override
    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        // Uploads new items with CREATE_NEW, which requires every item to lack an id.
        return uploadItems(items, parentFolderUri, CreateActionType.CREATE_NEW);
    }

    @Override
    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items,
            String parentFolderUri) {
        // Delegates to updateItemsCore, which applies field updates derived from each item through
        // UpdateItem instead of uploading the streamed data.
        return updateItemsCore(items);
    }

    /**
     * For each item, builds an ItemChange from its id and the updates ContactMapper.createUpdates
     * derives. All changes are sent in one UpdateItem request with ALWAYS_OVERWRITE and SAVE_ONLY,
     * and the method returns one result per UpdateItem response message, in response order.
     */
    private ExchangeUploadItemResult[] updateItemsCore(ExchangeStreamedItem[] items) {
        if (items == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // An empty array is rejected separately from null, so the caller gets an argument error
        // instead of an empty request.
        if (items.length <= 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        List<ItemChangeType> modifyItemAssociations = new List<ItemChangeType>();
        for (ExchangeStreamedItem exchangeContactItem : items) {
            ItemChangeType itemChange = new ItemChangeType();
            itemChange.setItem(toItemId(exchangeContactItem.getItemId()));
            itemChange.setUpdates(ContactMapper.createUpdates(exchangeContactItem));
            modifyItemAssociations.addItem(itemChange);
        }
        UpdateItemType updateRequest = new UpdateItemType();
        updateRequest.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        updateRequest.setItemChanges(new NonEmptyArrayOfItemChangesType());
        for (ItemChangeType itemChangeType : modifyItemAssociations) {
            updateRequest.getItemChanges().add(itemChangeType);
        }
        updateRequest.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        UpdateItemResponseType response = getServiceProxy().updateItem(updateRequest);

        ArrayList results = new ArrayList();
        if ((response.getResponseMessages() != null) && (response.getResponseMessages().getItems() != null)) {
            for (ResponseMessageType item : response.getResponseMessages().getItems()) {
                UpdateItemResponseMessageType updateResponse = (UpdateItemResponseMessageType) Bits.as(item,
                        UpdateItemResponseMessageType.class);
                // Messages of other types are skipped, so the result array can be shorter than
                // items. These results carry no item id, only the success flag and error text.
                if (updateResponse != null) {
                    ExchangeUploadItemResult wrapper = new ExchangeUploadItemResult();
                    wrapper.setSuccessful(item.getResponseClass() == ResponseClassType.SUCCESS);
                    if (!wrapper.isSuccessful()) {
                        wrapper.setErrorMessage(StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{item.getResponseCode(), item.getMessageText()}));
                    }
                    results.addItem(wrapper);
                }
            }
        }

        return Bits.cast(results.toArray(Bits.newArray(ExchangeUploadItemResult.class)),
                ExchangeUploadItemResult[].class);
    }

    /**
     * Validates the items and the folder, applies the id rule for the chosen action to each item,
     * uploads all items in one UploadItems request, and returns one result per UploadItems
     * response message, in response order.
     */
    ExchangeUploadItemResult[] uploadItems(ExchangeStreamedItem[] items, String parentFolderUri,
            CreateActionType action) {
        if (items == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (items.length <= 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if ((getServerVersionInfo() != null) && (getServerVersionInfo().getMajorVersion() != null)
                && (getServerVersionInfo().getMajorVersion() <= 14)
                && (getServerVersionInfo().getMinorVersion() != null) && (getServerVersionInfo().getMinorVersion() < 1)) {
            throw new ExchangeException(
                    StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        UploadItemsType uploadRequest = new UploadItemsType();
        uploadRequest.setItems(new NonEmptyArrayOfUploadItemsType());
        for (int i = 0; i < items.length; i++) {
            // New items must come without an id; items to update must carry one
            if (StringHelper.isNullOrEmpty(items[i].getItemId())) {
                // Worked example: with CREATE_NEW, if items[1] carries an id the call throws with
                // index 1 in the message before anything is sent; with any other action, an item
                // lacking an id throws the same way.
                if (action != CreateActionType.CREATE_NEW) {
                    throw new ExchangeException(
                            StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(i)}));
                }

            } else if (action == CreateActionType.CREATE_NEW) {
                throw new ExchangeException(
                        StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(i)}));
            }

            uploadRequest.getItems().getItem().add(createUploadItem(items[i], parentFolderUri, action));
        }
        UploadItemsResponseType response = getServiceProxy().uploadItems(uploadRequest);

        ArrayList results = new ArrayList();
        if ((response.getResponseMessages() != null)
                && (response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null)) {
            for (JAXBElement<? extends ResponseMessageType> item : response
                    .getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                // Each message is unwrapped from its JAXBElement; messages that are not
                // UploadItems messages are skipped.
                UploadItemsResponseMessageType us = Bits.as(
                        ((ResponseMessageType) item.getValue()),
                        UploadItemsResponseMessageType.class);
                if (us != null) {
                    results.addItem(toUploadItemResult(us));
                }
            }
        }

        return Bits.cast(results.toArray(Bits.newArray(ExchangeUploadItemResult.class)),
                ExchangeUploadItemResult[].class);
    }

    /**
     * Success mirrors the response class, and error text is built only for failures. The returned
     * id is copied whenever the server sends one, regardless of the outcome.
     */
    ExchangeUploadItemResult toUploadItemResult(UploadItemsResponseMessageType response) {
        if (response == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeUploadItemResult result = new ExchangeUploadItemResult();
        result.setSuccessful(response.getResponseClass() == ResponseClassType.SUCCESS);
        if (!result.isSuccessful()) {
            result.setErrorMessage(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{Bits.box(response.getResponseCode()), response.getMessageText()}));
        }
        if (response.getItemId() != null) {
            result.setId(response.getItemId().getId());
        }
        return result;
    }

    UploadItemType createUploadItem(ExchangeStreamedItem item, String parentFolderUri, CreateActionType action) {
        // The folder is checked again here. The item id is sent only when present, which matches
        // the CREATE_NEW rule enforced by uploadItems.
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        UploadItemType uploadItem = new UploadItemType();
        uploadItem.setData(item.getData());
        if (!StringHelper.isNullOrEmpty(item.getItemId())) {
            uploadItem.setItemId(new ItemIdType());
            uploadItem.getItemId().setId(item.getItemId());
        }
        // toFolderId's result is taken through Bits.as as a FolderIdType before it becomes the
        // parent folder.
        uploadItem.setParentFolderId(Bits.as(toFolderId(parentFolderUri), FolderIdType.class));
        uploadItem.setCreateAction(action);
        return uploadItem;
    }

    @Override
    public ExchangeStreamedItem[] exportItems(String... itemIds) {
        // Exports items as streamed data. Blank ids are dropped, the rest are sent in one
        // ExportItems request, and each export message becomes an ExchangeStreamedItem.
        if (itemIds == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (itemIds.length <= 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if ((getServerVersionInfo() != null) && (getServerVersionInfo().getMajorVersion() != null)
                && (getServerVersionInfo().getMajorVersion() <= 14)
                && (getServerVersionInfo().getMinorVersion() != null) && (getServerVersionInfo().getMinorVersion() < 1)) {
            throw new ExchangeException(
                    StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        ArrayList itemIdList = new ArrayList();
        for (String uri : itemIds) {
            if (!StringHelper.isNullOrEmpty(uri)) {
                ItemIdType item = new ItemIdType();
                item.setId(uri);
                itemIdList.addItem(item);
            }
        }

        // Worked example: ids {"", null} leave the list empty and throw here, while {"", "A"}
        // sends only "A".
        if (itemIdList.size() <= 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ExportItemsType exportRequest = new ExportItemsType();
        exportRequest.setItemIds(new NonEmptyArrayOfItemIdsType());
        exportRequest.getItemIds().getItemId().addAll(itemIdList);

        ExportItemsResponseType response = getServiceProxy().exportItems(exportRequest);
        ArrayList result = new ArrayList();
        if ((response.getResponseMessages() != null)
                && (response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null)) {
            for (JAXBElement<? extends ResponseMessageType> item : response
                    .getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                ResponseMessageType message = (ResponseMessageType) item.getValue();
                // Any failed message aborts the whole export with an exception, so results already
                // collected are discarded.
                if (message.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(
                            StringHelper.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{Bits.box(message.getResponseCode()), message.getMessageText()}));
                }

                ExportItemsResponseMessageType exportResponse = Bits
                        .as(message, ExportItemsResponseMessageType.class);
                if (exportResponse != null) {
                    result.addItem(toStreamedItem(exportResponse));
                }
            }
        }

        return Bits.cast(result.toArray(Bits.newArray(ExchangeStreamedItem.class)),
                ExchangeStreamedItem[].class);
    }

    ExchangeStreamedItem toStreamedItem(ExportItemsResponseMessageType response) {
        if (response == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // This repeats the success check made in exportItems and raises an argument error when a
        // failed message reaches it.
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeStreamedItem item = new ExchangeStreamedItem();
        if (response.getItemId() != null) {
            item.setItemId(response.getItemId().getId());
        }
        item.setData(response.getData());
        return item;
    }

    // Telephony

    public void disconnectPhoneCall(String callId)

    {
        // The call id is sent as given, without validation; the response class decides whether to
        // throw.
        PhoneCallIdType pcit = new PhoneCallIdType();
        pcit.setId(callId);
        DisconnectPhoneCallType request = new DisconnectPhoneCallType();
        request.setPhoneCallId(pcit);
        DisconnectPhoneCallResponseMessageType response = getServiceClient().executeDisconnectPhoneCall(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.util.Bits.box(response.getResponseCode()), response.getMessageText()}));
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
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.util.Bits.box(response.getResponseCode()), response.getMessageText()}));
        }
        // Converts the call's state and failure cause to int codes, and uses 0 as the SIP response
        // code when the server sends none.
        return new CallInformation(convertPhoneCallState(response.getPhoneCallInformation().getPhoneCallState()), convertConnectionFailureCause(response.getPhoneCallInformation().getConnectionFailureCause()), (response.getPhoneCallInformation().getSIPResponseCode() != null ? response.getPhoneCallInformation().getSIPResponseCode().intValue() : 0), response.getPhoneCallInformation().getSIPResponseText());
    }

    /**
     * Returns IDLE 0, CONNECTING 1, ALERTED 2, CONNECTED 3, DISCONNECTED 4, INCOMING 5,
     * TRANSFERRING 6, FORWARDING 7. An unlisted constant reaches the out-of-range exception, while
     * null makes the switch throw NullPointerException first.
     */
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
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", com.aspose.email.internal.util.Bits.box(state));
    }

    /**
     * Returns NONE 0, USER_BUSY 1, NO_ANSWER 2, UNAVAILABLE 3, OTHER 4; other values follow the
     * same out-of-range and null rules as convertPhoneCallState.
     */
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
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", com.aspose.email.internal.util.Bits.box(failureCause));
    }

    public UnifiedMessagingConfiguration getUMConfiguration()

    {
        // Asks for one named service configuration and maps its unified messaging part. Returns
        // null when the response holds no configuration message or that message has no unified
        // messaging section.
        GetServiceConfigurationType request = new GetServiceConfigurationType();
        request.setRequestedConfiguration(new ArrayOfServiceConfigurationType());
        java.util.List<String> nameList = new java.util.ArrayList<>();
        nameList.add(StringDecoder.decode(new byte[]{}));
        // The single-name list is wrapped by Factory2 into the element type that the
        // configuration-name list holds.
        request.getRequestedConfiguration().getConfigurationName().add(Factory2.createArrayOfServiceConfigurationTypeConfigurationName(nameList));
        GetServiceConfigurationResponseMessageType response = getServiceClient().executeGetServiceConfiguration(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.util.Bits.box(response.getResponseCode()), response.getMessageText()}));
        }
        UnifiedMessageServiceConfiguration unifiedMessagingConfiguration = response.getResponseMessages() != null && response.getResponseMessages().getServiceConfigurationResponseMessageType().size() > 0 ? ((ServiceConfigurationResponseMessageType) response.getResponseMessages().getServiceConfigurationResponseMessageType().get(0)).getUnifiedMessagingConfiguration() : null;
        // Only the enabled flag, the play-on-phone dial string and the play-on-phone enabled flag
        // are carried into the result.
        return unifiedMessagingConfiguration == null ? null : new UnifiedMessagingConfiguration(unifiedMessagingConfiguration.isUmEnabled(), unifiedMessagingConfiguration.getPlayOnPhoneDialString(), unifiedMessagingConfiguration.isPlayOnPhoneEnabled());
    }

    public String playOnPhone(String messageId, String dialString)

    {
        // Asks the server to play the message over the dial string and returns the new call id, or
        // null when none comes back; getCallInfo and disconnectPhoneCall take this id.
        ItemIdType iit = new ItemIdType();
        iit.setId(messageId);
        PlayOnPhoneType request = new PlayOnPhoneType();
        request.setItemId(iit);
        request.setDialString(dialString);
        PlayOnPhoneResponseMessageType response = getServiceClient().executePlayOnPhone(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.util.Bits.box(response.getResponseCode()), response.getMessageText()}));
        }
        return (response.getPhoneCallId() != null) ? response.getPhoneCallId().getId() : null;
    }

    public String[] getServerTimeZoneIds()
    {
        // Passing null reaches the Iterable overload, which then sends the request without an Ids
        // element.
        return getServerTimeZoneIds((Iterable<String>)null);
    }

    public String[] getServerTimeZoneIds(String...timeZoneIds)
    {
        // Varargs form: the array is turned into a generic list and handled by the Iterable
        // overload.
        return getServerTimeZoneIds(Array.<String> toGenericList(timeZoneIds));
    }

    // Time zone chosen for requests, guarded by timezoneLock.
    private final Object timezoneLock = new Object();
    /**
     * The id last accepted by setTimezoneId; null until the first call.
     */
    private String timezoneId;
    /**
     * The definition fetched for timezoneId. When the server returns none and none is stored yet,
     * a bare definition holding only the id is built instead.
     */
    private TimeZoneDefinitionType timeZoneDefinition;

    public String getTimezoneId()
    {
        // Reading under the same lock as the setter makes the latest value written by another
        // thread visible.
        synchronized (timezoneLock)
        {
            return timezoneId;
        }
    }

    /**
     * Does nothing when the id equals the current one. Otherwise it fetches the full definition
     * for value and stores both, all inside the lock, so concurrent setters run one after another,
     * including the server round trip.
     */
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
            // The first response message is unwrapped from its JAXBElement and tried as a
            // GetServerTimeZonesResponseMessageType; any other result yields null.
            GetServerTimeZonesResponseMessageType timezone = com.aspose.email.internal.util.Bits.tryCast((response != null && itemOrMessageOrCalendarItem != null && itemOrMessageOrCalendarItem.size() > 0 ? (ResponseMessageType) ((JAXBElement) itemOrMessageOrCalendarItem.get(0)).getValue() : null), GetServerTimeZonesResponseMessageType.class);
            // A definition is taken only on NO_ERROR with at least one definition present, and
            // only the first one is kept.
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
            // The id is stored last, after the definition, and is stored even when the server
            // returned no definition.
            timezoneId = value;
        }
    }

    public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds)
    {
        GetServerTimeZonesType request = new GetServerTimeZonesType();
        // The ids are copied into a list first, so an empty iterable behaves like null and no Ids
        // element is sent.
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

        // Only the first response message is read, unwrapped from its JAXBElement and cast to the
        // time zone response type.
        GetServerTimeZonesResponseMessageType response =
            (GetServerTimeZonesResponseMessageType)
            ((JAXBElement) getServiceClient().executeGetServerTimeZones(request).getResponseMessages()
            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();


        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.util.Bits.box(response.getResponseCode()), response.getMessageText()}));
        }

        // Without definitions the result is an empty array; otherwise the ids keep server order.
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
        // Creates a distribution list in one CreateItem request with SAVE_ONLY, adding one member
        // per address. Before returning the id, it writes the new id and change key back into
        // distributionList.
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

        // A null members collection sends no Members element, while an empty collection sends an
        // empty one.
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
                // Only the email address is sent for each member; display names are not.
                em.setEmailAddress(m.getAddress());
            }
        }

        //recieving the response
        ResponseMessageType response =
            (ResponseMessageType)
            ((JAXBElement) getServiceClient().executeCreateItem(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.util.Bits.box(response.getResponseCode()), response.getMessageText()}));
        }

        // The reply is read as an item-info message whose first item carries the id and change key
        // of the new list.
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

        // The restriction compares the item-class field path, built through
        // Factory.createFieldURI, with the constant set just below.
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
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.util.Bits.box(response.getResponseCode()), response.getMessageText()}));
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
            // Every returned item is cast to DistributionListType, so the item-class restriction
            // is what keeps other item kinds out of the list.
            curr = ((DistributionListType)(objItems.get(i)));

            items[i] = new ExchangeDistributionList();

            items[i].setDisplayName(curr.getDisplayName());

            items[i].setId(curr.getItemId().getId());

            items[i].setChangeKey(curr.getItemId().getChangeKey());
        }
        return items;
    }


	/**
	 * forever selects HARD_DELETE; otherwise the list moves to Deleted Items. The stored change
	 * key is sent with the id.
	 */
	@Override
	public void deleteDistributionList (ExchangeDistributionList dl, boolean forever)
	{
		if (dl == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(dl.getId()))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		DeleteItemType request = new DeleteItemType();
		request.setDeleteType(forever ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);

		request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		ItemIdType itemId = new ItemIdType();
		itemId.setId(dl.getId());
		itemId.setChangeKey(dl.getChangeKey());

		request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);

		// Each response message is checked in turn, and the first failure throws.
		for (JAXBElement jme : getExchangeService().deleteItem(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
		{
			ResponseMessageType msg = (ResponseMessageType) jme.getValue();
			if (msg.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object [] { com.aspose.email.internal.util.Bits.toFormatArgument (msg.getResponseCode()), msg.getMessageText() }));
			}
		}

	}

	/**
	 * Gets the list with all properties, refreshes dl's change key, and returns its members as
	 * addresses whose id holds the member key; deleteFromDistributionList depends on that key.
	 */
	@Override
	public MailAddressCollection fetchDistributionList (ExchangeDistributionList dl)
	{
		if (dl == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

		if (StringHelper.isNullOrEmpty(dl.getId()))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		GetItemType request = new GetItemType();
		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		ItemIdType itemId = new ItemIdType();
		request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);
		itemId.setId(dl.getId());

		ResponseMessageType msg = (ResponseMessageType) ((JAXBElement) getExchangeService().getItem(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
		if (msg.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object [] { com.aspose.email.internal.util.Bits.toFormatArgument (msg.getResponseCode()), msg.getMessageText() }));

		ItemInfoResponseMessageType rMsg = (ItemInfoResponseMessageType) msg;
		ItemType item = (ItemType) rMsg.getItems().getItemOrMessageOrCalendarItem().get(0);
		// A null first item, or one that is not a DistributionListType, throws rather than
		// returning an empty collection.
		if (item == null)
			throw new ExchangeException(EncodedStrings.decode(new byte[]{}));

		if (!com.aspose.email.internal.util.Bits.isOfType(item, DistributionListType.class))
			throw new ExchangeException(StringHelper.concat(new String[]{}));

		MailAddressCollection addresses = new MailAddressCollection ();
		DistributionListType dlt = (DistributionListType)item;
		dl.setChangeKey (dlt.getItemId().getChangeKey());
		if (dlt.getMembers() != null)
			for (MemberType list : dlt.getMembers().getMember ())
			{
				// Only the member mailbox's address is kept, with the member key stored as its EWS
				// id.
				MailAddress ma = new MailAddress (list.getMailbox().getEmailAddress());
				ma.getId().setEWSId(list.getKey());
				addresses.addItem (ma);
			}
		return addresses;
	}

	/**
	 * Appends all addresses in one UpdateItem, using a single AppendToItemField on the members
	 * field, then stores the change key the server returns, so the next update on dl uses the
	 * current version.
	 */
	@Override
	public void addToDistributionList (ExchangeDistributionList dl, MailAddressCollection addresses) {
		if (dl == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		if (addresses == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(dl.getId()))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		if (addresses.size() == 0)
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		UpdateItemType request = new UpdateItemType();
		request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
		request.setItemChanges(new NonEmptyArrayOfItemChangesType());
		ItemChangeType change = new ItemChangeType();
		request.getItemChanges().getItemChange().add(change);
		ItemIdType id = new ItemIdType();
		id.setId(dl.getId());
		// The change key is sent with the id, and ALWAYS_OVERWRITE is set on the request.
		id.setChangeKey(dl.getChangeKey());
		change.setItemId(id);
		change.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
		AppendToItemFieldType append = new AppendToItemFieldType();
		change.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(append);
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		path.setFieldURI(UnindexedFieldURIType.DISTRIBUTIONLIST_MEMBERS);
		append.setPath(Factory.createFieldURI(path));
		DistributionListType dlt = new DistributionListType();
		dlt.setMembers(new MembersListType());
		append.setDistributionList(dlt);
		for (MailAddress ma : addresses)
		{
			MemberType mt = new MemberType();
			dlt.getMembers().getMember().add(mt);
			EmailAddressType eat = new EmailAddressType();
			mt.setMailbox(eat);
			// As in createDistributionList, only each address's email string is sent.
			eat.setEmailAddress(ma.getAddress());
		}

		ResponseMessageType msg = (ResponseMessageType) ((JAXBElement) getExchangeService().updateItem(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
		if (msg.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException (StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object [] { com.aspose.email.internal.util.Bits.toFormatArgument (msg.getResponseCode()), msg.getMessageText() }));
		}
		ItemInfoResponseMessageType rMsg = (ItemInfoResponseMessageType) msg;
		ItemType item = (ItemType) rMsg.getItems().getItemOrMessageOrCalendarItem().get(0);
		dl.setChangeKey(item.getItemId().getChangeKey());
	}

	/**
	 * Removes members in one UpdateItem, using one DeleteItemField per address on the indexed
	 * members field, and then refreshes dl's change key.
	 */
	@Override
	public void deleteFromDistributionList (ExchangeDistributionList dl, MailAddressCollection addresses)
	{
		if (dl == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(dl.getId()))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		if (addresses.size() == 0)
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		UpdateItemType request = new UpdateItemType();
		request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
		request.setItemChanges(new NonEmptyArrayOfItemChangesType());
		ItemChangeType change = new ItemChangeType();
		request.getItemChanges().getItemChange().add(change);
		ItemIdType id = new ItemIdType();
		id.setId(dl.getId());
		id.setChangeKey(dl.getChangeKey());
		change.setItemId(id);
		change.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());

		for (MailAddress ma : addresses)
		{
			DeleteItemFieldType delete = new DeleteItemFieldType();
			change.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(delete);
			PathToIndexedFieldType path = new PathToIndexedFieldType();
			// members are addressed by the key stored in their id when the list was fetched
			if (StringHelper.isNullOrEmpty(ma.getId().getEWSId()))
				throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
			// For example, an address fetched with member key K deletes the member at index K,
			// while an address built by hand has no key and throws before the request is sent.
			path.setFieldIndex(ma.getId().getEWSId());
			path.setFieldURI(DictionaryURIType.DISTRIBUTIONLIST_MEMBERS_MEMBER);
			delete.setPath(Factory.createIndexedFieldURI(path));
		}

		ResponseMessageType msg = (ResponseMessageType) ((JAXBElement) getExchangeService().updateItem(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
		if (msg.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object [] { com.aspose.email.internal.util.Bits.toFormatArgument (msg.getResponseCode()), msg.getMessageText() }));
		}
		ItemInfoResponseMessageType rMsg = (ItemInfoResponseMessageType) msg;
		ItemType item = (ItemType) rMsg.getItems().getItemOrMessageOrCalendarItem().get(0);
		dl.setChangeKey(item.getItemId().getChangeKey());
	}

	@Override
	public MailAddressCollection expandDistributionList (MailAddress grouping)
	{
		// Expands a group address and returns its member addresses, without display names; a
		// missing mailbox list throws.
		if (grouping == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(grouping.getAddress()))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		ExpandDLType request = new ExpandDLType ();
		EmailAddressType email = new EmailAddressType();
		email.setEmailAddress(grouping.getAddress());
		request.setMailbox(email);

		ResponseMessageType msg = (ResponseMessageType) ((JAXBElement) getExchangeService().expandDL(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
		if (msg.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object [] { com.aspose.email.internal.util.Bits.toFormatArgument (msg.getResponseCode()), msg.getMessageText() }));
		}
		// The reply is cast to ExpandDLResponseMessageType, and the mailbox list of its DL
		// expansion supplies the members in server order.
		ExpandDLResponseMessageType rMsg = (ExpandDLResponseMessageType) msg;
		java.util.List addresses = rMsg.getDLExpansion().getMailbox();
		if (addresses == null)
			throw new ExchangeException(EncodedStrings.decode(new byte[]{}));

		MailAddressCollection mac = new MailAddressCollection();
		for (EmailAddressType ma : (java.util.List<EmailAddressType>) addresses)
			mac.addItem(new MailAddress(ma.getEmailAddress()));
		return mac;
	}

}
