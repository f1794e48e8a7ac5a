/*
 * Registers the EMF+ record type codes as a simple enum over Short values, one named constant per
 * record kind. The 58 codes run without gaps from 0x4001 to 0x403A, and all share the high byte
 * 0x40, so only the low byte tells them apart. The private constructor keeps the class from being
 * instantiated.
 */
package com.aspose.email.internal.metafile3;

import com.aspose.email.system.Enum;

/**
 * EmfPlusRecordType
 * Specifies EMF+ records. 
 */
public final class EmfPlusRecordType extends Enum
{
	static
	{
		// Short holds every code, since the largest, 0x403A or 16442, is below the short maximum
		// of 32767.
		Enum.register(new SimpleEnum(EmfPlusRecordType.class,Short.class)
		{{
			// The header code opens the sequence; BitUtil.getSecondByte returns 0x40 for it, as
			// for every code here.
			addConstant("EmfPlusHeader",0x4001L);
			addConstant("EmfPlusEndOfFile",0x4002L);
			addConstant("EmfPlusComment",0x4003L);
			addConstant("EmfPlusGetDC",0x4004L);
			// The three multi-format codes run consecutively: 0x4005 start, 0x4006 section, 0x4007
			// end.
			addConstant("EmfPlusMultiFormatStart",0x4005L);
			addConstant("EmfPlusMultiFormatSection",0x4006L);
			addConstant("EmfPlusMultiFormatEnd",0x4007L);
			addConstant("EmfPlusObject",0x4008L);
			addConstant("EmfPlusClear",0x4009L);
			addConstant("EmfPlusFillRects",0x400AL);
			addConstant("EmfPlusDrawRects",0x400BL);
			addConstant("EmfPlusFillPolygon",0x400CL);
			addConstant("EmfPlusDrawLines",0x400DL);
			addConstant("EmfPlusFillEllipse",0x400EL);
			addConstant("EmfPlusDrawEllipse",0x400FL);
			addConstant("EmfPlusFillPie",0x4010L);
			addConstant("EmfPlusDrawPie",0x4011L);
			addConstant("EmfPlusDrawArc",0x4012L);
			addConstant("EmfPlusFillRegion",0x4013L);
			addConstant("EmfPlusFillPath",0x4014L);
			addConstant("EmfPlusDrawPath",0x4015L);
			addConstant("EmfPlusFillClosedCurve",0x4016L);
			addConstant("EmfPlusDrawClosedCurve",0x4017L);
			addConstant("EmfPlusDrawCurve",0x4018L);
			addConstant("EmfPlusDrawBeziers",0x4019L);
			addConstant("EmfPlusDrawImage",0x401AL);
			addConstant("EmfPlusDrawImagePoints",0x401BL);
			addConstant("EmfPlusDrawString",0x401CL);
			addConstant("EmfPlusSetRenderingOrigin",0x401DL);
			addConstant("EmfPlusSetAntiAliasMode",0x401EL);
			addConstant("EmfPlusSetTextRenderingHint",0x401FL);
			addConstant("EmfPlusSetTextContrast",0x4020L);
			addConstant("EmfPlusSetInterpolationMode",0x4021L);
			addConstant("EmfPlusSetPixelOffsetMode",0x4022L);
			addConstant("EmfPlusSetCompositingMode",0x4023L);
			addConstant("EmfPlusSetCompositingQuality",0x4024L);
			addConstant("EmfPlusSave",0x4025L);
			addConstant("EmfPlusRestore",0x4026L);
			// The two begin-container codes, 0x4027 with parameters and 0x4028 without, are both
			// closed by the single end code 0x4029.
			addConstant("EmfPlusBeginContainer",0x4027L);
			addConstant("EmfPlusBeginContainerNoParams",0x4028L);
			addConstant("EmfPlusEndContainer",0x4029L);
			// World transform codes occupy 0x402A through 0x402F: set, reset, multiply, translate,
			// scale and rotate, in that order.
			addConstant("EmfPlusSetWorldTransform",0x402AL);
			addConstant("EmfPlusResetWorldTransform",0x402BL);
			addConstant("EmfPlusMultiplyWorldTransform",0x402CL);
			addConstant("EmfPlusTranslateWorldTransform",0x402DL);
			addConstant("EmfPlusScaleWorldTransform",0x402EL);
			addConstant("EmfPlusRotateWorldTransform",0x402FL);
			addConstant("EmfPlusSetPageTransform",0x4030L);
			// Clip codes run from 0x4031 to 0x4035, right after the page transform at 0x4030.
			addConstant("EmfPlusResetClip",0x4031L);
			addConstant("EmfPlusSetClipRect",0x4032L);
			addConstant("EmfPlusSetClipPath",0x4033L);
			addConstant("EmfPlusSetClipRegion",0x4034L);
			addConstant("EmfPlusOffsetClip",0x4035L);
			addConstant("EmfPlusDrawDriverString",0x4036L);
			addConstant("EmfPlusStrokeFillPath",0x4037L);
			addConstant("EmfPlusSerializableObject",0x4038L);
			addConstant("EmfPlusSetTSGraphics",0x4039L);
			// 0x403A is the last and largest registered code.
			addConstant("EmfPlusSetTSClip",0x403AL);
		}});
	}

	private EmfPlusRecordType() {}
}
