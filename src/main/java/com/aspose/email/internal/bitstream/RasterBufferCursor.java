/*
 * Sequential cursor into an image's DataBuffer over a rectangular region, counting in data
 * elements and assuming rows of exactly image width times elements per pixel. Callers read or
 * write one full region row of elements, then skipRow jumps to the region's left edge on the next
 * row.
 */
package com.aspose.email.internal.bitstream;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;

public class RasterBufferCursor{
    private int originX, originY;
    private int width,bands;
    private BufferedImage image;
    private Raster raster;
    private DataBuffer buffer;
    private int index;
    private int rowSkip;

    public RasterBufferCursor(int originX, int originY, int width, int bands, BufferedImage image) {
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.bands = bands;
        this.image = image;
        this.raster = this.image.getRaster();
        this.buffer = raster.getDataBuffer();
        index = initialIndex();
        rowSkip = rowSkipCount();
    }

    private int initialIndex() {
        // Element index of the origin pixel in a row-major, pixel-interleaved buffer.
        return (originX + originY * image.getWidth()) * raster.getNumDataElements();
    }

    private int rowSkipCount(){
        // Image width 100, origin (10,2), width 20, three elements per pixel: start 630, after one
        // row 690, plus 240 gives 930, which is (10 + 300) * 3.
        return (image.getWidth() - width) * raster.getNumDataElements();
    }

    public void writeSample(int sample){
        buffer.setElem(index++, sample);
    }

    public int readSample(){
        return buffer.getElem(index++);
    }

    public void skipRow(){
        index += rowSkip;
    }
}
