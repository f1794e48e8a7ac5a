/*
 * Parses the EMF+ records carried inside one EMF comment record. It wraps the comment's data in a
 * memory stream, checks a leading 32-bit signature, and lets a RecordParser fill a fresh
 * DocumentResources whose record list is returned.
 */
package com.aspose.email.internal.nodes;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.parsers.RecordParser;
import com.aspose.email.internal.comment.EmfCommentRecord;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.resources.DocumentResources;
import com.aspose.email.system.io.MemoryStream;

import java.util.List;

public class MetafileReader {

    public static List<BinaryRecord> readRecords(EmfCommentRecord record) {
        // The BinaryReader and the parser share this stream, so the parser starts right after the
        // four signature bytes.
        MemoryStream buffer = new MemoryStream(record.getData());

        // the data must start with the EMF+ signature
        if (new BinaryReader(buffer).readInt32() == 726027589) {
            DocumentResources session = new DocumentResources();

            // parse binary records until they are all loaded
            new RecordParser(session, buffer)
            .parse(record.getDataSize());

            return session.getRecords();
        } else {
            // Callers get null, not an empty list, when the signature does not match.
            return null;
        }
    }


}
