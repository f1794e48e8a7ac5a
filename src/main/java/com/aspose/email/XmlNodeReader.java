package com.aspose.email;

import com.aspose.email.system.io.Stream;
import java.io.InputStream;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Forward-only reader of XML service responses. Node types follow the usual numbering
 * (1 element, 3 text, 15 end element). The int namespace arguments select a namespace of
 * the response table; elements are matched by their local name.
 */
class XmlNodeReader {
    static final int ELEMENT = 1;
    static final int TEXT = 3;
    static final int END_ELEMENT = 15;
    static final int NONE = 0;

    private final XMLStreamReader reader;
    private boolean started;

    XmlNodeReader(InputStream input) {
        try {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            reader = factory.createXMLStreamReader(input);
        } catch (XMLStreamException e) {
            throw new AsposeException(e.getMessage(), e);
        }
    }

    XmlNodeReader(Stream input) {
        this(input.toInputStream());
    }

    /** Moves to the next element, end element or non-blank text node; false at the end of the document. */
    boolean advance() {
        try {
            started = true;
            while (reader.hasNext()) {
                int event = reader.next();
                if (event == XMLStreamConstants.START_ELEMENT || event == XMLStreamConstants.END_ELEMENT) {
                    return true;
                }
                if ((event == XMLStreamConstants.CHARACTERS || event == XMLStreamConstants.CDATA) && !reader.isWhiteSpace()) {
                    return true;
                }
            }
            return false;
        } catch (XMLStreamException e) {
            throw new AsposeException(e.getMessage(), e);
        }
    }

    int getNodeType() {
        if (!started) {
            return NONE;
        }
        switch (reader.getEventType()) {
            case XMLStreamConstants.START_ELEMENT:
                return ELEMENT;
            case XMLStreamConstants.END_ELEMENT:
                return END_ELEMENT;
            case XMLStreamConstants.CHARACTERS:
            case XMLStreamConstants.CDATA:
                return TEXT;
            default:
                return NONE;
        }
    }

    String getLocalName() {
        int type = getNodeType();
        return type == ELEMENT || type == END_ELEMENT ? reader.getLocalName() : "";
    }

    boolean isAtStartElement() {
        return getNodeType() == ELEMENT;
    }

    boolean isStartElementOf(int namespace, String localName) {
        return getNodeType() == ELEMENT && reader.getLocalName().equals(localName);
    }

    boolean isEndElementOf(int namespace, String localName) {
        return getNodeType() == END_ELEMENT && reader.getLocalName().equals(localName);
    }

    boolean isEndOfDocument() {
        try {
            return started && !reader.hasNext();
        } catch (XMLStreamException e) {
            throw new AsposeException(e.getMessage(), e);
        }
    }

    /** Moves to the next start element, which must have the given name. */
    void readStartElement(int namespace, String localName) {
        do {
            if (!advance()) {
                throw new AsposeInvalidOperationException("Element '{0}' was not found.", localName);
            }
        } while (getNodeType() != ELEMENT);
        if (!reader.getLocalName().equals(localName)) {
            throw new AsposeInvalidOperationException("Element '{0}' was expected.", localName);
        }
    }

    /** Moves to the next end element, which must close the given element. */
    void expectEndElementOf(int namespace, String localName) {
        while (getNodeType() != END_ELEMENT) {
            if (!advance()) {
                throw new AsposeInvalidOperationException("End of element '{0}' was not found.", localName);
            }
        }
        if (!reader.getLocalName().equals(localName)) {
            throw new AsposeInvalidOperationException("End of element '{0}' was expected.", localName);
        }
    }

    /** Reads the text of the current element and stops on its end element. */
    String readElementValue() {
        if (getNodeType() != ELEMENT) {
            throw new AsposeInvalidOperationException("The reader is not on an element.");
        }
        try {
            return reader.getElementText();
        } catch (XMLStreamException e) {
            throw new AsposeException(e.getMessage(), e);
        }
    }

    /** The text of the current element (the reader stops on its end element). */
    String getElementName() {
        return readElementValue();
    }

    /** Reads the text of the current element as a String, Integer, Long or Boolean. */
    @SuppressWarnings("unchecked")
    <T> T readValue(Class<T> type) {
        String text = readElementValue().trim();
        if (type == String.class) {
            return (T) text;
        }
        if (type == Integer.class) {
            return (T) Integer.valueOf(text);
        }
        if (type == Long.class) {
            return (T) Long.valueOf(text);
        }
        if (type == Boolean.class) {
            return (T) Boolean.valueOf(text.equals("1") || text.equalsIgnoreCase("true"));
        }
        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", type.getName());
    }

    /** Skips the current element with all it contains; the reader stops on its end element. */
    void skipElement() {
        if (getNodeType() != ELEMENT) {
            return;
        }
        int depth = 1;
        try {
            while (depth > 0 && reader.hasNext()) {
                int event = reader.next();
                if (event == XMLStreamConstants.START_ELEMENT) {
                    depth++;
                } else if (event == XMLStreamConstants.END_ELEMENT) {
                    depth--;
                }
            }
        } catch (XMLStreamException e) {
            throw new AsposeException(e.getMessage(), e);
        }
    }

    void dispose() {
        try {
            reader.close();
        } catch (XMLStreamException e) {
            throw new AsposeException(e.getMessage(), e);
        }
    }
}
