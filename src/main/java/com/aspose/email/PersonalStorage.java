/*
 * Wraps a MapiMessageStore engine as a mail storage that is opened from, or created on, a file or
 * stream, and gives access to its root folder, store metadata, messages, attachments and folders
 * by entry id. Static factories build the engine and hand it to the private constructor, which
 * sets the engine's encryption key from the store record key and finds the root folder. Hex entry
 * id strings become bytes and then node ids before they reach the engine, and writes such as
 * folder creation, moves and property changes end with engine.commit(). Merge and split walk
 * folder trees, match standard folders by type and other folders by display name, and report
 * progress through the ItemMoved and StorageProcessed events. dispose releases the engine and sets
 * the field to null, so later calls that reach the engine get a null engine.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.DisposeHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.io.FileUtil;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Event;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
 
 Represents a personal storage in a file or stream.
 
*/
public class PersonalStorage implements IDisposable {
    /**
     * Metadata view built over the same engine in the constructor; its record key and property
     * collection feed the encryption key, entry id construction and every predefined-folder
     * lookup.
     */
    private final MessageStore store;
    /**
     * Fixed at construction; used as the parent for top-level folder creation, to reject moving
     * the root or asking for its parent, and as the start of the merge and split walks.
     */
    private final FolderInfo rootFolder;
    
    /**
     * Package-visible so copy code working on several storages can reach another instance's
     * engine, as in storageItem.engine; dispose sets it to null.
     */
    MapiMessageStore engine;
    
    /**
     Initialize a new instance of the PersonalStorage.
     
     @param doer  the storage engine.
    */
    private PersonalStorage(MapiMessageStore doer)
    {
        // The store must be built before the key is read from its record key, and the key is set
        // on the engine before the root FolderInfo is made from it.
        engine = doer;
        store = new MessageStore(doer);
        engine.setEncryptionKey(store.getRecordKey());
        // 290 is the default node id of the root folder
        long offset = (store.getRootEntryId() == null) ? 290 : ByteArrays.getNodeId(store.getRootEntryId());
        // The root folder is addressed only by its node id, either the default above or the one
        // taken from the store's root entry id bytes.
        rootFolder = new FolderInfo(new DirectoryEntry(offset), engine);
    }
    
    public final Event<ItemMovedEventHandler> ItemMoved = new PersonalStorageClosure(this);
    /**
     * The one handler raiseItemMoved invokes; while it is null, moves and copies raise nothing.
     */
    ItemMovedEventHandler itemMovedHandler;    

    /**
     * The one handler raiseStorageProcessed invokes; while it is null, merges and copies report
     * nothing.
     */
    StorageProcessedEventHandler storageProcessedHandler;
    public final Event<StorageProcessedEventHandler> StorageProcessed = new PersonalStorageClosure2(this);
    
    /**
     Gets the root folder of the storage.
    */
    public final FolderInfo getRootFolder()
    {
        return rootFolder;
    }
    
    /**
     Gets the Meta data of the PersonalStorage.
    */
    public final MessageStore getStore()
    {
        return store;
    }
    
    /**
     Gets the format of the entries in the storage.
    */
    public final int getFormat()
    {
        return engine.getFormat();
    }
    
    /**
     Gets a value indicating whether the storage contents can be modified.
    */
    public final boolean canWrite()
    {
        // Writability is the engine's parsed state; createPredefinedFolder and changeMessage check
        // the same condition before writing.
        return engine.isParsed();
    }
    
    /**
     Gets a value indicating whether this instance is unicode.
    */
    public final boolean isUnicode()
    {
        // Revision 0 counts as unicode; code paths below either reject revision 1 or convert its
        // folder properties to unicode first.
        return (engine.getRevision() == 0);
    }
    
    /**
     Opens the storage from file in read-write mode.
     
     @param fileName  Name of existing file.
     
     @return PersonalStorage instance.
    */
    public static PersonalStorage fromFile(String fileName)
    {
        // The single-argument overload always opens read-write.
        return fromFile(fileName, true);
    }
    
    /**
     Opens the storage from file.
     
     @param fileName  Name of existing file.
     @param writable Whether to load storage in read-write mode.
     
     @return PersonalStorage instance.
    */
    public static PersonalStorage fromFile(String fileName, boolean writable)
    {
        // Null and empty names are both rejected before any file is opened.
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        // Declared outside the try so the catch can dispose a stream that was opened when creating
        // the storage fails; on success the stream stays open and goes with the returned storage.
        FileStream stream = null;
        try
        {
            stream = (writable) ? new FileStream(fileName, 3, 3) : new FileStream(fileName, 3, 1);
            return createFromStream(stream, writable);
        }
        catch (RuntimeException ex)
        {
            // The stream is still null when the FileStream constructor itself threw.
            if (stream != null)
            {
                stream.dispose();
            }
            // The original exception is rethrown after the stream is released.
            throw ex;
        }
    }
    
    /**
     Opens the storage form stream.
     
     @param stream    the stream that contains PersonalStorage data.
     @param writable if set to true the storage contents can be modified.
     
     @return PersonalStorage instance.
    */
    public static PersonalStorage fromStream(java.io.InputStream stream, boolean writable)
    {
        // Unlike fromFile, nothing here closes the wrapped stream when opening fails.
        return createFromStream(Stream.fromJava(stream), writable);
    }
    
