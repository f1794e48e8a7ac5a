package com.aspose.email;

import java.util.Locale;

/** An HTML document into which fragments are put at the start of the body. */
class HtmlDocument {
    private String html = "";

    HtmlDocument() {
    }

    void setHtml(String value) {
        html = value == null ? "" : value;
    }

    String getHtml() {
        return html;
    }

    /** The document with the fragment put right after the opening body tag (or in front when there is none). */
    String prepareFragment(String fragment) {
        if (fragment == null || fragment.length() == 0) {
            return html;
        }
        String lower = html.toLowerCase(Locale.ROOT);
        int body = lower.indexOf("<body");
        if (body >= 0) {
            int end = lower.indexOf('>', body);
            if (end > 0) {
                return html.substring(0, end + 1) + fragment + html.substring(end + 1);
            }
        }
        return fragment + html;
    }
}
