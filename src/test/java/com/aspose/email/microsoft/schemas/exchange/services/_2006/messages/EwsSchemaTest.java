/*
 * Checks that the EWS request and response classes map to the element and attribute names of the
 * messages and types namespaces. marshal() writes a request wrapped by the messages ObjectFactory
 * and parses the text into a namespace-aware DOM, and child() finds the first matching descendant.
 * unmarshal() reads a response string back into the data classes. Request tests build objects with
 * setters and check the names, attributes and text written. Response tests read hand-written XML
 * and check the typed values and subtypes that come back.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import java.io.StringReader;
import java.io.StringWriter;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/** The EWS data classes marshal to, and read from, the element names of the published schema. */
public class EwsSchemaTest {
    /**
     * M and T are the messages and types namespace URIs; the operation element and its top-level
     * parts go in M, and the shapes, ids and paths inside them go in T.
     */
    private static final String M = "http://schemas.microsoft.com/exchange/services/2006/messages";
    private static final String T = "http://schemas.microsoft.com/exchange/services/2006/types";

    private static Document marshal(Class<?> type, Object element) throws Exception {
        // The context is built from the request class alone; the JAXBElement wrapper passed in
        // supplies the root element's name.
        Marshaller m = JAXBContext.newInstance(type).createMarshaller();
        StringWriter out = new StringWriter();
        m.marshal(element, out);
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getElementsByTagNameNS and getNamespaceURI to see
        // namespaces; without it the lookups by namespace find nothing.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new InputSource(new StringReader(out.toString())));
    }

    private static Element child(Element parent, String ns, String name) {
        // getElementsByTagNameNS searches every descendant, so a lookup can skip levels, as the
        // ExtendedFieldURI check does. When nothing is found, the element name becomes the assert
        // message.
        Element e = (Element) parent.getElementsByTagNameNS(ns, name).item(0);
        assertNotNull(name, e);
        return e;
    }

    // read as the SOAP client reads a response: by the context of its class with both element registries
    private static Object unmarshal(Class<?> type, String xml) throws Exception {
        Object o = JAXBContext.newInstance(type, ObjectFactory.class,
                com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory.class)
                .createUnmarshaller().unmarshal(new StringReader(xml));
        // A root element declared only in an ObjectFactory comes back wrapped in a JAXBElement,
        // which is unwrapped here so callers can cast to the data class.
        return o instanceof JAXBElement ? ((JAXBElement<?>) o).getValue() : o;
    }

    @Test
    public void contextsOfBothSchemaPackagesBuild() throws Exception {
        // newInstance throws when the annotated classes of the two packages conflict, so building
        // the context is the whole test.
        assertNotNull(JAXBContext.newInstance(ObjectFactory.class,
                com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory.class));
    }

    @Test
    public void getItemUsesTheMessagesAndTypesNames() throws Exception {
        GetItemType request = new GetItemType();
        request.setItemShape(new ItemResponseShapeType());
        // IdOnly is written as the text of BaseShape.
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        PathToUnindexedFieldType subject = new PathToUnindexedFieldType();
        subject.setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
        // The subject path is written as a FieldURI element whose FieldURI attribute is
        // item:Subject.
        request.getItemShape().setAdditionalProperties(new BasePathToElementType[]{subject});
        ItemIdType id = new ItemIdType();
        id.setId("AAA");
        id.setChangeKey("ck");
        request.setItemIds(new BaseItemIdType[]{id});

        // createGetItem wraps the request in the GetItem element of the messages namespace.
        Element root = marshal(GetItemType.class, ObjectFactory.getInstance().createGetItem(request)).getDocumentElement();
        assertEquals(M, root.getNamespaceURI());
        assertEquals("GetItem", root.getLocalName());
        Element shape = child(root, M, "ItemShape");
        assertEquals("IdOnly", child(shape, T, "BaseShape").getTextContent());
        assertEquals("item:Subject", child(child(shape, T, "AdditionalProperties"), T, "FieldURI").getAttribute("FieldURI"));
        Element itemId = child(child(root, M, "ItemIds"), T, "ItemId");
        assertEquals("AAA", itemId.getAttribute("Id"));
        assertEquals("ck", itemId.getAttribute("ChangeKey"));
    }

