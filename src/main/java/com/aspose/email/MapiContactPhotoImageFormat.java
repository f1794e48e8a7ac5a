/*
 * Defines the image formats a contact photo can have as int constants, and registers the same name
 * and value pairs with the shared Enum registry under this class, using Integer values.
 */
package com.aspose.email;

/**
 * Image formats of a contact photo.
 */
public final class MapiContactPhotoImageFormat extends com.aspose.email.system.Enum {
    static {
        // The values registered here must match the public int fields below, so a new format needs
        // both a constant and a field.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiContactPhotoImageFormat.class, Integer.class) {
            {
                addConstant("Unknown", -1L);
                addConstant("Jpeg", 0L);
                addConstant("Gif", 1L);
                addConstant("Wmf", 2L);
                addConstant("Bmp", 3L);
                addConstant("Tiff", 4L);
            }
        });
    }

    /** The format is not known. */
    public static final int Unknown = -1;

    public static final int Jpeg = 0;

    public static final int Gif = 1;

    public static final int Wmf = 2;

    public static final int Bmp = 3;

    public static final int Tiff = 4;

    /**
     * The private constructor means the class is used only through its static constants.
     */
    private MapiContactPhotoImageFormat() {
    }
}
