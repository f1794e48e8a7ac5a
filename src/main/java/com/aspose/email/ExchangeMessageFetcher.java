package com.aspose.email;

import com.aspose.email.internal.lang.ByteConverter;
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
import java.util.List;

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
        return serverVersion;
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
            for (FolderInfoResponseMessageType item : (List<FolderInfoResponseMessageType>) (List) response.getResponseMessages().getItems()) {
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
        return createItemType(mailMessage, forSelect, 2);
    }
}
