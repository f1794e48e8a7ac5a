package com.aspose.email.internal.gdiobjects;

import com.aspose.email.internal.rendering.RasterOp;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

/**
 * A font of the object table, made from a logical font. Sizes are logical units of the device it
 * was created on; weights from 600 up are bold.
 */
public class FontObject {
    private final LogFont logFont;
    private final Font font;

    public FontObject(RasterOp device, LogFont logFont) {
        this(logFont);
    }

    public FontObject(LogFont logFont) {
        this.logFont = logFont;
        Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>();
        String face = logFont.getFaceName();
        // A null or empty face name falls back to the logical SansSerif family.
        attributes.put(TextAttribute.FAMILY, face == null || face.isEmpty() ? Font.SANS_SERIF : face);
        // a zero height asks for the default size
        int height = Math.abs(logFont.getHeight());
        // The sign of the height is dropped, so -16 and 16 both give a 16 unit font.
        attributes.put(TextAttribute.SIZE, (float) (height == 0 ? 12 : height));
        if (logFont.getWeight() >= 600)
            attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
        // Italic is rendered as an oblique posture.
        if (logFont.isItalic())
            attributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
        if (logFont.isUnderline())
            attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        if (logFont.isStrikeOut())
            attributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        // The font is built once here; reading new data into the same LogFont later does not
        // change it.
        this.font = new Font(attributes);
    }

    public String getFaceName() {
        return logFont.getFaceName();
    }

    public Font getFont() {
        return font;
    }

    /** Angle of the text baseline in degrees, counterclockwise. */
    public double getAngle() {
        // Escapement is in tenths of a degree, so 900 gives 90.0.
        return logFont.getEscapement() / 10.0;
    }

    public LogFont getLogFont() {
        return logFont;
    }
}
