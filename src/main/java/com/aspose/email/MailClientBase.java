/*
 * Pools server connections for one owner, keyed by session id. getOrCreateConnection reuses a live
 * entry, checks it through the owner once it has been idle too long, and otherwise opens a new one
 * with the subclass's createConnection while the pool is below its maximum, waiting when it is
 * full. A session id is the creating thread's id for threads counted as synchronous, and the
 * calling thread's id once leaseConnection has marked that thread. closeConnections and dispose
 * raise the closing event, remove the entries and dispose them, while ClosingForwarder relays
 * every closing to the owner. Shared settings such as timeout, port, host, proxy and pipelining
 * status sit here for the connections to read.
 */
package com.aspose.email;

import com.aspose.email.internal.buffers.DataBuffer;
import com.aspose.email.internal.retry.RetryPolicy;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.threading.Monitor;

abstract class MailClientBase implements IDisposable
{
	/**
	 * Static lock shared by every instance; it guards the per-server-type counts in
	 * instanceCounts.
	 */
	private static final Object poolLock = new Object();

	/** 
	 Gets the server type.
	*/
	public abstract String getServerType();

	/**
	 * One-based ordinal of this client among clients with the same server type; for example, the
	 * first two clients whose getServerType returns the same string get 1 and 2.
	 */
	public final int getInstanceId()
	{
		return instanceId;
	}
	private final int instanceId;

	/** 
	 The thread id.
	*/
	private final int threadId = ThreadHelper.getCurrentThreadId();

	/**
	 * Counts created clients per server type; the shown code only increments these counts and
	 * never lowers them.
	 */
	private static volatile Dictionary<String, Integer> instanceCounts = new Dictionary<String, Integer>();

	/**
	 * getServerType runs here before any subclass field initializer, so a subclass must return its
	 * type without relying on its own instance fields.
	 */
	protected MailClientBase(CredentialsByHostClient owner, AuthMethod[] handlers, int port)
	{
		synchronized (poolLock)
		{
			String type = getServerType();
			if (instanceCounts.containsKey(type))
			{
				instanceCounts.set_Item(type, instanceCounts.get_Item(type) + 1);
			}
			else
			{
				instanceCounts.addItem(type, 1);
			}

			this.instanceId = instanceCounts.get_Item(type);
		}

		// The forwarder subscribes here, so every closing raised through connectionClosingHandler
		// also reaches owner.onConnectionClosing; dispose removes it first.
		connectionClosingEvent.add(closingForwarder);

		this.handlers = handlers;
		this.owner = owner;
		this.port = port;
	}

	// Named (not anonymous) helper classes: the generated names MailClientBase$N are taken by the
	// event classes beside this file.

	/** Forwards the closing of a connection to the owning client. */
	private final class ClosingForwarder extends EventHandler
	{
		@Override
		public void invoke(Object sender, EventArgs event)
		{
			// The cast holds for the closings raised in this class, which always pass
			// ConnectionEventArgs.
			owner.onConnectionClosing(sender, (ConnectionEventArgs) event);
		}
	}

	/** Raises the connected event for a new connection (queued, off the caller's thread). */
	private final class ConnectedNotifier implements Runnable
	{
		private final LoggedConnection connection;

		ConnectedNotifier(LoggedConnection connection)
		{
			this.connection = connection;
		}

		@Override
		public void run()
		{
			// Reads connectedHandler at run time on a pool thread and passes the owner, not this
			// client, as the sender.
			MailClientBase.this.connectedHandler.invoke(MailClientBase.this.getOwner(), new ConnectionEventArgs(connection));
		}
	}

	private final EventHandler closingForwarder = new ClosingForwarder();

	private final Dictionary<Integer, Integer> connectionIndexByThread = new Dictionary<Integer, Integer>();
	/**
	 * Maps each session id to its connection; its monitor serializes creation, removal and the
	 * pool-full wait in getOrCreateConnection.
	 */
	private final Dictionary<Integer, LoggedConnection> connections = new Dictionary<Integer, LoggedConnection>();
	/**
	 * Per-thread flag: a missing entry or true means the thread shares the creating thread's
	 * session, and false, set by leaseConnection, gives the thread its own session.
	 */
	private final Dictionary<Integer, Boolean> threadEnabled = new Dictionary<Integer, Boolean>();
	/**
	 * Last access time per session id, stamped at the end of every getOrCreateConnection call and
	 * compared against idleTimeout on reuse.
	 */
	private final Dictionary<Integer, DateTime> lastUsedTimes = new Dictionary<Integer, DateTime>();

