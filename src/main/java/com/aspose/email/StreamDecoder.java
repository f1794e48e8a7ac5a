package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.Stream;
import java.io.ByteArrayOutputStream;

/**
 * Extracts the plain text of an RTF document. Paragraph ends become CR LF; groups that hold
 * no text (font and colour tables, pictures, "\*" destinations...) and the RTF-only parts of
 * HTML encapsulated in RTF are skipped; 8-bit escapes are read in the document's code page
 * (\ansicpg) or the given encoding. The text is written in UTF-8.
 */
class StreamDecoder {
    /**
     * A destination is recognised only as the first control word of a group: "{\fonttbl ...}" is
     * skipped, but a \fonttbl in the middle of a group adds nothing and does not hide what
     * follows.
     */
    private static final String[] SKIPPED_DESTINATIONS = {
        "fonttbl", "colortbl", "stylesheet", "info", "pict", "object", "header", "footer",
        "headerl", "headerr", "headerf", "footerl", "footerr", "footerf", "listtable",
        "listoverridetable", "rsidtbl", "generator", "xmlnstbl", "themedata",
        "colorschememapping", "datastore", "latentstyles", "pgdsctbl", "filetbl", "revtbl",
        "fldinst", "bkmkstart", "bkmkend", "nonshppict", "mmathPr", "private", "userprops"
    };

    /**
     * When set, this overrides \ansicpg. When null, toText starts in code page 1252 and then
     * follows \ansicpg.
     */
    private StringEncoder encoding;

    StreamDecoder() {
    }

    StreamDecoder(StringEncoder encoding) {
        this.encoding = encoding;
    }

    void setEncoding(StringEncoder value) {
        encoding = value;
    }

    /** The encoding of the text written by convert. */
    StringEncoder getResultEncoding() {
        return StringEncoder.getUtf8();
    }

    void convert(Stream input, Stream output) {
        ByteArrayOutputStream source = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        // The loop reads until read returns 0 or less, because toText needs the complete document
        // as one array.
        while ((read = input.read(buffer, 0, buffer.length)) > 0) {
            source.write(buffer, 0, read);
        }
        String text = toText(source.toByteArray());
        byte[] bytes = getResultEncoding().getBytes(text);
        output.write(bytes, 0, bytes.length);
    }

    private static final class State {
        boolean skip;
        int unicodeSkip = 1;
        boolean htmlRtf;

        State copy() {
            State s = new State();
            s.skip = skip;
            s.unicodeSkip = unicodeSkip;
            s.htmlRtf = htmlRtf;
            return s;
        }
    }

