package com.aspose.email;

/** Names shared by the protocol clients (mechanism and provider names). */
abstract class ConstantsBase {
    /** Name of the provider that caches encoded credentials. */
    static final String cachingProvider = StringDecoder.decode(new byte[] {});

    /**
     * Only subclasses construct it; the class itself holds shared names only.
     */
    protected ConstantsBase() {
    }
}
