/*
 * Builds parameter text by URL-encoding each name and value in UTF-8 and joining the pairs with
 * '&' in call order.
 */
package com.aspose.email.internal.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Writes request parameters as URL-encoded name=value pairs joined with '&'.
 */
public class ParameterWriter {
    private final StringBuilder text = new StringBuilder();

    public void writeParameter(String name, String value) {
        if (text.length() > 0) {
            text.append('&');
        }
        // A null value is written as an empty one, so writing ("a", null) gives a=.
        text.append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8));
    }

    public boolean isEmpty() {
        return text.length() == 0;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
