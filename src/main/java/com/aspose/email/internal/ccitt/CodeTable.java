package com.aspose.email.internal.ccitt;

import com.aspose.email.internal.errors.DecodeException;
import com.aspose.email.internal.imaging.IntRectangle;

import java.util.ArrayList;
import java.util.List;

/**
 * Paints the decoded runs of fax-coded rows into an ARGB buffer and keeps the run lengths of the
 * row being decoded, which become the reference line of the next row. Rows start white; each
 * commit ends a run and switches the colour. Rows before the output area are decoded but not
 * painted.
 */
public class CodeTable {
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    private final int width;
    private final boolean inverted;
    private final List<Integer> changes = new ArrayList<Integer>();
    private IntRectangle area;
    private int[] output;
    private int rowIndex;
    private int position;
    private int color;
    private int runLength;
    private int errors;

    /** inverted swaps the painted colours. */
    public CodeTable(IntRectangle area, int width, int firstRow, boolean inverted) {
        // The area is copied, so changes to the caller's rectangle do not move the output area.
        this.area = area.copy();
        this.width = width;
        this.rowIndex = firstRow;
        this.inverted = inverted;
    }

    /** The buffer that receives the pixels of the area, row by row. */
    public void setOutput(int[] data, IntRectangle area) {
        this.output = data;
        this.area = area.copy();
    }

    /** 0 while decoding white, 1 black. */
    public int getColor() {
        return color;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public boolean isLineStart() {
        return position == 0;
    }

    /** True when the current row is complete. */
    public boolean isNewRow() {
        return position >= width;
    }

    /** True until the last row of the output area is complete. */
    public boolean hasMoreRows() {
        if (rowIndex >= area.getBottom()) {
            return false;
        }
        // The last row of the area only counts as done once it is full.
        return !(rowIndex == area.getBottom() - 1 && isNewRow());
    }

    /** Paints run pixels of the current colour; the run goes on until commit. */
    public void advance(int run) {
        // The run is cut at the row width, and negative runs paint nothing.
        int end = Math.min(width, position + Math.max(run, 0));
        if (output != null && rowIndex >= area.getTop() && rowIndex < area.getBottom()) {
            int from = Math.max(position, area.getLeft());
            int to = Math.min(end, area.getRight());
            // Colour 1 paints black unless the output is inverted.
            boolean black = (color == 1) != inverted;
            // Subtracting the left edge lets image column x index the buffer directly. For
            // example, with left 10, top 5, width 20, row 7 and x 12, the index is 40 - 10 + 12 =
            // 42.
            int rowStart = (rowIndex - area.getTop()) * area.getWidth() - area.getLeft();
            for (int x = from; x < to; x++) {
                output[rowStart + x] = black ? BLACK : WHITE;
            }
        }
        // Pixels are counted even outside the area or without a buffer, so the reference line
        // stays exact.
        runLength += end - position;
        position = end;
    }

    /** Ends the current run and switches the colour. */
    public void commit() {
        changes.add(runLength);
        runLength = 0;
        color ^= 1;
    }

    /** The run lengths of the current row, white first, padded to an even count with 0. */
    public int[] getReferenceChanges() {
        List<Integer> runs = new ArrayList<Integer>(changes);
        // The run still open at the end of the row counts as well.
        if (runLength > 0) {
            runs.add(runLength);
        }
        // For example, runs 3, 5, 2 become 3, 5, 2, 0, giving white and black pairs.
        if (runs.size() % 2 != 0) {
            runs.add(0);
        }
        int[] result = new int[runs.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = runs.get(i);
        }
        return result;
    }

    public void nextRow() {
        rowIndex++;
        position = 0;
        color = 0;
        runLength = 0;
        // The runs of the finished row are lost here, so getReferenceChanges must be read before
        // this call.
        changes.clear();
    }

    /**
     * After damaged data: gives up the current row so that decoding goes on at the given row, and
     * throws once more than limit errors have been passed over.
     */
    public void setPosition(int row, int limit) {
        errors++;
        // Errors are counted over the whole decoding, because nextRow does not reset them.
        if (errors > limit) {
            throw new DecodeException("Too many errors in the fax-coded data.");
        }
        // The row is marked complete one row early, so the next nextRow starts exactly at the
        // given row.
        rowIndex = row - 1;
        position = width;
    }
}
