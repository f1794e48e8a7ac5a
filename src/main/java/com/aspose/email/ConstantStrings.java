/*
 * Holds eight string constants decoded once when the class initializes, plus buildDate, which is
 * decoded in its own initializer. JOINED_STRING is built from two of the others with a decoded
 * separator between them, so it depends on the order in which the static block assigns them.
 */
package com.aspose.email;

class ConstantStrings {

    final static String FIRST_STRING;

    final static String SECOND_STRING;

    final static String THIRD_STRING;

    final static String FOURTH_STRING;

    final static String FIFTH_STRING;

    final static String JOINED_STRING;

    final static String SEVENTH_STRING;

    final static String EIGHTH_STRING;

    // the build date of the library, checked against the licence issue date
    final static String buildDate = com.aspose.email.StringDecoder.decode(new byte[]{});

    static {
        FIRST_STRING = com.aspose.email.StringDecoder.decode(new byte[]{});
        SECOND_STRING = com.aspose.email.StringDecoder.decode(new byte[]{});
        THIRD_STRING = com.aspose.email.StringDecoder.decode(new byte[]{});
        FOURTH_STRING = com.aspose.email.StringDecoder.decode(new byte[]{});
        FIFTH_STRING = com.aspose.email.StringDecoder.decode(new byte[]{});
        // Must stay after the assignments to FOURTH_STRING and FIFTH_STRING. The qualified names
        // compile before those assignments too, but they would read null and join the text "null".
        JOINED_STRING = ConstantStrings.FOURTH_STRING + com.aspose.email.StringDecoder.decode(new byte[]{}) + ConstantStrings.FIFTH_STRING;
        SEVENTH_STRING = com.aspose.email.StringDecoder
                .decode(new byte[]{});
        EIGHTH_STRING = com.aspose.email.StringDecoder.decode(new byte[]{});
    }

}
