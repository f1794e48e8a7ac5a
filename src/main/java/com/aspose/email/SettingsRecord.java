/*
 * Reads one settings record from a ProtoReader and publishes its values into a
 * GetUserSettingsResponse. readFrom fills string and flag fields from child elements, sets a mode
 * from one of them, and gathers key-attributed entries into two TagLists through readNested.
 * applyTo then asks selectSettings for the map that matches the mode: shared settings plus a mode
 * 0 or mode 1 set, the two TagLists for mode 2, or nothing for any other mode, and copies the
 * requested non-null values. Many values in the mode 0 and 1 sets are field values prefixed with
 * rootPath. collectKeys lists every key that any mode can produce.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.BooleanHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

final class SettingsRecord {
    /**
     * Names matched by lookupIndex: keyTagA, keyTagB and keyTagC give modes 0, 1 and 2; all three
     * are set once in the static block.
     */
    private static final String keyTagA;
    private static final String keyTagB;
    private static final String keyTagC;
    private String displayName;
    private String address;
    /**
     * Published under keys 20 and 58 only when primaryValue is null.
     */
    private String fallbackText;
    /**
     * Prefix that joinWithGroup puts before most string settings of the mode 0 and mode 1 maps;
     * also published on its own under keys 6 and 44.
     */
    private String rootPath;
    private String host;
    private String port;
    private String username;
    private String password;
    private String label;
    private String server;
    private String domain;
    private String folder;
    private String description;
    private String category;
    private String template;
    private String signature;
    private String note;
    private String suffix;
    private String primaryValue;
    private String secondaryValue;
    private String extra;
    private String timeZone;
    private String altName;
    private String altValue;
    private String comment;
    private String encoding;
    private String language;
    private String location;
    /**
     * Flags parsed from element text in readFrom; enabled feeds key 64, secure key 30, and
     * verified keys 74 and 86.
     */
    private boolean enabled;
    private boolean secure;
    private boolean verified;
    private String alias;
    private String tag;
    /**
     * Entries from the container at keyTable index 15, published under key 63 in mode 2.
     */
    private final TagList extraItems;
    /**
     * Entries from the container at keyTable index 14, published under key 25 in mode 2.
     */
    private final TagList items = new TagList();
    /**
     * Chooses the map selectSettings returns; readFrom sets it to 0, 1, 2, or 3 when no tag name
     * matches. It starts at 0, so a record without the mode element behaves as mode 0.
     */
    private int mode;

    /**
     * Settings shared by modes 0 and 1, keys 32 to 43 and 82, holding the raw field values with no
     * rootPath prefix.
     */
    private Dictionary<Integer, Object> buildPrimarySettings() {
        Dictionary<Integer, Object> dictionary = new Dictionary();
        dictionary.addItem(Integer.valueOf(35), this.port);
        dictionary.addItem(Integer.valueOf(33), this.host);
        dictionary.addItem(Integer.valueOf(37), this.username);
        dictionary.addItem(Integer.valueOf(38), this.password);
        dictionary.addItem(Integer.valueOf(36), this.server);
        dictionary.addItem(Integer.valueOf(34), this.domain);
        dictionary.addItem(Integer.valueOf(32), this.folder);
        dictionary.addItem(Integer.valueOf(39), this.label);
        dictionary.addItem(Integer.valueOf(40), this.description);
        dictionary.addItem(Integer.valueOf(41), this.category);
        dictionary.addItem(Integer.valueOf(42), this.template);
        dictionary.addItem(Integer.valueOf(43), this.suffix);
        dictionary.addItem(Integer.valueOf(82), this.note);
        return dictionary;
    }

    /**
     * Mode 0 settings. The grouped keys 7 to 19 pass through joinWithGroup, so they are null
     * unless both rootPath and the field are non-empty; key 64 boxes enabled, while key 74 carries
     * verified through Bits.fromBoolean.
     */
    private Dictionary<Integer, Object> buildSecondarySettings() {
        Dictionary<Integer, Object> dictionary = new Dictionary();
        dictionary.addItem(Integer.valueOf(28), this.displayName);
        dictionary.addItem(Integer.valueOf(64), BooleanHelper.valueOf(this.enabled));
        dictionary.addItem(Integer.valueOf(6), this.rootPath);
        dictionary.addItem(Integer.valueOf(10), this.joinWithGroup(this.port));
        dictionary.addItem(Integer.valueOf(8), this.joinWithGroup(this.host));
        dictionary.addItem(Integer.valueOf(12), this.joinWithGroup(this.username));
        dictionary.addItem(Integer.valueOf(13), this.joinWithGroup(this.password));
        dictionary.addItem(Integer.valueOf(11), this.joinWithGroup(this.server));
        dictionary.addItem(Integer.valueOf(9), this.joinWithGroup(this.domain));
        dictionary.addItem(Integer.valueOf(7), this.joinWithGroup(this.folder));
        dictionary.addItem(Integer.valueOf(14), this.joinWithGroup(this.label));
        dictionary.addItem(Integer.valueOf(15), this.joinWithGroup(this.description));
        dictionary.addItem(Integer.valueOf(16), this.joinWithGroup(this.category));
        dictionary.addItem(Integer.valueOf(17), this.joinWithGroup(this.template));
        dictionary.addItem(Integer.valueOf(18), this.joinWithGroup(this.signature));
        dictionary.addItem(Integer.valueOf(19), this.joinWithGroup(this.suffix));
        // primaryValue wins whenever it is non-null, even if empty; fallbackText fills in only
        // when no primaryValue was read.
        String primary = this.primaryValue != null?this.primaryValue:this.fallbackText;
        dictionary.addItem(Integer.valueOf(20), primary);
        dictionary.addItem(Integer.valueOf(21), this.secondaryValue);
        dictionary.addItem(Integer.valueOf(5), this.language);
        dictionary.addItem(Integer.valueOf(4), this.encoding);
        dictionary.addItem(Integer.valueOf(22), this.timeZone);
        dictionary.addItem(Integer.valueOf(24), this.location);
        dictionary.addItem(Integer.valueOf(26), this.extra);
        dictionary.addItem(Integer.valueOf(27), this.comment);
        dictionary.addItem(Integer.valueOf(74), Bits.fromBoolean(this.verified));
        return dictionary;
    }

    /**
     * Mode 1 settings: the grouped keys 45 to 57 mirror the mode 0 set with rootPath at 44, and
     * keys 29 to 31 and 86 to 96 add encoding, address, secure, altName, altValue, verified, alias
     * and tag.
     */
    private Dictionary<Integer, Object> buildTertiarySettings() {
        Dictionary<Integer, Object> dictionary = new Dictionary();
        dictionary.addItem(Integer.valueOf(48), this.joinWithGroup(this.port));
        dictionary.addItem(Integer.valueOf(46), this.joinWithGroup(this.host));
        dictionary.addItem(Integer.valueOf(50), this.joinWithGroup(this.username));
        dictionary.addItem(Integer.valueOf(51), this.joinWithGroup(this.password));
        dictionary.addItem(Integer.valueOf(49), this.joinWithGroup(this.server));
        dictionary.addItem(Integer.valueOf(47), this.joinWithGroup(this.domain));
        // rootPath goes in unprefixed, so key 44 is set even when every grouped key is null.
        dictionary.addItem(Integer.valueOf(44), this.rootPath);
        dictionary.addItem(Integer.valueOf(45), this.joinWithGroup(this.folder));
        dictionary.addItem(Integer.valueOf(52), this.joinWithGroup(this.label));
        dictionary.addItem(Integer.valueOf(53), this.joinWithGroup(this.description));
        dictionary.addItem(Integer.valueOf(54), this.joinWithGroup(this.category));
        dictionary.addItem(Integer.valueOf(55), this.joinWithGroup(this.template));
        dictionary.addItem(Integer.valueOf(56), this.joinWithGroup(this.signature));
        dictionary.addItem(Integer.valueOf(57), this.joinWithGroup(this.suffix));
        String primary = this.primaryValue != null?this.primaryValue:this.fallbackText;
        dictionary.addItem(Integer.valueOf(58), primary);
        dictionary.addItem(Integer.valueOf(59), this.secondaryValue);
        dictionary.addItem(Integer.valueOf(29), this.encoding);
        dictionary.addItem(Integer.valueOf(31), this.address);
        dictionary.addItem(Integer.valueOf(30), BooleanHelper.valueOf(this.secure));
        dictionary.addItem(Integer.valueOf(60), this.timeZone);
        dictionary.addItem(Integer.valueOf(62), this.location);
        dictionary.addItem(Integer.valueOf(87), this.altName);
        dictionary.addItem(Integer.valueOf(94), this.altValue);
        dictionary.addItem(Integer.valueOf(86), BooleanHelper.valueOf(this.verified));
        dictionary.addItem(Integer.valueOf(95), this.alias);
        dictionary.addItem(Integer.valueOf(96), this.tag);
        return dictionary;
    }

    /**
     * Merges the shared map and the mode 0 map. Their key sets do not overlap, so each addItem
     * receives a new key; keep them disjoint when adding keys to either builder.
     */
    private Dictionary<Integer, Object> combineCommonAndSecond() {
        Dictionary dictionary = new Dictionary();

        for (KeyValuePair pair : this.buildPrimarySettings()) {
            dictionary.addItem(pair.getKey(), pair.getValue());
        }

        for (KeyValuePair pair : this.buildSecondarySettings()) {
            dictionary.addItem(pair.getKey(), pair.getValue());
        }

        return dictionary;
    }

    /**
     * Same merge for mode 1. The shared keys 32 to 43 and 82 fall outside the mode 1 keys 29 to
     * 31, 44 to 62 and 86 to 96, so every key stays unique.
     */
    private Dictionary<Integer, Object> combineCommonAndThird() {
        Dictionary dictionary = new Dictionary();

        for (KeyValuePair pair : this.buildPrimarySettings()) {
            dictionary.addItem(pair.getKey(), pair.getValue());
        }

        for (KeyValuePair pair : this.buildTertiarySettings()) {
            dictionary.addItem(pair.getKey(), pair.getValue());
        }

        return dictionary;
    }

    /**
     * Mode 2 map; both values are the final TagList fields and never null, so requested keys 25
     * and 63 are always written in this mode.
     */
    private Dictionary<Integer, Object> buildNestedSettings() {
        Dictionary dictionary = new Dictionary();
        dictionary.addItem(Integer.valueOf(25), this.items);
        dictionary.addItem(Integer.valueOf(63), this.extraItems);
        return dictionary;
    }

    /**
     * Concatenates the keys of all four maps. Checked across them, no key appears twice, so the
     * list has no duplicates. Only the key sets matter here, which is why collectKeys can call it
     * on an unread record.
     */
    private List<Integer> getAllKeys() {
        List list = new List();
        list.addRange(this.buildPrimarySettings().getKeys());
        list.addRange(this.buildSecondarySettings().getKeys());
        list.addRange(this.buildTertiarySettings().getKeys());
        list.addRange(this.buildNestedSettings().getKeys());
        return list;
    }

    /**
     * Rebuilt on every call; maps each of the three tag names to mode numbers 0 to 2.
     */
    private Dictionary<String, Integer> buildKeyIndex() {
        Dictionary dictionary = new Dictionary();
        dictionary.addItem(keyTagA, Integer.valueOf(0));
        dictionary.addItem(keyTagB, Integer.valueOf(1));
        dictionary.addItem(keyTagC, Integer.valueOf(2));
        return dictionary;
    }

    SettingsRecord() {
        this.extraItems = new TagList();
    }

    /**
     * Fills the fields from the child elements of one settings record. Each element's local name
     * is looked up in keyTable, and the index picks the case. The containers at indexes 14 and 15
     * go to readNested, which consumes them up to their closing tag before this loop goes on.
     * Fields whose element is absent keep their previous values.
     */
    final void readFrom(ProtoReader reader) {
        ArgumentCheck.requireNotNull(reader, StringDecoder.decode(new byte[]{}));

        while(true) {
            reader.advance();
            if(reader.getNodeType() == 1) {
                switch(keyTable.indexOf(reader.getLocalName())) {
                    case 0:
                        // Example: text equal to keyTagB gives mode 1, so applyTo later uses
                        // combineCommonAndThird; text matching no tag gives mode 3.
                        this.setMode(this.lookupIndex(reader.readElementValue()));
                        break;
                    case 1:
                        this.address = reader.readElementValue();
                        break;
                    case 2:
                        this.encoding = reader.readElementValue();
                        break;
                    case 3:
                        this.language = reader.readElementValue();
                        break;
                    case 4:
                        // The value is read and discarded so the reader moves past the element;
                        // indexes 4 and 10 store nothing.
                        reader.readElementValue();
                        break;
                    case 5:
                        this.displayName = reader.readElementValue();
                        break;
                    case 6:
                        this.extra = reader.readElementValue();
                        break;
                    case 7:
                        this.primaryValue = reader.readElementValue();
                        break;
                    case 8:
                        this.secondaryValue = reader.readElementValue();
                        break;
                    case 9:
                        this.fallbackText = reader.readElementValue();
                        break;
                    case 10:
                        reader.readElementValue();
                        break;
                    case 11:
                        this.location = reader.readElementValue();
                        break;
                    case 12:
                        this.timeZone = reader.readElementValue();
                        break;
                    case 13:
                        this.comment = reader.readElementValue();
                        break;
                    case 14:
                        // getLocalName is read before readNested advances, so the container's own
                        // name becomes its end marker.
                        readNested(reader, this.items, reader.getLocalName());
                        break;
                    case 15:
                        readNested(reader, this.extraItems, reader.getLocalName());
                        break;
                    case 16:
                        // secure is true only when StringHelper.equals, with comparison option 5,
                        // reports a match; any other text sets it false.
                        this.secure = StringHelper.equals(reader.readElementValue(), "", (short) 5);
                        break;
                    case 17:
                        // Any non-empty text sets enabled, whatever it says; an empty element
                        // clears it.
                        this.enabled = reader.readElementValue().length() > 0;
                        break;
                    case 18:
                        this.rootPath = reader.readElementValue();
                        break;
                    case 19:
                        this.folder = reader.readElementValue();
                        break;
                    case 20:
                        this.host = reader.readElementValue();
                        break;
                    case 21:
                        this.domain = reader.readElementValue();
                        break;
                    case 22:
                        this.port = reader.readElementValue();
                        break;
                    case 23:
                        this.server = reader.readElementValue();
                        break;
                    case 24:
                        this.username = reader.readElementValue();
                        break;
                    case 25:
                        this.password = reader.readElementValue();
                        break;
                    case 26:
                        this.altName = reader.readElementValue();
                        break;
                    case 27:
                        this.altValue = reader.readElementValue();
                        break;
                    case 28:
                        this.label = reader.readElementValue();
                        break;
                    case 29:
                        this.description = reader.readElementValue();
                        break;
                    case 30:
                        this.category = reader.readElementValue();
                        break;
                    case 31:
                        this.template = reader.readElementValue();
                        break;
                    case 32:
                        this.signature = reader.readElementValue();
                        break;
                    case 33:
                        this.note = reader.readElementValue();
                        break;
                    case 34:
                        this.suffix = reader.readElementValue();
                        break;
                    case 35:
                        // Parsed with the same comparison as secure.
                        this.verified = StringHelper.equals(reader.readElementValue(), "", (short) 5);
                        break;
                    case 36:
                        this.alias = reader.readElementValue();
                        break;
                    case 37:
                        this.tag = reader.readElementValue();
                        break;
                    default:
                        // Unknown names are skipped with their content, and so is index 38, which
                        // only readNested handles.
                        reader.skipElement();
                        break;
                }
            }

            // Checked after every node, including right after a case consumed an element, so the
            // loop returns as soon as the record's closing tag is reached.
            if(reader.isEndElementOf(0, XmlNames.settingsRecordElement)) {
                return;
            }
        }
    }

    private int lookupIndex(String name) {
        // Example: a value matching keyTagA finds 0; a value absent from the index, including null
        // if the dictionary allows that lookup, yields 3, and selectSettings then returns null.
        return !this.buildKeyIndex().containsKey(name)?3:((Integer)this.buildKeyIndex().get_Item(name)).intValue();
    }

    /**
     * Collects the entries of one container element into list, in document order. Each child at
     * keyTable index 38 becomes a TagEntry holding its key attribute and its text; other children
     * are skipped. It returns at the end element named endElementName, so a nested element with a
     * different name cannot end the container early.
     */
    private static void readNested(ProtoReader reader, TagList list, String endElementName) {
        while(true) {
            reader.advance();
            if(reader.getNodeType() == 1) {
                switch(keyTable.indexOf(reader.getLocalName())) {
                    case 38:
                        // The attribute is read first, while the reader still sits on the element
                        // that readElementValue then consumes.
                        String entryName = reader.getAttributeValue(XmlNames.keyAttribute);
                        String entryValue = reader.readElementValue();
                        TagEntry entry = new TagEntry(entryName, entryValue);
                        list.getItems().addItem(entry);
                        break;
                    default:
                        reader.skipElement();
                        break;
                }
            }

            if(reader.isEndElementOf(0, endElementName)) {
                return;
            }
        }
    }

    // Prefixes the value with rootPath; null unless both are non-empty.
    private String joinWithGroup(String value) {
        // Example: rootPath "base/" and value "inbox" give "base/inbox"; an empty rootPath or
        // value gives null, and applyTo then leaves that key out.
        return !StringHelper.isNullOrEmpty(this.rootPath) && !StringHelper.isNullOrEmpty(value) ? StringHelper.concat(new String[]{this.rootPath, value}) : null;
    }

    /**
     * Copies into the response settings each entry of the map chosen by mode whose key is in
     * requested and whose value is not null. Empty strings are written here; only null is dropped.
     * Mode 3 selects no map and leaves the response unchanged.
     */
    final void applyTo(List<Integer> requested, GetUserSettingsResponse response) {
        Dictionary<Integer, Object> settings = this.selectSettings();
        if(settings != null) {
            for (KeyValuePair pair : settings) {
                if(((List) requested).containsItem(pair.getKey())) {
                    Object value = pair.getValue();
                    if(value != null) {
                        ((IGenericDictionary) response.getSettings()).set_Item(pair.getKey(), value);
                    }
                }
            }
        }

    }

    final int getMode() {
        return this.mode;
    }

    final void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Builds a fresh map on each call from the current field values, so the result reflects
     * whatever readFrom has set so far.
     */
    private Dictionary<Integer, Object> selectSettings() {
        switch(this.getMode()) {
            case 0:
                return this.combineCommonAndSecond();
            case 1:
                return this.combineCommonAndThird();
            case 2:
                return this.buildNestedSettings();
            default:
                return null;
        }
    }

    /**
     * An unread record is enough because every builder adds its keys whether the values are null
     * or not.
     */
    static List<Integer> collectKeys() {
        SettingsRecord record = new SettingsRecord();
        return record.getAllKeys();
    }

    static {
        // These names must be set before lookupIndex runs, which the class initializer guarantees.
        keyTagA = StringDecoder.decode(new byte[]{});
        keyTagB = StringDecoder.decode(new byte[]{});
        keyTagC = StringDecoder.decode(new byte[]{});
    }

    // Element names recognised by readFrom and readNested; the index selects the switch case.
    private static final KeywordSet keyTable = new KeywordSet(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
