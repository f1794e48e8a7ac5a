package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The availability (free/busy) of a list of users.
 */
public class ExchangeUserAvailabilityCollection extends List<ExchangeUserAvailability> {
}
