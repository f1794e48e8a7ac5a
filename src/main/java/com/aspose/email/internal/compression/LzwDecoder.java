/*
 * Hands each block of pixels to one PushObjectHandler. The handler is built on the first
 * decodeInto call from the stored width and height, that call's output and the reader's source.
 * The setters only store their values.
 */
package com.aspose.email.internal.compression;

import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.tiff.RowImageReader;
import com.aspose.email.internal.sink.DataSink;

/**
 * Hands the rows to a PushObjectHandler that is created on first use.
 */
public class LzwDecoder extends RowImageReader {
    private final int width;
    private final int height;
    private PushObjectHandler decoder;
    private int columns;
    private int predictor;
    private int colors;
    private int rows;
    private int bitsPerComponent;

    public LzwDecoder(TiffDataOptions input, int width, int height) {
        super(input, width, height);
        this.width = width;
        this.height = height;
    }


    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setPredictor(int predictor) {
        this.predictor = predictor;
    }

    public void setColors(int colors) {
        this.colors = colors;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setBitsPerComponent(int bitsPerComponent) {
        this.bitsPerComponent = bitsPerComponent;
    }

    @Override
    public void decodeInto(int[] buffer, IntRectangle area, DataSink output) {
        // The handler is created once, so outputs passed on later calls are not used; every call
        // goes to the same handler and its first output.
        if (decoder == null) {
            decoder = new PushObjectHandler(width, height, output, getSource());
        }
        decoder.process(buffer, area.copy());
    }


}
