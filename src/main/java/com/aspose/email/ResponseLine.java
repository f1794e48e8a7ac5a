package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;

/** One line of a POP3 reply: its status (1 +OK, 2 -ERR, 0 data line) and its bytes. */
class ResponseLine extends EncodedText
{
    ResponseLine(int status, StringEncoder encoding, byte[] line)
    {
        super(status, encoding, line);
    }

    final int getCode()
    {
        return getKind();
    }
}
