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
        return selectSingleNode(xpath);
    }

    public RecordFilter parseFilter(String xpath) {
        return selectSingleNode(xpath);
    }

    public XmlNodeList<? extends RecordFilter> selectRecords(String xpath) {
        return selectNodes(xpath);
    }

    /** The child nodes of the root element. */
    public XmlNodeList<? extends RecordFilter> getFields() {
        XmlElement root = getRoot();
        return root == null ? getChildNodes() : root.getChildNodes();
    }

    /** The markup of the whole document. */
    public String readAll() {
        return getOuterXml();
    }

    public XmlElement createField(String name) {
        return createElement(name);
    }
}
