/*
 * Reads XML through an XmlNodeReader and copies it node by node into an XmlDocumentWriter over a
 * TextBuilder, inside a log element opened first. The loop runs until the reader reports the end
 * of the document. A mismatched end tag makes the copy loop throw XmlException.
 */
package com.aspose.email.internal.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aspose.email.internal.n.TextBuilderWriter;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.MemoryStream;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class XmlDocumentWriterTest {

    @Test
    public void copiesNodesFromReaderIntoTextWriter() {
        MemoryStream in = new MemoryStream("<a x=\"1\"> <!--c--><b>t&amp;u</b></a>".getBytes(StandardCharsets.UTF_8));
        ParserOptions options = new ParserOptions();
        options.setIgnoreWhitespace(true);
        // With whitespace and comments skipped, the space and the comment between a and b are
        // absent from the expected output.
        options.setSkipComments(true);
        XmlNodeReader reader = XmlNodeReader.open(in, options);
        TextBuilder sb = new TextBuilder();
        XmlDocumentWriter writer = new XmlDocumentWriter(new TextBuilderWriter(sb));
        writer.writeStartElement("log");
        while (!reader.isEndOfDocument()) {
            writer.writeNode(reader, true);
        }
        writer.writeLine("\r\n");
        // No end element is written for log; dispose closes it, as the endsWith check shows.
        writer.dispose();
        String text = sb.toString();
        assertTrue(text, text.contains("<log><a x=\"1\"><b>t&amp;u</b></a>\r\n"));
        assertTrue(text, text.endsWith("</log>"));
    }

    @Test(expected = com.aspose.email.system.exceptions.XmlException.class)
    public void malformedInputRaisesXmlException() {
        // The end tag a arrives while b is still open.
        XmlNodeReader reader = XmlNodeReader.open(new MemoryStream("<a><b></a>".getBytes(StandardCharsets.UTF_8)),
                new ParserOptions());
        XmlDocumentWriter writer = new XmlDocumentWriter(new TextBuilderWriter(new TextBuilder()));
        while (!reader.isEndOfDocument()) {
            writer.writeNode(reader, true);
        }
    }
}
