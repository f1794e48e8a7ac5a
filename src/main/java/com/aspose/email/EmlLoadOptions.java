package com.aspose.email;

/** Options of loading a message from EML (MIME). */
public class EmlLoadOptions extends LoadOptions {
    /**
     * The format is fixed to EML here; a caller cannot choose another one through these options.
     */
    public EmlLoadOptions() {
        super(MessageFormat.getEml());
    }
}
