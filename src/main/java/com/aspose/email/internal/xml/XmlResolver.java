package com.aspose.email.internal.xml;

/**
 * Resolves external XML resources. The readers here never fetch external resources, so a
 * resolver only records the caller's choice.
 */
public abstract class XmlResolver {
    /** The location of a resource named relative to a base location. */
    public java.net.URI resolveUri(java.net.URI baseUri, String relativeUri) {
        // With no base, the text is parsed as a URI on its own; otherwise it is resolved against
        // the base, so base /a/b.xml and c.xsd give /a/c.xsd. Malformed text throws
        // IllegalArgumentException.
        return baseUri == null ? java.net.URI.create(relativeUri) : baseUri.resolve(relativeUri);
    }
}
