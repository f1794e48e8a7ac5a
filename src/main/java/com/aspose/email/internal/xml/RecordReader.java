package com.aspose.email.internal.xml;

/**
 * An XML document read to be queried by path.
 */
public class RecordReader extends XmlDocument {
    public RecordReader() {
        super();
    }

    public XmlElement getRoot() {
        return getDocumentElement();
    }

    /** Loads the document from XML text. */
    public void setSource(String xml) {
        loadXml(xml);
    }

    public RecordFilter selectNode(String xpath) {
        // Returns the first match only; any later matches are ignored.
        return selectSingleNode(xpath);
    }

    public RecordFilter parseFilter(String xpath) {
        // Identical to selectNode: the node is found by XPath, not parsed.
        return selectSingleNode(xpath);
    }

    public XmlNodeList<? extends RecordFilter> selectRecords(String xpath) {
        return selectNodes(xpath);
    }

    /** The root element, as the query node its fields are selected from (the document when empty). */
    public com.aspose.email.internal.query.RecordFilter getFields() {
        XmlElement root = getRoot();
        // With no root element, queries run against the document node itself.
        return new com.aspose.email.internal.query.RecordFilter(root == null ? getDomNode() : root.getDomNode());
    }

    /** The markup of the whole document. */
    public String readAll() {
        return getOuterXml();
    }

    public XmlElement createField(String name) {
        return createElement(name);
    }
}
