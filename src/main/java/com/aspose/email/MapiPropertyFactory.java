/*
 * Shared factory that turns a property name into the MapiNode that handles it. createFromName
 * first looks the whole name up in a nine-entry keyword set and maps matches to
 * MapiLongPropertyWriter ids 1 to 9. Otherwise it splits the name on '.', dispatches on the third
 * character of the first part, confirms the whole first part by comparison, and calls one of the
 * create methods or parses an id from the second part. Every name that matches nothing yields a
 * DefaultMapiNode.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.LongHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.KeywordSet;

class MapiPropertyFactory {
    /**
     * The constructor is protected and createFromName calls the create methods through this, so a
     * subclass that overrides them changes what createFromName returns.
     */
    protected MapiPropertyFactory() {
    }

    public static MapiPropertyFactory getInstance() {
        return INSTANCE;
    }

    private static final MapiPropertyFactory INSTANCE = new MapiPropertyFactory();

    public MapiNode createTextHandler() {
        return new MapiPropertyParser();
    }

    public MapiNode createArrayHandler() {
        return new RecipientPropertyHandler();
    }

    public MapiNode createBinaryHandler() {
        return new AttachmentUtil();
    }

    public MapiNode createAddressHandler() {
        return new NamedPropertyWriter();
    }

    public MapiNode createFromName(String name) {
        ArgumentCheck.requireNotNull(name, StringDecoder.decode(new byte[] {}));
        // Computed before the keyword lookup but used only in the default branch.
        String[] split = StringHelper.split(name, separator);
        // Keyword position n gives id n + 1; a match at position 4, for example, returns
        // MapiLongPropertyWriter(5).
        switch (keywords.indexOf(name)) {
        case 0:
            return new MapiLongPropertyWriter(1L);
        case 1:
            return new MapiLongPropertyWriter(2L);
        case 2:
            return new MapiLongPropertyWriter(3L);
        case 3:
            return new MapiLongPropertyWriter(4L);
        case 4:
            return new MapiLongPropertyWriter(5L);
        case 5:
            return new MapiLongPropertyWriter(6L);
        case 6:
            return new MapiLongPropertyWriter(7L);
        case 7:
            return new MapiLongPropertyWriter(8L);
        case 8:
            return new MapiLongPropertyWriter(9L);
        default:
            if (split.length <= 1) {
                return new DefaultMapiNode();
            }
            // The first part needs at least four characters; "abc.x" gives a DefaultMapiNode.
            if (split[0] == null || split[0].length() <= 3) {
                return new DefaultMapiNode();
            }
            // The third character only narrows the choice; each case still compares the whole
            // first part, and a failed comparison falls through to the DefaultMapiNode at the end.
            switch (split[0].charAt(2)) {
            case 'a':
            case 'A':
                if (StringHelper.compare(split[0], StringDecoder.decode(new byte[] {}), (short) 5) == 0) {
                    return createBinaryHandler();
                }
                break;
            case 's':
            case 'S':
                if (StringHelper.compare(split[0], StringDecoder.decode(new byte[] {}), (short) 5) == 0) {
                    try {
                        // Drops the first two characters of the second part and keeps at most
                        // eight of the rest before parsing.
                        String hexSubstring = StringHelper.substringFrom(split[1], 2);
                        if (hexSubstring.length() > 8) {
                            hexSubstring = StringHelper.substring(hexSubstring, 0, 8);
                        }
                        long id = LongHelper.parseLongRadix(hexSubstring, 515);
                        // For id 13, 13 & 0x1D is 13, so a MapiDocumentNameWriter is returned; for
                        // 0x1F, 31 & 0x1D is 29, so a MapiLongPropertyWriter is returned.
                        if ((id & 0x1dL) == 13L) {
                            return new MapiDocumentNameWriter(id);
                        }
                        return new MapiLongPropertyWriter(id);
                    } catch (RuntimeException e) {
                        return new DefaultMapiNode();
                    }
                }
                break;
            case 'r':
            case 'R':
                if (StringHelper.compare(split[0], StringDecoder.decode(new byte[] {}), (short) 5) == 0) {
                    return createArrayHandler();
                }
                break;
            case 'p':
            case 'P':
                if (StringHelper.compare(split[0], StringDecoder.decode(new byte[] {}), (short) 5) == 0) {
                    return createTextHandler();
                }
                break;
            case 'n':
            case 'N':
                if (StringHelper.compare(split[0], StringDecoder.decode(new byte[] {}), (short) 5) == 0) {
                    return createAddressHandler();
                }
                break;
            default:
                break;
            }
            return new DefaultMapiNode();
        }
    }

    /**
     * Holds nine entries, one for each case 0 to 8 in createFromName.
     */
    private static final KeywordSet keywords = new KeywordSet("",
            "", StringDecoder.decode(new byte[] {}), "",
            StringDecoder.decode(new byte[] {}), "", "",
            "", StringDecoder.decode(new byte[] {}));

    private final char[] separator = new char[] { '.' };
}
