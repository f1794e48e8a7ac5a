package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A list of MAPI contacts.
 */
public class MapiContactCollection extends List<MapiContact> {
}
