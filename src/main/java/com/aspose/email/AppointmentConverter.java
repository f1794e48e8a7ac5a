/*
 * Converts one calendar event between four representations: an Appointment, an iCalendar-like
 * CalendarObject tree of components and properties, a MAPI calendar message, and an element stream
 * read through a PropertyReader. The constructor used sets sourceKind and fills the matching
 * source field. getCalendar, getAppointment, getMapiCalendar and getMapiMessage switch on that
 * kind, either returning the stored source or building the requested form from it. toAppointment
 * reads one event component and resolves its times against time zone components and the local
 * zone, while toCalendar builds event, time zone and alarm components from an Appointment; status
 * keywords and element names are matched by their position in the knownPropertyNames table.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Guid;
import com.aspose.email.internal.core.Int32Helper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.internal.xml.PropertyReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.Iterator;

/**
 * Holds a single conversion source plus the settings that conversion needs; the fields read depend
 * on sourceKind, so fields unrelated to the chosen kind keep their defaults.
 */
class AppointmentConverter
{
    /**
     * Source for kind 0; toCalendar reads it and may write a generated unique id back into it.
     */
    protected Appointment appointment; 
    /**
     * Source for kind 3 when the calendar constructor is used; the component-list constructor
     * leaves it null, so toAppointment then relies only on the stored component lists.
     */
    protected CalendarObject calendar;
    // 0 - appointment, 2 - MAPI calendar, 3 - calendar object, 4 - property reader
    protected int sourceKind;
    /**
     * Read by the kind 2 paths, which build a calendar component from it; loadAppointmentFromMapi
     * also reads its object URI property.
     */
    protected MapiCalendar mapiCalendar;
    /**
     * toAppointment replaces a null value here with fresh defaults and stores them back, so code
     * after that step can read it without a null check.
     */
    protected AppointmentLoadOptions loadOptions = new AppointmentLoadOptions();
    /**
     * Kind 4 source; buildMapiMessage advances this reader forward while it collects values, so
     * its position changes with every build.
     */
    protected PropertyReader propertyReader = null;
    
    static final String defaultText = StringDecoder.decode(new byte[] {});
    /**
     * Written out as the product id property of the calendar toCalendar builds; the kind 0
     * constructor replaces it only with a non-empty value.
     */
    private String sourceUid = StringDecoder.decode(new byte[] {});
    /**
     * Zero means no method was given: toAppointment then reads the method from the source calendar
     * root when a calendar exists, and toCalendar maps any code through
     * AppointmentMethodName.fromCode with a default fallback.
     */
    private int methodCode = 0;
    /**
     * Written as the SEQUENCE property by toCalendar; only the kind 0 constructor sets it,
     * otherwise it stays 0.
     */
    private int sequence;
    /**
     * When set by the component-list constructor, this list takes precedence over searching the
     * source calendar for event components.
     */
    private ItemCollection eventComponents;
    /**
     * When set, these components take precedence over searching the source calendar for time zone
     * components; each one is turned into a RuleSet keyed by its id.
     */
    private ItemCollection timeZoneComponents;
    /**
     * Boxed so null can mean no override; toAppointment then falls back on the event index from
     * the load options.
     */
    private Integer eventIndexOverride = null;
    
    public AppointmentConverter()
    {
    }
    
    /**
     * Kind 4 is handled only by getMapiCalendar and getMapiMessage; getCalendar and getAppointment
     * reach their default branch and throw for it.
     */
    public AppointmentConverter(PropertyReader reader)
    {
        this.sourceKind = 4;
        this.propertyReader = reader;
    }
    
    /**
     * A null or empty srcUid keeps the field's default product id; methodCode and sequence are
     * used later only by toCalendar.
     */
    public AppointmentConverter(Appointment appointment, int methodCode, int sequence, String srcUid)
    {
        this.sourceKind = 0;
        if (!StringHelper.isNullOrEmpty(srcUid))
            this.sourceUid = srcUid;
        this.appointment = appointment;
        this.methodCode = methodCode; 
        this.sequence = sequence;
    }
    
    /**
     * options may be null; toAppointment substitutes default load options on first use.
     */
    public AppointmentConverter(CalendarObject calendar, AppointmentLoadOptions options)
    {
        this.sourceKind = 3;
        this.calendar = calendar;
        this.loadOptions = options;
    }
    
    /**
     * Sets kind 3 without a calendar, so getCalendar returns the null calendar field for such an
     * instance, and toAppointment keeps methodCode as given because there is no root to read a
     * method from.
     */
    public AppointmentConverter(ItemCollection tzComponents, ItemCollection evComponents, int methodCode, int eventIndex, AppointmentLoadOptions options)
    {
        this.sourceKind = 3;
        this.timeZoneComponents = tzComponents;
        this.eventComponents = evComponents;
        this.methodCode = methodCode;
        this.loadOptions = options;
        this.eventIndexOverride = eventIndex;        
    }
    
    /**
     * Tries the concrete pattern types in the order daily, weekly, monthly, yearly and passes the
     * first match to the typed toRecurrenceProperty overload; a null pattern or any other subtype
     * yields null, and toCalendar then writes no recurrence rule.
     */
    static RecurrenceProperty convertRecurrence(RecurrencePattern recurrencePattern)
    {
        RecurrenceProperty result = null;
        if (recurrencePattern != null)
        {
            DailyRecurrencePattern dailyRecurrencePattern = Bits.as(recurrencePattern, DailyRecurrencePattern.class);
            if (dailyRecurrencePattern != null)
                return RecurrencePattern.toRecurrenceProperty(dailyRecurrencePattern);
            WeeklyRecurrencePattern weeklyRecurrencePattern = Bits.as(recurrencePattern, WeeklyRecurrencePattern.class);
            if (weeklyRecurrencePattern != null)
                return RecurrencePattern.toRecurrenceProperty(weeklyRecurrencePattern);
            MonthlyRecurrencePattern monthlyRecurrencePattern = Bits.as(recurrencePattern, MonthlyRecurrencePattern.class);
            if (monthlyRecurrencePattern != null)
                return RecurrencePattern.toRecurrenceProperty(monthlyRecurrencePattern);
            YearlyRecurrencePattern yearlyRecurrencePattern = Bits.as(recurrencePattern, YearlyRecurrencePattern.class);
            if (yearlyRecurrencePattern != null)
                return RecurrencePattern.toRecurrenceProperty(yearlyRecurrencePattern);
        }
        
        return result;
    }
    
