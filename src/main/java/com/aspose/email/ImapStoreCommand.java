/*
 * Gathers the arguments for storing message flags and runs them as a CancelableOperation. Each of
 * six argument shapes (one string, two strings, strings, one number, two numbers, numbers) has
 * three constructors, one for each kind of connection or parent, and records its shape in variant.
 * prepare builds a StringSetStoreCommand or NumberSetStoreCommand for that shape. It then marks
 * the session as all deleted when sequence number 0 is combined with the deleted flag, and finally
 * executes the built command.
 */
package com.aspose.email;

class ImapStoreCommand extends CancelableOperation
{
	/**
	 * Passed unchanged to the built store command, and compared with the deleted flag in prepare.
	 */
	private final ImapMessageFlags flags;

	/**
	 * The value 0, together with the deleted flag, makes prepare call setAllDeleted on the
	 * session.
	 */
	private final int sequenceNumber;

	private final long uid;

	// tells which constructor's arguments are set
	private final int variant;

	/**
	 * Only the fields for the chosen variant are set, and the rest keep null or 0. For example,
	 * variant 4 leaves value, values and numbers null.
	 */
	private String value;

	private String firstValue;

	private String secondValue;

	private Iterable<String> values;

	private int number;

	private int firstNumber;

	private int secondNumber;

	private Iterable<Integer> numbers;

	/**
	 * Variant 1 takes a single string value.
	 */
	public ImapStoreCommand(IConnection client, ImapMessageFlags flags, int sequenceNumber, long uid, String value) {
		super(StringDecoder.decode((new byte[]{})), client);
		this.flags = flags;
		this.sequenceNumber = sequenceNumber;
		this.uid = uid;
		this.value = value;
		this.variant = 1;
	}

	public ImapStoreCommand(CredentialsByHostClient client, ImapMessageFlags flags, int sequenceNumber, long uid, String value) {
		super(StringDecoder.decode((new byte[]{})), client);
		this.flags = flags;
		this.sequenceNumber = sequenceNumber;
		this.uid = uid;
		this.value = value;
		this.variant = 1;
	}

	public ImapStoreCommand(CancelableOperation context, ImapMessageFlags flags, int sequenceNumber, long uid, String value) {
		super(StringDecoder.decode((new byte[]{})), context);
		this.flags = flags;
		this.sequenceNumber = sequenceNumber;
		this.uid = uid;
		this.value = value;
		this.variant = 1;
	}

	/**
	 * Variant 2 takes two string values.
	 */
	public ImapStoreCommand(IConnection client, ImapMessageFlags flags, int sequenceNumber, long uid, String firstValue, String secondValue) {
		super(StringDecoder.decode((new byte[]{})), client);
		this.flags = flags;
		this.sequenceNumber = sequenceNumber;
		this.uid = uid;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.variant = 2;
	}

	public ImapStoreCommand(CredentialsByHostClient client, ImapMessageFlags flags, int sequenceNumber, long uid, String firstValue, String secondValue) {
		super(StringDecoder.decode((new byte[]{})), client);
		this.flags = flags;
		this.sequenceNumber = sequenceNumber;
		this.uid = uid;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.variant = 2;
	}

	public ImapStoreCommand(CancelableOperation context, ImapMessageFlags flags, int sequenceNumber, long uid, String firstValue, String secondValue) {
		super(StringDecoder.decode((new byte[]{})), context);
		this.flags = flags;
		this.sequenceNumber = sequenceNumber;
		this.uid = uid;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.variant = 2;
	}

	/**
	 * Variant 3 takes a sequence of strings. stub is not stored; it only separates this signature
	 * from the others.
	 */
	public ImapStoreCommand(IConnection client, ImapMessageFlags flags, int sequenceNumber, long uid, Iterable<String> values, boolean stub) {
		super(StringDecoder.decode((new byte[]{})), client);
		this.flags = flags;
		this.sequenceNumber = sequenceNumber;
		this.uid = uid;
		this.values = values;
		this.variant = 3;
	}

	public ImapStoreCommand(CredentialsByHostClient client, ImapMessageFlags flags, int sequenceNumber, long uid, Iterable<String> values, boolean stub) {
		super(StringDecoder.decode((new byte[]{})), client);
		this.flags = flags;
		this.sequenceNumber = sequenceNumber;
		this.uid = uid;
		this.values = values;
		this.variant = 3;
	}

	public ImapStoreCommand(CancelableOperation parent, ImapMessageFlags flags, int sequenceNumber, long uid, Iterable<String> values, boolean stub) {
		super(StringDecoder.decode((new byte[]{})), parent);
		this.flags = flags;
		this.sequenceNumber = sequenceNumber;
		this.uid = uid;
		this.values = values;
		this.variant = 3;
	}

	/**
	 * Variant 4 takes a single number.
	 */
	public ImapStoreCommand(IConnection client, ImapMessageFlags flags, int sequenceNumber, long uid, int number) {
		super(StringDecoder.decode((new byte[]{})), client);
		this.flags = flags;
		this.sequenceNumber = sequenceNumber;
		this.uid = uid;
		this.number = number;
		this.variant = 4;
	}