	private volatile boolean disposed;
	private final CredentialsByHostClient owner;
	private volatile AuthMethod[] handlers;
	private volatile DataBuffer buffer = new DataBuffer();
	private volatile boolean ready;
	private volatile RetryPolicy retryPolicy;
	private final Object retryLock = new Object();
	/**
	 * Milliseconds; setTimeout replaces a non-positive value with 300000.
	 */
	private volatile int timeout = 100000;
	private final Object timeoutLock = new Object();
	private volatile Proxy proxy;
	private volatile boolean keepAlive = true;
	private volatile com.aspose.email.internal.security.Certificate certificate;

	/** 
	 The host name.
	*/
	private volatile String hostName;

	private volatile int port;
	/**
	 * Milliseconds a pooled connection may sit unused before it is rechecked; zero or less turns
	 * the check off.
	 */
	private volatile int idleTimeout = 300000;
	private volatile int bufferSize = 256;
	/**
	 * When this is 1, isSynchronousThread treats every thread as synchronous, so all of them share
	 * one session.
	 */
	private volatile int maxConnections = 10;
	private final Object maxConnectionsLock = new Object();
	/** 
	 Gets the max number of connections.
	*/
	public final int getMaxConnections()
	{
		synchronized (maxConnectionsLock)
		{
			return this.maxConnections;
	}
	}

	private volatile PipeliningStatus pipeliningStatus;
	private final Object pipelineStatusLock = new Object();
	/**
	 * Tri-state: null means support is not yet known, and isPipeliningSupported then reports
	 * false.
	 */
	private Boolean pipeliningSupported;
	/** 
	 Gets a value indicating whether pipelining support is known.
	*/
	public boolean isPipeliningKnown()
	{
		synchronized (pipelineStatusLock)
		{
			return this.pipeliningSupported != null;
		}
	}

	/** 
	 Gets a value indicating whether pipelining supported.
	*/
	public boolean isPipeliningSupported()
	{
		synchronized (pipelineStatusLock)
		{
			return this.pipeliningSupported == null ? false : this.pipeliningSupported;
		}
	}

	/**
	 * The status lock is released before setPipelineStatus takes pipelineLock, which keeps the
	 * lock order as pipelineLock first, then pipelineStatusLock, and copies the new support value
	 * into the current status.
	 */
	final void setPipeliningSupported(boolean value)
	{
		synchronized (pipelineStatusLock)
		{
			this.pipeliningSupported = value;
		}
		this.setPipelineStatus(this.getPipeliningStatus());
	}

	/** 
	 Gets the pipelining status.
	*/
	private final Object pipelineLock = new Object();
	public final PipeliningStatus getPipeliningStatus()
	{
		synchronized (pipelineLock)
		{
			// Created lazily with the support value known at that moment.
			if (this.pipeliningStatus == null)
			{
				this.pipeliningStatus = new PipeliningStatus(this.isPipeliningSupported());
			}

			return this.pipeliningStatus;
		}
	}

	/** 
	 Sets the pipelining status.
	*/
	public final void setPipelineStatus(PipeliningStatus value)
	{
		synchronized (pipelineLock)
		{
			// A null status is replaced by a fresh one, and any status stored here gets its
			// supported flag synced to the current value.
			if (value == null)
			{
				value = new PipeliningStatus(this.isPipeliningSupported());
			}

			this.pipeliningStatus = value;
			this.pipeliningStatus.setSupported(this.isPipeliningSupported());
		}
	}

	/** 
	 Gets the Logger.
	*/
	public final Logger getLogger()
	{
		// Delegates to the owner, so the client needs a non-null owner.
		return this.owner.getLogger();
	}

	/** 
	 Gets or sets a value indicating whether connection is kept alive.
	*/
	public boolean isKeepAlive()
	{
		return this.keepAlive;
	}
	public void setKeepAlive(boolean value)
	{
		this.keepAlive = value;
	}

	/** 
	 Gets the owner.
	*/
	public CredentialsByHostClient getOwner()
	{
		return this.owner;
	}

