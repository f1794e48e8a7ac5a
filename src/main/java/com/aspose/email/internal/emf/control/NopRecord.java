package com.aspose.email.internal.emf.control;

import com.aspose.email.internal.ax.EmptyRecord;

/** 
 Record without rendering of its own.
*/
public final class NopRecord extends EmptyRecord
{
	/**
	 * Only the type code is defined here; everything else comes from EmptyRecord.
	 */
	@Override
	public int getType()
	{
		return 66;
	}
}
