package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.NetworkCredential;

/**
 * Base of the mail clients that sign in to one host with a user name and a password (or an OAuth
 * token). It keeps the host, port, credentials, security options and log settings, and owns the
 * connection pool (the connection settings) that the protocol client installs in setUp.
 */
public abstract class CredentialsByHostClient implements IDisposable
{
    private volatile String host;
    private volatile int port;
    private volatile String username;
    private volatile String password;
    private volatile boolean useDefaultCredentials;
    private volatile boolean oAuth;
    private volatile ITokenProvider tokenProvider;
    private volatile int securityOptions;
    /**
     * Milliseconds (100 s); initialize copies it to the settings.
     */
    private volatile int timeout = 100000;
    private volatile String logFileName;
    private volatile boolean enableLogger;
    private volatile Logger logger;
    /**
     * Guards logFileName, enableLogger and logger together, so a logger is never built from a
     * half-changed pair.
     */
    private final Object loggerLock = new Object();
    private volatile MailClientBase connectionSettings;
    private volatile boolean disposed;

    /** Occurs when a connection of the client is about to be closed. */
    EventHandler connectionClosingHandler;
    /**
     * Field initializers run before every constructor body, so the handler exists before setUp.
     */
    public final Event<EventHandler> connectionClosingEvent = new CredentialsByHostClient$1(this);

    protected CredentialsByHostClient()
    {
        // getDefaultPort runs before the subclass's own fields are initialized, so it must not
        // depend on them. No setUp runs here, so the settings stay null until installed.
        this.port = getDefaultPort();
    }

    protected CredentialsByHostClient(String host, int port)
    {
        this.host = host;
        this.port = port;
        // setUp runs inside the constructor, before subclass field initializers; an override
        // installs its settings and then calls super.setUp.
        setUp();
    }

    protected CredentialsByHostClient(String host, int port, int securityOptions)
    {
        this.host = host;
        this.port = port;
        this.securityOptions = securityOptions;
        setUp();
    }

    protected CredentialsByHostClient(String host, int port, String username, String password)
    {
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
        setUp();
    }

    protected CredentialsByHostClient(String host, int port, String username, String password, int securityOptions)
    {
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
        this.securityOptions = securityOptions;
        setUp();
    }

    /** With oAuth set, authInfo is an OAuth access token instead of a password. */
    protected CredentialsByHostClient(String host, int port, String username, String authInfo, boolean oAuth)
    {
        this(host, port, username, authInfo, oAuth, 0);
    }

    protected CredentialsByHostClient(String host, int port, String username, String authInfo, boolean oAuth, int securityOptions)
    {
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = authInfo;
        this.oAuth = oAuth;
        this.securityOptions = securityOptions;
        setUp();
    }

    protected CredentialsByHostClient(String host, int port, String username, ITokenProvider tokenProvider)
    {
        this(host, port, username, tokenProvider, 0);
    }

    protected CredentialsByHostClient(String host, int port, String username, ITokenProvider tokenProvider, int securityOptions)
    {
        this.host = host;
        this.port = port;
        this.username = username;
        this.tokenProvider = tokenProvider;
        // A token provider always means OAuth.
        this.oAuth = true;
        this.securityOptions = securityOptions;
        setUp();
    }

    /** The port of the protocol when none is given. */
    public abstract int getDefaultPort();

    /** The NOOP command on the given connection (null: the current one). */
    public abstract void noop(IConnection connection);

    public abstract void noop();

    /**
     * Installs the connection settings. A protocol client sets its own settings and then calls
     * super.setUp(), which calls initialize().
     */
    void setUp()
    {
        initialize();
    }

    /** Applies the values kept so far to the connection settings. */
    void initialize()
    {
        MailClientBase settings = this.connectionSettings;
        if (settings == null)
        {
            // Without settings nothing is applied; the kept values are pushed on a later
            // initialize.
            return;
        }
        // A blank host or a port of zero or less leaves the settings' own values in place.
        if (host != null && host.trim().length() > 0)
        {
            settings.setHostName(host);
        }
        if (port > 0)
        {
            settings.setPort(port);
        }
        settings.setTimeout(timeout);
        applySecurity();
        applyCredentials();
    }

    /** The connect tasks read the security options from the settings' buffer-size slot. */
    private void applySecurity()
    {
        MailClientBase settings = this.connectionSettings;
        if (settings != null)
        {
            settings.setBufferSize(securityOptions);
        }
    }

