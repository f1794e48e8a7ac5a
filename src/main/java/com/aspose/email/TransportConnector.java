/*
 * Opens a TCP connection to a host name or literal address, resolving it to an address list and
 * trying each entry in turn with one socket per supported address family. A connect runs
 * synchronously, or through the shared static callback that resumes attemptConnect from the
 * position saved in a SessionContext. The resolved list is cached with the index of the last
 * working entry; a failed, reused or expired list is resolved again. Loading the class installs a
 * process-wide certificate validator that accepts only certificates with no errors.
 */
package com.aspose.email;

import com.aspose.email.internal.net.CertificateCallbacks;
import com.aspose.email.internal.net.DecrementIndexHandler;
import com.aspose.email.internal.net.HostResolver;
import com.aspose.email.internal.net.SetByteOperandHandler;
import com.aspose.email.internal.net.SetIndexHandler;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.security.CertificateInfo;
import com.aspose.email.internal.security.ValidationContext;
import com.aspose.email.internal.sockets.ShowTextPositionedHandler;
import com.aspose.email.internal.ssl.CertificateValidator;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.exceptions.SocketException;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

class TransportConnector extends SocketClient
{
	/**
	 * One callback is shared by every instance; the per-connection state travels in the
	 * SessionContext passed as async state.
	 */
	private static final AsyncCallback connectCallback;

	static
	{
		// This runs when the class loads and sets the global validator in CertificateCallbacks.
		CertificateCallbacks.setValidator(new CertificateValidator()
		{
			@Override
			public boolean validate(Object sender, CertificateInfo certificate, ValidationContext chain, int errors)
			{
				return TransportConnector.acceptIfNoErrors(sender, certificate, chain, errors);
			}

		});
		connectCallback = new AsyncCallback()
		{
			@Override
			public void invoke(IAsyncResult iar)
			{
				TransportConnector.onConnectCompleted(iar);
			}

		};
	}

	public TransportConnector(String host, int port)
	{
		super(host, port);
		this.host = host;
		this.port = port;
	}

	public static boolean acceptIfNoErrors(Object sender, CertificateInfo certificate, ValidationContext chain,
		int errors)
	{
		return errors == 0;
	}

	/**
	 * Records the certificate in sessionState before deciding; with no global validator set, only
	 * an error count of zero passes.
	 */
	private boolean validateCertificate(Object sender, CertificateInfo certificate, ValidationContext chain,
		int errors)
	{
		setSessionState(certificate);
		return CertificateCallbacks.getValidator() == null ? errors == 0 : CertificateCallbacks.getValidator()
			.validate(sender, certificate, chain, errors);
	}

	/**
	 * The returned validator routes every check through this instance, so sessionState always
	 * holds the most recently validated certificate.
	 */
	final CertificateValidator createCallback(HostStreamWrapper wrapper, Object sender)
	{
		return new CertificateValidator()
		{
			@Override
			public boolean validate(Object sender, CertificateInfo certificate, ValidationContext chain, int errors)
			{
				return validateCertificate(sender, certificate, chain, errors);
			}
		};
	}

	final void setSessionState(CertificateInfo certificate)
	{
		if (certificate != null)
		{
			sessionState = (Object)certificate.getCertificate();
		}
		else
		{
			sessionState = null;
		}
	}

