package com.aspose.email.internal.metafile.header;

import com.aspose.email.internal.errors2.RenderException;

/// <summary>Base class for the WMF clipboard metaheaders.</summary>
public abstract class ClipboardHeader
{
	/// <summary>Version.</summary>
	int version;

	/// <summary>Header size in bytes</summary>
	int headerSize;

	/// <summary>File size.</summary>
	int fileSize;

	/// <summary>Maximum metafile record weight.</summary>
	int maxRecord;

	/// <summary>Reads the header.</summary>
	///<param name="data">Data array containing the metafile</param>
	///<param name="offset">Offset in the data array.</param>
	///<returns>Number of bytes read.</returns>
	///<exception cref="RenderException">Invalid header data</exception>
	public abstract int read(byte[] data, int offset) throws RenderException;

	/// <summary>Gets file version, as specified in the header.</summary>
	public int getVersion()
	{
		// Read by the subclass read method; 0 before read succeeds.
		return version;
	}

	/// <summary>Gets length of the header, specified in the header.</summary>
	public int getHeaderSize()
	{
		// Read by the subclass read method; 0 before read succeeds.
		return headerSize;
	}

	/// <summary>Gets length of the metafile, as specified in the header.</summary>
	public int getFileSize()
	{
		// Read by the subclass read method; 0 before read succeeds.
		return fileSize;
	}

	// The clipboard picture header is a map mode, then the picture's x and y extents: the words
	// read into version, header size and file size.

	/// <summary>Map mode of the picture (1 to 8).</summary>
	public int getMapMode()
	{
		return version;
	}

	/// <summary>Horizontal extent of the picture in map mode units.</summary>
	public int getWidth()
	{
		return headerSize;
	}

	/// <summary>Vertical extent of the picture in map mode units.</summary>
	public int getHeight()
	{
		return fileSize;
	}
}