	public ImapStoreCommand(CredentialsByHostClient client, ImapMessageFlags flags, int sequenceNumber, long uid, int number) {
		super(StringDecoder.decode((new byte[]{})), client);
		this.flags = flags;
		this.sequenceNumber = sequenceNumber;
		this.uid = uid;
		this.number = number;
		this.variant = 4;
	}

	public ImapStoreCommand(CancelableOperation parent, ImapMessageFlags flags, int sequenceNumber, long uid, int number) {
		super(StringDecoder.decode((new byte[]{})), parent);
		this.flags = flags;
		this.sequenceNumber = sequenceNumber;
		this.uid = uid;
		this.number = number;
		this.variant = 4;
	}

	/**
	 * Variant 5 takes two numbers.
	 */
	public ImapStoreCommand(IConnection client, ImapMessageFlags flags, int sequenceNumber, long uid, int firstNumber, int secondNumber) {
		super(StringDecoder.decode((new byte[]{})), client);
		this.flags = flags;
		this.sequenceNumber = sequenceNumber;
		this.uid = uid;
		this.firstNumber = firstNumber;
		this.secondNumber = secondNumber;
		this.variant = 5;
	}

	public ImapStoreCommand(CredentialsByHostClient client, ImapMessageFlags flags, int sequenceNumber, long uid, int firstNumber, int secondNumber) {
		super(StringDecoder.decode((new byte[]{})), client);
		this.flags = flags;
		this.sequenceNumber = sequenceNumber;
		this.uid = uid;
		this.firstNumber = firstNumber;
		this.secondNumber = secondNumber;
		this.variant = 5;
	}

	public ImapStoreCommand(CancelableOperation context, ImapMessageFlags flags, int sequenceNumber, long uid, int firstNumber, int secondNumber) {
		super(StringDecoder.decode((new byte[]{})), context);
		this.flags = flags;
		this.sequenceNumber = sequenceNumber;
		this.uid = uid;
		this.firstNumber = firstNumber;
		this.secondNumber = secondNumber;
		this.variant = 5;
	}

	/**
	 * Variant 6 takes a sequence of integers. Iterable<String> and Iterable<Integer> erase to the
	 * same type, so the int stub, set against the boolean stub of variant 3, keeps the two
	 * signatures distinct.
	 */
	public ImapStoreCommand(IConnection client, ImapMessageFlags flags, int sequenceNumber, long uid, Iterable<Integer> numbers, int stub) {
		super(StringDecoder.decode((new byte[]{})), client);
		this.flags = flags;
		this.sequenceNumber = sequenceNumber;
		this.uid = uid;
		this.numbers = numbers;
		this.variant = 6;
	}

	public ImapStoreCommand(CredentialsByHostClient client, ImapMessageFlags flags, int sequenceNumber, long uid, Iterable<Integer> numbers, int stub) {
		super(StringDecoder.decode((new byte[]{})), client);
		this.flags = flags;
		this.sequenceNumber = sequenceNumber;
		this.uid = uid;
		this.numbers = numbers;
		this.variant = 6;
	}

	public ImapStoreCommand(CancelableOperation context, ImapMessageFlags flags, int sequenceNumber, long uid, Iterable<Integer> numbers, int stub) {
		super(StringDecoder.decode((new byte[]{})), context);
		this.flags = flags;
		this.sequenceNumber = sequenceNumber;
		this.uid = uid;
		this.numbers = numbers;
		this.variant = 6;
	}

	/** Starts the store on a worker thread (the same as beginExecute). */
	public final com.aspose.email.system.IAsyncResult beginStore(com.aspose.email.system.AsyncCallback callback, Object state) {
		return beginExecute(callback, state);
	}

	@Override
	void prepare() {
		ImapCommand2 command;

		// Each variant builds a store command with this operation as its parent. Variants 1 to 3
		// pass strings to StringSetStoreCommand, and variants 4 to 6 pass numbers to
		// NumberSetStoreCommand.
		switch (this.variant) {
			case 1:
				command = new StringSetStoreCommand(this, this.value, this.sequenceNumber, this.flags, this.uid);
				break;
			case 2:
				command = new StringSetStoreCommand(this, this.firstValue, this.secondValue, this.sequenceNumber, this.flags, this.uid);
				break;
			case 3:
				command = new StringSetStoreCommand(this, this.values, this.sequenceNumber, this.flags, this.uid);
				break;
			case 4:
				command = new NumberSetStoreCommand(this, this.number, this.sequenceNumber, this.flags, this.uid);
				break;
			case 5:
				command = new NumberSetStoreCommand(this, this.firstNumber, this.secondNumber, this.sequenceNumber, this.flags, this.uid);
				break;
			case 6:
				command = new NumberSetStoreCommand(this, this.numbers, this.sequenceNumber, this.flags, this.uid);
				break;
			default:
				// Every constructor sets variant to a value from 1 to 6, so only a value outside
				// that range reaches this branch.
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.variant);
		}
		
		// The session is cast to ImapSessionState, so prepare requires an IMAP session.
		ImapSessionState state = (ImapSessionState)getSession();
		// The session flag is set before the command runs, so it is already set if execute throws.
		if (this.sequenceNumber == 0 && ImapMessageFlags.op_Equality(flags, ImapMessageFlags.getDeleted())) {
			state.setAllDeleted(true);
		}

		// The store runs last, after any session update.
		command.execute();
	}
}
