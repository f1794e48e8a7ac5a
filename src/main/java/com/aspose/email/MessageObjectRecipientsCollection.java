package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** The recipients of an MSG message in table order. */
class MessageObjectRecipientsCollection extends List<MessageObjectRecipientEntity>
{
}
