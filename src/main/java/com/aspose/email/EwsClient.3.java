package com.aspose.email;
import com.aspose.email.internal.helpers.Bits;
import com.aspose.email.internal.lang.ByteConverter;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleActionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleValidationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectTypesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.DictionaryEntry;

class EwsClient extends ExchangeWebServiceClient implements IEWSClient {

	/// <summary>
	/// Converts to rule actions type.
	/// </summary>
	/// <returns>Rule actions type.</returns>
	RuleActionsType toRuleActionsType(RuleActions actions) {
		RuleActionsType retVal = new RuleActionsType();
		if (actions.getAssignCategories() != null && actions.getAssignCategories().size() > 0) {
			retVal.setAssignCategories(new ArrayOfStringsType());
			for (String category : actions.getAssignCategories()) {
				retVal.getAssignCategories().getString().add(category);
			}
		}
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
		GetMailTipsType getMailTipsType = new GetMailTipsType();
		getMailTipsType.getMailTipsRequested().add(getMailTipName(options.getMailTipsRequested()));
		getMailTipsType.setSendingAs(toEmailAddressType(options.getSendingAs()));
		getMailTipsType.setRecipients(new ArrayOfRecipientsType());
		for (int i = 0; i < options.getRecipients().size(); i++) {
			getMailTipsType.getRecipients().getMailbox().add(toEmailAddressType(options.getRecipients().get_Item(i)));
		}

		GetMailTipsResponseMessageType resp = getServiceBinding().getMailTips(getMailTipsType);
		if (resp.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
					new Object[]{Bits.box(resp.getResponseCode()), resp.getMessageText()}));
		}

		ArrayList mailTipsItems = new ArrayList();
		if (resp.getResponseMessages() != null) {
			for (MailTipsResponseMessageType mailTip : resp.getResponseMessages().getMailTipsResponseMessageType()) {
				mailTipsItems.addItem(toMailTips(mailTip.getMailTips()));
			}
		}

		return Bits.cast(mailTipsItems.toArray(Bits.typeOf(MailTips.class)), MailTips[].class);
	}

	/// <summary>
	/// Gets the name of the mail tip.
	/// </summary>
	/// <returns>System.String.</returns>
	String getMailTipName(int type) {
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
		mailTips.setDeliveryRestricted(tips.isDeliveryRestricted() == null ? false : (boolean) tips.isDeliveryRestricted());
		mailTips.setDeliveryRestrictedSpecified(tips.isDeliveryRestricted() != null);
		mailTips.setInvalidRecipient(tips.isInvalidRecipient() == null ? false : (boolean) tips.isInvalidRecipient());
		mailTips.setInvalidRecipientSpecified(tips.isInvalidRecipient() != null);
		mailTips.setModerated(tips.isIsModerated() == null ? false : (boolean) tips.isIsModerated());
		mailTips.setModeratedSpecified(tips.isIsModerated() != null);
		mailTips.setMailboxFull(tips.isMailboxFull() == null ? false : (boolean) tips.isMailboxFull());
		mailTips.setMailboxFullSpecified(tips.isMailboxFull() != null);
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
			for (String str : (String[]) value) {
				dicObj.getValue().add(str);
			}
		} else if (Bits.isInstanceOf(value, byte[].class)) {
			dicObj.setType(UserConfigurationDictionaryObjectTypesType.BYTE_ARRAY);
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
}
