/*
 * Abstract contract for pump-style codecs. Subclasses implement decode, convert and consume and
 * report progress through the finished and state fields, which isFinished and getState expose.
 * Both setListener overloads do nothing unless overridden.
 */
package com.aspose.email;

abstract class EncoderBase
{
    protected boolean finished;
    protected int state;

    public abstract boolean decode(char[][] output, int[] inOffset,
        int[] outOffset, int[] outLength);

    public abstract int convert(int start, int length);
    public abstract void consume(int lengthConsumed);

    public void setListener(EncoderListener listener)
    {
    }

    /** The decoding readers take the state of their input instead. */
    public void setListener(DecoderStateListener listener)
    {
    }

    public final boolean isFinished()
    {
        return finished;
    }

    public final int getState()
    {
        return state;
    }
}
