/*
 * Single shared holder of a preferred text encoding: callers use the static instance and read or
 * write the encoding as a java Charset. Each call converts to or from the StringEncoder that is
 * actually stored.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;

import java.nio.charset.Charset;

class PreferredEncodingProvider extends MailItemBase implements IPreferredTextEncodingProvider {

    
    /**
     * Private, so the static instance is the only object and every caller sees and changes the
     * same encoding.
     */
    private PreferredEncodingProvider() {
        
    }
    
    public static final PreferredEncodingProvider instance = new PreferredEncodingProvider();

    @Override
    public Charset getPreferredTextEncoding() {
        return StringEncoder.toCharset(getEncoding());
    }

    @Override
    public void setPreferredTextEncoding(Charset value) {
        setEncoding(StringEncoder.fromCharset(value));
    }
    
    /**
     * Starts at StringEncoder.getDefaultPreferred, set when the instance is built during class
     * initialisation.
     */
    private StringEncoder encoding = StringEncoder.getDefaultPreferred();

    
    @Override
    StringEncoder getEncoding() {
        return this.encoding;
    }

    @Override
    void setEncoding(StringEncoder encoding) {
        this.encoding = encoding;
    }
}
