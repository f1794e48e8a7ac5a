/*
 * Opens a POP3 connection and, when keep-alive is on, logs in. prepare reads the host and port.
 * connectWithFallback builds a list of security modes from the client's stored mode and the port,
 * and tries them in turn. Each attempt goes through connectTo, which opens the transport (through
 * a proxy if one is set) and reads the greeting and capabilities; parseCapabilities then turns
 * those capabilities into the securityFlags bitmask. authenticate tries user/password, the
 * greeting-stamp login and the registered auth methods in that order, each gated by bits of
 * securityFlags, and the mode that connected is written back to the client.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

class Pop3Authenticator extends ServiceRequest
{

    /**
     * Bitmask built by parseCapabilities: 0x08 gates tryUserPassLogin, 0x40 gates tryApopLogin,
     * and 0x04 and 0x01 let isAllowed pass the two resolver types; zero makes authenticate skip
     * login entirely.
     */
    private int securityFlags = 0;
    private Pop3Session connection;
    private ClientInitializer options;
    /**
     * Text of the server greeting, kept by connectTo so tryApopLogin can take its last word as the
     * stamp.
     */
    private String apopTimestamp;

    /**
     * Rebuilds securityFlags and the pipelining flag from scratch on each call, while the TLS flag
     * is only switched on here. A null list returns early and leaves every flag as it was, so with
     * no capabilities securityFlags keeps its starting 0 and authenticate does no login.
     */
    private void parseCapabilities(final String[] capabilities)
    {
        if (capabilities == null)
            return;

        securityFlags = 0;
        options.setPipeliningSupported(false);

        for (String c : capabilities)
        {
            String capability = c != null ? c : "";

            String[] args = StringHelper.split(StringHelper.trimStart(capability), new char[] { }, (short)1);

            if (args.length <= 0)
                continue;

            // The cases rely on the positions of entries in authKeywords; indexes 0 to 4 and any
            // index not listed fall through with no effect.
            switch (authKeywords.indexOf(StringHelper.trim(args[0])))
            {
            case 7:
                securityFlags |= 0x40;
                break;

            case 8:
                securityFlags |= 0x08;
                break;

            case 9:
                if (args.length > 1)
                {
                    // Every piece after the keyword is looked up as a mechanism name and ORs in
                    // its own bit; names not in the set add nothing.
                    for (int i = 1; i < args.length; i++)
                    {
                        String saslMechanism = StringHelper.trim(args[i]);
                        switch (authKeywords.indexOf(saslMechanism))
                        {
                            case 10:
                                securityFlags |= 0x02;
                                break;

                            case 11:
                                securityFlags |= 0x04;
                                break;

                            case 12:
                                securityFlags |= 0x01;
                                break;

                            case 13:
                                securityFlags |= 0x20;
                                break;

                            case 14:
                                securityFlags |= 0x10;
                                break;

                            case 15:
                                securityFlags |= 0x80;
                                break;

                        }
                    }
                }
                break;

            case 5:
                options.setPipeliningSupported(true);
                break;

            case 6:
                options.setTlsEnabled(true);
                break;
            }

        }

        // With no recognised login keyword the user/password bit is assumed, so a server listing
        // only the index-5 keyword ends with securityFlags 0x08 and tryUserPassLogin still runs.
        if (securityFlags == 0)
        {
            securityFlags |= 0x08;
        }
    }

    /**
     * The connection must be a Pop3Session whose client is a ClientInitializer; either cast fails
     * otherwise.
     */
    public Pop3Authenticator(LoggedConnection loggedConnection)
    {
        super(EncodedStrings.decode(new byte[] { }), loggedConnection.getClient().getOwner());
        
        Pop3Session session = (Pop3Session)loggedConnection;
        this.connection = session;

        setConnection(session);

        this.options = (ClientInitializer) connection.getClient();
    }

    /**
     * Runs inside an existing request and reuses its session, which must again be a Pop3Session
     * whose client is a ClientInitializer.
     */
    public Pop3Authenticator(ServiceRequest request)
    {
        super(EncodedStrings.decode(new byte[] { }), request);
        connection = (Pop3Session) request.getSession();
        options = (ClientInitializer) connection.getClient();
    }

    @Override
    void prepare()
    {
        String host = options.getHostName();
        int port = options.getPort();

        connectWithFallback(host, port);
    }

    /**
     * The client's buffer-size value is used as a security mode. Values 0, 1 and 2 are tried
     * alone, 4 tries modes 1 and 2, and 256 tries all three; port 110 starts low and other ports
     * start at 2. For example, 256 on port 995 gives initial 2 and the order 2, 1, 0; if 2 fails
     * and 1 succeeds, 1 is stored back and the next call tries only 1.
     */
    private void connectWithFallback(String host, int port)
    {
        int[] fallback = new int[] { };
        int initial = options.getBufferSize();

        switch (options.getBufferSize())
        {
        case 0:
            fallback = new int[] { 0 };
            break;
        case 1:
            fallback = new int[] { 1 };
            break;
        case 2:
            fallback = new int[] { 2 };
            break;
        case 4:
            switch (port)
            {
            case 110:
                initial = 1;
                fallback = new int[] { 1, 2 };
                break;
            default:
                initial = 2;
                fallback = new int[] { 2, 1 };
                break;
            }
            break;
        case 256:
            switch (port)
            {
            case 110:
                initial = 0;
                fallback = new int[] { 0, 1, 2 };
                break;
            default:
                initial = 2;
                fallback = new int[] { 2, 1, 0 };
                break;
            }
            break;
        }
        
        RuntimeException lastError = null;
        for (int tryMode : fallback)
        {
            try
            {
                // Drops any stream left from an earlier attempt so each mode starts on a fresh
                // transport.
                connection.releaseStream();

                connectTo(host, port, tryMode);

                // Login happens only when isKeepAlive is true; otherwise a connection whose
                // capabilities were read counts as success.
                if (options.isKeepAlive())
                {
                    authenticate(host, port);
                }

                options.setBufferSize(tryMode);
                return;
            }

            catch (RuntimeException ex)
            {
                connection.releaseStream();

                // Only the failure of the first mode tried is kept; errors from later fallbacks
                // are dropped, so the reported cause belongs to the preferred mode.
                if (tryMode == initial)
                    lastError = ex;
                // Once the kept error is an SSPIException, no further modes are tried.
                if (Bits.isInstance(lastError, SSPIException.class))
                    break;
            }

        }

        // Reached after every mode failed or an SSPIException stopped the loop; the kept error is
        // rethrown wrapped in AsposeException.
        if (lastError != null)
            throw new AsposeException(lastError.getMessage(), lastError);
    }

    /**
     * Opens one connection in the given mode and leaves the session holding its greeting text and
     * parsed capabilities.
     */
    private void connectTo(String host, int port, int securityMode)
    {
        if (getSession().getStream() != null)
        {
            try
            {
                getSession().getStream().dispose();
            }
            catch (RuntimeException x)
            {
                //ignore exception
            }
        }

       getSession().logMessage(StringHelper.format("\r\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\r\n\r\n",
                 new Object[]{
                    host, 
                    port, 
                    EnumExtensions.toString(SecurityOptions.class, securityMode)
                 }));
       
        
        // The cached message list belongs to the previous connection and is dropped before the new
        // one opens.
        connection.clearMessageInfos();

        TransportConnector transport = null;

        // With a proxy, the socket goes to the proxy, and the proxy then sets up the stream toward
        // the real host and port.
        if (options.getProxy() != null)
            transport = new TransportConnector(options.getProxy().getAddress(), options.getProxy().getPort());
        else
            transport = new TransportConnector(host, port);

        connection.setStream(connection.createStream(transport));

        if (options.getProxy() != null)
        {
            options.getProxy().setUpStream(connection.getStream(), host, port);
        }

        // A session disposed by an earlier attempt or by CommitDeletesTask is made usable again
        // before any command runs on it.
        getSession().setDisposed(false);

        // In mode 1 the greeting is read and one more request is sent over the plain stream before
        // that stream is wrapped.
        if (securityMode == 1)
        {
            ForcedRefreshTask forcedRefresh = new ForcedRefreshTask(this);
            forcedRefresh.execute();
            apopTimestamp = forcedRefresh.getResult() != null ? forcedRefresh.getResult().getText() : null;

            new SimpleResultTask(this).execute();
        }

        // Modes 1 and 2 wrap the inner stream in HostStreamWrapper; mode 0 stays unwrapped.
        if ((securityMode == 1) || (securityMode == 2))
        {
            getSession().getStream().setInnerStream(new HostStreamWrapper(transport.getHost(),
                getSession().getStream().getInnerStream(), 
                transport, 
                options));
        }

        // Modes 0 and 2 read the greeting here, after any wrapping, so in mode 2 it arrives
        // through the wrapper.
        if (securityMode != 1)
        {
            ForcedRefreshTask forcedRefresh = new ForcedRefreshTask(this);
            forcedRefresh.execute();
            apopTimestamp = forcedRefresh.getResult() != null ? forcedRefresh.getResult().getText() : null;
        }

        Pop3CapabilitiesTask cap = new Pop3CapabilitiesTask(this);
        cap.execute();
        connection.setCapabilities(cap.getCapabilities());

        parseCapabilities(connection.getCapabilities());
        // The unique-id flag is refreshed on every connect from the capabilities just read.
        options.setUniqueIdSupported(connection.hasCapability("UIDL"));
    }

    /**
     * Tries the three login paths in a fixed order and stops at the first that succeeds; each path
     * returns false when its bit or credential is missing, and only all three failing raises
     * Pop3Exception.
     */
    private void authenticate(String host, int port)
    {
        if (securityFlags == 0)
            return;

        if (tryUserPassLogin(host, port))
            return;

        if (tryApopLogin(host, port))
            return;

        if (authenticateWithProviders(host, port))
            return;

        throw new Pop3Exception("Authentication failed.");
    }

    /**
     * Walks the session's handlers in their stored order. A handler is used only when isAllowed
     * passes and it accepts the credential looked up under its own auth type; a rejected login
     * moves on to the next handler.
     */
    private boolean authenticateWithProviders(String host, int port)
    {
        for (AuthMethod method : connection.getHandlers().getValues())
        {
            if (isAllowed(method)
                && method.trySetCredential(options.getRetryPolicy() == null ? null : options.getRetryPolicy().getCredential(host, port, method.getAuthType())))
            {
                LoginTask auth = new LoginTask(this, method);
                auth.execute();
                if (auth.getResult().isMarked())
                    return true;
            }
        }

        return false;
    }

    private boolean isAllowed(AuthMethod method)
    {
        if (Bits.isInstance(method, CachingCredentialResolver.class)
            && (securityFlags & 0x04) > 0)
            return true;

        if (Bits.isInstance(method, PlusStrippingCredentialResolver.class)
            && (securityFlags & 0x01) > 0)
            return true;

        return false;
    }

    /**
     * Sends the user name, then sends the password only if the user step was accepted, and the
     * password step's result decides success; a missing retry policy or credential returns false
     * without sending anything.
     */
    private boolean tryUserPassLogin(String host, int port)
    {
        if ((securityFlags & 0x08) != 0x08
            )
            return false;

        NetworkCredential cred = options.getRetryPolicy() == null ? 
            null : 
            options.getRetryPolicy().getCredential(host, port, ProtocolConstants.commandSuffix);
        if (cred != null)
        {
            Pop3CommandWithArgs userCmd = new Pop3CommandWithArgs(this, cred.getUserName());
            userCmd.execute();
            if (userCmd.getResult().isMarked())
            {
                LogWriteTask passCmd = new LogWriteTask(this, cred.getPassword());
                passCmd.execute();

                return passCmd.getResult().isMarked();
            }
        }

        return false;
    }

    private boolean tryApopLogin(String host, int port)
    {
        if ((securityFlags & 0x40) != 0x40)
            return false;

        if (options.getRetryPolicy() == null)
            return false;

        NetworkCredential cred = options.getRetryPolicy() == null ? 
            null : 
            options.getRetryPolicy().getCredential(host, port, ProtocolConstants.commandPrefix);
        if (cred == null)
            return false;

        // The stamp is the last space-separated word of the greeting, so a greeting "a b c" gives
        // "c"; an empty greeting or an empty last word skips this login.
        if (StringHelper.isNullOrEmpty(apopTimestamp))
            return false;

        String[] parts = StringHelper.split(StringHelper.trim(apopTimestamp), (char)32);
        String stamp = null;

        if ((parts != null) && (parts.length > 0))
            stamp = parts[parts.length - 1];

        if (StringHelper.isNullOrEmpty(stamp))
            return false;

        SaslCommandTask task = new SaslCommandTask(this, cred.getUserName(), cred.getPassword(), stamp);
        task.execute();
        return task.getResult().isMarked();

    }

    /**
     * Order matters: parseCapabilities maps positions 5 to 15 to flags and client options, so
     * inserting or moving an entry changes which capability sets which bit.
     */
    private static final KeywordSet authKeywords;
    static
    {
        authKeywords = new KeywordSet(
            EncodedStrings.decode(new byte[] { }),
            EncodedStrings.decode(new byte[] { }),
            EncodedStrings.decode(new byte[] { }),
            EncodedStrings.decode(new byte[] { }),
            EncodedStrings.decode(new byte[] { }),
            EncodedStrings.decode(new byte[] { }),
            EncodedStrings.decode(new byte[] { }),
            EncodedStrings.decode(new byte[] { }),
            EncodedStrings.decode(new byte[] { }),
            EncodedStrings.decode(new byte[] { }),
            EncodedStrings.decode(new byte[] { }),
            EncodedStrings.decode(new byte[] { }),
            EncodedStrings.decode(new byte[] { }),
            EncodedStrings.decode(new byte[] { }),
            EncodedStrings.decode(new byte[] { }),
            EncodedStrings.decode(new byte[] { }));
    }
   

}
