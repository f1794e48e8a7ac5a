package com.aspose.email.internal.records;

import com.aspose.email.system.io.Stream;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * A record document (an XML document): loaded from a stream or text, or built with
 * createElement, createField and appendChild, then queried with XPath.
 */
public class RecordReader extends RecordFilter {

    /**
     * Starts with an empty document, so getRoot returns null until load or appendChild.
     */
    public RecordReader() {
        super(newBuilder().newDocument());
    }

    private Document document() {
        return (Document) node;
    }

    private static DocumentBuilder newBuilder() {
        // A new factory and builder are made on every call, so each parse gets a fresh parser.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness gives parsed elements the local names that findChildWithFilter
        // matches.
        factory.setNamespaceAware(true);
        try {
            // a query document never needs external entities or a DTD
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setExpandEntityReferences(false);
            return factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            // A parser without the doctype feature fails here, both in the constructor and on
            // load.
            throw new com.aspose.email.system.exceptions.InvalidOperationException(e.getMessage());
        }
    }

    /** Replaces the content with the document read from the stream's current position. */
    public void load(Stream stream) {
        // No encoding is given, so the parser takes it from the bytes and the XML declaration.
        parse(new InputSource(stream.toInputStream()));
    }

    /** Replaces the content with the document in the text. */
    public void load(String xml) {
        parse(new InputSource(new StringReader(xml)));
    }

    private void parse(InputSource source) {
        Document parsed;
        try {
            // Malformed text, or any DOCTYPE at all, gives ArgumentException. A read failure gives
            // InvalidOperationException.
            parsed = newBuilder().parse(source);
        } catch (SAXException e) {
            throw new com.aspose.email.system.exceptions.ArgumentException(e.getMessage());
        } catch (IOException e) {
            throw new com.aspose.email.system.exceptions.InvalidOperationException(e.getMessage());
        }
        // Old content is removed only after a successful parse, so a failed load leaves the
        // document unchanged.
        Document doc = document();
        while (doc.getFirstChild() != null)
            doc.removeChild(doc.getFirstChild());
        // Only the document element is imported; comments and processing instructions outside it
        // are dropped. This node stays the same object, so wrappers of the document itself remain
        // valid.
        if (parsed.getDocumentElement() != null)
            doc.appendChild(doc.importNode(parsed.getDocumentElement(), true));
    }

    /** Sets the version and standalone flag the document declares; the encoding is the writer's. */
    public void addDeclaration(String version, String encoding, String standalone) {
        // A null or empty version keeps the current one. The DOM accepts only "1.0" and "1.1" and
        // throws for other values.
        if (version != null && !version.isEmpty())
            document().setXmlVersion(version);
        // Any value other than "yes" in any case, including null, clears the flag.
        document().setXmlStandalone("yes".equalsIgnoreCase(standalone));
    }

    public RecordFilter createElement(String name) {
        // The new element has no namespace or local name, and it stays detached until appended.
        return new RecordFilter(document().createElement(name));
    }

    public RecordField createField(String name) {
        return new RecordField(document().createAttribute(name));
    }

    /** The document element, or null when the document is empty. */
    public RecordFilter getRoot() {
        return wrap(document().getDocumentElement());
    }

    /** The table of names the document uses; namespace tables are made over it. */
    public Object getNameTable() {
        // The document itself is returned.
        return document();
    }

    /** The first node the XPath expression selects, or null. */
    public RecordFilter selectNode(String xpath) {
        return selectSingle(xpath);
    }

    public List<RecordFilter> selectNodes(String xpath, NamespaceTable namespaces) {
        return selectAll(xpath, namespaces);
    }

    public List<RecordFilter> selectRecords(String xpath) {
        return selectAll(xpath, null);
    }
}
