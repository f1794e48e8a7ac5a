/*
 * Prepares mail headers and body text in the canonical forms the DKIM signer hashes and signs.
 * serializeHeaders writes the listed headers as raw bytes through MultipartState. formatHeaders
 * builds lowercased, unfolded "name:value" text, and foldHeaderText canonicalizes body text by
 * mode. Both header methods first run the caller's name list through copyAndTerminate, so the list
 * is never empty and always includes one required name. A listed header missing from the
 * collection throws.
 */
package com.aspose.email;

import com.aspose.email.internal.io.StringReader;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class HeaderSerializer
{
    public static byte[] serializeHeaders(HeaderCollection headers, HeaderList list)
    {
        // Works on a copy, so the caller's list is not changed.
        list = copyAndTerminate(list);
        MemoryStream ms = new MemoryStream();
        try
        {
            MultipartState formatter = new MultipartState(ms);
            try
            {
                // Null names are skipped; any other name must exist in the collection or an
                // ArgumentException is thrown.
                for (String s : list)
                {
                    if (s == null)
                    {
                        continue;
                    }
                    if (!headers.contains(s))
                    {
                        throw new ArgumentException(StringHelper.concatAll(new String[]{}));
                    }

                    formatter.writeHeader(s, headers.get(s));
                }
                // The line buffer is flushed before toArray, so the last header is included in the
                // returned bytes.
                formatter.flushLineBuffer();
                return ms.toArray();
            }
            finally
            {
                if (formatter != null)
                    formatter.dispose();
            }
        }
        finally
        {
            if (ms != null)
                ms.dispose();
        }
    }

    public static String formatHeaders(HeaderCollection headers, HeaderList list)
    {
        TextBuilder tb = new TextBuilder();
        list = copyAndTerminate(list);
        for (String name : list)
        {
            if (name == null)
            {
                continue;
            }
            if (!headers.contains(name))
            {
                throw new ArgumentException(StringHelper.concatAll(new String[]{}));
            }

            String value = headers.get(name);
            // For example, name "From" with value " a\r\n b" becomes "from:a b".
            tb.append(StringHelper.toLower(StringHelper.trim(name)));
            tb.appendChar(':');
            tb.append(unfold(StringHelper.trim(value)));
            tb.append(StringDecoder.decode(new byte[]{
            }));
        }
        // Removes the separator added after the last header.
        tb.setLength(tb.length() - StringDecoder.decode(new byte[]{
        }).length());
        return tb.toString();
    }

    /**
     * Null or empty text returns a fixed decoded string. Otherwise the text is read line by line,
     * and each kept line is written followed by a line break. Runs of empty lines are written only
     * when a non-empty line follows, so trailing empty lines are dropped. Any mode other than 0 or
     * 1 throws.
     */
    public static String foldHeaderText(String text, int mode)
    {
        if (StringHelper.isNullOrEmpty(text))
            return StringDecoder.decode(new byte[]{
            });

        TextBuilder tb = new TextBuilder(text.length() + StringDecoder.decode(new byte[]{
        }).length());
        switch (mode)
        {
            case 0:
            {
                StringReader reader = new StringReader(text);
                try
                {
                    int newLineOffset = 0;
                    for (String line; (line = reader.readLine()) != null; )
                    {
                        if (StringHelper.areEqual(line, StringHelper.empty))
                        {
                            newLineOffset++;
                            continue;
                        }

                        // For example, "a\n\nb\n\n\n" yields a, one empty line and b; the two
                        // trailing empty lines are never written.
                        while (newLineOffset > 0)
                        {
                            tb.appendLine();
                            newLineOffset--;
                        }
                        tb.appendTextLine(line);
                    }
                }
                finally
                {
                    if (reader != null)
                        reader.dispose();
                }

                // In mode 0, text made only of empty lines still produces a single line break;
                // mode 1 has no such step.
                if (tb.length() == 0)
                    tb.appendLine();
                break;
            }
            case 1:
            {
                StringReader reader = new StringReader(text);
                try
                {
                    int newLineOffset = 0;
                    for (String line; (line = reader.readLine()) != null; )
                    {
                        if (StringHelper.areEqual(line, StringHelper.empty))
                        {
                            newLineOffset++;
                            continue;
                        }

                        while (newLineOffset > 0)
                        {
                            tb.appendLine();
                            newLineOffset--;
                        }
                        // Mode 1 also trims the end of each line and collapses its inner break
                        // characters into single spaces.
                        tb.appendTextLine(unfold(StringHelper.trimEnd(line, new char[]{
                        })));
                    }
                }
                finally
                {
                    if (reader != null)
                        reader.dispose();
                }
                break;
            }
            default:
            {
                throw new ArgumentException(StringDecoder.decode(new byte[]{
                }));
            }
        }
        return tb.toString();
    }

    /**
     * An empty list gets a default name, and a required name is appended if absent, so the
     * serializers always emit at least one header.
     */
    private static HeaderList copyAndTerminate(HeaderList list)
    {
        HeaderList copy = new HeaderList();
        for (Iterator iterator = list.iterator(); iterator.hasNext(); )
        {
            copy.addItem((String)iterator.next());
        }

        if (copy.size() == 0)
            copy.addItem(StringDecoder.decode(new byte[]{
            }));
        if (!copy.containsItem(StringDecoder.decode(new byte[]{
        })))
            copy.addItem(StringDecoder.decode(new byte[]{
            }));
        return copy;
    }

    /**
     * Tab counts as a break along with CR and LF, so unfold turns tabs into spaces too.
     */
    private static boolean isLineBreak(char c)
    {
        switch (c)
        {
            case'\t':
            case'\r':
            case'\n':
                return true;
        }
        return false;
    }

    private static String unfold(String value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{
            }));
        }
        // Values with no character from the search set are returned unchanged, without building a
        // new string.
        int firstBreak = StringHelper.indexOfAny(value, new char[]{
        });
        if (firstBreak == -1)
            return value;
        TextBuilder result = new TextBuilder(value.length());
        boolean writePendingSpace = false;
        // Each run of break characters becomes one space before the next other character. For
        // example, "a\r\n\tb" becomes "a b" and "\tx" becomes " x", while a trailing run is
        // dropped.
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (isLineBreak(c))
            {
                writePendingSpace = true;
                continue;
            }
            if (writePendingSpace)
                result.appendChar(' ');
            result.appendChar(c);
            writePendingSpace = false;
        }
        return result.toString();
    }
}
