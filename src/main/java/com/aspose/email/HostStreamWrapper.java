/*
 * Wraps a stream in client TLS that is negotiated lazily: the handshake runs just before the first
 * read or write, synchronous or asynchronous, not at construction. Certificate handling comes from
 * the session's certificate when it has one, and otherwise from a callback the connector builds.
 * Closing also closes the underlying stream when it is a NetworkStream.
 */
package com.aspose.email;

import com.aspose.email.internal.net.SslStream;
import com.aspose.email.internal.sockets.NetworkStream;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

class HostStreamWrapper extends SslStream {
	private final String host;
	private final Object lock;
	private MailClientBase session;

	public HostStreamWrapper(String host, Stream baseStream,
			TransportConnector connector, MailClientBase session) {
		super(baseStream, false,
				session.getCertificate() == null ? connector.createCallback(null, session)
						: session.getCertificate());
		this.session = session;
		this.host = host;
		this.lock = new Object();
	}

	@Override
	public int read(byte[] buffer, int offset, int count) {
		this.ensureInitialized();
		return super.read(buffer, offset, count);
	}

	@Override
	public void write(byte[] buffer, int offset, int count) {
		this.ensureInitialized();
		super.write(buffer, offset, count);
	}

	@Override
	public IAsyncResult beginRead(byte[] buffer, int offset, int count,
			AsyncCallback asyncCallback, Object asyncState) {
		this.ensureInitialized();
		return super
				.beginRead(buffer, offset, count, asyncCallback, asyncState);
	}

	@Override
	public IAsyncResult beginWrite(byte[] buffer, int offset, int count,
			AsyncCallback asyncCallback, Object asyncState) {
		ensureInitialized();
		return super.beginWrite(buffer, offset, count, asyncCallback,
				asyncState);
	}

	// authenticates the stream once, before the first data transfer
	private void ensureInitialized() {
		// The state is checked once without the lock for the common already-authenticated case and
		// again inside it, so concurrent first calls run the handshake only once.
		if (isAuthenticated())
			return;

		synchronized (lock) {
			if (isAuthenticated())
				return;

			// The session's command window and buffer are passed to the handshake, together with
			// the host name given at construction.
			int commandWindow = this.session.getCommandWindow();
			authenticateAsClient(host, session.getBuffer(), commandWindow, false);
		}
	}

	@Override
	public void close() {
		Stream baseStream = getInnerStream();
		if (baseStream != null && baseStream instanceof NetworkStream)
			baseStream.close();
		super.close();
	}
}
