package com.aspose.email;

import com.aspose.email.internal.collections.ArrayStack;
import com.aspose.email.internal.lang.ByteConverter;
import com.aspose.email.internal.lang.CharHelper;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.DisposeHelper;
import com.aspose.email.internal.lang.Encodings;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.internal.regex.MatchList;
import com.aspose.email.internal.regex.StringCompareUtil;
import com.aspose.email.internal.regex.StringSplitResult;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Converts HTML to RTF.
/// </summary>
class HtmlToRtfConverter
{
    private static final String blockStartTag = StringDecoder.decode(new byte[]{});
    private static final String spanTag = StringDecoder.decode(new byte[]{});
    private static final String tagFormat = StringDecoder.decode(new byte[]{});
    private static final String attrFormat = StringDecoder.decode(new byte[]{});
    private static final String closeFormat = StringDecoder.decode(new byte[]{});
    private static final String fallbackText = StringDecoder.decode(new byte[]{});

    private final Dictionary<String, Integer> headingLevels;
    private final Dictionary<String, Integer> blockLevels;
    private final Dictionary<String, Integer> blockIndents;
    private final Dictionary<String, Integer> paddingValues;
    private final Dictionary<String, String> tagFormats;
    private final Dictionary<String, String> htmlEntities;
    public final Dictionary<String, String> styleMap;

    private int indent = 0;
    private int fontSize = 16;
    private int padding = 0;
    private int listIndex = -1;
    private boolean listPending;
    private final List<FontEntry> fonts;
    private final List<NamedColor> colors;
    private final ArrayStack<String> openTags;

    private String currentFont;
    private NamedColor currentColor;
    private boolean inPreformatted;
    private boolean atLineStart;
    private boolean inCode;
    private boolean inBlockquote;
    private int nestingDepth;

