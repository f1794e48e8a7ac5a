package com.aspose.email.internal.metafile.records;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.MetafileRecord;
import java.io.IOException;

///<summary>Base class for all records in metafile.</summary>
public abstract class Record implements MetafileRecord, com.aspose.email.internal.parser.WmfRecord
{
	///<summary>Creates empty record.</summary>
	protected Record()
	{
	}

	///<summary>Reads record from WMF data.</summary>
	///<param name="data">Array of bytes</param>
	///<param name="offset">bytes offset</param>
	///<param name="length">length to read</param>
	///<exception cref="RenderException">Incorrect source data</exception>	
	public abstract void read(byte[] data, int offset, int length) throws RenderException,
			IOException;

	/**
	 * Each concrete record supplies its own value.
	 */
	@Override
	public abstract int getSize();

	/// <summary>Renders record; does nothing by default.</summary>
	/// <param name="rop">Raster operations engine</param>
	/// <param name="metafile">Base metafile</param>
	/// <param name="recordId">Identifier of the record</param>
	@Override
	public void render(RasterOp rop, MetafileBase metafile, int recordId) throws RenderException
	{
		play(rop, metafile, recordId);
	}

	/// <summary>Plays record on the raster operations engine; does nothing by default.</summary>
	public void play(RasterOp rop, MetafileBase metafile, int recordIndex) throws MetafileException
	{
	}
}
