package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * Data of the mailServerValidating event of an EmailValidator: the mail server of the domain being validated and whether a handler accepts it.
 */
public class MailServerValidatingEventArgs extends EventArgs {
    private final String mailServer;
    /**
     * Starts true, so the server is accepted unless a handler sets it to false.
     */
    private boolean valid = true;

    /**
     * The server name is fixed at construction; only the verdict can change.
     */
    public MailServerValidatingEventArgs(String mailServer) {
        this.mailServer = mailServer;
    }

    public String getMailServer() {
        return mailServer;
    }

    /** Whether the value passes the handler's check; a handler sets false to reject it. */
    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean value) {
        this.valid = value;
    }
}
