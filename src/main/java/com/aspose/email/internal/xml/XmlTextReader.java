package com.aspose.email.internal.xml;

import com.aspose.email.system.io.Stream;

/**
 * An XML reader over a stream with the text reader options. External resources are never
 * resolved, whatever the resolver and DTD options say.
 */
public class XmlTextReader extends XmlReader {
    /**
     * These three fields are only stored and returned by the accessors below; nothing in this
     * class acts on them.
     */
    private boolean normalization;
    private boolean prohibitDtd;
    private XmlResolver resolver;

    /**
     * All reading is done by XmlReader.
     */
    public XmlTextReader(Stream stream) {
        super(stream);
    }

    public void setNormalization(boolean value) {
        normalization = value;
    }

    public boolean getNormalization() {
        return normalization;
    }

    public void setProhibitDtd(boolean value) {
        prohibitDtd = value;
    }

    public boolean getProhibitDtd() {
        return prohibitDtd;
    }

    public void setXmlResolver(XmlResolver value) {
        resolver = value;
    }

    public XmlResolver getXmlResolver() {
        return resolver;
    }
}
