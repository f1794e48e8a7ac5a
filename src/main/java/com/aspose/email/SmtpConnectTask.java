/*
 * Opens an SMTP connection for the client. It chooses one or more security options from the
 * client's getBufferSize value and the port, and tries them in order until one succeeds. For each
 * option, connectWithSecurity replaces the stream, optionally goes through a proxy and switches to
 * an encrypted host stream before or after the greeting. sendHello collects the server's extension
 * list, and parseExtensions turns that list into flags. When keep-alive is set, authenticate runs
 * a challenge-response exchange with each registered method that isAllowed admits. The option that
 * worked is written back through setBufferSize.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ContentReference;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.net.CredentialCache;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

class SmtpConnectTask extends ServiceRequest {
    /**
     * Takes the SMTP connection and the client from the logged connection. The casts throw
     * ClassCastException if these are of other types.
     */
    public SmtpConnectTask(LoggedConnection connection) {
        super(StringDecoder.decode(new byte[]{}), connection.getClient().getOwner());
        _connection = (SmtpConnection) connection;
        setConnection(_connection);
        _owner = (SmtpClientImpl) _connection.getClient();
    }

    public SmtpConnectTask(CancelableOperation owner) {
        super(StringDecoder.decode(new byte[]{}), owner);
        _connection = (SmtpConnection) owner.getConnection();
        _owner = (SmtpClientImpl) _connection.getClient();
    }

    @Override
    void prepare() {
        connect(_owner.getHostName(), _owner.getPort());
    }

    /**
     * Rebuilds the capability flags from the server's lines. A null array returns early and keeps
     * the previous flags. A non-null array first clears both the flags and the client's
     * pipelining-supported setting. Null lines are treated as empty strings.
     */
    protected final void parseExtensions(String[] capabilities) {
        if (capabilities == null) {
            return;
        }

        _capabilities = 0;

        _owner.setPipeliningSupported(false);

        for (String capability : capabilities) {
            String arg = capability;
            if (arg == null) {
                arg = "";
            }
            String tmp = arg;
            // Lines are normalized before lookup in keywordTable. A match at index 0 marks
            // pipelining as supported on the client.
            switch (keywordTable.indexOf(StringHelper.normalize(tmp))) {
                case 0:
                    _owner.setPipeliningSupported(true);
                    break;
            }

            // The prefix tests compare the first 5, 3 or 8 characters, ignoring case, and only the
            // first matching branch runs for a line.
            if (StringHelper.compare(tmp, 0, StringDecoder.decode(new byte[]{}), 0, 5, true) == 0) {
                // A matching line is split on spaces, and each token can set one bit: 1, 2 for
                // PLAIN, 4, 8, or 128 for LOGIN. A line listing both PLAIN and LOGIN gives 2 | 128
                // = 130.
                for (String token : StringHelper.split(tmp, (char) 32)) {
                    if (StringHelper.compare(token, StringDecoder.decode(new byte[]{}), true) == 0) {
                        _capabilities |= 1;
                    } else if (StringHelper.compare(token, SmtpAuthMechanisms.PLAIN, true) == 0) {
                        _capabilities |= 2;
                    } else if (StringHelper.compare(token, StringDecoder.decode(new byte[]{}), true) == 0) {
                        _capabilities |= 4;
                    } else if (StringHelper.compare(token, StringDecoder.decode(new byte[]{}), true) == 0) {
                        _capabilities |= 8;
                    } else if (StringHelper.compare(token, SmtpAuthMechanisms.LOGIN, true) == 0) {
                        _capabilities |= 128;
                    }
                }
            } else if (StringHelper.compare(tmp, 0, StringDecoder.decode(new byte[]{}), 0, 3, true) == 0) {
                // This branch marks the connection itself as pipelined, which is separate from the
                // client-level setting above.
                _connection.setPipelined(true);
            } else if (StringHelper.compare(tmp, 0, StringDecoder.decode(new byte[]{}), 0, 8, true) == 0) {
                _startTlsSupported = true;
            }
        }
    }

    /**
     * Maps an auth method type to its bit: CredentialCacheAuthenticator needs 1,
     * SmtpLoginAuthenticator needs 128 and SmtpPlainAuthenticator needs 2. Any other type, or a
     * cleared bit, is refused. With flags 130, login and plain pass but the credential-cache
     * method does not.
     */
    final boolean isAllowed(AuthMethod method) {
        if (com.aspose.email.internal.util.Bits.isInstanceOf(method, CredentialCacheAuthenticator.class)) {
            if ((_capabilities & 1) > 0) {
                return true;
            }
        } else if (com.aspose.email.internal.util.Bits.isInstanceOf(method, SmtpLoginAuthenticator.class)) {
            if ((_capabilities & 128) > 0) {
                return true;
            }
        } else if (com.aspose.email.internal.util.Bits.isInstanceOf(method, SmtpPlainAuthenticator.class)) {
            if ((_capabilities & 2) > 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * The preferred option, held in current, always comes first. Value 4 tries option 2 then 1 on
     * port 465, and 1 then 2 on other ports. Value 256 adds option 0, which comes first on port 25
     * (0, 1, 2) and last elsewhere. Values 0, 1 and 2 try only themselves. Any other value leaves
     * the list empty, so nothing is attempted and no error is raised.
     */
    private void connect(String host, int port) {
        int[] supported = new int[0];
        int current = _owner.getBufferSize();
        switch (_owner.getBufferSize()) {
            case 0:
                supported = new int[]{0};
                break;
            case 1:
                supported = new int[]{1};
                break;
            case 2:
                supported = new int[]{2};
                break;
            case 4:
                switch (port) {
                    case 465:
                        current = 2;
                        supported = new int[]{2, 1};
                        break;
                    default:
                        current = 1;
                        supported = new int[]{1, 2};
                        break;
                }
                break;
            case 256:
                switch (port) {
                    case 25:
                        current = 0;
                        supported = new int[]{0, 1, 2};
                        break;
                    case 465:
                        current = 2;
                        supported = new int[]{2, 1, 0};
                        break;
                    default:
                        current = 1;
                        supported = new int[]{1, 2, 0};
                        break;
                }
                break;
        }

        // Try each security option in turn; only the failure of the preferred one is reported.
        RuntimeException exception = null;
        for (int i : supported) {
            try {
                // Releasing the stream before each attempt and again on failure keeps a half-open
                // stream from one option out of the next attempt.
                _connection.releaseStream();
                connectWithSecurity(host, port, i);
                if (_owner.isKeepAlive()) {
                    authenticate(host, port);
                }

                // Stores the option that worked, so a later connect hits the single-option case
                // for that value and tries only it.
                _owner.setBufferSize(i);

                return;
            } catch (RuntimeException ex) {
                _connection.releaseStream();
                if (i == current) {
                    exception = ex;
                }

                // This tests the recorded exception rather than ex. The loop therefore stops early
                // only when the preferred option has failed with an SSPIException.
                if (com.aspose.email.internal.util.Bits.isInstanceOf(exception, SSPIException.class)) {
                    break;
                }
            }
        }

        // Reached only when every option failed. The preferred option's exception is wrapped in
        // AsposeException, and the failures of the other options are discarded.
        if (exception != null) {
            throw new AsposeException(exception.getMessage(), exception);
        }
    }

    private void connectWithSecurity(String host, int port, int securityOption) {

        // Errors from disposing the old stream are swallowed so that a broken previous stream
        // cannot block the reconnect.
        if (getConnection().getStream() != null) {
            try {
                getConnection().getStream().dispose();
            } catch (RuntimeException ex) {
            }
        }

        getConnection().logMessage(StringHelper.format("\r\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\r\n\r\n", new Object[]{host, Integer.valueOf(port), EnumExtensions.toString(SecurityOptions.class, securityOption)}));

        TransportConnector connector;
        // With a proxy configured, the socket goes to the proxy's address, and setUpStream is then
        // given the real host and port. In that case connector.getHost(), used below for the
        // encrypted stream, is the proxy's host.
        if (_owner.getProxy() != null) {
            connector = new TransportConnector(_owner.getProxy().getAddress(), _owner.getProxy().getPort());
        } else {
            connector = new TransportConnector(host, port);
        }
        getConnection().setStream(getConnection().createStream(connector));
        if (_owner.getProxy() != null) {
            _owner.getProxy().setUpStream(getConnection().getStream(), host, port);
        }

        getConnection().setDisposed(false);

        // Option 0 stays unencrypted. Option 1 greets and then switches to the encrypted stream
        // only if parseExtensions set _startTlsSupported; after the switch it repeats the hello
        // without the greeting step. Option 2 wraps the stream before any greeting.
        switch (securityOption) {
            case 0:
                sendHello(true);
                break;
            case 1:
                sendHello(true);
                if (_startTlsSupported) {
                    new SmtpGreetingCommand(this).execute();
                    getConnection().getStream().attachHostStream(new HostStreamWrapper(connector.getHost(), getConnection().getStream().getSession(), connector, _owner));
                    sendHello(false);
                }
                break;
            case 2:
                getConnection().getStream().attachHostStream(new HostStreamWrapper(connector.getHost(), getConnection().getStream().getSession(), connector, _owner));
                sendHello(true);
                break;
        }
    }

    /**
     * When withGreeting is set, SmtpNoopCommand runs first. If the extension request fails with
     * reply 500 or 502, SmtpEhloCommand is sent instead and its list is parsed. The flags are then
     * forced to 1, which leaves only CredentialCacheAuthenticator allowed. Other SmtpException
     * codes propagate to connect.
     */
    private void sendHello(boolean withGreeting) {
        if (withGreeting) {
            new SmtpNoopCommand(this).execute();
        }

        String domain = _owner.getLocalHostName();
        try {
            SmtpExtensionsResponse esmtpCommand = new SmtpExtensionsResponse(this, domain);
            esmtpCommand.execute();
            _connection.setCapabilities(esmtpCommand.getExtensions());
            parseExtensions(_connection.getCapabilities());
        } catch (SmtpException ex) {
            if (ex.getStatusCode() == 500 || ex.getStatusCode() == 502) {
                SmtpEhloCommand ehloCommand = new SmtpEhloCommand(this, _owner.getLocalHostName());
                ehloCommand.execute();
                _connection.setCapabilities(ehloCommand.getExtensions());
                parseExtensions(_connection.getCapabilities());
                _capabilities = 1;
            } else {
                throw ex;
            }
        }
    }

    /**
     * Returns at once when the client has no retry policy and isReady is false. Methods come from
     * the connection's handler map, and each one is filtered by isAllowed. A method with no
     * credential from the retry policy is skipped, unless its mechanism matches SmtpCapabilities
     * value 2 and isReady is true. In that case the default credentials are looked up under a
     * "host:port" key.
     */
    private void authenticate(String host, int port) {
        if (_owner.getRetryPolicy() == null && !_owner.isReady()) {
            return;
        }

        for (AuthMethod method : _connection.getHandlers().getValues()) {
            if (!isAllowed(method)) {
                continue;
            }

            NetworkCredential credential = _owner.getRetryPolicy() == null ? null : _owner.getRetryPolicy().getCredential(host, port, method.getMechanism());
            if (credential == null) {
                if (StringHelper.areEqual(method.getMechanism(), EnumExtensions.toString(SmtpCapabilities.class, 2L)) && _owner.isReady()) {
                    ContentReference key = new ContentReference(StringHelper.concat(new String[]{host, ":", GenderFormatter.toString(port)}), 0);
                    credential = CredentialCache.getDefaultCredentials().getCredential(key, method.getMechanism());
                } else {
                    continue;
                }
            }

            if (method instanceof SmtpPlainAuthenticator) {
                ((SmtpPlainAuthenticator) method).setHost(host);
            }
            if (!method.canAuthenticate(credential)) {
                continue;
            }

            AuthResult mutualAuthResponse = authenticateWith(method, credential);
            // A method that produces no initial data is skipped without sending anything.
            if (mutualAuthResponse == null || mutualAuthResponse.getData() == null) {
                continue;
            }

            TaggedCommand authCommand = new TaggedCommand(this, method.getMechanism(), mutualAuthResponse.getData());

            authCommand.execute();

            // Reply 504 rejects this mechanism, so the next handler is tried.
            if (authCommand.getReplyCode() == 504) {
                continue;
            }

            // Answer server challenges until the exchange completes.
            while (authCommand.getReplyCode() == 334) {

                if (method instanceof SmtpPlainAuthenticator) {
                    ((SmtpPlainAuthenticator) method).setHost(host);
                }
                // The text of the last response line is passed to nextResponse as the server's
                // challenge. A null answer ends the whole attempt with SmtpException instead of
                // moving on to another method.
                mutualAuthResponse = method.nextResponse(authCommand.getResponseLines()[authCommand.getResponseLines().length - 1].getText(), null, this);

                if (mutualAuthResponse == null) {
                    throw new SmtpException("Authentication failed due to lack of credentials.");
                }

                authCommand = new TaggedCommand(this, mutualAuthResponse.getData());
                authCommand.execute();

                // Reply 235 completes the method and ends authentication. Any reply other than 334
                // or 235 leaves the loop, and the next handler is tried.
                if (authCommand.getReplyCode() == 235) {
                    method.complete(this);
                    return;
                }
            }
        }
    }

    /**
     * Produces the first message of an exchange by calling nextResponse with no challenge and the
     * chosen credential.
     */
    final AuthResult authenticateWith(AuthMethod method, NetworkCredential credential) {
        return method.nextResponse(null, credential, this);
    }

    /**
     * Bit flags written by parseExtensions and sendHello and read by isAllowed.
     */
    private int _capabilities = 0;
    private boolean _startTlsSupported;
    private SmtpConnection _connection;
    private SmtpClientImpl _owner;

    private static final KeywordSet keywordTable = new KeywordSet(
            StringDecoder.decode(new byte[]{})
    );
}
