package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A list of message infos returned by an Exchange server.
 */
public class ExchangeMessageInfoCollection extends List<ExchangeMessageInfo> {
}
