/*
 * Holds an RGB color with an optional name, plus a shared table of predefined colors built once
 * when the class loads. The static block appends 140 entries in a fixed order, each with a name
 * produced by StringDecoder and red, green and blue given as byte casts of hex values. Callers
 * reach the table through getEntries and test a color against an entry with compareColor or
 * compareTo. Two colors count as the same when all three components agree, or when both carry
 * non-empty names that are equal after StringHelper.normalize. Components are final after
 * construction while the name stays settable, so only the name-based half of a match can change
 * over an object's life.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Contains list of named colors.
/// </summary>
class NamedColor implements Comparable
{
    // Known colors, each with its name and RGB components.
    private static final List<NamedColor> entries = new List<NamedColor>();

    /**
     * Runs once during class initialization, before getEntries can hand out the list, so every
     * caller sees the full table; entries are appended in exactly this order, which is the order
     * getEntries exposes them in.
     */
    static
    {
        // Each value above 0x7F wraps to a negative number on the byte cast, so 0xF0 is stored as
        // -16; a reader that wants the 0 to 255 range must mask with 0xFF to get 240 back.
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xF0, (byte) 0xF8, (byte) 0xFF));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFA, (byte) 0xEB, (byte) 0xD7));
        // The triple 0x00,0xFF,0xFF appears again further down, and 0xFF,0x00,0xFF also appears
        // twice, so a color with either set of components gets 0 from compareColor against both
        // entries of the pair.
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x00, (byte) 0xFF, (byte) 0xFF));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x7F, (byte) 0xFF, (byte) 0xD4));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xF0, (byte) 0xFF, (byte) 0xFF));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xF5, (byte) 0xF5, (byte) 0xDC));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0xE4, (byte) 0xC4));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x00, (byte) 0x00, (byte) 0x00));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0xEB, (byte) 0xCD));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x00, (byte) 0x00, (byte) 0xFF));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x8A, (byte) 0x2B, (byte) 0xE2));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xA5, (byte) 0x2A, (byte) 0x2A));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xDE, (byte) 0xB8, (byte) 0x87));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x5F, (byte) 0x9E, (byte) 0xA0));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x7F, (byte) 0xFF, (byte) 0x00));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xD2, (byte) 0x69, (byte) 0x1E));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0x7F, (byte) 0x50));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x64, (byte) 0x95, (byte) 0xED));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0xF8, (byte) 0xDC));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xDC, (byte) 0x14, (byte) 0x3C));
        // Same components as an earlier entry; because an RGB match alone returns 0, compareColor
        // cannot tell this entry from that one whatever their names are.
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x00, (byte) 0xFF, (byte) 0xFF));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x00, (byte) 0x00, (byte) 0x8B));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x00, (byte) 0x8B, (byte) 0x8B));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xB8, (byte) 0x86, (byte) 0x0B));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xA9, (byte) 0xA9, (byte) 0xA9));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x00, (byte) 0x64, (byte) 0x00));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xBD, (byte) 0xB7, (byte) 0x6B));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x8B, (byte) 0x00, (byte) 0x8B));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x55, (byte) 0x6B, (byte) 0x2F));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0x8C, (byte) 0x00));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x99, (byte) 0x32, (byte) 0xCC));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x8B, (byte) 0x00, (byte) 0x00));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xE9, (byte) 0x96, (byte) 0x7A));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x8F, (byte) 0xBC, (byte) 0x8B));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x48, (byte) 0x3D, (byte) 0x8B));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x2F, (byte) 0x4F, (byte) 0x4F));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x00, (byte) 0xCE, (byte) 0xD1));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x94, (byte) 0x00, (byte) 0xD3));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0x14, (byte) 0x93));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x00, (byte) 0xBF, (byte) 0xFF));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x69, (byte) 0x69, (byte) 0x69));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x1E, (byte) 0x90, (byte) 0xFF));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xB2, (byte) 0x22, (byte) 0x22));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0xFA, (byte) 0xF0));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x22, (byte) 0x8B, (byte) 0x22));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0x00, (byte) 0xFF));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xDC, (byte) 0xDC, (byte) 0xDC));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xF8, (byte) 0xF8, (byte) 0xFF));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0xD7, (byte) 0x00));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xDA, (byte) 0xA5, (byte) 0x20));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x80, (byte) 0x80, (byte) 0x80));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x00, (byte) 0x80, (byte) 0x00));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xAD, (byte) 0xFF, (byte) 0x2F));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xF0, (byte) 0xFF, (byte) 0xF0));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0x69, (byte) 0xB4));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xCD, (byte) 0x5C, (byte) 0x5C));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x4B, (byte) 0x00, (byte) 0x82));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0xFF, (byte) 0xF0));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xF0, (byte) 0xE6, (byte) 0x8C));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xE6, (byte) 0xE6, (byte) 0xFA));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0xF0, (byte) 0xF5));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x7C, (byte) 0xFC, (byte) 0x00));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0xFA, (byte) 0xCD));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xAD, (byte) 0xD8, (byte) 0xE6));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xF0, (byte) 0x80, (byte) 0x80));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xE0, (byte) 0xFF, (byte) 0xFF));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFA, (byte) 0xFA, (byte) 0xD2));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xD3, (byte) 0xD3, (byte) 0xD3));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x90, (byte) 0xEE, (byte) 0x90));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0xB6, (byte) 0xC1));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0xA0, (byte) 0x7A));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x20, (byte) 0xB2, (byte) 0xAA));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x87, (byte) 0xCE, (byte) 0xFA));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x77, (byte) 0x88, (byte) 0x99));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xB0, (byte) 0xC4, (byte) 0xDE));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0xFF, (byte) 0xE0));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x00, (byte) 0xFF, (byte) 0x00));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x32, (byte) 0xCD, (byte) 0x32));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFA, (byte) 0xF0, (byte) 0xE6));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0x00, (byte) 0xFF));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x80, (byte) 0x00, (byte) 0x00));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x66, (byte) 0xCD, (byte) 0xAA));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x00, (byte) 0x00, (byte) 0xCD));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xBA, (byte) 0x55, (byte) 0xD3));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x93, (byte) 0x70, (byte) 0xDB));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x3C, (byte) 0xB3, (byte) 0x71));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x7B, (byte) 0x68, (byte) 0xEE));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x00, (byte) 0xFA, (byte) 0x9A));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x48, (byte) 0xD1, (byte) 0xCC));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xC7, (byte) 0x15, (byte) 0x85));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x19, (byte) 0x19, (byte) 0x70));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xF5, (byte) 0xFF, (byte) 0xFA));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0xE4, (byte) 0xE1));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0xE4, (byte) 0xB5));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0xDE, (byte) 0xAD));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x00, (byte) 0x00, (byte) 0x80));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFD, (byte) 0xF5, (byte) 0xE6));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x80, (byte) 0x80, (byte) 0x00));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x6B, (byte) 0x8E, (byte) 0x23));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0xA5, (byte) 0x00));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0x45, (byte) 0x00));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xDA, (byte) 0x70, (byte) 0xD6));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xEE, (byte) 0xE8, (byte) 0xAA));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x98, (byte) 0xFB, (byte) 0x98));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xAF, (byte) 0xEE, (byte) 0xEE));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xDB, (byte) 0x70, (byte) 0x93));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0xEF, (byte) 0xD5));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0xDA, (byte) 0xB9));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xCD, (byte) 0x85, (byte) 0x3F));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0xC0, (byte) 0xCB));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xDD, (byte) 0xA0, (byte) 0xDD));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xB0, (byte) 0xE0, (byte) 0xE6));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x80, (byte) 0x00, (byte) 0x80));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0x00, (byte) 0x00));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xBC, (byte) 0x8F, (byte) 0x8F));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x41, (byte) 0x69, (byte) 0xE1));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x8B, (byte) 0x45, (byte) 0x13));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFA, (byte) 0x80, (byte) 0x72));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xF4, (byte) 0xA4, (byte) 0x60));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x2E, (byte) 0x8B, (byte) 0x57));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0xF5, (byte) 0xEE));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xA0, (byte) 0x52, (byte) 0x2D));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xC0, (byte) 0xC0, (byte) 0xC0));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x87, (byte) 0xCE, (byte) 0xEB));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x6A, (byte) 0x5A, (byte) 0xCD));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x70, (byte) 0x80, (byte) 0x90));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0xFA, (byte) 0xFA));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x00, (byte) 0xFF, (byte) 0x7F));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x46, (byte) 0x82, (byte) 0xB4));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xD2, (byte) 0xB4, (byte) 0x8C));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x00, (byte) 0x80, (byte) 0x80));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xD8, (byte) 0xBF, (byte) 0xD8));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0x63, (byte) 0x47));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x40, (byte) 0xE0, (byte) 0xD0));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xEE, (byte) 0x82, (byte) 0xEE));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xF5, (byte) 0xDE, (byte) 0xB3));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0xFF, (byte) 0xFF));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xF5, (byte) 0xF5, (byte) 0xF5));
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0xFF, (byte) 0xFF, (byte) 0x00));
        // Last of the 140 additions; nothing else in this class adds to or removes from the list,
        // so its size stays 140 unless a caller changes it through the reference getEntries
        // returns.
        entries.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0x9A, (byte) 0xCD, (byte) 0x32));
    }

    /// Gets a list of colors.
    public static List<NamedColor> getEntries()
    {
        // Returns the same list object the static block filled, not a copy, so adding, removing or
        // reordering through the returned reference changes the table for every other caller in
        // the process.
        return entries;
    }

    /**
     * Stores the name through setName and the three components as given; a null or empty name is
     * accepted and turns off the name-based half of compareColor for this instance.
     */
    public NamedColor(String name, byte red, byte green, byte blue)
    {
        setName(name);
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * Leaves name null, so such a color matches others only by its red, green and blue values
     * until setName gives it a name.
     */
    public NamedColor(byte red, byte green, byte blue)
    {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * The only field that stays mutable after construction; compareColor reads it on every call,
     * so renaming an instance changes which colors it matches by name.
     */
    private String name;
    public final String getName()
    {
        return name;
    }
    /**
     * Performs no check on value; passing null or an empty string is allowed and makes
     * compareColor fall back to the components alone.
     */
    public final void setName(String value)
    {
        name = value;
    }

    /**
     * Stored as a signed Java byte; compareColor compares these raw values with ==, which gives
     * the same answer as comparing unsigned components because both sides went through the same
     * cast.
     */
    private final byte red;
    /**
     * Returns the signed byte, so a component stored from (byte) 0xDC comes back as -36 rather
     * than 220.
     */
    public final byte getRed()
    {
        return red;
    }
    private final byte blue;
    public final byte getBlue()
    {
        return blue;
    }
    private final byte green;
    public final byte getGreen()
    {
        return green;
    }

    /// Checks whether current NamedColor is equal to another by RGB components or by name.
    /// Returns 1 if the other color is null, 0 if colors are equal, -1 otherwise.
    public final int compareColor(NamedColor namedColor)
    {
        // A null argument is treated as a mismatch with result 1, returned before any getter is
        // called on it.
        if (namedColor == null)
        {
            return 1;
        }

        // Example: a color with components 0xFF,0x00,0x00 compared to one with 0x00,0x00,0xFF
        // returns 0 if both carry the same non-empty name, even though every component differs; if
        // either name is null or empty, only the components decide. The emptiness checks run
        // first, so normalize is reached only with two non-empty names.
        if ((getRed() == namedColor.getRed() && getBlue() == namedColor.getBlue() && getGreen() == namedColor.getGreen())
                || (!StringHelper.isNullOrEmpty(getName()) && !StringHelper.isNullOrEmpty(namedColor.getName())
                && StringHelper.areEqual(StringHelper.normalize(getName()), StringHelper.normalize(namedColor.getName()))))
        {
            // Zero means the colors matched in one sense or the other; the caller is not told
            // whether the components or the names caused it.
            return 0;
        }

        // Returned for every non-null mismatch whichever color is "larger", so the sign carries no
        // ordering: for two different colors, a.compareColor(b) and b.compareColor(a) are both -1.
        return -1;
    }

    @Override
    public int compareTo(Object other)
    {
        // Casts the argument to NamedColor, so an object of any other type throws
        // ClassCastException, while null passes the cast and yields 1; since the only results are
        // 1, 0 and -1 as above, the value marks equality rather than a rank between the two
        // colors.
        return compareColor((NamedColor) other);
    }
}
