package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A set of IMAP message flags: the system flags (\Seen, \Answered, \Flagged, \Deleted, \Draft,
 * \Recent) as bits, plus any keyword flags by name.
 */
public final class ImapMessageFlags
{
    /**
     * Each system flag is one bit, and bit i matches SYSTEM_NAMES[i]. toImapString relies on this
     * through 1 << i, so both lists must keep the same order.
     */
    private static final int SEEN = 1;
    private static final int ANSWERED = 2;
    private static final int FLAGGED = 4;
    private static final int DELETED = 8;
    private static final int DRAFT = 16;
    private static final int RECENT = 32;

    // IMAP system flag names (RFC 3501), in bit order
    private static final String[] SYSTEM_NAMES = { "\\Seen", "\\Answered", "\\Flagged", "\\Deleted", "\\Draft", "\\Recent" };

    /**
     * Immutable: every factory and op_BitwiseOr returns a new instance or one of its arguments.
     */
    private final int bits;
    private final String[] keywords;

    private ImapMessageFlags(int bits, String[] keywords)
    {
        this.bits = bits;
        this.keywords = keywords;
    }

    public static ImapMessageFlags isRead()
    {
        return new ImapMessageFlags(SEEN, new String[0]);
    }

    public static ImapMessageFlags getAnswered()
    {
        return new ImapMessageFlags(ANSWERED, new String[0]);
    }

    public static ImapMessageFlags getFlagged()
    {
        return new ImapMessageFlags(FLAGGED, new String[0]);
    }

    public static ImapMessageFlags getDeleted()
    {
        return new ImapMessageFlags(DELETED, new String[0]);
    }

    public static ImapMessageFlags getDraft()
    {
        return new ImapMessageFlags(DRAFT, new String[0]);
    }

    public static ImapMessageFlags getRecent()
    {
        return new ImapMessageFlags(RECENT, new String[0]);
    }

    /** A keyword (user defined) flag. */
    public static ImapMessageFlags keyword(String name)
    {
        // A null or empty name gives an empty set, never a keyword with no name.
        return new ImapMessageFlags(0, name == null || name.length() == 0 ? new String[0] : new String[] { name });
    }

    /** Union of two flag sets; a null side counts as empty. */
    public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags a, ImapMessageFlags b)
    {
        if (a == null)
        {
            // The other argument is returned itself, not combined. Both null gives null.
            return b;
        }
        if (b == null)
        {
            return a;
        }
        List<String> names = new List<String>();
        for (String k : a.keywords)
        {
            names.addItem(k);
        }
        for (String k : b.keywords)
        {
            // Keywords compare case-insensitively, so "Work" | "work" keeps only "Work", the first
            // spelling.
            if (!containsIgnoreCase(names, k))
            {
                names.addItem(k);
            }
        }
        // For example, \Seen (1) | \Deleted (8) gives bits 9.
        return new ImapMessageFlags(a.bits | b.bits, names.toArray(new String[0]));
    }

    public static boolean op_Equality(ImapMessageFlags a, ImapMessageFlags b)
    {
        if (a == null || b == null)
        {
            // Null equals only null.
            return a == b;
        }
        return a.equals(b);
    }

    /** Whether every flag of other is also in this set. */
    public boolean contains(ImapMessageFlags other)
    {
        if (other == null)
        {
            // A null other counts as the empty set, which every set contains.
            return true;
        }
        // Every bit of other must be set here. For example, bits 9 contains 8 but not 12.
        if ((bits & other.bits) != other.bits)
        {
            return false;
        }
        List<String> names = new List<String>();
        for (String k : keywords)
        {
            names.addItem(k);
        }
        for (String k : other.keywords)
        {
            if (!containsIgnoreCase(names, k))
            {
                return false;
            }
        }
        return true;
    }

    private static boolean containsIgnoreCase(List<String> names, String name)
    {
        for (String n : names)
        {
            if (n.equalsIgnoreCase(name))
            {
                return true;
            }
        }
        return false;
    }

    /** The flag names separated by spaces, as in a STORE or APPEND flag list (without parentheses). */
    public String toImapString()
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < SYSTEM_NAMES.length; i++)
        {
            // \Recent is set by the server only and is never sent
            if ((bits & (1 << i)) != 0 && (1 << i) != RECENT)
            {
                if (sb.length() > 0)
                {
                    sb.append(' ');
                }
                sb.append(SYSTEM_NAMES[i]);
            }
        }
        // Keywords come after the system flags, unquoted and in stored order.
        for (String k : keywords)
        {
            if (sb.length() > 0)
            {
                sb.append(' ');
            }
            sb.append(k);
        }
        return sb.toString();
    }

    /** The parenthesized flag list used in commands, e.g. "(\Seen \Deleted)". */
    public String toCommandString()
    {
        // An empty set gives "()".
        return "(" + toImapString() + ")";
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof ImapMessageFlags))
        {
            return false;
        }
        ImapMessageFlags other = (ImapMessageFlags) obj;
        // Equality is mutual containment, so keyword order and case do not matter.
        return contains(other) && other.contains(this);
    }

    @Override
    public int hashCode()
    {
        int h = bits;
        for (String k : keywords)
        {
            // Keywords are lower-cased and summed, so the hash agrees with the order- and
            // case-insensitive equals.
            h += k.toLowerCase().hashCode();
        }
        return h;
    }

    @Override
    public String toString()
    {
        return toImapString();
    }
}
