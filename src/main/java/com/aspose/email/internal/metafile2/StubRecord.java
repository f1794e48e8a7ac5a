/*
 * Single-value record that overrides only getSize, so its reading and rendering are those of
 * ShortValueRecord.
 */
package com.aspose.email.internal.metafile2;

import com.aspose.email.internal.metafile.records.ShortValueRecord;

public final class StubRecord extends ShortValueRecord
{
	public StubRecord()
	{
	}

	@Override
	public int getSize()
	{
		return 298;
	}
}
