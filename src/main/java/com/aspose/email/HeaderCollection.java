/*
 * Keeps headers in arrival order in a list, alongside a dictionary from name to header.
 * `parseHeaders` turns raw lines into typed headers through KnownTypes and appends them. The MIME
 * access methods store each value as text or as an object in a private MimeHeader and parse
 * ContentType and ContentDisposition values on first request, caching the parsed object. The list
 * decides order, duplicates and output. The dictionary holds the most recently added header of
 * each name, so the dictionary-based `getHeader` and the list-scanning lookups can return
 * different headers when a name repeats.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.af.StringCompareUtil;
import com.aspose.email.internal.regex.StringSplitResult;
import com.aspose.email.internal.lang.CharUtil;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.collections.EqualityComparer;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

class HeaderCollection implements IGenericEnumerable<HeaderField> {
    private static final String headerNameText = StringDecoder.decode(new byte[] {});
    /**
     * Allows several headers with the same name; iteration, `toString`, `count` and index access
     * all read this list.
     */
    private final List<HeaderField> m_Headers;
    /**
     * One entry per name under HeaderNameComparer. Each `addHeader` overwrites the entry, so it
     * ends up holding the last header added under a name.
     */
    private final Dictionary<String, HeaderField> m_HeaderNames;

    public HeaderCollection() {
        this.m_Headers = new List<HeaderField>();
        this.m_HeaderNames = new Dictionary<String, HeaderField>(new HeaderNameComparer());
    }

    @Override
    public final IGenericEnumerator<HeaderField> iterator() {
        return m_Headers.iterator();
    }

    @Override
    public String toString() {
        TextBuilder str = new TextBuilder();

        for (HeaderField header : m_Headers) {
            str.append(header.toString());
        }

        return str.toString();
    }

    /**
     * Dictionary lookup: returns the last header added under the name, or null when none is
     * registered.
     */
    public final HeaderField getHeader(String headerName) {
        HeaderField[] header = { null };
        // `tryGetValue` writes the found header into the one-element array, which acts as an out
        // parameter.
        HeaderField result = m_HeaderNames.tryGetValue(headerName, header) ? header[0] : null;
        return result;
    }

    public final void addHeader(HeaderField header) {
        // A null header is rejected before either structure changes, so the list and the
        // dictionary stay in step.
        Arguments.requireNotNull(header, StringDecoder.decode(new byte[] {}));
        m_Headers.addItem(header);
        m_HeaderNames.set_Item(header.getName(), header);
    }

    public final int getCount() {
        return m_Headers.size();
    }

    public final HeaderField getHeaderAt(int index) {
        return m_Headers.get_Item(index);
    }

    public final void reverse() {
        // Reverses only the list; the dictionary entries, and therefore `getHeader`, stay as they
        // were.
        m_Headers.reverse();
    }

    public final HeaderCollection getHeadersByName(String headerName) {
        // The new collection holds the same HeaderField objects rather than copies, matched by a
        // case-insensitive name compare.
        HeaderCollection headers = new HeaderCollection();

        for (HeaderField header : m_Headers) {
            if (StringHelper.compare(header.getName(), headerName, true) == 0) {
                headers.addHeader(header);
            }
        }

        return headers;
    }

    public final HeaderField removeHeader(String headerName) {
        // Drops the dictionary entry for the name, but the loop below removes only the first list
        // header with that name. Later duplicates stay in the list, so `get_Item` still finds them
        // while `getHeader` returns null. Returns the removed header, or null.
        m_HeaderNames.removeItemByKey(headerName);
        HeaderField h = null;
        int index = -1;

        for (int i = 0; i < m_Headers.size(); i++) {
            HeaderField header = m_Headers.get_Item(i);

            if (StringHelper.equalsIgnoreCase(header.getName(), headerName)) {
                h = header;
                index = i;
                break;
            }
        }

        if (index > -1) {
            m_Headers.removeAt(index);
        }

        return h;
    }

    /**
     * For each non-empty line that contains a colon, the key is the lower-cased, trimmed first
     * piece of the text before that colon. The keyword lookup then picks how to find the position
     * `i` that ends the name-and-parameters part. The text before `i` becomes the parameters, the
     * text after it becomes the value, and KnownTypes builds the header from both.
     */
    static HeaderCollection parseHeaders(List<String> buffer) {
        int i = 0;
        HeaderField h;
        HeaderCollection headCollection = new HeaderCollection();
        KnownTypes knownTypes = KnownTypes.getInstance();

        for (String lineText : buffer) {
            if (StringHelper.isNullOrEmpty(lineText)) {
                continue;
            }

            // `i` starts at the first colon; a line without one is skipped.
            i = StringHelper.indexOf(lineText, ':');

            if (i < 0) {
                continue;
            }

            String value = StringDecoder.decode(new byte[] {});
            String key = StringHelper.trim(StringCompareUtil.split(StringHelper.substring(lineText, 0, i), StringDecoder.decode(new byte[] {}))[0]);
            key = StringHelper.toLower(key);

            // `lookup` gives the keyword's index in `keywords`, or a value that falls to
            // `default`, which keeps the first colon.
            switch (keywords.lookup(key)) {
                case 0:
                case 1: {
                    // Cases 0 and 1 move `i` to the start of the first match of `headerNameText`;
                    // without a match `i` stays at the first colon.
                    StringSplitResult m = StringCompareUtil.search(lineText, headerNameText);

                    if (m.found()) {
                        i = m.start();
                    }

                    break;
                }
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11: {
                    // Cases 2 to 11 take the first colon after the later of the last 'T' and the
                    // first colon. For "a;b:xTy:z" the first colon is at 3 and the last 'T' at 5,
                    // so `i` becomes 7. With no 'T', `i` stays at the first colon. With no colon
                    // after the 'T', `i` becomes -1 and the line is skipped.
                    i = StringHelper.indexOf(lineText, ':', MathHelper.max(StringHelper.lastIndexOf(lineText, 'T'), i));
                    break;
                }
                case 12: {
                    // `value` still holds the text set just above, so this case applies only to
                    // lines beginning with it. The formatted pattern is then searched from a fixed
                    // offset, and `i` moves to the end of the match.
                    if (StringHelper.startsWith(lineText, value, (short) 5)) {
                        StringSplitResult m = StringCompareUtil.searchFrom(lineText,
                                StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { value }), 66);

                        if (m.found()) {
                            i = m.end();
                        }
                    }

                    break;
                }
                default: {
                    break;
                }
            }

            // A separator that was not found, or that sits at position 0 (an empty name), drops
            // the line.
            if (i <= 0) {
                continue; // Error found, skip this header
            }

            // The first piece of the text before `i` is the header name and is removed; the
            // remaining pieces are parsed by `Context.parse`.
            List<String> parameters = new List<String>(Array.toGenericList(
                    StringCompareUtil.split(StringHelper.substring(lineText, 0, i), StringDecoder.decode(new byte[] {}))));
            parameters.removeAt(0);
            Context m_Parameters = Context.parse(parameters.toArray(new String[] {}));
            // Steps one past position `i`, which on the default path is the colon itself.
            i++;

            // When the separator ends the line, the value is empty.
            if (i < lineText.length()) {
                value = StringHelper.substring(lineText, i);
            } else {
                value = StringHelper.empty;
            }

            String substr = StringDecoder.decode(new byte[] {});

            // Lines containing the marker text get quoted-printable handling. The value is encoded
            // with the default encoder, transformed in place (`transform` returns the new byte
            // count), and decoded with the charset named by a parameter, or code page 1252 when
            // that parameter is absent. Two parameters are then removed from the header's
            // parameters.
            if (StringHelper.indexOf(lineText, substr, (short) 5) >= 0) {
                QuotedPrintableEncodeStream qp = new QuotedPrintableEncodeStream();
                byte[] valueBuf = StringEncoder.getDefault().encode(value);
                i = qp.transform(valueBuf, 0, valueBuf.length);
                HeaderParameter p = m_Parameters.findByName(StringDecoder.decode(new byte[] {}));
                value = ((p != null) ? EncodingFactory.byName(p.getValue()) : StringEncoder.forCodePage(1252)).decode(valueBuf, 0, i);
                m_Parameters.removeByName(StringDecoder.decode(new byte[] {}));
                m_Parameters.removeByName(StringDecoder.decode(new byte[] {}));
            }

            // For one key, the line is dropped when an already parsed header of a given name has a
            // given value.
            if (StringHelper.equalsIgnoreCase(StringDecoder.decode(new byte[] {}), key)) {
                h = headCollection.getHeader(StringDecoder.decode(new byte[] {}));

                if (h != null && StringHelper.equalsIgnoreCase(StringDecoder.decode(new byte[] {}), h.getValue())) {
                    continue;
                }
            }

            // KnownTypes picks the header class for `key` and receives the unescaped value. A
            // marker parameter found under `propertyNameK` can then switch off the header's
            // escaping through `applyMarker`.
            h = knownTypes.create(key, m_Parameters, HeaderUtil.unescape(value));
            Marker m = Bits.find(m_Parameters.findByName(PropertyBase.propertyNameK), Marker.class);
            applyMarker(h, m);
            headCollection.addHeader(h);

            // Parsing stops after a line matching this text, and any later lines are ignored.
            if (StringHelper.matches(lineText, StringDecoder.decode(new byte[] {}), (short) 5)) {
                break;
            }
        }

        return headCollection;
    }

    // ---- MIME header access: values by name, as text or as parsed objects ----

    /** A MIME header field: a text value, or an object (ContentType, ContentDisposition...) written by its toString. */
    private static final class MimeHeader extends HeaderField {
        /**
         * `text` is the plain value; `object` is a parsed or assigned value that `getValue`
         * prefers whenever it is non-null.
         */
        private String text;
        private Object object;

        MimeHeader(String name, String text, Object object) {
            super(name);
            this.text = text;
            this.object = object;
        }

        @Override
        protected void setValue(String value) {
            // Clearing `object` makes the new text the one that is read and written.
            text = value;
            object = null;
        }

        @Override
        protected String getValue() {
            return object != null ? object.toString() : text;
        }

        /**
         * ContentType and ContentDisposition objects are copied, so changing one collection's
         * object does not alter the other's. Objects of any other type are shared between the
         * original and the copy.
         */
        MimeHeader copy() {
            Object value = object;
            if (value instanceof ContentType) {
                value = ((ContentType) value).copy();
            } else if (value instanceof ContentDisposition) {
                value = ((ContentDisposition) value).copy();
            }
            return new MimeHeader(getName(), text, value);
        }

        @Override
        public String toString() {
            return getName() + ": " + getValue();
        }
    }

    /** Index of the first header with the name, or -1. */
    private int indexOfHeader(String name) {
        // Linear case-insensitive scan of the list. Unlike the dictionary, it finds the first
        // header with the name.
        for (int i = 0; i < m_Headers.size(); i++) {
            if (StringHelper.equalsIgnoreCase(m_Headers.get_Item(i).getName(), name)) {
                return i;
            }
        }
        return -1;
    }

    /** Puts the header in place of the first one of its name (removing the others), or appends it. */
    private void replaceHeader(HeaderField header) {
        // The first index is found before `remove` runs. Every header removed sits at or after
        // that index, so the index still marks the same slot. For [A, X1, B, X2] the index is 1,
        // removal leaves [A, B], and the insert gives [A, X, B].
        int index = indexOfHeader(header.getName());
        if (index < 0) {
            addHeader(header);
            return;
        }
        // `remove` also drops the dictionary entry, which the line after the insert restores.
        remove(header.getName());
        m_Headers.insertItem(index, header);
        m_HeaderNames.set_Item(header.getName(), header);
    }

    final boolean contains(String name) {
        return indexOfHeader(name) >= 0;
    }

    /** Text value of the first header with the name, or null. */
    final String get_Item(String name) {
        int index = indexOfHeader(name);
        // Returns the first matching header's value, unlike `getHeader`, which returns the last
        // one added.
        return index < 0 ? null : m_Headers.get_Item(index).getValue();
    }

    /** Sets the text value of a header, replacing any header of that name. */
    final void set_Item(String name, String value) {
        // Stores text with no object, replacing every header of the name in the first one's place.
        replaceHeader(new MimeHeader(name, value, null));
    }

    /** Appends a header, keeping the others of the same name. */
    final void add(String name, String value) {
        addHeader(new MimeHeader(name, value, null));
    }

    /** Appends a header field (the same as addHeader). */
    final void add(HeaderField header) {
        addHeader(header);
    }

    /** Appends copies of all headers of another collection. */
    final void add(HeaderCollection other) {
        // MimeHeader values are copied; other HeaderField objects are shared with `other`.
        for (HeaderField header : other.m_Headers) {
            addHeader(header instanceof MimeHeader ? ((MimeHeader) header).copy() : header);
        }
    }

    /** Removes all headers with the name. */
    final void remove(String name) {
        // Walks backwards so that `removeAt` never shifts an index the loop has yet to visit.
        for (int i = m_Headers.size() - 1; i >= 0; i--) {
            if (StringHelper.equalsIgnoreCase(m_Headers.get_Item(i).getName(), name)) {
                m_Headers.removeAt(i);
            }
        }
        m_HeaderNames.removeItemByKey(name);
    }

    /**
     * The value of a header as an object: the object set for it, else its text parsed as a
     * ContentType / ContentDisposition for those headers (kept, so that changes to it are written), else the text.
     */
    final Object getHeaderObject(String name) {
        int index = indexOfHeader(name);
        if (index < 0) {
            return null;
        }
        HeaderField header = m_Headers.get_Item(index);
        // An object already set or cached is returned as is, without reparsing the text.
        if (header instanceof MimeHeader && ((MimeHeader) header).object != null) {
            return ((MimeHeader) header).object;
        }
        String text = header.getValue();
        Object parsed = parseHeaderObject(name, text);
        if (parsed == null) {
            // Headers without a parsed type, and values that fail to parse, come back as their
            // text, which may be null.
            return text;
        }
        // The parse result is cached: a MimeHeader stores it, while any other header kind is
        // replaced by a MimeHeader holding both text and object. `replaceHeader` also removes the
        // other headers of that name.
        if (header instanceof MimeHeader) {
            ((MimeHeader) header).object = parsed;
        } else {
            replaceHeader(new MimeHeader(name, text, parsed));
        }
        return parsed;
    }

    private static Object parseHeaderObject(String name, String text) {
        if (text == null) {
            return null;
        }
        try {
            // Parses as ContentType or ContentDisposition only when the name equals the matching
            // `Headers.getName` entry. A RuntimeException from either constructor leaves the value
            // as text.
            if (StringHelper.equalsIgnoreCase(name, Headers.getName(8))) {
                return new ContentType(text, true);
            }
            if (StringHelper.equalsIgnoreCase(name, Headers.getName(4))) {
                return new ContentDisposition(text);
            }
        } catch (RuntimeException e) {
            // a malformed value stays text
        }
        return null;
    }

    /** Sets a header to an object value, written through its toString. */
    final void setHeaderObject(String name, Object value) {
        // With null text, `getValue` writes the object through its `toString`; all headers of the
        // name are replaced.
        replaceHeader(new MimeHeader(name, null, value));
    }

    final void removeHeaderObject(String name) {
        // Removes every header of the name, whether it holds text or an object.
        remove(name);
    }

    final void setContentTypeHeader(String name, ContentType value) {
        setHeaderObject(name, value);
    }

    final void setDispositionHeader(String name, ContentDisposition value) {
        setHeaderObject(name, value);
    }

    /** Same as getHeaderObject: the header value as an object (parsed where the header has a type), or null. */
    final Object getValue(String name) {
        return getHeaderObject(name);
    }

    final Object getHeaderValue(String name) {
        return getHeaderObject(name);
    }

    final Object getParsedValue(String name) {
        return getHeaderObject(name);
    }

    /** The value as an object, with encoded words of a text value decoded. */
    final Object getDecodedValue(String name) {
        // Only text values pass through `CharsetUtils.decodeHeaderValue`; parsed objects are
        // returned unchanged.
        Object value = getHeaderObject(name);
        return value instanceof String ? CharsetUtils.decodeHeaderValue((String) value) : value;
    }

    /** Text value of the first header with the name, or null. */
    final String get(String name) {
        return get_Item(name);
    }

    final void set(String name, String value) {
        set_Item(name, value);
    }

    /** Puts a header before all others (a trace or signature header). */
    final void insertHeader(String name, String value) {
        // Goes in front of every header. The dictionary is set only when the name is not already
        // registered, so an existing mapping wins.
        MimeHeader header = new MimeHeader(name, value, null);
        m_Headers.insertItem(0, header);
        if (!m_HeaderNames.containsKey(name)) {
            m_HeaderNames.set_Item(name, header);
        }
    }

    /** Sets the first header with the name to the value (text or object), or appends it. */
    final void replaceValue(String name, Object value) {
        // Strings are stored as text; anything else, null included, is stored as an object. A null
        // gives a header whose value reads as null.
        if (value instanceof String) {
            set_Item(name, (String) value);
        } else {
            setHeaderObject(name, value);
        }
    }

    final List<String> getKeys() {
        return getAllKeys();
    }

    /** Values (as objects) of all headers with the name, or null when there is none. */
    final List<Object> getValueList(String name) {
        List<Object> values = getValues(name);
        // Gives null instead of an empty list when no header has the name.
        return values.size() == 0 ? null : values;
    }

    final int size() {
        return m_Headers.size();
    }

    final int count() {
        return m_Headers.size();
    }

    /** The header block as text: one "name: value" line per header, CRLF-terminated. */
    final String getValue() {
        // Uses each header's `getValue`, so parameters, escaping and folding from
        // `HeaderField.toString` are left out.
        StringBuilder text = new StringBuilder();
        for (HeaderField header : m_Headers) {
            text.append(header.getName()).append(": ").append(header.getValue()).append("\r\n");
        }
        return text.toString();
    }

    /** Distinct header names, in the order they first appear. */
    final List<String> getAllKeys() {
        List<String> keys = new List<String>();
        for (HeaderField header : m_Headers) {
            // Keeps a header only when it is the first of its name. For headers named [A, b, a],
            // the third maps back to index 0 and is skipped, giving [A, b].
            if (indexOfHeader(header.getName()) == m_Headers.indexOfItem(header)) {
                keys.addItem(header.getName());
            }
        }
        return keys;
    }

    /** The values of all headers with the name: the object set for each, else its text. */
    final List<Object> getValues(String name) {
        List<Object> values = new List<Object>();
        for (HeaderField header : m_Headers) {
            if (StringHelper.equalsIgnoreCase(header.getName(), name)) {
                // Returns a stored object or the text without parsing, unlike `getHeaderObject`.
                boolean hasObject = header instanceof MimeHeader && ((MimeHeader) header).object != null;
                values.addItem(hasObject ? ((MimeHeader) header).object : header.getValue());
            }
        }
        return values;
    }

    /** Appends a header with an object value, keeping the others of that name. */
    final void appendValue(String name, Object value) {
        addHeader(new MimeHeader(name, null, value));
    }

    final void clear() {
        // Both structures are cleared together so that lookups by name cannot find removed
        // headers.
        m_Headers.clear();
        m_HeaderNames.clear();
    }

    private static void applyMarker(HeaderField h, Marker m) {
        // Only headers that are Flaggable are affected. Escaping in `HeaderField.toString` is
        // switched off when the marker's value equals the fixed text.
        Flaggable f = Bits.find(h, Flaggable.class);

        if (f != null && m != null) {
            if (StringDecoder.decode(new byte[] {}).equals(m.getValue())) {
                f.setEnabled(false);
            }
        }
    }

    /**
     * Compares header names for the dictionary using `StringHelper.matches` with option 5. The
     * hash uses only the first character, lower-cased, so names sharing a first letter share a
     * bucket and equality then decides.
     */
    private static class HeaderNameComparer extends EqualityComparer {
        /**
         * ASCII lower-case table with 128 entries, filled once when the class loads.
         */
        private static final char[] lookupTable = new char[128];
        static {
            for (char c = 0; c < 128; c++) {
                lookupTable[c] = CharUtil.toLower(c);
            }
        }

        public final boolean namesEqual(String name1, String name2) {
            return StringHelper.matches(name1, name2, (short) 5);
        }

        public final int hashName(String name) {
            if (name.length() < 1) {
                // An empty name hashes to 1.
                return 1;
            } else {
                int mask = 127;
                // Masking with 127 keeps any char inside the table. For example, 'É' (0xC9) masks
                // to 0x49 'I' and hashes as 'i'.
                return lookupTable[name.charAt(0) & 127]; // precaution
            }
        }

        @Override
        public boolean equalsT(Object object, Object object2) {
            return namesEqual((String) object, (String) object2);
        }

        @Override
        public int hashCodeT(Object object) {
            return hashName((String) object);
        }
    }

    /**
     * Thirteen entries; the index `lookup` returns for each one is the case number in
     * `parseHeaders`.
     */
    private static final KeywordSet keywords = new KeywordSet(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
}
