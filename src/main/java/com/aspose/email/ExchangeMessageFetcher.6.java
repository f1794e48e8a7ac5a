package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FreeBusyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.Duration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyView;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MeetingAttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZoneTime;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WorkingPeriod;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

abstract class ExchangeMessageFetcher extends EWSClient
{
    abstract static class PropertyHandler
    {
        abstract int resolve(String name);
    }

    static final Dictionary<PropertyDescriptor, PropertyHandler> resolvers = new Dictionary<PropertyDescriptor, PropertyHandler>();

    public boolean folderExists(String rootUri, String subfolderName, ExchangeFolderInfo[] child)
    {
        if (StringHelper.isNullOrEmpty(rootUri))
            throw new AsposeArgumentException(StringResourceLoader.getString(new byte[]{}));
        if (StringHelper.isNullOrEmpty(subfolderName))
            throw new AsposeArgumentException(StringResourceLoader.getString(new byte[]{}));

        ExchangeFolderInfoCollection folders = listFoldersUnder(rootUri, subfolderName);
        child[0] = folders.size() == 0 ? null : folders.get_Item(0);
        return folders.size() > 0;
    }

    /**
     * Restores the contents of a PST file to the user's exchange mailbox.
     *
     * @param filename
     *        Physical path to PST file
     * @param options
     *        Restore option flags
     */
    @Deprecated
    public void restore(String filename, int options)
    {
        if (StringHelper.isNullOrEmpty(filename))
            throw new AsposeArgumentException(StringResourceLoader.getString(new byte[]{}));

        PersonalStorage pst = PersonalStorage.fromFile(filename, false);
        try
        {
            restore(pst, options);
        }
        finally
        {
            if (pst != null)
                pst.dispose();
        }
    }

    /**
     * Restores the contents of a PST file to the user's exchange mailbox.
     *
     * @param stream
     *        A Stream containing the PST file
     * @param options
     *        Restore option flags
     */
    @Deprecated
    public void restore(java.io.InputStream stream, int options)
    {
        restoreFromStream(Stream.fromJava(stream), options);
    }

    /**
     * Restores the contents of a PST file to the user's exchange mailbox.
     *
     * @param stream
     *        A Stream containing the PST file
     * @param options
     *        Restore option flags
     */
    @Deprecated
    public void restoreFromStream(Stream stream, int options)
    {
        if (stream == null)
            throw new AsposeArgumentNullException(StringResourceLoader.getString(new byte[]{}));
        if (!stream.canRead())
            throw new NotSupportedException(StringResourceLoader.getString(new byte[]{}));

        PersonalStorage pst = PersonalStorage.createFromStream(stream, false);
        try
        {
            restore(pst, options);
        }
        finally
        {
            if (pst != null)
                pst.dispose();
        }
    }

    /**
     * Restores the contents of a PersonalStorage object to the user's exchange mailbox.
     *
     * @param pst
     *        The PersonalStorage object to restore
     * @param options
     *        Restore option flags
     */
    @Deprecated
    public void restore(PersonalStorage pst, int options)
    {
        RestoreSettings settings = new RestoreSettings();
        settings.setOptions(options);
        restore(pst, settings);
    }

    /**
     * Restores selected folders of the contents of a PST file to the user's exchange mailbox.
     *
     * @param pstFileName
     *        Physical path to PST file
     * @param rootUri
     *        Folders to restore
     * @param options
     *        Restore option flags
     */
    @Deprecated
    public void restore(String pstFileName, ExchangeFolderInfoCollection rootUri, int options)
    {
        if (StringHelper.isNullOrEmpty(pstFileName))
            throw new AsposeArgumentException(StringResourceLoader.getString(new byte[]{}));

        PersonalStorage pst = PersonalStorage.fromFile(pstFileName, false);
        try
        {
            restore(pst, rootUri, options);
        }
        finally
        {
            if (pst != null)
                pst.dispose();
        }
    }

    /**
     * Restores the contents of a PST file to the user's exchange mailbox. The folder selection is not used.
     *
     * @param pstFileStream
     *        A Stream containing the PST file
     * @param rootUri
     *        Folders to restore
     * @param options
     *        Restore option flags
     */
    @Deprecated
    public void restore(java.io.InputStream pstFileStream, ExchangeFolderInfoCollection rootUri, int options)
    {
        restoreFromStream(Stream.fromJava(pstFileStream), options);
    }

