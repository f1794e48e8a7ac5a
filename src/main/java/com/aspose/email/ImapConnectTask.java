/*
 * Opens and prepares an IMAP session. prepare picks an ordered list of security options from the
 * value of settings.getBufferSize() and the port, then tries each option in turn: it opens a
 * stream, directly or through a proxy, runs that option's handshake commands and reads the
 * server's capability lines into the shared settings object. When settings.isKeepAlive() is true
 * it also authenticates and reads the capabilities again. The first option that succeeds is
 * written back through setBufferSize, and the hierarchy delimiter and default folder are then set
 * up. When every option fails, the stream is released and the recorded error is rethrown wrapped
 * in AsposeException.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureContext;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.List;

/**
 * Works on one ImapSessionState and its ImapConnectionSettings. The capability parser writes flags
 * and bit masks into the settings, and authentication then reads them to decide which mechanisms
 * may run.
 */
class ImapConnectTask extends ServiceRequest {
    /**
     * The session being connected. Both constructors cast to ImapSessionState, so any other
     * LoggedConnection or connection type fails with ClassCastException.
     */
    private ImapSessionState connection;
    private ImapConnectionSettings settings;

    //#region Constructor

    public ImapConnectTask(LoggedConnection connection) {
        // The base request gets a PooledConnectionHandle built from the session's client and
        // connection index, so it is bound to that pooled slot.
        super(StringDecoder.decode(new byte[]{
          }), new PooledConnectionHandle(connection.getClient(), connection.getConnectionIndex()));
        this.connection = (ImapSessionState) connection;
        // This constructor attaches the session itself. The constructor that takes an operation
        // does not call attach and relies on the operation's connection.
        attach((ImapSessionState) connection);
        // The session's client doubles as the settings object, so capability flags written here
        // are visible to every connection of the same client.
        this.settings = (ImapConnectionSettings) this.connection.getClient();
    }

    public ImapConnectTask(CancelableOperation task) {
        super(StringDecoder.decode(new byte[]{
          }), task);
        this.connection = (ImapSessionState) task.getConnection();
        this.settings = (ImapConnectionSettings) this.connection.getClient();
    }

    //#endregion

    //#region Base Class Method Overrides

    @Override
    void prepare() {
        // Runs the whole connect, authenticate and select sequence against the host and port
        // stored in the settings.
        connectWithSecurity(settings.getHostName(), settings.getPort());
    }

    //#endregion

