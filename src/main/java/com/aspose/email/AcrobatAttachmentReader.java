/*
 * Reads an embedded document's bytes out of an OLE property stream collection. It first records
 * the extracted file name, then searches the message sources for one named entry and returns that
 * entry's stream content, or null when no entry matches.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.io.Stream;

class AcrobatAttachmentReader extends OleStreamReader {
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getAdobeAcrobatDocument();
    }

    @Override
    public byte[] readContent(MessageSource stream, SaveOptions2 option, PropertyStreamCollection propertyStreamCollection) {
        super.setCachedName(extractFileName(stream, option, propertyStreamCollection));

        // Entry names are compared ignoring case in the current culture; the first match wins and
        // any later match is never read.
        for (MessageSource s : option) {
            if (StringHelper.compareInCulture(s.getName(), StringDecoder.decode(new byte[]{}), true, CultureInfo.getCulture()) == 0) {
                // The buffer is sized from the entry's recorded size, cast to int, and the same
                // count is requested from the stream.
                byte docDataContent[] = new byte[(int) s.getSize()];
                Stream docDataContentStream = propertyStreamCollection.getStream(s.getName());
                // Rewinds to position 0 so the read starts at the beginning of the stream,
                // whatever position an earlier reader left it at.
                docDataContentStream.seek(0L, 0);
                docDataContentStream.read(docDataContent, 0, (int) s.getSize());

                return docDataContent;
            }
        }

        return null;
    }
}
