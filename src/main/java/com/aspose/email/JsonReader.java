/*
 * Reads JSON values one character at a time from a StreamReader and hands results back through
 * one-element array out-parameters: strings, integers, booleans, string arrays, and flat objects
 * whose values are strings. All readers share the single pushedBack character. readNonSpace and
 * readString consume it first. readNumber, readArray and readMembers set it when they peek at a
 * character that belongs to the next token. readArray and readMembers walk brackets and separators
 * and pass each element or member to a callback, which must read exactly one value. Malformed or
 * truncated input raises GoogleClientException.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.lang.CharHelper;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class JsonReader
{
    /**
     * One character of lookahead put back by a reader, or null when none is held. The next
     * readNonSpace or readString call returns it before touching the stream, so a reader that
     * peeks must store the character here or it is lost.
     */
    protected Character pushedBack;
    
    /**
     * Reads a quoted string into string[0], skipping leading whitespace until the opening quote. A
     * bare word starting with n or N is read as four characters; when it matches the decoded
     * literal, ignoring case, the method returns with string[0] left null. Any other first
     * character throws. If a read returns zero characters before the closing quote, the method
     * returns quietly with string[0] still null and the partial text is dropped.
     */
    public final void readString(final StreamReader reader, final String[] string) {
        string[0] = null;
        final TextBuilder value = new TextBuilder();
        final char[] array = new char[4];
        boolean escaped = false;
        boolean inString = false;
        while (true) {
            char c;
            // The pushed-back character is taken before the stream is read, and cleared so it is
            // used only once.
            if (this.pushedBack != null) {
                array[0] = (char)this.pushedBack;
                c = array[0];
                this.pushedBack = null;
            }
            else {
                if (reader.read(array, 0, 1) == 0) {
                    return;
                }
                c = array[0];
            }
            if (!inString) {
                if (CharHelper.isWhitespace(c)) {
                    continue;
                }
                switch (c) {
                    case '\"': {
                        inString = true;
                        continue;
                    }
                    case 'n':
                    case 'N': {
                        // The three remaining letters come straight from the stream, with no
                        // whitespace skipping; a short read means the stream ended mid-word.
                        if (reader.read(array, 0, 3) != 3) {
                            throw new GoogleClientException("Unexpected end of stream");
                        }
                        final String s = "" + c + array[0] + array[1] + array[2];
                        if (StringDecoder.decode(new byte[] {  }).equals(StringHelper.toLower(s))) {
                            return;
                        }
                        throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { s }));
                    }
                    default: {
                        throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { Bits.boxChar(c) }));
                    }
                }
            }
            // Inside the string, an unescaped quote ends it and a backslash arms the escape flag
            // for the next character only.
            if (!escaped) {
                switch (c) {
                    case '\"': {
                        string[0] = value.toString();
                        return;
                    }
                    case '\\': {
                        escaped = true;
                        continue;
                    }
                    default: {
                        value.append(c);
                        continue;
                    }
                }
            }
            else {
                // Known escape letters map to their control characters. Any other escaped
                // character is kept as itself, so \q yields q and \/ yields /.
                switch (c) {
                    case 'b': {
                        value.append("\b");
                        break;
                    }
                    case '\\': {
                        value.append("\\");
                        break;
                    }
                    case '\"': {
                        value.append("\"");
                        break;
                    }
                    case 'f': {
                        value.append("\f");
                        break;
                    }
                    case 'n': {
                        value.append("\n");
                        break;
                    }
                    case 'r': {
                        value.append("\r");
                        break;
                    }
                    case 't': {
                        value.append("\t");
                        break;
                    }
                    case 'u': {
                        if (reader.read(array, 0, 4) != 4) {
                            throw new GoogleClientException("Unexpected end of stream");
                        }
                        value.append(ConversionHelper.toChar(Integer.valueOf(ConversionHelper.toInt32("" + array[0] + array[1] + array[2] + array[3], 16))));
                        break;
                    }
                    default: {
                        value.append(c);
                        break;
                    }
                }
                // Clearing the flag after every escape limits it to one character.
                escaped = false;
                continue;
            }
        }
    }
    
    /**
     * Reads through readBool and maps a JSON null, where readBool leaves its slot null, to false.
     */
    public final void readBoolInto(final StreamReader reader, final boolean[] result) {
        final Boolean[] array = { null };
        this.readBool(reader, array);
        if (array[0] == null) {
            result[0] = false;
        }
        else {
            result[0] = (boolean)array[0];
        }
    }
    
    /**
     * Collects digits, signs, '.', 'e' and 'E' until one of ',', ':', ']' or '}', then parses the
     * collected text with ConversionHelper.parseInteger into array[0]. The terminator is pushed
     * back so the enclosing readArray or readMembers sees its separator. Because readNonSpace
     * skips whitespace between characters, "1 2," is collected as "12". A number at the end of the
     * stream with no terminator makes readNonSpace throw.
     */
    public final void readNumber(final StreamReader reader, final Integer[] array) {
        array[0] = null;
        final TextBuilder textBuilder = new TextBuilder();
        final char[] buffer = new char[4];
        while (true) {
            final char nonSpace = this.readNonSpace(reader);
            switch (nonSpace) {
                case ',':
                case ':':
                case ']':
                case '}': {
                    array[0] = ConversionHelper.parseInteger(textBuilder.toString());
                    this.pushedBack = nonSpace;
                    return;
                }
                // A matching n-word returns with array[0] still null, and nothing is pushed back.
                case 'n':
                case 'N': {
                    if (reader.read(buffer, 0, 3) != 3) {
                        throw new GoogleClientException("Unexpected end of stream");
                    }
                    final String s = "" + nonSpace + buffer[0] + buffer[1] + buffer[2];
                    if (StringDecoder.decode(new byte[] {  }).equals(StringHelper.toLower(s))) {
                        return;
                    }
                    throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { s }));
                }
                default: {
                    if (CharHelper.isDigit(nonSpace) || nonSpace == '+' || nonSpace == '-' || nonSpace == '.' || nonSpace == 'e' || nonSpace == 'E') {
                        textBuilder.append(nonSpace);
                        continue;
                    }
                    throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { Bits.boxChar(nonSpace) }));
                }
            }
        }
    }
    
    /**
     * Reads through readNumber and stores 0 when the value was the null word.
     */
    public final void readIntInto(final StreamReader reader, final int[] result) {
        final Integer[] array = { null };
        this.readNumber(reader, array);
        if (array[0] == null) {
            result[0] = 0;
        }
        else {
            result[0] = (int)array[0];
        }
    }
    
    /**
     * Reads a word starting with t (four letters) or f (five letters), ignoring case, and stores
     * true or false. A matching word starting with n leaves array[0] null. Any other first
     * character, a short read, or a word that fails to match throws. The five-slot buffer holds
     * the letters after the first.
     */
    public final void readBool(final StreamReader reader, final Boolean[] array) {
        array[0] = null;
        final char[] buffer = new char[5];
        final char nonSpace = this.readNonSpace(reader);
        switch (nonSpace) {
            default: {
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { Bits.boxChar(nonSpace) }));
            }
            case 't':
            case 'T': {
                if (reader.read(buffer, 0, 3) != 3) {
                    throw new GoogleClientException("Unexpected end of stream");
                }
                final String s = "" + nonSpace + buffer[0] + buffer[1] + buffer[2];
                if (StringDecoder.decode(new byte[] {  }).equals(StringHelper.toLower(s))) {
                    array[0] = true;
                    break;
                }
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { s }));
            }
            case 'f':
            case 'F': {
                if (reader.read(buffer, 0, 4) != 4) {
                    throw new GoogleClientException("Unexpected end of stream");
                }
                final String s = "" + nonSpace + buffer[0] + buffer[1] + buffer[2] + buffer[3];
                if (StringDecoder.decode(new byte[] {  }).equals(StringHelper.toLower(s))) {
                    array[0] = false;
                    break;
                }
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { s }));
            }
            case 'n':
            case 'N': {
                if (reader.read(buffer, 0, 3) != 3) {
                    throw new GoogleClientException("Unexpected end of stream");
                }
                final String s = "" + nonSpace + buffer[0] + buffer[1] + buffer[2];
                if (StringDecoder.decode(new byte[] {  }).equals(StringHelper.toLower(s))) {
                    break;
                }
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { s }));
            }
        }
    }
    
    /**
     * Returns the held pushedBack character as is, without a whitespace check. Otherwise it reads
     * until a non-whitespace character. The end of the stream throws instead of returning a
     * sentinel, so callers get either a real character or an exception.
     */
    public final char readNonSpace(final StreamReader reader) {
        Arguments.requireNotNull(reader, StringDecoder.decode(new byte[] {  }));
        if (this.pushedBack != null) {
            final char c = (char)this.pushedBack;
            this.pushedBack = null;
            return c;
        }
        final char[] array = new char[1];
        do {
            if (reader.read(array, 0, 1) == 0) {
                throw new GoogleClientException("Unexpected end of stream");
            }
        } while (CharHelper.isWhitespace(array[0]));
        return array[0];
    }
    
    /**
     * Reads an object whose member values are all strings, adding each name and value to the
     * dictionary. The predicate returns true every time, so reading runs to the closing brace. A
     * null member value is passed to addItem as null.
     */
    public final void readObject(final StreamReader reader, final Dictionary<String, String> dictionary) {
        this.readMembers(reader, new Predicate<String>() {
            @Override
            public boolean invoke(final String s) {
                final String[] array = { null };
                JsonReader.this.readString(reader, array);
                dictionary.addItem(s, array[0]);
                return true;
            }
        });
    }
    
    /**
     * Reads an array of strings and skips null elements, so ["a",null,"b"] gives two entries. The
     * list sits in a one-element array so the anonymous callback can reach it. A top-level null
     * leaves the list empty.
     */
    public final void readStringArray(final StreamReader reader, final String[][] array) {
        final ArrayList[] list = { new ArrayList() };
        this.readArray(reader, new Action<Integer>() {
            @Override
            public void invoke(final Integer n) {
                final String[] array = { null };
                JsonReader.this.readString(reader, array);
                if (array[0] != null) {
                    list[0].addItem(array[0]);
                }
            }
        });
        array[0] = Bits.cast(list[0].toArray(Bits.newArray(String.class)), String[].class);
    }
    
    /**
     * Accepts either the null word, which makes no callback, or a bracketed list. For a list it
     * calls action once per element with its zero-based index; for example ["x","y"] calls it with
     * 0 and then 1.
     */
    public final void readArray(final StreamReader reader, final Action<Integer> action) {
        final char nonSpace = this.readNonSpace(reader);
        final char[] array = new char[4];
        switch (nonSpace) {
            case 'n':
            case 'N': {
                if (reader.read(array, 0, 3) != 3) {
                    throw new GoogleClientException("Unexpected end of stream");
                }
                final String s = "" + nonSpace + array[0] + array[1] + array[2];
                if (StringDecoder.decode(new byte[] {  }).equals(StringHelper.toLower(s))) {
                    return;
                }
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { s }));
            }
            case '[': {
                int n = 0;
                while (true) {
                    // Peek: the next significant character is read and put back, so either the
                    // callback or the separator read below consumes it. For "[]" the ']' is not
                    // passed to the action and is read back as the separator.
                    final char next = this.readNonSpace(reader);
                    this.pushedBack = next;
                    if (next != ']') {
                        action.invoke(n++);
                    }
                    // After the callback, the next character must be ',' or ']', so the callback
                    // must have consumed exactly its element.
                    final char separator = this.readNonSpace(reader);
                    switch (separator) {
                        case ',': {
                            continue;
                        }
                        case ']': {
                            return;
                        }
                        default: {
                            throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { Bits.boxChar(separator) }));
                        }
                    }
                }
            }
            default: {
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { Bits.boxChar(nonSpace) }));
            }
        }
    }
    
    /**
     * Walks an object's members. It reads each name with readString, requires ':', and then calls
     * predicate with the name; the predicate must read that member's value. A false result stops
     * at once and leaves the rest of the object unread in the stream. The null word is accepted
     * and no member is read.
     */
    public final void readMembers(final StreamReader reader, final Predicate<String> predicate) {
        final char nonSpace = this.readNonSpace(reader);
        final char[] array = new char[4];
        switch (nonSpace) {
            case 'n':
            case 'N': {
                if (reader.read(array, 0, 3) != 3) {
                    throw new GoogleClientException("Unexpected end of stream");
                }
                final String s = "" + nonSpace + array[0] + array[1] + array[2];
                if (StringDecoder.decode(new byte[] {  }).equals(StringHelper.toLower(s))) {
                    return;
                }
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { s }));
            }
            case '{': {
                // Peek for an empty object "{}"; otherwise the character goes back so readString
                // sees the opening quote.
                final char first = this.readNonSpace(reader);
                if (first == '}') {
                    return;
                }
                this.pushedBack = first;
                final String[] string = { null };
                while (true) {
                    this.readString(reader, string);
                    final String name = string[0];
                    // An empty name throws. So does a name that readString left null, whether from
                    // the null word or from an early end of the stream.
                    if (StringHelper.isNullOrEmpty(name)) {
                        throw new GoogleClientException("Field name is empty");
                    }
                    final char next = this.readNonSpace(reader);
                    if (next != ':') {
                        throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { Bits.boxChar(next) }));
                    }
                    if (!predicate.invoke(name)) {
                        return;
                    }
                    final char separator = this.readNonSpace(reader);
                    switch (separator) {
                        case ',': {
                            continue;
                        }
                        case '}': {
                            return;
                        }
                        default: {
                            throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { Bits.boxChar(separator) }));
                        }
                    }
                }
            }
            default: {
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { Bits.boxChar(nonSpace) }));
            }
        }
    }
}
