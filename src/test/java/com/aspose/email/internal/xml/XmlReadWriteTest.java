/*
 * XmlReader walks a document forward node by node, reporting depth, attributes and typed values.
 * XmlTextWriter and RecordWriter write documents that RecordReader parses back into a tree of
 * elements. Each test has a ten-second timeout, so a reader that stops advancing fails instead of
 * hanging.
 */
package com.aspose.email.internal.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.MemoryStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** The XML of the web services and contact exports: the forward reader and the writers. */
public class XmlReadWriteTest {
    /**
     * A namespaced root with an attribute, an escaped attribute and text, integer and boolean
     * text, and an empty element; the reader skips the indentation whitespace.
     */
    private static final String DOCUMENT =
            "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
            + "<m:Response xmlns:m=\"urn:messages\" Version=\"2\">\n"
            + "  <m:Item Id=\"a&amp;b\">\n"
            + "    <m:Subject>Fish &amp; chips</m:Subject>\n"
            + "    <m:Size>2048</m:Size>\n"
            + "    <m:IsRead>true</m:IsRead>\n"
            + "    <m:Empty/>\n"
            + "  </m:Item>\n"
            + "</m:Response>";

    private static XmlReader reader(String xml) {
        // The string is encoded as UTF-8 to match its declaration.
        return XmlReader.create(new MemoryStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test(timeout = 10000)
    public void readerWalksElementsTextAndEndsWithDepthsAndAttributes() {
        XmlReader r = reader(DOCUMENT);
        // The first read lands on the root element, past the XML declaration; node type 1 is an
        // element, and depths count from 0.
        assertTrue(r.read());
        assertEquals(1, r.getNodeType());
        assertEquals("Response", r.getLocalName());
        assertEquals(0, r.getDepth());
        assertEquals("2", r.getAttribute("Version"));

        assertTrue(r.read());
        assertEquals("Item", r.getLocalName());
        assertEquals(1, r.getDepth());
        // Attribute values come back unescaped, and a missing attribute gives null.
        assertEquals("a&b", r.getAttribute("Id"));
        assertNull(r.getAttribute("Missing"));

        assertTrue(r.read());
        assertEquals("Subject", r.getLocalName());
        assertEquals("urn:messages", r.getNamespaceURI());
        assertTrue(r.read());
        assertEquals(3, r.getNodeType()); // whitespace between elements is skipped, text is not
        assertEquals("Fish & chips", r.getValue());
        assertEquals(3, r.getDepth());
        assertTrue(r.read());
        // Node type 15 is an end element, which repeats the element's local name.
        assertEquals(15, r.getNodeType());
        assertEquals("Subject", r.getLocalName());

        // the rest: Size, text, end, IsRead, text, end, Empty (no end node), end Item, end Response
        int elements = 0;
        int ends = 0;
        while (r.read()) {
            if (r.getNodeType() == 1) {
                elements++;
            } else if (r.getNodeType() == 15) {
                ends++;
            }
        }
        // After Subject's end, the Size, IsRead and Empty start elements make 3. The ends of Size,
        // IsRead, Item and Response make 4, because the empty element has no end node.
        assertEquals(3, elements);
        assertEquals(4, ends);
        assertTrue(r.isEof());
        assertFalse(r.read());
    }

    @Test(timeout = 10000)
    public void typedContentOfAnElementIsReadFromItsText() {
        XmlReader r = reader(DOCUMENT);
        r.read();
        r.read();
        // getKind reports the content, as these cases show: 1 for child elements, 3 for text, 0
        // for an empty element; hasValue is true here only for text.
        assertEquals(1, r.getKind()); // Item holds elements, no value of its own
        assertFalse(r.hasValue());
        r.read();
        assertEquals(3, r.getKind());
        assertTrue(r.hasValue());
        assertEquals("Fish & chips", r.readString());
        // Each loop reads until it reaches the named start element, passing the previous element's
        // end node and the whitespace-free text in between.
        while (r.read() && !"Size".equals(r.getLocalName())) {
            // move to Size
        }
        assertEquals(2048, r.readInt());
        while (r.read() && !"IsRead".equals(r.getLocalName())) {
            // move to IsRead
        }
        assertTrue(r.readBoolean());
        while (r.read() && !"Empty".equals(r.getLocalName())) {
            // move to Empty
        }
        assertTrue(r.isEmptyElement());
        assertEquals(0, r.getKind());
        assertFalse(r.hasValue());
    }

    @Test(timeout = 10000)
    public void readStringOnAnEmptyElementLeavesTheNextSiblingToRead() {
        // <b/> is empty, so readString gives "" without consuming the following <c>, which the
        // next read reaches.
        XmlReader r = reader("<a><b/><c>x</c></a>");
        r.read();
        r.read();
        assertEquals("", r.readString());
        assertTrue(r.read());
        assertEquals("c", r.getLocalName());
    }

    @Test(timeout = 10000)
    public void writtenDocumentParsesBackWithEscapedTextAndNamespaces() {
        MemoryStream stream = new MemoryStream();
        XmlTextWriter writer = new XmlTextWriter(stream, StringEncoder.getUtf8());
        // Formatting 1 turns on indentation, which the "\n  <c:name>" check confirms.
        writer.setFormatting(1);
        writer.writeStartDocument();
        writer.writeStartElement("c", "contact", "urn:contacts");
        // The quotes and angle brackets in the value are escaped on write and restored on parse.
        writer.writeQualifiedAttribute("x", "kind", "urn:extra", "a \"quoted\" <value>");
        writer.writeElementString("c", "name", "Smith & <Sons>");
        // A null value still writes the element, which parses back with empty inner text.
        writer.writeElementString("c", "note", null);
        writer.writeEndElement();
        writer.close();

        String xml = new String(stream.toArray(), StandardCharsets.UTF_8);
        assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"utf-8\"?>"));
        assertTrue(xml, xml.contains("\n  <c:name>")); // indented
        RecordReader document = new RecordReader();
        document.loadXml(xml);
        XmlElement root = document.getRoot();
        assertEquals("contact", root.getLocalName());
        assertEquals("urn:contacts", root.getNamespaceURI());
        assertEquals("a \"quoted\" <value>", root.getAttributes().get("kind").getValue());
        assertEquals("urn:extra", root.getAttributes().get("kind").getNamespaceURI());
        // findChild takes the prefixed name c:name, and the child carries the same namespace as
        // its parent.
        XmlNode name = root.findChild("c:name");
        assertEquals("Smith & <Sons>", name.getInnerText());
        assertEquals("urn:contacts", name.getNamespaceURI());
        assertEquals("", root.findChild("c:note").getInnerText());
    }

    @Test(timeout = 10000)
    public void queryWriterAndReaderAgreeOnTheRecordsWritten() {
        MemoryStream stream = new MemoryStream();
        RecordWriter writer = RecordWriter.create(stream);
        // writeStart opens the Query root; writeField becomes the field attribute of Condition and
        // writeContent its escaped text, as the reads below check.
        writer.writeStart("Query");
        writer.writeStartElement("Condition");
        writer.writeField("field", "Subject");
        writer.writeContent("a<b");
        writer.writeEnd();
        writer.endRecord();
        writer.flush();
        // Rewinds to the start after writing so that load reads the whole document.
        stream.seek(0L, 0);

        RecordReader reader = new RecordReader();
        reader.load(stream);
        RecordFilter condition = reader.selectNode("/Query/Condition");
        assertEquals("Subject", condition.getAttributes().get("field").getValue());
        assertEquals("a<b", condition.getInnerText());
        // The root has exactly one child filter, the single Condition.
        assertEquals(1, reader.getRoot().getChildFilters().getCount());
    }
}
