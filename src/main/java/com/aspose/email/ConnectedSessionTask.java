/*
 * Operation that, once prepared, runs an ImapFlagCommand bound to itself; it can be built from
 * either a connection or a client.
 */
package com.aspose.email;

class ConnectedSessionTask extends CancelableOperation {
    public ConnectedSessionTask(IConnection connection) {
        super(StringDecoder.decode(new byte[]{}), connection);
    }

    public ConnectedSessionTask(CredentialsByHostClient client) {
        super(StringDecoder.decode(new byte[]{}), client);
    }

    @Override
    void prepare() {
        new ImapFlagCommand(this).execute();
    }
}
