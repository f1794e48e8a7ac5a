package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Base of the mail items that carry a text encoding. */
public abstract class MailItemBase {
    private StringEncoder encoding;

    MailItemBase() {
    }

    /** The encoding used for the item's text. */
    StringEncoder getEncoding() {
        return encoding;
    }

    void setEncoding(StringEncoder value) {
        encoding = value;
    }

    /** Applies an encoding to the item and everything it holds. */
    void applyEncoding(StringEncoder value) {
        // The base class sets only the item's own encoding.
        setEncoding(value);
    }

    /** Writes the item to a stream; items that cannot be saved refuse. */
    public void save(OutputStream stream) {
        // The base class refuses every save. A subclass must override this to be saveable, and the
        // file overload then works as well.
        throw new AsposeNotSupportedException(getClass().getName());
    }

    /** Writes the item to a file (see {@link #save(OutputStream)}). */
    public void save(String fileName) {
        // This is checked before any file is opened, so a null or empty name never touches the
        // file system.
        if (fileName == null || fileName.length() == 0) {
            throw new AsposeArgumentException("fileName");
        }
        // Try-with-resources closes the file even when save throws, and I/O errors come back as
        // AsposeException.
        try (OutputStream stream = new FileOutputStream(fileName)) {
            save(stream);
        } catch (IOException e) {
            throw new AsposeException(e.getMessage(), e);
        }
    }
}
