package com.aspose.email.internal.cryptography;

import com.aspose.email.internal.transform.ByteSource;

/**
 * The bytes a CMS message is checked against (System.Security.Cryptography.Pkcs.ContentInfo).
 */
public class ContentInfo extends ByteSource {
    public ContentInfo(byte[] content) {
        // The content bytes are held by ByteSource.
        super(content);
    }
}
