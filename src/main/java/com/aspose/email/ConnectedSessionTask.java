package com.aspose.email;

class ConnectedSessionTask extends CancelableOperation {
    public ConnectedSessionTask(IConnection connection) {
        super(StringSwitchMap.decode(new byte[]{}), connection);
    }

    public ConnectedSessionTask(CredentialsByHostClient client) {
        super(StringSwitchMap.decode(new byte[]{}), client);
    }

    @Override
    void prepare() {
        new ImapFlagCommand(this).execute();
    }
}
