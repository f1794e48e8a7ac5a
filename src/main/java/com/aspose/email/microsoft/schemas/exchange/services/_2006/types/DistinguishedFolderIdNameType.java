/*
 * Names a fixed set of folders by lowercase tokens and offers two lookups over them: fromValue,
 * which throws on an unknown token, and isDefined, which answers the same question without
 * throwing. Callers can test text with isDefined before calling fromValue to avoid the exception.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DistinguishedFolderIdNameType")
@XmlEnum
public enum DistinguishedFolderIdNameType {
    /**
     * Tokens here are all lowercase, so a capitalised "Inbox" matches no constant.
     */
    @XmlEnumValue("calendar")
    CALENDAR("calendar"),
    @XmlEnumValue("contacts")
    CONTACTS("contacts"),
    @XmlEnumValue("deleteditems")
    DELETEDITEMS("deleteditems"),
    @XmlEnumValue("drafts")
    DRAFTS("drafts"),
    @XmlEnumValue("inbox")
    INBOX("inbox"),
    @XmlEnumValue("journal")
    JOURNAL("journal"),
    @XmlEnumValue("notes")
    NOTES("notes"),
    @XmlEnumValue("outbox")
    OUTBOX("outbox"),
    @XmlEnumValue("sentitems")
    SENTITEMS("sentitems"),
    @XmlEnumValue("tasks")
    TASKS("tasks"),
    @XmlEnumValue("msgfolderroot")
    MSGFOLDERROOT("msgfolderroot"),
    @XmlEnumValue("publicfoldersroot")
    PUBLICFOLDERSROOT("publicfoldersroot"),
    @XmlEnumValue("root")
    ROOT("root"),
    @XmlEnumValue("junkemail")
    JUNKEMAIL("junkemail"),
    @XmlEnumValue("searchfolders")
    SEARCHFOLDERS("searchfolders"),
    @XmlEnumValue("voicemail")
    VOICEMAIL("voicemail"),
    @XmlEnumValue("directory")
    DIRECTORY("directory");

    private final String value;

    DistinguishedFolderIdNameType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    public static DistinguishedFolderIdNameType fromValue(String v) {
        for (DistinguishedFolderIdNameType c : DistinguishedFolderIdNameType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    /**
     * Same case-sensitive scan as fromValue but returns false instead of throwing:
     * isDefined("inbox") is true, while isDefined("Inbox") and isDefined(null) are false.
     */
    public static boolean isDefined(String v) {
        for (DistinguishedFolderIdNameType c : DistinguishedFolderIdNameType.values()) {
            if (c.value.equals(v)) {
                return true;
            }
        }
        return false;
    }
}
