/*
 * Converts contact data between several forms: a Contact object, a MapiContact, parsed vCard
 * properties (BodyData), a list of MailAddressEntry records, a record document, a SlotRecord and
 * an XML reader. Each constructor stores one source and sets index to a mode code. The toContact,
 * toMapiContact, toStream and toBodyData methods switch on that code to pick a conversion path,
 * and many paths build a Contact first and convert from it. Field, parameter and category names
 * are matched by their position in the static categoryLookup table, so every numeric switch case
 * depends on that table's order. idByKey maps name and type pairs to property ids for addProperty,
 * and populateTable fills it from the static initializer.
 */
package com.aspose.email;

import com.aspose.email.internal.support.ContactHelper;
import com.aspose.email.internal.support.DataReader;
import com.aspose.email.internal.support.LookupFilter;
import com.aspose.email.internal.support.PropertyMap;
import com.aspose.email.internal.text.StringLookup;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.internal.records.RecordReader;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.lang.Encodings;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.StringCompareUtil;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.records.PropertyResolver;
import com.aspose.email.internal.records.RecordAttribute;
import com.aspose.email.internal.records.RecordFilter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.lang.Int16Parser;
import com.aspose.email.internal.lang.IntegerHelper;
import com.aspose.email.internal.lang.UnsignedIntegerHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.InvalidOperationException;

class ContactParser extends ContactSource
{

    /**
     * Maps a pair of entry name and entry type to a numeric property id. populateTable fills it
     * from the static block and addProperty reads it. This initializer runs before the static
     * block because the field is declared first, so the table already exists when populateTable
     * clears and fills it. The low 16 bits of each id decide how addProperty encodes the entry's
     * value.
     */
    private static final Dictionary<KeyPair, Long> idByKey = new Dictionary<KeyPair, Long>();
    /**
     * Source for mode 7. buildMapiMessage reads it and expects it to be positioned on the root
     * node before the call.
     */
    protected XmlReader reader = null;
    /**
     * Ordered table of field, parameter and category names. Every numeric case in this class's
     * switches is a position in this table, as returned by indexOf or lookup. Inserting or
     * removing an entry therefore shifts every case that comes after it, in every method at once.
     */
    static final StringLookup categoryLookup;

    /**
     * Record document source for mode 5, converted by toContact(RecordReader) each time a
     * conversion runs.
     */
    protected RecordReader propertyMap;

    /**
     * Mode code chosen by the constructor: 0 Contact, 2 entry list, 3 MapiContact, 4 vCard stream,
     * 5 record document, 6 SlotRecord, 7 XML reader. None of these constructors sets 1, and a
     * value of 1 makes each conversion throw NotImplementedException.
     */
    protected int index;

    /**
     * Entry list source for mode 2. readContact and fromPropertyList iterate it afresh on each
     * call, so it must still be readable when a conversion runs.
     */
    protected Iterable<MailAddressEntry> entries;

    /**
     * Contact source for mode 0. toContact returns it as it is, without building a new object.
     */
    protected Contact contact;

    /**
     * MapiContact source for mode 3. toMapiContact returns it unchanged, and the other conversions
     * read it.
     */
    protected MapiContact mapiContact;

    /**
     * Parsed vCard properties for mode 4. They are loaded once in the constructor, so every later
     * conversion reuses the same BodyData instead of reading the stream again.
     */
    protected BodyData converter;

    private ContactHelper contactHelper;

    /**
     * Resolver passed to getFilteredPropertyValue by readPostalAddress. While it is null, that
     * overload falls back to a plain findChild lookup.
     */
    private PropertyResolver lookupFilter;

    /**
     * SlotRecord source for mode 6, read by fromRecord and fromContactRecord.
     */
    protected SlotRecord context;


