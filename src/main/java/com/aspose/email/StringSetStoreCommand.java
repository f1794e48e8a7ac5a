/*
 * Builds UID STORE commands from a single uid, a range of uids or a list of uids. Each constructor
 * turns its input into one set string and passes it to NumberSetStoreCommand with the verb "UID
 * STORE".
 */
package com.aspose.email;

/** UID STORE of message flags on messages given by their unique ids. */
class StringSetStoreCommand extends NumberSetStoreCommand
{
    StringSetStoreCommand(CancelableOperation parent, String uid, int action, ImapMessageFlags flags, long unchangedSince)
    {
        super(parent, uid, action, flags, unchangedSince, "UID STORE");
    }

    StringSetStoreCommand(CancelableOperation parent, String firstUid, String lastUid, int action, ImapMessageFlags flags, long unchangedSince)
    {
        // A null or empty last uid makes an open range: first "5" with last null gives "5:*".
        super(parent, firstUid + ":" + (lastUid == null || lastUid.length() == 0 ? "*" : lastUid), action, flags, unchangedSince, "UID STORE");
    }

    StringSetStoreCommand(CancelableOperation parent, Iterable<String> uids, int action, ImapMessageFlags flags, long unchangedSince)
    {
        super(parent, join(uids), action, flags, unchangedSince, "UID STORE");
    }
}
