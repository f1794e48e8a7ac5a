/*
 * Holds four string constants, each decoded once when the class is initialized.
 */
package com.aspose.email;

class StringConstants3
{
    public static final String FIRST = StringDecoder.decode(new byte[] {});     

    public static final String SECOND = StringDecoder.decode(new byte[] {});  

    public static final String THIRD = StringDecoder.decode(new byte[] {});  

    public static final String FOURTH = StringDecoder.decode(new byte[] {});  
}
