package com.aspose.email;

/** The result of a POP3 command that got no reply line: no status, no text. */
class CommandResult extends EncodedText
{
    CommandResult()
    {
    }

    final int getCode()
    {
        // The code is the kind stored by EncodedText; this class keeps no value of its own.
        return getKind();
    }
}
