/*
 * Builds a rule request for a Gmail session that targets one access rule of one calendar. The path
 * is formatted from the calendar id and the rule's id, and the rule itself is kept as the input.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringExtensions;

class GmailAccessRuleRequest extends RuleRequest
{
	public GmailAccessRuleRequest(IBaseGmailClient session, String calendarId, AccessControlRule rule)
	{
		super(session);

		requestPath = StringExtensions.format(StringDecoder.decode(new byte[]{}),
				new Object[]{calendarId, rule.getId()});
		requestName = StringDecoder.decode(new byte[]{});
		inputRule = rule;
	}
}
