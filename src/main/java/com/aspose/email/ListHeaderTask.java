package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

/** Sends the client's capability names to the server and returns the ones it accepted. */
class ListHeaderTask extends ImapValuesTask
{
    /**
     * Both constructors only pass their arguments on to ImapValuesTask.
     */
    ListHeaderTask(IConnection connection, IGenericEnumerable<String> capabilities)
    {
        super(connection, capabilities);
    }

    ListHeaderTask(CredentialsByHostClient client, IGenericEnumerable<String> capabilities)
    {
        super(client, capabilities);
    }
}
