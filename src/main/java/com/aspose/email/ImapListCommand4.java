/*
 * Sends CAPABILITY and, once the reply is OK, collects the names from the untagged CAPABILITY
 * lines into lines, which also becomes the command result; until then getLines returns an empty
 * array.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** The IMAP CAPABILITY command: the capability names the server lists. */
class ImapListCommand4 extends ImapCommand2
{
    private String[] lines = new String[0];

    ImapListCommand4(CancelableOperation parent)
    {
        super("CAPABILITY", parent);
    }

    /** The capabilities, e.g. IMAP4rev1, STARTTLS, AUTH=PLAIN. */
    public final String[] getLines()
    {
        return lines;
    }

    @Override
    public void verifyOk()
    {
        super.verifyOk();
        List<String> names = new List<String>();
        for (ImapResponse response : getResponses())
        {
            String line = response.getLine();
            // Only kind 1 responses starting with "* CAPABILITY " in any case are read; that
            // 13-character prefix is cut off and the rest split on runs of spaces.
            if (response.getKind() == 1 && line != null && line.regionMatches(true, 0, "* CAPABILITY ", 0, 13))
            {
                for (String name : line.substring(13).trim().split(" +"))
                {
                    if (name.length() > 0)
                    {
                        names.addItem(name);
                    }
                }
            }
        }
        lines = names.toArray(new String[0]);
        setResult(lines);
    }
}
