package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;

/**
 * A culture (or charset alias) of the charset registry with the encodings it uses for Windows text,
 * MIME and the web, and the culture it falls back to (its parent).
 */
class CharsetNode {
    private final int id;
    private final String name;
    private String displayName;
    private String nativeName;
    private CultureInfo culture;
    private CharsetNode parent;
    private EncodingInfo windowsEncoding;
    private EncodingInfo mimeEncoding;
    private EncodingInfo webEncoding;
    /**
     * Null means the order of the parent is used.
     */
    private int[] codePageOrder;
    private CharsetRegistry.CharsetLookup lookup;

    /**
     * Only id and name are fixed; every other field stays null until its setter runs.
     */
    CharsetNode(int id, String name) {
        this.id = id;
        this.name = name;
    }

    int getId() {
        return id;
    }

    String getName() {
        return name;
    }

    String getDisplayName() {
        return displayName;
    }

    void setDisplayName(String value) {
        displayName = value;
    }

    String getNativeName() {
        return nativeName;
    }

    void setNativeName(String value) {
        nativeName = value;
    }

    CultureInfo getCulture() {
        return culture;
    }

    void setCulture(CultureInfo value) {
        culture = value;
    }

    /** The culture this one falls back to (itself for a root culture). */
    CharsetNode getParent() {
        return parent;
    }

    void setParent(CharsetNode value) {
        parent = value;
    }

    EncodingInfo getWindowsEncoding() {
        return windowsEncoding;
    }

    void setWindowsEncoding(EncodingInfo value) {
        windowsEncoding = value;
    }

    EncodingInfo getMimeEncoding() {
        return mimeEncoding;
    }

    void setMimeEncoding(EncodingInfo value) {
        mimeEncoding = value;
    }

    EncodingInfo getWebEncoding() {
        return webEncoding;
    }

    void setWebEncoding(EncodingInfo value) {
        webEncoding = value;
    }

    /** Code pages to try, in order, when choosing an encoding for text of this culture. */
    int[] getCodePageOrder() {
        // Falls back up the parent chain while the node's own order is null. A root, whose parent
        // is null or itself, returns its own order, which may be null. The chain must reach such a
        // root, since a longer cycle recurses without end.
        return codePageOrder != null || parent == null || parent == this ? codePageOrder : parent.getCodePageOrder();
    }

    void setCodePageOrder(int[] value) {
        codePageOrder = value;
    }

    /** The registry the node belongs to. */
    CharsetRegistry.CharsetLookup getLookup() {
        return lookup;
    }

    void setLookup(CharsetRegistry.CharsetLookup value) {
        lookup = value;
    }

    @Override
    public String toString() {
        return name;
    }
}