	/**
	 * The one-element arrays are out parameters. A null return means an asynchronous connect was
	 * started and the result reaches the session listener; status 0 returns the connected socket,
	 * and any other status throws an IOException named from StatusCode. On any throwable both
	 * sockets are closed.
	 */
	final ShowTextPositionedHandler Connect(ConnectionTarget targetHost, Object certificateValidationState,
		boolean integrateWithSession, SetByteOperandHandler[] activeIpEndpoint, ShowTextPositionedHandler[] output1,
		ShowTextPositionedHandler[] output2, int timeoutMilliseconds)
	{
		ShowTextPositionedHandler input1 = null;
		ShowTextPositionedHandler input2 = null;
		try
		{
			ShowTextPositionedHandler connected = null;
			com.aspose.email.system.exceptions.Exception lastFailure = null;
			activeIpEndpoint[0] = null;

			if (ShowTextPositionedHandler.isIPv4Supported())
			{
				input1 = new ShowTextPositionedHandler(2, 1, 6);
			}

			if (ShowTextPositionedHandler.isIPv6Supported())
			{
				input2 = new ShowTextPositionedHandler(23, 1, 6);
			}

			// Only a LoggedConnection state replaces the proxy used for endpoint mapping; other
			// state leaves the earlier proxy in place.
			LoggedConnection proxy = Bits.asType(certificateValidationState, LoggedConnection.class);
			if (proxy != null)
			{
				this.proxy = proxy;
			}

			output1[0] = input1;
			output2[0] = input2;

			SessionContext context = null;
			if (integrateWithSession)
			{
				context = new SessionContext(this, targetHost, certificateValidationState, input1, input2);
			}

			ShowTextPositionedHandler[] connectedBox = new ShowTextPositionedHandler[] { connected };
			com.aspose.email.system.exceptions.Exception[] errorBox =
				new com.aspose.email.system.exceptions.Exception[] { lastFailure };
			int result = tryConnect(input1, input2, connectedBox, activeIpEndpoint, context,
				timeoutMilliseconds, errorBox);
			connected = connectedBox[0];
			lastFailure = errorBox[0];
			if (result == 13)
			{
				return null;
			}
			else if (result != 0)
			{
				throw new IOException(EnumExtensions.toString(StatusCode.class, result), lastFailure);
			}
			else if (connected == null)
			{
				throw new IOException("Unable to create a transport connection.");
			}
			// The socket of the family that did not connect is closed; the connected one is
			// returned open.
			closeUnused(input1, input2, connected);

			return connected;
		}
		catch (Throwable tvar)
		{
			closeBoth(input1, input2);
			if (tvar instanceof RuntimeException)
			{
				throw (RuntimeException)tvar;
			}
			throw new RuntimeException(tvar);
		}
	}

	/**
	 * Family code 2 on the connected socket closes input2, and any other family closes input1.
	 */
	private void closeUnused(ShowTextPositionedHandler input1, ShowTextPositionedHandler input2,
		ShowTextPositionedHandler connected)
	{
		if (connected.getAddressFamily() == 2)
		{
			if (input2 != null)
			{
				input2.close();
			}
		}
		else
		{
			if (input1 != null)
			{
				input1.close();
			}
		}
	}

	private void closeBoth(ShowTextPositionedHandler input1, ShowTextPositionedHandler input2)
	{
		if (input2 != null)
		{
			input2.close();
		}
		if (input1 != null)
		{
			input1.close();
		}
	}

	private int tryConnect(ShowTextPositionedHandler input1, ShowTextPositionedHandler input2,
		ShowTextPositionedHandler[] connected, SetByteOperandHandler[] activeEndpoint, SessionContext sessionContext,
		int timeoutMilliseconds, com.aspose.email.system.exceptions.Exception[] lastFailure)
	{
		return attemptConnect(false, input1, input2, connected, activeEndpoint, sessionContext, null,
			timeoutMilliseconds, lastFailure);
	}

