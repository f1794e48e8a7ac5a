/*
 * Builds the arguments for a UID request over a single UID, a range or an explicit list, followed
 * by the encoded mailbox name. After a successful reply, it keeps the first capture group of a
 * pattern match on the last response text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.StringSplitResult;
import com.aspose.email.internal.af.StringCompareUtil;
import com.aspose.email.internal.lang.StringHelper;

class UidFetchCommand extends Request {

    /**
     * endUid stays 0, so buildArguments takes the single-UID branch whenever uid is positive.
     */
    public UidFetchCommand(final ServiceRequest parent, final int uid, final String mailboxSession) {
        super(StringDecoder.decode(new byte[] {}), parent);
        this.startUid = uid;
        this.mailboxName2 = mailboxSession;
    }

    public UidFetchCommand(final ServiceRequest parent, final Iterable<Integer> uids, final String mailboxSession) {
        super(StringDecoder.decode(new byte[] {}), parent);
        this.uidSet = uids;
        this.mailboxName2 = mailboxSession;
    }

    public UidFetchCommand(final ServiceRequest parent, final int startUid, final int endUid, final String mailboxSession) {
        super(StringDecoder.decode(new byte[] {}), parent);
        this.startUid = startUid;
        this.endUid = endUid;
        this.mailboxName2 = mailboxSession;
    }

    @Override
    public String buildArguments() {
        TextBuilder argumentsBuilder = new TextBuilder();
        if (this.uidSet != null) {
            // A comma goes before every UID except the first; for example, 3, 7 and 9 give
            // "3,7,9".
            for (int uid : this.uidSet) {
                argumentsBuilder.append(((argumentsBuilder.length() > 0) ? "," : "")).appendInt(uid);
            }
        }
        else if (this.startUid > 0 && this.endUid <= 0) {
            argumentsBuilder.appendInt(this.startUid);
        }
        else {
            argumentsBuilder.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {Integer.valueOf(this.startUid), Integer.valueOf(this.endUid)}));
        }
        // The mailbox name passes through ImapFolderNameCodec before it is formatted in after the
        // UID part.
        argumentsBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {ImapFolderNameCodec.encodeFolderName(this.mailboxName2)});
        return argumentsBuilder.toString();
    }

    @Override
    public void verifyOk() {
        super.verifyOk();
        StringSplitResult split = StringCompareUtil.match(this.getLastResponse().getText(), StringDecoder.decode(new byte[] {}));
        // A failed match leaves the value null instead of throwing.
        this.responseValue = (split.isSuccess() ? split.getGroups().get(1).getValue() : null);
    }

    public final String getResponseValue() {
        return this.responseValue;
    }

    private final String mailboxName2;

    private volatile int startUid;

    private volatile int endUid;

    private volatile Iterable<Integer> uidSet;

    private String responseValue;
}
