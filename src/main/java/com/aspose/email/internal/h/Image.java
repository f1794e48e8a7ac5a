/*
 * Holds a decoded raster in memory and converts between it and byte streams. fromStream reads any
 * format ImageIO can decode, and save writes JPEG or PNG. Every accessor goes through checked(),
 * so once dispose clears the raster, any later use throws ObjectDisposedException. getSize builds
 * its Size from getWidth and getHeight.
 */
package com.aspose.email.internal.h;

import com.aspose.email.internal.j.ImageFormat;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.Stream;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A raster image held in memory.
 */
public class Image implements IDisposable {
    /**
     * Null only after dispose; checked() treats null as the disposed state.
     */
    protected BufferedImage image;

    protected Image(BufferedImage image) {
        this.image = image;
    }

    /** Decodes an image from the stream; ArgumentException when the data is not an image. */
    public static Image fromStream(Stream stream) {
        InputStream in = stream.toInputStream();
        BufferedImage decoded;
        try {
            decoded = ImageIO.read(in);
        } catch (IOException e) {
            throw new ArgumentException("Parameter is not valid.", e);
        }
        // ImageIO.read returns null when no installed reader recognizes the data, so unrecognized
        // bytes get the same ArgumentException as a read failure.
        if (decoded == null) {
            throw new ArgumentException("Parameter is not valid.");
        }
        return new Image(decoded);
    }

    /**
     * Makes use after dispose fail with ObjectDisposedException, named with the runtime class,
     * instead of a NullPointerException deeper in AWT.
     */
    private BufferedImage checked() {
        if (image == null) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(getClass().getName());
        }
        return image;
    }

    public BufferedImage getBufferedImage() {
        return checked();
    }

    /** The image as a java.awt image. */
    public java.awt.Image toAwtImage() {
        return checked();
    }

    public Image getImageSource() {
        return this;
    }

    public int getWidth() {
        return checked().getWidth();
    }

    public int getHeight() {
        return checked().getHeight();
    }

    public Size getSize() {
        return new Size(getWidth(), getHeight());
    }

    /** Encodes the image to the stream as JPEG when the format is JPEG, as PNG otherwise. */
    public void save(Stream stream, ImageFormat format) {
        boolean jpeg = format != null && format.equals(ImageFormat.getJpeg());
        BufferedImage source = checked();
        // JPEG has no alpha channel, so any source that is not already TYPE_INT_RGB is redrawn
        // onto an opaque RGB copy over WHITE, and transparent pixels come out white.
        if (jpeg && source.getType() != BufferedImage.TYPE_INT_RGB) {
            BufferedImage rgb = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = rgb.createGraphics();
            g.drawImage(source, 0, 0, java.awt.Color.WHITE, null);
            g.dispose();
            source = rgb;
        }
        OutputStream out = stream.toOutputStream();
        try {
            // ImageIO.write returns false instead of throwing when it finds no writer for the
            // format name.
            if (!ImageIO.write(source, jpeg ? "jpeg" : "png", out)) {
                throw new ArgumentException("No encoder is available for the image format.");
            }
            // Flushes so buffered bytes reach the stream; the stream is not closed and stays the
            // caller's to manage.
            out.flush();
        } catch (IOException e) {
            throw new ArgumentException(e.getMessage(), e);
        }
    }

    @Override
    public void dispose() {
        // Repeated calls are harmless, because the null check makes the second call do nothing.
        if (image != null) {
            image.flush();
            image = null;
        }
    }
}
