/*
 * Record view collecting eleven style values of byte, short, ShapeData and StyleInfo types through
 * setters, alongside isStyleSet, which reads options bit 0 of the copied header.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.imaging.ShapeData;
import com.aspose.email.internal.structures.StyleInfo;

public class StyleRecord extends BaseRecordD 
{
	private byte styleA;
	private byte styleB;
	private byte styleC;
	private byte styleD;
	/**
	 * The three short values are stored as given; their setters do no range or sign checks, so
	 * negative shorts are kept as they are.
	 */
	private short styleE;
	private short styleF;
	private short styleG;
	private byte styleH;
	private byte styleI;
	/**
	 * The setters store the passed ShapeData and StyleInfo references themselves rather than
	 * copies.
	 */
	private ShapeData styleJ;
	private StyleInfo styleK;

	public StyleRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final boolean isStyleSet() 
	{
		return this.testFlag(0);
	}

	public final void setStyleA(byte value) 
	{
		this.styleA = value;
	}

	public final void setStyleB(byte value) 
	{
		this.styleB = value;
	}

	public final void setStyleC(byte value) 
	{
		this.styleC = value;
	}

	public final void setStyleD(byte value) 
	{
		this.styleD = value;
	}

	public final void setStyleE(short value) 
	{
		this.styleE = value;
	}

	public final void setStyleF(short value) 
	{
		this.styleF = value;
	}

	public final void setStyleG(short value) 
	{
		this.styleG = value;
	}

	public final void setStyleH(byte value) 
	{
		this.styleH = value;
	}

	public final void setStyleI(byte value) 
	{
		this.styleI = value;
	}

	public final void setStyleJ(ShapeData value) 
	{
		this.styleJ = value;
	}

	public final void setStyleK(StyleInfo value) 
	{
		this.styleK = value;
	}
}
