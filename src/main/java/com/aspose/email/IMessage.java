package com.aspose.email;

import java.io.OutputStream;

/** A mail message, independent of its storage format. */
public interface IMessage
{
    /**
     * There are two targets: a file name, or an OutputStream given by the caller.
     */
    void save(String fileName);

    void save(OutputStream stream);
}
