package com.aspose.email;

class ImapTaskWrapper extends Request {

	public ImapTaskWrapper(ServiceRequest inner) {
		super(beh.a(new byte[]{}), inner);
	}
				
}