    HtmlToRtfConverter()
    {
        styleMap = new Dictionary<String, String>(EncodingFactory.getDefaultComparer());
        styleMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        openTags = new ArrayStack<String>();
        fonts = new List<FontEntry>();
        fonts.addItem(new FontEntry(StringDecoder.decode(new byte[]{}), 10.0F));

        colors = new List<NamedColor>();
        colors.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0, (byte) 0));

        headingLevels = new Dictionary<String, Integer>();
        headingLevels.addItem(StringDecoder.decode(new byte[]{}), 3);
        headingLevels.addItem(StringDecoder.decode(new byte[]{}), 2);
        headingLevels.addItem(StringDecoder.decode(new byte[]{}), 3);

        blockLevels = new Dictionary<String, Integer>();
        blockLevels.addItem(StringDecoder.decode(new byte[]{}), 0);
        blockLevels.addItem(StringDecoder.decode(new byte[]{}), 1);
        blockLevels.addItem(StringDecoder.decode(new byte[]{}), 2);
        blockLevels.addItem(StringDecoder.decode(new byte[]{}), 2);

        blockIndents = new Dictionary<String, Integer>();
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 48);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 48);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 32);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 32);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 16);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 16);
        blockIndents.addItem("", 64);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 64);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 64);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 64);
        blockIndents.addItem("", 64);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 64);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 64);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 64);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 80);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 80);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 80);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 80);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 80);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 80);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 80);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 80);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 80);
        blockIndents.addItem("", 80);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 80);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 80);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 96);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 96);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 96);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 96);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 96);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 96);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 112);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 112);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 144);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 144);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 144);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 144);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 128);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 128);
        blockIndents.addItem(StringDecoder.decode(new byte[]{}), 128);

        paddingValues = new Dictionary<String, Integer>();
        paddingValues.addItem(StringDecoder.decode(new byte[]{}), 4);
        paddingValues.addItem("</", 8);
        paddingValues.addItem(StringDecoder.decode(new byte[]{}), 4);
        paddingValues.addItem(StringDecoder.decode(new byte[]{}), 4);
        paddingValues.addItem(StringDecoder.decode(new byte[]{}), 4);
        paddingValues.addItem(StringDecoder.decode(new byte[]{}), 12);
        paddingValues.addItem(StringDecoder.decode(new byte[]{}), 4);
        paddingValues.addItem(StringDecoder.decode(new byte[]{}), 12);
        paddingValues.addItem(StringDecoder.decode(new byte[]{}), 4);
        paddingValues.addItem(StringDecoder.decode(new byte[]{}), 12);
        paddingValues.addItem(StringDecoder.decode(new byte[]{}), 4);
        paddingValues.addItem(StringDecoder.decode(new byte[]{}), 12);
        paddingValues.addItem("", 4);
        paddingValues.addItem(StringDecoder.decode(new byte[]{}), 12);
        paddingValues.addItem(StringDecoder.decode(new byte[]{}), 4);
        paddingValues.addItem(StringDecoder.decode(new byte[]{}), 12);
        paddingValues.addItem(StringDecoder.decode(new byte[]{}), 4);
        paddingValues.addItem(StringDecoder.decode(new byte[]{}), 12);
        paddingValues.addItem(StringDecoder.decode(new byte[]{}), 4);
        paddingValues.addItem(StringDecoder.decode(new byte[]{}), 12);

        tagFormats = new Dictionary<String, String>();
        tagFormats.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{tagFormat, StringHelper.format(attrFormat, new Object[]{StringHelper.EMPTY})}));
        tagFormats.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{tagFormat, StringHelper.format(attrFormat, new Object[]{StringHelper.EMPTY})}));
        tagFormats.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{}));
        tagFormats.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{StringHelper.format(closeFormat, new Object[]{StringDecoder.decode(new byte[]{})}), Encodings.newLine(), tagFormat, StringHelper.format(closeFormat, new Object[]{StringHelper.EMPTY})}));
        tagFormats.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{tagFormat, StringHelper.format(attrFormat, new Object[]{StringHelper.EMPTY})}));
        tagFormats.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{tagFormat, StringHelper.format(closeFormat, new Object[]{StringHelper.EMPTY})}));
        tagFormats.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{tagFormat, StringHelper.format(attrFormat, new Object[]{StringDecoder.decode(new byte[]{})})}));
        tagFormats.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{tagFormat, StringHelper.format(attrFormat, new Object[]{StringDecoder.decode(new byte[]{})})}));
        tagFormats.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{tagFormat, StringHelper.format(closeFormat, new Object[]{StringHelper.EMPTY})}));
        tagFormats.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{tagFormat, StringHelper.format(attrFormat, new Object[]{StringDecoder.decode(new byte[]{})})}));
        tagFormats.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{tagFormat, StringHelper.format(closeFormat, new Object[]{StringHelper.EMPTY})}));
        tagFormats.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{tagFormat, StringHelper.format(attrFormat, new Object[]{StringDecoder.decode(new byte[]{})})}));
        tagFormats.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{tagFormat, StringHelper.format(closeFormat, new Object[]{StringHelper.EMPTY})}));
        tagFormats.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{tagFormat, StringHelper.format(attrFormat, new Object[]{StringHelper.EMPTY}), blockStartTag}));
        tagFormats.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{spanTag, StringDecoder.decode(new byte[]{}), tagFormat, StringHelper.format(closeFormat, new Object[]{StringHelper.EMPTY})}));

        htmlEntities = new Dictionary<String, String>();
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), "\"");
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), "<");
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), ">");
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), "&");
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        htmlEntities.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    public final String convert(String html)
    {
        Arguments.requireNotNull(html, StringDecoder.decode(new byte[]{}));

        HtmlToRtfConverter.HtmlTokenizer tokenizer = new HtmlToRtfConverter.HtmlTokenizer(escapeRtf(html));

        if (html.length() > 50000000)
        {
            DisposeHelper.collect();
        }

        TextBuilder output = new TextBuilder(html.length());

        while (tokenizer.advance())
        {
            String token = tokenizer.getToken();

            if (tokenizer.isCommentToken())
            {
                processLine(token, output);
            }
            else if (tokenizer.isEntityToken())
            {
                output.append(formatEntity(token));
            }
            else
            {
                int tabCount = 0;
                int newlineCount = 0;
                int[] tabs = new int[]{tabCount};
                int[] newlines = new int[]{newlineCount};
                boolean isBlank = scanWhitespace(token, tabs, newlines) && (tabs[0] > 0 || newlines[0] > 0);
                int tabTotal = tabs[0];
                int newlineTotal = newlines[0];

                if (isBlank)
                {
                    writeBlankLines(newlineTotal, output, tabTotal);
                }
                else if (listIndex > 0 && listPending)
                {
                    output.appendFormat(StringHelper.concat(new String[]{}), new Object[]{listIndex, token});
                    listIndex++;
                    listPending = false;
                }
                else if (inPreformatted)
                {
                    output.append(StringHelper.contains(token, StringDecoder.decode(new byte[]{}))
                            ? StringHelper.replace(token, StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})}))
                            : StringHelper.replace(token, "\n", StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), "\n"})));
                }
                else if (inCode)
                {
                    writeTextLine(output, token);
                }
                else if (atLineStart && StringHelper.contains(token, StringDecoder.decode(new byte[]{})))
                {
                    output.append(StringHelper.replace(StringCompareUtil.replace(token, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
                    atLineStart = false;
                }
                else if (inBlockquote && StringHelper.contains(token, StringDecoder.decode(new byte[]{})))
                {
                    output.append(StringHelper.replace(StringCompareUtil.replace(token, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
                }
                else
                {
                    output.append(StringCompareUtil.replace(token, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
                }
            }
        }

        output.insert(0, StringHelper.concat(new String[]{}));
        output.append("}");
        return output.toString();
    }

    public static boolean isPlainText(String text)
    {
        Arguments.requireNotNull(text, StringDecoder.decode(new byte[]{}));

        HtmlToRtfConverter.HtmlTokenizer tokenizer = new HtmlToRtfConverter.HtmlTokenizer(text);
        while (tokenizer.advance())
        {
            if (tokenizer.isCommentToken())
            {
                return false;
            }
        }

        return true;
    }

    private void writeTextLine(TextBuilder output, String text)
    {
        int totalIndent = indent + fontSize + padding;
        output.append(Encodings.newLine());
        output.append(StringDecoder.decode(new byte[]{}));
        output.appendInt(totalIndent);
        output.appendChar(' ');
        output.append(StringHelper.replace(text, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
        output.appendChar('}');
    }

    private void writeBlankLines(int count, TextBuilder output, int trailing)
    {
        int padFlag = padding & 4;

        for (int line = 0; line < count; line++)
        {
            output.append(Encodings.newLine());
            output.append(StringDecoder.decode(new byte[]{}));
            output.appendInt(indent + padFlag);
            output.append(StringDecoder.decode(new byte[]{}));
        }

        if (trailing > 0)
        {
            output.append(Encodings.newLine());
            output.append(StringDecoder.decode(new byte[]{}));
            output.appendInt(indent + 240);
            for (int space = 0; space < trailing; space++)
            {
                output.append(StringDecoder.decode(new byte[]{}));
            }

            output.append(" }");
        }
    }

    private void processLine(String line, TextBuilder output)
    {
        if (!atLineStart)
        {
            atLineStart = StringHelper.startsWith(line, StringDecoder.decode(new byte[]{}), (short) 5)
                    || StringHelper.startsWith(line, StringDecoder.decode(new byte[]{}), (short) 5);

            if (atLineStart && output.length() > 1 && output.charAt(output.length() - 2) == '\r'
                    && output.charAt(output.length() - 1) == '\n')
            {
                output.setCharAt(output.length() - 2, ' ');
                atLineStart = false;
            }
        }

        String trimmed = StringHelper.toLowerInvariant(line);
        updateListState(trimmed);
        String text;
        if (StringHelper.startsWith(line, StringDecoder.decode(new byte[]{}), (short) 5))
        {
            text = StringHelper.replace(line, Encodings.newLine(), StringDecoder.decode(new byte[]{}));
            inBlockquote = true;
        }
        else
        {
            text = StringHelper.replace(line, Encodings.newLine(), " ");
            if (StringHelper.startsWith(text, StringDecoder.decode(new byte[]{}), (short) 5))
            {
                inBlockquote = false;
            }
        }

        if (!StringHelper.startsWith(text, StringDecoder.decode(new byte[]{}), (short) 5))
        {
            inPreformatted = StringHelper.startsWith(text, StringDecoder.decode(new byte[]{}), (short) 5);
            inCode = StringHelper.startsWith(text, StringDecoder.decode(new byte[]{}), (short) 5);
        }

        if (StringHelper.startsWith(text, StringDecoder.decode(new byte[]{}), (short) 5)
                || StringHelper.startsWith(text, StringDecoder.decode(new byte[]{}), (short) 5))
        {
            output.append(processHtmlTag(text));
        }
        else
        {
            output.append(formatTag(text, trimmed));
        }

        lookupNesting(trimmed, false);
    }

    private boolean scanWhitespace(String text, int[] tabs, int[] newlines)
    {
        tabs[0] = 0;
        newlines[0] = 0;

        for (int index = 0; index < text.length(); index++)
        {
            switch (text.charAt(index))
            {
                case ' ':
                case '\r':
                    break;

                case '\t':

                    tabs[0]++;
                    break;

                case '\n':

                    newlines[0]++;
                    break;

                default:
                    return false;
            }
        }

        return true;
    }

    private void applyTagStyle(String tag)
    {
        lookupNesting(tag, true);
        lookupFontSize(tag);
        lookupPadding(tag);
    }

    private void lookupNesting(String tag, boolean isHeading)
    {
        Dictionary<String, Integer> dictionary = isHeading ? headingLevels : blockLevels;
        if (dictionary.containsKey(tag))
        {
            indent = dictionary.get_Item(tag);
            return;
        }

        for (String key : dictionary.getKeys())
        {
            if (StringHelper.startsWith(tag, key, (short) 4))
            {
                indent = dictionary.get_Item(key);
                return;
            }
        }
    }

    private final BoundedCache<String, Integer> indentCache = new BoundedCache<String, Integer>(20);

    private void lookupFontSize(String tag)
    {
        if (blockIndents.containsKey(tag) /* tag is already in dictionary */)
        {
            fontSize = blockIndents.get_Item(tag);
            return;
        }

        Integer cached = indentCache.get(tag);
        if (cached != null)
        {
            fontSize = cached;
            return;
        }

        for (String key : blockIndents.getKeys())
        {
            if (StringHelper.startsWith(tag, key, (short) 4))
            {
                fontSize = blockIndents.get_Item(key);
                indentCache.put(tag, fontSize);
                return;
            }
        }

        fontSize = 240;
        indentCache.put(tag, fontSize);
    }

    private void lookupPadding(String tag)
    {
        if (paddingValues.containsKey(tag) /* tag is already in dictionary */)
        {
            padding = paddingValues.get_Item(tag);
            return;
        }

        for (String key : paddingValues.getKeys())
        {
            if (StringHelper.startsWith(tag, key, (short) 4))
            {
                padding = paddingValues.get_Item(key);
                return;
            }
        }

        padding = 0;
    }

    private String formatTag(String text, String trimmed)
    {
        int spaceIndex = StringHelper.indexOf(trimmed, ' ');
        applyTagStyle(spaceIndex > 0 ? StringHelper.substring(trimmed, 0, spaceIndex) : trimmed);
        int totalIndent = indent + fontSize + padding;

        if ((text.charAt(1) == '!' || text.charAt(1) == 'I')
                && (StringHelper.startsWith(text, StringDecoder.decode(new byte[]{}), (short) 4)
                || StringHelper.startsWith(trimmed, StringDecoder.decode(new byte[]{}), (short) 4)))
        {
            return StringHelper.format(tagFormat, new Object[]{Bits.boxInt(totalIndent), text});
        }

        if (StringDecoder.decode(new byte[]{}).equals(trimmed)
                || StringDecoder.decode(new byte[]{}).equals(trimmed))
        {
            return StringHelper.concat(new String[]{});
        }

        int isClosing = text.charAt(1) == '/' ? 1 : 0;
        if (isClosing == 0 && StringHelper.endsWith(text, "/>", (short) 4))
        {
            return StringHelper.format(tagFormat, new Object[]{Bits.boxInt(totalIndent), text});
        }

        String top = openTags.size() > 0 ? openTags.peek() : StringHelper.EMPTY;

        if (isClosing != 0 && openTags.size() != 0)
        {
            if (!StringHelper.isNullOrEmpty(top) && startsWithTag(top, trimmed))
            {
                top = openTags.pop();
            }
            else if (!StringHelper.isNullOrEmpty(top))
            {
                ArrayStack pending = new ArrayStack();
                while (openTags.size() > 0)
                {
                    if (StringHelper.areEqual(StringHelper.trimStart(openTags.peek(), new char[]{}),
                            StringHelper.trim(text, '<', '/', '>')))
                    {
                        top = openTags.pop();
                        break;
                    }

                    top = StringHelper.EMPTY;
                    pending.push(openTags.pop());
                }

                // put the skipped tags back in their original order
                while (pending.size() > 0)
                {
                    String popped = (String) pending.pop();
                    openTags.push(popped);
                }
            }
        }
        else
        {
            openTags.push(text);
            top = openTags.peek();
        }

        if (StringDecoder.decode(new byte[]{}).equals(trimmed)
                || StringHelper.startsWith(trimmed, StringDecoder.decode(new byte[]{}), (short) 4))
        {
            String entry = StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{Bits.boxInt(fonts.size()),
                            Bits.boxFloat(fonts.get_Item(fonts.size() - 1).getScale())});
            return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{});
        }

        if (!StringHelper.isNullOrEmpty(top))
        {
            return formatTagTemplate(text, trimmed, totalIndent);
        }

        return StringHelper.format(tagFormat, new Object[]{Bits.boxInt(totalIndent), text});
    }

    private static class CacheKey extends Struct
    {
        private String text;
        private int fontSize;

        public CacheKey()
        {
        }

        public CacheKey(String text, int fontSize)
        {
            this.text = text;
            this.fontSize = fontSize;
        }

        @Override
        public int hashCode()
        {
            return (text != null ? text.hashCode() : 0) * 397 ^ fontSize;
        }

        @Override
        public String toString()
        {
            return text;
        }

        public void copyInto(CacheKey target)
        {
            target.text = text;
            target.fontSize = fontSize;
        }

        public CacheKey copy()
        {
            CacheKey target = new CacheKey();
            copyInto(target);
            return target;
        }

        /// <summary>
        /// Creates a shallow copy of this instance.
        /// </summary>
        @Override
        public Object clone()
        {
            return copy();
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(final Object other)
        {
            copyInto((CacheKey) (other));
        }
    }

    private final BoundedCache<CacheKey, String> formatCache =
            new BoundedCache<CacheKey, String>(100);

    private String formatTagTemplate(String text, String trimmed, int totalIndent)
    {
        CacheKey key = new CacheKey(trimmed, totalIndent);
        String cached = formatCache.get(key.copy());
        if (cached != null)
        {
            return cached;
        }

        String formatted;
        if (tagFormats.containsKey(trimmed) /* trimmed is already in dictionary */)
        {
            formatted = StringHelper.format(tagFormats.get_Item(trimmed), new Object[]{Bits.boxInt(totalIndent), text});
            formatCache.put(key.copy(), formatted);
            return formatted;
        }

        for (String candidate : tagFormats.getKeys())
        {
            if (StringHelper.startsWith(trimmed, candidate, (short) 4))
            {
                formatted = StringHelper.format(tagFormats.get_Item(candidate), new Object[]{Bits.boxInt(totalIndent), text});
                formatCache.put(key.copy(), formatted);
                return formatted;
            }
        }

        formatted = StringHelper.format(tagFormat, new Object[]{Bits.boxInt(totalIndent), text});
        formatCache.put(key.copy(), formatted);
        return formatted;
    }

    private String formatEntity(String entity)
    {
        if (htmlEntities.containsKey(entity))
        {
            return StringHelper.format(StringHelper.concat(new String[]{}), new Object[]{entity, htmlEntities.get_Item(entity)});
        }

        if (StringCompareUtil.isMatch(entity, StringDecoder.decode(new byte[]{})))
        {
            int[] codePoint = {0};
            boolean parsed = GenderFormatter.tryParseInt(
                    StringHelper.substring(entity, 3, entity.length() - 4), 515,
                    CultureProvider.invariantCulture(), codePoint);
            int value = codePoint[0];

            if (parsed)
            {
                return StringHelper.format(StringHelper.concat(new String[]{}),
                        new Object[]{entity, Bits.boxInt(value - 0x10000)});
            }
        }

        StringSplitResult split = new StringCompareUtil(StringDecoder.decode(new byte[]{})).match(entity);
        if (split.success())
        {
            if (split.value().length() > 2)
            {
                return StringHelper.format(StringHelper.concat(new String[]{}),
                        new Object[]{entity, StringHelper.replace(split.value(), "&#", StringHelper.EMPTY)});
            }

            return StringHelper.format(StringHelper.concat(new String[]{}),
                    new Object[]{entity, split.value(), StringHelper.replace(entity, "&#", StringHelper.EMPTY)});
        }

        return StringHelper.format(StringHelper.concat(new String[]{}), new Object[]{entity});
    }

    private static String escapeRtf(String text)
    {
        if (text == null)
            return null;

        TextBuilder builder = new TextBuilder(text.length() * 2);

        for (int index = 0; index < text.length(); index++)
        {
            char ch = text.charAt(index);
            switch (ch)
            {
                case '\\':

                    builder.append(StringDecoder.decode(new byte[]{}));
                    break;

                case '{':

                    builder.append(StringDecoder.decode(new byte[]{}));
                    break;

                case '}':

                    builder.append(StringDecoder.decode(new byte[]{}));
                    break;

                case '&':

                    if (text.startsWith(StringDecoder.decode(new byte[]{}), index + 1))
                    {
                        index += StringDecoder.decode(new byte[]{}).length();
                    }
                    else
                    {
                        builder.appendChar('&');
                    }
                    break;

                case '<':

                    if (text.startsWith(StringDecoder.decode(new byte[]{}), index + 1))
                    {
                        index += StringDecoder.decode(new byte[]{}).length();
                    }
                    else
                    {
                        builder.appendChar('<');
                    }
                    break;

                default:

                    if (ch < 128)
                    {
                        builder.appendChar(ch);
                    }
                    else
                    {
                        builder.append(StringDecoder.decode(new byte[]{}));
                        builder.appendInt(ConversionHelper.toInt32(ch));
                        builder.append(" ?");
                    }

                    break;
            }
        }

        return builder.toString();
    }

    private String processHtmlTag(String tag)
    {
        if (StringHelper.startsWith(tag, "</", (short) 4))
        {
            if (nestingDepth > 0)
            {
                nestingDepth--;
                return StringHelper.concat(new String[]{});
            }

            return StringHelper.EMPTY;
        }

        TextBuilder builder = new TextBuilder(StringHelper.concat(new String[]{}));

        String[] parts = StringHelper.splitByStrings(
                StringHelper.substringFrom(tag, StringDecoder.decode(new byte[]{}).length()),
                new String[]{StringDecoder.decode(new byte[]{})}, 1);

        for (String part : parts)
        {
            String[] pair = StringHelper.splitByChars(part, new char[]{}, (short) 1);

            if (pair.length == 2)
            {
                writeAttribute(StringHelper.trim(pair[0], new char[]{}),
                        StringHelper.trim(StringHelper.replace(pair[1], StringDecoder.decode(new byte[]{}), StringHelper.EMPTY), ' ', '"', '>', '\n', '\r'), builder);
            }
        }

        builder.append(StringDecoder.decode(new byte[]{}));
        nestingDepth++;
        return StringHelper.concat(new String[]{Encodings.newLine(), builder.toString()});
    }

    private void writeAttribute(String name, String value, TextBuilder output)
    {
        switch (tagTypes.indexOf(name))
        {
            case 0:

                int noneIndex = -1;

                int fontIndex;
                try
                {
                    fontIndex = findOrAddFont(value);
                }
                catch (Throwable ex)
                {
                    fontIndex = findOrAddFont(StringDecoder.decode(new byte[]{}));
                }

                if (fontIndex >= 0)
                {
                    output.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Bits.boxInt(fontIndex)});
                }

                break;

            case 1:

                int colorIndex = findOrAddColor(value);
                if (colorIndex >= 0)
                {
                    output.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Bits.boxInt(colorIndex)});
                }

                break;

            case 2:

                String size = getFontSizeForTag(value);
                if (!StringHelper.isNullOrEmpty(size))
                {
                    output.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{size});
                }

                break;

            default:
                break;
        }
    }

    private String getFontSizeForTag(String name)
    {
        switch (tagTypes.indexOf(name))
        {
            case 3:

                return "20";

            case 4:

                return "24";

            case 5:

                return "28";

            default:
                return null;
        }
    }

    private int findOrAddFont(String name)
    {
        if (StringHelper.isNullOrEmpty(name))
        {
            return -1;
        }

        currentFont = StringHelper.split(name, ',')[0];
        int findIndex = fonts.findIndex(new Predicate()
        {
            public boolean matches(FontEntry font)
            {
                return HtmlToRtfConverter.this.matchesFont(font);
            }

            @Override
            public boolean invoke(Object obj)
            {
                return matches((FontEntry) obj);
            }
        });

        if (findIndex < 0)
        {
            fonts.addItem(new FontEntry(currentFont, 10.0F));
            findIndex = fonts.size() - 1;
        }

        return findIndex;
    }

    private boolean matchesFont(FontEntry font)
    {
        return StringHelper.equalsIgnoreCase(font.getText(), currentFont);
    }

    private int findOrAddColor(String name)
    {
        currentColor = parseColor(name);

        if (currentColor != null)
        {
            int findIndex = colors.findIndex(new Predicate()
            {
                public boolean matches(NamedColor color)
                {
                    return HtmlToRtfConverter.this.matchesColor(color);
                }

                @Override
                public boolean invoke(Object obj)
                {
                    return matches((NamedColor) obj);
                }
            });

            if (findIndex < 0)
            {
                colors.addItem(currentColor);
                findIndex = colors.size() - 1;
            }

            return findIndex;
        }

        return -1;
    }

    private boolean matchesColor(NamedColor color)
    {
        return currentColor.compareColor(color) == 0;
    }

    private NamedColor parseColor(String name)
    {
        if (StringHelper.isNullOrEmpty(name))
        {
            return null;
        }

        if (styleMap.containsKey(name) /* name is already in dictionary */)
        {
            name = styleMap.get_Item(name);
        }

        for (NamedColor candidate : NamedColor.getEntries())
        {
            if (!StringHelper.isNullOrEmpty(name) && !StringHelper.isNullOrEmpty(candidate.getName()) && StringHelper.equalsIgnoreCase(
                    StringHelper.toUpperInvariant(candidate.getName()),
                    StringHelper.toUpperInvariant(name)))
            {
                return candidate;
            }
        }

        if (StringCompareUtil.isMatchWithOptions(name, StringDecoder.decode(new byte[]{}), 66))
        {
            MatchList match = StringCompareUtil.matches(name, StringDecoder.decode(new byte[]{}));
            if (match.count() == 3)
            {
                return new NamedColor(ByteConverter.toByte(match.get(0).value()),
                        ByteConverter.toByte(match.get(1).value()),
                        ByteConverter.toByte(match.get(2).value()));
            }

            return null;
        }

        if (StringCompareUtil.isMatch(StringHelper.trimStart(name, new char[]{}), StringDecoder.decode(new byte[]{})))
        {
            MatchList match = StringCompareUtil.matches(name, StringDecoder.decode(new byte[]{}));
            if (match.count() == 3)
            {
                return new NamedColor(ByteConverter.parseByte(match.get(0).value(), 512),
                        ByteConverter.parseByte(match.get(1).value(), 512),
                        ByteConverter.parseByte(match.get(2).value(), 512));
            }
        }

        return null;
    }

    private static boolean startsWithTag(String openTag, String tag)
    {
        int textIndex = 1;
        int tagIndex = 1;

        // skip the trailing '>' and '/' characters of the tag
        int tagEnd;
        for (tagEnd = tag.length() - 1; tagEnd > 0 && (tag.charAt(tagEnd) == '>' || tag.charAt(tagEnd) == '/'); tagEnd--)
        {
        }

        for (; textIndex < openTag.length(); textIndex++, tagIndex++)
        {
            if (tagIndex <= tagEnd)
            {
                if (CharHelper.toLower(openTag.charAt(textIndex)) != CharHelper.toLower(tag.charAt(tagIndex)))
                {
                    return false;
                }
            }
        }

        return true;
    }

    private String buildFontTable()
    {
        TextBuilder builder = new TextBuilder();
        builder.appendLine(StringDecoder.decode(new byte[]{}));

        for (int index = 0; index < fonts.size(); index++)
        {
            builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{Bits.boxInt(index), getFontFamilyCode(fonts.get_Item(index).getText()), fonts.get_Item(index).getText()}));

            if (index < fonts.size() - 1)
            {
                builder.append(Encodings.newLine());
            }
        }

        builder.appendLine("}");
        return builder.toString();
    }

    private static String getFontFamilyCode(String name)
    {
        switch (tagTypes.indexOf(name))
        {
            case 6:

                return StringDecoder.decode(new byte[]{});

            case 7:
            case 8:
            case 9:

                return StringDecoder.decode(new byte[]{});

            case 10:

                return StringDecoder.decode(new byte[]{});

            case 11:

                return StringDecoder.decode(new byte[]{});

            default:
                return StringDecoder.decode(new byte[]{});
        }
    }

    private String buildColorTable()
    {
        TextBuilder builder = new TextBuilder(StringDecoder.decode(new byte[]{}));

        for (NamedColor color : colors)
        {
            builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{Bits.boxInt(color.getRed() & 0xFF), Bits.boxInt(color.getGreen() & 0xFF),
                            Bits.boxInt(color.getBlue() & 0xFF)}));
        }

        builder.append("}");
        return builder.toString();
    }

    private void updateListState(String tag)
    {
        if (StringHelper.startsWith(tag, StringDecoder.decode(new byte[]{}), (short) 4))
        {
            listPending = true;
        }

        if (StringHelper.startsWith(tag, StringDecoder.decode(new byte[]{}), (short) 4))
        {
            listIndex = 1;
        }

        if (StringHelper.startsWith(tag, StringDecoder.decode(new byte[]{}), (short) 4))
        {
            listIndex = -1;
        }
    }

    private static class HtmlTokenizer
    {
        private final String input;
        private int pos;
        private boolean isComment;
        private boolean isEntity;
        private String token;
        // position of the next '&' found while reading text
        private int searchFrom;

        public HtmlTokenizer(String input)
        {
            this.input = input;
            pos = 0;
        }

        public final String getToken()
        {
            return token;
        }

        public final boolean isCommentToken()
        {
            return isComment;
        }

        public final boolean isEntityToken()
        {
            return isEntity;
        }

        public final boolean advance()
        {
            if (pos >= input.length())
            {
                return false;
            }

            switch (input.charAt(pos))
            {
                case '&':

                    return readEntity();

                case '<':

                    return readTag();

                default:

                    return readText();
            }
        }

        private boolean readText()
        {
            int start = pos;
            skipSpaces();
            int tagStart = StringHelper.indexOfFrom(input, '<', start);
            if (searchFrom >= 0 && searchFrom <= start)
                searchFrom = StringHelper.indexOfFrom(input, '&', start);

            if (searchFrom >= 0 && searchFrom < tagStart)
            {
                pos = isCommentToken() && !isEntityToken()
                        && StringDecoder.decode(new byte[]{}).equals(token)
                        ? tagStart >= 0 ? tagStart : input.length()
                        : searchFrom;
            }
            else if (tagStart >= 0)
            {
                pos = tagStart;
            }
            else
            {
                pos = input.length();
            }

            token = StringHelper.substring(input, start, pos - start);
            isComment = false;
            isEntity = false;
            return true;
        }

        private boolean readEntity()
        {
            int start = pos;

            if (input.length() > pos + 1 && input.charAt(pos + 1) == ' ')
            {
                skip(1);
                token = StringHelper.substring(input, start, pos - start);
                return true;
            }

            pos = StringHelper.indexOfFrom(input, ';', pos);
            skip(1);
            token = StringHelper.substring(input, start, pos - start);
            isComment = false;
            isEntity = true;
            return true;
        }

        private boolean readTag()
        {
            int start = pos;
            int tagEnd = StringHelper.indexOfFrom(input, '>', start);

            if (containsAt(input, start, tagEnd >= 0 ? tagEnd : input.length())
                    && EmailValidator.isValidAddress(
                    tagEnd == -1 ? StringHelper.substringFrom(input, start + 1)
                            : StringHelper.substring(input, start + 1, tagEnd - start - 1)))
            {
                pos = tagEnd;
                skip(1);
                token = StringHelper.substring(input, start, pos - start);
                isComment = false;
                return true;
            }

            skip(1);
            char first = peekChar(0);

            if (first == '"')
            {
                String marker = StringDecoder.decode(new byte[]{});
                pos = StringHelper.indexOfStringFrom(input, marker, pos, (short) 4);
                skip(marker.length());
                token = StringHelper.substring(input, start, pos - start);
                isComment = false;
                return true;
            }

            if (first == '!' && peekChar(1) == '-' && peekChar(2) == '-')
            {
                String marker = StringDecoder.decode(new byte[]{});
                pos = StringHelper.indexOfStringFrom(input, marker, pos, (short) 4);
                skip(marker.length());
                token = StringHelper.substring(input, start, pos - start);
                token = unescapeComment(token);
                token = StringHelper.replace(token, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                isComment = true;
                return true;
            }

            pos = tagEnd;
            skip(1);
            token = StringHelper.substring(input, start, pos - start);
            if (token.length() > 1)
            {
                isComment = true;
            }

            isEntity = false;
            return true;
        }

        private String unescapeComment(String text)
        {
            return StringCompareUtil.replace(text, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        private boolean containsAt(String text, int from, int to)
        {
            for (int index = from; index < to; index++)
            {
                if (text.charAt(index) == '@')
                {
                    return true;
                }
            }

            return false;
        }

        private char peekChar(int offset)
        {
            int index = pos + offset;
            return index < input.length() ? input.charAt(index) : '\u0000';
        }

        private void skip(int count)
        {
            int next = pos + count;
            pos = pos == -1 || next > input.length() ? input.length() : next;
        }

        private void skipSpaces()
        {
            final int length = input.length();
            while (pos < length && CharHelper.isWhiteSpace(input.charAt(pos)))
            {
                pos++;
            }
        }
    }

    private static final KeywordSet tagTypes =
            new KeywordSet(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    "2", "3", "4",
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
}
