package com.aspose.email;

/** An attachment of a mail message (the attachments a message exposes as IAttachment). */
public interface IAttachment
{
}
