/*
 * Represents one binary record holding a kind, a type, a length, a payload and a 16-bit checksum.
 * A record is either read from a BinaryReader or built from validated values, and writeTo sends it
 * back out. The value constructor and setData work out length and checksum from the payload, while
 * the reader constructor takes both from the stream as they are.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

final class DataBlock {
   private final int type;
   private byte[] data;
   private int length;
   private int checksum;
   private final int kind;


   public DataBlock(BinaryReader reader) {
      if(reader == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
      } else {
         // Fields are read in the same order writeTo emits them: one unsigned kind byte, a 32-bit
         // type, a signed 32-bit length, the payload, then the checksum.
         this.kind = reader.readByte() & 255;
         this.type = (int)(reader.readUInt32() & 4294967295L);
         this.length = reader.readInt32();
         this.data = reader.readBytes(this.length);
         // the checksum is optional at the end of the stream
         if(reader.getBaseStream().getPosition() < reader.getBaseStream().getLength()) {
            // When the stream ends right after the payload, checksum stays 0, and a checksum that
            // is present is kept without being compared with the data.
            this.checksum = reader.readUInt16();
         }

      }
   }

   public DataBlock(int type, int kind, byte[] data) {
      if(data == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
      } else if(!com.aspose.email.system.Enum.isDefined(Bits.typeOf(BlockType.class), type)) {
         throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
      } else if(!com.aspose.email.system.Enum.isDefined(Bits.typeOf(BlockKind.class), kind)) {
         throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
      } else {
         this.type = type;
         this.kind = kind;
         this.setData(data);
      }
   }

   public int getType() {
      return this.type;
   }

   public byte[] getData() {
      return this.data;
   }

   public int getKind() {
      return this.kind;
   }

   public void setData(byte[] data) {
      if(data == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
      } else {
         this.data = data;
         this.length = data.length;
         long sum = 0L;
         byte[] bytes = data;
         int count = data.length;

         // Each byte is masked to 0..255 before it is added, so a byte of -1 counts as 255 and the
         // bytes {0xFF, 0x01} sum to 256.
         for(int index = 0; index < count; ++index) {
            byte value = bytes[index];
            sum += (long)(value & 255);
         }

         // Keeping only the low 16 bits matches the UInt16 the reader constructor reads back: 300
         // bytes of 0xFF sum to 76500, which is stored as 10964.
         this.checksum = (int)(sum % 65536L);
      }
   }

   public void writeTo(BinaryWriter writer) {
      if(writer == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
      } else {
         writer.write((byte)this.kind);
         writer.write(this.type);
         writer.writeInt32(this.length);
         writer.write(this.data);
         writer.write((short)this.checksum);
      }
   }
}
