package com.aspose.email;

import com.aspose.email.system.io.Stream;

/** Header writer of a message being serialized; counts the multipart entities written. */
class MultipartState extends HeaderWriter {
    private int multipartCount;

    MultipartState(Stream stream) {
        super(stream);
    }

    /** Called when the headers of a multipart entity have been written. */
    void onMultipart() {
        // Counted per call, so isMultipart turns true after the first multipart entity and stays
        // true.
        multipartCount++;
    }

    boolean isMultipart() {
        return multipartCount > 0;
    }

    int getMultipartCount() {
        return multipartCount;
    }
}
