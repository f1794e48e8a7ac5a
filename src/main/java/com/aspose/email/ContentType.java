/*
 * Parses a Content-Type value into a lowercased media type and a parameter dictionary, and formats
 * it back with toString. parseParameters splits on semicolons outside quotes through
 * indexOfUnquoted, strips quotes with unquote and decodes RFC 2231 "name*" values.
 * formatParameters and needsQuotes do the reverse. equals, compareValues and hashCode all rest on
 * the same formatted parameter text, so values whose text differs only in media-type case compare
 * equal.
 */
package com.aspose.email;

/** The value of a Content-Type header: media type plus parameters (RFC 2045). */
public class ContentType {
    /**
     * The RFC 2045 tspecials plus space and tab; a value holding any of them is written quoted.
     */
    private static final String TSPECIALS = "()<>@,;:\\\"/[]?= \t";

    private String mediaType;
    private final TrackingStringDictionary parameters = new TrackingStringDictionary();

    public ContentType() {
        this("text/plain");
    }

    public ContentType(String contentType) {
        this(contentType, false);
    }

    /** @param lenient keep a value whose media type has no subtype instead of failing */
    ContentType(String contentType, boolean lenient) {
        if (contentType == null) {
            throw new AsposeArgumentNullException("contentType");
        }
        // Parameters are split off first, so for "text/plain; charset=utf-8" type is "text/plain"
        // and the dictionary gets charset=utf-8.
        String type = parseParameters(contentType, parameters).trim();
        // Rejects "", "text" (no slash), "/plain" (slash at index 0) and "text/" (trailing slash)
        // unless lenient is set.
        if (!lenient && (type.length() == 0 || type.indexOf('/') <= 0 || type.endsWith("/"))) {
            throw new AsposeArgumentException("Invalid content type: '{0}'", contentType);
        }
        mediaType = type.toLowerCase(java.util.Locale.ROOT);
        // Parsed parameters are marked unchanged, so only later edits count as changes.
        parameters.setChanged(false);
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String value) {
        if (value == null) {
            throw new AsposeArgumentNullException("value");
        }
        // Unlike the constructor, this keeps the case of the value; the comparisons and
        // hasDefaultValue ignore media-type case.
        mediaType = value.trim();
    }

    public String getName() {
        return parameters.get_Item("name");
    }

    public void setName(String value) {
        setParameter("name", value);
    }

    public String getBoundary() {
        return parameters.get_Item("boundary");
    }

    public void setBoundary(String value) {
        setParameter("boundary", value);
    }

    public String getCharSet() {
        return parameters.get_Item("charset");
    }

    public void setCharSet(String value) {
        setParameter("charset", value);
    }

    /** The encoding the charset parameter names; null when there is no charset parameter. */
    com.aspose.email.internal.text.StringEncoder getEncoding() {
        String charset = getCharSet();
        // An empty charset is treated like a missing one.
        return charset == null || charset.length() == 0 ? null : CharsetUtils.findEncodingByName(charset);
    }

    public TrackingStringDictionary getParameters() {
        return parameters;
    }

    private void setParameter(String name, String value) {
        // setName(null) or setName("") drops the parameter instead of storing an empty value.
        if (value == null || value.length() == 0) {
            parameters.remove(name);
        } else {
            parameters.set_Item(name, value);
        }
    }

    /** True for the value a body has when none is given: text/plain without parameters. */
    boolean hasDefaultValue() {
        return "text/plain".equalsIgnoreCase(mediaType) && parameters.size() == 0;
    }

    ContentType copy() {
        // Lenient, so copying a media type that was set without a subtype does not throw.
        ContentType result = new ContentType(mediaType, true);
        parameters.copyTo(result.parameters);
        return result;
    }

    /** Orders by media type, then by the text of the parameters. */
    int compareValues(ContentType other) {
        if (other == null) {
            return 1;
        }
        int c = mediaType.compareToIgnoreCase(other.mediaType);
        if (c != 0) {
            return c;
        }
        // Parameter text is compared case-sensitively, with keys in the order getKeys yields them.
        return formatParameters(parameters).compareTo(formatParameters(other.parameters));
    }

    @Override
    public String toString() {
        return mediaType + formatParameters(parameters);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ContentType && compareValues((ContentType) obj) == 0;
    }

    @Override
    public int hashCode() {
        // Lowercasing keeps the hash equal for values that equals accepts, since those differ at
        // most in media-type case.
        return toString().toLowerCase(java.util.Locale.ROOT).hashCode();
    }

