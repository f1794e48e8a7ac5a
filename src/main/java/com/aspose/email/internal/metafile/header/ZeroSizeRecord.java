/*
 * Inherits the no-op read of EmptyRecord and reports a size of zero from getSize.
 */
package com.aspose.email.internal.metafile.header;

import com.aspose.email.internal.metafile.records.EmptyRecord;

/// <summary>Record without data, reporting zero.</summary>
public final class ZeroSizeRecord extends EmptyRecord
{
	@Override
	public int getSize()
	{
		return 0;
	}
}
