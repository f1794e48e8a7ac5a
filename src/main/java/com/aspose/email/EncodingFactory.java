package com.aspose.email;

import com.aspose.email.internal.lang.StringComparer;
import com.aspose.email.internal.text.DecoderFallback;
import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.EncodingDescriptor;
import com.aspose.email.internal.text.EncodingInfo;
import com.aspose.email.internal.text.StringEncoder;

class EncodingFactory {
    
    public static StringComparer getDefaultComparer() {
        return StringComparer.getCultureIgnoreCase();
    }
    
    public static short getDefaultCodePageId() {
        return 3;
    }
    
    public static StringEncoder getSystemEncoding() {
        return StringEncoder.getSystemDefault();
    }

    public static int getCodePage(StringEncoder encoding) {
        return encoding.getCodePage();
    }
    
    /**
     Returns an Encoding instance which best matches the code page identifier of the Encoding specified.
     @param original original Encoding.
     @return Encoding instance best matches the source encoding code page identifier.
     */
    public static StringEncoder getBestMatchingEncoding(StringEncoder original) {
        return encodingForCodePage(original.getCodePage());
    }

    public static EncodingInfo[] getEncodingInfos() {
        return StringEncoder.getEncodings();
    }

    /** Code pages and names of the encodings the platform offers. */
    public static EncodingDescriptor[] getEncodings() {
        return StringEncoder.getEncodings();
    }

    public static StringEncoder encodingForCodePage(int codePage)
    {
            return StringEncoder.getEncoding(codePage);
    }
    public static StringEncoder encodingFromParts(int codePage, EncoderFallback encoderFallback, DecoderFallback decoderFallback)
    {
        return StringEncoder.getEncodingWithFallbacks(codePage, encoderFallback, decoderFallback);
    }

    public static StringEncoder encodingByName(String encoderName)
    {
        return StringEncoder.getEncodingByName(encoderName);
    }

    public static String getEncodingName(StringEncoder stringEncoder)
    {
        return stringEncoder.getName();
    }
 

    // the same look-ups under the names the callers use
    public static StringEncoder create(int codePage) {
        return encodingForCodePage(codePage);
    }

    public static StringEncoder create(int codePage, EncoderFallback encoderFallback, DecoderFallback decoderFallback) {
        return encodingFromParts(codePage, encoderFallback, decoderFallback);
    }

    public static StringEncoder forCodePage(int codePage) {
        return encodingForCodePage(codePage);
    }

    public static StringEncoder fromCodePage(int codePage) {
        return encodingForCodePage(codePage);
    }

    public static StringEncoder getEncoding(int codePage) {
        return encodingForCodePage(codePage);
    }

    public static StringEncoder getEncoding(String name) {
        return encodingByName(name);
    }

    public static StringEncoder byName(String name) {
        return encodingByName(name);
    }

    /** The Windows code page that corresponds to the encoding. */
    public static int getWindowsCodePage(StringEncoder encoding) {
        return encoding.getWindowsCodePage();
    }

    /** The comparison used by message searches with a comparer: ordinal, ignoring case. */
    public static short getComparer() {
        return 5;
    }

    static void ignore(String str) {}
}
