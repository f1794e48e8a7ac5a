package com.aspose.email;

/** Options of loading a message from MHTML: a MIME message whose resources are inlined into its HTML body. */
public class MhtmlLoadOptions extends LoadOptions {
    public MhtmlLoadOptions() {
        // The format is always MHT; only the other load options can be changed.
        super(MessageFormat.getMht());
    }
}
