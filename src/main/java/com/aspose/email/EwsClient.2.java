package com.aspose.email;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.types.Bits;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlaggedForActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleActionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateDateRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateSizeRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicatesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SensitivityChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetRuleOperationType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Enum;

// Converters between inbox rule objects and their service request types.
class EwsClient extends ExchangeWebServiceClient implements IEWSClient {
    SizeRange readSizeRange(RulePredicateSizeRangeType size) {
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

        DateRange dateRange = new DateRange();
        if (range.getStartDateTimeSpecified())
            dateRange.setStartDateTime(DateTimeConverter.toDateTime(range.getStartDateTime()));
        if (range.getEndDateTimeSpecified())
            dateRange.setEndDateTime(DateTimeConverter.toDateTime(range.getEndDateTime()));

        return dateRange;
    }

    RuleActions readRuleActions(RuleActionsType actions) {
        if (actions == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        RuleActions ruleActions = new RuleActions();

        if (actions.getAssignCategories() != null)
            ruleActions.getAssignCategories().addRange(actions.getAssignCategoriesA());

        if (actions.getCopyToFolder() != null) {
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

        if (actions.getServerReplyWithMessage() != null)
            ruleActions.setServerReplyWithMessage(actions.getServerReplyWithMessage().getId());

        ruleActions.setStopProcessingRules(actions.getStopProcessingRulesSpecified() &&
                actions.isStopProcessingRules());

        return ruleActions;
    }

    @Override
    public void createInboxRule(InboxRule rule, String mailboxUri) {
        if (rule == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (getServerVersion() != null && getServerVersion().getMajorVersionSpecified() &&
                getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersionSpecified()
                && getServerVersion().getMinorVersion().intValue() < 1)
            throw new ExchangeException(StringHelper.format(
                    "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
        String errorReport = buildRuleErrorReport(
                getServiceBinding().updateInboxRules(buildCreateRuleRequest(mailboxUri, rule)));
        if (!StringHelper.isNullOrEmpty(errorReport))
            throw new ExchangeException(errorReport);
    }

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

    @Override
    public void updateInboxRule(InboxRule rule, String mailboxUri) {
        if (rule == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (getServerVersion() != null && getServerVersion().getMajorVersionSpecified() &&
                getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersionSpecified()
                && getServerVersion().getMinorVersion().intValue() < 1)
            throw new ExchangeException(StringHelper.format(
                    "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
        String errorReport = buildRuleErrorReport(
                getServiceBinding().updateInboxRules(buildSetRuleRequest(mailboxUri, rule)));
        if (!StringHelper.isNullOrEmpty(errorReport))
            throw new ExchangeException(errorReport);
    }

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
        if ((rulePredicates.getRulePredicateFlags() & 0x3000000) > 0) {
            if ((rulePredicates.getRulePredicateFlags() & 0x1000000) > 0)
                rulePredicatesType.setSentToMe(true);
            else
                rulePredicatesType.setNotSentToMe(true);
        }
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

        if (rulePredicates.getWithinDateRange() != null)
            rulePredicatesType.setWithinDateRange(toDateRangeType(rulePredicates.getWithinDateRange()));
        if (rulePredicates.getWithinSizeRange() != null)
            rulePredicatesType.setWithinSizeRange(toSizeRangeType(rulePredicates.getWithinSizeRange()));

        return rulePredicatesType;
    }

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

    RulePredicateSizeRangeType toSizeRangeType(SizeRange sizeRange) {
        RulePredicateSizeRangeType sizeRangeType = new RulePredicateSizeRangeType();
        if (sizeRange.getMaximumSize() > 0)
            sizeRangeType.setMaximumSize(sizeRange.getMaximumSize());
        if (sizeRange.getMinimumSize() > 0)
            sizeRangeType.setMinimumSize(sizeRange.getMinimumSize());

        return sizeRangeType;
    }

    RulePredicateDateRangeType toDateRangeType(DateRange dateRange) {
        RulePredicateDateRangeType dateRangeType = new RulePredicateDateRangeType();
        if (DateTime.op_Inequality(dateRange.getStartDateTime(), DateTime.MinValue))
            dateRangeType.setStartDateTime(DateTimeConverter.toXmlCalendarFromJava(dateRange.getStartDateTime().Clone()));
        if (DateTime.op_Inequality(dateRange.getEndDateTime(), DateTime.MinValue))
            dateRangeType.setEndDateTime(DateTimeConverter.toXmlCalendarFromJava(dateRange.getEndDateTime().Clone()));
        return dateRangeType;
    }

}
