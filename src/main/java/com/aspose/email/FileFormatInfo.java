package com.aspose.email;

/** The detected format of a file: 0 unknown, 1 Outlook MSG, 2 MIME message (EML). */
public final class FileFormatInfo {
    private final int fileFormatType;

    /**
     * The value is stored as given; nothing keeps it within 0 to 2.
     */
    FileFormatInfo(int fileFormatType) {
        this.fileFormatType = fileFormatType;
    }

    public int getFileFormatType() {
        return fileFormatType;
    }
}
