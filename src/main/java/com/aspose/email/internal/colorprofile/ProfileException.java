package com.aspose.email.internal.colorprofile;

/**
 * Thrown when ICC profile data cannot be used.
 */
public class ProfileException extends com.aspose.email.system.exceptions.Exception {
    /**
     * The cause carries the platform error behind the unusable profile.
     */
    public ProfileException(String message, Throwable cause) {
        super(message, cause);
    }
}
