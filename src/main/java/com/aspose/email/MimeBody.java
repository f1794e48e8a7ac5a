package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/** 
 <p>Represents the body of a MIME entity.</p>
*/
class MimeBody extends MimeEntity implements IDisposable
{
	protected Stream contentStream;

	/** The EWS id of the attachment this part stands for, when it was read from an Exchange server. */
	private String ewsId;

	final String getEWSId()
	{
		return ewsId;
	}

	final void setId(String value)
	{
		ewsId = value;
	}
	
	/** 
	 <p>Initializes a new instance of this class.</p>
	*/
	MimeBody()
	{
		
	}
	
	/** 
	 <p>Initializes a new instance of this class.</p>
	 
	 @param headers Stores the values of the Mime headers.
	*/
	MimeBody(HeaderCollection headers)
	{
		super(headers);
	}
	
	/** 
	 Gets the stream of the element's body, creating an empty one if none is set.
	*/
	final Stream getStream()
	{
		if (this.contentStream == null)
		{
			this.contentStream = new MemoryStream(new byte[0]);
		}
		return this.contentStream;
	}
	
	/** 
	 <p>Gets or sets the content disposition header.</p>
	*/
	final ContentDisposition getContentDisposition()
	{
		return Bits.castTo(headers.getHeaderObject(Headers.getName(4)), ContentDisposition.class);
	}

	final void setContentDisposition(ContentDisposition value)
	{
		if (value == null)
		{
			getHeaders().removeHeaderObject(Headers.getName(4));
		}
		else
		{
			headers.setHeaderObject(Headers.getName(4), value);
		}
	}
	
	/** 
	 <p>Gets or sets the content transfer encoding of the current entity.</p>
	*/
	final int getTransferEncoding()
	{
		if (getHeaders().contains(Headers.getName(7)))
		{
			if (StringHelper.equals(getHeaders().get_Item(Headers.getName(7)), StringDecoder.decode(new byte[] {}), (short)5))
				return 4;
			else if (StringHelper.equals(getHeaders().get_Item(Headers.getName(7)), StringDecoder.decode(new byte[] {}), (short)5))
				return 1;
			else if (StringHelper.equals(getHeaders().get_Item(Headers.getName(7)), StringDecoder.decode(new byte[] {}), (short)5))
				return 0;
			else if (StringHelper.equals(getHeaders().get_Item(Headers.getName(7)), StringDecoder.decode(new byte[] {}), (short)5))
				return 3;
			else if (StringHelper.equals(getHeaders().get_Item(Headers.getName(7)), StringDecoder.decode(new byte[] {}), (short)5))
				return 2;
		}
		return -1;
	}
	
	final void setTransferEncoding(int transferEncoding)
	{
		switch(transferEncoding)
		{
			case -1:
				this.getHeaders().remove(Headers.getName(7));
				break;
			
			case 0:
				this.getHeaders().set_Item(Headers.getName(7), StringDecoder.decode(new byte[] {}));
				break;
			
			case 1:
				this.getHeaders().set_Item(Headers.getName(7), StringDecoder.decode(new byte[] {}));
				break;
			
			case 2:
				this.getHeaders().set_Item(Headers.getName(7), StringDecoder.decode(new byte[] {}));
				break;
			
			case 3:
				this.getHeaders().set_Item(Headers.getName(7), StringDecoder.decode(new byte[] {}));
				break;
			
			case 4:
				this.getHeaders().set_Item(Headers.getName(7), StringDecoder.decode(new byte[] {}));
				break;
			
			default:
				throw new NotSupportedException(StringHelper.format("The MIME transfer encoding '{0}' is not supported.", new Object[] { EnumExtensions.toString(TransferEncoding.class, transferEncoding) }));
			
		}
	}
	
	@Override
	public final void dispose()
	{
		if (contentStream != null)
		{
			contentStream.close();
			contentStream = null;
		}
	}
	
	/** 
	 Wraps the specified stream in an encoder matching the current transfer encoding.
	 
	 @param stream Stream to write the encoded data to
	 @return The wrapping encoder, or the stream itself if no encoding is needed
	*/
	private Stream wrapDecoder(Stream stream, byte[] initialBoxedBuffer)
	{
		Stream encoder = stream;
		switch(getTransferEncoding())
		{
			case 1:
				encoder = new Base64EncodeStream(encoder);
				break;
			
			case 0:
				encoder = new QuotedPrintableEncodeStream(encoder, initialBoxedBuffer);
				break;
			
			case 2:
				encoder = new SevenBitStream(encoder);
				break;
			
			default:
				break;
		}
		return encoder;
	}
	
