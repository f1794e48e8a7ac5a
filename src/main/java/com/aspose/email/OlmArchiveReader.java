package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

// Internal class used to read Outlook for Mac files(.olm) during the conversion.
class OlmArchiveReader implements IDisposable
{
    // Suffix marking the root folder entry.
    private static final String rootFolderName = StringDecoder.decode(new byte[] {});
    // Suffix marking the content folder entry.
    private static final String contentFolderName = StringDecoder.decode(new byte[] {});
    
    // User root folder name.
    private String rootName = null;
    // Current folder name.
    private String currentFolder = null;
    // Entries read from central directory.
    private final Dictionary<String, CentralDirectoryEntry> entries = new Dictionary<String, CentralDirectoryEntry>();
    // Archive stream.
    private BinaryReader reader;
    // Entry count.
    private int entryCount;
    // Central directory offset.
    private long centralDirOffset;
    // End of central directory offset.
    private long endOfCentralDir;
    // Entry read from archive during enumeration.
    private NameIndexPair currentEntry;
    // Data buffer.
    private byte[] buffer;
    // Complete initialization flag.
    private boolean initialized;
    // Current entry is set.
    private boolean hasEntry;

    /**  
     Initializes a new instance with the specified Olm archive name.  

     @param path A string containing the name of the Olm archive to open.
    */    
    OlmArchiveReader(String path)
    {
        initialize(new FileStream(path, 3));
    }

    /**  
     Initializes a new instance with the specified Stream.  

     @param stream The input stream containing the archive to be read.
    */
    OlmArchiveReader(Stream stream)
    {
        initialize(stream);
    }

    final NameIndexPair getCurrentEntry()
    {
        return currentEntry;
    }
    
    // Reads the entry with the specified name and removes it from the cached entries.
    final EncodedPayload readEntryByName(String name)
    {
        CentralDirectoryEntry entry = entries.get_Item(name);
        long pos = this.reader.getBaseStream().getPosition();
        this.reader.getBaseStream().seek(entry.getOffset(), 0);
        this.buffer = this.reader.readBytes(30);
        EncodedPayload content = this.readLocalEntry();
        this.reader.getBaseStream().seek(pos, 0);
        this.entries.removeItemByKey(name);
        return content;
    }
    
    final EncodedPayload readEntryAt(long offset)
    {
        long pos = this.reader.getBaseStream().getPosition();
        this.reader.getBaseStream().seek(offset, 0);
        this.buffer = this.reader.readBytes(30);
        EncodedPayload content = this.readLocalEntry();
        this.reader.getBaseStream().seek(pos, 0);
        return content;
    }

    final List<OlmFolder> readFolders()
    {
        List<OlmFolder> folders = new List<OlmFolder>();
        OlmFolder parent = null;
        while (moveNext())
        {
            if (this.currentEntry.getIndex() == 2)
            {
                if (parent != null)
                {
                    addFolderTree(folders, parent, 0);
                }
                parent = new OlmFolder(this.currentEntry.getName());
            }
            if (this.currentEntry.getIndex() == 1 && parent != null && StringHelper.startsWith(this.currentEntry.getName(), parent.getEntryPath()))
            {
                parent.incrementItemCount();
            }
        }
        if (parent != null)
        {
            // After the enumeration is complete, add the last folder.
            addFolderTree(folders, parent, 0);
        }

        return folders;
    }
    
    final boolean containsFolderMessages(OlmFolder folder)
    {
        while (moveNext())
        {
            if (this.currentEntry.getIndex() == 1)
            {
                int separator = StringHelper.lastIndexOf(this.currentEntry.getName(), "/", (short) 3);
                if (folder != null && StringHelper.areEqual(StringHelper.remove(this.currentEntry.getName(), separator + 1), folder.getEntryPath()))
                {
                    return true;
                }
            }
        }

        return false;
    }
    
    private void initialize(Stream stream)
    {
        // Create input stream.
        this.reader = new BinaryReader(stream);
        this.readEndRecord();
        this.initialized = (false);
        this.hasEntry = (false);
    }
    
    //  Extract entry type by checking the name and the folder structure.
    private int determineEntryType(String name)
    {
        if (StringHelper.endsWith(name, contentFolderName))
        {                
            this.currentFolder = name;
            return 3; 
        }
        else if (StringHelper.endsWith(name, rootFolderName))
        {
            // Saving user root folder name.
            this.rootName = name; 
            return 3; 
        }
        else if (this.rootName != null && StringHelper.startsWith(name, this.rootName))
        {
            return 0;
        }
        else if (this.currentFolder != null && StringHelper.startsWith(name, this.currentFolder) && StringHelper.endsWith(name, StringDecoder.decode(new byte[] {})))
        {
            return 1;
        }
        else if (StringHelper.endsWith(name, StringDecoder.decode(new byte[] {})) ||
                StringHelper.endsWith(name, StringDecoder.decode(new byte[] {})) ||
                StringHelper.endsWith(name, StringDecoder.decode(new byte[] {})) ||
                StringHelper.endsWith(name, StringDecoder.decode(new byte[] {})))
        {
            return 1;
        }
        else if (StringHelper.endsWith(name, "/"))
        {
            return 2;
        }
        else
        {
            return 4; 
        }
    }
    
