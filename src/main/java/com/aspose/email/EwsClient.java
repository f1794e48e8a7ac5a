package com.aspose.email;

import com.aspose.email.internal.enums.bits;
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

class EwsClient extends ExchangeWebServiceClient implements IEWSClient
{
    /// <summary>
    /// Initializes a new instance of the EwsClient class
    /// </summary>
    public EwsClient(String svcUrl, ICredentials credentials, WebProxy proxy, boolean keepAlive, String executingUser, ServerVersionInfo versionInfo, RequestContext con)
    {

        super(svcUrl, credentials, proxy, keepAlive, executingUser, versionInfo, con);
    }

    /**
     * Deletes attachments from the mailbox
     */
    @Override
    protected  void deleteAttachments(Iterable<RequestAttachmentIdType> itemIds)
    {
        DeleteAttachmentType request = new  DeleteAttachmentType();
        request.setAttachmentIds(new  NonEmptyArrayOfRequestAttachmentIdsType());

        for (RequestAttachmentIdType r : itemIds)
        {
            request.getAttachmentIds().getAttachmentId().add(r);
        }

        if (request.getAttachmentIds() == null || request.getAttachmentIds().getAttachmentId().size() == 0)
            return;

        DeleteAttachmentResponseType response = this.getServiceBinding().deleteAttachment(request);

        if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{bits.getName(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter.getResponseMessage(response, 0).getMessageText()}));
        }
    }

    /// <summary>