	/**
	 * A fresh call (ar null) resolves the hosts and runs up to two rounds; a resumed call restores
	 * hosts, start index, host count and round from the session context and completes the pending
	 * connect with endConnect. Returns 0 on success, 13 when an async connect is pending, 6 when a
	 * socket was disposed, else 2 or 14.
	 */
	private int attemptConnect(boolean hadFailure, ShowTextPositionedHandler input1, ShowTextPositionedHandler input2,
		ShowTextPositionedHandler[] connected, SetByteOperandHandler[] activeEndpoint, SessionContext sessionContext,
		IAsyncResult ar, int timeoutMilliseconds, RuntimeException[] lastFailure)
	{
		lastFailure[0] = null;
		boolean networkChanged = false;
		int retryLimit = 2;
		SetByteOperandHandler[] hosts = null;
		for (int retry = 0; retry < retryLimit; retry++)
		{
			int startIndex = 0;
			int hostIndex = 0;
			if (ar == null)
			{
				int[] startIndexBox = new int[] { startIndex };
				boolean[] networkChangedBox = new boolean[] { networkChanged };
				hosts = resolveHosts(startIndexBox, hosts, networkChangedBox);
				startIndex = startIndexBox[0];
				networkChanged = networkChangedBox[0];
				// resolveHosts returns null when it is handed the same list again and that list
				// never succeeded or failed, which ends the loop after one round.
				if (hosts == null || hosts.length == 0 || networkChanged)
				{
					break;
				}
			}
			else
			{
				hosts = sessionContext.handlers;
				startIndex = sessionContext.attempts;
				hostIndex = sessionContext.timeout;
				retry = sessionContext.bufferSize;
			}
			// The timeout is split across the hosts of each round: 5000 ms over 3 hosts gives 1666
			// ms each, and 2 ms over 3 hosts rounds to 0, which becomes 1.
			if (timeoutMilliseconds > 0)
			{
				timeoutMilliseconds /= hosts.length;
				if (timeoutMilliseconds == 0)
				{
					timeoutMilliseconds = 1;
				}
			}
			// Each host is tried once per round, starting at startIndex and wrapping; hostIndex
			// counts attempts, not positions.
			while (hostIndex < hosts.length)
			{
				SetByteOperandHandler host = hosts[startIndex];
				{
					DecrementIndexHandler hostEndpoint = null;
					ShowTextPositionedHandler client = null;
					try
					{
						hostEndpoint = new DecrementIndexHandler(host, port);
						// Family code 2 uses input1, any other uses input2. A null socket for an
						// unsupported family fails here and counts as an ordinary failed host.
						client = hostEndpoint.getAddress().getAddressFamily() == 2 ? input1 : input2;
						client.setSendTimeout(timeoutMilliseconds);
						client.setReceiveTimeout(timeoutMilliseconds);

						// Apply the connection's endpoint mapping, if any.
						if (proxy != null && proxy.getClient() != null && proxy.getClient().bindHandler != null)
						{
							try
							{
								InetSocketAddress originalInet = new InetSocketAddress(InetAddress.getByAddress(hostEndpoint.getAddress().getAddressBytes()), hostEndpoint.getPort());
								InetSocketAddress mappedInet = proxy.getClient().bindHandler.invoke(proxy, originalInet, retry);
								if (mappedInet != null)
								{
									client.mapEndpoint(new DecrementIndexHandler(new SetByteOperandHandler(mappedInet.getAddress().getAddress()), mappedInet.getPort()));
								}
							}
							catch (UnknownHostException e)
							{
								// Mapping failed, proceed without mapping.
							}
						}
						if (sessionContext != null)
						{
							// The position is saved before beginConnect so onConnectCompleted can
							// resume exactly here; 13 tells the caller the result is pending.
							if (ar == null)
							{
								sessionContext.handlers = hosts;
								sessionContext.attempts = startIndex;
								sessionContext.timeout = hostIndex;
								sessionContext.bufferSize = retry;
								sessionContext.connected = hadFailure;
								client.beginConnect(hostEndpoint, connectCallback, sessionContext);
								return 13;
							}
							else
							{
								// ar is cleared before endConnect so a failure moves on to a fresh
								// beginConnect rather than ending the same result again.
								IAsyncResult tempVar = ar;
								ar = null;
								client.endConnect(tempVar);
							}
						}
						else
						{
							client.connect(hostEndpoint);
						}

						// Remembering the working index lets the next resolve start at this host.
						connected[0] = client;
						activeEndpoint[0] = host;
						lastFailure[0] = null;
						updateActiveIndex(hosts, startIndex);

						return 0;
					}
					catch (ObjectDisposedException e)
					{
						return 6;
					}
					catch (RuntimeException e)
					{
						if (SystemInfo.isFatal(e))
						{
							throw e;
						}
						else
						{
							// A failure moves to the next host with wraparound: with 3 hosts
							// starting at 2, the order is 2, 0, 1.
							lastFailure[0] = e;
							hadFailure = true;
							// the saved attempt is resumed only once
							ar = null;
							if (++startIndex >= hosts.length)
							{
								startIndex = 0;
							}
							++hostIndex;
						}
					}
				}
			}
		}

		markFailed(hosts);

		// Any failed attempt yields 2; 14 comes only when the network changed and nothing had
		// failed.
		return hadFailure ? 2 : networkChanged ? 14 : 2;
	}

