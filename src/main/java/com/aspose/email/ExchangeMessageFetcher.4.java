package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.runtime.Bits;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetFolderFieldType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;

/**
 * Exchange message fetcher
 */
abstract class ExchangeMessageFetcher extends EWSClient
{
    /**
     * Property handlers keyed by property descriptor.
     */
    final static Dictionary<PropertyDescriptor, PropertyHandler> resolvers = new Dictionary<PropertyDescriptor, PropertyHandler>();

    /**
     * Handler for a single property.
     */
    static abstract class PropertyHandler
    {
        abstract int resolve(String applicableParts);
    }

    /**
     * Bulk loads the Attachments.
     */
    private Dictionary<String, Attachment> fetchAttachments(RequestAttachmentIdType[] idList, boolean skipContactPhotos)
    {
        if (idList == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (idList.length < 1) return new Dictionary<String, Attachment>();

        GetAttachmentType request = new GetAttachmentType();
        request.setAttachmentIds(idList);
        request.setAttachmentShape(new AttachmentResponseShapeType());

        // build the request shape
        request.getAttachmentShape().setIncludeMimeContent(true);

        GetAttachmentResponseType response = createRequest().executeGetAttachment(request);
        Dictionary<String, Attachment> attachments = new Dictionary<String, Attachment>();

        for (ResponseMessageType message : response.getResponseMessages().getItems())
        {
            if (message.getResponseClass() != ResponseClassType.SUCCESS || !Bits.is(message,
                    AttachmentInfoResponseMessageType.class)) continue;
            for (AttachmentType attachment: ((AttachmentInfoResponseMessageType)message).getAttachments().getItemAttachmentOrFileAttachment())
            {
                if (attachment == null) continue;

                Attachment loaded = createAttachment(attachment, skipContactPhotos);
                if (loaded == null) continue;
                if (attachments.containsKey(loaded.getPartInfo().getEWSId())) continue;

                attachments.addItem(loaded.getPartInfo().getEWSId(), loaded);
            }
        }

        return attachments;
    }

    /**
     * Creates the Attachment representation of the EWS AttachmentType
     */
    private static Attachment createAttachment(AttachmentType type, boolean skipContactPhotos)
    {
        if (type == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        MemoryStream ms = new MemoryStream();
        ContentType ct = StringHelper.isNullOrEmpty(type.getContentType()) ? null : new ContentType(type.getContentType());

        FileAttachmentType file = Bits.as(type, FileAttachmentType.class);
        if (file != null) {
            // skip contact photos
            if (file.isContactPhotoSpecified() && file.isContactPhoto() &&
                skipContactPhotos)
            {
                return null;
            }

            if (file.getContent() != null)
            {
                ms = new MemoryStream(file.getContent());
            }
        }
        else if (Bits.is(type, ItemAttachmentType.class))
        {
            ItemAttachmentType item = (ItemAttachmentType)type;
            ItemType message = item.getItem();

            if (message.getMimeContent() != null)
            {
                ms = new MemoryStream(ConversionHelper.fromBase64String(message.getMimeContent().getValue()));
            }

            if (Bits.is(message, MessageType.class))
            {
                ct = new ContentType(StringDecoder.decode(new byte[]{}));
                if (message.getMimeContent() != null && !StringHelper.isNullOrEmpty(
                        message.getMimeContent().getCharacterSet()))
                {
                    ct.setCharSet(message.getMimeContent().getCharacterSet());
                }
                if (!StringHelper.isNullOrEmpty(message.getSubject()))
                {
                    ct.setName(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{StringHelper.trim(message.getSubject(), new char[]{})}));
                }
            }
        }

        Attachment attachment = new Attachment(ms, ct, type.getName(), type.getContentLocation(), type.getContentId());
        attachment.getPartInfo().applyName(type.getAttachmentId().getId());

        return attachment;
    }

    /**
     * Fetches and loads the content for the provided ContactPhotos and Attachments.
     */
    public void loadPhotoAttachments(Iterable<ContactPhoto> photos, Iterable<Attachment> attachments)
    {
        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> ids = new
                com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
        for (ContactPhoto photo : photos)
        {
            if (photo == null) continue;
            RequestAttachmentIdType type = new RequestAttachmentIdType();
            type.setId(photo.getId().getEWSId());
            ids.addItem(type);
        }
        for (Attachment attachment : attachments)
        {
            if (attachment == null) continue;
            RequestAttachmentIdType type = new RequestAttachmentIdType();
            type.setId(attachment.getPartInfo().getEWSId());
            ids.addItem(type);
        }

        RequestAttachmentIdType[] idList = ids.toArray(new RequestAttachmentIdType[0]);
        if (idList.length < 1) return;

        Dictionary<String, Attachment> loadedFiles = fetchAttachments(idList, false);
        for(KeyValuePair<String, Attachment> attachment : loadedFiles)
        {
            for (ContactPhoto photo : photos)
            {
                if (StringHelper.areEqual(attachment.getKey(), photo.getId().getEWSId()))
                {
                    photo.setData(((MemoryStream)attachment.getValue().getDataStream()).toArray());
                }
            }
            for (Attachment target : attachments)
            {
                if (StringHelper.areEqual(attachment.getKey(), target.getPartInfo().getEWSId()))
                {
                    target.setDataStream(attachment.getValue().getDataStream());
                }
            }
        }
    }

    /**
     * Fetches and loads the content for the provided ContactPhotos and Attachments.
     */
    public void loadPhotoMapiAttachments(Iterable<ContactPhoto> photos,
                                         Iterable<MapiAttachment> mapiAttachments)
    {
        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> ids = new
                com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
        for (ContactPhoto photo : photos)
        {
            if (photo == null) continue;
            RequestAttachmentIdType type = new RequestAttachmentIdType();
            type.setId(photo.getId().getEWSId());
            ids.addItem(type);
        }
        for (MapiAttachment attachment : mapiAttachments)
        {
            if (attachment == null) continue;
            RequestAttachmentIdType type = new RequestAttachmentIdType();
            type.setId(attachment.getItemId());
            ids.addItem(type);
        }

        RequestAttachmentIdType[] idList = ids.toArray(new RequestAttachmentIdType[0]);
        if (idList.length < 1) return;

        Dictionary<String, Attachment> loadedFiles = fetchAttachments(idList, false);
        for(KeyValuePair<String, Attachment> attachment : loadedFiles)
        {
            for (ContactPhoto photo : photos)
            {
                if (StringHelper.areEqual(attachment.getKey(), photo.getId().getEWSId()))
                {
                    photo.setData(((MemoryStream)attachment.getValue().getDataStream()).toArray());
                }
            }
            for (MapiAttachment target : mapiAttachments)
            {
                if (StringHelper.areEqual(attachment.getKey(), target.getItemId()))
                {
                    MemoryStream temp = new MemoryStream();
                    byte[] buffer = new byte[1024 * 1024];
                    int read;
                    while ((read = attachment.getValue().getDataStream().read(buffer, 0, buffer.length )) > 0)
                        temp.write(buffer, 0, read);
                    target.setBinaryData(temp.toArray());
                }
            }
        }
    }

    /**
     * <p>
     * Mail enable a Public Folder
     * </p>
     */
    public void mailEnablePublicFolder(String folderUri)
    {
        setPublicFolderMailEnabled(folderUri, true);
    }

    /**
     * <p>
     * Mail disables a Public Folder.
     * </p>
     */
    public void mailDisablePublicFolder(String folderUri)
    {
        setPublicFolderMailEnabled(folderUri, false);
    }

    private void setPublicFolderMailEnabled(String ewsUri, boolean status)
    {
        if (StringHelper.isNullOrEmpty(ewsUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        PathToExtendedFieldType type = new PathToExtendedFieldType();
        type.setPropertyTag(StringDecoder.decode(new byte[]{}));
        type.setPropertyType(MapiPropertyTypeType.BOOLEAN);

        ExtendedPropertyType property = new ExtendedPropertyType();
        property.setExtendedFieldURI(type);
        property.setItem(status ? "1" : "0");

        FolderType folder = new FolderType();
        folder.setExtendedProperty(new ExtendedPropertyType[]{property});

        SetFolderFieldType tmp = new SetFolderFieldType();
        tmp.setItem(type);
        tmp.setItem1(folder);

        PathToExtendedFieldType type2 = new PathToExtendedFieldType();
        type2.setPropertyTag(StringDecoder.decode(new byte[]{}));
        type2.setPropertyType(MapiPropertyTypeType.BOOLEAN);

        ExtendedPropertyType property2 = new ExtendedPropertyType();
        property2.setExtendedFieldURI(type2);
        property2.setItem(status ? "1" : "0");

        FolderType folder2 = new FolderType();
        folder2.setExtendedProperty(new ExtendedPropertyType[]{property2});

        SetFolderFieldType tmp2 = new SetFolderFieldType();
        tmp2.setItem(type2);
        tmp2.setItem1(folder2);

        // update the mail-enabled property
        FolderChangeType change1 = new FolderChangeType();
        change1.setItem(toFolderId(ewsUri));
        change1.setUpdates(new FolderChangeDescriptionType[]{
                tmp2,
                tmp
        });

        UpdateFolderType request = new UpdateFolderType();
        request.setFolderChanges(new FolderChangeType[]{change1});

        UpdateFolderResponseType response = createRequest().executeUpdateFolder(request);
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.enumToString(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()}));
    }

    /**
     * <p>
     * Retrieves basic information about the given folder.
     * </p>
     */
    public ExchangeFolderInfo getFolderInfo(String folder)
    {
        if (StringHelper.isNullOrEmpty(folder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        GetFolderType getFolder = new GetFolderType();
        getFolder.setFolderIds(new BaseFolderIdType[]{toFolderId(folder)});
        getFolder.setFolderShape(new FolderResponseShapeType());
        getFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        getFolder.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);

        // additional properties
        getFolder.getFolderShape().getAdditionalProperties().add(toExtendedFieldPath(KnownPropertyList.MESSAGE_SIZE));

        GetFolderResponseType response = createRequest().executeGetFolder(getFolder);
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.enumToString(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()}));

        FolderType[] folders = ((FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0)).getFoldersArray();
        return toFolderInfo(folders[0]);
    }

