package com.aspose.email;
import com.aspose.email.internal.globalization.CultureContext;
import com.aspose.email.internal.lang.BooleanHelper;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.DecimalHelper;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.runtime.Bits;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.FormatException;

abstract class ExchangeMessageFetcher extends EWSClient {

    // <editor-fold desc="Static" />

    static abstract class PropertyHandler {
        abstract int resolve(String from);
    }

    final static Dictionary<PropertyDescriptor, PropertyHandler> resolvers = new Dictionary<PropertyDescriptor, PropertyHandler>();

    final static KnownPropertyList knownProperties = KnownPropertyList.getValues();

    // </editor-fold>
    // <editor-fold desc="Public Methods" />

    ExchangeFolderInfo getOrCreateFolder(BaseFolderIdType folderId, String displayName, ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (folderId == null)
            throw new AsposeArgumentNullException(beh.a(new byte[]{}));

        if (StringHelper.isNullOrEmpty(displayName))
            throw new AsposeArgumentException(beh.a(new byte[]{}));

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
                    throw new AsposeInvalidOperationException(StringHelper.format(beh.a(new byte[]{}), new Object[]{Bits.box(item.getResponseCode()), item.getMessageText()}));

                if (item.getFolders() != null && item.getFolders().size() > 0)
                    existedFolder = toFolderInfo(item.getFolders().get(0));
            }
        }

        if (existedFolder == null)
            throw new AsposeInvalidOperationException(beh.a(new byte[]{}));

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
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", beh.a(new byte[]{}));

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
            throw new AsposeArgumentNullException(beh.a(new byte[]{}));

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
                return KnownPropertySets.ADDRESS;
            case APPOINTMENT:
                return KnownPropertySets.APPOINTMENT;
            case CALENDAR_ASSISTANT:
                return KnownPropertySets.CALENDAR_ASSISTANT;
            case COMMON:
                return KnownPropertySets.COMMON;
            case INTERNET_HEADERS:
                return KnownPropertySets.INTERNET_HEADERS;
            case MEETING:
                return KnownPropertySets.MEETING;
            case PUBLIC_STRINGS:
                return KnownPropertySets.PUBLIC_STRINGS;
            case SHARING:
                return KnownPropertySets.SHARING;
            case TASK:
                return KnownPropertySets.TASK;
            case UNIFIED_MESSAGING:
                return KnownPropertySets.UNIFIED_MESSAGING;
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

    // </editor-fold>

}
