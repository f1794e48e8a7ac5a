/*
 * A named entry bound to a parent operation; NoopTask creates and executes these.
 */
package com.aspose.email;

class NamedEntryTask extends NamedEntry
{
	public NamedEntryTask(CancelableOperation operation)
	{
		super(StringDecoder.decode(new byte[]{}), operation);
	}
}
