/*
 * Returns the stored flags and puts the unwrapped buffer into buf[0] only when checksum equals a
 * value computed from the entry's hash code. Otherwise buf[0] stays null and 0 is returned.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Bits;

class ChecksumEntry
{
	Object flags;

	Object buffer;

	long checksum;

	static int readPayload(ChecksumEntry f, byte[][] buf)
	{
		int featureFlags = 0;
		buf[0] = null;

		if (f != null)
		{
			final long[] k = {};
			long sum = k[0] + k[1];
			long sum2 = k[2] + k[3];
			long sum3 = k[4] + k[5];
			long sum4 = k[6] + k[7];
			long checksum = f.hashCode() ^ sum ^ sum2 ^ sum3 ^ sum4;
			if (checksum == f.checksum)
			{
				buf[0] = Bits.DeNormalize(f.buffer, byte[].class);
				featureFlags = (Integer) f.flags;
			}
		}
		return featureFlags;
	}

}
