/*
 * Cancelable operation bound to a folder name: each constructor attaches it under a decoded
 * operation name to a connection, a client or a parent operation, and prepare runs a FolderRequest
 * for that name.
 */
package com.aspose.email;

class FolderDeleteRequest extends CancelableOperation {
    private final String name;

    public FolderDeleteRequest(IConnection service, String name) {
        super(StringDecoder.decode(new byte[]{}), service);
        this.name = name;
    }

    public FolderDeleteRequest(CredentialsByHostClient server, String name) {
        super(StringDecoder.decode(new byte[]{}), server);
        this.name = name;
    }

    public FolderDeleteRequest(CancelableOperation publicKey, String name) {
        super(StringDecoder.decode(new byte[]{}), publicKey);
        this.name = name;
    }

    @Override
    void prepare() {
        // This operation is passed as the parent, so the folder command runs within it.
        FolderRequest request = new FolderRequest(this, this.name);

        request.execute();
    }
}
