/*
 * Wraps an XmlReader to pull a server's XML response one element at a time, throwing
 * InvalidResponseException when a node is not the expected one. The reader is built to drop
 * comments, processing instructions and whitespace, and to refuse DTDs. Most checks look at the
 * current node. The expect methods first call advance to move one node forward and then test that
 * node. Elements are matched either by a prefix joined to a local name, or by a protocol code
 * mapped through MailHelper.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.internal.xml.XmlReaderSettings;
import com.aspose.email.internal.xml.XmlResolver;
import com.aspose.email.internal.xml.XmlTextReader;
import com.aspose.email.system.io.Stream;

class ProtoReader {
    private final XmlReader reader;
    // node type seen before the last read
    private int nodeType = 0;

    public ProtoReader(Stream stream) {
        Arguments.requireNotNull(stream, StringDecoder.decode(new byte[] {}));
        reader = createReader(stream);
    }

    protected XmlReader createReader(Stream stream) {
        XmlReaderSettings rs = new XmlReaderSettings();
        // Comments, processing instructions and whitespace are dropped so each read lands on an
        // element or text node, and no resolver is set for external references.
        rs.setConformanceLevel(0);
        rs.setIgnoreComments(true);
        rs.setIgnoreProcessingInstructions(true);
        rs.setIgnoreWhitespace(true);
        rs.setXmlResolver(null);

        XmlTextReader sr = createInputReader(stream);
        sr.setNormalization(false);
        return XmlReader.create(sr, rs);
    }

    static XmlTextReader createInputReader(Stream stream) {
        XmlTextReader sr = new XmlTextReader(stream);
        sr.setProhibitDtd(true);
        sr.setXmlResolver((XmlResolver) null);
        return sr;
    }

    private static String qualifyName(String prefix, String name) {
        // An empty prefix leaves the name bare; "a" and "Item" give "a:Item", which is the form
        // compared against reader.getName().
        return StringHelper.isNullOrEmpty(prefix) ? name : StringHelper.concat(new String[] { prefix, ":", name });
    }

    private void expectElement(int protocol, String name, int nodeType) {
        // Protocol 0 means an unprefixed element checked against the empty namespace; other codes
        // compare the local name and getPrefix() with MailHelper.nameForCode.
        if (protocol == 0) {
            expectQualifiedElement(StringHelper.EMPTY, name, nodeType);
        } else {
            expectNodeType(nodeType);
            if (!StringHelper.areEqual(getLocalName(), name) || !StringHelper.areEqual(getPrefix(), MailHelper.nameForCode(protocol)))
                throw new InvalidResponseException(StringHelper.format(
                        "An element node '{0}:{1}' of the type {2} was expected, but node '{3}' of type {4} was found.",
                        new Object[] { MailHelper.labelForKind(protocol), name, Bits.box(nodeType),
                                reader.getName(), Bits.box(getNodeType()) }));
        }
    }

    private void expectQualifiedElement(String namespaceUri, String name, int nodeType) {
        expectNodeType(nodeType);
        if (!StringHelper.areEqual(getLocalName(), name) || !StringHelper.areEqual(getNamespaceUri(), namespaceUri))
            throw new InvalidResponseException(StringHelper.format(
                    "An element node '{0}:{1}' of the type {2} was expected, but node '{3}' of type {4} was found.",
                    new Object[] { namespaceUri, name, Bits.box(nodeType), reader.getName(),
                            Bits.box(getNodeType()) }));
    }

    public final void advance() {
        // The type of the node being left is saved before moving on, and running out of document
        // is treated as a malformed response.
        nodeType = reader.getNodeType();
        if (!reader.read())
            throw new InvalidResponseException("The XML document ended unexpectedly.");
    }

    public final void expectNodeType(int nodeType) {
        // The check applies to the node after the current one, not to the current node.
        advance();
        if (getNodeType() != nodeType)
            throw new InvalidResponseException(StringHelper.format("The expected XML node type was {0}, but the actual type is {1}.",
                    new Object[] { Bits.box(nodeType), Bits.box(getNodeType()) }));
    }

    public final String getAttributeValueNs(int protocol, String name) {
        // Protocol 0 reads an unqualified attribute; otherwise the attribute is looked up under
        // MailHelper.nameForCode of that protocol.
        return protocol == 0 ? getAttributeValue(name) : reader.getAttribute(name, MailHelper.nameForCode(protocol));
    }

    public final String getAttributeValue(String name) {
        Arguments.requireNotNull(name, StringDecoder.decode(new byte[] {}));
        return reader.getAttribute(name);
    }

    public final String readElementString(String namespaceUri, String localName) {
        // When the reader is not already on the named start element, the next node must be that
        // element, or an InvalidResponseException is thrown.
        if (!isStartElement(namespaceUri, localName))
            expectStartElement(namespaceUri, localName);

        String result = null;
        // A self-closing element has no text, so null is returned for it.
        if (!hasNext())
            result = getTextValue();
        return result;
    }

    public final String readElementValue() {
        requireStartElement();
        return readElementString(getNamespaceUri(), getLocalName());
    }

    public final <T> T readValue(Class<T> type) {
        requireStartElement();
        T result = null;
        // The element text is converted through MailHelper.parseValue; an empty element skips the
        // conversion and yields null.
        if (!hasNext())
            result = convertValue(type);
        return result;
    }

    public final String getTextValue() {
        return reader.readString();
    }

    public final <T> T convertValue(Class<T> type) {
        return MailHelper.parseValue(getTextValue(), type);
    }

    public final void expectStartElement(String namespaceUri, String name) {
        expectQualifiedElement(namespaceUri, name, 1);
    }

    public final void expectStartElementOf(int protocol, String name) {
        expectElement(protocol, name, 1);
    }

    public final boolean isStartElement(String namespaceUri, String name) {
        String qualifiedName = qualifyName(namespaceUri, name);
        // Node type 1 is a start element and 15 is an end element throughout this reader.
        return getNodeType() == 1 && StringHelper.areEqual(reader.getName(), qualifiedName);
    }

    public final void expectEndElementOf(int protocol, String name) {
        expectElement(protocol, name, 15);
    }

    public final boolean isAtStartElement() {
        return getNodeType() == 1;
    }

    public final boolean isEndElement(String namespaceUri, String name) {
        String qualifiedName = qualifyName(namespaceUri, name);
        return getNodeType() == 15 && StringHelper.areEqual(reader.getName(), qualifiedName);
    }

    public final boolean isStartElementOf(int protocol, String name) {
        // The element matches when the reader's prefix equals MailHelper.labelForKind or its
        // namespace URI equals MailHelper.nameForCode, because getNamespaceUri and getPrefix
        // return those two reader values.
        return StringHelper.areEqual(getLocalName(), name)
                && isAtStartElement()
                && (StringHelper.areEqual(getNamespaceUri(), MailHelper.labelForKind(protocol)) || StringHelper.areEqual(getPrefix(),
                        MailHelper.nameForCode(protocol)));
    }

    public final boolean isEndElementOf(int protocol, String name) {
        return StringHelper.areEqual(getLocalName(), name)
                && getNodeType() == 15
                && (StringHelper.areEqual(getNamespaceUri(), MailHelper.labelForKind(protocol)) || StringHelper.areEqual(getPrefix(),
                        MailHelper.nameForCode(protocol)));
    }

    public final void skipElement() {
        skipToEndElement(getNamespaceUri(), getLocalName());
    }

    public final void skipToEndElement(String namespaceUri, String localName) {
        // If the reader is already on the end tag, nothing is skipped; a self-closing element is
        // left on its start node because it has no end tag.
        if (!isEndElement(namespaceUri, localName)) {
            if (!isStartElement(namespaceUri, localName))
                expectStartElement(namespaceUri, localName);

            if (!hasNext()) {
                // Reads forward to the first end tag with this name, passing over everything
                // inside.
                do {
                    advance();
                } while (!isEndElement(namespaceUri, localName));
            }
        }
    }

    public final void requireStartElement() {
        if (getNodeType() != 1)
            throw new InvalidResponseException(StringHelper.format(
                    "The start element was expected, but node '{0}' of type {1} was found.", new Object[] { reader.getName(),
                            Bits.box(getNodeType()) }));
    }

    public final String getElementName() {
        if (!isAtStartElement())
            throw new InvalidResponseException("The current position is not the start of an element.");

        // Returns the whole outer markup of the current element, not its name alone.
        return reader.readOuterXml();
    }

    public final boolean hasNext() {
        // True when the current element is self-closing, that is, it has no content and no end
        // tag.
        return reader.isEmptyElement();
    }

    public final String getLocalName() {
        return reader.getLocalName();
    }

    public final String getNamespaceUri() {
        return reader.getPrefix();
    }

    public final String getPrefix() {
        return reader.getNamespaceURI();
    }

    public final int getNodeType() {
        return reader.getNodeType();
    }
}
