package com.aspose.email;

import com.aspose.email.internal.lang.ByteConverter;
import com.aspose.email.internal.lang.Encodings;
import com.aspose.email.internal.lang.LongHelper;
import com.aspose.email.internal.lang.StringFormatUtil;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.security.CertificateCollection;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressIndexType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.Iterator;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.globalization.Culture;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetFolderFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FreeBusyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.Duration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyView;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MeetingAttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZoneTime;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WorkingPeriod;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactsFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.internal.xml.RecordReader;
import com.aspose.email.internal.xml.RecordWriter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SmartResponseType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.internal.xml.RecordFilter;
import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentComparisonType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentModeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainsExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExistsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OrType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.internal.lang.StringExtensions;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.internal.globalization.CultureContext;
import com.aspose.email.internal.lang.BooleanHelper;
import com.aspose.email.internal.lang.DecimalHelper;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.internal.regex.StringCompareUtil;
import java.io.ByteArrayOutputStream;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.transforms.ChunkEncoder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import javax.xml.bind.JAXBElement;
import com.aspose.email.internal.cryptography.FromBase64Transform;
import com.aspose.email.internal.io.FileUtil;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.internal.lang.TypeInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseNotificationEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseObjectChangedEventType;
import com.aspose.email.system.EventHandler;
import java.util.concurrent.atomic.AtomicBoolean;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsReadFlagType;

/**
 * Base class for exchange clients using Exchange Web Services.
 */
abstract class ExchangeMessageFetcher extends EWSClient {
    /**
     * Initializes a new instance of the ExchangeMessageFetcher class.
     */
    ExchangeMessageFetcher(String mailboxUri, ICredentials credentials, WebProxy proxy) {
        super(mailboxUri, credentials, proxy);
    }

    protected abstract void updateProperty(ObjectIdentifier objectIdentifier,
                                            String propertyName, String propertyValue);

    public abstract void updateAppointment(Appointment appointment, String accountUri);

    public abstract String createAppointment(Appointment appointment, String accountUri);

    // static value parsers
    final static Dictionary<PropertyDescriptor, PropertyHandler> resolvers = new Dictionary<PropertyDescriptor, PropertyHandler>();

    protected String certificatePath;

    protected boolean useCertificate;

    protected String optionText;

    protected String extraOptionText;

    TimeZoneDefinitionType timeZone;

    /**
     * A method in subclass returning the value parsed from the string
     */
    abstract static class PropertyHandler {
        /**
         * The method resolves correct property value by given string
         *
         * @param value The string value to parse.
         * @return Returns correct value of property resolved from string
         */
        abstract int resolve(String value);
    }

    static void initValueParsers() {
        resolvers.addItem(KnownPropertyList.BUSY_STATUS, new PropertyHandler() {
            @Override
            int resolve(String value) {
                return LegacyFreeBusyType.fromValue(value).ordinal();
            }
        });
        resolvers.addItem(KnownPropertyList.INTENDED_BUSY_STATUS, new PropertyHandler() {
            @Override
            int resolve(String value) {
                return LegacyFreeBusyType.fromValue(value).ordinal();
            }
        });
        resolvers.addItem(KnownPropertyList.RESPONSE_STATUS, new PropertyHandler() {
            @Override
            int resolve(String value) {
                return ResponseTypeType.fromValue(value).ordinal();
            }
        });
        resolvers.addItem(KnownPropertyList.FILE_UNDER_ID, new PropertyHandler() {
            @Override
            int resolve(String value) {
                return FileAsMappingType.fromValue(value).ordinal();
            }
        });
        resolvers.addItem(KnownPropertyList.POSTAL_ADDRESS_ID, new PropertyHandler() {
            @Override
            int resolve(String value) {
                return PhysicalAddressIndexType.fromValue(value).ordinal();
            }
        });
    }

    protected Dictionary<String, String> headers = new Dictionary<String, String>();

    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();

    protected Dictionary<String, Integer> namedIndexes;

    private int sequenceNumber = 1;

    /**
     * Get the time zone id.
     */
    public java.lang.String getTimezoneId() {
        synchronized (syncLock) {
            return charsetName;
        }
    }

    /**
     * Set the time zone id.
     *
     * @param value
     */
    public void setTimezoneId(String value) {
        synchronized (syncLock) {
            this.charsetName = value;
        }
    }

    String charsetName;

    /**
     * Get the current Calendar Folder Uri.
     */
    public java.lang.String getCurrentCalendarFolderUri() {
        synchronized (syncLock) {
            return currentCalendarFolderUri;
        }
    }

    /**
     * Set the current Calendar Folder Uri.
     *
     * @param value
     */
    public void setCurrentCalendarFolderUri(String value) {
        synchronized (syncLock) {
            this.currentCalendarFolderUri = value;
        }
    }

    String currentCalendarFolderUri;

    /**
     * Get the flag specifies whether slash will be used a folder separator, not default backslash.
     */
    public boolean getUseSlashAsFolderSeparator() {
        synchronized (syncLock) {
            return useSlashAsFolderSeparator;
        }
    }

    /**
     * Set the flag specifies whether slash will be used a folder separator, not default backslash.
     *
     * @param value
     */
    public void setUseSlashAsFolderSeparator(boolean value) {
        synchronized (syncLock) {
            this.useSlashAsFolderSeparator = value;
        }
    }

    private boolean useSlashAsFolderSeparator;

    /**
     * Get the Enable Decompression option.
     */
    public boolean getEnableDecompression() {
        synchronized (syncLock) {
            return enableDecompression;
        }
    }

    /**
     * Set the Enable Decompression option.
     *
     * @param value
     */
    public void setEnableDecompression(boolean value) {
        synchronized (syncLock) {
            this.enableDecompression = value;
        }
    }

    private boolean enableDecompression;

    /**
     * The impersonation information for the requests.
     */
    private ExchangeImpersonationType getImpersonation() {
        synchronized (syncLock) {
            return this.impersonation;
        }
    }

    private void setImpersonation(ExchangeImpersonationType value) {
        synchronized (syncLock) {
            this.impersonation = value;
        }
    }

    private ExchangeImpersonationType impersonation;

    /**
     * The version of the server and is used to determine which exchange schema to use when making requests to the server.
     */
    protected ServerVersionInfo getServerVersion2() {
        return serverVersion != null ? serverVersion : version;
    }

    protected ServerVersionInfo serverVersion;

    /**
     * Gets information about the mailbox.
     */
    public ExchangeMailboxInfo getMailboxInfo() {
        ExchangeMailboxInfo info = null;
        synchronized (syncLock) {
            info = this.mailboxInfo;
        }
        if (info == null) {
            this.mailboxInfo = fetchMailboxInfo();
        }

        return this.mailboxInfo;
    }

    private ExchangeMailboxInfo mailboxInfo;

    /**
     * Create EWS web service request object.
     */
    protected ServiceClient createRequest() {
        ServiceClient request = new ServiceClient();
        request.setHeaders(getHeaders());
        request.setCookieContainer(cookieContainer);
        request.setCredentials(getCredentials());
        request.setUrl(getMailboxUri());
        request.setTimeout(getTimeout());
        request.setRequestServerVersion(buildServerVersion(getServerVersion2()));
        if (getProxy() != null) {
            request.setProxy(getProxy());
        }

        request.setImpersonation(getImpersonation());
        request.setUseHttp10(enableDecompression);
        request.setConnectionSettings(getConnectionSettings());
        if (timeZone != null) {
            TimeZoneContextType tc = new TimeZoneContextType();
            tc.setTimeZoneDefinition(timeZone);
            request.setTimeZoneContext(tc);
        }

        if (useCertificate) {
            com.aspose.email.internal.security.Certificate cert = loadCertificate(certificatePath, getCredentials().getCredential(null, null));
            request.getContext().setClientCertificates(new CertificateCollection());
            request.getContext().getClientCertificates().add(cert);
        }

        request.setMaxConnections(getReconnectCount());

        return request;
    }

