package com.aspose.email;

abstract class IntPairBase extends IntPair
{
  protected IntPairBase(int value, int id)
  {
    super(value, id);
  }

  /** Line of the node in the template (its first value). */
  int getLine()
  {
    return getFirst();
  }

  /** Column of the node in the template (its second value). */
  int getColumn()
  {
    return getSecond();
  }
}
