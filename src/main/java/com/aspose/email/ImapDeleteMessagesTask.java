/*
 * Marks IMAP messages with the deleted flag and can also expunge them. Each group of three
 * constructors picks the task's owner: a connection, a host client or an enclosing task. The
 * constructors record one of six ways to name the messages, and overloadKind says which fields are
 * filled. prepare switches on that kind and sends one store command that sets the deleted flag on
 * the selection. When expunge is requested, it then sends either an expunge limited to the
 * selection or a plain expunge.
 */
package com.aspose.email;

class ImapDeleteMessagesTask extends CancelableOperation
{
	/**
	 * Passed unchanged to every store command built in prepare.
	 */
	private final long messageUid;
	private final boolean expunge;

	/**
	 * 1 is a sequence-set string, 2 is first and last strings, 3 is a list of strings, 4 is one
	 * number, 5 is a number range and 6 is a list of numbers. Only the fields for the chosen kind
	 * are set; the others keep their default null or zero.
	 */
	private final int overloadKind;

	private String sequenceSet;
	private String firstSequence;
	private String lastSequence;
	private Iterable<String> sequenceStrings;
	private int sequenceNumber;
	private int rangeFirst;
	private int rangeLast;
	private Iterable<Integer> sequenceNumbers;

	public ImapDeleteMessagesTask(IConnection connection, String sequenceSet, long messageUid, boolean expunge)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.sequenceSet = sequenceSet;
		this.overloadKind = 1;
		this.messageUid = messageUid;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesTask(CredentialsByHostClient client, String sequenceSet, long messageUid, boolean expunge)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.sequenceSet = sequenceSet;
		this.overloadKind = 1;
		this.messageUid = messageUid;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesTask(CancelableOperation containingTask, String sequenceSet, long messageUid, boolean expunge)
	{
		super(StringDecoder.decode(new byte[]{}), containingTask);
		this.sequenceSet = sequenceSet;
		this.overloadKind = 1;
		this.messageUid = messageUid;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesTask(IConnection connection, String firstSequence, String lastSequence, long messageUid, boolean expunge)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.firstSequence = firstSequence;
		this.lastSequence = lastSequence;
		this.overloadKind = 2;
		this.messageUid = messageUid;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesTask(CredentialsByHostClient client, String firstSequence, String lastSequence, long messageUid, boolean expunge)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.firstSequence = firstSequence;
		this.lastSequence = lastSequence;
		this.overloadKind = 2;
		this.messageUid = messageUid;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesTask(CancelableOperation containingTask, String firstSequence, String lastSequence, long messageUid, boolean expunge)
	{
		super(StringDecoder.decode(new byte[]{}), containingTask);
		this.firstSequence = firstSequence;
		this.lastSequence = lastSequence;
		this.overloadKind = 2;
		this.messageUid = messageUid;
		this.expunge = expunge;
	}

	/**
	 * The trailing flag exists because Iterable<String> and Iterable<Integer> erase to the same
	 * type. This boolean and the int in the kind-6 constructors give the two overloads different
	 * signatures.
	 */
	public ImapDeleteMessagesTask(IConnection connection, Iterable<String> sequenceStrings, long messageUid, boolean expunge, boolean unused)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.sequenceStrings = sequenceStrings;
		this.overloadKind = 3;
		this.messageUid = messageUid;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesTask(CredentialsByHostClient client, Iterable<String> sequenceStrings, long messageUid, boolean expunge, boolean unused)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.sequenceStrings = sequenceStrings;
		this.overloadKind = 3;
		this.messageUid = messageUid;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesTask(CancelableOperation containingTask, Iterable<String> sequenceStrings, long messageUid, boolean expunge, boolean unused)
	{
		super(StringDecoder.decode(new byte[]{}), containingTask);
		this.sequenceStrings = sequenceStrings;
		this.overloadKind = 3;
		this.messageUid = messageUid;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesTask(IConnection connection, int sequenceNumber, long messageUid, boolean expunge)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.sequenceNumber = sequenceNumber;
		this.overloadKind = 4;
		this.messageUid = messageUid;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesTask(CredentialsByHostClient client, int sequenceNumber, long messageUid, boolean expunge)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.sequenceNumber = sequenceNumber;
		this.overloadKind = 4;
		this.messageUid = messageUid;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesTask(CancelableOperation containingTask, int sequenceNumber, long messageUid, boolean expunge)
	{
		super(StringDecoder.decode(new byte[]{}), containingTask);
		this.sequenceNumber = sequenceNumber;
		this.overloadKind = 4;
		this.messageUid = messageUid;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesTask(IConnection connection, int rangeFirst, int rangeLast, long messageUid, boolean expunge)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.rangeFirst = rangeFirst;
		this.rangeLast = rangeLast;
		this.overloadKind = 5;
		this.messageUid = messageUid;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesTask(CredentialsByHostClient client, int rangeFirst, int rangeLast, long messageUid, boolean expunge)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.rangeFirst = rangeFirst;
		this.rangeLast = rangeLast;
		this.overloadKind = 5;
		this.messageUid = messageUid;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesTask(CancelableOperation containingTask, int rangeFirst, int rangeLast, long messageUid, boolean expunge)
	{
		super(StringDecoder.decode(new byte[]{}), containingTask);
		this.rangeFirst = rangeFirst;
		this.rangeLast = rangeLast;
		this.overloadKind = 5;
		this.messageUid = messageUid;
		this.expunge = expunge;
	}

	/**
	 * The trailing int is what separates this overload from the kind-3 one with its boolean, since
	 * both list parameters erase to Iterable.
	 */
	public ImapDeleteMessagesTask(IConnection connection, Iterable<Integer> sequenceNumbers, long messageUid, boolean expunge, int unused)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.sequenceNumbers = sequenceNumbers;
		this.overloadKind = 6;
		this.messageUid = messageUid;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesTask(CredentialsByHostClient client, Iterable<Integer> sequenceNumbers, long messageUid, boolean expunge, int unused)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.sequenceNumbers = sequenceNumbers;
		this.overloadKind = 6;
		this.messageUid = messageUid;
		this.expunge = expunge;
	}

	public ImapDeleteMessagesTask(CancelableOperation containingTask, Iterable<Integer> sequenceNumbers, long messageUid, boolean expunge, int unused)
	{
		super(StringDecoder.decode(new byte[]{}), containingTask);
		this.sequenceNumbers = sequenceNumbers;
		this.overloadKind = 6;
		this.messageUid = messageUid;
		this.expunge = expunge;
	}

	@Override
	void prepare()
	{
		// The session settings are read only in kinds 1 to 3, to decide between the two kinds of
		// expunge.
		ImapSessionState session = com.aspose.email.internal.util.Bits.castAs(getConnection(), ImapSessionState.class);

		switch (overloadKind)
		{
		case 1:
			new ImapStoreCommand(this, ImapMessageFlags.getDeleted(), 0, messageUid, sequenceSet).execute();

			// The UID-plus setting is a Boolean that may be null, and null counts as off. On an
			// explicit true the expunge is limited to the same selection, and the return skips the
			// plain expunge at the end, so only one expunge is sent.
			if (expunge && (session.getSettings().getUidPlusEnabled() != null && session.getSettings().getUidPlusEnabled() == true))
			{
				new ImapExpungeCommand(this, sequenceSet).execute();
				return;
			}
			break;
		case 2:
			new ImapStoreCommand(this, ImapMessageFlags.getDeleted(), 0, messageUid, firstSequence, lastSequence).execute();

			if (expunge && (session.getSettings().getUidPlusEnabled() != null && session.getSettings().getUidPlusEnabled() == true))
			{
				new ImapExpungeCommand(this, firstSequence, lastSequence).execute();
				return;
			}
			break;
		case 3:
			new ImapStoreCommand(this, ImapMessageFlags.getDeleted(), 0, messageUid, sequenceStrings, true).execute();

			if (expunge && (session.getSettings().getUidPlusEnabled() != null && session.getSettings().getUidPlusEnabled() == true))
			{
				new ImapExpungeCommand(this, sequenceStrings).execute();
				return;
			}
			break;
		case 4:
			// Kinds 4 to 6 never take the selection-limited expunge. With expunge set, they always
			// reach the plain expunge after the switch.
			new ImapStoreCommand(this, ImapMessageFlags.getDeleted(), 0, messageUid, sequenceNumber).execute();
			break;
		case 5:
			new ImapStoreCommand(this, ImapMessageFlags.getDeleted(), 0, messageUid, rangeFirst, rangeLast).execute();
			break;
		case 6:
			new ImapStoreCommand(this, ImapMessageFlags.getDeleted(), 0, messageUid, sequenceNumbers, 1).execute();
			break;
		default:
			// Every constructor sets kind 1 to 6, so this is reached only if the field somehow
			// holds another value.
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", overloadKind);
		}

		// Reached by kinds 4 to 6, and by kinds 1 to 3 when UID plus is off or unset. For example,
		// kind 1 with expunge true and UID plus null flags the set and then sends this expunge,
		// which takes no selection.
		if (expunge)
			new ImapExpungeCommand(this).execute();
	}
}
