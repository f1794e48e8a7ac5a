/*
 * Writes Calendar and ExtendedCalendar objects as nested text blocks through the inherited
 * writeBlock. Each entry method passes writeBlock an opening token, a closing token and an Action
 * whose body writes the properties at the indent writeBlock hands it, so blocks nest by calling
 * one entry method from another's body. The serialize methods start this at indent 0 with no name
 * and return the built text.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.KeyValuePair;

class CalendarWriter extends ElementWriter {
	
	/**
	 * Always passes true for endComma, for a reminder list that follows other properties inside a
	 * block.
	 */
	public final void writePairs(TextBuilder source, int indent, String name, KeyValuePair<Integer, Integer>[] pairs) {
	    writePairsBlock(source, indent, true, name, pairs);
	}
	
	public final void writePairsBlock(TextBuilder source, int indent, boolean endComma, String name, KeyValuePair<Integer, Integer>[] pairs) {
	    // An empty or null name gives a bare [ opener; otherwise the name is formatted into the
	    // opener.
	    writeBlock(source, indent, endComma, StringHelper.isEmpty(name) ? "[" : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{name}), "]", new Action() {
	    	public void run(Integer ind) {
	            int index = 0;
	            for (KeyValuePair<Integer, Integer> pair: pairs) {
	                // The flag is false for the first pair and true for every later one: with
	                // three pairs it runs false, true, true.
	                writeReminderEntry(source, ind, index++ > 0, null, pair.getKey(), pair.getValue());
	            }
	        }

			@Override
			public void invoke(Object ind) {
				run((Integer) ind);
			}
	    });
	}
	
	/**
	 * Writes one reminder as a block holding its method, as the ReminderMethods name for that int,
	 * followed by its minutes.
	 */
	public final void writeReminderEntry(TextBuilder source, int indent, boolean endComma, String name, int method, int minutes) {
	    writeBlock(source, indent, endComma, StringHelper.isEmpty(name) ? "{" : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{name}), "}", new Action() {
	    	public void run(Integer ind) {
	            // The first property is written with false for its flag, as the opening entry of
	            // the block.
	            writeProperty(source, ind, false, StringDecoder.decode(new byte[]{}), EnumExtensions.toString(ReminderMethods.class, method));
	            writeProperty(source, ind, StringDecoder.decode(new byte[]{}), minutes);
	        }

			@Override
			public void invoke(Object ind) {
				run((Integer) ind);
			}
	    });
	} 
	
	/**
	 * The kind constant is always written first; every later property is written only when it
	 * carries information.
	 */
	public final void writeExtendedCalendarEntry(TextBuilder source, int indent, boolean endComma, String name, ExtendedCalendar calendar) {
	    writeBlock(source, indent, endComma, StringHelper.isEmpty(name) ? "{" : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{name}), "}", new Action() {
	    	public void run(Integer ind) {
	            writeProperty(source, ind, false, StringDecoder.decode(new byte[]{}), ExtendedCalendar.EXTENDED_CALENDAR_KIND);
	            if (!StringHelper.isEmpty(calendar.getId())) {
	                writeProperty(source, ind, "", calendar.getId());
	            }
	            if (!StringHelper.isEmpty(calendar.getSummaryOverride())) {
	                writeProperty(source, ind, StringDecoder.decode(new byte[]{}), calendar.getSummaryOverride());
	            }
	            if (!StringHelper.isEmpty(calendar.getColorId())) {
	                writeProperty(source, ind, StringDecoder.decode(new byte[]{}), calendar.getColorId());
	            }
	            if (!StringHelper.isEmpty(calendar.getBackgroundColor())) {
	                writeProperty(source, ind, StringDecoder.decode(new byte[]{}), calendar.getBackgroundColor());
	            }
	            if (!StringHelper.isEmpty(calendar.getForegroundColor())) {
	                writeProperty(source, ind, StringDecoder.decode(new byte[]{}), calendar.getForegroundColor());
	            }
	            // Hidden, selected and primary are emitted only when true, so a false value is
	            // simply absent from the output.
	            if (calendar.getHidden()) {
	                writeProperty(source, ind, StringDecoder.decode(new byte[]{}), calendar.getHidden());
	            }
	            if (calendar.getSelected()) {
	                writeProperty(source, ind, StringDecoder.decode(new byte[]{}), calendar.getSelected());
	            }
	            // Default reminders go through writePairs, where each pair's key is the method and
	            // its value the minutes.
	            if (calendar.getDefaultReminders() != null && calendar.getDefaultReminders().length > 0) {
	                writePairs(source, ind, StringDecoder.decode(new byte[]{}), calendar.getDefaultReminders());
	            }
	            if (calendar.getPrimary()) {
	                writeProperty(source, ind, StringDecoder.decode(new byte[]{}), calendar.getPrimary());
	            }
	        }

			@Override
			public void invoke(Object ind) {
				run((Integer) ind);
			}
	    });
	}
	
	/**
	 * Same layout as the extended entry, with the plain calendar's kind constant and its text
	 * fields, each skipped when empty.
	 */
	public final void writeCalendarEntry(TextBuilder source, int depth, boolean endComma, String name, Calendar calendar) {
	    writeBlock(source, depth, endComma, StringHelper.isEmpty(name) ? "{" : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{name}), "}", new Action() {
	    	public void run(Integer ind) {
	            writeProperty(source, ind, false, StringDecoder.decode(new byte[]{}), Calendar.CALENDAR_KIND);
	            if (!StringHelper.isEmpty(calendar.getId())) {
	                writeProperty(source, ind, "", calendar.getId());
	            }
	            if (!StringHelper.isEmpty(calendar.getSummary())) {
	                writeProperty(source, ind, StringDecoder.decode(new byte[]{}), calendar.getSummary());
	            }
	            if (!StringHelper.isEmpty(calendar.getDescription())) {
	                writeProperty(source, ind, StringDecoder.decode(new byte[]{}), calendar.getDescription());
	            }
	            if (!StringHelper.isEmpty(calendar.getLocation())) {
	                writeProperty(source, ind, StringDecoder.decode(new byte[]{}), calendar.getLocation());
	            }
	            if (!StringHelper.isEmpty(calendar.getTimeZone())) {
	                writeProperty(source, ind, StringDecoder.decode(new byte[]{}), calendar.getTimeZone());
	            }
	        }

			@Override
			public void invoke(Object ind) {
				run((Integer) ind);
			}
	    });
	}
	
	public final String serializeExtendedCalendar(ExtendedCalendar calendar) {
	    TextBuilder builder = new TextBuilder();
	    // Indent 0, no trailing comma and a null name give an unnamed { opener at the top level.
	    writeExtendedCalendarEntry(builder, 0, false, null, calendar);
	    return builder.toString();
	}
	
	public final String serializeCalendar(Calendar calendar) {
	    TextBuilder builder = new TextBuilder();
	    writeCalendarEntry(builder, 0, false, null, calendar);
	    return builder.toString();
	}
}