    /** The client certificate (with its private key) of a PKCS #12 file, opened with the password of the credential. */
    static com.aspose.email.internal.security.Certificate loadCertificate(String path, NetworkCredential credential) {
        char[] password = credential == null || credential.getPassword() == null
                ? new char[0] : credential.getPassword().toCharArray();
        try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
            java.security.KeyStore store = java.security.KeyStore.getInstance("PKCS12");
            store.load(in, password);
            java.util.Enumeration<String> aliases = store.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                if (store.isKeyEntry(alias) && store.getCertificate(alias) instanceof java.security.cert.X509Certificate) {
                    return new com.aspose.email.internal.security.Certificate(
                            (java.security.cert.X509Certificate) store.getCertificate(alias),
                            (java.security.PrivateKey) store.getKey(alias, password));
                }
            }
            throw new ExchangeException("The certificate file holds no certificate with a private key: " + path);
        } catch (java.io.IOException | java.security.GeneralSecurityException e) {
            throw new ExchangeException("The certificate file can not be read: " + path, e);
        }
    }

    /** The settings of the HTTP connection the requests take from the client (its User-Agent). */
    protected ExchangeClientBase getConnectionSettings() {
        return this;
    }

    // the EWS proxy under the names the client parts use for it; each call makes a configured proxy
    protected ServiceClient getService() {
        return createRequest();
    }

    protected ServiceClient getSoapClient() {
        return createRequest();
    }

    protected ServiceClient getServiceClient() {
        return createRequest();
    }

    protected ServiceClient getServiceProxy() {
        return createRequest();
    }

    protected ServiceClient getServiceBinding() {
        return createRequest();
    }

    protected ServiceClient getExchangeService() {
        return createRequest();
    }

    /** The version information the server returned, or null before the first request. */
    protected ServerVersionInfo getServerVersionInfo() {
        return getServerVersion2();
    }

    protected BaseFolderIdType toBaseFolderId(String folder) {
        return toFolderId(folder);
    }

    protected BaseFolderIdType getFolderId(String folder) {
        return toFolderId(folder);
    }

    // the id, path and attachment helpers under the names the client parts call them by
    protected BaseFolderIdType buildFolderId(String folder) {
        return toFolderId(folder);
    }

    protected BaseFolderIdType uriToFolderId(String folder) {
        return toFolderId(folder);
    }

    protected BaseFolderIdType toBaseFolderIdType(String folder) {
        return toFolderId(folder);
    }

    protected String toFolderUri(FolderIdType folderId) {
        return folderIdToString(folderId);
    }

    protected String getFolderIdValue(FolderIdType folderId) {
        return folderIdToString(folderId);
    }

    static ItemIdType buildItemId(String itemUri) {
        return parseItemId(itemUri);
    }

    static ItemIdType uriToItemId(String itemUri) {
        return parseItemId(itemUri);
    }

    static ItemIdType toItemId(String itemUri) {
        return parseItemId(itemUri);
    }

    static String itemIdToUri(ItemIdType itemId) {
        return formatItemId(itemId);
    }

    static String toUri(ItemIdType itemId) {
        return formatItemId(itemId);
    }

    static PathToUnindexedFieldType buildFieldPath(UnindexedFieldURIType fieldUri) {
        return toUnindexedFieldPath(fieldUri);
    }

    static PathToUnindexedFieldType toFieldPath(UnindexedFieldURIType fieldUri) {
        return toUnindexedFieldPath(fieldUri);
    }

    static PathToExtendedFieldType buildPropertyPath(PropertyDescriptor descriptor) {
        return toExtendedFieldPath(descriptor);
    }

    static PropertyDescriptor toPropertyDescriptor(PathToExtendedFieldType field) {
        return parsePropertyDescriptor(field);
    }

    static PropertyDescriptor getPropertyDescriptor(PathToExtendedFieldType field) {
        return parsePropertyDescriptor(field);
    }

    // properties of the non-transmittable, store and named ranges are not written back to the server
    static boolean isReadOnlyProperty(PidTagPropertyDescriptor tag) {
        return isUserDefinedProperty(tag);
    }

    static boolean isIgnoredProperty(PidTagPropertyDescriptor tag) {
        return isUserDefinedProperty(tag);
    }

    static BasePathToElementType[] buildAdditionalProperties(Iterable<PropertyDescriptor> descriptors) {
        return buildPaths(descriptors);
    }

    static BasePathToElementType[] buildAdditionalProperties(Iterable<PropertyDescriptor> descriptors,
                                                             Iterable<BasePathToElementType> paths) {
        return mergePaths(descriptors, paths);
    }

    static BasePathToElementType[] combineAdditionalProperties(Iterable<PropertyDescriptor> descriptors,
                                                               Iterable<BasePathToElementType> paths) {
        return mergePaths(descriptors, paths);
    }

    static BasePathToElementType[] mergePaths(Iterable<BasePathToElementType> paths,
                                              Iterable<BasePathToElementType> extraPaths, int unused) {
        return buildPaths(paths, extraPaths, unused);
    }

    protected Iterable<BasePathToElementType> toPathList(NonEmptyArrayOfPathsToElementType paths) {
        return toPathElements(paths);
    }

    protected RestrictionType toRestriction(MailQuery query) {
        return buildRestriction(query);
    }

    /** The items of a folder (and of its subfolders when asked) that match the query, at most maxCount when above zero. */
    protected Iterable<ItemType> findItems(String folder, int maxCount, MailQuery query, boolean includeSubfolders) {
        return queryItems(folder, maxCount, query, includeSubfolders);
    }

    public void loadPhotosAndAttachments(Iterable<ContactPhoto> photos, Iterable<Attachment> attachments) {
        loadPhotoAttachments(photos, attachments);
    }

    public void loadAttachments(Iterable<? extends ContactPhoto> photos, Iterable<MapiAttachment> attachments) {
        List<ContactPhoto> list = new List<ContactPhoto>();
        for (ContactPhoto photo : photos) {
            list.addItem(photo);
        }
        loadPhotoMapiAttachments(list, attachments);
    }

    protected com.aspose.email.internal.threading.ResetEvent requestLock = new com.aspose.email.internal.threading.ResetEvent(false);

    /**
     * Get a list of folder categories and their folder uris.
     */
    public ExchangeMailboxInfo fetchMailboxInfo() {
        MailboxFolderUris mailboxFolderUris = null;
        long mailboxSize = 0;
        MailboxFolderUris[] tempVar = new MailboxFolderUris[]{mailboxFolderUris}; // Out parameter fix
        long[] tempVar2 = new long[]{mailboxSize}; // Out parameter fix
        this.fetchFolderUris(null, tempVar, tempVar2);
        mailboxFolderUris = tempVar[0];
        mailboxSize = tempVar2[0];

        synchronized (syncLock) {
            this.mailboxInfo = mailboxFolderUris;
            return mailboxInfo;
        }
    }

    /**
     * Get a list of folder categories and their folder uris.
     *
     * @param mailboxName
     */
    public ExchangeMailboxInfo getMailboxInfo(String mailboxName) {
        if (StringHelper.isNullOrEmpty(mailboxName)) {
            return getMailboxInfo();
        } else {
            MailboxFolderUris mailboxFolderUris = null;
            long mailboxSize = 0;
            MailboxFolderUris[] tempVar = new MailboxFolderUris[]{mailboxFolderUris}; // Out parameter fix
            long[] tempVar2 = new long[]{mailboxSize}; // Out parameter fix
            this.fetchFolderUris(mailboxName, tempVar, tempVar2);
            mailboxFolderUris = tempVar[0];
            mailboxSize = tempVar2[0];

            return mailboxFolderUris;
        }
    }

    private void fetchFolderUris(String email, MailboxFolderUris[] mailboxFolderUris, long[] mailboxSize) {
        mailboxFolderUris[0] = new MailboxFolderUris();
        DistinguishedFolderIdType[] distinguishedFolderIdTypes = new DistinguishedFolderIdType[12];
        for (int i = 0; i < distinguishedFolderIdTypes.length; i++) {
            distinguishedFolderIdTypes[i] = new DistinguishedFolderIdType();
            if (!StringHelper.isNullOrEmpty(email)) {
                distinguishedFolderIdTypes[i].setMailbox(new EmailAddressType());
                distinguishedFolderIdTypes[i].getMailbox().setEmailAddress(email);
            }

        }

        distinguishedFolderIdTypes[0].setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
        distinguishedFolderIdTypes[1].setId(DistinguishedFolderIdNameType.CALENDAR);
        distinguishedFolderIdTypes[2].setId(DistinguishedFolderIdNameType.CONTACTS);
        distinguishedFolderIdTypes[3].setId(DistinguishedFolderIdNameType.DELETEDITEMS);
        distinguishedFolderIdTypes[4].setId(DistinguishedFolderIdNameType.DRAFTS);
        distinguishedFolderIdTypes[5].setId(DistinguishedFolderIdNameType.INBOX);
        distinguishedFolderIdTypes[6].setId(DistinguishedFolderIdNameType.JOURNAL);
        distinguishedFolderIdTypes[7].setId(DistinguishedFolderIdNameType.NOTES);
        distinguishedFolderIdTypes[8].setId(DistinguishedFolderIdNameType.OUTBOX);
        distinguishedFolderIdTypes[9].setId(DistinguishedFolderIdNameType.SENTITEMS);
        distinguishedFolderIdTypes[10].setId(DistinguishedFolderIdNameType.TASKS);
        distinguishedFolderIdTypes[11].setId(DistinguishedFolderIdNameType.JUNKEMAIL);

        GetFolderType request = new GetFolderType();
        request.setFolderIds(distinguishedFolderIdTypes);

        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        request.getFolderShape().setAdditionalProperties(new BasePathToElementType[]{
                toExtendedFieldPath(KnownPropertyList.MESSAGE_SIZE)
        });

        ServiceClient client = this.createRequest();

        GetFolderResponseType response = client.getFolder(request);

        int failCount = 0;
        mailboxSize[0] = 0;
        com.aspose.email.internal.text.TextBuilder errorMessageBuilder = new com.aspose.email.internal.text.TextBuilder(StringDecoder.decode(new byte[]{}));
        int index = -1;
        if (response.getResponseMessages().getItems() != null) {
            for (FolderInfoResponseMessageType item : (java.util.List<FolderInfoResponseMessageType>) (java.util.List) response.getResponseMessages().getItems()) {
                index++;
                DistinguishedFolderIdNameType distinguishedFolderIdNameType = distinguishedFolderIdTypes[index].getId();
                if (item.getResponseClass() != ResponseClassType.SUCCESS) {
                    errorMessageBuilder.appendFormat(StringDecoder.decode(new byte[]{}),
                            new Object[]{com.aspose.email.internal.util.Bits.toObject(distinguishedFolderIdNameType), item.getMessageText()});
                    failCount++;
                } else {
                    if (item.getFolders() != null) {
                        if (item.getFoldersArray().length > 0) {
                            BaseFolderType baseFolderType = item.getFoldersArray()[0];

                            String folderUri = formatFolderId(baseFolderType.getFolderId());
                            if (baseFolderType.getExtendedProperty() != null) {
                                if (baseFolderType.getExtendedPropertyArray().length > 0) {
                                    mailboxSize[0] += LongHelper.parseLong(baseFolderType.getExtendedPropertyArray()[0].getItem().toString());
                                }
                            }

                            switch (distinguishedFolderIdNameType) {
                                case MSGFOLDERROOT:
                                    mailboxFolderUris[0].setRootUri(folderUri);
                                    break;
                                case CALENDAR:
                                    mailboxFolderUris[0].setCalendarUri(folderUri);
                                    break;
                                case CONTACTS:
                                    mailboxFolderUris[0].setContactsUri(folderUri);
                                    break;
                                case DELETEDITEMS:
                                    mailboxFolderUris[0].setDeletedItemsUri(folderUri);
                                    break;
                                case DRAFTS:
                                    mailboxFolderUris[0].setDraftsUri(folderUri);
                                    break;
                                case INBOX:
                                    mailboxFolderUris[0].setInboxUri(folderUri);
                                    if (baseFolderType.getExtendedProperty() != null) {
                                        if (baseFolderType.getExtendedPropertyArray().length > 0) {
                                            mailboxSize[0] = LongHelper.parseLong(baseFolderType.getExtendedPropertyArray()[0].getItem().toString());
                                        }
                                    }
                                    break;
                                case JOURNAL:
                                    mailboxFolderUris[0].setJournalUri(folderUri);
                                    break;
                                case NOTES:
                                    mailboxFolderUris[0].setNotesUri(folderUri);
                                    break;
                                case OUTBOX:
                                    mailboxFolderUris[0].setOutboxUri(folderUri);
                                    break;
                                case SENTITEMS:
                                    mailboxFolderUris[0].setSentItemsUri(folderUri);
                                    break;
                                case TASKS:
                                    mailboxFolderUris[0].setTasksUri(folderUri);
                                    break;
                                case JUNKEMAIL:
                                    mailboxFolderUris[0].setJunkeMailsUri(folderUri);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }

            }

        }

        if (failCount == distinguishedFolderIdTypes.length) {
            throw new ExchangeException(errorMessageBuilder.toString());
        }
    }

    private RequestServerVersion buildServerVersion(
            ServerVersionInfo ServerVersion) {
        ExchangeVersionType value = null;


        if (ServerVersion.getMajorVersionSpecified()) {
            switch (ServerVersion.getMajorVersion()) {
                case 8:
                    if (ServerVersion.getMinorVersionSpecified()) {
                        switch (ServerVersion.getMinorVersion()) {
                            case 0:
                                value = ExchangeVersionType.EXCHANGE_2007;
                                break;
                            default:
                                value = ExchangeVersionType.EXCHANGE_2007_SP_1;
                                break;
                        }
                    }
                    break;
                case 14:
                    if (ServerVersion.getMinorVersionSpecified()) {
                        switch (ServerVersion.getMinorVersion()) {
                            case 0:
                                value = ExchangeVersionType.EXCHANGE_2010;
                                break;
                            case 1:
                                value = ExchangeVersionType.EXCHANGE_2010_SP_1;
                                break;
                            default:
                                value = ExchangeVersionType.EXCHANGE_2010_SP_2;
                                break;
                        }
                    }
                    break;
                case 15:
                    if (ServerVersion.getMinorVersionSpecified()) {
                        switch (ServerVersion.getMinorVersion()) {
                            default:
                                value = ExchangeVersionType.EXCHANGE_2013;
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        RequestServerVersion version = new RequestServerVersion();
        version.setVersion(value);

        return version;
    }

    /**
     * Change item's folder.
     *
     * @param itemUri
     * @param destinationFolderUri
     */
    public String moveItem(String itemUri, String destinationFolderUri) {
        if (StringHelper.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // create item id
        ItemIdType itemId = new ItemIdType();
        itemId.setId(itemUri);

        MoveItemType item = new MoveItemType();
        item.setItemIds(new ItemIdType[]{itemId});
        item.setToFolderId(new TargetFolderIdType());

        item.getToFolderId().setItem(toFolderId(destinationFolderUri));

        // send request and check the first response message
        Iterator iterator = this.createRequest().moveItem(item).getResponseMessages().getItems().iterator();
        if (iterator.hasNext()) {
            ItemInfoResponseMessageType responseMessageType = (ItemInfoResponseMessageType) iterator.next();
            if (responseMessageType.getResponseClass() == ResponseClassType.ERROR
                    || responseMessageType.getResponseCodeSpecified()
                    && responseMessageType.getResponseCode() != ResponseCodeType.NO_ERROR) {
                throw new AsposeInvalidOperationException(StringHelper.concat(new String[]{}));
            } else {
                return responseMessageType.getItems() != null &&
                        responseMessageType.getItems().getItems() != null &&
                        responseMessageType.getItems().getItems().length >= 1 ?
                        responseMessageType.getItems().getItems()[0].getItemId().getId() :
                        null;
            }
        }

        throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    private com.aspose.email.system.collections.generic.List<ExtendedPropertyType> buildFollowUpProperties(FollowUpOptions flagOptions) {
        com.aspose.email.system.collections.generic.List props = new com.aspose.email.system.collections.generic.List<>();
        long flag_status = 0L;
        if (flagOptions.getFlagRequest() != null) {
            flag_status = com.aspose.email.internal.util.Bits.toLong(com.aspose.email.internal.util.Bits.toLong(flag_status, 10) | 1L, 10);
        }

        if (flagOptions.getRecipientsFlagRequest() != null) {
            flag_status = com.aspose.email.internal.util.Bits.toLong(com.aspose.email.internal.util.Bits.toLong(flag_status, 10) | 8L, 10);
        }

        if (com.aspose.email.internal.util.Bits.toLong(Long.valueOf(flag_status), 10) != 0L) {
            if (flagOptions.getFlagRequest() != null) {
                props.addItem(createExtendedProperty(KnownPropertyList.SWAPPED_TO_DO_DATA, ByteConverter.encode(flagOptions.getSwappedToDoData(flag_status))));
            }

            if (flagOptions.getRecipientsFlagRequest() != null) {
                props.addItem(createExtendedProperty(KnownPropertyList.FLAG_REQUEST, flagOptions.getRecipientsFlagRequest()));
            }

            props.addItem(createExtendedProperty(KnownPropertyList.FLAG_STRING, "0"));
            props.addItem(createExtendedProperty(KnownPropertyList.TO_DO_ITEM_FLAGS, StringFormatUtil.format(flag_status, "")));

            props.addItem(createExtendedProperty(KnownPropertyList.FLAG_STATUS, "2"));
            if (DateTime.op_Inequality(flagOptions.getReminderDate(), DateTime.MinValue)) {
                props.addItem(createExtendedProperty(KnownPropertyList.REMINDER_SET, "1"));
                props.addItem(createExtendedProperty(KnownPropertyList.REMINDER_TIME, flagOptions.formatDate(
                        flagOptions.getReminderDate().Clone())));
                props.addItem(createExtendedProperty(KnownPropertyList.REPLY_TIME, flagOptions.formatDate(
                        flagOptions.getReminderDate().Clone())));

            } else {
                props.addItem(createExtendedProperty(KnownPropertyList.REMINDER_SET, "0"));
            }
        }

        if (!StringHelper.isNullOrEmpty(flagOptions.getVotingButtons())) {
            props.addItem(createExtendedProperty(KnownPropertyList.VERB_STREAM, ByteConverter.encode(flagOptions.getVerbStreamBytes())));
        }

        if (!StringHelper.isNullOrEmpty(flagOptions.getCategories())) {
            props.addItem(createExtendedProperty(KnownPropertyList.KEYWORDS, flagOptions.getCategories()));
        }

        return props;
    }

    private ItemType convertMessage(final MailMessage mailMessage, final boolean forSelect) {
        return toItemType(mailMessage, forSelect, 2);
    }

// Exchange Web Services client: building message items, deleting folders,
// reading folder and mailbox sizes, and version lookups.


	static final Dictionary<PropertyDescriptor, PropertyParser> propertyParsers = new Dictionary<>();

	abstract static class PropertyParser {
		abstract int parse(String value);
	}

	private int reconnectCount = 1;

	// itemKind: 0 = reply, 1 = reply all, 2 = message, 3 = forward
	private ItemType toItemType(MailMessage message, boolean includeAddresses, int itemKind) {
		ItemType type;
		switch (itemKind) {
			case 0:
				type = new ReplyToItemType();
				break;
			case 1:
				type = new ReplyAllToItemType();
				break;
			case 2:
				type = new MessageType();
				break;
			case 3:
				type = new ForwardItemType();
				break;
			default:
				throw new AsposeArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
						Integer.valueOf(itemKind), null);
		}
		MemoryStream stream = new MemoryStream();
		try {
			message.writeEml(stream);
			type.setMimeContent(new MimeContentType());
			type.getMimeContent().setValue(ConversionHelper.toBase64String(stream.toArray()));
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
		type.setItemClass((message.attachments.size() == 1 && StringDecoder.decode(new byte[]{})
				.equals(message.attachments.get_Item(0).getContentType().getMediaType()) && StringDecoder.decode(new byte[]{}).equals(message.attachments.get_Item(0).getName())
				? MapiMessage.loadTnef(new MemoryStream(message.attachments.get_Item(0).getRawContent())) : MapiMessage.fromMailMessage(message)).getMessageClass());
		MessageType mt = Bits.asType(type, MessageType.class);
		if (mt != null) {
			if (message.getFrom() != null && includeAddresses) {
				mt.setFrom(new SingleRecipientType());
				mt.getFrom().setItem(new EmailAddressType());
				mt.getFrom().getItem().setEmailAddress(message.getFrom().getAddress());
				if (mt.getSender() == null) {
					mt.setSender(new SingleRecipientType());
					mt.getSender().setItem(new EmailAddressType());
					mt.getSender().getItem().setEmailAddress(message.getFrom().getAddress());
				}
			}
			if (message.getTo() != null && message.getTo().size() > 0 && includeAddresses) {
				mt.setToRecipients(new EmailAddressType[message.getTo().size()]);
				for (int i = 0; i < message.getTo().size(); i++) {
					mt.getToRecipients().add(new EmailAddressType());
					if (StringHelper.isNullOrEmpty(message.getTo().get_Item(i).getId().getEWSId())) {
						mt.getToRecipients(i).setEmailAddress(message.getTo().get_Item(i).getAddress());
						mt.getToRecipients(i).setRoutingType(StringDecoder.decode(new byte[]{}));
					} else {
						mt.getToRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType itemId = new ItemIdType();
						itemId.setId(message.getTo().get_Item(i).getId().getEWSId());
						mt.getToRecipients(i).setItemId(itemId);
					}
				}
			}
			if (message.getCC() != null && message.getCC().size() > 0 && includeAddresses) {
				mt.setCcRecipients(new EmailAddressType[message.getCC().size()]);
				for (int i = 0; i < message.getCC().size(); i++) {
					mt.getCcRecipients().add(new EmailAddressType());
					if (StringHelper.isNullOrEmpty(message.getCC().get_Item(i).getId().getEWSId())) {
						mt.getCcRecipients(i).setEmailAddress(message.getCC().get_Item(i).getAddress());
						mt.getCcRecipients(i).setRoutingType(StringDecoder.decode(new byte[]{}));
					} else {
						mt.getCcRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType itemId = new ItemIdType();
						itemId.setId(message.getCC().get_Item(i).getId().getEWSId());
						mt.getCcRecipients(i).setItemId(itemId);
					}
				}
			}
			if (message.getBcc() != null && message.getBcc().size() > 0 && includeAddresses) {
				mt.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
				for (int i = 0; i < message.getBcc().size(); i++) {
					mt.getBccRecipients().add(new EmailAddressType());
					if (StringHelper.isNullOrEmpty(message.getBcc().get_Item(i).getId().getEWSId())) {
						mt.getBccRecipients(i).setEmailAddress(message.getBcc().get_Item(i).getAddress());
						mt.getBccRecipients(i).setRoutingType(StringDecoder.decode(new byte[]{}));
					} else {
						mt.getBccRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType itemId = new ItemIdType();
						itemId.setId(message.getBcc().get_Item(i).getId().getEWSId());
						mt.getBccRecipients(i).setItemId(itemId);
					}
				}
			}
		}
		com.aspose.email.system.collections.generic.List<ExtendedPropertyType> properties = new com.aspose.email.system.collections.generic.List<>();
		for (String headerName : message.getHeaders().getAllKeys()) {
			String headerValue = Bits.asType(message.getHeaders().getHeaderValue(headerName), String.class);
			if (!StringHelper.isNullOrEmpty(headerValue)) {
				PathToExtendedFieldType fieldUri = new PathToExtendedFieldType();
				fieldUri.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
				fieldUri.setPropertyName(headerName);
				fieldUri.setPropertyType(MapiPropertyTypeType.STRING);
				ExtendedPropertyType property = new ExtendedPropertyType();
				property.setExtendedFieldURI(fieldUri);
				property.setItem(headerValue);
				properties.addItem(property);
			}
		}
		for (Object key : message.getProperties().getKeys()) {
			PropertyDescriptor descriptor = Bits.asType(key, PropertyDescriptor.class);
			if (descriptor != null) {
				properties.addItem(createExtendedProperty(descriptor, message.getProperties().get_Item(descriptor)));
			}
		}
		if (properties.size() > 0) {
			type.setExtendedProperty((ExtendedPropertyType[]) properties.toArray(new ExtendedPropertyType[0]));
		}
		return type;
	}

	/** 
	 Returns number of reconnect attempts in case of failure. Default is 1.
	 
	*/
	public int getReconnectCount() {
		return reconnectCount;
	}
	/** 
	 Sets number of reconnect attempts in case of failure.
	 
	*/
	public void setReconnectCount(int value) {
		reconnectCount = MathHelper.max(1, value);
	}

	/** 
	 Returns Exchange version of connected server.
	 
	 @return Exchange version.
	*/
	public int getExchangeType() {
		ServerVersionInfo versionInfo = getServerVersion2();
		RequestServerVersion requestServerVersion = buildServerVersion(versionInfo);

		switch (requestServerVersion.getVersion()) {
			case EXCHANGE_2007:
				return 0;

			case EXCHANGE_2007_SP_1:
				return 1;

			case EXCHANGE_2010:
				return 2;

			case EXCHANGE_2010_SP_1:
				return 3;

			case EXCHANGE_2010_SP_2:
				return 4;

			case EXCHANGE_2013:
				return 5;

		}

		throw new AsposeException(StringDecoder.decode(new byte[]{}));
	}

	private static MailAddressCollection toMailAddressCollection(EmailAddressType emailAddress, String displayNames) {
		return toMailAddresses(emailAddress != null ? new EmailAddressType[]{emailAddress} : null, displayNames);
	}

	private static MailAddressCollection toMailAddresses(EmailAddressType[] emailAddresses, String displayNames) {
		MailAddressCollection addressList = new MailAddressCollection();
		if (emailAddresses == null || emailAddresses.length == 0) {
			if (displayNames != null)
				addressList.addMailAddress(new MailAddress("", displayNames, true));

			return addressList;
		}

		for (int i = 0; i < emailAddresses.length; i++) {
			addressList.addMailAddress(new MailAddress(emailAddresses[i]
					.getEmailAddress(), emailAddresses[i].getName(), true));
		}

		return addressList;
	}

	public void deleteFolder(String uri) {
		deleteFolder(uri, false);
	}

	public void deleteFolder(String uri, boolean permanently) {
		if (uri == null)
			throw new AsposeArgumentNullException(StringDecoder
					.decode(new byte[]{}));

		if (StringHelper.areEqual((StringHelper.trim(uri)), (StringHelper.EMPTY)))
			throw new AsposeArgumentException(StringDecoder
					.decode(new byte[]{}));

		StringCollection a = new StringCollection();
		a.addItem(uri);
		deleteFolders(a, permanently);
	}

	public void deleteFolders(ExchangeFolderInfoCollection collection) {
		if (collection == null)
			throw new AsposeArgumentNullException(StringDecoder
					.decode(new byte[]{}));

		if (collection.size() == 0)
			return;

		deleteFolders(collection, false);
	}

	public void deleteFolders(ExchangeFolderInfoCollection collection,
			boolean permanently) {
		if (collection == null)
			throw new AsposeArgumentNullException(StringDecoder
					.decode(new byte[]{}));

		if (collection.size() == 0)
			return;

		StringCollection a = new StringCollection();
		for (ExchangeFolderInfo info : collection) {
			a.addItem(info.getUri());
		}

		deleteFolders(a, permanently);
	}

	public void deleteFolders(StringCollection a) {
		if (a == null)
			throw new AsposeArgumentNullException(StringDecoder
					.decode(new byte[]{}));

		if (a.size() == 0)
			return;

		deleteFolders(a, false);
	}

	public void deleteFolders(StringCollection a, boolean permanently) {
		if (a == null)
			throw new AsposeArgumentNullException(StringDecoder
					.decode(new byte[]{}), StringDecoder
					.decode(new byte[]{}));

		if (a.size() == 0)
			return;

		DeleteFolderType request = new DeleteFolderType();
		request.setDeleteType(permanently ? DisposalType.HARD_DELETE
				: DisposalType.MOVE_TO_DELETED_ITEMS);

		request.setFolderIds(new BaseFolderIdType[a.size()]);
		for (int i = 0; i < a.size(); i++) {
			request.getFolderIds().add(toFolderId(a.get_Item(i)));
		}

		for (ResponseMessageType rm : createRequest().executeDeleteFolder(request).getResponseMessages().getItems()) {
			if (rm.getResponseClass() != ResponseClassType.SUCCESS) {
				throw new ExchangeException(StringHelper.format(StringDecoder
						.decode(new byte[]{}), new Object[]{Bits
								.box(rm.getResponseCode()), rm.getMessageText()}));
			}
		}
	}

	private static String formatFolderId(FolderIdType id) {
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits
				.box(id.getId().length()), id.getId(), id.getChangeKey()});
	}

	@Deprecated
	public long getMailboxSize(String uri) {
		long by = 0;
		MailboxFolderUris[] folderUris = {null};
		long[] size = {by};
		fetchFolderUris(uri, folderUris, size);
		return size[0];
	}

	/** 
	 Returns size of the folder with the given URI, summing the size of all items in the each folder.
	 
	 @param folderUri
	 @return folder size.
	*/
	public long getMailboxSizeEx(String folderUri) {
		return getFolderSize(folderUri);
	}

	/**
	 * Gets the total size of user mailbox, summing the size of all items in the
	 * each folder.
	 * 
	 * @return Mailbox size.
	 */
	public long getMailboxSize() {
		return getFolderSize(getMailboxInfo().getRootUri());
	}

	/** 
	 Returns size of mailbox folder, summing the size of all items in the each folder.
	 
	 @param folder Folder URI; the mailbox root is used when null.
	 @return folder size.
	*/
	public long getFolderSize(String folder) {
		if (folder == null)
			folder = getMailboxInfo().getRootUri();

		ExchangeFolderInfo folderInfo = getFolderInfo(folder);
		long folderSize = folderInfo.getSize();

		ExchangeFolderInfoCollection subFolders = listSubFolders(folderInfo
				.getUri());
		for (ExchangeFolderInfo subFolder : subFolders) {
			folderSize += getFolderSize(subFolder.getUri());
		}
		return folderSize;
	}

	private MessageInfoDetails toMessageInfo(ItemType item) {
		MessageInfoDetails mi = new MessageInfoDetails();

		if (item.getInternetMessageHeaders() != null) {
			for (InternetHeaderType ihh : item.getInternetMessageHeaders()
					.getInternetMessageHeader()) {
				if (StringHelper
						.equalsWithComparison(StringDecoder.decode(new byte[]{}), ihh
								.getHeaderName(), Encodings
								.getDefaultCodePageId()))
					mi.envelope.setSubject(ihh.getValue());
			}
		}

		if (StringHelper.isNullOrEmpty(mi.envelope.getSubject()))
			mi.envelope.setSubject(item.getSubject());

		MessageType mt = Bits.asType(item, MessageType.class);
		PostItemType pi = Bits.asType(item, PostItemType.class);

		mi.setId(Bits.isType(item, TaskType.class) ? formatItemId(item
				.getItemId()) : item.getItemId().getId());
		mi.setText(item.getItemId().getChangeKey());

		mi.setAttachmentsFlag(item.hasAttachmentsSpecified()
				&& item.hasAttachments());
		mi.setSize(item.getSizeSpecified() ? item.getSize().intValue() : 0);
		mi.setTime(item.getLastModifiedTimeSpecified() ? DateTimeConverter
				.toDateTime(item.getLastModifiedTime()) : DateTime.MinValue
				.Clone());

		if (Bits.isType(item, TaskType.class))
			mi.setKind(3);
		else if (Bits.isType(item, CalendarItemType.class))
			mi.setKind(2);
		else if (Bits.isType(item, MessageType.class))
			mi.setKind(1);
		else if (Bits.isType(item, PostItemType.class))
			mi.setKind(4);
		else if (Bits.isType(item, ContactItemType.class))
			mi.setKind(5);
		else
			mi.setKind(0);

		if (mt != null) {
			if (mt.getFrom() != null) {
				mi.envelope
						.setFrom(new MailAddress(mt.getFrom().getItem()
								.getEmailAddress(),
								mt.getFrom().getItem().getName(), true));
			}
			mi.envelope.setCC(toMailAddresses(mt.getCcRecipientsArray(), mt
					.getDisplayCc()));
			mi.envelope.setBcc(toMailAddresses(mt.getBccRecipientsArray(),
					null));
			mi.envelope.setTo(toMailAddresses(mt.getToRecipientsArray(), mt
					.getDisplayTo()));
			if (mt.getSender() != null && mt.getSender().getItem() != null)
				mi.envelope.setSender(MailAddress.to_MailAddress(
						toMailAddressCollection(mt.getSender().getItem(), null)));

			mi.envelope.setDateTime(mt.getDateTimeSentSpecified() ? DateTimeConverter
					.toDateTime(mt.getDateTimeSent()) : DateTime.MinValue
					.Clone());

			mi.setReceivedTime(mt.getDateTimeReceivedSpecified() ? DateTimeConverter
					.toDateTime(mt.getDateTimeReceived()) : DateTime.MinValue
					.Clone());
			mi.envelope.setMessageId(mt.getInternetMessageId());
			mi.setRead(mt.isRead());
			mi.setForwarded(mt.isSubmitted());
			mi.setReplied(mt.isDraft());
			mi.setSigned(mt.isFromMe());
			mi.setEncrypted(mt.isResend());
			mi.setDraft(mt.isUnmodified());
		} else if (pi != null) {
			if (pi.getFrom() != null && pi.getFrom().getItem() != null) {
				mi.envelope.setFrom(new MailAddress(pi.getFrom().getItem()
						.getEmailAddress(), pi.getFrom().getItem().getName(),
						true));
			}
			mi.envelope.setCC(toMailAddresses(Bits
					.castTo(null, EmailAddressType[].class), pi.getDisplayCc()));
			mi.envelope.setTo(toMailAddresses(Bits
					.castTo(null, EmailAddressType[].class), pi.getDisplayTo()));

			mi.envelope.setDateTime(DateTimeConverter.toDateTime(pi
					.getDateTimeSent()));
			mi.envelope.setMessageId(pi.getInternetMessageId());
			mi.setRead(pi.isRead());
			mi.setForwarded(pi.isSubmitted());
			mi.setReplied(pi.isDraft());
			mi.setSigned(pi.isFromMe());
			mi.setEncrypted(pi.isResend());
			mi.setDraft(pi.isUnmodified());
		}

		if (item.getExtendedProperty() != null
				&& item.getExtendedProperty().size() > 0) {
			for (ExtendedPropertyType eh : item.getExtendedProperty()) {
				PropertyDescriptor descriptor = parsePropertyDescriptor(eh
						.getExtendedFieldURI());
				Object value = convertPropertyValue(descriptor, eh.getItem(),
						charsetName);

				mi.getProperties().addItem(descriptor, value);
			}
		}

		if (item.getAttachments() != null
				&& item.getAttachments().size() > 0) {
			for (AttachmentType at : item.getAttachments()
					.getItemAttachmentOrFileAttachment()) {
				final ExchangeAttachmentInfo[] tempOut_info = new ExchangeAttachmentInfo[1];
				boolean result = fillAttachmentInfo(at, tempOut_info);
				ExchangeAttachmentInfo info = tempOut_info[0];
				if (result)
					mi.getAttachments().addItem(info);
			}
		}

		return mi;
	}

	private static boolean fillAttachmentInfo(AttachmentType attachment,
			final ExchangeAttachmentInfo[] tempOut_info) {
		if (attachment == null) {
			tempOut_info[0] = null;
			return false;
		}

		tempOut_info[0] = new ExchangeAttachmentInfo();
		tempOut_info[0].id = attachment.getAttachmentId().getId();
		tempOut_info[0].name = attachment.getName();
		if (attachment.getSizeSpecified()) {
			tempOut_info[0].size = attachment.getSize();
			return true;
		}
		return true;
	}

	/**
	 * Same as getExchangeType.
	 */
	public int getServerVersion() {
		return getExchangeType();
	}

	/** 
	 Gets Exchange version information for the connected server.
	 
	 @return Version information.
	 @see ServerVersionInfo
	*/
	public String getVersionInfo() {
		if (getServerVersion2() == null)
			getMailboxInfo();

		return buildVersionString(getServerVersion2());
	}

// The message and attachment saving helpers, item fetching, and the operations this server
// version does not support.
// Members used here, declared elsewhere in the class:
//   protected ServiceClient createRequest()
//   public String getVersionInfo()
//   static ItemIdType parseItemId(String s)
//   protected BaseFolderIdType toFolderId(String s)
//   public MailMessage fetchMessage(String messageUri)
//   private Dictionary<String, Attachment> loadAttachments(RequestAttachmentIdType[] types, boolean z1)

    private String buildVersionString(ServerVersionInfo version)
    {
        String info = StringHelper.Empty;

        if (version.getMajorVersionSpecified())
        {
            if (!version.getMinorVersionSpecified())
            {
                info = GenderFormatter.format(version.getMajorVersion(), Culture.getInvariantCulture());
            }
            else if (!version.getMajorBuildNumberSpecified())
            {
                info = StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { Bits.box(version.getMajorVersion()),
                    Bits.box(version.getMinorVersion()) });
            }
            else if (!version.getMinorBuildNumberSpecified())
            {
                info = StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { Bits.box(version.getMajorVersion()),
                    Bits.box(version.getMinorVersion()),
                    Bits.box(version.getMajorBuildNumber()) });
            }
            else
            {
                info = StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { Bits.box(version.getMajorVersion()),
                    Bits.box(version.getMinorVersion()),
                    Bits.box(version.getMajorBuildNumber()),
                    Bits.box(version.getMinorBuildNumber()) });
            }
        }

        return info;
    }

    public void saveMessage(final String messageUri, final OutputStream stream)
    {
        ActionRunner.run(new StreamAction(stream) {
            @Override
            public void invoke(Stream s)
            {
                saveMessageInternal(messageUri, s);
            }
        });
    }

    public void saveMessageInternal(String messageUri, Stream stream)
    {
        if (StringHelper.isNullOrEmpty(messageUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (stream == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        MailMessage message = fetchMessage(messageUri);
        if (message != null)
            message.writeEml(stream);
    }

    public void saveMessage(String messageUri, String path)
    {
        if (StringHelper.isNullOrEmpty(messageUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(path))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        FileStream s = new FileStream(path, 2, 2);
        try
        {
            saveMessageInternal(messageUri, s);
            Metered.trackStream(s);
        }
        finally
        {
            if (s != null)
                s.dispose();
        }
    }

    private ItemType[] fetchItems(Iterable<ItemIdType> items)
    {
        return fetchItemsWithShape(items, DefaultShapeNamesType.ID_ONLY);
    }

    private ItemType[] fetchItemsWithShape(Iterable<ItemIdType> items, DefaultShapeNamesType shape)
    {
        if (items == null)
            return new ItemType[0];

        com.aspose.email.system.collections.generic.List<BaseItemIdType> list = new com.aspose.email.system.collections.generic.List<BaseItemIdType>();

        for (ItemIdType itemId : items)
        {
            itemId.setChangeKey(null);
            list.addItem(itemId);
        }

        if (list.size() == 0)
            return new ItemType[0];

        GetItemType item = new GetItemType();
        item.setItemIds(list.toArray(new BaseItemIdType[0]));
        item.setItemShape(new ItemResponseShapeType());
        item.getItemShape().setBaseShape(shape);

        GetItemResponseType resultItems = createRequest().executeGetItem(item);
        com.aspose.email.system.collections.generic.List<ItemType> itemTypeList = new com.aspose.email.system.collections.generic.List<ItemType>();
        TextBuilder builder = new TextBuilder();

        for (ItemInfoResponseMessageType info : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) resultItems.getResponseMessages().getItems())
        {
            if (info.getResponseClass() == ResponseClassType.ERROR)
            {
                if (builder.length() > 0)
                    builder.appendLine();

                builder.appendFormat("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                    new Object[] { Bits.box(info.getResponseCode()),
                    info.getMessageText() });
            }
            else
            {
                itemTypeList.addItem(info.getItems().getItems()[0]);
            }
        }

        if (builder.length() > 0)
            throw new ExchangeException(builder.toString());

        return itemTypeList.toArray(new ItemType[0]);
    }

    public void setReadFlag(String messageUri)
    {
        setReadFlag(messageUri, true);
    }

    public void setReadFlag(String messageUri, boolean isRead)
    {
        if (StringHelper.isNullOrEmpty(messageUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));

        ItemType item = fetchItems(Array.toGenericList(new ItemIdType[] { parseItemId(messageUri) }))[0];
        ItemIdType itemId = item.getItemId();
        SetItemFieldType field = new SetItemFieldType();
        PathToUnindexedFieldType uriType = new PathToUnindexedFieldType();
        MessageType message = new MessageType();
        message.setRead(isRead);
        field.setItem1(message);
        uriType.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
        field.setItem(uriType);

        ItemChangeType change = new ItemChangeType();
        ItemChangeType[] itemChanges = new ItemChangeType[1];
        itemChanges[0] = change;

        change.setUpdates(new ItemChangeDescriptionType[1]);
        change.getUpdates().add(field);
        change.setItem(new ItemIdType());
        change.getItem().setId(itemId.getId());
        change.getItem().setChangeKey(itemId.getChangeKey());

        UpdateItemType request = new UpdateItemType();
        request.setItemChanges(itemChanges);
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        UpdateItemResponseType response = createRequest().executeUpdateItem(request);
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[] { Bits.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
                ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
        }
    }

    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public MailTips[] getMailTips(GetMailTipsOptions options)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void createUserConfiguration(UserConfiguration userConfiguration)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void updateUserConfiguration(UserConfiguration userConfiguration)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void deleteUserConfiguration(UserConfigurationName userConfigurationName)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void createInboxRule(InboxRule rule)
    {
        createInboxRule(rule, null);
    }

    public void createInboxRule(InboxRule rule, String mailbox)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void updateInboxRule(InboxRule rule)
    {
        updateInboxRule(rule, null);
    }

    public void updateInboxRule(InboxRule rule, String mailbox)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    protected EmailAddressType toEmailAddressType(MailAddress mailAddress)
    {
        EmailAddressType address = new EmailAddressType();

        if (StringHelper.isNullOrEmpty(mailAddress.getId().getEWSId()))
        {
            address.setEmailAddress(mailAddress.getAddress());
            address.setName(mailAddress.getDisplayName());
        }
        else
        {
            // An address with an EWS id refers to a private distribution list
            address.setMailboxType(MailboxTypeType.PRIVATE_DL);
            ItemIdType itemId = new ItemIdType();
            itemId.setId(mailAddress.getId().getEWSId());
            address.setItemId(itemId);
        }

        return address;
    }

    public void deleteInboxRule(String ruleId)
    {
        deleteInboxRule(ruleId, null);
    }

    public void deleteInboxRule(String ruleId, String mailbox)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public InboxRule[] getInboxRules()
    {
        return getInboxRules(null);
    }

    public InboxRule[] getInboxRules(String mailbox)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public ExchangeStreamedItem[] exportItems(String... itemIds)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public ExchangeConversation[] findConversations(String folderId)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void deleteConversationItems(String conversationId)
    {
        deleteConversationItems(conversationId, null);
    }

    public void deleteConversationItems(String conversationId, String contextFolderId)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void moveConversationItems(String conversationId, String destinationFolderId)
    {
        moveConversationItems(conversationId, null, destinationFolderId);
    }

    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void copyConversationItems(String conversationId, String destinationFolderId)
    {
        copyConversationItems(conversationId, null, destinationFolderId);
    }

    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void setConversationReadState(String conversationId, boolean isRead)
    {
        setConversationReadState(conversationId, null, isRead);
    }

    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String copyItem(String itemUri, String destinationFolderUri)
    {
        if (StringHelper.isNullOrEmpty(itemUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(destinationFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        ItemIdType item = new ItemIdType();
        item.setId(itemUri);
        ItemIdType[] items = new ItemIdType[] { item };

        CopyItemType copyItem = new CopyItemType();
        copyItem.setItemIds(items);

        copyItem.setToFolderId(new TargetFolderIdType());
        copyItem.getToFolderId().setItem(toFolderId(destinationFolderUri));

        java.util.List responses = createRequest().executeCopyItem(copyItem).getResponseMessages().getItems();
        MessageType message = null;

        for (ItemInfoResponseMessageType info : (java.util.List<ItemInfoResponseMessageType>) responses)
        {
            if (info.getResponseClass() != ResponseClassType.ERROR && (info.getItems() != null && info.getItems().getItems() != null && info.getItems().getItems().length >= 1))
            {
                message = Bits.castAs(info.getItems().getItems()[0], MessageType.class);
            }
            else
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
        }

        if (message == null)
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

        return message.getItemId().getId();
    }

    public void emptyFolder(String folderUri)
    {
        emptyFolder(folderUri, 0);
    }

    public void emptyFolder(String folderUri, int options)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public Attachment fetchAttachment(String attachmentUri)
    {
        AttachmentCollection attachments = fetchAttachments(Array.toGenericList(new String[] { attachmentUri }), true);
        return attachments.size() > 0 ? attachments.get_Item(0) : null;
    }

    public AttachmentCollection fetchAttachments(Iterable<String> attachmentUris, boolean fetchContent)
    {
        if (attachmentUris == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> list = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();

        for (String id : attachmentUris)
        {
            RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
            attachmentId.setId(id);
            list.addItem(attachmentId);
        }

        RequestAttachmentIdType[] ids = list.toArray(new RequestAttachmentIdType[0]);

        if (ids.length < 1)
            return new AttachmentCollection();

        return collectAttachments(ids, fetchContent);
    }

    protected AttachmentCollection collectAttachments(RequestAttachmentIdType[] ids, boolean fetchContent)
    {
        AttachmentCollection attachments = new AttachmentCollection();

        Dictionary<String, Attachment> dictionary = loadAttachments(ids, fetchContent);
        Iterator iterator = dictionary.iterator();

        while (iterator.hasNext())
            attachments.addItem(((KeyValuePair<String, Attachment>) iterator.next()).getValue());

        return attachments;
    }

    /**
     * Loads the attachments of the given ids, keyed by their ids; the MIME content of item
     * attachments is only asked for when fetchContent is set.
     */
    private Dictionary<String, Attachment> loadAttachments(RequestAttachmentIdType[] ids, boolean fetchContent)
    {
        Dictionary<String, Attachment> attachments = new Dictionary<String, Attachment>();
        if (ids == null || ids.length < 1) return attachments;

        GetAttachmentType request = new GetAttachmentType();
        request.setAttachmentIds(ids);
        request.setAttachmentShape(new AttachmentResponseShapeType());
        request.getAttachmentShape().setIncludeMimeContent(fetchContent);

        GetAttachmentResponseType response = createRequest().executeGetAttachment(request);
        for (ResponseMessageType message : response.getResponseMessages().getItems())
        {
            if (message.getResponseClass() != ResponseClassType.SUCCESS || !Bits.is(message,
                    AttachmentInfoResponseMessageType.class)) continue;
            for (AttachmentType attachment : ((AttachmentInfoResponseMessageType) message).getAttachments().getItemAttachmentOrFileAttachment())
            {
                if (attachment == null) continue;
                Attachment loaded = createAttachment(attachment, false);
                String id = loaded.getPartInfo().getEWSId();
                if (!attachments.containsKey(id))
                    attachments.addItem(id, loaded);
            }
        }
        return attachments;
    }

/**
 * Exchange message fetcher
 */

    /**
     * Bulk loads the Attachments.
     */
    private Dictionary<String, Attachment> fetchAttachments(RequestAttachmentIdType[] idList, boolean skipContactPhotos)
    {
        if (idList == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (idList.length < 1) return new Dictionary<String, Attachment>();

        GetAttachmentType request = new GetAttachmentType();
        request.setAttachmentIds(idList);
        request.setAttachmentShape(new AttachmentResponseShapeType());

        // build the request shape
        request.getAttachmentShape().setIncludeMimeContent(true);

        GetAttachmentResponseType response = createRequest().executeGetAttachment(request);
        Dictionary<String, Attachment> attachments = new Dictionary<String, Attachment>();

        for (ResponseMessageType message : response.getResponseMessages().getItems())
        {
            if (message.getResponseClass() != ResponseClassType.SUCCESS || !Bits.is(message,
                    AttachmentInfoResponseMessageType.class)) continue;
            for (AttachmentType attachment: ((AttachmentInfoResponseMessageType)message).getAttachments().getItemAttachmentOrFileAttachment())
            {
                if (attachment == null) continue;

                Attachment loaded = createAttachment(attachment, skipContactPhotos);
                if (loaded == null) continue;
                if (attachments.containsKey(loaded.getPartInfo().getEWSId())) continue;

                attachments.addItem(loaded.getPartInfo().getEWSId(), loaded);
            }
        }

        return attachments;
    }

    /**
     * Creates the Attachment representation of the EWS AttachmentType
     */
    private static Attachment createAttachment(AttachmentType type, boolean skipContactPhotos)
    {
        if (type == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        MemoryStream ms = new MemoryStream();
        ContentType ct = StringHelper.isNullOrEmpty(type.getContentType()) ? null : new ContentType(type.getContentType());

        FileAttachmentType file = Bits.as(type, FileAttachmentType.class);
        if (file != null) {
            // skip contact photos
            if (file.isContactPhotoSpecified() && file.isContactPhoto() &&
                skipContactPhotos)
            {
                return null;
            }

            if (file.getContent() != null)
            {
                ms = new MemoryStream(file.getContent());
            }
        }
        else if (Bits.is(type, ItemAttachmentType.class))
        {
            ItemAttachmentType item = (ItemAttachmentType)type;
            ItemType message = item.getItem();

            if (message.getMimeContent() != null)
            {
                ms = new MemoryStream(ConversionHelper.fromBase64String(message.getMimeContent().getValue()));
            }

            if (Bits.is(message, MessageType.class))
            {
                ct = new ContentType(StringDecoder.decode(new byte[]{}));
                if (message.getMimeContent() != null && !StringHelper.isNullOrEmpty(
                        message.getMimeContent().getCharacterSet()))
                {
                    ct.setCharSet(message.getMimeContent().getCharacterSet());
                }
                if (!StringHelper.isNullOrEmpty(message.getSubject()))
                {
                    ct.setName(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{StringHelper.trim(message.getSubject(), new char[]{})}));
                }
            }
        }

        Attachment attachment = new Attachment(ms, ct, type.getName(), type.getContentLocation(), type.getContentId());
        attachment.getPartInfo().setId(type.getAttachmentId().getId());

        return attachment;
    }

    /**
     * Fetches and loads the content for the provided ContactPhotos and Attachments.
     */
    public void loadPhotoAttachments(Iterable<ContactPhoto> photos, Iterable<Attachment> attachments)
    {
        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> ids = new
                com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
        for (ContactPhoto photo : photos)
        {
            if (photo == null) continue;
            RequestAttachmentIdType type = new RequestAttachmentIdType();
            type.setId(photo.getId().getEWSId());
            ids.addItem(type);
        }
        for (Attachment attachment : attachments)
        {
            if (attachment == null) continue;
            RequestAttachmentIdType type = new RequestAttachmentIdType();
            type.setId(attachment.getPartInfo().getEWSId());
            ids.addItem(type);
        }

        RequestAttachmentIdType[] idList = ids.toArray(new RequestAttachmentIdType[0]);
        if (idList.length < 1) return;

        Dictionary<String, Attachment> loadedFiles = fetchAttachments(idList, false);
        for(KeyValuePair<String, Attachment> attachment : loadedFiles)
        {
            for (ContactPhoto photo : photos)
            {
                if (StringHelper.areEqual(attachment.getKey(), photo.getId().getEWSId()))
                {
                    photo.setData(((MemoryStream)attachment.getValue().getDataStream()).toArray());
                }
            }
            for (Attachment target : attachments)
            {
                if (StringHelper.areEqual(attachment.getKey(), target.getPartInfo().getEWSId()))
                {
                    target.setDataStream(attachment.getValue().getDataStream());
                }
            }
        }
    }

    /**
     * Fetches and loads the content for the provided ContactPhotos and Attachments.
     */
    public void loadPhotoMapiAttachments(Iterable<ContactPhoto> photos,
                                         Iterable<MapiAttachment> mapiAttachments)
    {
        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> ids = new
                com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
        for (ContactPhoto photo : photos)
        {
            if (photo == null) continue;
            RequestAttachmentIdType type = new RequestAttachmentIdType();
            type.setId(photo.getId().getEWSId());
            ids.addItem(type);
        }
        for (MapiAttachment attachment : mapiAttachments)
        {
            if (attachment == null) continue;
            RequestAttachmentIdType type = new RequestAttachmentIdType();
            type.setId(attachment.getItemId());
            ids.addItem(type);
        }

        RequestAttachmentIdType[] idList = ids.toArray(new RequestAttachmentIdType[0]);
        if (idList.length < 1) return;

        Dictionary<String, Attachment> loadedFiles = fetchAttachments(idList, false);
        for(KeyValuePair<String, Attachment> attachment : loadedFiles)
        {
            for (ContactPhoto photo : photos)
            {
                if (StringHelper.areEqual(attachment.getKey(), photo.getId().getEWSId()))
                {
                    photo.setData(((MemoryStream)attachment.getValue().getDataStream()).toArray());
                }
            }
            for (MapiAttachment target : mapiAttachments)
            {
                if (StringHelper.areEqual(attachment.getKey(), target.getItemId()))
                {
                    MemoryStream temp = new MemoryStream();
                    byte[] buffer = new byte[1024 * 1024];
                    int read;
                    while ((read = attachment.getValue().getDataStream().read(buffer, 0, buffer.length )) > 0)
                        temp.write(buffer, 0, read);
                    target.setBinaryData(temp.toArray());
                }
            }
        }
    }

    /**
     * <p>
     * Mail enable a Public Folder
     * </p>
     */
    public void mailEnablePublicFolder(String folderUri)
    {
        setPublicFolderMailEnabled(folderUri, true);
    }

    /**
     * <p>
     * Mail disables a Public Folder.
     * </p>
     */
    public void mailDisablePublicFolder(String folderUri)
    {
        setPublicFolderMailEnabled(folderUri, false);
    }

    private void setPublicFolderMailEnabled(String ewsUri, boolean status)
    {
        if (StringHelper.isNullOrEmpty(ewsUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        PathToExtendedFieldType type = new PathToExtendedFieldType();
        type.setPropertyTag(StringDecoder.decode(new byte[]{}));
        type.setPropertyType(MapiPropertyTypeType.BOOLEAN);

        ExtendedPropertyType property = new ExtendedPropertyType();
        property.setExtendedFieldURI(type);
        property.setItem(status ? "1" : "0");

        FolderType folder = new FolderType();
        folder.setExtendedProperty(new ExtendedPropertyType[]{property});

        SetFolderFieldType tmp = new SetFolderFieldType();
        tmp.setItem(type);
        tmp.setItem1(folder);

        PathToExtendedFieldType type2 = new PathToExtendedFieldType();
        type2.setPropertyTag(StringDecoder.decode(new byte[]{}));
        type2.setPropertyType(MapiPropertyTypeType.BOOLEAN);

        ExtendedPropertyType property2 = new ExtendedPropertyType();
        property2.setExtendedFieldURI(type2);
        property2.setItem(status ? "1" : "0");

        FolderType folder2 = new FolderType();
        folder2.setExtendedProperty(new ExtendedPropertyType[]{property2});

        SetFolderFieldType tmp2 = new SetFolderFieldType();
        tmp2.setItem(type2);
        tmp2.setItem1(folder2);

        // update the mail-enabled property
        FolderChangeType change1 = new FolderChangeType();
        change1.setItem(toFolderId(ewsUri));
        change1.setUpdates(new FolderChangeDescriptionType[]{
                tmp2,
                tmp
        });

        UpdateFolderType request = new UpdateFolderType();
        request.setFolderChanges(new FolderChangeType[]{change1});

        UpdateFolderResponseType response = createRequest().executeUpdateFolder(request);
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.enumToString(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()}));
    }

    /**
     * <p>
     * Retrieves basic information about the given folder.
     * </p>
     */
    public ExchangeFolderInfo getFolderInfo(String folder)
    {
        if (StringHelper.isNullOrEmpty(folder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        GetFolderType getFolder = new GetFolderType();
        getFolder.setFolderIds(new BaseFolderIdType[]{toFolderId(folder)});
        getFolder.setFolderShape(new FolderResponseShapeType());
        getFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        getFolder.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);

        // additional properties
        getFolder.getFolderShape().getAdditionalProperties().add(toExtendedFieldPath(KnownPropertyList.MESSAGE_SIZE));

        GetFolderResponseType response = createRequest().executeGetFolder(getFolder);
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.enumToString(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()}));

        FolderType[] folders = ((FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0)).getFoldersArray();
        return toFolderInfo(folders[0]);
    }

    /**
     * Enables impersonation.
     */
    public void impersonateUser(int valueType, String value)
    {
        ExchangeImpersonationType type = new ExchangeImpersonationType();
        type.setConnectingSID(new ConnectingSIDType());

        switch (valueType)
        {
            case 0:
                type.getConnectingSID().setPrimarySmtpAddress(value);
                break;
            case 1:
                type.getConnectingSID().setPrincipalName(value);
                break;
            case 2:
                type.getConnectingSID().setSID(value);
                break;
            case 3:
                type.getConnectingSID().setSmtpAddress(value);
                break;
            default:
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
        }

        setImpersonation(type);
    }

    /**
     * Disables impersonation.
     */
    public void resetImpersonation()
    {
        setImpersonation((ExchangeImpersonationType)null);
    }

    /**
     * <p>
     * Adds the specified user as a delegate to the primary users mailbox.
     * </p>
     * <p>Delegate access is not supported in Exchange Server 2007. In
     * such case {@link ExchangeException} exception will be thrown.</p>
     */
    public void delegateAccess(String delegateSmtpAddress, int permissionLevel, String mailbox)
    {
        if (StringHelper.isNullOrEmpty(delegateSmtpAddress))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        delegateAccess(new ExchangeDelegateUser(delegateSmtpAddress, permissionLevel), mailbox);
    }

    /**
     * <p>
     * Provide delegate access to a delegate user.
     * </p> 
     * <p>Delegate access is not supported in Exchange Server 2007. In 
     * such case {@link ExchangeException} exception will be thrown.</p>
     */
    public void delegateAccess(ExchangeDelegateUser delegateUser, String mailbox)
    {
        if (delegateUser == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        ExchangeDelegateUserCollection collection = new ExchangeDelegateUserCollection();
        collection.addItem(delegateUser);

        delegateAccess(collection, mailbox);
    }

    /**
     * <p>
     * Provide delegate access to the users specified.
     * </p> 
     * <p>Delegate access is not supported in Exchange Server 2007. In 
     * such case {@link ExchangeException} exception will be thrown.</p>
     */
    public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
    {
        if (delegateUsers == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (delegateUsers.size() == 0) return;

        if (createRequest().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));

        AddDelegateType request = new AddDelegateType();
        if (!StringHelper.isNullOrEmpty(mailbox))
        {
            request.setMailbox(new EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }
        request.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);

        for (int i = 0; i < delegateUsers.size(); i++)
            request.getDelegateUsers().add(toDelegateUserType(delegateUsers.get_Item(i)));

        AddDelegateResponseMessageType response = createRequest().executeAddDelegate(request);

        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.enumToString(response.getResponseCode()), response.getMessageText()}));

        checkDelegateResponses(response.getResponseMessagesArray(), request.getDelegateUsersArray());
    }


    /**
     * <p>
     * Retrieves a list of delegate users.
     * </p>
     * <p>Delegate access is not supported in Exchange Server 2007. In 
     * such case {@link ExchangeException} exception will be thrown.</p>
     */
    public ExchangeDelegateUserCollection listDelegates(String mailbox)
    {
        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (createRequest().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));

        GetDelegateType request = new GetDelegateType();
        request.setIncludePermissions(true);
        if (!StringHelper.isNullOrEmpty(mailbox))
        {
            request.setMailbox(new EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }

        GetDelegateResponseMessageType response = createRequest().executeGetDelegate(request);

        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.enumToString(response.getResponseCode()), response.getMessageText()}));

        ExchangeDelegateUserCollection delegates = new ExchangeDelegateUserCollection();
        if (response.getResponseMessages() == null || response.getResponseMessages().size() < 0)
            return delegates;

        for(DelegateUserResponseMessageType message : response.getResponseMessagesArray())
        {
            if (message.getDelegateUser() != null)
                delegates.addItem(toDelegateUser(message.getDelegateUser()));
        }

        return delegates;
    }

    private ExchangeDelegateUser toDelegateUser(DelegateUserType value)
    {
        if (value == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        ExchangeDelegateUser user = new ExchangeDelegateUser();

        if (value.getUserId() != null)
        {
            user.setUserInfo(toFolderUserInfo(value.getUserId()));
        }

        if (value.getDelegatePermissions() != null)
        {
            user.setFolderPermissions(toDelegatePermissions(value.getDelegatePermissions()));
        }

        if (value.getReceiveCopiesOfMeetingMessagesSpecified() && value.getReceiveCopiesOfMeetingMessages())
        {
            user.setOptions(user.getOptions() | 1);
        }

        if (value.getViewPrivateItemsSpecified() && value.getViewPrivateItems())
        {
            user.setOptions(user.getOptions() | 2);
        }

        return user;
    }

    private ExchangeDelegatePermissions toDelegatePermissions(DelegatePermissionsType value)
    {
        if (value == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        ExchangeDelegatePermissions permissions = new ExchangeDelegatePermissions();

        if (value.getCalendarFolderPermissionLevelSpecified())
        {
            permissions.setCalendarFolderPermissionLevel(toPermissionLevel(value.getCalendarFolderPermissionLevel()));
        }

        if (value.getContactsFolderPermissionLevelSpecified())
        {
            permissions.setContactsFolderPermissionLevel(toPermissionLevel(value.getContactsFolderPermissionLevel()));
        }

        if (value.getInboxFolderPermissionLevelSpecified())
        {
            permissions.setInboxFolderPermissionLevel(toPermissionLevel(value.getInboxFolderPermissionLevel()));
        }

        if (value.getJournalFolderPermissionLevelSpecified())
        {
            permissions.setJournalFolderPermissionLevel(toPermissionLevel(value.getJournalFolderPermissionLevel()));
        }

        if (value.getNotesFolderPermissionLevelSpecified())
        {
            permissions.setNotesFolderPermissionLevel(toPermissionLevel(value.getNotesFolderPermissionLevel()));
        }

        if (value.getTasksFolderPermissionLevelSpecified())
        {
            permissions.setTasksFolderPermissionLevel(toPermissionLevel(value.getTasksFolderPermissionLevel()));
        }

        return permissions;
    }
    
    private int toPermissionLevel(DelegateFolderPermissionLevelType value)
    {
        switch (value)
        {
            case NONE:
                return 0;
            case CUSTOM:
                return 4;
            case AUTHOR:
                return 2;
            case EDITOR:
                return 3;
            case REVIEWER:
                return 1;
            default:
                throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Bits.box(value) }));
        }
    }

    /**
     * Modifies delegate user for delegator mailbox.
     * @param delegateUser The delegate user.
     * @param mailbox The delegator mailbox.
     */
    public void updateDelegate(ExchangeDelegateUser delegateUser, String mailbox)
    {
        if (delegateUser == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
        delegateUsers.addItem(delegateUser);
        updateDelegates(delegateUsers, mailbox);
    }

    /**
     * Modifies collection of delegate users for delegator mailbox.
     * @param delegateUsers The collection of delegate users.
     * @param mailbox The delegator mailbox.
     */
    public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String mailbox)
    {
        if (delegateUsers == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(mailbox))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (delegateUsers.size() == 0)
        {
            return;
        }

        if (createRequest().getServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
        {
            throw new ExchangeException(StringDecoder.decode(new byte[] {}));
        }

        UpdateDelegateType updateDelegate = new UpdateDelegateType();
        if (!StringHelper.isNullOrEmpty(mailbox))
        {
            updateDelegate.setMailbox(new EmailAddressType());
            updateDelegate.getMailbox().setEmailAddress(mailbox);
        }

        updateDelegate.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
        {
            updateDelegate.getDelegateUsers().add(toDelegateUserType(delegateUsers.get_Item(i)));
        }

        UpdateDelegateResponseMessageType response = createRequest().updateDelegate(updateDelegate);

        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Bits.box(response.getResponseCode()), response.getMessageText() }));
        }

        checkDelegateResponses(response.getResponseMessagesArray(), updateDelegate.getDelegateUsersArray());
    }

    private void checkDelegateResponses(DelegateUserResponseMessageType[] responseMessages, DelegateUserType[] delegateUsers)
    {
        TextBuilder sb = new TextBuilder();

        if (responseMessages != null && responseMessages.length > 0)
        {
            for (int i = 0; i < responseMessages.length; i++)
            {
                DelegateUserResponseMessageType m = responseMessages[i];
                if (m.getResponseClass() == ResponseClassType.ERROR)
                {
                    // Fall back to the requested user when the response does not echo it
                    DelegateUserType delegateUser = m.getDelegateUser();
                    if (delegateUser == null)
                    {
                        delegateUser = delegateUsers[i];
                    }

                    String identifier = StringHelper.EMPTY;
                    if (!StringHelper.isNullOrEmpty(delegateUser.getUserId().getPrimarySmtpAddress()))
                    {
                        identifier = delegateUser.getUserId().getPrimarySmtpAddress();
                    }
                    else
                    {
                        if (!StringHelper.isNullOrEmpty(delegateUser.getUserId().getDisplayName()))
                        {
                            identifier = delegateUser.getUserId().getDisplayName();
                        }
                        else
                        {
                            if (!StringHelper.isNullOrEmpty(delegateUser.getUserId().getSID()))
                            {
                                identifier = delegateUser.getUserId().getSID();
                            }
                            else
                            {
                                if (delegateUser.getUserId().getDistinguishedUserSpecified())
                                {
                                    identifier = delegateUser.getUserId().getDistinguishedUser().value();
                                }
                            }
                        }
                    }

                    sb.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { identifier, Bits.box(i) });
                    sb.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { Bits.box(m.getResponseCode()), m.getMessageText() });
                }
            }
        }

        if (sb.length() > 0)
        {
            throw new ExchangeException(sb.toString());
        }
    }

    private DelegateUserType toDelegateUserType(final ExchangeDelegateUser delegateUser)
    {
        DelegateUserType userType = new DelegateUserType();
        userType.setUserId(delegateUser.getUserInfo() == null ? null : toUserIdType(delegateUser.getUserInfo()));
        userType.setDelegatePermissions(delegateUser.getFolderPermissions() == null ? null
                : toDelegatePermissionsType(delegateUser.getFolderPermissions()));
        userType.setReceiveCopiesOfMeetingMessages((delegateUser.getOptions() & 1) == 1);
        userType.setViewPrivateItems((delegateUser.getOptions() & 2) == 2);
        return userType;
    }

    private DelegatePermissionsType toDelegatePermissionsType(final ExchangeDelegatePermissions permissions)
    {
        if (permissions.getCalendarFolderPermissionLevel() == -1
                && permissions.getContactsFolderPermissionLevel() == -1
                && permissions.getInboxFolderPermissionLevel() == -1
                && permissions.getJournalFolderPermissionLevel() == -1
                && permissions.getNotesFolderPermissionLevel() == -1
                && permissions.getTasksFolderPermissionLevel() == -1)
        {
            return null;
        }

        DelegatePermissionsType result = new DelegatePermissionsType();
        if (permissions.getCalendarFolderPermissionLevel() != -1)
        {
            result.setCalendarFolderPermissionLevel(
                    toDelegateFolderPermissionLevelType(permissions.getCalendarFolderPermissionLevel()));
        }

        if (permissions.getContactsFolderPermissionLevel() != -1)
        {
            result.setContactsFolderPermissionLevel(
                    toDelegateFolderPermissionLevelType(permissions.getContactsFolderPermissionLevel()));
        }

        if (permissions.getInboxFolderPermissionLevel() != -1)
        {
            result.setInboxFolderPermissionLevel(
                    toDelegateFolderPermissionLevelType(permissions.getInboxFolderPermissionLevel()));
        }

        if (permissions.getJournalFolderPermissionLevel() != -1)
        {
            result.setJournalFolderPermissionLevel(
                    toDelegateFolderPermissionLevelType(permissions.getJournalFolderPermissionLevel()));
        }

        if (permissions.getNotesFolderPermissionLevel() != -1)
        {
            result.setNotesFolderPermissionLevel(
                    toDelegateFolderPermissionLevelType(permissions.getNotesFolderPermissionLevel()));
        }

        if (permissions.getTasksFolderPermissionLevel() != -1)
        {
            result.setTasksFolderPermissionLevel(
                    toDelegateFolderPermissionLevelType(permissions.getTasksFolderPermissionLevel()));
        }

        return result;
    }

    private DelegateFolderPermissionLevelType toDelegateFolderPermissionLevelType(int value)
    {
        switch (value)
        {
            case 0:
            case -1:
                return DelegateFolderPermissionLevelType.NONE;
            case 4:
                return DelegateFolderPermissionLevelType.CUSTOM;
            case 2:
                return DelegateFolderPermissionLevelType.AUTHOR;
            case 3:
                return DelegateFolderPermissionLevelType.EDITOR;
            case 1:
                return DelegateFolderPermissionLevelType.REVIEWER;
            default:
                throw new AsposeException(
                        StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Bits.box(value) }));
        }
    }
    
    /**
     * Removes the delegate with the given primary smtp address. Not supported on Exchange 2007.
     * @param delegateSmtpAddress primary smtp address of the delegate user.
     * @param mailbox The mailbox of delegator.
     */
    public void closeAccess(String delegateSmtpAddress, String mailbox)
    {
        if (StringHelper.isNullOrEmpty(delegateSmtpAddress))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
        userInfo.setPrimarySmtpAddress(delegateSmtpAddress);
        closeAccess(userInfo, mailbox);
    }

    /**
     * Removes the delegate described by userInfo. Not supported on Exchange 2007.
     * @param userInfo The ExchangeFolderUserInfo.
     * @param mailbox The mailbox of delegator.
     */
    public void closeAccess(ExchangeFolderUserInfo userInfo, String mailbox)
    {
        if (userInfo == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        ExchangeDelegateUser delegateUser = new ExchangeDelegateUser();
        delegateUser.setUserInfo(userInfo);
        closeAccess(delegateUser, mailbox);
    }

    /**
     * Removes delegateUser. Not supported on Exchange 2007.
     * @param delegateUser The ExchangeDelegateUser.
     * @param mailbox The mailbox of delegator.
     */
    public void closeAccess(ExchangeDelegateUser delegateUser, String mailbox)
    {
        if (delegateUser == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
        delegateUsers.addItem(delegateUser);
        closeAccess(delegateUsers, mailbox);
    }

    /**
     * Removes delegateUsers. Not supported on Exchange 2007.
     * @param delegateUsers The ExchangeDelegateUserCollection.
     * @param mailbox The mailbox of delegator.
     */
    public void closeAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
    {
        if (delegateUsers == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(mailbox))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (delegateUsers.size() == 0)
        {
            return;
        }

        if (createRequest().getServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
        {
            throw new ExchangeException(StringDecoder.decode(new byte[] {}));
        }

        RemoveDelegateType deleteDelegate = new RemoveDelegateType();
        if (!StringHelper.isNullOrEmpty(mailbox))
        {
            deleteDelegate.setMailbox(new EmailAddressType());
            deleteDelegate.getMailbox().setEmailAddress(mailbox);
        }
        deleteDelegate.setUserIds(new UserIdType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
        {
            deleteDelegate.getUserIds().add(toUserIdType(delegateUsers.get_Item(i).getUserInfo()));
        }

        RemoveDelegateResponseMessageType response = createRequest().removeDelegate(deleteDelegate);

        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Bits.box(response.getResponseCode()), response.getMessageText() }));
        }
    }

    /**
     * Creates PersonalStorage from Exchange folders.
     * @param folders The folders.
     * @param fileName The backup file.
     */
    public void backup(ExchangeFolderInfoCollection folders, String fileName, int options)
    {
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new AsposeArgumentException(
                    StringDecoder.decode(new byte[] {}));
        }

        PersonalStorage storage = PersonalStorage.create(fileName, 0);
        try
        {
            backupFolders(folders, storage, options);
        }
        finally
        {
            if (storage != null)
            {
                storage.dispose();
            }
        }
    }

    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage storage, int options)
    {
        if (folders == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (storage == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folders.size() == 0)
        {
            return;
        }

        for (ExchangeFolderInfo folder : folders)
        {
            backupFolder(folder, storage, null, options);
        }
    }

    /**
     * Creates PersonalStorage from Exchange folders.
     * @param folders The folders.
     * @param stream The stream result.
     */
    public void backup(final ExchangeFolderInfoCollection folders, OutputStream stream, final int options)
    {
        ActionRunner.run(new StreamAction(stream)
        {
            
            @Override
            public void execute(Stream tempStream)
            {
                backupToStream(folders, tempStream, options);
            }
        });
    }

    public void backupToStream(ExchangeFolderInfoCollection folders, Stream stream, int options)
    {
        if (folders == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (stream == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (stream.canWrite() == false)
        {
            throw new NotSupportedException(
                    StringDecoder.decode(new byte[] {}));
        }

        PersonalStorage storage = PersonalStorage.createStorage(stream, 0);
        try
        {
            backupFolders(folders, storage, options);
        }
        finally
        {
            if (storage != null)
            {
                storage.dispose();
            }
        }
    }

    private void backupFolder(ExchangeFolderInfo folderInfo, PersonalStorage storage, FolderInfo resultParentFolder,
            int options)
    {
        if (folderInfo == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (storage == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        FolderInfo resultFolder;
        StringCollection folderPath = new StringCollection();

        if (resultParentFolder == null)
        {
            // Rebuild the folder's path up to the mailbox root inside the storage
            folderPath.addItem(folderInfo.getDisplayName());

            ExchangeFolderInfo tempFolderInfo = folderInfo;
            String rootUri = getMailboxInfo().getRootUri();
            while (!StringHelper.isNullOrEmpty(tempFolderInfo.getParentUri()))
            {
                String parentUri = tempFolderInfo.getParentUri();
                tempFolderInfo = getFolderInfo(tempFolderInfo.getParentUri());
                if (StringHelper.areEqual(rootUri, tempFolderInfo.getUri()) == false
                        && StringHelper.areEqual(tempFolderInfo.getUri(), tempFolderInfo.getParentUri()) == false
                        && StringHelper.areEqual(parentUri, tempFolderInfo.getParentUri()) == false)
                {
                    folderPath.addItem(tempFolderInfo.getDisplayName());
                }
                else
                {
                    break;
                }
            }

            resultFolder = storage.getRootFolder();
            for (int i = folderPath.size() - 1; i >= 0; i--)
            {
                FolderInfo subFolder = resultFolder.getSubFolder(folderPath.get_Item(i));
                if (subFolder == null)
                {
                    subFolder = resultFolder.addSubFolder(folderPath.get_Item(i));
                }

                resultFolder = subFolder;
            }
        }
        else
        {
            resultFolder = resultParentFolder.getSubFolder(folderInfo.getDisplayName());
            if (resultFolder == null)
            {
                resultFolder = resultParentFolder.addSubFolder(folderInfo.getDisplayName());
            }
        }

        final int pageSize = 100;
        ExchangeMessagePageInfo page = listMessagesByPage(folderInfo.getUri(), pageSize);
        while (true)
        {
            if (page.getItems() != null && page.getItems().size() > 0)
            {
                for (MailMessage mailMessage : fetchMessagesByInfo(page.getItems()))
                {
                    resultFolder.addMessage(
                            MapiMessage.fromMailMessage(mailMessage, MapiConversionOptions.getUnicodeFormat()));
                }

            }

            if (page.getLastPage())
            {
                break;
            }

            page = listMessagesByPage(folderInfo.getUri(), pageSize, page.getPageOffset() + 1);
        }

        if ((options & 1) == 1)
        {
            for (ExchangeFolderInfo subFolder : listSubFolders(folderInfo.getUri()))
            {
                backupFolder(subFolder, storage, resultFolder, options);
            }
        }
    }

    public boolean folderExists(String rootUri, String subfolderName, ExchangeFolderInfo[] child)
    {
        if (StringHelper.isNullOrEmpty(rootUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringHelper.isNullOrEmpty(subfolderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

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
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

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
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (!stream.canRead())
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));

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
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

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
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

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
                if (StringHelper.equalsWithComparison(child.getDisplayName(), StringDecoder.decode(new byte[]{}),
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
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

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
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (path == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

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
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (path == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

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
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), 
                StringDecoder.decode(new byte[]{}));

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
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (timeRange == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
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
            mail.getEmail().setRoutingType(StringDecoder.decode(new byte[]{}));
            mail.setAttendeeType(MeetingAttendeeType.ORGANIZER);
        }

        request.setTimeZone(new SerializableTimeZone());
        request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
        request.getTimeZone().getDaylightTime().setTime(StringDecoder.decode(new byte[]{}));
        request.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);
        request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
        request.getTimeZone().getStandardTime().setTime(StringDecoder.decode(new byte[]{}));
        request.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);

        request.setFreeBusyViewOptions(new FreeBusyViewOptionsType());
        request.getFreeBusyViewOptions().setTimeWindow(toDuration(timeRange));
        request.getFreeBusyViewOptions().getRequestedView().add(StringDecoder.decode(new byte[]{}));

        GetUserAvailabilityResponseType response = createRequest().getUserAvailability(request);
        if (response.getFreeBusyResponseArray() == null || response.getFreeBusyResponseArray().size() < 1)
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));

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
                    errorMessage = new TextBuilder(StringDecoder.decode(new byte[]{}));
                errorMessage.appendFormat(StringDecoder.decode(new byte[]{}),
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
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), 
                StringDecoder.decode(new byte[]{}));
        if (freeBusyView == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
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
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        ExchangeCalendarEvent e = new ExchangeCalendarEvent();
        e.setDuration(new DateRange());
        e.getDuration().setStartDateTime(DateTime.specifyKind(DateTimeConverter.toDateTime(calendarEvent.getStartTime()),
            1L).toLocalTime().Clone());
        e.getDuration().setEndDateTime(DateTime.specifyKind(DateTimeConverter.toDateTime(calendarEvent.getEndTime()),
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
                    StringHelper.format(StringDecoder.decode(new byte[]{}),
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

    public ExchangePermissionCollection getFolderPermissions(String folderId) {

        if (StringHelper.isNullOrEmpty(folderId))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        ExchangePermissionCollection permissions = new ExchangePermissionCollection();

        GetFolderType request = new GetFolderType();
        request.setFolderIds(new BaseFolderIdType[] { this.toFolderId(folderId) });
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        GetFolderResponseType gfr = null;
        ServiceClient service = this.createRequest();

        gfr = service.executeGetFolder(request);

        if (((ResponseMessageType) gfr.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.SUCCESS) {
            FolderInfoResponseMessageType rmt = ((FolderInfoResponseMessageType) gfr.getResponseMessages().getItems().get(0));
            if (rmt.getFolders() != null && rmt.getFolders().size() != 0) {
                PermissionSetType permissionSet = null;
                if (Bits.is(rmt.getFolders().get(0), FolderType.class)) {
                    permissionSet = (Bits.as(rmt.getFolders().get(0), FolderType.class)).getPermissionSet();
                }
                if (permissionSet == null && Bits.is(rmt.getFolders().get(0), ContactsFolderType.class)) {
                    permissionSet = (Bits.as(rmt.getFolders().get(0), ContactsFolderType.class)).getPermissionSet();
                }

                if (Bits.is(rmt.getFolders().get(0), CalendarFolderType.class)) {
                    CalendarPermissionSetType calPermissionSet = (Bits.as(rmt.getFolders().get(0), CalendarFolderType.class)).getPermissionSet();
                    if (calPermissionSet != null && calPermissionSet.getCalendarPermissions() != null) {
                        for (CalendarPermissionType cpt : calPermissionSet.getCalendarPermissions().getCalendarPermission())
                            permissions.addItem(toCalendarPermission(cpt));
                    }
                } else if (permissionSet != null && permissionSet.getPermissions() != null) {
                    for (PermissionType perm : permissionSet.getPermissions().getPermission())
                        permissions.addItem(toFolderPermission(perm));
                }
            }
        } else
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Bits.getEnumName(((ResponseMessageType) gfr.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) gfr.getResponseMessages().getItems().get(0)).getMessageText() }));
        return permissions;
    }


    private ExchangeCalendarPermission toCalendarPermission(CalendarPermissionType cpt) {
        if (cpt == null)
            return null;

        ExchangeFolderUserInfo user = cpt.getUserId() != null
                ? toFolderUserInfo(cpt.getUserId())
                : new ExchangeFolderUserInfo();
        ExchangeCalendarPermission p = new ExchangeCalendarPermission(user);
        p.setPermissionLevel(calendarPermissionLevelToRights(cpt.getCalendarPermissionLevel()));

        if (cpt.canCreateItemsSpecified())
            p.canCreateItems(cpt.canCreateItems());
        if (cpt.canCreateSubFoldersSpecified())
            p.canCreateSubFolders(cpt.canCreateSubFolders());
        if (cpt.getDeleteItemsSpecified())
            p.setDeleteItems(permissionActionToFlags(cpt.getDeleteItems()));
        if (cpt.getEditItemsSpecified())
            p.setEditItems(permissionActionToFlags(cpt.getEditItems()));
        if (cpt.isFolderContactSpecified())
            p.setFolderContact(cpt.isFolderContact());
        if (cpt.isFolderOwnerSpecified())
            p.setFolderOwner(cpt.isFolderOwner());
        if (cpt.isFolderVisibleSpecified())
            p.setFolderVisible(cpt.isFolderVisible());
        if (cpt.getReadItemsSpecified())
            p.setReadItems(calendarReadAccessToRights(cpt.getReadItems()));

        return p;
    }

    protected PermissionType toPermissionType(ExchangeFolderPermission p) {
        PermissionType pt = new PermissionType();
        pt.setUserId(toUserIdType(p.getUserInfo()));

        // Known rights combinations map to a level; anything else is sent as a custom level with explicit flags
        switch (p.getPermissionLevel()) {
            case 983:
                pt.setPermissionLevel(PermissionLevelType.OWNER);
                break;
            case 0:
                pt.setPermissionLevel(PermissionLevelType.NONE);
                break;
            case 47:
                pt.setPermissionLevel(PermissionLevelType.AUTHOR);
                break;
            case 87:
                pt.setPermissionLevel(PermissionLevelType.EDITOR);
                break;
            case 15:
                pt.setPermissionLevel(PermissionLevelType.NONEDITING_AUTHOR);
                break;
            case 5:
                pt.setPermissionLevel(PermissionLevelType.CONTRIBUTOR);
                break;
            case 3:
                pt.setPermissionLevel(PermissionLevelType.REVIEWER);
                break;
            case 215:
                pt.setPermissionLevel(PermissionLevelType.PUBLISHING_EDITOR);
                break;
            case 175:
                pt.setPermissionLevel(PermissionLevelType.PUBLISHING_AUTHOR);
                break;
            default:
                pt.setPermissionLevel(PermissionLevelType.CUSTOM);
                pt.setCanCreateItems(p.canCreateItems());
                pt.setCanCreateSubFolders(p.canCreateSubFolders());
                pt.setDeleteItems(toPermissionActionType(p.getDeleteItems()));
                pt.setEditItems(toPermissionActionType(p.getEditItems()));
                pt.setIsFolderContact(p.isFolderContact());
                pt.setIsFolderOwner(p.isFolderOwner());
                pt.setIsFolderVisible(p.isFolderVisible());
                pt.setReadItems(toPermissionReadAccessType(p.getReadItems()));
                break;
        }

        return pt;
    }

    private PermissionActionType toPermissionActionType(int value) {
        switch (value) {
            case 2:
                return PermissionActionType.ALL;
            case 1:
                return PermissionActionType.OWNED;
            case 0:
                return PermissionActionType.NONE;
            default:
                return PermissionActionType.NONE;
        }
    }

    private PermissionReadAccessType toPermissionReadAccessType(int rights) {
        switch (rights) {
            case 1:
                return PermissionReadAccessType.FULL_DETAILS;
            case 0:
                return PermissionReadAccessType.NONE;
        }

        return PermissionReadAccessType.NONE;
    }

    private ExchangeFolderUserInfo toFolderUserInfo(UserIdType myUser) {
        if (myUser == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        ExchangeFolderUserInfo user = new ExchangeFolderUserInfo();

        if (myUser.getDistinguishedUserSpecified())
            user.setUserAccountType(distinguishedUserToAccountType(myUser.getDistinguishedUser()));
        user.setSid(myUser.getSID());
        user.setPrimarySmtpAddress(myUser.getPrimarySmtpAddress());
        user.setDisplayName(myUser.getDisplayName());

        return user;
    }

    private int distinguishedUserToAccountType(DistinguishedUserType duat) {
        switch (duat) {
            case ANONYMOUS:
                return 1;
            case DEFAULT:
                return 0;
            default:
                return 0;
        }
    }

    private DistinguishedUserType toDistinguishedUserType(int accountType) {
        switch (accountType) {
            case 1:
                return DistinguishedUserType.ANONYMOUS;
            case 0:
                return DistinguishedUserType.DEFAULT;
        }

        return DistinguishedUserType.DEFAULT;
    }

    private UserIdType toUserIdType(ExchangeFolderUserInfo userInfo) {
        UserIdType ui = new UserIdType();

        switch (userInfo.getUserAccountType()) {
            case 0:
            case 1:
                ui.setDistinguishedUser(toDistinguishedUserType(userInfo.getUserAccountType()));
                break;
            default:
                break;
        }

        if (!StringHelper.isNullOrEmpty(userInfo.getDisplayName()))
            ui.setDisplayName(userInfo.getDisplayName());
        if (!StringHelper.isNullOrEmpty(userInfo.getPrimarySmtpAddress()))
            ui.setPrimarySmtpAddress(userInfo.getPrimarySmtpAddress());
        if (!StringHelper.isNullOrEmpty(userInfo.getSid()))
            ui.setSID(userInfo.getSid());

        return ui;
    }

    protected ExchangeFolderInfo toFolderInfo(BaseFolderType bft) {
        ExchangeFolderInfo folder = new ExchangeFolderInfo();

        if (bft == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (bft.getFolderId() == null)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        folder.setDisplayName(bft.getDisplayName());
        folder.setFolderType(folderClassToFolderType(bft.getFolderClass()));
        folder.setChildFolderCount(bft.getChildFolderCountEx().intValue());
        folder.setTotalCount(bft.getTotalCountEx());
        folder.setFolderId(folderIdToString(bft.getFolderId()));
        folder.setParentFolderId(bft.getParentFolderId() != null ? folderIdToString(bft.getParentFolderId()) : StringHelper.EMPTY);

        FolderType myFolder = Bits.as(bft, FolderType.class);
        if (myFolder != null)
            folder.setUnreadCount(myFolder.getUnreadCountSpecified() ? myFolder.getUnreadCount().intValue() : -1);

        if (bft.getExtendedProperty() != null) {
            for (ExtendedPropertyType ext : bft.getExtendedProperty()) {
                PropertyDescriptor pd = parsePropertyDescriptor(ext.getExtendedFieldURI());
                Object value = convertPropertyValue(pd, ext.getItem(), charsetName);

                if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.ATTRIBUTE_HIDDEN))
                    folder.setHidden(ConversionHelper.toBoolean(value));
                if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.MESSAGE_SIZE))
                    folder.setSize(ConversionHelper.toInt64(value));
            }
        }

        return folder;
    }

    /*
     * This operation was introduced in Exchange 2010 (build number 14)
     * 
     * Get the deployed Unified Messaging configurations (provisioning data of
     * installed components).
     */
    public UnifiedMessagingConfiguration getUMConfiguration() {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { this.getVersionInfo() }));
    }

    /*
     * This operation was introduced in Exchange 2010 (build number 14)
     * 
     * Play an unread voice message on a telephone.
     * 
     * @param uriEn The uri of a voice message to play.
     * 
     * @param dialString The Unified Messaging extension number and if required
     * the access number to use for the lookup.
     * 
     * @return Call ID value that can be used to get playback and call status.
     */
    public String playOnPhone(String uriEn, String dialString) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { this.getVersionInfo() }));
    }

    /*
     * This operation was introduced in Exchange 2010 (build number 14)
     * 
     * Disconnect an active phone call involved in playing on phone.
     * 
     * @param id The call ID value obtained from playOnPhone.
     */
    public void disconnectPhoneCall(String id) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { this.getVersionInfo() }));

    }

    /*
     * This operation was introduced in Exchange 2010 (build number 14)
     * 
     * Get the status of an active call involved in playing on phone.
     * 
     * @param id The call ID value obtained from playOnPhone.
     * 
     * @return Describes the state of a phone call.
     */
    public CallInformation getCallInfo(String id) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { this.getVersionInfo() }));
    }

    /*
     * This operation was introduced in Exchange 2010 (build number 14)
     * 
     * Get the names of time zones supported by the server.
     * 
     * @return Return the names of time zones supported by server.
     */
    public String[] getServerTimeZoneIds() {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { this.getVersionInfo() }));
    }

    /*
     * This operation was introduced in Exchange 2010 (build number 14)
     * 
     * Get the names of time zones supported by the server.
     * 
     * @param timeZoneIds The time zone ids.
     * 
     * @return Return the names of time zones supported by server.
     */
    public String[] getServerTimeZoneIds(String... timeZoneIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { this.getVersionInfo() }));

    }

    /*
     * This operation was introduced in Exchange 2010 (build number 14)
     * 
     * Get the names of time zones supported by the server.
     * 
     * @param timeZoneIds The time zone ids.
     * 
     * @return Return the names of time zones supported by server.
     */
    public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { this.getVersionInfo() }));

    }

    /*
     * This operation was introduced in Exchange 2013 (build number 15.0)
     * 
     * Change the status of an item between Not Junk and Junk and moves the item
     * to the Deleted Items or Inbox folder.
     * 
     * @param isJunk Specifies whether the specified item is junk.
     * 
     * @param messageUriEn Array of EWS Item Identifier of the item whose Junk
     * status will be set to Not Junk.
     * 
     * @return Array of EWS Item Identifier of moved items.
     */
    public String[] markAsJunk(boolean isJunk, String... messageUriEn) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { this.getVersionInfo() }));

    }

    /*
     * This operation was introduced in Exchange 2013 (build number 15.0)
     * 
     * Change the status of an item between Not Junk and Junk and moves the item
     * to the Deleted Items or Inbox folder.
     * 
     * @param isJunk Specifies whether the specified item is junk.
     * 
     * @param moveItem Specifies whether the specified item should be moved.
     * 
     * @param messageUriEn Array of EWS Item Identifier of the item whose Junk
     * status will be set to Not Junk.
     * 
     * @return Array of EWS Item Identifier of moved items.
     */
    public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { this.getVersionInfo() }));

    }

    /*
     * This operation was introduced in Exchange 2013 (build number 15.0)
     * 
     * Change the status of an item between Not Junk and Junk and moves the item
     * to the Deleted Items or Inbox folder.
     * 
     * @param isJunk Specifies whether the specified item is junk.
     * 
     * @param messageUriEn Array of EWS Item Identifier of the item whose Junk
     * status will be set to Not Junk.
     * 
     * @return Array of EWS Item Identifier of moved items.
     */
    public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { this.getVersionInfo() }));

    }

    /*
     * This operation was introduced in Exchange 2013 (build number 15.0)
     * 
     * Change the status of an item between Not Junk and Junk and moves the item
     * to the Deleted Items or Inbox folder.
     * 
     * @param isJunk Specifies whether the specified item is junk.
     * 
     * @param moveItem Specifies whether the specified item should be moved.
     * 
     * @param messageUriEn Array of EWS Item Identifier of the item whose Junk
     * status will be set to Not Junk.
     * 
     * @return Array of EWS Item Identifier of moved items.
     */
    public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { this.getVersionInfo() }));

    }

    /*
     * This operation was introduced in Exchange 2013 (build number 15.0)
     * 
     * Change the status of an item between Not Junk and Junk and moves the item
     * to the Deleted Items or Inbox folder.
     * 
     * @param isJunk Specifies whether the specified item is junk.
     * 
     * @param moveItem Specifies whether the specified item should be moved.
     * 
     * @param messageUriEn Array of EWS Item Identifier of the item whose Junk
     * status will be set to Not Junk.
     * 
     * @param movedMessageIds Array of EWS Item Identifier of moved items.
     * 
     * @param failedMessageIds EWS Item Identifier of failed to move items for
     * reruning.
     * 
     * @param errorMessages Error messages for items failed.
     */
    public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][] movedMessageIds, String[][] failedMessageIds, String[][] errorMessages) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { this.getVersionInfo() }));

    }

    /*
     * This operation was introduced in Exchange 2013 (build number 15.0)
     * 
     * Mark the all items of the selected folder as read.
     */
    public void markAllItemsAsRead() {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { this.getVersionInfo() }));

    }

    /*
     * This operation was introduced in Exchange 2013 (build number 15.0)
     * 
     * Mark the all items of the selected folder as Unread.
     */
    public void markAllItemsAsUnread() {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { this.getVersionInfo() }));

    }

    /*
     * This operation was introduced in Exchange 2013 (build number 15.0)
     * 
     * Mark the all items of the selected folders as read.
     * 
     * @param urisEn Folder URI of the folders.
     */
    public void markAllItemsAsRead(String... urisEn) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { this.getVersionInfo() }));

    }

    /*
     * This operation was introduced in Exchange 2013 (build number 15.0)
     * 
     * Mark the all items of the selected folders as Unread.
     * 
     * @param urisEn Folder URI of the folders.
     */
    public void markAllItemsAsUnread(String... urisEn) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { this.getVersionInfo() }));

    }

    /*
     * This operation was introduced in Exchange 2013 (build number 15.0)
     * 
     * Mark the all items of the selected folders as read.
     * 
     * @param urisEn Folder URI of the folders.
     */
    public void markAllItemsAsRead(Iterable<String> urisEn) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { this.getVersionInfo() }));

    }

    /*
     * This operation was introduced in Exchange 2013 (build number 15.0)
     * 
     * Mark the all items of the selected folders as Unread.
     * 
     * @param urisEn Folder URI of the folders.
     */
    public void markAllItemsAsUnread(Iterable<String> urisEn) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { this.getVersionInfo() }));

    }

    /*
     * This operation was introduced in Exchange 2013 (build number 15.0)
     * 
     * Mark the all items of the selected folders as Read or Unread.
     * 
     * @param isRead The switch that sets an item as Read or Unread.
     * 
     * @param urisEn Folder URI of the folders.
     */
    public void markAllItems(boolean isRead, String... urisEn) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { this.getVersionInfo() }));

    }

    /*
     * This operation was introduced in Exchange 2013 (build number 15.0)
     * 
     * Mark the all items of the selected folders as Read or Unread.
     * 
     * @param isRead The switch that sets an item as Read or Unread.
     * 
     * @param suppressReadReceipts Specifies whether read receipt are
     * suppressed.
     * 
     * @param urisEn Folder URI of the folders.
     */
    public void markAllItems(boolean isRead, boolean suppressReadReceipts, String... urisEn) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { this.getVersionInfo() }));

    }

    /*
     * This operation was introduced in Exchange 2013 (build number 15.0)
     * 
     * Mark the all items of the selected folders as Read or Unread.
     * 
     * @param isRead The switch that sets an item as Read or Unread.
     * 
     * @param suppressReadReceipts Specifies whether read receipt are
     * suppressed.
     * 
     * @param urisEn Folder URI of the folders.
     */
    public void markAllItems(boolean isRead, boolean suppressReadReceipts, Iterable<String> urisEn) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { this.getVersionInfo() }));

    }

    private int calendarReadAccessToRights(CalendarPermissionReadAccessType caldendarreadAccess) {
        switch (caldendarreadAccess) {
            case NONE:
                return 0;
            case TIME_ONLY:
                return 2;
            case FULL_DETAILS:
                return 1;
            case TIME_AND_SUBJECT_AND_LOCATION:
                return 4;
            default:
                throw new AsposeException(StringDecoder.decode(new byte[] {}));
        }
    }

    private int calendarPermissionLevelToRights(CalendarPermissionLevelType level) {
        switch (level) {
            case AUTHOR:
                return 47;
            case CONTRIBUTOR:
                return 5;
            case EDITOR:
                return 87;
            case NONE:
                return 0;
            case NONEDITING_AUTHOR:
                return 15;
            case OWNER:
                return 983;
            case PUBLISHING_AUTHOR:
                return 175;
            case PUBLISHING_EDITOR:
                return 215;
            case REVIEWER:
                return 3;
            case FREE_BUSY_TIME_ONLY:
                return 1024;
            case FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION:
                return 2048;
            default:
                return 1073741824;

        }
    }

    public ExchangeFolderPermission toFolderPermission(PermissionType p) {
        if (p == null)
            return null;

        ExchangeFolderUserInfo user = p.getUserId() != null
                ? toFolderUserInfo(p.getUserId())
                : new ExchangeFolderUserInfo();
        ExchangeFolderPermission ep = new ExchangeFolderPermission(user);
        ep.setPermissionLevel(permissionLevelToRights(p.getPermissionLevel()));

        if (p.canCreateItemsSpecified())
            ep.canCreateItems(p.canCreateItems());
        if (p.canCreateSubFoldersSpecified())
            ep.canCreateSubFolders(p.canCreateSubFolders());
        if (p.getDeleteItemsSpecified())
            ep.setDeleteItems(permissionActionToFlags(p.getDeleteItems()));
        if (p.getEditItemsSpecified())
            ep.setEditItems(permissionActionToFlags(p.getEditItems()));
        if (p.isFolderContactSpecified())
            ep.setFolderContact(p.isFolderContact());
        if (p.isFolderOwnerSpecified())
            ep.setFolderOwner(p.isFolderOwner());
        if (p.isFolderVisibleSpecified())
            ep.setFolderVisible(p.isFolderVisible());
        if (p.getReadItemsSpecified())
            ep.setReadItems(permissionReadAccessToRights(p.getReadItems()));

        return ep;
    }

    private int permissionLevelToRights(PermissionLevelType level) {
        switch (level) {
            case AUTHOR:
                return 47;
            case CONTRIBUTOR:
                return 5;
            case EDITOR:
                return 87;
            case NONE:
                return 0;
            case NONEDITING_AUTHOR:
                return 15;
            case OWNER:
                return 983;
            case PUBLISHING_AUTHOR:
                return 175;
            case PUBLISHING_EDITOR:
                return 215;
            case REVIEWER:
                return 3;
            default:
                return 1073741824;

        }

    }

    private int permissionActionToFlags(PermissionActionType action) {
        switch (action) {
            case ALL:
                return 2;
            case OWNED:
                return 1;
            case NONE:
                return 0;
        }
        throw new AsposeException(StringDecoder.decode(new byte[] {}));
    }

    private int permissionReadAccessToRights(PermissionReadAccessType readAccess) {
        switch (readAccess) {
            case FULL_DETAILS:
                return 1;
            case NONE:
                return 0;

        }
        throw new AsposeException(StringDecoder.decode(new byte[] {}));
    }

    @Override
    protected void dispose(boolean disposing) {
        this.unsubscribe();
        super.dispose(disposing);
    }

	private void sendMessageWithReference(SmartResponseType smartResponseType, MailMessage message, ExchangeMessageInfo maIntenalessageInfo, String errorFormat)
	{
		message.isDraft(false);

		ServiceClient request = createRequest();

		MessageInfoDetails localinfo = com.aspose.email.internal.util.Bits.castTo(maIntenalessageInfo, MessageInfoDetails.class);

		smartResponseType.setReferenceItemId(new ItemIdType());
		smartResponseType.getReferenceItemId().setId(localinfo.getUniqueUri());
		smartResponseType.getReferenceItemId().setChangeKey(localinfo.getText());

		smartResponseType.setNewBodyContent(new BodyType());
		smartResponseType.getNewBodyContent().setBodyType(message.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
		smartResponseType.getNewBodyContent().setValue(message.getBody());

		// 1 requests notification on successful delivery
		if (message.getDeliveryNotificationOptions() == 1)
		{
			smartResponseType.setIsReadReceiptRequested(true);
			smartResponseType.setIsDeliveryReceiptRequested(true);
		}

		com.aspose.email.system.collections.generic.List<ExtendedPropertyType> properties = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();

		for (String header : message.getHeaders().getAllKeys())
		{
			Object s = message.getHeaders().getValue(header);
			String stringValue = com.aspose.email.internal.util.Bits.isInstance(s, String.class) ? (String) s : null;

			if (null != stringValue)
			{
				PathToExtendedFieldType path = new PathToExtendedFieldType();
				path.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
				path.setPropertyName(header);
				path.setPropertyType(MapiPropertyTypeType.STRING);

				ExtendedPropertyType property = new ExtendedPropertyType();
				property.setExtendedFieldURI(path);
				property.setValue(stringValue);

				properties.addItem(property);
			}
		}

		if ((properties.size() > 0) && !com.aspose.email.internal.util.Bits.isInstance(smartResponseType, ForwardItemType.class) && !com.aspose.email.internal.util.Bits.isInstance(smartResponseType, ReplyToItemType.class)
				&& !com.aspose.email.internal.util.Bits.isInstance(smartResponseType, ReplyAllToItemType.class))
		{
			smartResponseType.setExtendedProperty((ExtendedPropertyType[]) properties.toArray(new ExtendedPropertyType[0]));
		}

		CreateItemType createItem = new CreateItemType();
		createItem.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		createItem.setItems(new NonEmptyArrayOfAllItemsType());
		createItem.getItems().setItems(new ItemType[] { smartResponseType });

		ItemInfoResponseMessageType itemResponse = (ItemInfoResponseMessageType) request.executeCreateItem(createItem).getResponseMessages().getItems().get(0);

		if (itemResponse.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(errorFormat, new Object[] { com.aspose.email.internal.util.Bits.nameOf(itemResponse.getResponseCode()), itemResponse.getMessageText() }));

		ItemIdType itemId = new ItemIdType();

		// Create Attachment requests
		if (message.getAttachments() != null && message.getAttachments().size() > 0)
		{
			ArrayList attachments = new ArrayList();

			for (Attachment attch : message.getAttachments())
			{
				FileAttachmentType attachment = new FileAttachmentType();

				MemoryStream ms = new MemoryStream();

				try
				{
					attch.writeContentTo(ms);
					attachment.setContent(ms.toArray());
				}
				finally
				{
					if (ms != null)
						ms.dispose();
				}

				attachment.setName(attch.getName());
				attachment.setContentType(attch.getContentType().getMediaType());

				attachments.addItem(attachment);
			}

			CreateAttachmentType createAttachment = new CreateAttachmentType();
			createAttachment.setAttachments(new NonEmptyArrayOfAttachmentsType());
			createAttachment.getAttachments().getItemAttachmentOrFileAttachment().addAll(attachments);
			createAttachment.setParentItemId(itemResponse.getItems().getItems()[0].getItemId());

			CreateAttachmentResponseType attachResponse = request.executeCreateAttachment(createAttachment);

			for (AttachmentInfoResponseMessageType attachmentInfoResult : (java.util.List<AttachmentInfoResponseMessageType>) (java.util.List) attachResponse.getResponseMessages().getItems())
				if (attachmentInfoResult.getResponseClass() != ResponseClassType.SUCCESS)
					throw new ExchangeException(StringHelper.format(errorFormat, new Object[] { com.aspose.email.internal.util.Bits.nameOf(attachmentInfoResult.getResponseCode()), attachmentInfoResult.getMessageText() }));

			// the root item id of the last attachment identifies the updated message
			AttachmentInfoResponseMessageType last = (AttachmentInfoResponseMessageType) attachResponse.getResponseMessages().getItems().get(attachResponse.getResponseMessages().getItems().size() - 1);

			AttachmentType at = (AttachmentType) last.getAttachments().getItemAttachmentOrFileAttachment().get(last.getAttachments().getItemAttachmentOrFileAttachment().size() - 1);

			itemId.setChangeKey(at.getAttachmentId().getRootItemChangeKey());
			itemId.setId(at.getAttachmentId().getRootItemId());
		}
		else
		{
			itemId = itemResponse.getItems().getItems()[0].getItemId();
		}

		DistinguishedFolderIdType localDraftId = new DistinguishedFolderIdType();
		localDraftId.setId(DistinguishedFolderIdNameType.SENTITEMS);

		// Send Message
		SendItemType sendItem = new SendItemType();
		sendItem.setSavedItemFolderId(new TargetFolderIdType());
		sendItem.getSavedItemFolderId().setItem(localDraftId);

		sendItem.setSaveItemToFolder(true);
		sendItem.setItemIds(new BaseItemIdType[1]);
		sendItem.getItemIds().add(itemId);

		ResponseMessageType sendResult = (ResponseMessageType) request.executeSendItem(sendItem).getResponseMessages().getItems().get(0);
		if (sendResult.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(errorFormat, new Object[] { com.aspose.email.internal.util.Bits.nameOf(sendResult.getResponseCode()), sendResult.getMessageText() }));
	}

	/**
	 * Replies to a message.
	 * 
	 * @param message
	 *            The MailMessage object.
	 * @param referencedMessage
	 *            The ExchangeMessageInfo object, which represents the referenced message.
	 */
	public void reply(MailMessage message, ExchangeMessageInfo referencedMessage)
	{
		sendMessageWithReference(new ReplyToItemType(), message, referencedMessage,
				StringDecoder.decode(new byte[] {}));
	}

	/**
	 * Replies to all recipients of a message.
	 * 
	 * @param message
	 *            The MailMessage object.
	 * @param referencedMessage
	 *            The ExchangeMessageInfo object, which represents the referenced message.
	 */
	public void replyAll(MailMessage message, ExchangeMessageInfo referencedMessage)
	{
		sendMessageWithReference(new ReplyAllToItemType(), message, referencedMessage,
				StringDecoder.decode(new byte[] {}));
	}

	/**
	 * Forwards a message.
	 * 
	 * @param message
	 *            The MailMessage object.
	 * @param referencedMessage
	 *            The ExchangeMessageInfo object, which represents the referenced message.
	 */
	public void forward(MailMessage message, ExchangeMessageInfo referencedMessage)
	{
		ForwardItemType forwardType = new ForwardItemType();
		forwardType.setSubject(message.getSubject());

		int index = 0;
		forwardType.setToRecipients(new EmailAddressType[message.getTo().size()]);
		for (MailAddress to : message.getTo())
			forwardType.getToRecipients().add(this.toEmailAddressType(to));

		index = 0;
		forwardType.setCcRecipients(new EmailAddressType[message.getCC().size()]);
		for (MailAddress cc : message.getCC())
			forwardType.getCcRecipients().add(this.toEmailAddressType(cc));

		index = 0;
		forwardType.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
		for (MailAddress bcc : message.getBcc())
			forwardType.getBccRecipients().add(this.toEmailAddressType(bcc));

		forwardType.setFrom(new SingleRecipientType());
		forwardType.getFrom().setItem(this.toEmailAddressType(message.getFrom()));

		sendMessageWithReference(forwardType, message, referencedMessage,
				StringDecoder.decode(new byte[] {}));
	}

	/**
	 * Lists Message Headers.
	 * 
	 * @return The header list.
	 */
	public com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> getHeaders()
	{
		com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> newList = null;

		synchronized (this.headers)
		{
			newList = new com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>>();

			Iterator iterator = this.headers.iterator();
			while (iterator.hasNext())
				newList.addItem(((KeyValuePair<String, String>) iterator.next()).Clone());
		}

		return newList;
	}

	/**
	 * Adds a header to list of headers which will be added to a sent message.
	 * 
	 * @param name
	 *            The header name.
	 * @param value
	 *            The header value.
	 */
	public void addHeader(String name, String value)
	{
		synchronized (this.headers)
		{
			if (this.headers.containsKey(name))
				this.headers.removeItemByKey(name);

			this.headers.addItem(name, value);
		}
	}

	/**
	 * Removes a header from the list of headers which would be added to a sent message.
	 * 
	 * @param name
	 *            The header name.
	 */
	public void removeHeader(String name)
	{
		synchronized (this.headers)
		{
			if (this.headers.containsKey(name))
				this.headers.removeItemByKey(name);
		}
	}

	/**
	 * Creates a new distribution list.
	 * 
	 * @param distributionList
	 *            The ExchangeDistributionList of distribution list to create.
	 * @param members
	 *            The MailAddressCollection Distribution list members .
	 * @return The string that contains distribution list ID value.
	 */
	public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Adds members to a distribution list.
	 * 
	 * @param distributionList
	 *            The ExchangeDistributionList of distribution list to add members to.
	 * @param members
	 *            The MailAddressCollection
	 */
	public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Deletes members from a distribution list.
	 * 
	 * @param distributionList
	 *            The ExchangeDistributionList of distribution list to delete members from.
	 * @param members
	 *            The MailAddressCollection
	 */
	public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Deletes a distribution list.
	 * 
	 * @param distributionList
	 *            The ExchangeDistributionList of distribution list to delete.
	 * @param deletePermanently
	 *            Whether the distribution list is deleted permanently.
	 */
	public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Lists distribution lists on the server.
	 * 
	 * @return The array of ExchangeDistributionList objects.
	 */
	public ExchangeDistributionList[] listDistributionLists()
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Fetches a distribution list.
	 * 
	 * @param distributionList
	 *            The ExchangeDistributionList of distribution lists to fetch.
	 * @return The MailAddressCollection object.
	 */
	public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Expands a distribution list.
	 * 
	 * @param mailAddress
	 *            The MailAddress representing the distribution list to expand.
	 * @return MailAddressCollection object
	 */
	public MailAddressCollection expandDistributionList(MailAddress mailAddress)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Initializes a Microsoft Exchange Calendar Sharing invitation message. A calendar sharing invitation lets other users view your Exchange calendar
	 * without having to log in to your mailbox.
	 * 
	 * @param recipient
	 *            The recipient email address.
	 * @return The MapiMessage object.
	 */
	public MapiMessage createCalendarSharingInvitationMessage(String recipient)
	{
		SharingInvitationBuilder store = new SharingInvitationBuilder();

		FolderIdType calendarFolderId = (FolderIdType) this.toFolderId(this.getMailboxInfo().getCalendarUri());
		EmailAddressType resolvedForMailbox = resolveSenderMailbox();

		store.setRecipient(recipient);
		store.setSender(new MailAddress(resolvedForMailbox.getEmailAddress(), resolvedForMailbox.getName(), true));
		store.setInboxEntryId(getInboxEntryIdHex());
		store.setCalendarFolderEntryId(convertToEntryId(calendarFolderId.getId(), resolvedForMailbox.getEmailAddress()));

		return store.build();
	}

	private EmailAddressType resolveSenderMailbox()
	{
		ResolveNamesType localName = new ResolveNamesType();
		localName.setReturnFullContactData(true);
		localName.setUnresolvedEntry(((NetworkCredential) this.getCredentials()).getUserName());

		ResolveNamesResponseMessageType resolveResult = (ResolveNamesResponseMessageType) this.createRequest().executeResolveNames(localName).getResponseMessages().getItems().get(0);

		if (resolveResult.getResponseClass() == ResponseClassType.ERROR)
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}),
					new Object[] { com.aspose.email.internal.util.Bits.nameOf(resolveResult.getResponseCode()), resolveResult.getMessageText() }));

		if (resolveResult.getResolutionSet() == null || resolveResult.getResolutionSet().getResolution() == null || resolveResult.getResolutionSet().getResolution().size() < 1)
			throw new ExchangeException("Empty response was received");

		for (ResolutionType resolvedName : resolveResult.getResolutionSet().getResolution())
		{
			if (resolvedName.getMailbox() != null && resolvedName.getMailbox().getMailboxType() == MailboxTypeType.MAILBOX)
			{
				return resolvedName.getMailbox();
			}
		}

		throw new ExchangeException("Empty response was received");
	}

	private String getInboxEntryIdHex()
	{
		GetFolderType getFolderType = new GetFolderType();

		DistinguishedFolderIdType inbox = new DistinguishedFolderIdType();
		inbox.setId(DistinguishedFolderIdNameType.INBOX);

		BaseFolderIdType[] ids = new BaseFolderIdType[1];
		ids[0] = inbox;

		getFolderType.setFolderIds(ids);
		getFolderType.setFolderShape(new FolderResponseShapeType());
		getFolderType.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

		BasePathToElementType[] paths = new BasePathToElementType[1];

		PathToExtendedFieldType path = new PathToExtendedFieldType();
		path.setPropertyTag(StringDecoder.decode(new byte[] {}));
		path.setPropertyType(MapiPropertyTypeType.BINARY);

		paths[0] = path;

		getFolderType.getFolderShape().setAdditionalProperties(paths);

		FolderInfoResponseMessageType getFolderResult = (FolderInfoResponseMessageType) this.createRequest().executeGetFolder(getFolderType).getResponseMessages().getItems().get(0);

		if (getFolderResult.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}),
					new Object[] { com.aspose.email.internal.util.Bits.nameOf(getFolderResult.getResponseCode()), getFolderResult.getMessageText() }));

		String value = ((ExtendedPropertyType) getFolderResult.getFolders().get(0).getExtendedProperty().get(0)).getItem().toString();

		byte[] messid = ConversionHelper.toBytes(value);

		// hex string without the dashes BitConverter puts between bytes
		String entryId = StringHelper.replace(BitConverter.toString(messid), "-", "");

		return entryId;
	}

	private String convertToEntryId(String ewsId, String resolvedForMailbox)
	{
		ConvertIdType convertID = new ConvertIdType();
		convertID.setSourceIds(new AlternateIdBaseType[1]);

		AlternateIdType altId = new AlternateIdType();
		altId.setFormat(IdFormatType.EWS_ID);
		altId.setId(ewsId);
		altId.setMailbox(resolvedForMailbox);
		convertID.getSourceIds().add(altId);

		convertID.setDestinationFormat(IdFormatType.HEX_ENTRY_ID);

		ConvertIdResponseMessageType responseMessage = (ConvertIdResponseMessageType) this.createRequest().executeConvertId(convertID).getResponseMessages().getItems().get(0);

		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}),
					new Object[] { com.aspose.email.internal.util.Bits.nameOf(responseMessage.getResponseCode()), responseMessage.getMessageText() }));

		return ((AlternateIdType) responseMessage.getAlternateId()).getId();
	}

	RestrictionType buildRestriction(MailQuery query)
	{
		final String format = StringDecoder.decode(new byte[] {});
		String expression = StringHelper.format(format, new Object[] { QueryFieldNames.rootElementName, QueryFieldNames.childElementName });

		RestrictionType restriction = new RestrictionType();
		RecordReader nodes = new RecordReader();

		MemoryStream ms = new MemoryStream();
		try
		{
			RecordWriter w = RecordWriter.create(ms);
			w.writeStart(QueryFieldNames.rootElementName);
			query.populate(w);
			w.writeEnd();
			w.flush();
			ms.seek(0L, 0);
			nodes.load(ms);
			w.close();
		}
		finally
		{
			if (ms != null)
				ms.dispose();
		}

		restriction.setItem(this.buildSearchExpression(nodes.selectNode(expression)));

		return restriction;
	}

    SearchExpressionType buildSearchExpression(RecordFilter filter)
    {
        if (filter == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        SearchExpressionType expressionType = null;
        if (filter.getAttributes() != null)
        {
            if (filter.getAttributes().get(QueryFieldNames.LOGICAL_OPERATOR) != null)
            {
                String operator = filter.getAttributes().get(QueryFieldNames.LOGICAL_OPERATOR).getValue();
                List<SearchExpressionType> operands = new List<SearchExpressionType>();
                if (QueryFieldNames.AND.equals(operator))
                {
                    expressionType = new AndType();
                    Iterator iterator = filter.getChildFilters().iterator();
                    while (iterator.hasNext())
                    {
                        operands.addItem(buildSearchExpression((RecordFilter) iterator.next()));
                    }
                    ((AndType) expressionType).setItems((SearchExpressionType[]) operands.toArray(new SearchExpressionType[0]));
                }
                if ("".equals(operator))
                {
                    expressionType = new OrType();
                    Iterator iterator = filter.getChildFilters().iterator();
                    while (iterator.hasNext())
                    {
                        operands.addItem(buildSearchExpression((RecordFilter) iterator.next()));
                    }
                    ((OrType) expressionType).setItems((SearchExpressionType[]) operands.toArray(new SearchExpressionType[0]));
                }
            } else if (filter.getAttributes().get(QueryFieldNames.FIELD) != null)
            {
                expressionType = buildFieldComparison(filter);
                if (expressionType == null)
                {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
            }
        }
        return expressionType;
    }

    private SearchExpressionType buildFieldComparison(RecordFilter filter)
    {
        if (filter == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (filter.getAttributes() != null)
        {
            String field = StringHelper.EMPTY;
            String operator = StringHelper.EMPTY;
            String value = StringHelper.EMPTY;
            boolean ignoreCase = true;
            if (filter.getAttributes().get(QueryFieldNames.IGNORE_CASE) != null)
            {
                // I have to pass array because a boolean value is a primitive type
                boolean[] tmp = new boolean[]
                {
                    ignoreCase
                };
                BooleanParser.tryParse(filter.getAttributes().get(QueryFieldNames.IGNORE_CASE).getValue(), tmp);
                ignoreCase = tmp[0];
            }
            if (filter.getAttributes().get(QueryFieldNames.FIELD) != null)
            {
                field = filter.getAttributes().get(QueryFieldNames.FIELD).getValue();
            }
            if (filter.getAttributes().get(QueryFieldNames.OPERATOR) != null)
            {
                operator = filter.getAttributes().get(QueryFieldNames.OPERATOR).getValue();
            }
            if (filter.getAttributes().get(QueryFieldNames.VALUE) != null)
            {
                value = filter.getAttributes().get(QueryFieldNames.VALUE).getValue();
            }
            // check what field we ar comparing
            if (StringHelper.isNullOrEmpty(field) || StringHelper.isNullOrEmpty(operator)) {
                return null;
            } else {
                switch (searchOperatorNames.indexOf(field))   
                {
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 48: 
                        { 
                            return buildStringFieldSearch(field, operator, value, ignoreCase);
                        }
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 47: 
                        {
                            DateTime targetTime = DateTime.parse(value, CultureProvider.getFormatProvider()).Clone();
                            int precision = value.length() > 12 ? 1 : 0;
                            return buildDateFieldComparison(field, operator, targetTime.Clone(), precision);
                        }
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                        { 
                            return buildCalendarFlagComparison(field, operator, value);
                        }
                    case 35: 
                        { 
                            return createTaskStatusSearch(field, operator, value);
                        }
                    case 36: 
                    {   
                        return buildItemSizeComparison(field, operator, value);
                    }
                    default:
                    {
                        if (StringHelper.startsWith(field, ExtendedPropertiesComparisonField.PREFIX))
                        {
                            byte []fieldBytes = ConversionHelper.toByteArray(Encoder.decode(StringHelper.replace(field, ExtendedPropertiesComparisonField.PREFIX, "")));                                
                            PropertyDescriptor fieldDescriptor = PropertyDescriptor.parse(StringEncoder.getDefault().getString(fieldBytes));
                            PathToExtendedFieldType extendedFieldType = toExtendedFieldPath(fieldDescriptor);
                            // existence check
                            if (MessageConstants.boundaryHeader.equals(operator))
                            {
                                ExistsType et = new ExistsType();
                                et.setItem(ObjectFactory.getFactoryPath(extendedFieldType));
                                if (StringDecoder.decode(new byte[]{}).equals(value))
                                {
                                    // create exists
                                    return et;
                                } else {
                                    NotType nt = new NotType();
                                    nt.setItem(et);
                                    return nt;
                                }
                            }
                            switch (fieldDescriptor.getDataType())  
                                {
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 20:
                                        { 
                                            return buildOrderedComparison(extendedFieldType, operator, value);
                                        }
                                    case 11:
                                        { 
                                            return buildBooleanFlagEquality(extendedFieldType, operator, value);
                                        }
                                    case 30:
                                    case 31:
                                        { 
                                            return buildContainsExpression(extendedFieldType, operator, value, ignoreCase);
                                        }
                                    case 64:
                                        {

                                            DateTime targetTime = DateTime.parse(value, CultureProvider.getFormatProvider()).Clone();
                                            int precision = value.length() > 12 ? 1 : 0;
                                            return createDateSearchExpression(extendedFieldType, operator, targetTime.Clone(), precision);
                                        }
                                    case 258:
                                        { 
                                            return buildEqualityOrInequality(extendedFieldType, operator, value);
                                        }
                                    default:
                                        { 
                                            throw new AsposeNotSupportedException();
                                        }
                                }
                        } else {
                            throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{field}));
                        }                        
                    }
                }
            }
        }
        return null;
    }

    private SearchExpressionType buildItemSizeComparison(String field, String operator, String value)
    {
        // set search field
        PathToUnindexedFieldType searchField = new PathToUnindexedFieldType();        
        switch (searchOperatorNames.indexOf(field))
        {
            case 36: 
                {                
                    searchField.setFieldURI(UnindexedFieldURIType.ITEM_SIZE);
                    break;
                }
            default:
                {
                    throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{field}));
                }
        }
        return buildOrderedComparison(searchField, operator, value);
    }

    private SearchExpressionType buildOrderedComparison(BasePathToElementType field, String operator, String rawValue)
    {
        ConstantValueType constantValue = new ConstantValueType();
        constantValue.setValue(rawValue);
        FieldURIOrConstantType foc = new FieldURIOrConstantType();
        foc.setItem(constantValue);
        // create required operator
        switch (searchOperatorNames.indexOf(operator))
        {
            case 37: 
            {
                IsLessThanType isLessThanType = new IsLessThanType();
                isLessThanType.setItem(field);
                isLessThanType.setFieldURIOrConstant(foc);
                return isLessThanType;
            }
            case 38: 
            {
                IsLessThanOrEqualToType isLessThanOrEqualToType = new IsLessThanOrEqualToType();
                isLessThanOrEqualToType.setItem(field);
                isLessThanOrEqualToType.setFieldURIOrConstant(foc);
                return isLessThanOrEqualToType;
            }
            case 39: 
            {
                IsGreaterThanType isGreaterThanType = new IsGreaterThanType();
                isGreaterThanType.setItem(field);
                isGreaterThanType.setFieldURIOrConstant(foc);
                return isGreaterThanType;
            }
            case 40: 
            {
                IsGreaterThanOrEqualToType isGreaterThanOrEqualToType = new IsGreaterThanOrEqualToType();
                isGreaterThanOrEqualToType.setItem(field);
                isGreaterThanOrEqualToType.setFieldURIOrConstant(foc);
                return isGreaterThanOrEqualToType;
            }
            case 41: 
            {
                return buildEqualityComparison(operator, field, foc);
            }
            case 42: 
            {
                return buildComparisonOrNegation(null, operator, field, foc);
            }
            default:
            { 
                throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
            }
        }
    }

    /**
     * Construct EWS query based on whether we're checking equality or inequality
     *
     * @param item
     * expression to negate, or null to build an equality comparison
     * @param operator
     * operator
     * @param path
     * field path
     * @param foc
     * constant value
     * @return search expression
     */
    private SearchExpressionType buildComparisonOrNegation(SearchExpressionType item, String operator, BasePathToElementType path, FieldURIOrConstantType foc)
    {
        if (item == null)
        {
            return buildEqualityComparison(operator, path, foc);
        }
        NotType nt = new NotType();
        nt.setItem(item);
        return nt;
    }

    /**
     * Construct an equality comparison
     *
     * @param operator
     * equality/inequality operator
     * @param path
     * field path
     * @param foc
     * comparison value
     * @return search expression
     */
    private SearchExpressionType buildEqualityComparison(String operator, BasePathToElementType path, FieldURIOrConstantType foc)
    {
        IsEqualToType equal = new IsEqualToType();
        equal.setItem(path);
        equal.setFieldURIOrConstant(foc);
        return "=".equals(operator) ? equal : buildComparisonOrNegation(equal, operator, path, foc);
    }

    private SearchExpressionType buildCalendarFlagComparison(String field, String operator, String rawValue)
    {
        // set search field
        PathToUnindexedFieldType searchField = new PathToUnindexedFieldType();
        switch (searchOperatorNames.indexOf(field))
        {
            case 27: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_RECURRING);
                break;
            }
            case 28: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_CANCELLED);
                break;
            }
            case 29: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_ORGANIZER);
                break;
            }
            case 30: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
                break;
            }
            case 31: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_MEETING);
                break;
            }
            case 32: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
                break;
            }
            case 33: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
                break;
            }
            case 34: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.ITEM_IS_SUBMITTED);
                break;
            }            
            default:
            { 
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{field}));
            }
        }
        // build search expression
        return buildBooleanFlagEquality(searchField, operator, rawValue);
    }

    private SearchExpressionType buildBooleanFlagEquality(BasePathToElementType path, String operator, String rawValue)
    {
        ConstantValueType constant = new ConstantValueType();
        constant.setValue(StringHelper.equals(StringDecoder.decode(new byte[]{}), rawValue, Encodings.getDefaultCodePageId()) ? "1" : "0");
        switch (searchOperatorNames.indexOf(operator))
        {
            case 41: 
            {
                IsEqualToType equal = new IsEqualToType();
                equal.setItem(path);
                FieldURIOrConstantType foc = new FieldURIOrConstantType();
                foc.setItem(constant);
                equal.setFieldURIOrConstant(foc);
                return equal;
            }
            default:
            { 
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
            }
        }
    }

    private SearchExpressionType buildEqualityOrInequality(BasePathToElementType field, String operator, String rawValue)
    {
        ConstantValueType constantValue = new ConstantValueType();
        constantValue.setValue(rawValue);
        
        FieldURIOrConstantType foc = new FieldURIOrConstantType();
        foc.setItem(constantValue);
        // create required operator
        switch (searchOperatorNames.indexOf(operator))
        {
            case 41: 
            {
                IsEqualToType isEqualTo = new IsEqualToType();
                isEqualTo.setItem(field);
                isEqualTo.setFieldURIOrConstant(foc);
                return isEqualTo;
            }
            case 42: 
            {
                IsEqualToType isEqualTo = new IsEqualToType();
                isEqualTo.setItem(field);
                isEqualTo.setFieldURIOrConstant(foc);
                NotType notExpression = new NotType();
                notExpression.setItem(isEqualTo);
                return notExpression;
            }
            default:
            { 
                throw new AsposeNotSupportedException("Operation '{0}' is not supported", operator);
            }
        }
    }

    private SearchExpressionType buildStringFieldSearch(String field, String operator, String value, boolean forceCaseInsensitive)
    {
        // set search field
        PathToUnindexedFieldType searchField = new PathToUnindexedFieldType();
        switch (searchOperatorNames.indexOf(field))
        {
            case 10: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.CALENDAR_START_TIME_ZONE_ID);
                break;
            }
            case 11: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.CALENDAR_END_TIME_ZONE_ID);
                break;
            }
            case 12: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.CALENDAR_LOCATION);
                break;
            }
            case 13: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
                break;
            }
            case 14: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.ITEM_DISPLAY_TO);
                break;
            }
            case 15: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
                break;
            }
            case 16: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
                break;
            }
            case 17: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
                break;
            }
            case 18: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
                break;
            }
            case 19: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.MESSAGE_FROM);
                break;
            }
            case 20: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
                break;
            }
            case 21: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
                break;
            }
            case 48:
            {
                searchField.setFieldURI(UnindexedFieldURIType.PERSONA_DISPLAY_NAME);
                break;                
            }
            default:
            { 
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{field}));
            }
        }
        // build search expression
        return buildContainsExpression(searchField, operator, value, forceCaseInsensitive);
    }

    private SearchExpressionType buildContainsExpression(BasePathToElementType field, String operator, String value, boolean forceCaseInsensitive)
    {
        ConstantValueType constant = new ConstantValueType();
        constant.setValue(value);
        switch (searchOperatorNames.indexOf(operator))
        {
            case 41: 
            {
                ContainsExpressionType contains = new ContainsExpressionType();
                contains.setItem(ObjectFactory.getFactoryPath(field));
                contains.setConstant(constant);
                contains.setContainmentComparison(forceCaseInsensitive ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
                contains.setContainmentMode(ContainmentModeType.FULL_STRING);
                return contains;
            }
            case 42: 
            {
                ContainsExpressionType contains = new ContainsExpressionType();
                contains.setItem(ObjectFactory.getFactoryPath(field));
                contains.setConstant(constant);
                contains.setContainmentComparison(forceCaseInsensitive ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
                contains.setContainmentMode(ContainmentModeType.FULL_STRING);
                NotType notExpression = new NotType();
                notExpression.setItem(contains);
                return notExpression;
            }
            case 43: 
            {
                ContainsExpressionType contains = new ContainsExpressionType();
                contains.setItem(ObjectFactory.getFactoryPath(field));
                contains.setConstant(constant);
                contains.setContainmentComparison(forceCaseInsensitive ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
                contains.setContainmentMode(ContainmentModeType.SUBSTRING);
                return contains;
            }
            case 44: 
            {
                ContainsExpressionType contains = new ContainsExpressionType();
                contains.setItem(ObjectFactory.getFactoryPath(field));
                contains.setConstant(constant);
                contains.setContainmentComparison(forceCaseInsensitive ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
                contains.setContainmentMode(ContainmentModeType.SUBSTRING);
                NotType notExpression = new NotType();
                notExpression.setItem(contains);
                return notExpression;
            }
            case 45:
            {
                // force constant to empty
                constant.setValue(StringHelper.EMPTY);
                ContainsExpressionType emptyExpression = new ContainsExpressionType();
                emptyExpression.setItem(ObjectFactory.getFactoryPath(field));
                emptyExpression.setConstant(constant);
                emptyExpression.setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
                emptyExpression.setContainmentMode(ContainmentModeType.FULL_STRING);
                return emptyExpression;
            }
            case 46:
            {
                // force constant to empty
                constant.setValue(StringHelper.EMPTY);
                ContainsExpressionType emptyExpression = new ContainsExpressionType();
                emptyExpression.setItem(ObjectFactory.getFactoryPath(field));
                emptyExpression.setConstant(constant);
                emptyExpression.setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
                emptyExpression.setContainmentMode(ContainmentModeType.FULL_STRING);
                NotType notExpression = new NotType();
                notExpression.setItem(emptyExpression);
                return notExpression;
            }
            default:
            { 
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
            }
        }
    }

    private SearchExpressionType buildDateFieldComparison(String field, String operator, DateTime date, int precision)
    {
        // set search field
        PathToUnindexedFieldType searchField = new PathToUnindexedFieldType();
        switch (searchOperatorNames.indexOf(field))
        {
            case 22: 
                {
                    searchField.setFieldURI(UnindexedFieldURIType.CALENDAR_START);
                    break;
                }
            case 23: 
                {
                    searchField.setFieldURI(UnindexedFieldURIType.CALENDAR_ORIGINAL_START);
                    break;
                }
            case 24: 
                {
                    searchField.setFieldURI(UnindexedFieldURIType.CALENDAR_END);
                    break;
                }
            case 25: 
                {
                    searchField.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
                    break;
                }
            case 26: 
                {
                    searchField.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
                    break;
                }
            case 47:
                {
                    searchField.setFieldURI(UnindexedFieldURIType.PERSONA_CREATION_TIME);
                    break;
                }
        }
        // create search expression
        return createDateSearchExpression(searchField, operator, date.Clone(), precision);
    }


    // kind 0 compares by date only, any other kind by date and time
    private SearchExpressionType createDateSearchExpression( BasePathToElementType path, String op, DateTime time, int kind)
    {
        Object result= null;

        switch (searchOperatorNames.indexOf(op)) 
        {
        case 37:
            {
                ConstantValueType cv = new ConstantValueType();
                if (kind == 0)
                {
                    cv.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay())}));
                }
                else
                {
                    cv.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay()), Bits.box(time.getHour()), Bits.box(time.getMinute())}));
                }
                FieldURIOrConstantType f = new FieldURIOrConstantType();
                f.setItem(cv);
                IsLessThanType li = new IsLessThanType();
                li.setItem(path);
                li.setFieldURIOrConstant(f);
                result = li;
                break;
            }
        case 38:
            {
                ConstantValueType cv = new ConstantValueType();
                if (kind == 0)
                {
                    cv.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay())}));
                }
                else
                {
                    cv.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay()), Bits.box(time.getHour()), Bits.box(time.getMinute())}));
                }
                FieldURIOrConstantType f = new FieldURIOrConstantType();
                f.setItem(cv);
                IsLessThanOrEqualToType le = new IsLessThanOrEqualToType();
                le.setItem(path);
                le.setFieldURIOrConstant(f);
                result = le;
                break;
            }
        case 39:
            {
                ConstantValueType cv = new ConstantValueType();
                if (kind == 0)
                {
                    cv.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay())}));
                }
                else
                {
                    cv.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay()), Bits.box(time.getHour()), Bits.box(time.getMinute())}));
                }
                FieldURIOrConstantType f = new FieldURIOrConstantType();
                f.setItem(cv);
                IsGreaterThanType gt = new IsGreaterThanType();
                gt.setItem(path);
                gt.setFieldURIOrConstant(f);
                result = gt;
                break;
            }
        case 40:
            {
                ConstantValueType cv = new ConstantValueType();
                if (kind == 0)
                {
                    cv.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay())}));
                }
                else
                {
                    cv.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay()), Bits.box(time.getHour()), Bits.box(time.getMinute())}));
                }
                FieldURIOrConstantType f = new FieldURIOrConstantType();
                f.setItem(cv);
                IsGreaterThanOrEqualToType ge = new IsGreaterThanOrEqualToType();
                ge.setItem(path);
                ge.setFieldURIOrConstant(f);
                result = ge;
                break;
            }
        case 41:
        case 42:
            {
                ConstantValueType lowerValue = new ConstantValueType();
                if (kind == 0)
                {
                    lowerValue.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay())}));
                }
                else
                {
                    lowerValue.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay()), Bits.box(time.getHour()), Bits.box(time.getMinute())}));
                }
                FieldURIOrConstantType lowerOperand = new FieldURIOrConstantType();
                lowerOperand.setConstant(lowerValue);
                IsGreaterThanOrEqualToType lowerBound = new IsGreaterThanOrEqualToType();
                lowerBound.setItem(path);
                lowerBound.setFieldURIOrConstant(lowerOperand);
                ConstantValueType upperValue = new ConstantValueType();
                if (kind == 0)
                {
                    upperValue.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay())}));
                }
                else
                {
                    upperValue.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay()), Bits.box(time.getHour()), Bits.box(time.getMinute())}));
                }
                FieldURIOrConstantType upperOperand = new FieldURIOrConstantType();
                upperOperand.setConstant(upperValue);
                IsLessThanOrEqualToType upperBound = new IsLessThanOrEqualToType();
                upperBound.setItem(path);
                upperBound.setFieldURIOrConstant(upperOperand);
                AndType bothBounds = new AndType();
                bothBounds.getExistsOrExcludesOrIsEqualTo().add(lowerBound);
                bothBounds.getExistsOrExcludesOrIsEqualTo().add(upperBound);

                SearchExpressionType cond = bothBounds;
                if ("=".equals(op))
                {
                    result = cond;
                    break;
                }

                NotType ni = new NotType();
                ni.getExistsOrExcludesOrIsEqualTo().add(cond);
                result = ni;
                break;
            }
        default:
            throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{op}));
        }
        return (SearchExpressionType)result;
    }

	private SearchExpressionType createTaskStatusSearch( String field, String op,  String arg)
    {
        SearchExpressionType result = null;

        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        ConstantValueType cv = new ConstantValueType();
        FieldURIOrConstantType f = new FieldURIOrConstantType();

        switch (searchOperatorNames.indexOf(field))
        {
            case 35:
                path.setFieldURI(UnindexedFieldURIType.TASK_STATUS);
                TaskStatusType ts = TaskConverter.toTaskStatus((int)com.aspose.email.system.Enum.parse(Bits.typeOf(ExchangeTaskStatus.class), arg));
                cv.setValue("" + ts.ordinal());
                f.setItem(cv);

                switch (searchOperatorNames.indexOf(op))
                {
                    case 41:
                        IsEqualToType eqp = new IsEqualToType();
                        eqp.setItem(path);
                        eqp.setFieldURIOrConstant(f);
                        result = eqp;
                        break;
                    case 42:
                        IsEqualToType eq = new IsEqualToType();
                        eq.setItem(path);
                        eq.setFieldURIOrConstant(f);
                        NotType not = new NotType();
                        not.setItem(eq);
                        result = not;
                        break;
                    default:
                        throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{op}));
                }
                break;
            default:
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{field}));
        }
        return (SearchExpressionType)result;
    }

    // Falls back to the current calendar folder, then to the default calendar.
    protected BaseFolderIdType resolveFolderId(String folderUri) 
    {
        if (!StringHelper.isNullOrEmpty(folderUri))
        {
            return toFolderId(folderUri);
        }
        if (!StringHelper.isNullOrEmpty(currentCalendarFolderUri))
        {
            return toFolderId(currentCalendarFolderUri);
        }
        DistinguishedFolderIdType id = new DistinguishedFolderIdType();
        id.setId(DistinguishedFolderIdNameType.CALENDAR);
        return id;
    }


    public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo folder)
    {
        return listSubFolders(folder.getUri());
    }

    
    public ExchangeMessageInfoCollection listMessages(String folderUri)
    {
        return listMessagesByOption(folderUri, 0);
    }

    
    public ExchangeMessageInfoCollection listMessages(String folderUri, int limit)
    {
        return listMessagesByOption(folderUri, limit, 0);
    }

    
    public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folderUri, int maxNumberOfMessages)
    {
        return listMessagesByOption(folderUri, maxNumberOfMessages, 0);
    }

    
    public boolean folderExists(String parentFolderUri, String folderName)
    {
        return folderExists(parentFolderUri, folderName, new ExchangeFolderInfo[]{null});
    }

    
    public void deleteItem(String itemUri, DeletionOptions options)
    {
        if (StringHelper.isNullOrEmpty(itemUri))
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
        }

        deleteItems(Array.toGenericList(new String[]{ itemUri }), options);
    }

    
    public void deleteItems(Iterable<String> itemIds, DeletionOptions options)
    {
        if (itemIds == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<ItemIdType> ids = new com.aspose.email.system.collections.generic.List<ItemIdType>();
        for (String uri : itemIds)
        {
            ids.addItem(parseItemId(uri));
        }
        if (ids.size() == 0)
        {
            return;
        }

        if (options == null)
        {
            options = DeletionOptions.getDefault();
        }

        ServiceClient client = createRequest();
        DeleteItemType request = new DeleteItemType();
        switch (options.getType())
        {
            case 0:
            case 2:
                request.setDeleteType(DisposalType.HARD_DELETE);
                break;
            case 1:
                request.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
               break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Bits.box(options.getType()));
        }
        request.setItemIds(ids.toArray(new ItemIdType[0]));

        request.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);

        CalendarDeletionOptions coptions = Bits.as(options, CalendarDeletionOptions.class);
        if (coptions != null)
        {
            switch (coptions.getNotyficationType())
            {
                case 0:
                    break;
                case 1:
                    request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
                    break;
                case 2:
                    request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL);
                    break;
                case 3:
                    request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Bits.box(coptions.getNotyficationType()));
            }
        }

        DeleteItemResponseType response = client.executeDeleteItem(request);

        for (int i = 0; i<response.getResponseMessages().getItems().size(); i++)
        {
            ResponseMessageType resp = (ResponseMessageType)response.getResponseMessages().getItems().get(i);
            if (resp.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(StringHelper.format("Deletion failed. Response code: {0}, Message text: {1}", new Object[]{Bits.boxEnum(resp.getResponseCode()), resp.getMessageText()}));
        }
    }

    
    public String appendMessage(MailMessage message)
    {
        return appendMessage(getMailboxInfo().getInboxUri(), message);
    }

    
    public String appendMessage(String folderUri, MailMessage message)
    {
        return appendMessages(folderUri, message)[0];
    }

    
    @Deprecated
    public String appendMessage(String folderUri, MailMessage message, boolean isSent)
    {
        message.isDraft(!isSent);
        return appendMessages(folderUri, message)[0];
    }

    
    public String[] appendMessages(MailMessage... messages)
    {
        return appendMessages(getMailboxInfo().getInboxUri(), Array.toGenericList(messages));
    }

    
    public String[] appendMessages(Iterable<MailMessage> messages)
    {
        return appendMessages(getMailboxInfo().getInboxUri(), messages);
    }

    
    public String[] appendMessages(String folderUri, MailMessage... messages)
    {
        return appendMessages(folderUri, Array.toGenericList(messages));
    }

    public String[] appendMessages(String folder, Iterable<MailMessage> messages)
    {
        if (StringExtensions.isNullOrEmpty(folder))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        if (messages == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        com.aspose.email.system.collections.generic.List<ItemType> itemsToSave = new com.aspose.email.system.collections.generic.List<ItemType>();
        com.aspose.email.system.collections.generic.List<MailMessage> batch = new com.aspose.email.system.collections.generic.List<MailMessage>();
        com.aspose.email.system.collections.generic.List<MailMessage> rawMessages = new com.aspose.email.system.collections.generic.List<MailMessage>();
        for (MailMessage message : messages)
            rawMessages.add(message);

        // messages are sent to the server in batches of this size
        final int batchSize = 500;
        com.aspose.email.system.collections.generic.List<String> ids = new com.aspose.email.system.collections.generic.List<String>();
        for (int i = 0; i < rawMessages.size(); i++)
        {
            batch.addItem(rawMessages.get_Item(i));
            if (batch.size() < batchSize && i + 1 < rawMessages.size())
                continue;

            CreateItemType request = createItemRequest(folder);
            for (MailMessage message : batch)
            {
                ItemType item = convertMessage(message, false);
                /* recreate extended properties */
                java.util.List<ExtendedPropertyType> tmplist = item.getExtendedProperty();
                if (tmplist == null)
                    tmplist = new java.util.ArrayList<ExtendedPropertyType>();
                com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extProps = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
                extProps.addAll(tmplist);
                long msgFlags = message.isDraft() ? 8L : 4L;
                extProps.addItem(createExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, LongHelper.longToString(msgFlags)));
                DateTime st = DateTime.op_Inequality(message.getDateTime(),DateTime.MinValue) ? message.getDateTime() : DateTime.getNow();
                String messageDeliveryTime = st.toUniversalTime().toString(StringDecoder.decode(new byte[]{}));
                extProps.addItem(createExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, messageDeliveryTime));
                item.setExtendedProperty(extProps.toArray(new ExtendedPropertyType[0]));
                itemsToSave.addItem(item);
                request.getItems().setItems(itemsToSave.toArray(new ItemType[0]));
            }

            CreateItemResponseType response = createRequest().executeCreateItem(request);
            TextBuilder sb = new TextBuilder();
            for (ItemInfoResponseMessageType r : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) response.getResponseMessages().getItems())
            {
                if (r.getResponseClass() != ResponseClassType.SUCCESS)
                    sb.appendFormat(StringExtensions.concat(new String[]{"Operation failed. Response code: {0}, Message text: {1}", StringDecoder.decode(new byte[]{})}), new Object[]{Bits.box(r.getResponseCode()), r.getMessageText()});
                else
                    ids.addItem(r.getItems().getItems()[0].getItemId().getId());
            }

            if (sb.length() > 0)
                throw new ExchangeException(StringExtensions.trim(sb.toString()));

            batch.clear();
            itemsToSave.clear();
        }

        return ids.toArray(new String[0]);
    }

    public String appendMessage(MapiMessage mapiMessage)
    {
        return appendMessage(getMailboxInfo().getInboxUri(), mapiMessage, false);
    }

    public String appendMessage(MapiMessage mapiMessage, boolean markAsSent)
    {
        return appendMessage(getMailboxInfo().getInboxUri(), mapiMessage, markAsSent);
    }

    public String appendMessage(String folder, MapiMessage mapiMessage, boolean markAsSent)
    {
        if (StringExtensions.isNullOrEmpty(folder))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        if (mapiMessage == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        MailMessage message = mapiMessage.toMailMessage(new MailConversionOptions());
        if (message.isDraft() == markAsSent)
        {
            message = message.deepClone();
            message.isDraft(markAsSent);
        }

        ItemType item = convertMessage(message, false);

        final ExchangeMessageFetcher fetcher = this;
        ContactMapper.mapProperties(mapiMessage, null, item, new ItemPropertyFilter()
        {
            @Override
            public String getDelegateId()
            {
                return StringDecoder.decode(new byte[]{});
            }

			@Override
			public boolean accepts(PropertyDescriptor descriptor) {
				return fetcher.isMessageContentProperty(descriptor);
			}
        });

        /* recreate extended properties */
        long messageFlags = markAsSent ? 4L : 8L;
        buildExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, LongHelper.longToString(messageFlags), charsetName);

        DateTime st = DateTime.op_Inequality(message.getDateTime(),DateTime.MinValue) ? message.getDateTime() : DateTime.getNow();
        String messageDeliveryTime = st.toUniversalTime().toString(StringDecoder.decode(new byte[]{}));
        createExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, messageDeliveryTime);

        CreateItemType request = createItemRequest(folder);
        request.getItems().setItems(new ItemType[]{item});

        CreateItemResponseType response = createRequest().executeCreateItem(request);
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));

        return ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0].getItemId().getId();
    }

    protected final boolean isMessageContentProperty(PropertyDescriptor descriptor)
    {
        return PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_CLASS) ||
                PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TAG_SUBJECT) ||
                PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY) ||
                PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY_HTML);
    }

    private CreateItemType createItemRequest(String folder)
    {
        CreateItemType request = new CreateItemType();
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setItem(toFolderId(folder));

        request.setItems(new NonEmptyArrayOfAllItemsType());
        return request;
    }

    protected BaseFolderIdType toFolderId(String folder)
    {
        if (StringExtensions.isNullOrEmpty(folder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        folder = StringExtensions.replace(folder, " ", "");
        if (StringExtensions.equals(StringExtensions.toLower(folder), StringDecoder.decode(new byte[]{})))
        {
            DistinguishedFolderIdType dId = new DistinguishedFolderIdType();
            dId.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            return dId;
        }
        else if (DistinguishedFolderIdNameType.isDefined(StringExtensions.toLower(folder)))
        {
            DistinguishedFolderIdType dId = new DistinguishedFolderIdType();
            dId.setId(DistinguishedFolderIdNameType.fromValue(folder.toLowerCase()));
            return dId;
        }

        // folder uri layout: "<id length>:<id><change key>"
        FolderIdType fId = new FolderIdType();
        int sep = StringExtensions.indexOf(folder, ':');
        if (sep < 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        int[] n = new int[]{0};
        if (!GenderFormatter.tryParse(StringExtensions.substring(folder, 0, sep), n))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        int idLength = n[0];
        fId.setId(StringExtensions.substring(folder, sep + 1, idLength));
        fId.setChangeKey(StringExtensions.substring(folder, sep + 1 + idLength));

        return fId;
    }

    protected String folderIdToString(FolderIdType folderUri)
    {
        if (folderUri == null || StringExtensions.isNullOrEmpty(folderUri.getId()))
            return null;

        return StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(folderUri.getId().length()), folderUri.getId(), folderUri.getChangeKey()});
    }

    public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions)
    {
        if (StringExtensions.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (permissions == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        DistinguishedFolderIdType dId = new DistinguishedFolderIdType();
        dId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);

        return getOrCreateFolder(dId, name, permissions, null);
    }

    public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions, int folderType)
    {
        if (StringExtensions.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (permissions == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        DistinguishedFolderIdType dId = new DistinguishedFolderIdType();
        dId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);

        return getOrCreateFolder(dId, name, permissions, folderTypeToFolderClass(folderType));
    }

    public ExchangeFolderInfo createPublicFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions)
    {
        if (StringExtensions.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (permissions == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return getOrCreateFolder(toFolderId(parentFolderUri), name, permissions, null);
    }

    public ExchangeFolderInfo createFolder(String name)
    {
        if (StringExtensions.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolder(getMailboxInfo().getRootUri(), name, null);
    }

    public ExchangeFolderInfo createFolder(String name, int folderType)
    {
        if (StringExtensions.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolder(getMailboxInfo().getRootUri(), name, null, folderTypeToFolderClass(folderType));
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name)
    {
        if (StringExtensions.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolder(parentFolderUri, name, null, null);
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, int folderType)
    {
        if (StringExtensions.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolder(parentFolderUri, name, null, folderTypeToFolderClass(folderType));
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions)
    {
        if (StringExtensions.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return getOrCreateFolder(toFolderId(parentFolderUri), name, permissions, null);
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions, String folderClass)
    {
        if (StringExtensions.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return getOrCreateFolder(toFolderId(parentFolderUri), name, permissions, folderClass);
    }

    // </editor-fold>
    // <editor-fold desc="Public Methods" />

    ExchangeFolderInfo getOrCreateFolder(BaseFolderIdType folderId, String displayName, ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (folderId == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(displayName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        ExchangeFolderInfo existedFolder = null;
        FolderType folderType = null;
        int separatorIndex = StringHelper.indexOf(displayName, "/");
        String name = getUseSlashAsFolderSeparator() && separatorIndex > -1 ? StringHelper.substring(displayName, 0, separatorIndex) : displayName;
        String _subFolderPath = getUseSlashAsFolderSeparator() && separatorIndex > -1 ? StringHelper.substring(displayName, separatorIndex + 1) : null;

        List<ExtendedPropertyType> properties = new List<ExtendedPropertyType>();
        properties.addRange(Array.toGenericList(new ExtendedPropertyType[0]));

        if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(_subFolderPath)) {

            ExchangeFolderInfoCollection folders = listFolders(folderId, name);
            existedFolder = folders.size() == 0 ? null : folders.get_Item(0);
        }

        if (existedFolder == null) {

            folderType = new FolderType();
            folderType.setExtendedProperty(properties.size() > 0 ? properties.toArray(new ExtendedPropertyType[0]) : null);
            folderType.setDisplayName(name);
            if (!StringHelper.isNullOrEmpty(folderClass)) folderType.setFolderClass(folderClass);

            if (permissions != null && permissions.size() > 0) {
                folderType.setPermissionSet(new PermissionSetType());
                folderType.getPermissionSet().setPermissions(new PermissionType[permissions.size()]);

                for (int i = 0; i < permissions.size(); i++)
                    folderType.getPermissionSet().getPermissions().add(toPermissionType(permissions.get_Item(i)));
            }

            TargetFolderIdType parentFolder = new TargetFolderIdType();
            parentFolder.setItem(folderId);

            CreateFolderType request = new CreateFolderType();
            request.setFolders(new FolderType[]{folderType});
            request.setParentFolderId(parentFolder);

            ServiceClient client = createRequest();
            CreateFolderResponseType response = client.executeCreateFolder(request);
            // Retry once for newer servers when the first attempt did not succeed
            if ((client.getRequestServerVersion() == null || client.getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) &&
                    (response.getResponseMessages() == null || response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() < 1 || ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS))
                if (getServerVersion2() != null && getServerVersion2().getMajorVersionSpecified() && (getServerVersion2().getMajorVersion().intValue() > 8 || getServerVersion2().getMajorVersion().intValue() == 8 && getServerVersion2().getMinorVersion().intValue() > 0))
                    response = client.executeCreateFolder(request);

            for (FolderInfoResponseMessageType item : (java.util.List<FolderInfoResponseMessageType>) (java.util.List) response.getResponseMessages().getItems()) {
                if (item.getResponseClass() != ResponseClassType.SUCCESS)
                    throw new AsposeInvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(item.getResponseCode()), item.getMessageText()}));

                if (item.getFolders() != null && item.getFolders().size() > 0)
                    existedFolder = toFolderInfo(item.getFolders().get(0));
            }
        }

        if (existedFolder == null)
            throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));

        return getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(_subFolderPath) ? getOrCreateFolder(toFolderId(existedFolder.getUri()), _subFolderPath, permissions, folderClass) : existedFolder;
    }

    /**
     * Deletes email message with the given unique identifier.
     *
     * @param messageUri The unique identifier of the message.
     */
    @Deprecated
    public void deleteMessage(String messageUri) {
        deleteMessage(messageUri, false);
    }

    /**
     * Deletes email message with the given unique identifier.
     *
     * @param messageUri        The unique identifier of the message.
     * @param deletePermanently The deletion mode. Set true to delete permanently without copying; false to delete and copy the message to Deleted Items folder.
     */
    @Deprecated
    public void deleteMessage(String messageUri, boolean deletePermanently) {
        if (StringHelper.isNullOrEmpty(messageUri))
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));

        List<String> uri = new List<String>();
        uri.addItem(messageUri);
        deleteItems(uri, deletePermanently ? DeletionOptions.getDeletePermanently() : DeletionOptions.getMoveToDeletedItems());
    }

    /**
     * Deletes email messages using collection of message metadata objects.
     *
     * @param messages The collection of message information items.
     */
    @Deprecated
    public void deleteMessages(ExchangeMessageInfoCollection messages) {
        deleteMessages(messages, false);
    }

    /**
     * Deletes email messages using collection of message metadata objects.
     *
     * @param messages          The collection of message information items.
     * @param deletePermanently The deletion mode. Set true to delete permanently without copying; false to delete and copy the message to Deleted Items folder.
     */
    @Deprecated
    public void deleteMessages(ExchangeMessageInfoCollection messages, boolean deletePermanently) {
        if (messages == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        List<String> uris = new List<String>();
        for (ExchangeMessageInfo message : messages) uris.addItem(message.getUniqueUri());
        deleteItems(uris, deletePermanently ? DeletionOptions.getDeletePermanently() : DeletionOptions.getMoveToDeletedItems());
    }

    /**
     * Deletes email messages using collection of unique identifiers of the messages.
     *
     * @param messageUris The collection of unique identifiers of messages.
     */
    @Deprecated
    public void deleteMessages(StringCollection messageUris) {
        deleteMessages(messageUris, false);
    }

    /**
     * Deletes email messages using collection of unique identifiers of the messages.
     *
     * @param messageUris       The collection of unique identifiers of messages.
     * @param deletePermanently The deletion mode. Set true to delete permanently without copying; false to delete and copy the message to Deleted Items folder.
     */
    @Deprecated
    public void deleteMessages(StringCollection messageUris, boolean deletePermanently) {
        String[] uris = new String[messageUris.size()];
        messageUris.copyTo(uris, 0);
        DeletionOptions deleteOptions = deletePermanently ? DeletionOptions.getDeletePermanently() : DeletionOptions.getMoveToDeletedItems();
        deleteItems(Array.toGenericList(uris), deleteOptions);
    }

    /**
     * Deletes calendar or meeting items.
     *
     * @param messageUris       The collection of unique identifiers of messages to be deleted.
     * @param deletePermanently The deletion mode. Set true to delete permanently without copying; false to delete and copy the message to Deleted Items folder.
     * @param notyficationType  The notification delete mode.
     */
    @Deprecated
    public void deleteMessages(StringCollection messageUris, boolean deletePermanently, int notyficationType) {
        CalendarDeletionOptions deleteOptions = new CalendarDeletionOptions();
        deleteOptions.setNotyficationType(notyficationType);
        deleteOptions.setType(deletePermanently ? 2 : 1);
        String[] uris = new String[messageUris.size()];
        messageUris.copyTo(uris, 0);
        deleteItems(Array.toGenericList(uris), deleteOptions);
    }

    // </editor-fold>
    // <editor-fold desc="Helpers" />

    static PropertyDescriptor parsePropertyDescriptor(PathToExtendedFieldType field) {
        int typeCode = toDataTypeCode(field.getPropertyType());

        PropertyDescriptor descriptor = null;
        if (field.getPropertyIdSpecified())
            descriptor = new PidLidPropertyDescriptor(field.getPropertyId().intValue(), typeCode, field.getDistinguishedPropertySetIdSpecified() ? toPropertySet(field.getDistinguishedPropertySetId()) : new PropertyGuid(field.getPropertySetId()).Clone());
        else if (!StringHelper.isNullOrEmpty(field.getPropertyName()))
            descriptor = new PidNamePropertyDescriptor(field.getPropertyName(), typeCode, field.getDistinguishedPropertySetIdSpecified() ? toPropertySet(field.getDistinguishedPropertySetId()) : new PropertyGuid(field.getPropertySetId()).Clone());
        else
            descriptor = new PidTagPropertyDescriptor(GenderFormatter.parse(StringHelper.replace(StringHelper.toLower(field.getPropertyTag()), "", ""), 0x203), typeCode);

        return knownProperties.findOrGetCurrent(descriptor);
    }

    static PropertyGuid toPropertySet(DistinguishedPropertySetType value) {
        switch (value) {
            case ADDRESS:
                return KnownPropertySets.ADDRESS.getGuid();
            case APPOINTMENT:
                return KnownPropertySets.APPOINTMENT.getGuid();
            case CALENDAR_ASSISTANT:
                return KnownPropertySets.CALENDAR_ASSISTANT.getGuid();
            case COMMON:
                return KnownPropertySets.COMMON.getGuid();
            case INTERNET_HEADERS:
                return KnownPropertySets.INTERNET_HEADERS.getGuid();
            case MEETING:
                return KnownPropertySets.MEETING.getGuid();
            case PUBLIC_STRINGS:
                return KnownPropertySets.PUBLIC_STRINGS.getGuid();
            case SHARING:
                return KnownPropertySets.SHARING.getGuid();
            case TASK:
                return KnownPropertySets.TASK.getGuid();
            case UNIFIED_MESSAGING:
                return KnownPropertySets.UNIFIED_MESSAGING.getGuid();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Bits.box(value));
        }
    }

    static PathToExtendedFieldType toExtendedFieldPath(PropertyDescriptor descriptor) {
        PathToExtendedFieldType path = new PathToExtendedFieldType();
        path.setPropertyType(toMapiPropertyType(descriptor.getDataType()));

        PidLidPropertyDescriptor idLid = Bits.asType(descriptor, PidLidPropertyDescriptor.class);
        if (idLid != null) {
            path.setPropertyId(Bits.castTo(Long.valueOf(idLid.getLongId()), 0xB));
            path.setPropertySetId(idLid.getPropertySetStorage().toString(""));
            return path;
        }

        PidNamePropertyDescriptor idName = Bits.asType(descriptor, PidNamePropertyDescriptor.class);
        if (idName != null) {
            path.setPropertyName(idName.getName());
            path.setPropertySetId(idName.getPropertySetStorage().toString(""));
            return path;
        }

        PidTagPropertyDescriptor tag = Bits.asType(descriptor, PidTagPropertyDescriptor.class);
        if (tag != null) {
            path.setPropertyTag(StringHelper.concat(new String[]{"", GenderFormatter.format(tag.getId(), "")}));
            return path;
        }

        throw new AsposeArgumentException("Value '{0}' do not supported.", ObjectHelper.getType(descriptor));
    }

    static PathToUnindexedFieldType toUnindexedFieldPath(UnindexedFieldURIType fieldUri) {
        PathToUnindexedFieldType result = new PathToUnindexedFieldType();
        result.setFieldURI(fieldUri);
        return result;
    }

    static Object convertPropertyValue(PropertyDescriptor descriptor, Object value, String folderTimeZone) {
        try {
            CultureContext ctx = CultureContext.getCurrentCulture();
            String strVal = Bits.asType(value, String.class);
            NonEmptyArrayOfPropertyValuesType arrayVal = Bits.asType(value, NonEmptyArrayOfPropertyValuesType.class);
            String[] items = null;
            if (arrayVal != null)
                items = arrayVal.getItems() == null ? new String[0] : arrayVal.getItems().toArray(new String[0]);

            if (resolvers.containsKey(descriptor)) {
                if (strVal != null) {
                    try {
                        value = Bits.box(resolvers.get_Item(descriptor).resolve(strVal));
                    } catch (RuntimeException ignored) {
                    }
                } else if (items != null) {
                    PropertyHandler resolver = resolvers.get_Item(descriptor);
                    List<Integer> integers = new List<Integer>();
                    for (String item : items)
                        try {
                            integers.addItem(resolver.resolve(item));
                        } catch (RuntimeException ignored) {
                        }

                    if (integers.size() > 0) value = integers.toArray(new Integer[0]);
                }
            }

            switch (descriptor.getDataType()) {
                case 0:
                case 1:
                case 10:
                case 13:
                case 251:
                case 253:
                case 254:
                    return strVal;
                case 2:
                    return Bits.box(ConversionHelper.toInt16(value));
                case 3:
                    return Bits.box(ConversionHelper.toInt32(value));
                case 4:
                    return Bits.box(ConversionHelper.toSingle(StringHelper.replace(StringHelper.replace((String) value, ".", ctx.getNumberFormat().getNumberDecimalSeparator()), ",", ctx.getNumberFormat().getNumberDecimalSeparator())));
                case 5:
                    return Bits.box(ConversionHelper.toDouble(StringHelper.replace(StringHelper.replace((String) value, ".", ctx.getNumberFormat().getNumberDecimalSeparator()), ",", ctx.getNumberFormat().getNumberDecimalSeparator())));
                case 6:
                    return Bits.box(DecimalHelper.divide(ConversionHelper.toDecimal(value), Bits.convertTo(Integer.valueOf(10000), 9)));
                case 7:
                    return Bits.box(OleDateConverter.fromOleDate(ConversionHelper.toDouble(StringHelper.replace(StringHelper.replace((String) value, ".", ctx.getNumberFormat().getNumberDecimalSeparator()), ",", ctx.getNumberFormat().getNumberDecimalSeparator()))));
                case 11:
                    if (Bits.isType(value, String.class)) {
                        boolean[] parsedValue = {false};
                        if (BooleanHelper.tryParse(strVal, parsedValue))
                            return Bits.box(parsedValue[0]);
                        // Handle "0" and "1" as boolean value
                        return Bits.box(ConversionHelper.toBoolean(Integer.valueOf(GenderFormatter.parse(strVal))));
                    }
                    return Bits.box(ConversionHelper.toBoolean(value));
                case 20:
                    return Bits.box(ConversionHelper.toInt64(value));
                case 30:
                case 31:
                    return strVal;
                case 64:
                    return Bits.box(convertToTimeZone(DateTime.parse(strVal).Clone(), folderTimeZone));
                case 72:
                    return Bits.box(new PropertyGuid((String) value));
                case 258:
                    return ConversionHelper.fromBase64String((String) value);
                case 4098: {
                    List<Short> result = new List<Short>();
                    if (items != null) for (String item : items) result.addItem(ConversionHelper.toInt16(item));

                    return result;
                }
                case 4099: {
                    List<Integer> result = new List<Integer>();
                    if (items != null) for (String item : items) result.addItem(ConversionHelper.toInt32(item));

                    return result;
                }
                case 4100: {
                    List<Float> result = new List<Float>();
                    if (items != null)
                        for (String item : items)
                            result.addItem(ConversionHelper.toSingle(StringHelper.replace(StringHelper.replace(item, ".", ctx.getNumberFormat().getNumberDecimalSeparator()), ",", ctx.getNumberFormat().getNumberDecimalSeparator())));

                    return result;
                }
                case 4101: {
                    List<Double> result = new List<Double>();
                    if (items != null)
                        for (String item : items)
                            result.addItem(ConversionHelper.toDouble(StringHelper.replace(StringHelper.replace(item, ".", ctx.getNumberFormat().getNumberDecimalSeparator()), ",", ctx.getNumberFormat().getNumberDecimalSeparator())));

                    return result;
                }
                case 4102: {
                    List<Object> result = new List<Object>();
                    if (items != null)
                        for (String item : items)
                            result.addItem(DecimalHelper.divide(ConversionHelper.parseDecimal(item), Bits.convertTo(Integer.valueOf(10000), 9)).Clone());

                    return result;
                }
                case 4103: {
                    List<DateTime> result = new List<DateTime>();
                    if (items != null)
                        for (String item : items)
                            result.addItem(OleDateConverter.fromOleDate(ConversionHelper.toDouble(StringHelper.replace(StringHelper.replace(item, ".", ctx.getNumberFormat().getNumberDecimalSeparator()), ",", ctx.getNumberFormat().getNumberDecimalSeparator()))).Clone());

                    return result;
                }
                case 4107: {
                    List<Boolean> result = new List<Boolean>();
                    if (items != null) for (String item : items) result.addItem(ConversionHelper.toBoolean(item));

                    return result;
                }
                case 4116: {
                    List<Long> result = new List<Long>();
                    if (items != null) for (String item : items) result.addItem(ConversionHelper.parseInt64(item));

                    return result;
                }
                case 4126:
                case 4127:
                    return items;
                case 4160: {
                    List<DateTime> result = new List<DateTime>();
                    if (items != null)
                        for (String item : items)
                            result.addItem(convertToTimeZone(DateTime.parse(item).Clone(), folderTimeZone).Clone());

                    return result;
                }
                case 4168: {
                    List<PropertyGuid> result = new List<PropertyGuid>();
                    if (items != null) for (String item : items) result.addItem(new PropertyGuid(item));

                    return result;
                }
                case 4354: {
                    List<byte[]> result = new List<byte[]>();
                    if (items != null) for (String item : items) result.addItem(ConversionHelper.fromBase64String(item));

                    return result;
                }
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Bits.box(descriptor.getDataType()));
            }
        } catch (FormatException ex) {
            throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}", descriptor, value);
        }
    }

    /**
     * Creates an extended property for the given descriptor and value.
     *
     * @param descriptor The property descriptor.
     * @param value      The property value.
     */
    static ExtendedPropertyType createExtendedProperty(PropertyDescriptor descriptor, Object value) {
        return buildExtendedProperty(descriptor, value, null);
    }

    // Checks the first non-null element; an empty iterable counts as a match
    static boolean firstElementIsInstance(Object object, Class<?> c) {
        if (object instanceof Iterable) {
            int count = 0;
            for (Object item : (Iterable) object) {
                if (item != null)
                    return c.isInstance(item);
                count++;
            }
            return count == 0;
        }
        return false;
    }

    // ---- extended properties --------------------------------------------
    static ExtendedPropertyType buildExtendedProperty(PropertyDescriptor descriptor, Object value,
                                                      String timeZone)
    {
        PathToExtendedFieldType path = toExtendedFieldPath(descriptor);
        ExtendedPropertyType extendedProperty = new ExtendedPropertyType();
        List<String> items = new List<String>();
        extendedProperty.setExtendedFieldURI(path);

        int type = 999999;
        NonEmptyArrayOfPropertyValuesType xx = new NonEmptyArrayOfPropertyValuesType();
        if (value == null)
        {
            return extendedProperty;
        }
        switch (descriptor.getDataType())
        {
            case 0:
            case 1:
            case 10:
            case 13:
            case 251:
            case 253:
            case 254:
                extendedProperty.setItem(value.toString());
                break;
            case 2:
            case 3:
            case 20:
                extendedProperty.setItem(value == null ? null : value.toString());
                break;
            case 4:
            case 5:
            {
                double doubleValue = ConversionHelper.toDouble(value);
                extendedProperty.setItem(StringHelper.replace(
                        StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{Bits.box(doubleValue)}), ',', '.'));
                break;
            }
            case 6:
                extendedProperty.setItem(LongHelper.longToString(
                        Bits.castToInt64(
                                DecimalHelper.multiply(
                                        ConversionHelper.toDecimal(value).copy(),
                                        Bits.castToDecimal(Integer.valueOf(10000), 9)),
                                15)));
                break;
            case 7:
            {
                double doubleValue;
                if (Bits.isInstanceOf(value, String.class) || Bits.isInstanceOf(value, Float.class)
                        || Bits.isInstanceOf(value, Double.class)
                        || Bits.isInstanceOf(value, DecimalHelper.class))
                {
                    doubleValue = ConversionHelper.toDouble(value);
                }
                else if (Bits.isInstanceOf(value, DateTime.class))
                {
                    doubleValue = OleDateConverter.toOleDate(Bits.unbox(value,
                            DateTime.class).Clone());
                }
                else
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'",
                            ObjectHelper.getType(value));

                extendedProperty.setItem(StringHelper.replace(
                        StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{Bits.box(doubleValue)}), ',', '.'));
                break;
            }
            case 11:
                extendedProperty.setItem(ConversionHelper.toBoolean(value) ? "1" : "0");
                break;
            case 30:
            case 31:
                extendedProperty.setItem(value == null ? null : encodeText(value.toString()));
                break;
            case 64:
            {
                DateTime dateTimeValue = new DateTime();
                if (Bits.isInstanceOf(value, String.class))
                    DateTime.parse(Bits.asType(value, String.class)).CloneTo(dateTimeValue);
                else if (Bits.isInstanceOf(value, DateTime.class))
                    Bits.unbox(value, DateTime.class).CloneTo(dateTimeValue);
                else
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'",
                            ObjectHelper.getType(value));
                extendedProperty.setItem(convertToUniversalTime(dateTimeValue.Clone(), timeZone)
                        .toString(StringDecoder.decode(new byte[]{})));
                break;
            }
            case 72:
            {
                PropertyGuid guidValue = new PropertyGuid();
                String aValue = Bits.asType(value, String.class);
                if (aValue != null)
                {
                    guidValue = new PropertyGuid(aValue);
                }
                else if (Bits.isInstanceOf(value, PropertyGuid.class))
                {
                    Bits.unbox(value, PropertyGuid.class).copyTo(guidValue);
                }
                else
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'",
                            ObjectHelper.getType(value));
                extendedProperty.setItem(guidValue.toString());
                break;
            }
            case 258:
                if (Bits.isInstanceOf(value, String.class))
                {
                    extendedProperty.setItem((String)value);
                }
                else if (Bits.isInstanceOf(value, byte[].class))
                {
                    extendedProperty.setItem(ConversionHelper.toBase64String(
                            (byte[])Bits.cast(value, byte[].class)));
                }
                else if (firstElementIsInstance(value, Byte.class))
                {
                    ByteArrayOutputStream ms = new ByteArrayOutputStream();
                    for (Byte b : (Iterable<Byte>)value)
                    {
                        ms.write(b);
                    }

                    extendedProperty.setItem(ConversionHelper.toBase64String(ms.toByteArray()));
                }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported",
                            ObjectHelper.getType(value));

                break;
            case 4098:
            case 4099:
            case 4116:
                if (Bits.isInstanceOf(value, long[].class))
                    for (long num : (long[])value)
                    {
                        items.addItem(num + "");
                    }
                else if (Bits.isInstanceOf(value, int[].class))
                    for (int num : (int[])value)
                    {
                        items.addItem(num + "");
                    }
                else if (Bits.isInstanceOf(value, short[].class))
                    for (short num : (short[])value)
                    {
                        items.addItem(num + "");
                    }
                else if (firstElementIsInstance(value, Long.class)
                        || firstElementIsInstance(value, Integer.class)
                        || firstElementIsInstance(value, Short.class))
                    for (Object o : Bits.asType(value, Iterable.class))
                        items.addItem(o.toString());
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported",
                            ObjectHelper.getType(value));
                return wrapItems(items, extendedProperty);
            case 4100:
                if (firstElementIsInstance(value, Float.class))
                    for (float num : (Iterable<Float>)value)
                    {
                        items.addItem(StringHelper.replace(
                                StringHelper.format(StringDecoder.decode(new byte[]{}),
                                        new Object[]{Bits.box(num)}), ',', '.'));
                    }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported",
                            ObjectHelper.getType(value));
                return wrapItems(items, extendedProperty);
            case 4101:
                if (firstElementIsInstance(value, Double.class))
                    for (double num : (Iterable<Double>)value)
                    {
                        items.addItem(StringHelper.replace(
                                StringHelper.format(StringDecoder.decode(new byte[]{}),
                                        new Object[]{Bits.box(num)}), ',', '.'));
                    }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported",
                            ObjectHelper.getType(value));
                return wrapItems(items, extendedProperty);
            case 4102:
                if (firstElementIsInstance(value, DecimalHelper.class))
                    for (DecimalHelper obj : (Iterable<DecimalHelper>)value)
                    {
                        items.addItem(LongHelper.longToString(
                                Bits.castToInt64(
                                        DecimalHelper.multiply(obj,
                                                Bits.castToDecimal(Integer.valueOf(10000), 9)),
                                        15)));
                    }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported",
                            ObjectHelper.getType(value));
                return wrapItems(items, extendedProperty);
            case 4103:
                if (firstElementIsInstance(value, DateTime.class))
                    for (DateTime dt : (Iterable<DateTime>)value)
                    {
                        double dValue = OleDateConverter.toOleDate(dt.Clone());
                        items.addItem(StringHelper.replace(
                                StringHelper.format(StringDecoder.decode(new byte[]{}),
                                        new Object[]{Bits.box(dValue)}), ',', '.'));
                    }
                else if (firstElementIsInstance(value, Double.class))
                    for (double num : (Iterable<Double>)value)
                    {
                        items.addItem(StringHelper.replace(
                                StringHelper.format(StringDecoder.decode(new byte[]{}),
                                        new Object[]{Bits.box(num)}), ',', '.'));
                    }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported",
                            ObjectHelper.getType(value));
                return wrapItems(items, extendedProperty);
            case 4107:
                if (firstElementIsInstance(value, Boolean.class))
                    for (boolean num : (Iterable<Boolean>)value)
                    {
                        items.addItem(num ? "1" : "0");
                    }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported",
                            ObjectHelper.getType(value));
                return wrapItems(items, extendedProperty);
            case 4126:
            case 4127:
                if (firstElementIsInstance(value, String.class))
                    for (String s : (Iterable<String>)value)
                        items.add(encodeText(s));
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported",
                            ObjectHelper.getType(value));
                return wrapItems(items, extendedProperty);
            case 4160:
                if (firstElementIsInstance(value, DateTime.class))
                    for (DateTime obj : (Iterable<DateTime>)value)
                    {
                        items.addItem(convertToUniversalTime(obj.Clone(), timeZone)
                                .toString(StringDecoder.decode(new byte[]{})));
                    }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported",
                            ObjectHelper.getType(value));
                return wrapItems(items, extendedProperty);
            case 4168:
                if (firstElementIsInstance(value, PropertyGuid.class))
                {
                    for (PropertyGuid obj : (Iterable<PropertyGuid>)value)
                    {
                        items.addItem(obj.toString());
                    }
                }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported",
                            ObjectHelper.getType(value));
                return wrapItems(items, extendedProperty);
            case 4354:
                if (firstElementIsInstance(value, byte[].class))
                    for (byte[] obj : (Iterable<byte[]>)value)
                    {
                        ByteArrayOutputStream ms = new ByteArrayOutputStream();
                        for (byte b : obj)
                        {
                            ms.write(b);
                        }

                        items.addItem(ConversionHelper.toBase64String(ms.toByteArray()));
                    }
                else if (Bits.isInstanceOf(value, byte[].class))
                {
                    items.addItem(ConversionHelper.toBase64String(
                            Bits.asType(value, byte[].class)));
                }
                else if (Bits.isInstanceOf(value, String.class))
                {
                    items.addItem(Bits.asType(value, String.class));
                }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported",
                            ObjectHelper.getType(value));
                return wrapItems(items, extendedProperty);
            case 999999:
                return wrapItems(items, extendedProperty);
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        Bits.box(descriptor.getDataType()));
        }
        return extendedProperty;
    }

    private static String encodeText(String s)
    {
        return new StringCompareUtil(StringDecoder.decode(new byte[]{})).replace(s, "");
    }

    private static ExtendedPropertyType wrapItems(List<String> items,
                                                  ExtendedPropertyType extendedProperty)
    {
        NonEmptyArrayOfPropertyValuesType xx = new NonEmptyArrayOfPropertyValuesType();
        xx.setItems(items.toArray(new String[0]));
        extendedProperty.setItem(xx);
        return extendedProperty;
    }


    // ---- mapi type mapping ----------------------------------------------
    static MapiPropertyTypeType toMapiPropertyType(int dataType)
    {
        switch (dataType)
        {
            case 2:
                return MapiPropertyTypeType.SHORT;
            case 3:
                return MapiPropertyTypeType.INTEGER;
            case 4:
                return MapiPropertyTypeType.FLOAT;
            case 5:
                return MapiPropertyTypeType.DOUBLE;
            case 7:
                return MapiPropertyTypeType.APPLICATION_TIME;
            case 11:
                return MapiPropertyTypeType.BOOLEAN;
            case 20:
                return MapiPropertyTypeType.LONG;
            case 31:
            case 30:
                return MapiPropertyTypeType.STRING;
            case 64:
                return MapiPropertyTypeType.SYSTEM_TIME;
            case 72:
                return MapiPropertyTypeType.CLSID;
            case 258:
                return MapiPropertyTypeType.BINARY;
            case 4098:
                return MapiPropertyTypeType.SHORT_ARRAY;
            case 4099:
                return MapiPropertyTypeType.INTEGER_ARRAY;
            case 4100:
                return MapiPropertyTypeType.FLOAT_ARRAY;
            case 4101:
                return MapiPropertyTypeType.DOUBLE_ARRAY;
            case 4102:
                return MapiPropertyTypeType.CURRENCY_ARRAY;
            case 4103:
                return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;
            case 4116:
                return MapiPropertyTypeType.LONG_ARRAY;
            case 4126:
            case 4127:
                return MapiPropertyTypeType.STRING_ARRAY;
            case 4160:
                return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
            case 4168:
                return MapiPropertyTypeType.CLSID_ARRAY;
            case 4354:
                return MapiPropertyTypeType.BINARY_ARRAY;
            case 13:
                return MapiPropertyTypeType.OBJECT;
            case 6:
                return MapiPropertyTypeType.CURRENCY;
            case 1:
                return MapiPropertyTypeType.NULL;
            case 10:
                return MapiPropertyTypeType.ERROR;
            case 0:
            case 251:
            case 253:
            case 254:
            case 4107:
                throw new AsposeArgumentException("Value '{0}' do not supported.",
                        Bits.box(dataType));
        }
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                Bits.box(dataType));
    }

    static int toDataTypeCode(MapiPropertyTypeType mapiPropertyType)
    {
        switch (mapiPropertyType)
        {
            case NULL:
                return 1;
            case SHORT:
                return 2;
            case INTEGER:
                return 3;
            case FLOAT:
                return 4;
            case DOUBLE:
                return 5;
            case APPLICATION_TIME:
                return 7;
            case BOOLEAN:
                return 11;
            case LONG:
                return 20;
            case STRING:
                return 31;
            case SYSTEM_TIME:
                return 64;
            case CLSID:
                return 72;
            case ERROR:
                return 10;
            case BINARY:
                return 258;
            case SHORT_ARRAY:
                return 4098;
            case INTEGER_ARRAY:
                return 4099;
            case FLOAT_ARRAY:
                return 4100;
            case DOUBLE_ARRAY:
                return 4101;
            case CURRENCY_ARRAY:
                return 4102;
            case APPLICATION_TIME_ARRAY:
                return 4103;
            case LONG_ARRAY:
                return 4116;
            case STRING_ARRAY:
                return 4127;
            case SYSTEM_TIME_ARRAY:
                return 4160;
            case CLSID_ARRAY:
                return 4168;
            case BINARY_ARRAY:
                return 4354;
            case OBJECT:
                return 13;
            case CURRENCY:
                return 6;
        }
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                Bits.box(mapiPropertyType));
    }

    // ---- path building helper ---------------------------------------------------
    static BasePathToElementType[] buildPaths(Iterable<PropertyDescriptor> descriptors)
    {
        return buildPaths(descriptors, null, null);
    }

    static BasePathToElementType[] buildPaths(Iterable<BasePathToElementType> paths,
                                              Iterable<BasePathToElementType> extraPaths,
                                              int extraPaths2)
    {
        return buildPaths(null, paths, extraPaths);
    }

    static BasePathToElementType[] mergePaths(Iterable<PropertyDescriptor> descriptors,
                                              Iterable<BasePathToElementType> paths)
    {
        return buildPaths(descriptors, paths, null);
    }

    static BasePathToElementType[] buildPaths(Iterable<PropertyDescriptor> descriptors,
                                              Iterable<BasePathToElementType> paths,
                                              Iterable<BasePathToElementType> extraPaths)
    {
        List<PropertyDescriptor> pathDescriptors = new List<PropertyDescriptor>();
        List<BasePathToElementType> result = new List<BasePathToElementType>();
        if (paths != null)
            for (BasePathToElementType path : paths)
            {
                PathToExtendedFieldType extendedPath =
                        Bits.asType(path, PathToExtendedFieldType.class);
                if (extendedPath != null)
                {
                    PropertyDescriptor descriptor = parsePropertyDescriptor(extendedPath);
                    if (pathDescriptors.indexOf(descriptor) == -1)
                    {
                        result.addItem(extendedPath);
                        pathDescriptors.addItem(descriptor);
                    }
                }
                else
                {
                    result.addItem(path);
                }
            }

        if (extraPaths != null)
            for (BasePathToElementType path : extraPaths)
            {
                PathToExtendedFieldType extendedPath =
                        Bits.asType(path, PathToExtendedFieldType.class);
                if (extendedPath != null)
                {
                    PropertyDescriptor descriptor = parsePropertyDescriptor(extendedPath);
                    if (pathDescriptors.indexOf(descriptor) == -1)
                    {
                        result.addItem(extendedPath);
                        pathDescriptors.addItem(descriptor);
                    }
                }
                else
                {
                    result.addItem(path);
                }
            }

        if (descriptors != null)
            for (PropertyDescriptor path : descriptors)
            {
                if (pathDescriptors.indexOf(path) == -1)
                {
                    result.addItem(toExtendedFieldPath(path));
                    pathDescriptors.addItem(path);
                }
            }

        return result.size() > 0 ? result.toArray(new BasePathToElementType[0]) : null;
    }

    // Checks the tag id against fixed id ranges; ids outside every range give false.
    static boolean isUserDefinedProperty(PidTagPropertyDescriptor tag)
    {
        if (tag.getId() >= 0x0001 && tag.getId() <= 0x0BFF)
        {
            return false;
        }

        if (tag.getId() >= 0x0C00 && tag.getId() <= 0x0DFF)
        {
            return false;
        }

        if (tag.getId() >= 0x0E00 && tag.getId() <= 0x0FFF)
        {
            return true;
        }

        if (tag.getId() >= 0x1000 && tag.getId() <= 0x2FFF)
        {
            return false;
        }

        if (tag.getId() >= 0x3000 && tag.getId() <= 0x33FF)
        {
            return false;
        }

        if (tag.getId() >= 0x3400 && tag.getId() <= 0x35FF)
        {
            return true;
        }

        if (tag.getId() >= 0x3600 && tag.getId() <= 0x36FF)
        {
            return false;
        }

        if (tag.getId() >= 0x3700 && tag.getId() <= 0x38FF)
        {
            return false;
        }

        if (tag.getId() >= 0x3900 && tag.getId() <= 0x39FF)
        {
            return false;
        }

        if (tag.getId() >= 0x3A00 && tag.getId() <= 0x3BFF)
        {
            return false;
        }

        if (tag.getId() >= 0x3C00 && tag.getId() <= 0x3CFF)
        {
            return false;
        }

        if (tag.getId() >= 0x3D00 && tag.getId() <= 0x3DFF)
        {
            return false;
        }

        if (tag.getId() >= 0x3E00 && tag.getId() <= 0x3EFF)
        {
            return false;
        }

        if (tag.getId() >= 0x4000 && tag.getId() <= 0x57FF)
        {
            return false;
        }

        if (tag.getId() >= 0x5800 && tag.getId() <= 0x5FFF)
        {
            return false;
        }

        if (tag.getId() >= 0x6000 && tag.getId() <= 0x65FF)
        {
            return true;
        }

        if (tag.getId() >= 0x6600 && tag.getId() <= 0x67FF)
        {
            return true;
        }

        if (tag.getId() >= 0x6800 && tag.getId() <= 0x7BFF)
        {
            return false;
        }

        if (tag.getId() >= 0x7C00 && tag.getId() <= 0x7FFF)
        {
            return true;
        }

        if (tag.getId() >= 0x8000 && tag.getId() <= 0xFFFF)
        {
            return true;
        }

        return false;
    }

