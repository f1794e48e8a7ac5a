/*
 * Wraps two StringEncoder instances from EncodingFactory for a single code page. Text-to-bytes
 * work and identity queries go to the codec for the requested page, while bytes-to-text work goes
 * to a second codec: 1252 for 28591 and 1254 for 28599. A string is therefore encoded with one
 * table and decoded with another, and every reported name and code page is that of the primary
 * codec.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Decoder;
import com.aspose.email.internal.text.Encoder;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.exceptions.ArgumentException;

class Iso8859Encoding extends StringEncoder implements Cloneable
{
	/**
	 * Serves getBytes, the byte counts, the encoder, the preamble and all name and code page
	 * queries.
	 */
	private final StringEncoder primaryCodec;
    /**
     * Serves getChars, getString, the char counts and the decoder.
     */
    private final StringEncoder fallbackCodec;

    /**
     * Only 28591 and 28599 are accepted; any other code page throws ArgumentException after the
     * superclass constructor has already run.
     */
    public Iso8859Encoding(int codePage)
		{
			super(codePage);
			if (codePage == 28591)
			{
				primaryCodec = EncodingFactory.getEncoding(28591);
				fallbackCodec = EncodingFactory.getEncoding(1252);
			}
			else if (codePage == 28599)
			{
				primaryCodec = EncodingFactory.getEncoding(28599);
				fallbackCodec = EncodingFactory.getEncoding(1254);
			}
			else
				throw new ArgumentException();
		}

    /**
     * If clone throws CloneNotSupportedException, the result of the superclass deepClone is
     * returned instead.
     */
    @Override
    public Object deepClone()
    {
    	try{
    		return this.clone();
    	}
    	catch (CloneNotSupportedException e)
		{
			return super.deepClone();
		}        
    }

    @Override
    public int getByteCount(String input)
    {
        return primaryCodec.getByteCount(input);
    }

    @Override
    public int getByteCount(char[] input)
    {
        return primaryCodec.getByteCount(input);
    }

    @Override
    public int getByteCount(char[] input, int inputOffset, int inputCount)
    {
        return primaryCodec.getByteCount(input, inputOffset, inputCount);
    }

    @Override
    public int getBytes(char[] input, int inputOffset, int inputCount, byte[] output, int outputOffset)
    {
        return primaryCodec.getBytes(input, inputOffset, inputCount, output, outputOffset);
    }

    @Override
    public int getBytes(String input, int inputOffset, int inputCount, byte[] output, int outputOffset)
    {
        return primaryCodec.getBytes(input, inputOffset, inputCount, output, outputOffset);
    }

    /**
     * Decoding sizes come from the fallback codec so that they match what getChars produces.
     */
    @Override
    public int getCharCount(byte[] input, int inputOffset, int inputCount)
    {
        return fallbackCodec.getCharCount(input, inputOffset, inputCount);
    }

    @Override
    public int getChars(byte[] input, int inputOffset, int inputCount, char[] output, int outputOffset)
    {
        return fallbackCodec.getChars(input, inputOffset, inputCount, output, outputOffset);
    }

    @Override
    public Decoder getDecoder()
    {
        return fallbackCodec.getDecoder();
    }

    @Override
    public Encoder getEncoder()
    {
        return primaryCodec.getEncoder();
    }

    /**
     * The maximum byte count follows the encoding side and the maximum char count the decoding
     * side, mirroring the split used by the other methods.
     */
    @Override
    public int getMaxByteCount(int codePoint)
    {
        return primaryCodec.getMaxByteCount(codePoint);
    }

    @Override
    public int getMaxCharCount(int codePoint)
    {
        return fallbackCodec.getMaxCharCount(codePoint);
    }

    @Override
    public byte[] getPreamble()
    {
        return primaryCodec.getPreamble();
    }

    @Override
    public String getString(byte[] input, int index, int length)
    {
        return fallbackCodec.getString(input, index, length);
    }

    /**
     * Reports the primary code page, so callers see 28591 or 28599 even though decoding uses the
     * fallback.
     */
    @Override
    public int getCodePage()
    {
        return primaryCodec.getCodePage();
    }

    @Override
    public String getEncodingName()
    {
        return primaryCodec.getEncodingName();
    }

    @Override
    public boolean isSingleByte()
    {
        return primaryCodec.isSingleByte();
    }

    @Override
    public String getWebName()
    {
        return primaryCodec.getWebName();
    }

    @Override
    public String getHeaderName()
    {
        return primaryCodec.getHeaderName();
    }

    @Override
    public String getBodyName()
    {
        return primaryCodec.getBodyName();
    }

    /**
     * Resolved by EncodingFactory from the primary codec, not from the fallback.
     */
    @Override
    public int getWindowsCodePage()
    {
        return EncodingFactory.getWindowsCodePage(primaryCodec);
    }
}
