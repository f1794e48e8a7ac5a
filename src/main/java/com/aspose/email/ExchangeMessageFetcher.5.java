package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.primitives.Bits;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

abstract class ExchangeMessageFetcher extends EWSClient
{
    static final Dictionary<PropertyDescriptor, PropertyHandler> resolvers = new Dictionary<PropertyDescriptor, PropertyHandler>();

    private ExchangeImpersonationType impersonation;

    static abstract class PropertyHandler
    {
        abstract int resolve(String propertyName);
    }

    private ExchangeDelegateUser toDelegateUser(DelegateUserType value)
    {
        if (value == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        ExchangeDelegateUser user = new ExchangeDelegateUser();

        if (value.getUserId() != null)
        {
            user.setUserInfo(toFolderUserInfo(value.getUserId()));
        }

        if (value.getDelegatePermissions() != null)
        {
            user.setFolderPermissions(toDelegatePermissions(value.getDelegatePermissions()));
        }

        if (value.getReceiveCopiesOfMeetingMessagesSpecified() && value.getReceiveCopiesOfMeetingMessages())
        {
            user.setOptions(user.getOptions() | 1);
        }

        if (value.getViewPrivateItemsSpecified() && value.getViewPrivateItems())
        {
            user.setOptions(user.getOptions() | 2);
        }

        return user;
    }

    private ExchangeDelegatePermissions toDelegatePermissions(DelegatePermissionsType value)
    {
        if (value == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        ExchangeDelegatePermissions permissions = new ExchangeDelegatePermissions();

        if (value.getCalendarFolderPermissionLevelSpecified())
        {
            permissions.setCalendarFolderPermissionLevel(toPermissionLevel(value.getCalendarFolderPermissionLevel()));
        }

        if (value.getContactsFolderPermissionLevelSpecified())
        {
            permissions.setContactsFolderPermissionLevel(toPermissionLevel(value.getContactsFolderPermissionLevel()));
        }

        if (value.getInboxFolderPermissionLevelSpecified())
        {
            permissions.setInboxFolderPermissionLevel(toPermissionLevel(value.getInboxFolderPermissionLevel()));
        }

        if (value.getJournalFolderPermissionLevelSpecified())
        {
            permissions.setJournalFolderPermissionLevel(toPermissionLevel(value.getJournalFolderPermissionLevel()));
        }

        if (value.getNotesFolderPermissionLevelSpecified())
        {
            permissions.setNotesFolderPermissionLevel(toPermissionLevel(value.getNotesFolderPermissionLevel()));
        }

        if (value.getTasksFolderPermissionLevelSpecified())
        {
            permissions.setTasksFolderPermissionLevel(toPermissionLevel(value.getTasksFolderPermissionLevel()));
        }

        return permissions;
    }
    
    private int toPermissionLevel(DelegateFolderPermissionLevelType value)
    {
        switch (value)
        {
            case NONE:
                return 0;
            case CUSTOM:
                return 4;
            case AUTHOR:
                return 2;
            case EDITOR:
                return 3;
            case REVIEWER:
                return 1;
            default:
                throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Bits.box(value) }));
        }
    }

    /**
     * Modifies delegate user for delegator mailbox.
     * @param delegateUser The delegate user.
     * @param mailbox The delegator mailbox.
     */
    public void updateDelegate(ExchangeDelegateUser delegateUser, String mailbox)
    {
        if (delegateUser == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
        delegateUsers.addItem(delegateUser);
        updateDelegates(delegateUsers, mailbox);
    }

    /**
     * Modifies collection of delegate users for delegator mailbox.
     * @param delegateUsers The collection of delegate users.
     * @param mailbox The delegator mailbox.
     */
    public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String mailbox)
    {
        if (delegateUsers == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(mailbox))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (delegateUsers.size() == 0)
        {
            return;
        }

        if (createRequest().getServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
        {
            throw new ExchangeException(StringDecoder.decode(new byte[] {}));
        }

        UpdateDelegateType updateDelegate = new UpdateDelegateType();
        if (!StringHelper.isNullOrEmpty(mailbox))
        {
            updateDelegate.setMailbox(new EmailAddressType());
            updateDelegate.getMailbox().setEmailAddress(mailbox);
        }

        updateDelegate.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
        {
            updateDelegate.getDelegateUsers().add(toDelegateUserType(delegateUsers.get_Item(i)));
        }

        UpdateDelegateResponseMessageType response = createRequest().updateDelegate(updateDelegate);

        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Bits.box(response.getResponseCode()), response.getMessageText() }));
        }

        checkDelegateResponses(response.getResponseMessagesArray(), updateDelegate.getDelegateUsersArray());
    }

    private void checkDelegateResponses(DelegateUserResponseMessageType[] responseMessages, DelegateUserType[] delegateUsers)
    {
        TextBuilder sb = new TextBuilder();

        if (responseMessages != null && responseMessages.length > 0)
        {
            for (int i = 0; i < responseMessages.length; i++)
            {
                DelegateUserResponseMessageType m = responseMessages[i];
                if (m.getResponseClass() == ResponseClassType.ERROR)
                {
                    // Fall back to the requested user when the response does not echo it
                    DelegateUserType delegateUser = m.getDelegateUser();
                    if (delegateUser == null)
                    {
                        delegateUser = delegateUsers[i];
                    }

                    String identifier = StringHelper.EMPTY;
                    if (!StringHelper.isNullOrEmpty(delegateUser.getUserId().getPrimarySmtpAddress()))
                    {
                        identifier = delegateUser.getUserId().getPrimarySmtpAddress();
                    }
                    else
                    {
                        if (!StringHelper.isNullOrEmpty(delegateUser.getUserId().getDisplayName()))
                        {
                            identifier = delegateUser.getUserId().getDisplayName();
                        }
                        else
                        {
                            if (!StringHelper.isNullOrEmpty(delegateUser.getUserId().getSID()))
                            {
                                identifier = delegateUser.getUserId().getSID();
                            }
                            else
                            {
                                if (delegateUser.getUserId().getDistinguishedUserSpecified())
                                {
                                    identifier = delegateUser.getUserId().getDistinguishedUser().value();
                                }
                            }
                        }
                    }

                    sb.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { identifier, Bits.box(i) });
                    sb.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { Bits.box(m.getResponseCode()), m.getMessageText() });
                }
            }
        }

        if (sb.length() > 0)
        {
            throw new ExchangeException(sb.toString());
        }
    }

    private DelegateUserType toDelegateUserType(final ExchangeDelegateUser delegateUser)
    {
        DelegateUserType userType = new DelegateUserType();
        userType.setUserId(delegateUser.getUserInfo() == null ? null : toUserIdType(delegateUser.getUserInfo()));
        userType.setDelegatePermissions(delegateUser.getFolderPermissions() == null ? null
                : toDelegatePermissionsType(delegateUser.getFolderPermissions()));
        userType.setReceiveCopiesOfMeetingMessages((delegateUser.getOptions() & 1) == 1);
        userType.setViewPrivateItems((delegateUser.getOptions() & 2) == 2);
        return userType;
    }

    private DelegatePermissionsType toDelegatePermissionsType(final ExchangeDelegatePermissions permissions)
    {
        if (permissions.getCalendarFolderPermissionLevel() == -1
                && permissions.getContactsFolderPermissionLevel() == -1
                && permissions.getInboxFolderPermissionLevel() == -1
                && permissions.getJournalFolderPermissionLevel() == -1
                && permissions.getNotesFolderPermissionLevel() == -1
                && permissions.getTasksFolderPermissionLevel() == -1)
        {
            return null;
        }

        DelegatePermissionsType result = new DelegatePermissionsType();
        if (permissions.getCalendarFolderPermissionLevel() != -1)
        {
            result.setCalendarFolderPermissionLevel(
                    toDelegateFolderPermissionLevelType(permissions.getCalendarFolderPermissionLevel()));
        }

        if (permissions.getContactsFolderPermissionLevel() != -1)
        {
            result.setContactsFolderPermissionLevel(
                    toDelegateFolderPermissionLevelType(permissions.getContactsFolderPermissionLevel()));
        }

        if (permissions.getInboxFolderPermissionLevel() != -1)
        {
            result.setInboxFolderPermissionLevel(
                    toDelegateFolderPermissionLevelType(permissions.getInboxFolderPermissionLevel()));
        }

        if (permissions.getJournalFolderPermissionLevel() != -1)
        {
            result.setJournalFolderPermissionLevel(
                    toDelegateFolderPermissionLevelType(permissions.getJournalFolderPermissionLevel()));
        }

        if (permissions.getNotesFolderPermissionLevel() != -1)
        {
            result.setNotesFolderPermissionLevel(
                    toDelegateFolderPermissionLevelType(permissions.getNotesFolderPermissionLevel()));
        }

        if (permissions.getTasksFolderPermissionLevel() != -1)
        {
            result.setTasksFolderPermissionLevel(
                    toDelegateFolderPermissionLevelType(permissions.getTasksFolderPermissionLevel()));
        }

        return result;
    }

    private DelegateFolderPermissionLevelType toDelegateFolderPermissionLevelType(int value)
    {
        switch (value)
        {
            case 0:
            case -1:
                return DelegateFolderPermissionLevelType.NONE;
            case 4:
                return DelegateFolderPermissionLevelType.CUSTOM;
            case 2:
                return DelegateFolderPermissionLevelType.AUTHOR;
            case 3:
                return DelegateFolderPermissionLevelType.EDITOR;
            case 1:
                return DelegateFolderPermissionLevelType.REVIEWER;
            default:
                throw new AsposeException(
                        StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Bits.box(value) }));
        }
    }
    
    /**
     * Removes the delegate with the given primary smtp address. Not supported on Exchange 2007.
     * @param delegateSmtpAddress primary smtp address of the delegate user.
     * @param mailbox The mailbox of delegator.
     */
    public void closeAccess(String delegateSmtpAddress, String mailbox)
    {
        if (StringHelper.isNullOrEmpty(delegateSmtpAddress))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
        userInfo.setPrimarySmtpAddress(delegateSmtpAddress);
        closeAccess(userInfo, mailbox);
    }

    /**
     * Removes the delegate described by userInfo. Not supported on Exchange 2007.
     * @param userInfo The ExchangeFolderUserInfo.
     * @param mailbox The mailbox of delegator.
     */
    public void closeAccess(ExchangeFolderUserInfo userInfo, String mailbox)
    {
        if (userInfo == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        ExchangeDelegateUser delegateUser = new ExchangeDelegateUser();
        delegateUser.setUserInfo(userInfo);
        closeAccess(delegateUser, mailbox);
    }

    /**
     * Removes delegateUser. Not supported on Exchange 2007.
     * @param delegateUser The ExchangeDelegateUser.
     * @param mailbox The mailbox of delegator.
     */
    public void closeAccess(ExchangeDelegateUser delegateUser, String mailbox)
    {
        if (delegateUser == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
        delegateUsers.addItem(delegateUser);
        closeAccess(delegateUsers, mailbox);
    }

    /**
     * Removes delegateUsers. Not supported on Exchange 2007.
     * @param delegateUsers The ExchangeDelegateUserCollection.
     * @param mailbox The mailbox of delegator.
     */
    public void closeAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
    {
        if (delegateUsers == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(mailbox))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (delegateUsers.size() == 0)
        {
            return;
        }

        if (createRequest().getServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
        {
            throw new ExchangeException(StringDecoder.decode(new byte[] {}));
        }

        RemoveDelegateType deleteDelegate = new RemoveDelegateType();
        if (!StringHelper.isNullOrEmpty(mailbox))
        {
            deleteDelegate.setMailbox(new EmailAddressType());
            deleteDelegate.getMailbox().setEmailAddress(mailbox);
        }
        deleteDelegate.setUserIds(new UserIdType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
        {
            deleteDelegate.getUserIds().add(toUserIdType(delegateUsers.get_Item(i).getUserInfo()));
        }

        RemoveDelegateResponseMessageType response = createRequest().removeDelegate(deleteDelegate);

        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Bits.box(response.getResponseCode()), response.getMessageText() }));
        }
    }

    /**
     * Creates PersonalStorage from Exchange folders.
     * @param folders The folders.
     * @param fileName The backup file.
     */
    public void backup(ExchangeFolderInfoCollection folders, String fileName, int options)
    {
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new AsposeArgumentException(
                    StringDecoder.decode(new byte[] {}));
        }

        PersonalStorage storage = PersonalStorage.create(fileName, 0);
        try
        {
            backupFolders(folders, storage, options);
        }
        finally
        {
            if (storage != null)
            {
                storage.dispose();
            }
        }
    }

    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage storage, int options)
    {
        if (folders == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (storage == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folders.size() == 0)
        {
            return;
        }

        for (ExchangeFolderInfo folder : folders)
        {
            backupFolder(folder, storage, null, options);
        }
    }

    /**
     * Creates PersonalStorage from Exchange folders.
     * @param folders The folders.
     * @param stream The stream result.
     */
    public void backup(final ExchangeFolderInfoCollection folders, OutputStream stream, final int options)
    {
        ActionRunner.run(new StreamAction(stream)
        {
            
            @Override
            public void execute(Stream tempStream)
            {
                backupToStream(folders, tempStream, options);
            }
        });
    }

    public void backupToStream(ExchangeFolderInfoCollection folders, Stream stream, int options)
    {
        if (folders == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (stream == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (stream.canWrite() == false)
        {
            throw new NotSupportedException(
                    StringDecoder.decode(new byte[] {}));
        }

        PersonalStorage storage = PersonalStorage.createStorage(stream, 0);
        try
        {
            backupFolders(folders, storage, options);
        }
        finally
        {
            if (storage != null)
            {
                storage.dispose();
            }
        }
    }

    private void backupFolder(ExchangeFolderInfo folderInfo, PersonalStorage storage, FolderInfo resultParentFolder,
            int options)
    {
        if (folderInfo == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (storage == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        FolderInfo resultFolder;
        StringCollection folderPath = new StringCollection();

        if (resultParentFolder == null)
        {
            // Rebuild the folder's path up to the mailbox root inside the storage
            folderPath.addItem(folderInfo.getDisplayName());

            ExchangeFolderInfo tempFolderInfo = folderInfo;
            String rootUri = getMailboxInfo().getRootUri();
            while (!StringHelper.isNullOrEmpty(tempFolderInfo.getParentUri()))
            {
                String parentUri = tempFolderInfo.getParentUri();
                tempFolderInfo = getFolderInfo(tempFolderInfo.getParentUri());
                if (StringHelper.areEqual(rootUri, tempFolderInfo.getUri()) == false
                        && StringHelper.areEqual(tempFolderInfo.getUri(), tempFolderInfo.getParentUri()) == false
                        && StringHelper.areEqual(parentUri, tempFolderInfo.getParentUri()) == false)
                {
                    folderPath.addItem(tempFolderInfo.getDisplayName());
                }
                else
                {
                    break;
                }
            }

            resultFolder = storage.getRootFolder();
            for (int i = folderPath.size() - 1; i >= 0; i--)
            {
                FolderInfo subFolder = resultFolder.getSubFolder(folderPath.get_Item(i));
                if (subFolder == null)
                {
                    subFolder = resultFolder.addSubFolder(folderPath.get_Item(i));
                }

                resultFolder = subFolder;
            }
        }
        else
        {
            resultFolder = resultParentFolder.getSubFolder(folderInfo.getDisplayName());
            if (resultFolder == null)
            {
                resultFolder = resultParentFolder.addSubFolder(folderInfo.getDisplayName());
            }
        }

        final int pageSize = 100;
        ExchangeMessagePageInfo page = listMessagesByPage(folderInfo.getUri(), pageSize);
        while (true)
        {
            if (page.getItems() != null && page.getItems().size() > 0)
            {
                for (MailMessage mailMessage : fetchMessagesByInfo(page.getItems()))
                {
                    resultFolder.addMessage(
                            MapiMessage.fromMailMessage(mailMessage, MapiConversionOptions.getUnicodeFormat()));
                }

            }

            if (page.getLastPage())
            {
                break;
            }

            page = listMessagesByPage(folderInfo.getUri(), pageSize, page.getPageOffset() + 1);
        }

        if ((options & 1) == 1)
        {
            for (ExchangeFolderInfo subFolder : listSubFolders(folderInfo.getUri()))
            {
                backupFolder(subFolder, storage, resultFolder, options);
            }
        }
    }
    
}
