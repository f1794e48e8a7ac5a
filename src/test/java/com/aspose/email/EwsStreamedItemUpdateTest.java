/*
 * Checks how streamed items become EWS updates and how the EWS client drives its service for
 * updates, junk marking, public folders and task changes. A little-endian property stream is built
 * in a shared buffer; the mapper must turn its ordinary, named and binary values into
 * extended-field updates and produce nothing for the other entries. The client tests swap in a
 * service stub that records the request, answers with a chosen response class, or throws to stop
 * the call, and they read fields that have no getter through reflection.
 */
package com.aspose.email;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArrayOfResponseMessagesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import org.junit.Test;

public class EwsStreamedItemUpdateTest {
    /**
     * Property-set GUID written before each named property and expected back as the set id of the
     * numeric-named update.
     */
    private static final String COMMON_SET = "00062008-0000-0000-c000-000000000046";

    /**
     * Shared by put, raw and stream; JUnit creates a new instance for each test method, so every
     * test starts with it empty, but calling stream twice in one test would append a second copy.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * Writes each value as four little-endian bytes and returns this so writes can be chained.
     */
    private EwsStreamedItemUpdateTest put(int... ints) {
        for (int v : ints) out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array(), 0, 4);
        return this;
    }

    private EwsStreamedItemUpdateTest raw(byte... bytes) { out.write(bytes, 0, bytes.length); return this; }

    /** A message stream: importance, a read-only entry id, a named boolean, a recipient, a string-named MV value, a deleted-property meta tag. */
    private byte[] stream() {
        put(0x00170003, 2);                                  // PidTagImportance = 2
        put(0x0FFF0102, 3).raw((byte) 1, (byte) 2, (byte) 3); // PidTagEntryId: read-only, left out
        // A named property: the tag, the 16-byte set GUID, kind byte 0 for a numeric name, the
        // numeric id, then two value bytes.
        put(0x8001000B).raw(new PropertyGuid(COMMON_SET).toByteArray()).raw((byte) 0).put(0x8506).raw((byte) 1, (byte) 0);
        put(0x40030003, 0x0C150003, 1, 0x40040003);         // StartRecip, PidTagRecipientType, EndToRecip
        // Kind byte 1 marks a string name, here X in UTF-16LE followed by a two-byte terminator,
        // then the value count 2 and the values 7 and -1.
        put(0x80021003).raw(new PropertyGuid(COMMON_SET).toByteArray()).raw((byte) 1, (byte) 'X', (byte) 0, (byte) 0, (byte) 0)
                .put(2, 7, -1);                              // "X" = [7, -1]
        put(0x40160003, 0x0E070003);                         // MetaTagFXDelProp
        put(0x10090102, 2).raw((byte) 0xAB, (byte) 0xCD);   // PidTagRtfCompressed
        return out.toByteArray();
    }

    /**
     * Gives every item the same id, the one the update test expects back on its change.
     */
    private static ExchangeStreamedItem item(byte[] data) {
        ExchangeStreamedItem item = new ExchangeStreamedItem();
        item.setItemId("AAMk=");
        item.setData(data);
        return item;
    }

    /**
     * Throws ClassCastException if the update targets anything other than an extended field.
     */
    private static PathToExtendedFieldType path(ItemChangeDescriptionType update) {
        return (PathToExtendedFieldType) update.getItem();
    }

    /**
     * Returns the value sent with an update: the first extended property of the item held in the
     * private field, after checking that it names the same property as the update's path.
     */
    private static Object value(ItemChangeDescriptionType update) throws Exception {
        Field item = SetItemFieldType.class.getDeclaredField("item1"); // no getter: the field is only serialised
        item.setAccessible(true);
        ExtendedPropertyType property = ((ItemType) item.get(update)).getExtendedProperty().get(0);
        assertEquals(path(update), property.getExtendedFieldURI());
        return property.getItem();
    }

    @Test
    public void streamValuesOfTheMessageBecomeExtendedFieldUpdates() throws Exception {
        ItemChangeDescriptionType[] updates = ContactMapper.createUpdates(item(stream()));
        // Seven entries go in and four updates come out: the read-only entry id, the recipient
        // block and the deleted-property meta tag add none.
        assertEquals(4, updates.length);

        // The expected tag is built by ExchangeMessageFetcher.toExtendedFieldPath from id 0x0017
        // and type 3, so the mapper's tag is compared with that helper's output rather than with a
        // literal.
        assertEquals(ExchangeMessageFetcher.toExtendedFieldPath(new PidTagPropertyDescriptor(0x0017, 3)).getPropertyTag(),
                path(updates[0]).getPropertyTag());
        assertEquals(MapiPropertyTypeType.INTEGER, path(updates[0]).getPropertyType());
        // Scalar values are sent as decimal text.
        assertEquals("2", value(updates[0]));

        assertEquals(Integer.valueOf(0x8506), path(updates[1]).getPropertyId());
        assertEquals(COMMON_SET, path(updates[1]).getPropertySetId());
        assertEquals(MapiPropertyTypeType.BOOLEAN, path(updates[1]).getPropertyType());
        assertEquals("1", value(updates[1]));

        assertEquals("X", path(updates[2]).getPropertyName());
        assertEquals(MapiPropertyTypeType.INTEGER_ARRAY, path(updates[2]).getPropertyType());
        // A multi-value integer arrives as an array of decimal strings in stream order, the
        // negative value included.
        assertArrayEquals(new String[]{"7", "-1"},
                ((NonEmptyArrayOfPropertyValuesType) value(updates[2])).getItems().toArray(new String[0]));

        assertEquals(MapiPropertyTypeType.BINARY, path(updates[3]).getPropertyType());
        // Binary values are sent as Base64 text: the two bytes AB CD give q80=.
        assertEquals("q80=", value(updates[3]));
    }

    @Test(expected = AsposeArgumentOutOfRangeException.class)
    public void unknownPropertyTypeStopsTheStream() {
        // The mapper does not read type 0x0099, so it throws instead of producing an update; put
        // appends to the empty buffer and returns this, which gives access to out.
        ContactMapper.createUpdates(item(put(0x00170099, 0).out.toByteArray()));
    }

    @Test
    public void updateItemsSendsOneOverwritingChangePerItem() {
        // One-element array so the anonymous service can hand the request it received back to the
        // test.
        final UpdateItemType[] sent = new UpdateItemType[1];
        final ServiceClient service = new ServiceClient() {
            @Override
            public UpdateItemResponseType updateItem(UpdateItemType request) {
                sent[0] = request;
                // Double-brace subclass that fills the protected responseMessages list with one
                // UpdateItemResponseMessage of class SUCCESS.
                return new UpdateItemResponseType() {{
                    responseMessages = new ArrayOfResponseMessagesType();
                    responseMessages.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
                            .add(new JAXBElement<UpdateItemResponseMessageType>(new QName("UpdateItemResponseMessage"),
                                    UpdateItemResponseMessageType.class, new UpdateItemResponseMessageType() {{
                                        responseClass = ResponseClassType.SUCCESS;
                                    }}));
                }};
            }
        };
        // Overriding getServiceProxy sends updateItem to the stub above.
        EwsClient client = new ExchangeEwsClientImpl("https://localhost/EWS/Exchange.asmx", null, null, false, null, null, null) {
            @Override
            protected ServiceClient getServiceProxy() {
                return service;
            }
        };
        // One item goes in, so one result and one change are expected; no check looks at the
        // second argument.
        ExchangeUploadItemResult[] results = client.updateItems(new ExchangeStreamedItem[]{item(stream())}, "ignored");

        assertEquals(1, results.length);
        assertTrue(results[0].isSuccessful());
        assertEquals(1, sent[0].getItemChanges().size());
        ItemChangeType change = sent[0].getItemChanges().get(0);
        assertEquals("AAMk=", change.getItem().getId());
        // The change carries the same four updates that createUpdates builds from the stream.
        assertEquals(4, change.getUpdates().size());
        assertTrue(change.getUpdates().get(0) instanceof SetItemFieldType);
    }

    /** A client whose server answers MarkAsJunk with the given class and no MovedItemId (as for an unmoved or failed item). */
    private static ExchangeEwsClient junkClient(final ResponseClassType answer) {
        final ServiceClient service = new ServiceClient() {
            @Override
            public MarkAsJunkResponseType markAsJunk(MarkAsJunkType request) {
                return new MarkAsJunkResponseType() {{
                    responseMessages = new ArrayOfResponseMessagesType();
                    responseMessages.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
                            .add(new JAXBElement<MarkAsJunkResponseMessageType>(new QName("MarkAsJunkResponseMessage"),
                                    MarkAsJunkResponseMessageType.class, new MarkAsJunkResponseMessageType() {{
                                        responseClass = answer;
                                    }}));
                }};
            }
        };
        return clientOver(service);
    }

    /** A client that sends its requests to the given service. */
    private static ExchangeEwsClient clientOver(final ServiceClient service) {
        // Every call made through this client goes to the given service by way of the overridden
        // getService.
        return new ExchangeEwsClient("https://localhost/EWS/Exchange.asmx", null, null, false, null, null, null) {
            @Override
            protected ServiceClient getService() {
                return service;
            }
        };
    }

    @Test
    public void markAsJunkWithoutMoveSucceedsWithNoMovedIds() {
        // A successful answer without a moved id yields an empty array, not an error.
        assertEquals(0, junkClient(ResponseClassType.SUCCESS).markAsJunk(true, "AAMk=").length);
    }

    @Test
    public void markAsJunkFailureReportsTheRequestedId() {
        // One-element arrays act as out parameters: the call stores the moved ids, failed ids and
        // errors in element 0 of each.
        String[][] moved = new String[1][], failed = new String[1][], errors = new String[1][];
        // An ERROR answer must report the requested id as failed, although the response names no
        // item.
        junkClient(ResponseClassType.ERROR).markAsJunk(true, true, java.util.Arrays.asList("AAMk="), moved, failed, errors);
        assertEquals(0, moved[0].length);
        assertArrayEquals(new String[]{"AAMk="}, failed[0]);
        assertEquals(1, errors[0].length);
        // The single-id overload turns the same failure into an ExchangeException instead of
        // returning.
        try {
            junkClient(ResponseClassType.ERROR).markAsJunk(true, "AAMk=");
            fail("a failed item must be reported");
        } catch (ExchangeException expected) {
            // the error list is not empty
        }
    }

    @Test
    public void publicFolderIsCreatedUnderTheDistinguishedRoot() {
        final CreateFolderType[] sent = new CreateFolderType[1];
        final ServiceClient service = new ServiceClient() {
            @Override
            public CreateFolderResponseType createFolder(CreateFolderType request) {
                sent[0] = request;
                // Throwing after the capture ends createPublicFolder at the request, so only the
                // request it built is checked.
                throw new IllegalStateException("sent");
            }
        };
        try {
            clientOver(service).createPublicFolder("Team", new ExchangeFolderPermissionCollection());
            fail("the service ends the call");
        } catch (IllegalStateException expected) {
            // the request was sent
        }
        // The cast fails unless the parent is given as a distinguished folder id.
        DistinguishedFolderIdType parent = (DistinguishedFolderIdType) sent[0].getParentFolderId().getItem();
        assertEquals(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT, parent.getId());
    }

    @Test
    public void taskUpdateTurnsTheReminderOff() throws Exception {
        TaskType changed = new TaskType();
        changed.setPercentComplete(0); // every field is built, set or not, so these must hold numbers
        changed.setActualWork(0);
        changed.setTotalWork(0);
        changed.setReminderIsSet(false);
        ItemChangeDescriptionType[] updates =
                clientOver(new ServiceClient()).buildUpdates(changed, new TaskType());

        // The reminder flag is expected as the last update in the list.
        ItemChangeDescriptionType reminder = updates[updates.length - 1];
        assertEquals(UnindexedFieldURIType.ITEM_REMINDER_IS_SET, ((PathToUnindexedFieldType) reminder.getItem()).getFieldURI());
        Field item = SetItemFieldType.class.getDeclaredField("item1");
        item.setAccessible(true);
        TaskType sent = (TaskType) item.get(reminder);
        // The sent task must mark ReminderIsSet as specified and carry false, so the update states
        // the off value explicitly.
        assertTrue(sent.getReminderIsSetSpecified());
        assertFalse(sent.isReminderIsSet());
    }
}
