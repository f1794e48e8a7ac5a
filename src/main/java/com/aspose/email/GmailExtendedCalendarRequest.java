package com.aspose.email;

import com.aspose.email.internal.lang.StringExtensions;

class GmailExtendedCalendarRequest extends ExtendedCalendarRequest
{

	/** 
	 @param session The IBaseGmailClient.
	 @param calendar The calendar.
	 @param includeNotes Whether notes are included. 
	*/
	public GmailExtendedCalendarRequest(IBaseGmailClient session, ExtendedCalendar calendar, boolean includeNotes)
	{
		super(session);

		requestPath = StringExtensions.concat(new String[]{});
		requestName = StringDecoder.decode(new byte[]{});
		inputCalendar = calendar;
		this.includeNotes = includeNotes;
	}
}
