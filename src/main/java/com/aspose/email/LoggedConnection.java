package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.Stream;

abstract class LoggedConnection implements IDisposable
{
	private final Object syncLock = new Object();
	/** 
	 Gets the timeout (in milliseconds).
	*/
	public int getTimeout()
	{
		synchronized (syncLock)
		{
			return this.timeoutOverride != null ? this.timeoutOverride : getClient().getTimeout();
		}
	}

	private Integer timeoutOverride;

	private final int sessionId;
	/** 
	 Gets the session identifier.
	*/
	public final int getSessionId()
	{
		return sessionId;
	}

	private final Object disposeLock = new Object();
	/** 
	 Gets a value indicating whether object has been disposed.
	*/
	public boolean isDisposed()
	{
		synchronized (disposeLock)
		{
			return disposed;
		}
	}

	/** 
	 Sets a value indicating whether object has been disposed.
	*/
	public void setDisposed(boolean value)
	{
		synchronized (disposeLock)
		{
			disposed = value;
		}
	}

	/** 
	 Identifies whether current connection is disposed.
	*/
	private volatile boolean disposed;

	private final Dictionary<String, AuthMethod> handlers = new Dictionary<String, AuthMethod>();
	public Dictionary<String, AuthMethod> getHandlers()
	{
		return this.handlers;
	}

	private final Logger logger;

	/** 
	 Gets the protocol name.
	*/
	protected abstract String getProtocolName();

	/** 
	 Gets the client.
	*/
	private final MailClientBase client;
	public MailClientBase getClient()
	{
		return client;
	}

	/** 
	 Gets the pipeline.
	*/
	private final OperationPipeline pipeline;
	public OperationPipeline getPipeline()
	{
		return pipeline;
	}

	private final int connectionIndex;
	/** 
	 Gets the index of the connection.
	*/
	public int getConnectionIndex()
	{
		return this.connectionIndex;
	}

	protected LoggedConnection(MailClientBase client, AuthMethod[] handlers, Logger logger, int connectionIndex)
	{
		this.pipeline = new OperationPipeline(this);
		this.client = client;
		this.sessionId = client.allocateSessionId();
		if (handlers != null)
		{
			for (AuthMethod handler : handlers)
			{
				this.handlers.addItem(handler.getName(), handler);
			}
		}

		this.logger = logger;
		this.connectionIndex = connectionIndex;
	}

	protected final Object lock = new Object();
	protected final Object writeLock = new Object();

	private volatile ConnectionStream stream;
	public final ConnectionStream getStream()
	{
		return stream;
	}
	public final void setStream(ConnectionStream value)
	{
		this.stream = value;
	}

	/** 
	 Opens the session of a new connection (connect, secure, sign in); the request, if any, is the
	 operation that asked for the connection. POP3 and SMTP sessions take it as a ServiceRequest.
	*/
	public void processCommand(CancelableOperation request)
	{
		this.processCommand(request instanceof ServiceRequest ? (ServiceRequest) request : (ServiceRequest) null);
	}

	public void processCommand(ServiceRequest request)
	{
		throw new AsposeNotSupportedException("This connection does not open sessions for requests.");
	}

	/** 
	 Gets or sets the capabilities.
	*/
	private volatile String[] capabilities = new String[] {};
	public String[] getCapabilities()
	{
		return capabilities;
	}
	public void setCapabilities(String[] value)
	{
		this.capabilities = value;
	}

	/** Whether the server announced the capability (names compared without case). */
	public final boolean hasCapability(String name)
	{
		String[] capabilities = getCapabilities();
		if (capabilities != null)
		{
			for (String capability : capabilities)
			{
				if (name.equalsIgnoreCase(capability))
				{
					return true;
				}
			}
		}
		return false;
	}

	protected volatile CommandDispatcher dispatcher;
	/** 
	 Gets the dispatcher.
	*/
	public final CommandDispatcher getDispatcher()
	{
		return this.dispatcher;
	}

