package com.aspose.email;

/** A mail address as seen by callers that only read it. */
public interface IMailAddress {
    /**
     * Address and display name come separately; this view has no setters.
     */
    String getAddress();

    String getDisplayName();
}
