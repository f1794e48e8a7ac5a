package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class CommaSeparatedList
{
	public CommaSeparatedList()
	{
	}

	public CommaSeparatedList(String value)
	{
		Tokenizer tokenizer = new Tokenizer(value, ",");
		while (tokenizer.hasMoreTokens())
		{
			values.addItem(tokenizer.nextToken());
		}
	}

	private final List<String> values = new List<>();

	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();
		for (String value : values)
		{
			sb.append(value).append(',');
		}

		//remove last ,
		if (sb.length() > 0)
		{
			return sb.toString(0, sb.length() - 1);
		}

		return sb.toString();
	}
}
