/*
 * Checks the SASL PLAIN answer and the decoding of modified UTF-7 folder names.
 */
package com.aspose.email;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.aspose.email.system.NetworkCredential;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.junit.Test;

/** SASL PLAIN (RFC 4616) and modified UTF-7 mailbox names (RFC 3501 5.1.3). Fails until the reported bugs are fixed. */
public class SaslAndFolderNameTest {
    @Test
    public void plainAnswerIsNulUserNulPassword() {
        CredentialResponse answer = new ImapPlainCredentialProvider().resolveCredentials(null, new NetworkCredential("bob", "pw"), null);
        // With no authorization identity, the decoded answer is a NUL, the user, a NUL and the
        // password.
        assertArrayEquals(new byte[] {0, 'b', 'o', 'b', 0, 'p', 'w'}, Base64.getDecoder().decode(answer.getData()));
    }

    @Test
    public void modifiedUtf7MailboxNamesDecode() {
        // In modified UTF-7, & opens a modified base64 run of UTF-16 and - closes it.
        assertEquals("Entw\u00fcrfe", ImapFolderNameCodec.decodeFolderName("Entw&APw-rfe"));
        assertEquals("\u65e5\u672c\u8a9e", ImapFolderNameCodec.decodeFolderName("&ZeVnLIqe-"));
    }
}
