/*
 * Gives the default time zone, or the first available zone with the same rules.
 */
package com.aspose.email;

import java.util.TimeZone;

class TimeZoneProvider {

	public static TimeZone findEquivalentTimeZone() {
		java.util.TimeZone localTimeZone = java.util.TimeZone.getDefault();
		final String[] ids = java.util.TimeZone.getAvailableIDs();

		for (final String otherId : ids) {
			final java.util.TimeZone otherTz = java.util.TimeZone.getTimeZone(otherId);

			// hasSameRules ignores the ID, so an alias listed before the default's own ID can be
			// returned. With no match, the default itself is returned.
			if (otherTz.hasSameRules(localTimeZone)) {
				return otherTz;
			}
		}

		return localTimeZone;
	}

	public static TimeZone getDefaultTimeZone() {
		return TimeZone.getDefault();
	}
}