	/** 
	 Processes the specified command.
	
	 @param command The command.
	*/
	public void dispatch(ConnectionCommand command)
	{
		if (isDisposed())
		{
			throw new AsposeException("Object has been disposed.");
		}

		if (command == ((Object)null))
		{
			throw new AsposeException("Parameter can not be null");
		}

		ServerCommand server = com.aspose.email.internal.util.Bits.asType(command, ServerCommand.class);
		if (server != null)
		{
			this.getDispatcher().enqueue(server);
		}
		else if (com.aspose.email.internal.util.Bits.isType(command, CancelableOperation.class))
		{
			this.getPipeline().enqueue((CancelableOperation)command);
		}
		else
		{
			throw new AsposeException("Parameter is not compatible");
		}
	}


	public void dispatchDefault(ConnectionCommand command)
	{
		dispatchWithError(command, null);
	}

	public void dispatchWithError(ConnectionCommand command, RuntimeException error)
	{
		if (command == ((Object)null))
		{
			throw new AsposeException("Parameter can not be null");
		}

		ServerCommand server = com.aspose.email.internal.util.Bits.asType(command, ServerCommand.class);
		if (server != null)
		{
			this.getDispatcher().complete(server, error);
		}
		else if (com.aspose.email.internal.util.Bits.isType(command, CancelableOperation.class))
		{
			this.getPipeline().complete((CancelableOperation)command, error);
		}
		else
		{
			throw new AsposeException("Parameter is not compatible");
		}
	}

	public ConnectionStream createStream(SocketClient socket)
	{
		ConnectionStream ret = null;
		try
		{
			ret = new ConnectionStream(socket, TimeSpan.MaxValue.Clone(), false);
			ret.attach(this, null);

			return ret;
		}
		catch (Throwable __exception__)
		{
			if (ret != null)
			{
				ret.dispose();
			}
			if (__exception__ instanceof RuntimeException)
				throw (RuntimeException)__exception__;
			throw new RuntimeException(__exception__);
		}
	}

	/** 
	 Puts the bytes into the stream.
	
	 @param buffer The buffer.
	 @param offset The offset.
	 @param count The count.
	*/
	public final void writeBytes(byte[] buffer, int offset, int count)
	{
		synchronized (lock)
		{
			this.getStream().putBytes(buffer, offset, count);

		}
	}

	/** 
	 Determines whether end of the stream has been reached.
	*/
	public final boolean isEndOfStream()
	{
		synchronized (lock)
		{
			return this.getStream().isEndOfStream();
		}
	}

	/** 
	 Reads the bytes.
	
	 @param buffer The buffer.
	*/
	public int readBytes(byte[] buffer)
	{
		return this.read2(buffer, 0, buffer.length);
	}

	public int read2(byte[] buffer, int offset, int count)
	{
		int ret = 0;
		synchronized (lock)
		{
			try
			{
				boolean endOfStream = this.getStream().isEndOfStream();
				ret = this.getStream().read(buffer, offset, count);
				if (!endOfStream)
				{
					logBytesRange(true, buffer, offset, ret);
				}
			}
			catch (RuntimeException tme)
			{
				this.dispose();
				throw tme;
			}
		}

		return ret;
	}

	public void write2(byte[] buffer)
	{
		this.writeInternal(buffer, 0, buffer.length);
	}

	public void writeLabeled(byte[] buffer, String type)
	{
		this.writeLabeledRange(buffer, 0, buffer.length, type);
	}

	public void writeInternal(byte[] buffer, int offset, int count)
	{
		synchronized (writeLock)
		{
			try
			{
				logBytesRange(false, buffer, offset, count);
				this.getStream().write(buffer, offset, count);
			}
			catch (RuntimeException tme)
			{
				this.dispose();
				throw tme;
			}
		}
	}

	public void writeLabeledRange(byte[] buffer, int offset, int count, String type)
	{
		synchronized (writeLock)
		{
			try
			{
				logText(false, type);
				this.getStream().write(buffer, offset, count);
			}
			catch (RuntimeException tme)
			{
				this.dispose();
				throw tme;
			}
		}
	}

	public void copyFrom(Stream stream)
	{
		byte[] buff = new byte[32768];
		int count = 0;
		while ((count = stream.read(buff, 0, buff.length)) > 0)
		{
			this.writeInternal(buff, 0, count);
		}
	}

