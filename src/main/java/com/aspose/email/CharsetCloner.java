/*
 * Static helpers that copy the whole content of a stream into a new MemoryStream positioned at its
 * start, then put the source back where it was. The copy loop reads chunks of a given size and
 * writes each one out until read returns zero or less.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// 
/// Creates a stream instance that is backed with MemoryStream
/// 
abstract class CharsetCloner extends Stream
{
	static MemoryStream copyToMemoryStream(Stream input)
	{
		if (input == null)
		{
			return null;
		}
		long pos = input.getPosition();
                // Copying starts at offset 0 wherever the caller left the stream, and the saved
                // position is restored after the copy.
                input.seek(0,0);
              

		MemoryStream memoryStream = new MemoryStream();
		copyStream(input, memoryStream);
		memoryStream.seek(0,0);
		input.seek(pos,0);

		return memoryStream;


	}

	static void copyStream(Stream sourceStream, Stream targetStream)
	{
		copyStreamBuffered(sourceStream, targetStream, 8192);
	}
	// Summary: 
	// Enables copying the contents of one stream to another stream.
	static void copyStreamBuffered(Stream sourceStream, Stream targetStream, int bufferSize)
	{
		Arguments.requireNotNull(sourceStream, StringDecoder.decode(new byte[] {}));
		Arguments.requireNotNull(targetStream, StringDecoder.decode(new byte[] {}));

		MemoryStream sourceStreamMs = Bits.safeCast(sourceStream, MemoryStream.class);
		if (sourceStreamMs != null)
		{
			// A MemoryStream source gets a buffer as large as its whole length instead of the 8192
			// default, so a 1000-byte source is read with a 1000-byte buffer.
			bufferSize = (int)sourceStreamMs.getLength();
		}

		byte[] buffer = new byte[bufferSize];
		int bytesRead;

		while ((bytesRead = sourceStream.read(buffer, 0, bufferSize)) > 0)
		{
			targetStream.write(buffer, 0, bytesRead);
		}
	}
}
