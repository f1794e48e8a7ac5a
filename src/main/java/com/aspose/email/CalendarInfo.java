/*
 * Wraps a time-zone definition taken from either a TimeZoneComponent or a RuleSet and exposes its
 * id, description and an offset. The offset is read from the component's properties, so only
 * instances built from a component have a `source` to read it from. A shared default instance is
 * built once from the local zone when the class loads.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class CalendarInfo {
    /**
     * Built once at class initialization from `TimeZones.getLocalZone()`; `getDefault` hands out
     * this same instance on every call.
     */
    static final CalendarInfo defaultInfo = new CalendarInfo(TimeZones.getLocalZone());
    private TimeZoneComponent source;
    private final String id;
    private String displayName;
    private String description;

    public static CalendarInfo getDefault() {
        return defaultInfo;
    }

    public String getId() {
        return id;
    }

    public final String getDescription() {
        return description;
    }

    public CalendarInfo(TimeZoneComponent item) {
        Arguments.requireNotNull(item, StringDecoder.decode(new byte[] {}));
        source = item;
        // The id is the value of the component's property stored under `headerTextUpperE`, cast to
        // UidProperty. `source` is kept so that `getLength` can read the component later.
        id = ((UidProperty) item.getProperty(HeaderField.headerTextUpperE)).getValue();
    }

    /**
     * Built from a rule set, `source` stays null, so `getLength` returns 0 for these instances.
     */
    CalendarInfo(RuleSet ruleSet) {
        if (ruleSet != null) {
            id = ruleSet.getId();
            displayName = ruleSet.getDisplayName();
            description = ruleSet.getDescription();
        } else {
            // With no rule set, the id falls back to the default `java.util.TimeZone` id, and the
            // display name and description become the join of an empty array.
            java.util.TimeZone ruleSetProvider = TimeZoneProvider.getDefaultTimeZone();
            id = ruleSetProvider.getID();
            displayName = StringHelper.join(new String[] {});
            description = StringHelper.join(new String[] {});
        }
    }

    final int getLength() {
        if (source == null) {
            return 0;
        }

        // Looks the property up under `keyPrimary` first and falls back to `keySecondary` when
        // that returns null.
        Property property = source.getComponent(ComparableRecord.keyPrimary);

        if (property == null) {
            property = source.getComponent(ComparableRecord.keySecondary);
        }

        // `getParameter` yields null when the parameter is missing or is not a PropertyBase, which
        // leads to the 0 result below.
        UriListProperty listProperty = (UriListProperty) property.getParameter(HeaderField.headerTextUpperH);

        if (listProperty != null) {
            return TimeZoneDefinition.parseOffset(listProperty.getValue());
        }

        return 0;
    }
}
