/*
 * Sends an IMAP command built from the getMailboxName text, the command name, the mailbox and the
 * value. sendCommand gives the session the real line together with a copy in which the value is
 * replaced by Formatter.MASK. verifyOk updates the session state after a successful response.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringUtil;

class ImapMailboxValueCommand extends Request {
	private final String mailbox;
	private final String value;

	public ImapMailboxValueCommand(ServiceRequest parent, String mailbox, String value) {
		super(StringDecoder.decode(new byte[] { }), parent);
		this.mailbox = mailbox;
		this.value = value;
	}

	@Override
	public void sendCommand() {
		try {
			CommandBuilder cb = new CommandBuilder();
			cb.append(getMailboxName()).append(' ').append(getCommandName()).append(' ').append(mailbox).append(' ').append(value).append(lineEnd);
			com.aspose.email.internal.text.TextBuilder command = new com.aspose.email.internal.text.TextBuilder();
			command.append(getMailboxName()).append(' ').append(getCommandName()).append(' ').append(mailbox).append(' ')
					.append(Formatter.MASK).append(StringDecoder.decode(new byte[] { }));
			// Any runtime failure is wrapped in ImapException, and the finally block marks the
			// command as sent even then.
			getSession().send(cb.build(), command.toString());
		} catch (RuntimeException ex) {
			throw new ImapException("An error has arisen while command is sent.", ex);
		} finally {
			setCommandSent(true);
		}

	}

	@Override
	public String buildArguments() {
		return StringUtil.format(StringDecoder.decode(new byte[] { }), new Object[] { mailbox, value });
	}

	@Override
	public void verifyOk() {
		super.verifyOk();
		// Runs only after the base verification has passed. A last response with status 0 moves
		// the session to state 1.
		if (getLastResponse() != null && getLastResponse().getStatus() == 0) {
			getSession().setState(1);
		}

	}
}
