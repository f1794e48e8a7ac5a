package com.aspose.email;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AppendToItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DictionaryURIType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MembersListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToIndexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

import javax.xml.bind.JAXBElement;

class EwsClient extends ExchangeWebServiceClient implements IEWSClient {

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

		for (JAXBElement jme : getExchangeService().deleteItem(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
		{
			ResponseMessageType msg = (ResponseMessageType) jme.getValue();
			if (msg.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object [] { com.aspose.email.internal.runtime.Bits.toFormatArgument (msg.getResponseCode()), msg.getMessageText() }));
			}
		}

	}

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
			throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object [] { com.aspose.email.internal.runtime.Bits.toFormatArgument (msg.getResponseCode()), msg.getMessageText() }));

		ItemInfoResponseMessageType rMsg = (ItemInfoResponseMessageType) msg;
		ItemType item = (ItemType) rMsg.getItems().getItemOrMessageOrCalendarItem().get(0);
		if (item == null)
			throw new ExchangeException(EncodedStrings.decode(new byte[]{}));

		if (!com.aspose.email.internal.runtime.Bits.isOfType(item, DistributionListType.class))
			throw new ExchangeException(StringHelper.concat(new String[]{}));

		MailAddressCollection addresses = new MailAddressCollection ();
		DistributionListType dlt = (DistributionListType)item;
		dl.setChangeKey (dlt.getItemId().getChangeKey());
		if (dlt.getMembers() != null)
			for (MemberType list : dlt.getMembers().getMember ())
			{
				MailAddress ma = new MailAddress (list.getMailbox().getEmailAddress());
				ma.getId().assignEWSId(list.getKey());
				addresses.addItem (ma);
			}
		return addresses;
	}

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
			eat.setEmailAddress(ma.getAddress());
		}

		ResponseMessageType msg = (ResponseMessageType) ((JAXBElement) getExchangeService().updateItem(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
		if (msg.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException (StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object [] { com.aspose.email.internal.runtime.Bits.toFormatArgument (msg.getResponseCode()), msg.getMessageText() }));
		}
		ItemInfoResponseMessageType rMsg = (ItemInfoResponseMessageType) msg;
		ItemType item = (ItemType) rMsg.getItems().getItemOrMessageOrCalendarItem().get(0);
		dl.setChangeKey(item.getItemId().getChangeKey());
	}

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
			path.setFieldIndex(ma.getId().getEWSId());
			path.setFieldURI(DictionaryURIType.DISTRIBUTIONLIST_MEMBERS_MEMBER);
			delete.setPath(Factory.createIndexedFieldURI(path));
		}

		ResponseMessageType msg = (ResponseMessageType) ((JAXBElement) getExchangeService().updateItem(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
		if (msg.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object [] { com.aspose.email.internal.runtime.Bits.toFormatArgument (msg.getResponseCode()), msg.getMessageText() }));
		}
		ItemInfoResponseMessageType rMsg = (ItemInfoResponseMessageType) msg;
		ItemType item = (ItemType) rMsg.getItems().getItemOrMessageOrCalendarItem().get(0);
		dl.setChangeKey(item.getItemId().getChangeKey());
	}

	@Override
	public MailAddressCollection expandDistributionList (MailAddress grouping)
	{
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
			throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object [] { com.aspose.email.internal.runtime.Bits.toFormatArgument (msg.getResponseCode()), msg.getMessageText() }));
		}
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
