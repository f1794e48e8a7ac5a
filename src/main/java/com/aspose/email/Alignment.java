/*
 * Rounds a count up to whole alignment units or to a multiple of the alignment, and moves a stream
 * to the next aligned offset, growing the stream when that offset lies past its end.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.io.Stream;

class Alignment
{

  public static int divideRoundUp (long value, int alignment)
  {
    // For example, value 10 with alignment 4 gives quotient 2 and remainder 2, so the result is 3.
    int quotient = (int)(value / (long)alignment);
    if (value % (long)alignment != 0)
      quotient++;

    return quotient;
  }

  public static int roundUpToMultiple (long value, int alignment)
  {
    return divideRoundUp (value, alignment) * alignment;
  }

  public static void alignStream(Stream stream, int alignment) {
    int pos = roundUpToMultiple(stream.getPosition(), alignment);

    if (stream.getLength() < pos)
      stream.setLength(pos);
    stream.setPosition(pos);
  }

  public static boolean isNotEmpty(String str) {
      return  !StringHelper.isNullOrEmpty(str);
  }

}
