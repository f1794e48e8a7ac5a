package com.aspose.email;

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
        // A null or empty fragment returns the document unchanged.
        if (fragment == null || fragment.length() == 0) {
            return html;
        }
        int body = -1;
        for (int i = html.indexOf('<'); i >= 0; i = html.indexOf('<', i + 1)) {
            if (html.regionMatches(true, i, "<body", 0, 5)) {
                body = i;
                break;
            }
        }
        if (body >= 0) {
            int end = html.indexOf('>', body);
            // If no '>' follows the body tag, the fragment goes in front. For example,
            // "<html><BODY class=a>x" with fragment "F" gives "<html><BODY class=a>Fx".
            if (end > 0) {
                return html.substring(0, end + 1) + fragment + html.substring(end + 1);
            }
        }
        return fragment + html;
    }
}