    private void applyCapabilities(String[] capabilities) {
        // A null capability array leaves both the settings and the stored capability list
        // unchanged.
        if (capabilities == null) {
            return;
        }

        List<String> newCaps = new List<String>();
        // Pipelining is cleared on every parse, and no case below sets it back to true.
        this.settings.setPipeliningSupported(false);
        for (String capability : capabilities) {
            String realCap = StringHelper.trim(capability);
            // The prefix test is case-insensitive. When it matches, the prefix length is cut from
            // the start of the raw line and the remainder is trimmed and case-normalized.
            if (StringHelper.startsWith(capability, StringDecoder.decode(new byte[]{
              }), true, CultureContext.getComparisonCulture())) {
                realCap = StringHelper.normalizeCase(StringHelper.trim(StringHelper.substring(capability, (StringDecoder.decode(new byte[]{
                  }).length()))));
            }

            String[] caps = StringHelper.split(realCap, new char[]{}, (short) 1);

            // Every token is stored, including tokens that match no table entry, so hasCapability
            // can later find them.
            newCaps.addRange(Array.toGenericList(caps));
            for (String cap : caps) {
                // A token is split again: part 0 is the keyword looked up in commandTable, and an
                // optional part 1 is its parameter.
                String[] capParts = StringHelper.split(cap, new char[]{}, (short) 1);
                String capMain = capParts[0];
                // The table index picks the flag to set. An index with no case here leaves the
                // settings untouched.
                switch (commandTable.indexOf(StringHelper.normalizeCase(capMain))) {
                    case 0:
                        // Each Boolean flag is set only while it is null. A value set earlier by
                        // the caller, or by a previous parse, is kept, so an explicit false is
                        // never turned on by the server.
                        if (settings.getStartTlsEnabled() == null) {
                            settings.setStartTlsEnabled(true);
                        }

                        break;
                    case 1:
                        if (settings.getSslEnabled() == null) {
                            settings.setSslEnabled(true);
                        }

                        break;
                    case 2:
                        if (settings.getAuthPlainEnabled() == null) {
                            settings.setAuthPlainEnabled(true);
                        }

                        break;
                    case 3:
                        if (settings.getIdentificationEnabled() == null) {
                            settings.setIdentificationEnabled(true);
                        }

                        break;
                    case 4:
                        if (settings.getCompressionEnabled() == null) {
                            settings.setCompressionEnabled(true);
                        }

                        break;
                    case 5:
                        if (settings.getIdleEnabled() == null) {
                            settings.setIdleEnabled(true);
                        }

                        break;
                    case 6:
                        if (settings.getQuotaEnabled() == null) {
                            settings.setQuotaEnabled(true);
                        }

                        break;
                    case 7:
                        if (settings.getNamespaceEnabled() == null) {
                            settings.setNamespaceEnabled(true);
                        }

                        break;
                    case 8:
                        if (settings.getUnselectEnabled() == null) {
                            settings.setUnselectEnabled(true);
                        }

                        break;
                    case 9:
                        if (settings.getUidPlusEnabled() == null) {
                            settings.setUidPlusEnabled(true);
                        }

                        break;
                    case 10:
                        if (settings.getMoveEnabled() == null) {
                            settings.setMoveEnabled(true);
                        }

                        break;
                    case 11:
                        if (settings.getLoginReferralsEnabled() == null) {
                            settings.setLoginReferralsEnabled(true);
                        }

                        break;
                    case 12:
                        if (settings.getSortEnabled() == null) {
                            settings.setSortEnabled(true);
                        }

                        break;
                    case 13:
                        if (settings.getThreadEnabled() == null) {
                            settings.setThreadEnabled(true);
                        }

                        break;
                    case 14:
                        if (settings.getSaslIrEnabled() == null) {
                            settings.setSaslIrEnabled(true);
                        }

                        break;
                    case 15:
                        if (settings.getLiteralPlusEnabled() == null) {
                            settings.setLiteralPlusEnabled(true);
                            // Bit 1 of the capability flags is added together with the literal
                            // flag, but only on the pass that first sets that flag.
                            settings.setCapabilityFlags(settings.getCapabilityFlags() | 1);
                        }

                        break;
                    case 16:
                        if (settings.getBinaryEnabled() == null) {
                            settings.setBinaryEnabled(true);
                            // Only the first parameter is examined. Table index 18 adds bit 1 to
                            // the extra flags and sets the auth mode to 1 if no mode was chosen
                            // yet.
                            if (capParts.length > 1)
                                switch (commandTable.indexOf(StringHelper.normalizeCase(capParts[1]))) {
                                    case 18: {
                                        settings.setExtraFlags(settings.getExtraFlags() | 1);
                                        if (settings.getAuthMode() == null) {
                                            settings.setAuthMode(1);
                                        }

                                        break;
                                    }
                                }

                        }

                        break;
                    case 17: {
                        // the token after the keyword selects the authentication flag
                        switch (commandTable.indexOf(StringHelper.normalizeCase(capParts[1]))) {
                            // Each recognised token adds one bit to capabilityFlags.
                            // isMethodAllowed later tests bits 0x100, 8, 0x20 and 2; for example,
                            // a token at index 20 sets 8, which admits
                            // ImapPlainCredentialProvider.
                            case 15:
                                settings.setCapabilityFlags(settings.getCapabilityFlags() | 0x100);
                                break;
                            case 19:
                                settings.setCapabilityFlags(settings.getCapabilityFlags() | 4);
                                break;
                            case 20:
                                settings.setCapabilityFlags(settings.getCapabilityFlags() | 8);
                                break;
                            case 21:
                                settings.setCapabilityFlags(settings.getCapabilityFlags() | 2);
                                break;
                            case 22:
                                settings.setCapabilityFlags(settings.getCapabilityFlags() | 0x20);
                                break;
                            case 23:
                                settings.setCapabilityFlags(settings.getCapabilityFlags() | 0x10);
                                break;
                            case 24:
                                settings.setCapabilityFlags(settings.getCapabilityFlags() | 0x80);
                                break;
                            case 25:
                                settings.setCapabilityFlags(settings.getCapabilityFlags() | 0x40);
                                break;
                        }

                        break;
                    }
                }
            }
        }
        // The full token list replaces the stored capabilities, so the last parse (the one after
        // authentication) wins.
        connection.setCapabilities(newCaps.toArray(new String[0]));
        // Unlike the null-guarded flags, these two are recomputed from the stored list on every
        // parse and can change from true to false.
        settings.setCondStoreEnabled(connection.hasCapability("CONDSTORE"));
        settings.setSearchTermNameEnabled(connection.hasCapability("ESEARCH"));
    }

