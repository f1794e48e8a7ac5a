package com.aspose.email;

abstract class IntPairBase extends IntPair
{
  protected IntPairBase(int value, int id)
  {
    super(value, id);
  }
}
