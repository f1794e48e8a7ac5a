package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** The attachments of an MSG message in table order. */
class MessageObjectAttachmentsCollection extends List<MessageObjectAttachmentEntity>
{
}
