package com.aspose.email;

/** Namespaces and markers of contact feeds. */
final class Tokens {
    private Tokens() {
    }

    /** Namespace URIs of the feed. */
    static final String FIRST = StringDecoder.decode(new byte[] {});
    /**
     * Each value is decoded once, when the class is initialized, and then shared.
     */
    static final String SECOND = StringDecoder.decode(new byte[] {});
    /** Name of the element that holds an entry. */
    static final String nameToken = StringDecoder.decode(new byte[] {});
    /** Name of the element that holds a resource path. */
    static final String path = StringDecoder.decode(new byte[] {});
}
