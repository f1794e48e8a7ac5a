package com.aspose.email.internal.png2;

import com.aspose.email.internal.lang.MathHelper;

class PaethPredictor
{
	/**
	 * Works on unsigned byte values; ties go to a, then b, then c. For a=10, b=20, c=15: p=15,
	 * pa=5, pb=5, pc=0, so c is returned.
	 */
	public static byte paethPredict(byte a, byte b, byte c)
	{
		// a = left, b = above, c = upper left
		int p = (a & 0xFF) + (b & 0xFF) - (c & 0xFF); // initial estimate
		int pa = MathHelper.abs(p - (a & 0xFF)); // distances to a, b, c
		int pb = MathHelper.abs(p - (b & 0xFF));
		int pc = MathHelper.abs(p - (c & 0xFF));
		// return nearest of a,b,c,
		// breaking ties in order a,b,c.
		if (pa <= pb && pa <= pc)
			return a;

		return pb <= pc ? b : c;
	}
}
