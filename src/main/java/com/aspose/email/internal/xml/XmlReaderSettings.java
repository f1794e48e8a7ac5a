/*
 * Holds reader options with defaults: conformance level 2, all ignore flags off and no resolver.
 * Values are stored as given, with no checks.
 */
package com.aspose.email.internal.xml;

/**
 * Options for creating an XML reader.
 */
public class XmlReaderSettings {
    /**
     * Starts at 2, and setConformanceLevel accepts any int without a range check.
     */
    private int conformanceLevel = 2;
    private boolean ignoreComments;
    private boolean ignoreProcessingInstructions;
    private boolean ignoreWhitespace;
    private XmlResolver xmlResolver;

    public int getConformanceLevel() {
        return conformanceLevel;
    }

    public void setConformanceLevel(int value) {
        conformanceLevel = value;
    }

    public boolean getIgnoreComments() {
        return ignoreComments;
    }

    public void setIgnoreComments(boolean value) {
        ignoreComments = value;
    }

    public boolean getIgnoreProcessingInstructions() {
        return ignoreProcessingInstructions;
    }

    public void setIgnoreProcessingInstructions(boolean value) {
        ignoreProcessingInstructions = value;
    }

    public boolean getIgnoreWhitespace() {
        return ignoreWhitespace;
    }

    public void setIgnoreWhitespace(boolean value) {
        ignoreWhitespace = value;
    }

    public XmlResolver getXmlResolver() {
        return xmlResolver;
    }

    public void setXmlResolver(XmlResolver value) {
        xmlResolver = value;
    }
}
