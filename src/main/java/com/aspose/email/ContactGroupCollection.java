package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The contact groups of a Google account.
 */
public class ContactGroupCollection extends List<GoogleContactGroup> {
}
