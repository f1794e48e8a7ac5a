/*
 * Builds a request whose argument text is formatted from the mailbox name after
 * ImapFolderNameCodec has encoded it, and sends it on the given session.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringExtensions;

class EncodedMailboxCommand extends Request
{
    
    public EncodedMailboxCommand(ServiceRequest session, String command)
    {
        super(StringDecoder.decode(new byte[]{}), session, StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{ImapFolderNameCodec.encodeFolderName(command)}));
    }
}
