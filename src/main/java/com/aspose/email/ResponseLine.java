package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;

/** One line of a POP3 reply: its status (1 +OK, 2 -ERR, 0 data line), its text and its bytes. */
class ResponseLine extends ItemInfo
{
    ResponseLine(int status, StringEncoder encoding, byte[] line)
    {
        // A null line gives null text; a null encoding means the default encoding is used.
        super(status, status, line == null ? null : (encoding == null ? StringEncoder.getDefault() : encoding).getString(line));
        // The raw bytes are kept as well, for data that is not text.
        setData(line);
    }

    /** 1 for +OK, 2 for -ERR, 0 for a data line. */
    int getStatus()
    {
        return getCode();
    }

    String getLine()
    {
        return getText();
    }
}
