/*
 * Applies PNG scanline filtering to rows of pixel bytes before handing them to another ByteSink.
 * write splits the incoming data into rows of rowLength bytes, filters each row through
 * applyFilter according to filterType, and forwards every filtered row as a one-row rectangle.
 * Each filter method returns rowLength + 1 bytes: the PNG filter type in byte 0, followed by the
 * filtered bytes. The filters read neighbouring rows from the same data array at offset rowLength
 * × row, so the data must hold every row up to the one being filtered.
 */
package com.aspose.email.internal.png2;

import com.aspose.email.internal.imageio.ByteSink;
import com.aspose.email.internal.imaging.IntPoint;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * This is <a href="https://en.wikipedia.org/wiki/Decorator_pattern">decorator</a> for <code>ByteSink</code>
 * that implements filtering algorithms. <code>PngFilterWriter</code> instance is to be used as destination
 * for <code>PixelWriter</code> instance.
 * PngFilterWriter modify input stream with filtering algorithm and pass it to output sink.
 */
public class PngFilterWriter implements ByteSink
{
	private final ByteSink output;
	/**
	 * Compared against the incoming rectangle height to decide whether row 0 is forced to filter
	 * type 0.
	 */
	private final int rowCount;
	private final int bytesPerPixel;
	private final int filterType;
	private final int rowLength;

	public PngFilterWriter(ByteSink output, int rowLength, int rowCount, int bytesPerPixel, int filterType)
	{
		this.output = output;
		this.rowLength = rowLength;
		this.rowCount = rowCount;
		this.bytesPerPixel = bytesPerPixel;
		this.filterType = filterType;
	}

	@Override
	public void write(IntRectangle rect, byte[] data, IntPoint start, IntPoint end)
	{
		// When the rectangle height differs from rowCount, row 0 is written with filter type 0 and
		// only rows 1 onward use the configured filter; otherwise every row, including row 0, uses
		// it.
		if (rowCount != rect.getHeight())
		{
			byte[] noFiltered = noFilter(data, 0);
			output.write(new IntRectangle(0, 0, rowLength, 1), noFiltered, start.toPoint(), end.toPoint());
			for (int i = 1; i < rect.getHeight(); i++)
			{
				byte[] filtered = applyFilter(data, i);
				output.write(new IntRectangle(0, i, rowLength, 1), filtered, start.toPoint(), end.toPoint());
			}
		}
		else
		{
			for (int i = 0; i < rect.getHeight(); i++)
			{
				byte[] filtered = applyFilter(data, i);
				output.write(new IntRectangle(0, i, rowLength, 1), filtered, start.toPoint(), end.toPoint());
			}
		}
	}

	/**
	 * Fills slots 0 to 3 from the filter methods and returns the slot whose unsigned byte sum,
	 * excluding the type byte, is smallest. A later slot wins only with a strictly smaller sum, so
	 * ties keep the earlier slot: sums of 500, 480 and 480 select slot 1.
	 */
	private byte[] selectBestFilter(byte[] data, int ind)
	{
		byte[][] magicNumberFiltered = new byte[5][];
		magicNumberFiltered[0] = noFilter(data, ind);
		magicNumberFiltered[1] = subFilter(data, ind);
		magicNumberFiltered[2] = upFilter(data, ind);
		magicNumberFiltered[3] = averageFilter(data, ind);
		magicNumberFiltered[3] = paethFilter(data, ind);
		int minSum = 0;
		int bestFilter = 0;
		for (int j = 1; j < magicNumberFiltered[0].length; j++) // first byte corresponds to a filter type
		{
			minSum += magicNumberFiltered[0][j] & 0xff;
		}

		for (int i = 1; i < 4; i++)
		{
			int sum = 0;
			for (int j = 1; j < magicNumberFiltered[i].length; j++) // first byte corresponds to a filter type
			{
				sum += magicNumberFiltered[i][j] & 0xff;
			}

			if (sum < minSum)
			{
				minSum = sum;
				bestFilter = i;
			}
		}

		return magicNumberFiltered[bestFilter];
	}

	private byte[] averageFilter(byte[] data, int ind)
	{

		int rowL = rowLength;
		int bPP = bytesPerPixel;
		byte[] filtered = new byte[rowL + 1];
		filtered[0] = (byte) 0x03;
		if (ind == 0)
		{
			System.arraycopy(data, 0, filtered, 1, bPP);
			for (int i = bPP; i < rowL; i++)
			{
				// On the first row the byte above counts as zero, so the prediction is left / 2;
				// left 10 and current 30 give 30 - 5 = 25.
				filtered[i + 1] = (byte) ((data[i] & 0xFF) - (data[i - bPP] & 0xFF) / 2);
			}
		}
		else
		{
			// The first pixel of a later row has no left neighbour, so only the byte above is
			// halved.
			for (int i = 0; i < bPP; i++)
			{
				filtered[i + 1] = (byte) ((data[rowL * ind + i] & 0xFF) - (data[rowL * (ind - 1) + i] & 0xFF) / 2);
			}
			for (int i = bPP; i < rowL; i++)
			{
				// Integer division floors the mean, as PNG requires: left 10, above 21 and current
				// 30 give 30 - 15 = 15. The byte cast wraps negative differences modulo 256.
				filtered[i + 1] = (byte) ((data[rowL * ind + i] & 0xFF)
						- ((data[(rowL * ind) + i - bPP] & 0xFF) + (data[rowL * (ind - 1) + i] & 0xFF)) / 2);
			}
		}

		return filtered;
	}