    private void addFolderTree(List<OlmFolder> folders, OlmFolder leaf, int level)
    {
        if (leaf.getLevel() == level)
        {
            boolean found = false;
            for (OlmFolder folder : folders)
            {
                if (StringHelper.areEqual(leaf.getEntryPath(), folder.getEntryPath()))
                {
                    found = true;
                    break;
                }
            }

            if (found == false)
            {
                folders.addItem(leaf);
            }
        }
        else
        {
            for (OlmFolder folder : folders)
            {
                if (StringHelper.startsWith(leaf.getEntryPath(), folder.getEntryPath()))
                {
                    this.addFolderTree(folder.getChildFolderList(), leaf, level + 1);
                }
            }
        }
    }
    
    //  Advances the current entry to the next entry in the archive.
    private boolean moveNext()
    {
        if (this.hasEntry == false)
        {
            this.reader.getBaseStream().seek(this.centralDirOffset, 0);
            this.rootName = null;
            this.currentFolder = null;
        }
        if (this.reader.getBaseStream().getPosition() == this.reader.getBaseStream().getLength() || this.reader.getBaseStream().getPosition() == this.endOfCentralDir)
        {
            this.hasEntry = false;
            this.entries.clear();
            return this.hasEntry;
        }
        this.buffer = this.reader.readBytes(46);
        if (BitConverter.toInt32(this.buffer, 0) != 0x2014B50)
        {
            throw new FormatException();
        }
        String name = this.readString(BitConverter.toInt16(this.buffer, 28));
        this.buffer = this.reader.readBytes(28);
        long size = BitConverter.toInt64(this.buffer, 12);
        long offset = BitConverter.toInt64(this.buffer, 20);
        this.currentEntry = new CentralDirectoryEntry(name, determineEntryType(name), offset, size);
        if (this.currentEntry.getIndex() == 0)
        {
            entries.addItem(this.currentEntry.getName(), (CentralDirectoryEntry) this.currentEntry);
        }
        this.hasEntry = true;
        return this.hasEntry;
    }
    
    private EncodedPayload readLocalEntry()
    {
        if (BitConverter.toInt32(this.buffer, 0) != 0x4034B50)
        {
            throw new FormatException();
        }
        String name = this.readString(BitConverter.toInt16(this.buffer, 26));
        this.buffer = this.reader.readBytes(20);
        long size = BitConverter.toInt64(this.buffer, 4);
        if (size != 0)
        {
            long remaining = this.reader.getBaseStream().getLength() - this.reader.getBaseStream().getPosition();
            if (size < 0 || size > remaining || size > Integer.MAX_VALUE)
            {
                throw new FormatException();
            }
            byte[] data = this.reader.readBytes((int)size);
            return new EncodedPayload(name, data, this.determineEntryType(name));
        }
        return null;
    }
 
    //  Reads a fixed-length string of the size specified.
    private String readString(int length)
    {
        byte[] stringBytes = this.reader.readBytes(length);
        return StringEncoder.getInstance().getString(stringBytes);
    }
    
    //  Finds the end of central directory record.
    //1. Checking the locator.
    //2. Reading the end-of-Central-Directory-64 record locator.
    //3. Reading the locator signature.
    //4. Reading the values needed to position the stream at the beginning of the Central Directory.
    private void readEndRecord()
    {
        this.skipTrailingNewlines();
        this.reader.getBaseStream().seek(-42, 1);
        this.buffer = this.reader.readBytes(42);
        if (BitConverter.toInt32(buffer, 0) != 0x07064b50)
        {
            throw new FormatException();
        }
        if (BitConverter.toInt32(buffer, 20) != 0x06054b50)
        {
            throw new FormatException();
        }
        this.endOfCentralDir = BitConverter.toInt64(this.buffer, 8);
        this.reader.getBaseStream().seek(this.endOfCentralDir, 0);
        this.buffer = this.reader.readBytes(56);
        if (BitConverter.toInt32(this.buffer, 0) != 0x06064b50)
        {
            throw new FormatException();
        }
        this.entryCount = BitConverter.toInt32(this.buffer, 24);
        this.centralDirOffset = BitConverter.toInt64(this.buffer, 48);
    }
    
    
    //  Skip newlines at the end of the archive, to read the EOCD record below.
    private void skipTrailingNewlines()
    {
        long separatorOffset = 0;    
        byte next = 0;
        do
        {
            this.reader.getBaseStream().seek(--separatorOffset, 2);
            next = this.reader.readByte();
        }
        while ((next & 0xff) == 0x0a || (next & 0xff) == 0x0d);
    }
    

    /** 
     Releases the unmanaged resources used by the OlmArchiveReader and
     optionally releases the managed resources.
     */
    @Override
    public final void dispose()
    {
        this.closeStream(true);
    }

    /**  
     Optionally called by <see cref="dispose()" /> this closes its
     underlying stream.  
    */
    private void closeStream(boolean disposing)
    {
        if (disposing)
        {
            if (this.reader != null)
            {
                this.reader.close();
            }
        }
        this.reader = null;
    }
}
