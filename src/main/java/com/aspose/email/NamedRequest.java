/*
 * Request bound to its owning service request. Its argument is the name, encoded by
 * ImapFolderNameCodec.encodeFolderName and substituted into a format string.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class NamedRequest extends Request
{

    public NamedRequest(ServiceRequest serviceRequest, String name)
    {
        super(StringDecoder.decode(new byte[]{}), serviceRequest, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ImapFolderNameCodec.encodeFolderName(name)}));
    }
}
