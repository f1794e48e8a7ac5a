/*
 * Drives a visitor once per pixel over a height-by-width region, sharing one cursor and one stream
 * across all calls. Each visit must consume one pixel from the stream and write it to the cursor,
 * and after every row both are moved to the next row.
 */
package com.aspose.email.internal.bitstream;

public class RasterWalker {

    private int left, top;
    private int width, height;
    private RasterBufferCursor cursor;
    private ByteStream stream;

    public RasterWalker(int left, int top, int width, int height, RasterBufferCursor cursor, ByteStream stream){
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.cursor = cursor;
        this.stream = stream;
    }

    public interface PixelVisitor{
        void visit(RasterBufferCursor cursor, ByteStream stream);
    }

    public void walk(PixelVisitor visitor){
        for (int i=0; i < height; ++i){
            for (int j=0; j < width; ++j){
                visitor.visit(cursor, stream);
            }
            cursor.skipRow();
            stream.skipRow();
        }
    }
}
