package com.aspose.email;

/** Extracts the plain text of an HTML body (the conversion of {@link HtmlToPlainText}). */
class HtmlTextExtractor extends HtmlToPlainText {
    /**
     * Adds nothing; the conversion comes wholly from HtmlToPlainText.
     */
    HtmlTextExtractor() {
    }
}
