/*
 * Opens embedded resources by name through the ResourceManager, resolved against this class, and
 * lists the entries of an archive stream. TimeZones opens resourcePath and walks its entries this
 * way, then disposes the stream itself.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringExtensions;
import com.aspose.email.internal.resources.ResourceManager;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.io.Stream;

class ResourceLoader {
   static final String resourcePath;


   static Stream open(String name) {
      return ResourceManager.getInstance().getStream(Bits.typeOf(ResourceLoader.class), name);
   }

   static IGenericEnumerable<ArchiveReader.ArchiveEntry> entries(Stream stream) {
      return ArchiveReader.read(stream, "").getEntries();
   }

   static {
      resourcePath = StringExtensions.concat(new String[]{"", StringDecoder.decode(new byte[]{})});
   }
}
