/*
 * Builds a GoogleContactGroup from a record filter and returns it through the first slot of the
 * caller's array. The updated value is parsed into a DateTime, and the other values are copied as
 * strings.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class GoogleContactGroupReader extends FieldValueReader
{
	public final void readGroup(com.aspose.email.internal.query.RecordFilter filter, GoogleContactGroup[] group)
	{
		group[0] = new GoogleContactGroup();
		group[0].setId(readValue(filter, ""));
		group[0].setUpdated(DateTime.parse(readValue(filter, GroupFields.UPDATED)).Clone());
		group[0].setTitle(readValue(filter, GroupFields.TITLE));
		group[0].setDescription(readValue(filter, GroupFields.DESCRIPTION));
	}
}
