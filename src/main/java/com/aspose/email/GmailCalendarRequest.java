/*
 * Builds a calendar request for a Gmail session that keeps the given calendar as its input, with a
 * fixed request path and name.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringExtensions;

class GmailCalendarRequest extends CalendarRequest
{
	public GmailCalendarRequest(IBaseGmailClient session, Calendar calendar)
	{
		super(session);

		requestPath = StringExtensions.concat(new String[]{});
		requestName = StringDecoder.decode(new byte[]{});
		inputCalendar = calendar;
	}
}
