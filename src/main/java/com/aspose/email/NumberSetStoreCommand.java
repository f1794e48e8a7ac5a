/*
 * Builds the arguments of an IMAP STORE command: the message set, an optional UNCHANGEDSINCE
 * modifier and a silent flag action. The public constructors turn a single number, a range or a
 * list into a message-set string; the protected one also takes the command verb.
 */
package com.aspose.email;

/** STORE of message flags on messages given by sequence numbers (RFC 3501; UNCHANGEDSINCE from RFC 7162). */
class NumberSetStoreCommand extends ImapCommand2
{
    private final String messageSet;
    private final int action;
    private final ImapMessageFlags flags;
    private final long unchangedSince;

    /** action: 0 adds the flags, 1 removes them, 2 replaces all flags; unchangedSince 0 ignores mod-sequences. */
    NumberSetStoreCommand(CancelableOperation parent, int number, int action, ImapMessageFlags flags, long unchangedSince)
    {
        this(parent, String.valueOf(number), action, flags, unchangedSince, "STORE");
    }

    NumberSetStoreCommand(CancelableOperation parent, int first, int last, int action, ImapMessageFlags flags, long unchangedSince)
    {
        // A last value of zero or less makes the range open-ended; for example, first 5 and last 0
        // give "5:*".
        this(parent, first + ":" + (last <= 0 ? "*" : String.valueOf(last)), action, flags, unchangedSince, "STORE");
    }

    NumberSetStoreCommand(CancelableOperation parent, Iterable<Integer> numbers, int action, ImapMessageFlags flags, long unchangedSince)
    {
        // join throws when the numbers are null or empty, so the command is rejected at
        // construction.
        this(parent, join(numbers), action, flags, unchangedSince, "STORE");
    }

    protected NumberSetStoreCommand(CancelableOperation parent, String messageSet, int action, ImapMessageFlags flags, long unchangedSince, String verb)
    {
        super(verb, parent);
        this.messageSet = messageSet;
        this.action = action;
        this.flags = flags;
        this.unchangedSince = unchangedSince;
    }

    @Override
    public String getArguments()
    {
        StringBuilder sb = new StringBuilder(messageSet).append(' ');
        // The modifier is added only for a positive mod-sequence; for example, 42 gives "1:3
        // (UNCHANGEDSINCE 42) +FLAGS.SILENT " followed by the flags.
        if (unchangedSince > 0)
        {
            sb.append("(UNCHANGEDSINCE ").append(unchangedSince).append(") ");
        }
        switch (action)
        {
            case 0:
                // The .SILENT forms ask the server not to return untagged FETCH responses with the
                // updated flags.
                sb.append("+FLAGS.SILENT ");
                break;
            case 1:
                sb.append("-FLAGS.SILENT ");
                break;
            case 2:
                sb.append("FLAGS.SILENT ");
                break;
            default:
                // An out-of-range action is only detected here, when the arguments are built, not
                // when the command is constructed.
                throw new ImapException("Unexpected value is discovered: {0}", action);
        }
        // A null flags value sends an empty flag list "()".
        return sb.append(flags == null ? "()" : flags.toCommandString()).toString();
    }

    /** A message set "a,b,c" of the items. */
    static String join(Iterable<?> items)
    {
        StringBuilder sb = new StringBuilder();
        if (items != null)
        {
            for (Object item : items)
            {
                // A comma goes before every item except the first, so [1,4,9] becomes "1,4,9".
                if (sb.length() > 0)
                {
                    sb.append(',');
                }
                sb.append(item);
            }
        }
        if (sb.length() == 0)
        {
            throw new AsposeArgumentException("The message set is empty.");
        }
        return sb.toString();
    }
}
