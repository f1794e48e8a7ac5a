/*
 * Holds a return code and an optional exception, and maps the code to one of four decoded
 * messages. Codes 0, -1, -2 and -3 select the success, error, warning and fatal texts; any other
 * code gives an empty message.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

public class ValidationResult
{
	private int returnCode;
	private RuntimeException lastException;
	
	public ValidationResult()
	{
		// The default code 0 selects the success message.
		this(0);
	}
	
	public ValidationResult(int returnCode)
	{
		this.returnCode = returnCode;
	}
	
	public ValidationResult(int returnCode, RuntimeException lastException)
	{
		this.lastException = lastException;
		this.returnCode = returnCode;
	}
	
	public int getReturnCode()
	{
		return this.returnCode;
	}
	
	public void setReturnCode(int value)
	{
		this.returnCode = value;
	}
	
	public String getMessage()
	{
		String message = "";
		switch (this.returnCode)
		{
			case 0:
				message = this.successMessage;
			    break;
			case -1:
				message = this.errorMessage;
			    break;
			case -2:
				message = this.warningMessage;
			    break;
			case -3:
				message = this.fatalMessage;
			    break;
			default:break;
		}
		
		// Extra text is appended only for a nonzero code with a recorded exception, so a success
		// result never carries exception text.
		if (0 != this.returnCode && null != lastException)
		{
			message = StringHelper.concat(message, StringHelper.concat(new String[]
			{
			}));
		}
		
		return message;
	}
	
	public RuntimeException getLastException()
	{
		return lastException;
	}
	
	public void setLastException(RuntimeException value)
	{
		lastException = value;
	}
	
	/**
	 * These fields are set before any constructor body runs, so getMessage can always read them.
	 */
	private final String successMessage = StringDecoder.decode(new byte[]
	{
	});
	private final String errorMessage =
		StringDecoder.decode(new byte[]
	{
	});
	private final String warningMessage =
		StringDecoder.decode(new byte[]
	{
	});
	private final String fatalMessage =
		StringDecoder.decode(new byte[]
	{
	});
}