	private volatile com.aspose.email.internal.security.CertificateValidationCallback certificateValidationCallback;

	/** 
	 Gets or sets the callback that validates the server certificate (null: the default checks).
	*/
	public com.aspose.email.internal.security.CertificateValidationCallback getUserCertificateValidationCallback()
	{
		return this.certificateValidationCallback;
	}
	public void setUserCertificateValidationCallback(com.aspose.email.internal.security.CertificateValidationCallback value)
	{
		this.certificateValidationCallback = value;
	}

	/** 
	 Gets the connection of the given session id, connecting it when needed.
	*/
	public LoggedConnection createClient(int sessionId)
	{
		return this.getOrCreateConnection(sessionId, null);
	}

	/** 
	 Gets or sets the certificate.
	*/
	public com.aspose.email.internal.security.Certificate getCertificate()
	{
		return this.certificate;
	}
	public void setCertificate(com.aspose.email.internal.security.Certificate value)
	{
		this.certificate = value;
	}

	/** 
	 Gets the handlers.
	*/
	public AuthMethod[] getHandlers()
	{
		return this.handlers;
	}


	/** 
	 Gets the proxy.
	*/
	public Proxy getProxy()
	{
		return this.proxy;
	}

	public void setProxy(Proxy value)
	{
		this.proxy = value;
	}

	/** 
	 Gets or sets the retry policy.
	*/
	public RetryPolicy getRetryPolicy()
	{
		synchronized (retryLock)
		{
			return this.retryPolicy;
		}
	}
	public void setRetryPolicy(RetryPolicy value)
	{
		synchronized (retryLock)
		{
			this.retryPolicy = value;
		}
	}


	/** 
	 Gets or sets the idle timeout.
	*/
	public int getIdleTimeout()
	{
		return this.idleTimeout;
	}
	public void setIdleTimeout(int value)
	{
		this.idleTimeout = value;
	}


	/** 
	 Gets the timeout (in milliseconds).
	*/
	public int getTimeout()
	{
		synchronized (timeoutLock)
		{
			return this.timeout;
		}
	}
	public void setTimeout(int value)
	{
		synchronized (timeoutLock)
		{
			// Example: 0 or -5 becomes 300000, while 2000 stays 2000.
			this.timeout = value <= 0 ? 300000 : value;
		}
	}


	/** 
	 Gets or sets the size of the buffer.
	*/
	public int getBufferSize()
	{
		return this.bufferSize;
	}
	public void setBufferSize(int value)
	{
		this.bufferSize = value;
	}


	/** 
	 Gets the buffer.
	*/
	public DataBuffer getBuffer()
	{
		return this.buffer;
	}


	/** 
	 Gets or sets a value indicating whether this instance is ready.
	*/
	public boolean isReady()
	{
		return this.ready;
	}
	public void setReady(boolean value)
	{
		this.ready = value;
	}


	/** 
	 Gets the host name.
	*/
	public String getHostName()
	{
		return this.hostName;
	}
	public void setHostName(String value)
	{
		// Null and whitespace-only names become empty and are rejected; other names are stored
		// trimmed.
		value = (value == null) ? "" : value.trim();
		if ("".equals(value))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
		}

