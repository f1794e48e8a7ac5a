/*
 * Keeps vCard properties in list order and looks them up by name through StringHelper.equals with
 * mode 5. Most by-name methods use indexOfName and act only on the first match; getAllByName and
 * removeAllByName act on every match.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class BodyData extends List<VCardProperty>
{

	public boolean containsName(String vCardPropertyName)
	{
		return indexOfName(vCardPropertyName) > -1;
	}

	public int indexOfName(String vCardPropertyName)
	{
		for (int i = 0; i < size(); i++)
		{
			// The scan runs in list order and returns the first matching index, so any later
			// duplicates are hidden from the single-item accessors.
			if (StringHelper.equals(get_Item(i).getName(), vCardPropertyName, (short) 5))
			{
				return i;
			}
		}
		return -1;
	}

	public void removeByName(String vCardPropertyName)
	{
		// If no property matches, -1 is passed to removeAt.
		removeAt(indexOfName(vCardPropertyName));
	}

	public boolean isFixedSize()
	{
		return false;
	}

	@Override
	public boolean isReadOnly()
	{
		return false;
	}

	public VCardProperty getByName(String vCardPropertyName)
	{
		int i = indexOfName(vCardPropertyName);
		if (i < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		return get_Item(i);
	}

	public void setByName(String vCardPropertyName, VCardProperty value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		int i = indexOfName(vCardPropertyName);
		// The first match is replaced at its position; if there is no match, the value is appended
		// at the end.
		if (i < 0)
			add(value);
		else
			set_Item(i, value);
	}

	public VCardProperty[] getAllByName(String vCardPropertyName)
	{
		List<VCardProperty> list = new List<VCardProperty>();
		for (int i = 0; i < size(); i++)
		{
			if (StringHelper.equals(get_Item(i).getName(), vCardPropertyName, (short) 5))
			{
				list.addItem(get_Item(i));
			}
		}
		return list.toArray(new VCardProperty[0]);
	}

	public void removeAllByName(String vCardPropertyName)
	{
		int i;
		// After each removal the scan starts again from index 0, because removal shifts later
		// items down. The loop ends when indexOfName returns -1.
		while ((i = indexOfName(vCardPropertyName)) >= 0)
			removeAt(i);
	}
}
