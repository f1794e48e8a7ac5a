/*
 * Models a task item as plain Java fields (effort, dates, status codes, reminder settings,
 * recurrence and a flag word) and converts between those fields and MAPI named properties. A
 * MapiMessage enters through the package constructor, which checks its message class and reads
 * each named property into a field. The toMessage override writes the fields back onto the base
 * class's message, then adds required properties only where they are missing. The save overloads
 * serialise that message, and the fromVTodo and parseTask methods build a task from a vTodo
 * calendar stream instead. Assigning a recurrence pattern can move the start and due dates while
 * keeping the distance between them.
 */
package com.aspose.email;

import com.aspose.email.internal.io.FileUtil;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.util.TimeZone;

/**
 * Represents a Microsoft Exchange task.
*/
public final class MapiTask extends MapiMessageItemBase
{
    /**
     * Message class stamped on new tasks; the message constructor accepts a message whose class
     * equals it or starts with it.
     */
    private static final String messageClass = StringDecoder.decode(new byte[]{});
    /**
     * Bit word with seven bits, 0x01 through 0x40, each mirroring one boolean named property;
     * readFlags fills it and writeFlags writes it back.
     */
    private int flags;
    /**
     * Kept within 0 to 100 by setPercentComplete; stored on the message as a fraction, so 75
     * becomes 0.75.
     */
    private int percentComplete;
    /**
     * Effort values accepted by the setters only in the range 0 to 1525252318; the message
     * constructor assigns them directly without that check.
     */
    private int actualEffort;
    private int estimatedEffort;
    /**
     * In toMessage a date equal to DateTime.MinValue counts as unset: it is omitted or replaced
     * with a fixed value.
     */
    private DateTime dueDate = new DateTime();
    private DateTime startDate = new DateTime();
    private DateTime dateCompleted = new DateTime();
    private DateTime lastUpdate = new DateTime();
    /**
     * Null means no recurrence; a non-null value set through setRecurrence also sets bit 0x08 in
     * flags.
     */
    private MapiCalendarRecurrencePattern recurrence;
    private int history;
    /**
     * Replaced only by a non-null value through setUsers; written onto the message in toMessage
     * when not null.
     */
    private MapiTaskUsers users;
    private int status;
    private int mode;
    /**
     * Starts at 1 for a new task; the message constructor overwrites it with the stored state
     * property.
     */
    private int state = 1;
    private int acceptanceState;
    private boolean reminderSet;
    private DateTime reminderTime = new DateTime();
    /**
     * When non-empty, toMessage writes it together with two boolean reminder properties; when null
     * or empty, none of the three is written.
     */
    private String reminderFileParameter;

    /**
     * Initializes a new instance of the {@link MapiTask} class.
*/
    public MapiTask()
    {
        // Prepares the base item before users and the message class are set; the numeric arguments
        // are passed through unchanged.
        initializeItem((long)873267203, (long)265849);
        this.users = new MapiTaskUsers();
        // Stamps the task message class and leaves the two remaining members empty.
        setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
    }

    /**
     * Initializes a new instance of the {@link MapiTask} class.
     * 
     * @param subject The subject of the task.
     * @param body The body of the task.
     * @param startDate Task start date
     * @param dueDate Task due date
    */
    public MapiTask(String subject, String body, java.util.Date startDate, java.util.Date dueDate)
    {
        // Converts both Java dates to DateTime and continues in the DateTime overload.
        this(subject, body, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
    }

    MapiTask(String subject, String body, DateTime startDate, DateTime dueDate)
    {
        // Runs the default constructor first, so the message class and an empty users list are in
        // place before the subject, body and dates are applied.
        this();

        setSubject(subject);
        setBody(body);

        // Writes into the task's existing date fields through CloneTo instead of replacing the
        // field references.
        startDate.CloneTo(this.startDate);
        dueDate.CloneTo(this.dueDate);
    }

    /**
     * Initializes a new instance of the {@link MapiTask} class.
     * 
     * @param msg The mapi message. Cannot be null.
    */
    MapiTask(MapiMessage msg)
    {
        // The super call has to come first in Java, so a null message passes null properties to
        // the base class, and the null check on the next line then throws.
        super(msg == null ? null : msg.getProperties());
        // Rejects a null message before any of its properties are read.
        Arguments.requireNotNull(msg, StringDecoder.decode(new byte[]{}));
        // Accepts an exact match or any class that begins with the task class; any other class
        // throws ArgumentException naming the expected class.
        if (!StringHelper.areEqual(msg.getMessageClass(), messageClass, (short)5) && !StringHelper.startsWith(msg.getMessageClass(), messageClass, (short)5))
        {
            throw new ArgumentException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { messageClass }), StringDecoder.decode(new byte[]{}));
        }

