/*
 * Serializes a FreebusyQuery into text. writeQuery opens a block with "{" when no type name is
 * given, or with a formatted opener that carries the type, and hands the body to
 * FreebusyQueryWriter$1. serialize runs it at depth 0, unindented and untyped, and returns the
 * built text.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

class FreebusyQueryWriter extends ElementWriter
{
	public final void writeQuery(TextBuilder sb, int depth, boolean indent, String type, FreebusyQuery query)
	{
		writeBlock(sb, depth, indent, (StringHelper.isNullOrEmpty(type)) ? ("{") : (StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { type })), "}", new FreebusyQueryWriter$1(this, query, sb));
	}

	public final String serialize(FreebusyQuery query)
	{
		TextBuilder sb = new TextBuilder();

		writeQuery(sb, 0, false, null, query);
		
		return sb.toString();
	}
}