	/** 
	 <p>Rewinds the underlying Stream used as the storage for the body content.</p>
	 
	 @exception InvalidOperationException The underlying stream doesn't support seeking.
	*/
	final void rewind()
	{
		if (contentStream != null)
		{
			if (!contentStream.canSeek())
			{
				throw new InvalidOperationException("One of the streams has already been used and can't be reset to the origin.");
			}
			
			contentStream.seek(0L, 0);
		}
	}
	
	/** 
	 Set stream of the body
	 
	 @param value
	*/
	final void setStream(Stream value)
	{
		//close old stream
		if (this.contentStream != null)
		{
			this.contentStream.close();
			this.contentStream = null;
		}
		this.contentStream = value;
		// Set transfer encoding based on content type media type only when transfer encoding header was not set previously.
		switch(getTransferEncoding())
		{
			
			case -1:
				if (getContentType() != null && !StringHelper.isNullOrEmpty(getContentType().getMediaType()) && StringHelper.equals(getContentType().getMediaType(), StringDecoder.decode(new byte[] {}), (short)5))
				{
					setTransferEncoding(3);
				}
				else
					setTransferEncoding(1);
				
				break;
			
			case 2:
				if (!SevenBitStream.isSevenBit(value))
				{
					setTransferEncoding(1);
				}
				break;
			
			default:
				break;
		}
	}
	
	/** 
	 Set content and its type
	 
	 @param stream
	 @param name
	 @param contentType
	*/
	final void setContent(Stream stream, String name, String contentType)
	{
		if (!StringHelper.isNullOrEmpty(contentType))
			this.setContentType(new ContentType(contentType));
		
		if (!StringHelper.isNullOrEmpty(name))
			this.getContentType().setName(name);
		
		this.setStream(stream);
	}

	final void setContentWithType(Stream stream, ContentType contentType)
	{
		setContentType(contentType == null ? null : contentType.copy());
		setStream(stream);
	}
	
	MimeBody copy()
	{
		MimeBody mimeBody = new MimeBody();
		
		//copy headers
		if (headers != null)
		{
			mimeBody.headers = new HeaderCollection();
			mimeBody.headers.add(headers);
		}
		//copy stream
		mimeBody.contentStream = CharsetCloner.copyToMemoryStream(this.contentStream);
		
		return mimeBody;
	}
	
	
	/** 
	 Writes element to the specified streamOrTextWriter
	 
	 @param writeContext
	*/
	@Override
	void writeTo(MimeWriteContext writeContext, boolean raw)
	{
		if (getStream() != null)
		{
			rewind();
			// when raw is set, the caller writes the headers itself
			if (!raw)
			{
				writeContext.writeHeaders(getHeaders());
			}
			Stream encoder = wrapDecoder(writeContext.getOutputStream(), writeContext.getKey());
			try
			{
				CharsetCloner.copyStreamBuffered(getStream(), encoder, 3950784);
			}
			finally
			{
				if (encoder != null) encoder.dispose();
			}
			if (writeContext.getTextWriter() != null)
			{
				rewind();
				byte[] buf = new byte[(int)this.getStream().getLength()];
				int readed = this.getStream().read(buf, 0, (int)this.getStream().getLength());
				String str = StringEncoder.getDefault().decode(buf, 0, readed);
				writeContext.getTextWriter().write(str);
			}
		}
	}

	// MIME header field that gives the URI of a part (RFC 2557)
	private static final String CONTENT_LOCATION = "Content-Location";

	/** 
	 Gets the Content-Location of the part, or null.
	*/
	String getContentLocation()
	{
		return getHeaders().contains(CONTENT_LOCATION) ? getHeaders().get_Item(CONTENT_LOCATION) : null;
	}

	void setContentLocation(String value)
	{
		if (value == null)
			getHeaders().remove(CONTENT_LOCATION);
		else
			getHeaders().set_Item(CONTENT_LOCATION, value);
	}
}
