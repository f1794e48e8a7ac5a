package com.aspose.email;

class ForcedRefreshTask extends NamedEntry {
    /**
     * Instantiates a new instance of {@link com.aspose.email.ForcedRefreshTask}
     *
     * @param client The mail client.
     */
    public ForcedRefreshTask(CancelableOperation client) {
        super("", client);
    }

    @Override
    public void sendCommand() {
        setCommandSent(true);
    }
}
