/*
 * Keeps an ordered list of HeaderParameter items, with name lookup, removal and replacement that
 * ignore case. toString writes each item with a semicolon before it. parse builds an instance from
 * raw name=value strings and turns each one into a parameter through the PropertyParserRegistry
 * singleton. addOrReplace gets a new Context of same-named matches from getAllByName, removes each
 * of them, then appends the new value.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class Context
{
	private List<HeaderParameter> items = new List<HeaderParameter>();

	List<HeaderParameter> getItems()
	{
		return items;
	}

	public Context()
	{
		this(false);
	}

	Context(boolean check)
	{
	}

	@Override
	public String toString()
	{
		final TextBuilder sb = new TextBuilder();
		for (HeaderParameter headerParameter : items)
		{
			// The separator goes before every item, so two items give ";a;b" and an empty list
			// gives "".
			sb.append(';');
			sb.append(headerParameter.toString());
		}

		return sb.toString();
	}

	public final HeaderParameter findByName(final String name)
	{
		if (items == null)
		{
			return null;
		}

		for (HeaderParameter item : items)
		{
			if (StringHelper.compare(name, item.getName(), true) == 0)
			{
				return item;
			}
		}

		return null;
	}

	public final Context getAllByName(final String name)
	{
		final Context list = new Context();

		for (final HeaderParameter parameter : items)
		{
			if (StringHelper.compare(parameter.getName(), name, true) == 0)
			{
				list.add(parameter);
			}
		}

		return list;
	}

	public final boolean add(final HeaderParameter value)
	{
		items.addItem(value);
		return true;
	}

	public final boolean addOrReplace(final HeaderParameter value)
	{
		if (value != null)
		{
			final Context parameters = getAllByName(value.getName());

			// The loop walks the separate list returned by getAllByName, not items, so removing
			// from items does not disturb it.
			for (final HeaderParameter parameter : parameters.items)
				remove(parameter);

			return add(value);
		}

		return false;
	}

	public final boolean remove(final HeaderParameter value)
	{
		final boolean exists = items.containsItem(value);
		items.removeItem(value);
		return exists;
	}

	public final HeaderParameter removeByName(final String itemName)
	{
		int index = -1;
		HeaderParameter item = null;

		for (int i = 0; i < items.size(); i++)
		{
			item = items.get_Item(i);

			if (StringHelper.compare(item.getName(), itemName, true) == 0)
			{
				index = i;
				break;
			}
		}

		if (index > -1)
		{
			items.removeAt(index);
		}

		// item still holds the last element examined when nothing matched, so the index decides
		// between it and null. Only the first match is removed.
		return index > -1 ? item : null;
	}

	public final int getCount()
	{
		return items.size();
	}

	static Context parse(String[] parameters)
	{
		Arguments.requireNotNull(parameters, StringDecoder.decode(new byte [] {}));

		Context headerParameters = new Context();

		final PropertyParserRegistry registry = PropertyParserRegistry.getInstance();

		for(String parameter : parameters)
		{
			if (StringHelper.isNullOrEmpty(parameter)) continue;

			int index = StringHelper.indexOf(parameter, '=');

			String name = index < 0 ? parameter : StringHelper.substring(parameter, 0, index);
			// A missing '=' or one as the last character gives an empty value. For "charset=",
			// index is 7 and length-1 is 7, so value is empty.
			String value = index < 0 || index >= (parameter.length() - 1) ? StringHelper.EMPTY : StringHelper.substring(parameter, index + 1); 

			if (StringHelper.equals(StringDecoder.decode(new byte [] {}), name) &&
				StringHelper.startsWith(value, StringDecoder.decode(new byte [] {})))
				continue;

			headerParameters.add(registry.parse(name, value));
		}

		return headerParameters;
	}
}
