/*
 * Reads color definitions from JSON through the readMembers callback of JsonReader. readColorsInfo
 * handles the top-level object: it checks the object's kind, parses its timestamp and fills its
 * calendar and event maps with readColorsMap. readColorsMap reads each member's object with
 * readColors. All three methods map member names through one shared keyword set, so the switch
 * indices 0 to 5 depend on the order of that set.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ColorsReader extends JsonReader {
    /**
     * Creates the Colors object only when the first member arrives, so an empty JSON object leaves
     * null in out_value[0]. Each member's value is read as a string before its name is checked, so
     * unrecognized names are consumed and ignored.
     */
    public final void readColors(final StreamReader reader, final Colors[] out_value) {

        final Colors[] result = new Colors[]{null};

        readMembers(reader, new Predicate() {
            @Override
            public boolean invoke(Object arg) {
                return test((String)arg);
            }
            public boolean test(String text) {
                String[] value = new String[]{null};

                if (result[0] == null) {
                    result[0] = new Colors();
                }

                readString(reader, value);
                switch (keywords.indexOf(text)) {
                    case 0:
                        result[0].setBackground(value[0]);
                        break;
                    case 1:
                        result[0].setForeground(value[0]);
                        break;
                }

                return true;
            }
        });

        out_value[0] = result[0];
    }

    /**
     * Each member name becomes a key and its object value becomes a Colors entry. An empty object
     * gives null from readColors, and that name is left out of container.
     */
    public final void readColorsMap(final StreamReader reader, final Dictionary<String, Colors> container) {
        readMembers(reader, new Predicate() {
            @Override
            public boolean invoke(Object arg) {
                return test((String)arg);
            }
            public boolean test(String text) {
                Colors[] entry = new Colors[]{null};

                readColors(reader, entry);
                if (entry[0] != null) {
                    container.addItem(text, entry[0]);
                }

                return true;
            }
        });
    }

    public final void readColorsInfo(final StreamReader reader, final ColorsInfo[] out_value) {

        final ColorsInfo[] result = new ColorsInfo[]{null};

        readMembers(reader, new Predicate() {
            @Override
            public boolean invoke(Object arg) {
                return test((String)arg);
            }
            public boolean test(String text) {
                String[] value = new String[]{null};

                if (result[0] == null) {
                    result[0] = new ColorsInfo();
                }

                switch (keywords.indexOf(text)) {
                    case 2:
                        readString(reader, value);
                        // The kind member must equal ColorsInfo.KIND exactly. Any other value,
                        // including null, raises GoogleClientException with both values in the
                        // message.
                        if (!ColorsInfo.KIND.equals(value[0])) {
                            throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{value[0], ColorsInfo.KIND}));
                        }
                        break;
                    case 3:
                        readString(reader, value);
                        result[0].setDateTime(DateTime.parse(value[0]).Clone());
                        break;
                    case 4:
                        // The maps are filled in place through the getters, so the ColorsInfo must
                        // already exist; the lazy creation above makes sure it does.
                        readColorsMap(reader, result[0].getCalendar());
                        break;
                    case 5:
                        readColorsMap(reader, result[0].getEvent());
                        break;
                }

                return true;
            }
        });

        out_value[0] = result[0];
    }

    private static final KeywordSet keywords = new KeywordSet(
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{})
    );
}