    /**
     * Restores selected folders of the contents of a PersonalStorage object to the user's exchange mailbox.
     *
     * @param pst
     *        PersonalStorage object to restore
     * @param rootUri
     *        Folders to restore
     * @param options
     *        Restore option flags
     */
    @Deprecated
    public void restore(PersonalStorage pst, ExchangeFolderInfoCollection rootUri, int options)
    {
        RestoreSettings settings = new RestoreSettings();
        settings.setFolders(rootUri);
        settings.setOptions(options);
        restore(pst, settings);
    }

    /**
     * Restores the contents of a PersonalStorage object to the user's exchange mailbox.
     *
     * @param pst
     *        PersonalStorage object to restore
     * @param settings
     *        Restore settings; default settings are used when null
     */
    public void restore(PersonalStorage pst, RestoreSettings settings)
    {
        if (pst == null)
            throw new AsposeArgumentNullException(StringResourceLoader.getString(new byte[]{}));

        if (settings == null)
        {
            settings = new RestoreSettings();
        }

        if (settings.getFolders() != null)
        {
            for (ExchangeFolderInfo rootUri: settings.getFolders())
                restoreFolder(pst, rootUri, settings.getOptions(), settings.getBeforeItemCallback());
        }
        else
        {
            for (FolderInfo child : pst.getRootFolder().getSubFolders())
            {
                if (StringHelper.equalsWithComparison(child.getDisplayName(), StringResourceLoader.getString(new byte[]{}),
                    (short)5))
                    continue;

                restoreSubtree(pst, child, getMailboxInfo().getRootUri(), settings.getOptions(),
                    settings.getBeforeItemCallback());
            }
        }
    }

    private void restoreFolder(PersonalStorage pst, ExchangeFolderInfo rootUri, int options, BeforeItemCallback cb)
    {
        if (pst == null)
            throw new AsposeArgumentNullException(StringResourceLoader.getString(new byte[]{}));

        /* Obtain the Pst folder matching the Exchange folder. */
        StringCollection path = new StringCollection();
        path.addItem(rootUri.getDisplayName());

        ExchangeFolderInfo exchRootUri = rootUri;
        String exchRootFolderInfoUri = getMailboxInfo().getRootUri();

        while (!StringHelper.isNullOrEmpty(exchRootUri.getParentUri()))
        {
            exchRootUri = getFolderInfo(exchRootUri.getParentUri());

            if (StringHelper.areEqual(exchRootFolderInfoUri, exchRootUri.getUri()))
                break;

            path.addItem(exchRootUri.getDisplayName());
        }

        FolderInfo pstFolder = pst.getRootFolder();

        for (int i = path.size() - 1; i >= 0; i--)
        {
            pstFolder = pstFolder.getSubFolder(path.get_Item(i));
            if (pstFolder == null)
                return; /* Not found in source, therefore nothing to do. */
        }

        restoreFolderContents(pst, pstFolder, rootUri, options, false, cb);
    }

    private void restoreSubtree(PersonalStorage pst, FolderInfo path, String rootUri, int options,
        BeforeItemCallback cb)
    {
        if (pst == null)
            throw new AsposeArgumentNullException(StringResourceLoader.getString(new byte[]{}));
        if (path == null)
            throw new AsposeArgumentNullException(StringResourceLoader.getString(new byte[]{}));

        /* Does the Exchange folder exist? */
        ExchangeFolderInfo[] childArray = new ExchangeFolderInfo[]{ null };
        boolean created = !folderExists(rootUri, path.getDisplayName(), childArray);
        ExchangeFolderInfo child = childArray[0];
        if (created)
        {
            createFolder(rootUri, path.getDisplayName());
            folderExists(rootUri, path.getDisplayName(), childArray);
            child = childArray[0];
        }

        restoreFolderContents(pst, path, child, options, true, cb);
    }

