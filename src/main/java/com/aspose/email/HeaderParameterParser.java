package com.aspose.email;

/** Creates the parameter object for a parameter name and its text. */
interface HeaderParameterParser {
    /**
     * Builds the parameter object for one name and its text.
     */
    HeaderParameter parse(String name, String value);
}
