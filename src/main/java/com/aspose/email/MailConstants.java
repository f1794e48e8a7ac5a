/*
 * Holds two string constants that are decoded once, when the class loads.
 */
package com.aspose.email;

class MailConstants
{
	static final String defaultText = StringDecoder.decode(new byte[]{});
	static final String alternateText = StringDecoder.decode(new byte[]{});
}