		this.hostName = value;
	}


	/** 
	 Gets or sets the port.
	*/
	public int getPort()
	{
		return this.port;
	}
	public void setPort(int value)
	{
		// Accepts 1 through 65535, so 0 and 65536 both throw; the port passed to the constructor
		// skips this check.
		if (value <= 0 || value > 65535)
		{
			throw new AsposeArgumentOutOfRangeException("Parameter '{0}' is out of range", StringDecoder.decode(new byte[]{}));
		}

		this.port = value;
	}

	private int commandWindow = 252;
	private final Object windowLock = new Object();

	/** 
	 Gets or sets the command window size.
	*/
	public final int getCommandWindow()
	{
		synchronized (windowLock)
		{
			return commandWindow;
		}
	}

	public final void setCommandWindow(int value)
	{
		synchronized (windowLock)
		{
			commandWindow = value;
		}
	}

	/** 
	 Pings the connection.
	*/
	public int pingConnection()
	{
		LoggedConnection connection = null;

		// The connections lock stays held through the owner's noop, so no connection can be
		// created or closed while the ping runs.
		synchronized (connections)
		{
			int sessionId = getCurrentSessionId();
			if (connections.containsKey(sessionId))
			{
				connection = connections.get_Item(sessionId);
			}

			// Returns 0 when the current session has no connection or only a disposed one, 1 when
			// the noop succeeds and 16 when it throws.
			if (connection == null)
			{
				return 0;
			}

			if (connection.isDisposed())
			{
				return 0;
			}

			try
			{
				this.getOwner().noop(new PooledConnectionHandle(this, sessionId));
				return 1;
			}
			catch (RuntimeException npc)
			{
				return 16;
			}
		}
	}

	/** 
	 Gets the capabilities.
	*/
	protected volatile String[] capabilityCache;
	protected final Object commandLock = new Object();
	public String[] getCapabilities()
	{
		synchronized (commandLock)
		{
			// The first call fills the cache from the current connection, which may open one;
			// later calls return the cached array.
			if (capabilityCache == null)
			{
				capabilityCache = getCurrentConnection().getCapabilities();
			}

			return capabilityCache;
		}
	}


	/** 
	 Creates the connection.
	
	 @param sessionId The current session id.
	*/
	protected abstract LoggedConnection createConnection(int sessionId);

	/** 
	 Gets the thread id or current asynchronous id.
	*/
	public final int getCurrentSessionId()
	{
		// Example: for a client built on thread 7, a call on thread 12 with no flag gives 7; after
		// leaseConnection on thread 12 it gives 12.
		return isSynchronousThread() ? threadId : ThreadHelper.getCurrentThreadId();
	}

	/** 
	 Gets a value indicating whether current thread is synchronous.
	*/
	public final boolean isSynchronousThread()
	{
		synchronized (threadEnabled)
		{
			if (getMaxConnections() == 1)
			{
				return true;
			}

			int id = ThreadHelper.getCurrentThreadId();
			// Only an explicit false flag makes a thread asynchronous.
			return !threadEnabled.containsKey(id) || threadEnabled.get_Item(id);
		}
	}

	/** 
	 Sets a value indicating whether current thread is enabled.
	*/
	public final void setThreadEnabled(boolean value)
	{
		synchronized (threadEnabled)
		{
			int id = ThreadHelper.getCurrentThreadId();
			if (threadEnabled.containsKey(id))
			{
				threadEnabled.set_Item(id, value);
			}
			else
			{
				threadEnabled.addItem(id, value);
			}
		}
	}

	/** 
	 Removes the thread flags by id or ids.
	
	 @param ids The ids.
	*/
	public final void removeThreadFlags(int... ids)
	{
		// Null or empty input returns at once; ids without a flag are skipped.
		if (ids == null || ids.length < 1)
		{
			return;
		}

		synchronized (threadEnabled)
		{
			for (int id : ids)
			{
				if (threadEnabled.containsKey(id))
				{
					threadEnabled.removeItemByKey(id);
				}
			}
		}
	}

	/** 
	 Leases the connection for current thread.
	*/
	public PooledConnectionHandle leaseConnection()
	{
		// On the creating thread the session id is always that thread's id, so a lease there would
		// not give a separate connection.
		if (this.threadId == ThreadHelper.getCurrentThreadId())
		{
			throw new AsposeException("This operation can not be executed in the thread where mail client has been instantiated.");
		}

		// Clearing the flag first makes getCurrentConnection resolve to this thread's own session,
		// opening a new connection when the pool allows.
		this.setThreadEnabled(false);
		LoggedConnection connection = this.getCurrentConnection();
		return new PooledConnectionHandle(this, connection.getConnectionIndex());
	}

	/** 
	 Gets the current connection or default.
	*/
	public LoggedConnection getCurrentConnection()
	{
		int sessionId = getCurrentSessionId();

		synchronized (connectionIndexByThread)
		{
			int index = sessionId;
			if (connectionIndexByThread.containsKey(sessionId))
			{
				index = connectionIndexByThread.get_Item(sessionId);
			}
		}

		// The connection comes from the current session id through getConnection, which creates
		// one when the session has none.
		return this.getConnection(getCurrentSessionId());
	}

	/** 
	 Gets the connection.
	
	 @param index The index.
	*/
	public LoggedConnection getConnection(int index)
	{
		return this.getOrCreateConnection(index, null);
	}

	/** 
	 Gets the or create connection.
	
	 @param sessionId The session id.
	 @param process The process.
	*/
	public LoggedConnection getOrCreateConnection(int sessionId, CancelableOperation process)
	{
		if (disposed)
		{
			// Set by dispose before it takes the connections lock, so calls that start after that
			// fail here.
			throw new AsposeException("Object has been disposed.");
		}

		LoggedConnection existingConnection = null;
		final LoggedConnection[] proposed =
		{
			null
		};
		List<LoggedConnection> disposeList = new List<LoggedConnection>();
		try
		{
			synchronized (connections)
			{
				if (connections.containsKey(sessionId))
				{
					existingConnection = connections.get_Item(sessionId);
					// A session without a recorded time falls back to DateTime.MinValue, so its
					// connection always counts as idle and gets checked.
					DateTime lastUsed = new DateTime();
					synchronized (lastUsedTimes)
					{
						(lastUsedTimes.containsKey(sessionId) ? lastUsedTimes.get_Item(sessionId) : DateTime.MinValue).CloneTo(lastUsed);
					}

					// Example: with idleTimeout 300000 and a last use six minutes ago, 360000
					// exceeds 300000, so the owner checks the connection with 5000 before it is
					// reused.
					if (this.idleTimeout > 0 && DateTime.op_Subtraction(DateTime.getNow(), lastUsed).getTotalMilliseconds() > this.idleTimeout)
					{
						boolean broken = existingConnection.isDisposed();
						if (!broken)
						{
							try
							{
								this.getOwner().checkConnection(existingConnection, 5000);
							}
							catch (RuntimeException ex)
							{
								broken = true;
							}

						}

						if (!broken)
						{
							return existingConnection;
						}
						else
						{
							// A broken connection leaves the map now but is disposed in the
							// finally block, outside the connections lock.
							connections.removeItemByKey(sessionId);
							disposeList.addItem(existingConnection);
						}

					}
					else if (existingConnection.isDisposed() == false)
					{
						// A connection inside its idle window is reused without a check, unless it
						// is already disposed.
						return existingConnection;
					}
					else
					{
						connections.removeItemByKey(sessionId);
						disposeList.addItem(existingConnection);
					}


				}


				while (true)
				{
					// Counts map entries; example: with the maximum at 10 and 10 sessions
					// registered, the caller waits.
					if (this.getMaxConnections() > connections.size())
					{
						proposed[0] = this.createConnection(sessionId);
						try
						{
							if (process != null)
							{
								// The operation learns its connection before the session is
								// opened, so processCommand can work with it.
								process.setConnection(proposed[0]);
							}

							proposed[0].processCommand(process);
						}
						catch (RuntimeException ex)
						{
							// A connection that fails to open is never added to the map and is
							// disposed in the finally block.
							disposeList.addItem(proposed[0]);
							throw ex;
						}

						// The connection is registered only after its session opened without
						// error.
						connections.addItem(sessionId, proposed[0]);
						// The old connection is null when the session had no entry before this
						// call.
						this.onConnectionReplaced(existingConnection, proposed[0]);
						if (this.connectedHandler != null)
						{
							// Raised on the common ForkJoin pool, so subscribers run on another
							// thread and the caller is not held inside the connections lock.
							java.util.concurrent.ForkJoinPool.commonPool().execute(new ConnectedNotifier(proposed[0]));
						}

						return proposed[0];
					}
					try
					{
						// wait releases the monitor, and the one-second limit rechecks the pool
						// size even when nothing calls notify.
						connections.wait(1000);
					}
					catch (InterruptedException ex)
					{
						Thread.currentThread().interrupt();
					}
				}
			}
		}
		finally
		{
			// Runs on every exit, including failures: discarded connections are disposed with
			// their errors swallowed, and the session's last-use time is set to now.
			for (LoggedConnection dispose : disposeList)
			{
				try
				{
					dispose.dispose();
				}
				catch (RuntimeException ex)
				{
				}
			}
			synchronized (lastUsedTimes)
			{
				if (lastUsedTimes.containsKey(sessionId))
				{
					lastUsedTimes.removeItemByKey(sessionId);
				}

				lastUsedTimes.addItem(sessionId, DateTime.getNow().Clone());
			}
		}
	}

	/**
	 * Hook called under the connections lock right after a new connection is registered; it does
	 * nothing here.
	 */
	protected void onConnectionReplaced(LoggedConnection oldConnection, LoggedConnection newConnection)
	{
	}

	/** 
	 Closes the connections.
	
	 @param ids The ids.
	*/
	public void closeConnections(int... ids)
	{
		// Null or empty input returns without raising any event.
		if (ids == null || ids.length < 1)
		{
			return;
		}

		List<LoggedConnection> closeList = new List<LoggedConnection>();
		synchronized (connections)
		{
			for (int index : ids)
			{
				if (!connections.containsKey(index))
				{
					continue;
				}

				LoggedConnection connection = connections.get_Item(index);
				// A connection stored under several of the ids is closed only once.
				if (closeList.indexOf(connection) == -1)
				{
					closeList.addItem(connection);
				}
			}
		}

		// The closing event is raised outside the lock, and handler errors are swallowed so that
		// one failing handler still lets every connection close.
		if (this.connectionClosingHandler != null)
		{
			for (LoggedConnection connection : closeList)
			{
				try
				{
					this.connectionClosingHandler.invoke(this, new ConnectionEventArgs(connection));
				}
				catch (RuntimeException ex)
				{
				}
			}
		}

		synchronized (connections)
		{
			for (int index : ids)
			{
				if (connections.containsKey(index))
				{
					connections.removeItemByKey(index);
				}
			}

			// Connections are disposed while the lock is still held, after their ids have left the
			// map.
			for (LoggedConnection connection : closeList)
			{
				connection.dispose();
			}
		}

		// Raised once per call with empty arguments, even when none of the ids matched a
		// connection.
		if (this.connectionClosedHandler != null)
		{
			try
			{
				this.connectionClosedHandler.invoke(this, new EventArgs());
			}
			catch (RuntimeException ex)
			{
			}
		}
	}

	/**
	 * Starts at 1; allocateSessionId hands out 1, 2, 3 and so on under idLock, which every
	 * LoggedConnection calls in its constructor.
	 */
	private volatile int nextSessionId = 1;
	private final Object idLock = new Object();

	/** 
	 Allocates the session identifier.
	*/
	public final int allocateSessionId()
	{
		synchronized (idLock)
		{
			return nextSessionId++;
		}
	}

	/** 
	 Occurs when client is connected to the remote server.
	*/
	EventHandler connectedHandler;
	/**
	 * The event's constructor sets connectedHandler; that field has no initializer, so the
	 * broadcaster set by the event survives construction.
	 */
	public final Event<EventHandler> connectedEvent = new MailClientBase$2(this);

	/** 
	 Occurs when connection with server has been closing.
	*/
	EventHandler<ConnectionEventArgs> connectionClosingHandler;
	public final Event<EventHandler<ConnectionEventArgs>> connectionClosingEvent = new MailClientBase$3(this);

	/** 
	 Occurs when connection with server has been closed.
	*/
	EventHandler connectionClosedHandler;
	public final Event<EventHandler> connectionClosedEvent = new MailClientBase$4(this);

	EventHandler stateChangedHandler;
	public final Event<EventHandler> stateChangedEvent = new MailClientBase$5(this);

	BindIPEndPointHandler bindHandler;

	@Override
	public void dispose() 
	{
		// Unsubscribing first stops the closings raised during dispose from being forwarded to the
		// owner.
		connectionClosingEvent.remove(closingForwarder);

		disposed = true;
		LoggedConnection[] sources;
		try
		{
			// Waits up to 10000 ms for the connections lock and otherwise returns, leaving the
			// connections open.
			if (!Monitor.tryEnter(connections, 10000))
			{
				return;
			}

			// Snapshots and clears the map under the lock, so closing and disposing happen outside
			// it.
			sources = new LoggedConnection[connections.size()];
			connections.getValues().copyToTArray(sources, 0);
			connections.clear();
		}
		finally
		{
			Monitor.exit(connections);
		}

		for (LoggedConnection source : sources)
		{
			// Errors are swallowed per connection so one failure does not stop the rest; dispose
			// raises no closed event.
			try
			{
				if (this.connectionClosingHandler != null)
				{
					try
					{
						this.connectionClosingHandler.invoke(this, new ConnectionEventArgs(source));
					}
					catch (RuntimeException ex)
					{
					}
				}

				source.dispose();
			}
			catch (RuntimeException ex)
			{
			}
		}
	}
}
