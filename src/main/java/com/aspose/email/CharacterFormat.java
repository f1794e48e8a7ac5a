/*
 * Holds the font attributes of a run of characters (size, style, character code, weight, italic
 * flag and font name) as a value that is compared and hashed by content. Every copy goes field by
 * field through copyTo: copy, clone and Clone all build a fresh instance and fill it that way, and
 * CloneTo fills an instance the caller supplies.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Struct;

class CharacterFormat extends Struct {
    short fontSize;
    short fontStyle;
    char charCode;
    short weight;
    boolean italic;
    String fontName;


    public CharacterFormat() {
    }

    CharacterFormat(short fontSize, short fontStyle, char charCode, short weight, boolean italic, String fontName) {
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.charCode = charCode;
        this.weight = weight;
        this.italic = italic;
        this.fontName = fontName;
    }

    /**
     * Overwrites all six fields of target. The font name is shared by reference, which is harmless
     * because Java strings are immutable. A null target throws NullPointerException.
     */
    public void copyTo(CharacterFormat target) {
        target.fontSize = fontSize;
        target.fontStyle = fontStyle;
        target.charCode = charCode;
        target.weight = weight;
        target.italic = italic;
        target.fontName = fontName;
    }

    public CharacterFormat copy() {
        CharacterFormat result = new CharacterFormat();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Compares all six fields, and equals calls it only after its type check. Any field added here
     * must also feed hashCode, or equal formats could hash differently.
     */
    private boolean sameAs(CharacterFormat obj) {
        return (obj.fontSize == this.fontSize)
                && (obj.fontStyle == this.fontStyle)
                && (obj.charCode == this.charCode)
                && (obj.weight == this.weight)
                && (obj.italic == this.italic)
                && (ObjectHelper.referenceOrEquals(obj.fontName, this.fontName));
    }

    /**
     * Applies the usual multiply-by-31 fold over the same six fields that sameAs compares. Italic
     * contributes 1231 or 1237, and a null font name contributes 0. For example, with italic false
     * the running value goes from 1 to 31 * 1 + 1237 = 1268, and each later field multiplies the
     * total by 31 again.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((italic) ? 1231 : 1237);
        result = prime * result + (int) charCode;
        result = prime * result + (int) (weight);
        result = prime * result + (int) (fontSize);
        result = prime * result + (int) (fontStyle);
        result = prime * result + ((fontName == null) ? 0 : fontName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert (obj != null);
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof CharacterFormat))
            return false;
        return sameAs((CharacterFormat) obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object d) {
        // Casts d without checking, so an argument that is not a CharacterFormat throws
        // ClassCastException.
        this.copyTo(((CharacterFormat) d));
    }
}
