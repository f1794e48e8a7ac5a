package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

/** 
 Header block.
*/
class HeaderBlock
{
    long difatStart;
    int difatSectorCount;
    int minorVersion;
    int majorVersion;
    private final SectorLayout sectorSize = new SectorLayout();

    SectorLayout getSectorLayout()
    {
        return sectorSize;
    }

    int sectorShift;
    int miniSectorShift;
    int fatSectorCount;
    int directoryStartSector;
    long miniStreamCutoff;
    long miniFatStart;
    int miniFatSectorCount;
    long transactionSignature;

    HeaderBlock()
    {
        minorVersion = 33;
        majorVersion = 0x0003;
        sectorShift = 0x0009;
        miniSectorShift = 0x0006;
        miniStreamCutoff = 4096L;
    }
    
    HeaderBlock(com.aspose.email.internal.io.BinaryReader reader)
    {
        // 0-8 bytes: Header signature
        if (reader.readInt64() != -2226271756974174256L)
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

        // Skip the header CLSID
        reader.skip(16);

        // Read minor and major version
        minorVersion = reader.readUInt16();
        majorVersion = reader.readUInt16();

        // get sector size based on version
        if ((majorVersion & 0xFFFF) == 0x0004)
        {
            this.sectorSize.setSectorSize(4096);
        }
        else if ((majorVersion & 0xFFFF) == 0x0003)
        {
            this.sectorSize.setSectorSize(512);
        }
        else
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        // skip the byte order value
        reader.readUInt16();

        // extract sector shift and mini sector shift
        sectorShift = reader.readUInt16();
        miniSectorShift = reader.readUInt16();

        // skip reserved values
        reader.readUInt16();
        reader.readUInt32();

        // then the number of fat sectors and the directory start
        directoryStartSector = reader.readInt32();
        fatSectorCount = reader.readInt32();

        // get transaction signature
        transactionSignature = reader.readUInt32();

        // skip a reserved value
        reader.readUInt32();

        miniStreamCutoff = reader.readUInt32();

        // then mini fat loc and length
        miniFatStart = reader.readUInt32();
        miniFatSectorCount = reader.readInt32();

        // get DIFAT header...
        this.difatStart = reader.readUInt32();
        this.difatSectorCount = reader.readInt32();
    }

    void write(com.aspose.email.internal.io.BinaryWriter writer)
    {
        // Write header signature
        writer.writeInt64(-2226271756974174256L);

        // Write header clsid which is all nulls
        writer.writeBytes(new byte[16]);

        // Write version values
        writer.writeUInt16(minorVersion & 0xFFFF);
        writer.writeUInt16(majorVersion & 0xFFFF);

        // Write byte order 0xfffe
        writer.writeUInt16(65534);

        // write sector shift
        writer.writeUInt16(sectorShift & 0xFFFF);

        // write mini sector shift
        writer.writeUInt16(miniSectorShift & 0xFFFF);

        // write reserved values
        writer.writeInt16((short)0);
        writer.writeInt32(0);

        // write the number of directory sectors (0 for 512-byte sectors), then the fat sector count
        writer.writeInt32(directoryStartSector);
        writer.writeInt32(fatSectorCount);

        // write transaction signature
        writer.writeUInt32(transactionSignature & 0xFFFFFFFFL);

        // write reserved value
        writer.writeInt32(0);

        // write mini stream cutoff
        writer.writeUInt32(miniStreamCutoff & 0xFFFFFFFFL);

        // write mini fat start
        writer.writeUInt32(miniFatStart & 0xFFFFFFFFL);

        // write mini fat sector count
        writer.writeInt32(miniFatSectorCount);

        // Write difat start location and the number of difat sectors
        writer.writeUInt32(difatStart & 0xFFFFFFFFL);

        writer.writeInt32(difatSectorCount);
    }

    boolean isLargeStream(long length)
    {
        return length >= (miniStreamCutoff & 0xFFFFFFFFL);
    }

    int getMiniFatByteSize()
    {
        return miniFatSectorCount * sectorSize.getSectorSize();
    }

    SectorLayout getSectorSize()
    {
        return sectorSize;
    }
}
