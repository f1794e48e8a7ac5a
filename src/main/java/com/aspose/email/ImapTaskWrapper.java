/*
 * Wraps a ServiceRequest in a Request with a decoded name.
 */
package com.aspose.email;

class ImapTaskWrapper extends Request {

	public ImapTaskWrapper(ServiceRequest inner) {
		super(StringDecoder.decode(new byte[]{}), inner);
	}
				
}
