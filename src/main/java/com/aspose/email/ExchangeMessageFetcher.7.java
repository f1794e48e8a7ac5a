package com.aspose.email;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.runtime.Bits;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactsFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.system.collections.generic.Dictionary;

abstract class ExchangeMessageFetcher extends EWSClient {
    static final Dictionary<PropertyDescriptor, PropertyHandler> resolvers = new Dictionary<>();
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
    String charsetName;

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

    static abstract class PropertyHandler {
        abstract int resolve(String resolveID);
    }
}
