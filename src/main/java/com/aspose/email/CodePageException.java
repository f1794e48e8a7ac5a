/*
 * Records the code page that could not be used, and the charset name when one is given; the
 * message is that charset name, or else the code page number as text.
 */
package com.aspose.email;

/** Raised when a code page is unknown or cannot be used. */
class CodePageException extends AsposeException {
    private static final long serialVersionUID = 1L;

    private final int codePage;
    private final String charsetName;

    public CodePageException(int codePage) {
        super(String.valueOf(codePage));
        this.codePage = codePage;
        this.charsetName = null;
    }

    public CodePageException(int codePage, String charsetName) {
        // A null name falls back to the number, so (932, null) gives the message 932.
        super(charsetName != null ? charsetName : String.valueOf(codePage));
        this.codePage = codePage;
        this.charsetName = charsetName;
    }

    public int getCodePage() {
        return codePage;
    }

    public String getCharsetName() {
        return charsetName;
    }
}
