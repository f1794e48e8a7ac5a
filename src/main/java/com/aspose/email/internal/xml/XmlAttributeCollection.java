package com.aspose.email.internal.xml;

import java.util.List;

/**
 * The attributes of an element, by position or by name.
 */
public class XmlAttributeCollection extends XmlNodeList<RecordAttribute> {
    XmlAttributeCollection(List<XmlNode> nodes) {
        super(nodes);
    }

    /** The attribute with the given qualified or local name, or null. */
    public RecordAttribute get_Item(String name) {
        // Each attribute is checked against both its qualified and its local name, so "x:id" and
        // "id" both find x:id. The first match in list order wins.
        for (int i = 0; i < getCount(); i++) {
            RecordAttribute attribute = item(i);
            if (name.equals(attribute.getName()) || name.equals(attribute.getLocalName())) {
                return attribute;
            }
        }
        return null;
    }

    public RecordAttribute get(String name) {
        return get_Item(name);
    }

    public RecordAttribute getNamedItem(String name) {
        return get_Item(name);
    }
}