    private void restoreFolderContents(PersonalStorage pst, FolderInfo path, ExchangeFolderInfo child, int options,
        boolean isSubtreeRequested, BeforeItemCallback cb)
    {
        if (pst == null)
            throw new AsposeArgumentNullException(StringResourceLoader.getString(new byte[]{}));
        if (path == null)
            throw new AsposeArgumentNullException(StringResourceLoader.getString(new byte[]{}));

        if (cb != null)
            cb.invoke(new ItemCallbackArgs(path));

        /* Now step through subfolders on the Pst and check existence on Exchange. */
        FolderInfoCollection pstSubFolders = path.getSubFolders();
        if ((options & 2) == 2)
        {
            /* Retrieve the folders from Exchange. */
            ExchangeFolderInfoCollection exchFolderSubFolders = listSubFolders(child.getUri());
            /* And sync the folder set. */
            deleteMissingSubFolders(pstSubFolders, exchFolderSubFolders);
        }

        // Do not restore subfolders, just the contents of the folder, so
        // specifically request not to continue unless explicitly flagged
        // to restore subfolders
        if (isSubtreeRequested || (options & 1) == 1)
        {
            for (FolderInfo pstSubFolder : pstSubFolders)
                restoreSubtree(pst, pstSubFolder, child.getUri(), options, cb);
        }

        MessageInfoCollection pstMessages = path.getContents();
        ExchangeMessageInfoCollection itemsInExchange = listMessages(child.getUri());

        // Add the items that don't exist
        for (MessageInfo pstMessageInfo : pstMessages)
        {
            boolean exists = false;
            MapiMessage currentMessage = pst.extractMessage(pstMessageInfo);

            for (ExchangeMessageInfo exchItem : itemsInExchange)
            {
                if (StringHelper.areEqual(exchItem.getSubject(), currentMessage.getSubject()))
                {
                    if (DateTime.op_Equality(exchItem.getClientSubmitTime().toUniversalTime(), currentMessage.getClientSubmitDateTime().toUniversalTime())
                        || DateTime.op_Equality(exchItem.getClientSubmitTime(),DateTime.MinValue))
                    {
                        exists = true;
                        break;
                    }
                }
            }

            MailConversionOptions convertOptions = new MailConversionOptions();
            convertOptions.setConvertAsTnef(true);
            if (!exists)
            {
                MailMessage currentMailMessage = currentMessage.toMailMessage(convertOptions);

                if (cb != null)
                    cb.invoke(new ItemCallbackArgs(currentMailMessage));
                appendMessage(child.getUri(), currentMailMessage);
            }
        }

        /* Delete missing items. */
        if ((options & 4) == 4)
        {
            ExchangeMessageInfoCollection toDelete = new ExchangeMessageInfoCollection();
            for (ExchangeMessageInfo exchItem : itemsInExchange)
            {
                boolean exists = false;
                for (MessageInfo pstMessageInfo : pstMessages)
                {
                    MapiMessage currentMessage = pst.extractMessage(pstMessageInfo);
                    if (StringHelper.areEqual(exchItem.getSubject(), currentMessage.getSubject()))
                    {
                        if (DateTime.op_Equality(exchItem.getClientSubmitTime().toUniversalTime(),currentMessage.getClientSubmitDateTime().toUniversalTime())
                            || DateTime.op_Equality(exchItem.getClientSubmitTime(), DateTime.MinValue))
                        {
                            exists = true;
                            break;
                        }
                    }
                }

                if (!exists)
                    toDelete.addItem(exchItem);
            }

            deleteMessages(toDelete);
        }
    }

    private void deleteMissingSubFolders(FolderInfoCollection source, ExchangeFolderInfoCollection dest)
    {
        ExchangeFolderInfoCollection toDelete = new ExchangeFolderInfoCollection();
        for (ExchangeFolderInfo exchFolderSubFolder : dest)
        {
            boolean exists = false;
            for (FolderInfo pstFolderSubFolder : source)
            {
                if (StringHelper.areEqual(exchFolderSubFolder.getDisplayName(), pstFolderSubFolder.getDisplayName()))
                {
                    exists = true;
                    break;
                }
            }
            if (!exists)
                toDelete.addItem(exchFolderSubFolder);
        }

        deleteFolders(toDelete, true);
    }

    public ExchangeUserAvailability checkUserAvailability(String userAddress, DateRange timeRange)
    {
        if (StringHelper.isNullOrEmpty(userAddress))
            throw new AsposeArgumentException(StringResourceLoader.getString(new byte[]{}), 
                StringResourceLoader.getString(new byte[]{}));

        StringCollection addresses = new StringCollection();
        addresses.addItem(userAddress);
        ExchangeUserAvailabilityCollection availability = checkUserAvailability(addresses, timeRange);
        return availability.get_Item(0);
    }

