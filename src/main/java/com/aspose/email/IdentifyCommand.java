package com.aspose.email;

/** The IMAP ID command (RFC 2971): sends the client's identification and reads the server's. */
class IdentifyCommand extends ImapCommand2
{
    private final ImapIdentificationInfo info;

    IdentifyCommand(CancelableOperation parent, ImapIdentificationInfo info)
    {
        super("ID", parent);
        this.info = info;
    }

    @Override
    public String getArguments()
    {
        // Without identification the argument is NIL, which RFC 2971 allows.
        return info == null ? "NIL" : info.toImapString();
    }

    /** Checks the completion and keeps the server's identification (the untagged ID response). */
    @Override
    public void verifyOk()
    {
        super.verifyOk();
        // An empty info is the result when the server sent no untagged ID line.
        ImapIdentificationInfo server = new ImapIdentificationInfo();
        for (ImapResponse response : getResponses())
        {
            String line = response.getLine();
            if (response.getKind() == 1 && line != null && line.regionMatches(true, 0, "* ID ", 0, 5))
            {
                // When several lines match, the last one is kept.
                server = ImapIdentificationInfo.parse(line.substring(5));
            }
        }
        setResult(server);
    }
}