    /**
     * Builds the list of options to try, then loops through it. workingOption names the option
     * whose failure is reported when no earlier error was recorded.
     */
    private void connectWithSecurity(String address, int port) {
        // Values other than 0, 1, 2, 4 and 256 leave this array empty, so the loop never runs, no
        // error is recorded and the method returns without connecting.
        int[] inputMethods = new int[0];
        int workingOption = settings.getBufferSize();
        switch (settings.getBufferSize()) {
            case 0:
                inputMethods = new int[]{0};
                break;
            case 1:
                inputMethods = new int[]{1};
                break;
            case 2:
                inputMethods = new int[]{2};
                break;
            // Value 4 tries two options, leading with 1 on port 143 and with 2 on any other port.
            // Example: port 993 tries 2 and then 1, and a failure of option 2 is the one kept.
            case 4:
                switch (port) {
                    case 143:
                        inputMethods = new int[]{1, 2};
                        workingOption = 1;
                        break;
                    default:
                        inputMethods = new int[]{2, 1};
                        workingOption = 2;
                        break;
                }

                break;
            // Value 256 tries all three options: 0, 1, 2 on port 143, otherwise 2, 1, 0.
            // workingOption is always the first option tried.
            case 256:
                switch (port) {
                    case 143:
                        inputMethods = new int[]{0, 1, 2};
                        workingOption = 0;
                        break;
                    default:
                        inputMethods = new int[]{2, 1, 0};
                        workingOption = 2;
                        break;
                }

                break;
        }

        RuntimeException exception = null;
        for (int option : inputMethods) {
            try {
                // Drops any stream left from a previous attempt before a new one is opened.
                connection.releaseStream();
                connectWithOperation(address, port, option);
                if (settings.isKeepAlive()) {
                    try {
                        authenticate(address, port);
                    } catch (RuntimeException ex) {
                        Throwable innerException = ex;
                        // Walks the cause chain down to the first ImapException, if there is one.
                        while (!(Bits.isInstance(innerException, ImapException.class)) &&
                                innerException.getCause() != null) {
                            innerException = innerException.getCause();
                        }

                        if ((Bits.isInstance(innerException, ImapException.class))) {
                            ImapException iie = Bits.cast(innerException, ImapException.class);
                            // Code 1 (the code authenticate's ImapException carries when the login
                            // reply returns 1) ends the loop, and this error is the one thrown.
                            if (iie.getCode() == 1) {
                                exception = iie;
                                break;
                            }
                        }

                        // The first error from authentication is kept; later ones do not replace
                        // it.
                        if (exception == null) {
                            exception = ex;
                        }

                        // An SSPIException ends the loop without trying the remaining options.
                        if (Bits.isInstance(exception, SSPIException.class)) {
                            break;
                        }

                        // Moves to the next option. The stream is released at the top of the loop.
                        continue;
                    }

                    ImapListCommand4 caps = new ImapListCommand4(this);
                    caps.run();
                    // Capabilities are read and applied again after authentication. Flags already
                    // set stay as they were; the stored list and the CONDSTORE and ESEARCH flags
                    // are replaced.
                    applyCapabilities(caps.getLines());
                }

                // Stores the option that worked, so a later connect with this value (0, 1 or 2)
                // tries only this option.
                settings.setBufferSize(option);
                selectDefaultFolder();

                return;
            } catch (RuntimeException ex) {
                // if the connection cannot be established, try again with another supported method.
                connection.releaseStream();
                // Only the workingOption's failure is recorded, and only when no error is held
                // yet. Failures of other options are dropped.
                if (option == workingOption)
                    exception = ex;
            }
        }

        // The error is wrapped, with its message copied, so callers always see AsposeException.
        if (exception != null) {
            throw new AsposeException(exception.getMessage(), exception);
        }
    }