    /**
     * Checks the user availability.
     *
     * @param userAddresses
     *        The user addresses.
     * @param timeRange
     *        The time range.
     * @return {@link ExchangeUserAvailabilityCollection}.
     */
    public ExchangeUserAvailabilityCollection checkUserAvailability(StringCollection userAddresses,
        DateRange timeRange)
    {
        if (userAddresses == null)
            throw new AsposeArgumentNullException(StringResourceLoader.getString(new byte[]{}));
        if (timeRange == null)
            throw new AsposeArgumentNullException(StringResourceLoader.getString(new byte[]{}));
        if (userAddresses.size() == 0)
            return new ExchangeUserAvailabilityCollection();

        GetUserAvailabilityRequestType request = new GetUserAvailabilityRequestType();
        request.setMailboxDataArray(new MailboxData[userAddresses.size()]);

        for (int i = 0; i < userAddresses.size(); i++)
        {
            MailboxData mail = new MailboxData();
            request.getMailboxDataArray().add(mail);
            mail.setEmail(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
            mail.getEmail().setAddress(userAddresses.get_Item(i));
            mail.getEmail().setRoutingType(StringResourceLoader.getString(new byte[]{}));
            mail.setAttendeeType(MeetingAttendeeType.ORGANIZER);
        }

        request.setTimeZone(new SerializableTimeZone());
        request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
        request.getTimeZone().getDaylightTime().setTime(StringResourceLoader.getString(new byte[]{}));
        request.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);
        request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
        request.getTimeZone().getStandardTime().setTime(StringResourceLoader.getString(new byte[]{}));
        request.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);

        request.setFreeBusyViewOptions(new FreeBusyViewOptionsType());
        request.getFreeBusyViewOptions().setTimeWindow(toDuration(timeRange));
        request.getFreeBusyViewOptions().getRequestedView().add(StringResourceLoader.getString(new byte[]{}));

        GetUserAvailabilityResponseType response = createRequest().getUserAvailability(request);
        if (response.getFreeBusyResponseArray() == null || response.getFreeBusyResponseArray().size() < 1)
            throw new ExchangeException(StringResourceLoader.getString(new byte[]{}));

        TextBuilder errorMessage = null;
        ExchangeUserAvailabilityCollection result = new ExchangeUserAvailabilityCollection();

        for (int i = 0; i < response.getFreeBusyResponseArray().size(); i++)
        {
            FreeBusyResponseType freeBusyResponse = (FreeBusyResponseType) response.getFreeBusyResponseArray().getFreeBusyResponse()
                .get(i);
            if (freeBusyResponse == null)
                continue;
            if (freeBusyResponse.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS)
            {
                if (errorMessage == null)
                    errorMessage = new TextBuilder(StringResourceLoader.getString(new byte[]{}));
                errorMessage.appendFormat(StringResourceLoader.getString(new byte[]{}),
                    new Object[]{Bits.box(freeBusyResponse.getResponseMessage().getResponseCode()),
                    freeBusyResponse.getResponseMessage().getMessageText()});
            }
            else
            {
                result.addItem(toUserAvailability(userAddresses.get_Item(i), freeBusyResponse.getFreeBusyView()));
            }
        }

        if (errorMessage != null)
            throw new ExchangeException(errorMessage.toString());