    String toText(byte[] rtf) {
        StringBuilder text = new StringBuilder(rtf.length / 2);
        ByteArrayOutputStream pendingBytes = new ByteArrayOutputStream();
        java.util.ArrayDeque<State> stack = new java.util.ArrayDeque<State>();
        State state = new State();
        StringEncoder codePage = encoding != null ? encoding : EncodingFactory.encodingForCodePage(1252);
        int skipChars = 0;
        // This is true only for the token right after '{'. That is how destinations, \* and
        // \htmltag are recognised only at the start of a group.
        boolean groupStart = false;
        int i = 0;
        while (i < rtf.length) {
            int c = rtf[i] & 0xff;
            if (c == '\\' && i + 1 < rtf.length && (rtf[i + 1] & 0xff) == '\'') {
                // 8-bit character in the code page
                if (i + 3 < rtf.length) {
                    // A non-hex digit counts as 0, so "\'4g" gives 4*16+0 = 64.
                    int value = hex(rtf[i + 2]) * 16 + hex(rtf[i + 3]);
                    i += 4;
                    if (skipChars > 0) {
                        skipChars--;
                    } else if (!state.skip && !state.htmlRtf && value >= 0) {
                        pendingBytes.write(value);
                    }
                    groupStart = false;
                    continue;
                }
                break;
            }
            // Flushing here keeps the order of the output, so "\'e9\par" decodes the byte before
            // the CR LF is appended.
            flushBytes(pendingBytes, codePage, text);
            if (c == '{') {
                stack.push(state);
                state = state.copy();
                groupStart = true;
                i++;
                continue;
            }
            if (c == '}') {
                // A '}' with no matching '{' resets to a default State instead of failing.
                state = stack.isEmpty() ? new State() : stack.pop();
                groupStart = false;
                i++;
                continue;
            }
            // Raw line breaks in RTF carry no text. Only "\" followed by CR or LF, or words such
            // as \par, produce CR LF.
            if (c == '\r' || c == '\n') {
                i++;
                continue;
            }
            if (c == '\\') {
                int start = i + 1;
                if (start >= rtf.length) {
                    break;
                }
                int next = rtf[start] & 0xff;
                if (!isLetter(next)) {
                    // control symbol
                    i = start + 1;
                    boolean wasGroupStart = groupStart;
                    groupStart = false;
                    // "{\*\foo ...}" hides the whole group, even when \foo is unknown. A \*
                    // elsewhere is ignored.
                    if (next == '*') {
                        if (wasGroupStart) {
                            state.skip = true;
                        }
                        continue;
                    }
                    if (skipChars > 0) {
                        skipChars--;
                        continue;
                    }
                    if (state.skip || state.htmlRtf) {
                        continue;
                    }
                    switch (next) {
                        case '\\':
                        case '{':
                        case '}':
                            text.append((char) next);
                            break;
                        case '~':
                            text.append('\u00a0');
                            break;
                        case '_':
                            text.append('-');
                            break;
                        case '\r':
                        case '\n':
                            text.append("\r\n");
                            break;
                        default:
                            break; // \- optional hyphen and others
                    }
                    continue;
                }
                int end = start;
                while (end < rtf.length && isLetter(rtf[end] & 0xff)) {
                    end++;
                }
                String word = new String(rtf, start, end - start, java.nio.charset.StandardCharsets.US_ASCII);
                int paramStart = end;
                if (end < rtf.length && rtf[end] == '-') {
                    end++;
                }
                while (end < rtf.length && rtf[end] >= '0' && rtf[end] <= '9') {
                    end++;
                }
                boolean hasParam = end > paramStart && !(end == paramStart + 1 && rtf[paramStart] == '-');
                int param = 0;
                if (hasParam) {
                    try {
                        param = Integer.parseInt(new String(rtf, paramStart, end - paramStart, java.nio.charset.StandardCharsets.US_ASCII));
                    } catch (NumberFormatException e) {
                        param = 0; // out of range: treated as 0
                    }
                }
                if (end < rtf.length && rtf[end] == ' ') {
                    end++; // the delimiting space belongs to the control word
                }
                i = end;
                boolean wasGroupStart = groupStart;
                groupStart = false;
                // At this point groupStart has already been cleared, so only the group's first
                // word can start a skipped destination.
                if (wasGroupStart && isSkippedDestination(word)) {
                    state.skip = true;
                    continue;
                }
                switch (word) {
                    case "ansicpg":
                        // An explicit encoding always wins. An unknown code page number falls back
                        // to 1252.
                        if (encoding == null) {
                            try {
                                codePage = EncodingFactory.encodingForCodePage(param);
                            } catch (RuntimeException e) {
                                codePage = EncodingFactory.encodingForCodePage(1252);
                            }
                        }
                        break;
                    case "uc":
                        state.unicodeSkip = param;
                        break;
                    case "htmlrtf":
                        // "\htmlrtf" and "\htmlrtf1" turn suppression on and "\htmlrtf0" turns it
                        // off. Because the flag is part of State, it also ends at the group's '}'.
                        state.htmlRtf = !hasParam || param != 0;
                        break;
                    case "htmltag":
                        if (wasGroupStart) {
                            state.skip = true;
                        }
                        break;
                    case "u":
                        if (!state.skip && !state.htmlRtf) {
                            text.append((char) (param < 0 ? param + 65536 : param));
                        }
                        skipChars = state.unicodeSkip;
                        break;
                    default:
                        // Any other control word also counts as one fallback character while
                        // skipChars is positive.
                        if (skipChars > 0) {
                            skipChars--;
                        } else if (!state.skip && !state.htmlRtf) {
                            appendSpecial(word, text);
                        }
                        break;
                }
                continue;
            }
            // plain character
            i++;
            groupStart = false;
            if (skipChars > 0) {
                skipChars--;
                continue;
            }
            if (!state.skip && !state.htmlRtf) {
                // The byte is only buffered here and is decoded later by flushBytes in the current
                // code page.
                pendingBytes.write(c);
            }
        }
        // Bytes still pending at the end of the data are decoded here so trailing text is not
        // lost.
        flushBytes(pendingBytes, codePage, text);
        return text.toString();
    }

    /**
     * Maps break and typographic control words to characters. Words that are not listed add
     * nothing, so formatting words such as \b vanish.
     */
    private static void appendSpecial(String word, StringBuilder text) {
        switch (word) {
            case "par":
            case "line":
            case "sect":
            case "page":
                text.append("\r\n");
                break;
            case "row":
                text.append("\r\n");
                break;
            case "tab":
            case "cell":
                text.append('\t');
                break;
            case "emdash":
                text.append('\u2014');
                break;
            case "endash":
                text.append('\u2013');
                break;
            case "bullet":
                text.append('\u2022');
                break;
            case "lquote":
                text.append('\u2018');
                break;
            case "rquote":
                text.append('\u2019');
                break;
            case "ldblquote":
                text.append('\u201c');
                break;
            case "rdblquote":
                text.append('\u201d');
                break;
            case "emspace":
            case "enspace":
            case "qmspace":
                text.append(' ');
                break;
            default:
                break;
        }
    }

    /**
     * The batch is decoded as a whole and then reset, so no byte is decoded twice.
     */
    private static void flushBytes(ByteArrayOutputStream bytes, StringEncoder codePage, StringBuilder text) {
        if (bytes.size() > 0) {
            text.append(codePage.getString(bytes.toByteArray()));
            bytes.reset();
        }
    }

    private static boolean isSkippedDestination(String word) {
        for (String d : SKIPPED_DESTINATIONS) {
            if (d.equals(word)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isLetter(int c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    private static int hex(byte b) {
        // A non-hex character gives 0 instead of -1, so a malformed escape still yields a value
        // from 0 to 255.
        return Character.digit(b, 16) < 0 ? 0 : Character.digit(b, 16);
    }
}
