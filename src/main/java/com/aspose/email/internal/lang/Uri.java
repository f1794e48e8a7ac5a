/*
 * A ContentReference under the name Uri. fromJava maps null to null and otherwise builds one from
 * the java.net.URI text.
 */
package com.aspose.email.internal.lang;

/**
 * System.Uri under its .NET name.
 */
public class Uri extends ContentReference {
    public Uri(String value) {
        super(value);
    }

    public Uri(String value, int kind) {
        super(value, kind);
    }

    public static Uri fromJava(java.net.URI uri) {
        return uri == null ? null : new Uri(uri.toString());
    }

    public String getUriString() {
        return toString();
    }
}
