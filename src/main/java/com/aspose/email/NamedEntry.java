package com.aspose.email;

class NamedEntry extends ResultCommand {
    protected volatile EncodedText result;

    /**
     * Instantiates a new instance of {@link com.aspose.email.NamedEntry}.
     *
     * @param name   The command name.
     * @param client The mail client.
     */
    public NamedEntry(String name, CancelableOperation client) {
        super(name, true, client);
    }

    public NamedEntry(String name, CancelableOperation client, String operationName) {
        super(name, true, client, operationName);
    }

    /**
     * Gets the command result.
     *
     * @return The command result.
     */
    public final EncodedText getResult() {
        return result;
    }

    /**
     * Load the command result data and save it to the result property.
     */
    @Override
    public void loadResult() {
        result = getItems() != null && getItems().length > 0 ? new EncodedText(getItems()[0].getCode(), null, getItems()[0].getData()) : new EncodedText();
    }
}
