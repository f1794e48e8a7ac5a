package com.aspose.email.internal.net;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Response headers that also keep every received line of each name (Set-Cookie lines cannot be
 * joined with commas).
 */
class HttpHeaderLines extends ResponseInfo {
    private final List<String[]> lines = new ArrayList<String[]>();

    void addLine(String name, String value) {
        // Each line is kept separately in arrival order and also added to the merged headers.
        lines.add(new String[] {name, value});
        add(name, value);
    }

    List<String> getLines(String name) {
        List<String> values = new ArrayList<String>();
        // Names match regardless of case. A name never received gives an empty list.
        String key = name.toLowerCase(Locale.ROOT);
        for (String[] line : lines) {
            if (line[0].toLowerCase(Locale.ROOT).equals(key)) {
                values.add(line[1]);
            }
        }
        return values;
    }
}
