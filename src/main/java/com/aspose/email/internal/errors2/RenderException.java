/*
 * Rendering error whose four constructors pass an optional message and cause unchanged to its
 * superclass.
 */
package com.aspose.email.internal.errors2;

public class RenderException extends com.aspose.email.system.exceptions.Exception
{
	public RenderException()
	{
		super();
	}

	public RenderException(String message)
	{
		super(message);
	}

	public RenderException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public RenderException(Throwable cause)
	{
		super(cause);
	}
}
