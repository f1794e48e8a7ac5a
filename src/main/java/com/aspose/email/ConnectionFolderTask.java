/*
 * Service request that keeps two strings given at construction and, when prepared, runs a TextPair
 * command with them in the order given. The two constructors differ only in taking a connection or
 * a client.
 */
package com.aspose.email;

class ConnectionFolderTask extends ServiceRequest {
    private final String firstArgument;

    private final String secondArgument;

    public ConnectionFolderTask(IConnection connection, String firstArgument, String secondArgument) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    public ConnectionFolderTask(CredentialsByHostClient client, String firstArgument, String secondArgument) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    @Override
    void prepare() {
        new TextPair(this, this.firstArgument, this.secondArgument).execute();
    }
}
