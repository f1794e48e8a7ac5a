package com.aspose.email;

/** Names used by the contacts requests (the texts are kept hidden like the other constants). */
final class ResourcesCommands
{
    /** Part of the text removed from a saved contact's XML before it is parsed. */
    static final String THIRD = StringDecoder.decode(new byte[] {});

    /**
     * Holds constants only and is never created.
     */
    private ResourcesCommands()
    {
    }
}