    /**
     * The connect tasks sign in with the settings' credential source (the retry policy), or with
     * the system's default credentials when the settings are marked ready.
     */
    private void applyCredentials()
    {
        MailClientBase settings = this.connectionSettings;
        if (settings == null)
        {
            return;
        }
        settings.setReady(useDefaultCredentials);
        // Signing in needs a user name or a token provider; a password alone is not enough.
        boolean hasCredentials = (username != null && username.length() > 0) || tokenProvider != null;
        // The policy reads the client on every call, so later user name or password changes reach
        // new connections without rebuilding it.
        settings.setRetryPolicy(hasCredentials && !useDefaultCredentials ? new ClientCredentials(this) : null);
    }

    /** Gives the connect tasks the client's current user name and password (or token). */
    private static final class ClientCredentials implements com.aspose.email.internal.retry.RetryPolicy
    {
        private final CredentialsByHostClient client;

        ClientCredentials(CredentialsByHostClient client)
        {
            this.client = client;
        }

        @Override
        public NetworkCredential getCredential(String host, int port, String authenticationType)
        {
            return client.getCredentials();
        }
    }

    // connection settings (the pool of connections)

    final MailClientBase getConnectionSettings()
    {
        MailClientBase settings = connectionSettings;
        if (settings == null)
        {
            // Every accessor below goes through this method, so all of them throw until the
            // settings are installed.
            throw new AsposeInvalidOperationException("The client has no connection settings.");
        }
        return settings;
    }

    final void setConnectionSettings(MailClientBase value)
    {
        connectionSettings = value;
    }

    final MailClientBase getInitializer()
    {
        return getConnectionSettings();
    }

    final void setInitializer(MailClientBase value)
    {
        setConnectionSettings(value);
    }

    /** The client's own settings: host, port and credentials. */
    final CredentialsByHostClient getSettings()
    {
        // Returns the client itself, not a copy.
        return this;
    }

    final MailClientBase getClient()
    {
        return getConnectionSettings();
    }

    /** The pool that creates the connections (used to open extra sessions, e.g. for monitoring). */
    final MailClientBase getClientFactory()
    {
        return getConnectionSettings();
    }

    /** The connection settings, which the protocol client casts to its own type. */
    final MailClientBase getCurrentConnection()
    {
        return getConnectionSettings();
    }

    /**
     * Makes sure the calling thread has a live, signed-in connection (a broken one is replaced)
     * and returns a handle to it.
     */
    public IConnection createConnection()
    {
        MailClientBase settings = getConnectionSettings();
        int sessionId = settings.getCurrentSessionId();
        settings.getConnection(sessionId);
        // The handle keeps only the settings and the session id of the calling thread.
        return new PooledConnectionHandle(settings, sessionId);
    }

    // host and credentials

    public String getHost()
    {
        return host;
    }

    public void setHost(String value)
    {
        MailClientBase settings = connectionSettings;
        if (settings != null)
        {
            settings.setHostName(value);
            // The host is read back so the client keeps the form the settings store.
            value = settings.getHostName();
        }
        host = value;
    }

    public int getPort()
    {
        return port;
    }

    public void setPort(int value)
    {
        MailClientBase settings = connectionSettings;
        if (settings != null)
        {
            settings.setPort(value);
        }
        // Unlike initialize, this passes a zero or negative port on to the settings.
        port = value;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String value)
    {
        username = value;
        // Applied again so the settings switch between signing in and not as the user name becomes
        // empty or set.
        applyCredentials();
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String value)
    {
        password = value;
        applyCredentials();
    }

    /** Whether the credentials of the signed-in system user are used instead of user name and password. */
    public boolean getUseDefaultCredentials()
    {
        return useDefaultCredentials;
    }

    public void setUseDefaultCredentials(boolean value)
    {
        useDefaultCredentials = value;
        applyCredentials();
    }

    /** The credentials for signing in: null when the default credentials are used. */
    public NetworkCredential getCredentials()
    {
        if (useDefaultCredentials)
        {
            return null;
        }
        String secret = password;
        if (tokenProvider != null)
        {
            // A token provider takes the place of the password, and a token is requested on every
            // call.
            secret = tokenProvider.getAccessToken(false).getToken();
        }
        return new NetworkCredential(username, secret);
    }