    /**
     * Enables impersonation.
     */
    public void impersonateUser(int valueType, String value)
    {
        ExchangeImpersonationType type = new ExchangeImpersonationType();
        type.setConnectingSID(new ConnectingSIDType());

        switch (valueType)
        {
            case 0:
                type.getConnectingSID().setPrimarySmtpAddress(value);
                break;
            case 1:
                type.getConnectingSID().setPrincipalName(value);
                break;
            case 2:
                type.getConnectingSID().setSID(value);
                break;
            case 3:
                type.getConnectingSID().setSmtpAddress(value);
                break;
            default:
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
        }

        setImpersonation(type);
    }

    /**
     * Disables impersonation.
     */
    public void resetImpersonation()
    {
        setImpersonation((ExchangeImpersonationType)null);
    }

    /**
     * <p>
     * Adds the specified user as a delegate to the primary users mailbox.
     * </p>
     * <p>Delegate access is not supported in Exchange Server 2007. In
     * such case {@link ExchangeException} exception will be thrown.</p>
     */
    public void delegateAccess(String delegateSmtpAddress, int permissionLevel, String mailbox)
    {
        if (StringHelper.isNullOrEmpty(delegateSmtpAddress))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        delegateAccess(new ExchangeDelegateUser(delegateSmtpAddress, permissionLevel), mailbox);
    }

