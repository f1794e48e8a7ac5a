package com.aspose.email;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

class EwsClient  extends ExchangeWebServiceClient implements IEWSClient
{
	/**
	 * Marks a conversation in the specified context folder as read or unread, depending on the value of isRead.
	 */
	@Override
	public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) {
		if (StringHelper.isNullOrEmpty(conversationId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if ( getServerVersion() != null )
		{
			if (getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion() <= 14 && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion() < 1)
			{
				throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
			}
		}
		ApplyConversationActionType aType = new ApplyConversationActionType();
		aType.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
		ConversationActionType actionType = new ConversationActionType();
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
	 * Copies items in a conversation to a single destination folder.
	 */
	@Override
	public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
		if (StringHelper.isNullOrEmpty(conversationId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(destinationFolderId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if ( getServerVersion() != null )
		{
			if (getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion() <= 14 && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion() < 1)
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
		if (StringHelper.isNullOrEmpty(conversationId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(destinationFolderId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if ( getServerVersion() != null )
		{
			if (getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion() <= 14 && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion() < 1)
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
		if (StringHelper.isNullOrEmpty(conversationId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if ( getServerVersion() != null )
		{
			if (getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion() <= 14 && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion() < 1)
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
		if (StringHelper.isNullOrEmpty(folderId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if ( getServerVersion() != null )
		{
			if (getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion() <= 14 && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion() < 1)
			{
				throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
			}
		}
		ExchangeConversation[] exchConversations = null;
		IndexedPageViewType indexPage = new IndexedPageViewType();
		indexPage.setBasePoint(IndexBasePointType.BEGINNING);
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
					exchConversations[i] = toExchangeConversation(response.getConversations().getConversation().get(i));
				}
			}
		}
		else
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.enumToString(response.getResponseCode()), response.getMessageText()}));
		}
		return exchConversations;
	}


}