    static
    {
        // This call runs before categoryLookup is assigned. populateTable works only on idByKey,
        // which its own initializer has already built, so it does not depend on categoryLookup,
        // which is still null at this point.
        populateTable();
        // table of encoded field name strings
        categoryLookup = new StringLookup(StringDecoder.decode(new byte[]{}),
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
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "0", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "QQ",
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "", "",
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                "", StringDecoder.decode(new byte[]{}),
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
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "",
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "",
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "", "", "",
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "",
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "",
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
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
    }

    /**
     * Leaves index at 0 and every source field null, so the mode 0 conversions work on the null
     * contact field unless it is set before use.
     */
    public ContactParser() {}

    /**
     * Mode 2. A null list is rejected at once. The entries themselves are not read here but on
     * each conversion call.
     */
    public ContactParser(Iterable<MailAddressEntry> entries, int nullField) {
        if (entries == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        this.index = 2;
        this.entries = entries;
    }

    /**
     * Mode 5. A null document is rejected. The document is converted by toContact(RecordReader)
     * each time a conversion runs.
     */
    public ContactParser(RecordReader propertyMap, boolean nullBoolean) {
        if (propertyMap == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        this.index = 5;
        this.propertyMap = propertyMap;
    }

    // a feed entry held as an XML document: read again as a record document
    public ContactParser(com.aspose.email.internal.xml.RecordReader entry, boolean nullBoolean) {
        // toRecordDocument returns null for a null entry, so the delegated constructor raises the
        // null-argument exception for this overload as well.
        this(toRecordDocument(entry), nullBoolean);
    }

    /**
     * Builds a new RecordReader and loads into it the text returned by entry.readAll(). A null
     * entry gives null, which the calling constructor then rejects.
     */
    private static RecordReader toRecordDocument(com.aspose.email.internal.xml.RecordReader entry) {
        if (entry == null) {
            return null;
        }
        RecordReader document = new RecordReader();
        document.load(entry.readAll());
        return document;
    }

    /**
     * Mode 0. The contact is stored as given, and toContact returns it directly.
     */
    public ContactParser(Contact contact) {
        if (contact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        this.index = 0;
        this.contact = contact;
    }

    /**
     * Mode 4. The stream is read and parsed into BodyData here by VCardIo.load. The conversions
     * then use that BodyData and never touch the stream.
     */
    public ContactParser(Stream dataStream) {
        if (dataStream == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        this.index = 4;
        this.converter = VCardIo.load(dataStream);
    }

    /**
     * Mode 3. toMapiContact returns the MapiContact unchanged, fromMapiContact converts it for
     * toContact, and contactToStream streams it.
     */
    public ContactParser(MapiContact mapiContact) {
        if (mapiContact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        this.index = 3;
        this.mapiContact = mapiContact;
    }

    /**
     * Mode 6. The record's numbered slots are mapped by fromRecord or fromContactRecord, depending
     * on the target type.
     */
    public ContactParser(SlotRecord context) {
        if (context == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        this.index = 6;
        this.context = context;
    }

    /**
     * Mode 7 stores the reader without a null check. buildMapiMessage returns null when the reader
     * is null.
     */
    public ContactParser(XmlReader reader) {
        this.index = 7;
        this.reader = reader;
    }

    /**
     * Returns a Contact for the stored source by dispatching on index. Modes 2 through 6 build a
     * new Contact on every call, so two calls give two separate objects. Index 7, like any value
     * outside 0 to 6, reaches the default branch and raises the out-of-range exception with the
     * index in its message.
     */
    Contact toContact() {
        switch (this.index) {
            case 0:
                return this.contact;
            case 1:
                throw new NotImplementedException();
            case 2:
                return readContact(this.entries);
            case 3:
                return fromMapiContact(this.mapiContact);
            case 4:
                return parseContact(this.converter);
            case 5:
                return toContact(this.propertyMap);
            case 6:
                return (fromRecord(this.context));
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.index);
        }
    }

    /**
     * Returns a MapiContact for the stored source. Mode 3 returns the stored object, mode 5 builds
     * a Contact from the record document and converts that, and mode 7 casts the item made from
     * the message that buildMapiMessage returns.
     */
    MapiContact toMapiContact() {
        switch (index) {
            case 0:
                return toMapiContact(this.contact);
            case 1:
                throw new NotImplementedException();
            case 2:
                return fromPropertyList(this.entries);
            case 3:
                return mapiContact;
            case 4:
                return fromVCardProperties(this.converter);
            case 5:
                // Two steps: the record document becomes a Contact, and that Contact becomes a
                // MapiContact.
                return toMapiContact(this.toContact(this.propertyMap));
            case 6:
                return fromContactRecord(this.context);
            case 7:
                // buildMapiMessage returns null when the reader is null or is not on the expected
                // root node.
                return (MapiContact) buildMapiMessage().toMapiMessageItem();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.index);
        }
    }

    // the names the wrapper classes use for the conversions above
    Contact getContact() {
        // The get methods keep the names other classes call and forward to the to methods, so they
        // follow the same mode dispatch.
        return toContact();
    }

    MapiContact getMapiContact() {
        return toMapiContact();
    }

    /**
     * Builds a MapiContact through toMapiContact and turns it into a MapiMessage, so it supports
     * every mode that toMapiContact supports.
     */
    MapiMessage getMapiMessage() {
        return toMapiContact().toMapiMessage();
    }

    /**
     * Mode 4 gives back the BodyData loaded in the constructor, not a copy.
     */
    BodyData getBodyData() {
        return toBodyData();
    }

    Stream getBodyStream() {
        return toStream();
    }

    /**
     * Builds vCard properties from the contact passed in, ignoring the stored source and the mode.
     */
    final BodyData createBodyData(Contact source) {
        return createVCardBody(source);
    }

    /**
     * Exports the contact passed in through exportContact, ignoring the stored source.
     */
    final Stream createBodyStream(Contact source) {
        return exportContact(source);
    }

    /** Writes the contact as a vCard. */
    final void writeVCard(Stream stream) {
        // Uses toBodyData, so mode 4 writes back the card as it was loaded and the other modes
        // write a card built for this call. Default save options are used.
        VCardIo.save(stream, toBodyData(), new VCardSaveOptions());
    }

    /**
     * Only mode 7 yields a MapiMessage directly. Every other index throws NotImplementedException,
     * including the modes that toMapiContact supports.
     */
    MapiMessage toMapiMessage() {
        switch (index) {
            case 7:
                return buildMapiMessage();
            default:
                throw new NotImplementedException();
        }
    }

    /**
     * Reads one contact element from the XML reader into a new MapiMessage. The reader must be on
     * a node of type 1 at depth 0 whose local name equals a fixed text. Otherwise, or when the
     * reader is null, the method returns null without reading.
     */
    private MapiMessage buildMapiMessage() {
        if (this.reader == null) {
            return null;
        }

        if (reader.getNodeType() == 1 && reader.getDepth() == 0 && StringDecoder.decode(new byte[]{}).equals(reader.getLocalName())) {
            // The constructor argument 1 is passed as given, and the message class is fixed before
            // any field is read.
            MapiMessage message = new MapiMessage(1);
            message.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[]{}));

            // Reads nodes until the reader is exhausted or comes back to depth 0, so the loop ends
            // at the root's closing node. Each child is dispatched on the position of its local
            // name in categoryLookup. Names with no case reach the default branch and are skipped.
            while (reader.read() && reader.getDepth() > 0) {
                // Only nodes of type 1 carry a field. Nodes of any other type are passed over
                // without a lookup.
                if (reader.getNodeType() != 1) {
                    continue;
                }
                switch (categoryLookup.indexOf(reader.getLocalName())) {
                    case 4:
                        // Dates are cloned before they are stored, so the message does not share
                        // the DateTime value the helper produced.
                        message.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY, (MapiHelper.getDateValue(reader)).Clone());
                        continue;
                    case 5:
                        message.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER, MapiHelper.getStringValue(reader));
                        continue;
                    case 8:
                        message.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, MapiHelper.getStringValue(reader));
                        continue;
                    case 9:
                        message.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, MapiHelper.getStringValue(reader));
                        continue;
                    case 10:
                        message.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER, MapiHelper.getStringValue(reader));
                        continue;
                    case 14:
                        message.setProperty(KnownPropertyList.BIRTHDAY, (MapiHelper.getDateValue(reader)).Clone());
                        continue;
                    case 15:
                        // A few fields are written through
                        // AttachmentFormatHelper.setStringProperty with a numeric tag instead of a
                        // KnownPropertyList descriptor.
                        AttachmentFormatHelper.setStringProperty(975634463L, MapiHelper.getStringValue(reader), message);
                        continue;
                    case 16:
                        message.setProperty(KnownPropertyList.COMPANY_NAME, MapiHelper.getStringValue(reader));
                        continue;
                    case 18:
                        message.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER, MapiHelper.getStringValue(reader));
                        continue;
                    case 19:
                        AttachmentFormatHelper.setStringProperty(975568927L, MapiHelper.getStringValue(reader), message);
                        continue;
                    case 20:
                        message.setProperty(KnownPropertyList.DEPARTMENT_NAME, MapiHelper.getStringValue(reader));
                        continue;
                    case 21:
                        message.setProperty(KnownPropertyList.OFFICE_LOCATION, MapiHelper.getStringValue(reader));
                        continue;
                    case 22:
                        AttachmentFormatHelper.setStringProperty(975699999L, MapiHelper.getStringValue(reader), message);
                        continue;
                    case 23:
                        AttachmentFormatHelper.setStringProperty(975765535L, MapiHelper.getStringValue(reader), message);
                        continue;
                    case 24:
                        message.setProperty(KnownPropertyList.TITLE, MapiHelper.getStringValue(reader));
                        continue;
                    case 25:
                        AttachmentFormatHelper.setStringProperty(975831071L, MapiHelper.getStringValue(reader), message);
                        continue;
                    case 29: {
                        // The display name is stored twice, as display name and as subject, so the
                        // message's subject shows the contact's name.
                        String displayName = MapiHelper.getStringValue(reader);
                        message.setProperty(KnownPropertyList.DISPLAY_NAME, displayName);
                        message.setProperty(KnownPropertyList.TAG_SUBJECT, displayName);
                        continue;
                    }
                    case 30:
                    case 31:
                    case 32:
                        // All three e-mail slots share one handler. It reads the element's child
                        // nodes itself and picks the slot from the same local name.
                        setEmailProperties(reader, message);
                        continue;
                    case 33:
                        message.setProperty(KnownPropertyList.GIVEN_NAME, MapiHelper.getStringValue(reader));
                        continue;
                    case 34:
                        message.setProperty(KnownPropertyList.SURNAME, MapiHelper.getStringValue(reader));
                        continue;
                    case 35: {
                        // DateTime.MinValue is not stored, so a minimal date leaves the
                        // modification time unset.
                        DateTime time = MapiHelper.getDateValue(reader).Clone();
                        if (DateTime.op_Inequality(time, DateTime.MinValue)) {
                            message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, time.Clone());
                        }
                        continue;
                    }
                    case 36:
                        // The text becomes the message body, with body format 1.
                        message.setBodyContent(MapiHelper.getStringValue(reader), 1);
                        continue;
                    case 41:
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, MapiHelper.getStringValue(reader));
                        continue;
                    case 42:
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY, MapiHelper.getStringValue(reader));
                        continue;
                    case 43:
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE, MapiHelper.getStringValue(reader));
                        continue;
                    case 44:
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, MapiHelper.getStringValue(reader));
                        continue;
                    case 45:
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE, MapiHelper.getStringValue(reader));
                        continue;
                    case 61:
                        message.setProperty(KnownPropertyList.HOME_FAX_NUMBER, MapiHelper.getStringValue(reader));
                        continue;
                    case 62:
                        message.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER, MapiHelper.getStringValue(reader));
                        continue;
                    case 63:
                        message.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER, MapiHelper.getStringValue(reader));
                        continue;
                    case 66:
                        message.setProperty(KnownPropertyList.MIDDLE_NAME, MapiHelper.getStringValue(reader));
                        continue;
                    case 67:
                        message.setProperty(KnownPropertyList.NICKNAME, MapiHelper.getStringValue(reader));
                        continue;
                    case 68:
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, MapiHelper.getStringValue(reader));
                        continue;
                    case 69:
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY, MapiHelper.getStringValue(reader));
                        continue;
                    case 71:
                        message.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER, MapiHelper.getStringValue(reader));
                        continue;
                    case 72:
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, MapiHelper.getStringValue(reader));
                        continue;
                    case 73:
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, MapiHelper.getStringValue(reader));
                        continue;
                    case 74:
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE, MapiHelper.getStringValue(reader));
                        continue;
                    case 75:
                        message.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER, MapiHelper.getStringValue(reader));
                        continue;
                    case 76:
                        message.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER, MapiHelper.getStringValue(reader));
                        continue;
                    case 78:
                        message.setProperty(KnownPropertyList.SPOUSE_NAME, MapiHelper.getStringValue(reader));
                        continue;
                    case 79:
                        message.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, MapiHelper.getStringValue(reader));
                        continue;
                    case 84:
                        message.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, MapiHelper.getStringValue(reader));
                        continue;
                    default:
                        continue;
                }
            }

            // Returned even when no field matched, in which case it carries only the message
            // class.
            return message;
        }

        return null;
    }

    /**
     * Fills one of the three e-mail property groups from the child nodes of the current element.
     * The group is chosen from the element's local name, at position 30, 31 or 32 in
     * categoryLookup. Callers pass only those names, because any other name leaves all four
     * descriptors null.
     */
    private void setEmailProperties(XmlReader reader, MapiMessage message) {
        PidLidPropertyDescriptor emailAddrProp = null;
        PidLidPropertyDescriptor emailAddrDispProp = null;
        PidLidPropertyDescriptor emailAddrTypeProp = null;
        PidLidPropertyDescriptor emailOrigEntryIdProp = null;
        switch (categoryLookup.indexOf(reader.getLocalName())) {
            case 30:
                emailAddrProp = KnownPropertyList.EMAIL_1_EMAIL_ADDRESS;
                emailAddrDispProp = KnownPropertyList.EMAIL_1_DISPLAY_NAME;
                emailAddrTypeProp = KnownPropertyList.EMAIL_1_ADDRESS_TYPE;
                emailOrigEntryIdProp = KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID;
                break;
            case 31:
                emailAddrProp = KnownPropertyList.EMAIL_2_EMAIL_ADDRESS;
                emailAddrDispProp = KnownPropertyList.EMAIL_2_DISPLAY_NAME;
                emailAddrTypeProp = KnownPropertyList.EMAIL_2_ADDRESS_TYPE;
                emailOrigEntryIdProp = KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID;
                break;
            case 32:
                emailAddrProp = KnownPropertyList.EMAIL_3_EMAIL_ADDRESS;
                emailAddrDispProp = KnownPropertyList.EMAIL_3_DISPLAY_NAME;
                emailAddrTypeProp = KnownPropertyList.EMAIL_3_ADDRESS_TYPE;
                emailOrigEntryIdProp = KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID;
                break;
            default:
                break;
        }

        // Reads the element's children while they are at depth 2 and stops at the first node at
        // another depth. Nodes that are not of type 1 or have no attributes are skipped.
        while (reader.read() && reader.getDepth() == 2) {
            if (reader.getNodeType() != 1 || reader.getAttributeCount() <= 0) {
                continue;
            }
            String emailType = null;
            String emailDisplayName = null;
            String emailAddress = null;
            // A type attribute whose value is at position 85 maps to one fixed type text, and any
            // other value maps to an empty type. When the attribute is absent, emailType stays
            // null, and the type and entry id properties are then not written.
            if (reader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                switch (categoryLookup.indexOf(reader.getValue())) {
                    case 85:
                        emailType = StringDecoder.decode(new byte[]{});
                        break;
                    default:
                        emailType = "";
                        break;
                }
            }

            if (reader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                emailDisplayName = reader.getValue();
            }

            if (reader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                emailAddress = reader.getValue();
            }

            // A child without an address attribute is ignored entirely. The display name falls
            // back to the address: for example, a child with address a@b and no name stores a@b as
            // both address and display name.
            if (emailAddress != null) {
                message.setProperty(emailAddrProp, emailAddress);
                message.setProperty(emailAddrDispProp, (emailDisplayName == null) ? emailAddress : emailDisplayName);

                if (emailType != null) {
                    message.setProperty(emailAddrTypeProp, emailType);
                    // The original entry id is a blob built from the same address, name and type
                    // values that were just stored.
                    message.setProperty(emailOrigEntryIdProp, AttachmentFormatHelper.buildBlob(emailAddress, (emailDisplayName == null) ? emailAddress : emailDisplayName, emailType));
                }
            }
        }
    }

    /**
     * Streams the contact for the stored source. Every mode except 3 first turns the source into a
     * Contact and then calls exportContact. Mode 3 streams the MapiContact through
     * contactToStream.
     */
    Stream toStream() {
        switch (this.index) {
            case 0:
                return exportContact(this.contact);
            case 1:
                throw new NotImplementedException();
            case 2:
                return exportContact(readContact(this.entries));
            case 3:
                return contactToStream(this.mapiContact);
            case 4:
                return exportContact(parseContact(this.converter));
            case 5:
                return exportContact(toContact(this.propertyMap));
            case 6:
                return exportContact(fromRecord(this.context));
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.index);
        }
    }

    /**
     * Returns vCard properties for the stored source. Mode 4 hands back the BodyData loaded in the
     * constructor, mode 3 builds one from the MapiContact, and the others go through a Contact and
     * createVCardBody.
     */
    BodyData toBodyData() {
        switch (this.index) {
            case 0:
                return createVCardBody(contact);
            case 1:
                throw new NotImplementedException();
            case 2:
                return createVCardBody(readContact(entries));
            case 3:
                return buildContactData(mapiContact);
            case 4:
                return converter;
            case 5:
                return createVCardBody(toContact(propertyMap));
            case 6:
                return createVCardBody(fromRecord(context));
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", index);
        }
    }
    
    /**
     * Builds the vCard properties describing the given contact.
     */
    protected final BodyData createVCardBody(Contact contact){
        // Properties stored with setByName replace any earlier property of the same name, while
        // addItem appends. Single-valued fields use setByName, and repeatable ones such as e-mail,
        // phone and address use addItem.
        BodyData bodyData = new BodyData();
        VCardProperty property1 = new VCardProperty();
        // The five name parts follow the vCard structured name order: surname, given name, middle
        // name, prefix, suffix. joinValues combines them, and this property is written even when
        // every part is empty.
        String[] strArray1 = { contact.getSurname(), contact.getGivenName(), contact.getMiddleName(), contact.getPrefix(), contact.getSuffix() };
        property1.setName("");
        property1.setValueWithEncoding(VCardProperty.joinValues(strArray1));
        bodyData.setByName(property1.getName(), property1);
        
        if (!StringHelper.isNullOrEmpty(contact.getDisplayName())){
            VCardProperty property2 = new VCardProperty();
            property2.setName("");
            property2.setValueWithEncoding(contact.getDisplayName());
            bodyData.setByName(property2.getName(), property2);
        }
        
        if (!StringHelper.isNullOrEmpty(contact.getNickname())){
            VCardProperty property3 = new VCardProperty();
            property3.setName(StringDecoder.decode(new byte[]{}));
            property3.setValueWithEncoding(contact.getNickname());
            bodyData.setByName(property3.getName(), property3);
        }
        
        if (!StringHelper.isNullOrEmpty(contact.getNotes())){
            VCardProperty property4 = new VCardProperty();
            property4.setName(StringDecoder.decode(new byte[]{}));
            // Notes are encoded with the default encoding and a fixed option text before they are
            // stored. The other text fields are stored as they are.
            property4.setValueWithEncoding(StringHelper.encode(contact.getNotes(), Encodings.getDefault(), StringDecoder.decode(new byte[]{})));
            bodyData.setByName(property4.getName(), property4);
        }
        
        // Company and department are formatted into one value, and a fixed text is then removed
        // from it. When nothing remains, no organization property is added.
        String str1 = StringCompareUtil.replace(StringHelper.format(StringDecoder.decode(new byte[]{}), 
            new Object[]{ contact.getCompanyName(), contact.getDepartmentName() }), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
        
        if (!StringHelper.isNullOrEmpty(str1)){
            VCardProperty property5 = new VCardProperty();
            property5.setName(StringDecoder.decode(new byte[]{}));
            property5.setValueWithEncoding(str1);
            bodyData.setByName(property5.getName(), property5);
        }
        
        if (!StringHelper.isNullOrEmpty(contact.getJobTitle())){
            VCardProperty property6 = new VCardProperty();
            property6.setName(StringDecoder.decode(new byte[]{}));
            property6.setValueWithEncoding(contact.getJobTitle());
            bodyData.addItem(property6);
        }
        
        if (contact.getPhoto() != null){
            VCardPhoto photo1 = new VCardPhoto();
            photo1.setPhotoType(MapiContactPhoto.toPhotoType(contact.getPhoto().getPhotoImageFormat()));
            photo1.setValueLocation(0);
            // The photo bytes are deep-cloned, so the card keeps its own array and later changes
            // to the contact's photo do not reach it.
            photo1.setData(Bits.cast(Array.boxing(contact.getPhoto().getData()).deepClone(), byte[].class));
            bodyData.addItem(photo1.toVCardProperty(StringDecoder.decode(new byte[]{})));
        }
        
        if (!StringHelper.isNullOrEmpty(contact.getHobbies())){
            VCardProperty property7 = new VCardProperty();
            property7.setName(StringDecoder.decode(new byte[]{}));
            property7.setValueWithEncoding(contact.getHobbies());
            bodyData.addItem(property7);
        }
        
        if (!StringHelper.isNullOrEmpty(contact.getLanguage())){
            VCardProperty property8 = new VCardProperty();
            property8.setName(StringDecoder.decode(new byte[]{}));
            property8.setValueWithEncoding(contact.getLanguage());
            bodyData.addItem(property8);
        }
        
        if (!StringHelper.isNullOrEmpty(contact.getProfession())){
            VCardProperty property9 = new VCardProperty();
            property9.setName(StringDecoder.decode(new byte[]{}));
            property9.setValueWithEncoding(contact.getProfession());
            bodyData.addItem(property9);
        }
        
        if (!StringHelper.isNullOrEmpty(contact.getFileAs())){
            VCardProperty property10 = new VCardProperty();
            property10.setName(StringDecoder.decode(new byte[]{}));
            property10.setValueWithEncoding(contact.getFileAs());
            bodyData.addItem(property10);
        }
        
        // Each e-mail address becomes one property. Its type parameter comes from the position of
        // its category (86 to 90), and addresses of other categories get no type parameter.
        for (int i = 0; i < contact.getEmailAddresses().size(); i++){
            EmailAddress address1 = contact.getEmailAddresses().get_Item(i);
            List<String> stringList1 = new List<String>();
            switch (categoryLookup.indexOf(address1.getCategory().getValue())){
                case 86:
                    stringList1.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 87:
                    stringList1.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 88:
                    stringList1.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 89:
                    stringList1.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 90:
                    stringList1.addItem(StringDecoder.decode(new byte[]{}));
                    break;
            }
            if (address1.getPrefered()){
                // A preferred address adds one more parameter, made from a fixed prefix and the
                // address's 1-based position. For example, the third address (i = 2) gets the
                // prefix followed by GenderFormatter.format(3).
                stringList1.addItem(StringHelper.concat(new String[]{ StringDecoder.decode(new byte[]{}), GenderFormatter.format((i + 1)) }));
            }
            VCardProperty property11 = new VCardProperty();
            property11.setName(StringDecoder.decode(new byte[]{}));
            property11.setParameters(stringList1.toArray(new String[0]));
            property11.setValueWithEncoding(address1.getAddress());
            bodyData.addItem(property11);
        }
        
        // The property name for a phone depends on its category. str2 starts as a default name,
        // and each of the categories 86, 87 and 91 to 103 replaces it and adds its own type
        // parameter. Other categories keep the default name with no type parameter.
        for (int i = 0; i < contact.getPhoneNumbers().size(); i++){
            PhoneNumber number1 = contact.getPhoneNumbers().get_Item(i);
            List<String> stringList2 = new List<String>();
            String str2 = StringDecoder.decode(new byte[]{});
            switch (categoryLookup.indexOf(number1.getCategory().getValue())){
                case 86:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 87:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 91:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 92:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 93:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 94:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 95:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 96:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 97:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 98:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 99:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 100:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 101:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 102:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 103:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
            }
            // A preferred phone gets one fixed parameter, without the position that e-mail
            // addresses carry.
            if (number1.getPrefered()){
                stringList2.addItem(StringDecoder.decode(new byte[]{}));
            }
            VCardProperty property12 = new VCardProperty();
            property12.setName(str2);
            property12.setParameters(stringList2.toArray(new String[0]));
            property12.setValueWithEncoding(number1.getNumber());
            bodyData.addItem(property12);
        }
        
        for (int i = 0; i < contact.getPhysicalAddresses().size(); i++){
            PostalAddress address2 = contact.getPhysicalAddresses().get_Item(i);
            // Address parts follow the vCard address order, with the second slot (the extended
            // address) left empty: PO box, empty, street, city, region, postal code, country.
            // parseContact reads the same positions back and skips slot 1.
            String str3 = VCardProperty.joinValues(new String[]{ address2.getPostOfficeBox(), StringHelper.EMPTY, address2.getStreet(), address2.getCity(), address2.getStateOrProvince(), address2.getPostalCode(), address2.getCountry() });
            List<String> stringList3 = new List<String>();
            // Home (86) and work (87) get their own parameter, and every other category gets a
            // shared default parameter, so each address has exactly one type parameter.
            switch (categoryLookup.indexOf(address2.getCategory().getValue())){
                case 86:
                    stringList3.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 87:
                    stringList3.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                default:
                    stringList3.addItem(StringDecoder.decode(new byte[]{}));
                    break;
            }
            if (address2.getPrefered()){
                stringList3.addItem(StringDecoder.decode(new byte[]{}));
            }
            VCardProperty property13 = new VCardProperty();
            property13.setName(StringDecoder.decode(new byte[]{}));
            property13.setValueWithEncoding(str3);
            property13.setParameters(stringList3.toArray(new String[0]));
            bodyData.addItem(property13);
            // A second property carrying the same value and parameters under another name
            VCardProperty property14 = VCardProperty.copyOf(property13);
            property14.setName(StringDecoder.decode(new byte[]{}));
            bodyData.addItem(property14);
        }
        
        for (int i = 0; i < contact.getUrls().size(); i++){
            Url url1 = contact.getUrls().get_Item(i);
            List<String> stringList4 = new List<String>();
            // Only home and work URLs get a type parameter. URLs of other categories are written
            // without one.
            switch (categoryLookup.indexOf(url1.getCategory().getValue())){
                case 86:
                    stringList4.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 87:
                    stringList4.addItem(StringDecoder.decode(new byte[]{}));
                    break;
            }
            VCardProperty property15 = new VCardProperty();
            property15.setName(StringDecoder.decode(new byte[]{}));
            property15.setParameters(stringList4.toArray(new String[0]));
            property15.setValueWithEncoding(url1.getHref());
            bodyData.addItem(property15);
        }
        
        for (int i = 0; i < contact.getAssociatedPersons().size(); i++){
            String str4 = null;
            AssociatedPerson person1 = contact.getAssociatedPersons().get_Item(i);
            // Only the four listed categories have a property name. A person of any other category
            // is left out of the card, because str4 stays null.
            switch (categoryLookup.indexOf(person1.getCategory().getValue())){
                case 98:
                    str4 = StringDecoder.decode(new byte[]{});
                    break;
                case 104:
                    str4 = StringDecoder.decode(new byte[]{});
                    break;
                case 105:
                    str4 = StringDecoder.decode(new byte[]{});
                    break;
                case 106:
                    str4 = StringDecoder.decode(new byte[]{});
                    break;
            }
            if (!StringHelper.isNullOrEmpty(str4)){
                VCardProperty property16 = new VCardProperty();
                property16.setName(str4);
                property16.setValueWithEncoding(person1.getName());
                bodyData.addItem(property16);
            }
        }
        
        for (int i = 0; i < contact.getEvents().size(); i++){
            String str5 = null;
            CustomerEvent event1 = contact.getEvents().get_Item(i);
            // Only categories 115 and 116 are written, and their dates are formatted with one
            // fixed pattern. Events of other categories are left out.
            switch (categoryLookup.indexOf(event1.getCategory().getValue())){
                case 115:
                    str5 = StringDecoder.decode(new byte[]{}); 
                    break;
                case 116:
                    str5 = StringDecoder.decode(new byte[]{});
                    break;
            }
            if (!StringHelper.isNullOrEmpty(str5)){
                VCardProperty property17 = new VCardProperty();
                property17.setName(str5);
                property17.setValueWithEncoding(event1.getDateTimeValue().toString(StringDecoder.decode(new byte[]{})));
                bodyData.addItem(property17);
            }
        }
        
        // Every instant messenger address is written. Categories 117 to 127 add one parameter, and
        // other categories are written with an empty parameter list.
        for (int i = 0; i < contact.getInstantMessengers().size(); i++){
            InstantMessengerAddress address3 = contact.getInstantMessengers().get_Item(i);
            VCardProperty property18 = new VCardProperty();
            property18.setName(StringDecoder.decode(new byte[]{}));
            property18.setValueWithEncoding(address3.getAddress());
            List<String> stringList5 = new List<String>();
            switch (categoryLookup.indexOf(address3.getCategory().getValue())){
                case 117:
                    stringList5.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 118:
                    stringList5.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 119:
                    stringList5.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 120:
                    stringList5.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 121:
                    stringList5.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 122:
                    stringList5.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 123:
                    stringList5.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 124:
                    stringList5.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 125:
                    stringList5.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 126:
                    stringList5.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 127:
                    stringList5.addItem(StringDecoder.decode(new byte[]{}));
                    break;
            }
            property18.setParameters(stringList5.toArray(new String[0]));
            bodyData.addItem(property18);
        }
        return bodyData;
    }

    /**
     * Builds a Contact by walking the vCard properties in order and dispatching on the position of
     * each normalized name in categoryLookup. A later property overwrites a single-valued field
     * set by an earlier one. URLs, events, persons, addresses, e-mails and phones are appended
     * instead, and names with no case are ignored.
     */
    protected final Contact parseContact(BodyData input) {
        Contact contact = new Contact();

        for (VCardProperty item : input) {
            switch (categoryLookup.lookup(StringHelper.normalize(item.getName()))) {
            case 128: {
                contact.setDisplayName(item.getValue());
                break;
            }
            case 129: {
                // Parts are read by position, so a value with fewer parts leaves the later name
                // fields unset. For example, two parts set only the surname and given name.
                String[] parts = VCardProperty.splitSemicolonList(item
                        .getValue());
                if (parts.length > 0) {
                    contact.setSurname(parts[0]);
                }
                if (parts.length > 1) {
                    contact.setGivenName(parts[1]);
                }
                if (parts.length > 2) {
                    contact.setMiddleName(parts[2]);
                }
                if (parts.length > 3) {
                    contact.setPrefix(parts[3]);
                }
                if (parts.length > 4) {
                    contact.setSuffix(parts[4]);
                }
                break;
            }
            case 130: {
                contact.setNickname(item.getValue());
                break;
            }
            case 131: {
                contact.setFileAs(item.getValue());
                break;
            }
            // The replacements apply innermost first. One fixed text is removed, one becomes
            // Encodings.newLine(), and four more become a period, comma, colon and semicolon.
            case 132: {
                // unescape the encoded characters of the notes text
                contact.setNotes(StringHelper.replace(
                        StringHelper.replace(
                                StringHelper.replace(
                                        StringHelper.replace(
                                                StringHelper.replace(
                                                        StringHelper.replace(
                                                                item.getValue(),
                                                                StringDecoder.decode(new byte[] {}),
                                                                StringHelper.EMPTY),
                                                        StringDecoder.decode(new byte[] {}),
                                                        Encodings.newLine()),
                                                StringDecoder.decode(new byte[] {}),
                                                "."),
                                        StringDecoder.decode(new byte[] {}),
                                        ","),
                                StringDecoder.decode(new byte[] {}),
                                ":"),
                        StringDecoder.decode(new byte[] {}),
                        ";"));
                break;
            }
            // Two property names map to hobbies, and whichever comes later in the card wins.
            case 133:
            case 134: {
                contact.setHobbies(item.getValue());
                break;
            }
            case 135: {
                String[] parts = VCardProperty.splitSemicolonList(item
                        .getValue());
                if (parts.length > 0) {
                    contact.setCompanyName(parts[0]);
                }
                if (parts.length > 1) {
                    contact.setDepartmentName(parts[1]);
                }
                break;
            }
            case 136: {
                contact.setJobTitle(item.getValue());
                break;
            }
            case 137:
            case 138: {
                contact.setProfession(item.getValue());
                break;
            }
            case 139: {
                contact.setPhoto(MapiContactPhoto
                        .fromVCardPhoto(new VCardPhoto(item)));
                break;
            }
            // A value equal to a fixed text, under comparison mode 5, gives gender 2. Any other
            // value, including an empty one, gives 1.
            case 140: {
                contact.setGender(StringHelper.areEqual(
                        item.getValue(),
                        StringDecoder.decode(new byte[] {}),
                        (short) 5) ? 2 : 1);
                break;
            }
            case 141: {
                Url url = new Url();
                url.setHref(item.getValue());
                if (item.getParameters() != null) {
                    // A parameter either starts with a fixed prefix, in which case the text after
                    // its first '=' is split on commas, or counts as a single bare value. For
                    // example, a prefixed parameter ending in '=a,b' yields a and b. The last
                    // value with a case sets the category.
                    for (String paramvalue : item.getParameters()) {
                        if (StringHelper.isNullOrEmpty(paramvalue)) {
                            continue;
                        }
                        String[] paramlist = StringHelper
                                .startsWith(
                                        paramvalue,
                                        StringDecoder
                                                .decode(new byte[] {}),
                                        (short) 5)
                                ? StringHelper.split(StringHelper.substring(
                                        paramvalue, StringHelper.indexOf(
                                                paramvalue, "=") + 1), ',')
                                : new String[] { paramvalue };

                        for (String item1 : paramlist) {
                            switch (categoryLookup.lookup(StringHelper
                                    .normalize(item1))) {
                            case 167: {
                                url.setCategory(UrlCategory.getWork());
                                break;
                            }
                            case 168: {
                                url.setCategory(UrlCategory.getHomePage());
                                break;
                            }
                            default: {
                                break;
                            }
                            }
                        }
                    }
                }
                // The URL is added even when no parameter set its category.
                contact.getUrls().add(url);
                break;
            }
            case 142: {
                contact.setLanguage(item.getValue());
                break;
            }
            case 143: {
                // The one-element array serves as an out parameter for tryParse. After each
                // attempt, CloneTo copies the result back into refdate.
                DateTime refdate = new DateTime();
                DateTime[] temptime = new DateTime[] { refdate };

                boolean failed = !DateTime.tryParse(item.getValue(), temptime);
                temptime[0].CloneTo(refdate);
                // When the free-form parse fails, a parse against one fixed format is tried. The
                // event is added whichever way parsing goes, with the date left by the last
                // attempt.
                if (failed) {
                    temptime[0] = refdate;
                    DateTime.tryParseExact(
                            item.getValue(),
                            StringDecoder
                                    .decode(new byte[] {}), null, 0,
                            temptime);
                    temptime[0].CloneTo(refdate);
                }
                CustomerEvent cutEvent = new CustomerEvent();
                cutEvent.setEventDate(refdate.Clone());
                cutEvent.setCategory(EventCategory.getBirthday());
                contact.getEvents().add(cutEvent);
                break;
            }
            // Four property names map to an anniversary, parsed the same way as the birthday.
            case 144:
            case 145:
            case 146:
            case 147: {
                DateTime refdate = new DateTime();
                DateTime[] temptime = new DateTime[] { refdate };

                boolean failed = !DateTime.tryParse(item.getValue(), temptime);
                temptime[0].CloneTo(refdate);
                if (failed) {
                    temptime[0] = refdate;
                    DateTime.tryParseExact(
                            item.getValue(),
                            StringDecoder
                                    .decode(new byte[] {}), null, 0,
                            temptime);
                    temptime[0].CloneTo(refdate);
                }
                CustomerEvent cutEvent = new CustomerEvent();
                cutEvent.setEventDate(refdate.Clone());
                cutEvent.setCategory(EventCategory.getAnniversary());
                contact.getEvents().add(cutEvent);
                break;
            }
            // Each group of four names becomes an associated person of one category: assistant
            // here, then manager and spouse, and one name for child.
            case 148:
            case 149:
            case 150:
            case 151: {
                AssociatedPerson assPerson = new AssociatedPerson();
                assPerson.setName(item.getValue());
                assPerson
                        .setCategory(AssociatedPersonCategory
                                .getAssistant());
                contact.getAssociatedPersons().add(assPerson);
                break;
            }
            case 152:
            case 153:
            case 154:
            case 155: {
                AssociatedPerson assPerson = new AssociatedPerson();
                assPerson.setName(item.getValue());
                assPerson.setCategory(AssociatedPersonCategory
                        .getManager());
                contact.getAssociatedPersons().add(assPerson);
                break;
            }
            case 156:
            case 157:
            case 158:
            case 159: {
                AssociatedPerson assPerson = new AssociatedPerson();
                assPerson.setName(item.getValue());
                assPerson
                        .setCategory(AssociatedPersonCategory.getSpouse());
                contact.getAssociatedPersons().add(assPerson);
                break;
            }
            case 160: {
                AssociatedPerson assPerson = new AssociatedPerson();
                assPerson.setName(item.getValue());
                assPerson.setCategory(AssociatedPersonCategory.getChild());
                contact.getAssociatedPersons().add(assPerson);
                break;
            }
            case 161: {
                // the value holds a nested card that is parsed on its own
                if (item.getValueLocation() == 0) {
                    // Line feeds are replaced by one fixed text, and a second fixed text by
                    // semicolons, before the text is loaded as a card with the same encoding used
                    // to turn it into bytes.
                    String nestedText = StringHelper.replace(
                            StringHelper.replace(item.getValue(), "\n",
                                    StringDecoder.decode(new byte[] {})),
                            StringDecoder.decode(new byte[] {}),
                            ";");
                    BodyData nested = VCardIo.load(
                            new MemoryStream(StringEncoder.getEncoding()
                                    .getBytes(nestedText)),
                            StringEncoder.getEncoding());
                    // If the nested card has this property, its value becomes an assistant person.
                    if (nested.containsName("")) {
                        AssociatedPerson assPerson = new AssociatedPerson();
                        assPerson.setName(nested.getByName("").getValue());
                        assPerson.setCategory(AssociatedPersonCategory
                                .getAssistant());
                        contact.getAssociatedPersons().add(assPerson);
                    }
                    // A second property of the nested card becomes an assistant phone number.
                    if (nested.containsName(StringDecoder.decode(new byte[] {}))) {
                        PhoneNumber phone = new PhoneNumber();
                        phone.setNumber(nested.getByName(
                                StringDecoder.decode(new byte[] {})).getValue());
                        phone.setCategory(PhoneNumberCategory.getAssistant());
                        contact.getPhoneNumbers().add(phone);
                    }
                }
                break;
            }
            case 162:
            case 163: {
                // Instant messenger addresses take their category from their parameters. Known
                // values map to fixed categories, and any other value becomes a custom category
                // named after it, so the last parameter value decides.
                InstantMessengerAddress address = new InstantMessengerAddress();
                address.setAddress(item.getValue());
                if (item.getParameters() != null) {
                    for (String paramvalue : item.getParameters()) {
                        if (StringHelper.isNullOrEmpty(paramvalue)) {
                            continue;
                        }
                        String[] paramlist = StringHelper
                                .startsWith(
                                        paramvalue,
                                        StringDecoder
                                                .decode(new byte[] {}),
                                        (short) 5)
                                ? StringHelper.split(StringHelper.substring(
                                        paramvalue, StringHelper.indexOf(
                                                paramvalue, "=") + 1), ',')
                                : new String[] { paramvalue };

                        for (String item1 : paramlist) {
                            switch (categoryLookup.lookup(StringHelper
                                    .normalize(item1))) {
                            case 169: {
                                address.setCategory(InstantMessengerCategory
                                        .getImAddress1());
                                break;
                            }
                            case 170: {
                                address.setCategory(InstantMessengerCategory
                                        .getImAddress2());
                                break;
                            }
                            case 171: {
                                address.setCategory(InstantMessengerCategory
                                        .getImAddress3());
                                break;
                            }
                            case 172: {
                                address.setCategory(InstantMessengerCategory
                                        .getAIM());
                                break;
                            }
                            case 173: {
                                address.setCategory(InstantMessengerCategory
                                        .getGoogleTalk());
                                break;
                            }
                            case 174: {
                                address.setCategory(InstantMessengerCategory
                                        .getICQ());
                                break;
                            }
                            case 175: {
                                address.setCategory(InstantMessengerCategory
                                        .getJabber());
                                break;
                            }
                            case 176: {
                                address.setCategory(InstantMessengerCategory
                                        .getMSN());
                                break;
                            }
                            case 177: {
                                address.setCategory(InstantMessengerCategory
                                        .getQQ());
                                break;
                            }
                            case 178: {
                                address.setCategory(InstantMessengerCategory
                                        .getSkype());
                                break;
                            }
                            case 179: {
                                address.setCategory(InstantMessengerCategory
                                        .getYahoo());
                                break;
                            }
                            default: {
                                address.setCategory(new InstantMessengerCategory(
                                        InstantMessengerCategory.CUSTOM_VALUE,
                                        item1));
                                break;
                            }
                            }
                        }
                    }
                }
                contact.getInstantMessengers().add(address);
                break;
            }
            // Part 1, the extended address, is not read. Parts 0 and 2 to 6 fill PO box, street,
            // city, region, postal code and country.
            case 164: {
                PostalAddress addr = new PostalAddress();
                String[] parts = VCardProperty.splitSemicolonList(item
                        .getValue());
                if (parts.length > 0) {
                    addr.setPostOfficeBox(parts[0]);
                }
                if (parts.length > 2) {
                    addr.setStreet(parts[2]);
                }
                if (parts.length > 3) {
                    addr.setCity(parts[3]);
                }
                if (parts.length > 4) {
                    addr.setStateOrProvince(parts[4]);
                }
                if (parts.length > 5) {
                    addr.setPostalCode(parts[5]);
                }
                if (parts.length > 6) {
                    addr.setCountry(parts[6]);
                }
                if (item.getParameters() != null) {
                    for (String paramvalue : item.getParameters()) {
                        if (StringHelper.isNullOrEmpty(paramvalue)) {
                            continue;
                        }
                        String[] paramlist = StringHelper
                                .startsWith(
                                        paramvalue,
                                        StringDecoder
                                                .decode(new byte[] {}),
                                        (short) 5)
                                ? StringHelper.split(StringHelper.substring(
                                        paramvalue, StringHelper.indexOf(
                                                paramvalue, "=") + 1), ',')
                                : new String[] { paramvalue };

                        for (String item1 : paramlist) {
                            switch (categoryLookup.lookup(StringHelper
                                    .normalize(item1))) {
                            case 167: {
                                addr.setCategory(PostalAddressCategory
                                        .getWork());
                                break;
                            }
                            case 168: {
                                addr.setCategory(PostalAddressCategory
                                        .getHome());
                                break;
                            }
                            // Position 180 marks the address as preferred without changing its
                            // category.
                            case 180: {
                                addr.setPrefered(true);
                                break;
                            }
                            default: {
                                break;
                            }
                            }
                        }
                    }
                }
                contact.getPhysicalAddresses().add(addr);
                break;
            }
            case 165: {
                // The address is added to the list before its parameters are read, so the
                // categories set below change the object already in the list.
                EmailAddress emailAddr = new EmailAddress();
                emailAddr.setAddress(item.getValue());
                contact.getEmailAddresses().add(emailAddr);
                if (item.getParameters() != null) {
                    for (String paramvalue : item.getParameters()) {
                        if (StringHelper.isNullOrEmpty(paramvalue)) {
                            continue;
                        }
                        String[] paramlist = StringHelper
                                .startsWith(
                                        paramvalue,
                                        StringDecoder
                                                .decode(new byte[] {}),
                                        (short) 5)
                                ? StringHelper.split(StringHelper.substring(
                                        paramvalue, StringHelper.indexOf(
                                                paramvalue, "=") + 1), ',')
                                : new String[] { paramvalue };

                        for (String item1 : paramlist) {
                            switch (categoryLookup.lookup(StringHelper
                                    .normalize(item1))) {
                            case 167: {
                                emailAddr.setCategory(EmailAddressCategory
                                        .getWork());
                                break;
                            }
                            case 168: {
                                emailAddr.setCategory(EmailAddressCategory
                                        .getHome());
                                break;
                            }
                            case 181: {
                                emailAddr
                                        .setCategory(EmailAddressCategory
                                                .getEmail1());
                                break;
                            }
                            case 182: {
                                emailAddr
                                        .setCategory(EmailAddressCategory
                                                .getEmail2());
                                break;
                            }
                            case 183: {
                                emailAddr
                                        .setCategory(EmailAddressCategory
                                                .getEmail3());
                                break;
                            }
                            // Any value with no case becomes a custom category named after it and
                            // replaces any category set earlier. A known value followed by an
                            // unknown one therefore ends with the unknown one.
                            default: {
                                emailAddr
                                        .setCategory(new EmailAddressCategory(
                                                EmailAddressCategory.CUSTOM_VALUE,
                                                item1));
                                break;
                            }
                            }
                        }
                    }
                }

                break;
            }
            // Phones take two passes. The first pass collects every parameter value and notes
            // whether work, home or fax appeared. The second pass sets the category, because a fax
            // value changes how work and home are read.
            case 166: {
                List<String> categories = new List<String>();
                boolean fax = false;
                boolean home = false;
                boolean work = false;

                PhoneNumber phone = new PhoneNumber();
                phone.setNumber(item.getValue());
                if (item.getParameters() != null) {
                    for (String paramvalue : item.getParameters()) {
                        if (StringHelper.isNullOrEmpty(paramvalue)) {
                            continue;
                        }
                        if (StringHelper
                                .startsWith(
                                        paramvalue,
                                        StringDecoder
                                                .decode(new byte[] {}),
                                        (short) 5)) {
                            String[] paramlist = StringHelper
                                    .split(StringHelper.substring(paramvalue,
                                            StringHelper.indexOf(paramvalue, "=") + 1),
                                            ',');
                            for (String phonecategory : paramlist) {
                                // A null value is treated as empty text before the lookup.
                                if (phonecategory == null) {
                                    phonecategory = "";
                                }
                                switch (categoryLookup.lookup(StringHelper
                                        .normalize(phonecategory))) {
                                case 167: {
                                    work = true;
                                    break;
                                }
                                case 168: {
                                    home = true;
                                    break;
                                }
                                case 184: {
                                    fax = true;
                                    break;
                                }
                                default: {
                                    break;
                                }
                                }
                            }
                            // The raw values, not the normalized ones, are kept for the second
                            // pass, which normalizes them again.
                            categories.addRange(Array
                                    .toGenericList(paramlist));
                        } else {
                            String temp = paramvalue;
                            if (temp == null) {
                                temp = "";
                            }
                            switch (categoryLookup.lookup(StringHelper.normalize(temp))) {
                            case 167: {
                                work = true;
                                break;
                            }
                            case 168: {
                                home = true;
                                break;
                            }
                            case 184: {
                                fax = true;
                                break;
                            }
                            default: {
                                break;
                            }
                            }
                            categories.addItem(paramvalue);
                        }
                    }
                }

                // a fax flag turns home and work into the matching fax category
                for (String phonecategory : categories) {
                    // When the fax flag is set, work and home values are skipped and the fax value
                    // picks the kind of fax. Home wins over work: values home, work and fax give
                    // HomeFax. Without a fax value, the last value with a case sets the category.
                    switch (categoryLookup.lookup(StringHelper
                            .normalize(phonecategory))) {
                    case 167: {
                        // continue moves on to the next collected value and leaves the category
                        // unchanged.
                        if (fax) {
                            continue;
                        }
                        phone.setCategory(PhoneNumberCategory.getWork());
                        break;
                    }
                    case 168: {
                        if (fax) {
                            continue;
                        }
                        phone.setCategory(PhoneNumberCategory.getHome());
                        break;
                    }
                    case 180: {
                        phone.setCategory(PhoneNumberCategory.getPrimary());
                        break;
                    }
                    case 184: {
                        if (home) {
                            phone.setCategory(PhoneNumberCategory
                                    .getHomeFax());
                        } else if (work) {
                            phone.setCategory(PhoneNumberCategory
                                    .getWorkFax());
                        } else {
                            phone.setCategory(PhoneNumberCategory.getFax());
                        }
                        break;
                    }
                    case 185: {
                        phone.setCategory(PhoneNumberCategory.getMobile());
                        break;
                    }
                    case 186: {
                        phone.setCategory(PhoneNumberCategory.getCar());
                        break;
                    }
                    case 187: {
                        phone.setCategory(PhoneNumberCategory.getIsdn());
                        break;
                    }
                    case 188: {
                        phone.setCategory(PhoneNumberCategory.getPager());
                        break;
                    }
                    case 189:
                    case 190:
                    case 191:
                    case 192:
                    case 193: {
                        // Five name positions keep the raw value as a custom phone category.
                        phone.setCategory(new PhoneNumberCategory(
                                PhoneNumberCategory.CUSTOM_VALUE,
                                phonecategory));
                        break;
                    }
                    default: {
                        break;
                    }
                    }
                }
                // The phone is added even when no value set its category.
                contact.getPhoneNumbers().add(phone);
                break;
            }
            default: {
                break;
            }
            }
        }

        return contact;
    }

    /**
     * The same object as categoryLookup, used through its KeywordSet type. This initializer runs
     * after the static block, so categoryLookup is already set, and the positions matched through
     * it belong to the same table.
     */
    private static final com.aspose.email.internal.util.KeywordSet keywords = categoryLookup;

    /**
     * Root node and namespace table of the record document being read. toContact(RecordReader)
     * sets both at its start and uses them throughout, so each call replaces them.
     */
    private com.aspose.email.internal.records.RecordFilter root;
    private com.aspose.email.internal.records.NamespaceTable namespaces;

    /**
     * converts properties to contact object
     * 
     * @param record
     *            the record reader.
     * @return Contact object.
     */

    protected final Contact toContact(com.aspose.email.internal.records.RecordReader record) {
        // Builds a Contact from a record document. The namespace bindings come first, because
        // every selectAll and selectFirst call below passes them. Each group of elements is then
        // mapped in turn, and the id is built from root values at the end.
        Contact contact = new Contact();
        // The table wraps the document's own name table and binds two prefixes, so the paths held
        // in the Headers constants resolve against this document.
        this.namespaces = new com.aspose.email.internal.records.NamespaceTable(record.getNameTable());
        this.namespaces.addNamespace("", Tokens.FIRST);
        this.namespaces.addNamespace(StringDecoder.decode(new byte[]{}), Tokens.SECOND);

        this.root = record.getRoot();

        // Source id read from a root attribute. It is combined with the root's id value near the
        // end.
        String srcId = getPropertyString(root, Headers.stringConstant10);

        // Email
		Iterable<com.aspose.email.internal.records.RecordFilter> collection = root.selectAll(Headers.stringConstant11, namespaces);
        // A null result means no such group exists and the group is skipped. The same check guards
        // every collection below.
        if (collection != null) {

            for (com.aspose.email.internal.records.RecordFilter prop : collection) {
                String label = getPropertyString(prop, LabelTags.THIRD_TAG);
                EmailAddress emailAddress = new EmailAddress(getPropertyString(prop, LabelTags.FOURTH_TAG), getPropertyString(prop, LabelTags.FIFTH_TAG));
                // An empty label is replaced by a fixed default text before the conversion to
                // boolean, so a missing flag still gives a defined value. Every e-mail read here
                // gets the custom category.
                emailAddress.setPrefered(com.aspose.email.internal.lang.ConversionHelper.toBoolean((StringHelper.isNullOrEmpty(label)) ? StringDecoder.decode(new byte[]{}) : label));
                emailAddress.setCategory(EmailAddressCategory.getCustom());

				contact.getEmailAddresses().add(emailAddress);
            }
        }

        // Postal Addresses
        collection = root.selectAll(Headers.stringConstant14, namespaces);
        if (collection != null) {
            for (com.aspose.email.internal.records.RecordFilter prop : collection) {
                PostalAddress addr = readPostalAddress(prop);
                // This overrides the preferred flag that readPostalAddress read from the element,
                // so every address read here is preferred.
                addr.setPrefered(true);
				contact.getPhysicalAddresses().add(addr);
            }
        }

        // Phone Numbers
        collection = root.selectAll(Headers.stringConstant12, namespaces);
        if (collection != null) {
            for (com.aspose.email.internal.records.RecordFilter prop : collection) {
                PhoneNumber phone = new PhoneNumber();
                phone.setNumber(prop.getText());

                String label = getPropertyString(prop, LabelTags.SECOND_TAG);
                // getPropertyString returns empty text for a missing attribute. The null check
                // keeps normalize from ever receiving null.
                if (label == null) {
                    label = StringHelper.EMPTY;
                }
                // the cases are the indexes of the known labels in the keyword table
                switch (keywords.lookup(StringHelper.normalize(label))) {
                    case 194:
                        phone.setCategory(PhoneNumberCategory.getWork());
                        break;
                    case 195:
                        phone.setCategory(PhoneNumberCategory.getMobile());
                        break;
                    case 196:
                        phone.setCategory(PhoneNumberCategory.getHome());
                        break;
                    case 197:
                        phone.setCategory(PhoneNumberCategory.getPager());
                        break;
                    case 198:
                        // Position 198 gives the custom category and marks the phone preferred.
                        // The line after the switch marks every phone preferred anyway.
                        phone.setCategory(PhoneNumberCategory.getCustom());
                        phone.setPrefered(true);
                        break;
                    case 199:
                        phone.setCategory(PhoneNumberCategory.getIsdn());
                        break;
                    case 200:
                        phone.setCategory(PhoneNumberCategory.getCar());
                        break;
                    case 201:
                        phone.setCategory(PhoneNumberCategory.getCallback());
                        break;
                    case 202:
                        phone.setCategory(PhoneNumberCategory.getCustom());
                        break;
                    case 203:
                        phone.setCategory(PhoneNumberCategory.getAssistant());
                        break;
                    case 204:
                        phone.setCategory(PhoneNumberCategory.getTtyTdd());
                        break;
                    case 205:
                        phone.setCategory(PhoneNumberCategory.getCompany());
                        break;
                    case 206:
                        phone.setCategory(PhoneNumberCategory.getTelex());
                        break;
                    case 207:
                        phone.setCategory(PhoneNumberCategory.getWorkFax());
                        break;
                    case 208:
                        phone.setCategory(PhoneNumberCategory.getHomeFax());
                        break;
                    default:
                        // An unknown label keeps its raw text as a custom phone category.
                        phone.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, label));
                        break;

                }

                phone.setPrefered(true);
				contact.getPhoneNumbers().add(phone);
            }
        }

        // Urls
        collection = root.selectAll(Headers.stringConstant46, namespaces);
        if (collection != null) {
            for (com.aspose.email.internal.records.RecordFilter prop : collection) {
                Url url = new Url();
                url.setHref(getPropertyString(prop, LabelTags.THIRTEENTH_TAG));
                String label = getPropertyString(prop, LabelTags.SECOND_TAG);
                if (label == null) {
                    label = StringHelper.EMPTY;
                }
                switch (keywords.lookup(StringHelper.normalize(label))) {
                    case 209:
                        url.setCategory(UrlCategory.getProfile());
                        break;
                    case 210:
                        url.setCategory(UrlCategory.getWork());
                        break;
                    case 211:
                        url.setCategory(UrlCategory.getBlog());
                        break;
                    case 212:
                        url.setCategory(UrlCategory.getHome());
                        break;
                    case 213:
                        url.setCategory(UrlCategory.getHomePage());
                        break;
                    default:
                        // An unknown URL label becomes a category named after the raw label.
                        url.setCategory(new UrlCategory(label));
                        break;
                }
                url.setPrefered(true);
				contact.getUrls().add(url);
            }
        }

        // Birthday
        com.aspose.email.internal.records.RecordFilter collection1 = root.selectFirst(Headers.stringConstant42, namespaces);
        // Only the first birthday element is read. DateTime.parse is used with no fallback, unlike
        // the tryParse paths elsewhere in this class.
        if (collection1 != null) {
            CustomerEvent cevent = new CustomerEvent();
            cevent.setCategory(EventCategory.getBirthday());
            cevent.setDateInternal(DateTime.parse(getPropertyString(collection1, LabelTags.TWELFTH_TAG)).Clone());
			contact.getEvents().add(cevent);
        }

        // Anniversary
        collection = root.selectAll(Headers.stringConstant43, namespaces);
        if (collection != null) {
            for (com.aspose.email.internal.records.RecordFilter prop : collection) {
                CustomerEvent cevent = new CustomerEvent();
                // An anniversary element without the expected child is skipped. collection1 is no
                // longer needed for the birthday and is reused to hold that child.
                if ((collection1 = prop.selectFirst(Headers.stringConstant28, namespaces)) == null) {
                    continue;
                }

                cevent.setDateInternal(DateTime.parse(getPropertyString(collection1, LabelTags.FIFTEENTH_TAG)).Clone());

                String label = getPropertyString(prop, LabelTags.SECOND_TAG);
                if (label == null) {
                    label = StringHelper.EMPTY;
                }

                switch (keywords.lookup(StringHelper.normalize(label))) {
                    case 214:
                        cevent.setCategory(EventCategory.getAnniversary());
                        break;
                    default:
                        // An unknown label becomes an event category named after the label, with
                        // an empty second part.
                        cevent.setCategory(new EventCategory(label, StringHelper.EMPTY));
                        break;
                }
				contact.getEvents().add(cevent);
            }
        }

        // Instant Messengers
        collection = root.selectAll(Headers.stringConstant13, namespaces);
        if (collection != null) {
            for (com.aspose.email.internal.records.RecordFilter prop : collection) {
                InstantMessengerAddress iim = new InstantMessengerAddress();
                iim.setAddress(getPropertyString(prop, LabelTags.FOURTH_TAG));

                String label = getPropertyString(prop, LabelTags.SIXTH_TAG);
                if (label == null) {
                    label = StringHelper.EMPTY;
                }
                switch (keywords.lookup(StringHelper.normalize(label))) {
                    case 215:
                        iim.setCategory(InstantMessengerCategory.getAIM());
                        break;
                    case 216:
                        iim.setCategory(InstantMessengerCategory.getGoogleTalk());
                        break;
                    case 217:
                        iim.setCategory(InstantMessengerCategory.getICQ());
                        break;
                    case 218:
                        iim.setCategory(InstantMessengerCategory.getJabber());
                        break;
                    case 219:
                        iim.setCategory(InstantMessengerCategory.getMSN());
                        break;
                    case 220:
                        iim.setCategory(InstantMessengerCategory.getQQ());
                        break;
                    case 221:
                        iim.setCategory(InstantMessengerCategory.getSkype());
                        break;
                    case 222:
                        iim.setCategory(InstantMessengerCategory.getYahoo());
                        break;
                    default:
                        // An unknown messenger label becomes a category named after the label.
                        iim.setCategory(new InstantMessengerCategory(label));
                        break;
                }

                iim.setPrefered(true);
				contact.getInstantMessengers().add(iim);
            }
        }

        // Associated persons
        collection = root.selectAll(Headers.stringConstant45, namespaces);
        if (collection != null) {
            for (com.aspose.email.internal.records.RecordFilter prop : collection) {
                AssociatedPerson child = new AssociatedPerson();

                child.setName(prop.getText());

                String label = getPropertyString(prop, LabelTags.SECOND_TAG);
                if (label == null) {
                    label = StringHelper.EMPTY;
                }
                switch (keywords.lookup(StringHelper.normalize(label))) {
                    case 223:
                        child.setCategory(AssociatedPersonCategory.getAssistant());
                        break;
                    case 224:
                        child.setCategory(AssociatedPersonCategory.getBrother());
                        break;
                    case 225:
                        child.setCategory(AssociatedPersonCategory.getChild());
                        break;
                    case 226:
                    case 227:
                        child.setCategory(AssociatedPersonCategory.getDomesticPartner());
                        break;
                    case 228:
                        child.setCategory(AssociatedPersonCategory.getFather());
                        break;
                    case 229:
                        child.setCategory(AssociatedPersonCategory.getFriend());
                        break;
                    case 230:
                        child.setCategory(AssociatedPersonCategory.getManager());
                        break;
                    case 231:
                        child.setCategory(AssociatedPersonCategory.getMother());
                        break;
                    case 232:
                        child.setCategory(AssociatedPersonCategory.getParent());
                        break;
                    case 233:
                        child.setCategory(AssociatedPersonCategory.getPartner());
                        break;
                    case 234:
                    case 235:
                        child.setCategory(AssociatedPersonCategory.getReferredBy());
                        break;
                    case 236:
                        child.setCategory(AssociatedPersonCategory.getRelative());
                        break;
                    case 237:
                        child.setCategory(AssociatedPersonCategory.getSister());
                        break;
                    case 238:
                        child.setCategory(AssociatedPersonCategory.getSpouse());
                        break;
                    default:
                        // An unknown label becomes a person category named after the label. Two
                        // pairs of positions (226 and 227, 234 and 235) each map to one category.
                        child.setCategory(new AssociatedPersonCategory(label));
                        break;
                }

                child.setPrefered(true);
				contact.getAssociatedPersons().add(child);
            }
        }

        // Photo
        String filter = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Headers.stringConstant09, LabelTags.FOURTEENTH_TAG});
        // The photo is found with a single path built from a fixed format and two names. Only the
        // photo's id is set, because the record supplies no image data here.
        com.aspose.email.internal.records.RecordFilter prop2 = root.selectSingle(filter);
        if (prop2 != null && prop2.getAttributes() != null
                && prop2.getAttributes().getItem(StringDecoder.decode(new byte[]{})) != null
                && prop2.getAttributes().getItem(LabelTags.THIRTEENTH_TAG) != null) {
            contact.setPhoto(new ContactPhoto());
            contact.getPhoto().getId().setValue(getPropertyString(prop2, LabelTags.THIRTEENTH_TAG));
        }

        // The id is the text of the root's child selected by name. It is formatted together with
        // the source id read at the start.
        String id = getPropertyValue(root, "");

        contact.getId().setValue(ContactId.format(new ContactId(id, srcId)));

        collection1 = root.selectFirst(Headers.stringConstant34, namespaces);
        if (collection1 != null) {
            // Each name part is read from a child of the name element. A missing child gives empty
            // text, not null.
            contact.setPrefix(getFilteredPropertyValue(collection1, Headers.stringConstant38, namespaces));
            contact.setGivenName(getFilteredPropertyValue(collection1, Headers.stringConstant35, namespaces));
            contact.setSurname(getFilteredPropertyValue(collection1, Headers.stringConstant37, namespaces));
            contact.setMiddleName(getFilteredPropertyValue(collection1, Headers.stringConstant36, namespaces));
            contact.setDisplayName(getFilteredPropertyValue(collection1, Headers.stringConstant40, namespaces));
            contact.setSuffix(getFilteredPropertyValue(collection1, Headers.stringConstant39, namespaces));
        }

        collection1 = root.selectFirst(Headers.stringConstant27, namespaces);
        if (collection1 != null) {
            contact.setJobTitle(getFilteredPropertyValue(collection1, Headers.stringConstant33, namespaces));
            contact.setDepartmentName(getFilteredPropertyValue(collection1, Headers.stringConstant29, namespaces));
            contact.setCompanyName(getFilteredPropertyValue(collection1, Headers.stringConstant31, namespaces));
            contact.setProfession(getFilteredPropertyValue(collection1, Headers.stringConstant30, namespaces));
        }

        // The notes format is set only for two known values: 239 gives 1 and 240 gives 0. Any
        // other value, or a missing one, leaves the contact's default.
        contact.setNotes(getPropertyValue(root, Headers.stringConstant08));
        String fmt = getPropertyString(root, StringDecoder.decode(new byte[]{}));
        if (fmt != null) {
            switch (keywords.lookup(StringHelper.normalize(fmt))) {
                case 239:
                    contact.setNotesFormat(1);
                    break;
                case 240:
                    contact.setNotesFormat(0);
                    break;
                default:
                    break;
            }
        }

        return contact;
    }

    /**
     * transforms a slot record to Contact object.
     * 
     * @param slotRec
     *            The slot rec.
     * @return Contact object
     */
    protected final Contact fromRecord(SlotRecord slotRec) {
        // Copies the record's numbered slots into Contact fields: 1 display name, 2 given name, 3
        // surname, 4 work phone, 5 job title, 6 nickname, 7 company, 8 department, 9 office
        // location, 11 e-mail.
        Contact contact = new Contact();
        contact.setGivenName(slotRec.getSlot2());
        contact.setSurname(slotRec.getSlot3());
        contact.setDisplayName(slotRec.getSlot1());
        contact.setNickname(slotRec.getSlot6());
        contact.getPhoneNumbers().setWork(slotRec.getSlot4());
        contact.setCompanyName(slotRec.getSlot7());
        contact.setDepartmentName(slotRec.getSlot8());
        contact.setOfficeLocation(slotRec.getSlot9());
        contact.setJobTitle(slotRec.getSlot5());

        // One preferred Email1 entry is always added, even when slot 11 is empty.
        EmailAddress em = new EmailAddress();
        em.setCategory(EmailAddressCategory.getEmail1());
        em.setPrefered(true);
        em.setAddress(slotRec.getSlot11());
		contact.getEmailAddresses().add(em);

        return contact;
    }

    /**
     * Builds a Contact from entries through a two-level dispatch. The position of the entry's
     * address text in categoryLookup picks a group (241, 242 or 243), and the position of its
     * display name picks the field. The value stored is the escaped type text. Every inner case
     * ends with continue, so no case falls through to the next group.
     */
    protected final Contact readContact(Iterable<MailAddressEntry> entries) {
        final Contact contact = new Contact();

        // Each postal address is created on first use and registered once, so several entries for
        // the same address fill one object.
        PostalAddress homeAddr = null;
        PostalAddress workAddr = null;
        PostalAddress otherAddr = null;

        // Holds the value of the entry at position 311. After the loop it selects which address
        // becomes the mailing address, and it stays 0 when no such entry appears.
        int addrId = 0;

        Iterator it = entries.iterator();
        while (it.hasNext()) {
            MailAddressEntry entry = (MailAddressEntry) it.next();

            String value = TextEscaper.escape(entry.getType());

            switch (categoryLookup.lookup(com.aspose.email.internal.lang.StringHelper.asString(entry.getAddress()))) {
                case 241: {
                    switch (categoryLookup.lookup(com.aspose.email.internal.lang.StringHelper.asString(entry.getDisplayName()))) {
                        case 244:
                            contact.getId().setValue(value);
                            continue;
                        case 245:
                            // Only two fixed values are accepted for this entry. Any other value
                            // raises InvalidOperationException and stops the whole conversion.
                            if (!StringDecoder.decode(new byte[]{}).equals(com.aspose.email.internal.lang.StringHelper.asString(entry.getType())) &&
                                    !StringDecoder.decode(new byte[]{}).equals(com.aspose.email.internal.lang.StringHelper.asString(entry.getType())))
                                throw new com.aspose.email.system.exceptions.InvalidOperationException(StringDecoder.decode(new byte[]{}));
                            continue;
                        default:
                            continue;
                    }
                }
                case 242: {
                    switch (categoryLookup.lookup(com.aspose.email.internal.lang.StringHelper.asString(entry.getDisplayName()))) {
                        case 246:
                            contact.setNotes(value);
                            continue;
                        default:
                            continue;
                    }
                }
                case 243: {
                    // Scratch value used by the two date cases. It starts at the DateTime default
                    // for each entry.
                    com.aspose.email.system.DateTime date = new com.aspose.email.system.DateTime();

                    switch(categoryLookup.lookup(com.aspose.email.internal.lang.StringHelper.asString(entry.getDisplayName()))) {
                        case 230:
                            contact.getAssociatedPersons().setManager(value);
                            continue;
                        case 235:
                            contact.getAssociatedPersons().setReferredBy(value);
                            continue;
                        case 247:
                        case 248:
                        case 249:
                            MailAddressCollection emails = new MailAddressCollection();
                            // The value is parsed as a mail address list and only the first
                            // address is used. A value that yields no address is skipped.
                            emails.addFromString(value);

                            if (emails.size() == 0)
                                continue;

                            MailAddress emailAddr = (MailAddress)emails.get_Item(0);
                            final EmailAddress email = new EmailAddress(emailAddr.getAddress(), emailAddr.getDisplayName());

                            // the sixth character of the property name holds the e-mail slot number
                            switch (entry.getDisplayName().charAt(5)) {
                                // For example, a name whose sixth character is 2 fills the Email2
                                // slot. A character other than 1, 2 or 3 drops the address.
                                case '1': contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail1(), email); continue;
                                case '2': contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail2(), email); continue;
                                case '3': contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail3(), email); continue;
                                default: continue;
                            }

                        case 250:
                            contact.setFileAs(value);
                            continue;
                        case 251:
                            int[] val1 = new int[] { 0 };
                            // The value must parse as an integer. Otherwise the file-as mapping is
                            // left untouched.
                            final boolean isInt = com.aspose.email.internal.lang.GenderFormatter.tryParse(value, val1);
                            final int mapping = val1[0];

                            if (!isInt)
                                continue;

                            long val;
                            // Inputs 1 to 5 map to fixed codes, and any other integer, for example
                            // 9, maps to 4294967295.
                            switch (mapping) {
                                case 1:
                                    val = 32791L;
                                    break;
                                case 2:
                                    val = 32823L;
                                    break;
                                case 3:
                                    val = 14870L;
                                    break;
                                case 4:
                                    val = 32793L;
                                    break;
                                case 5:
                                    val = 32792L;
                                    break;
                                default:
                                    val = 4294967295L;
                                    break;
                            }

                            contact.setFileAsMapping(val);
                            continue;
                        case 252:
                            contact.setAccount(value);
                            continue;
                        case 253:
                            contact.getUrls().setBusinessHomePage(value);
                            continue;
                        case 254:
                            contact.setDisplayName(value);
                            continue;
                        case 255:
                            contact.setCustomerId(value);
                            continue;
                        case 256:
                            contact.setDepartmentName(value);
                            continue;
                        case 257:
                            contact.getUrls().setFtp(value);
                            continue;
                        case 258:
                            // The gender is the integer that ConversionHelper.parseInt returns for
                            // the value.
                            contact.setGender(com.aspose.email.internal.lang.ConversionHelper.parseInt(value));
                            continue;
                        case 259:
                            contact.setGivenName(value);
                            continue;
                        case 260:
                            contact.setGovernmentIdNumber(value);
                            continue;
                        case 261:
                            contact.setHobbies(value);
                            continue;
                        case 262:
                            contact.setInitials(value);
                            continue;
                        case 263:
                            contact.setLanguage(value);
                            continue;
                        case 264:
                            contact.setLocation(value);
                            continue;
                        case 265:
                            contact.getUrls().setProfile(value);
                            continue;
                        case 266:
                            contact.setMiddleName(value);
                            continue;
                        case 267:
                            contact.setSuffix(value);
                            continue;
                        case 268:
                            contact.setNickname(value);
                            continue;
                        case 269:
                            contact.setCompanyName(value);
                            continue;
                        case 270:
                            contact.getUrls().setHomePage(value);
                            continue;
                        case 271:
                            contact.setPrefix(value);
                            continue;
                        case 272:
                            contact.setProfession(value);
                            continue;
                        case 273:
                            contact.setOfficeLocation(value);
                            continue;
                        case 274:
                            contact.getAssociatedPersons().setAssistant(value);
                            continue;
                        case 275:
                            contact.setSurname(value);
                            continue;
                        case 276:
                            contact.getAssociatedPersons().setSpouse(value);
                            continue;
                        case 277:
                            contact.setJobTitle(value);
                            continue;
                        case 278:
                            com.aspose.email.system.DateTime[] val2 = new com.aspose.email.system.DateTime[] { date };
                            // A parsed date is converted to universal time before it is stored. A
                            // value that does not parse sets the primary date to null, clearing
                            // any earlier one.
                            boolean isSet = com.aspose.email.system.DateTime.tryParse(value, val2);

                            if (isSet) {
                                val2[0].toUniversalTime().CloneTo(date);
                                contact.getEvents().setPrimaryDate(date);
                            }
                            else {
                                contact.getEvents().setPrimaryDate((com.aspose.email.system.DateTime) null);
                            }

                            continue;
                        case 279:
                            com.aspose.email.system.DateTime[] val3 = new com.aspose.email.system.DateTime[] { date };
                            isSet = com.aspose.email.system.DateTime.tryParse(value, val3);

                            if (isSet) {
                                val3[0].toUniversalTime().CloneTo(date);
                                contact.getEvents().setSecondaryDate(date);
                            }
                            else {
                                contact.getEvents().setSecondaryDate(null);
                            }

                            continue;
                        case 280:
                            // The first work-address field creates the work address and registers
                            // it with the contact. Later fields write into the same object. The
                            // home and other addresses follow the same pattern.
                            if (workAddr == null) {
                                final PostalAddress work = new PostalAddress();

                                contact.getPhysicalAddresses().setWorkAddress(work);
                                workAddr = work;
                            }
                            workAddr.setAddress(value);
                            continue;
                        case 281:
                            if (workAddr == null) {
                                final PostalAddress work = new PostalAddress();

                                contact.getPhysicalAddresses().setWorkAddress(work);
                                workAddr = work;
                            }
                            workAddr.setCountryCode(value);
                            continue;
                        case 282:
                            if (workAddr == null) {
                                final PostalAddress work = new PostalAddress();

                                contact.getPhysicalAddresses().setWorkAddress(work);
                                workAddr = work;
                            }
                            workAddr.setCountry(value);
                            continue;
                        case 283:
                            if (workAddr == null) {
                                final PostalAddress work = new PostalAddress();

                                contact.getPhysicalAddresses().setWorkAddress(work);
                                workAddr = work;
                            }
                            workAddr.setCity(value);
                            continue;
                        case 284:
                            if (workAddr == null) {
                                final PostalAddress work = new PostalAddress();

                                contact.getPhysicalAddresses().setWorkAddress(work);
                                workAddr = work;
                            }
                            workAddr.setPostalCode(value);
                            continue;
                        case 285:
                            if (workAddr == null) {
                                final PostalAddress work = new PostalAddress();

                                contact.getPhysicalAddresses().setWorkAddress(work);
                                workAddr = work;
                            }
                            workAddr.setPostOfficeBox(value);
                            continue;
                        case 286:
                            if (workAddr == null) {
                                final PostalAddress work = new PostalAddress();

                                contact.getPhysicalAddresses().setWorkAddress(work);
                                workAddr = work;
                            }
                            workAddr.setStateOrProvince(value);
                            continue;
                        case 287:
                            if (workAddr == null) {
                                final PostalAddress work = new PostalAddress();

                                contact.getPhysicalAddresses().setWorkAddress(work);
                                workAddr = work;
                            }
                            workAddr.setStreet(value);
                            continue;
                        case 288:
                            if (homeAddr == null) {
                                final PostalAddress home = new PostalAddress();

                                contact.getPhysicalAddresses().setHomeAddress(home);
                                homeAddr = home;
                            }
                            homeAddr.setCity(value);
                            continue;
                        case 289:
                            if (homeAddr == null) {
                                final PostalAddress home = new PostalAddress();

                                contact.getPhysicalAddresses().setHomeAddress(home);
                                homeAddr = home;
                            }
                            homeAddr.setCountry(value);
                            continue;
                        case 290:
                            if (homeAddr == null) {
                                final PostalAddress home = new PostalAddress();

                                contact.getPhysicalAddresses().setHomeAddress(home);
                                homeAddr = home;
                            }
                            homeAddr.setAddress(value);
                            continue;
                        case 291:
                            if (homeAddr == null) {
                                final PostalAddress home = new PostalAddress();

                                contact.getPhysicalAddresses().setHomeAddress(home);
                                homeAddr = home;
                            }
                            homeAddr.setPostalCode(value);
                            continue;
                        case 292:
                            if (homeAddr == null) {
                                final PostalAddress home = new PostalAddress();

                                contact.getPhysicalAddresses().setHomeAddress(home);
                                homeAddr = home;
                            }
                            homeAddr.setPostOfficeBox(value);
                            continue;
                        case 293:
                            if (homeAddr == null) {
                                final PostalAddress home = new PostalAddress();

                                contact.getPhysicalAddresses().setHomeAddress(home);
                                homeAddr = home;
                            }
                            homeAddr.setStateOrProvince(value);
                            continue;
                        case 294:
                            if (homeAddr == null) {
                                final PostalAddress home = new PostalAddress();

                                contact.getPhysicalAddresses().setHomeAddress(home);
                                homeAddr = home;
                            }
                            homeAddr.setStreet(value);
                            continue;
                        case 295:
                            if (otherAddr == null) {
                                final PostalAddress other = new PostalAddress();

                                contact.getPhysicalAddresses().setOtherAddress(other);
                                otherAddr = other;
                            }
                            otherAddr.setCountryCode(value);
                            continue;
                        case 296:
                            if (otherAddr == null) {
                                final PostalAddress other = new PostalAddress();

                                contact.getPhysicalAddresses().setOtherAddress(other);
                                otherAddr = other;
                            }
                            otherAddr.setCity(value);
                            continue;
                        case 297:
                            if (otherAddr == null) {
                                final PostalAddress other = new PostalAddress();

                                contact.getPhysicalAddresses().setOtherAddress(other);
                                otherAddr = other;
                            }
                            otherAddr.setCountry(value);
                            continue;
                        case 298:
                            if (otherAddr == null) {
                                final PostalAddress other = new PostalAddress();

                                contact.getPhysicalAddresses().setOtherAddress(other);
                                otherAddr = other;
                            }
                            otherAddr.setAddress(value);
                            continue;
                        case 299:
                            if (otherAddr == null) {
                                final PostalAddress other = new PostalAddress();

                                contact.getPhysicalAddresses().setOtherAddress(other);
                                otherAddr = other;
                            }
                            otherAddr.setPostalCode(value);
                            continue;
                        case 300:
                            if (otherAddr == null) {
                                final PostalAddress other = new PostalAddress();

                                contact.getPhysicalAddresses().setOtherAddress(other);
                                otherAddr = other;
                            }
                            otherAddr.setPostOfficeBox(value);
                            continue;
                        case 301:
                            if (otherAddr == null) {
                                final PostalAddress other = new PostalAddress();

                                contact.getPhysicalAddresses().setOtherAddress(other);
                                otherAddr = other;
                            }
                            otherAddr.setStateOrProvince(value);
                            continue;
                        case 302:
                            if (otherAddr == null) {
                                final PostalAddress other = new PostalAddress();

                                contact.getPhysicalAddresses().setOtherAddress(other);
                                otherAddr = other;
                            }
                            otherAddr.setStreet(value);
                            continue;
                        case 303:
                            contact.getPhoneNumbers().setCustom(value);
                            continue;
                        case 304:
                            // These fields have no Contact property of their own and are stored as
                            // known properties under their descriptors.
                            contact.getKnownProperties().addItem(KnownPropertyList.LOCALITY, value);
                            continue;
                        case 305:
                            contact.getKnownProperties().addItem(KnownPropertyList.COUNTRY, value);
                            continue;
                        case 306:
                            contact.getKnownProperties().addItem(KnownPropertyList.POSTAL_ADDRESS, value);
                            continue;
                        case 307:
                            contact.getKnownProperties().addItem(KnownPropertyList.POSTAL_CODE, value);
                            continue;
                        case 308:
                            contact.getKnownProperties().addItem(KnownPropertyList.POST_OFFICE_BOX, value);
                            continue;
                        case 309:
                            contact.getKnownProperties().addItem(KnownPropertyList.STATE_OR_PROVINCE, value);
                            continue;
                        case 310:
                            contact.getKnownProperties().addItem(KnownPropertyList.STREET_ADDRESS, value);
                            continue;
                        case 311:
                            // The id is stored as a known property and also kept in addrId, which
                            // picks the mailing address after the loop.
                            addrId = com.aspose.email.internal.lang.ConversionHelper.parseInt(value);
                            contact.getKnownProperties().addItem(KnownPropertyList.POSTAL_ADDRESS_ID,
                                    com.aspose.email.internal.util.Bits.toBits(addrId));
                            continue;
                        case 312:
                            contact.getKnownProperties().addItem(KnownPropertyList.ORIGINAL_AUTHOR_NAME, value);
                            continue;
                        case 313:
                            contact.getKnownProperties().addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, value);
                            continue;
                        case 314:
                            contact.getKnownProperties().addItem(KnownPropertyList.BILLING, value);
                            continue;
                        case 315:
                            contact.getKnownProperties().addItem(KnownPropertyList.MESSAGE_HANDLING_SYSTEM_COMMON_NAME, value);
                            continue;
                        case 316:
                            contact.setOrganizationalIdNumber(value);
                            contact.getKnownProperties().addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, value);
                            continue;
                        case 317:
                            long[] val4 = new long[] { 0 };
                            // Latitude and longitude are kept only when the text parses as a long
                            // integer. Otherwise the entry adds nothing.
                            boolean isValid = com.aspose.email.internal.lang.LongHelper.tryParse(value, val4);
                            long latitude = val4[0];

                            if (isValid) {
                                contact.getKnownProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE,
                                        com.aspose.email.internal.util.Bits.toBits(latitude));
                            }
                            continue;
                        case 318:
                            long[] val5 = new long[] { 0 };
                            isValid = com.aspose.email.internal.lang.LongHelper.tryParse(value, val5);
                            long longitude = val5[0];

                            if (isValid) {
                                contact.getKnownProperties().addItem(KnownPropertyList.CALENDAR_GEO_LONGITUDE,
                                        com.aspose.email.internal.util.Bits.toBits(longitude));
                            }
                            continue;
                        case 326:
                            contact.getKnownProperties().addItem(KnownPropertyList.USER_CERTIFICATE, value);
                            continue;
                        case 330:
                            contact.getPhoneNumbers().setCallback(value);
                            continue;
                        case 331:
                            contact.getPhoneNumbers().setWorkFax(value);
                            continue;
                        case 332:
                            contact.getPhoneNumbers().setHomeFax(value);
                            continue;
                        case 333:
                            contact.getPhoneNumbers().setHome(value);
                            continue;
                        case 334:
                            // This entry adds a further home phone, not preferred, beside the one
                            // set through setHome.
                            final PhoneNumber home = new PhoneNumber();

                            home.setNumber(value);
                            home.setCategory(PhoneNumberCategory.getHome());
                            home.setPrefered(false);

                            contact.getPhoneNumbers().add(home);
                            continue;
                        case 335:
                            contact.getPhoneNumbers().setIsdn(value);
                            continue;
                        case 336:
                            contact.getPhoneNumbers().setMobile(value);
                            // Two names map to office phones, and only the one at position 338 is
                            // marked preferred.
                            continue;
                        case 337:
                            final PhoneNumber organization = new PhoneNumber();

                            organization.setNumber(value);
                            organization.setCategory(PhoneNumberCategory.getOffice());
                            contact.getPhoneNumbers().add(organization);
                            continue;
                        case 338:
                            final PhoneNumber office = new PhoneNumber();

                            office.setNumber(value);
                            office.setCategory(PhoneNumberCategory.getOffice());
                            office.setPrefered(true);
                            contact.getPhoneNumbers().add(office);
                            continue;
                        case 339:
                            contact.getPhoneNumbers().setCompany(value);
                            continue;
                        case 340:
                            contact.getPhoneNumbers().setFax(value);
                            continue;
                        case 341:
                            contact.getPhoneNumbers().setCar(value);
                            continue;
                        case 342:
                            final PhoneNumber pager = new PhoneNumber();

                            pager.setCategory(PhoneNumberCategory.getPager());
                            pager.setNumber(value);
                            contact.getPhoneNumbers().add(pager);
                            continue;
                        case 343:
                            contact.getPhoneNumbers().setPager(value);
                            continue;
                        case 344:
                            contact.getPhoneNumbers().setAssistant(value);
                            continue;
                        case 345:
                            contact.getPhoneNumbers().setWork(value);
                            continue;
                        case 346:
                            final PhoneNumber office2 = new PhoneNumber();

                            office2.setCategory(PhoneNumberCategory.getWork());
                            office2.setNumber(value);
                            contact.getPhoneNumbers().add(office2);
                            continue;
                        case 347:
                            contact.getPhoneNumbers().setTelex(value);
                            continue;
                        case 348:
                            contact.getPhoneNumbers().setTtyTdd(value);
                            continue;
                        default:
                            continue;
                    }
                }
            }
        }

        PostalAddress mailAddr = null;

        // the postal address id selects which address is the mailing address
        switch (addrId) {
            // Id 1 marks the home address, 2 the work address and 3 the other address. Any other
            // id marks none.
            case 1:
                mailAddr = contact.getPhysicalAddresses().getHomeAddress();
                break;
            case 2:
                mailAddr = contact.getPhysicalAddresses().getWorkAddress();
                break;
            case 3:
                mailAddr = contact.getPhysicalAddresses().getOtherAddress();
                break;
        }

        // The null check covers ids outside 1 to 3 and a chosen address that the collection
        // returns as null.
        if (mailAddr != null) {
            mailAddr.setMailingAddress(true);
        }

        return contact;
    }
    
    // Convert MapiContact to Contact
    private Contact fromMapiContact(MapiContact mapiContact)
    {
        // Create new contact
        Contact contact = new Contact();

        // Each property group of the MapiContact may be null and is checked before use. A null
        // group leaves the matching Contact fields unset. E-mail slots 1 to 3 become Email1 to
        // Email3 when valid.
        if (mapiContact.getElectronicAddresses() != null)
        {
            // Fill e-mail addresses
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail1(), mapiContact.getElectronicAddresses().getEmail1());
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail2(), mapiContact.getElectronicAddresses().getEmail2());
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail3(), mapiContact.getElectronicAddresses().getEmail3());
        }

        // Convert physical addresses
        if (mapiContact.getPhysicalAddresses() != null)
        {
            // Home, work and other addresses become the Home, Work and Custom categories, in that
            // order.
            if (mapiContact.getPhysicalAddresses().getHomeAddress() != null)
                contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getHomeAddress(), PostalAddressCategory.getHome()));
            if (mapiContact.getPhysicalAddresses().getWorkAddress() != null)
                contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getWorkAddress(), PostalAddressCategory.getWork()));
            if (mapiContact.getPhysicalAddresses().getOtherAddress() != null)
                contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getOtherAddress(), PostalAddressCategory.getCustom()));
        }

        // Fill telephones
        if (mapiContact.getTelephones() != null)
        {
            // Each telephone is added only when it is non-empty. The order of these checks is the
            // order of the Contact's phone list.
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getAssistantTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getAssistantTelephoneNumber(), PhoneNumberCategory.getAssistant()));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusiness2TelephoneNumber()))
            {
                // Business 2 is added as a non-preferred work number and Business as a preferred
                // one, so both get the work category and the flag tells them apart. Home 2 and
                // Home follow the same pattern.
                contact.getPhoneNumbers().add(createPhoneNumberWithPreference(mapiContact.getTelephones().getBusiness2TelephoneNumber(),
                        PhoneNumberCategory.getWork(), false));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusinessTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumberWithPreference(mapiContact.getTelephones().getBusinessTelephoneNumber(),
                        PhoneNumberCategory.getWork(), true));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCallbackTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCallbackTelephoneNumber(),
                        PhoneNumberCategory.getCallback()));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCarTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCarTelephoneNumber(),
                        PhoneNumberCategory.getCar()));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCompanyMainTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCompanyMainTelephoneNumber(),
                        PhoneNumberCategory.getCompany()));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHome2TelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumberWithPreference(mapiContact.getTelephones().getHome2TelephoneNumber(),
                        PhoneNumberCategory.getHome(), false));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHomeTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumberWithPreference(mapiContact.getTelephones().getHomeTelephoneNumber(),
                        PhoneNumberCategory.getHome(), true));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getIsdnNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getIsdnNumber(),
                        PhoneNumberCategory.getIsdn()));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getMobileTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getMobileTelephoneNumber(),
                        PhoneNumberCategory.getMobile()));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getOtherTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getOtherTelephoneNumber(),
                        PhoneNumberCategory.getCustom()));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPrimaryTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getPrimaryTelephoneNumber(),
                        PhoneNumberCategory.getPrimary()));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPagerTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getPagerTelephoneNumber(),
                        PhoneNumberCategory.getPager()));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getRadioTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getRadioTelephoneNumber(),
                        PhoneNumberCategory.getRadio()));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTelexNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getTelexNumber(),
                        PhoneNumberCategory.getTelex()));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTtyTddPhoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getTtyTddPhoneNumber(),
                        PhoneNumberCategory.getTtyTdd()));
            }
        }

        // Fax entries go through createPhoneNumber, so they are preferred. Their numbers are added
        // without an emptiness check.
        if (mapiContact.getElectronicAddresses() != null)
        {
            if (mapiContact.getElectronicAddresses().getBusinessFax() != null)
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getBusinessFax().getFaxNumber(),
                        PhoneNumberCategory.getWorkFax()));
            }

            if (mapiContact.getElectronicAddresses().getHomeFax() != null)
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getHomeFax().getFaxNumber(),
                        PhoneNumberCategory.getHomeFax()));
            }

            if (mapiContact.getElectronicAddresses().getPrimaryFax() != null)
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getPrimaryFax().getFaxNumber(),
                        PhoneNumberCategory.getFax()));
            }
        }

        if (mapiContact.getPersonalInfo() != null)
        {
            // The business home page falls back to the Html value when it is null.
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getBusinessHomePage()) || !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getHtml()))
            {
                String businesshomepage =  mapiContact.getPersonalInfo().getBusinessHomePage();
                if (businesshomepage == null)
                    businesshomepage = mapiContact.getPersonalInfo().getHtml();
                contact.getUrls().add(createUrl(businesshomepage, UrlCategory.getWork(), true));
            }
            
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getPersonalHomePage()))
            {
                contact.getUrls().add(createUrl(mapiContact.getPersonalInfo().getPersonalHomePage(), UrlCategory.getHome(), true));
            }
            
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getFtpSite()))
            {
                contact.getUrls().add(createUrl(mapiContact.getPersonalInfo().getFtpSite(), UrlCategory.getFtp(), true));
            }
        }

        // Convert events
        if (mapiContact.getEvents() != null)
        {
            // Only dates after DateTime.MinValue are copied, so an unset birthday or anniversary
            // adds no event.
            if (DateTime.op_GreaterThan(mapiContact.getEvents().getBirthdayDateTime(), DateTime.MinValue))
            {
                contact.getEvents().add(createEvent(mapiContact.getEvents().getBirthdayDateTime().Clone(), EventCategory.getBirthday()));
            }
            if (DateTime.op_GreaterThan(mapiContact.getEvents().getWeddingAnniversaryDateTime(), DateTime.MinValue))
            {
                contact.getEvents().add(createEvent(mapiContact.getEvents().getWeddingAnniversaryDateTime().Clone(), EventCategory.getAnniversary()));
            }
        }

        // Instant messengers
        if (mapiContact.getPersonalInfo() != null && !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getInstantMessagingAddress()))
        {
            // The instant messaging address is added here with the custom category.
            contact.getInstantMessengers().add(createInstantMessenger(mapiContact.getPersonalInfo().getInstantMessagingAddress(), InstantMessengerCategory.getCustom()));
        }

        if (mapiContact.getAttachments() != null)
        {
            for (MapiAttachment attachment : mapiContact.getAttachments())
            {
                // Attachments that have no data or zero-length data are skipped.
                if (attachment != null && attachment.getBinaryData() != null && attachment.getBinaryData().length > 0)
                {
                    Attachment attach = convertAttachment(attachment);
                    contact.getAttachments().addItem(attach);
                }
            }
        }

        // Convert photo
        if (mapiContact.getPhoto() != null)
        {
            // The photo data is copied into a new array. Missing or empty data gives a zero-length
            // array, so the photo is still set with its format.
            byte[] data = new byte[0];

            if (mapiContact.getPhoto().getData() != null && mapiContact.getPhoto().getData().length > 0)
            {
                data = new byte[mapiContact.getPhoto().getData().length];
                Array.boxing(mapiContact.getPhoto().getData()).copyTo(Array.boxing(data), 0);
            }

            contact.setPhoto(new ContactPhoto(data, mapiContact.getPhoto().getPhotoImageFormat()));
        }

        // Set assistant and manager
        if (mapiContact.getProfessionalInfo() != null)
        {
            if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getAssistant()))
            {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getProfessionalInfo().getAssistant(), AssociatedPersonCategory.getAssistant()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getManagerName()))
            {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getProfessionalInfo().getManagerName(), AssociatedPersonCategory.getManager()));
            }
        }

        if (mapiContact.getPersonalInfo() != null)
        {
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getSpouseName()))
            {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getPersonalInfo().getSpouseName(), AssociatedPersonCategory.getSpouse()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getReferredByName()))
            {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getPersonalInfo().getReferredByName(), AssociatedPersonCategory.getReferredBy()));
            }
            if (mapiContact.getPersonalInfo().getChildren() != null)
            {
                for (String child : mapiContact.getPersonalInfo().getChildren())
                {
                    contact.getAssociatedPersons().add(createAssociatedPerson(child, AssociatedPersonCategory.getChild()));
                }
            }
        }
        
        // Name fields are copied directly. The file-under id below is masked with 0xFFFFFFFF, so a
        // negative int such as -1 becomes 4294967295.
        if (mapiContact.getNameInfo() != null)
        {
            contact.setDisplayName(mapiContact.getNameInfo().getDisplayName());
            contact.setPrefix(mapiContact.getNameInfo().getDisplayNamePrefix());
            contact.setGivenName(mapiContact.getNameInfo().getGivenName());
            contact.setMiddleName(mapiContact.getNameInfo().getMiddleName());
            contact.setSurname(mapiContact.getNameInfo().getSurname());
            contact.setInitials(mapiContact.getNameInfo().getInitials());
            contact.setSuffix(mapiContact.getNameInfo().getGeneration());
            contact.setNickname(mapiContact.getNameInfo().getNickname());
            contact.setFileAs(mapiContact.getNameInfo().getFileUnder());
            // Set File As Mapping
            contact.setFileAsMapping(mapiContact.getNameInfo().getFileUnderID() &0xFFFFFFFFL);
        }

        if (mapiContact.getPersonalInfo() != null)
        {
            contact.setComputerNetworkName(mapiContact.getPersonalInfo().getComputerNetworkName());
            contact.setFreeBusyLocation(mapiContact.getPersonalInfo().getFreeBusyLocation());
            contact.setGender(mapiContact.getPersonalInfo().getGender());
            contact.setNotes(mapiContact.getPersonalInfo().getNotes());
            
            
            // Body type 0 gives notes format 0, and types 1 and 2 give format 1. Type 2 also
            // decodes the notes with TextCodec, replacing the text set just above. Other types
            // leave the format unset.
            switch (mapiContact.getPersonalInfo().getBodyType())
            {
                case 0:
                    contact.setNotesFormat(0);
                    break;
                
                case 1:
                    contact.setNotesFormat(1);
                    break;
                
                case 2:
                    contact.setNotesFormat(1);
                    contact.setNotes(TextCodec.decodeText(mapiContact.getPersonalInfo().getNotes()));
                    break;
            }
            
            contact.setAccount(mapiContact.getPersonalInfo().getAccount());
            contact.setCustomerId(mapiContact.getPersonalInfo().getCustomerId());
            contact.setGovernmentIdNumber(mapiContact.getPersonalInfo().getGovernmentIdNumber());
            contact.setHobbies(mapiContact.getPersonalInfo().getHobbies());
            contact.setLanguage(mapiContact.getPersonalInfo().getLanguage());
            contact.setLocation(mapiContact.getPersonalInfo().getLocation());
            contact.setOrganizationalIdNumber(mapiContact.getPersonalInfo().getOrganizationalIdNumber());
            
            String instantMessagingAddress = mapiContact.getPersonalInfo().getInstantMessagingAddress();
            if (instantMessagingAddress == null)
                instantMessagingAddress = "";
            
            // This adds a second messenger entry from the same address, marked preferred and under
            // ImAddress1, beside the custom-category entry added earlier.
            if (!StringHelper.isNullOrEmpty(instantMessagingAddress))
            {
                InstantMessengerAddress item = new InstantMessengerAddress();
                item.setAddress(mapiContact.getPersonalInfo().getInstantMessagingAddress());
                item.setPrefered(true);
                item.setCategory(InstantMessengerCategory.getImAddress1());
                contact.getInstantMessengers().add(item);
            }
        }

        if (mapiContact.getProfessionalInfo() != null)
        {
            contact.setCompanyName(mapiContact.getProfessionalInfo().getCompanyName());
            contact.setProfession(mapiContact.getProfessionalInfo().getProfession());
            contact.setJobTitle(mapiContact.getProfessionalInfo().getTitle());
            contact.setDepartmentName(mapiContact.getProfessionalInfo().getDepartmentName());
            contact.setOfficeLocation(mapiContact.getProfessionalInfo().getOfficeLocation());
        }

        // Copy internal identifiers of the contact
        contact.getId().setSourceId(mapiContact.getSourceId());
        contact.getId().setChangeKey(mapiContact.getSourceChangeKey());
        contact.getId().setFolderId(mapiContact.getSourceFolderId());


        return contact;
    }

    /**
     * Every associated person built here is marked preferred.
     */
    private AssociatedPerson createAssociatedPerson(String name, AssociatedPersonCategory category) 
    {
        AssociatedPerson person = new AssociatedPerson();
        person.setCategory(category);
        person.setName(name);
        person.setPrefered(true);
        return person;
    }
	
    /**
     * Wraps the binary data in a memory stream and names the attachment after the long file name.
     */
    private Attachment convertAttachment(MapiAttachment attachment)
    {
        MemoryStream memory = new MemoryStream(attachment.getBinaryData());
        return new Attachment(memory, attachment.getLongFileName());
    }
  	
    /**
     * Messenger entries built here are always preferred.
     */
    private InstantMessengerAddress createInstantMessenger(String address, 
            InstantMessengerCategory category)
    {
        InstantMessengerAddress im = new InstantMessengerAddress();
        im.setCategory(category);
        im.setAddress(address);
        im.setPrefered(true);

        return im;
    }
    
    /**
     * The date is cloned, so the event does not share the caller's DateTime.
     */
    private CustomerEvent createEvent(DateTime eventDate, EventCategory category)
    {
        CustomerEvent eventInfo = new CustomerEvent();
        eventInfo.setDate(eventDate.Clone());
        eventInfo.setCategory(category);

        return eventInfo;
    }
    
    private Url createUrl(String url, UrlCategory category, boolean isPreferred)
    {
        Url urlInfo = new Url();
        urlInfo.setHref(url);
        urlInfo.setCategory(category);
        urlInfo.setPrefered(isPreferred);

        return urlInfo;
    }
    
    /**
     * Shortcut that marks the number preferred.
     */
    private PhoneNumber createPhoneNumber(String number, PhoneNumberCategory category)
    {
        return createPhoneNumberWithPreference(number, category, true);
    }
    
    private PhoneNumber createPhoneNumberWithPreference(String value, 
            PhoneNumberCategory phoneCategory, boolean preferred)
    {
        PhoneNumber phone = new PhoneNumber();
        phone.setCategory(phoneCategory);
        phone.setNumber(value);
        phone.setPrefered(preferred);
        return phone;
    }
    
    /**
     * Copies each field of the MAPI address, including the mailing flag, and marks the result
     * preferred.
     */
    private PostalAddress createPostalAddress(MapiContactPhysicalAddress mapiAddress, 
            PostalAddressCategory category)
    {
        PostalAddress address = new PostalAddress();
        address.setAddress(mapiAddress.getAddress());
        address.setCity(mapiAddress.getCity());
        address.setCountry(mapiAddress.getCountry());
        address.setCountryCode(mapiAddress.getCountryCode());
        address.setPostOfficeBox(mapiAddress.getPostOfficeBox());
        address.setPostalCode(mapiAddress.getPostalCode());
        address.setStateOrProvince(mapiAddress.getStateOrProvince());
        address.setStreet(mapiAddress.getStreet());
        address.setMailingAddress(mapiAddress.isMailingAddress());
        address.setCategory(category);
        address.setPrefered(true);
        return address;
    }
    
    /**
     * Adds the address as preferred.
     */
    private void addEmailAddress(EmailAddressList list, EmailAddressCategory cat, 
            MapiContactElectronicAddress mapiAddress)
    {
        addEmailAddressIfValid(list, cat, mapiAddress, true);
    }
    
    private void addEmailAddressIfValid(EmailAddressList list, 
            EmailAddressCategory cat, MapiContactElectronicAddress mapiAddress, 
            boolean isPreferred)
    {
        // Both the display name and the address must be non-empty. For example, an address with no
        // display name is not added at all.
        if ((mapiAddress != null) && (!StringHelper.isNullOrEmpty(mapiAddress.getDisplayName()))
                && (!StringHelper.isNullOrEmpty(mapiAddress.getEmailAddress())))
        {
            EmailAddress emailAddress = new EmailAddress(mapiAddress.getEmailAddress(), mapiAddress.getDisplayName());
            emailAddress.setRoutingType(mapiAddress.getAddressType());
            emailAddress.setCategory(cat);
            emailAddress.setPrefered(isPreferred);
            list.add(emailAddress);
        }
    }
    
    /**
     * Reads a child's text by plain name, with no resolver, through the findChild path.
     */
    private String getPropertyValue(RecordFilter filter, String propName)
    {
        return getFilteredPropertyValue(filter, propName, (PropertyResolver) null);
    }

    // the child property selected by the name as an XPath over the namespace bindings
    private String getFilteredPropertyValue(RecordFilter filter, String propName,
            com.aspose.email.internal.records.NamespaceTable namespaces)
    {
        RecordFilter propFilterRes = filter.selectFirst(propName, namespaces);
        // A missing child gives empty text. Text that is found goes through Encoder.normalize.
        return ((propFilterRes == null) ? "" : Encoder.normalize(propFilterRes.getText()));
    }
    
    private String getFilteredPropertyValue(RecordFilter filter, String propName, 
            PropertyResolver propFilter)
    {
        // take the child property, through the resolver when one is given
        RecordFilter propFilterRes = ((propFilter != null) 
                ? filter.findChildWithFilter(propName, propFilter) 
                : filter.findChild(propName));

        return ((propFilterRes == null) ? "" : Encoder.normalize(propFilterRes.getText()));
    }
    
	/**
	 * Get string property data from the record filter.
	 * 
	 * @param filter The filter to get the property from.
	 * @param propName The name of the child property to get.
	 * @return string value of the requested property.
	 */
     static String getPropertyString(RecordFilter filter, String propName)
    {
        // A null filter is rejected. A filter without attributes, or without the named attribute,
        // yields empty text, so callers get null only when an attribute's own value is null.
        if (filter == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (filter.getAttributes() == null)
        {
            return StringHelper.EMPTY;
        }

        RecordAttribute record = filter.getAttributes().get(propName);
        return ((record != null) ? record.getValue() : StringHelper.EMPTY);
    }
    
    /**
     * Reads one address element. Its label attribute picks the category, another attribute gives
     * the preferred flag, and child elements give the address parts.
     */
    private PostalAddress readPostalAddress(RecordFilter filter)
    {
        PostalAddress address = new PostalAddress();
        String postalValues = getPropertyString(filter, LabelTags.SECOND_TAG);

		if (postalValues == null)
		{
			postalValues = StringHelper.EMPTY;
		}

		// get flag - either preferred or not
		String preferred = getPropertyString(filter, LabelTags.THIRD_TAG);
		// As with e-mail addresses, an empty flag is replaced by a fixed default text before the
		// conversion.
		address.setPrefered(ConversionHelper.toBoolean(StringHelper.isNullOrEmpty(preferred) 
				? StringDecoder.decode(new byte[]{})
				: preferred));

		// detect category
		switch (ContactParser.categoryLookup.lookup(StringHelper.normalize(postalValues)))
		{
        // Positions 194 and 196 are the same work and home labels used for phone numbers. Anything
        // else is custom.
        case 194:
            address.setCategory(PostalAddressCategory.getWork());
            break;

        case 196:
            address.setCategory(PostalAddressCategory.getHome());
            break;

        default:
            address.setCategory(PostalAddressCategory.getCustom());
            break;
        }

        // street
        address.setStreet(getFilteredPropertyValue(filter, Headers.street,
                lookupFilter));

        // po box
        address.setPostOfficeBox(getFilteredPropertyValue(filter, Headers.postOfficeBox,
                lookupFilter));

        // city
        address.setCity(getFilteredPropertyValue(filter, Headers.city,
                lookupFilter));

        // state
        address.setStateOrProvince(getFilteredPropertyValue(filter, Headers.stateOrProvince, 
                lookupFilter));

        // postal code
        address.setPostalCode(getFilteredPropertyValue(filter, Headers.postalCode, 
                lookupFilter));

        // country
        address.setCountry(getFilteredPropertyValue(filter, Headers.country, 
                lookupFilter));

        // address
        address.setAddress(getFilteredPropertyValue(filter, Headers.address, 
                lookupFilter));

        return address;
    }
       
    // Converts Contact to MapiContact.
    private MapiContact toMapiContact(Contact contact)
    {
        // Builds each MAPI property set from the Contact and attaches it. Each set is attached
        // even when the Contact has nothing for it.
        MapiContact mapiContact = new MapiContact();

        // Name.
        MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();
        nameInfo.setDisplayName(contact.getDisplayName());
        nameInfo.setDisplayNamePrefix(contact.getPrefix());
        nameInfo.setGeneration(contact.getSuffix());
        nameInfo.setFileUnder(contact.getFileAs());
        // The mapping is masked to its low 32 bits.
        nameInfo.setFileUnderID(contact.getFileAsMapping() & 0xffffffffL);
        nameInfo.setGivenName(contact.getGivenName());
        nameInfo.setMiddleName(contact.getMiddleName());
        nameInfo.setSurname(contact.getSurname());
        nameInfo.setNickname(contact.getNickname());
        nameInfo.setInitials(contact.getInitials());

        mapiContact.setNameInfo(nameInfo);

        // Telephone.
        MapiContactTelephonePropertySet phones = new MapiContactTelephonePropertySet();
        // Phones are placed by the position of their category value in categoryLookup. For home
        // (86) and work (87), the preferred flag chooses the first or second slot. A later number
        // of the same kind overwrites an earlier one.
        for (PhoneNumber phoneNumber : contact.getPhoneNumbers())
        {
        	switch (ContactParser.categoryLookup.lookup(phoneNumber.getCategory().getValue())) {
            case 86:
                if (phoneNumber.getPrefered()) {
                    phones.setHomeTelephoneNumber(phoneNumber.getNumber());
                } else {
                    phones.setHome2TelephoneNumber(phoneNumber.getNumber());
                }
                break;

            case 87:
                if (phoneNumber.getPrefered()) {
                    phones.setBusinessTelephoneNumber(phoneNumber.getNumber());
                } else {
                    phones.setBusiness2TelephoneNumber(phoneNumber.getNumber());
                }
                break;

            case 94:
                phones.setIsdnNumber(phoneNumber.getNumber());
                break;

            case 95:
                phones.setMobileTelephoneNumber(phoneNumber.getNumber());
                break;

            case 96:
                phones.setPagerTelephoneNumber(phoneNumber.getNumber());
                break;

            case 97:
                phones.setCarTelephoneNumber(phoneNumber.getNumber());
                break;

            case 98:
                phones.setAssistantTelephoneNumber(phoneNumber.getNumber());
                break;

            case 99:
                phones.setCallbackTelephoneNumber(phoneNumber.getNumber());
                break;

            case 100:
                phones.setCompanyMainTelephoneNumber(phoneNumber.getNumber());
                break;

            case 101:
                phones.setRadioTelephoneNumber(phoneNumber.getNumber());
                break;

            case 102:
                phones.setTelexNumber(phoneNumber.getNumber());
                break;

            case 103:
                phones.setTtyTddPhoneNumber(phoneNumber.getNumber());
                break;
            case 349:
                phones.setOtherTelephoneNumber(phoneNumber.getNumber());
                break;
            case 350:
                phones.setPrimaryTelephoneNumber(phoneNumber.getNumber());
                break;

            default:
                break;
        	}
        }

        mapiContact.setTelephones(phones);

        MapiContactProfessionalPropertySet prof = new MapiContactProfessionalPropertySet();
        prof.setAssistant(contact.getAssociatedPersons().getAssistant());
        prof.setManagerName(contact.getAssociatedPersons().getManager());
        prof.setCompanyName(contact.getCompanyName());
        prof.setProfession(contact.getProfession());
        prof.setTitle(contact.getJobTitle());
        prof.setDepartmentName(contact.getDepartmentName());
        prof.setOfficeLocation(contact.getOfficeLocation());

        // Set professional info.
        mapiContact.setProfessionalInfo(prof);

        // Electronic addresses.
        MapiContactElectronicAddressPropertySet address = new MapiContactElectronicAddressPropertySet();
        // Only the Email1 to Email3 categories (88 to 90) are kept. E-mail addresses of other
        // categories are not carried over.
        for (EmailAddress emailAddress : contact.getEmailAddresses())
        {
            MapiContactElectronicAddress mapiAddress = new MapiContactElectronicAddress();
            mapiAddress.setEmailAddress(emailAddress.getAddress());
            mapiAddress.setDisplayName(emailAddress.getDisplayName());
            mapiAddress.setAddressType(emailAddress.getRoutingType());

            switch (ContactParser.categoryLookup.lookup(emailAddress.getCategory().getValue()))
            {
                case 88:
                    address.setEmail1(mapiAddress);
                    break;

                case 89:
                    address.setEmail2(mapiAddress);
                    break;

                case 90:
                    address.setEmail3(mapiAddress);
                    break;

                default:
                    break;
            }
        }

        // Faxes.
        for (PhoneNumber phoneNumber : contact.getPhoneNumbers())
        {
            // The phone list is walked a second time for the three fax categories (91 to 93). A
            // fresh electronic address is made for every phone, but only fax numbers are stored.
            MapiContactElectronicAddress mapiAddress = new MapiContactElectronicAddress();
            mapiAddress.setFaxNumber(phoneNumber.getNumber());

            switch (ContactParser.categoryLookup.lookup(phoneNumber.getCategory().getValue()))
            {
                case 91:
                    address.setPrimaryFax(mapiAddress);
                    break;

                case 92:
                    address.setHomeFax(mapiAddress);
                    break;

                case 93:
                    address.setBusinessFax(mapiAddress);
                    break;

                default:
                    break;
            }
        }

        mapiContact.setElectronicAddresses(address);

        // Physical addresses.
        MapiContactPhysicalAddressPropertySet format = new MapiContactPhysicalAddressPropertySet();
        for (PostalAddress postalAddress : contact.getPhysicalAddresses())
        {
            MapiContactPhysicalAddress mapiAddress = new MapiContactPhysicalAddress();
            mapiAddress.setAddress(postalAddress.getAddress());
            mapiAddress.setCity(postalAddress.getCity());
            mapiAddress.setCountry(postalAddress.getCountry());
            mapiAddress.setCountryCode(postalAddress.getCountryCode());
            mapiAddress.setPostOfficeBox(postalAddress.getPostOfficeBox());
            mapiAddress.setPostalCode(postalAddress.getPostalCode());
            mapiAddress.setStateOrProvince(postalAddress.getStateOrProvince());
            mapiAddress.setStreet(postalAddress.getStreet());
            mapiAddress.setMailingAddress(postalAddress.isMailingAddress());

            // Home (86), work (87) and other (349) addresses fill the three slots. A later address
            // of one kind replaces an earlier one.
            switch (ContactParser.categoryLookup.lookup(postalAddress.getCategory().getValue()))
            {
                case 86:
                    format.setHomeAddress(mapiAddress);
                    break;

                case 87:
                    format.setWorkAddress(mapiAddress);
                    break;
                    
                case 349:
                    format.setOtherAddress(mapiAddress);
                    break;

                default:
                    break;
            }
        }

        mapiContact.setPhysicalAddresses(format);
        
        MapiContactEventPropertySet te = new MapiContactEventPropertySet();
        
        // Only dates the contact has are copied. A null date leaves the MAPI date unset.
        DateTime tmp = contact.getEvents().getWeddingAnniversary();
        if (tmp != null)
            te.setWeddingAnniversaryDateTime(tmp.Clone());

        tmp = contact.getEvents().getBirthday();
        if (tmp != null)
            te.setBirthdayDateTime(tmp.Clone());

        mapiContact.setEvents(te);

        MapiContactPersonalInfoPropertySet info = new MapiContactPersonalInfoPropertySet();

        List<String> list = new List<String>();
        for (AssociatedPerson associatedPerson : contact.getAssociatedPersons())
        {
            // Spouse and referred-by keep the last match, while every child name is collected into
            // the children array.
            switch (ContactParser.categoryLookup.lookup(associatedPerson.getCategory().getValue()))
            {
                case 104:
                    info.setSpouseName(associatedPerson.getName());
                    break;
                case 106:
                    list.addItem(associatedPerson.getName());
                    break;
                case 112:
                    info.setReferredByName(associatedPerson.getName());
                    break;
                default:
                    break;
            }
        }

        // Children is always set, to an empty array when the contact has none.
        info.setChildren((String[]) list.toArray( new String[0]));

        for (Url url : contact.getUrls())
        {
            // Work URLs fill both the Html value and the business home page.
            switch (ContactParser.categoryLookup.lookup(url.getCategory().getValue()))
            {
                case 86:
                    info.setPersonalHomePage(url.getHref());
                    break;
                case 87:
                    info.setHtml(url.getHref());
                    info.setBusinessHomePage(url.getHref());
                    break;
                case 351:
                    info.setFtpSite(url.getHref());
                    break;

                default:
                    break;
            }           
        }

        for (InstantMessengerAddress instantMessengerAddress : contact.getInstantMessengers())
        {
            // Only category 117 is carried over as the instant messaging address, and the last
            // such entry wins.
            switch (ContactParser.categoryLookup.lookup(instantMessengerAddress.getCategory().getValue()))
            {
                case 117:
                    info.setInstantMessagingAddress(instantMessengerAddress.getAddress());
                    break;

                default:
                    break;
            }
        }

        info.setNotes(contact.getNotes());

        // Notes formats 0 and 1 map to the same body type. Other values leave it unset.
        switch (contact.getNotesFormat())
        {
            case 0:
                info.setBodyType(0);
                break;
            case 1:
                info.setBodyType(1);
                break;
            default: 
                break;
        }
        info.setAccount(contact.getAccount());
        info.setCustomerId(contact.getCustomerId());
        info.setGovernmentIdNumber(contact.getGovernmentIdNumber());
        info.setHobbies(contact.getHobbies());
        info.setLanguage(contact.getLanguage());
        info.setGender(contact.getGender());
        info.setLocation(contact.getLocation());
        info.setOrganizationalIdNumber(contact.getOrganizationalIdNumber());
        info.setComputerNetworkName(contact.getComputerNetworkName());
        info.setFreeBusyLocation(contact.getFreeBusyLocation());

        mapiContact.setPersonalInfo(info);

        // Set Photo.
        if (contact.getPhoto() != null)
        {
        	// The photo bytes are copied into a new array of the same length.
        	byte[] data = new byte[0];
            if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
            {
                data = new byte[contact.getPhoto().getData().length];
                Array.boxing(contact.getPhoto().getData()).copyTo(Array.boxing(data), 0);
            }

            mapiContact.setPhoto(new MapiContactPhoto(data, 
            		contact.getPhoto().getPhotoImageFormat()));
        }

        MapiAttachment photo;
        for (Attachment attachment : contact.getAttachments())
        {
        	// Each attachment is converted with the collection's size as its id argument. An
        	// attachment that yields null is not added.
        	photo = createAttachment(attachment, contact.getAttachments().size());
        	
            if (photo != null)
            {
                mapiContact.getAttachments().addMapiAttachment(photo);
            }
        }

        // Ids are copied only when the contact has an id object.
        if (contact.getId() != null)
        {
            mapiContact.setEwsId(contact.getId().getEWSId());
            mapiContact.setWebDavId(contact.getId().getWebDavId());
            mapiContact.setGoogleId(contact.getId().getGoogleId());
        }

        return mapiContact;
    }

// Converts vCard properties, property lists and contact records into MapiContact objects.

	// Builds a MapiContact from parsed vCard properties, filling the name, personal,
	// professional, telephone, electronic address, physical address and event
	// property sets and the photo.
	// 
	// @param body BodyData
	// @return com.aspose.email.MapiContact
    private MapiContact fromVCardProperties(BodyData body)
    {
        // Each property set is attached to the contact as soon as it is created and then filled,
        // so every set is present even when the card has none of its fields.
        MapiContact contact = new MapiContact();

        //parse name
        MapiContactNamePropertySet nameSet = new MapiContactNamePropertySet();
        contact.setNameInfo(nameSet);
        if (body.containsName(""))
        {
            // The nested ifs read name parts by position. For example, a value with three parts
            // sets only the surname, given name and middle name.
            String[] nameValues = VCardProperty.splitSemicolonList(body.getByName("").getDecodedValue());
            if (nameValues.length > 0)
            {
                nameSet.setSurname(nameValues[0]);
                if (nameValues.length > 1)
                {
                    nameSet.setGivenName(nameValues[1]);
                    if (nameValues.length > 2)
                    {
                        nameSet.setMiddleName(nameValues[2]);
                        if (nameValues.length > 3)
                        {
                            nameSet.setDisplayNamePrefix(nameValues[3]);
                            if (nameValues.length > 4)
                            {
                                nameSet.setGeneration(nameValues[4]);
                            }
                        }
                    }
                }
            }
        }

        //parse personal info
        MapiContactPersonalInfoPropertySet personalSet = new MapiContactPersonalInfoPropertySet();
        contact.setPersonalInfo(personalSet);
        // Where two or more names feed one field, the checks run in order and the last name
        // present wins.
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            personalSet.setHobbies(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            personalSet.setHobbies(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            personalSet.setSpouseName(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            personalSet.setSpouseName(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            personalSet.setSpouseName(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            personalSet.setSpouseName(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            // The notes are unescaped by six replacements applied innermost first. One fixed text
            // is removed, one becomes Encodings.lineBreak(), and four become a period, comma,
            // colon and semicolon.
            personalSet.setNotes(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY), StringDecoder.decode(new byte[]{}), Encodings.lineBreak()), StringDecoder.decode(new byte[]{}), "."), StringDecoder.decode(new byte[]{}), ","), StringDecoder.decode(new byte[]{}), ":"), StringDecoder.decode(new byte[]{}), ";"));
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            personalSet.setInstantMessagingAddress(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            personalSet.setInstantMessagingAddress(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            // Gender is 2 when the value contains a fixed text under comparison mode 5, and 1
            // otherwise.
            if (StringHelper.contains(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), StringDecoder.decode(new byte[]{}), (short) 5))
            {
                personalSet.setGender(2);
            }
            else
            {
                personalSet.setGender(1);
            }
        }
        // URL properties are routed by their parameters. A value at position 167 marks a business
        // page and one at 168 a personal page, and one URL can carry both.
        VCardProperty[] urlProps = body.getAllByName(StringDecoder.decode(new byte[]{}));
        if (urlProps != null)
        {
            for (VCardProperty prop : urlProps)
            {
                boolean personalHomePageSet = false;
                boolean businessHomePageSet = false;
                if (prop.getParameters() != null)
                {
                    for (String parameter : prop.getParameters())
                    {
                        if (StringHelper.isNullOrEmpty(parameter))
                        {
                            continue;
                        }
                        String[] values;
                        if (StringHelper.startsWith(parameter, StringDecoder.decode(new byte[]{}), (short) 5))
                        {
                            values = StringHelper.split(StringHelper.substring(parameter, StringHelper.indexOf(parameter, "=") + 1), ',');
                        }
                        else
                        {
                            values = new String[] {parameter};
                        }
                        for (String value : values)
                        {
                            switch (categoryLookup.lookup(StringHelper.keyName(value)))
                            {
                                case 167:
                                    businessHomePageSet = true;
                                    break;
                                case 168:
                                    personalHomePageSet = true;
                                    break;
                            }
                        }
                    }
                }
                if (personalHomePageSet)
                {
                    personalSet.setPersonalHomePage(prop.getDecodedValue());
                }
                if (businessHomePageSet)
                {
                    personalSet.setBusinessHomePage(prop.getDecodedValue());
                }
                // A URL with neither marker fills the business home page first and the personal
                // home page after. Two bare URLs give business then personal, and a third replaces
                // the personal one.
                if (!businessHomePageSet && !personalHomePageSet)
                {
                    //no parameters or first prop.
                    if (StringHelper.isNullOrEmpty(personalSet.getBusinessHomePage()))
                    {
                        personalSet.setBusinessHomePage(prop.getDecodedValue());
                    }
                    else
                    {
                        personalSet.setPersonalHomePage(prop.getDecodedValue());
                    }
                }
            }
        }

        //parse professional info
        MapiContactProfessionalPropertySet professionalInfo = new MapiContactProfessionalPropertySet();
        contact.setProfessionalInfo(professionalInfo);
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setTitle(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            // The organization value is split by position into company and department.
            String[] values = VCardProperty.splitSemicolonList(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
            if (values.length > 0)
            {
                professionalInfo.setCompanyName(values[0]);
                if (values.length > 1)
                {
                    professionalInfo.setDepartmentName(values[1]);
                }
            }
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setManagerName(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setManagerName(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setManagerName(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setManagerName(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setAssistant(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setAssistant(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setAssistant(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setAssistant(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setProfession(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setProfession(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        //Parse telephone properties
        MapiContactTelephonePropertySet telephoneSet = new MapiContactTelephonePropertySet();
        contact.setTelephones(telephoneSet);
        // Telephone properties are first checked for a fax marker in any parameter. A fax number
        // is skipped here and handled by the fax pass below.
        VCardProperty[] telephoneProperties = body.getAllByName(StringDecoder.decode(new byte[]{}));
        if (telephoneProperties != null)
        {
            for (VCardProperty prop : telephoneProperties)
            {
                List<String> paramValues = new List<String>();
                boolean isFax = false;
                for (String parameter : prop.getParameters())
                {
                    if (StringHelper.isNullOrEmpty(parameter))
                    {
                        continue;
                    }
                    if (StringHelper.startsWith(parameter, StringDecoder.decode(new byte[]{}), (short) 5))
                    {
                        String[] values = StringHelper.split(StringHelper.substring(parameter, StringHelper.indexOf(parameter, "=") + 1), ',');
                        for (String value : values)
                        {
                            if (StringHelper.contains(value, StringDecoder.decode(new byte[]{}), (short) 5))
                            {
                                isFax = true;
                                // This break leaves the value loop, and the check after it leaves
                                // the parameter loop.
                                break;
                            }
                        }
                        if (isFax)
                        {
                            break;
                        }
                        paramValues.addRange(Array.toGenericList(values));
                    }
                    else
                    {
                        if (StringHelper.contains(parameter, StringDecoder.decode(new byte[]{}), (short) 5))
                        {
                            isFax = true;
                            break;
                        }
                        paramValues.addItem(parameter);
                    }
                }
                if (isFax)
                {
                    continue; // handled in next step
                }
                // Each remaining parameter value is applied in turn, so one number can fill
                // several slots. For example, work and primary values set both the business and
                // the primary number.
                for (String value : paramValues)
                {
                    switch (categoryLookup.lookup(StringHelper.keyName(value)))
                    {
                        case 167:
                            // The first work number goes to business, and later ones go to
                            // business 2, each overwriting the one before. Home numbers follow the
                            // same rule.
                            if (StringHelper.isNullOrEmpty(telephoneSet.getBusinessTelephoneNumber()))
                            {
                                telephoneSet.setBusinessTelephoneNumber(prop.getDecodedValue());
                            }
                            else
                            {
                                telephoneSet.setBusiness2TelephoneNumber(prop.getDecodedValue());
                            }

                            break;
                        case 168:
                            if (StringHelper.isNullOrEmpty(telephoneSet.getHomeTelephoneNumber()))
                            {
                                telephoneSet.setHomeTelephoneNumber(prop.getDecodedValue());
                            }
                            else
                            {
                                telephoneSet.setHome2TelephoneNumber(prop.getDecodedValue());
                            }

                            break;
                        case 180:
                            telephoneSet.setPrimaryTelephoneNumber(prop.getDecodedValue());
                            break;
                        case 189:
                        case 190:
                        case 191:
                        case 192:
                        case 193:
                            telephoneSet.setOtherTelephoneNumber(prop.getDecodedValue());
                            break;
                        case 185:
                            telephoneSet.setMobileTelephoneNumber(prop.getDecodedValue());
                            break;
                        case 186:
                            telephoneSet.setCarTelephoneNumber(prop.getDecodedValue());
                            break;
                        case 187:
                            telephoneSet.setIsdnNumber(prop.getDecodedValue());
                            break;
                        case 188:
                            telephoneSet.setPagerTelephoneNumber(prop.getDecodedValue());
                            break;
                    }
                }
            }
        }

        //parse assistant telephone, telex, tty and callback phones
        VCardProperty[] otherPhoneProperties = body.getAllByName(StringDecoder.decode(new byte[]{}));
        if (otherPhoneProperties != null)
        {
            for (VCardProperty prop : otherPhoneProperties)
            {
                List<String> paramValues = new List<String>();
                for (String parameter : prop.getParameters())
                {
                    if (StringHelper.isNullOrEmpty(parameter))
                    {
                        continue;
                    }
                    else if (StringHelper.startsWith(parameter, StringDecoder.decode(new byte[]{}), (short) 5))
                    {
                        paramValues.addRange(Array.toGenericList(StringHelper.split(StringHelper.substring(parameter, StringHelper.indexOf(parameter, "=") + 1), ',')));
                    }
                    else
                    {
                        paramValues.addItem(parameter);
                    }
                }
                // Parameter values at positions 352 to 357 pick the assistant, radio, callback,
                // company main, TTY/TDD and telex numbers.
                for (String value : paramValues)
                {
                    switch (categoryLookup.lookup(StringHelper.keyName(value)))
                    {
                        case 352:
                            telephoneSet.setAssistantTelephoneNumber(prop.getDecodedValue());
                            break;
                        case 353:
                            telephoneSet.setRadioTelephoneNumber(prop.getDecodedValue());
                            break;
                        case 354:
                            telephoneSet.setCallbackTelephoneNumber(prop.getDecodedValue());
                            break;
                        case 355:
                            telephoneSet.setCompanyMainTelephoneNumber(prop.getDecodedValue());
                            break;
                        case 356:
                            telephoneSet.setTtyTddPhoneNumber(prop.getDecodedValue());
                            break;
                        case 357:
                            telephoneSet.setTelexNumber(prop.getDecodedValue());
                            break;
                    }
                }
            }
        }

        // These dedicated names are applied after the parameter scans, so they replace any
        // callback, radio, telex or TTY/TDD number set there.
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            telephoneSet.setCallbackTelephoneNumber(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            telephoneSet.setRadioTelephoneNumber(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            telephoneSet.setTelexNumber(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            telephoneSet.setTtyTddPhoneNumber(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        //parse electronic adresses
        MapiContactElectronicAddressPropertySet electronicAddresses = new MapiContactElectronicAddressPropertySet();
        contact.setElectronicAddresses(electronicAddresses);
        VCardProperty[] emailProperties = body.getAllByName(StringDecoder.decode(new byte[]{}));
        // The first three e-mail properties, in card order, fill Email1 to Email3. Any further
        // ones are dropped.
        if (emailProperties.length > 0)
        {
            electronicAddresses.setEmail1(new MapiContactElectronicAddress());
            electronicAddresses.getEmail1().setEmailAddress(emailProperties[0].getDecodedValue());
            if (emailProperties.length > 1)
            {
                electronicAddresses.setEmail2(new MapiContactElectronicAddress());
                electronicAddresses.getEmail2().setEmailAddress(emailProperties[1].getDecodedValue());
                if (emailProperties.length > 2)
                {
                    electronicAddresses.setEmail3(new MapiContactElectronicAddress());
                    electronicAddresses.getEmail3().setEmailAddress(emailProperties[2].getDecodedValue());
                }
            }
        }

        // Unlike the telephone scan, the fax pass collects every parameter value before deciding.
        // It then applies work (167), home (168) and primary (180) to the matching fax slot.
        VCardProperty[] faxProperties = body.getAllByName(StringDecoder.decode(new byte[]{}));
        if (faxProperties != null)
        {
            for (VCardProperty prop : faxProperties)
            {
                List<String> paramValues = new List<String>();
                boolean isFax = false;

                for (String parameter : prop.getParameters())
                {
                    if (StringHelper.isNullOrEmpty(parameter))
                    {
                        continue;
                    }
                    if (StringHelper.startsWith(parameter, StringDecoder.decode(new byte[]{}), (short) 5))
                    {
                        String[] values = StringHelper.split(StringHelper.substring(parameter, StringHelper.indexOf(parameter, "=") + 1), ',');

                        for (String value : values)
                        {
                            if (StringHelper.contains(value, StringDecoder.decode(new byte[]{}), (short) 5))
                            {
                                isFax = true;
                                break;
                            }
                        }

                        paramValues.addRange(Array.toGenericList(values));
                    }
                    else
                    {
                        if (StringHelper.contains(parameter, StringDecoder.decode(new byte[]{}), (short) 5))
                        {
                            isFax = true;
                        }

                        paramValues.addItem(parameter);
                    }
                }

                if (isFax)
                {
                    for (final String value : paramValues)
                    {
                        // A new fax address is built for every value, so a number with both work
                        // and home values fills both fax slots with separate objects.
                        MapiContactElectronicAddress faxAddress = new MapiContactElectronicAddress();
                        faxAddress.setFaxNumber(prop.getDecodedValue());
                        switch (categoryLookup.lookup(StringHelper.keyName(value)))
                        {
                            case 167:
                                electronicAddresses.setBusinessFax(faxAddress);
                                break;
                            case 168:
                                electronicAddresses.setHomeFax(faxAddress);
                                break;
                            case 180:
                                electronicAddresses.setPrimaryFax(faxAddress);
                                break;
                        }
                    }
                }
            }
        }
        // parse physical addresses
        MapiContactPhysicalAddressPropertySet physicalAddressSet = new MapiContactPhysicalAddressPropertySet();
        contact.setPhysicalAddresses(physicalAddressSet);
        // All three addresses are created empty up front, so the mailing-address step below can
        // set a flag on any of them without a null check.
        physicalAddressSet.setWorkAddress(new MapiContactPhysicalAddress());
        physicalAddressSet.setHomeAddress(new MapiContactPhysicalAddress());
        physicalAddressSet.setOtherAddress(new MapiContactPhysicalAddress());
        VCardProperty[] addressProperties = body.getAllByName(StringDecoder.decode(new byte[]{}));
        if (addressProperties != null)
        {
            for (VCardProperty prop : addressProperties)
            {
                boolean isMailing = false;
                boolean isWork = false;
                boolean isHome = false;
                if (prop.getParameters() != null)
                {
                    for (String parameter : prop.getParameters())
                    {
                        if (StringHelper.isNullOrEmpty(parameter))
                        {
                            continue;
                        }
                        String[] values;
                        if (StringHelper.startsWith(parameter, StringDecoder.decode(new byte[]{}), (short) 5))
                        {
                            values = StringHelper.split(StringHelper.substring(parameter, StringHelper.indexOf(parameter, "=") + 1), ',');
                        }
                        else
                        {
                            values = new String[] {parameter};
                        }
                        for (String value : values)
                        {
                            switch (categoryLookup.lookup(StringHelper.keyName(value)))
                            {
                                case 180:
                                    isMailing = true;
                                    break;
                                case 167:
                                    isWork = true;
                                    break;
                                case 168:
                                    isHome = true;
                                    break;
                            }
                        }
                    }
                }
                // An address marked both work and home is stored in both slots as the same object.
                // An address with neither becomes the other address and replaces the empty
                // placeholder.
                MapiContactPhysicalAddress address = MapiContactPhysicalAddress.parse(prop.getDecodedValue());
                address.setMailingAddress(isMailing);
                if (isWork)
                {
                    physicalAddressSet.setWorkAddress(address);
                }
                if (isHome)
                {
                    physicalAddressSet.setHomeAddress(address);
                }
                if (!isHome && !isWork)
                {
                    physicalAddressSet.setOtherAddress(address);
                }
            }
        }

        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            int[] iw = new int[] {0};
            // The mailing-address selector is parsed into an int by GenderFormatter.parseGender: 1
            // marks home, 2 work and 3 other. Any other result keeps the flags read from the
            // address parameters.
            final boolean hasBeenParsed = GenderFormatter.parseGender(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), iw);
            final int parsedValue = iw[0];
            if (hasBeenParsed)
            {
                switch (parsedValue)
                {
                    case 1:
                        physicalAddressSet.getHomeAddress().setMailingAddress(true);
                        break;
                    case 2:
                        physicalAddressSet.getWorkAddress().setMailingAddress(true);
                        break;
                    case 3:
                        physicalAddressSet.getOtherAddress().setMailingAddress(true);
                        break;
                }

            }
        }

        //parse events
        MapiContactEventPropertySet eventProperties = new MapiContactEventPropertySet();
        contact.setEvents(eventProperties);

        DateTime dateValue = new DateTime();
        DateTime[] dateRef = {dateValue};
        // The property parses the birthday itself. The && stops tryParseDate from running when the
        // property is missing, and dateRef then still holds the default date.
        boolean parseSuccess = body.containsName(StringDecoder.decode(new byte[]{})) && body.getByName(StringDecoder.decode(new byte[]{})).tryParseDate(dateRef);
        dateRef[0].CloneTo(dateValue);
        if (parseSuccess)
        {
            eventProperties.setBirthdayDateTime(dateValue.Clone());
        }
        // Four names can carry the anniversary, and the last one present wins.
        String anniversaryValue = StringHelper.EMPTY;
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            anniversaryValue = body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            anniversaryValue = body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            anniversaryValue = body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            anniversaryValue = body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
        }

        // The anniversary is parsed freely first, and with one fixed format if that fails. When
        // both fail, no anniversary is stored.
        if (!StringHelper.isNullOrEmpty(anniversaryValue))
        {
            dateRef[0] = dateValue;
            parseSuccess = DateTime.tryParse(anniversaryValue, dateRef);
            dateRef[0].CloneTo(dateValue);
            if (parseSuccess)
            {
                eventProperties.setWeddingAnniversaryDateTime(dateValue.Clone());
            }
            else
            {
                dateRef[0] = dateValue;
                parseSuccess = DateTime.tryParseExact(anniversaryValue, StringDecoder.decode(new byte[]{}), null, 0, dateRef);
                dateRef[0].CloneTo(dateValue);
                if (parseSuccess)
                {
                    eventProperties.setWeddingAnniversaryDateTime(dateValue.Clone());
                }
            }
        }
        //parse photo
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            VCardPhoto photo = new VCardPhoto(body.getByName(StringDecoder.decode(new byte[]{})));
            // Only inline photos (location 0) are taken, and their bytes are deep-cloned.
            if (photo.getValueLocation() == 0)
            {
                byte[] rgbData = Bits.convert(Array.boxing(photo.getData()).deepClone(), byte[].class);

                int format;
                format = mapCode(photo.getPhotoType());
                // mapCode returns -1 for an unknown photo type, and the format is then detected
                // from the image bytes.
                if (format == -1)
                {
                    format = AttachmentFormatHelper.getFormatId(rgbData);
                }

                contact.setPhoto(new MapiContactPhoto(rgbData, format));
            }
        }

        //inline property holding a nested vCard with assistant name and phone
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            if (body.getByName(StringDecoder.decode(new byte[]{})).getValueLocation() == 0)
            {
                // The nested card text is rewritten the same way as in parseContact before it is
                // loaded.
                String predeinedAssistantData = StringHelper.replace(StringHelper.replace(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), "\n", StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), ";");
                MemoryStream ms = new MemoryStream(StringEncoder.defaultEncoding().toBytes(predeinedAssistantData));
                BodyData bd;
                try
                {
                    bd = VCardIo.load(ms, StringEncoder.defaultEncoding());
                }
                finally
                {
                    // The stream is disposed in finally, so it is released even when loading
                    // fails.
                    if (ms != null)
                    {
                        ms.dispose();
                    }
                }
                if (bd.containsName(""))
                {
                    contact.getProfessionalInfo().setAssistant(bd.getByName("").getDecodedValue());
                }
                if (bd.containsName(StringDecoder.decode(new byte[]{})))
                {
                    contact.getTelephones().setAssistantTelephoneNumber(bd.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
                }
            }

        }
        // Sets the message class and uses the notes as the body and the display name as the
        // subject.
        contact.setsIMapiMessageItemMembers(MapiContact.MESSAGE_CLASS, contact.getPersonalInfo().getNotes(), contact.getNameInfo().getDisplayName());

        return contact;
    }

	// Creates a MapiContact from a collection of raw property entries.
	// 
	// @param properties java.lang.Iterable<MailAddressEntry>
	// @return com.aspose.email.MapiContact
    private MapiContact fromPropertyList(Iterable<MailAddressEntry> properties)
    {
        // Every property set is built from one shared collection produced by buildProperties, and
        // each set takes its own properties from it.
        MapiPropertyCollection mapiProps = buildProperties(properties);
        MapiContact mapiContact = new MapiContact();

        mapiContact.setNameInfo(new MapiContactNamePropertySet(mapiProps));
        mapiContact.setTelephones(new MapiContactTelephonePropertySet(mapiProps));
        mapiContact.setProfessionalInfo(new MapiContactProfessionalPropertySet(mapiProps));
        mapiContact.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(mapiProps));
        mapiContact.setEvents(new MapiContactEventPropertySet(mapiProps));
        mapiContact.setPersonalInfo(new MapiContactPersonalInfoPropertySet(mapiProps));
        mapiContact.setsIMapiMessageItemMembers(MapiContact.MESSAGE_CLASS, StringHelper.EMPTY, StringHelper.EMPTY);
        // Subject, body and URL name are copied only when buildProperties produced them. These ids
        // match entries placed in idByKey, so they come from addProperty.
        if (mapiProps.get_Item(3604510L) != null)
        {
            mapiContact.setSubject(mapiProps.get_Item(3604510L).getString());
        }
        if (mapiProps.get_Item(268435486L) != null)
        {
            mapiContact.setBody(mapiProps.get_Item(268435486L).getString());
        }
        if (mapiProps.containsKey(0x6707001EL))
        {
            mapiContact.setUrlName(mapiProps.get_Item(0x6707001EL).getString());
        }

        return mapiContact;
    }

	// Creates a MapiContact from a single contact record, filling the name,
	// telephone, professional and electronic address property sets.
	// 
	// @param record SlotRecord
	// @return com.aspose.email.MapiContact
    private MapiContact fromContactRecord(SlotRecord record)
    {
        // The name set is always created, from slots 2 and 3 with an empty middle name. The
        // telephone, professional and electronic address sets are created only when their slots
        // carry text, and stay unset otherwise.
        MapiContact contact = new MapiContact();
        contact.setNameInfo(new MapiContactNamePropertySet(record.getSlot2(), StringHelper.EMPTY, record.getSlot3()));
        contact.getNameInfo().setDisplayName(record.getSlot1());
        contact.getNameInfo().setNickname(record.getSlot6());

        if (!StringHelper.isNullOrEmpty(record.getSlot4()))
        {
            contact.setTelephones(new MapiContactTelephonePropertySet());
            contact.getTelephones().setBusinessTelephoneNumber(record.getSlot4());
        }
        if (!StringHelper.isNullOrEmpty(record.getSlot5()) ||
            !StringHelper.isNullOrEmpty(record.getSlot7()) ||
            !StringHelper.isNullOrEmpty(record.getSlot8()) ||
            !StringHelper.isNullOrEmpty(record.getSlot9()))
        {
            // The last three arguments are passed as null.
            contact.setProfessionalInfo(new MapiContactProfessionalPropertySet(
                        record.getSlot5(),
                        record.getSlot7(),
                        record.getSlot8(),
                        record.getSlot9(),
                        null,
                        null,
                        null));
        }
        if (!StringHelper.isNullOrEmpty(record.getSlot11()))
        {
            contact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet(record.getSlot11()));
        }
        // Subject and body are empty for a contact built from a record.
        contact.setsIMapiMessageItemMembers(MapiContact.MESSAGE_CLASS, StringHelper.EMPTY, StringHelper.EMPTY);
        return contact;
    }

	/**
	 * Turns entries into MAPI properties. Entries with an idByKey mapping are encoded by
	 * addProperty. The rest are dispatched on the position of their type and display name in
	 * categoryLookup, and entries matching neither are ignored.
	 */
	private MapiPropertyCollection buildProperties(Iterable<MailAddressEntry> addressEntries) {
        MapiPropertyCollection props = new MapiPropertyCollection();
        for (MailAddressEntry addr : addressEntries) {
            // entries with a direct property mapping are already added
            if (addProperty(addr, props)) {
                continue;
            }
            // Here the group comes from the type text and the value from the address text, the
            // reverse of the roles these two texts have in readContact.
            switch (categoryLookup.lookup(StringHelper.normalize(addr.getType()))) {
                case 241:
                    switch (categoryLookup.lookup(StringHelper.normalize(addr.getDisplayName()))) {
                        case 245:
                            // Only two fixed values are accepted. Any other value raises
                            // InvalidOperationException and ends the build.
                            if (StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(addr.getAddress()))
                                    || StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(addr.getAddress()))) {
                                break;
                            } else {
                                // any other value is not supported
                                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                            }
                        default:
                            break;
                    }
                    break;
                case 243:
                    String rawValue = TextEscaper.escape(addr.getAddress());
                    long key = 0;
                    switch (categoryLookup.lookup(StringHelper.normalize(addr.getDisplayName()))) {
                        case 249:
                        case 247:
                        case 248:
                            MailAddressCollection toCol = new MailAddressCollection();
                            toCol.addFromString(rawValue);
                            // An address list that yields no address skips the entry, and continue
                            // moves to the next entry.
                            if (toCol.size() == 0) continue;
                            MailAddress mai = toCol.get_Item(0);
                            // the digit in the entry name selects the property
                            switch (addr.getDisplayName().charAt(5)) {
                                case '1':
                                    key = 0x8083001EL;
                                    break;
                                case '2':
                                    key = 0x8093001EL;
                                    break;
                                // Any character other than 1 or 2 selects the third key.
                                default:
                                    key = 0x80A3001EL;
                                    break;
                            }

                            MapiProperty emailpro3 = new MapiProperty(key,
                                    StringEncoder.getDefault().encode(mai.getAddress()));
                            props.add(key, emailpro3);

                            break;
                        case 251:
                            long[] parsed = {0L};
                            // The value must parse as an unsigned integer. Otherwise the entry is
                            // skipped.
                            boolean failed = !UnsignedIntegerHelper.tryParse(rawValue, parsed);
                            long code = parsed[0];
                            if (failed) {
                                continue;
                            }
                            // map the parsed value to the stored one
                            switch ((int) code) {
                                // 0 stays 0, listed values map to fixed codes, and any other value
                                // maps to 4294967293. For example, 3 becomes 14870 and 9 becomes
                                // 4294967293.
                                case 0:
                                    break;
                                case 1:
                                    code = 32791L;
                                    break;
                                case 3:
                                    code = 14870L;
                                    break;
                                case 4:
                                    code = 32793L;
                                    break;
                                case 5:
                                    code = 32792L;
                                    break;
                                case 6:
                                    code = 32816L;
                                    break;
                                case 7:
                                    code = 32820L;
                                    break;
                                case 8:
                                    code = 32818L;
                                    break;
                                case 10:
                                    code = 32821L;
                                    break;
                                case 11:
                                    code = 32819L;
                                    break;
                                case 12:
                                    code = 32817L;
                                    break;
                                default:
                                    code = 4294967293L;
                                    break;
                            }
                            // The 32-bit code fills the first four bytes of an eight-byte buffer,
                            // and the rest stays zero.
                            byte[] contents = new byte[8];
                            Array.boxing(BitConverter.getBytesUInt32(code)).copyTo(Array.boxing(contents), 0);
                            // The low 16 bits of this key, 0x0003, match the 32-bit case in
                            // addProperty.
                            key = 0x80060003L;
                            props.add(key, new MapiProperty(key, contents));
                            break;
                        default:
                            continue;
                    }

                    break;
            }
        }

        return props;
    }

	/**
     * Maps a value to its index, or -1 when it is not known.
     */
	private int mapCode(int nativeValue)
        {
            // For example, 8 gives 4 and 11 gives 0. fromVCardProperties takes the -1 result as
            // the signal to detect the format from the photo bytes.
            switch (nativeValue)
            {
                case 0:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                case 8:
                    return 4;
                case 11:
                    return 0;
                default:
                    return -1;
            }
        }
	/**
	 * Serializes the attachment and works out its encoding flags. It then builds a MapiAttachment
	 * carrying the media type, a trimmed header value and a size estimate.
	 */
	private MapiAttachment createAttachment(Attachment att, int attId) {

        MemoryStream stream = new MemoryStream();
        // write the body data to a stream
        att.writeTo(stream);
        // read the written data
        byte[] data = stream.toArray();

        boolean isUnicode = false;
        int codepage = 0;

        StringEncoder attencoding = att.resolvePreferredEncoding();
        // An attachment with no preferred encoding is treated as using the default encoding.
        if (attencoding == null) {
            attencoding = StringEncoder.getDefault();
        }

        // A Unicode encoding sets the Unicode flag and leaves code page 0. The default encoding
        // also leaves 0, and any other encoding supplies its own code page.
        if (StringHelper.equalsIgnoreCase(attencoding.getName(), StringEncoder.getUnicode().getName())) {
            isUnicode = true;
        } else if (StringHelper.equalsIgnoreCase(attencoding.getName(), StringEncoder.getDefault().getName())) {
            codepage = 0;
        } else {
            codepage = attencoding.getCodePage();
        }

        // create the attachment and set the properties
        MapiAttachment mapiAtt = new MapiAttachment(
                att.getName(),
                data,
                attId,
                isUnicode ? 1 : 0,
                true,
                codepage);

        // add the media type
        if (att.getContentType() != null && !StringHelper.isNullOrEmpty(att.getContentType().getMediaType())) {
            // String properties use the same Unicode flag as the attachment.
            mapiAtt.setStringProperty(0x370E001EL, att.getContentType().getMediaType(), isUnicode ? 1 : 0);
        }

        // add the trimmed header value
        String attachmentMtd = att.getMimePart().getHeaders().get_Item(StatusCodeTable.getNameForCode(5));

        // The header value is stored only if it is still non-empty after trimming both ends, and
        // the flag property is set only together with it.
        if (!StringHelper.isNullOrEmpty(attachmentMtd)) {
            attachmentMtd = StringHelper.trimStart(attachmentMtd, new char[]{});
            attachmentMtd = StringHelper.trimEnd(attachmentMtd, new char[]{});
            if (attachmentMtd.length() > 0) {
                mapiAtt.setStringProperty(0x3712001EL, attachmentMtd, isUnicode ? 1 : 0);
                mapiAtt.setLongProperty(0x37140003L, 4L); //add attachment flag
            }
        }

        //add estimated length
        mapiAtt.setLongProperty(0x0E200003L,
                mapiAtt.getPropertiesSize() + 4);

        // The size estimate above is taken after every other property is set, because it adds 4 to
        // the size of the properties already present.
        return mapiAtt;
    }

	/**
     * Adds the mapped property for the entry; returns false when the entry has no mapping
     * or its value cannot be parsed.
     */
    private boolean addProperty(MailAddressEntry addr, MapiPropertyCollection props) {
        // The key pairs the entry's display name with its type, the same order in which
        // populateTable builds its keys.
        KeyPair key = new KeyPair(addr.getDisplayName(), addr.getType());
        if (idByKey.containsKey(key)) {
            MapiProperty pro;
            long proIId = ConversionHelper.toLong(idByKey.get_Item(key));
            String name = TextEscaper.escape(addr.getAddress());
            // The low 16 bits of the id pick the encoding. Casting to int first keeps those bits,
            // so an id above the int range still works: 2149711875 is 0x80220003 and gives 0x0003.
            long nameId = (int) proIId & 0xFFFF;
            switch ((int) nameId) {
            case (int) 0x02: // PT_SHORT 16bit
            case (int) 0x0B: // PT_BOOLEAN
                {
                    short[] parsed = {0};
                    // A value that does not parse as a 16-bit integer makes the method return
                    // false, and buildProperties then tries its own dispatch for the entry.
                    boolean failed = !Int16Parser.tryParse(name, parsed);
                    short value = parsed[0];
                    if (failed) {
                        return false;
                    }

                    // The value takes the first bytes of an eight-byte buffer, and the rest stays
                    // zero.
                    byte[] contents = new byte[8];
                    Array.boxing(BitConverter.getBytesInt16(value)).copyTo(Array.boxing(contents), 0);
                    pro = new MapiProperty(proIId, contents);
                }

                break;
            case (int) 0x03: // PT_LONG 32bit
                {
                    int[] parsed = {0};
                    boolean failed = !IntegerHelper.tryParse(name, parsed);
                    int value = parsed[0];
                    if (failed) {
                        return false;
                    }

                    byte[] contents = new byte[8];
                    Array.boxing(BitConverter.getBytesInt32(value)).copyTo(Array.boxing(contents), 0);
                    pro = new MapiProperty(proIId, contents);
                }

                break;
            case (int) 0x1E: // PT_STRING8
            case (int) 0x101E: // PT_MV_STRING8
                {
                    // Single-value and multi-value string types both store the escaped text
                    // encoded with the default encoding.
                    pro = new MapiProperty(proIId, StringEncoder.getDefault().encode(name));
                }

                break;
            case (int) 0x40: // PT_SYSTIME
                {
                    // Date values are parsed, converted with createFromDateTime and added at once,
                    // so this case returns true without reaching the shared add below. For
                    // example, 977403968 is 0x3A420040 and takes this path.
                    DateTime value = new DateTime();

                    DateTime[] ref_ = {value};
                    boolean result = DateTime.tryParse(name, ref_);
                    ref_[0].CloneTo(value);
                    if (result == false) {
                        return false;
                    }

                    MapiProperty mProperty = (MapiProperty.createFromDateTime(proIId, value.Clone()));
                    props.add(proIId, mProperty);
                }

                return true;
            default:
                return false; // unsupported property type
            }

            // The shared add for the numeric and string cases.
            props.add(proIId, pro);
        }
        else {
            return false;
        }

        return true;
    }

	/**
	 * Builds vCard properties from a MapiContact by letting each non-null property set append its
	 * own properties. The order is fixed: names, personal, professional, phones, electronic
	 * addresses, physical addresses, events, other fields and photo. Body, subject and one value
	 * from a multi-value property follow.
	 */
	private BodyData buildContactData(MapiContact contact) {
        BodyData cardData = new BodyData();    //empty vcard

        //names
        if (contact.getNameInfo() != null) {
            contact.getNameInfo().appendTo(cardData);
        }

        if (contact.getPersonalInfo() != null) {
            contact.getPersonalInfo().saveToVCard(cardData);
        }

        if (contact.getProfessionalInfo() != null) {
            contact.getProfessionalInfo().appendTo(cardData);
        }

        //phones
        if (contact.getTelephones() != null) {
            contact.getTelephones().addContactsTo(cardData);
        }

        //email address, etc.
        if (contact.getElectronicAddresses() != null) {
            contact.getElectronicAddresses().addToProperties(cardData);
        }

        //addresses
        if (contact.getPhysicalAddresses() != null) {
            String label = StringHelper.EMPTY;
            // The office location, when it is set, is passed as the label for the physical
            // addresses.
            if (contact.getProfessionalInfo() != null && !StringHelper.isNullOrEmpty(contact.getProfessionalInfo().getOfficeLocation())) {
                label = contact.getProfessionalInfo().getOfficeLocation();
            }
            contact.getPhysicalAddresses().appendTo(cardData, label);
        }

        //events
        if (contact.getEvents() != null) {
            contact.getEvents().addToProperties(cardData);
        }

        //other fields in contact
        if (contact.getOtherFields() != null) {
            contact.getOtherFields().appendTo(cardData);
        }

        //contact's photo
        if (contact.getPhoto() != null) {
            contact.getPhoto().saveToVCard(cardData);
        }

        //note property
        if (!StringHelper.isNullOrEmpty(contact.getBody())) {
            // The body becomes a note keyed by name, replacing any note a property set added
            // before.
            VCardProperty noteValue = new VCardProperty();
            noteValue.setName(StringDecoder.decode(new byte[]{}));
            noteValue.setValueType(0);
            noteValue.setValueWithEncoding(contact.getBody());
            cardData.setByName(StringDecoder.decode(new byte[]{}), noteValue);
        }

        // The subject is used for the name-keyed property only when no property set has added one.
        if (!StringHelper.isNullOrEmpty(contact.getSubject())
                && !cardData.containsName("")) {

            VCardProperty noteValue = new VCardProperty();
            noteValue.setName("");
            noteValue.setValueWithEncoding(contact.getSubject());
            cardData.setByName("", noteValue);
        }

        MapiProperty cp = null;
        if (contact.getProperties() != null
                && contact.getProperties().containsKey(0x3A701102L)) {
            cp = contact.getProperties().get_Item(0x3A701102L);
            // Each multi-value entry is scanned for a record with tag 0x0003. The first entry that
            // has one produces a property and ends the method.
            if (cp.getMVEntries().size() > 0) {
                for (byte[] mvValue : (Iterable<byte[]>) cp.getMVEntries()) {
                    int tmpValue = 0;
                    int tmpType = 0;
                    byte[] typeValue = null;

                    // each entry holds tag/length records; the length includes the 4-byte header
                    for (int i = 0; i < mvValue.length - 4;) {
                        tmpValue = BitConverter.toUInt16(mvValue, i);
                        i += 2;
                        tmpType = BitConverter.toUInt16(mvValue, i);
                        i += 2;

                        // A length below 4, or one that runs past the data, stops the scan of this
                        // entry. For example, a record with tag 1 and length 6 skips two data
                        // bytes to offset 6, and a record there with tag 3 and length 8 copies the
                        // next four bytes.
                        if (tmpType < 4 || (tmpType) - 4 > mvValue.length - i) {
                            break;
                        }

                        if (tmpValue == 0x0003) {
                            typeValue = new byte[(tmpType) - 4];
                            ArrayCopyUtil.copy(Array.boxing(mvValue), i, Array.boxing(typeValue), 0,
                                    (tmpType) - 4);
                            break;
                        }

                        // Skips the data part of a record whose tag is not 0x0003.
                        i += (tmpType) - 4;
                    }

                    if (typeValue != null) {
                        VCardProperty noteValue = new VCardProperty();
                        noteValue.setName(StringDecoder.decode(new byte[]{}));
                        noteValue.setParameters(new String[]{StringDecoder.decode(new byte[]{})});
                        noteValue.setValueType(1);
                        noteValue.setEncoding(StringEncoder.getDefault());
                        // The value is the decoded record data between two fixed texts, stored
                        // under a fixed name with one fixed parameter.
                        noteValue.setValue(StringHelper.join(new String[]{StringDecoder.decode(new byte[]{}),
                                ConversionHelper.decodeString(typeValue, 1),
                                StringDecoder.decode(new byte[]{})}));
                        cardData.setByName(StringDecoder.decode(new byte[]{}), noteValue);
                        return cardData;
                    }
                }
            }
        }

        return cardData;
    }

// Holds a slot record field and a static table that maps key pairs to numeric ids,
// filled by a private populate method.
    
    // Clears the table and refills it with the fixed key pair to id entries.
    private static void populateTable()
    {
        
        // Clearing first lets the method run again without adding duplicate keys.
        idByKey.clear();
        
        // Each entry pairs a name text and a type text with a property id, and the low 16 bits of
        // the id pick addProperty's encoding. Two keys may share one id, as the two entries
        // holding 974520350 do.
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 907214878L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 1703966L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 2234843166L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 2149187614L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 2149318686L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 2149711875L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 2148401182L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 2149253150L);
        idByKey.addItem(new KeyPair("", StringDecoder.decode(new byte []{})), 2152071198L);
        idByKey.addItem(new KeyPair("", StringDecoder.decode(new byte []{})), 2152267806L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 2152202270L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 2152333342L);
        idByKey.addItem(new KeyPair("", StringDecoder.decode(new byte []{})), 2152136734L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 2152005662L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 973078558L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 976224286L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 976093214L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 977403968L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 974848030L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975437854L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 978386974L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 973602846L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 973209630L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975044638L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 978780190L);
        idByKey.addItem(new KeyPair("", StringDecoder.decode(new byte []{})), 974520350L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 974520350L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975568926L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 977928222L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 974651422L);
        idByKey.addItem(new KeyPair("", StringDecoder.decode(new byte []{})), 805371934L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 977600542L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 978059294L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 978124802L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 973406238L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 973471774L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 973537310L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 977469470L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 976158750L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 978911262L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 978976798L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 979042334L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 979238942L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 979107870L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 979173406L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975503390L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 973668382L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 973733918L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 976027678L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 973864990L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975634462L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 973930526L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 978190366L);
        idByKey.addItem(new KeyPair("", StringDecoder.decode(new byte []{})), 974061598L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 977535006L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 974913566L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 978255902L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 974716958L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 974127134L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 979304478L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 979370014L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 979435550L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 979632158L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 979501086L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 979566622L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975110174L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975241246L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 978321438L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 974454814L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975831070L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975896606L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975372318L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 977666078L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 977797150L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975699998L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975765534L);
        idByKey.addItem(new KeyPair("", StringDecoder.decode(new byte []{})), 974192670L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 977993758L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975962142L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 974585886L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975306782L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 977338432L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 268435486L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 284360734L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 1728512030L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 284557323L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 236650507L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 241762315L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 805765184L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 805830720L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 3604510L);
        idByKey.addItem(new KeyPair("", StringDecoder.decode(new byte []{})), 2161836062L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 2161901598L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 2147811358L);
    }

}
