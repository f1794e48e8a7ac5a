package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A list of delegates of an Exchange mailbox.
 */
public class ExchangeDelegateUserCollection extends List<ExchangeDelegateUser> {
}
