package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The instant messenger addresses of a contact.
 */
public class InstantMessengerList extends List<InstantMessengerAddress> {
}
