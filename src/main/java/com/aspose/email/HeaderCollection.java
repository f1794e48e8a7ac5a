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
    private final List<HeaderField> m_Headers;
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

    public final HeaderField getHeader(String headerName) {
        HeaderField[] header = { null };
        HeaderField result = m_HeaderNames.tryGetValue(headerName, header) ? header[0] : null;
        return result;
    }

    public final void addHeader(HeaderField header) {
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
        m_Headers.reverse();
    }

    public final HeaderCollection getHeadersByName(String headerName) {
        HeaderCollection headers = new HeaderCollection();

        for (HeaderField header : m_Headers) {
            if (StringHelper.compare(header.getName(), headerName, true) == 0) {
                headers.addHeader(header);
            }
        }

        return headers;
    }

    public final HeaderField removeHeader(String headerName) {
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

    static HeaderCollection parseHeaders(List<String> buffer) {
        int i = 0;
        HeaderField h;
        HeaderCollection headCollection = new HeaderCollection();
        KnownTypes knownTypes = KnownTypes.getInstance();

        for (String lineText : buffer) {
            if (StringHelper.isNullOrEmpty(lineText)) {
                continue;
            }

            i = StringHelper.indexOf(lineText, ':');

            if (i < 0) {
                continue;
            }

            String value = StringDecoder.decode(new byte[] {});
            String key = StringHelper.trim(StringCompareUtil.split(StringHelper.substring(lineText, 0, i), StringDecoder.decode(new byte[] {}))[0]);
            key = StringHelper.toLower(key);

            switch (keywords.lookup(key)) {
                case 0:
                case 1: {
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
                    i = StringHelper.indexOf(lineText, ':', MathHelper.max(StringHelper.lastIndexOf(lineText, 'T'), i));
                    break;
                }
                case 12: {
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

            if (i <= 0) {
                continue; // Error found, skip this header
            }

            List<String> parameters = new List<String>(Array.toGenericList(
                    StringCompareUtil.split(StringHelper.substring(lineText, 0, i), StringDecoder.decode(new byte[] {}))));
            parameters.removeAt(0);
            Context m_Parameters = Context.fromArray(parameters.toArray(new String[] {}));
            i++;

            if (i < lineText.length()) {
                value = StringHelper.substring(lineText, i);
            } else {
                value = StringHelper.empty;
            }

            String substr = StringDecoder.decode(new byte[] {});

            if (StringHelper.indexOf(lineText, substr, EncodingFactory.getDefault()) >= 0) {
                QuotedPrintableEncodeStream qp = new QuotedPrintableEncodeStream();
                byte[] valueBuf = StringEncoder.getDefault().encode(value);
                i = qp.transform(valueBuf, 0, valueBuf.length);
                PropertyBase p = m_Parameters.find(StringDecoder.decode(new byte[] {}));
                value = ((p != null) ? EncodingFactory.byName(p.getValue()) : StringEncoder.forCodePage(1252)).decode(valueBuf, 0, i);
                m_Parameters.remove(StringDecoder.decode(new byte[] {}));
                m_Parameters.remove(StringDecoder.decode(new byte[] {}));
            }

            if (StringHelper.equalsIgnoreCase(StringDecoder.decode(new byte[] {}), key)) {
                h = headCollection.getHeader(StringDecoder.decode(new byte[] {}));

                if (h != null && StringHelper.equalsIgnoreCase(StringDecoder.decode(new byte[] {}), h.getValue())) {
                    continue;
                }
            }

            h = knownTypes.create(key, m_Parameters, HeaderUtil.unescape(value));
            Marker m = Bits.find(m_Parameters.find(PropertyBase.propertyNameK), Marker.class);
            applyMarker(h, m);
            headCollection.addHeader(h);

            if (StringHelper.matches(lineText, StringDecoder.decode(new byte[] {}), (short) 5)) {
                break;
            }
        }

        return headCollection;
    }

    private static void applyMarker(HeaderField h, Marker m) {
        Flaggable f = Bits.find(h, Flaggable.class);

        if (f != null && m != null) {
            if (StringDecoder.decode(new byte[] {}).equals(m.getValue())) {
                f.setEnabled(false);
            }
        }
    }

    private static class HeaderNameComparer extends EqualityComparer {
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
                return 1;
            } else {
                int mask = 127;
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
