/*
 * Keeps ID field/value pairs in a LinkedHashMap keyed by the lower-cased field name, so lookups
 * ignore case and output keeps insertion order. toImapString turns the map into the ID command
 * argument, and parse builds an instance from the text of a server's ID response. The named
 * getters and setters are shortcuts over get and set.
 */
package com.aspose.email;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The identification a client and a server exchange with the IMAP ID command (RFC 2971):
 * field/value pairs such as name, version, vendor.
 */
public class ImapIdentificationInfo
{
    /**
     * Keys are always lower case; setting an existing field again keeps its first position in the
     * order.
     */
    private final LinkedHashMap<String, String> fields = new LinkedHashMap<String, String>();

    public ImapIdentificationInfo()
    {
    }

    /** The identification sent by default: none (ID NIL). */
    public static ImapIdentificationInfo getDefaultValue()
    {
        return new ImapIdentificationInfo();
    }

    /** The value of a field, or null. */
    public final String get(String field)
    {
        return fields.get(field.toLowerCase());
    }

    /** Sets a field; a null value removes it. */
    public final void set(String field, String value)
    {
        if (value == null)
        {
            fields.remove(field.toLowerCase());
        }
        else
        {
            fields.put(field.toLowerCase(), value);
        }
    }

    public final String getName()
    {
        return get("name");
    }

    public final void setName(String value)
    {
        set("name", value);
    }

    public final String getVersion()
    {
        return get("version");
    }

    public final void setVersion(String value)
    {
        set("version", value);
    }

    public final String getVendor()
    {
        return get("vendor");
    }

    public final void setVendor(String value)
    {
        set("vendor", value);
    }

    public final boolean isEmpty()
    {
        return fields.isEmpty();
    }

    /** The ID argument: NIL, or a parenthesized list of quoted field/value pairs. */
    final String toImapString()
    {
        if (fields.isEmpty())
        {
            return "NIL";
        }
        StringBuilder sb = new StringBuilder("(");
        for (Map.Entry<String, String> entry : fields.entrySet())
        {
            // sb holds only "(" before the first pair, so the separating space is added from the
            // second pair on; e.g. name=a, version=1 gives ("name" "a" "version" "1").
            if (sb.length() > 1)
            {
                sb.append(' ');
            }
            sb.append(ImapMailboxCommand.quote(entry.getKey())).append(' ').append(ImapMailboxCommand.quote(entry.getValue()));
        }
        return sb.append(')').toString();
    }

    /** Parses the list of an ID response ("(...)" or NIL); NIL values are left out. */
    static ImapIdentificationInfo parse(String text)
    {
        ImapIdentificationInfo info = new ImapIdentificationInfo();
        if (text == null)
        {
            return info;
        }
        java.util.ArrayList<String> tokens = new java.util.ArrayList<String>();
        // Anything before the first '(' is skipped, and text without one, such as NIL, yields an
        // empty instance.
        int i = text.indexOf('(');
        if (i < 0)
        {
            return info;
        }
        i++;
        while (i < text.length() && text.charAt(i) != ')')
        {
            char c = text.charAt(i);
            if (c == ' ')
            {
                i++;
            }
            else if (c == '"')
            {
                StringBuilder value = new StringBuilder();
                i++;
                while (i < text.length() && text.charAt(i) != '"')
                {
                    // A backslash makes the next character literal, so an escaped double quote
                    // inside a value does not end it.
                    if (text.charAt(i) == '\\' && i + 1 < text.length())
                    {
                        i++;
                    }
                    value.append(text.charAt(i++));
                }
                // Steps over the closing quote; if the text ended first, i just moves past the end
                // and the outer loop stops.
                i++;
                tokens.add(value.toString());
            }
            else
            {
                int start = i;
                while (i < text.length() && text.charAt(i) != ' ' && text.charAt(i) != ')')
                {
                    i++;
                }
                String atom = text.substring(start, i);
                // An unquoted NIL becomes null, so a field whose value is NIL reaches set as null
                // and is not stored.
                tokens.add(atom.equalsIgnoreCase("NIL") ? null : atom);
            }
        }
        // Tokens are taken in pairs: an odd last token is dropped and a pair with a NIL name is
        // skipped, so ("name" "srv" "x" NIL) stores only name=srv.
        for (int k = 0; k + 1 < tokens.size(); k += 2)
        {
            if (tokens.get(k) != null)
            {
                info.set(tokens.get(k), tokens.get(k + 1));
            }
        }
        return info;
    }
}
