package com.aspose.email;

/** A mail message, independent of its storage format. */
public interface IMessage
{
}
