/*
 * Command whose wire format depends on whether an argument was given. With an argument it sends
 * the tag, the argument and the command text separated by spaces and then the terminator, using a
 * plain send. Without one it sends only the command text and terminator and waits for a line break
 * followed by a decoded suffix. Both paths mark the command completed once sending returns.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class TaggedCommand extends SmtpCommand {
	/**
	 * volatile makes a value set in the constructor visible to whichever thread runs execute.
	 */
	private volatile String argument;

	/**
	 * Leaves the argument null, so execute takes the sendExpecting path.
	 */
	public TaggedCommand(ServiceRequest pop3, String cmd) {
		super(StringDecoder.decode(new byte[]{}), pop3, cmd);
	}

	public TaggedCommand(ServiceRequest pop3, String tag, String cmd) {
		super(StringDecoder.decode(new byte[]{}), pop3, cmd);
		argument = tag;
	}

	@Override
	public void execute() {
		CommandBuilder sb = new CommandBuilder();

		// A null argument and an empty argument both take the untagged path.
		if (!StringHelper.isNullOrEmpty(argument)) {
			sb.append(getTag()); 
			sb.appendChar(' '); 
			sb.append(argument); 
			sb.appendChar(' '); 
			sb.append(getCommandText());
			sb.append(terminator); 
			getConnection().send(sb.build()); 
		}
		else {
			sb.append(getCommandText()); 
			sb.append(terminator); 
			getConnection().sendExpecting(sb.build(), StringHelper.concat(new String[]{Formatter.NEW_LINE, StringDecoder.decode(new byte[]{})})); 
		}

		setCompleted(true);
	}
}
