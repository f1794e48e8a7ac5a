/*
 * Handles an SMTP reply. On status 250, every response line after the first is stored as an
 * extension, and any other status raises SmtpException. getExtensions returns null until a 250
 * reply arrives.
 */
package com.aspose.email;

class SmtpEhloCommand extends SmtpCommand {
	private volatile String[] extensions;

	public SmtpEhloCommand(ServiceRequest tag, String serverName) {
		super(StringDecoder.decode(new byte[] {}), tag, serverName);
	}

	@Override
	public void onResponse() {
		super.onResponse();
		switch (getStatusCode()) {
			case 250: {
				extensions = new String[getResponseLines().length - 1];
				for (int i = 1; i < getResponseLines().length; i++) {
					extensions[i - 1] = getResponseLines()[i].getText();
				}
				break;
			}
			default: {
				// Codes below 400 other than 250 count as a protocol violation; codes of 400 and
				// above are reported with the server's status.
				if (getStatusCode() < 400) {
					throw new SmtpException("The server committed a protocol violation.", getResponse());
				}
				throw new SmtpException(getStatusCode(), getResponse(), true);
			}
		}
	}

	public final String[] getExtensions() {
		return extensions;
	}
}