/// Add attachments to contact
/// </summary>
    @Override
    protected  void addContactAttachments(ItemIdType mailItemIdType, Contact contact)
    {
        if ((contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) || (contact.getAttachments() != null && contact.getAttachments().size() > 0))
        {
            List<AttachmentType> attachmentTypes = new  List<AttachmentType>();;
            if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
            {
                // create FileAttachmentType for the photo
                String extension = StringDecoder.decode(new byte[]{});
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
                attachment.setContentType((MapiContactPhoto.getMimeType(contact.getPhoto().getPhotoImageFormat())));
                attachment.setName(extension);
                attachmentTypes.addItem(attachment);
            }

            if (contact.getAttachments() != null && contact.getAttachments().size() > 0)
            {
                for (Attachment attachment : contact.getAttachments())
                {
                    FileAttachmentType eAttacmentType = new  FileAttachmentType();
                    eAttacmentType.setContent(((MemoryStream)attachment.getInternalContentStream()).toArray());
                    eAttacmentType.setName(attachment.getName());
                    eAttacmentType.setContentType(attachment.getContentType().getMediaType());
                    attachmentTypes.addItem(eAttacmentType);
                }
            }

            AttachmentType[] types = new AttachmentType[attachmentTypes.size()];
            attachmentTypes.copyTo(types);

            CreateAttachmentType request = new  CreateAttachmentType();
            request.setAttachments(types);

            request.setParentItemId(mailItemIdType);

            CreateAttachmentResponseType response = this.getServiceBinding().createAttachment(request);

            if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{bits.getName(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
            }
        }
    }

    @Override
    public void emptyFolder(String folderUri, int emptyOptions)
    {
        if (StringHelper.isNullOrEmpty(folderUri))
        {
            throw new  AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (this.getServerVersionInfo().getMajorVersionSpecified() && this.getServerVersionInfo().getMajorVersion().intValue() <= 14
                && this.getServerVersionInfo().getMinorVersionSpecified()
                && this.getServerVersionInfo().getMinorVersion().intValue() < 1)
        {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        EmptyFolderType request = new  EmptyFolderType();
        request.setFolderIds(new  BaseFolderIdType[1]);
        request.getFolderIds().add(getFolderId(folderUri));
        // bit 1: also delete subfolders
        if ((emptyOptions & 1) > 0)
        {
            request.setDeleteSubFolders(true);
        }

        // bit 2: delete permanently
        request.setDeleteType((emptyOptions & 2) > 0 ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);

        EmptyFolderResponseType response = this.getServiceBinding().emptyFolder(request);

        if (response.getResponseMessages() != null
                && response.getResponseMessages().getItems() != null
                && response.getResponseMessages().getItems().size() > 0)
        {
            if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringHelper.format(
                        StringDecoder.decode(new byte[]{}),
                        new Object[]{bits.getName(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
                        ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
            }
        }
    }

    @Override
    public void deleteInboxRule(String ruleId, String ownerEmailAddress)
    {
        if (StringHelper.isNullOrEmpty(ruleId))
        {
            throw new  AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if ((this.getServerVersionInfo() != null) && this.getServerVersionInfo().getMajorVersionSpecified() && this.getServerVersionInfo().getMajorVersion().intValue() <= 14
                && this.getServerVersionInfo().getMinorVersionSpecified()
                && this.getServerVersionInfo().getMinorVersion().intValue() < 1)
        {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        UpdateInboxRulesRequestType request = new  UpdateInboxRulesRequestType();
        request.setRemoveOutlookRuleBlob(true);
        if (!StringHelper.isNullOrEmpty(ownerEmailAddress))
        {
            request.setMailboxSmtpAddress(ownerEmailAddress);
        }

        request.setOperations(new  RuleOperationType[1]);
        request.getOperations().add(new  DeleteRuleOperationType());
        ((DeleteRuleOperationType) request.getOperations().get(0)).setRuleId(ruleId);

        String ruleErrors = this.buildRuleErrorReport(this.getServiceBinding().updateInboxRules(request));
        if (!StringHelper.isNullOrEmpty(ruleErrors))
        {
            throw new ExchangeException(ruleErrors);
        }
    }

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

        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{bits.getName(response.getResponseCode()), response.getMessageText()}));
        }

        if (response.getInboxRules() == null)
            return new  InboxRule[0];

        InboxRule[] inboxRuleArr = new  InboxRule[response.getInboxRules().size()];
        for (int i = 0; i < inboxRuleArr.length; i++)
        {
            inboxRuleArr[i] = toInboxRule(response.getInboxRules().get(i));
        }
        return inboxRuleArr;
    }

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
        inboxRule.setInError((rule.isInErrorSpecified() && rule.isIsInError()));
        inboxRule.setNotSupported((rule.isNotSupportedSpecified() && rule.isIsNotSupported()));
        inboxRule.setPriority(rule.getPriority());
        inboxRule.setRuleId(rule.getRuleId());
        return inboxRule;
    }

    RulePredicates toRulePredicates(RulePredicatesType predicateType)
    {
        if (predicateType == null)
        {
            throw new  AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        RulePredicates predicates = new  RulePredicates();

        if (predicateType.getCategories() != null)
        {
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

        predicates.setFlaggedForAction((predicateType.getFlaggedForAction() != null) ? toFlaggedForActionValue(predicateType.getFlaggedForAction()) : -1);

        if (predicateType.getFromAddresses() != null)
        {
            for (EmailAddressType emailAddress : predicateType.getFromAddresses().getAddress())
            {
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

        if (predicateType.isAutomaticForwardSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isIsAutomaticForward() ? 4 : 8));

        if (predicateType.isAutomaticReplySpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isIsAutomaticReply() ? 16 : 32));

        if (predicateType.isEncryptedSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isIsEncrypted() ? 64 : 128));

        if (predicateType.hasAttachmentsSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (((boolean)predicateType.isHasAttachments()) ? 65536 : 131072));

        if (predicateType.isMeetingRequestSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isIsMeetingRequest() ? 256 : 512));

        if (predicateType.isMeetingResponseSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isIsMeetingResponse() ? 1024 : 2048));

        if (predicateType.isNDRSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isIsNDR() ? 4096 : 8192));

        if (predicateType.getNotSentToMeSpecified() && predicateType.isNotSentToMe())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (33554432));

        if (predicateType.isPermissionControlledSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isIsPermissionControlled() ? 16384 : 32768));

        if (predicateType.isReadReceiptSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isIsReadReceipt() ? 262144 : 524288));

        if (predicateType.getSentCcMeSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isSentCcMe() ? 67108864 : 134217728));

        if (predicateType.getSentOnlyToMeSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isSentOnlyToMe() ? 268435456 : 536870912));

        if (predicateType.getSentToMeSpecified() && predicateType.isSentToMe())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (16777216));

        if (predicateType.getSentToOrCcMeSpecified() && predicateType.isSentToOrCcMe())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (1073741824));

        if (predicateType.isSignedSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isIsSigned() ? 1048576 : 2097152));

        if (predicateType.isVoicemailSpecified())
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | (predicateType.isIsVoicemail() ? 4194304 : 8388608));

        return predicates;
    }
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

}
