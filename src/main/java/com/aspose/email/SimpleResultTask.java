package com.aspose.email;

class SimpleResultTask extends NamedEntry {
    /**
     * Instantiates a new instance of {@link com.aspose.email.SimpleResultTask}.
     *
     * @param client The mail client.
     */
    public SimpleResultTask(CancelableOperation client) {
        super(StringDecoder.decode(new byte[]{}), client);
    }
}