	private byte[] applyFilter(byte[] data, int ind)
	{
		// Codes 0 to 4 are the PNG filter types and 5 chooses per row through selectBestFilter.
		// Any other value throws ArgumentOutOfRangeException when the first row is filtered, not
		// at construction.
		switch (filterType)
		{
		case 0:
			return noFilter(data, ind);
		case 1:
			return subFilter(data, ind);
		case 2:
			return upFilter(data, ind);
		case 3:
			return averageFilter(data, ind);
		case 4:
			return paethFilter(data, ind);
		case 5:
			return selectBestFilter(data, ind);
		}

		throw new ArgumentOutOfRangeException();
	}

	private byte[] noFilter(byte[] data, int row)
	{
		// add filter type as a first byte
		int rowL = rowLength;
		byte[] filtered = new byte[rowL + 1];
		System.arraycopy(data, 0 + rowL * row, filtered, 1, rowL);
		filtered[0] = (byte) 0x00;
		return filtered;
	}

	private byte[] paethFilter(byte[] data, int ind)
	{

		int rowL = rowLength;
		int bPP = bytesPerPixel;
		byte[] filtered = new byte[rowL + 1];
		filtered[0] = (byte) 0x04;

		if (ind == 0)
		{
			// first row: nothing above, so the upper neighbours are zero
			for (int i = 0; i < bPP; i++)
			{
				// paethPredict(0, 0, 0) is 0, so the first pixel of row 0 is copied unchanged.
				filtered[i + 1] = (byte) ((data[i] & 0xFF) - (PaethPredictor.paethPredict((byte) 0, (byte) 0, (byte) 0) & 0xFF));
			}

			for (int i = bPP; i < rowL; i++)
			{
				byte a = data[i + ind * rowL - bPP];
				// With b and c zero, p equals a and distance pa is 0, so the predictor returns a
				// and this step reduces to the Sub filter.
				filtered[i + 1] = (byte) ((data[i] & 0xFF) - (PaethPredictor.paethPredict(a, (byte) 0, (byte) 0) & 0xFF));
			}
		}
		else
		{
			// first pixel of the row: nothing to the left, so the left neighbours are zero
			for (int i = 0; i < bPP; i++)
			{
				byte b = data[ind * rowL + i - rowL];
				filtered[i + 1] = (byte) ((data[ind * rowL + i] & 0xFF) - (PaethPredictor.paethPredict((byte) 0, b, (byte) 0) & 0xFF));
			}

			for (int i = bPP; i < rowL; i++)
			{
				byte a = data[i + ind * rowL - bPP];
				byte b = data[ind * rowL + i - rowL];
				// c is the byte bytesPerPixel positions before the one above. For example, a 10, b
				// 20 and c 15 give p 15 and distances 5, 5 and 0, so c is the prediction.
				byte c = data[ind * rowL + i - rowL - bPP];
				filtered[i + 1] = (byte) ((data[i + ind * rowL] & 0xFF) - (PaethPredictor.paethPredict(a, b, c) & 0xFF));
			}
		}

		return filtered;
	}

	private byte[] subFilter(byte[] data, int ind)
	{
		int rowL = rowLength;
		int bPP = bytesPerPixel;
		byte[] filtered = new byte[rowL + 1];
		// first `bytesPerPixel` bytes will be unchanged
		for (int i = 0; i < bPP; i++)
		{
			filtered[i + 1] = data[i + rowL * ind];
		}
		for (int i = bPP; i < rowL; i++)
		{
			// Subtraction wraps through the byte cast: current 5 and left 250 give -245, which is
			// stored as 11.
			filtered[i + 1] = (byte) ((data[i + rowL * ind] & 0xFF) - ((data[i + rowL * ind - bPP]) & 0xFF));
		}
		filtered[0] = (byte) 0x01;
		return filtered;
	}

	private byte[] upFilter(byte[] data, int ind)
	{
		// first row won't be changed as nothing is above it
		int rowL = rowLength;
		byte[] filtered = new byte[rowL + 1];
		filtered[0] = (byte) 0x02;
		if (ind == 0)
			System.arraycopy(data, 0 + rowL * ind, filtered, 1, rowL);
		else
		{
			for (int i = 0; i < rowL; i++)
			{
				// Differences wrap modulo 256: current 3 and above 10 store 249.
				filtered[i + 1] = (byte) ((data[i + (rowL * ind)] & 0xFF) - (data[i + (rowL * (ind - 1))] & 0xFF));

			}
		}
		return filtered;
	}
}
