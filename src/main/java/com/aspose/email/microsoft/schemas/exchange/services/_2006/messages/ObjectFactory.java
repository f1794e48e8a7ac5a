/*
 * Maps each global element name in the messages namespace to the Java class that carries its
 * content, so JAXB can marshal and unmarshal those elements by name. Each create method builds a
 * fresh JAXBElement that pairs a QName in NS with the declared class and the given value. The
 * request and response classes carry only @XmlType, so this wrapper is what gives them a root
 * element name. Declarations run in three groups: requests, top-level responses, then
 * per-operation response messages. Several element names share one declared class, so the QName,
 * not the class, decides which element is written.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

// Element declarations of the messages schema: requests, responses and the response messages they carry.
@XmlRegistry
public class ObjectFactory {
    private static final String NS = "http://schemas.microsoft.com/exchange/services/2006/messages";

    /**
     * Created once at class initialization. The factory has no mutable fields, so one instance can
     * serve every caller.
     */
    private static final ObjectFactory INSTANCE = new ObjectFactory();

    /**
     * Returns the shared instance. The implicit public constructor still allows separate
     * instances, and those behave identically.
     */
    public static ObjectFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Request root for GetFolder. The name in the annotation and the name in the QName must stay
     * equal, or the written and parsed element names diverge.
     */
    @XmlElementDecl(namespace = NS, name = "GetFolder")
    public JAXBElement<GetFolderType> createGetFolder(GetFolderType value) {
        // The null third argument is the scope, which JAXBElement treats as global, matching the
        // annotation's default. The value argument is passed through unchanged, null included.
        return new JAXBElement<GetFolderType>(new QName(NS, "GetFolder"), GetFolderType.class, null, value);
    }

    /**
     * Request root for FindFolder; its response element comes from createFindFolderResponse, and
     * each per-folder result from createFindFolderResponseMessage.
     */
    @XmlElementDecl(namespace = NS, name = "FindFolder")
    public JAXBElement<FindFolderType> createFindFolder(FindFolderType value) {
        return new JAXBElement<FindFolderType>(new QName(NS, "FindFolder"), FindFolderType.class, null, value);
    }

    /**
     * Request root for CreateFolder; the response side is createCreateFolderResponse, with
     * per-folder messages typed as FolderInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "CreateFolder")
    public JAXBElement<CreateFolderType> createCreateFolder(CreateFolderType value) {
        return new JAXBElement<CreateFolderType>(new QName(NS, "CreateFolder"), CreateFolderType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "MoveItem")
    public JAXBElement<MoveItemType> createMoveItem(MoveItemType value) {
        return new JAXBElement<MoveItemType>(new QName(NS, "MoveItem"), MoveItemType.class, null, value);
    }

    /**
     * Request root for CreateItem; each per-item result is declared with the shared
     * ItemInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "CreateItem")
    public JAXBElement<CreateItemType> createCreateItem(CreateItemType value) {
        return new JAXBElement<CreateItemType>(new QName(NS, "CreateItem"), CreateItemType.class, null, value);
    }

    /**
     * Request root for UpdateItem; unlike most item operations, its per-item message uses the
     * dedicated UpdateItemResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "UpdateItem")
    public JAXBElement<UpdateItemType> createUpdateItem(UpdateItemType value) {
        return new JAXBElement<UpdateItemType>(new QName(NS, "UpdateItem"), UpdateItemType.class, null, value);
    }

    /**
     * Request root for FindItem; its per-item results use FindItemResponseMessageType, declared
     * near the end.
     */
    @XmlElementDecl(namespace = NS, name = "FindItem")
    public JAXBElement<FindItemType> createFindItem(FindItemType value) {
        return new JAXBElement<FindItemType>(new QName(NS, "FindItem"), FindItemType.class, null, value);
    }

    /**
     * Request root for CreateAttachment; its results share AttachmentInfoResponseMessageType with
     * GetAttachment.
     */
    @XmlElementDecl(namespace = NS, name = "CreateAttachment")
    public JAXBElement<CreateAttachmentType> createCreateAttachment(CreateAttachmentType value) {
        return new JAXBElement<CreateAttachmentType>(new QName(NS, "CreateAttachment"), CreateAttachmentType.class, null, value);
    }

    /**
     * Request root for DeleteFolder; each per-folder result is a plain ResponseMessageType
     * element.
     */
    @XmlElementDecl(namespace = NS, name = "DeleteFolder")
    public JAXBElement<DeleteFolderType> createDeleteFolder(DeleteFolderType value) {
        return new JAXBElement<DeleteFolderType>(new QName(NS, "DeleteFolder"), DeleteFolderType.class, null, value);
    }

    /**
     * Request root for GetItem; it shares ItemInfoResponseMessageType with CreateItem, MoveItem
     * and CopyItem results.
     */
    @XmlElementDecl(namespace = NS, name = "GetItem")
    public JAXBElement<GetItemType> createGetItem(GetItemType value) {
        return new JAXBElement<GetItemType>(new QName(NS, "GetItem"), GetItemType.class, null, value);
    }

    /**
     * Request root for DeleteItem; its per-item messages are plain ResponseMessageType elements
     * named DeleteItemResponseMessage.
     */
    @XmlElementDecl(namespace = NS, name = "DeleteItem")
    public JAXBElement<DeleteItemType> createDeleteItem(DeleteItemType value) {
        return new JAXBElement<DeleteItemType>(new QName(NS, "DeleteItem"), DeleteItemType.class, null, value);
    }

    /**
     * Request root for CopyItem; it is the counterpart of createCopyItemResponse further down.
     */
    @XmlElementDecl(namespace = NS, name = "CopyItem")
    public JAXBElement<CopyItemType> createCopyItem(CopyItemType value) {
        return new JAXBElement<CopyItemType>(new QName(NS, "CopyItem"), CopyItemType.class, null, value);
    }

    /**
     * Request root for GetAttachment; its results reuse AttachmentInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "GetAttachment")
    public JAXBElement<GetAttachmentType> createGetAttachment(GetAttachmentType value) {
        return new JAXBElement<GetAttachmentType>(new QName(NS, "GetAttachment"), GetAttachmentType.class, null, value);
    }

    /**
     * Request root for UpdateFolder; its per-folder result uses FolderInfoResponseMessageType,
     * like CreateFolder and GetFolder.
     */
    @XmlElementDecl(namespace = NS, name = "UpdateFolder")
    public JAXBElement<UpdateFolderType> createUpdateFolder(UpdateFolderType value) {
        return new JAXBElement<UpdateFolderType>(new QName(NS, "UpdateFolder"), UpdateFolderType.class, null, value);
    }

    /**
     * Request root for ResolveNames; the response message has its own class,
     * ResolveNamesResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "ResolveNames")
    public JAXBElement<ResolveNamesType> createResolveNames(ResolveNamesType value) {
        return new JAXBElement<ResolveNamesType>(new QName(NS, "ResolveNames"), ResolveNamesType.class, null, value);
    }

    /**
     * Request root for AddDelegate; its response root is bound to a message class,
     * AddDelegateResponseMessageType, rather than a separate response class.
     */
    @XmlElementDecl(namespace = NS, name = "AddDelegate")
    public JAXBElement<AddDelegateType> createAddDelegate(AddDelegateType value) {
        return new JAXBElement<AddDelegateType>(new QName(NS, "AddDelegate"), AddDelegateType.class, null, value);
    }

    /**
     * Request root for GetDelegate; the response root is typed as GetDelegateResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "GetDelegate")
    public JAXBElement<GetDelegateType> createGetDelegate(GetDelegateType value) {
        return new JAXBElement<GetDelegateType>(new QName(NS, "GetDelegate"), GetDelegateType.class, null, value);
    }

    /**
     * Request root for UpdateDelegate; the response root is typed as
     * UpdateDelegateResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "UpdateDelegate")
    public JAXBElement<UpdateDelegateType> createUpdateDelegate(UpdateDelegateType value) {
        return new JAXBElement<UpdateDelegateType>(new QName(NS, "UpdateDelegate"), UpdateDelegateType.class, null, value);
    }

    /**
     * Request root for RemoveDelegate; the response root is typed as
     * RemoveDelegateResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "RemoveDelegate")
    public JAXBElement<RemoveDelegateType> createRemoveDelegate(RemoveDelegateType value) {
        return new JAXBElement<RemoveDelegateType>(new QName(NS, "RemoveDelegate"), RemoveDelegateType.class, null, value);
    }

    /**
     * Request root for Subscribe; the per-subscription result uses SubscribeResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "Subscribe")
    public JAXBElement<SubscribeType> createSubscribe(SubscribeType value) {
        return new JAXBElement<SubscribeType>(new QName(NS, "Subscribe"), SubscribeType.class, null, value);
    }

    /**
     * Request root for SendItem; each result is a plain ResponseMessageType element named
     * SendItemResponseMessage.
     */
    @XmlElementDecl(namespace = NS, name = "SendItem")
    public JAXBElement<SendItemType> createSendItem(SendItemType value) {
        return new JAXBElement<SendItemType>(new QName(NS, "SendItem"), SendItemType.class, null, value);
    }

    /**
     * Request root for Unsubscribe; its result message is also a plain ResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "Unsubscribe")
    public JAXBElement<UnsubscribeType> createUnsubscribe(UnsubscribeType value) {
        return new JAXBElement<UnsubscribeType>(new QName(NS, "Unsubscribe"), UnsubscribeType.class, null, value);
    }

    /**
     * Request root for GetEvents; the result class is GetEventsResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "GetEvents")
    public JAXBElement<GetEventsType> createGetEvents(GetEventsType value) {
        return new JAXBElement<GetEventsType>(new QName(NS, "GetEvents"), GetEventsType.class, null, value);
    }

    /**
     * Request root for DeleteAttachment; its result uses the dedicated
     * DeleteAttachmentResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "DeleteAttachment")
    public JAXBElement<DeleteAttachmentType> createDeleteAttachment(DeleteAttachmentType value) {
        return new JAXBElement<DeleteAttachmentType>(new QName(NS, "DeleteAttachment"), DeleteAttachmentType.class, null, value);
    }

    /**
     * Request root for MarkAsJunk. The wrapped MarkAsJunkType writes IsJunk and MoveItem as
     * attributes of this element.
     */
    @XmlElementDecl(namespace = NS, name = "MarkAsJunk")
    public JAXBElement<MarkAsJunkType> createMarkAsJunk(MarkAsJunkType value) {
        return new JAXBElement<MarkAsJunkType>(new QName(NS, "MarkAsJunk"), MarkAsJunkType.class, null, value);
    }

    /**
     * Request root for MarkAllItemsAsRead, wrapping the request class that holds the read flag and
     * folder ids.
     */
    @XmlElementDecl(namespace = NS, name = "MarkAllItemsAsRead")
    public JAXBElement<MarkAllItemsAsReadType> createMarkAllItemsAsRead(MarkAllItemsAsReadType value) {
        return new JAXBElement<MarkAllItemsAsReadType>(new QName(NS, "MarkAllItemsAsRead"), MarkAllItemsAsReadType.class, null, value);
    }

    /**
     * Request root for CreateFolderPath; its per-folder results reuse
     * FolderInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "CreateFolderPath")
    public JAXBElement<CreateFolderPathType> createCreateFolderPath(CreateFolderPathType value) {
        return new JAXBElement<CreateFolderPathType>(new QName(NS, "CreateFolderPath"), CreateFolderPathType.class, null, value);
    }

    /**
     * Request root for EmptyFolder; its result is a plain ResponseMessageType element.
     */
    @XmlElementDecl(namespace = NS, name = "EmptyFolder")
    public JAXBElement<EmptyFolderType> createEmptyFolder(EmptyFolderType value) {
        return new JAXBElement<EmptyFolderType>(new QName(NS, "EmptyFolder"), EmptyFolderType.class, null, value);
    }

    /**
     * Request root for GetMailTips; the response root uses a message class,
     * GetMailTipsResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "GetMailTips")
    public JAXBElement<GetMailTipsType> createGetMailTips(GetMailTipsType value) {
        return new JAXBElement<GetMailTipsType>(new QName(NS, "GetMailTips"), GetMailTipsType.class, null, value);
    }

    /**
     * Request root for CreateUserConfiguration; its result message is a plain ResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "CreateUserConfiguration")
    public JAXBElement<CreateUserConfigurationType> createCreateUserConfiguration(CreateUserConfigurationType value) {
        return new JAXBElement<CreateUserConfigurationType>(new QName(NS, "CreateUserConfiguration"), CreateUserConfigurationType.class, null, value);
    }

    /**
     * Request root for UpdateUserConfiguration; its result message is a plain ResponseMessageType
     * as well.
     */
    @XmlElementDecl(namespace = NS, name = "UpdateUserConfiguration")
    public JAXBElement<UpdateUserConfigurationType> createUpdateUserConfiguration(UpdateUserConfigurationType value) {
        return new JAXBElement<UpdateUserConfigurationType>(new QName(NS, "UpdateUserConfiguration"), UpdateUserConfigurationType.class, null, value);
    }

    /**
     * Request root for GetUserConfiguration; only this user-configuration result has its own
     * class, GetUserConfigurationResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "GetUserConfiguration")
    public JAXBElement<GetUserConfigurationType> createGetUserConfiguration(GetUserConfigurationType value) {
        return new JAXBElement<GetUserConfigurationType>(new QName(NS, "GetUserConfiguration"), GetUserConfigurationType.class, null, value);
    }

    /**
     * Request root for DeleteUserConfiguration; its result message is a plain ResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "DeleteUserConfiguration")
    public JAXBElement<DeleteUserConfigurationType> createDeleteUserConfiguration(DeleteUserConfigurationType value) {
        return new JAXBElement<DeleteUserConfigurationType>(new QName(NS, "DeleteUserConfiguration"), DeleteUserConfigurationType.class, null, value);
    }

    /**
     * Request root for ApplyConversationAction; its result message is a plain ResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "ApplyConversationAction")
    public JAXBElement<ApplyConversationActionType> createApplyConversationAction(ApplyConversationActionType value) {
        return new JAXBElement<ApplyConversationActionType>(new QName(NS, "ApplyConversationAction"), ApplyConversationActionType.class, null, value);
    }

    /**
     * Request root for FindConversation; the response root is bound to
     * FindConversationResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "FindConversation")
    public JAXBElement<FindConversationType> createFindConversation(FindConversationType value) {
        return new JAXBElement<FindConversationType>(new QName(NS, "FindConversation"), FindConversationType.class, null, value);
    }

    /**
     * Request root for UploadItems; its per-item result uses UploadItemsResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "UploadItems")
    public JAXBElement<UploadItemsType> createUploadItems(UploadItemsType value) {
        return new JAXBElement<UploadItemsType>(new QName(NS, "UploadItems"), UploadItemsType.class, null, value);
    }

    /**
     * Request root for DisconnectPhoneCall; the response root is
     * DisconnectPhoneCallResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "DisconnectPhoneCall")
    public JAXBElement<DisconnectPhoneCallType> createDisconnectPhoneCall(DisconnectPhoneCallType value) {
        return new JAXBElement<DisconnectPhoneCallType>(new QName(NS, "DisconnectPhoneCall"), DisconnectPhoneCallType.class, null, value);
    }

    /**
     * Request root for GetPhoneCallInformation; the response root is
     * GetPhoneCallInformationResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "GetPhoneCallInformation")
    public JAXBElement<GetPhoneCallInformationType> createGetPhoneCallInformation(GetPhoneCallInformationType value) {
        return new JAXBElement<GetPhoneCallInformationType>(new QName(NS, "GetPhoneCallInformation"), GetPhoneCallInformationType.class, null, value);
    }

    /**
     * Request root for GetServiceConfiguration; the response root is
     * GetServiceConfigurationResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "GetServiceConfiguration")
    public JAXBElement<GetServiceConfigurationType> createGetServiceConfiguration(GetServiceConfigurationType value) {
        return new JAXBElement<GetServiceConfigurationType>(new QName(NS, "GetServiceConfiguration"), GetServiceConfigurationType.class, null, value);
    }

    /**
     * Request root for PlayOnPhone; the response root is PlayOnPhoneResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "PlayOnPhone")
    public JAXBElement<PlayOnPhoneType> createPlayOnPhone(PlayOnPhoneType value) {
        return new JAXBElement<PlayOnPhoneType>(new QName(NS, "PlayOnPhone"), PlayOnPhoneType.class, null, value);
    }

    /**
     * Request root for ExportItems; the per-item result uses ExportItemsResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "ExportItems")
    public JAXBElement<ExportItemsType> createExportItems(ExportItemsType value) {
        return new JAXBElement<ExportItemsType>(new QName(NS, "ExportItems"), ExportItemsType.class, null, value);
    }

    /**
     * Request root for GetServerTimeZones; its result message uses
     * GetServerTimeZonesResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "GetServerTimeZones")
    public JAXBElement<GetServerTimeZonesType> createGetServerTimeZones(GetServerTimeZonesType value) {
        return new JAXBElement<GetServerTimeZonesType>(new QName(NS, "GetServerTimeZones"), GetServerTimeZonesType.class, null, value);
    }

    /**
     * Request root for SyncFolderItems; its result message uses
     * SyncFolderItemsResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "SyncFolderItems")
    public JAXBElement<SyncFolderItemsType> createSyncFolderItems(SyncFolderItemsType value) {
        return new JAXBElement<SyncFolderItemsType>(new QName(NS, "SyncFolderItems"), SyncFolderItemsType.class, null, value);
    }

    /**
     * Request root for SyncFolderHierarchy; its result message uses
     * SyncFolderHierarchyResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "SyncFolderHierarchy")
    public JAXBElement<SyncFolderHierarchyType> createSyncFolderHierarchy(SyncFolderHierarchyType value) {
        return new JAXBElement<SyncFolderHierarchyType>(new QName(NS, "SyncFolderHierarchy"), SyncFolderHierarchyType.class, null, value);
    }

    /**
     * Request root for ExpandDL; its result message uses ExpandDLResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "ExpandDL")
    public JAXBElement<ExpandDLType> createExpandDL(ExpandDLType value) {
        return new JAXBElement<ExpandDLType>(new QName(NS, "ExpandDL"), ExpandDLType.class, null, value);
    }

    /**
     * Request root for ConvertId; its result message uses ConvertIdResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "ConvertId")
    public JAXBElement<ConvertIdType> createConvertId(ConvertIdType value) {
        return new JAXBElement<ConvertIdType>(new QName(NS, "ConvertId"), ConvertIdType.class, null, value);
    }

    /**
     * Request root for FindPeople; the response root is FindPeopleResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "FindPeople")
    public JAXBElement<FindPeopleType> createFindPeople(FindPeopleType value) {
        return new JAXBElement<FindPeopleType>(new QName(NS, "FindPeople"), FindPeopleType.class, null, value);
    }

    /**
     * The element name keeps the Request suffix here, unlike most request elements, so the name
     * string must be copied exactly rather than derived from the operation name.
     */
    @XmlElementDecl(namespace = NS, name = "GetUserAvailabilityRequest")
    public JAXBElement<GetUserAvailabilityRequestType> createGetUserAvailabilityRequest(GetUserAvailabilityRequestType value) {
        return new JAXBElement<GetUserAvailabilityRequestType>(new QName(NS, "GetUserAvailabilityRequest"), GetUserAvailabilityRequestType.class, null, value);
    }

    /**
     * Element name UpdateInboxRules maps to a class named with a Request suffix, so the element
     * name and the class name differ.
     */
    @XmlElementDecl(namespace = NS, name = "UpdateInboxRules")
    public JAXBElement<UpdateInboxRulesRequestType> createUpdateInboxRules(UpdateInboxRulesRequestType value) {
        return new JAXBElement<UpdateInboxRulesRequestType>(new QName(NS, "UpdateInboxRules"), UpdateInboxRulesRequestType.class, null, value);
    }

    /**
     * Element GetInboxRules binds to GetInboxRulesRequestType; the element name drops the suffix
     * that the class name carries.
     */
    @XmlElementDecl(namespace = NS, name = "GetInboxRules")
    public JAXBElement<GetInboxRulesRequestType> createGetInboxRules(GetInboxRulesRequestType value) {
        return new JAXBElement<GetInboxRulesRequestType>(new QName(NS, "GetInboxRules"), GetInboxRulesRequestType.class, null, value);
    }

    /**
     * Element FindMessageTrackingReport binds to a Request-suffixed class, and its response root
     * is a message class.
     */
    @XmlElementDecl(namespace = NS, name = "FindMessageTrackingReport")
    public JAXBElement<FindMessageTrackingReportRequestType> createFindMessageTrackingReport(FindMessageTrackingReportRequestType value) {
        return new JAXBElement<FindMessageTrackingReportRequestType>(new QName(NS, "FindMessageTrackingReport"), FindMessageTrackingReportRequestType.class, null, value);
    }

    /**
     * Element GetMessageTrackingReport binds to GetMessageTrackingReportRequestType; this is the
     * last request declaration before the response group.
     */
    @XmlElementDecl(namespace = NS, name = "GetMessageTrackingReport")
    public JAXBElement<GetMessageTrackingReportRequestType> createGetMessageTrackingReport(GetMessageTrackingReportRequestType value) {
        return new JAXBElement<GetMessageTrackingReportRequestType>(new QName(NS, "GetMessageTrackingReport"), GetMessageTrackingReportRequestType.class, null, value);
    }

    /**
     * First top-level response element. Unmarshalling a CreateItemResponse root yields a
     * JAXBElement whose value is a CreateItemResponseType.
     */
    @XmlElementDecl(namespace = NS, name = "CreateItemResponse")
    public JAXBElement<CreateItemResponseType> createCreateItemResponse(CreateItemResponseType value) {
        return new JAXBElement<CreateItemResponseType>(new QName(NS, "CreateItemResponse"), CreateItemResponseType.class, null, value);
    }

    /**
     * Top-level DeleteItem response; its inner messages are declared as plain ResponseMessageType
     * below.
     */
    @XmlElementDecl(namespace = NS, name = "DeleteItemResponse")
    public JAXBElement<DeleteItemResponseType> createDeleteItemResponse(DeleteItemResponseType value) {
        return new JAXBElement<DeleteItemResponseType>(new QName(NS, "DeleteItemResponse"), DeleteItemResponseType.class, null, value);
    }

    /**
     * Top-level GetItem response, holding ItemInfoResponseMessageType messages.
     */
    @XmlElementDecl(namespace = NS, name = "GetItemResponse")
    public JAXBElement<GetItemResponseType> createGetItemResponse(GetItemResponseType value) {
        return new JAXBElement<GetItemResponseType>(new QName(NS, "GetItemResponse"), GetItemResponseType.class, null, value);
    }

    /**
     * Top-level UpdateItem response, the only item operation whose inner message has a dedicated
     * class.
     */
    @XmlElementDecl(namespace = NS, name = "UpdateItemResponse")
    public JAXBElement<UpdateItemResponseType> createUpdateItemResponse(UpdateItemResponseType value) {
        return new JAXBElement<UpdateItemResponseType>(new QName(NS, "UpdateItemResponse"), UpdateItemResponseType.class, null, value);
    }

    /**
     * Top-level SendItem response, paired with the SendItemResponseMessage declaration further
     * down.
     */
    @XmlElementDecl(namespace = NS, name = "SendItemResponse")
    public JAXBElement<SendItemResponseType> createSendItemResponse(SendItemResponseType value) {
        return new JAXBElement<SendItemResponseType>(new QName(NS, "SendItemResponse"), SendItemResponseType.class, null, value);
    }

    /**
     * Top-level DeleteFolder response wrapping plain response messages.
     */
    @XmlElementDecl(namespace = NS, name = "DeleteFolderResponse")
    public JAXBElement<DeleteFolderResponseType> createDeleteFolderResponse(DeleteFolderResponseType value) {
        return new JAXBElement<DeleteFolderResponseType>(new QName(NS, "DeleteFolderResponse"), DeleteFolderResponseType.class, null, value);
    }

    /**
     * Top-level EmptyFolder response wrapping plain response messages.
     */
    @XmlElementDecl(namespace = NS, name = "EmptyFolderResponse")
    public JAXBElement<EmptyFolderResponseType> createEmptyFolderResponse(EmptyFolderResponseType value) {
        return new JAXBElement<EmptyFolderResponseType>(new QName(NS, "EmptyFolderResponse"), EmptyFolderResponseType.class, null, value);
    }

    /**
     * Top-level CreateFolder response; its per-folder messages use FolderInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "CreateFolderResponse")
    public JAXBElement<CreateFolderResponseType> createCreateFolderResponse(CreateFolderResponseType value) {
        return new JAXBElement<CreateFolderResponseType>(new QName(NS, "CreateFolderResponse"), CreateFolderResponseType.class, null, value);
    }

    /**
     * Top-level GetFolder response; it shares its inner message class with CreateFolder and
     * UpdateFolder.
     */
    @XmlElementDecl(namespace = NS, name = "GetFolderResponse")
    public JAXBElement<GetFolderResponseType> createGetFolderResponse(GetFolderResponseType value) {
        return new JAXBElement<GetFolderResponseType>(new QName(NS, "GetFolderResponse"), GetFolderResponseType.class, null, value);
    }

    /**
     * Top-level FindFolder response; its inner message class is FindFolderResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "FindFolderResponse")
    public JAXBElement<FindFolderResponseType> createFindFolderResponse(FindFolderResponseType value) {
        return new JAXBElement<FindFolderResponseType>(new QName(NS, "FindFolderResponse"), FindFolderResponseType.class, null, value);
    }

    /**
     * Top-level UpdateFolder response, paired with createUpdateFolderResponseMessage below.
     */
    @XmlElementDecl(namespace = NS, name = "UpdateFolderResponse")
    public JAXBElement<UpdateFolderResponseType> createUpdateFolderResponse(UpdateFolderResponseType value) {
        return new JAXBElement<UpdateFolderResponseType>(new QName(NS, "UpdateFolderResponse"), UpdateFolderResponseType.class, null, value);
    }

    /**
     * Top-level CreateFolderPath response, whose messages reuse FolderInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "CreateFolderPathResponse")
    public JAXBElement<CreateFolderPathResponseType> createCreateFolderPathResponse(CreateFolderPathResponseType value) {
        return new JAXBElement<CreateFolderPathResponseType>(new QName(NS, "CreateFolderPathResponse"), CreateFolderPathResponseType.class, null, value);
    }

    /**
     * Top-level CreateAttachment response; its messages use AttachmentInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "CreateAttachmentResponse")
    public JAXBElement<CreateAttachmentResponseType> createCreateAttachmentResponse(CreateAttachmentResponseType value) {
        return new JAXBElement<CreateAttachmentResponseType>(new QName(NS, "CreateAttachmentResponse"), CreateAttachmentResponseType.class, null, value);
    }

    /**
     * Top-level DeleteAttachment response; its messages use DeleteAttachmentResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "DeleteAttachmentResponse")
    public JAXBElement<DeleteAttachmentResponseType> createDeleteAttachmentResponse(DeleteAttachmentResponseType value) {
        return new JAXBElement<DeleteAttachmentResponseType>(new QName(NS, "DeleteAttachmentResponse"), DeleteAttachmentResponseType.class, null, value);
    }

    /**
     * Top-level GetAttachment response; it shares its message class with CreateAttachment.
     */
    @XmlElementDecl(namespace = NS, name = "GetAttachmentResponse")
    public JAXBElement<GetAttachmentResponseType> createGetAttachmentResponse(GetAttachmentResponseType value) {
        return new JAXBElement<GetAttachmentResponseType>(new QName(NS, "GetAttachmentResponse"), GetAttachmentResponseType.class, null, value);
    }

    /**
     * Top-level FindItem response; its messages are FindItemResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "FindItemResponse")
    public JAXBElement<FindItemResponseType> createFindItemResponse(FindItemResponseType value) {
        return new JAXBElement<FindItemResponseType>(new QName(NS, "FindItemResponse"), FindItemResponseType.class, null, value);
    }

    /**
     * Top-level MoveItem response, bound to MoveItemResponseType, which adds nothing to
     * BaseResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "MoveItemResponse")
    public JAXBElement<MoveItemResponseType> createMoveItemResponse(MoveItemResponseType value) {
        return new JAXBElement<MoveItemResponseType>(new QName(NS, "MoveItemResponse"), MoveItemResponseType.class, null, value);
    }

    /**
     * Top-level CopyItem response; each copied item's message uses ItemInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "CopyItemResponse")
    public JAXBElement<CopyItemResponseType> createCopyItemResponse(CopyItemResponseType value) {
        return new JAXBElement<CopyItemResponseType>(new QName(NS, "CopyItemResponse"), CopyItemResponseType.class, null, value);
    }

    /**
     * Top-level ResolveNames response, paired with createResolveNamesResponseMessage.
     */
    @XmlElementDecl(namespace = NS, name = "ResolveNamesResponse")
    public JAXBElement<ResolveNamesResponseType> createResolveNamesResponse(ResolveNamesResponseType value) {
        return new JAXBElement<ResolveNamesResponseType>(new QName(NS, "ResolveNamesResponse"), ResolveNamesResponseType.class, null, value);
    }

    /**
     * Top-level ExpandDL response, paired with createExpandDLResponseMessage.
     */
    @XmlElementDecl(namespace = NS, name = "ExpandDLResponse")
    public JAXBElement<ExpandDLResponseType> createExpandDLResponse(ExpandDLResponseType value) {
        return new JAXBElement<ExpandDLResponseType>(new QName(NS, "ExpandDLResponse"), ExpandDLResponseType.class, null, value);
    }

    /**
     * Top-level GetEvents response, paired with createGetEventsResponseMessage.
     */
    @XmlElementDecl(namespace = NS, name = "GetEventsResponse")
    public JAXBElement<GetEventsResponseType> createGetEventsResponse(GetEventsResponseType value) {
        return new JAXBElement<GetEventsResponseType>(new QName(NS, "GetEventsResponse"), GetEventsResponseType.class, null, value);
    }

    /**
     * Top-level Subscribe response, paired with createSubscribeResponseMessage.
     */
    @XmlElementDecl(namespace = NS, name = "SubscribeResponse")
    public JAXBElement<SubscribeResponseType> createSubscribeResponse(SubscribeResponseType value) {
        return new JAXBElement<SubscribeResponseType>(new QName(NS, "SubscribeResponse"), SubscribeResponseType.class, null, value);
    }

    /**
     * Top-level Unsubscribe response, whose inner message is a plain ResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "UnsubscribeResponse")
    public JAXBElement<UnsubscribeResponseType> createUnsubscribeResponse(UnsubscribeResponseType value) {
        return new JAXBElement<UnsubscribeResponseType>(new QName(NS, "UnsubscribeResponse"), UnsubscribeResponseType.class, null, value);
    }

    /**
     * Top-level SyncFolderHierarchy response, paired with its dedicated message class.
     */
    @XmlElementDecl(namespace = NS, name = "SyncFolderHierarchyResponse")
    public JAXBElement<SyncFolderHierarchyResponseType> createSyncFolderHierarchyResponse(SyncFolderHierarchyResponseType value) {
        return new JAXBElement<SyncFolderHierarchyResponseType>(new QName(NS, "SyncFolderHierarchyResponse"), SyncFolderHierarchyResponseType.class, null, value);
    }

    /**
     * Top-level SyncFolderItems response, paired with its dedicated message class.
     */
    @XmlElementDecl(namespace = NS, name = "SyncFolderItemsResponse")
    public JAXBElement<SyncFolderItemsResponseType> createSyncFolderItemsResponse(SyncFolderItemsResponseType value) {
        return new JAXBElement<SyncFolderItemsResponseType>(new QName(NS, "SyncFolderItemsResponse"), SyncFolderItemsResponseType.class, null, value);
    }

    /**
     * Top-level ConvertId response, paired with ConvertIdResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "ConvertIdResponse")
    public JAXBElement<ConvertIdResponseType> createConvertIdResponse(ConvertIdResponseType value) {
        return new JAXBElement<ConvertIdResponseType>(new QName(NS, "ConvertIdResponse"), ConvertIdResponseType.class, null, value);
    }

    /**
     * Top-level MarkAsJunk response, bound to MarkAsJunkResponseType, which declares no fields of
     * its own.
     */
    @XmlElementDecl(namespace = NS, name = "MarkAsJunkResponse")
    public JAXBElement<MarkAsJunkResponseType> createMarkAsJunkResponse(MarkAsJunkResponseType value) {
        return new JAXBElement<MarkAsJunkResponseType>(new QName(NS, "MarkAsJunkResponse"), MarkAsJunkResponseType.class, null, value);
    }

    /**
     * Top-level ApplyConversationAction response; its inner messages are plain
     * ResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "ApplyConversationActionResponse")
    public JAXBElement<ApplyConversationActionResponseType> createApplyConversationActionResponse(ApplyConversationActionResponseType value) {
        return new JAXBElement<ApplyConversationActionResponseType>(new QName(NS, "ApplyConversationActionResponse"), ApplyConversationActionResponseType.class, null, value);
    }

    /**
     * Top-level UploadItems response, paired with UploadItemsResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "UploadItemsResponse")
    public JAXBElement<UploadItemsResponseType> createUploadItemsResponse(UploadItemsResponseType value) {
        return new JAXBElement<UploadItemsResponseType>(new QName(NS, "UploadItemsResponse"), UploadItemsResponseType.class, null, value);
    }

    /**
     * Top-level ExportItems response, paired with ExportItemsResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "ExportItemsResponse")
    public JAXBElement<ExportItemsResponseType> createExportItemsResponse(ExportItemsResponseType value) {
        return new JAXBElement<ExportItemsResponseType>(new QName(NS, "ExportItemsResponse"), ExportItemsResponseType.class, null, value);
    }

    /**
     * Top-level GetServerTimeZones response, paired with its dedicated message class.
     */
    @XmlElementDecl(namespace = NS, name = "GetServerTimeZonesResponse")
    public JAXBElement<GetServerTimeZonesResponseType> createGetServerTimeZonesResponse(GetServerTimeZonesResponseType value) {
        return new JAXBElement<GetServerTimeZonesResponseType>(new QName(NS, "GetServerTimeZonesResponse"), GetServerTimeZonesResponseType.class, null, value);
    }

    /**
     * Top-level CreateUserConfiguration response with plain response messages.
     */
    @XmlElementDecl(namespace = NS, name = "CreateUserConfigurationResponse")
    public JAXBElement<CreateUserConfigurationResponseType> createCreateUserConfigurationResponse(CreateUserConfigurationResponseType value) {
        return new JAXBElement<CreateUserConfigurationResponseType>(new QName(NS, "CreateUserConfigurationResponse"), CreateUserConfigurationResponseType.class, null, value);
    }

    /**
     * Top-level DeleteUserConfiguration response with plain response messages.
     */
    @XmlElementDecl(namespace = NS, name = "DeleteUserConfigurationResponse")
    public JAXBElement<DeleteUserConfigurationResponseType> createDeleteUserConfigurationResponse(DeleteUserConfigurationResponseType value) {
        return new JAXBElement<DeleteUserConfigurationResponseType>(new QName(NS, "DeleteUserConfigurationResponse"), DeleteUserConfigurationResponseType.class, null, value);
    }

    /**
     * Top-level GetUserConfiguration response, whose message class is
     * GetUserConfigurationResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "GetUserConfigurationResponse")
    public JAXBElement<GetUserConfigurationResponseType> createGetUserConfigurationResponse(GetUserConfigurationResponseType value) {
        return new JAXBElement<GetUserConfigurationResponseType>(new QName(NS, "GetUserConfigurationResponse"), GetUserConfigurationResponseType.class, null, value);
    }

    /**
     * Top-level UpdateUserConfiguration response with plain response messages.
     */
    @XmlElementDecl(namespace = NS, name = "UpdateUserConfigurationResponse")
    public JAXBElement<UpdateUserConfigurationResponseType> createUpdateUserConfigurationResponse(UpdateUserConfigurationResponseType value) {
        return new JAXBElement<UpdateUserConfigurationResponseType>(new QName(NS, "UpdateUserConfigurationResponse"), UpdateUserConfigurationResponseType.class, null, value);
    }

    /**
     * Top-level MarkAllItemsAsRead response, bound to a class that adds no fields to
     * BaseResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "MarkAllItemsAsReadResponse")
    public JAXBElement<MarkAllItemsAsReadResponseType> createMarkAllItemsAsReadResponse(MarkAllItemsAsReadResponseType value) {
        return new JAXBElement<MarkAllItemsAsReadResponseType>(new QName(NS, "MarkAllItemsAsReadResponse"), MarkAllItemsAsReadResponseType.class, null, value);
    }

    /**
     * From here the top-level response roots bind directly to message classes, so there is no
     * separate outer response class for these operations.
     */
    @XmlElementDecl(namespace = NS, name = "AddDelegateResponse")
    public JAXBElement<AddDelegateResponseMessageType> createAddDelegateResponse(AddDelegateResponseMessageType value) {
        return new JAXBElement<AddDelegateResponseMessageType>(new QName(NS, "AddDelegateResponse"), AddDelegateResponseMessageType.class, null, value);
    }

    /**
     * GetDelegateResponse root bound to a message class, like the other delegate responses.
     */
    @XmlElementDecl(namespace = NS, name = "GetDelegateResponse")
    public JAXBElement<GetDelegateResponseMessageType> createGetDelegateResponse(GetDelegateResponseMessageType value) {
        return new JAXBElement<GetDelegateResponseMessageType>(new QName(NS, "GetDelegateResponse"), GetDelegateResponseMessageType.class, null, value);
    }

    /**
     * UpdateDelegateResponse root bound to UpdateDelegateResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "UpdateDelegateResponse")
    public JAXBElement<UpdateDelegateResponseMessageType> createUpdateDelegateResponse(UpdateDelegateResponseMessageType value) {
        return new JAXBElement<UpdateDelegateResponseMessageType>(new QName(NS, "UpdateDelegateResponse"), UpdateDelegateResponseMessageType.class, null, value);
    }

    /**
     * RemoveDelegateResponse root bound to RemoveDelegateResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "RemoveDelegateResponse")
    public JAXBElement<RemoveDelegateResponseMessageType> createRemoveDelegateResponse(RemoveDelegateResponseMessageType value) {
        return new JAXBElement<RemoveDelegateResponseMessageType>(new QName(NS, "RemoveDelegateResponse"), RemoveDelegateResponseMessageType.class, null, value);
    }

    /**
     * This response root binds to a class named with a Response suffix, not ResponseMessage,
     * although its request element kept a Request suffix.
     */
    @XmlElementDecl(namespace = NS, name = "GetUserAvailabilityResponse")
    public JAXBElement<GetUserAvailabilityResponseType> createGetUserAvailabilityResponse(GetUserAvailabilityResponseType value) {
        return new JAXBElement<GetUserAvailabilityResponseType>(new QName(NS, "GetUserAvailabilityResponse"), GetUserAvailabilityResponseType.class, null, value);
    }

    /**
     * GetInboxRulesResponse binds to GetInboxRulesResponseType; its request element was declared
     * with a Request-suffixed class.
     */
    @XmlElementDecl(namespace = NS, name = "GetInboxRulesResponse")
    public JAXBElement<GetInboxRulesResponseType> createGetInboxRulesResponse(GetInboxRulesResponseType value) {
        return new JAXBElement<GetInboxRulesResponseType>(new QName(NS, "GetInboxRulesResponse"), GetInboxRulesResponseType.class, null, value);
    }

    /**
     * UpdateInboxRulesResponse binds to UpdateInboxRulesResponseType.
     */
    @XmlElementDecl(namespace = NS, name = "UpdateInboxRulesResponse")
    public JAXBElement<UpdateInboxRulesResponseType> createUpdateInboxRulesResponse(UpdateInboxRulesResponseType value) {
        return new JAXBElement<UpdateInboxRulesResponseType>(new QName(NS, "UpdateInboxRulesResponse"), UpdateInboxRulesResponseType.class, null, value);
    }

    /**
     * GetMailTipsResponse root binds to a message class; MailTips data travels in
     * MailTipsResponseMessageType instances.
     */
    @XmlElementDecl(namespace = NS, name = "GetMailTipsResponse")
    public JAXBElement<GetMailTipsResponseMessageType> createGetMailTipsResponse(GetMailTipsResponseMessageType value) {
        return new JAXBElement<GetMailTipsResponseMessageType>(new QName(NS, "GetMailTipsResponse"), GetMailTipsResponseMessageType.class, null, value);
    }

    /**
     * FindMessageTrackingReportResponse root binds directly to a message class.
     */
    @XmlElementDecl(namespace = NS, name = "FindMessageTrackingReportResponse")
    public JAXBElement<FindMessageTrackingReportResponseMessageType> createFindMessageTrackingReportResponse(FindMessageTrackingReportResponseMessageType value) {
        return new JAXBElement<FindMessageTrackingReportResponseMessageType>(new QName(NS, "FindMessageTrackingReportResponse"), FindMessageTrackingReportResponseMessageType.class, null, value);
    }

    /**
     * GetMessageTrackingReportResponse root binds directly to a message class.
     */
    @XmlElementDecl(namespace = NS, name = "GetMessageTrackingReportResponse")
    public JAXBElement<GetMessageTrackingReportResponseMessageType> createGetMessageTrackingReportResponse(GetMessageTrackingReportResponseMessageType value) {
        return new JAXBElement<GetMessageTrackingReportResponseMessageType>(new QName(NS, "GetMessageTrackingReportResponse"), GetMessageTrackingReportResponseMessageType.class, null, value);
    }

    /**
     * FindConversationResponse root binds to FindConversationResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "FindConversationResponse")
    public JAXBElement<FindConversationResponseMessageType> createFindConversationResponse(FindConversationResponseMessageType value) {
        return new JAXBElement<FindConversationResponseMessageType>(new QName(NS, "FindConversationResponse"), FindConversationResponseMessageType.class, null, value);
    }

    /**
     * FindPeopleResponse root binds to FindPeopleResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "FindPeopleResponse")
    public JAXBElement<FindPeopleResponseMessageType> createFindPeopleResponse(FindPeopleResponseMessageType value) {
        return new JAXBElement<FindPeopleResponseMessageType>(new QName(NS, "FindPeopleResponse"), FindPeopleResponseMessageType.class, null, value);
    }

    /**
     * PlayOnPhoneResponse root binds to PlayOnPhoneResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "PlayOnPhoneResponse")
    public JAXBElement<PlayOnPhoneResponseMessageType> createPlayOnPhoneResponse(PlayOnPhoneResponseMessageType value) {
        return new JAXBElement<PlayOnPhoneResponseMessageType>(new QName(NS, "PlayOnPhoneResponse"), PlayOnPhoneResponseMessageType.class, null, value);
    }

    /**
     * GetPhoneCallInformationResponse root binds to its message class.
     */
    @XmlElementDecl(namespace = NS, name = "GetPhoneCallInformationResponse")
    public JAXBElement<GetPhoneCallInformationResponseMessageType> createGetPhoneCallInformationResponse(GetPhoneCallInformationResponseMessageType value) {
        return new JAXBElement<GetPhoneCallInformationResponseMessageType>(new QName(NS, "GetPhoneCallInformationResponse"), GetPhoneCallInformationResponseMessageType.class, null, value);
    }

    /**
     * DisconnectPhoneCallResponse root binds to its message class.
     */
    @XmlElementDecl(namespace = NS, name = "DisconnectPhoneCallResponse")
    public JAXBElement<DisconnectPhoneCallResponseMessageType> createDisconnectPhoneCallResponse(DisconnectPhoneCallResponseMessageType value) {
        return new JAXBElement<DisconnectPhoneCallResponseMessageType>(new QName(NS, "DisconnectPhoneCallResponse"), DisconnectPhoneCallResponseMessageType.class, null, value);
    }

    /**
     * GetServiceConfigurationResponse root binds to its message class; this ends the top-level
     * response group.
     */
    @XmlElementDecl(namespace = NS, name = "GetServiceConfigurationResponse")
    public JAXBElement<GetServiceConfigurationResponseMessageType> createGetServiceConfigurationResponse(GetServiceConfigurationResponseMessageType value) {
        return new JAXBElement<GetServiceConfigurationResponseMessageType>(new QName(NS, "GetServiceConfigurationResponse"), GetServiceConfigurationResponseMessageType.class, null, value);
    }

    /**
     * Per-operation response messages start here. ItemInfoResponseMessageType backs four element
     * names, and only the QName chosen by the factory method tells them apart.
     */
    @XmlElementDecl(namespace = NS, name = "CreateItemResponseMessage")
    public JAXBElement<ItemInfoResponseMessageType> createCreateItemResponseMessage(ItemInfoResponseMessageType value) {
        // If a subclass instance is passed where the declared class is a base class, JAXB writes
        // an xsi:type attribute naming the subclass's schema type.
        return new JAXBElement<ItemInfoResponseMessageType>(new QName(NS, "CreateItemResponseMessage"), ItemInfoResponseMessageType.class, null, value);
    }

    /**
     * Declared with the base ResponseMessageType, so a DeleteItemResponseMessage carries only the
     * fields common to all response messages.
     */
    @XmlElementDecl(namespace = NS, name = "DeleteItemResponseMessage")
    public JAXBElement<ResponseMessageType> createDeleteItemResponseMessage(ResponseMessageType value) {
        return new JAXBElement<ResponseMessageType>(new QName(NS, "DeleteItemResponseMessage"), ResponseMessageType.class, null, value);
    }

    /**
     * Same declared class as CreateItemResponseMessage; only the element name differs.
     */
    @XmlElementDecl(namespace = NS, name = "GetItemResponseMessage")
    public JAXBElement<ItemInfoResponseMessageType> createGetItemResponseMessage(ItemInfoResponseMessageType value) {
        return new JAXBElement<ItemInfoResponseMessageType>(new QName(NS, "GetItemResponseMessage"), ItemInfoResponseMessageType.class, null, value);
    }

    /**
     * Has its own class, unlike the other item-info messages, so it can carry fields they lack.
     */
    @XmlElementDecl(namespace = NS, name = "UpdateItemResponseMessage")
    public JAXBElement<UpdateItemResponseMessageType> createUpdateItemResponseMessage(UpdateItemResponseMessageType value) {
        return new JAXBElement<UpdateItemResponseMessageType>(new QName(NS, "UpdateItemResponseMessage"), UpdateItemResponseMessageType.class, null, value);
    }

    /**
     * SendItemResponseMessage shares plain ResponseMessageType with several other operations.
     */
    @XmlElementDecl(namespace = NS, name = "SendItemResponseMessage")
    public JAXBElement<ResponseMessageType> createSendItemResponseMessage(ResponseMessageType value) {
        return new JAXBElement<ResponseMessageType>(new QName(NS, "SendItemResponseMessage"), ResponseMessageType.class, null, value);
    }

    /**
     * DeleteFolderResponseMessage uses plain ResponseMessageType; passing a subclass here adds
     * xsi:type on output.
     */
    @XmlElementDecl(namespace = NS, name = "DeleteFolderResponseMessage")
    public JAXBElement<ResponseMessageType> createDeleteFolderResponseMessage(ResponseMessageType value) {
        return new JAXBElement<ResponseMessageType>(new QName(NS, "DeleteFolderResponseMessage"), ResponseMessageType.class, null, value);
    }

    /**
     * EmptyFolderResponseMessage uses plain ResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "EmptyFolderResponseMessage")
    public JAXBElement<ResponseMessageType> createEmptyFolderResponseMessage(ResponseMessageType value) {
        return new JAXBElement<ResponseMessageType>(new QName(NS, "EmptyFolderResponseMessage"), ResponseMessageType.class, null, value);
    }

    /**
     * CreateFolderResponseMessage is one of four element names backed by
     * FolderInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "CreateFolderResponseMessage")
    public JAXBElement<FolderInfoResponseMessageType> createCreateFolderResponseMessage(FolderInfoResponseMessageType value) {
        return new JAXBElement<FolderInfoResponseMessageType>(new QName(NS, "CreateFolderResponseMessage"), FolderInfoResponseMessageType.class, null, value);
    }

    /**
     * GetFolderResponseMessage shares FolderInfoResponseMessageType with the create, update and
     * create-path folder messages.
     */
    @XmlElementDecl(namespace = NS, name = "GetFolderResponseMessage")
    public JAXBElement<FolderInfoResponseMessageType> createGetFolderResponseMessage(FolderInfoResponseMessageType value) {
        return new JAXBElement<FolderInfoResponseMessageType>(new QName(NS, "GetFolderResponseMessage"), FolderInfoResponseMessageType.class, null, value);
    }

    /**
     * FindFolderResponseMessage has its own class rather than the shared folder-info type.
     */
    @XmlElementDecl(namespace = NS, name = "FindFolderResponseMessage")
    public JAXBElement<FindFolderResponseMessageType> createFindFolderResponseMessage(FindFolderResponseMessageType value) {
        return new JAXBElement<FindFolderResponseMessageType>(new QName(NS, "FindFolderResponseMessage"), FindFolderResponseMessageType.class, null, value);
    }

    /**
     * UpdateFolderResponseMessage reuses FolderInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "UpdateFolderResponseMessage")
    public JAXBElement<FolderInfoResponseMessageType> createUpdateFolderResponseMessage(FolderInfoResponseMessageType value) {
        return new JAXBElement<FolderInfoResponseMessageType>(new QName(NS, "UpdateFolderResponseMessage"), FolderInfoResponseMessageType.class, null, value);
    }

    /**
     * CreateFolderPathResponseMessage also reuses FolderInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "CreateFolderPathResponseMessage")
    public JAXBElement<FolderInfoResponseMessageType> createCreateFolderPathResponseMessage(FolderInfoResponseMessageType value) {
        return new JAXBElement<FolderInfoResponseMessageType>(new QName(NS, "CreateFolderPathResponseMessage"), FolderInfoResponseMessageType.class, null, value);
    }

    /**
     * CreateAttachmentResponseMessage shares AttachmentInfoResponseMessageType with
     * GetAttachmentResponseMessage.
     */
    @XmlElementDecl(namespace = NS, name = "CreateAttachmentResponseMessage")
    public JAXBElement<AttachmentInfoResponseMessageType> createCreateAttachmentResponseMessage(AttachmentInfoResponseMessageType value) {
        return new JAXBElement<AttachmentInfoResponseMessageType>(new QName(NS, "CreateAttachmentResponseMessage"), AttachmentInfoResponseMessageType.class, null, value);
    }

    /**
     * DeleteAttachmentResponseMessage has its own class, not the shared attachment-info type.
     */
    @XmlElementDecl(namespace = NS, name = "DeleteAttachmentResponseMessage")
    public JAXBElement<DeleteAttachmentResponseMessageType> createDeleteAttachmentResponseMessage(DeleteAttachmentResponseMessageType value) {
        return new JAXBElement<DeleteAttachmentResponseMessageType>(new QName(NS, "DeleteAttachmentResponseMessage"), DeleteAttachmentResponseMessageType.class, null, value);
    }

    /**
     * GetAttachmentResponseMessage reuses AttachmentInfoResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "GetAttachmentResponseMessage")
    public JAXBElement<AttachmentInfoResponseMessageType> createGetAttachmentResponseMessage(AttachmentInfoResponseMessageType value) {
        return new JAXBElement<AttachmentInfoResponseMessageType>(new QName(NS, "GetAttachmentResponseMessage"), AttachmentInfoResponseMessageType.class, null, value);
    }

    /**
     * FindItemResponseMessage has its own class, FindItemResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "FindItemResponseMessage")
    public JAXBElement<FindItemResponseMessageType> createFindItemResponseMessage(FindItemResponseMessageType value) {
        return new JAXBElement<FindItemResponseMessageType>(new QName(NS, "FindItemResponseMessage"), FindItemResponseMessageType.class, null, value);
    }

    /**
     * MoveItemResponseMessage reuses ItemInfoResponseMessageType, so moved items come back in the
     * same shape as created or fetched ones.
     */
    @XmlElementDecl(namespace = NS, name = "MoveItemResponseMessage")
    public JAXBElement<ItemInfoResponseMessageType> createMoveItemResponseMessage(ItemInfoResponseMessageType value) {
        return new JAXBElement<ItemInfoResponseMessageType>(new QName(NS, "MoveItemResponseMessage"), ItemInfoResponseMessageType.class, null, value);
    }

    /**
     * CopyItemResponseMessage reuses ItemInfoResponseMessageType too.
     */
    @XmlElementDecl(namespace = NS, name = "CopyItemResponseMessage")
    public JAXBElement<ItemInfoResponseMessageType> createCopyItemResponseMessage(ItemInfoResponseMessageType value) {
        return new JAXBElement<ItemInfoResponseMessageType>(new QName(NS, "CopyItemResponseMessage"), ItemInfoResponseMessageType.class, null, value);
    }

    /**
     * ResolveNamesResponseMessage has a dedicated class.
     */
    @XmlElementDecl(namespace = NS, name = "ResolveNamesResponseMessage")
    public JAXBElement<ResolveNamesResponseMessageType> createResolveNamesResponseMessage(ResolveNamesResponseMessageType value) {
        return new JAXBElement<ResolveNamesResponseMessageType>(new QName(NS, "ResolveNamesResponseMessage"), ResolveNamesResponseMessageType.class, null, value);
    }

    /**
     * ExpandDLResponseMessage has a dedicated class.
     */
    @XmlElementDecl(namespace = NS, name = "ExpandDLResponseMessage")
    public JAXBElement<ExpandDLResponseMessageType> createExpandDLResponseMessage(ExpandDLResponseMessageType value) {
        return new JAXBElement<ExpandDLResponseMessageType>(new QName(NS, "ExpandDLResponseMessage"), ExpandDLResponseMessageType.class, null, value);
    }

    /**
     * GetEventsResponseMessage has a dedicated class.
     */
    @XmlElementDecl(namespace = NS, name = "GetEventsResponseMessage")
    public JAXBElement<GetEventsResponseMessageType> createGetEventsResponseMessage(GetEventsResponseMessageType value) {
        return new JAXBElement<GetEventsResponseMessageType>(new QName(NS, "GetEventsResponseMessage"), GetEventsResponseMessageType.class, null, value);
    }

    /**
     * SubscribeResponseMessage has a dedicated class.
     */
    @XmlElementDecl(namespace = NS, name = "SubscribeResponseMessage")
    public JAXBElement<SubscribeResponseMessageType> createSubscribeResponseMessage(SubscribeResponseMessageType value) {
        return new JAXBElement<SubscribeResponseMessageType>(new QName(NS, "SubscribeResponseMessage"), SubscribeResponseMessageType.class, null, value);
    }

    /**
     * UnsubscribeResponseMessage uses plain ResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "UnsubscribeResponseMessage")
    public JAXBElement<ResponseMessageType> createUnsubscribeResponseMessage(ResponseMessageType value) {
        return new JAXBElement<ResponseMessageType>(new QName(NS, "UnsubscribeResponseMessage"), ResponseMessageType.class, null, value);
    }

    /**
     * SyncFolderHierarchyResponseMessage has a dedicated class.
     */
    @XmlElementDecl(namespace = NS, name = "SyncFolderHierarchyResponseMessage")
    public JAXBElement<SyncFolderHierarchyResponseMessageType> createSyncFolderHierarchyResponseMessage(SyncFolderHierarchyResponseMessageType value) {
        return new JAXBElement<SyncFolderHierarchyResponseMessageType>(new QName(NS, "SyncFolderHierarchyResponseMessage"), SyncFolderHierarchyResponseMessageType.class, null, value);
    }

    /**
     * SyncFolderItemsResponseMessage has a dedicated class.
     */
    @XmlElementDecl(namespace = NS, name = "SyncFolderItemsResponseMessage")
    public JAXBElement<SyncFolderItemsResponseMessageType> createSyncFolderItemsResponseMessage(SyncFolderItemsResponseMessageType value) {
        return new JAXBElement<SyncFolderItemsResponseMessageType>(new QName(NS, "SyncFolderItemsResponseMessage"), SyncFolderItemsResponseMessageType.class, null, value);
    }

    /**
     * ConvertIdResponseMessage has a dedicated class.
     */
    @XmlElementDecl(namespace = NS, name = "ConvertIdResponseMessage")
    public JAXBElement<ConvertIdResponseMessageType> createConvertIdResponseMessage(ConvertIdResponseMessageType value) {
        return new JAXBElement<ConvertIdResponseMessageType>(new QName(NS, "ConvertIdResponseMessage"), ConvertIdResponseMessageType.class, null, value);
    }

    /**
     * Binds to MarkAsJunkResponseMessageType, whose only addition is the optional MovedItemId
     * element.
     */
    @XmlElementDecl(namespace = NS, name = "MarkAsJunkResponseMessage")
    public JAXBElement<MarkAsJunkResponseMessageType> createMarkAsJunkResponseMessage(MarkAsJunkResponseMessageType value) {
        return new JAXBElement<MarkAsJunkResponseMessageType>(new QName(NS, "MarkAsJunkResponseMessage"), MarkAsJunkResponseMessageType.class, null, value);
    }

    /**
     * ApplyConversationActionResponseMessage uses plain ResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "ApplyConversationActionResponseMessage")
    public JAXBElement<ResponseMessageType> createApplyConversationActionResponseMessage(ResponseMessageType value) {
        return new JAXBElement<ResponseMessageType>(new QName(NS, "ApplyConversationActionResponseMessage"), ResponseMessageType.class, null, value);
    }

    /**
     * UploadItemsResponseMessage has a dedicated class.
     */
    @XmlElementDecl(namespace = NS, name = "UploadItemsResponseMessage")
    public JAXBElement<UploadItemsResponseMessageType> createUploadItemsResponseMessage(UploadItemsResponseMessageType value) {
        return new JAXBElement<UploadItemsResponseMessageType>(new QName(NS, "UploadItemsResponseMessage"), UploadItemsResponseMessageType.class, null, value);
    }

    /**
     * ExportItemsResponseMessage has a dedicated class.
     */
    @XmlElementDecl(namespace = NS, name = "ExportItemsResponseMessage")
    public JAXBElement<ExportItemsResponseMessageType> createExportItemsResponseMessage(ExportItemsResponseMessageType value) {
        return new JAXBElement<ExportItemsResponseMessageType>(new QName(NS, "ExportItemsResponseMessage"), ExportItemsResponseMessageType.class, null, value);
    }

    /**
     * GetServerTimeZonesResponseMessage has a dedicated class.
     */
    @XmlElementDecl(namespace = NS, name = "GetServerTimeZonesResponseMessage")
    public JAXBElement<GetServerTimeZonesResponseMessageType> createGetServerTimeZonesResponseMessage(GetServerTimeZonesResponseMessageType value) {
        return new JAXBElement<GetServerTimeZonesResponseMessageType>(new QName(NS, "GetServerTimeZonesResponseMessage"), GetServerTimeZonesResponseMessageType.class, null, value);
    }

    /**
     * CreateUserConfigurationResponseMessage uses plain ResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "CreateUserConfigurationResponseMessage")
    public JAXBElement<ResponseMessageType> createCreateUserConfigurationResponseMessage(ResponseMessageType value) {
        return new JAXBElement<ResponseMessageType>(new QName(NS, "CreateUserConfigurationResponseMessage"), ResponseMessageType.class, null, value);
    }

    /**
     * DeleteUserConfigurationResponseMessage uses plain ResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "DeleteUserConfigurationResponseMessage")
    public JAXBElement<ResponseMessageType> createDeleteUserConfigurationResponseMessage(ResponseMessageType value) {
        return new JAXBElement<ResponseMessageType>(new QName(NS, "DeleteUserConfigurationResponseMessage"), ResponseMessageType.class, null, value);
    }

    /**
     * GetUserConfigurationResponseMessage is the only user-configuration message with its own
     * class.
     */
    @XmlElementDecl(namespace = NS, name = "GetUserConfigurationResponseMessage")
    public JAXBElement<GetUserConfigurationResponseMessageType> createGetUserConfigurationResponseMessage(GetUserConfigurationResponseMessageType value) {
        return new JAXBElement<GetUserConfigurationResponseMessageType>(new QName(NS, "GetUserConfigurationResponseMessage"), GetUserConfigurationResponseMessageType.class, null, value);
    }

    /**
     * UpdateUserConfigurationResponseMessage uses plain ResponseMessageType.
     */
    @XmlElementDecl(namespace = NS, name = "UpdateUserConfigurationResponseMessage")
    public JAXBElement<ResponseMessageType> createUpdateUserConfigurationResponseMessage(ResponseMessageType value) {
        return new JAXBElement<ResponseMessageType>(new QName(NS, "UpdateUserConfigurationResponseMessage"), ResponseMessageType.class, null, value);
    }

    /**
     * MarkAllItemsAsReadResponseMessage uses plain ResponseMessageType, so unmarshalling it yields
     * only the common response fields.
     */
    @XmlElementDecl(namespace = NS, name = "MarkAllItemsAsReadResponseMessage")
    public JAXBElement<ResponseMessageType> createMarkAllItemsAsReadResponseMessage(ResponseMessageType value) {
        return new JAXBElement<ResponseMessageType>(new QName(NS, "MarkAllItemsAsReadResponseMessage"), ResponseMessageType.class, null, value);
    }

}
