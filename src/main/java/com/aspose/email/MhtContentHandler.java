package com.aspose.email;

/** A message formatter whose rendering follows the options of an MHTML save. */
abstract class MhtContentHandler extends MhtMessageFormatter {
    /** Takes the templates and styles of the options. */
    void configure(MhtSaveOptions options) {
        // Null options are rejected before setOptions, so any options set earlier stay in place.
        if (options == null) {
            throw new AsposeArgumentNullException("options");
        }
        setOptions(options);
    }
}
