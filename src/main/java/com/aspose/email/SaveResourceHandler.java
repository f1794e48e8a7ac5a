package com.aspose.email;

/** Called for every resource of an HTML message being saved; sets the URI the HTML links to. */
public interface SaveResourceHandler {
    /**
     * resourcePath is an array so that the handler can hand the chosen URI back to the caller.
     */
    void invoke(AttachmentBase resource, String[] resourcePath);
}
