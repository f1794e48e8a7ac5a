/*
 * Maps client calls onto the inherited ExchangeSoapClient: every operation method hands its
 * request, unchanged, to the matching execute method and returns that method's response directly.
 * The first four methods pass configuration through as well: they read the server version from
 * getRequestServerVersion and send the context and User-Agent to setContext and setUserAgent. No
 * field is declared here, so anything these calls keep lives in the base class. Each operation
 * name maps to an execute method with the same name after the execute prefix.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;

/**
 * The EWS proxy the clients send their requests through: the SOAP client with one method per
 * operation, named after the operation.
 */
class ServiceClient extends ExchangeSoapClient {
    /** The server version the requests ask for. */
    public RequestServerVersion getVersionInfo() {
        // Reads through getRequestServerVersion on every call and caches nothing here, so it
        // always returns what the base class returns at that moment.
        return getRequestServerVersion();
    }

    /** The server version the requests are made with (same as getVersionInfo). */
    public RequestServerVersion getServerVersion() {
        // A second name for the same getter; both read the base class each time, so the two can
        // never return different values.
        return getRequestServerVersion();
    }

    /** Sets the request context that keeps the session cookies. */
    public void setCookieContainer(RequestContext value) {
        // Only forwards to setContext; a null value is not checked here and goes to the base class
        // as it is.
        setContext(value);
    }

    /** Takes the connection settings of the client the requests are made for: its User-Agent. */
    public void setConnectionSettings(ExchangeClientBase client) {
        // A null client gives setUserAgent a null User-Agent instead of throwing; for a non-null
        // client its userAgent field is read once, when this is called, so later assignments to
        // that field are not picked up.
        setUserAgent(client == null ? null : client.userAgent);
    }

    /**
     * The CreateItem request goes to executeCreateItem unchanged, and its response, or any
     * exception it throws, reaches the caller unchanged too.
     */
    public CreateItemResponseType createItem(CreateItemType request) {
        return executeCreateItem(request);
    }

    /**
     * There is no null check here, so a null request is handed to executeGetItem as it is.
     */
    public GetItemResponseType getItem(GetItemType request) {
        return executeGetItem(request);
    }

    /**
     * Nothing is added to the request, so any settings the search needs must already be in the
     * FindItemType.
     */
    public FindItemResponseType findItem(FindItemType request) {
        return executeFindItem(request);
    }

    /**
     * This class adds no conflict handling or retry around executeUpdateItem.
     */
    public UpdateItemResponseType updateItem(UpdateItemType request) {
        return executeUpdateItem(request);
    }

    /**
     * The response object from executeResolveNames is returned without being inspected.
     */
    public ResolveNamesResponseType resolveNames(ResolveNamesType request) {
        return executeResolveNames(request);
    }

    /**
     * Unlike most neighbours, this returns a response message type, passed back as
     * executeFindPeople produces it.
     */
    public FindPeopleResponseMessageType findPeople(FindPeopleType request) {
        return executeFindPeople(request);
    }

    /**
     * The request reaches executeMarkAsJunk untouched.
     */
    public MarkAsJunkResponseType markAsJunk(MarkAsJunkType request) {
        return executeMarkAsJunk(request);
    }

    /**
     * Errors from executeMarkAllItemsAsRead are not caught here.
     */
    public MarkAllItemsAsReadResponseType markAllItemsAsRead(MarkAllItemsAsReadType request) {
        return executeMarkAllItemsAsRead(request);
    }

    /**
     * Returns the executeCreateFolderPath response as is.
     */
    public CreateFolderPathResponseType createFolderPath(CreateFolderPathType request) {
        return executeCreateFolderPath(request);
    }

    /**
     * Renaming either this method or executeCreateFolder breaks the one-line mapping between them.
     */
    public CreateFolderResponseType createFolder(CreateFolderType request) {
        return executeCreateFolder(request);
    }

    /**
     * Forwards to executeMoveItem without checking source or target in the request.
     */
    public MoveItemResponseType moveItem(MoveItemType request) {
        return executeMoveItem(request);
    }

    /**
     * Takes the RequestType variant of the availability request and forwards it unchanged to
     * executeGetUserAvailability.
     */
    public GetUserAvailabilityResponseType getUserAvailability(GetUserAvailabilityRequestType request) {
        return executeGetUserAvailability(request);
    }

    /**
     * Returns a single response message type straight from executeUpdateDelegate.
     */
    public UpdateDelegateResponseMessageType updateDelegate(UpdateDelegateType request) {
        return executeUpdateDelegate(request);
    }