    /**
     * Kind 0 builds a new CalendarObject on every call; because toCalendar stores a generated
     * unique id into the appointment the first time, later calls reuse that same id.
     */
    CalendarObject getCalendar()
    {
        switch (this.sourceKind){
            case 0:
                return getCalendarFromAppointment();
            case 1:
                throw new NotImplementedException();
            case 2:
                return getCalendarFromMapi();
            case 3:
                // Returns the stored calendar object itself, not a copy.
                return calendar;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(this.sourceKind));
        }
    }

    /**
     * Kind 0 hands back the stored appointment itself, while kinds 2 and 3 build a new Appointment
     * on each call.
     */
    Appointment getAppointment()
    {
        switch (this.sourceKind){
            case 0:
                return this.appointment;
            case 1:
                throw new NotImplementedException();
            case 2:
                return loadAppointmentFromMapi();
            case 3:
                return loadAppointment();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(this.sourceKind));
        }
    }

    /**
     * Kind 0 goes appointment to calendar to MAPI message, kind 3 starts from the stored calendar,
     * and kind 4 builds a MapiMessage from the reader and casts its item form to MapiCalendar.
     */
    MapiCalendar getMapiCalendar()
    {
        switch (sourceKind){
            case 0:
                return buildMapiCalendarFromAppointment();
            case 1:
                throw new NotImplementedException();
            case 2:
                return mapiCalendar;
            case 3:
                return buildMapiCalendarFromCalendar();
            case 4:
                return (MapiCalendar) buildMapiMessage().toMapiMessageItem();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(this.sourceKind));
        }
    }
    
    /**
     * Only the reader-based kind 4 can produce a plain MapiMessage; every other kind throws
     * NotImplementedException.
     */
    MapiMessage getMapiMessage()
    {
        switch (sourceKind){
            case 4:
                return buildMapiMessage();
            default:
                throw new NotImplementedException();
        }
    }
    
    /**
     * Expects the reader positioned on the root element (node type 1, depth 0, with one fixed
     * local name) and otherwise returns null; it then reads forward, matching each element's local
     * name by its index in knownPropertyNames and copying its value into the matching MAPI
     * property.
     */
    private MapiMessage buildMapiMessage()
    {
        // No reader means there is nothing to convert, so the result is null rather than an
        // exception.
        if (this.propertyReader == null) return null;
        if (this.propertyReader.getNodeType() == 1 && this.propertyReader.getDepth() == 0
                && StringDecoder.decode(new byte[] {}).equals(this.propertyReader.getLocalName()))
        {
            MapiMessage m = new MapiMessage(1);
            m.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[] {}));
            // read() runs first and advances the reader; the loop stops at the end of input or
            // when a node back at depth 0 is reached, which ends the root's content.
            while (this.propertyReader.read() && this.propertyReader.getDepth() > 0)
            {
                // only element nodes carry values
                if (this.propertyReader.getNodeType() != 1)
                    continue;
                // Index positions come from knownPropertyNames; any index without a case here,
                // including names not in the table, falls to default and the element is skipped.
                switch (knownPropertyNames.indexOf(this.propertyReader.getLocalName())){
                    case 5:
                    {
                        // The same end date is written to both the whole-appointment end and the
                        // common end property so the two never disagree.
                        DateTime dt = MapiHelper.getDateValue(this.propertyReader).Clone();
                        m.setProperty(KnownPropertyList.APPOINTMENT_END_WHOLE, dt.Clone());
                        m.setProperty(KnownPropertyList.COMMON_END, dt.Clone());
                        break;
                    }
                    case 7:
                        m.setProperty(KnownPropertyList.TIME_ZONE_DESCRIPTION, MapiHelper.getStringValue(this.propertyReader));
                        break;
                    case 9:
                    {
                        DateTime dt = MapiHelper.getDateValue(this.propertyReader).Clone();
                        // DateTime.MinValue is treated as no value, so the last-modification time
                        // is left unset instead of being stored as the minimum date.
                        if (DateTime.op_Inequality(dt, DateTime.MinValue))
                            m.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, dt.Clone());
                        break;
                    }
                    case 10:
                        // The integer value is boxed because setProperty takes an object value.
                        m.setProperty(KnownPropertyList.REMINDER_DELTA, Integer.valueOf(MapiHelper.getIntValue(this.propertyReader)));
                        break;
                    case 11:
                    {
                        // Mirrors the end-date case: one start value feeds both the
                        // whole-appointment start and the common start property.
                        DateTime dt = MapiHelper.getDateValue(this.propertyReader).Clone();
                        m.setProperty(KnownPropertyList.APPOINTMENT_START_WHOLE, dt.Clone());
                        m.setProperty(KnownPropertyList.COMMON_START, dt.Clone());
                        break;
                    }
                    case 13:
                        //Subject
                        m.setProperty(KnownPropertyList.TAG_SUBJECT, MapiHelper.getStringValue(this.propertyReader));
                        break;
                    case 15:
                        //Cal uid
                        m.setProperty(KnownPropertyList.CALENDAR_UID, MapiHelper.getStringValue(this.propertyReader));
                        break;
                    case 18:
                        //Set reminder
                        m.setProperty(KnownPropertyList.REMINDER_SET, Boolean.valueOf(MapiHelper.getRawBoolean(this.propertyReader)));
                        break;
                    case 23:
                        //Recurring
                        m.setProperty(KnownPropertyList.RECURRING, Boolean.valueOf(MapiHelper.getRawBoolean(this.propertyReader)));
                        break;
                    case 25:
                        m.setProperty(KnownPropertyList.LOCATION, MapiHelper.getStringValue(this.propertyReader));
                        break;
                    case 29:
                        // readRecipients consumes the nested recipient elements itself and returns
                        // once it reads a node whose depth is no longer 2; the outer loop then
                        // continues reading from there.
                        readRecipients(this.propertyReader, m);
                        break;
                    case 30:
                        //Body
                        m.setBodyContent(MapiHelper.getStringValue(this.propertyReader), 1);
                        break;
                    default:
                        break;
                }
            }
            return m;
        }
        
        return null;
    }
    
    /**
     * Reads child elements at depth 2 and turns each element node that has at least one attribute
     * into a MapiRecipient added to m; nodes without attributes, and non-element nodes, are
     * skipped.
     */
    private void readRecipients(PropertyReader pr, MapiMessage m)
    {
        while (pr.read() && pr.getDepth() == 2)
        {
            if (pr.getNodeType() != 1 || pr.getAttributeCount() <= 0)
                continue;
            // The type keeps this initial value when the element has no type attribute at all.
            String type = StringDecoder.decode(new byte[] {});
            String address = null;
            String name = null;
            if (pr.moveToAttribute(StringDecoder.decode(new byte[] {})))
            {
                // knownPropertyNames index 31 is the literal "0", so a type attribute of "0"
                // selects one fixed type value and any other value clears the type to an empty
                // string.
                switch (knownPropertyNames.indexOf(pr.getValue())) {
                    case 31:
                        type = StringDecoder.decode(new byte[] {});
                        break;
                    default:
                        type = "";
                        break;
                }
            }
            if (pr.moveToAttribute(StringDecoder.decode(new byte[] {})))
                address = pr.getValue();
            if (pr.moveToAttribute(StringDecoder.decode(new byte[] {})))
                name = pr.getValue();
            // When only a name is present, the name doubles as the address so the recipient still
            // has something in its address slot.
            if (name != null && StringHelper.isNullOrEmpty(address))
                address = name;
            // The current recipient count is passed as the position argument, so recipients get 0,
            // 1, 2 and so on in reading order.
            MapiRecipient r = new MapiRecipient(name, type, address, -1, m.getRecipients().size() , 1, m.getCodePage());
            m.getRecipients().addMapiRecipient(r);
        }
    }
    
    /**
     * Works from the calendar field, which the component-list constructor leaves null;
     * toAppointment then uses the stored component lists instead.
     */
    protected final Appointment loadAppointment()
    {        
        return toAppointment(this.calendar);
    }
    
    /**
     * After the calendar-based conversion, the appointment's EWS id is stored in the object URI
     * property so loadAppointmentFromMapi can restore it on the way back.
     */
    private MapiCalendar buildMapiCalendarFromAppointment()
    {
        CalendarObject co = getCalendarFromAppointment();
        MapiMessage result = MapiMessage.fromCalendarItem(co, 1, StringHelper.Empty);
        result.setProperty(KnownPropertyList.OBJECT_URI, this.appointment.getObjectIdentifier().getEWSId());
        return new MapiCalendar(result);
    }

    /**
     * Kind 3 path: converts the stored calendar object straight into a MAPI message and wraps it,
     * without going through an Appointment.
     */
    private MapiCalendar buildMapiCalendarFromCalendar()
    {
        MapiMessage result = MapiMessage.fromCalendarItem(this.calendar, 1, StringHelper.Empty);
        return new MapiCalendar(result);
    }  
    
    /**
     * Inverse of buildMapiCalendarFromAppointment: the appointment is rebuilt from the MAPI
     * calendar's component form, then the object URI property, when present, is copied back as the
     * EWS id.
     */
    private Appointment loadAppointmentFromMapi()
    {
        Appointment app = toAppointment(this.mapiCalendar.buildCalendarComponent());
        MapiProperty property = this.mapiCalendar.getProperties().get_Item(KnownPropertyList.OBJECT_URI.getTag());
        if (property != null) 
            app.getObjectIdentifier().setEWSId((String)property.getValue());
        return app;
    }

    /**
     * Copies the property's date, labels it UTC (kind 1) when the value is flagged as UTC, and
     * when a zone is attached through getCharset and the value is not UTC, reads it as local time
     * in that zone and converts it to UTC; for example, with a zone two hours ahead of UTC, 09:00
     * becomes 07:00. toAppointment treats a result equal to DateTime.MinValue as no value.
     */
    private DateTime convertDateTime(ValueProperty prop)
    {
        DateTime dt = new DateTime();
        if (prop != null)
        {
            prop.getDateValue().getDateTime().CloneTo(dt);
            // kind 1 - UTC, 2 - local
            if (prop.isUtc()) 
                DateTime.specifyKind(dt.Clone(), 1L).CloneTo(dt);
            // Only non-UTC values are shifted, so a value already flagged as UTC is never
            // converted a second time.
            if (prop.getCharset() != null && dt.getKind() != 1L)
            {
                DateTime.specifyKind(dt.Clone(), 2L).CloneTo(dt);
                RuleSet ruleset = TimeZones.findZone(prop.getCharset().getId());
                ruleset.toUniversalTime(dt.Clone()).CloneTo(dt);
            }
        }
        else
        {
            dt = new DateTime();
        }
        return dt;
   
    }

    /**
     * Builds an Appointment from one event component chosen by index, resolving its start and end
     * against the calendar's time zone components, the built-in zone tables and the local zone. It
     * then copies attendees, recurrence, exception events, excluded dates, categories, stamp,
     * sequence and the status values; keyword values it does not know raise
     * AsposeArgumentOutOfRangeException.
     */
    private Appointment toAppointment(CalendarObject source)
    {
        boolean noSource = source == null;
        AppointmentLoadOptions options = this.loadOptions;
        if (options == null)
            options = new AppointmentLoadOptions();
        this.loadOptions = options;
        // Stored component lists win over searching the source; with neither, an empty collection
        // is used, so the zone loop below simply adds nothing.
        Iterable timeZones = this.timeZoneComponents;
        if (timeZones == null)
            timeZones = noSource ? null : source.findComponents(StringDecoder.decode(new byte[] {}));
        Iterable timeZoneList = timeZones;
        if (timeZoneList == null)
            timeZoneList = new ItemCollection();
        ItemCollection events = this.eventComponents;
        if (events == null)
            events = noSource ? null : source.findComponents(StringDecoder.decode(new byte[] {}));
        if (events == null)
            events = new ItemCollection();
        // A calendar without any event component cannot produce an appointment, so this fails
        // instead of returning an empty appointment.
        if (events.size() == 0)
            throw new AsposeInvalidOperationException("Source does not contains VEvent component.");
        // The constructor's index override wins over the load options; an index equal to or past
        // the event count throws, for example index 2 when only two events exist.
        int eventIndex = this.eventIndexOverride != null ? this.eventIndexOverride.intValue() : this.loadOptions.getEventIndex();
        if (eventIndex >= events.size())
            throw new AsposeInvalidOperationException("Source does not contains VEvent with index: {0}.",
                    Integer.valueOf(eventIndex));
        // methodCode 0 with a source means no method was passed in, so the calendar root's method
        // is used; otherwise the given code is kept unchanged.
        int method = source != null && this.methodCode == 0 ? AppointmentMethodName.toCode(source.getRoot()) : this.methodCode;
        Dictionary zonesById = new Dictionary<>();
        // Zones built from the calendar's own time zone components, keyed by id, are the last
        // fallback when resolving a time zone parameter below; components for which fromComponent
        // returns null are skipped.
        for (CalendarComponent component : (Iterable<CalendarComponent>) timeZoneList)
        {
            RuleSet zone = RuleSet.fromComponent((TimeZoneComponent) component);
            if (zone != null)
                zonesById.addItem(zone.getId(), zone);
        }
        EventComponent event = (EventComponent) events.get_Item(eventIndex);
        // A missing UID becomes an empty string, and the same value is used later to find
        // exception events of the series.
        String uid = event.getUid() != null ? event.getUid().getValue() : StringHelper.Empty;
        LocationProperty location = event.getLocation();
        SummaryProperty summary = event.getSummary();
        DescriptionProperty description = null;
        if (event.getDescription() != null)
        {
            // A fixed substring is replaced throughout the description text, and the original
            // parameters are kept on the new DescriptionProperty.
            String text = StringHelper.replace(event.getDescription().getValue(), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            description = new DescriptionProperty(event.getDescription().getParameters(), text);
        }
        StartProperty start = event.getStart();
        EndProperty end = (EndProperty) event.getProperty(StringDecoder.decode(new byte[] {}));
        DateTime startTime = convertDateTime(start).Clone();
        DateTime endTime = convertDateTime(end).Clone();
        DurationProperty duration = event.getDuration();
        // no end given: derive it from start and duration
        if (DateTime.op_Equality(endTime, DateTime.MinValue) && DateTime.op_Inequality(startTime, DateTime.MinValue)
                && duration != null && duration.getSpan() != null)
            duration.getSpan().addTo(startTime.Clone()).CloneTo(endTime);
        // Kind 0 is neither UTC nor local; with no zone components and a start that already has a
        // kind, both times are labelled UTC, the end included whatever its own kind was.
        if (zonesById.size() == 0 && startTime.getKind() != 0L)
        {
            DateTime.specifyKind(startTime.Clone(), 1L).CloneTo(startTime);
            DateTime.specifyKind(endTime.Clone(), 1L).CloneTo(endTime);
        }
        boolean allDay = false;
        CalendarProperty allDayProperty = event.getProperty(StringDecoder.decode(new byte[] {}));
        // An explicit all-day property with a non-empty value alone decides the flag; only when it
        // is missing or empty are the start and end parameters compared, and both must match for
        // the event to count as all-day.
        if (allDayProperty != null && !StringHelper.isNullOrEmpty(allDayProperty.getValue()))
        {
            if (StringDecoder.decode(new byte[] {}).equals(StringHelper.toUpper(allDayProperty.getValue())))
                allDay = true;
        }
        else if (start != null && end != null)
        {
            PropertyBase startParameter = start.getParameter(StringDecoder.decode(new byte[] {}));
            PropertyBase endParameter = end.getParameter(StringDecoder.decode(new byte[] {}));
            if (startParameter != null && StringHelper.equals(startParameter.getValue(), StringDecoder.decode(new byte[] {}), ComparisonMode.ignoreCase())
                    && endParameter != null
                    && StringHelper.equals(endParameter.getValue(), StringDecoder.decode(new byte[] {}), ComparisonMode.ignoreCase()))
                allDay = true;
        }
        RuleSet startZone = null;
        // The zone id is looked up first in the built-in zone table, then among its aliases, then
        // among the calendar's own zones; an unresolved id leaves startZone null.
        PropertyBase startZoneId = start != null ? start.getParameter(StringDecoder.decode(new byte[] {})) : null;
        if (startZoneId != null)
        {
            RuleSet zone = TimeZones.findZone(startZoneId.getValue());
            if (zone == null)
                zone = TimeZones.findZoneOrAlias(startZoneId.getValue());
            if (zone == null)
                zone = (RuleSet) zonesById.get_Item(startZoneId.getValue());
            startZone = zone;
            // An unspecified time with a zone id is relabelled local so the later conversions
            // treat it as wall-clock time in that zone.
            if (startTime.getKind() == 0L)
                DateTime.specifyKind(startTime.Clone(), 2L).CloneTo(startTime);
        }
        else if (startTime.getKind() != 1L)
        {
            startZone = TimeZones.getLocalZone();
        }
        RuleSet endZone = null;
        // Resolves the end zone exactly as the start zone was resolved above, so start and end may
        // end up in different zones.
        PropertyBase endZoneId = end != null ? end.getParameter(StringDecoder.decode(new byte[] {})) : null;
        if (endZoneId != null)
        {
            RuleSet zone = TimeZones.findZone(endZoneId.getValue());
            if (zone == null)
                zone = TimeZones.findZoneOrAlias(endZoneId.getValue());
            if (zone == null)
                zone = (RuleSet) zonesById.get_Item(endZoneId.getValue());
            endZone = zone;
            if (endTime.getKind() == 0L)
                DateTime.specifyKind(endTime.Clone(), 2L).CloneTo(endTime);
        }
        else if (endTime.getKind() != 1L)
        {
            endZone = TimeZones.getLocalZone();
        }
        // With this option, each non-UTC time is first converted to UTC through its own zone (or
        // the local zone when none was found), then both times are converted to the local zone,
        // which replaces both zones; for example, 09:00 in a UTC+2 zone with a local zone of UTC-5
        // becomes 07:00 UTC and then 02:00.
        if (this.loadOptions.getApplyLocalTZ())
        {
            if (startTime.getKind() != 1L)
            {
                DateTime.specifyKind(startTime.Clone(), 2L).CloneTo(startTime);
                RuleSet zone = startZone;
                if (zone == null)
                    zone = TimeZones.getLocalZone();
                zone.toUniversalTime(startTime.Clone()).CloneTo(startTime);
            }
            if (endTime.getKind() != 1L)
            {
                DateTime.specifyKind(endTime.Clone(), 2L).CloneTo(endTime);
                RuleSet zone = endZone;
                if (zone == null)
                    zone = TimeZones.getLocalZone();
                zone.toUniversalTime(endTime.Clone()).CloneTo(endTime);
            }
            RuleSet localZone = TimeZones.getLocalZone();
            endZone = localZone;
            startZone = localZone;
            startZone.toLocalTime(startTime.Clone()).CloneTo(startTime);
            endZone.toLocalTime(endTime.Clone()).CloneTo(endTime);
        }
        MailAddress organizer = null;
        // A fixed prefix is stripped from the organizer value; a valid address keeps the name only
        // when it differs from the address, and an invalid address with a non-empty name yields a
        // name-only address, otherwise the organizer stays null.
        if (event.getOrganizer() != null)
        {
            PropertyBase nameParameter = event.getOrganizer().getParameter("");
            String email = StringHelper.replace(event.getOrganizer().getValue(), StringDecoder.decode(new byte[] {}), "");
            if (AddressValidator.isValidAddress(email))
                organizer = nameParameter != null && !StringHelper.areEqual(nameParameter.getValue(), email)
                        ? new MailAddress(email, nameParameter.getValue()) : new MailAddress(email);
            else if (nameParameter != null && !StringHelper.isNullOrEmpty(nameParameter.getValue()))
                organizer = new MailAddress(StringHelper.Empty, nameParameter.getValue(), true);
        }
        Iterable attendeeProperties = event.getParameterGroup(StringDecoder.decode(new byte[] {}));
        MailAddressCollection attendees = new MailAddressCollection();
        MailAddressCollection optionalAttendees = new MailAddressCollection();
        if (attendeeProperties != null)
        {
            // Two fixed substrings are stripped from each attendee value; the role parameter
            // decides between the optional and the required list, and skipping the address check
            // creates addresses without validation.
            for (CalendarProperty attendee : (Iterable<CalendarProperty>) attendeeProperties)
            {
                PropertyBase nameParameter = attendee.getParameter("");
                String email = StringHelper.replace(StringHelper.replace(attendee.getValue(), StringDecoder.decode(new byte[] {}), ""),
                        StringDecoder.decode(new byte[] {}), "");
                PropertyBase roleParameter = attendee.getParameter(StringDecoder.decode(new byte[] {}));
                MailAddress address;
                if (this.loadOptions.getIgnoreSmtpAddressCheck())
                    address = nameParameter != null && !StringHelper.areEqual(nameParameter.getValue(), email)
                            ? MailAddress.createUnchecked(email, nameParameter.getValue()) : MailAddress.createUncheckedAddress(email);
                else
                    address = nameParameter != null && !StringHelper.areEqual(nameParameter.getValue(), email)
                            ? new MailAddress(email, nameParameter.getValue()) : new MailAddress(email);
                // Copying every parameter onto the address lets toCalendar write the same
                // parameters back out when the appointment is converted again.
                for (HeaderParameter parameter : attendee.getParameters().getItems())
                    address.getCalendarParameters().add(parameter);
                (roleParameter != null && StringDecoder.decode(new byte[] {})
                        .equals(roleParameter.getValue()) ? optionalAttendees : attendees).addMailAddress(address);
            }
        }
        // A recurrence property of the expected type selects the constructor that also takes a
        // recurrence pattern; otherwise a non-recurring appointment is built.
        RecurrenceProperty rule = Bits.as(event.getProperty(StringDecoder.decode(new byte[] {})), RecurrenceProperty.class);
        Appointment appointment = rule == null
                ? new Appointment(location, summary == null ? null : new TextSetting(summary.getValue()), description == null ? null : new MailTextProperty(description.getValue()), startTime.Clone(), endTime.Clone(), organizer, attendees, uid)
                : new Appointment(location, summary == null ? null : new TextSetting(summary.getValue()), description == null ? null : new MailTextProperty(description.getValue()), startTime.Clone(), endTime.Clone(), organizer, attendees, uid,
                        RecurrenceProperty.toRecurrencePattern(rule));
        // toCalendar checks this flag and then adds no default role, status and reply parameters
        // to attendees, since they already carry the ones read here.
        appointment.loadedFromCalendar = true;
        // events sharing this UID with a recurrence id are exceptions of the series
        List list = new List<>();
        Iterator iterator = events.iterator();
        while (iterator.hasNext())
        {
            EventComponent other = (EventComponent) iterator.next();
            RecurrenceIdProperty recurrenceId = other.getRecurrenceId();
            if (recurrenceId != null && !StringHelper.isNullOrEmpty(recurrenceId.getValue()) && other.getUid() != null
                    && StringHelper.areEqual(other.getUid().getValue(), uid))
                list.addItem(other);
        }
        appointment.extendedProperties = list;
        // One EXDATE property can list several dates; all are flattened into recurrenceExceptions,
        // and toCalendar writes each back as its own EXDATE property.
        Iterable exceptionDateProperties = event.getParameterGroup(CalendarProperty.EXDATE);
        if (exceptionDateProperties != null)
        {
            Iterator dateProperties = exceptionDateProperties.iterator();
            while (dateProperties.hasNext())
            {
                for (Iterator values = ((ExceptionDatesProperty) dateProperties.next()).getDates().iterator(); values.hasNext();)
                {
                    DateValue value = (DateValue) values.next();
                    appointment.recurrenceExceptions.addItem(value.getDateTime().Clone());
                }
            }
        }
        CategoriesProperty categories = Bits.as(event.getProperty(CalendarProperty.CATEGORIES), CategoriesProperty.class);
        if (categories != null)
        {
            for (String category : categories.getValues().getItems())
                appointment.categories.addItem(category);
        }
        // A missing stamp leaves DateTime.MinValue, which toCalendar replaces with the current UTC
        // time when writing the calendar.
        StampProperty stamp = (StampProperty) event.getProperty(CalendarProperty.DTSTAMP);
        (stamp != null ? stamp.getDateValue().getDateTime() : DateTime.MinValue).CloneTo(appointment.timestamp);
        CalendarProperty sequenceProperty = event.getProperty(CalendarProperty.SEQUENCE);
        int[] parsed = {0};
        // The sequence is kept only when it parses as an integer, and then as the original string;
        // for example "3" is stored while "x" leaves sequenceId unchanged.
        boolean isNumber = sequenceProperty != null && Int32Helper.tryParse(sequenceProperty.getValue(), parsed);
        if (isNumber)
            appointment.sequenceId = sequenceProperty.getValue();
        // A non-empty alternate description marks the appointment as HTML, and toCalendar writes
        // rawDescription back as the same property.
        CalendarProperty htmlDescription = event.getProperty(CalendarProperty.ALT_DESCRIPTION);
        if (htmlDescription != null && !StringHelper.isNullOrEmpty(htmlDescription.getValue()))
        {
            appointment.setDescriptionHtml(true);
            appointment.rawDescription = htmlDescription.getValue();
        }
        // -1 means the property is missing, and toCalendar writes no busy status for it; the
        // upper-cased value's table index 32 to 35 maps to codes 0 to 3, and any other non-empty
        // value throws.
        int busyStatus = -1;
        CalendarProperty busyStatusProperty = event.getProperty(CalendarProperty.BUSY_STATUS);
        if (busyStatusProperty != null && !StringHelper.isNullOrEmpty(busyStatusProperty.getValue()))
        {
            switch (knownPropertyNames.indexOf(StringHelper.toUpperInvariant(busyStatusProperty.getValue())))
            {
                case 32:
                    busyStatus = 0;
                    break;
                case 33:
                    busyStatus = 1;
                    break;
                case 34:
                    busyStatus = 2;
                    break;
                case 35:
                    busyStatus = 3;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", busyStatusProperty.getValue());
            }
        }
        appointment.setMicrosoftBusyStatus(busyStatus);
        // Uses the same index-to-code mapping as the busy status, so toCalendar's matching switch
        // accepts exactly codes 0 to 3.
        int intendedStatus = -1;
        CalendarProperty intendedStatusProperty = event.getProperty(CalendarProperty.INTENDED_STATUS);
        if (intendedStatusProperty != null && !StringHelper.isNullOrEmpty(intendedStatusProperty.getValue()))
        {
            switch (knownPropertyNames.indexOf(StringHelper.toUpperInvariant(intendedStatusProperty.getValue())))
            {
                case 32:
                    intendedStatus = 0;
                    break;
                case 33:
                    intendedStatus = 1;
                    break;
                case 34:
                    intendedStatus = 2;
                    break;
                case 35:
                    intendedStatus = 3;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", intendedStatusProperty.getValue());
            }
        }
        appointment.setMicrosoftIntendedStatus(intendedStatus);
        // Only two keywords are accepted, mapped to codes 2 and 0, which are the two codes
        // toCalendar's transparency switch writes back; anything else non-empty throws.
        int transparency = -1;
        CalendarProperty transparencyProperty = event.getProperty(CalendarProperty.TRANSPARENCY);
        if (transparencyProperty != null && !StringHelper.isNullOrEmpty(transparencyProperty.getValue()))
        {
            switch (knownPropertyNames.indexOf(StringHelper.toUpperInvariant(transparencyProperty.getValue())))
            {
                case 36:
                    transparency = 2;
                    break;
                case 37:
                    transparency = 0;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", transparencyProperty.getValue());
            }
        }
        appointment.setTransparency(transparency);
        // Index 33 is shared with the busy status table but maps here to status code 1; indexes 38
        // and 39 give codes 0 and 2, matching the three codes toCalendar accepts.
        int status = -1;
        CalendarProperty statusProperty = event.getProperty(CalendarProperty.STATUS);
        if (statusProperty != null && !StringHelper.isNullOrEmpty(statusProperty.getValue()))
        {
            switch (knownPropertyNames.indexOf(StringHelper.toUpperInvariant(statusProperty.getValue())))
            {
                case 33:
                    status = 1;
                    break;
                case 38:
                    status = 0;
                    break;
                case 39:
                    status = 2;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", statusProperty.getValue());
            }
        }
        appointment.setStatus(status);
        // Flag bit 1 is what toCalendar tests to write the all-day form of start and end.
        if (allDay)
            appointment.setFlags(1);
        // The optional list is assigned only when it has entries, so an event without optional
        // attendees leaves the appointment's own value untouched.
        if (optionalAttendees.size() != 0)
            appointment.optionalAttendees = optionalAttendees;
        // A null zone, as for a UTC time without a zone id, leaves the appointment's zone unset.
        if (startZone != null)
            appointment.setStartTimeZoneInfo(startZone);
        if (endZone != null)
            appointment.setEndTimeZoneInfo(endZone);
        appointment.methodType = method;
        // Each alarm component becomes one reminder; toCalendar turns reminders back into alarm
        // components.
        Iterator alarms = event.getAlarms().iterator();
        while (alarms.hasNext())
        {
            Document2 alarm = (Document2) alarms.next();
            appointment.getReminders().addItem(new AppointmentReminder(alarm));
        }
        // Attachment properties that cannot produce an Attachment return null and are skipped.
        Iterator attachments = event.getParameterGroup(StringDecoder.decode(new byte[] {})).iterator();
        while (attachments.hasNext())
        {
            Attachment attachment = ((AttachProperty) attachments.next()).toAttachment();
            if (attachment != null)
                appointment.getAttachments().addItem(attachment);
        }
        // Missing created or modified properties give the default date from convertDateTime, which
        // toCalendar treats as absent when it equals DateTime.MinValue.
        appointment.setCreatedDateTime(convertDateTime(event.getCreated()).Clone());
        appointment.setLastModifiedDateTime(convertDateTime(event.getLastModified()).Clone());
        return appointment;
    }

    private CalendarObject getCalendarFromMapi()
    {
        return this.mapiCalendar.buildCalendarComponent();
    }

    private CalendarObject getCalendarFromAppointment()
    {
        return toCalendar(this.appointment);
    }

    /**
     * Builds a calendar containing the method, product id and version properties, optional time
     * zone components for the start and end zones, one event component with its alarms, and any
     * stored exception events. Empty or -1 values are left out for the optional properties, while
     * description, summary, classification, priority, stamp, sequence and location are always
     * written.
     */
    private CalendarObject toCalendar(Appointment appointment)
    {
        HeaderCollection eventProperties = new HeaderCollection();
        if (appointment.categories.size() > 0)
        {
            TextList categories = new TextList();
            Iterator iterator = appointment.categories.iterator();
            while (iterator.hasNext())
                categories.add((String) iterator.next());
            eventProperties.addHeader(new CategoriesProperty(categories));
        }
        // The common name parameter uses the display name when it is non-empty and the address
        // otherwise, while the property value is always built from the address through a fixed
        // format.
        if (appointment.getOrganizer() != null)
        {
            OrganizerProperty organizer = new OrganizerProperty();
            String address = appointment.getOrganizer().getAddress();
            if (!StringHelper.isNullOrEmpty(appointment.getOrganizer().getDisplayName()))
                address = appointment.getOrganizer().getDisplayName();
            organizer.getParameters().add(new CommonNameParameter(address));
            organizer.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}),
                    new Object[] {appointment.getOrganizer().getAddress()}));
            eventProperties.addHeader(organizer);
        }
        if (appointment.getAttendees() != null)
        {
            for (MailAddress address : appointment.getAttendees())
            {
                ParameterList parameters = new ParameterList();
                // new attendees without own parameters get the default ones
                if (!appointment.loadedFromCalendar && address.getCalendarParameters().getCount() == 0)
                {
                    parameters.add(RoleParameter.REQUIRED);
                    parameters.add(ParticipationStatusParameter.NEEDS_ACTION);
                    parameters.add(RsvpParameter.REQUESTED);
                }
                Iterator iterator = address.getCalendarParameters().getItems().iterator();
                while (iterator.hasNext())
                    parameters.add((CalendarParameter) iterator.next());
                // Applied after the copied parameters, so the common name always reflects the
                // current display name, or the address when the name is empty.
                parameters.set(address.getDisplayName().length() > 0 ? new CommonNameParameter(address.getDisplayName())
                        : new CommonNameParameter(address.getAddress()));
                eventProperties.addHeader(new AttendeeProperty(parameters,
                        StringHelper.format(StringDecoder.decode(new byte[] {}),
                        new Object[] {address.getAddress()})));
            }
        }
        if (appointment.getOptionalAttendees() != null)
        {
            // Optional attendees always get only the optional role, a reply request and a common
            // name; unlike required attendees, their own calendar parameters are not copied.
            for (MailAddress address : appointment.getOptionalAttendees())
            {
                ParameterList parameters = new ParameterList();
                parameters.add(RoleParameter.OPTIONAL);
                parameters.add(RsvpParameter.REQUESTED);
                parameters.add(StringHelper.isNullOrEmpty(address.getDisplayName()) ? new CommonNameParameter(address.getAddress())
                        : new CommonNameParameter(address.getDisplayName()));
                eventProperties.addHeader(new AttendeeProperty(parameters,
                        StringHelper.format(StringDecoder.decode(new byte[] {}),
                        new Object[] {address.getAddress()})));
            }
        }
        eventProperties.addHeader(new DescriptionProperty(appointment.getDescription()));
        eventProperties.addHeader(new SummaryProperty(appointment.getSummary()));
        // All-day events write plain date values with no time zone parameter; other events go
        // through attachTimeZone, which adds a zone id to non-UTC times.
        if ((appointment.getFlags() & 1) == 1)
        {
            eventProperties.addHeader(new AllDayEventProperty(StringDecoder.decode(new byte[] {})));
            StartProperty start = new StartProperty();
            start.setDateValue(new DateValue(appointment.getStartDateTime().Clone()));
            eventProperties.addHeader(start);
            EndProperty end = new EndProperty();
            end.setDateValue(new DateValue(appointment.getEndDateTime().Clone()));
            eventProperties.addHeader(end);
        }
        else
        {
            eventProperties.addHeader(attachTimeZone(new StartProperty(appointment.getStartDateTime().Clone()), appointment.getStartTimeZoneInfo()));
            eventProperties.addHeader(attachTimeZone(new EndProperty(appointment.getEndDateTime().Clone()), appointment.getEndTimeZoneInfo()));
        }
        // DateTime.MinValue marks a missing date, so no created property is written; a UTC value
        // is written as a UTC zoned value and any other kind as non-UTC.
        if (DateTime.op_Inequality(appointment.getCreatedDateTime(), DateTime.MinValue))
        {
            DateTimeValue value = appointment.getCreatedDateTime().getKind() == 1L ? new ZonedDateTime(appointment.getCreatedDateTime().Clone(), true)
                    : new ZonedDateTime(appointment.getCreatedDateTime().Clone(), false);
            eventProperties.addHeader(new CreatedProperty(value));
        }
        if (DateTime.op_Inequality(appointment.getLastModifiedDateTime(), DateTime.MinValue))
        {
            DateTimeValue value = appointment.getLastModifiedDateTime().getKind() == 1L ? new ZonedDateTime(appointment.getLastModifiedDateTime().Clone(), true)
                    : new ZonedDateTime(appointment.getLastModifiedDateTime().Clone(), false);
            eventProperties.addHeader(new LastModifiedProperty(value));
        }
        // A generated id is stored back on the appointment, so repeated conversions and the MAPI
        // message built from this calendar share one UID.
        if (appointment.getUniqueId() == null)
            appointment.setUniqueId(Guid.newGuid().toString());
        eventProperties.addHeader(new UidProperty(appointment.getUniqueId()));
        eventProperties.addHeader(ClassificationProperty.PUBLIC);
        // -1 means no busy status; codes 0 to 3 map to the four busy values and any other code
        // throws.
        if (appointment.getMicrosoftBusyStatus() != -1)
        {
            BusyStatusProperty busyStatus;
            switch (appointment.getMicrosoftBusyStatus())
            {
                case 0:
                    busyStatus = BusyStatusProperty.FREE;
                    break;
                case 1:
                    busyStatus = BusyStatusProperty.TENTATIVE;
                    break;
                case 2:
                    busyStatus = BusyStatusProperty.BUSY;
                    break;
                case 3:
                    busyStatus = BusyStatusProperty.OUT_OF_OFFICE;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            Integer.valueOf(appointment.getMicrosoftBusyStatus()));
            }
            eventProperties.addHeader(busyStatus);
        }
        // Same -1 rule and code range as the busy status above, writing the intended-status
        // property instead.
        if (appointment.getMicrosoftIntendedStatus() != -1)
        {
            IntendedStatusProperty intendedStatus;
            switch (appointment.getMicrosoftIntendedStatus())
            {
                case 0:
                    intendedStatus = IntendedStatusProperty.FREE;
                    break;
                case 1:
                    intendedStatus = IntendedStatusProperty.TENTATIVE;
                    break;
                case 2:
                    intendedStatus = IntendedStatusProperty.BUSY;
                    break;
                case 3:
                    intendedStatus = IntendedStatusProperty.OUT_OF_OFFICE;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            Integer.valueOf(appointment.getMicrosoftIntendedStatus()));
            }
            eventProperties.addHeader(intendedStatus);
        }
        eventProperties.addHeader(new PriorityProperty(5));
        // An unset stamp is replaced by the current time converted to UTC at the moment of
        // conversion.
        DateTime stamp = (DateTime.op_Equality(appointment.timestamp, DateTime.MinValue) ? DateTime.getNow().toUniversalTime()
                : appointment.timestamp).Clone();
        eventProperties.addHeader(new StampProperty(stamp.Clone()));
        // -1 means leave transparency out; only codes 0 and 2 are accepted here, matching what
        // toAppointment produces.
        if (appointment.getTransparency() != -1)
        {
            TransparencyProperty transparency;
            switch (appointment.getTransparency())
            {
                case 0:
                    transparency = TransparencyProperty.OPAQUE;
                    break;
                case 2:
                    transparency = TransparencyProperty.TRANSPARENT;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            Integer.valueOf(appointment.getTransparency()));
            }
            eventProperties.addHeader(transparency);
        }
        // -1 leaves the status out; codes 0, 1 and 2 are accepted, and any other value throws.
        if (appointment.getStatus() != -1)
        {
            StatusProperty status;
            switch (appointment.getStatus())
            {
                case 0:
                    status = StatusProperty.CONFIRMED;
                    break;
                case 1:
                    status = StatusProperty.TENTATIVE;
                    break;
                case 2:
                    status = StatusProperty.CANCELLED;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            Integer.valueOf(appointment.getStatus()));
            }
            eventProperties.addHeader(status);
        }
        // The sequence comes from this converter's constructor argument, not from the
        // appointment's stored sequenceId.
        eventProperties.addHeader(new SequenceProperty(this.sequence));
        eventProperties.addHeader(new LocationProperty(appointment.getLocation()));
        RecurrenceProperty recurrence = convertRecurrence(appointment.getRecurrence());
        if (recurrence != null)
            eventProperties.addHeader(recurrence);
        // The raw HTML text is written with a format type parameter so it is kept apart from the
        // plain description written earlier.
        if (!StringHelper.isNullOrEmpty(appointment.rawDescription))
        {
            ParameterList parameters = new ParameterList();
            parameters.add(new FormatTypeParameter(StringDecoder.decode(new byte[] {})));
            eventProperties.addHeader(new AltDescriptionProperty(parameters, appointment.rawDescription));
        }
        Iterator attachments = appointment.getAttachments().iterator();
        while (attachments.hasNext())
        {
            AttachProperty attach = AttachProperty.fromAttachment((Attachment) attachments.next());
            if (attach != null)
                eventProperties.addHeader(attach);
        }
        // One EXDATE property is written per excluded date, so three exceptions produce three
        // separate properties.
        for (DateTime excluded : appointment.recurrenceExceptions)
        {
            DateList dates = new DateList();
            dates.add(new DateValue(excluded.Clone()));
            eventProperties.addHeader(new ExceptionDatesProperty(dates));
        }
        HeaderCollection calendarProperties = new HeaderCollection();
        // An unknown method code falls back to the default method instead of failing.
        AppointmentMethodName method = AppointmentMethodName.fromCode(this.methodCode);
        if (method == null)
            method = AppointmentMethodName.defaultValue;
        calendarProperties.addHeader(method);
        calendarProperties.addHeader(new ProductIdProperty(this.sourceUid));
        calendarProperties.addHeader(VersionProperty.DEFAULT);
        ItemCollection components = new ItemCollection();
        // A start zone produces a time zone component only when a start time exists; an end zone
        // adds a second component only when its id differs, so a shared zone is written once.
        if (appointment.getStartTimeZoneInfo() != null && DateTime.op_Inequality(appointment.getStartDateTime(), DateTime.MinValue))
            components.addItem(buildTimeZoneComponent(appointment.getStartTimeZoneInfo(), appointment.getStartDateTime().Clone()));
        if (appointment.getStartTimeZoneInfo() != null && appointment.getEndTimeZoneInfo() != null
                && !StringHelper.areEqual(appointment.getStartTimeZoneInfo().getId(), appointment.getEndTimeZoneInfo().getId())
                && DateTime.op_Inequality(appointment.getEndDateTime(), DateTime.MinValue))
            components.addItem(buildTimeZoneComponent(appointment.getEndTimeZoneInfo(), appointment.getEndDateTime().Clone()));
        // Reminders become alarm components attached to the main event, not top-level components.
        ItemCollection alarms = new ItemCollection();
        Iterator reminders = appointment.getReminders().iterator();
        while (reminders.hasNext())
            alarms.addItem(((AppointmentReminder) reminders.next()).toComponent());
        components.addItem(new EventComponent(eventProperties, alarms));
        // Exception events read by toAppointment are written after the main event; their start,
        // recurrence id and end get the series zone ids, which changes the stored components
        // themselves.
        if (appointment.extendedProperties != null)
        {
            for (PropertyContainer item : appointment.extendedProperties)
            {
                EventComponent exception = (EventComponent) item;
                attachTimeZone(exception.getStart(), appointment.getStartTimeZoneInfo());
                attachTimeZone(exception.getRecurrenceId(), appointment.getStartTimeZoneInfo());
                attachTimeZone(exception.getEnd(), appointment.getEndTimeZoneInfo());
                components.addItem(exception);
            }
        }
        CalendarObject result = new CalendarObject(calendarProperties, components);
        // The full text of the built calendar is written to the debug log on every conversion.
        DebugLog.write(result.toString());
        return result;
    }

    /**
     * Adds a zone id parameter only to a non-UTC time with a known zone, sets the date again, and
     * returns the same property so the call can sit inside addHeader.
     */
    private ValueProperty attachTimeZone(ValueProperty property, RuleSet zone)
    {
        DateTime time = property.getDateValue().getDateTime().Clone();
        if (time.getKind() != 1L && zone != null)
            property.getParameters().add(new TimeZoneIdParameter(zone.getId()));
        property.setDateTime(time.Clone());
        return property;
    }

    /**
     * Labels an unspecified time as local, converts it to UTC to find the adjustment rule in
     * effect at that instant, and then either reuses a predefined component from the group for the
     * rule's base offset, or builds a new component with one standard and one daylight block.
     */
    private static TimeZoneComponent buildTimeZoneComponent(RuleSet zone, DateTime time)
    {
        if (time.getKind() == 0L)
            DateTime.specifyKind(time.Clone(), 2L).CloneTo(time);
        DateTime utcTime = zone.toUniversalTime(time.Clone()).Clone();
        RuleSet.AdjustmentRule rule = zone.findRule(utcTime.Clone());
        TimeSpan offset = rule.baseOffset.Clone();
        String format = StringDecoder.decode(new byte[] {});
        // reuse a predefined zone with the same offset when it resolves to the same zone
        ItemCollection candidates = ItemFactory.getGroup(TimeSpan.op_LessThan(offset, TimeSpan.Zero)
                ? StringHelper.format(format,
                new Object[] {StringHelper.concat(new String[] {"-", Int32Helper.format(offset.negate().getHours(), "00")})})
                : StringHelper.format(format, new Object[] {StringHelper.concat(new String[] {"+", Int32Helper.format(offset.getHours(), "00")})}));
        for (int i = 0; i < candidates.size(); i++)
        {
            TimeZoneComponent candidate = (TimeZoneComponent) candidates.get_Item(i);
            String candidateId = candidate.getTzId().getValue();
            RuleSet found = TimeZones.findZone(candidateId);
            if (found == null)
                found = TimeZones.findZoneOrAlias(candidateId);
            if (found != null && StringHelper.areEqual(found.getId(), zone.getId()))
            {
                if (!StringHelper.areEqual(candidate.getTzId().getValue(), zone.getId()))
                    candidate.getTzId().setValue(zone.getId());
                return candidate;
            }
        }
        HeaderCollection standardProperties = new HeaderCollection();
        HeaderCollection daylightProperties = new HeaderCollection();
        // The daylight offset is base plus delta; for example, base +01:00 with a one hour delta
        // gives a standard block from +0200 to +0100 and a daylight block from +0100 to +0200.
        TimeSpan standardOffset = rule.baseOffset.Clone();
        TimeSpan daylightOffset = TimeSpan.op_Addition(rule.baseOffset, rule.daylightDelta).Clone();
        RuleSet.TransitionDates transitions = zone.getTransitionDates(rule.getTransitions(), utcTime.Clone());
        // A missing transition date is written as 1601-01-01 00:00 so each block still carries a
        // start.
        DateTime daylightStart = (DateTime.op_Equality(transitions.daylightStart, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0) : transitions.daylightStart)
                .Clone();
        daylightProperties.addHeader(new StartProperty(daylightStart.toString(StringDecoder.decode(new byte[] {}))));
        DateTime standardStart = (DateTime.op_Equality(transitions.standardStart, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0) : transitions.standardStart)
                .Clone();
        standardProperties.addHeader(new StartProperty(standardStart.toString(StringDecoder.decode(new byte[] {}))));
        standardProperties.addHeader(new OffsetFromProperty(formatOffset(daylightOffset.Clone())));
        standardProperties.addHeader(new OffsetToProperty(formatOffset(standardOffset.Clone())));
        daylightProperties.addHeader(new OffsetFromProperty(formatOffset(standardOffset.Clone())));
        daylightProperties.addHeader(new OffsetToProperty(formatOffset(daylightOffset.Clone())));
        GroupBlock standard = new GroupBlock(standardProperties);
        AlternativeBlock daylight = new AlternativeBlock(daylightProperties);
        HeaderCollection zoneProperties = new HeaderCollection();
        // The zone id goes into the component's properties so event start and end zone id
        // parameters can refer to it.
        zoneProperties.addHeader(new UidProperty(zone.getId()));
        ItemCollection children = new ItemCollection();
        children.addItem(standard);
        children.addItem(daylight);
        return new TimeZoneComponent(zoneProperties, children);
    }

    /**
     * Formats an offset as a sign followed by two-digit hours and minutes, for example -05:30 as
     * -0530 and zero as +0000; negating in place changes only the copy each caller passes in.
     */
    private static String formatOffset(TimeSpan span)
    {
        if (TimeSpan.op_LessThan(span, TimeSpan.Zero))
        {
            span.negate().CloneTo(span);
            return StringHelper.concat(new String[] {"-", Int32Helper.format(span.getHours(), "00"),
                    Int32Helper.format(span.getMinutes(), "00")});
        }
        return StringHelper.concat(new String[] {"+", Int32Helper.format(span.getHours(), "00"),
                Int32Helper.format(span.getMinutes(), "00")});
    }
    
    /**
     * Forty keywords whose positions are the case numbers used by buildMapiMessage, readRecipients
     * and the status parsing in toAppointment; inserting, removing or reordering an entry shifts
     * every later index and changes all of those mappings.
     */
    private static final KeywordSet knownPropertyNames = 
            new KeywordSet(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), "0",
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
    
}
