/*
 * Field holder for size hints and a data offset and size, plus two state byte constants.
 */
package com.aspose.email.internal.av;

public class Kind
{
    public short widthHint;

	public short heightHint;

	public int dataOffset;

	public int dataSize;

	public static byte STATE_OFF = 0;

	public static byte STATE_ON = 1;
}
