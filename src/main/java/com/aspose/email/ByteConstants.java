/*
 * Holds seventeen shared PropertyGuid constants. Each is created once, at class initialization,
 * from a string returned by StringDecoder.decode. Every field is public, static and final, so code
 * across the package uses the same instances and none can be reassigned.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.PropertyGuid;

/**
 * Declares no constructor, so an instance can be created, but it carries no state of its own.
 */
class ByteConstants
{
	/**
	 * Each constant is decoded while the class loads. If StringDecoder.decode or the PropertyGuid
	 * constructor throws here, class initialization fails, and later uses of ByteConstants in the
	 * same class loader fail with NoClassDefFoundError.
	 */
	public static final PropertyGuid constantAlpha = new PropertyGuid(StringDecoder.decode(new byte[] {}));
	public static final PropertyGuid constantBravo = new PropertyGuid(StringDecoder.decode(new byte[] {}));
	public static final PropertyGuid constantCharlie = new PropertyGuid(StringDecoder.decode(new byte[] {}));
	public static final PropertyGuid constantDelta = new PropertyGuid(StringDecoder.decode(new byte[] {}));
	public static final PropertyGuid constantEcho = new PropertyGuid(StringDecoder.decode(new byte[] {}));
	public static final PropertyGuid constantFoxtrot = new PropertyGuid(StringDecoder.decode(new byte[] {}));
	public static final PropertyGuid constantGolf = new PropertyGuid(StringDecoder.decode(new byte[] {}));
	public static final PropertyGuid constantHotel = new PropertyGuid(StringDecoder.decode(new byte[] {}));
	public static final PropertyGuid constantIndia = new PropertyGuid(StringDecoder.decode(new byte[] {}));
	public static final PropertyGuid constantJuliett = new PropertyGuid(StringDecoder.decode(new byte[] {}));
	public static final PropertyGuid constantKilo = new PropertyGuid(StringDecoder.decode(new byte[] {}));
	public static final PropertyGuid constantLima = new PropertyGuid(StringDecoder.decode(new byte[] {}));
	public static final PropertyGuid constantMike = new PropertyGuid(StringDecoder.decode(new byte[] {}));
	public static final PropertyGuid constantNovember = new PropertyGuid(StringDecoder.decode(new byte[] {}));
	public static final PropertyGuid constantOscar = new PropertyGuid(StringDecoder.decode(new byte[] {}));
	public static final PropertyGuid constantPapa = new PropertyGuid(StringDecoder.decode(new byte[] {}));
	public static final PropertyGuid constantQuebec = new PropertyGuid(StringDecoder.decode(new byte[] {}));
}