    /**
     * Opens the storage stream.
     *
     * @param  ms  a sequence of stream data.
     * @param  readWrite if set to true the storage contents can be modified.
     * @return a PersonalStorage.
     */
    static PersonalStorage createFromStream(Stream ms, boolean readWrite)
    {
        // The null check applies to the wrapped internal Stream that all the stream-based
        // factories pass in.
        if (ms == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        // The engine parses the stream in read or read-write mode; the constructor then builds the
        // store view and root folder on top of it.
        return new PersonalStorage(new MapiMessageStore(ms, readWrite));
    }
    
    /**
     Opens the storage from stream in read-write mode.
     
     @param stream    the stream that contains PersonalStorage data.
     
     @return PersonalStorage instance.
    */
    public static PersonalStorage fromStream(java.io.InputStream stream)
    {
        // The single-argument stream overload always opens read-write, through openFromStream.
        return openFromStream(Stream.fromJava(stream));
    }
    
    /**
     Opens the storage form stream in read-write mode.
     
     @param inputStream  the stream that contains PersonalStorage data.
     
     @return PersonalStorage instance.
    */
    static PersonalStorage openFromStream(Stream inputStream)
    {
        return createFromStream(inputStream, true);
    }
    
    /**
     Creates a new instance of the PersonalStorage.
     
     @param fileName the file name.
     @param version the EntryFormat.
     
     @return PersonalStorage instance.
    */
    public static PersonalStorage create(String fileName, int version)
    {
        // Format 1 is refused before the name is checked, so it throws NotImplementedException
        // even for a null name.
        if (version == 1)
        {
            throw new NotImplementedException(StringDecoder.decode(new byte[] {}));
        }
        
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        // The file is opened before the try; if building the storage fails, createStorage has
        // already closed the stream, and the catch then deletes the half-written file.
        FileStream stream = new FileStream(fileName, 1, 3);
        try
        {
            return createStorage(stream, version);
        }
        catch (RuntimeException ex)
        {
            // The delete is guarded by an existence check so only a file that is actually there is
            // removed.
            if (FileUtil.exists(fileName))
            {
                FileUtil.delete(fileName);
            }
            throw ex;
        }
    }
    
    /**
     Creates a new instance of the PersonalStorage.
     
     @param stream of PersonalStorage.
     @param version the EntryFormat.
     
     @return PersonalStorage instance.
    */
    public static PersonalStorage create(Stream stream, int version)
    {
        // The public stream overload adds no checks of its own; createStorage does them.
        return createStorage(stream, version);
    }
    
    /**
     * Builds a new, empty storage of the given format into the stream; format 1 and a null stream
     * are rejected first.
     */
    static PersonalStorage createStorage(Stream ms, int format)
    {
        if (format == 1)
        {
            throw new NotImplementedException(StringDecoder.decode(new byte[] {}));
        }
        
        if (ms == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        try
        {
            return new PersonalStorage(new MapiMessageStore(ms, format));
        }
        catch (RuntimeException ex)
        {
            // On failure the stream is closed here; on success it stays open and belongs to the
            // new engine.
            ms.close();
            throw ex;
        }
    }
    
    /**
     Creates new instance of the PersonalStorage.
     
     @param stream the output stream.
     @param version the EntryFormat.
     
     @return PersonalStorage instance.
    */
    public static PersonalStorage create(java.io.OutputStream stream, int version)
    {
        // The storage is built into an in-memory stream; the caller's Java stream is then attached
        // as the outputStream of the engine storage's output object.
        PersonalStorage storage = createStorage(new MemoryStream(), version);
        storage.engine.storage.getOutput().outputStream = stream;
        return storage;
    }
    
    /**
     * Saves a PersonalStorage as the specified format.
     *
     * @param fileName The file name.
     * @param format The storage format.
     */
    public final void saveAs(String fileName, int format)
    {
        // The storage name is set first in every case; only when a file already exists under that
        // name is it opened read-write, converted in place and then disposed.
        engine.setStorageName(fileName);
        if (FileUtil.exists(fileName))
        {
            PersonalStorage storage = PersonalStorage.fromFile(fileName, true);
            try
            {
                storage.convertTo(format);
            }
            finally
            {
                if (storage != null)
                {
                    storage.dispose();
                }
            }
        }
    }
    
    /**
     * Convert a PersonalStorage as the specified format.
     *
     * @param format The storage format.
     */
    public final void convertTo(int format)
    {
        // Only unicode storages are accepted; converting format 0 to 1 throws, converting 1 to 0
        // writes search properties, and any other pair, such as the same format, does nothing.
        if (!isUnicode())
        {
            throw new NotImplementedException();
        }
        if ((getFormat() == 0) && (format == 1))
        {
            throw new NotImplementedException();
        }
        if ((getFormat() == 1) && (format == 0))
        {
            // Gathers the subtree folder's entry id and the entry ids of predefined folders 1 and
            // 2; each stays null when its folder is missing.
            byte[] subTreeEntryId = getSubtreeEntryId();
            byte[] bytes = null;
            byte[] buffer2 = null;
            FolderInfo predefinedFolder = getPredefinedFolder(1);
            if (predefinedFolder != null)
            {
                bytes = predefinedFolder.getEntryId();
            }
            predefinedFolder = getPredefinedFolder(2);
            if (predefinedFolder != null)
            {
                buffer2 = predefinedFolder.getEntryId();
            }
            // The properties are written only when both the subtree id and folder 1's id were
            // found; the id for folder 2 may still be null and is added as it is.
            if ((subTreeEntryId != null) && (bytes != null))
            {
                MapiPropertyCollection searchProperties = new MapiPropertyCollection();
                // With an empty display name the property is added, otherwise its bytes are
                // overwritten, so the tag exists afterwards either way and the get_Item that
                // follows can find it.
                if (store.getDisplayName().length() == 0)
                {
                    store.getProperties().add(805371935L, new MapiProperty(805371935L, StringEncoder.getUnicode().getBytes(StringDecoder.decode(new byte[] {}))));
                }
                else
                {
                    store.getProperties().get_Item(805371935L).setBytes(StringEncoder.getUnicode().getBytes(StringDecoder.decode(new byte[] {})));
                }
                // Each store property is also placed in searchProperties, which is the collection
                // handed to saveSearchProperties at the end.
                searchProperties.add(805371935L, store.getProperties().get_Item(805371935L));
                store.getProperties().add(903872770L, new MapiProperty(903872770L, subTreeEntryId));
                searchProperties.add(903872770L, store.getProperties().get_Item(903872770L));
                store.getProperties().add(904069378L, new MapiProperty(904069378L, bytes));
                searchProperties.add(904069378L, store.getProperties().get_Item(904069378L));
                store.getProperties().add(904003842L, new MapiProperty(904003842L, buffer2));
                searchProperties.add(904003842L, store.getProperties().get_Item(904003842L));
                // A nonzero value is replaced by eight zero bytes; a zero value is kept as it is.
                if (store.getProperties().containsKey(1744764931L) && (store.getProperties().get_Item(1744764931L).getLong() != 0L))
                {
                    store.getProperties().get_Item(1744764931L).setBytes(new byte[8]);
                }
                searchProperties.add(1744764931L, store.getProperties().get_Item(1744764931L));
                engine.saveSearchProperties(searchProperties);
            }
        }
    }
    
    /**
     * Builds an entry id from node 0x20a2 and the store record key, opens that folder and looks up
     * a named subfolder in it; returns that subfolder's entry id, or null when the subfolder is
     * not found.
     */
    private byte[] getSubtreeEntryId()
    {
        FolderInfo folderInfo = getFolderById(ByteArrays.toEntryId(new DirectoryEntry(0x20a2), store.getRecordKey()));
        if (folderInfo == null)
        {
            return null;
        }
        folderInfo = folderInfo.getSubFolder(StringDecoder.decode(new byte[] {}));
        if (folderInfo != null)
        {
            return folderInfo.getEntryId();
        }
        return null;
    }
    
    /**
     Extracts a specified MapiProperty from the storage.
     
     @param entryId an ID of block in storage.
     @param tag     the property tag.
     
     @return Returns a specified MapiProperty.
    */
    public final MapiProperty extractProperty(byte[] entryId, long tag)
    {
        // Only the node id is taken from the entry id bytes; the engine reads the property with
        // the given tag from that node.
        if (entryId == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        return engine.getProperty(ByteArrays.getNodeId(entryId), tag);
    }
    
    /**
     Extracts the MapiMessage from the storage.
     
     @param messageInfo the message in storage.
     
     @return Returns MapiMessage.
    */
    public final MapiMessage extractMessage(MessageInfo messageInfo)
    {
        // Two separate checks: the argument must be non-null, and it must carry a directory entry
        // whose id the engine reads.
        Arguments.requireNotNull(messageInfo, StringDecoder.decode(new byte[] {}));
    	
        if (messageInfo.getEntry() == null)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        return engine.getMessage(messageInfo.getEntry().getId());
    }
    
    /**
     Extracts a message from the storage using a given direcotory entry Id.
     
     @param entryId ID of message in storage.
     
     @return MapiMessage.
    */
    public final MapiMessage extractMessage(byte[] entryId)
    {
        // The byte overload converts the entry id straight to a node id and asks the engine for
        // that message.
        return engine.getMessage(ByteArrays.getNodeId(entryId));
    }
    
    public final MapiMessage extractMessage(String entryId) {
        // The hex string is decoded to bytes and passed to the byte overload.
        return extractMessage(ConversionHelper.fromHexString(entryId));
    }
    
    public final void saveMessageToStream(final String entryId, java.io.OutputStream stream)
    {
        // ActionRunner runs the anonymous StreamAction, which receives an internal Stream for the
        // caller's output and writes the message into it through writeMessageToStream.
        ActionRunner.run(new StreamAction(stream)
        {
            @Override
            public void execute(Stream messageStream)
            {
                writeMessageToStream(entryId, messageStream);
            }
        });
    }
    
    /**
     * Shared by saveMessageToStream and saveMessageToFile: validates both arguments, converts the
     * hex id to a node id and lets the engine write the message bytes.
     */
    void writeMessageToStream(String entryId, Stream output)
    {
        if (StringHelper.isNullOrEmpty(entryId))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        if (output == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        long messagedId = ByteArrays.getNodeId(ConversionHelper.fromHexString(entryId));
        engine.writeMessage(messagedId, output);
    }
    
    /**
     Extracts the MapiAttachmentCollection from the storage.
     
     @param messageInfo the message in storage.
     
     @return MapiAttachmentCollection instance.
    */
    public final MapiAttachmentCollection extractAttachments(MessageInfo messageInfo)
    {
        // The entry id is checked for presence, but the engine is given the message's directory
        // entry.
        if (messageInfo == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        if (messageInfo.getEntryId() == null)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
        return engine.getAttachments(messageInfo.getEntry());
    }
    
    /**
     Extracts the MapiAttachmentCollection from the storage.
     
     @param entryId ID of message in storage.
     
     @return MapiAttachmentCollection instance.
    */
    public final MapiAttachmentCollection extractAttachments(String entryId)
    {
        if (StringHelper.isNullOrEmpty(entryId))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        
        // The directory entry is built from the node id alone, without reading the storage, and
        // its type is judged from that id.
        long offset = ByteArrays.getNodeId(ConversionHelper.fromHexString(entryId));
        DirectoryEntry entry = new DirectoryEntry(offset);
        // only message entries have attachments
        if (entry.getType() != 4)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
        return engine.getAttachments(entry);
    }
    
    /**
     Returns a FolderInfo by Id.
     
     @param entryId Folder Id.
     
     @return FolderInfo.
    */
    public final FolderInfo getFolderById(byte[] entryId)
    {
        if (entryId == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        // No existence check is made; a FolderInfo is always built for the node id, whether or not
        // the storage holds such a folder.
        return new FolderInfo(new DirectoryEntry(ByteArrays.getNodeId(entryId)), engine);
    }
    
    /**
     Returns a FolderInfo by Id.
     
     @param entryIdString Folder Id.
     
     @return FolderInfo.
    */
    public final FolderInfo getFolderById(String entryIdString) {
        if (StringHelper.isNullOrEmpty(entryIdString)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        // Empty strings are rejected here because they would decode to no bytes; the byte overload
        // then does the lookup.
        return getFolderById(ConversionHelper.fromHexString(entryIdString));
    }
    
    /**
     Gets parent folder by child folder Id.
     
     @param entryIdString Child folder id.
     
     @return FolderInfo.
    */
    public final FolderInfo getParentFolder(String entryIdString)
    {
        if (StringHelper.isNullOrEmpty(entryIdString))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        // Same validation as getFolderById; the byte overload does the work.
        return getParentFolder(ConversionHelper.fromHexString(entryIdString));
    }
    
    /**
     Gets parent folder by child folder Id.
     
     @param entryId Child folder id.
     
     @return FolderInfo.
    */
    public final FolderInfo getParentFolder(byte[] entryId)
    {
        if (entryId == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        long offset = ByteArrays.getNodeId(entryId);
        // The root has no parent, so asking for it is rejected rather than passed to the engine.
        if (offset == rootFolder.getEntry().getId())
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
        // The engine resolves the parent directory entry of the node, and a FolderInfo is wrapped
        // around it.
        return new FolderInfo(engine.getParentId(offset), engine);
    }
    
    /**
     * Returns a predefined folder.
     *
     * @param defaultFolder The type of folder to retrieve.
     * @return FolderInfo.
     */
    public final FolderInfo getPredefinedFolder(int defaultFolder)
    {
        // The engine resolves the folder from the store properties; callers in this class treat a
        // null result as a folder that does not exist.
        return engine.getSpecialFolder(defaultFolder, store.getProperties());
    }
    
    /**
     Creates a predefined folder.
     
     @param name  Name of the folder.
     @param defaultFolder    Folders type.
     @param createHierarchy whether to create folder recursively.
     
     @return FolderInfo.
    */
    public final FolderInfo createPredefinedFolder(String name, int defaultFolder, boolean createHierarchy)
    {
        // With createHierarchy the name is treated as a path whose segments are created as needed;
        // otherwise a single predefined folder is created.
        return (createHierarchy) ? getOrCreateFolderPath(name, defaultFolder) : createPredefinedFolder(name, defaultFolder);
    }
    
    public void saveMessageToFile(String entryId, String fileName)
    {
        // The file stream is disposed in the finally block even when validation or writing throws.
        FileStream output = new FileStream(fileName, 4);
        try
        {
            writeMessageToStream(entryId, output);
        }
        finally
        {
            output.dispose();
        }
    }

    /**
     Creates a predefined folder.
     
     @param name  Name of the folder.
     @param defaultFolder    Folders type.
     
     @return FolderInfo.
    */
    public final FolderInfo createPredefinedFolder(String name, int defaultFolder)
    {
        // The checks run in this order: writable storage, revision other than 1, format 0, and no
        // folder of that type yet.
        if (!canWrite())
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
        if (engine.getRevision() == 1)
        {
            throw new NotImplementedException(StringDecoder.decode(new byte[] {}));
        }
        if (getFormat() == 0)
        {
            if (getPredefinedFolder(defaultFolder) != null)
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }
            MapiPropertyCollection properties = null;
            long id = 0;
            // Each type picks the property tag stored as id and builds folder properties; type 0
            // leaves id at 0 and instead gets links to existing predefined folders. Type 1 has no
            // case and, like any value outside 0 and 2 to 9, throws ArgumentOutOfRangeException.
            switch (defaultFolder)
            {
                case 0:
                    properties = ByteArrays.createFolderProperties(name, false, StringDecoder.decode(new byte[] {}));
                    setPredefinedFolderProperties(properties);
                    break;
                
                case 2:
                    id = 904003842L;
                    properties = ByteArrays.createFolderProperties(name, false, StringDecoder.decode(new byte[] {}));
                    break;
                
                case 3:
                    id = 904134914L;
                    properties = ByteArrays.createFolderProperties(name, false, StringDecoder.decode(new byte[] {}));
                    break;
                
                case 4:
                    id = 919601410L;
                    properties = ByteArrays.createFolderProperties(name, false, StringDecoder.decode(new byte[] {}));
                    break;
                
                case 5:
                    id = 919666946L;
                    properties = ByteArrays.createFolderProperties(name, false, StringDecoder.decode(new byte[] {}));
                    break;
                
                case 6:
                    id = 920060162L;
                    properties = ByteArrays.createFolderProperties(name, false, StringDecoder.decode(new byte[] {}));
                    break;
                
                case 7:
                    id = 919732482L;
                    properties = ByteArrays.createFolderProperties(name, false, StringDecoder.decode(new byte[] {}));
                    break;
                
                case 8:
                    id = 919798018L;
                    properties = ByteArrays.createFolderProperties(name, false, StringDecoder.decode(new byte[] {}));
                    break;
                
                case 9:
                    id = 919863554L;
                    properties = ByteArrays.createFolderProperties(name, false, StringDecoder.decode(new byte[] {}));
                    break;
                
                default:
                    throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
            }
            // The new folder is always created directly under the root, given the chosen tag and
            // the store, and the change is committed before the FolderInfo is returned.
            DirectoryEntry folder = engine.createFolderWithProperty(getRootFolder().getEntry(), properties, id, store);
            engine.commit();
            return new FolderInfo(folder, engine);
        }
        // Reached for any format other than 0.
        throw new NotImplementedException(StringDecoder.decode(new byte[] {}));
    }
    
    /**
     * Set properties of predefined folders
     *
     * @param creationProperties the creation properties.
     */
    private void setPredefinedFolderProperties(MapiPropertyCollection creationProperties)
    {
        // For each of types 4 to 9 that already exists, adds a property with that folder's entry
        // id; the tags match those createPredefinedFolder assigns to the same types, so type 4
        // gets 919601410. Missing folders are skipped.
        FolderInfo predefinedFolder = getPredefinedFolder(4);
        MapiProperty property = null;
        if (predefinedFolder != null)
        {
            property = new MapiProperty(919601410L, predefinedFolder.getEntryId());
            creationProperties.add(property.getTag(), property);
        }
        predefinedFolder = getPredefinedFolder(5);
        if (predefinedFolder != null)
        {
            property = new MapiProperty(919666946L, predefinedFolder.getEntryId());
            creationProperties.add(property.getTag(), property);
        }
        predefinedFolder = getPredefinedFolder(6);
        if (predefinedFolder != null)
        {
            property = new MapiProperty(920060162L, predefinedFolder.getEntryId());
            creationProperties.add(property.getTag(), property);
        }
        predefinedFolder = getPredefinedFolder(7);
        if (predefinedFolder != null)
        {
            property = new MapiProperty(919732482L, predefinedFolder.getEntryId());
            creationProperties.add(property.getTag(), property);
        }
        predefinedFolder = getPredefinedFolder(8);
        if (predefinedFolder != null)
        {
            property = new MapiProperty(919798018L, predefinedFolder.getEntryId());
            creationProperties.add(property.getTag(), property);
        }
        predefinedFolder = getPredefinedFolder(9);
        if (predefinedFolder != null)
        {
            property = new MapiProperty(919863554L, predefinedFolder.getEntryId());
            creationProperties.add(property.getTag(), property);
        }
    }
    
    /**
     Moves the specified message to different folder.
     
     @param message   identifier of the message.
     @param newFolder identifier of the destination folder.
    */
    public final void moveItem(MessageInfo message, FolderInfo newFolder)
    {
        // Both arguments are checked before anything is written.
        if (message == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        if (newFolder == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        // The message properties are written under the destination entry before the counters and
        // the parent link change.
        engine.updateProperties(newFolder.getEntry(), message.getProperties());
        // 1 when the read flag is not set
        int unread = (message.getProperties().get_Item(235339779L).getLong() & 1L) != 1L ? 1 : 0;
        // The same count of one and the same unread value go to the destination with false and to
        // the old parent with true.
        newFolder.updateCounters(1, unread, false);
        // The engine call is given the message's recorded parent entry and the message's own
        // entry.
        engine.addChildFolder(message.getParentEntry(), message.getEntry());
        FolderInfo folder = new FolderInfo(message.getParentEntry(), engine);
        folder.updateCounters(1, unread, true);
        // One commit covers the property update, the link change and both counter updates.
        engine.commit();
    }
    
    /**
     Moves the specified folder to other folder.
     
     @param folder    identifier of the folder.
     @param newFolder identifier of the destination folder.
    */
    public final void moveItem(FolderInfo folder, FolderInfo newFolder)
    {
        if (folder == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        if (newFolder == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        // Three moves are rejected: the root itself, a folder onto itself, and a folder into one
        // of its own subfolders.
        if (folder.getEntry().getId() == rootFolder.getEntry().getId())
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
        if (folder.getEntry().getId() == newFolder.getEntry().getId())
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
        if (engine.isSubfolderOf(folder.getEntry(), newFolder.getEntry()))
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
        // The old parent is read before relinking because it is needed afterwards to drop the
        // child and to recheck its subfolder flag.
        DirectoryEntry parent = engine.getParentId(folder.getEntry().getId());
        engine.setParentProperty(newFolder.getEntry(), folder.getProperties(), folder.getEntry());
        // The destination's subfolder flag is set when its subfolder list is empty at this point.
        if (newFolder.getSubFolders().size() == 0)
        {
            newFolder.setSubfolderFlag( (byte) 1);
        }
        engine.removeChildFolder(parent, folder.getEntry());
        FolderInfo info2 = new FolderInfo(parent, engine);
        // The old parent's flag is cleared once it has no subfolders left.
        if (info2.getSubFolders().size() == 0)
        {
            info2.setSubfolderFlag( (byte) 0);
        }
        engine.commit();
    }
    
    public final void mergeWith(String[] sourceFileNames)
    {
        // Names are checked one by one while merging, so an empty name later in the array throws
        // after the earlier files were already merged.
        if (sourceFileNames == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        for (String str : sourceFileNames)
        {
            if (StringHelper.isNullOrEmpty(str))
            {
                throw new ArgumentException(StringDecoder.decode(new byte[] {}));
            }
            mergeFile(str);
        }
    }
    
    private void mergeFile(String fileName)
    {
        // Each source is opened read-write, announced through StorageProcessed before any copying,
        // merged, and disposed in the finally block.
        PersonalStorage storage = PersonalStorage.fromFile(fileName);
        try
        {
            raiseStorageProcessed(new StorageProcessedEventArgs(storage, fileName));
            // Items directly in the source root are merged into this root only when its content
            // count is nonzero.
            if (storage.getRootFolder().getContentCount() != 0)
            {
                mergeFolder(storage.getRootFolder(), getRootFolder());
            }
            Dictionary<Integer, Long> sourceStandardIds = storage.getStandardFolderIds();
            Dictionary<Integer, Long> destinationStandardIds = getStandardFolderIds();
            // Only top-level folders are matched here; deeper levels are handled by mergeFolder on
            // each matched pair.
            Iterable<FolderInfo> sourceFolders = storage.rootFolder.getSubFolders();
            Iterable<FolderInfo> destinationFolders = rootFolder.getSubFolders();
            for (FolderInfo folder : sourceFolders)
            {
                boolean found = false;
                int sourceStandardId = getStandardFolderType(sourceStandardIds, folder.getEntry());
                for (FolderInfo folder2 : destinationFolders)
                {
                    int destinationStandardId = getStandardFolderType(destinationStandardIds, folder2.getEntry());
                    // Standard folders match by equal type; non-standard folders, type 10, match
                    // by equal display name; a standard folder never matches a non-standard one.
                    // Example: source type 4 pairs with destination type 4, and a type-10 source
                    // named X pairs with a type-10 destination named X.
                    if (((destinationStandardId != 10) && (destinationStandardId == sourceStandardId)) || (((destinationStandardId == 10) && (sourceStandardId == 10)) && StringHelper.areEqual(folder2.getDisplayName(), folder.getDisplayName())))
                    {
                        // The first match wins and ends the inner search.
                        found = true;
                        mergeFolder(folder, folder2);
                        break;
                    }
                }
                if (!found)
                {
                    // An unmatched source folder has its in-memory properties changed before use:
                    // converted to unicode for revision 1 sources, and the 906100739 value set to
                    // zero when present.
                    if (storage.engine.getRevision() == 1)
                    {
                        ByteArrays.convertToUnicode(folder.getProperties());
                    }
                    if (folder.getProperties().containsKey(906100739L))
                    {
                        folder.getProperties().get_Item(906100739L).setLong(0L);
                    }
                    // The local variable shadows the field, so this.rootFolder names the
                    // destination root explicitly; non-standard folders are copied as plain
                    // folders, standard ones recreated by type.
                    FolderInfo rootFolder = (sourceStandardId == 10) ? createFolderFrom(this.rootFolder, folder) : createPredefinedFolder(folder.getDisplayName(), sourceStandardId);
                    mergeFolder(folder, rootFolder);
                }
            }
        }
        finally
        {
            if (storage != null)
            {
                storage.dispose();
            }
        }
    }
    
    public final void splitInto(long chunkSize, String path)
    {
        // Chunk sizes above 100000000 are refused while the license status is 0, and a size must
        // be above 0x42400, that is 271360.
        if ((chunkSize > 100000000L) && (EvaluationLimits.getLicenseStatus() == 0))
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
        if (StringHelper.isNullOrEmpty(path))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        if (chunkSize <= 0x42400)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        // The output base name joins the path with the store display name, or with a fixed
        // fallback when the display name is empty.
        LazyStorage storage = new LazyStorage(chunkSize, PathUtil.combine(path, StringHelper.isNullOrEmpty(store.getDisplayName()) ? StringDecoder.decode(new byte[] {}) : store.getDisplayName()), this);
        storage.reset();
        // Source folder ids are mapped to the matching folders of the first chunk, and copying
        // starts at the chunk's copy of the root.
        Dictionary<Long, Long> folderMapping = buildFolderMap(storage.getStorage());
        storage.setContext(new DirectoryEntry(folderMapping.get_Item(getRootFolder().getEntry().getId())));
        // One-element holder shared by the recursive copy methods; they all read storage[0], which
        // copyFolderMessages resets when a chunk fills.
        LazyStorage[] storageArray = new LazyStorage[] { storage };
        copyFolderMessages(getRootFolder(), storageArray, folderMapping);
        // Only the LazyStorage in the holder is disposed, after the whole tree was walked or
        // copying stopped early.
        storageArray[0].dispose();
    }
    
    public final void splitInto(IGenericList<MailQuery> criteria, String path)
    {
        if (StringHelper.isNullOrEmpty(path))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        // A size of -1 is passed for query-based splitting, which checks no chunk size.
        LazyStorage storage = new LazyStorage(-1L, PathUtil.combine(path, StringHelper.isNullOrEmpty(store.getDisplayName()) ? StringDecoder.decode(new byte[] {}) : store.getDisplayName()), this);
        Iterator<MailQuery> iterator = criteria.iterator();
        while (iterator.hasNext())
        {
            MailQuery query = iterator.next();
            // Each query starts a fresh output: reset, a new folder map and the context set to the
            // mapped root.
            storage.reset();
            Dictionary<Long, Long> folderMapping = buildFolderMap(storage.getStorage());
            storage.setContext(new DirectoryEntry(folderMapping.get_Item(getRootFolder().getEntry().getId())));
            // When the storage reports ready after the reset, the method returns and the remaining
            // queries are not run.
            if (storage.isReady())
            {
                return;
            }
            copyFolderMessagesByQuery(getRootFolder(), storage, folderMapping, query);
        }
    }

    public final void changeMessage(String entryId, MapiPropertyCollection updatedProperties)
    {
        // Preconditions in order: revision other than 1, parsed engine, non-empty id, non-null
        // properties.
        if (engine.getRevision() == 1)
        {
            throw new NotImplementedException(StringDecoder.decode(new byte[] {}));
        }
        if (!engine.isParsed())
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
        if (StringHelper.isNullOrEmpty(entryId))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        if (updatedProperties == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        // Root properties are saved before the entry type is checked, so this runs even when the
        // id then turns out not to be a message.
        engine.saveRootProperties(updatedProperties);
        DirectoryEntry entry = new DirectoryEntry(ByteArrays.getNodeId(ConversionHelper.fromHexString(entryId)));
        // Message entries get their properties written, are updated in the parent's message list,
        // may have a read counter adjusted, and are committed.
        if (entry.getType() == 4)
        {
            engine.writeFolderProperties(entry, updatedProperties);
            FolderInfo parentFolder = getParentFolder(entryId);
            // The message list update takes a list of ids; here it holds only this message's id.
            IGenericList<Long> dirs = new List<Long>();
            dirs.addItem(entry.getId());
            engine.updateMessageList(parentFolder.getEntry(), dirs, updatedProperties);
            if (updatedProperties.containsKey(235339779L))
            {
            	// isRead stays true unless the property has data and its lowest bit is clear.
            	// Example: value 0 gives false, value 1 gives true, no data gives true.
            	boolean isRead = true;
                MapiProperty prop = updatedProperties.get_Item(235339779L);
                if (((prop != null) && (prop.getData() != null)) && ((prop.getLong() & 1L) != 1L))
                {
                	isRead = false;
                }
                // The counter call is made only when the update includes that flag property, with
                // a count of 0, an unread of 1 and the read state worked out above.
                parentFolder.updateCounters(0, 1, isRead);
            }
            engine.commit();
        }
        else
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
    }
    
    private void mergeFolder(FolderInfo sourceFolder, FolderInfo destinationFolder)
    {
        // Events that the destination folder raises while merging are forwarded to this storage's
        // ItemMoved handler through onItemMoved.
        destinationFolder.ItemMoved.add(new ItemMovedEventHandler() {

            @Override
            public void invoke(Object sender, ItemMovedEventArgs e)
            {
                onItemMoved(sender, e);
            }

        });
        // The destination folder copies the source folder's contents into itself.
        destinationFolder.mergeWith(sourceFolder);
        destinationFolder.ItemMoved.remove(new ItemMovedEventHandler() {

            @Override
            public void invoke(Object sender, ItemMovedEventArgs e)
            {
                onItemMoved(sender, e);
            }

        });
    }
    
    /**
     * Passes the folder's event arguments on unchanged, with this storage as the sender.
     */
    private void onItemMoved(Object sender, ItemMovedEventArgs e)
    {
        raiseItemMoved(e);
    }
    
    /**
     * Copies each message of the folder into the current chunk, counts the unread ones and raises
     * ItemMoved for each. When the chunk's engine size reaches storage[0].getId(), it writes the
     * counters, commits, and either stops or resets to a new chunk, then goes on into subfolders.
     */
    private void copyFolderMessages(FolderInfo sourceFolder, final LazyStorage[] storage, Dictionary<Long, Long> foldersMapping)
    {
        int count = 0;
        int unread = 0;
        FolderInfo destination = null;
        Iterable<String> iterator = sourceFolder.enumerateMessagesEntryId();
        for (String item : iterator)
        {
            PersonalStorage storageItem = storage[0].getStorage();
            if (destination == null)
            {
                // The destination is resolved lazily from the context so that, after a reset, it
                // is resolved again inside the new chunk.
                destination = storageItem.getFolderById(ByteArrays.toEntryId(storage[0].getContext(), storageItem.getStore().getRecordKey()));
            }
            long messageId = ByteArrays.getNodeId(ConversionHelper.fromHexString(item));
            // The destination engine copies the message from this engine into the destination
            // folder and returns the copied properties used below.
            MapiPropertyCollection messageProps = storageItem.engine.copyProperties(engine, messageId, destination.getEntry());
            if ((messageProps.get_Item(235339779L).getInt32() & 1L) != 1L)
            {
                unread++;
            }
            // The id reported to listeners is built from the int property 0x67f20003 as a node id
            // with the chunk's record key, and is empty when no id bytes result.
            byte[] storeEntryId = ByteArrays.toEntryId(new DirectoryEntry(messageProps.get_Item(0x67f20003L).getInt32()), storageItem.getStore().getRecordKey());
            String storeId = (storeEntryId == null) ? StringHelper.EMPTY : ConversionHelper.toHexString(storeEntryId);
            raiseItemMoved(new ItemMovedEventArgs(storeId, messageProps, destination));
            count++;
            // the current chunk is full: flush it and continue with the next one
            if (storageItem.engine.getSize() >= storage[0].getId())
            {
                destination.updateCounters(count, unread, false);
                storageItem.engine.commit();
                if (storage[0].isReady())
                {
                    // The return ends only this folder's call, so its subfolders are skipped,
                    // while a calling copySubFolders loop goes on with its next subfolder.
                    return;
                }
                // Counters restart at zero after each flush so every chunk gets only its own
                // counts.
                storage[0].reset();
                destination = null;
                count = 0;
                unread = 0;
            }
        }
        // A null destination means no message was copied since the last flush, so there is nothing
        // to write.
        if (destination != null)
        {
            destination.updateCounters(count, unread, false);
            storage[0].getStorage().engine.commit();
        }
        if (sourceFolder.hasSubFolders())
        {
            copySubFolders(sourceFolder, storage, foldersMapping);
        }
    }
    
    private void copyFolderMessagesByQuery(FolderInfo sourceFolder, final LazyStorage storage, Dictionary<Long, Long> foldersMapping, MailQuery query)
    {
        int count = 0;
        int unread = 0;
        // The destination is resolved once up front; the counters are updated and committed once
        // per folder, even when no message matched.
        FolderInfo destination = storage.getStorage().getFolderById(ByteArrays.toEntryId(storage.getContext(), storage.getStorage().getStore().getRecordKey()));
        // Only messages that match the query are copied; the copy, the unread count and the
        // ItemMoved event follow the same steps as copyFolderMessages.
        Iterable<MessageInfo> params = sourceFolder.queryMessages(query);
        for (MessageInfo messageInfo : params)
        {
            MapiPropertyCollection messageProps = storage.getStorage().engine.copyProperties(engine, messageInfo.getEntry().getId(), destination.getEntry());
            if ((messageProps.get_Item(235339779L).getInt32() & 1L) != 1L)
            {
                unread++;
            }
            byte[] storeEntryId = ByteArrays.toEntryId(new DirectoryEntry(messageProps.get_Item(0x67f20003L).getInt32()), storage.getStorage().getStore().getRecordKey());
            String storeId = (storeEntryId == null) ? StringHelper.EMPTY : ConversionHelper.toHexString(storeEntryId);
            raiseItemMoved(new ItemMovedEventArgs(storeId, messageProps, destination));
            count++;
        }
        destination.updateCounters(count, unread, false);
        storage.getStorage().engine.commit();
        if (sourceFolder.hasSubFolders())
        {
            copySubFoldersByQuery(sourceFolder, storage, foldersMapping, query);
        }
    }
    
    private void copySubFolders(FolderInfo sourceFolder, LazyStorage[] storage, Dictionary<Long, Long> foldersMapping)
    {
        Iterable<FolderInfo> subFolders = sourceFolder.getSubFolders();
        for (FolderInfo folder : subFolders)
        {
            // Before each subfolder is copied, the context is pointed at that subfolder's mapped
            // id in the output storage.
            storage[0].setContext(new DirectoryEntry(foldersMapping.get_Item(folder.getEntry().getId())));
            copyFolderMessages(folder, storage, foldersMapping);
        }
    }
    
    private void copySubFoldersByQuery(FolderInfo sourceFolder, LazyStorage storage, Dictionary<Long, Long> foldersMapping, MailQuery query)
    {
        Iterable<FolderInfo> subFolders = sourceFolder.getSubFolders();
        for (FolderInfo folder : subFolders)
        {
            // Same as copySubFolders but with a single LazyStorage and the query passed down.
            storage.setContext(new DirectoryEntry(foldersMapping.get_Item(folder.getEntry().getId())));
            copyFolderMessagesByQuery(folder, storage, foldersMapping, query);
        }
    }
    
    /**
     * Creates a new format 0 file and recreates this storage's folder tree in it; no messages are
     * copied here. The returned storage is open and left to the caller.
     */
    final PersonalStorage copyToFile(String fileName)
    {
        PersonalStorage storage = PersonalStorage.create(fileName, 0);
        Dictionary<Integer, Long> destinationStandardFolders = getStandardFolderIds();
        Iterable<FolderInfo> topFolders = getRootFolder().enumerateFolders(1);
        for (FolderInfo folderInfo : topFolders)
        {
            FolderInfo dest;
            int folderType = getStandardFolderType(destinationStandardFolders, folderInfo.getEntry());
            // Type 1 has no case in createPredefinedFolder, so for that type the new file's
            // existing folder of type 1 is used instead of creating one.
            if (folderType != 1)
            {
                // Both values are replaced with eight zero bytes on the source folder's in-memory
                // properties before they are copied.
                if (folderInfo.getProperties().containsKey(906100739L))
                {
                    folderInfo.getProperties().get_Item(906100739L).setBytes(BitConverter.getBytesInt64(0L));
                }
                if (folderInfo.getProperties().containsKey(906166275L))
                {
                    folderInfo.getProperties().get_Item(906166275L).setBytes(BitConverter.getBytesInt64(0L));
                }
                if (engine.getRevision() == 1)
                {
                    ByteArrays.convertToUnicode(folderInfo.getProperties());
                }
                // Non-standard folders are created under the new storage's root by its own engine;
                // standard ones are recreated there by type.
                dest = (folderType == 10) ? storage.createFolderFrom(storage.rootFolder, folderInfo) : storage.createPredefinedFolder(folderInfo.getDisplayName(), folderType);
            }
            else
            {
                dest = storage.getPredefinedFolder(1);
            }
            if (folderInfo.hasSubFolders())
            {
                // Subfolders are created through the new storage's instance, so its engine does
                // the writes.
                storage.mergeSubFolders(dest, folderInfo);
            }
        }
        // Raised on this storage's handler once the tree is built, with the new storage and its
        // file name.
        raiseStorageProcessed(new StorageProcessedEventArgs(storage, fileName));
        return storage;
    }
    
    private void raiseItemMoved(ItemMovedEventArgs args)
    {
        if (itemMovedHandler != null)
        {
        	itemMovedHandler.invoke(this, args);
        }
    }
    
    /**
     * Returns the standard folder type of the entry, or 10 when it is not a standard folder.
     */
    private int getStandardFolderType(Dictionary<Integer, Long> standardFolders, DirectoryEntry entry)
    {
        // Linear scan over the keys; when two types share an id, the first key the dictionary
        // yields wins.
        java.util.Iterator<Integer> iter = standardFolders.getKeys().iterator();
        while ( iter.hasNext() )
        {
            int key = iter.next();
            if (entry.getId() == standardFolders.get_Item(key).longValue())
            {
                return key;
            }
        }
        return 10;
    }
    
    /**
     * Maps node ids of this storage's folders to the matching folders of the given storage: root
     * to root, top-level standard folders by type, all others by display name, recursively.
     * Folders with no match are left out, together with their subtrees.
     */
    private Dictionary<Long, Long> buildFolderMap(PersonalStorage storage)
    {
        Dictionary<Long, Long> map = new Dictionary<Long, Long>();
        Dictionary<Integer, Long> standardFolderIds;
        Iterable<FolderInfo> subFolders;
        map.addItem(getRootFolder().getEntry().getId(), storage.getRootFolder().getEntry().getId());
        standardFolderIds = getStandardFolderIds();
        subFolders = rootFolder.getSubFolders();
        for (FolderInfo folderInfo : subFolders)
        {
            int folderType = getStandardFolderType(standardFolderIds, folderInfo.getEntry());
            FolderInfo folder = (folderType != 10) ? storage.getPredefinedFolder(folderType) : storage.rootFolder.getSubFolder(folderInfo.getDisplayName());
            if (folder != null)
            {
                map.addItem(folderInfo.getEntry().getId(), folder.getEntry().getId());
                if (folderInfo.hasSubFolders())
                {
                    buildSubFolderMap(folderInfo, folder, map);
                }
            }
        }
        return map;
    }
    
    private void buildSubFolderMap(FolderInfo source, FolderInfo dest, Dictionary<Long, Long> map)
    {
        Iterable<FolderInfo> subFolders;
        subFolders = source.getSubFolders();
        for (FolderInfo folderInfo : subFolders)
        {
            // Below the top level only display names are compared.
            FolderInfo folder = dest.getSubFolder(folderInfo.getDisplayName());
            if (folder != null)
            {
                map.addItem(folderInfo.getEntry().getId(), folder.getEntry().getId());
                if (folderInfo.hasSubFolders())
                {
                    buildSubFolderMap(folderInfo, folder, map);
                }
            }
        }
    }
    
    /**
     * Recreates the source folder's subtree under parent through this storage's engine, level by
     * level.
     */
    private void mergeSubFolders(FolderInfo parent, FolderInfo source)
    {
        Iterable<FolderInfo> subFolders;
        subFolders = source.enumerateFolders(1);
        for (FolderInfo folderInfo : subFolders)
        {
            // Zeroed and converted in memory on the source properties, as in copyToFile, before
            // createFolderFrom copies them.
            if (folderInfo.getProperties().containsKey(906100739L))
            {
                folderInfo.getProperties().get_Item(906100739L).setBytes(BitConverter.getBytesInt64(0L));
            }
            if (!folderInfo.isUnicode())
            {
                ByteArrays.convertToUnicode(folderInfo.getProperties());
            }
            FolderInfo info = createFolderFrom(parent, folderInfo);
            if (folderInfo.hasSubFolders())
            {
                mergeSubFolders(info, folderInfo);
            }
        }
    }
    
    /**
     * Asks for each StandardIpmFolder value's predefined folder and keeps only those that exist,
     * keyed by type with the folder's node id as value.
     */
    private Dictionary<Integer, Long> getStandardFolderIds()
    {
        Dictionary<Integer, Long> map = new Dictionary<Integer, Long>();
        Iterator iter = com.aspose.email.system.Enum.getValues(Bits.typeOf(StandardIpmFolder.class)).iterator();
        while (iter.hasNext())
        {
            // Enum values come back as Long and are narrowed to int for the lookup and the key.
            long num = (Long) iter.next();
            FolderInfo predefinedFolder = getPredefinedFolder((int) num);
            if (predefinedFolder != null)
            {
                map.addItem((int) num, predefinedFolder.getEntry().getId());
            }
        }
        return map;
    }
    
    private void raiseStorageProcessed(StorageProcessedEventArgs args)
    {
        if (storageProcessedHandler != null)
        {
        	storageProcessedHandler.invoke(this, args);
        }
    }
    
    /**
     * The folder is created with the source's properties, by this instance's engine, under the
     * parent's entry.
     */
    private FolderInfo createFolderFrom(FolderInfo parent, FolderInfo source)
    {
        DirectoryEntry folder = engine.createFolder(parent.getEntry(), source.getProperties());
        return new FolderInfo(folder, engine);
    }
    
    private FolderInfo getOrCreateFolderPath(String folderPath, int folderType)
    {
        // The first segment names the predefined folder itself; it is renamed when its display
        // name differs and created when missing. Each further segment is found or added under the
        // previous one. Example: three segments give the predefined folder, a child under it and a
        // grandchild under that, and the grandchild is returned.
        String[] array = StringHelper.split(folderPath, new char[] {}, (short) 1);
        FolderInfo info = getPredefinedFolder(folderType);
        if (info != null)
        {
            if (!StringHelper.areEqual(info.getDisplayName(), array[0]))
            {
                info.changeDisplayName(array[0]);
            }
        }
        else
        {
            info = createPredefinedFolder(array[0], folderType);
        }
        for (int i = 1; i < array.length; i++)
        {
            FolderInfo subFolder = info.getSubFolder(array[i]);
            if (subFolder == null)
            {
                subFolder = info.addSubFolder(array[i]);
            }
            info = subFolder;
        }
        return info;
    }
    
    @Override
    public final void dispose()
    {
        // Releases the engine, then suppresses finalization because nothing is left to clean up.
        dispose(true);
        DisposeHelper.suppressFinalize(this);
    }
    
    /**
     * Only the disposing path releases the engine; both paths null the field, and the null check
     * makes a second dispose do nothing.
     */
    protected void dispose(boolean disposing)
    {
        if (disposing)
        {
            if (engine != null)
            {
                engine.dispose();
            }
        }
        engine = null;
    }

}
