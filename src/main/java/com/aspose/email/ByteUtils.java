package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ByteUtils
{
    /**
     Compares two byte arrays.
     The entire arrays should match.

     @param a The first byte array.
     @param b The second byte array.
     @return <c>true</c> if both arrays match; otherwise, <c>false</c>.
     */
    static boolean equalsBytes(byte[] a, byte[] b)
    {
        if (ObjectHelper.referenceEquals(a, b))
        {
            return true;
        }

        if (a == null || b == null)
        {
            return false;
        }

        if (a.length != b.length)
        {
            return false;
        }

        for (int i = 0; i < a.length; i++)
        {
            if (a[i] != b[i])
            {
                return false;
            }
        }

        return true;
    }

    private static final byte[] zeroBuffer = new byte[64 * 1024];

    /**
     Writes specified number of zeroed bytes to the stream.

     @param stream The stream to write to.
     @param count The zero byte count.
     */
    static void writeZeros(Stream stream, int count)
    {
        Arguments.requireNotNull(stream, EncodedStrings.decode(new byte[]{}));

        if (count >= 1)
        {
            int blockCount = count / zeroBuffer.length;
            int remaining = count - blockCount * zeroBuffer.length;

            for (int i = 0; i < blockCount; i++)
            {
                stream.write(zeroBuffer, 0, zeroBuffer.length);
            }

            stream.write(zeroBuffer, 0, remaining);
        }
    }


    public static byte[] concat(Iterable<byte[]> arrays)
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        for (byte[] array : arrays)
        {
            if (array != null)
            {
                try
                {
                    stream.write(array);
                }
                catch (IOException e)
                {
                    throw new AsposeException(e);
                }
            }
        }

        return stream.toByteArray();
    }


    public static byte[] concat(byte[][] arrays)
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        for (byte[] array : arrays)
        {
            if (array != null)
            {
                try
                {
                    stream.write(array);
                }
                catch (IOException e)
                {
                    throw new AsposeException(e);
                }
            }
        }

        return stream.toByteArray();
    }

    /**
     Determines whether the array contains the text at the specified offset.


     @param source The array.
     @param offset The source offset.
     @param text The text to search for.
     @return <c>true</c> if array contains the text at the offset; otherwise, <c>false</c>.
     */
    public static boolean startsWithAt(char[] source, int offset, String text)
    {
        if (source.length < offset + text.length())
        {
            return false;
        }

        for (int i = 0; i < text.length(); i++)
        {
            char ch = text.charAt(i);
            if (source[offset + i] != ch)
            {
                return false;
            }
        }

        return true;
    }

    /**
     Determines whether the string contains the text at the specified offset.

     @param source The string.
     @param offset The source offset.
     @param text The text to search for.
     @return <c>true</c> if string contains the text at the offset; otherwise, <c>false</c>.
     */
    public static boolean startsWithAt(String source, int offset, String text)
    {
        if (source.length() < offset + text.length())
        {
            return false;
        }

        for (int i = 0; i < text.length(); i++)
        {
            char ch = text.charAt(i);
            if (source.charAt(offset + i) != ch)
            {
                return false;
            }
        }

        return true;
    }

    /**
     Determines whether the array containing at the specified offset the specified array.


     @param a The array.
     @param offset The source offset.
     @param text The array to match.
     @return <c>true</c> if array contains the specified array at specified offset; otherwise, <c>false</c>.
     */
    public static boolean matchesAt(byte[] a, int offset, byte[] text)
    {
        Arguments.requireNotNull(a, EncodedStrings.decode(new byte[]{}));
        Arguments.requireNotNull(text, EncodedStrings.decode(new byte[]{}));

        if (a.length < offset + text.length)
        {
            return false;
        }

        for (int i = 0; i < text.length; i++)
        {
            if (a[offset + i] != text[i])
            {
                return false;
            }
        }

        return true;
    }

    public static boolean containsAny(byte[] a, Iterable<byte[]> test)
    {
        for (int i = 0; i < a.length; i++)
        {
            for (byte[] text : test)
            {
                if (a[i] == text[0])
                {
                    if (matchesAt(a, i, text))
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static MemoryStream replaceAll(byte[] a, Iterable<KeyValuePair<byte[], byte[]>> pairs)
    {
        MemoryStream memoryStream = new MemoryStream(a.length * 2);

        for (int i = 0; i < a.length; )
        {
            boolean replaced = false;
            for (KeyValuePair<byte[], byte[]> pair : pairs)
            {
                if (a[i] == pair.getKey()[0] && matchesAt(a, i, pair.getKey()))
                {
                    memoryStream.write(pair.getValue(), 0, pair.getValue().length);
                    i += pair.getKey().length;
                    replaced = true;

                    break;
                }
            }

            if (!replaced)
            {
                memoryStream.writeByte(a[i]);
                ++i;
            }
        }

        memoryStream.seek(0L, 0);

        return memoryStream;
    }
}
