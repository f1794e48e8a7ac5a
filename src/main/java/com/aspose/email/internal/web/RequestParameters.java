package com.aspose.email.internal.web;

import com.aspose.email.internal.http.ParameterWriter;

/**
 * The parameters a request sends, URL-encoded.
 */
public class RequestParameters extends ParameterWriter {
    /** Writes one parameter (as writeParameter). */
    public void writeString(String name, String value) {
        // Encoding of the name and value is left to ParameterWriter.
        writeParameter(name, value);
    }
}