    /** Whether the secret is an OAuth token. */
    public boolean isOAuth()
    {
        return oAuth;
    }

    public final ITokenProvider getTokenProvider()
    {
        return tokenProvider;
    }

    /** The SecurityOptions value (none, SSL implicit, STARTTLS when available, ...). */
    public int getSecurityOptions()
    {
        return securityOptions;
    }

    public void setSecurityOptions(int value)
    {
        securityOptions = value;
        applySecurity();
    }

    /** Timeout of every operation in milliseconds. */
    public int getTimeout()
    {
        MailClientBase settings = connectionSettings;
        // Once settings exist, the timeout they hold is returned, not the stored field.
        return settings != null ? settings.getTimeout() : timeout;
    }

    public void setTimeout(int value)
    {
        timeout = value;
        MailClientBase settings = connectionSettings;
        if (settings != null)
        {
            settings.setTimeout(value);
        }
    }

    // protocol log

    public String getLogFileName()
    {
        return logFileName;
    }

    public void setLogFileName(String value)
    {
        synchronized (loggerLock)
        {
            logFileName = value;
            // Dropping the logger makes the next getLogger build one for the new file name.
            logger = null;
        }
    }

    public boolean getEnableLogger()
    {
        return enableLogger;
    }

    public void setEnableLogger(boolean value)
    {
        synchronized (loggerLock)
        {
            enableLogger = value;
            logger = null;
        }
    }

    /** The protocol log, or null when logging is off or no log file is set. */
    Logger getLogger()
    {
        synchronized (loggerLock)
        {
            if (!enableLogger || logFileName == null || logFileName.length() == 0)
            {
                return null;
            }
            if (logger == null)
            {
                // Created on first use and reused until a setter drops it.
                logger = new Logger(logFileName);
            }
            return logger;
        }
    }

    // asynchronous operations

    /** Waits for an operation started by a begin method and returns its result (or throws its error). */
    Object endOperation(IAsyncResult asyncResult)
    {
        if (asyncResult == null)
        {
            throw new AsposeArgumentNullException("asyncResult");
        }
        // Only a ConnectionCommand carries a result; any other kind is waited on and gives null.
        if (asyncResult instanceof ConnectionCommand)
        {
            return ((ConnectionCommand) asyncResult).end();
        }
        asyncResult.getAsyncWaitHandle().waitOne();
        return null;
    }

    Object endAsyncOperation(IAsyncResult asyncResult)
    {
        return endOperation(asyncResult);
    }

    Object endInvoke(IAsyncResult asyncResult)
    {
        return endOperation(asyncResult);
    }

    // connection checks

    /** Checks that the connection still answers, within the given time. */
    void checkConnection(LoggedConnection connection, int timeout)
    {
        noopWithTimeout(connection, timeout);
    }

    /** Sends NOOP on the connection; IMAP overrides it with its own command. */
    void noopWithTimeout(LoggedConnection connection, int timeout)
    {
        // The timeout is not used here; exactly one NOOP is sent.
        noopRepeated(connection, 1);
    }

    /** Sends NOOP the given number of times on the connection; POP3 overrides it. */
    void noopRepeated(LoggedConnection connection, int commandCount)
    {
        for (int i = 0; i < commandCount; i++)
        {
            // Each NOOP goes through a new handle on the same session as the given connection.
            noop(new PooledConnectionHandle(connection.getClient(), connection.getSessionId()));
        }
    }

    /** Called by the pool before a connection is closed. */
    void onConnectionClosing(Object sender, ConnectionEventArgs e)
    {
        // Pending changes are committed before the handlers see the closing connection.
        commitOnChange(sender, e);
        // The handler is invoked only when at least one handler has been added.
        if (!connectionClosingEvent.isEmpty())
        {
            connectionClosingHandler.invoke(this, e);
        }
    }

    /** Lets a protocol commit pending changes of a closing connection; nothing is pending by default. */
    void commitOnChange(Object sender, ConnectionEventArgs e)
    {
        // POP3 and SMTP keep no pending state on a connection
    }

    @Override
    public void dispose()
    {
        // Repeated calls do nothing.
        if (disposed)
        {
            return;
        }
        disposed = true;
        MailClientBase settings = connectionSettings;
        if (settings != null)
        {
            // Disposing the client also disposes its settings and their connections.
            settings.dispose();
        }
    }
}
