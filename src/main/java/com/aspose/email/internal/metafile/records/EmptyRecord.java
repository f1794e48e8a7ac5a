package com.aspose.email.internal.metafile.records;

import com.aspose.email.internal.errors2.RenderException;
import java.io.IOException;

/// <summary>Base class for records without data to read.</summary>
public abstract class EmptyRecord extends Record
{
	/**
	 * Nothing to parse, so the data and length are ignored.
	 */
	@Override
	public void read(byte[] data, int offset, int length) throws RenderException, IOException
	{
	}
}
