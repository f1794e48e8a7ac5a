/*
 * A list of integers that is built from, and written back to, a comma-separated string.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class IntList extends List<java.lang.Integer>
{
	public IntList()
	{
		super();
	}

	public IntList(String values)
	{
		// Each token is parsed with GenderFormatter.parse and appended in order, e.g. "3,5" gives
		// [3, 5].
		Tokenizer args = new Tokenizer(values, ",");
		while (args.hasMoreTokens())
		{
			this.addItem(GenderFormatter.parse(args.nextToken()));
		}
	}

	@Override
	public String toString()
	{
		// Every value gets a following comma, e.g. [3, 5] becomes "3,5," before the cut. An empty
		// list gives an empty string.
		TextBuilder result = new TextBuilder();
		for (java.lang.Integer v : this)
		{
			result.appendInt(v.intValue()).appendChar(',');
		}

		// drop the trailing separator
		return result.length() > 0 ? result.substring(0, result.length() - 1) : result.toString();
	}
}
