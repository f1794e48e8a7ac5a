/*
 * Sets up a command for the given client whose command line is a decoded template filled with the
 * user name and password, and whose name is also decoded.
 */
package com.aspose.email;

class GmailAuthInfo extends ImapCommand {
    public GmailAuthInfo(IBaseGmailClient client, String userName, String password) {
        super(client);

        // The user name and password fill the first and second format arguments, in that order.
        commandLine = com.aspose.email.internal.lang.StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{userName, password});
        commandName = StringDecoder.decode(new byte[] {});
    }
}