    @Test
    public void findItemWritesTraversalRestrictionAndExtendedField() throws Exception {
        FindItemType request = new FindItemType();
        // Traversal is written as an attribute of FindItem, with the value Shallow.
        request.setTraversal(ItemQueryTraversalType.SHALLOW);
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        PathToExtendedFieldType size = new PathToExtendedFieldType();
        // The property tag is kept as the given string and written unchanged as the PropertyTag
        // attribute.
        size.setPropertyTag("0x0E08");
        size.setPropertyType(MapiPropertyTypeType.INTEGER);
        request.getItemShape().setAdditionalProperties(new BasePathToElementType[]{size});
        IsEqualToType isRead = new IsEqualToType();
        PathToUnindexedFieldType field = new PathToUnindexedFieldType();
        field.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
        isRead.setItem(field);
        FieldURIOrConstantType constant = new FieldURIOrConstantType();
        ConstantValueType value = new ConstantValueType();
        value.setValue("false");
        constant.setConstant(value);
        isRead.setFieldURIOrConstant(constant);
        NotType not = new NotType();
        not.setItem(isRead);
        request.setRestriction(new RestrictionType());
        // Restriction holds Not, which holds IsEqualTo comparing the IsRead field with the
        // constant false.
        request.getRestriction().setItem(not);
        DistinguishedFolderIdType inbox = new DistinguishedFolderIdType();
        // The enum constant INBOX is written as the lowercase schema value inbox.
        inbox.setId(DistinguishedFolderIdNameType.INBOX);
        request.setParentFolderIds(new BaseFolderIdType[]{inbox});

        Element root = marshal(FindItemType.class, ObjectFactory.getInstance().createFindItem(request)).getDocumentElement();
        assertEquals("FindItem", root.getLocalName());
        assertEquals("Shallow", root.getAttribute("Traversal"));
        // Found even though it sits under ItemShape and AdditionalProperties, because child()
        // searches descendants.
        Element extended = child(root, T, "ExtendedFieldURI");
        assertEquals("0x0E08", extended.getAttribute("PropertyTag"));
        assertEquals("Integer", extended.getAttribute("PropertyType"));
        Element equal = child(child(child(root, M, "Restriction"), T, "Not"), T, "IsEqualTo");
        assertEquals("message:IsRead", child(equal, T, "FieldURI").getAttribute("FieldURI"));
        assertEquals("false", child(child(equal, T, "FieldURIOrConstant"), T, "Constant").getAttribute("Value"));
        assertEquals("inbox", child(child(root, M, "ParentFolderIds"), T, "DistinguishedFolderId").getAttribute("Id"));
    }

    @Test
    public void emptySlotsOfAPresizedArrayAreNotWritten() throws Exception {
        // the clients set "new ItemChangeType[1]" and then add the change to the list
        UpdateItemType request = new UpdateItemType();
        // Only the added change is written: the null slot of the presized array produces no
        // ItemChange element, which the count of 1 checks.
        request.setItemChanges(new ItemChangeType[1]);
        ItemChangeType change = new ItemChangeType();
        ItemIdType id = new ItemIdType();
        id.setId("X");
        change.setItem(id);
        request.getItemChanges().add(change);

        Element root = marshal(UpdateItemType.class, ObjectFactory.getInstance().createUpdateItem(request)).getDocumentElement();
        Element changes = child(root, M, "ItemChanges");
        // Counts every ItemChange descendant in T, so a second one anywhere under ItemChanges
        // would fail the check.
        assertEquals(1, changes.getElementsByTagNameNS(T, "ItemChange").getLength());
        assertEquals("X", child(changes, T, "ItemId").getAttribute("Id"));
    }

    @Test
    public void userConfigurationPropertiesAreOneSpaceSeparatedList() throws Exception {
        GetUserConfigurationType request = new GetUserConfigurationType();
        UserConfigurationNameType name = new UserConfigurationNameType();
        name.setName("OWA.UserOptions");
        DistinguishedFolderIdType root = new DistinguishedFolderIdType();
        root.setId(DistinguishedFolderIdNameType.ROOT);
        name.setItem(root);
        request.setUserConfigurationName(name);
        request.getUserConfigurationProperties().add("Id");
        request.getUserConfigurationProperties().add("Dictionary");

        // Named root2 because root already holds the folder id.
        Element root2 = marshal(GetUserConfigurationType.class,
                ObjectFactory.getInstance().createGetUserConfiguration(request)).getDocumentElement();
        // The property list is written as one element whose text joins the values, in the order
        // added, with single spaces.
        assertEquals("Id Dictionary", child(root2, M, "UserConfigurationProperties").getTextContent());
        assertEquals("OWA.UserOptions", child(root2, M, "UserConfigurationName").getAttribute("Name"));
    }

    @Test
    public void getItemResponseReadsTheItemAsItsSubtype() throws Exception {
        String xml = "<m:GetItemResponse xmlns:m=\"" + M + "\" xmlns:t=\"" + T + "\"><m:ResponseMessages>"
                + "<m:GetItemResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode><m:Items>"
                + "<t:Message><t:ItemId Id=\"X1\" ChangeKey=\"C1\"/><t:Subject>Hello</t:Subject>"
                + "<t:ToRecipients><t:Mailbox><t:Name>A</t:Name><t:EmailAddress>a@b.c</t:EmailAddress></t:Mailbox></t:ToRecipients>"
                + "<t:IsRead>true</t:IsRead></t:Message></m:Items></m:GetItemResponseMessage></m:ResponseMessages></m:GetItemResponse>";
        // The context for the response class plus both factories resolves m:GetItemResponse to
        // GetItemResponseType.
        GetItemResponseType response = (GetItemResponseType) unmarshal(GetItemResponseType.class, xml);
        // The response messages come back as a list, whose first entry is cast to the item-info
        // message type.
        ItemInfoResponseMessageType message = (ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0);
        assertEquals(ResponseClassType.SUCCESS, message.getResponseClass());
        assertEquals(ResponseCodeType.NO_ERROR, message.getResponseCode());
        // t:Message inside Items comes back as a MessageType object in the items array.
        MessageType item = (MessageType) message.getItems().getItems()[0];
        assertEquals("Hello", item.getSubject());
        assertEquals("X1", item.getItemId().getId());
        // getToRecipients(0) is the first Mailbox of ToRecipients.
        assertEquals("a@b.c", item.getToRecipients(0).getEmailAddress());
        assertTrue(item.isRead());
    }

