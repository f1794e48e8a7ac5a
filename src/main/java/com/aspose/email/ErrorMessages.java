package com.aspose.email;

/** Messages of the errors the mail clients report. */
final class ErrorMessages {
    /**
     * The class holds only constants and is never instantiated.
     */
    private ErrorMessages() {
    }

    /** The message could not be written for sending. */
    static final String SAVE_FAILED = StringDecoder.decode(new byte[] {});
}
