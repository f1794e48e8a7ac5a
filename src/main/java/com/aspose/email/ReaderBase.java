/*
 * Reads objects member by member through readMembers, with a callback that maps each member name
 * to its position in defaultContext and acts on that position. readHeader checks an object's type
 * and returns two of its string members. readDictionary also collects an array of such objects
 * into a dictionary through EntryReadAction. Results come back through one-element arrays, since
 * the anonymous callbacks can capture only final locals.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ReaderBase extends JsonReader {
    public final void readHeader(final StreamReader reader, String[] objectType, String[] id) {
        final String[] key = new String[1];
        key[0] = null;
        final String[] value = new String[1];
        value[0] = null;
        final String[] idValue = new String[1];
        readMembers(reader, new Predicate() {
            public boolean readMember(String memberName) {
                // Every member's value is read as a string before its position is checked,
                // whatever the member is.
                ReaderBase.this.readString(reader, value);
                String textType = EncodedStrings.decode(new byte[]{});
                switch (defaultContext.indexOf(memberName)) {
                    case 0:
                        // Position 0 must hold the expected type text; otherwise
                        // GoogleClientException reports both values.
                        if (!StringHelper.areEqual(value[0], textType))
                            throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{value[0], textType}));
                        break;
                    case 2:
                        key[0] = value[0];
                        break;
                    case 3:
                        idValue[0] = value[0];
                        break;
                    default:
                        break;
                }

                return true;
            }

            @Override
            public boolean invoke(Object member) {
                return readMember((String) member);
            }
        });

        // objectType receives the position 2 member and id the position 3 member; either stays
        // null when that member is absent.
        objectType[0] = key[0];
        id[0] = idValue[0];
    }

    public final void readDictionary(final StreamReader reader, Dictionary<String, String>[] dictionary, String[] objectType, String[] id) {
        final String[] key = new String[1];
        key[0] = null;
        final String[] value = new String[1];
        value[0] = null;
        final Dictionary<String, String>[] dictionary_t = new Dictionary[1];
        dictionary_t[0] = null;
        readMembers(reader, new Predicate() {
            public boolean readMember(String memberName) {
                String[] temp = {null};
                // The dictionary is created on the first member, so it exists before any position
                // 6 array adds to it; it stays null only for an object with no members.
                if (dictionary_t[0] == null) dictionary_t[0] = new Dictionary<String, String>();
                String textType = EncodedStrings.decode(new byte[]{});
                switch (defaultContext.indexOf(memberName)) {
                    case 0:
                        ReaderBase.this.readString(reader, temp);
                        if (!StringHelper.areEqual(temp[0], textType))
                            throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{temp[0], textType}));
                        break;
                    case 1:
                        ReaderBase.this.readString(reader, temp);
                        break;
                    case 4:
                        ReaderBase.this.readString(reader, key);
                        break;
                    case 5:
                        ReaderBase.this.readString(reader, value);
                        break;
                    case 6:
                        // Each array element becomes one entry through EntryReadAction, which
                        // writes into this same one-element holder.
                        ReaderBase.this.readArray(reader, new EntryReadAction(ReaderBase.this, reader, dictionary_t));
                        break;
                    // Members at other positions are not read by this callback.
                    default:
                        break;
                }

                return true;
            }

            @Override
            public boolean invoke(Object member) {
                return readMember((String) member);
            }
        });

        // objectType gets the position 4 string and id the position 5 string.
        dictionary[0] = dictionary_t[0];
        objectType[0] = key[0];
        id[0] = value[0];
    }

    static final KeywordSet defaultContext = new KeywordSet(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), "", EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}));
}
