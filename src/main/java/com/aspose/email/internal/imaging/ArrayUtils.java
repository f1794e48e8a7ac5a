/*
 * Makes new arrays holding the same elements as the given primitive arrays, with one method per
 * element type. A null input gives null, and an empty input gives a new empty array.
 */
package com.aspose.email.internal.imaging;

public class ArrayUtils
{
	public static byte[] copyBytes(byte[] array)
	{
		// Example: {1, 2, 3} gives a distinct array {1, 2, 3}, and writing to one does not change
		// the other.
		byte[] copy = null;
		if (array != null)
		{
			copy = new byte[array.length];
			System.arraycopy(array, 0, copy, 0, array.length);
		}
		return copy;
	}

	public static short[] copyShorts(short[] array)
	{
		short[] copy = null;
		if (array != null)
		{
			copy = new short[array.length];
			System.arraycopy(array, 0, copy, 0, array.length);
		}
		return copy;
	}

	public static int[] copyInts(int[] array)
	{
		int[] copy = null;
		if (array != null)
		{
			copy = new int[array.length];
			System.arraycopy(array, 0, copy, 0, array.length);
		}
		return copy;
	}

	/**
	 * Behaves exactly like copyInts, just as copyByteArray behaves like copyBytes.
	 */
	public static int[] copyIntArray(int[] array)
	{
		int[] copy = null;
		if (array != null)
		{
			copy = new int[array.length];
			System.arraycopy(array, 0, copy, 0, array.length);
		}
		return copy;
	}

	public static long[] copyLongs(long[] array)
	{
		long[] copy = null;
		if (array != null)
		{
			copy = new long[array.length];
			System.arraycopy(array, 0, copy, 0, array.length);
		}
		return copy;
	}

	public static byte[] copyByteArray(byte[] array)
	{
		byte[] copy = null;
		if (array != null)
		{
			copy = new byte[array.length];
			System.arraycopy(array, 0, copy, 0, array.length);
		}
		return copy;
	}

	public static float[] copyFloats(float[] array)
	{
		float[] copy = null;
		if (array != null)
		{
			copy = new float[array.length];
			System.arraycopy(array, 0, copy, 0, array.length);
		}
		return copy;
	}

	public static double[] copyDoubles(double[] array)
	{
		double[] copy = null;
		if (array != null)
		{
			copy = new double[array.length];
			System.arraycopy(array, 0, copy, 0, array.length);
		}
		return copy;
	}
}