    @Test
    public void syncFolderItemsResponseKeepsTheKindOfEachChange() throws Exception {
        String xml = "<m:SyncFolderItemsResponse xmlns:m=\"" + M + "\" xmlns:t=\"" + T + "\"><m:ResponseMessages>"
                + "<m:SyncFolderItemsResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>"
                + "<m:SyncState>ST1</m:SyncState><m:IncludesLastItemInRange>true</m:IncludesLastItemInRange><m:Changes>"
                + "<t:Create><t:Message><t:ItemId Id=\"A\"/><t:Subject>S</t:Subject></t:Message></t:Create>"
                + "<t:Delete><t:ItemId Id=\"B\"/></t:Delete>"
                + "<t:ReadFlagChange><t:ItemId Id=\"C\"/><t:IsRead>true</t:IsRead></t:ReadFlagChange>"
                + "</m:Changes></m:SyncFolderItemsResponseMessage></m:ResponseMessages></m:SyncFolderItemsResponse>";
        SyncFolderItemsResponseType response = (SyncFolderItemsResponseType) unmarshal(SyncFolderItemsResponseType.class, xml);
        SyncFolderItemsResponseMessageType message = (SyncFolderItemsResponseMessageType) response.getResponseMessages().getItems().get(0);
        assertEquals("ST1", message.getSyncState());
        assertTrue(message.isIncludesLastItemInRange());
        // getItemsElementName(i) keeps, in document order, the element each change came from,
        // alongside the object at getItems(i).
        assertEquals("Create", String.valueOf(message.getChanges().getItemsElementName(0)));
        assertEquals("Delete", String.valueOf(message.getChanges().getItemsElementName(1)));
        assertEquals("ReadFlagChange", String.valueOf(message.getChanges().getItemsElementName(2)));
        // Each change element maps to its own class: Create to SyncFolderItemsCreateOrUpdateType,
        // and Delete and ReadFlagChange to theirs.
        assertTrue(message.getChanges().getItems(0) instanceof SyncFolderItemsCreateOrUpdateType);
        assertTrue(message.getChanges().getItems(1) instanceof SyncFolderItemsDeleteType);
        assertTrue(message.getChanges().getItems(2) instanceof SyncFolderItemsReadFlagType);
    }

    @Test
    public void findPeopleResponseReadsThePersonasOfThePeopleList() throws Exception {
        // Here ResponseClass and ResponseCode sit on the FindPeopleResponse root itself, which is
        // read directly as FindPeopleResponseMessageType.
        String xml = "<m:FindPeopleResponse xmlns:m=\"" + M + "\" xmlns:t=\"" + T + "\" ResponseClass=\"Success\">"
                + "<m:ResponseCode>NoError</m:ResponseCode><m:People>"
                + "<t:Persona><t:PersonaId Id=\"P1\"/><t:DisplayName>Ann</t:DisplayName></t:Persona>"
                + "<t:Persona><t:PersonaId Id=\"P2\"/><t:DisplayName>Bob</t:DisplayName></t:Persona>"
                + "</m:People><m:TotalNumberOfPeopleInView>2</m:TotalNumberOfPeopleInView></m:FindPeopleResponse>";
        FindPeopleResponseMessageType response = (FindPeopleResponseMessageType) unmarshal(FindPeopleResponseMessageType.class, xml);
        // Both Persona elements are kept in order, so index 1 is Bob.
        assertEquals(2, response.getPeople().getPersona().size());
        assertEquals("Bob", response.getPeople().getPersona().get(1).getDisplayName());
    }

    @Test
    public void serverVersionInfoHeaderIsReadWithItsAttributes() throws Exception {
        String xml = "<t:ServerVersionInfo xmlns:t=\"" + T + "\" MajorVersion=\"15\" MinorVersion=\"1\""
                + " MajorBuildNumber=\"2\" MinorBuildNumber=\"3\"/>";
        // With both factories registered, the context made for GetItemResponseType also reads a
        // standalone ServerVersionInfo element of the types namespace.
        ServerVersionInfo info = (ServerVersionInfo) unmarshal(GetItemResponseType.class, xml);
        assertEquals(15, info.getMajorVersion().intValue());
        assertEquals(1, info.getMinorVersion().intValue());
    }
}
