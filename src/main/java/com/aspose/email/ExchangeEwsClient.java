/*
 * Sends Exchange Web Services requests that mark items as junk, mark whole folders read or unread,
 * create folders and find people, and turns the replies into library types. The markAsJunk and
 * mark-all overloads all lead to one worker each. Varargs arrays are wrapped as iterables,
 * moveItem defaults to false and suppressReadReceipts to true, and the parameterless read calls
 * target the inbox from getMailboxInfo(). Each worker copies its input into a list, rejects null
 * or empty input, builds a request object, sends it through getService() and checks the response
 * class, throwing on failure. Folder creation sends one path request when slash separation is on
 * and the path has several segments, and a plain create request otherwise.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfPermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PersonaType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

/// <summary>
/// Implements IEWSClient
/// </summary>
class ExchangeEwsClient extends EwsClient implements IEWSClient {
    /// <summary>
    /// Initializes a new instance of the <see cref="ExchangeEwsClient" /> class.
    /// </summary>
    /// <param name="url">The URL.</param>
    /// <param name="credentials">The credentials.</param>
    /// <param name="proxy">The proxy.</param>
    /// <param name="useSlashAsFolderSeparator">if set to <c>true</c> [use slash as folder separator].</param>
    /// <param name="userAgent">The user agent.</param>
    /// <param name="serverVersion">The server version.</param>
    /// <param name="requestContext">The request context.</param>
    public ExchangeEwsClient(String url, ICredentials credentials, WebProxy proxy, boolean useSlashAsFolderSeparator,
                             String userAgent,
                             ServerVersionInfo serverVersion, RequestContext requestContext) {
        // Passes every setting unchanged to EwsClient; this class declares no fields of its own.
        super(url, credentials, proxy, useSlashAsFolderSeparator, userAgent, serverVersion, requestContext);
    }


    /// <summary>
    /// Marks as junk.
    /// </summary>
    /// <param name="isJunk">if set to <c>true</c> [is junk].</param>
    /// <param name="messageUriEn">The message Uri as an Entry for mail message.</param>
    /// <returns></returns>
    @Override
    public String[] markAsJunk(boolean isJunk, String... messageUriEn) {
        // Defaults moveItem to false and wraps the array as an iterable, so the call ends in the
        // overload below that turns per-item failures into an exception.
        return markAsJunk(isJunk, false, Array.toGenericList(messageUriEn));
    }

    /// <summary>
    /// Marks as junk.
    /// </summary>
    /// <param name="isJunk">if set to <c>true</c> [is junk].</param>
    /// <param name="moveItem">if set to <c>true</c> [move item].</param>
    /// <param name="messageUriEn">The message Uri as an Entry for mail message.</param>
    /// <returns></returns>
    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn) {
        // Same wrapping as above, but the caller's moveItem is forwarded.
        return markAsJunk(isJunk, moveItem, Array.toGenericList(messageUriEn));
    }

    /// <summary>
    /// Marks as junk.
    /// </summary>
    /// <param name="isJunk">if set to <c>true</c> [is junk].</param>
    /// <param name="messageUriEn">An Enumerator for message Uri.</param>
    /// <returns>messages Uri</returns>
    @Override
    public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn) {
        // Iterable form with moveItem fixed to false.
        return markAsJunk(isJunk, false, messageUriEn);
    }

    /// <summary>
    /// Marks as junk.
    /// </summary>
    /// <param name="isJunk">if set to <c>true</c> [is junk].</param>
    /// <param name="moveItem">if set to <c>true</c> [move item].</param>
    /// <param name="messageUriEn">An Enumerator for message Uri.</param>
    /// <returns>messages Uri</returns>
    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn) {
        String[] movedIds = null;
        String[] failIds = null;
        String[] errors = null;
        // Each one-element array acts as an out-parameter: the worker stores its result in slot 0,
        // which is read back after the call. The assignments before the call only copy the null
        // starting values.
        String[][] tmpref = new String[][]{movedIds};
        movedIds = tmpref[0];
        String[][] tmpref_ = new String[][]{failIds};
        failIds = tmpref_[0];
        String[][] tmpref__ = new String[][]{errors};
        errors = tmpref__[0];
        markAsJunk(isJunk, moveItem, messageUriEn, tmpref, tmpref_, tmpref__);
        movedIds = tmpref[0];
        failIds = tmpref_[0];
        errors = tmpref__[0];
        // errors is not null here because the worker always assigns errorMessages[0], at worst a
        // zero-length array. If any item failed, the whole call throws, so the caller gets no
        // moved ids even when other items succeeded.
        if (errors.length != 0) {
            TextBuilder strs = new TextBuilder();
            strs.append(StringDecoder.decode(new byte[]{}));

            // Each error string is appended in order after the decoded header text, and this loop
            // adds no separator between them.
            for (String error : errors) {
                strs.append(error);
            }
            throw new ExchangeException(strs.toString());
        }
        // Holds only ids the server reported as MovedItemId, so it can be shorter than the input.
        // For example, if none of three successful responses carries a MovedItemId, the result is
        // an empty array.
        return movedIds;
    }

    /// <summary>
    /// Marks as junk.
    /// </summary>
    /// <param name="isJunk">if set to <c>true</c> [is junk].</param>
    /// <param name="moveItem">if set to <c>true</c> [move item].</param>
    /// <param name="messageUriEn">An Enumerator for message Uri.</param>
    /// <param name="movedMessageIds">The moved message ids.</param>
    /// <param name="failedMessageIds">The failed message ids.</param>
    /// <param name="errorMessages">The error messages.</param>
    @Override
    public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn,
                           String[][] movedMessageIds,
                           String[][] failedMessageIds, String[][] errorMessages) {
        // Null input is rejected before any request is built; an iterable that yields no ids is
        // rejected separately just below.
        if (messageUriEn == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        // The ids are copied once into a list so the iterable is walked only once and each
        // response can later be matched to its requested id by position.
        List<String> msgIds = new List<String>();
        for (String id : messageUriEn) {
            msgIds.add(id);
        }
        if (msgIds.size() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        MarkAsJunkType markAsJunk = new MarkAsJunkType();
        markAsJunk.setIsJunk(isJunk);
        markAsJunk.setMoveItem(moveItem);
        markAsJunk.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        // Each id becomes an ItemIdType with only its Id set, added in input order.
        for (String messageId : msgIds) {
            ItemIdType item = new ItemIdType();
            item.setId(messageId);
            markAsJunk.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(item);
        }
        MarkAsJunkResponseType markAsJunkResponse = getService().markAsJunk(markAsJunk);
        List<String> moved = new List<String>();
        List<String> failed = new List<String>();
        List<String> errors = new List<String>();
        // index pairs the n-th response message with the n-th requested id, so the mapping relies
        // on one response per id, returned in request order.
        int index = 0;
        for (JAXBElement message : markAsJunkResponse.getResponseMessages()
                .
                        getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
            // The shared response list holds JAXBElements for many operations; the cast to
            // MarkAsJunkResponseMessageType gives access to this operation's MovedItemId.
            MarkAsJunkResponseMessageType repMessage = ((JAXBElement<MarkAsJunkResponseMessageType>)message).
                    getValue();
            String messageId = msgIds.get_Item(index++);
            // Example: ids [a, b] with responses [Success carrying MovedItemId x, Error] give
            // moved [x], failed [b] and one error entry built from b.
            if (repMessage.getResponseClass() == ResponseClassType.SUCCESS) {
                if (repMessage.getMovedItemId() != null) {
                    moved.addItem(repMessage.getMovedItemId().getId());
                }
            } else {
                failed.addItem(messageId);
                // The error entry is formatted from three arguments in this order: the requested
                // id, the response code rendered through Bits.getName, and the server's message
                // text.
                errors.addItem(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{messageId, com.aspose.email.internal.util.Bits.getName(repMessage.getResponseCode()), repMessage.getMessageText()}));
            }
        }
        // Each out-parameter gets a new array sized exactly to its list, so an all-success call
        // yields zero-length failed and error arrays rather than null.
        movedMessageIds[0] = new String[moved.size()];
        moved.copyTo(movedMessageIds[0]);
        failedMessageIds[0] = new String[failed.size()];
        failed.copyTo(failedMessageIds[0]);
        errorMessages[0] = new String[errors.size()];
        errors.copyTo(errorMessages[0]);
    }

    /// <summary>
    /// Marks all items as read.
    /// </summary>
    @Override
    public void markAllItemsAsRead() {
        // Uses the inbox URI from getMailboxInfo() as the only target folder, sets the read flag
        // and suppresses read receipts.
        markAllItems(true, true, getMailboxInfo().getInboxUri());
    }

    /// <summary>
    /// Marks all items as unread.
    /// </summary>
    @Override
    public void markAllItemsAsUnread() {
        // Same as markAllItemsAsRead() except that the read flag is cleared.
        markAllItems(false, true, getMailboxInfo().getInboxUri());
    }

    /// <summary>
    /// Marks all items as read.
    /// </summary>
    /// <param name="folderIds">The folder uris.</param>
    @Override
    public void markAllItemsAsRead(String... folderIds) {
        // Varargs overloads wrap the array and keep suppressReadReceipts true.
        markAllItems(true, true, Array.toGenericList(folderIds));
    }

    /// <summary>
    /// Marks all items as unread.
    /// </summary>
    /// <param name="folderIds">The folder uris.</param>
    @Override
    public void markAllItemsAsUnread(String... folderIds) {
        markAllItems(false, true, Array.toGenericList(folderIds));
    }

    /// <summary>
    /// Marks all items as read.
    /// </summary>
    /// <param name="folderIds">An enumerator for folder uri.</param>
    @Override
    public void markAllItemsAsRead(Iterable<String> folderIds) {
        // Iterable overloads pass the folders through as they are, also with read receipts
        // suppressed.
        markAllItems(true, true, folderIds);
    }

    /// <summary>
    /// Marks all items as unread.
    /// </summary>
    /// <param name="folderIds">An enumerator for folder uri.</param>
    @Override
    public void markAllItemsAsUnread(Iterable<String> folderIds) {
        markAllItems(false, true, folderIds);
    }

    /// <summary>
    /// Marks all items.
    /// </summary>
    /// <param name="read">if set to <c>true</c> [read flag].</param>
    /// <param name="folderIds">The folder uris.</param>
    @Override
    public void markAllItems(boolean read, String... folderIds) {
        // The two-argument form defaults suppressReadReceipts to true, matching the read and
        // unread shortcuts.
        markAllItems(read, true, Array.toGenericList(folderIds));
    }

    /// <summary>
    /// Marks all items.
    /// </summary>
    /// <param name="read">if set to <c>true</c> [read flag].</param>
    /// <param name="suppressReadReceipts">if set to <c>true</c> [suppress read receipts].</param>
    /// <param name="folderIds">The folder uris.</param>
    @Override
    public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds) {
        markAllItems(read, suppressReadReceipts, Array.toGenericList(folderIds));
    }

    /// <summary>
    /// Marks all items.
    /// </summary>
    /// <param name="read">if set to <c>true</c> [read flag].</param>
    /// <param name="suppressReadReceipts">if set to <c>true</c> [suppress read receipts].</param>
    /// <param name="folderIds">An enumerator for folder uri.</param>
    @Override
    public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds) {
        // A null folder list is rejected at once and an empty one after copying; both checks
        // happen before any request is sent.
        if (folderIds == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        List<String> folderIdList = new List<String>();
        for (String uri : folderIds) {
            folderIdList.add(uri);
        }
        if (folderIdList.size() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        MarkAllItemsAsReadType readRequest = new MarkAllItemsAsReadType();
        readRequest.setSuppressReadReceipts(suppressReadReceipts);
        readRequest.setReadFlag(read);
        readRequest.setFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
        // The folder list accepts both plain and distinguished folder ids, so whatever
        // toBaseFolderId returns for each entry is added as it is.
        for (String folderId : folderIdList) {
            readRequest.getFolderIds().getFolderIdOrDistinguishedFolderId().add(toBaseFolderId(folderId));
        }
        // Only the first response message is read, so one result stands for the whole request even
        // when several folders were given.
        JAXBElement readResponseMessage = getService().markAllItemsAsRead(readRequest).getResponseMessages()
                .
                        getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0);
        ResponseMessageType responseMessage = ((JAXBElement<ResponseMessageType>)readResponseMessage
        ).
                getValue();
        // Any non-success class throws ExchangeException built from the response code name and the
        // server text; on success nothing is returned.
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.util.Bits.getName(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }
    }

    /// <summary>
    /// Creates the folder.
    /// </summary>
    /// <param name="parentFolderId">The parent folder id.</param>
    /// <param name="folderPath">The folder path.</param>
    /// <param name="permissions">The permissions.</param>
    /// <param name="folderClass">The folder class.</param>
    /// <returns>Returns FolderInfo.</returns>
    @Override
    ExchangeFolderInfo getOrCreateFolder(BaseFolderIdType parentFolderId, String folderPath,
                                             ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (parentFolderId == null) {
            new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // A null or empty path is rejected before any request is sent.
        if (StringHelper.isNullOrEmpty(folderPath)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        // The parent id is wrapped once in a TargetFolderIdType, and both request branches below
        // use it.
        TargetFolderIdType parent = new TargetFolderIdType();
        parent.setItem(parentFolderId);
        List<ExtendedPropertyType> extendedProperties = new List<ExtendedPropertyType>();
        extendedProperties.addRange(Array.toGenericList(new ExtendedPropertyType[]{}));
        // Backslashes are turned into forward slashes before splitting, so "Projects\\Archive" and
        // "Projects/Archive" both give the two segments "Projects" and "Archive".
        String[] folders = StringHelper.split(StringHelper.replace(folderPath, "\\", "/"), new String[]{"/"}, 1);
        // With slash separation off, or with a single segment, the branch below uses the whole
        // folderPath, separators included, as one display name. For example, with the flag off,
        // "a/b" creates one folder named "a/b".
        if (getUseSlashAsFolderSeparator() && folders.length != 1) //more than one folder
        {
            // The segments are sent in order as one relative path under the parent in a single
            // CreateFolderPath request.
            CreateFolderPathType create = new CreateFolderPathType();
            create.setParentFolderId(parent);
            create.setRelativeFolderPath(new NonEmptyArrayOfFoldersType());
            PermissionSetType permission = null;

            // One PermissionSetType is built and the same instance is attached to every segment,
            // so each level gets the same permissions. folderClass is applied only in the
            // single-folder branch.
            if (permissions != null && permissions.size() > 0) {
                permission = new PermissionSetType();
                permission.setPermissions(new ArrayOfPermissionsType());
                for (int i = 0; i < permissions.size(); i++) {
                    permission.getPermissions().getPermission().add(toPermissionType(permissions.get_Item(i)));
                }
            }
            for (String folder : folders) {
                FolderType folderType = new FolderType();
                folderType.setDisplayName(folder);
                folderType.setPermissionSet(permission);
                if (extendedProperties.size() > 0) {
                    folderType.getExtendedProperty().addAll(extendedProperties);
                }
                create.getRelativeFolderPath().getFolderOrCalendarFolderOrContactsFolder().add(folderType);
            }
            CreateFolderPathResponseType response = getService().createFolderPath(create);
            ExchangeFolderInfo folderInfo = null;
            // Every response message is checked, and any failure throws. folderInfo is overwritten
            // by each successful message that carries a folder, so the last such message decides
            // the result.
            for (JAXBElement message : response.getResponseMessages()
                    .
                            getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                FolderInfoResponseMessageType repMessage = ((JAXBElement<FolderInfoResponseMessageType>)message).
                        getValue();
                if (repMessage.getResponseClass() == ResponseClassType.SUCCESS) {
                    if (repMessage.getFolders() != null && repMessage.getFolders()
                            .getFolderOrCalendarFolderOrContactsFolder() != null &&
                            repMessage.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() > 0) {
                        folderInfo = toFolderInfo(repMessage.getFolders().getFolderOrCalendarFolderOrContactsFolder()
                                                          .get(0));
                    }
                } else {
                    // Unlike the mark-all call, the exception text uses the raw response code
                    // rather than its Bits.getName form.
                    throw new AsposeInvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{repMessage.getResponseCode(), repMessage.getMessageText()}));
                }
            }
            // Can be null when no successful message carried a folder.
            return folderInfo;
        }
        FolderType folder = new FolderType();
        if (extendedProperties.size() > 0) {
            folder.getExtendedProperty().addAll(extendedProperties);
        }
        folder.setDisplayName(folderPath);

        // The folder class is set only when it is non-empty; otherwise the field is left unset in
        // the request.
        if (!StringHelper.isNullOrEmpty(folderClass)) {
            folder.setFolderClass(folderClass);
        }

        // Permissions are converted one by one through toPermissionType, in collection order, into
        // a new set on this single folder.
        if (permissions != null && permissions.size() > 0) {
            folder.setPermissionSet(new PermissionSetType());
            folder.getPermissionSet().setPermissions(new ArrayOfPermissionsType());
            for (int i = 0; i < permissions.size(); i++) {
                folder.getPermissionSet().getPermissions().getPermission().add(toPermissionType(
                        permissions.get_Item(i)));
            }
        }
        CreateFolderType create = new CreateFolderType();
        create.setFolders(new NonEmptyArrayOfFoldersType());
        create.getFolders().getFolderOrCalendarFolderOrContactsFolder().add(folder);
        create.setParentFolderId(parent);
        // Only the first response message is read, which matches the single folder placed in the
        // request.
        JAXBElement folderInfoResponseMessage = getService().createFolder(create).getResponseMessages()
                .
                        getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0);
        FolderInfoResponseMessageType folderInfoResponse = ((JAXBElement<FolderInfoResponseMessageType>)folderInfoResponseMessage
        ).
                getValue();
        // A non-success class throws with the raw response code and the server text.
        if (folderInfoResponse.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new AsposeInvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{folderInfoResponse.getResponseCode(), folderInfoResponse.getMessageText()}));
        }

        // A successful reply that lists no folder still ends in the exception below, so this
        // branch never returns null, unlike the path branch.
        if (folderInfoResponse.getFolders() != null &&
                folderInfoResponse.getFolders().getFolderOrCalendarFolderOrContactsFolder() != null && folderInfoResponse
                                                                                                           .getFolders()
                                                                                                           .getFolderOrCalendarFolderOrContactsFolder()
                                                                                                           .size() !=
                                                                                                   0) {
            return toFolderInfo(folderInfoResponse.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
        }
        throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Finds people based on the given search string.
     *
     * @param queryString       Query string.
     * @param maxNumberOfItems  Maximum number of items returned.
     * @return Returns array of Contact.
     */
    @Override
    public Contact[] findPeople(String queryString, int maxNumberOfItems) {
        // Targets the Directory distinguished folder and searches by query string. The view starts
        // at offset 0 from the beginning, so only one page of at most maxNumberOfItems entries is
        // fetched, with no paging loop.
        FindPeopleType findPeople = new FindPeopleType();
        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.DIRECTORY);
        TargetFolderIdType targetFolderId= new TargetFolderIdType();
        targetFolderId.setItem(folderId);
        findPeople.setParentFolderId(targetFolderId);
        IndexedPageViewType indexView = new IndexedPageViewType();
        indexView.setMaxEntriesReturned(maxNumberOfItems);
        indexView.setOffset(0);
        indexView.setBasePoint(IndexBasePointType.BEGINNING);
        findPeople.setIndexedPageItemView(indexView);
        findPeople.setQueryString(queryString);
        // Personas are converted in the order the server returns them, and the array length equals
        // the number returned, which can be below maxNumberOfItems.
        java.util.List<PersonaType> pList = getService().findPeople(findPeople).getPeople().getPersona();
        int i = 0;
        Contact[] ret = new Contact[pList.size()];
        for (PersonaType persona : pList){
            ret[i++] = toContact(persona);
        }
        return ret;
    }

    /**
     * Finds people based on the given folder and the search query.
     *
     * @param folderUri         Folder uri.
     * @param query             The search query.
     * @param maxNumberOfItems  Maximum number of items returned.
     * @return Returns array of Contact.
     */
    @Override
    public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems) {
        // Uses the same single-page view as the directory search, but the folder comes from
        // toBaseFolderId and the filter is a restriction built from the MailQuery instead of a
        // query string.
        FindPeopleType findPeople = new FindPeopleType();
        TargetFolderIdType targetFolderId= new TargetFolderIdType();
        targetFolderId.setItem(toBaseFolderId(folderUri));
        findPeople.setParentFolderId(targetFolderId);
        IndexedPageViewType indexView = new IndexedPageViewType();
        indexView.setMaxEntriesReturned(maxNumberOfItems);
        indexView.setOffset(0);
        indexView.setBasePoint(IndexBasePointType.BEGINNING);
        findPeople.setIndexedPageItemView(indexView);
        // A null query sends no restriction, so the request carries no filter and is bounded only
        // by the page size.
        if (query != null) {
            findPeople.setRestriction(toRestriction(query));
        }
        java.util.List<PersonaType> pList = getService().findPeople(findPeople).getPeople().getPersona();
        int i = 0;
        Contact[] ret = new Contact[pList.size()];
        for (PersonaType persona : pList){
            ret[i++] = toContact(persona);
        }
        return ret;
    }

    /**
     * Convert Persona type to Contact
     *
     * @param persona PersonaType object.
     * @return Returns Aspose Contact.
     */
    private Contact toContact(PersonaType persona) {
        // Only the persona's single email address is mapped: it is marked preferred and stored
        // under the Email1 category with its routing type kept. The name, company, file-as,
        // nickname, display name and department values are copied directly below.
        Contact ret = new Contact();
        if (persona.getEmailAddress() != null) {
            EmailAddressType addressType = persona.getEmailAddress();
            EmailAddress address = new EmailAddress(addressType.getEmailAddress(), addressType.getName());
            address.setRoutingType(addressType.getRoutingType());
            address.setPrefered(true);
            address.setCategory(EmailAddressCategory.getEmail1());
            ret.getEmailAddresses().add(address);
        }
        ret.setGivenName(persona.getGivenName());
        ret.setMiddleName(persona.getMiddleName());
        ret.setSurname(persona.getSurname());
        // The persona's Generation value is stored as the contact's suffix.
        ret.setSuffix(persona.getGeneration());
        ret.setCompanyName(persona.getCompanyName());
        ret.setFileAs(persona.getFileAs());
        ret.setNickname(persona.getNickname());
        ret.setDisplayName(persona.getDisplayName());
        ret.setDepartmentName(persona.getDepartment());
        return ret;
    }
}
