package com.aspose.email;

import java.io.ByteArrayOutputStream;

class ByteRanges
{
    /**
     * Copies array[start..end) into a new array; when end <= start the result is empty, and an
     * index outside the array throws ArrayIndexOutOfBoundsException.
     */
    public static byte[] copyRange(byte[] array, int start, int end)
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        for (int i = start; i < end; i++)
        {
            stream.write(array[i]);
        }

        return stream.toByteArray();
    }
}
