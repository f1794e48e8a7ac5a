/*
 * Identifies an embedded OLE document's kind by the CLSID of its root storage. The known formats
 * are built once, in static fields, from CLSID strings and are returned by the static getters. Two
 * instances are equal when their CLSIDs match, so a format read from a storage compares equal to
 * the matching constant even though it is a different object.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.PropertyGuid;

/** The kind of an embedded OLE document, identified by the CLSID of its root storage. */
public final class OleDocumentFormat
{
    private static final OleDocumentFormat UNKNOWN = of("00000000-0000-0000-0000-000000000000");
    private static final OleDocumentFormat OUTLOOK_MESSAGE = of("00020D0B-0000-0000-C000-000000000046");
    private static final OleDocumentFormat WORD_DOCUMENT = of("00020906-0000-0000-C000-000000000046");
    private static final OleDocumentFormat EXCEL_WORKSHEET = of("00020820-0000-0000-C000-000000000046");
    private static final OleDocumentFormat POWERPOINT_PRESENTATION = of("64818D10-4F9B-11CF-86EA-00AA00B929E8");
    private static final OleDocumentFormat ACROBAT_DOCUMENT = of("B801CA65-A1FC-11D0-85AD-444553540000");
    private static final OleDocumentFormat PHOTO_EDITOR = of("D3E34B21-9D75-101A-8C3D-00AA001A1652");
    private static final OleDocumentFormat PAINTBRUSH = of("0003000A-0000-0000-C000-000000000046");
    private static final OleDocumentFormat PICTURE_METAFILE = of("00000315-0000-0000-C000-000000000046");

    private final PropertyGuid classId;

    /** A format from the CLSID (ClassId) of the document's storage. */
    OleDocumentFormat(PropertyGuid classId)
    {
        // The storage reader creates instances from the CLSID it reads; they are compared to the
        // known formats through equals, not through ==.
        this.classId = classId;
    }

    private static OleDocumentFormat of(String clsid)
    {
        // UUID.fromString throws IllegalArgumentException on a malformed string, and because these
        // calls run in static initializers, that would fail loading the class.
        return new OleDocumentFormat(PropertyGuid.fromUUID(java.util.UUID.fromString(clsid)));
    }

    /** The CLSID of the document's storage. */
    PropertyGuid getValue()
    {
        return classId;
    }

    public static OleDocumentFormat getUnknown()
    {
        return UNKNOWN;
    }

    public static OleDocumentFormat getMicrosoftOutlookMessage()
    {
        return OUTLOOK_MESSAGE;
    }

    public static OleDocumentFormat getMicrosoftOfficeWordDocument()
    {
        return WORD_DOCUMENT;
    }

    public static OleDocumentFormat getMicrosoftOfficeExcelWorksheet()
    {
        return EXCEL_WORKSHEET;
    }

    public static OleDocumentFormat getMicrosoftPowerPointPresentation()
    {
        return POWERPOINT_PRESENTATION;
    }

    public static OleDocumentFormat getAdobeAcrobatDocument()
    {
        return ACROBAT_DOCUMENT;
    }

    public static OleDocumentFormat getMicrosoftPhotoEditor()
    {
        return PHOTO_EDITOR;
    }

    public static OleDocumentFormat getPaintbrush()
    {
        return PAINTBRUSH;
    }

    public static OleDocumentFormat getPictureMetafile()
    {
        return PICTURE_METAFILE;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Equality depends only on the CLSID, so the reference identity of the instances does not
        // matter.
        return obj instanceof OleDocumentFormat && PropertyGuid.isEqual(classId, ((OleDocumentFormat) obj).classId);
    }

    @Override
    public int hashCode()
    {
        // Hashes the CLSID's bytes, so two formats built separately from the same CLSID give the
        // same hash.
        return java.util.Arrays.hashCode(classId.toByteArray());
    }
}