        // The named-property mapping must be copied before getNamedPropertyTag lookups can resolve
        // the task property ids used below.
        setNamedPropertyMapping(msg.getNamedPropertyMapping());

        // The percentage is stored as an 8-byte double fraction; a missing property yields null
        // and maps to 0.
        byte[] tmpPropertyData = msg.tryGetPropertyData(msg.getNamedPropertyTag(33026));
        // Scales and truncates, so a stored 0.5 becomes 50; a stored fraction above 1.0 gives more
        // than 100, and setPercentComplete then throws. A stored 1.0 gives 100 and sets status 2,
        // but the status property read further down overwrites that.
        setPercentComplete((tmpPropertyData != null) ? (int)(BitConverter.toDouble(tmpPropertyData, 0) * 100.0) : 0);

        // Each one-element array acts as an out parameter: it is seeded with the field's current
        // value and the field is reloaded from it after the call.
        int[] tryactualEffort = new int[]{actualEffort};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33040), tryactualEffort);
        actualEffort = tryactualEffort[0];

        int[] tryestimatedEffort = new int[]{estimatedEffort};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33041), tryestimatedEffort);
        estimatedEffort = tryestimatedEffort[0];

        // Date properties use the same out-array pattern; the result is copied into the existing
        // DateTime field with CloneTo.
        DateTime[] trydueDate = new DateTime[]{dueDate};
        msg.tryGetPropertyDateTime(msg.getNamedPropertyTag(33029), trydueDate);
        trydueDate[0].CloneTo(dueDate);
        DateTime[] trystartDate = new DateTime[]{startDate};
        msg.tryGetPropertyDateTime(msg.getNamedPropertyTag(33028), trystartDate);
        trystartDate[0].CloneTo(startDate);
        DateTime[] trydateCompleted = new DateTime[]{dateCompleted};
        msg.tryGetPropertyDateTime(msg.getNamedPropertyTag(33039), trydateCompleted);
        trydateCompleted[0].CloneTo(dateCompleted);

        DateTime[] trylastUpdate = new DateTime[]{lastUpdate};
        msg.tryGetPropertyDateTime(msg.getNamedPropertyTag(33045), trylastUpdate);
        trylastUpdate[0].CloneTo(lastUpdate);

        // A recurrence blob is parsed only when present; otherwise the recurrence stays null.
        byte[] tmpPropBytes = msg.tryGetPropertyData(msg.getNamedPropertyTag(33046));
        if (tmpPropBytes != null)
        {
            this.recurrence = MapiCalendarRecurrencePatternFactory.fromBytes(tmpPropBytes);
        }

        int[] tryhistory = new int[]{history};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33050), tryhistory);
        history = tryhistory[0];

        // The users list is built from the same message instead of the empty list used by the
        // default constructor.
        this.users = new MapiTaskUsers(msg);

        // Status is read after percent-complete, so the stored status wins over the status 2 that
        // a 100 percent value would set.
        int[] trystatus = new int[]{status};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33025), trystatus);
        status = trystatus[0];

        int[] trymode = new int[]{mode};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(34072), trymode);
        mode = trymode[0];

        int[] trystate = new int[]{state};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33043), trystate);
        state = trystate[0];

        int[] tryacceptanceState = new int[]{acceptanceState};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33066), tryacceptanceState);
        acceptanceState = tryacceptanceState[0];

        // A missing reminder flag is treated as false.
        Boolean tmpReminderSet = msg.getPropertyBoolean(msg.getNamedPropertyTag(34051));
        reminderSet = ((tmpReminderSet == null)? Boolean.FALSE : tmpReminderSet).booleanValue();

        DateTime[] tryreminderTime = new DateTime[]{reminderTime};
        msg.tryGetPropertyDateTime(msg.getNamedPropertyTag(34050), tryreminderTime);
        tryreminderTime[0].CloneTo(reminderTime);

        String[] tryreminderFileParameter = new String[]{reminderFileParameter};
        // The returned string replaces the seeded value outright, so a missing property leaves the
        // field with whatever tryGetPropertyString returns.
        tryreminderFileParameter[0] = msg.tryGetPropertyString(msg.getNamedPropertyTag(34079));
        reminderFileParameter = tryreminderFileParameter[0];

        // Collapses the seven boolean task properties into the flag word.
        flags = readFlags(msg);

        // Copies only attachments that have non-empty binary data into the item's attachment
        // collection; others are skipped.
        for (MapiAttachment attachment : msg.getAttachments())
        {
            if (attachment.getBinaryData() != null && attachment.getBinaryData().length > 0)
            {
                attachments.add(attachment.getLongFileName(), attachment.getBinaryData());
            }
        }
    }

    /**
     * Gets or sets the percent complete of the task.
     * If there is a value set, it must be between 0 and 100 (inclusive).
     * Throws ArgumentException if the value is not between 0 and 100.
    */
    public final int getPercentComplete()
    {
        return percentComplete;
    }

    /**
     * Rejects values outside 0 to 100 with ArgumentException before anything changes.
     */
    public final void setPercentComplete(int value)
    {
        if (value < 0 || value > 100)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // Reaching 100 sets the status to 2 through setStatus; any lower value leaves the status
        // as it was.
        if (value == 100)
        {
            setStatus(2);
        }

        percentComplete = value;
    }

    /**
     * Gets or sets the actual effort in minutes of the task.
     * The getActualEffort must be a non-negative value.
     * Throws ArgumentException if the value is less than 0.
    */
    public final int getActualEffort()
    {
        return actualEffort;
    }

    /**
     * Range check runs first, so an invalid value leaves the previous effort unchanged.
     */
    public final void setActualEffort(int value)
    {
        if (value < 0 || value >= 1525252319)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        actualEffort = value;
    }

    /**
     * Gets or sets the Estimated Effort in minutes.
     * The estimatedEffort must be a non-negative value.
     * Throws ArgumentException if the value is less than 0.
    */
    public final int getEstimatedEffort()
    {
        return estimatedEffort;
    }

    public final void setEstimatedEffort(int value)
    {
        if (value < 0 || value >= 1525252319)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        estimatedEffort = value;
    }

    /**
     * Gets or sets the due date/time of the task.
    */
    public final java.util.Date getDueDate()
    {
        // Converts the internal DateTime to a java.util.Date on each call.
        return JavaDateConverter.toJavaDate(dueDateTime());
    }

    /* internal */ 
    DateTime dueDateTime()
    {
        return dueDate;
    }

    /**
     * Converts the Java date and delegates to the internal setter, which writes into the existing
     * field with CloneTo.
     */
    public final void setDueDate(java.util.Date value)
    {
        setDueDateTime(DateTime.fromJava(value));
    }

    /* internal */ 
    void setDueDateTime(DateTime value)
    {
        value.CloneTo(dueDate);
    }

    /**
     * Gets or sets the start date/time of the task.
    */
    public final java.util.Date getStartDate()
    {
        return JavaDateConverter.toJavaDate(startDateTime());
    }

    /* internal */ 
    DateTime startDateTime()
    {
        return startDate;
    }

    public final void setStartDate(java.util.Date value)
    {
        setStartDateTime(DateTime.fromJava(value));
    }

    /* internal */ 
    void setStartDateTime(DateTime value)
    {
        value.CloneTo(startDate);
    }

    /**
     * Gets or sets the completed date/time of the task.
    */
    public final java.util.Date getDateCompleted()
    {
        return JavaDateConverter.toJavaDate(dateCompletedTime());
    }

    /* internal */ 
    DateTime dateCompletedTime()
    {
        return dateCompleted;
    }

    public final void setDateCompleted(java.util.Date value)
    {
        setDateCompletedTime(DateTime.fromJava(value));
    }

    /* internal */ 
    void setDateCompletedTime(DateTime value)
    {
        value.CloneTo(dateCompleted);
    }

    /**
     * Gets or sets the last time the task was updated.
    */
    public final java.util.Date getLastUpdate()
    {
        return JavaDateConverter.toJavaDate(lastUpdateTime());
    }

    /* internal */ 
    DateTime lastUpdateTime()
    {
        return lastUpdate;
    }

    public final void setLastUpdate(java.util.Date value)
    {
        setLastUpdateTime(DateTime.fromJava(value));
    }

    /* internal */ 
    void setLastUpdateTime(DateTime value)
    {
        value.CloneTo(lastUpdate);
    }

    /**
     * Gets or sets the recurrence pattern of the task.
    */
    public final MapiCalendarRecurrencePattern getRecurrence()
    {
        return this.recurrence;
    }

    /**
     * A null value clears the pattern and leaves the flags untouched.
     */
    public final void setRecurrence(MapiCalendarRecurrencePattern value)
    {
        this.recurrence = value;
        if (this.recurrence != null)
        {
            // Bit 0x08 is the bit that readFlags maps from named property 33062 and writeFlags
            // writes back to it.
            flags |= 0x00000008;
            updateRecurrence();
        }
    }

    /**
     * Gets or sets the history of the task.
    */
    public final int getHistory()
    {
        return history;
    }

    /**
     * Only values defined by MapiTaskHistory are accepted; others throw
     * InvalidEnumArgumentException and leave the field unchanged.
     */
    public final void setHistory(int value)
    {
        if (com.aspose.email.system.Enum.isDefined(Bits.typeOf(MapiTaskHistory.class), value))
        {
            history = value;
        }
        else
        {
            throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Gets or sets the users of the task.
    */
    public final MapiTaskUsers getUsers()
    {
        return users;
    }

    /**
     * A null value throws ArgumentNullException, so a users list assigned here is never null.
     */
    public final void setUsers(MapiTaskUsers value)
    {
        if (value != null)
        {
            users = value;
        }
        else
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Gets or sets the status of the task.
    */
    public final int getStatus()
    {
        return status;
    }

    /**
     * Also reached from setPercentComplete with 2, so that value must remain defined in
     * MapiTaskStatus.
     */
    public final void setStatus(int value)
    {
        if (com.aspose.email.system.Enum.isDefined(Bits.typeOf(MapiTaskStatus.class), value))
        {
            status = value;
        }
        else
        {
            throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    public final int getMode()
    {
        return mode;
    }

    public final void setMode(int value)
    {
        if (com.aspose.email.system.Enum.isDefined(Bits.typeOf(MapiTaskMode.class), value))
        {
            mode = value;
        }
        else
        {
            throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Gets or sets the state of the task.
    */
    public final int getState()
    {
        return state;
    }

    public final void setState(int value)
    {
        if (com.aspose.email.system.Enum.isDefined(Bits.typeOf(MapiTaskState.class), value))
        {
            state = value;
        }
        else
        {
            throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Gets or sets the value indicating whether a task has
     * been accepted or declined by the assignee.
    */
    public final int getAcceptanceState()
    {
        return acceptanceState;
    }

    public final void setAcceptanceState(int value)
    {
        if (com.aspose.email.system.Enum.isDefined(Bits.typeOf(MapiTaskAcceptanceState.class), value))
        {
            acceptanceState = value;
        }
        else
        {
            throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Gets task flags.
    */
    public final int getFlags()
    {
        return this.flags;
    }

    /* internal */ 
    final void setFlags(int value)
    {
        this.flags = value;
    }

    /**
     * Gets or sets the reminder time of the task to display a follow-up notice.
    */
    public final java.util.Date getReminderTime()
    {
        return JavaDateConverter.toJavaDate(reminderDateTime());
    }

    /* internal */ 
    DateTime reminderDateTime()
    {
        return reminderTime;
    }

    /**
     * Converts the Java date and writes it into the reminder field through CloneTo.
     */
    public final void setReminderTime(java.util.Date value)
    {
        setReminderDateTime(DateTime.fromJava(value));
    }

    /* internal */ 
    void setReminderDateTime(DateTime value)
    {
        value.CloneTo(reminderTime);
    }

    /**
     * Gets or sets whether a reminder notice appears to notify the recipient to follow through.
    */
    public final boolean getReminderSet()
    {
        return this.reminderSet;
    }

    public final void setReminderSet(boolean value)
    {
        this.reminderSet = value;
    }

    /**
     * Gets or sets The name of the file specifying the sound for the reminder notice.
    */
    public final String getReminderFileParameter()
    {
        return this.reminderFileParameter;
    }

    public final void setReminderFileParameter(String value)
    {
        this.reminderFileParameter = value;
    }

    /**
     * Saves the Task object to the stream in the specified format.
     * 
     * @param stream A stream to save task object to. Cannot be null.
     * @param saveFormat The format to save the task object to.
    */
    public final void save(java.io.OutputStream stream, final int saveFormat)
    {
        // Wraps the Java stream in the library Stream type and runs writeToStream on it through
        // ActionRunner.
        ActionRunner.run(new StreamAction(stream) {
                    @Override
                    public void execute(Stream stream1) {
                        writeToStream(stream1, saveFormat);
                    }
            });
    }

    /* internal */ 
    void writeToStream(Stream outputStream, int saveFormat)
    {
        // A null stream throws ArgumentNullException, and a stream that cannot be written throws
        // NotSupportedException, before any message is built.
        if (outputStream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!outputStream.canWrite())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        switch (saveFormat)
        {
            case 0:
                    // Format 0 is the only supported format here: the task becomes a MapiMessage,
                    // which is saved to the stream.
                    toMessage().saveMsgTo(outputStream);
                break;

            default:
                throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Saves the Task object to the file at the specified path.
     * 
     * @param filePath Path to save task object to. Cannot be null or empty.
     * @param saveFormat The format to save the task object to.
    */
    public final void save(String filePath, int saveFormat)
    {
        // A null or empty path throws ArgumentException before any message is built.
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        switch (saveFormat)
        {
            case 0:
                    // As with the stream overload, only format 0 is accepted, and the message
                    // writes the file itself.
                    toMessage().save(filePath);
                break;

            default:
                throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Starts from the base message and layers the task fields onto it. The required defaults come
     * next and are added only when absent, so they never overwrite a value the base message
     * already carries. Flags, users, recurrence and attachments follow.
     */
    @Override
    MapiMessage toMessage()
    {
        MapiMessage mappedMsg = super.toMessage();

        // The percentage is written as a double fraction, for example 40 becomes 0.4, matching how
        // the message constructor scales it back by 100.
        mappedMsg.setNamedPropertyData(5, BitConverter.getBytesDouble((double) percentComplete / 100), 33026L, KnownPropertySets.TASK.getGuid());
        mappedMsg.setNamedInt32(this.actualEffort, 33040, KnownPropertySets.TASK.getGuid());
        mappedMsg.setNamedInt32(this.estimatedEffort, 33041, KnownPropertySets.TASK.getGuid());
        // The due, start and completed dates are each written only when set, so a MinValue date
        // leaves its property absent.
        if (DateTime.op_Inequality(this.dueDate, DateTime.MinValue))
        {
            mappedMsg.setNamedDateTime(this.dueDate.Clone(), 33029, KnownPropertySets.TASK.getGuid());
        }
        if (DateTime.op_Inequality(this.startDate, DateTime.MinValue))
        {
            mappedMsg.setNamedDateTime(this.startDate.Clone(), 33028, KnownPropertySets.TASK.getGuid());
        }
        if (DateTime.op_Inequality(this.dateCompleted, DateTime.MinValue))
        {
            mappedMsg.setNamedDateTime(this.dateCompleted.Clone(), 33039, KnownPropertySets.TASK.getGuid());
        }

        // Unlike the three dates above, the last-update property is always written; an unset value
        // is replaced with a fixed date in 1601.
        DateTime lastModificationDate = DateTime.op_Equality(this.lastUpdate, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : this.lastUpdate.Clone();

        mappedMsg.setNamedDateTime(lastModificationDate, 33045, KnownPropertySets.TASK.getGuid());
        mappedMsg.setNamedInt32(this.history, 33050, KnownPropertySets.TASK.getGuid());
        mappedMsg.setNamedInt32(this.status, 33025, KnownPropertySets.TASK.getGuid());
        // Mode, reminder flag and reminder times go to the common property set, while the other
        // values go to the task property set.
        mappedMsg.setNamedInt32(this.mode, 34072, KnownPropertySets.COMMON.getGuid());
        mappedMsg.setNamedInt32(this.state, 33043, KnownPropertySets.TASK.getGuid());
        mappedMsg.setNamedInt32(this.acceptanceState, 33066, KnownPropertySets.TASK.getGuid());
        mappedMsg.setNamedBoolean(this.reminderSet, 34051, KnownPropertySets.COMMON.getGuid());

        // An unset reminder time gets the same 1601 replacement, and that one value is written to
        // both 34050 and 34144.
        DateTime reminderTimeLocal = DateTime.op_Equality(this.reminderTime, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : this.reminderTime.Clone();

        mappedMsg.setNamedDateTime(reminderTimeLocal.Clone(), 34050, KnownPropertySets.COMMON.getGuid());
        mappedMsg.setNamedDateTime(reminderTimeLocal.Clone(), 34144, KnownPropertySets.COMMON.getGuid());

        // Written as 0 on every call, whatever reminder state is set.
        mappedMsg.setNamedInt64(0L, 34049, KnownPropertySets.COMMON.getGuid());
        if (!StringHelper.isNullOrEmpty(this.reminderFileParameter))
        {
            mappedMsg.setNamedBoolean(true, 34078, KnownPropertySets.COMMON.getGuid());

            mappedMsg.setNamedBoolean(true, 34076, KnownPropertySets.COMMON.getGuid());
            mappedMsg.setNamedString(this.reminderFileParameter, 34079, KnownPropertySets.COMMON.getGuid());
        }

        // Required properties, only added when missing
        if (!mappedMsg.getProperties().containsKey(235339779L))
        {
            // Added with value 1 only when the base message does not already hold the property.
            mappedMsg.setPropertyLong(235339779L, 1L);
        }

        if (!mappedMsg.getProperties().containsKey(806027522L))
        {
            // Builds 16 bytes: a 64-bit value holding the low 32 bits of the subject hash, or 0
            // for an empty subject, then the 64-bit start ticks. For example, a hash of -1 is
            // masked to 4294967295 before conversion.
            mappedMsg.setPropertyBytes(806027522L, ByteArrays.concatArrays(BitConverter.getBytesInt64((!StringHelper.isNullOrEmpty(getSubject()) ? HashHelper.create(0L, 0L).hash(getSubject()) : 0L) & 0xffffffffL), BitConverter.getBytesInt64(startDateTime().getTicks())));
        }
        if (!mappedMsg.getProperties().containsKey(805765184L))
        {
            // Both timestamps are filled with the current time only when missing, so values that
            // already exist survive repeated saves.
            mappedMsg.setPropertyDateTime(805765184L, DateTime.getNow().Clone());
        }
        if (!mappedMsg.getProperties().containsKey(805830720L))
        {
            mappedMsg.setPropertyDateTime(805830720L, DateTime.getNow().Clone());
        }

        // Writes all seven flag bits, each true or false, so clearing a bit in flags removes its
        // true value on the next save.
        writeFlags(mappedMsg);

        if (this.users != null)
        {
            this.users.writeTo(mappedMsg);
        }

        if (this.recurrence != null)
        {
            // The pattern's own start and end take priority; when either is MinValue, the task's
            // start or due date stands in for it.
            DateTime recurrenceStartDate = DateTime.op_Inequality(this.recurrence.getStartDateTime(), DateTime.MinValue) ? this.recurrence.getStartDateTime() : this.startDateTime().Clone();
            DateTime recurrenceDueDate = DateTime.op_Inequality(this.recurrence.getEndDateTime(), DateTime.MinValue) ? this.recurrence.getEndDateTime() : this.dueDateTime().Clone();
            byte[] rdata = MapiCalendarRecurrencePatternFactory.serialize(this.recurrence, recurrenceStartDate.Clone(), recurrenceDueDate.Clone(), null, false);
            // When the serializer returns null, no recurrence property is written.
            if (rdata != null)
            {
                mappedMsg.setNamedBinary(rdata, 33046, KnownPropertySets.TASK.getGuid());
            }
        }

        // As in the message constructor, only attachments with non-empty binary data are copied
        // onto the message.
        for (MapiAttachment attachment : attachments)
        {
            if (attachment.getBinaryData() != null && attachment.getBinaryData().length > 0)
            {
                mappedMsg.getAttachments().add(attachment.getLongFileName(), attachment.getBinaryData());
            }
        }

        // Set with value 1 on every conversion, after attachments are added.
        mappedMsg.setPropertyLong(236912651L, 1L);

        return mappedMsg;
    }

    /* internal */ 
    final int readFlags(MapiMessage message)
    {
        // Starts from zero and ORs in one bit for each of the seven task booleans that is present
        // and true; missing properties count as false.
        Arguments.requireNotNull(message, StringDecoder.decode(new byte[]{}));

        int flags = 0x00000000;

        if (Bits.coalesce(message.getPropertyBoolean(message.getNamedPropertyTag(33052)), Boolean.valueOf(false)).booleanValue())
        {
            flags |= 0x00000001;
        }

        if (Bits.coalesce(message.getPropertyBoolean(message.getNamedPropertyTag(33032)), Boolean.valueOf(false)).booleanValue())
        {
            flags |= 0x00000002;
        }

        if (Bits.coalesce(message.getPropertyBoolean(message.getNamedPropertyTag(33051)), Boolean.valueOf(false)).booleanValue())
        {
            flags |= 0x00000004;
        }

        if (Bits.coalesce(message.getPropertyBoolean(message.getNamedPropertyTag(33062)), Boolean.valueOf(false)).booleanValue())
        {
            flags |= 0x00000008;
        }

        if (Bits.coalesce(message.getPropertyBoolean(message.getNamedPropertyTag(33049)), Boolean.valueOf(false)).booleanValue())
        {
            flags |= 0x00000010;
        }

        if (Bits.coalesce(message.getPropertyBoolean(message.getNamedPropertyTag(33033)), Boolean.valueOf(false)).booleanValue())
        {
            flags |= 0x00000020;
        }

        if (Bits.coalesce(message.getPropertyBoolean(message.getNamedPropertyTag(33031)), Boolean.valueOf(false)).booleanValue())
        {
            flags |= 0x00000040;
        }

        return flags;
    }

    /* internal */ 
    private void writeFlags(MapiMessage message)
    {
        // Uses the property-set GUID built from the decoded string and writes the same seven tags
        // that readFlags reads, each as the state of its bit.
        PropertyGuid taskGuid = new PropertyGuid(StringDecoder.decode(new byte[]{}));
        message.setNamedBoolean((this.flags & 0x00000001) == 0x00000001, 33052, taskGuid.toGuid());
        message.setNamedBoolean((this.flags & 0x00000002) == 0x00000002, 33032, taskGuid.toGuid());
        message.setNamedBoolean((this.flags & 0x00000004) == 0x00000004, 33051, taskGuid.toGuid());
        message.setNamedBoolean((this.flags & 0x00000008) == 0x00000008, 33062, taskGuid.toGuid());
        message.setNamedBoolean((this.flags & 0x00000010) == 0x00000010, 33049, taskGuid.toGuid());
        message.setNamedBoolean((this.flags & 0x00000020) == 0x00000020, 33033, taskGuid.toGuid());
        message.setNamedBoolean((this.flags & 0x00000040) == 0x00000040, 33031, taskGuid.toGuid());
    }

    /**
     * Validates the pattern first, then captures the due-minus-start span before any date moves,
     * so each branch below can shift the due date by the same distance. For example, start Jan 10
     * 09:00 and due Jan 12 09:00 give a span of two days.
     */
    private void updateRecurrence()
    {
        this.validateRecurrence();

        TimeSpan span = DateTime.op_Subtraction(dueDateTime(), startDateTime()).Clone();

        if (recurrence == null)
        {
            return;
        }

        // An explicit pattern start takes priority over every pattern type; with the earlier
        // example and a pattern start of Feb 1 09:00, due becomes Feb 3 09:00.
        if (DateTime.op_Inequality(recurrence.getStartDateTime(), DateTime.MinValue))
        {
            DateTime time = recurrence.getStartDateTime().Clone();
            // Each date move is skipped when the new start would fall after a set completion date.
            if (!isAfterDateCompleted(time.Clone()))
            {
                this.setStartDateTime(time.Clone());
                this.setDueDateTime(startDateTime().add(span.Clone()).Clone());
            }

            return;
        }

        // Yearly and monthly patterns move the start to the pattern's day of the month
        MapiCalendarYearlyAndMonthlyRecurrencePattern yearlyMonthlyPattern = Bits.tryCast(this.recurrence, MapiCalendarYearlyAndMonthlyRecurrencePattern.class);
        if (yearlyMonthlyPattern != null)
        {
            // Only days 1 to 30 move the start. For example, day 15 turns a Jan 10 09:00 start
            // into Jan 15 09:00, keeping the year, month and time. Any other day leaves the dates
            // as they are.
            if (yearlyMonthlyPattern.getDay() > 0x00 && yearlyMonthlyPattern.getDay() < 0x1F)
            {
                DateTime time = new DateTime(startDateTime().getYear(), startDateTime().getMonth(), (int)yearlyMonthlyPattern.getDay(), startDateTime().getHour(), startDateTime().getMinute(), startDateTime().getSecond(), 1L);

                if (!isAfterDateCompleted(time.Clone()))
                {
                    this.setStartDateTime(time.Clone());
                    this.setDueDateTime(startDateTime().add(span.Clone()).Clone());
                }
            }

            return;
        }

        MapiCalendarWeeklyRecurrencePattern weeklyPattern = Bits.tryCast(this.recurrence, MapiCalendarWeeklyRecurrencePattern.class);
        // Patterns that are neither yearly/monthly nor weekly leave the dates unchanged.
        if (weeklyPattern == null)
        {
            return;
        }

        // Rebuilds the weekly pattern as a recurrence rule anchored at the current start, so
        // occurrences are generated from the task's own start.
        RecurrenceStringBuilder rrule = weeklyPattern.buildRecurrenceRule();
        RecurrenceRule ruleObj = RecurrenceRule.parse(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { rrule }));
        CalendarRecurrence iRecurrence = new CalendarRecurrence();
        iRecurrence.getRRules().add(ruleObj);
        iRecurrence.setStartTime(startDateTime().Clone());

        DateCollection occurences;
        // The end type selects how many occurrences are generated: up to the pattern end date, the
        // pattern's occurrence count, a single one, or all of them.
        switch (weeklyPattern.getEndType())
        {
            case 0x2021:
                occurences = iRecurrence.generateOccurrencesFrom(weeklyPattern.getEndDateTime().Clone());
                break;

            case 0x2022:
                occurences = iRecurrence.generateNextOccurrences((int)weeklyPattern.getOccurrenceCount());
                break;

            case 0x2023:
                occurences = iRecurrence.generateNextOccurrences(1);
                break;

            default:
                occurences = iRecurrence.generateAllOccurrences();
                break;
        }

        if (occurences != null && occurences.size() > 0)
        {
            // Shifts the first occurrence by the JVM default time zone's current UTC offset before
            // it becomes the new start.
            TimeSpan serverOffset = com.aspose.email.internal.lang.TimeZoneHelper.getUtcOffset(TimeZone.getDefault(), DateTime.getNow().Clone()).Clone();
            DateTime time = occurences.get_Item(0).add(serverOffset.Clone()).Clone();

            if (!this.isAfterDateCompleted(time.Clone()))
            {
                setStartDateTime(time.Clone());
                setDueDateTime(startDateTime().add(span.Clone()).Clone());
            }
        }
    }

    /**
     * Returns false whenever no completion date is set, so date moves are blocked only for
     * completed tasks.
     */
    private boolean isAfterDateCompleted(DateTime date)
    {
        return (DateTime.op_Inequality(dateCompleted, DateTime.MinValue) && DateTime.op_GreaterThan(date, dateCompleted));
    }

    private void validateRecurrence()
    {
        if (this.recurrence == null)
        {
            return;
        }

        // End type 0x2022 needs a positive occurrence count, and 0x2021 needs a set end date;
        // otherwise InvalidOperationException is thrown before any date moves.
        if (this.recurrence.getEndType() == 0x2022 && this.recurrence.getOccurrenceCount() <= 0)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        if (this.recurrence.getEndType() == 0x2021 && DateTime.op_Equality(this.recurrence.getEndDateTime(), DateTime.MinValue))
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Initializes a MapiTask from a vTodo calendar item located at the specified path.
     * 
     * @param filePath The vTodo file path. Cannot be null or empty.
    */
    public static MapiTask fromVTodo(String filePath)
    {
        // Same as the two-argument overload with encoding detection off.
        return fromVTodo(filePath, false);
    }

    /**
     * Initializes a MapiTask from a vTodo calendar item located at the specified path.
     * 
     * @param filePath The vTodo file path. Cannot be null or empty.
     * @param detectEncoding Whether the encoding of the file should be detected.
    */
    public static MapiTask fromVTodo(String filePath, boolean detectEncoding)
    {
        // Checks the path is non-empty and that the file exists before opening it, so a missing
        // file raises FileNotFoundException carrying the path.
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (!FileUtil.exists(filePath))
        {
            throw new FileNotFoundException(StringDecoder.decode(new byte[]{}), filePath);
        }

        // The stream is disposed in the finally block, whether parsing succeeds or throws.
        FileStream fileStream = new FileStream(filePath, 3, 1);
        com.aspose.email.system.io.Stream tempVar = fileStream;
        try
        {
            MapiTask task = parseTask(fileStream, detectEncoding);
            // Usage is tracked only after parsing succeeds.
            Metered.trackUsage(fileStream);
            return task;
        }
        finally
        {
            if (tempVar != null)
            {
                tempVar.dispose();
            }
        }
    }

    /**
     * Initializes a MapiTask from a vTodo calendar item that is read from the provided stream.
     * 
     * @param stream Stream containing vTodo item.
    */
    public static MapiTask fromVTodo(java.io.InputStream stream)
    {
        // Wraps the Java stream and parses without encoding detection; this overload does not
        // close the caller's stream.
        return parseTask(Stream.fromJava(stream));
    }

    /* internal */ 
    static MapiTask parseTask(Stream stream)
    {
        return parseTask(stream, false);
    }

    /**
     * Initializes a MapiTask from a vTodo calendar item that is read from the provided stream.
     * 
     * @param stream Stream containing vTodo item.
     * @param detectEncoding Whether the encoding of the stream should be detected.
    */
    public static MapiTask fromVTodo(java.io.InputStream stream, boolean detectEncoding)
    {
        return parseTask(Stream.fromJava(stream), detectEncoding);
    }

    /* internal */ 
    static MapiTask parseTask(Stream stream, boolean detectEncoding)
    {
        // A null stream throws ArgumentNullException, and an unreadable one throws
        // NotSupportedException, before any parsing.
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!stream.canRead())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        // Parses the calendar object, honouring the encoding flag, then TaskMapiConverter maps it
        // onto a new task.
        CalendarObject calendarObject = CalendarObject.parseWithEncoding(stream, detectEncoding);
        TaskMapiConverter comparer = new TaskMapiConverter(calendarObject);
        return comparer.toMapiTask();
    }

}
