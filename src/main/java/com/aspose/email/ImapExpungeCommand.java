/*
 * Builds a request that requires a selected folder and then chooses between two follow-up
 * requests. Twelve constructors accept a connection, a credentials-holding client or a cancelable
 * owner. Each is paired with one of four argument shapes (a count, a name, a user name and
 * password, or a list of user names), and the constructor records the shape in _kind. For kinds 1
 * to 3, prepare runs ImapListCommand2 with the stored arguments when the session's UID-plus
 * setting is true. Otherwise, and always for kind 0, it runs DelayedRequest with _flags through
 * executeFallback.
 */
package com.aspose.email;

class ImapExpungeCommand extends ServiceRequest {

    public ImapExpungeCommand(CancelableOperation owner) {
        // Delegates with a count of 0.
        this(owner, 0);
    }

    public ImapExpungeCommand(IConnection connection, int count) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this._kind = 0;
        this._flags = count;
    }

    public ImapExpungeCommand(CredentialsByHostClient owner, int count) {
        super(StringDecoder.decode(new byte[]{}), owner);
        this._kind = 0;
        this._flags = count;
    }

    public ImapExpungeCommand(CancelableOperation owner, int count) {
        super(StringDecoder.decode(new byte[]{}), owner);
        this._kind = 0;
        this._flags = count;
    }

    public ImapExpungeCommand(IConnection connection, String name) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this._kind = 1;
        this._name = name;
    }

    public ImapExpungeCommand(CredentialsByHostClient owner, String name) {
        super(StringDecoder.decode(new byte[]{}), owner);
        this._kind = 1;
        this._name = name;
    }

    public ImapExpungeCommand(CancelableOperation owner, String name) {
        super(StringDecoder.decode(new byte[]{}), owner);
        this._kind = 1;
        this._name = name;
    }

    public ImapExpungeCommand(IConnection connection, String userName, String password) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this._kind = 2;
        this._userName = userName;
        this._password = password;
    }

    public ImapExpungeCommand(CredentialsByHostClient owner, String userName, String password) {
        super(StringDecoder.decode(new byte[]{}), owner);
        this._kind = 2;
        this._userName = userName;
        this._password = password;
    }

    public ImapExpungeCommand(CancelableOperation owner, String userName, String password) {
        super(StringDecoder.decode(new byte[]{}), owner);
        this._kind = 2;
        this._userName = userName;
        this._password = password;
    }

    public ImapExpungeCommand(IConnection connection, final Iterable<String> userNames) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this._kind = 3;
        this._userNames = userNames;
    }

    public ImapExpungeCommand(CredentialsByHostClient owner, final Iterable<String> userNames) {
        super(StringDecoder.decode(new byte[]{}), owner);
        this._kind = 3;
        this._userNames = userNames;
    }

    public ImapExpungeCommand(CancelableOperation owner, final Iterable<String> userNames) {
        super(StringDecoder.decode(new byte[]{}), owner);
        this._kind = 3;
        this._userNames = userNames;
    }

    @Override
    void prepare() {
        // The connection is cast to ImapSessionState, so this request works only on such
        // connections. A missing selected folder aborts before either follow-up request runs.
        ImapSessionState state = (ImapSessionState) getConnection();
        if (state.getSelectedFolder() == null) {
            throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        switch (_kind) {
            case 1:
                // getUidPlusEnabled returns a nullable Boolean. The null check comes first, so an
                // unset value takes the fallback instead of failing on unboxing.
                if (state.getSettings().getUidPlusEnabled() != null && state.getSettings().getUidPlusEnabled()) {
                    new ImapListCommand2(this, _name).execute();
                    return;
                }
                executeFallback();
                return;
            case 2:
                if (state.getSettings().getUidPlusEnabled() != null && state.getSettings().getUidPlusEnabled()) {
                    new ImapListCommand2(this, _userName, _password).execute();
                    return;
                }
                executeFallback();
                return;
            case 3:
                if (state.getSettings().getUidPlusEnabled() != null && state.getSettings().getUidPlusEnabled()) {
                    new ImapListCommand2(this, _userNames).execute();
                    return;
                }
                executeFallback();
                return;
            default:
                executeFallback();
                return;
        }
    }

    /**
     * Can also be called directly. For kinds 1 to 3, _flags is never assigned and stays 0.
     */
    public final void executeFallback() {
        new DelayedRequest(this, _flags).execute();
    }

    private int _flags;
    private String _name;
    private String _userName;
    private String _password;
    private Iterable<String> _userNames;
    /**
     * Tells which argument fields hold data: 0 uses _flags, 1 uses _name, 2 uses _userName and
     * _password, and 3 uses _userNames. The other fields stay null.
     */
    private final int _kind;
}
