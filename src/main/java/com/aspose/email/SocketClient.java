package com.aspose.email;

import com.aspose.email.system.IDisposable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/** A TCP connection to a mail server that can be switched to TLS (implicit SSL or STARTTLS). */
class SocketClient implements IDisposable
{
    private volatile Socket socket;
    private volatile InputStream input;
    private volatile OutputStream output;
    private volatile String host;
    private volatile int port;
    private volatile int writeTimeout;

    SocketClient()
    {
    }

    /** A client for the given server; connect() opens the connection. */
    SocketClient(String host, int port)
    {
        this.host = host;
        this.port = port;
    }

    /** Opens a plain TCP connection to the server given on creation. */
    public final void connect(int timeout)
    {
        connect(host, port, timeout);
    }

    /** Opens a plain TCP connection; timeout in milliseconds (0 waits for the system default). */
    public void connect(String host, int port, int timeout)
    {
        Socket s = new Socket();
        try
        {
            // Negative timeouts become 0, which Socket.connect treats as no limit.
            s.connect(new InetSocketAddress(host, port), Math.max(0, timeout));
            if (timeout > 0)
            {
                // The connect timeout also becomes the read timeout; at 0 or below, reads block
                // without limit.
                s.setSoTimeout(timeout);
            }
        }
        catch (java.net.SocketTimeoutException e)
        {
            // The socket is closed on failure and attach is not reached, so the client keeps its
            // earlier connection state.
            closeQuietly(s);
            throw new TimeoutException("The operation terminated. Timeout '{0}' has been reached.", timeout);
        }
        catch (IOException e)
        {
            closeQuietly(s);
            throw new AsposeException(e.getMessage(), e);
        }
        attach(s, host, port);
    }

    /** Opens a connection that is TLS from the first byte (e.g. IMAP on port 993). */
    public void connectSsl(String host, int port, int timeout)
    {
        // The TLS handshake runs right after the TCP connect, before any byte is read.
        connect(host, port, timeout);
        startTls();
    }

    /** Upgrades the open connection to TLS, as after a STARTTLS command. */
    public void startTls()
    {
        try
        {
            SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
            // autoClose true: closing the TLS socket also closes the plain socket under it. The
            // host is passed so the certificate can be checked against it.
            SSLSocket ssl = (SSLSocket) factory.createSocket(socket, host, port, true);
            SSLParameters params = ssl.getSSLParameters();
            // "HTTPS" turns on host name checking of the server certificate.
            params.setEndpointIdentificationAlgorithm("HTTPS");
            ssl.setSSLParameters(params);
            // The plain socket's read timeout carries over, so the handshake and later reads keep
            // the same limit.
            ssl.setSoTimeout(socket.getSoTimeout());
            // Handshaking here makes TLS failures surface from startTls, not from the first read.
            ssl.startHandshake();
            attach(ssl, host, port);
        }
        catch (IOException e)
        {
            // If the upgrade fails, the plain socket stays attached.
            throw new AsposeException(e.getMessage(), e);
        }
    }

    private void attach(Socket s, String host, int port)
    {
        try
        {
            this.socket = s;
            this.host = host;
            this.port = port;
            this.input = s.getInputStream();
            this.output = s.getOutputStream();
        }
        catch (IOException e)
        {
            closeQuietly(s);
            throw new AsposeException(e.getMessage(), e);
        }
    }

    public final boolean isConnected()
    {
        // A local copy, because dispose may clear the field between the checks.
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    public final boolean isSecure()
    {
        // True only after startTls has succeeded.
        return socket instanceof SSLSocket;
    }

    /** The port of the server. */
    public final int getRemotePort()
    {
        return port;
    }

    public final InputStream getInputStream()
    {
        return input;
    }

    public final OutputStream getOutputStream()
    {
        return output;
    }

    public final void setReadTimeout(int milliseconds)
    {
        try
        {
            if (socket != null)
            {
                // Negative values become 0, meaning reads block without limit.
                socket.setSoTimeout(Math.max(0, milliseconds));
            }
        }
        catch (IOException e)
        {
            throw new AsposeException(e.getMessage(), e);
        }
    }

    /** Java sockets have no write timeout; the value is kept for the callers that read it back. */
    public final void setWriteTimeout(int milliseconds)
    {
        writeTimeout = milliseconds;
    }

    public final int getWriteTimeout()
    {
        return writeTimeout;
    }

    @Override
    public void dispose()
    {
        // The field is read once and cleared before closing, so the streams are never handed out
        // for a closed socket.
        Socket s = socket;
        socket = null;
        input = null;
        output = null;
        closeQuietly(s);
    }

    private static void closeQuietly(Socket s)
    {
        if (s == null)
        {
            return;
        }
        try
        {
            s.close();
        }
        catch (IOException e)
        {
            // already closed
        }
    }
}