    /**
     * Like updateDelegate, the result is a response message type passed through unchanged.
     */
    public RemoveDelegateResponseMessageType removeDelegate(RemoveDelegateType request) {
        return executeRemoveDelegate(request);
    }

    /**
     * The request reaches executeApplyConversationAction without change.
     */
    public ApplyConversationActionResponseType applyConversationAction(ApplyConversationActionType request) {
        return executeApplyConversationAction(request);
    }

    /**
     * Forwards to executeUploadItems; the response is not examined before being returned.
     */
    public UploadItemsResponseType uploadItems(UploadItemsType request) {
        return executeUploadItems(request);
    }

    /**
     * Returns the executeFindConversation response message as produced.
     */
    public FindConversationResponseMessageType findConversation(FindConversationType request) {
        return executeFindConversation(request);
    }

    /**
     * Forwards to executeExportItems and returns its response directly.
     */
    public ExportItemsResponseType exportItems(ExportItemsType request) {
        return executeExportItems(request);
    }

    /**
     * Takes the RequestType variant of the request and hands it unchanged to
     * executeUpdateInboxRules.
     */
    public UpdateInboxRulesResponseType updateInboxRules(UpdateInboxRulesRequestType request) {
        return executeUpdateInboxRules(request);
    }

    /**
     * Forwards to executeUpdateUserConfiguration; nothing is validated here.
     */
    public UpdateUserConfigurationResponseType updateUserConfiguration(UpdateUserConfigurationType request) {
        return executeUpdateUserConfiguration(request);
    }

    /**
     * Returns whatever executeGetUserConfiguration returns, without a copy.
     */
    public GetUserConfigurationResponseType getUserConfiguration(GetUserConfigurationType request) {
        return executeGetUserConfiguration(request);
    }

    /**
     * Takes a RequestType variant and returns a response message type, both passed unchanged to
     * and from executeGetMessageTrackingReport.
     */
    public GetMessageTrackingReportResponseMessageType getMessageTrackingReport(GetMessageTrackingReportRequestType request) {
        return executeGetMessageTrackingReport(request);
    }

    /**
     * Returns the executeGetMailTips response message as it comes back.
     */
    public GetMailTipsResponseMessageType getMailTips(GetMailTipsType request) {
        return executeGetMailTips(request);
    }

    /**
     * Reading rules uses the RequestType variant too, forwarded unchanged to executeGetInboxRules.
     */
    public GetInboxRulesResponseType getInboxRules(GetInboxRulesRequestType request) {
        return executeGetInboxRules(request);
    }

    /**
     * Forwards unchanged to executeFindMessageTrackingReport and returns its response message
     * directly.
     */
    public FindMessageTrackingReportResponseMessageType findMessageTrackingReport(FindMessageTrackingReportRequestType request) {
        return executeFindMessageTrackingReport(request);
    }

    /**
     * Forwards to executeEmptyFolder; nothing here asks for confirmation or checks the folder
     * first.
     */
    public EmptyFolderResponseType emptyFolder(EmptyFolderType request) {
        return executeEmptyFolder(request);
    }

    /**
     * The request reaches executeDeleteUserConfiguration unchanged.
     */
    public DeleteUserConfigurationResponseType deleteUserConfiguration(DeleteUserConfigurationType request) {
        return executeDeleteUserConfiguration(request);
    }

    /**
     * Forwards to executeDeleteAttachment and returns its response directly.
     */
    public DeleteAttachmentResponseType deleteAttachment(DeleteAttachmentType request) {
        return executeDeleteAttachment(request);
    }

    /**
     * Forwards to executeCreateUserConfiguration; its response is returned as is.
     */
    public CreateUserConfigurationResponseType createUserConfiguration(CreateUserConfigurationType request) {
        return executeCreateUserConfiguration(request);
    }

    /**
     * The request reaches executeCreateAttachment without change.
     */
    public CreateAttachmentResponseType createAttachment(CreateAttachmentType request) {
        return executeCreateAttachment(request);
    }

    /**
     * Forwards to executeExpandDL; no null check is made here.
     */
    public ExpandDLResponseType expandDL(ExpandDLType request) {
        return executeExpandDL(request);
    }

    /**
     * Forwards to executeDeleteItem without checking the request.
     */
    public DeleteItemResponseType deleteItem(DeleteItemType request) {
        return executeDeleteItem(request);
    }

    /**
     * Returns the executeGetFolder response unchanged, the same pattern as every other operation
     * method in this class.
     */
    public GetFolderResponseType getFolder(GetFolderType request) {
        return executeGetFolder(request);
    }
}