    /** Reads "token; name=value; ..." into the dictionary and returns the leading token. */
    static String parseParameters(String value, TrackingStringDictionary target) {
        // A semicolon inside a quoted string does not split, so name="a;b" stays one parameter.
        int semi = indexOfUnquoted(value, ';', 0);
        String head = semi < 0 ? value : value.substring(0, semi);
        int pos = semi;
        while (pos >= 0 && pos < value.length()) {
            int next = indexOfUnquoted(value, ';', pos + 1);
            String part = value.substring(pos + 1, next < 0 ? value.length() : next).trim();
            int eq = part.indexOf('=');
            // Parts with no '=' or a leading '=' (such as "flag" or "=x") are skipped.
            if (eq > 0) {
                String name = part.substring(0, eq).trim();
                String v = unquote(part.substring(eq + 1).trim());
                // "name*=utf-8''a%20b" is stored as name = "a b".
                if (name.endsWith("*")) {
                    name = name.substring(0, name.length() - 1);
                    v = decodeExtendedValue(v);
                }
                // The first occurrence of a name wins; later duplicates are dropped.
                if (!target.containsKey(name)) {
                    target.set_Item(name, v);
                }
            }
            pos = next;
        }
        return head;
    }

    // RFC 2231: charset'language'percent-encoded
    private static String decodeExtendedValue(String v) {
        int q1 = v.indexOf('\'');
        int q2 = q1 < 0 ? -1 : v.indexOf('\'', q1 + 1);
        if (q2 < 0) {
            return v;
        }
        String charset = v.substring(0, q1);
        String text = v.substring(q2 + 1);
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A '%' needs two characters after it; "%zz" fails parseInt and is kept as a literal
            // percent.
            if (c == '%' && i + 2 < text.length()) {
                try {
                    bytes.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
                    i += 2;
                    continue;
                } catch (NumberFormatException ignored) {
                    // literal percent sign
                }
            }
            bytes.write((byte) c);
        }
        try {
            // An empty charset section falls back to US-ASCII and an unsupported one to
            // ISO-8859-1, so decoding does not throw.
            return new String(bytes.toByteArray(), charset.length() == 0 ? "US-ASCII" : charset);
        } catch (java.io.UnsupportedEncodingException e) {
            return new String(bytes.toByteArray(), java.nio.charset.StandardCharsets.ISO_8859_1);
        }
    }

    /**
     * Returns the first target outside double quotes at or after from, or -1; inside quotes a
     * backslash skips the next character, so an escaped quote does not close the string.
     */
    static int indexOfUnquoted(String s, char target, int from) {
        boolean quoted = false;
        for (int i = from; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && quoted) {
                i++;
            } else if (c == '"') {
                quoted = !quoted;
            } else if (!quoted && c == target) {
                return i;
            }
        }
        return -1;
    }

    static String unquote(String v) {
        // Only a value with at least two characters and quotes at both ends is unquoted; anything
        // else is returned unchanged.
        if (v.length() > 1 && v.charAt(0) == '"' && v.charAt(v.length() - 1) == '"') {
            StringBuilder sb = new StringBuilder(v.length());
            for (int i = 1; i < v.length() - 1; i++) {
                char c = v.charAt(i);
                // A backslash takes the next character literally, so a\"b inside quotes becomes
                // a"b; a backslash just before the closing quote is kept.
                if (c == '\\' && i + 1 < v.length() - 1) {
                    c = v.charAt(++i);
                }
                sb.append(c);
            }
            return sb.toString();
        }
        return v;
    }

    /** Writes the parameters as "; name=value", quoting values that need it. */
    static String formatParameters(TrackingStringDictionary params) {
        StringBuilder sb = new StringBuilder();
        for (String key : params.getKeys()) {
            String v = params.get_Item(key);
            sb.append("; ").append(key).append('=');
            // Backslashes and quotes are escaped inside quoted values, so unquote restores them.
            sb.append(needsQuotes(v) ? "\"" + v.replace("\\", "\\\\").replace("\"", "\\\"") + "\"" : v);
        }
        return sb.toString();
    }

    private static boolean needsQuotes(String v) {
        if (v == null || v.length() == 0) {
            return true;
        }
        for (int i = 0; i < v.length(); i++) {
            char c = v.charAt(i);
            // Controls, space, DEL and non-ASCII characters fall outside 33..126 and force
            // quoting, as do the tspecials.
            if (c < 33 || c > 126 || TSPECIALS.indexOf(c) >= 0) {
                return true;
            }
        }
        return false;
    }
}
