/*
 * An exception that keeps an integer error code next to its message. The code-only constructor
 * builds its message by concatenating an empty array.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringExtensions;

/** 
 An exception that carries an error code.

*/
class ErrorCodeException extends AsposeException
{
	private int errorCode;

	public ErrorCodeException(int errorCode)
	{
		super(StringExtensions.concat(new String[]{}));
		this.errorCode = errorCode;
	}

	public ErrorCodeException(int errorCode, String message)
	{
		super(message);
		this.errorCode = errorCode;
	}

}
