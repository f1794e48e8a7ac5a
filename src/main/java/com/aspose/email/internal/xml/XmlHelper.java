package com.aspose.email.internal.xml;

/**
 * Helper state a contact source keeps for its XML form; its callers only hold a reference.
 */
public class XmlHelper {
}