	/** 
	 Writes a command and flushes it.
	*/
	public void send(byte[] data)
	{
		this.writeInternal(data, 0, data.length);
		this.flushStream();
	}

	/** 
	 Writes a command and flushes it; the log shows the given text instead of the bytes.
	*/
	public void send(byte[] data, String logText)
	{
		this.writeLabeledRange(data, 0, data.length, logText);
		this.flushStream();
	}

	public void sendLogged(byte[] data, String logText)
	{
		this.send(data, logText);
	}

	/** 
	 Writes a command whose reply is expected to end with the given text.
	*/
	public void sendExpecting(byte[] data, String expectedEnd)
	{
		this.send(data);
	}

	public void write(byte[] data)
	{
		this.write2(data);
	}

	/** 
	 Copies the stream to the connection and flushes it.
	*/
	public void sendStream(Stream stream)
	{
		this.copyFrom(stream);
		this.flushStream();
	}

	/** 
	 Removes a finished operation from the pipeline.
	*/
	public void removeOperation(CancelableOperation operation)
	{
		this.pipeline.remove(operation);
	}

	/** 
	 Determines whether received data is waiting to be read.
	*/
	public final boolean isDataAvailable()
	{
		ConnectionStream s = this.getStream();
		return s != null && s.isDataAvailable();
	}

	/** 
	 Gets the socket under the stream, or null when not connected.
	*/
	public SocketClient getSocket()
	{
		ConnectionStream s = this.getStream();
		return s == null ? null : s.getSocket();
	}

	protected final void logMessage(String message)
	{
		logText(false, message);
	}

	protected final void logBytesRange(boolean input, byte[] buffer, int offset, int size)
	{
		if (logger == null)
		{
			return;
		}

		byte[] log = new byte[size];
		Array.copy(Array.boxing(buffer), offset, Array.boxing(log), 0, size);
		logBytes(input, log);
	}

	protected final void logBytes(boolean input, byte[] log)
	{
		if (logger == null)
		{
			return;
		}

		Dictionary<Object, Object> context = new Dictionary<Object, Object>();
		context.addItem(ContextualFormatter.THREAD_KEY, Integer.toString(this.getSessionId()));
		context.addItem(ContextualFormatter.ORIGIN_KEY, this.getProtocolName());
		context.addItem(ContextualFormatter.SESSION_KEY, input ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
		context.addItem(ContextualFormatter.HOST_KEY, DateTime.getNow().toString());

		LogEntry entry = new LogEntry(log, context);
		logger.writeLine(entry);
	}

	protected final void logText(boolean input, String message)
	{
		if (logger == null)
		{
			return;
		}

		Dictionary<Object, Object> context = new Dictionary<Object, Object>();
		context.addItem(ContextualFormatter.THREAD_KEY, Integer.toString(this.getSessionId()));
		context.addItem(ContextualFormatter.ORIGIN_KEY, this.getProtocolName());
		context.addItem(ContextualFormatter.SESSION_KEY, input ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
		context.addItem(ContextualFormatter.HOST_KEY, DateTime.getNow().toString());

		LogEntry entry = new LogEntry(message, context);
		logger.writeLine(entry);
	}

	/** 
	 Flush the stream.
	*/
	public final void flushStream()
	{
		synchronized (writeLock)
		{
			this.getStream().flush();
		}
	}

	@Override
	public void dispose()
	{
		try
		{
			if (!isDisposed())
			{
				setDisposed(true);
				try
				{
					this.pipeline.dispose();
				}
				catch (Throwable ex)
				{
				}
				try
				{
					this.dispatcher.dispose();
				}
				catch (Throwable ex)
				{
				}
				releaseStream();
			}
			setDisposed(true);
		}
		catch (RuntimeException tme)
		{
		}
	}

	protected void releaseStream()
	{
		if (getStream() != null)
		{
			try
			{
				getStream().dispose();
			}
			catch (Throwable ex)
			{
			}
			setStream((ConnectionStream)null);
		}
	}

}
