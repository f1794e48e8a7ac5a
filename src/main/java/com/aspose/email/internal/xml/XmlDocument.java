/*
 * Holds a namespace-aware DOM document and turns text, bytes or a stream into one. Every load
 * method ends in parse, which builds a new document with a parser from newBuilder and swaps it
 * into the shared node field, so earlier wrappers keep pointing at the old tree. Parser errors
 * become XmlException and I/O errors become the platform IOException.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.system.io.Stream;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import java.io.InputStream;
import java.io.StringReader;

/**
 * An XML document loaded into memory. As on the platform it models, external entities and
 * DTDs are not fetched.
 */
public class XmlDocument extends RecordFilter {
    public XmlDocument() {
        // Starts from an empty document with no root, so getDocumentElement returns null until
        // something is loaded or appended.
        super(newBuilder().newDocument());
    }

    XmlDocument(Document document) {
        super(document);
    }

    protected Document document() {
        return (Document) node;
    }

    static DocumentBuilder newBuilder() {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is what gives nodes a local name and namespace URI, which
            // XmlNode and XmlReader match on.
            factory.setNamespaceAware(true);
            factory.setExpandEntityReferences(false);
            // These features turn off loading of external DTDs and of external general and
            // parameter entities. newDocumentBuilder then surfaces any feature the parser rejects
            // as a ParserConfigurationException.
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            return factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new com.aspose.email.system.exceptions.XmlException(e.getMessage());
        }
    }

    private void parse(InputSource source) {
        try {
            // Replaces the whole tree; the root is not merged with any earlier content.
            node = newBuilder().parse(source);
        } catch (SAXException e) {
            throw new com.aspose.email.system.exceptions.XmlException(e.getMessage());
        } catch (java.io.IOException e) {
            throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
        }
    }

    /** Loads the document from the stream, from its current position. */
    public void load(Stream stream) {
        InputStream in = stream.toInputStream();
        parse(new InputSource(in));
    }

    /** Loads the document from XML text. */
    public void load(String xml) {
        loadXml(xml);
    }

    public void loadXml(String xml) {
        parse(new InputSource(new StringReader(xml)));
    }

    public void load(byte[] data) {
        parse(new InputSource(new java.io.ByteArrayInputStream(data)));
    }

    public XmlElement getDocumentElement() {
        return (XmlElement) wrap(document().getDocumentElement());
    }

    public XmlElement createElement(String name) {
        return (XmlElement) wrap(document().createElement(name));
    }

    /** The object that identifies this document's names for a namespace manager. */
    public Object getNameTable() {
        // Two managers built from the same document share this object, since it is the DOM
        // document itself.
        return document();
    }
}