    /**
     * Opens one transport, runs the handshake for the given option, reads capabilities and
     * optionally sends identification. Any error propagates to connectWithSecurity's loop.
     */
    private void connectWithOperation(String address, int port, int option) {
        // Disposes the old stream first, ignoring any error, so a half-closed stream cannot stop a
        // retry.
        if (getConnection().getStream() != null) {
            try {
                getConnection().getStream().dispose();
            } catch (RuntimeException ignored)  {
            }
        }

        getConnection().logMessage(StringHelper.format("\r\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\r\n\r\n",
                new Object[]{address,
                Integer.valueOf(port),
                EnumExtensions.toString(SecurityOptions.class, option)}));
        // With a proxy, the socket goes to the proxy and setUpStream then tunnels to the real
        // address and port.
        TransportConnector connector = settings.getProxy() != null ?
                new TransportConnector(settings.getProxy().getAddress(), settings.getProxy().getPort()) :
                new TransportConnector(address, port);
        connection.setStream(connection.createStream(connector));
        if (settings.getProxy() != null) {
            settings.getProxy().setUpStream(connection.getStream(), address, port);
        }

        // State 0 and not-disposed are set before any command runs, because the handshake commands
        // use this connection.
        connection.setConnectionState(0);
        getConnection().setDisposed(false);

        // Option 0 runs only ImapCloseCommand. Option 1 runs ImapCloseCommand and EmptyCommand,
        // then wraps the stream with HostStreamWrapper. Option 2 wraps the stream first and then
        // runs ImapCloseCommand.
        switch (option) {
            case 0:
                new ImapCloseCommand(this).run();
                break;
            case 1: {
                new ImapCloseCommand(this).run();
                new EmptyCommand(this).run();
                getConnection().getStream().attachHostStream(new HostStreamWrapper(
                        connector.getHost(),
                        getConnection().getStream().getSession(),
                        connector,
                        settings));
                break;
            }
            case 2: {
                getConnection().getStream().attachHostStream(new HostStreamWrapper(
                        connector.getHost(),
                        getConnection().getStream().getSession(),
                        connector,
                        settings));
                new ImapCloseCommand(this).run();
            }
            break;
            default:
                // Any other option throws; connectWithSecurity catches this and moves to the next
                // option.
                throw new AsposeInvalidOperationException("Operation is not supported");
        }

        // Capabilities are read on every connection, whether or not authentication follows.
        ImapListCommand4 caps = new ImapListCommand4(this);
        caps.run();
        applyCapabilities(caps.getLines());
        // Identification is sent only when the flag is true and isIdentificationSent is set. Its
        // failure is ignored so that it cannot abort the connect.
        if (settings.getIdentificationEnabled() != null &&
                settings.getIdentificationEnabled() &&
                settings.isIdentificationSent()) {
            IdentifyCommand identifyCommand = new IdentifyCommand(this, settings.getIdentificationInfo());
            try {
                identifyCommand.run();
            } catch (RuntimeException ignored) {
            }
        }
    }

    /**
     * Learns the hierarchy delimiter from a LIST and then selects the inbox when the namespace
     * reports one.
     */
    private void selectDefaultFolder() {
        try {
            // Lists every folder (reference null, pattern "*") and takes the first non-empty
            // delimiter. When no folder has one, the delimiter is left unchanged.
            ImapListCommand getHierarchyDelimiterCommand = new ImapListCommand(this, null, "*");
            getHierarchyDelimiterCommand.run();
            for (ImapFolderInfo folderInfo : getHierarchyDelimiterCommand.getFolderInfos()) {
                if (!StringHelper.isNullOrEmpty(folderInfo.getDelimiter())) {
                    this.connection.setHierarchyDelimiter(folderInfo.getDelimiter());
                    break;
                }
            }
        }
        catch (RuntimeException ignored) {
            // On any failure of the LIST, "/" is used as the delimiter.
            this.connection.setHierarchyDelimiter("/");
        }

        // The inbox is selected only when namespace information exists and names an inbox.
        if (this.connection.getNamespaceInfo() != null && this.connection.getNamespaceInfo().getInbox() != null) {
            new FolderSelectCommand(this, ImapFolderInfo.IN_BOX).run();
        }
    }

