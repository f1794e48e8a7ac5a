package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

/** Raised when a property stream of a message is malformed. */
class MapiMessageParseException extends FormatException
{
    /**
     * Takes no arguments; callers tell this failure apart from other format errors by its type.
     */
    MapiMessageParseException()
    {
        super(StringDecoder.decode(new byte[] {}));
    }
}
