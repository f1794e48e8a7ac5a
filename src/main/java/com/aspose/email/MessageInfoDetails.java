/*
 * Carries the per-message state of an ExchangeMessageInfo in plain fields: overridden accessors
 * for the unique URI, read flag, attachments and message type, plus setters for further flags and
 * a time value.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class MessageInfoDetails extends ExchangeMessageInfo
{
  private String uniqueUri;
  private String text;

  /**
   * All boolean flags start false until their setters run.
   */
  private boolean read;

  @Override
  public String getUniqueUri()
  {
    return this.uniqueUri;
  }

  @Override
  final void setUniqueUri(String value)
  {
    this.uniqueUri = value;
  }

  String getText()
  {
    return this.text;
  }

  void setText(String value)
  {
    this.text = value;
  }

  @Override
  public boolean isRead()
  {
    return this.read;
  }

  @Override
  final void setRead(boolean value)
  {
    this.read = value;
  }

  private boolean forwarded;

  final void setForwarded(boolean value)
  {
    this.forwarded = value;
  }

  private boolean replied;

  final void setReplied(boolean value)
  {
    this.replied = value;
  }

  private boolean signed;

  final void setSigned(boolean value)
  {
    this.signed = value;
  }

  private boolean encrypted;

  final void setEncrypted(boolean value)
  {
    this.encrypted = value;
  }

  private boolean draft;

  final void setDraft(boolean value)
  {
    this.draft = value;
  }

  @Override
  public boolean hasAttachments()
  {
    return this.attachmentsFlag;
  }

  @Override
  final void setAttachments(boolean value)
  {
    this.attachmentsFlag = value;
  }

  private boolean attachmentsFlag;

  @Override
  public int getMessageInfoType()
  {
    return this.messageType;
  }

  @Override
  final void setMessageInfoType(int value)
  {
    this.messageType = value;
  }

  /**
   * Defaults to 0 until setMessageInfoType is called.
   */
  private int messageType = 0;

  /**
   * Created once and never reassigned; setTime writes into this instance through CloneTo, so the
   * field stays non-null, and a null argument throws a NullPointerException.
   */
  private DateTime time = new DateTime();

  final void setTime(DateTime value)
  {
    value.CloneTo(this.time);
  }
}
