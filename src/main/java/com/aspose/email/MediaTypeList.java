/*
 * Stores MediaType entries in a list and can build them from comma-separated text. Every add goes
 * through addMediaType. When enabled, it marks each span as UTC; otherwise it applies
 * defaultOption, which clears UTC and sets the kind.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class MediaTypeList extends List
{
	public boolean isEnabled() { return enabled; }
	private CalendarInfo defaultOption;
	private boolean enabled;

	public MediaTypeList()
	{
		// By default the list is enabled, so parsed entries are marked UTC.
		this(true);
	}

	/** 
	 Initializes a new instance of the <see cref="MediaTypeList" /> class.
	*/
	public MediaTypeList(boolean hasTimeComponent)
	{
		enabled = hasTimeComponent;
	}

	public MediaTypeList(String value)
	{
		this();
		Tokenizer st = new Tokenizer(value, ",");
		while (st.hasMoreTokens())
		{
			this.addMediaType(new MediaType(st.nextToken()));
		}
	}

	/** 
	 Returns a string representation of this instance.
	 
	 @return The string.
	*/
	@Override
	public String toString()
	{
		com.aspose.email.internal.text.TextBuilder sb = new com.aspose.email.internal.text.TextBuilder();
		for (Object mediaType : this)
		{
			sb.append(((MediaType)mediaType).toString()).append(',');
		}
		if (sb.length() > 0)
		{
			// Drops the trailing comma; for example, "a,b," becomes "a,b".
			return sb.toString(0, sb.length() - 1);
		}
		return sb.toString();
	}

	public final boolean addMediaType(MediaType mediaType)
	{
		if (isEnabled())
		{
			mediaType.setEnabled(true);
		}
		else
		{
			mediaType.setOption(defaultOption);
		}
		super.addItem(mediaType);
		return true;
	}
	@Override
	public boolean add(Object item) { return addMediaType((MediaType)item); }
}