        return result;
    }

    private ExchangeUserAvailability toUserAvailability(String emailAddress, FreeBusyView freeBusyView)
    {
        ExchangeUserAvailability availability = new ExchangeUserAvailability();
        if (StringHelper.isNullOrEmpty(emailAddress))
            throw new AsposeArgumentException(StringResourceLoader.getString(new byte[]{}), 
                StringResourceLoader.getString(new byte[]{}));
        if (freeBusyView == null)
            throw new AsposeArgumentNullException(StringResourceLoader.getString(new byte[]{}));
        availability.setUser(emailAddress);

        if (freeBusyView.getCalendarEventArray() != null)
            for (CalendarEvent calendar : freeBusyView.getCalendarEventArray().getCalendarEvent())
                availability.getCalendarAppointments().addItem(toCalendarEvent(calendar));

        if (freeBusyView.getWorkingHours() != null)
        {
            SerializableTimeZone timezone = freeBusyView.getWorkingHours().getTimeZone();
            availability.setStandardTime(new RecurrenceRule3(timezone.getStandardTime().getBias(), timezone.getStandardTime()
                .getTime(), timezone.getStandardTime().getDayOrder(), timezone.getStandardTime().getMonth(),
                timezone.getStandardTime().getDayOfWeek().value(), timezone.getStandardTime().getYear()));
            availability.setDaylightTime(new RecurrenceRule3(timezone.getDaylightTime().getBias(), timezone.getDaylightTime()
                .getTime(), timezone.getDaylightTime().getDayOrder(), timezone.getDaylightTime().getMonth(), 
                timezone.getDaylightTime().getDayOfWeek().value(), timezone.getDaylightTime().getYear()));
            availability.setBias(timezone.getBias());

            for (WorkingPeriod period : freeBusyView.getWorkingHours().getWorkingPeriodArray().getWorkingPeriod())
            {
                TimeSpan start = TimeSpan.fromMinutes(period.getStartTimeInMinutes()).Clone();
                TimeSpan end = TimeSpan.fromMinutes(period.getEndTimeInMinutes()).Clone();
                for (DayOfWeekType dow : period.getDayOfWeek())
                {
                    int dayNum;
                    String dayName = dow.value();
                    // Day numbers run from 0 (Sunday) to 6 (Saturday)
                    switch (searchOperatorNames.indexOf(StringHelper.normalize(dayName)))
                    {
                        case 0:
                            for (dayNum = 0; dayNum <= 6; dayNum++)
                                availability.getWorkingHours().addItem(
                                    new ExchangeUserWorkingHours(dayNum, start.Clone(), end
                                        .Clone()));
                            break;
                        case 1:
                            dayNum = 5;
                            availability.getWorkingHours().addItem(
                                new ExchangeUserWorkingHours(dayNum, start.Clone(), end
                                    .Clone()));
                            break;
                        case 2:
                            dayNum = 1;
                            availability.getWorkingHours().addItem(
                                new ExchangeUserWorkingHours(dayNum, start.Clone(), end
                                    .Clone()));
                            break;
                        case 3:
                            dayNum = 6;
                            availability.getWorkingHours().addItem(
                                new ExchangeUserWorkingHours(dayNum, start.Clone(), end
                                    .Clone()));
                            break;
                        case 4:
                            dayNum = 0;
                            availability.getWorkingHours().addItem(
                                new ExchangeUserWorkingHours(dayNum, start.Clone(), end
                                    .Clone()));
                            break;
                        case 5:
                            dayNum = 4;
                            availability.getWorkingHours().addItem(
                                new ExchangeUserWorkingHours(dayNum, start.Clone(), end
                                    .Clone()));
                            break;
                        case 6:
                            dayNum = 2;
                            availability.getWorkingHours().addItem(
                                new ExchangeUserWorkingHours(dayNum, start.Clone(), end
                                    .Clone()));
                            break;
                        case 7:
                            dayNum = 3;
                            availability.getWorkingHours().addItem(
                                new ExchangeUserWorkingHours(dayNum, start.Clone(), end
                                    .Clone()));
                            break;
                        case 8:
                            for (dayNum = 1; dayNum < 6; dayNum++)
                                availability.getWorkingHours().addItem(
                                    new ExchangeUserWorkingHours(dayNum, start.Clone(), end
                                        .Clone()));
                            break;
                        case 9:
                            availability.getWorkingHours().addItem(
                                new ExchangeUserWorkingHours(6, start.Clone(), end
                                    .Clone()));
                            availability.getWorkingHours().addItem(
                                new ExchangeUserWorkingHours(0, start.Clone(), end
                                    .Clone()));
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        return availability;
    }

    private ExchangeCalendarEvent toCalendarEvent(CalendarEvent calendarEvent)
    {
        if (calendarEvent == null)
            throw new AsposeArgumentNullException(StringResourceLoader.getString(new byte[]{}));

        ExchangeCalendarEvent e = new ExchangeCalendarEvent();
        e.setDuration(new DateRange());
        e.getDuration().setStartDate(DateTime.specifyKind(DateTimeConverter.toDateTime(calendarEvent.getStartTime()),
            1L).toLocalTime().Clone());
        e.getDuration().setEndDate(DateTime.specifyKind(DateTimeConverter.toDateTime(calendarEvent.getEndTime()),
            1L).toLocalTime().Clone());
        e.setStatus(toBusyStatus(calendarEvent.getBusyType()));
        if (calendarEvent.getCalendarEventDetails() != null)
        {
            e.setSubject(calendarEvent.getCalendarEventDetails().getSubject());
            e.setLocation(calendarEvent.getCalendarEventDetails().getLocation());
        }
        return e;
    }

    private int toBusyStatus(LegacyFreeBusyType legacyFreeBusyType)
    {
        switch (legacyFreeBusyType)
        {
            case BUSY:
                return 0;
            case FREE:
                return 1;
            case NO_DATA:
                return 2;
            case OOF:
                return 3;
            case TENTATIVE:
                return 4;
            case WORKING_ELSEWHERE:
                return 5;
            default:
                throw new AsposeException(
                    StringHelper.format(StringResourceLoader.getString(new byte[]{}),
                        new Object[]{Bits.box(legacyFreeBusyType)}));
        }
    }

    private Duration toDuration(DateRange timeRange)
    {
        Duration d = new Duration();
        d.setStartTime(DateTimeConverter.toXmlCalendar(timeRange.getStart().toUniversalTime().Clone()));
        d.setEndTime(DateTimeConverter.toXmlCalendar(timeRange.getEnd().toUniversalTime().Clone()));
        return d;
    }

}
