/*
 * An IOException that can also carry the name of the missing file.
 */
package com.aspose.email.system.exceptions;

/**
 * A file could not be found.
 */
public class FileNotFoundException extends IOException {
    /**
     * Set only by the (message, fileName) constructor; null otherwise.
     */
    private String fileName;

    public FileNotFoundException() {
        super();
    }

    public FileNotFoundException(String message) {
        super(message);
    }

    public FileNotFoundException(String message, String fileName) {
        super(message);
        this.fileName = fileName;
    }

    public FileNotFoundException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public String getFileName() {
        return fileName;
    }
}
