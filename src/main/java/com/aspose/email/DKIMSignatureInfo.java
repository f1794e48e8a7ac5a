package com.aspose.email;

/** The parameters of a DKIM signature (RFC 6376): signing domain, selector, algorithms and signed headers. */
public class DKIMSignatureInfo
{
    private final String selector;
    private final String domain;
    private String version = "1";
    /**
     * Defaults to 1, rsa-sha256; both canonicalizations start at 0, simple, and the version at
     * "1".
     */
    private int hashAlgorithm = 1;
    private int headerCanonicalization;
    private int bodyCanonicalization;
    /**
     * There is no setter: callers add header names to this one list through getHeaders, and the
     * order they add them in is the signing order.
     */
    private final HeaderList headers = new HeaderList();

    /**
     * Selector and domain cannot change after construction.
     */
    public DKIMSignatureInfo(String selector, String domain)
    {
        this.selector = selector;
        this.domain = domain;
    }

    /** The selector (s=) under which the public key is published. */
    public final String getSelector()
    {
        return selector;
    }

    /** The signing domain (d=). */
    public final String getDomain()
    {
        return domain;
    }

    /** The DKIM version (v=). */
    public final String getVersion()
    {
        return version;
    }

    public final void setVersion(String value)
    {
        version = value;
    }

    /** 0: rsa-sha1, 1: rsa-sha256. */
    public final int getHashAlgorithm()
    {
        return hashAlgorithm;
    }

    public final void setHashAlgorithm(int value)
    {
        hashAlgorithm = value;
    }

    /** 0: simple, 1: relaxed. */
    public final int getHeaderCanonicalization()
    {
        return headerCanonicalization;
    }

    public final void setHeaderCanonicalization(int value)
    {
        headerCanonicalization = value;
    }

    /** 0: simple, 1: relaxed. */
    public final int getBodyCanonicalization()
    {
        return bodyCanonicalization;
    }

    public final void setBodyCanonicalization(int value)
    {
        bodyCanonicalization = value;
    }

    /** The names of the header fields to sign, in order (h=). */
    public final HeaderList getHeaders()
    {
        return headers;
    }
}
