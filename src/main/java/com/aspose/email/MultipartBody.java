package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/** 
 <p>Represents the body of a multipart MIME entity.</p>
*/
class MultipartBody extends MultipartEntity
{
	
	/** 
	 <p>Initializes a new instance of this class.</p>
	 
	 @param headers The headers of the entity.
	 
	 @exception ArgumentNullException <i>headers</i> is <b>null</b>.
	*/
	MultipartBody(HeaderCollection headers)
	{
		if (headers == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		this.headers = headers;
	}
	
	
	/** 
	 <p>Initializes a new instance of this class.</p>
	 
	 @param headers The headers of the entity.
	 @param entities The MIME entity collection.
	*/
	MultipartBody(HeaderCollection headers, List<MimeEntity> entities)
	{
		super(headers, entities);
	}
	
	void setContent(Stream stream)
	{
		//close old stream
		if (this.contentStream != null)
		{
			this.contentStream.close();
			this.contentStream = null;
		}
		this.contentStream = stream;
	}
}