    /**
     * <p>
     * Provide delegate access to a delegate user.
     * </p> 
     * <p>Delegate access is not supported in Exchange Server 2007. In 
     * such case {@link ExchangeException} exception will be thrown.</p>
     */
    public void delegateAccess(ExchangeDelegateUser delegateUser, String mailbox)
    {
        if (delegateUser == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        ExchangeDelegateUserCollection collection = new ExchangeDelegateUserCollection();
        collection.addItem(delegateUser);

        delegateAccess(collection, mailbox);
    }

    /**
     * <p>
     * Provide delegate access to the users specified.
     * </p> 
     * <p>Delegate access is not supported in Exchange Server 2007. In 
     * such case {@link ExchangeException} exception will be thrown.</p>
     */
    public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
    {
        if (delegateUsers == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (delegateUsers.size() == 0) return;

        if (createRequest().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));

        AddDelegateType request = new AddDelegateType();
        if (!StringHelper.isNullOrEmpty(mailbox))
        {
            request.setMailbox(new EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }
        request.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);

        for (int i = 0; i < delegateUsers.size(); i++)
            request.getDelegateUsers().add(toDelegateUserType(delegateUsers.get_Item(i)));

        AddDelegateResponseMessageType response = createRequest().executeAddDelegate(request);

        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.enumToString(response.getResponseCode()), response.getMessageText()}));

        checkDelegateResponses(response.getResponseMessagesArray(), request.getDelegateUsersArray());
    }


    /**
     * <p>
     * Retrieves a list of delegate users.
     * </p>
     * <p>Delegate access is not supported in Exchange Server 2007. In 
     * such case {@link ExchangeException} exception will be thrown.</p>
     */
    public ExchangeDelegateUserCollection listDelegates(String mailbox)
    {
        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (createRequest().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));

        GetDelegateType request = new GetDelegateType();
        request.setIncludePermissions(true);
        if (!StringHelper.isNullOrEmpty(mailbox))
        {
            request.setMailbox(new EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }

        GetDelegateResponseMessageType response = createRequest().executeGetDelegate(request);

        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.enumToString(response.getResponseCode()), response.getMessageText()}));

        ExchangeDelegateUserCollection delegates = new ExchangeDelegateUserCollection();
        if (response.getResponseMessages() == null || response.getResponseMessages().size() < 0)
            return delegates;

        for(DelegateUserResponseMessageType message : response.getResponseMessagesArray())
        {
            if (message.getDelegateUser() != null)
                delegates.addItem(toDelegateUser(message.getDelegateUser()));
        }

        return delegates;
    }

}