	/**
	 * The flag is set only while the list is still the cached one, checked again under the lock
	 * since another thread may have replaced it.
	 */
	private void markFailed(SetByteOperandHandler[] hosts)
	{
		if (hosts == this.hosts)
		{
			synchronized (this)
			{
				if (hosts == this.hosts)
				{
					hostsFailed = true;
				}
			}
		}
	}

	/**
	 * The unlocked checks skip the lock when the list is stale or the index is already recorded;
	 * the locked check guards against a concurrent replacement.
	 */
	private void updateActiveIndex(SetByteOperandHandler[] hosts, int activeIndex)
	{
		if (hosts != this.hosts)
			return;
		if (this.activeIndex == activeIndex && activeIndexSet)
			return;

		synchronized (this)
		{
			if (hosts == this.hosts)
			{
				this.activeIndex = activeIndex;
				activeIndexSet = true;
			}
		}
	}

	/**
	 * Resumes the attempt with a 300000 ms timeout. Status 13 means another beginConnect is
	 * pending, so this callback stops. On success the other family's socket is closed, and any
	 * other status reports an AsposeException. A listener exception is rethrown only when no
	 * socket connected.
	 */
	private static void onConnectCompleted(IAsyncResult ar)
	{
		IAsyncResult iar = ar;

		SessionContext context = (SessionContext)iar.getAsyncState();
		ShowTextPositionedHandler connected = null;
		SetByteOperandHandler activeEndpoint = null;
		com.aspose.email.system.exceptions.Exception lastFailure = null;
		int result = 2;
		try
		{
			ShowTextPositionedHandler[] connectedBox = new ShowTextPositionedHandler[] { connected };
			SetByteOperandHandler[] activeEndpointBox = new SetByteOperandHandler[] { activeEndpoint };
			com.aspose.email.system.exceptions.Exception[] errorBox =
				new com.aspose.email.system.exceptions.Exception[] { null };
			result = context.endpoint.attemptConnect(context.connected, context.input, context.output, connectedBox,
				activeEndpointBox, context, iar, 300000, errorBox);
			connected = connectedBox[0];
			activeEndpoint = activeEndpointBox[0];
			com.aspose.email.system.exceptions.Exception attemptFailure = errorBox[0];
		}
		catch (SocketException ex)
		{
			lastFailure = ex;
		}
		catch (ObjectDisposedException ex)
		{
			lastFailure = ex;
		}
		if (result == 13)
		{
			return;
		}
		else if (result == 0)
		{
			try
			{
				context.endpoint.closeUnused(context.input, context.output, connected);
			}
			catch (SocketException ex)
			{
				lastFailure = ex;
			}
			catch (ObjectDisposedException ex)
			{
				lastFailure = ex;
			}
		}
		else
		{
			lastFailure = new AsposeException();
		}

		try
		{
			context.listener.onCompleted(context.state, lastFailure, connected, activeEndpoint);
		}
		catch (RuntimeException tvar)
		{
			if (connected == null)
			{
				throw tvar;
			}
		}
	}

	/**
	 * The resolution timeout is 1000 ms, so a list resolved more than one second ago counts as
	 * expired.
	 */
	private boolean isExpired()
	{
		int resolutionTimeout = 1000;
		return resolutionTimeout != 300000
			&& DateTime.op_LessThan(DateTime.op_Addition(lastResolved, new TimeSpan(0, 0, 0, 0, resolutionTimeout)),
				DateTime.getUtcNow());
	}

	/**
	 * Replaces the cached list and records whether every address in it is local.
	 */
	private void updateHosts(SetIndexHandler results)
	{
		boolean wasAllKnown = allHostsKnown;
		boolean isFirstResolve = hosts == null;
		allHostsKnown = isKnownHostSet(results.getAddressList());
		hosts = results.getAddressList();
	}

