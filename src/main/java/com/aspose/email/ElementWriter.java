/*
 * Writes indented text lines into a caller's TextBuilder. The writeProperty overloads turn a name
 * and value into one line and pass it to writeLine. writeBlock writes an opening line, lets a
 * callback write the nested content, then writes a closing line. The overloads without a separate
 * flag pass true, so a separator string goes before the output by default.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;

/// <summary>
/// Represents a writer for document elements
/// </summary>
class ElementWriter
{
    public final void writeBlock(TextBuilder builder, int indent, String open, String close, Action<Integer> namespaceURI)
    { writeBlock(builder, indent, true, open, close, namespaceURI); }

    /**
     * The callback receives only the nested indent, so it must write into the same builder for its
     * output to land between the opening and closing lines.
     */
    public final void writeBlock(TextBuilder builder, int indent, boolean separate, String open, String close, Action<Integer> namespaceURI)
    {
        // When separate is false, the text is appended directly after whatever the builder already
        // holds.
        if (separate)
        { builder.append(StringDecoder.decode(new byte[] {})); }

        // the text is padded to twice the indent level plus its own length
         int width = 2 * indent;
        // For example, at indent 3 an opening text of length 5 gets a field width of 6 + 5 = 11,
        // so two characters of padding per level.
        builder.appendFormat(StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}), GenderFormatter.format(width + open.length()), StringDecoder.decode(new byte[] {})}), new Object[] {open});

        // Nested content is written one level deeper than the opening and closing lines, which
        // share the same indent.
        namespaceURI.invoke(indent + 1);
        // The closing line uses the same width rule as the opening line, but with the closing
        // text's own length.
        builder.appendFormat(StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}), GenderFormatter.format(width + close.length()), "}"}), new Object[] {close});
    }

    public final void writeLine(TextBuilder builder, int indent, boolean separate, String text)
    {
        if (separate)
        { builder.append(StringDecoder.decode(new byte[] {})); }

        // Lines written here and by writeBlock follow the same rule, giving two characters of
        // padding per indent level.
        builder.appendFormat(StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}), GenderFormatter.format(2 * indent + text.length()), "}"}), new Object[] {text});
    }

    public final void writeProperty(TextBuilder builder, int indent, String name, String value)
    { writeProperty(builder, indent, true, name, value); }

    public final void writeProperty(TextBuilder builder, int indent, boolean separate, String name, String value)
    {
         String text;
        // A null value is formatted with the name alone. An empty string instead takes the
        // escaping path with no iterations and the two-argument format, so null and empty give
        // different lines.
        if (value == null)
        { text = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {name}); }
        else
        {
             TextBuilder escaped = new TextBuilder();
            // Carriage return, line feed, tab, form feed, double quote and backslash are each
            // replaced by a fixed string; every other character is copied unchanged.
            for (int index = 0; index < value.length(); index++)
            {
                 char ch = value.charAt(index);
                switch (ch)
                {
                    case '\r':{ escaped.append(StringDecoder.decode(new byte[] {})); break; }
                    case '\n':{ escaped.append(StringDecoder.decode(new byte[] {})); break; }
                    case '\t':{ escaped.append(StringDecoder.decode(new byte[] {})); break; }
                    case '\f':{ escaped.append(StringDecoder.decode(new byte[] {})); break; }
                    case '\"':{ escaped.append(StringDecoder.decode(new byte[] {})); break; }
                    case '\\':{ escaped.append(StringDecoder.decode(new byte[] {})); break; }
                    default:{ escaped.append(ch); break; }
                }
            }
            text = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {name, escaped});
        }

        writeLine(builder, indent, separate, text);
    }

    public final void writeProperty(TextBuilder builder, int indent, String name, boolean value)
    { writeProperty(builder, indent, true, name, value); }

    /**
     * Boolean and int values are formatted directly, with no escaping.
     */
    public final void writeProperty(TextBuilder builder, int indent, boolean separate, String name, boolean value)
    { writeLine(builder, indent, separate, StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {name, value})); }

    public final void writeProperty(TextBuilder builder, int indent, String name, int value)
    { writeProperty(builder, indent, true, name, value); }

    public final void writeProperty(TextBuilder builder, int indent, boolean separate, String name, int value)
    { writeLine(builder, indent, separate, StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {name, value})); }

    ElementWriter() {}
}
