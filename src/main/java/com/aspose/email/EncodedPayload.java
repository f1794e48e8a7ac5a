/*
 * Pairs a name and index with a byte payload whose reference is never replaced.
 */
package com.aspose.email;

class EncodedPayload extends NameIndexPair
{
	private final byte[] payload;

	EncodedPayload(String name, byte[] payload, int index)
	{
		super(name, index);
		this.payload = payload;
	}

	final byte[] getPayload()
	{
		return this.payload;
	}
}
