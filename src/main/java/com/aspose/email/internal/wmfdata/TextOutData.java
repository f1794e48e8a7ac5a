package com.aspose.email.internal.wmfdata;

import com.aspose.email.internal.text.TextBase;

import java.awt.Point;
import java.awt.Rectangle;
import java.nio.charset.Charset;

/**
 * Text the metafile writer outputs: the string, the character set its bytes use, and either the
 * reference point or the layout rectangle (whose corner is then the reference point).
 */
public class TextOutData extends TextBase {
    private final Charset charset;
    private final Rectangle layout;

    public TextOutData(String text, Charset charset, Point position) {
        this(text, charset, position, null);
    }

    public TextOutData(String text, Charset charset, Rectangle layout) {
        // The rectangle's top-left corner becomes the reference point; a null rectangle throws
        // here.
        this(text, charset, layout.getLocation(), layout);
    }

    private TextOutData(String text, Charset charset, Point position, Rectangle layout) {
        this.charset = charset;
        // Copies keep callers from moving the stored rectangle or point.
        this.layout = layout == null ? null : new Rectangle(layout);
        append(text);
        // A null position throws in the Point constructor.
        setPosition(new Point(position));
    }

    public Charset getCharset() {
        return charset;
    }

    /** The text as it is stored: bytes in the character set. */
    public byte[] getBytes() {
        // Characters the charset cannot map are replaced by its default replacement bytes.
        return getValue().getBytes(charset);
    }

    /** The layout rectangle, or null for text at a point. */
    public Rectangle getLayout() {
        return layout == null ? null : new Rectangle(layout);
    }
}
