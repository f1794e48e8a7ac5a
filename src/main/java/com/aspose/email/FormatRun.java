package com.aspose.email;

// What a format reader hands on with an action: the run of text it read, as a segmented token buffer,
// and the code page the source names.
final class FormatRun {
    private final Content content;
    /**
     * The code page is kept apart from the text of the run.
     */
    private final int codePage;

    /**
     * The buffer is wrapped, not copied, so changes to it show through the content.
     */
    FormatRun(TextBuffer2 buffer, int codePage) {
        this.content = new Content(buffer);
        this.codePage = codePage;
    }

    Content getContent() {
        return content;
    }

    int getCodePage() {
        return codePage;
    }

    // The text content of a run.
    static final class Content {
        private final TextBuffer2 buffer;

        Content(TextBuffer2 buffer) {
            this.buffer = buffer;
        }

        TextBuffer2 getBuffer() {
            return buffer;
        }
    }
}
