/*
 * Writes the body of a query's top-level block into the shared TextBuilder: the time window, the
 * optional expansion limits, then a nested array of items. When the query has a time zone, its
 * rules are looked up and the zone name is written as its own property. Without a time zone, start
 * and end are converted to UTC and written as formatted text. The integer the action is invoked
 * with is passed unchanged to every writeProperty and writeBlock call.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class FreebusyQueryWriter$1 extends com.aspose.email.system.Action<Integer> 
{
	final FreebusyQuery query;
	final TextBuilder sb;
	final FreebusyQueryWriter outer;

	FreebusyQueryWriter$1(FreebusyQueryWriter outer, FreebusyQuery query, TextBuilder sb) 
	{
		this.outer = outer;
		this.query = query;
		this.sb = sb;
	}

	@Override
        public void invoke(Integer obj) 
	{
		if (!StringHelper.isNullOrEmpty(query.getTimeZone()))
		{
			// The zone is looked up by its exact name first, and only if that returns null is it
			// looked up by alias.
			RuleSet rules = TimeZones.findZone(query.getTimeZone());
			
			if (rules == null)
				rules = TimeZones.findZoneOrAlias(query.getTimeZone());
			
			// kind 1 is UTC, kind 2 is local time
			DateTime start = (query.getStart().getKind() == 1L) ? query.getStart() : rules.toUniversalTime(DateTime.specifyKind(query.getStart().Clone(), 2L).Clone()).Clone();
			DateTime startOffset = (query.getStart().getKind() == 1L) ? rules.toLocalTime(query.getStart().Clone()) : DateTime.specifyKind(query.getStart().Clone(), 2L).Clone();
			DateTime endOffset = (query.getEnd().getKind() == 1L) ? rules.toLocalTime(query.getEnd().Clone()) : DateTime.specifyKind(query.getEnd().Clone(), 2L).Clone();
			TimeSpan startDateSpan = DateTime.op_Subtraction(startOffset, start).Clone();
			String offsetText = (startDateSpan.getTotalMilliseconds() > 0.0) ? (StringHelper.concat(new String[] { "+", StringHelper.substring(startDateSpan.toString(), 0, 5) })) : (StringHelper.substring(startDateSpan.toString(), 0, 6));
			outer.writeProperty(sb, obj, false, StringDecoder.decode(new byte[] { }), StringHelper.concat(new String[] { }));
			outer.writeProperty(sb, obj, StringDecoder.decode(new byte[] { }), StringHelper.concat(new String[] { }));
			outer.writeProperty(sb, obj, StringDecoder.decode(new byte[] { }), query.getTimeZone());
		}
		else
		{
			// Both instants go through toUniversalTime before formatting, so the written text does
			// not depend on each DateTime's kind.
			outer.writeProperty(sb, obj, false, StringDecoder.decode(new byte[] { }), query.getStart().toUniversalTime().toString(StringDecoder.decode(new byte[] { })));
			outer.writeProperty(sb, obj, StringDecoder.decode(new byte[] { }), query.getEnd().toUniversalTime().toString(StringDecoder.decode(new byte[] { })));
		}
		
		// The group and calendar expansion limits are nullable; each is written only when set, as
		// an int property.
		if (query.getGroupExpansionMax() != null)
			outer.writeProperty(sb, obj, StringDecoder.decode(new byte[] { }), query.getGroupExpansionMax().intValue());
		
		if (query.getCalendarExpansionMax() != null)
			outer.writeProperty(sb, obj, StringDecoder.decode(new byte[] { }), query.getCalendarExpansionMax().intValue());
		
		// The item array is closed by "]" and filled by FreebusyQueryArrayAction, which receives
		// this action so it can reach the same query and TextBuilder.
		outer.writeBlock(sb, obj, StringDecoder.decode(new byte[] { }), "]",
				new FreebusyQueryArrayAction(this));
	}
}