/**
 * Exchange email fetcher
 */

	/**
	 * Fetches a <see cref="MailMessage"/> message with all the available information
	 *
	 * @param messageUri The mail message URI.
	 * @return Returns the MailMessage instance if success, otherwise null.
	 */
	public MailMessage fetchMessage(String messageUri)
	{
		if (StringHelper.isNullOrEmpty(messageUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		MailMessageCollection messages = fetchMessages(com.aspose.email.system.Array.toGenericList(new String[]{messageUri}), null);

		return (messages.size() >= 1) ? messages.get_Item(0) : null;
	}

	/**
	 * Fetches a <see cref="MailMessage"/> message with all the available information
	 *
	 * @param messageUri The mail message URI.
	 * @param extendedProperties A list of PropertyDescriptor objects
	 * containing all the extended properties that should be retrieved.
	 * @return Returns the MailMessage instance if success, otherwise null.
	 */
	public MailMessage fetchMessage(String messageUri, Iterable<PropertyDescriptor> extendedProperties)
	{
		MailMessageCollection messages = fetchMessages(com.aspose.email.system.Array.toGenericList(new String[]{messageUri}), extendedProperties);

		return (messages.size() >= 1) ? messages.get_Item(0) : null;
	}

	/**
	 * Fetches the specified mail messages from the server.
	 *
	 * @param messageInfos This parameter must be an instance of ExchangeMessageInfoCollection type.
	 * @return Returns an empty or filled MailMessageCollection instance.
	 */
	public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messageInfos)
	{
		return fetchMessagesByInfo(messageInfos);
	}

	/**
	 * Fetches the specified mail messages from the server.
	 *
	 * @param messageInfos This parameter must be an not empty instance of any collection that can be cast to Iterable<ExchangeMessageInfo> or IEnumerable<ExchangeMessageInfo> interface.
	 * @return Returns an empty or filled MailMessageCollection instance.
	 */
	public MailMessageCollection fetchMessagesByInfo(Iterable<ExchangeMessageInfo> messageInfos)
	{
		if (messageInfos == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		com.aspose.email.system.collections.generic.List<String> uris = new com.aspose.email.system.collections.generic.List<String>();

		for (ExchangeMessageInfo messageInfo : messageInfos)
		{
			uris.addItem(messageInfo.getUniqueUri());
		}
		if (uris.size() == 0)
		{
			return new MailMessageCollection();
		}
		else
		{
			return fetchMessages((Iterable<String>)uris);
		}
	}

	/**
	 * Fetches the specified mail messages from the server.
	 *
	 * @param messageUris This parameter must be an not empty instance of any collection that can be cast to Iterable<String> or IEnumerable<String> interface.
	 * @return Returns an empty or filled MailMessageCollection instance.
	 */
	public MailMessageCollection fetchMessages(StringCollection messageUris)
	{
		if (messageUris == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (messageUris.size() == 0)
		{
			return new MailMessageCollection();
		}
		else
		{
			return fetchMessages(
				com.aspose.email.system.Array.toGenericList(
					(String[]) Bits.castTo((new com.aspose.email.system.collections.ArrayList(messageUris))
						.toArray(Bits.typeOf(String.class)), String[].class)
				)
			);
		}
	}

	/**
	 * Fetches the specified mail messages from the server.
	 *
	 * @param messageUris This parameter must be an not empty instance of any collection that can be cast to Iterable<String> or IEnumerable<String> interface.
	 * @return Returns an empty or filled MailMessageCollection instance.
	 */
	public MailMessageCollection fetchMessages(Iterable<String> messageUris)
	{
		return fetchMessages(messageUris, com.aspose.email.system.Array.toGenericList(new PropertyDescriptor[0]));
	}


	/**
	 * Converts NonEmptyArrayOfPathsToElementType to a collection of BasePathToElementType, never null.

	 * @param paths The paths; may be null
	 * @return Result collection
	 */
	protected Iterable<BasePathToElementType> toPathElements(NonEmptyArrayOfPathsToElementType paths)
	{
		com.aspose.email.system.collections.generic.List<BasePathToElementType> result = new com.aspose.email.system.collections.generic.List<BasePathToElementType>();
		if (paths == null)
		{
			return result;
		}
		for (JAXBElement el : paths.getPath())
		{
			result.add((BasePathToElementType)el.getValue());
		}
		return result;
	}

	/**
	 * Fetches the specified mail messages from the server.
	 *
	 * @param messageUris This parameter must be an not empty instance of any collection that can be cast to Iterable<String> or IEnumerable<String> interface.
	 * @param extendedProperties A list of PropertyDescriptor objects
	 * containing all the extended properties that should be retrieved.
	 * @return Returns an empty or filled MailMessageCollection instance.
	 */
	public MailMessageCollection fetchMessages(Iterable<String> messageUris, Iterable<PropertyDescriptor> extendedProperties)
	{
		if (messageUris == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		com.aspose.email.system.collections.generic.List<ItemIdType> itemIdsType = new com.aspose.email.system.collections.generic.List<ItemIdType>();
		ItemIdType itemIdType = null;

		for (String uri : messageUris)
		{
			itemIdType = new ItemIdType();
			itemIdType.setId(uri);
			itemIdsType.addItem(itemIdType);
		}

		if (itemIdsType.size() == 0)
		{
			return new MailMessageCollection();
		}

		BasePathToElementType[] pathToPick = {toUnindexedFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
				toUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT)};

		if (extendedProperties == null)
		{
			com.aspose.email.system.Array.toGenericList(new PropertyDescriptor[0]);
		}
		com.aspose.email.system.collections.generic.List<PropertyDescriptor> correctAdditionalProperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();

		if (extendedProperties != null)
		{
			for (PropertyDescriptor property : extendedProperties)
			{
				correctAdditionalProperties.add(property);
			}
		}

		correctAdditionalProperties.addRange(
			com.aspose.email.system.Array.toGenericList(new PropertyDescriptor[]{
				KnownPropertyList.ORIGINAL_DISPLAY_TO,
				KnownPropertyList.VERB_STREAM,
				KnownPropertyList.TRANSPORT_MESSAGE_HEADERS
			})
		);

		GetItemType getItem = new GetItemType();

		getItem.setItemIds((BaseItemIdType[])itemIdsType.toArray(new BaseItemIdType[0]));

		getItem.setItemShape(new ItemResponseShapeType());
		getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		getItem.getItemShape().setIncludeMimeContent(true);

		getItem.getItemShape().setAdditionalProperties(buildPaths(correctAdditionalProperties, toPathElements(getItem.getItemShape().getAdditionalProperties()), com.aspose.email.system.Array.toGenericList(pathToPick)));

		GetItemResponseType response = createRequest().executeGetItem(getItem);

		MailMessageCollection result = new MailMessageCollection();

		for (ItemInfoResponseMessageType respMsgEntry : (java.util.List<ItemInfoResponseMessageType>)(java.util.List)response.getResponseMessages().getItems())
		{
			if (respMsgEntry.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
						new Object[] { Bits.boxEnum(respMsgEntry.getResponseCode()), respMsgEntry.getMessageText() }));
			}

			if (respMsgEntry.getItems().getItems() == null)
			{
				continue; // If we've got empty response
			}

			PostItemType postItem = null;
			MessageType mappedItem = null;

			for (ItemType item : respMsgEntry.getItems().getItems())
			{
				// null when the item is not of that type
				mappedItem = Bits.asType(item, MessageType.class);
				postItem = Bits.asType(item, PostItemType.class);

				MailAddressCollection toCollection = new MailAddressCollection();
				toCollection.setEncoding(TextEncoding.getInstance());
				java.lang.String originalDisplayTo = null;
				java.lang.String buttons = null;

				com.aspose.email.system.collections.generic.List<PropertyDescriptor> correctProperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();

				if (extendedProperties != null)
				{
					for (PropertyDescriptor property : extendedProperties)
					{
						correctProperties.add(property);
					}
				}

				Dictionary<PropertyDescriptor, Object> properties = new Dictionary<PropertyDescriptor, Object>();
				if (item.getExtendedProperty().size() > 0)
				{
					for (ExtendedPropertyType exProp : item.getExtendedProperty())
					{
						PropertyDescriptor descriptor = parsePropertyDescriptor(exProp.getExtendedFieldURI());
						Object val = convertPropertyValue(descriptor, exProp.getItem(), charsetName);

						if (correctProperties.indexOf(descriptor) != -1)
						{
							properties.addItem(descriptor, val);
						}

						if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS))
						{
							byte[] val2 = TextEncoding.getInstance().encode(val.toString());
							MemoryStream memStream = new MemoryStream(val2);
							MultipartBody body = new MimeParser(memStream).getMessage();

							MessageHeaders headers;

							if (body != null)
							{
								headers = new MessageHeaders(body.getHeaders());
							}
							else
							{
								headers = new MessageHeaders(new HeaderCollection());
							}

							if (headers.getCc() != null)
							{
								Iterator headersIterator = headers.getCc().iterator();
								while (headersIterator.hasNext())
								{
									MailAddress address = (MailAddress)headersIterator.next();
									toCollection.addMailAddress(address);
								}
							}
						}
						else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ORIGINAL_DISPLAY_TO))
						{
							originalDisplayTo = StringHelper.normalize(exProp.getItem().toString());
						}
						else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.VERB_STREAM))
						{
							byte[] followup = (byte[])val;
							FollowUpOptions fu = new FollowUpOptions();
							fu.loadFromBytes(followup);

							buttons = fu.getVotingButtons();
						}
					}
				}

				MimeContentType mitemContent = null;
				if( mappedItem != null)
				{
					mitemContent = mappedItem.getMimeContent();
				}
				else if( postItem != null)
				{
					mitemContent = postItem.getMimeContent();
				}
				if (mitemContent != null)
				{
					MailMessage message = null;

					try
					{
						byte[] bytes = ConversionHelper.toBytes(mitemContent.getValue());
						message = MailMessage.loadFromStream(new MemoryStream(bytes));
					}
					catch (OutOfMemoryError oof)
					{
						// decode the content chunk by chunk through a temporary file
						java.lang.String fileName = PathUtil.getTempFileName();
						try
						{
							FileStream stream = FileUtil.create(fileName);
							try
							{
								ChunkEncoder chunkEncoder = new ChunkEncoder(0);

								byte[] outBuffer = new byte[256];

								byte[] srcBuffer = new byte[256];

								int counter = 0;
								int index = 0;

								//while the string could be read entirely
								while (counter + srcBuffer.length < mitemContent.getValue().length())
								{
									//filling the source buffer
									for (index = 0; index < srcBuffer.length; index++)
									{
										srcBuffer[index] = ConversionHelper.toByte(Character.valueOf(mitemContent.getValue().charAt(counter)));
										counter++;
									}

									int byteCount = chunkEncoder.transform(srcBuffer, 0, index, outBuffer, 0);
									stream.write(outBuffer, 0, byteCount);
								}

								//filling the last portion of the source buffer
								index = 0;
								while (counter < mitemContent.getValue().length())
								{
									if (index < srcBuffer.length)
									{
										srcBuffer[index] = ConversionHelper.toByte(Character.valueOf(mitemContent.getValue().charAt(counter)));
										index++;
										counter++;
									}
									else
									{
										break;
									}
								}

								//final transformation
								byte[] tempBuffer = chunkEncoder.finish(srcBuffer, 0, index);
								stream.write(tempBuffer, 0, tempBuffer.length);
								chunkEncoder.close();

							}
							finally
							{
								if (stream != null)
								{
									stream.dispose();
								}
							}

							stream = FileUtil.openRead(fileName);

							try
							{
								message = MailMessage.loadFromStream(stream);
								message.applyEncoding(TextEncoding.getInstance());
							}
							finally
							{
								if (stream != null)
								{
									stream.dispose();
								}
							}
						}
						finally
						{
							FileUtil.delete(fileName);
						}
					}

					if (message != null)
					{
						for (PropertyDescriptor descriptor : properties.getKeys())
						{
							Object val = properties.get_Item(descriptor);
							message.getProperties().addItem(descriptor, val);
						}

						if (toCollection != null && (message.getTo() == null || message.getTo().size() <= toCollection.size()))
						{
							message.setTo(toCollection);
						}

						if (buttons != null)
						{
							message.getHeaders().add(StringDecoder.decode(new byte[]{}), buttons);
						}

						if (item.getInternetMessageHeaders() != null &&
							item.getInternetMessageHeaders().size() > 0)
						{

							for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader())
							{

								if (header != null
									&& !StringHelper.isNullOrEmpty(header.getHeaderName()) &&
									!message.getHeaders().contains(header.getHeaderName()))
								{

									message.getHeaders().set_Item(header.getHeaderName(), header.getValue());
								}
							}

						}

						if (!StringHelper.isNullOrEmpty(item.getItemClass()))
						{

							message.getHeaders().add(StatusCodeTable.getNameForCode(39), item.getItemClass());
						}

						if (!StringHelper.isNullOrEmpty(originalDisplayTo))
						{
							message.getHeaders().add(StatusCodeTable.getNameForCode(40), originalDisplayTo);
						}

						if (mappedItem != null)
						{
							message.isDraft(mappedItem.isDraftSpecified() && mappedItem.isDraft());
							message.setCustomHeaders(mappedItem.getCategoriesArray());
						}

						result.addItem(message);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Fetches the MapiMessage instance.
	 *
	 * @param uri The mail message URI.
	 * @return Returns a MapiMessage instance if success, otherwise null.
	 */
	@Deprecated
	public MapiMessage fetchMapiMessage(String uri)
	{
		return fetchMapiMessage(uri, null);
	}

	/**
	 * Fetches the MapiMessage instance.
	 *
	 * @param uri The mail message URI.
	 * @param extendedProperties The extended properties that should be retrieved.
	 * @return Returns a MapiMessage instance if success, otherwise null.
	 */
	@Deprecated
	public MapiMessage fetchMapiMessage(String uri, Iterable<PropertyDescriptor> extendedProperties)
	{
		MapiMessage[] messages = fetchMapiMessages(com.aspose.email.system.Array.toGenericList(new String[]{uri}), extendedProperties);
		return (messages == null || messages.length == 0) ? null : messages[0];
	}

	/**
	 * Fetches the MapiMessage instances.
	 *
	 * @param messageUris This parameter must be an not empty instance of any collection that can be cast to Iterable<String> or IEnumerable<String> interface.
	 * @return Returns the fetched MapiMessage instances.
	 */
	public MapiMessage[] fetchMapiMessages(Iterable<String> messageUris)
	{
		return fetchMapiMessages(messageUris, null);
	}
	
	public MapiMessage[] fetchMapiMessages(final Iterable<String> uris, final Iterable<PropertyDescriptor> extendedProperties)
	{
		if (uris == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		
		final com.aspose.email.system.collections.generic.List<ItemIdType> ids = new com.aspose.email.system.collections.generic.List<ItemIdType>();
		for(String uri : uris)
		{
			final ItemIdType id = new ItemIdType();
			id.setId(uri);
			ids.addItem(id);
		}
		
		if(ids.size() == 0)
			return new MapiMessage[0];
		
		// Properties that are always requested
		final BasePathToElementType[] requiredProps = new BasePathToElementType[]
		{
			toUnindexedFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
			toUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT),
		};
		
		// Common properties of the item
		PropertyDescriptor[] standardProps = KnownPropertyList.getValues().find(new PropertyGuid[] { KnownPropertySets.COMMON.getGuid() });
		
		final com.aspose.email.system.collections.generic.List itemParsingProps = new com.aspose.email.system.collections.generic.List();
		if(extendedProperties != null)
		{
			for(PropertyDescriptor desc : extendedProperties)
				itemParsingProps.add(desc);
		}
		itemParsingProps.addRange(Array.toGenericList(standardProps));
		itemParsingProps.addRange(Array.toGenericList(new PropertyDescriptor[]
				{
					KnownPropertyList.ORIGINAL_DISPLAY_TO, KnownPropertyList.VERB_STREAM, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS
				}));
		
		
		final GetItemType request = new GetItemType();
		request.setItemIds((BaseItemIdType[]) ids.toArray(new BaseItemIdType[0]));
		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		request.getItemShape().setIncludeMimeContent(true);
		request.getItemShape().setAdditionalProperties(buildPaths(itemParsingProps, toPathElements(request.getItemShape().getAdditionalProperties()), Array.toGenericList(requiredProps)));

		
		final GetItemResponseType resp = createRequest().executeGetItem(request);
		
		final com.aspose.email.system.collections.generic.List messages = new com.aspose.email.system.collections.generic.List();

		for(ItemInfoResponseMessageType response : (java.util.List<ItemInfoResponseMessageType>)(java.util.List)resp.getResponseMessages().getItems())
		{
			if (response.getResponseClass() != ResponseClassType.SUCCESS)
				throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { Operators.box(response.getResponseCode()), response.getMessageText() }));

			if (response.getItems().getItems() != null)
			{
				for (ItemType item : response.getItems().getItems())
				{
					final MessageType messageItem = Operators.as(item, MessageType.class);
					final PostItemType postItem = Operators.as(item, PostItemType.class);
					
					final MailAddressCollection bccs = new MailAddressCollection();
					bccs.setEncoding(StringEncoder.getDefault());
					
					String originalDisplayTo = null, votingButtons = null;
					
					// Properties requested by the caller, copied into the message
					final com.aspose.email.system.collections.generic.List requestedProps = new com.aspose.email.system.collections.generic.List();
					if(extendedProperties != null)
					{
						for(PropertyDescriptor desc : extendedProperties)
							requestedProps.add(desc);
					}
					
					final Dictionary<PropertyDescriptor, Object> propVals = new Dictionary<PropertyDescriptor, Object>();
					
					if (item.getExtendedProperty() != null)
					{
						for (ExtendedPropertyType prop : item.getExtendedProperty())
						{
							final PropertyDescriptor desc = parsePropertyDescriptor(prop.getExtendedFieldURI());
							final Object val = convertPropertyValue(desc, prop.getItem(), charsetName);

							if(requestedProps.indexOf(desc) != -1)
								propVals.addItem(desc, val);
							
							if(PropertyDescriptor.op_Equality(desc, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS))
							{
								final MimeParser parser = new MimeParser(new MemoryStream(StringEncoder.getDefault().getBytes(val.toString())));
								final MultipartBody parsed = parser.getMessage();
								final MessageHeaders headers = new MessageHeaders(parsed != null ? parsed.getHeaders() : new HeaderCollection());
								if(headers.getCc() != null)
								{
									final Iterator it = headers.getCc().iterator();
									while(it.hasNext())
										bccs.addMailAddress((MailAddress) it.next());
								}
							}
							else if(PropertyDescriptor.op_Equality(desc, KnownPropertyList.ORIGINAL_DISPLAY_TO))
							{
								originalDisplayTo = StringHelper.trim(prop.getItem().toString());
							}
							else if(PropertyDescriptor.op_Equality(desc, KnownPropertyList.VERB_STREAM))
							{
								final byte[] stream = (byte[]) val;
								final FollowUpOptions options = new FollowUpOptions();
								options.readVerbStream(stream);
								votingButtons = options.getVotingButtons();
							}
						}
					}
					
					MimeContentType mimeContent = null;
					if (messageItem != null)
						mimeContent = messageItem.getMimeContent();
					else if (postItem != null)
						mimeContent = postItem.getMimeContent();

					if (mimeContent != null)
					{
						MailMessage msg = null;
						try // try to load with in-memory streams
						{
							msg = MailMessage.loadFromStream(new MemoryStream(ConversionHelper.fromBase64String(mimeContent.getValue())));
						}
						catch (OutOfMemoryError eOOM) // use temp stream if memory runs out
						{
							final String tmpFile = PathUtil.getTempFileName();
							try
							{
								final FileStream fs = FileUtil.create(tmpFile);
								try
								{
									final FromBase64Transform base64 = new FromBase64Transform(0);
									final byte[] outBuf = new byte[247 + 9];
									// The base64 content is decoded in chunks to save memory
									final byte[] buf = new byte[outBuf.length];
									int i = 0, len = 0, count;
									while (i + buf.length < mimeContent.getValue().length())
									{
										for (count = 0; count < buf.length; count++, i++)
											buf[count] = ConversionHelper.toByte(Character.valueOf(mimeContent.getValue().charAt(i)));

										len = base64.transformBlock(buf, 0, count, outBuf, 0);
										fs.write(outBuf, 0, len);
									}

									for (count = 0; i < mimeContent.getValue().length() && count < buf.length; i++, count++)
										buf[count] = ConversionHelper.toByte(Character.valueOf(mimeContent.getValue().charAt(i)));

									final byte[] tail = base64.transformFinalBlock(buf, 0, count);
									fs.write(tail, 0, tail.length);
									base64.clear();
								}
								finally
								{
									if (fs != null)
									{
										fs.dispose();
									}

								}

								final FileStream msgFS = FileUtil.openRead(tmpFile);
								try
								{
									msg = MailMessage.loadFromStream(msgFS);
									msg.applyEncoding(StringEncoder.getDefault());
								}
								finally
								{
									if (msgFS != null)
									{
										msgFS.dispose();
									}

								}
							}
							finally
							{
								FileUtil.delete(tmpFile);
							}
						}
						
						if(msg != null)
						{
							for (PropertyDescriptor key : propVals.getKeys())
							{
								Object val = propVals.get_Item(key);
								msg.getProperties().addItem(key, val);
							}

							if(bccs != null && (msg.getTo() == null || msg.getTo().size() <= bccs.size()))
								msg.setTo(bccs);
							
							if(votingButtons != null)
							{
								msg.getHeaders().add(StringDecoder.decode(new byte[]{}), votingButtons);
							}
							
							// Add the internet headers that are missing in the MIME content
							if(item.getInternetMessageHeaders() != null && item.getInternetMessageHeaders().size() > 0)
							{
								for(InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader())
								{
									if(header != null && !StringHelper.isNullOrEmpty(header.getHeaderName()))
									{
										if(!msg.getHeaders().contains(header.getHeaderName()))
											msg.getHeaders().set_Item(header.getHeaderName(), header.getValue());
									}
								}
							}
							
							// Set certain attributes that are not parsed from MIME
							if(!StringHelper.isNullOrEmpty(item.getItemClass()))
								msg.getHeaders().add(StatusCodeTable.getNameForCode(39), item.getItemClass());
							
							if(!StringHelper.isNullOrEmpty(originalDisplayTo))
								msg.getHeaders().add(StatusCodeTable.getNameForCode(40), originalDisplayTo);
							
							if(messageItem != null)
							{
								msg.isDraft(messageItem.isDraftSpecified() && messageItem.isDraft());
								msg.setCustomHeaders(messageItem.getCategoriesArray());
							}
							
							// Convert MailMessage instance to MAPI message and store property values
							final MapiMessage converted = MapiMessage.fromMailMessage(msg);
							ContactMapper.copyMessageProperties(messageItem, converted);
							messages.addItem(converted);
						}
					}
				}
			}
		}

		return (MapiMessage[]) messages.toArray(new MapiMessage[0]);
	}
	
	/**
	 * Fetches an item
	 *
	 *@param uri The Exchange Web Service URI of the item.
	 *@return The message object.
	 */
	public MapiMessage fetchItem(final String uri)
	{
	    if (StringHelper.isNullOrEmpty(uri))
	        throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	
	    return convertItem(executeGetItem(buildGetItemRequest(uri, DefaultShapeNamesType.ID_ONLY, null)).get(0), (Iterable<PropertyDescriptor>)null);
	}
	
	/**
	 * Fetches an item
	 * 
	 * @param uri
	 *            The unique Web Service URI of the item to fetch
	 * @param extendedProperties
	 *            A collection of property definitions for the extended fields that
	 *            must be included to the conversion process
	 * @return An instance of the {@link MapiMessage} class with all data loaded.
	 * 
	 */
	public MapiMessage fetchItem(final String uri, final Iterable<PropertyDescriptor> extendedProperties)
	{
	    if (StringHelper.isNullOrEmpty(uri))
	        throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	
	    return convertItem(executeGetItem(buildGetItemRequest(uri, DefaultShapeNamesType.ID_ONLY, null)).get(0), extendedProperties);
	}
	
	private GetItemType buildGetItemRequest(final String itemId, final DefaultShapeNamesType baseShape, final BasePathToElementType[] additionalProperties)
	{
	    final GetItemType req = new GetItemType();
	    req.setItemShape(new ItemResponseShapeType());
	    req.getItemShape().setBaseShape(baseShape);
	    req.getItemShape().setAdditionalProperties(additionalProperties);
	    final ItemIdType id = parseItemId(itemId);
	    id.setChangeKey(null);
	    req.setItemIds(new BaseItemIdType[] { id });
	    return req;
	}
	
	private com.aspose.email.system.collections.generic.List<ItemType> executeGetItem(final GetItemType request)
	{
	    final com.aspose.email.system.collections.generic.List<ItemType> itemsList = new com.aspose.email.system.collections.generic.List<ItemType>();
	    final java.util.List msgs = createRequest().executeGetItem(request).getResponseMessages().getItems();
	    if (msgs == null || msgs.size() == 0)
	        throw new ExchangeException("Object(s) retrieving failed.");
	
	    final Iterator it = msgs.iterator();
	    while (it.hasNext())
	    {
	        final ResponseMessageType rmt = (ResponseMessageType)it.next();
	        if (rmt.getResponseClass() != ResponseClassType.SUCCESS)
	        {
	            throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}", rmt.getResponseCode() != null ? rmt.getResponseCode().toString() : "-", rmt.getMessageText());
	        }
	
	        final ItemInfoResponseMessageType ii = Operators.as(rmt, ItemInfoResponseMessageType.class);
	        if (ii != null)
	            itemsList.addRange(ii.getItems().getItems());
	    }
	
	    return itemsList;
	}
	
	private MapiMessage convertItem(final ItemType itemInfo, Iterable<PropertyDescriptor> extendedProperties)
	{
	    final String itemId = itemInfo.getItemId().getId();
	    final PropertyPathList allPropPaths = new PropertyPathList(itemInfo, extendedProperties);
	    GetItemType gitReq = buildGetItemRequest(itemId, DefaultShapeNamesType.ALL_PROPERTIES,
	                allPropPaths.getPathElements());
	
	    com.aspose.email.system.collections.generic.List<ItemType> itemsList = executeGetItem(gitReq);
	    loadAttachments(itemsList.get(0));
	
	    return ContactMapper.mapItem(itemsList.get(0), this);
	}
	
	private void loadAttachments(final ItemType item)
	{
	    if (item.getAttachments() == null || item.getAttachments().size() <= 0)
	        return;
	
	    final RequestAttachmentIdType[] attmIds = new RequestAttachmentIdType[item.getAttachments().size()];
	    for (int i = 0; i < item.getAttachments().size(); i++)
	    {
	        final AttachmentType attm = (AttachmentType) item.getAttachmentsEx().get(i);
	        final RequestAttachmentIdType raid = new RequestAttachmentIdType();
	        raid.setId(attm.getAttachmentId().getId());
	        attmIds[i] = raid;
	    }
	
	    final GetAttachmentType gat = new GetAttachmentType();
	    gat.setAttachmentIds(attmIds);
	    gat.setAttachmentShape(new AttachmentResponseShapeType());
	
	    final java.util.List attItems = createRequest().executeGetAttachment(gat).getResponseMessages().getItems();
	    for (int i = 0; i < attItems.size(); i++)
	    {
	        final AttachmentInfoResponseMessageType attInfo = Operators.as(attItems.get(i), AttachmentInfoResponseMessageType.class);
	        if(attInfo != null && attInfo.getAttachments().getItemAttachmentOrFileAttachment().size() > 0)
	        {
	        	final FileAttachmentType fatm = Operators.as(attInfo.getAttachments().get(0), FileAttachmentType.class);
	        	if(fatm != null)
	        		((FileAttachmentType) item.getAttachmentsEx().get(i)).setContent(fatm.getContent());
	        	
	        	final ItemAttachmentType iatm = Operators.as(attInfo.getAttachments().get(0), ItemAttachmentType.class);
	        	if(iatm != null)
	        	{
	        		((ItemAttachmentType) item.getAttachmentsEx().get(i)).setItem(iatm.getItem());
	        		
	        		// Fetch the attachments contained within the item
	        		loadAttachments(iatm.getItem());
	        	}
	        }
	        
	        
	    }
	}
	
	/**
	 * Gets the list of item URIs in the folder identified by the parameter.
	 * 
	 * @param folder
	 *            The folder URI.
	 * @return List of URIs of the items in the requested folder, if any. An
	 *         empty array otherwise.
	 */
	public String[] listItems(String folder)
	{
		return listItems(folder, null, false);
	}
	
	/**
	 * Gets the list of item URIs in the folder identified by the parameter.
	 * 
	 * @param folder
	 *            The folder URI.
	 * @param query
	 *            The query defining the criteria to filter messages.
	 * @return List of URIs of the items in the requested folder, if any. An
	 *         empty array otherwise.
	 */
	public String[] listItems(String folder, MailQuery query)
	{
		return listItems(folder, query, false);
	}
	
	/**
	 * Gets the list of item URIs in the folder identified by the parameter.
	 * 
	 * @param folder
	 *            The folder URI.
	 * @param query
	 *            The query defining the criteria to filter messages.
	 * @param recursive
	 *            Whether the items of the subfolders are included too.
	 * @return List of URIs of the items in the requested folder, if any. An
	 *         empty array otherwise.
	 */
	public String[] listItems(String folder, final MailQuery query, boolean recursive)
	{
		final com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
		final com.aspose.email.system.collections.generic.List<String> sids = new com.aspose.email.system.collections.generic.List<String>();
		collectItems(result, null, folder, 0, query, recursive);
		
		for(ItemType elm : result)
		{
			if(Operators.is(elm, TaskType.class))
			{
				sids.addItem(formatItemId(elm.getItemId()));
			}
			else
			{
				sids.addItem(elm.getItemId().getId());
			}
		}
		
		return sids.toArray(new String[0]);
	}
	
	/**
	 * Gets the list of items in the given folder that match the query.
	 * 
	 * @param uri
	 *            The folder's URI.
	 * @param maxCount
	 *            The maximum number of items; zero or less for no limit.
	 * @param query
	 *            Conditions to filter the items.
	 * @param includeSubfolders
	 *            Whether the items of the subfolders are included too.
	 * @return The list of items matching criteria defined by {@link MailQuery}
	 */
	protected com.aspose.email.system.collections.generic.List<ItemType> queryItems(String uri, final int maxCount, final MailQuery query, boolean includeSubfolders)
	{
		com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
		collectItems(result, null, uri, maxCount, query, includeSubfolders);
		return result;
	}
	
	/**
	 * Gets the items of the given folder only, without its subfolders.
	 * @param info
	 * @param query
	 * @param uri
	 */
	protected com.aspose.email.system.collections.generic.List<ItemType> queryItemsInFolder(PageInfo info, MailQuery query, String uri)
	{
		com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
		collectItems(result, info, uri, 0, query, false);
		return result;
	}
	
	protected com.aspose.email.system.collections.generic.List<ItemType> queryItemsInPage(PageInfo info, String uri, MailQuery query)
	{
		com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
		collectItems(result, info, uri, 0, query, false);
		return result;
	}
	
	protected void collectItems(com.aspose.email.system.collections.generic.List<ItemType> result, PageInfo info, String uri, int maxCount, final MailQuery query, boolean includeSubfolders)
	{
		if(info != null && includeSubfolders)
			throw new AsposeException(StringHelper.concat(new String[] { "Inadmissible combination of parameters. ", StringDecoder.decode(new byte[]{}) }));
		
		// Collect the items of this folder.
		final ItemType[] items = findItems(info, uri, maxCount, query);
		
		result.addRange(Array.toGenericList(items));
		
		// Without paging, continue in the subfolders, if required, until the limit is reached.
		if(info == null && (maxCount <= 0 || result.size() < maxCount) && includeSubfolders)
		{
			final Iterator it = listSubFolders(uri).iterator();
			while(it.hasNext())
			{
				// Get the items that may reside there.
				collectItems(result, info, ((ExchangeFolderInfo) it.next()).getUri(), maxCount - result.size(), query, includeSubfolders);

				if (maxCount > 0 && result.size() >= maxCount)
					break;
			}
			
		}		
	}

