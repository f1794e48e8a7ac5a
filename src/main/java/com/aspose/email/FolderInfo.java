package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Delegate;
import com.aspose.email.system.Event;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

/**
 * Represents a mail folder inside a PST file.
 * <p>Remarks:</p>
 * <p>The FolderInfo class provides properties and methods to access and maintain mail folders.</p>
 */
public final class FolderInfo
{
    private final MapiPropertyCollection properties = new MapiPropertyCollection();
    private MapiMessageStore provider;
    private byte[] entryId;
    private DirectoryEntry folderNodeId;
    MessageAddedEventHandler messageAddedHandler;
    /**
     * Occurs when a message is added to the folder.
     */
    public final Event<MessageAddedEventHandler> MessageAdded = new Event<MessageAddedEventHandler>()
    {
        @Override
        public void add(MessageAddedEventHandler handler)
        {
            messageAddedHandler = (MessageAddedEventHandler) Delegate.combine(messageAddedHandler, handler);
        }

        @Override
        public void remove(MessageAddedEventHandler handler)
        {
            messageAddedHandler = (MessageAddedEventHandler) Delegate.remove(messageAddedHandler, handler);
        }
    };
    ItemMovedEventHandler itemMovedHandler;
    /**
     * Occurs when a move or merge operation moves an item.
     */
    public Event<ItemMovedEventHandler> ItemMoved = new Event<ItemMovedEventHandler>()
    {
        @Override
        public void add(ItemMovedEventHandler handler)
        {
            itemMovedHandler = (ItemMovedEventHandler) Delegate.combine(itemMovedHandler, handler);
        }

        @Override
        public void remove(ItemMovedEventHandler handler)
        {
            itemMovedHandler = (ItemMovedEventHandler) Delegate.remove(itemMovedHandler, handler);
        }
    };
    /**
     * Initializes a new instance of the FolderInfo class.
     */
    public FolderInfo()
    {
    }
    /**
     * Initializes a new instance of the FolderInfo class from the given store entry.
     *
     * @param item The item.
     * @param store The store.
     */
    FolderInfo(StoreEntry item, MapiMessageStore store)
    {
        Arguments.requireNotNull(item, StringDecoder.decode(new byte[] {}));

        this.provider = store;
        this.folderNodeId = new DirectoryEntry(item.getItemCount());
        this.entryId = ByteArrays.packWithChecksum(this.folderNodeId, this.provider.getEncryptionKey());

        for (MapiPropertyRecord record : item)
        {
            if (record.getData() != null)
                this.getProperties().add(record.getTag(), record.toDefaultProperty());
        }
    }
    /**
     * Initializes a new instance of the FolderInfo class.
     *
     * @param nodeId Node identifier.
     * @param provider Provider.
     */
    FolderInfo(DirectoryEntry nodeId, MapiMessageStore provider)
    {
        if (nodeId == null || (nodeId.getNodeId() == 0))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        this.provider = provider;
        this.folderNodeId = nodeId;
        this.entryId = ByteArrays.packWithChecksum(this.folderNodeId, this.provider.getEncryptionKey());

        // Retrieve properties
        try
        {
            for (IGenericEnumerator<MapiPropertyRecord> recEnum = provider.getMessageEntries(nodeId); recEnum.hasNext();)
            {
                // Do not load empty values.
                if (recEnum.next().getData() != null)
                    this.getProperties().add(recEnum.next().getTag(), recEnum.next().toDefaultProperty());
            }
        }
        catch (InvalidOperationException ex)
        {
            // close the store on error
            provider.closeOnError();
            throw ex;
        }
        catch (ArgumentException ex)
        {
            // close the store on error
            provider.closeOnError();
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}), ex);
        }
    }
    /**
     * Gets the display name of the folder.
     *
     * @return a string specifying display name of the folder, or an empty string.
     */
    public final String getDisplayName()
    {
        if (this.getProperties().containsKey(805371935L))
            return StringEncoder.getUnicode().getString(this.getProperties().get_Item(805371935L).getData());
        else
            return this.getProperties().containsKey(805371934L) ? StringEncoder.getDefault().getString(this.getProperties().get_Item(805371934L).getData()) : StringHelper.Empty;
    }
    /**
     * Gets the number of items.
     *
     * @return an integer value specifying number of items in the folder.
     */
    public final int getContentCount()
    {
        return this.getProperties().containsKey(906100739L) ? this.getProperties().get_Item(906100739L).getInt32() : 0;
    }
    /**
     * Gets the number of unread items.
     *
     * @return an integer value specifying number of unread items contained in the folder.
     */
    public final int getContentUnreadCount()
    {
        return this.getProperties().containsKey(906166275L) ? this.getProperties().get_Item(906166275L).getInt32() : 0;
    }
    /**
     * Gets a value indicating whether this instance has sub folders.
     *
     * @return true if this instance has sub folders; otherwise, false.
     */
    public final boolean hasSubFolders()
    {
        return this.getProperties().containsKey(906625035L) ? this.getProperties().get_Item(906625035L).getBoolean() : this.getSubFolders().size() > 0;
    }
    /**
     * Gets the type of the container class of the folder.
     *
     * @return a string value specifying type of the container class of the folder, or an empty string.
     */
    public final String getContainerClass()
    {
        if (this.getProperties().containsKey(907214879L))
            return StringEncoder.getUnicode().getString(this.getProperties().get_Item(907214879L).getData());
        else
            return this.getProperties().containsKey(907214878L) ? StringEncoder.getDefault().getString(this.getProperties().get_Item(907214878L).getData()) : StringHelper.Empty;
    }
    /**
     * Gets the last time the contents of the folder has been modified.
     *
     * @return a Date value specifying time of the last modification of the folder.
     */
    public final Date getLastModificationTime()
    {
        return DateTime.toJava(this.getLastModificationDateTime());
    }
    /**
     * Gets the last modification time as a DateTime.
     *
     * @return the last modification time, or DateTime.MinValue if it is not set.
     */
    DateTime getLastModificationDateTime()
    {
        if (this.getProperties().containsKey(805830720L))
        {
            byte[] value = properties.get_Item(805830720L).getData();
            if (value != null)
                return DateTime.fromFileTime(BitConverter.toInt64(value, 0));
        }

        return DateTime.MinValue.Clone();
    }
    /**
     * Gets the entry identifier of this folder.
     *
     * @return a byte array containing Entry ID of this folder.
     */
    public final byte[] getEntryId()
    {
        return entryId;
    }
    /**
     * Gets the entry identifier of the folder, in a string format.
     *
     * @return a string containing Entry ID of this folder.
     */
    public final String getEntryIdString()
    {
        return this.entryId == null ? StringHelper.Empty : ConversionHelper.bytesToString(this.entryId);
    }
    /**
     * Gets the properties of the folder.
     *
     * @return a MapiPropertyCollection object containing properties of the folder.
     */
    public final MapiPropertyCollection getProperties()
    {
        return properties;
    }

    final DirectoryEntry getEntry()
    {
        return folderNodeId;
    }

    final DirectoryEntry getDirectoryEntry()
    {
        return folderNodeId;
    }

    /**
     * Gets the node identifier of the folder.
     *
     * @return The node identifier.
     */
    final DirectoryEntry getFolderNodeId()
    {
        return this.folderNodeId;
    }
    /**
     * Checks whether the store revision of the current folder is 0.
     *
     * @return true if the store revision is 0.
     */
    final boolean isWritable()
    {
        return this.provider.getRevision() == 0;
    }
    /**
     * Gets the first sub-folder whose display name matches a specified name (case sensitive).
     *
     * @param name The name of the sub-folder.
     * @return FolderInfo object representing the sub-folder, or null.
     * @see #getSubFolder(String, boolean)
     */
    public final FolderInfo getSubFolder(String name)
    {
        return getSubFolder(name, false);
    }
    /**
     * Gets the first sub-folder whose display name matches given name.
     *
     * @param name name of folder to compare with display name of sub folders.
     * @param ignoreCase Case insensitive comparison if set to true.
     * @return First sub folder whose display name matches given name, or null.
     * @see #getSubFolder(String)
     */
    public final FolderInfo getSubFolder(String name, boolean ignoreCase)
    {
        // Scan to find the folder having this name
        for (FolderInfo fi : getSubFolders())
        {
            String disp = fi.getDisplayName();
            if (StringHelper.areEqual(disp, name, ignoreCase ? (short) 5 : (short) 4))
            {
                return new FolderInfo(fi.folderNodeId, provider);
            }
        }
        return null;
    }
    /**
     * Returns a list of sub-folders of this folder.
     *
     * @return A list of sub-folders.
     */
    public final FolderInfoCollection getSubFolders()
    {
        return this.provider.listSubFolders(this.getFolderNodeId(), null, 1);
    }
    /**
     * Returns a list of sub-folders of this folder.
     *
     * @param kind Options, which specify, which parts of the folders should be parsed.
     * @return A list of sub-folders.
     */
    public final FolderInfoCollection getSubFolders(int kind)
    {
        return this.provider.listSubFolders(this.getFolderNodeId(), null, kind);
    }
    /**
     * Returns a list of sub-folders of this folder.
     *
     * @param query Query used to filter the result.
     * @return A list of sub-folders.
     */
    public final FolderInfoCollection getSubFolders(MailQuery query)
    {
        return this.provider.listSubFolders(this.getFolderNodeId(), query, 1);
    }
    /**
     * Returns a list of messages stored inside this folder.
     *
     * @param tryToReadCorruptedContents When set to true, the list will also include corrupted messages.
     * @return List of messages stored inside the folder.
     */
    public final MessageInfoCollection getContents(boolean tryToReadCorruptedContents)
    {
        return tryToReadCorruptedContents ? this.provider.getMessageInfos(this.getFolderNodeId()) : this.provider.listMessages(this.getFolderNodeId(), 1);
    }
    /**
     * Returns a list of messages stored inside this folder.
     *
     * @return List of messages stored inside the folder.
     * @see #getContents(int)
     */
    public final MessageInfoCollection getContents()
    {
        return this.provider.listMessages(this.getFolderNodeId(), 1);
    }
    /**
     * Returns a list of messages stored inside this folder.
     *
     * @return List of messages stored inside the folder.
     * @param kind Only selected items defined by options will be parsed.
     */
    public final MessageInfoCollection getContents(int kind)
    {
        return this.provider.listMessages(this.getFolderNodeId(), kind);
    }
    /**
     * Returns a list that contains messages matching the query.
     *
     * @param query The query.
     * @return the list of messages stored in the folder matching the specified criteria.
     */
    public final MessageInfoCollection getContents(MailQuery query)
    {
        return this.provider.listMessagesRange(this.getFolderNodeId(), 0, -1, query, 1);
    }
    /**
     * Returns a list that contains a range of messages.
     *
     * @return the list of messages in the given range.
     * @param startIndex An offset from the beginning of the list of messages contained in the folder.
     * @param count The number of items taken from the offset.
     */
    public final MessageInfoCollection getContents(int startIndex, int count)
    {
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        else if (this.getContentCount() <= startIndex)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        else
            return this.provider.listMessagesRange(this.getFolderNodeId(), startIndex, count, null, 1);
    }
    /**
     * Enumerates sub folders of this folder.
     *
     * @return An enumerable list of {@link com.aspose.email.FolderInfo} objects representing sub-folders.
     */
    public final IGenericEnumerable<FolderInfo> enumerateFolders()
    {
        return this.provider.enumerateFolders2(this.getFolderNodeId(), null, 1);
    }
    /**
     * Enumerates sub folders of this folder.
     *
     * @return An enumerable list of {@link com.aspose.email.FolderInfo} objects representing sub-folders.
     * @param kind How the folders are to be parsed.
     */
    public final IGenericEnumerable<FolderInfo> enumerateFolders(int kind)
    {
        return this.provider.enumerateFolders2(this.getFolderNodeId(), null, kind);
    }
    /**
     * Enumerates all messages in this folder.
     *
     * @return An enumerable list of MessageInfo objects.
     */
    public final IGenericEnumerable<MessageInfo> enumerateMessages()
    {
        return this.provider.enumerateMessages(this.getFolderNodeId());
    }
    /**
     * Enumerates all messages of this folder as MessageObject objects.
     *
     * @return An enumerable list of MessageObject objects.
     */
    public final IGenericEnumerable<MessageObject> enumerateMessageObjects()
    {
        return this.provider.enumerateMessageObjects(this.getFolderNodeId());
    }
    /**
     * Enumerates all messages of this folder as MapiMessage objects.
     *
     * @return An enumerable list of MapiMessage objects.
     */
    public final IGenericEnumerable<MapiMessage> enumerateMapiMessages()
    {
        return this.provider.enumerateMapiMessages(this.getFolderNodeId());
    }
    /**
     * Enumerates all messages of this folder and returns their entry identifiers.
     *
     * @return An enumerable list of String objects.
     */
    public final IGenericEnumerable<String> enumerateMessagesEntryId()
    {
        if (this.getFolderNodeId() == null)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        return this.provider.enumerateMessageEntryIds(this.getFolderNodeId());
    }
    /**
     * Returns the full path of the folder.
     *
     * @return A string value specifying the full path of the folder.
     */
    public final String retrieveFullPath()
    {
        String displayName = this.getDisplayName();
        return this.provider.getFolderPath(this.folderNodeId, displayName);
    }
    /**
     * Adds a sub folder to the current folder.
     * <p>When createHierarchy is true, the name is split into folder names
     * and every missing folder of the path is created.</p>
     *
     * @return The newly created sub folder.
     * @param name The name of the new sub-folder.
     * @param createHierarchy Indicates whether nested folders shall be created.
     */
    public final FolderInfo addSubFolder(String name, boolean createHierarchy)
    {
        if (createHierarchy)
        {
            return this.getOrCreateFolderByPath(name);
        }
        else
        {
            return this.addSubFolder(name, StringDecoder.decode(new byte[] {}));
        }
    }
    /**
     * Adds a sub folder to the current folder.
     *
     * @return The newly created sub folder.
     * @param name The display name of the new sub-folder.
     */
    public final FolderInfo addSubFolder(String name)
    {
        return this.addSubFolder(name, StringDecoder.decode(new byte[] {}));
    }
    /**
     * Adds a sub folder to the current folder.
     *
     * @return The newly created sub folder.
     * @param name The display name of the new sub-folder.
     * @param containerClass The container class of the added folder.
     * @throws InvalidOperationException if the store can't be written or a sub-folder with this name exists.
     * @throws NotImplementedException if the store revision is 1.
     * @throws ArgumentNullException if the name is null or empty.
     */
    public final FolderInfo addSubFolder(String name, String containerClass)
    {
        if (!this.provider.isParsed())
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
        else if (this.provider.getRevision() == 1)
        {
            throw new NotImplementedException(StringDecoder.decode(new byte[] {}));
        }
        else if (StringHelper.isNullOrEmpty(name))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        // Fail if a sub-folder with the same name already exists
        for (FolderInfo subfolder : this.getSubFolders())
        {
            if (StringHelper.compare(subfolder.getDisplayName(), name, (short) 5) == 0)
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }
        }

        // Set the HasSubFolders property if necessary
        boolean hasSubFolderValue = this.getProperties().get_Item(906625035L).getBoolean();
        try
        {
            if (hasSubFolderValue == false)
            {
                this.setHasSubFolders((byte) 1);
            }

            DirectoryEntry folderNodeId = this.provider.createFolder(this.getFolderNodeId(), ByteArrays.createPropertyCollection(name, false, containerClass));
            return new FolderInfo(folderNodeId, this.provider);
        }
        catch (NotImplementedException ex)
        {
            throw new NotImplementedException(StringDecoder.decode(new byte[] {}));
        }
    }
    /**
     * Adds a message to the folder.
     *
     * @return newly created message's entry id.
     * @param message Message to be added.
     * @throws InvalidOperationException if the store can't be written.
     * @throws NotImplementedException if the store revision is 1.
     * @throws ArgumentNullException if the message is null.
     */
    public final String addMessage(MapiMessage message)
    {
        if (!this.provider.isParsed())
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }

        if (this.provider.getRevision() == 1)
        {
            throw new NotImplementedException(StringDecoder.decode(new byte[] {}));
        }
        else if (message == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        MapiMessage toAdd;

        if (message.isStoreUnicodeOk())
            toAdd = message;
        else
            toAdd = message.toUnicodeFormat();

        if (StringDecoder.decode(new byte[] {}).equals(this.getContainerClass()))
        {
            if (!toAdd.getProperties().containsKey(235339779L))
            {
                toAdd.setMessageFlags(9L);
            }

            if (!toAdd.getProperties().containsKey(806027522L))
            {
                toAdd.setProperty(new MapiProperty(806027522L, PropertyGuid.newGuid().toByteArray()));
            }

            if (!toAdd.getProperties().containsKey(805765184L))
            {
                toAdd.setDateTimeProperty(805765184L, DateTime.getNow().Clone());
            }
        }

        if (StringDecoder.decode(new byte[] {}).equals(this.getContainerClass()))
        {
            toAdd.setLongProperty(236388355L, 0L);

            if (StringDecoder.decode(new byte[] {}).equals(toAdd.getMessageClass()))
            {
                toAdd.setStringProperty(1703966L, StringDecoder.decode(new byte[] {}));
            }
        }

        // Store the truncated subject
        truncateMessageSubject(toAdd);

        // Clear flag 0x4 of the message flags
        clearMessageFlag(toAdd);

        try
        {
            byte[] data = provider.serializeMessage(this.getFolderNodeId(), toAdd);

            // Update the counters when message is added
            updateContentCounts(1, (((toAdd.getFlags() & 1L) != 1L) ? 1 : 0), false);

            // Commit changes
            provider.commit();

            // Return entry Id
            String entryId = data == null ? StringHelper.Empty : ConversionHelper.bytesToString(data);
            return entryId;
        }
        catch (NotImplementedException ex)
        {
            throw new NotImplementedException(StringDecoder.decode(new byte[] {}));
        }
    }
    /**
     * Adds a file as a message with an attachment to the folder.
     *
     * @return newly created message's entry id.
     * @param fileName Name of the file.
     * @param messageClass Message class of the created message.
     * @throws ArgumentNullException if the file name is null or empty.
     */
    public final String addFile(String fileName, String messageClass)
    {
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        return this.addMessage(createMessageFromFile(fileName, messageClass));
    }
    /**
     * Adds a message item to the folder, if its message class fits the container class of the folder.
     *
     * @return newly created message's entry id.
     * @param item Item to be added.
     * @throws ArgumentNullException if the item is null.
     * @throws NotSupportedException if the container class of the folder is not supported.
     * @throws InvalidOperationException if the message class doesn't fit the container class.
     */
    public final String addMapiMessageItem(IMapiMessageItem item)
    {
        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        Dictionary<String, String[]> folderToClassList = new Dictionary<String, String[]>();
        folderToClassList.set_Item(StringDecoder.decode(new byte[] {}), new String[] {});
        folderToClassList.set_Item(StringDecoder.decode(new byte[] {}), new String[] {});
        folderToClassList.set_Item(StringDecoder.decode(new byte[] {}), new String[] {});
        folderToClassList.set_Item(StringDecoder.decode(new byte[] {}), new String[] {});
        folderToClassList.set_Item(StringDecoder.decode(new byte[] {}), new String[] {});
        folderToClassList.set_Item(StringDecoder.decode(new byte[] {}), new String[] {});

        String[][] classListHolder = { null };
        folderToClassList.tryGetValue(this.getContainerClass(), classListHolder);
        String[] classList = classListHolder[0];

        if (classList == null)
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }

        String messageClass = item.getMessageClass();

        for (String typeName : classList)
        {
            if (StringHelper.startsWith(messageClass, typeName, (short) 5))
            {
                MapiMessage mapiMsg = ((MapiMessageItemBase) item).toMapiMessage();
                if (Bits.isInstance(item, MapiCalendar.class))
                {
                    // mark recipients of type 0 as organizer and check whether an organizer is present
                    boolean organizerPresented = false;

                    for (MapiRecipient recipient : mapiMsg.getRecipients())
                    {
                        if (recipient.getRecipientType() == 0)
                        {
                            recipient.setProperty(MapiProperty.createMapiPropertyFromLong(202702851L, 1L));
                            recipient.setProperty(MapiProperty.createMapiPropertyFromLong(1610416131L, 3L));
                        }

                        if (recipient.getPropertyInt32(1610416131L) != null && recipient.getPropertyInt32(1610416131L) == 3)
                        {
                            organizerPresented = true;
                        }
                    }

                    if (!organizerPresented)
                    {
                        int offset = mapiMsg.isStoreUnicodeOk() ? 1 : 0;
                        final long senderEmailAddressTag = 203358238L + offset;
                        final long senderNameTag = 203030558L + offset;

                        String senderEmailAddress = mapiMsg.tryGetPropertyString(senderEmailAddressTag);
                        String senderName = mapiMsg.tryGetPropertyString(senderNameTag);

                        if (!StringHelper.isNullOrEmpty(senderEmailAddress))
                        {
                            boolean isUnicode = offset > 0;
                            MapiRecipient senderRecipient = new MapiRecipient(senderEmailAddress, senderName, 1, mapiMsg.getRecipients().size(), isUnicode, mapiMsg.getCodePage());
                            senderRecipient.setProperty(MapiProperty.createMapiPropertyFromLong(1610416131L, 3L));

                            mapiMsg.getRecipients().insertMapiRecipient(0, senderRecipient);
                        }
                    }
                }
                return this.addMessage(mapiMsg);
            }
        }

        throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { item.getMessageClass(), this.getContainerClass() }));
    }
    /**
     * Adds messages to the current folder.
     * <p>The MessageAdded event occurs on adding each message to the folder, thus it can
     * be used to track progress of the operation.</p>
     *
     * @param messages The messages.
     */
    public final void addMessages(Iterable<MapiMessage> messages)
    {
        Arguments.requireNotNull(messages, StringDecoder.decode(new byte[] {}));

        int added = 0, unread = 0;
        for (MapiMessage mm : messages)
        {
            // add item to storage
            byte[] data = provider.serializeMessage(this.getFolderNodeId(), mm);
            String messageId = data == null ? StringHelper.Empty : ConversionHelper.bytesToString(data);

            // increase counters
            added++;
            if ((mm.getFlags() & 1L) != 1L)
                unread++;

            // fire event
            this.onMessageAdded(new MessageAddedEventArgs(messageId, mm));
        }

        // Update contents count
        this.updateContentCounts(added, unread, false);

        // Commit changes
        provider.commit();
    }
    /**
     * Moves all contents of this folder to another folder.
     *
     * @param newFolder The target folder.
     * @throws ArgumentNullException if the target folder is null.
     */
    public final void moveContents(FolderInfo newFolder)
    {
        if (newFolder == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        else if (newFolder.getFolderNodeId() == null)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        else if (this.folderNodeId.getNodeId() == newFolder.folderNodeId.getNodeId())
        {
            // if source is equal to target return;
            return;
        }

        if (this.getContentCount() == 0)
        {
            return;
        }

        if (newFolder.getContentCount() != 0)
        {
            for (MessageInfo srcInfo : this.enumerateMessages())
            {
                // 1. move each message to the target folder
                provider.updateProperties(newFolder.getFolderNodeId(), srcInfo.getProperties());

                // fire event
                this.onItemMoved(new ItemMovedEventArgs(srcInfo, newFolder));
            }

            // 2. update number of items in target folder
            newFolder.updateContentCounts(this.getContentCount(), this.getContentUnreadCount(), false);

            // 3. Delete message entries from the current folder
            provider.clearFolder(this.getFolderNodeId());
        }
        else
        {
            // 0. Update counts of target folder
            newFolder.updateContentCounts(this.getContentCount(), this.getContentUnreadCount(), false);

            // 1. move the contents at once
            provider.moveFolder(this.getFolderNodeId(), newFolder.getFolderNodeId());
        }

        // 4. Update number of items in the current folder
        this.updateContentCounts(this.getContentCount(), this.getContentUnreadCount(), true);

        // 5. Commit changes
        provider.commit();
    }
    /**
     * Moves all sub-folders of the current folder to another folder.
     *
     * @param newFolder The target folder.
     */
    public final void moveSubfolders(FolderInfo newFolder)
    {
        if (newFolder == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        else if (newFolder.getFolderNodeId() == null)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        else if (this.folderNodeId.getNodeId() == newFolder.folderNodeId.getNodeId())
        {
            // if source is equal to target return;
            return;
        }
        else if (this.provider.isSubfolderOf(this.getFolderNodeId(), newFolder.getFolderNodeId()))
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }

        // Check whether the source folder has any sub-folder to be moved.
        if (this.hasSubFolders())
        {
            if (newFolder.hasSubFolders())
            {
                for (FolderInfo subFolder : this.enumerateFolders())
                {
                    // 1. set the target folder as parent of the sub-folder
                    provider.setParentProperty(newFolder.getFolderNodeId(), subFolder.getProperties(), subFolder.folderNodeId);

                    // fire event
                    this.onItemMoved(new ItemMovedEventArgs(subFolder, newFolder));
                }

                // 2. remove sub-folder entries from source folder
                provider.purgeFolder(this.getFolderNodeId());
            }
            else
            {
                // 1. move all sub-folders at once
                provider.moveMessage(this.getFolderNodeId(), newFolder.getFolderNodeId());
            }

            // 4. update property of source folder
            this.setHasSubFolders((byte) 0);

            // 5. update property of target folder
            if (newFolder.getProperties().get_Item(906625035L).getBoolean() == false)
            {
                newFolder.setHasSubFolders((byte) 1);
            }

            // 6. commit changes
            provider.commit();
        }
    }
    /**
     * Appends contents of a folder of another store into the current folder
     * and all its sub-folders recursively.
     *
     * @param sourceFolder Source folder.
     */
    public final void mergeWith(FolderInfo sourceFolder)
    {
        mergeWith(sourceFolder, false);
    }
    /**
     * Appends contents of a folder of another store into the current folder
     * and all its sub-folders recursively.
     *
     * @param sourceFolder Source folder.
     * @param recursiveHandler When set to true, the ItemMoved handler is also attached to the merged sub-folders.
     */
    public final void mergeWith(FolderInfo sourceFolder, boolean recursiveHandler)
    {
        Arguments.requireNotNull(sourceFolder, StringDecoder.decode(new byte[] {}));

        // Make sure that containers belong to different stores
        if (ObjectHelper.referenceEquals(sourceFolder.provider, this.provider))
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }

        if (recursiveHandler)
        {
            this.onItemMoved(new ItemMovedEventArgs(this, null));
        }

        final int limit = 10;
        int added = 0, unread = 0;

        for (String entryIdObj : sourceFolder.enumerateMessagesEntryId())
        {
            // extract message node id from EntryId
            byte[] entryId = ConversionHelper.stringToBytes(entryIdObj);
            long messageNodeId = ByteArrays.getStoredChecksum(entryId);

            // fetch message properties
            MapiPropertyCollection props = provider.copyProperties(sourceFolder.provider, messageNodeId, this.getFolderNodeId());

            // check that the message is read
            if (!isMessageRead(props.get_Item(235339779L)))
            {
                unread++;
            }

            // convert node id to entry id and fire event
            byte[] data = ByteArrays.packWithChecksum(new DirectoryEntry(props.get_Item(1743912963L).getInt32() & 0xffffffffL), this.provider.getEncryptionKey());
            String messageId = data == null ? StringHelper.Empty : ConversionHelper.bytesToString(data);
            this.onItemMoved(new ItemMovedEventArgs(messageId, props, this));

            // Copy at most 10 messages in evaluation mode
            if (++added == limit && EvaluationLimits.isEvaluationRestricted() == 0)
            {
                break;
            }
        }

        // update number of items
        this.updateContentCounts(added, unread, false);

        // Commit changes
        provider.commit();

        // Merge sub folders too
        if (sourceFolder.hasSubFolders())
        {
            this.mergeSubFolders(sourceFolder, recursiveHandler);
        }
    }
    /**
     * Deletes a single child item of the folder.
     *
     * @param entryId EntryId of the item to delete.
     * @throws ArgumentNullException if the entry id is null.
     */
    public final void deleteChildItem(byte[] entryId)
    {
        if (entryId == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        this.deleteChildItems(Array.toGenericList(new String[] { ConversionHelper.bytesToString(entryId) }));
    }
    /**
     * Deletes child items (messages and folders) from the folder.
     *
     * @param entryIdCollection EntryIds of item(s) to be deleted.
     * @throws NotImplementedException if the store revision is 1.
     * @throws InvalidOperationException if the store can't be written or an entry id is neither a folder nor a message.
     * @throws ArgumentNullException if the collection is null.
     */
    public final void deleteChildItems(Iterable<String> entryIdCollection)
    {
        if (this.provider.getRevision() == 1)
        {
            throw new NotImplementedException(StringDecoder.decode(new byte[] {}));
        }
        else if (!this.provider.isParsed())
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
        else if (entryIdCollection == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        IGenericList<DirectoryEntry> messages = new List<DirectoryEntry>();
        IGenericList<DirectoryEntry> folders = new List<DirectoryEntry>();
        int unreadMessages = 0;

        for (String messageId : entryIdCollection)
        {
            DirectoryEntry nodeId = new DirectoryEntry(ByteArrays.getStoredChecksum(ConversionHelper.stringToBytes(messageId)));

            // Ensure node type
            if (nodeId.getNodeType() == 2)
            {
                provider.deleteFolder(nodeId);
                folders.addItem(nodeId);
            }
            else if (nodeId.getNodeType() == 4)
            {
                // count the message as unread if its read flag is not set
                MapiProperty p = provider.getProperty(nodeId.getNodeId(), 235339779L);
                if (p != null && p.getData() != null && (p.getLong() & 1L) != 1L)
                {
                    unreadMessages++;
                }
                provider.deleteMessage(nodeId);
                messages.addItem(nodeId);
            }
            else
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }
        }

        // If there are messages, remove them from the folder and update counters
        if (messages.size() != 0)
        {
            provider.addChildFolders(this.getFolderNodeId(), messages);
            this.updateContentCounts(messages.size(), unreadMessages, true);
        }

        if (folders.size() != 0)
        {
            if (provider.removeChildFolders(this.getFolderNodeId(), folders))
            {
                // Update HasSubFolders property
                this.setHasSubFolders((byte) 0);
            }
        }

        // Commit changes
        provider.commit();
    }
    /**
     * Updates properties of a single message with the properties of the specified
     * message item.
     *
     * @param entryId EntryId of the message that has to be updated.
     * @param updatedMessage Modified instance of MapiMessageItemBase.
     * @throws ArgumentException if the entry id is null or empty.
     * @throws ArgumentNullException if the updated message is null.
     */
    public final void updateMessage(String entryId, MapiMessageItemBase updatedMessage)
    {
        if (StringHelper.isNullOrEmpty(entryId))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        else if (updatedMessage == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        long nodeId = ByteArrays.getStoredChecksum(ConversionHelper.stringToBytes(entryId));

        // Retrieve message properties
        MapiMessage oldProperties = provider.getMessage(nodeId);
        MapiMessage modifiedMessage = updatedMessage.toMapiMessage();

        // update only difference
        MapiPropertyCollection differences = ByteArrays.diffMessageProperties(oldProperties, modifiedMessage);

        this.changeMessages(Array.toGenericList(new String[] { entryId }), differences);
    }
    /**
     * Updates properties of the messages with the given entry identifiers.
     *
     * @param entryIdCollection Entry identifiers of the messages.
     * @param updatedProperties Value of the properties to be updated.
     * @throws NotImplementedException if the store revision is 1.
     * @throws InvalidOperationException if the store can't be written or an entry id is not a message.
     * @throws ArgumentNullException if an argument is null.
     */
    public final void changeMessages(Iterable<String> entryIdCollection, MapiPropertyCollection updatedProperties)
    {
        if (this.provider.getRevision() == 1)
        {
            throw new NotImplementedException(StringDecoder.decode(new byte[] {}));
        }
        else if (!this.provider.isParsed())
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
        else if (entryIdCollection == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        else if (updatedProperties == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        IGenericList<Long> messages = new List<Long>();
        this.provider.saveRootProperties(updatedProperties);

        for (String messageId : entryIdCollection)
        {
            // extract entry id
            byte[] entryId = ConversionHelper.stringToBytes(messageId);

            // Extract message node id
            DirectoryEntry messageNodeId = new DirectoryEntry(ByteArrays.getStoredChecksum(entryId));

            // Ensure node type
            if (messageNodeId.getNodeType() == 4)
            {
                // write the new properties to the message
                provider.writeFolderProperties(messageNodeId, updatedProperties);
                messages.addItem(messageNodeId.getNodeId());
            }
            else
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }
        }

        // If there are messages, update the folder table and counters
        if (messages.size() != 0)
        {
            provider.updateMessageList(this.folderNodeId, messages, updatedProperties);

            if (updatedProperties.containsKey(235339779L))
            {
                MapiProperty msgFlagProp = updatedProperties.get_Item(235339779L);
                this.updateContentCounts(0, messages.size(), this.isMessageRead(msgFlagProp));
            }
        }
        // Commit changes
        provider.commit();
    }
    /**
     * Updates properties of all messages of the current folder.
     *
     * @param updatedProperties Value of the properties to be updated.
     */
    public final void changeMessages(MapiPropertyCollection updatedProperties)
    {
        this.changeMessages(this.enumerateMessagesEntryId(), updatedProperties);
    }
    /**
     * Changes the folder container class.
     *
     * @param containerClass The value of new container class.
     * @throws InvalidOperationException if the store can't be written.
     * @throws NotImplementedException if the store revision is not 0.
     */
    public final void changeContainerClass(String containerClass)
    {
        // Check if write operations are supported
        if (!this.provider.isParsed())
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
        else if (this.provider.getRevision() != 0)
        {
            throw new NotImplementedException(StringDecoder.decode(new byte[] {}));
        }

        if (!this.getProperties().containsKey(907214879L))
        {
            this.properties.add(907214879L, new MapiProperty(907214879L, StringEncoder.getUnicode().getBytes(containerClass)));
        }
        else
        {
            // Change data
            this.getProperties().get_Item(907214879L).setDataValue(StringEncoder.getUnicode().getBytes(containerClass));
        }

        MapiPropertyCollection containerProps = new MapiPropertyCollection();
        containerProps.add(907214879L, this.properties.get_Item(907214879L));

        // Update provider data
        provider.writeFolderPropertiesWithParent(this.folderNodeId, containerProps);

        // Commit changes
        provider.commit();
    }
    /**
     * Changes the display name of the folder.
     *
     * @param newName new display name of the folder.
     * @throws InvalidOperationException if the store can't be written.
     * @throws NotImplementedException if the store revision is not 0.
     */
    public final void changeDisplayName(String newName)
    {
        // Check if write operations are supported
        if (!this.provider.isParsed())
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
        else if (this.provider.getRevision() != 0)
        {
            throw new NotImplementedException(StringDecoder.decode(new byte[] {}));
        }

        if (!this.getProperties().containsKey(805371935L))
        {
            this.properties.add(805371935L, new MapiProperty(805371935L, StringEncoder.getUnicode().getBytes(newName)));
        }
        else
        {
            // Change data
            this.getProperties().get_Item(805371935L).setDataValue(StringEncoder.getUnicode().getBytes(newName));
        }

        MapiPropertyCollection containerProps = new MapiPropertyCollection();
        containerProps.add(805371935L, this.properties.get_Item(805371935L));

        // Update provider data
        provider.writeFolderPropertiesWithParent(this.folderNodeId, containerProps);

        // Commit changes
        provider.commit();
    }
    /**
     * Updates the content counters of the folder.
     *
     * @param count The count.
     * @param unreadCount Number of unread items; only positive values are applied.
     * @param bSubtract Indicates whether the counts are subtracted instead of added.
     */
    final void updateContentCounts(int count, int unreadCount, boolean bSubtract)
    {
        MapiPropertyCollection folderProps = new MapiPropertyCollection();

        // Update number of total messages
        if (this.getProperties().get_Item(906100739L) != null && count != 0)
        {
            int contentCount = this.getProperties().get_Item(906100739L).getInt32();
            contentCount = (int) (bSubtract ? contentCount - count : contentCount + count);

            this.getProperties().get_Item(906100739L).setInt32Value(contentCount);
            folderProps.add(906100739L, this.getProperties().get_Item(906100739L));
        }

        // Update number of unread messages
        if (this.getProperties().get_Item(906166275L) != null && unreadCount != 0)
        {
            int unreadCnt = this.getProperties().get_Item(906166275L).getInt32();

            if (unreadCount > 0)
            {
                unreadCnt = (int) (bSubtract ? unreadCnt - unreadCount : unreadCnt + unreadCount);
                this.getProperties().get_Item(906166275L).setInt32Value(unreadCnt);
                folderProps.add(906166275L, this.getProperties().get_Item(906166275L));
            }
        }

        // Save folder updates
        if (folderProps.size() > 0)
        {
            provider.writeFolderPropertiesWithParent(this.getFolderNodeId(), folderProps);
        }
    }
    /**
     * Sets the HasSubFolders property.
     *
     * @param value The value.
     */
    final void setHasSubFolders(byte value)
    {
        // modify value and update
        this.getProperties().get_Item(906625035L).setInt32Value(value & 0xff);

        MapiPropertyCollection folderProps = new MapiPropertyCollection();
        folderProps.add(906625035L, this.getProperties().get_Item(906625035L));
        provider.writeFolderPropertiesWithParent(this.getFolderNodeId(), folderProps);
    }
    /**
     * Enumerates the messages that match the query.
     *
     * @return The messages stored in the folder matching the specified criteria.
     * @param query The query.
     */
    final IGenericEnumerable<MessageInfo> enumerateMessagesByQuery(MailQuery query)
    {
        return this.provider.enumerateMessagesRange(getFolderNodeId(), 0, -1, query, 1);
    }

    final IGenericEnumerable<MessageInfo> queryMessages(MailQuery query)
    {
        return enumerateMessagesByQuery(query);
    }

    final void updateCounters(int count, int unreadCount, boolean bSubtract)
    {
        updateContentCounts(count, unreadCount, bSubtract);
    }

    final void setSubfolderFlag(byte value)
    {
        setHasSubFolders(value);
    }

    /** Whether the folder's store keeps its strings in Unicode. */
    final boolean isUnicode()
    {
        return provider.getRevision() == 0;
    }
    /**
     * Merges the sub folders of the source folder into the sub folders of this folder,
     * creating the missing ones.
     *
     * @param sourceFolder Source folder.
     * @param includeSubFolders Whether to attach the ItemMoved handler to the merged folders.
     */
    private void mergeSubFolders(FolderInfo sourceFolder, boolean includeSubFolders)
    {
        FolderInfoCollection list = sourceFolder.getSubFolders();
        FolderInfoCollection localList = this.getSubFolders();
        // each folder of source must be merged with folder of this
        for (FolderInfo fiSrc : list)
        {
            // search folder in this store
            boolean found = false;
            for (FolderInfo fiLoc : localList)
            {
                if (StringHelper.stringEquals(fiLoc.getDisplayName(), fiSrc.getDisplayName()))
                {
                    found = true;

                    if (includeSubFolders)
                    {
                        fiLoc.ItemMoved.add(itemMovedHandler);
                    }
                    // merge two folders
                    fiLoc.mergeWith(fiSrc, includeSubFolders);
                    break;
                }
            }
            if (!found)
            {
                // Convert the properties when the source store has revision 1
                if (sourceFolder.provider.getRevision() == 1)
                {
                    ByteArrays.normalizeToDefaultEncoding(fiSrc.getProperties());
                }
                // reset item count
                if (fiSrc.getProperties().containsKey(906100739L))
                {
                    fiSrc.getProperties().get_Item(906100739L).setInt64Value(0L);
                }
                // folder doesn't exist, so create it
                FolderInfo folderInfo = new FolderInfo(provider.createFolder(this.getFolderNodeId(), fiSrc.getProperties()), this.provider);

                if (includeSubFolders)
                {
                    folderInfo.ItemMoved.add(itemMovedHandler);
                }
                folderInfo.mergeWith(fiSrc, includeSubFolders);
            }
        }
    }
    /**
     * Raises the MessageAdded event.
     *
     * @param args Arguments specifying ID and details of the added message.
     */
    private void onMessageAdded(MessageAddedEventArgs args)
    {
        if (messageAddedHandler != null)
        {
            messageAddedHandler.invoke(this, args);
        }
    }
    /**
     * Raises the ItemMoved event.
     *
     * @param args Arguments specifying the moved item.
     */
    private void onItemMoved(ItemMovedEventArgs args)
    {
        if (itemMovedHandler != null)
        {
            itemMovedHandler.invoke(this, args);
        }
    }
    /**
     * Creates a MapiMessage object with the file attached.
     *
     * @param filePath Full path of the file.
     * @param messageClass Message class of the created message.
     * @return An instance of MapiMessage.
     */
    private MapiMessage createMessageFromFile(String filePath, String messageClass)
    {
        String fileName = com.aspose.email.internal.io.PathUtil.getFileName(filePath);
        MapiMessage mapiMsg = new MapiMessage(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), fileName, StringHelper.Empty, 1);
        mapiMsg.getRecipients().clear();

        if (StringHelper.isNullOrEmpty(messageClass))
        {
            messageClass = StringDecoder.decode(new byte[] {});
        }

        // set metadata of the message
        mapiMsg.setProperty(new MapiProperty(1703967L, StringEncoder.getUnicode().getBytes(messageClass)));

        mapiMsg.setProperty(new MapiProperty(203030559L, new byte[0]));
        mapiMsg.setProperty(new MapiProperty(203358239L, new byte[0]));
        mapiMsg.setProperty(new MapiProperty(202965250L, new byte[0]));
        mapiMsg.setProperty(new MapiProperty(203227394L, new byte[0]));
        mapiMsg.setProperty(new MapiProperty(235143199L, new byte[0]));
        mapiMsg.setProperty(new MapiProperty(235077663L, new byte[0]));
        mapiMsg.setProperty(new MapiProperty(235012127L, new byte[0]));
        mapiMsg.getProperties().remove(268435487L);
        mapiMsg.getProperties().remove(269025538L);

        DateTime localDate = DateTime.getNow().Clone();
        mapiMsg.setProperty(MapiProperty.createFromDateTime(805830720L, localDate.Clone()));
        mapiMsg.setProperty(MapiProperty.createFromDateTime(235274304L, localDate.Clone()));

        // load file contents and add them as attachment
        FileStream fileStream = com.aspose.email.internal.io.FileUtil.openRead(filePath);

        try
        {
            byte[] data = new byte[((int) fileStream.getLength())];
            fileStream.read(data, 0, data.length);
            mapiMsg.getAttachments().add(fileName, data);

            Metered.registerStream(fileStream);
        }
        finally
        {
            if (fileStream != null)
            {
                fileStream.dispose();
            }
        }

        return mapiMsg;
    }
    /**
     * Stores the first 255 characters of the subject data, trimmed, in a separate property.
     *
     * @param message The message.
     */
    private static void truncateMessageSubject(MapiMessage message)
    {
        if (message.getProperties().getSubjectData() == null)
        {
            return;
        }

        String subject = TextCodec.encodeStream(new MemoryStream(message.getProperties().getSubjectData()), StringEncoder.getUnicode());
        message.setStringProperty(1712914463L, StringHelper.trim(StringHelper.substring(subject, 0, (int) MathHelper.min(subject.length(), 255))));
    }
    /**
     * Clears flag 0x4 of the message flags.
     *
     * @param message The message.
     */
    private static void clearMessageFlag(MapiMessage message)
    {
        Integer messageFlags = message.getPropertyInt32(235339779L);
        if (messageFlags != null)
        {
            byte[] bytesToInt32 = BitConverter.getBytesInt32((int) (messageFlags & ~4L));
            message.setProperty(new MapiProperty(235339779L, bytesToInt32));
        }
    }
    /**
     * Checks the read flag of the message flags.
     *
     * @param prop MapiProperty
     * @return true if the read flag is set
     */
    private static boolean isMessageRead(MapiProperty prop)
    {
        boolean ret = false;
        if (prop != null && prop.getData() != null)
        {
            if ((prop.getLong() & 1L) == 1L)
                ret = true;
        }
        return ret;
    }
    private FolderInfo getOrCreateFolderByPath(String path)
    {
        String[] folders = StringHelper.split(path, new char[] {}, (short) 1);

        FolderInfo current = this;

        for (String folder : folders)
        {
            String parentContainerClass = this.getContainerClass();
            FolderInfo target = current.getSubFolder(folder);
            if (target == null)
            {
                // Use the container class of this folder, or a default one
                String containerClass = StringDecoder.decode(new byte[] {});

                if (!StringHelper.isNullOrEmpty(parentContainerClass))
                {
                    containerClass = parentContainerClass;
                }
                target = current.addSubFolder(folder, containerClass);
            }
            current = target;
        }
        return current;
    }
}
