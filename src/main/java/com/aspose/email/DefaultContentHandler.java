/*
 * A content handler whose factory method returns a fresh handler of the same class.
 */
package com.aspose.email;

class DefaultContentHandler extends ContentHandler
{
	@Override
	ContentHandler newInstance()
	{
		return new DefaultContentHandler();
	}
}
