/*
 * Visits every pixel of a region row by row, passing region-local coordinates, image coordinates
 * offset by the origin, and the shared stream the visitor reads from. Only the stream is moved to
 * the next row, since the visitor writes by coordinate.
 */
package com.aspose.email.internal.bitstream;

public class TileWalker {

    private int originX,originY;
    private int width,height;
    private ByteStream stream;

    public TileWalker(int originX, int originY, int width, int height, ByteStream stream) {
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
        this.stream = stream;
    }

    public void walk(TileVisitor visitor){
        for (int y=0; y<height; ++y){
            for (int x=0; x<width; ++x){
                visitor.visit(x,y,x+ originX, y + originY, stream);
            }
            stream.skipRow();
        }
    }

    public interface TileVisitor {
        void visit(int localX, int localY, int x, int y, ByteStream stream);
    }
}
