/*
 * Holds a display name, an address and a type as mutable strings and renders them through one
 * format string.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class MailAddressEntry
{
  private String displayName;

  final String getDisplayName()
  {
    return this.displayName;
  }

  final void setDisplayName(String value)
  {
    this.displayName = value;
  }

  private String address;

  final String getAddress()
  {
    return this.address;
  }

  final void setAddress(String value)
  {
    this.address = value;
  }

  private String type;

  final String getType()
  {
    return this.type;
  }

  final void setType(String value)
  {
    this.type = value;
  }

  MailAddressEntry(String displayName, String address) {
    this.displayName = displayName;
    // The type is left null by this constructor.
    this.address = address;
  }

  MailAddressEntry()
  {
  }

  @Override
  public String toString()
  {
    // Arguments are passed as address, display name, type, so placeholders 0, 1 and 2 take them in
    // that order.
    return StringHelper.format(
      StringDecoder.decode(new byte[] { }),
      new Object[] { getAddress(), getDisplayName(), getType() });
  }
}
