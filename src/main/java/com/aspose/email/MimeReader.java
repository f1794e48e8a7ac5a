package com.aspose.email;

import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.lang.DisposeHelper;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/** 
 <p>Represents a MIME parser.</p>
*/
class MimeReader implements IDisposable
{
	private boolean closed;
	private int bufferLength;
	private MemoryStream segmentBuffer;
	private int markStart;
	private String newline;
	private byte currentByte;
	private byte[] buffer;
	protected Stream source;
	
	private boolean boundaryFound;
	
	/** 
	 <p>Initializes a new instance of this class.</p>
	 
	 @param source Source of the reader.
	*/
	public MimeReader(Stream source)
	{
		if (source == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (!source.canRead())
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}));

		// Rewind stream if position is set at its end
		if (source.getPosition() == source.getLength())
			source.seek(0L, 0);
		this.source = source;
		initialize();
	}
	  
	protected void onInit()
	{
	}

	/** 
	 <p>Initialize the MimeReader.</p>
	*/
	private void initialize()
	{
		onInit();
		// Fill buffer using calculated buffer size
		bufferLength = DEFAULT_BUFFER_SIZE;

		bufferLength = (int)MathHelper.min(source.getLength(), bufferLength);
		buffer = new byte[bufferLength];
		bufferLength = source.read(buffer, 0, bufferLength);
		// Initialize current byte
		advance();
		// Skip UTF-8 BOM bytes if present
		skipBom();
		while (currentByte == SPACE
			|| currentByte == TAB
			|| currentByte == CR
			|| currentByte == LF
			|| currentByte == COLON)
		{
			advance();
		}
		
	}
	
	/** 
	 <p>Boolean value determining if read position is at the end of source stream.</p>
	*/
	public final boolean isAtEnd()
	{
		return bufferLength == 0;
	}

	 private boolean endOfPart;

	public final boolean isEndOfPart()
	{
		return endOfPart;
	}

	public final void setEndOfPart(boolean value)
	{
		endOfPart = value;
	}

	 protected final byte getCurrentByte()
	{
		return currentByte;
	}

	final int getPosition()
	{
		return position;
	}

	final void setPosition(int value)
	{
		position = value;
	}

	protected final int getMarkStart()
	{
		return markStart;
	}

	protected final void setMarkStart(int value)
	{
		markStart = value;
	}

	/** 
	 <p>Gets a <see cref="T:System.IO.MemoryStream" /> for the current segment.</p>
	 
	*/   
	protected final MemoryStream getSegmentBuffer()
	{
		return segmentBuffer;
	}

	/** 
	 <p>Sets a <see cref="T:System.IO.MemoryStream" /> for the current segment.</p>
	 
	*/ 
	protected final void setSegmentBuffer(MemoryStream value)
	{
		segmentBuffer = value;
	}

	protected final byte[] getBuffer()
	{
		return buffer;
	}

	/** 
	 <p>Closes this instance.</p>
	*/
	@Override
	public final void dispose()
	{
		closeInternal(true);
		DisposeHelper.release(this);
	}
    
	/** 
	 <p>Extracts the next part and returns its content stream.</p>
	 
	 @return A <see cref="T:System.IO.Stream" />.
	*/
	public final Stream readPart(byte[] boundary)
	{
		if (isAtEnd())
		{
			return null;
		}
		// If there is no boundary, or the boundary length is 0
		if (boundary == null || boundary.length == 0)
		{
			return readRemaining();
		}
		endOfPart = false;
		// The difference between data actually read and remaining data to write in the stream
		int remaining = 0;
		// If the previous part read, the boundary can be in the beginning of the data
		boolean isPreviousRead = true;
		segmentBuffer = new MemoryStream();
		markStart = this.position;
		do
		{
			if (currentByte == CR || currentByte == LF)
			{
				if (!boundaryFound)
				{
					remaining = skipNewline();
				}
				else
				{
					remaining += skipNewline();
				}
				if (currentByte == DASH)
				{
					advance();
					if (currentByte == DASH)
					{
						advance();
						remaining += 2;
						if (matchBytes(boundary))
						{
							remaining += boundary.length;
							if (currentByte == DASH)
							{
								advance();
								remaining++;
								if (currentByte == DASH)
								{
									remaining++;
									advance();
									endOfPart = true;
								}
							}
							boundaryFound = endOfPart;
							int skipLength = skipNewline();
							if (skipLength > 0 || isAtEnd())
							{
								remaining += skipLength;
								break;
							}
						}
					}
				}
				else if (isPreviousRead && segmentBuffer.getLength() + this.position - markStart == remaining)
				{
					markStart = this.position;
					segmentBuffer = new MemoryStream();
					isPreviousRead = false;
				}
				if (!boundaryFound)
				{
					remaining = 0;   
				}
				endOfPart = false;
			}
			else {
				advance();
			}
		}   
		while (bufferLength > 0);
		if (markStart < this.position)
		{
			segmentBuffer.write(buffer, markStart, this.position - markStart);
		}
		if (remaining > 0)
		{
			if (segmentBuffer.getLength() >= remaining)
			{
				segmentBuffer.setLength(segmentBuffer.getLength() - remaining);
			}
			else
			{
				segmentBuffer.setLength(0L);
			}
		}
		MemoryStream segment = segmentBuffer;
		segmentBuffer = null;
		segment.seek(0L, 0);
		return segment;  
	}
	
	/** 
	 <p>Matches the bytes.</p>
	 
	 @return <b>true</b> if the boundary was found, otherwise <b>false</b>.
	*/
	private boolean matchBytes(byte[] boundary)
	{
		boolean result = true;
		for (byte boundaryItem : boundary)
		{
			if (currentByte != boundaryItem)
			{
				result = false;
				break;
			}        
			advance();
		}
		return result;
	}

	/** 
	 <p>Extracts the next MIME header.</p>
	 
	 @return The header, or <b>null</b> if there are no more headers.
	*/
	public final NamedBlob readHeader()
	{
		endOfPart = false;
		String name = readHeaderName();
		if (StringHelper.isNullOrEmpty(name)) return null;
		byte[] value = readHeaderValue();
		boundaryFound = false;
		return new NamedBlob(name, value);
	}
	
	/** 
	 <p>Extracts byte array until it reaches boundary.</p>
	*/
	public final byte[] readBytesUntilBoundary()
	{
		boolean isBoundaryReached = false;   

		int oldPosition = this.position;
		segmentBuffer = new MemoryStream();
		markStart = this.position;
		int remaining = 0;
		if (((byte)(currentByte & 0xFF)) == CR || ((byte)(currentByte & 0xFF)) == LF)
		{
			remaining = skipNewline();
			if (((byte)(currentByte & 0xFF)) == DASH)
			{
				advance();
				if (((byte)(currentByte & 0xFF)) == DASH)
				{
					advance();
					isBoundaryReached = true;
					remaining += 2;
				}
			}
		}
		if (!isBoundaryReached)
		{
			segmentBuffer = null;
			this.position = oldPosition + remaining;
			return null;
		}
		while (((byte)(currentByte & 0xFF)) != CR && ((byte)(currentByte & 0xFF)) != LF)
		{
			advance();
		}
		if (markStart + remaining < this.position - remaining)
		{
			segmentBuffer.write(buffer, markStart + remaining, this.position - markStart - remaining);
		}
		byte[] res = segmentBuffer.toArray();
		this.position = oldPosition - 1;
		if (buffer != null)
		{
			advance();
		}
		return res;
	}

	/** 
	 <p>Checks if the next MIME boundary was passed.</p>
	 
	 @return <b>true</b> if the boundary was passed, otherwise <b>false</b>.
	*/
	public final boolean checkBoundary(byte[] boundary)
	{
		// Save the initial mark start
		markStart = this.position;
		skipNewline();
		// If the buffer contains no data return false
		if (isAtEnd()) return false;
		if (currentByte == DASH)
		{
			advance();
			if (currentByte == DASH)
			{
				advance();
				if (matchBytes(boundary))
				{
					if (currentByte != DASH)
					{
						this.position = markStart;
						return true;
					}
					else
					{
						advance();
						if (currentByte == DASH)
						{
							advance();
							this.position = markStart;
							return false;
						}
					}
				}
			}
		}
		this.position = markStart - 1;
		if (buffer != null)
		{
			advance();
		}
		return false;
	}

	/** 
	 <p>Skips to the next boundary.</p>
	*/
	public void skipBoundary(byte[] boundary)
	{
		skipNewline();
		skipNewline();
		if (currentByte == DASH)
		{
			advance();
			if (currentByte == DASH)
			{
				advance();
				if (matchBytes(boundary))
				{
					if (currentByte == DASH)
					{
						advance();
						if (currentByte == DASH)
						{
							advance();
							endOfPart = true;
						}
					}
				}
				boundaryFound = endOfPart;
				skipNewline();
			}
		}
	}
	
	/** 
	 <p>Closes this instance.</p>
	 
	 @param disposing if set to <b>true</b> the object is being disposed.
	*/
	protected void closeInternal(boolean disposing)
	{
		if (!this.closed)
		{
			if (disposing)
			{
				if (source != null)
				{
					source.dispose();
				}
				if (segmentBuffer != null)
				{
					segmentBuffer.dispose();
				}
			}
			segmentBuffer = null;
			source = null;
		}
		closed = true;
	}

	/** 
	 <p>Assist to ignore Newline sequence.</p>
	 
	 @return <b>0</b> if there was no newline, <b>1</b> if a single <b>CR</b> or <b>LF</b> was found; <b>2</b> if both <b>CR</b> and <b>LF</b> were found.
	*/
	protected int skipNewline()
	{
		int ignoringCount = 0;
		if (currentByte == CR || currentByte == LF)
		{
			if (currentByte == CR)
			{
				advance();
				ignoringCount = 1;
				newline = "\r";
			}
			else
			{
				newline = StringHelper.EMPTY;
			}
			if (currentByte == LF)
			{
				advance();
				ignoringCount++;
				newline = StringHelper.concat(newline, "\n");
			}
		}
		return ignoringCount;
	}

	/** 
	 <p>Increase read position by one.</p>
	*/
	protected void advance()
	{
		position++;
		if (position >= bufferLength)
		{
			// Create segment buffer if it isn't created yet
			MemoryStream segment = segmentBuffer;
			if (segment == null)
			{
				segment = new MemoryStream();
				segmentBuffer = segment;
			}
			// Write into the segment buffer
			segment.write(buffer, markStart, bufferLength - markStart);
			// Reset offsets
			position = markStart = 0;
			// Read into the buffer if you still have data
			if (source.getPosition() < source.getLength())
			{
				bufferLength = source.read(buffer, 0, bufferLength);
				currentByte = buffer[0];
			}
			else
			{
				bufferLength = 0;
				buffer = null;
				currentByte = 0;
			}
		}
		else
		{
			currentByte = buffer[position];
		}
	}

	/** 
	 <p>Reads the remaining data.</p>
	 
	 @return A <see cref="T:System.IO.Stream" />.
	*/
	private Stream readRemaining()
	{
		skipNewline();
		// If the buffer contains no data return null
		if (isAtEnd()) return null;
		MemoryStream remainingBuffer = new MemoryStream();
		if (position < bufferLength)
		{
			remainingBuffer.write(buffer, position, bufferLength - position);
		}
		while ((bufferLength = source.read(buffer, 0, bufferLength)) > 0)
		{
			remainingBuffer.write(buffer, 0, bufferLength);
		}
		remainingBuffer.seek(0L, 0);
		return remainingBuffer;
	}

	/** 
	 <p>Extracts the MIME header name.</p>
	 
	 @return A <see cref="T:System.String" />.
	 
	*/
	protected String readHeaderName()
	{
		if (!(!isAtEnd() && (currentByte & 0xFF) >= 33 && (currentByte & 0xFF) <= 126 && (currentByte & 0xFF) != COLON
			|| (getCurrentByte() & 0xFF) == 255
			|| !isAtEnd() && (currentByte & 0xFF) >= 128))
		{
			return null;
		}
		markStart = this.position;
		segmentBuffer = null;
		byte previous = currentByte;
		while (!isAtEnd())
		{
			if (((byte)(previous & 0xFF)) == 0x3c && (((byte)(currentByte & 0xFF)) == CR || ((byte)(currentByte & 0xFF)) == LF) && markStart < this.position)
			{
				//returning back to state before header reading started
				if (segmentBuffer == null)
				{
					this.position -= this.position - markStart + 1;
				}
				else
				{
					buffer = ByteArrays.concat(segmentBuffer.toArray(), buffer);
					bufferLength = buffer.length;
					this.position = -1;
					segmentBuffer = null;
				}
				return null;
			}
			if ((currentByte & 0xFF) <= 31 || ((byte)(currentByte & 0xFF)) == 127)
			{
				// Skip control characters and other trash
				markStart = this.position + 1;
				segmentBuffer = null;
			}
			else if (((byte)(currentByte & 0xFF)) == SPACE && !checkColonAhead() || ((byte)(currentByte & 0xFF)) == CR || ((byte)(currentByte & 0xFF)) == LF)
			{
				int skipCount = 0;
				while (((byte)(currentByte & 0xFF)) != CR && ((byte)(currentByte & 0xFF)) != LF)
				{
					if (isAtEnd())
					{
						return null;
					}
					advance();
				}
				while (skipNewline() > 0)
				{
					skipCount++;
				}
				if (isAtEnd())
				{
					return null;
				}
				segmentBuffer = null;
				// two empty lines after header name means that headers ends. But it is possible that the header value starts next line
				// like Header:\r\n\r\n (empty lines) Value
				if (skipCount > 1)
				{
					return null;
				}
				markStart = this.position;
				segmentBuffer = null;
			}
			if (isAtEnd())
			{
				break;
			}
			advance();
			if (((byte)(currentByte & 0xFF)) == COLON) break;
		}
		if (segmentBuffer != null)
		{
			if (this.position - 1 > markStart)
			{
				segmentBuffer.write(buffer, markStart, this.position - markStart);
			}
			byte[] segment = segmentBuffer.toArray();
			segmentBuffer = null;
			String name = StringEncoder.getDefault().decode(segment);
			return StringHelper.trim(name, new char[0]);
		}
		else if (this.position == markStart)
		{
			return null;
		}
		return StringHelper.trim(StringEncoder.getDefault().decode(buffer, markStart, this.position - markStart), new char[0]);
	}

	private boolean checkColonAhead()
	{
		for (int i = this.position; i < bufferLength; i++)
		{
			if (buffer[i] == COLON)
			{
				this.position = i - 1;
				return true;
			}
			if (buffer[i] != SPACE)
			{
				return false;
			}
		}
		return false;
	}
    
	/** 
	 <p>Extracts the header value.</p>
	 
	 @return A byte array.
	*/
	private byte[] readHeaderValue()
	{
		if (isAtEnd())
		{
			return null;
		}
		// Read over colon
		if (currentByte == COLON)
		{
			advance();
		}
		// Skip starting whitespace
		while (currentByte == SPACE)
		{
			advance();
		}
		// Skip tab character
		if (currentByte == TAB)
		{
			advance();
		}
		markStart = this.position;
		segmentBuffer = null;
		// Advance until line break is found
		int remaining = 0;
		while (true)
		{
			if (currentByte == CR || currentByte == LF)
			{
				remaining = skipNewline();
				if (isAtEnd())
				{
					break;
				}
				if (currentByte != SPACE && currentByte != TAB)
				{
					break;
				}
				remaining = 0;
			}
			if (isAtEnd())
			{
				break;
			}
			advance();
		}
		if (segmentBuffer != null)
		{
			if (this.position - remaining > markStart)
			{
				segmentBuffer.write(buffer, markStart, this.position - markStart - remaining);
			}
			else
			{
				int lengthRemaining = remaining - (this.position - markStart);
				if (lengthRemaining > 0 && segmentBuffer.getLength() >= lengthRemaining)
				{
					segmentBuffer.setLength(segmentBuffer.getLength() - lengthRemaining); 
				}
			}
			byte[] value = segmentBuffer.toArray();
			segmentBuffer.close();
			return value;
		}
		else
		{
			if (this.position - remaining < markStart || buffer == null)
			{
				return new byte[0];
			}
			// Return what has been read so far
			byte[] value = new byte[this.position - remaining - markStart];
			ArrayCopyUtil.copy(Array.boxing(buffer), markStart, Array.boxing(value), 0, value.length);
			return value;
		}
	}

	/** 
	 <p>Ignore the BOM.</p>
	*/
	private void skipBom()
	{
		// Check for the UTF-8 BOM and discard it if present
		if ((currentByte & 0xFF) == 0xef)
		{
			advance();
			if ((currentByte & 0xFF) == 0xbb)
			{
				advance();
				if ((currentByte & 0xFF) == 0xbf)
				{
					advance();
				}
			}
		}
	}
		  
	
	private static final byte SPACE = (byte)32;
	private static final byte TAB = (byte)9;
	private static final byte CR = (byte)13;
	private static final byte LF = (byte)10;
	private static final byte DASH = (byte)45;
	
	private static final byte COLON = (byte)58;
	private static final int DEFAULT_BUFFER_SIZE = 102400;
	private int position = -1;
}
