/*
 * Runs an IMAP command pipeline over one connection with two polling workers that share a read
 * queue guarded by readLock. onReceive takes commands from the send queue, writes and executes
 * them, and puts each unfinished one on the read queue. onSend peeks at that queue, reads one
 * batch of server lines through readResponses and readLiteral, and gives the batch to the head
 * request or to the request whose tag matches. Each worker waits on an event for at most 500 ms
 * between polls, so cancellation and disposal are rechecked regularly. Tags are a per-connection
 * prefix plus a counter from newTag.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.AuthenticationException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;
import com.aspose.email.internal.text.StringEncoder;

class ImapRequestQueue extends SocketRequestQueue
{
	/**
	 * Prefix shared by every tag this queue creates, formatted once in the constructor from the
	 * client's instance id and the connection index.
	 */
	private final String tag;

	/**
	 * Anchored at the start of a line and built around this queue's tag prefix; readResponses
	 * takes group 1 as the tag and group 2 as the status keyword.
	 */
	private final com.aspose.email.internal.regex.StringCompareUtil responsePattern;

	/**
	 * Recognises a line that announces a literal; readResponses parses group 1 as the literal's
	 * byte count.
	 */
	private final com.aspose.email.internal.regex.StringCompareUtil literalPattern;

	/**
	 * Held while the counter is read and incremented, so two callers of newTag never get the same
	 * number.
	 */
	private final Object counterLock = new Object();

	private volatile int tagCounter;

	private final com.aspose.email.internal.text.StringEncoder decoder = com.aspose.email.internal.text.StringEncoder
			.getInstance();

	public ImapRequestQueue(LoggedConnection connection)
	{
		super(connection);
		this.tag = StringHelper.format(
				StringDecoder.decode(new byte[] {}),
				new Object[] {com.aspose.email.internal.util.Bits
						.box(connection.getClient().getInstanceId()), com.aspose.email.internal.util.Bits.box(connection.getConnectionIndex())});
		this.responsePattern = new com.aspose.email.internal.regex.StringCompareUtil(StringHelper.concat(new String[] {
				"^(", this.tag,
				StringDecoder.decode(new byte[] {}) }),
				0);

		this.literalPattern = new com.aspose.email.internal.regex.StringCompareUtil(StringDecoder.decode(new byte[] {}), 0);
	}

	public String getTag()
	{
		return this.tag;
	}

	/**
	 * The increment is a post-increment, so the first tag carries 0, the next 1, and so on.
	 */
	public String newTag()
	{
		synchronized (this.counterLock)
		{
			return StringHelper.format(
					StringDecoder.decode(new byte[] {}),
					new Object[] {this.getTag(), com.aspose.email.internal.util.Bits.box(this.tagCounter++)});
		}
	}

	@Override
	protected void enqueueReceive(ServerCommand command)
	{
		// A null command is ignored and does not start the receiving task.
		if (command == null)
		{
			return;
		}

		synchronized (this.readLock)
		{
			boolean found = false;
			// The scan covers the whole queue. A command already queued under the same tag is not
			// added again, so a command that runs several write/execute rounds is queued only
			// once. startReceiving still runs either way.
			for (ServerCommand queued : this.readQueue)
			{
				if (StringHelper.areEqual(((Request)queued).getTag(), ((Request)command).getTag()))
				{
					found = true;
				}
			}

			if (!found)
			{
				this.readQueue.addItem(command);
			}
		}

		this.startReceiving();
	}

	/**
	 * Scans in queue order and removes and returns the first request whose tag equals mailboxName
	 * under comparison mode 4. Returns null when the queue is empty or nothing matches.
	 */
	protected final Request takeMatching(String mailboxName)
	{
		synchronized (this.readLock)
		{
			if (this.readQueue.size() > 0)
			{
				for (int i = 0; i < this.readQueue.size(); i++)
				{
					Request request = (Request)this.readQueue.get_Item(i);
					if (StringHelper.equalsUsing(mailboxName, request.getTag(), (short) 4))
					{
						this.readQueue.removeAt(i);
						return request;
					}
				}

				return null;
			}

			return null;
		}
	}

	/**
	 * This worker writes: it polls the send queue, writes and executes each command, and leaves
	 * the response handling to onSend through the read queue.
	 */
	@Override
	protected void onReceive(Object state)
	{
		CancellationToken token = ((CancellationToken)state).getToken();
		ServerCommand command = null;

		try
		{
			while (!this.disposed)
			{
				try
				{
					// Request acquisition loop
					while (true)
					{
						// Exit on cancellation or disposal
						if (token.canBeCanceled() && token.isCancellationRequested() || this.isDisposed())
						{
							return;
						}

						command = this.dequeueSend();
						if (command != null)
						{
							break;
						}

						// The event is reset before each wait. A signal that arrived earlier is
						// dropped, and the 500 ms limit bounds the delay this causes.
						writeEvent.reset();
						writeEvent.waitOne(500);
					}

					// Operation loop
					while (true)
					{
						if (token.canBeCanceled() && token.isCancellationRequested())
						{
							return;
						}

						// Set socket-level write timeout
						this.getConnection().getSocket().setWriteTimeout(command.getTimeout());

						// Write command Data
						command.write();
						command.checkDisposed();

						// A command that reports finished right after writing is never executed or
						// queued for a response.
						if (!command.isFinished())
						{
							// Execute operation
							try
							{
								command.beginExecute();
								command.execute();
							}
							finally
							{
								command.endExecute();
							}

							// Disposal check
							command.checkDisposed();

							// Receive response
							this.enqueueReceive(command);
						}

						// Commands that need several rounds stay in this loop until isFinished
						// returns true.
						if (command.isFinished())
						{
							break;
						}
					}

					// Without pipelining, the writer blocks until this command has completed, so
					// only one command is in flight at a time. With pipelining, the next command
					// is written at once.
					if (!com.aspose.email.PipeliningStatus
							.to_Boolean(this.getConnection().getClient().getPipeliningStatus()))
					{
						command.waitForCompletion();
					}

					command = null;
				}
				catch (ThreadAbortException e1)
				{
					// An IOException fails the current command, disposes the connection and ends
					// the worker quietly, while a timeout is rethrown. Any other RuntimeException
					// fails only that command, and the loop goes on.
					this.getConnection().dispose();
					return;
				}
				catch (IOException e1)
				{
					this.completeRequest(command, e1);
					this.getConnection().dispose();
					return;
				}
				catch (TimeoutException e1)
				{
					this.completeRequest(command, e1);
					this.getConnection().dispose();
					throw e1;
				}
				catch (RuntimeException e1)
				{
					this.completeRequest(command, e1);
				}
			}
		}
		finally
		{
			this.forgetReadTask();
		}
	}

	/**
	 * This worker reads. It peeks at the head of the read queue without removing it, reads a batch
	 * using that request's timeout, and routes the batch to a request.
	 */
	@Override
	protected void onSend(Object state)
	{
		CancellationToken token = ((CancellationToken)state).getToken();
		try
		{
			Request current = null;
			Request next;
			boolean closeOrMonitor;
			Object spare1 = null;
			Object spare2 = null;

			while (!this.isDisposed())
			{
				// Request acquisition loop
				while (true)
				{
					if ((token.canBeCanceled()) && token.isCancellationRequested())
					{
						return;
					}

					// Disposal check
					if (this.isDisposed())
					{
						return;
					}

					synchronized (this.readLock)
					{
						next = this.readQueue.size() > 0 ? (Request)this.readQueue.get_Item(0) : null;
					}

					if (next != null)
					{
						break;
					}

					this.readEvent.reset();
					this.readEvent.waitOne(500);
				}

				// For close and monitor requests, readResponses may also stop after untagged lines
				// once no data is buffered. Their batch goes to dequeueReceive instead of a tag
				// match.
				closeOrMonitor = com.aspose.email.internal.util.Bits.isInstance(next, ImapCloseCommand.class)
						|| com.aspose.email.internal.util.Bits.isInstance(next, ImapMonitor.class);

				try
				{
					// Set socket-level read timeout
					this.getConnection().getSocket().setReadTimeout(next.getTimeout());

					// Receive response
					ImapResponse[] responses = this.readResponses(closeOrMonitor);
					if ((responses == null) || (responses.length == 0))
					{
						continue;
					}

					ImapResponse last = responses[responses.length - 1];

					String responseName = null;
					if (!closeOrMonitor)
					{
						// For ordinary requests, a batch that ends in an untagged line or a line
						// without a tag is dropped.
						if ((last.getType() == 1) || StringHelper.isNullOrEmpty(last.getTag())
								|| ((last.getType() == 0) && (next == null)))
						{
							continue;
						}

						responseName = last.getTag();
					}

					// Type 0 comes only from '+' continuation lines. Such a batch goes to the
					// peeked head request, which stays queued so its tagged completion can still
					// reach it later.
					if (last.getType() == 0)
					{
						current = next;
						if (current == null)
						{
							continue;
						}

						current.setResponses(responses);
					}
					else
					{
						// Matching by tag lets tagged completions arrive in any order. A null
						// result discards the batch.
						current = responseName == null ? (Request)this.dequeueReceive()
								: this.takeMatching(responseName);

						if (current == null)
						{
							continue;
						}

						current.setResponses(responses);
					}

					// Complete request
					current.processResponses();
					current.checkDisposed();
					current.signalCompleted();

					// Clearing current makes a failure in the next round fall back to next in the
					// catch blocks.
					current = null;
				}
				catch (ThreadAbortException e1)
				{
					this.getConnection().dispose();
					throw e1;
				}
				catch (IOException e1)
				{
					// IO and timeout failures complete the request with the error, dispose the
					// connection and end the worker by rethrowing.
					this.completeRequest(
							current != null ? current : next, e1);
					this.getConnection().dispose();
					throw e1;
				}
				catch (TimeoutException e1)
				{
					this.completeRequest(
							current != null ? current : next, e1);
					this.getConnection().dispose();
					throw e1;
				}
				catch (RuntimeException e1)
				{
					this.completeRequest(
							current != null ? current : next, e1);
				}
			}
		}
		finally
		{
			this.forgetWriteTask();
		}
	}

	/**
	 * Reads lines until a tagged or '+' line arrives, collecting untagged lines along the way, and
	 * returns them in arrival order.
	 */
	private ImapResponse[] readResponses(boolean closeOrMonitor)
	{
		boolean disposeOnClose = false;
		byte[] buffer = new byte[32768];
		String line;
		int count;
		// cr persists across reads, so a CR at the end of one chunk and an LF at the start of the
		// next still end the line.
		int cr = 0;
		int i;
		int lenToDec;
		int spare1 = 0;
		int spare2 = 0;
		int length = 0;
		byte[] literal = new byte[] { };

		java.io.ByteArrayOutputStream lineStream = new java.io.ByteArrayOutputStream();
		List<ImapResponse> responses = new List<ImapResponse>();

		while (true)
		{
			try
			{
				count = this.getConnection().readBytes(buffer);
			}
			catch (AuthenticationException e)
			{
				throw new ImapException("Unable to read data from the transport connection.", e);

			}

			if (count <= 0) // the connection was closed
			{
				throw new IOException(StringHelper.format("Unable to read data from the transport connection: {0}.", new Object[]{"The connection was closed."}));
			}

			boolean doneLines = false;
			i = 0;
			while (i < count && !doneLines)
			{
				byte b = buffer[i];
				lineStream.write(b);
				if (cr != 0 && b == 10)
				{
					doneLines = true;
				}

				cr = b == 13 ? 1 : 0;
				i++;
			}

			// The chunk held no line end, so the partial line stays in lineStream and more bytes
			// are read.
			if (!doneLines)
			{
				continue;
			}

			lenToDec = count - i;

			// Hand the bytes after the line end back to the connection
			if (lenToDec > 0)
			{
				this.getConnection().writeBytes(buffer, i, lenToDec);
			}

			byte[] lineBytes = lineStream.toByteArray();
			line = decoder.getString(lineBytes);

			// The announcing line is not cleared from lineStream. The line read after the literal
			// is appended to it, and the combined text becomes one response that carries the
			// literal bytes.
			if (StringHelper.indexOf(line, '{') > -1)
			{
				com.aspose.email.internal.regex.StringSplitResult result = literalPattern.match(line);
				if (result.isSuccess())
				{
					com.aspose.email.internal.regex.MatchGroup match = result.getGroups().get(1);
					int[] outvar = { 0 };
					// tryParse returns a success flag and writes the number into outvar[0]. If
					// group 1 holds 5, exactly five bytes are then read.
					boolean err = !com.aspose.email.internal.lang.GenderFormatter.tryParse(match.getValue(), outvar);
					length = outvar[0];

					if (err)
					{
						throw new ImapException("Literal length parsing error: '{0}'", line);
					}

					literal = this.readLiteral(length);
					continue;
				}
			}

			lineStream.reset();
			// Drops the trailing CR LF, which every line reaching here ends with.
			line = StringHelper.remove(line, line.length() - 2, 2);
			try
			{
				if (StringHelper.startsWith(line, "* ") || "*".equals(StringHelper.trim(line)))
				{
					String[] parts = StringHelper.split(line, ' ');
					String keyword = null;

					// "* OK done" yields the keyword OK, while "* OK" passes null.
					if (parts.length > 2)
					{
						keyword = parts[1];
					}

					int code = this.toResponseCode(keyword);

					ImapResponse response;
					response = new ImapResponse("*", 1, code, line, literal);
					responses.addItem(response);
					// Code 4 sets connection state 3 and lets the batch end once no more data is
					// buffered.
					if (response.getCode() == 4)
					{
						disposeOnClose = true;
						((ImapSessionState)this.getConnection())
								.setConnectionState(3);
					}

					if (((!this.getConnection().isDataAvailable()) && (disposeOnClose))
							|| ((!this.getConnection().isDataAvailable()) && (closeOrMonitor)))
					{
						break;
					}

					continue;
				}
				else if (StringHelper.startsWith(line, "+ ") || "+".equals(StringHelper.trim(line)))
				{
					ImapResponse response;
					response = new ImapResponse("+", 0, 16, line, literal);
					responses.addItem(response);
					break;
				}
				else
				{
					// A line that is neither untagged, a continuation, nor tagged with this
					// queue's prefix is rejected.
					com.aspose.email.internal.regex.StringSplitResult result = responsePattern.match(line);

					if (!result.isSuccess())
					{
						throw new ImapException("Imap server returned an invalid response: '{0}'", line);
					}

					String tag = result.getGroups().get(1).getValue();
					String keyword = result.getGroups().get(2).getValue();

					int code = this.toResponseCode(keyword);

					responses.addItem(new ImapResponse(tag, 2, code, line, literal));
					break;
				}
			}
			finally
			{
				// Clearing the literal after each line keeps it attached only to the line that
				// followed it. The continue after readLiteral bypasses this try, so the literal
				// survives until then.
				literal = new byte[] { };
			}

		}

		return responses.toArray(new ImapResponse[0]);
	}

	/**
	 * Reads exactly length bytes, possibly over several reads, through a buffer capped at 32768
	 * bytes. A literal of 40000 bytes needs at least two reads. A length below 1 returns an empty
	 * array without reading.
	 */
	private byte[] readLiteral(int length)
	{
		if (length < 1)
		{
			return new byte[] { };
		}

		byte[] buffer = new byte[Math.min(length, 32768)];
		java.io.ByteArrayOutputStream lineStream = new java.io.ByteArrayOutputStream();

		int count = 0;
		int i = 0;
		int steps = 0;
		while (steps < length)
		{
			try
			{
				count = this.getConnection().readBytes(buffer);
			}
			catch (AuthenticationException e)
			{
				throw new ImapException("Unable to read data from the transport connection.", e);
			}

			if (count <= 0) // the connection was closed
			{
				throw new IOException(StringHelper.format("Unable to read data from the transport connection: {0}.", new Object[]{"The connection was closed."}));
			}

			for (i = 0; (i < count) && (steps < length); i++, steps++)
			{
				lineStream.write(buffer[i]);
			}
		}

		// i and count from the final read locate the bytes that lie past the literal's end.
		int remaining = count - i;

		// Hand the bytes after the literal back to the connection
		if (remaining > 0)
		{
			this.getConnection().writeBytes(buffer, i, remaining);
		}

		return lineStream.toByteArray();
	}

	/**
	 * The position of the upper-cased keyword in keywords maps one to one onto codes 0 to 15. Any
	 * other position, including -1 for not found, gives 16, the same code used for '+' lines.
	 */
	private int toResponseCode(String keyword)
	{
		String local = keyword;
		if (local == null)
		{
			local = "";
		}

		switch (keywords
				.indexOf(StringHelper.toUpper(local)))
		{
			case 0:
				return 0;

			case 1:
				return 1;

			case 2:
				return 2;

			case 3:
				return 3;

			case 4:
				return 4;

			case 5:
				return 5;

			case 6:
				return 6;

			case 7:
				return 7;

			case 8:
				return 8;

			case 9:
				return 9;

			case 10:
				return 10;

			case 11:
				return 11;

			case 12:
				return 12;

			case 13:
				return 13;

			case 14:
				return 14;

			case 15:
				return 15;

			default:
				return 16;
		}
	}

	/**
	 * Entry order defines the response codes: the keyword at position n yields code n.
	 */
	private static final com.aspose.email.internal.util.KeywordSet keywords = new com.aspose.email.internal.util.KeywordSet(
			"", "",
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
}
