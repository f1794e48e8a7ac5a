package com.aspose.email;

/** An IMAP command whose argument is one mailbox name (sent in modified UTF-7, quoted). */
abstract class ImapMailboxCommand extends ImapCommand2
{
    private final String folderName;

    protected ImapMailboxCommand(String name, CancelableOperation owner, String folderName)
    {
        super(name, owner);
        this.folderName = folderName;
    }

    /** A command named after its class' verb, on the given mailbox. */
    protected ImapMailboxCommand(String folderName, CancelableOperation owner)
    {
        this(null, owner, folderName);
    }

    public final String getFolderName()
    {
        return folderName;
    }

    @Override
    public String getArguments()
    {
        // A null folder name is sent as an empty name. The name is encoded before quoting, so the
        // escapes apply to the encoded text.
        return quote(ImapFolderNameCodec.encodeFolderName(folderName == null ? "" : folderName));
    }

    /** An IMAP quoted string (RFC 3501): backslash and double quote are escaped. */
    static String quote(String text)
    {
        // The initial capacity holds the text plus the two quotes. Each escape grows it by one.
        StringBuilder sb = new StringBuilder(text.length() + 2);
        sb.append('"');
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            // For example, a"b is sent as "a\"b" and a\b as "a\\b".
            if (c == '\\' || c == '"')
            {
                sb.append('\\');
            }
            sb.append(c);
        }
        sb.append('"');
        return sb.toString();
    }
}
