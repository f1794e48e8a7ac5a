/*
 * Parses a trimmed absolute URI once and answers host, path and port from it, filling in a scheme
 * default port.
 */
package com.aspose.email.internal.common;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Host, path and port of a mailbox URL.
 */
public final class MailboxUri {
    private final URI uri;

    public MailboxUri(String value) {
        try {
            // A null value throws NullPointerException at trim before any parsing.
            this.uri = new URI(value.trim());
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Invalid URI: " + e.getMessage(), e);
        }
        // Relative references such as "/inbox" are rejected, so every instance has a scheme.
        if (!uri.isAbsolute()) {
            throw new IllegalArgumentException("Invalid URI: The format of the URI could not be determined.");
        }
    }

    public String getHost() {
        return uri.getHost();
    }

    /** The escaped absolute path ("/" when the URL has none). */
    public String getPath() {
        String p = uri.getRawPath();
        return p == null || p.length() == 0 ? "/" : p;
    }

    private int defaultPort() {
        // The scheme is never null here because the constructor accepts only absolute URIs.
        String scheme = uri.getScheme().toLowerCase(java.util.Locale.ROOT);
        switch (scheme) {
            case "http":
                return 80;
            case "https":
                return 443;
            case "ftp":
                return 21;
            default:
                return -1;
        }
    }

    public int getPort() {
        return uri.getPort() >= 0 ? uri.getPort() : defaultPort();
    }

    public boolean isDefaultPort() {
        return uri.getPort() < 0 || uri.getPort() == defaultPort();
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
