/*
 * Ordered list of name/value entries that ContainerNode searches by name.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class EntryList extends List<NameValuePair>
{
}