	/**
	 * True when every address is loopback or one of the local addresses; if the local addresses
	 * cannot be read, only loopback counts. An empty list gives true.
	 */
	private static boolean isKnownHostSet(SetByteOperandHandler[] hosts)
	{
		int i = 0;
		int j = 0;

		SetByteOperandHandler[] configuredIPs = null;
		try
		{
			 configuredIPs = SystemInfo.getLocalAddresses();
		}
		catch (RuntimeException ex)
		{
			if (SystemInfo.isFatal(ex))
				throw ex;
		}
		for (i = 0; i < hosts.length; i++)
		{
			if (SetByteOperandHandler.isLoopback(hosts[i]))
			{
				continue;
			}
			else if (configuredIPs == null)
			{
				break;
			}
			for (j = 0; j < configuredIPs.length; j++)
			{
				if (hosts[i].equals(configuredIPs[j]))
				{
					break;
				}
			}
			if (j >= configuredIPs.length)
			{
				break;
			}
		}
		return i == hosts.length;
	}

	/**
	 * Returns the cached list with its active index, or null. A new resolve happens when nothing
	 * is cached, the list failed, the caller's list is the current one, or the list expired.
	 */
	private SetByteOperandHandler[] resolveHosts(int[] startIndex, SetByteOperandHandler[] hosts,
		boolean[] hostsChanged)
	{
		boolean needsUpdate = false;
		boolean resolveFailed = false;
		SetIndexHandler results = null;

		startIndex[0] = 0;
		hostsChanged[0] = false;
		synchronized (this)
		{
			if (hosts != null && !activeIndexSet && !hostsFailed && hosts == this.hosts)
			{
				return null;
			}

			if (this.hosts == null || hostsFailed || hosts == this.hosts || isExpired())
			{
				activeIndex = 0;
				activeIndexSet = false;
				hostsFailed = false;
				// The timestamp is taken under the lock before resolving, so other threads do not
				// see the list as expired meanwhile.
				DateTime.getUtcNow().CloneTo(lastResolved);

				needsUpdate = true;
			}
		}

		if (needsUpdate)
		{
			try
			{
				SetByteOperandHandler[] addrs = new SetByteOperandHandler[1];
				// A literal address is used as it stands, skipping name resolution.
				SetByteOperandHandler.tryParse(host, addrs);
				SetByteOperandHandler parsed = addrs[0];

				if (parsed == null)
				{
					results = HostResolver.resolve(host);
					if (hostsChanged[0])
					{
						resolveFailed = true;
					}
				}
				else
				{
					results = new SetIndexHandler();
					results.setAddressList(new SetByteOperandHandler[] { parsed });
				}
			}
			catch (RuntimeException ex)
			{
				if (SystemInfo.isFatal(ex))
					throw ex;
				resolveFailed = true;
			}
		}

		synchronized (this)
		{
			if (needsUpdate)
			{
				// The cache is cleared before updating, so a failed or empty resolution leaves it
				// null and the method returns null.
				this.hosts = null;
				if (!resolveFailed && results != null && results.getAddressList() != null
					&& results.getAddressList().length > 0)
				{
					updateHosts(results);
				}
			}
			if (this.hosts != null && this.hosts.length > 0)
			{
				startIndex[0] = activeIndex;
				return this.hosts;
			}

			return null;
		}
	}

	final String getHost()
	{
		return host;
	}

	private final String host;
	private final int port;
	/**
	 * Cached address list shared across connects; it and the three fields after it are changed
	 * under this object's lock.
	 */
	private SetByteOperandHandler[] hosts;
	private int activeIndex;
	private boolean activeIndexSet;
	private boolean hostsFailed;
	private DateTime lastResolved = new DateTime();
	private boolean allHostsKnown;
	/**
	 * Certificate object from the most recent validation, or null.
	 */
	private Object sessionState;
	// Connection whose endpoint mapping is applied when connecting.
	private LoggedConnection proxy;

}
