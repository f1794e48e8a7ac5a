/*
 * Serializes a MessageObject by building a tree of PropertyStreamCollection storages and handing
 * that tree to OleMessageSerializer, which saves it to the caller's stream. writeMessage fills one
 * storage with the message's own property stream, one nested storage per recipient and per
 * attachment, and recurses into embedded messages. A single list of named properties is passed
 * through the whole recursion: writeProperties adds to it, and only the top-level call then builds
 * the name-to-id map from it. That map must therefore be written after every other part, embedded
 * messages included. Each property value is written by a serializer chosen from its property type.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.Encodings;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.text.StringEncoder;

final class MapiMessageWriter extends WriterBase {
    public void write(Stream stream, MessageObject message) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // In mode 0 the caller's message is changed in place before anything is serialized: each
        // subject value that is present is replaced by the result of StringHelper.format with br49
        // as the pattern.
        if (ConfigFlags.getMode() == 0) {
            /* reformat both subject property values (0x0037001F and 0x0037001E) */
            MessageObjectProperty br50 = message.getProperties().tryGetValue((long) (3604511L));
            String br49 = StringDecoder.decode(new byte[]{});
            if (br50 != null) {
                br50.setValue(StringHelper.format(br49, new Object[]{br50.getValue()}));
            }
            MessageObjectProperty br51 = message.getProperties().tryGetValue(3604510L);
            if (br51 != null) {
                br51.setValue(StringHelper.format(br49, new Object[]{br51.getValue()}));
            }
        }

        // The root storage is the only one built with a PropertyGuid; the namedProperties list is
        // created once here and shared by every nested writeMessage call.
        PropertyStreamCollection psc = new PropertyStreamCollection(new PropertyGuid(StringDecoder.decode(new byte[]{})));
        List<MessageObjectProperty> namedProperties = new List<MessageObjectProperty>();
        writeMessage(psc, message, namedProperties, true);
        OleMessageSerializer serializer = new OleMessageSerializer(psc);
        serializer.save(stream);
    }

    private void writeMessage(PropertyStreamCollection storage, MessageObject message, List<MessageObjectProperty> namedProperties, boolean writeNameIdMap) {
        ContentHolder contentHolder = new ContentHolder();
        // The text encoding comes from this message's own codepage, so an embedded message uses
        // its codepage rather than its parent's.
        contentHolder.setValue(Encodings.encodingForCodePage(message.getCodepage()));

        writeMessageProperties(storage, namedProperties, contentHolder, message, writeNameIdMap);
        writeRecipients(storage, namedProperties, contentHolder, message.getRecipients());
        writeAttachments(storage, namedProperties, contentHolder, message.getAttachments());

        // Only the root call passes true, so named properties met inside embedded messages end up
        // in the root's single map.
        if (writeNameIdMap) {
            PropertyStreamCollection nameIdMap = new PropertyStreamCollection();
            writeNameIdMap(nameIdMap, namedProperties);
            storage.addNested(ImapErrorMessages.getFirstText(), nameIdMap);
        }
    }

    private void writeNameIdMap(PropertyStreamCollection nameIdMap, List<MessageObjectProperty> namedProperties) {

        MemoryStream entryStream = new MemoryStream();
        MemoryStream stringStream = new MemoryStream();
        MemoryStream guidStream = new MemoryStream();
        // All three map streams are registered before the empty check, so a message with no named
        // properties still gets them, each zero bytes long.
        nameIdMap.addStream(ImapErrorMessages.getSecondText(), entryStream);
        nameIdMap.addStream(ImapErrorMessages.getThirdText(), guidStream);
        nameIdMap.addStream(ImapErrorMessages.getFourthText(), stringStream);

        if (namedProperties.size() == 0) {
            return;
        }

        // This sorts the shared list in place, putting ids in ascending order.
        namedProperties.sort(new PropertyIdComparer());

        // ensure sort is ok, id is now the index into the entry stream
        int maxi = namedProperties.size() - 1;
        // Entry i is written with index i (hiBytes), so ids must run 0x8000, 0x8001 and so on; for
        // example three properties with ids 0x8000 to 0x8002 give maxi 2 and pass. Only the last
        // id is checked, and writeProperties keeps ids distinct.
        if (namedProperties.get_Item(maxi).getId() - 0x8000 != maxi) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        // PS_MAPI and PS_PUBLIC_STRINGS have fixed keys 1 and 2. Any other property set gets the
        // next free key (3, 4, ...) on first sight, and its 16 GUID bytes are appended to
        // guidStream. Key k therefore sits at offset (k - 3) * 16 in that stream.
        Dictionary uidKeys = new Dictionary();
        uidKeys.addItem(MapiGuidConstants.PS_MAPI.getGuid(), 1);
        uidKeys.addItem(MapiGuidConstants.PS_PUBLIC_STRINGS.getGuid(), 2);

        for (int i = 0; i < namedProperties.size(); i++) {
            MessageObjectProperty prop = namedProperties.get_Item(i);
            Integer[] ref1;
            int uidKey;
            boolean b = uidKeys.tryGetValue(prop.getPropertySet().getGuid(), ref1 = new Integer[]{0});
            uidKey = ref1[0];
            if (!b) {
                uidKey = uidKeys.size() + 1;
                uidKeys.addItem(prop.getPropertySet().getGuid(), uidKey);
                guidStream.write(prop.getPropertySet().toByteArray(), 0, 16);
            }

            // are we a string id?
            long nameKey = prop.getNameId();
            long name32 = 0;
            // Bucket number for a numeric name: (nameId ^ uidKey << 1) mod 31 plus 0x1000, in
            // 0x1000..0x101E. For example nameId 0x8005 with uidKey 1 gives 0x8007 % 31 = 8, so hi
            // is 0x1008.
            long hi = 0x1000 + (prop.getNameId() & 0xFFFFFFFFL ^ uidKey << 1) % 31;

            if (prop.getPropertyKind() == 1) {
                // For a string name, the entry's first field becomes the offset in stringStream
                // where this name's 4-byte length prefix starts, not the numeric id.
                nameKey = stringStream.getPosition();
                String nameStr = prop.getName();
                if (nameStr == null) {
                    nameStr = StringHelper.EMPTY;
                }

                byte[] nameBuf = com.aspose.email.internal.text.StringEncoder.getUnicode().getBytes(nameStr);

                stringStream.write(BitConverter.getBytesInt32(nameBuf.length), 0, 4);
                stringStream.write(nameBuf, 0, nameBuf.length);

                // pad out to dword align
                for (int pad = 0; pad < 4 - nameBuf.length % 4; pad++) {
                    stringStream.writeByte((byte) 0);
                }

                // A string name's bucket is computed like a numeric one, but from a hash of its
                // encoded bytes; that hash is also the value stored in the bucket stream.
                name32 = ByteArrays.hash(nameBuf);
                hi = 0x1000 + (name32 & 0xFFFFFFFFL ^ uidKey << 1) % 31;
            }

            // The low bit holds the property kind and the bits above it hold the GUID key. For
            // example, a string property (kind 1) in PS_PUBLIC_STRINGS (key 2) gives 2 << 1 | 1 =
            // 5.
            byte[] propKey = BitConverter.getBytesUInt16(uidKey << 1 | prop.getPropertyKind()); // guid
            byte[] hiBytes = BitConverter.getBytesUInt16(i); // propid hi

            // Each entry is 8 bytes: the name key or string offset, the GUID/kind word, and the
            // entry's index.
            entryStream.write(BitConverter.getBytesUInt32(nameKey), 0, 4);
            entryStream.write(propKey, 0, 2);
            entryStream.write(hiBytes, 0, 2);

            // The bucket number fills the high 16 bits and 0x102 the low 16 bits; for example
            // bucket 0x1008 gives 0x10080102, which formatLongValue turns into the stream name.
            long streamNameUid = (hi << 16) | 0x102L;
            String streamName = ImapErrorMessages.formatLongValue(streamNameUid);

            MemoryStream hashStream;
            {
                // Properties that land in the same bucket share one stream, and each one appends
                // an 8-byte record to it.
                hashStream = nameIdMap.getStream(streamName);
                if (hashStream != null) {
                    // 2: seek relative to the end of the stream
                    hashStream.seek(0L, 2);
                } else {
                    hashStream = new MemoryStream();
                    nameIdMap.addStream(streamName, hashStream);
                }
            }

            // A numeric property's bucket record stores its nameId where a string property's
            // record stores the name hash.
            if (prop.getPropertyKind() == 0) {
                name32 = prop.getNameId();
            }
            hashStream.write(BitConverter.getBytesUInt32(name32 & 0xFFFFFFFFL), 0, 4);
            hashStream.write(propKey, 0, 2);
            hashStream.write(hiBytes, 0, 2);
        }
    }

    private void writeAttachments(PropertyStreamCollection storage, List<MessageObjectProperty> namedProperties, ContentHolder encoding, MessageObjectAttachmentsCollection attachments) {
        for (int i = 0; i < attachments.size(); i++) {

            PropertyStreamCollection attachment = new PropertyStreamCollection();
            // The attachment storage is registered under its index before it is filled.
            storage.addNested(ImapErrorMessages.formatIntValue(i), attachment);

            MemoryStream attachmentStream = new MemoryStream();
            attachment.addStream(ImapErrorMessages.getFifthText(), attachmentStream);
            // eight reserved bytes
            attachmentStream.write(new byte[8], 0, 8);

            // Attachment properties are written after the 8 reserved bytes, and their named
            // properties join the shared list.
            writeProperties(attachment, attachmentStream, namedProperties, encoding, attachments.get_Item(i));

            attachmentStream.setPosition(0);

            // An embedded message takes precedence over custom storage data. When neither is
            // present, no nested storage is created under getSixthText.
            if (attachments.get_Item(i).getEmbeddedMessage() != null) {
                PropertyStreamCollection embeddedMessage = new PropertyStreamCollection();
                attachment.addNested(ImapErrorMessages.getSixthText(), embeddedMessage);
                // Passing false keeps the embedded message from writing its own map, so its named
                // properties are recorded only in the root map.
                writeMessage(embeddedMessage, attachments.get_Item(i).getEmbeddedMessage(), namedProperties, false);
            } else if (attachments.get_Item(i).getCustomAttachmentStorageData() != null) {
                PropertyStreamCollection embeddedMessage = new PropertyStreamCollection();
                attachment.addNested(ImapErrorMessages.getSixthText(), embeddedMessage);

                // Each key in the custom data set becomes a stream with that name, wrapping the
                // stored byte array.
                for (String key : attachments.get_Item(i).getCustomAttachmentStorageData().getDataSet().getKeys()) {
                    embeddedMessage.addStream(key,
                            new MemoryStream((byte[]) attachments.get_Item(i).getCustomAttachmentStorageData().getDataSet()
                                    .get_Item(key)));
                }
            }
        }
    }

    private void writeRecipients(PropertyStreamCollection storage, List<MessageObjectProperty> namedProperties, ContentHolder encoding, MessageObjectRecipientsCollection recipients) {
        for (int i = 0; i < recipients.size(); i++) {

            PropertyStreamCollection recipient = new PropertyStreamCollection();

            MemoryStream recipientStream = new MemoryStream();
            recipient.addStream(ImapErrorMessages.getFifthText(), recipientStream);
            // eight reserved bytes
            recipientStream.write(new byte[8], 0, 8);

            // Recipient properties follow the 8 reserved bytes, and any named ones are added to
            // the shared list.
            writeProperties(recipient, recipientStream, namedProperties, encoding, recipients.get_Item(i));

            recipientStream.setPosition(0);
            // Unlike attachments, a recipient storage is registered only after its property stream
            // is complete; it is named by formatOtherIntValue rather than formatIntValue.
            storage.addNested(ImapErrorMessages.formatOtherIntValue(i), recipient);
        }
    }

    // Property stream: 8 reserved bytes, recipient and attachment counts (written twice),
    // then 8 more reserved bytes when writeHeader is set.
    private void writeMessageProperties(PropertyStreamCollection storage, List<MessageObjectProperty> namedProperties, ContentHolder encoding, MessageObject message, boolean writeHeader) {
        // stream zero
        MemoryStream stream0 = new MemoryStream();
        // This stream has the same name (getFifthText) as each recipient's and attachment's
        // property stream, but each sits in a different storage.
        storage.addStream(ImapErrorMessages.getFifthText(), stream0);

        // The header is 8 + 4 * 4 = 24 bytes, or 32 when writeHeader is true; only the root
        // message passes true, so embedded messages get the shorter header.
        stream0.write(new byte[8], 0, 8);
        stream0.write(BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
        stream0.write(BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);
        stream0.write(BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
        stream0.write(BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);

        if (writeHeader) {
            stream0.write(new byte[8], 0, 8);
        }

        writeProperties(storage, stream0, namedProperties, encoding, message);

        stream0.setPosition(0);
    }

    private void writeProperties(PropertyStreamCollection storage, Stream dataStream, List<MessageObjectProperty> namedProperties, ContentHolder encoding, IMessageObjectPropertyContainer propContainer) {
        for (MessageObjectProperty prop : propContainer.getProperties()) {
            // A property whose type has no serializer writes nothing to the stream, yet it can
            // still be recorded below as a named property.
            MapiPropertySerializer serializer = MapiPropertySerializerFactory.getSerializer(prop.getPropertyType());
            if (serializer != null) {
                serializer.writeProperty(storage, dataStream, prop, encoding);
            }

            // finally, do we have named properties?
            if (prop.getNamed() && !namedProperties.exists(new Predicate() {
                @Override
                public boolean invoke(Object candidate) {
                    return prop.getId() == ((MessageObjectProperty) candidate).getId();
                }
            })) {
                namedProperties.addItem(prop);
            }
        }
    }
}
