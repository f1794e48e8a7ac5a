/*
 * Thrown by getEncoding when a known code page's encoder cannot be created.
 */
package com.aspose.email;

class EncodingNotFoundException extends CodePageException {
	public EncodingNotFoundException(int codePage, String charsetName) 
	{
		super(codePage, charsetName);
	}
}
