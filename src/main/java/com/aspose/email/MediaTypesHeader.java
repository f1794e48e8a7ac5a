/*
 * Header whose text value is held as a MediaTypeList: setValue parses the text into a new list,
 * and getValue renders the current list back with toString. The no-argument constructor starts
 * from MediaTypeList's own no-argument form, while the context constructor parses the given text.
 */
package com.aspose.email;

class MediaTypesHeader extends TextBase 
{
	private MediaTypeList mediaTypes;
	
	public MediaTypeList getMediaTypes() 
	{ 
		return mediaTypes; 
	}
	
	public MediaTypesHeader()
	{
		super(MEDIA_TYPES_HEADER);
		
		mediaTypes = new MediaTypeList();
	}
	
	public MediaTypesHeader(Context context, String value) 
	{
		super(MEDIA_TYPES_HEADER, context);

		// Replaces any existing list rather than adding to it.
		setValue(value);
	}
	
	@Override
	protected void setValue(String value) 
	{
		mediaTypes = new MediaTypeList(value);
	}
	
	@Override
	protected String getValue() 
	{
		return getMediaTypes().toString();
	}
	
}
