/*
 * Loads POP3 message information for a set of messages. Sequence numbers or Pop3MessageInfo
 * objects given to a constructor become the collection. prepare fills each entry with its unique
 * id from a UIDL listing and with the message returned by a TOP command, and the collection
 * becomes the result.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

class LoadMessageInfoTask extends ServiceRequest {
	/**
	 * Passed as the last argument of every Pop3TopCommand.
	 */
	private final int defaultValue = 1;
	private Pop3MessageInfoCollection messageInfos = new Pop3MessageInfoCollection();

	/**
	 * The dummy argument is never read. Iterable<Integer> and Iterable<Pop3MessageInfo> have the
	 * same erasure, so the boolean and int types give the two constructor pairs different
	 * signatures.
	 */
	public LoadMessageInfoTask(IConnection connection, Iterable<Integer> seqNumbers, boolean dummy) {
		super(StringDecoder.decode(new byte[] { }), connection);
		if (seqNumbers != null) {
			for (int i : seqNumbers) {
				messageInfos.addItem(new Pop3MessageInfo(i, null));
			}
		}
	}

	public LoadMessageInfoTask(CredentialsByHostClient client, Iterable<Integer> seqNumbers, boolean dummy) {
		super(StringDecoder.decode(new byte[] { }), client);
		if (seqNumbers != null) {
			for (int i : seqNumbers) {
				messageInfos.addItem(new Pop3MessageInfo(i, null));
			}
		}
	}

	public LoadMessageInfoTask(IConnection connection, Iterable<Pop3MessageInfo> messageInfos, int dummy) {
		super(StringDecoder.decode(new byte[] { }), connection);
		if (messageInfos != null) {
			for (Pop3MessageInfo info : messageInfos) {
				this.messageInfos.addItem(info);
			}
		}
	}

	public LoadMessageInfoTask(CredentialsByHostClient client, Iterable<Pop3MessageInfo> messageInfos, int dummy) {
		super(StringDecoder.decode(new byte[] { }), client);
		if (messageInfos != null) {
			for (Pop3MessageInfo info : messageInfos) {
				this.messageInfos.addItem(info);
			}
		}
	}

	@Override
	void prepare() {
		// With nothing to load, no command is sent and the empty collection is the result.
		if (messageInfos.size() == 0) {
			setResult(messageInfos);
			return;
		}

		Dictionary<Integer, Pop3MessageInfo> messagesToServerIndexes = new Dictionary<Integer, Pop3MessageInfo>();

		Pop3UidlCommand uidlCommand = new Pop3UidlCommand(this);
		uidlCommand.run();
		// Fill in server indexes for messages
		if (uidlCommand.getMessageInfos() != null) {
			for (Pop3MessageInfo info : uidlCommand.getMessageInfos()) {
				messagesToServerIndexes.addItem(info.getSequenceNumber(), info);
			}
		}

		// Set unique Ids
		for (Pop3MessageInfo info : messageInfos) {
			// Messages missing from the listing keep whatever unique id they already had.
			if (messagesToServerIndexes.containsKey(info.getSequenceNumber())) {
				info.setUniqueId(messagesToServerIndexes.get_Item(info.getSequenceNumber()).getUniqueId());
			}
		}

		// Fill in headers
		Dictionary<Integer, Object> topCommands = new Dictionary<Integer, Object>();
		for (int i = 0; i < messageInfos.size(); i++) {
			Pop3MessageInfo messageInfo = messageInfos.get_Item(i);
			Pop3TopCommand topCommand = new Pop3TopCommand(this, messageInfo.getSequenceNumber(), defaultValue);
			// Every TOP command is started before any is awaited, so they can be in flight
			// together. Each is keyed by its position in messageInfos.
			topCommands.addItem(i, topCommand.beginRun(null, null));
		}

		for (KeyValuePair<Integer, Object> pair : topCommands) {
			Pop3TopCommand topCommand = (Pop3TopCommand) pair.getValue();
			// endRun waits for that command, and its message goes to the entry at the key's
			// position.
			topCommand.endRun();
			messageInfos.get_Item(pair.getKey()).setMessage(topCommand.getMessage());
		}

		setResult(messageInfos);
	}
}