    /**
     * Tries each allowed mechanism with a credential from the retry policy, then falls back to
     * LOGIN. Success returns; an exhausted fallback throws ImapException.
     */
    private void authenticate(String address, int port) {
        try {
            // With no retry policy and isReady false, authentication is skipped. The finally block
            // still runs.
            if (settings.getRetryPolicy() == null && !settings.isReady()) {
                return;
            }

            NetworkCredential cred = null;
            Object error = null;
            boolean loginReferrals =
                    settings.getLoginReferralsEnabled() != null && settings.getLoginReferralsEnabled();
            // ImapPrefixedCredentialResolver needs the server name set before it is checked or
            // used.
            for (AuthMethod mechanismHandler : connection.getHandlers().getValues()) {
                if (mechanismHandler instanceof ImapPrefixedCredentialResolver) {
                    ((ImapPrefixedCredentialResolver) mechanismHandler).setServerName(address);
                }

                if (!isMethodAllowed(mechanismHandler)) {
                    continue;
                }

                // Each mechanism asks the retry policy for its own credential by name. Without a
                // policy, cred is null and accepts decides whether null is enough.
                cred = (settings.getRetryPolicy() == null) ?
                        null :
                        settings.getRetryPolicy().getCredential(
                                address,
                                port,
                                mechanismHandler.getMechanismName());
                if (mechanismHandler.accepts(cred)) {
                    ImapAuthCommand cmd = new ImapAuthCommand(this, mechanismHandler, loginReferrals);
                    try {
                        // A failing mechanism is ignored, so the next one can be tried.
                        cmd.run();
                    } catch (RuntimeException ignored) {
                    }

                    // A zero from the response's getLiteralLength counts as success and ends
                    // authentication.
                    if (cmd.getResponse().getLiteralLength() == 0) {
                        return;
                    }
                }
            }

            cred = (settings.getRetryPolicy() == null) ?
                    null :
                    settings.getRetryPolicy().getCredential(address, port, ImapConstants.tagValue);
            if (cred != null) {
                LoginCommand cmd = new LoginCommand(this, cred.getUserName(), cred.getPassword());
                cmd.run();
                ImapResponse response = cmd.getResponse();
                if (response.getLiteralLength() == 0) {
                    return;
                }

                // A non-zero value becomes the ImapException code. connectWithSecurity stops
                // trying options when this code is 1.
                throw new ImapException(response.getLiteralLength(), response.getDisplayText());
            } else {
                throw new ImapException("Authentication failed.");
            }
        } finally {
            // Runs even after a failure: when the state is 1 and a folder was selected, that
            // folder is selected again on this connection.
            if (connection.getConnectionState() == 1 &&
                    connection.getSelectedFolder() != null) {
                new ImapSelectFolderCommand(this, connection.getSelectedFolder().getName()).run();
            }
        }
    }

    /**
     * Admits a handler only when its type's bit is set in capabilityFlags: ImapLoginMechanism
     * 0x100, ImapPlainCredentialProvider 8, ImapDefaultAuthenticator 0x20,
     * ImapPrefixedCredentialResolver 2. Bits 1, 4, 0x10, 0x40 and 0x80 admit nothing here.
     * Example: flags 0x108 admit the first two.
     */
    private boolean isMethodAllowed(AuthMethod mechanism) {
        int flags = settings.getCapabilityFlags();
        if ((Bits.isInstance(mechanism, ImapLoginMechanism.class)) && (flags & 0x100) > 0) {
            return true;
        }

        if ((Bits.isInstance(mechanism, ImapPlainCredentialProvider.class)) && (flags & 8) > 0) {
            return true;
        }

        if ((Bits.isInstance(mechanism, ImapDefaultAuthenticator.class)) && (flags & 0x20) > 0) {
            return true;
        }

        if ((Bits.isInstance(mechanism, ImapPrefixedCredentialResolver.class)) && (flags & 2) > 0) {
            return true;
        }

        return false;
    }

    /**
     * Keyword table whose positions are the case labels above: 0 to 17 are capability keywords, 18
     * is the parameter checked for index 16, and 15 and 19 to 25 are the tokens read after keyword
     * 17. Reordering it changes which flag each capability sets.
     */
    private static final KeywordSet commandTable = new KeywordSet(
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }),
            "",
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }),
            StringDecoder.decode(new byte[]{
              }));

}
