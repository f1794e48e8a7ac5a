package com.aspose.email.system;

/**
 * Releases the resources an object holds.
 */
public interface IDisposable {
    /**
     * Releases what the object holds once it is no longer needed.
     */
    void dispose();
}