// Finding, listing and grouping Exchange messages and the property paths used to request them.

	protected ItemType[] findItems(PageInfo pageInfo, String folderUri, int maxItemCount, MailQuery query)
	{
		ServiceClient client=createRequest();

		if (pageInfo!=null)
		{
			IndexedPageViewType pageView=new IndexedPageViewType();
			pageView.setMaxEntriesReturned(pageInfo.getItemsPerPage());
			pageView.setOffset(pageInfo.getPageOffset()*pageInfo.getItemsPerPage());
			pageView.setBasePoint(IndexBasePointType.BEGINNING);

			FindItemType request=new FindItemType();
			request.setTraversal(ItemQueryTraversalType.SHALLOW);
			request.setItemShape(new ItemResponseShapeType());
			request.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
			request.setParentFolderIds(new BaseFolderIdType[1]);
			request.getParentFolderIds().add(toFolderId(folderUri));
			request.setItem(pageView);

			if (query!=null)
				request.setRestriction(buildRestriction(query));

			FindItemResponseType response=client.executeFindItem(request);

			if (response.getResponseMessages().getItems()==null
				||response.getResponseMessages().getItems().size()<1)
				return new ItemType[]{};
			else
			{
				FindItemResponseMessageType message=(FindItemResponseMessageType)response.getResponseMessages().getItems().get(0);

				if (message.getRootFolder()==null||message.getRootFolder().getItems()==null)
					return new ItemType[]{};

				FindItemParentType parent=message.getRootFolder();
				ItemType[] items=(parent.getItems().getItems()!=null)
					?parent.getItems().getItems()
					:new ItemType[0];

				if (parent.getIncludesLastItemInRangeSpecified())
					pageInfo.setLastPage(parent.isIncludesLastItemInRange());

				if (parent.getTotalItemsInViewSpecified())
				{
					pageInfo.setTotalCount(parent.getTotalItemsInView());

					if (pageView.getOffset()+items.length>=pageInfo.getTotalCount())
						pageInfo.setLastPage(true);
				}

				return items;
			}
		}
		else
		{
			int maxCount=(maxItemCount>0)?maxItemCount:Integer.MAX_VALUE;
			int pageSize=maxCount;
			List<ItemType> result=new List<ItemType>();

			for (int pageOffset=0;;)
			{
				IndexedPageViewType pageView=new IndexedPageViewType();
				pageView.setMaxEntriesReturned(pageSize);
				pageView.setOffset(pageOffset);
				pageView.setBasePoint(IndexBasePointType.BEGINNING);

				FindItemType request=new FindItemType();
				request.setTraversal(ItemQueryTraversalType.SHALLOW);
				request.setItemShape(new ItemResponseShapeType());
				request.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
				request.setParentFolderIds(new BaseFolderIdType[]{toFolderId(folderUri)});
				request.setItem(pageView);

				if (query!=null)
					request.setRestriction(buildRestriction(query));

				FindItemResponseType response=client.executeFindItem(request);

				if (response.getResponseMessages().getItems()==null
					||response.getResponseMessages().getItems().size()<1)
					return new ItemType[]{};
				else
				{
					FindItemResponseMessageType message=(FindItemResponseMessageType)response.getResponseMessages().getItems().get(0);

					if (message.getRootFolder()==null||message.getRootFolder().getItems()==null)
						return new ItemType[]{};

					FindItemParentType parent=message.getRootFolder();

					ItemType[] items=(parent.getItems().getItems()!=null)
						?parent.getItems().getItems()
						:new ItemType[0];

					for (ItemType item : items)
					{
						if (result.size()<maxCount)
							result.addItem(item);
					}

					if (result.size()==maxCount)
						break;

					if (parent.getTotalItemsInViewSpecified()
						&&result.size()==parent.getTotalItemsInView())
						break;

					if (parent.getIncludesLastItemInRangeSpecified()
						&&parent.isIncludesLastItemInRange())
						break;

					pageOffset=parent.getIndexedPagingOffset();
					pageSize=items.length;
				}
			}

			return result.toArray(new ItemType[]{});
		}
	}

	@Deprecated
	public ExchangeMessageInfoCollection findMessages(String folderUri)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		return findMessageInfos(folderUri, 0, null, false, null);
	}

	@Deprecated
	public ExchangeMessageInfoCollection listMessages(String folderUri, int options, Iterable<String> extendedPropertyIds)
	{
		List<PropertyDescriptor> descriptors=new List<PropertyDescriptor>();

		if (extendedPropertyIds!=null)
		{
			for (String extendedPropertyId : extendedPropertyIds)
				descriptors.addItem(PropertyDescriptor.parse(extendedPropertyId));
		}

		return findMessageInfos(folderUri, 0, null, false, descriptors);
	}

	public ExchangeMessageInfoCollection listMessages()
	{
		return findMessageInfos(getMailboxInfo().getInboxUri(), 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(String folderUri, int options, Iterable<PropertyDescriptor> extendedProperties)
	{
		return findMessageInfosByOptions(folderUri, 0, null, options, extendedProperties);
	}

	public ExchangeMessageInfoCollection listMessages(Iterable<String> uniqueIds)
	{
		if (uniqueIds==null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

		List<ItemType> items=new List<ItemType>();

		for (String id : uniqueIds)
		{
			ItemType item=new ItemType();
			item.setItemId(new ItemIdType());
			item.getItemId().setId(id);
			items.addItem(item);
		}

		return toMessageInfoCollection(items, Array.toGenericList(new PropertyDescriptor[0]));
	}

	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String publicFolderUri)
	{
		return findMessageInfos(publicFolderUri, 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo publicFolder)
	{
		return findMessageInfos(publicFolder.getUri(), 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int options)
	{
		return findMessageInfosByOptions(folderUri, 0, null, options, null);
	}

	public ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int maxNumberOfMessages, int options)
	{
		return findMessageInfosByOptions(folderUri, maxNumberOfMessages, null, options, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, boolean recursive)
	{
		return findMessageInfos(folderUri, 0, null, recursive, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query)
	{
		return findMessageInfos(folderUri, 0, query, false, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query, boolean recursive)
	{
		return findMessageInfos(folderUri, 0, query, recursive, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, int maxNumberOfMessages, MailQuery query)
	{
		return findMessageInfos(folderUri, maxNumberOfMessages, query, false, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, int maxNumberOfMessages, MailQuery query, boolean recursive)
	{
		return findMessageInfos(folderUri, maxNumberOfMessages, query, recursive, null);
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int itemsPerPage)
	{
		ExchangeMessagePageInfo pageInfo=new ExchangeMessagePageInfo(itemsPerPage);
		addPageMessages(pageInfo.getItems(), pageInfo, folderUri);

		return pageInfo;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, MailQuery query, int itemsPerPage)
	{
		ExchangeMessagePageInfo pageInfo=new ExchangeMessagePageInfo(itemsPerPage);
		addQueriedPageMessages(pageInfo.getItems(), query, pageInfo, folderUri);

		return pageInfo;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int itemsPerPage, int offset)
	{
		ExchangeMessagePageInfo pageInfo=new ExchangeMessagePageInfo(itemsPerPage, offset);
		addPageMessages(pageInfo.getItems(), pageInfo, folderUri);

		return pageInfo;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, MailQuery query, int itemsPerPage, int offset)
	{
		ExchangeMessagePageInfo pageInfo=new ExchangeMessagePageInfo(itemsPerPage, offset);
		addQueriedPageMessages(pageInfo.getItems(), query, pageInfo, folderUri);

		return pageInfo;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int itemsPerPage, int pageOffset, int options)
	{
		ExchangeMessagePageInfo pageInfo=new ExchangeMessagePageInfo(itemsPerPage, pageOffset);
		addPageMessages(pageInfo.getItems(), pageInfo, folderUri);

		return pageInfo;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, PageInfo pageInfo)
	{
		return listMessagesByPage(folderUri, pageInfo, 0);
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, PageInfo tempPageInfo, int options)
	{
		ExchangeMessagePageInfo pageInfo=Bits.cast(tempPageInfo, ExchangeMessagePageInfo.class);
		addPageMessages(pageInfo.getItems(), pageInfo, folderUri);

		return pageInfo;
	}

	private ExchangeMessageInfoCollection findMessageInfos(String folderUri, int maxNumberOfMessages, MailQuery query, boolean includesSubfolders, Iterable<PropertyDescriptor> extendedProperties)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		return toMessageInfoCollection(queryItems(folderUri, maxNumberOfMessages, query, includesSubfolders), extendedProperties);
	}

	private ExchangeMessageInfoCollection findMessageInfosByOptions(String folderUri, int maxNumberOfMessages, MailQuery query, int options, Iterable<PropertyDescriptor> extendedProperties)
	{
		if (folderUri==null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

		if (StringHelper.isNullOrEmpty(folderUri))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		return toMessageInfoCollection(queryItems(folderUri, maxNumberOfMessages, query, (options&0x1)==0x1), extendedProperties);
	}

	private void addPageMessages(ExchangeMessageInfoCollection messages, PageInfo pageInfo, String folderUri)
	{
		addQueriedPageMessages(messages, null, pageInfo, folderUri);
	}

	private void addQueriedPageMessages(ExchangeMessageInfoCollection messages, MailQuery query, PageInfo pageInfo, String folderUri)
	{
		ExchangeMessageInfoCollection infos=toMessageInfoCollection(queryItemsInFolder(pageInfo, query, folderUri), Array.toGenericList(new PropertyDescriptor[0]));

		for (ExchangeMessageInfo info : infos)
			messages.addItem(info);
	}

	private ExchangeMessageInfoCollection toMessageInfoCollection(Iterable<ItemType> items, Iterable<PropertyDescriptor> extendedProperties)
	{
		if (items==null)
			return new ExchangeMessageInfoCollection();

		List<List<ItemType>> groups=groupItemsByFolder(items);

		if (groups.size()==0||groups.get_Item(0).size()==0)
			return new ExchangeMessageInfoCollection();

		List<PropertyDescriptor> descriptors=new List<PropertyDescriptor>();

		if (extendedProperties!=null)
		{
			for (PropertyDescriptor descriptor : extendedProperties)
				descriptors.add(descriptor);
		}

		List<ItemType> result=new List<ItemType>();

		for (List<ItemType> group : groups)
		{
			// Items that failed with a transient error stay in the group and are requested again.
			while (group.size()>0)
			{
				GetItemType request=new GetItemType();
				request.setItemIds(new BaseItemIdType[group.size()]);

				for (ItemType item : group)
				{
					ItemIdType id=new ItemIdType();
					id.setId(item.getItemId().getId());
					request.getItemIds().add(id);
				}

				request.setItemShape(new ItemResponseShapeType());
				request.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
				request.getItemShape().setAdditionalProperties(mergePaths(descriptors,
					getPropertiesFor(ObjectHelper.getType(group.get_Item(0)))));

				ServiceClient client=createRequest();

				for (ItemInfoResponseMessageType message : (java.util.List<ItemInfoResponseMessageType>)(java.util.List)client.executeGetItem(request).getResponseMessages().getItems())
				{
					if (message.getResponseClass()==ResponseClassType.SUCCESS)
					{
						ItemType item=(ItemType)message.getItems().getItemOrMessageOrCalendarItem().get(0);

						result.addItem(item);
						removeItemById(group, item.getItemId().getId());
					}
					else if (message.getResponseCode()!=ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
						throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{message.getResponseCode(), message.getMessageText()}));
				}
			}
		}

		ExchangeMessageInfoCollection infos=new ExchangeMessageInfoCollection();

		for (ItemType item : result)
			infos.addItem(toMessageInfo(item));

		return infos;
	}

	// Splits the items into runs of one item type, each holding at most 1000 items.
	private List<List<ItemType>> groupItemsByFolder(Iterable<ItemType> items)
	{
		final int maxItemsPerRequest=1000;

		List<List<ItemType>> groups=new List<List<ItemType>>();
		List<ItemType> currentGroup=new List<ItemType>();
		int currentCount=0;

		Iterator<ItemType> iterator=items.iterator();
		TypeInfo currentType=iterator.hasNext()?ObjectHelper.getType(iterator.next()):null;

		for (ItemType item : items)
		{
			TypeInfo itemType=ObjectHelper.getType(item);
			if (currentCount>=maxItemsPerRequest||itemType!=currentType)
			{
				currentCount=0;
				groups.addItem(currentGroup);
				currentGroup=new List<ItemType>();
			}

			currentCount++;
			currentGroup.addItem(item);

			currentType=itemType;
		}

		groups.addItem(currentGroup);

		return groups;
	}

	// Field paths requested for items of the given type.
	private List<BasePathToElementType> getPropertiesFor(TypeInfo type)
	{
		List<BasePathToElementType> result=new List<BasePathToElementType>();
		result.addItem(attachmentsPath);

		if (Bits.typeOf(MessageType.class).isAssignableFrom(type.getType()))
			result.addRange(Array.toGenericList(new BasePathToElementType[]{dateTimeCreatedPath,dateTimeReceivedPath,dateTimeSentPath,isDraftPath,isFromMePath,hasAttachmentsPath,isUnmodifiedPath,itemClassPath,isSubmittedPath,isResendPath,displayCcPath,displayToPath,attachmentsPath,lastModifiedTimePath,sizePath,subjectPath,internetMessageHeadersPath,messageIsReadPath,internetMessageIdPath,senderPath,ccRecipientsPath,toRecipientsPath,bccRecipientsPath,fromPath}));
		else if (Bits.typeOf(PostItemType.class).isAssignableFrom(type.getType()))
			result.addRange(Array.toGenericList(new BasePathToElementType[]{dateTimeCreatedPath,dateTimeReceivedPath,dateTimeSentPath,isDraftPath,isFromMePath,hasAttachmentsPath,isUnmodifiedPath,itemClassPath,isSubmittedPath,isResendPath,displayCcPath,displayToPath,attachmentsPath,lastModifiedTimePath,sizePath,subjectPath,internetMessageHeadersPath,messageIsReadPath,internetMessageIdPath,fromPath}));
		else
			result.addRange(Array.toGenericList(new BasePathToElementType[]{dateTimeCreatedPath,dateTimeReceivedPath,dateTimeSentPath,isDraftPath,isFromMePath,hasAttachmentsPath,isUnmodifiedPath,itemClassPath,isSubmittedPath,isResendPath,displayCcPath,displayToPath,attachmentsPath,lastModifiedTimePath,sizePath,subjectPath,internetMessageHeadersPath}));

		return result;
	}

	private void removeItemById(List<ItemType> items, String uniqueId)
	{
		for (int i=0;i<items.size();i++)
		{
			if (StringHelper.areEqual(items.get_Item(i).getItemId().getId(), uniqueId))
			{
				items.removeAt(i);
				break;
			}
		}
	}

	private static final PathToUnindexedFieldType messageIsReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);
	private static final PathToUnindexedFieldType isDraftPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);
	private static final PathToUnindexedFieldType isFromMePath = createFieldPath(UnindexedFieldURIType.ITEM_IS_FROM_ME);
	private static final PathToUnindexedFieldType dateTimeCreatedPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);
	private static final PathToUnindexedFieldType dateTimeReceivedPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
	private static final PathToUnindexedFieldType dateTimeSentPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
	private static final PathToUnindexedFieldType hasAttachmentsPath = createFieldPath(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
	private static final PathToUnindexedFieldType isUnmodifiedPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_UNMODIFIED);
	private static final PathToUnindexedFieldType itemClassPath = createFieldPath(UnindexedFieldURIType.ITEM_ITEM_CLASS);
	private static final PathToUnindexedFieldType isSubmittedPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_SUBMITTED);
	private static final PathToUnindexedFieldType isResendPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_RESEND);
	private static final PathToUnindexedFieldType internetMessageIdPath = createFieldPath(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
	private static final PathToUnindexedFieldType ccRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
	private static final PathToUnindexedFieldType displayCcPath = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_CC);
	private static final PathToUnindexedFieldType toRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);
	private static final PathToUnindexedFieldType displayToPath = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_TO);
	private static final PathToUnindexedFieldType bccRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
	private static final PathToUnindexedFieldType fromPath = createFieldPath(UnindexedFieldURIType.MESSAGE_FROM);
	private static final PathToUnindexedFieldType lastModifiedTimePath = createFieldPath(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);
	private static final PathToUnindexedFieldType sizePath = createFieldPath(UnindexedFieldURIType.ITEM_SIZE);
	private static final PathToUnindexedFieldType subjectPath = createFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);
	private static final PathToUnindexedFieldType internetMessageHeadersPath = createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);
	private static final PathToUnindexedFieldType senderPath = createFieldPath(UnindexedFieldURIType.MESSAGE_SENDER);
	private static final PathToUnindexedFieldType attachmentsPath = createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS);
	private ServiceClient serviceClient;
	protected ClientContext clientContext;
	protected ClientOptions clientOptions;

	static PathToUnindexedFieldType createFieldPath(UnindexedFieldURIType fieldUri)
	{
		PathToUnindexedFieldType pathType=new PathToUnindexedFieldType();
		pathType.setFieldURI(fieldUri);

		return pathType;
	}


    public ExchangeFolderInfoCollection listPublicFolders() {
        FindFolderType findRequest = new FindFolderType();
        findRequest.setFolderShape(new FolderResponseShapeType());
        findRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        DistinguishedFolderIdType parentFolderId = new DistinguishedFolderIdType();
        parentFolderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
        findRequest.setParentFolderIds(new BaseFolderIdType[]{parentFolderId});
        List<PropertyDescriptor> destinationList = new List<PropertyDescriptor>();
        destinationList.addRange(Array.<PropertyDescriptor>toGenericList(
                new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN}));
        findRequest.getFolderShape().setAdditionalProperties(
                mergePaths(destinationList,
                        asIterable(findRequest.getFolderShape().getAdditionalProperties())));
        findRequest.setTraversal(FolderQueryTraversalType.SHALLOW);
        FindFolderResponseMessageType findFolderMessage =
                Bits.<FindFolderResponseMessageType>cast(createRequest()
                        .executeFindFolder(findRequest)
                        .getResponseMessages()
                        .getItems()
                        .get(0), FindFolderResponseMessageType.class);
        if (findFolderMessage != null && findFolderMessage.getResponseClass() == ResponseClassType.SUCCESS) {
            ExchangeFolderInfoCollection publicFolders = new ExchangeFolderInfoCollection();
            for (BaseFolderType folder : findFolderMessage.getRootFolder().getFolders()
                    .getFolderOrCalendarFolderOrContactsFolder()) {
                publicFolders.addItem(toFolderInfo(folder));
            }
            return publicFolders;
        } else {
            return new ExchangeFolderInfoCollection();
        }
    }

    public ExchangeFolderInfoCollection listSubFolders(String parentFolderUri) {
        return listFoldersUnder(parentFolderUri, null);
    }

    private ExchangeFolderInfoCollection listFoldersUnder(String parentFolderUri, String remainingFolderName) {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        return listFolders(toFolderId(parentFolderUri), remainingFolderName);
    }

    private ExchangeFolderInfoCollection listFolders(BaseFolderIdType parentFolderId, String remainingFolderName) {
        if (parentFolderId == null)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        FindFolderType findRequest = new FindFolderType();
        findRequest.setTraversal(FolderQueryTraversalType.SHALLOW);
        findRequest.setParentFolderIds(new BaseFolderIdType[]{parentFolderId});
        findRequest.setFolderShape(new FolderResponseShapeType());
        findRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        List<PropertyDescriptor> destinationList = new List<PropertyDescriptor>();
        destinationList.addRange(Array.<PropertyDescriptor>toGenericList(
                new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN, KnownPropertyList.MESSAGE_SIZE}));
        findRequest.getFolderShape().setAdditionalProperties(
                mergePaths(destinationList,
                        asIterable(findRequest.getFolderShape().getAdditionalProperties())));

        // With the slash separator enabled, the first path segment is searched here and the rest recursively
        String folderName = null;
        String restOfFolders = null;
        if (remainingFolderName != null) {
            int slashIndex = StringHelper.indexOf(remainingFolderName, "/");
            folderName = getUseSlashAsFolderSeparator() && slashIndex > -1 ?
                    StringHelper.substring(remainingFolderName, 0, slashIndex) : remainingFolderName;
            restOfFolders = getUseSlashAsFolderSeparator() && slashIndex > -1 ?
                    StringHelper.substring(remainingFolderName, slashIndex + 1) : null;

        }

        if (!StringHelper.isNullOrEmpty(folderName)) {
            IsEqualToType restrictionIs = new IsEqualToType();
            PathToUnindexedFieldType path = new PathToUnindexedFieldType();
            path.setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);
            restrictionIs.setItem(path);
            restrictionIs.setFieldURIOrConstant(new FieldURIOrConstantType());
            ConstantValueType c = new ConstantValueType();
            c.setValue(folderName);
            restrictionIs.getFieldURIOrConstant().setItem(c);
            findRequest.setRestriction(new RestrictionType());
            findRequest.getRestriction().setItem(restrictionIs);
        }
        FindFolderResponseMessageType findFolderMessage =
                (FindFolderResponseMessageType) createRequest().executeFindFolder(findRequest)
                        .getResponseMessages().getItems().get(0);
        ExchangeFolderInfoCollection folders = new ExchangeFolderInfoCollection();
        if (findFolderMessage.getResponseClass() == ResponseClassType.SUCCESS) {
            for (BaseFolderType folder : findFolderMessage.getRootFolder().getFolders()
                    .getFolderOrCalendarFolderOrContactsFolder()) {
                ExchangeFolderInfo exchangeFolderInfo = toFolderInfo(folder);
                folders.addItem(exchangeFolderInfo);
                if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(restOfFolders) && StringHelper
                        .equalsIgnoreCase(StringHelper.toLowerCase(exchangeFolderInfo.getDisplayName()),
                                StringHelper.toLowerCase(folderName))) {
                    return listFoldersUnder(exchangeFolderInfo.getUri(), restOfFolders);
                }
            }
            return folders;
        } else {
            return folders;
        }
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, PageInfo pageInfo) {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        ExchangeFolderPageInfo epi = (ExchangeFolderPageInfo) pageInfo;
        BaseFolderIdType parentFolderId = toFolderId(parentFolderUri);
        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned(epi.getItemsPerPage() <= 0 ? Integer.MAX_VALUE : epi.getItemsPerPage());
        pageView.setOffset(epi.getItemsPerPage() * epi.getPageOffset());
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        FindFolderType findRequest = new FindFolderType();
        findRequest.setTraversal(FolderQueryTraversalType.SHALLOW);
        findRequest.setParentFolderIds(new BaseFolderIdType[]{parentFolderId});
        findRequest.setFolderShape(new FolderResponseShapeType());
        findRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        List<PropertyDescriptor> destinationList = new List<PropertyDescriptor>();
        destinationList.addRange(Array.<PropertyDescriptor>toGenericList(
                new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN}));
        findRequest.getFolderShape().setAdditionalProperties(
                mergePaths(destinationList,
                        asIterable(findRequest.getFolderShape().getAdditionalProperties())));
        if (epi.getItemsPerPage() > 0) {
            findRequest.setItem(pageView);
        }
        FindFolderResponseType response = createRequest().executeFindFolder(findRequest);
        if (response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() < 1)
            return epi;
        FindFolderResponseMessageType findFolderMessage =
                (FindFolderResponseMessageType) response.getResponseMessages().getItems().get(0);
        if (findFolderMessage.getResponseClass() == ResponseClassType.SUCCESS) {
            Iterable<BaseFolderType> baseFolders =
                    findFolderMessage.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder();
            if (findFolderMessage.getRootFolder().getTotalItemsInViewSpecified())
                epi.setTotalCount(findFolderMessage.getRootFolder().getTotalItemsInView());
            if (findFolderMessage.getRootFolder().getIncludesLastItemInRangeSpecified())
                epi.setLastPage(findFolderMessage.getRootFolder().isIncludesLastItemInRange());
            for (BaseFolderType baseFolder : baseFolders) {
                epi.getItems().addItem(this.toFolderInfo(baseFolder));
            }
            return epi;
        } else {
            throw new InvalidOperationException(
                    StringHelper.format(StringDecoder.decode(new byte[]{}),
                            Bits.toText(findFolderMessage.getResponseCode()),
                            findFolderMessage.getMessageText()));
        }
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage) {
        return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, 0));
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage, int pageOffset) {
        return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, pageOffset));
    }

    protected String subscriptionId;
    protected String watermark;
    // Well-known folder id -> folder kind code
    protected Dictionary<String /* id */, Integer> folderIdMap;

    public void updateSubscription() {
        resetSubscription();
        client = createRequest();
        if (folderIdMap == null) {
            folderIdMap = new Dictionary<>();

            folderIdMap.addItem(((FolderIdType) toFolderId(getMailboxInfo().getRootUri())).getId(), (int) 1);
            folderIdMap.addItem(((FolderIdType) toFolderId(getMailboxInfo().getCalendarUri())).getId(), (int) 2);
            folderIdMap.addItem(((FolderIdType) toFolderId(getMailboxInfo().getContactsUri())).getId(), (int) 3);
            folderIdMap
                    .addItem(((FolderIdType) toFolderId(getMailboxInfo().getDeletedItemsUri())).getId(), (int) 4);
            folderIdMap.addItem(((FolderIdType) toFolderId(getMailboxInfo().getDraftsUri())).getId(), (int) 5);
            folderIdMap.addItem(((FolderIdType) toFolderId(getMailboxInfo().getInboxUri())).getId(), (int) 6);
            folderIdMap.addItem(((FolderIdType) toFolderId(getMailboxInfo().getJournalUri())).getId(), (int) 7);
            folderIdMap.addItem(((FolderIdType) toFolderId(getMailboxInfo().getNotesUri())).getId(), (int) 8);
            folderIdMap.addItem(((FolderIdType) toFolderId(getMailboxInfo().getOutboxUri())).getId(), (int) 9);
            folderIdMap
                    .addItem(((FolderIdType) toFolderId(getMailboxInfo().getSentItemsUri())).getId(), (int) 10);
            folderIdMap.addItem(((FolderIdType) toFolderId(getMailboxInfo().getTasksUri())).getId(), (int) 11);

        }
        SubscribeType subReq = buildSubscribeRequest();
        if (subReq == null) {
            return;
        }

        SubscribeResponseType subscribeResponse = client.executeSubscribe(subReq);
        SubscribeResponseMessageType subRespMessage =
                Bits.<SubscribeResponseMessageType>cast(subscribeResponse.getResponseMessages().getItems().get(0),
                        SubscribeResponseMessageType.class);

        if (subRespMessage != null) {
            if (subRespMessage.getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        Bits.toText(((ResponseMessageType) subscribeResponse
                                .getResponseMessages()
                                .getItems()
                                .get(0))
                                .getResponseCode()),
                        ((ResponseMessageType) subscribeResponse.getResponseMessages().getItems().get(0))
                                .getMessageText()));
            } else {
                subscriptionId = subRespMessage.getSubscriptionId();
                watermark = subRespMessage.getWatermark();
            }
        }
        synchronized (syncLock) {

            cancellation = new NotificationState();
            notificationPoller =
                    new NotificationPoller(new NotificationCallback<Object>() {
                        @Override
                        public void handle(Object state) {
                            processNotifications(folderIdMap);
                        }
                    },
                            cancellation.getToken(),
                            cancellation.getToken().register(),
                            2);
            notificationPoller.start();
        }
    }

    private SubscribeType buildSubscribeRequest() {
        List<BaseFolderIdType> idList = new List<BaseFolderIdType>();
        int filter = 0;
        if (CalendarFolderServerNotificationsDelegate != null && getCalendarFolderEventFilter() != 0) {
            DistinguishedFolderIdType calendarFId = new DistinguishedFolderIdType();
            calendarFId.setId(DistinguishedFolderIdNameType.CALENDAR);
            idList.addItem(calendarFId);
            filter |= getCalendarFolderEventFilter();
        }
        if (ContactsFolderServerNotificationsDelegate != null && getContactsFolderEventFilter() != 0) {
            DistinguishedFolderIdType cFid = new DistinguishedFolderIdType();
            cFid.setId(DistinguishedFolderIdNameType.CONTACTS);
            idList.addItem(cFid);
            filter |= getContactsFolderEventFilter();
        }
        if (DeletedItemsFolderServerNotificationsDelegate != null && getDeletedItemsFolderEventFilter() != 0) {
            DistinguishedFolderIdType cFid = new DistinguishedFolderIdType();
            cFid.setId(DistinguishedFolderIdNameType.DELETEDITEMS);
            idList.addItem(cFid);
            filter |= getDeletedItemsFolderEventFilter();
        }
        if (DraftsFolderServerNotificationsDelegate != null && getDraftsFolderEventFilter() != 0) {
            DistinguishedFolderIdType cFid = new DistinguishedFolderIdType();
            cFid.setId(DistinguishedFolderIdNameType.DRAFTS);
            idList.addItem(cFid);
            filter |= getDraftsFolderEventFilter();
        }
        if (InboxFolderServerNotificationsDelegate != null && getInboxFolderEventFilter() != 0) {
            DistinguishedFolderIdType cFid = new DistinguishedFolderIdType();
            cFid.setId(DistinguishedFolderIdNameType.INBOX);
            idList.addItem(cFid);
            filter |= getInboxFolderEventFilter();
        }
        if (JournalFolderServerNotificationsDelegate != null && getJournalFolderEventFilter() != 0) {
            DistinguishedFolderIdType cFid = new DistinguishedFolderIdType();
            cFid.setId(DistinguishedFolderIdNameType.JOURNAL);
            idList.addItem(cFid);
            filter |= getJournalFolderEventFilter();
        }
        if (NotesFolderServerNotificationsDelegate != null && getNotesFolderEventFilter() != 0) {
            DistinguishedFolderIdType cFid = new DistinguishedFolderIdType();
            cFid.setId(DistinguishedFolderIdNameType.NOTES);
            idList.addItem(cFid);
            filter |= getNotesFolderEventFilter();
        }
        if (OutboxFolderServerNotificationsDelegate != null && getOutboxFolderEventFilter() != 0) {
            DistinguishedFolderIdType cFid = new DistinguishedFolderIdType();
            cFid.setId(DistinguishedFolderIdNameType.OUTBOX);
            idList.addItem(cFid);
            filter |= getOutboxFolderEventFilter();
        }
        if (RootFolderServerNotificationsDelegate != null && getRootFolderEventFilter() != 0) {
            DistinguishedFolderIdType cFid = new DistinguishedFolderIdType();
            cFid.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            idList.addItem(cFid);
            filter |= getRootFolderEventFilter();
        }
        if (SentItemsFolderServerNotificationsDelegate != null && getSentItemsFolderEventFilter() != 0) {
            DistinguishedFolderIdType cFid = new DistinguishedFolderIdType();
            cFid.setId(DistinguishedFolderIdNameType.SENTITEMS);
            idList.addItem(cFid);
            filter |= getSentItemsFolderEventFilter();
        }
        if (TasksFolderServerNotificationsDelegate != null && getTasksFolderEventFilter() != 0) {
            DistinguishedFolderIdType cFid = new DistinguishedFolderIdType();
            cFid.setId(DistinguishedFolderIdNameType.TASKS);
            idList.addItem(cFid);
            filter |= getTasksFolderEventFilter();
        }
        if (idList.size() == 0) {
            return null;
        }
        BaseFolderIdType[] ids = idList.toArray(new BaseFolderIdType[0]);

        List<NotificationEventTypeType> eventTypesList = new List<NotificationEventTypeType>();
        if ((filter & 0x1) == 0x1) {
            eventTypesList.addItem(NotificationEventTypeType.COPIED_EVENT);
        }
        if ((filter & 0x2) == 0x2) {
            eventTypesList.addItem(NotificationEventTypeType.CREATED_EVENT);
        }
        if ((filter & 0x4) == 0x4) {
            eventTypesList.addItem(NotificationEventTypeType.DELETED_EVENT);
        }
        if ((filter & 0x8) == 0x8) {
            eventTypesList.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
        }
        if ((filter & 0x10) == 0x10) {
            eventTypesList.addItem(NotificationEventTypeType.MODIFIED_EVENT);
        }
        if ((filter & 0x20) == 0x20) {
            eventTypesList.addItem(NotificationEventTypeType.MOVED_EVENT);
        }
        if ((filter & 0x40) == 0x40) {
            eventTypesList.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);
        }
        NotificationEventTypeType[] types =
                eventTypesList.toArray(new NotificationEventTypeType[0]);
        PullSubscriptionRequestType sr = new PullSubscriptionRequestType();
        sr.setTimeout(getNotificationTimeout() / (60 * 1000));
        if (sr.getTimeout() == 0)
            sr.setTimeout(1);
        sr.setFolderIds(ids);
        sr.setEventTypes(types);
        SubscribeType subscribeRequest = new SubscribeType();
        subscribeRequest.setItem(sr);
        return subscribeRequest;
    }

    public void resetSubscription() {
        unsubscribe();

        if (this.subscriptionId == null) {
            return;
        }
        UnsubscribeType unsubRequest = new UnsubscribeType();
        unsubRequest.setSubscriptionId(this.subscriptionId);
        if (client != null) {
            UnsubscribeResponseType unsubResponse = client.executeUnsubscribe(unsubRequest);
            if (((ResponseMessageType) unsubResponse.getResponseMessages().getItems().get(0)).getResponseClass()
                    == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        Bits.toText(((ResponseMessageType) unsubResponse
                                .getResponseMessages()
                                .getItems()
                                .get(0))
                                .getResponseCode()),
                        ((ResponseMessageType) unsubResponse.getResponseMessages().getItems().get(0))
                                .getMessageText()));
            }

        }
        client = null;
        subscriptionId = null;
    }

    protected NotificationState cancellation;
    protected NotificationPoller notificationPoller;
    private ServiceClient client;
    protected Object syncLock = new Object();
    private final AtomicBoolean stopped = new AtomicBoolean(false);

    private void unsubscribe() {
        synchronized (syncLock) {
            if (notificationPoller != null) {
                cancellation.cancel();

                requestLock.set();
                notificationPoller.stop();
                notificationPoller = null;
            }
        }
    }

    private void processNotifications(Object endpoint) {
        Dictionary<String, Integer> folderKeys = (Dictionary<String, Integer>) endpoint;
        String watermark = this.watermark;

        // constructing requests
        stopped.set(false);
        while (!stopped.get()) {
            requestLock.waitOne(getNotificationsCheckInterval());
            if (cancellation.isCanceled()) {
                return;
            }

            Dictionary<Integer, ServerNotificationEventArgs> eventArgsByFolder = new Dictionary<Integer, ServerNotificationEventArgs>();

            GetEventsType getRequest = new GetEventsType();
            getRequest.setSubscriptionId(subscriptionId);
            getRequest.setWatermark(watermark);

            GetEventsResponseType getResponse = client.executeGetEvents(getRequest);

            // checking response
            if (DateTimeConverter.getResponseMessage(getResponse, 0).getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.nameOf(DateTimeConverter.getResponseMessage(getResponse, 0).getResponseCode()), DateTimeConverter.getResponseMessage(getResponse, 0).getMessageText()}));
            }

            // consuming notifications
            GetEventsResponseMessageType message = (GetEventsResponseMessageType) ((JAXBElement) getResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
            for (int i = 0; i < message.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); i++) {
                if (cancellation.isCanceled()) {
                    return;
                }

                JAXBElement notification = (JAXBElement) message.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i);
                String eventType = notification.getName().getLocalPart().replace(StringDecoder.decode(new byte[]{}), "");
                BaseNotificationEventType notificationEvent = (BaseNotificationEventType) notification.getValue();

                watermark = notificationEvent.getWatermark();
                int folderEnum = 0;

                if (notificationEvent instanceof BaseObjectChangedEventType) {
                    int eventTypeValue = (int) com.aspose.email.system.Enum.parse(EventTypes.class, eventType);
                    BaseObjectChangedEventType objectChange = (BaseObjectChangedEventType) notificationEvent;

                    FolderIdType folder = objectChange.getParentFolderId();
                    folderEnum = folderKeys.containsKey(folder.getId()) ? folderKeys.get_Item(folder.getId()) : 0;

                    if (folderEnum != 0) {
                        if (eventArgsByFolder.containsKey(folderEnum)) {
                            eventArgsByFolder.get_Item(folderEnum).setEventTypes(eventArgsByFolder.get_Item(folderEnum).getEventTypes() | eventTypeValue);
                        } else {
                            eventArgsByFolder.addItem(folderEnum, new ServerNotificationEventArgs(folderEnum, eventTypeValue));
                        }
                    }
                }
            }

            for (int folder : eventArgsByFolder.getKeys()) {
                if (cancellation.isCanceled()) {
                    return;
                }

                switch (folder) {
                    case 6:
                        if (InboxFolderServerNotificationsDelegate != null) {
                            ((EventHandler) InboxFolderServerNotificationsDelegate).invoke(this, eventArgsByFolder.get_Item(folder));
                        }
                        break;
                    case 2:
                        if (CalendarFolderServerNotificationsDelegate != null) {
                            ((EventHandler) CalendarFolderServerNotificationsDelegate).invoke(this, eventArgsByFolder.get_Item(folder));
                        }
                        break;
                    case 3:
                        if (ContactsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) ContactsFolderServerNotificationsDelegate).invoke(this, eventArgsByFolder.get_Item(folder));
                        }
                        break;
                    case 8:
                        if (NotesFolderServerNotificationsDelegate != null) {
                            ((EventHandler) NotesFolderServerNotificationsDelegate).invoke(this, eventArgsByFolder.get_Item(folder));
                        }
                        break;
                    case 7:
                        if (JournalFolderServerNotificationsDelegate != null) {
                            ((EventHandler) JournalFolderServerNotificationsDelegate).invoke(this, eventArgsByFolder.get_Item(folder));
                        }
                        break;
                    case 11:
                        if (TasksFolderServerNotificationsDelegate != null) {
                            ((EventHandler) TasksFolderServerNotificationsDelegate).invoke(this, eventArgsByFolder.get_Item(folder));
                        }
                        break;
                    case 4:
                        if (DeletedItemsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) DeletedItemsFolderServerNotificationsDelegate).invoke(this, eventArgsByFolder.get_Item(folder));
                        }
                        break;
                    case 5:
                        if (DraftsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) DraftsFolderServerNotificationsDelegate).invoke(this, eventArgsByFolder.get_Item(folder));
                        }
                        break;
                    case 9:
                        if (OutboxFolderServerNotificationsDelegate != null) {
                            ((EventHandler) OutboxFolderServerNotificationsDelegate).invoke(this, eventArgsByFolder.get_Item(folder));
                        }
                        break;
                    case 10:
                        if (SentItemsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) SentItemsFolderServerNotificationsDelegate).invoke(this, eventArgsByFolder.get_Item(folder));
                        }
                        break;
                    case 1:
                        if (RootFolderServerNotificationsDelegate != null) {
                            ((EventHandler) RootFolderServerNotificationsDelegate).invoke(this, eventArgsByFolder.get_Item(folder));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Sends an e-mail message using the specified from address, recipient address,
     * subject, and message body.
     * This method creates a MailMessage instance and sends it.
     * To specify more complex options use the overloads for MailMessage.
     *
     * @param from    A String that contains the from address.
     * @param to      A String that contains the to address.
     * @param subject A String that contains the message subject.
     * @param body    A String that contains the message body.
     */
    public void send(String from, String to, String subject, String body) {
        if (from == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (to == null) {
            throw new AsposeArgumentNullException("");
        }
        if (from.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (to.length() == 0) {
            throw new AsposeArgumentException("");
        }

        MailMessage mailMessage = new MailMessage(from, to, subject, body);
        send(mailMessage);
    }

    /**
     * Sends the specified e-mail message.
     *
     * @param message The message to send.
     */
    public void send(MailMessage message) {
        sendMessage(message, new List<ExtendedPropertyType>());
    }

    public void send(MailMessage message, FollowUpOptions messageOptions) {
        if (messageOptions != null) {
            List<ExtendedPropertyType> sentQueized = buildFollowUpProperties(messageOptions);
            sendMessage(message, sentQueized);
        } else {
            send(message);
        }
    }

    private void sendMessage(MailMessage message, List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType> imMsgProps) {
        sendMessageCore(message, imMsgProps, (String) null);
    }

    private void sendMessageCore(MailMessage message, List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType> imMsgProps, String calendarUid) {
        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (message.getFrom() == null) {
            throw new AsposeArgumentNullException("A from address must be specified.");
        }

        if ((message.getTo() == null ? 0 : message.getTo().size()) + (message.getCC() == null ? 0 : message.getCC().size()) + (message.getBcc() == null ? 0 : message.getBcc().size()) == 0) {
            throw new AsposeArgumentException("A recipient must be specified.");
        }

        ServiceClient client = createRequest();

        // an appointment carried by an alternate view is sent as a calendar item
        if (message.getAlternateViews().size() != 0) {
            for (AlternateView view : message.getAlternateViews()) {
                if (view.contentObject != null) {
                    Appointment appMsg = Bits.as(view.contentObject, Appointment.class);
                    if (appMsg != null) {
                        if (StringHelper.isNullOrEmpty(appMsg.getSummary())) {
                            appMsg.setSummary(message.getSubject());
                        }
                        if (StringHelper.isNullOrEmpty(appMsg.getDescription())) {
                            if (!StringHelper.isNullOrEmpty(message.htmlBody)) {
                                if (!StringHelper.isNullOrEmpty(appMsg.getDescription())) {
                                    appMsg.setDescription(appMsg.getDescription() + StringDecoder.decode(new byte[]{}));
                                }
                                appMsg.setDescription(appMsg.getDescription() + message.htmlBody);
                            } else if (!StringHelper.isNullOrEmpty(message.bodyText)) {
                                if (!StringHelper.isNullOrEmpty(appMsg.getDescription())) {
                                    appMsg.setDescription(appMsg.getDescription() + "\n");
                                }
                                appMsg.setDescription(appMsg.getDescription() + message.bodyText);
                            }
                        }

                        if (appMsg.getAttendees().size() == 0) {
                            appMsg.setAttendees(message.getTo());
                        }

                        if (message.getAttachments() != null) {
                            appMsg.getAttachments().clear();
                            for (Attachment a : message.getAttachments()) {
                                appMsg.getAttachments().addItem(a);
                            }
                        }

                        appMsg.setSummary(message.getSubject());
                        appMsg.setDescription(message.isBodyHtml() ? message.getHtmlBody() : message.getBody());
                        appMsg.setDescriptionHtml(message.isBodyHtml());

                        switch (appMsg.getZoneIndex()) {
                            case 0:
                                createAppointment(appMsg, calendarUid);
                                return;
                            case 1:
                                updateAppointment(appMsg, calendarUid);
                                return;
                            case 2:
                                updateProperty(appMsg.getObjectIdentifier(), calendarUid, message.getBody());
                                return;
                        }
                    }
                }
            }
        }

        DistinguishedFolderIdType distinguishedId = new DistinguishedFolderIdType();
        distinguishedId.setId(DistinguishedFolderIdNameType.SENTITEMS);

        TargetFolderIdType folderTarget = new TargetFolderIdType();
        folderTarget.setItem(distinguishedId);

        ItemType item = convertMessage(message, true);
        if (imMsgProps != null && imMsgProps.size() != 0) {
            if (item.getExtendedProperty() != null) {
                for (ExtendedPropertyType eProp : item.getExtendedProperty()) {
                    imMsgProps.addItem(eProp);
                }
            }
            item.setExtendedProperty(imMsgProps.toArray(new ExtendedPropertyType[0]));
        }

        CreateItemType request = new CreateItemType();
        request.setSavedItemFolderId(folderTarget);
        request.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        request.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);

        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[]{item});

        ResponseMessageType rmt = (ResponseMessageType) client.executeCreateItem(request).getResponseMessages().getItems().get(0);

        // handling response
        if (rmt.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.nameOf(rmt.getResponseCode()), rmt.getMessageText()}));
        }

        message.isDraft(false);
    }

    public SyncFolderResult syncFolder(String folderUri) {
        SyncState syncState = new SyncState(folderUri);
        return syncFolder(syncState);
    }

    public SyncFolderResult syncFolder(String folderUri, int syncType) {
        SyncState syncState = new SyncState();
        syncState.setFolderUri(folderUri);
        syncState.setSyncType(syncType);
        return syncFolder(syncState);
    }

    public SyncFolderResult syncFolder(String folderUri, String syncState) {
        return syncFolder(folderUri, syncState, null);
    }

    public SyncFolderResult syncFolder(String folderUri, String syncState, Iterable<String> ignoreList) {
        SyncState state = new SyncState();
        state.setFolderUri(folderUri);
        state.setItemsSyncState(syncState);
        if (ignoreList != null) {
            for (String uid : ignoreList) {
                state.getIgnoreList().add(uid);
            }
        }

        state.setSyncType(1);
        return syncFolder(state);
    }

	private static final KeywordSet searchOperatorNames = new KeywordSet(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "",
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), "<", "<=", ">", ">=", "=", "!=",
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
	

	public SyncFolderResult syncFolder(SyncState syncState)
	{
		BaseFolderIdType folder = toFolderId(syncState.getFolderUri());
		SyncFolderResult tempVar = new SyncFolderResult();
		tempVar.setSyncObject(new SyncState());
		SyncFolderResult result = tempVar;
		result.getSyncObject().setFolderUri(syncState.getFolderUri());
		result.getSyncObject().getItemIds().addRange(syncState.getItemIds());
		result.getSyncObject().setSyncType(syncState.getSyncType());
		ExchangeMessageInfoCollection newItems = new ExchangeMessageInfoCollection();
		ExchangeMessageInfoCollection modifiedItems = new ExchangeMessageInfoCollection();
		Dictionary<String,Boolean> readFlagChangedItems = new Dictionary<String,Boolean>();
		com.aspose.email.system.collections.generic.List<String> deletedItems = new com.aspose.email.system.collections.generic.List<String>();
		ExchangeFolderInfoCollection newFolders = new ExchangeFolderInfoCollection();
		ExchangeFolderInfoCollection modifiedFolders = new ExchangeFolderInfoCollection();
		com.aspose.email.system.collections.generic.List<String> deletedFolders = new com.aspose.email.system.collections.generic.List<String>();
		ServiceClient client = createRequest();
		boolean syncFolderContents = ((syncState.getSyncType() & 1) == 1);
		if (syncFolderContents)
		{
			com.aspose.email.system.collections.generic.List<ItemIdType> firstSyncResult = new com.aspose.email.system.collections.generic.List<ItemIdType>();
			for (String itemId : syncState.getItemIds())
			{
				ItemIdType id = new ItemIdType();
				id.setId(itemId);
				firstSyncResult.addItem(id);
			}
			if (firstSyncResult.size() > 0)
			{
				GetItemType getItems = new GetItemType();
				getItems.setItemShape(new ItemResponseShapeType());
				getItems.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
				getItems.setItemIds((BaseItemIdType[]) firstSyncResult.toArray(new ItemIdType[0]));
				
				GetItemResponseType response = client.executeGetItem(getItems);
				firstSyncResult.clear();
				for (ItemInfoResponseMessageType m : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) response.getResponseMessages().getItems())
				{
					if (m.getResponseClass() == ResponseClassType.SUCCESS)
					{
						if (m.getItems() != null && m.getItems().getItems() != null && m.getItems().getItems().length > 0) firstSyncResult.addItem(m.getItems().getItems()[0].getItemId());
					}
				}
			}
	
			SyncFolderItemsType syncItems = new SyncFolderItemsType();
			syncItems.setItemShape((new ItemResponseShapeType()));
			syncItems.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
			syncItems.setSyncFolderId((new TargetFolderIdType()));
			syncItems.getSyncFolderId().setItem(folder);
			syncItems.setMaxChangesReturned(512);
			if (firstSyncResult.size() > 0) syncItems.setIgnore((ItemIdType[]) firstSyncResult.toArray(new ItemIdType[0]));
			if (!StringHelper.isNullOrEmpty(syncState.getItemsSyncState())) syncItems.setSyncState(syncState.getItemsSyncState());
	
			SyncFolderItemsResponseType syncItemsResponse;
	
			SyncFolderItemsResponseMessageType resp;
	
			boolean includesLastItemInRange;
	
			do
			{
				syncItemsResponse = client.executeSyncFolderItems(syncItems);
				resp = syncItemsResponse.getResponseMessages().getItems() != null && syncItemsResponse.getResponseMessages().getItems().size() > 0 ? (SyncFolderItemsResponseMessageType) syncItemsResponse.getResponseMessages().getItems().get(0) : null;
	
				if (resp == null)
				{
					throw new AsposeException(StringDecoder.decode(new byte[]{}));
				}
	
				if (resp.getResponseClass() != ResponseClassType.SUCCESS)
				{
					if (resp.getResponseCodeSpecified())
					{
						throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.boxEnum(resp.getResponseCode()), resp.getMessageText()}));
					}
					else
					{
						throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{resp.getMessageText()}));
					}
				}
	
				includesLastItemInRange = resp.getIncludesLastItemInRangeSpecified() && resp.isIncludesLastItemInRange();
	
				if (resp.getChanges() != null && resp.getChanges().getItems() != null)
				{
					for (int i = 0; i < resp.getChanges().getItems().size(); i++)
					{
						String itemsElementName = resp.getChanges().getItemsElementName(i);
	
						if (itemsElementName.equals(StringDecoder.decode(new byte[]{})))
						{
							deletedItems.addItem(((SyncFolderItemsDeleteType)resp.getChanges().getItems(i)).getItemId().getId());
						}
	
						if (itemsElementName.equals(StringDecoder.decode(new byte[]{})))
						{
							SyncFolderItemsReadFlagType item = (SyncFolderItemsReadFlagType)resp.getChanges().getItems(i);
							readFlagChangedItems.addItem(item.getItemId().getId(), item.isIsRead());
						}
	
						if (itemsElementName.equals(StringDecoder.decode(new byte[]{})))
						{
							ExchangeMessageInfo mi = toMessageInfo(((SyncFolderItemsCreateOrUpdateType)resp.getChanges().getItems(i)).getItemEx());
							newItems.addItem(mi);
						}
	
						if (itemsElementName.equals(StringDecoder.decode(new byte[]{})))
						{
							ExchangeMessageInfo mi = toMessageInfo(((SyncFolderItemsCreateOrUpdateType)resp.getChanges().getItems(i)).getItemEx());
							modifiedItems.addItem(mi);
						}
					}
				}
	
				if (includesLastItemInRange)
				{
					result.getSyncObject().setItemsSyncState(resp.getSyncState());
				}
				else
				{
					syncItems.setSyncState(resp.getSyncState());
				}
			}
			while (!includesLastItemInRange);
		}

		boolean syncFolderHierarchy = (syncState.getSyncType() & 2) == 2;
		if (syncFolderHierarchy)
		{
			SyncFolderHierarchyType syncFolders = new SyncFolderHierarchyType();
			syncFolders.setFolderShape((new FolderResponseShapeType()));
			syncFolders.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
			syncFolders.setSyncFolderId((new TargetFolderIdType()));
			syncFolders.getSyncFolderId().setItem(folder);
			if (!StringHelper.isNullOrEmpty(syncState.getFoldersSyncState())) syncFolders.setSyncState(syncState.getFoldersSyncState());
			SyncFolderHierarchyResponseType syncFoldersResponse = null;
	
			syncFoldersResponse = client.executeSyncFolderHierarchy(syncFolders);
			SyncFolderHierarchyResponseMessageType resp = syncFoldersResponse.getResponseMessages().getItems() != null && syncFoldersResponse.getResponseMessages().getItems().size() > 0 ? (SyncFolderHierarchyResponseMessageType) syncFoldersResponse.getResponseMessages().getItems().get(0) : null;
	
			if (resp == null)
			{
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
			}
	
			if (resp.getResponseClass() != ResponseClassType.SUCCESS)
			{
				if (resp.getResponseCodeSpecified())
				{
					throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.boxEnum(resp.getResponseCode()), resp.getMessageText()}));
				}
				else
				{
					throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{resp.getMessageText()}));
				}
			}
	
	
			if (resp.getChanges() != null && resp.getChanges().getItems() != null)
			{
				for (int i = 0; i < resp.getChanges().getItems().size(); i++)
				{
					String itemsElementName = resp.getChanges().getItemsElementName(i);
	
					if (itemsElementName.equals(StringDecoder.decode(new byte[]{})))
					{
						deletedFolders.addItem(folderIdToString(((SyncFolderHierarchyDeleteType)resp.getChanges().getItems(i)).getFolderId()));
					}
	
					if (itemsElementName.equals(StringDecoder.decode(new byte[]{})))
					{
						ExchangeFolderInfo fi = toFolderInfo(((SyncFolderHierarchyCreateOrUpdateType)resp.getChanges().getItems(i)).getItem());
						newFolders.addItem(fi);
					}
	
					if (itemsElementName.equals(StringDecoder.decode(new byte[]{})))
					{
						ExchangeFolderInfo fi = toFolderInfo(((SyncFolderHierarchyCreateOrUpdateType)resp.getChanges().getItems(i)).getItem());
						modifiedFolders.addItem(fi);
					}
				}
			}
	
			result.getSyncObject().setFoldersSyncState(resp.getSyncState());
		}
		result.setNewFolders(newFolders);
		result.setModifiedFolders(modifiedFolders);
		result.setDeletedFolders((String[]) deletedFolders.toArray(new String[0]));
		result.setNewItems(newItems);
		result.setModifiedItems(modifiedItems);
		result.setReadFlagChangedItems(readFlagChangedItems);
		result.setDeletedItems((String[]) deletedItems.toArray(new String[0]));
	
		return result;	
	}
	
	static String formatItemId(ItemIdType itemType)
	{
		return itemType == null || StringHelper.isNullOrEmpty(itemType.getId()) ? null : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(itemType.getId().length()), itemType.getId(), itemType.getChangeKey()});
	}
	
	static ItemIdType parseItemId(String itemId)
	{
		if (StringHelper.isNullOrEmpty(itemId)) throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		ItemIdType[] parsedItemIdArg = new ItemIdType[1];
		boolean notOk = !tryParseItemId(itemId, parsedItemIdArg);
		ItemIdType itm = parsedItemIdArg[0];

		if (notOk) throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		return itm;
	}

	static boolean tryParseItemId(String itemId, ItemIdType itemType[])
	{

		itemType[0] = null;

		if (StringHelper.isNullOrEmpty(itemId)) return false;

		itemType[0] = new ItemIdType();

		int idxOfColon1 = StringHelper.indexOf(itemId, ':');
		if (idxOfColon1 < 0)
		{
			itemType[0].setId(itemId);
		}
		else
		{
			// The text before the first colon holds the length of the id
			int[] len = new int[]{0};
			boolean notOk = !(GenderFormatter.tryParseInt(StringHelper.substring(itemId, 0, idxOfColon1), len) && len[0] >= 0 && len[0] < itemId.length());

			if (notOk) return false;

			itemType[0].setId(StringHelper.substring(itemId, idxOfColon1 + 1, len[0]));

			itemType[0].setChangeKey(StringHelper.substringFrom(itemId, idxOfColon1 + 1 + len[0]));
		}

		return true;
	}
	
	static DateTime convertToTimeZone(DateTime utcTime, String timeZone)
	{
		if (DateTime.op_Equality(utcTime, DateTime.MinValue))
		{
			return DateTime.MinValue.Clone();
		}

		DateTime inTime = utcTime.Clone();
		
		if (utcTime.getKind() == 2)
		{
			if (StringHelper.isNullOrEmpty(timeZone)) return utcTime;

			TimeZones.getLocalZone().toUniversalTime(utcTime.Clone()).CloneTo(inTime);
		}

		if (utcTime.getKind() != 2 && utcTime.getKind() != 1)
		{
			return utcTime;
		}

		if (StringHelper.isNullOrEmpty(timeZone)) return utcTime.toLocalTime();

		RuleSet zone = TimeZones.findZone(timeZone);
		if (zone == null) zone = TimeZones.findZoneOrAlias(timeZone);
		DateTime utcValue = DateTime.specifyKind(inTime, 1);
		if (zone == null) return utcTime;
		return DateTime.specifyKind(zone.fromUniversal(utcValue).Clone(), 0);
	}
	
	static DateTime convertToUniversalTime(DateTime localTime, String timeZone)
	{
		if (DateTime.op_Equality(localTime, DateTime.MinValue))
		{
			return DateTime.MinValue;
		}

		if (timeZone == null) return localTime.toUniversalTime();

		RuleSet zone = TimeZones.findZone(timeZone);
		if (zone == null) zone = TimeZones.findZoneOrAlias(timeZone);

		if (localTime.getKind() == 0)
		{
			DateTime temp3 = DateTime.specifyKind(localTime.Clone(), 2);
			temp3.CloneTo(localTime);
		}
		if (zone == null) return localTime.toUniversalTime();

		return zone.toUniversal(localTime.Clone());
	}
	
	public Contact[] findPeople(String queryString, int maxNumberOfItems)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo ()}));
	}
	
	// Not available on this server version; always throws.
	public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo ()}));
	}
}
