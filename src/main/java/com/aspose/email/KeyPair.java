/*
 * Holds a pair of strings that cannot be changed after construction, with value equality over both
 * parts.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class KeyPair
{
  private String first;

  final String getFirst()
  {
    return this.first;
  }

  private String second;

  final String getSecond()
  {
    return this.second;
  }

  KeyPair(String key, String value) {
    this.first = key;
    this.second = value;
  }

  KeyPair()
  {
  }

  @Override
  public boolean equals(Object obj)
  {
    // A null argument casts without error and then fails the null test, so equals returns false.
    KeyPair pair = (KeyPair)obj;
    return (obj != null) && 
      (StringHelper.areEqual(getFirst(), pair.getFirst())) && 
      (StringHelper.areEqual(getSecond(), pair.getSecond()));
  }

  @Override
  public int hashCode()
  {
    // Joins second then first, so pairs that are equal under equals yield equal hashes.
    return StringHelper.concat(new String[] { getSecond(), getFirst() }).hashCode();
  }
}
