/*
 * Wraps java.net.URI with System.Uri-style checks. The constructor parses the trimmed text,
 * retries with escaping when strict parsing fails, and rejects results that do not match the
 * requested kind. The untrimmed text is kept. Relative references return it from getLocation,
 * getFileName and toString, while absolute ones rebuild their text from the parsed URI.
 */
package com.aspose.email.internal.lang;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * A URI reference (System.Uri) built from text with a UriKind: 0 relative or absolute, 1 absolute, 2 relative.
 */
public class ContentReference {
    private final String originalString;
    private final URI uri;

    public ContentReference(String value) {
        // The one-argument form demands an absolute reference, so "a/b" throws.
        this(value, 1);
    }

    public ContentReference(String value, int kind) {
        if (value == null) {
            throw new NullPointerException("uriString");
        }
        this.originalString = value;
        URI parsed = parse(value);
        // Text that cannot be parsed at all also ends up here as an IllegalArgumentException.
        if (parsed == null || (kind == 1 && !parsed.isAbsolute()) || (kind == 2 && parsed.isAbsolute())) {
            throw new IllegalArgumentException("Invalid URI: The format of the URI could not be determined.");
        }
        this.uri = parsed;
    }

    private static URI parse(String value) {
        try {
            return new URI(value.trim());
        } catch (URISyntaxException e) {
            try {
                // Unescaped chars (spaces, non-ASCII) are escaped the way Uri does.
                String v = value.trim();
                int colon = v.indexOf(':');
                if (colon > 0 && v.startsWith("//", colon + 1)) {
                    return new URI(v.substring(0, colon), v.substring(colon + 1), null);
                }
                return new URI(null, v, null);
            } catch (URISyntaxException e2) {
                return null;
            }
        }
    }

    /** Uri.IsWellFormedUriString. */
    public static boolean isWellFormed(String value, int kind) {
        if (value == null) {
            return false;
        }
        // Unlike the constructor, this does no trimming and no escaping retry, so any space fails.
        // Kind values other than 1 and 2 accept both forms.
        if (value.indexOf(' ') >= 0) {
            return false;
        }
        try {
            URI u = new URI(value);
            switch (kind) {
                case 1:
                    return u.isAbsolute();
                case 2:
                    return !u.isAbsolute();
                default:
                    return true;
            }
        } catch (URISyntaxException e) {
            return false;
        }
    }

    public String getOriginalString() {
        return originalString;
    }

    public boolean isAbsoluteUri() {
        return uri.isAbsolute();
    }

    /** True for an absolute reference (a location rather than a relative name). */
    public boolean isLocationBased() {
        return uri.isAbsolute();
    }

    public String getLocation() {
        // toASCIIString percent-encodes non-ASCII chars, which toString leaves as they are.
        return uri.isAbsolute() ? uri.toASCIIString() : originalString;
    }

    public String getScheme() {
        return uri.getScheme();
    }

    public String getHost() {
        return uri.getHost();
    }

    public int getPort() {
        return uri.getPort();
    }

    /** The unescaped path (Uri.LocalPath). */
    public String getFileName() {
        String path = uri.getPath();
        // Opaque references such as "mailto:x" have no path, so the original text is returned.
        return path != null ? path : originalString;
    }

    /** Path segments as Uri.Segments gives them: "/" then each segment with its trailing slash. */
    public String[] getPathSegments() {
        String path = uri.getRawPath();
        ArrayList<String> segments = new ArrayList<String>();
        if (path == null || path.length() == 0) {
            return new String[0];
        }
        int start = 0;
        // The raw path "/a/b.txt" yields "/", "a/" and "b.txt"; the relative path "a/b" yields
        // "a/" and "b".
        for (int i = 0; i < path.length(); i++) {
            if (path.charAt(i) == '/') {
                segments.add(path.substring(start, i + 1));
                start = i + 1;
            }
        }
        if (start < path.length()) {
            segments.add(path.substring(start));
        }
        return segments.toArray(new String[0]);
    }

    /** The unescaped text of the reference. */
    @Override
    public String toString() {
        return uri.isAbsolute() ? uri.toString() : originalString;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the parsed URIs, so texts that differ only in surrounding whitespace are equal.
        // hashCode follows the same URI.
        return obj instanceof ContentReference && ((ContentReference) obj).uri.equals(uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }
}
