/*
 * IMAP command whose arguments name messages by an id list, a single uid or a start and end pair,
 * followed by the encoded label. After verifyOk, the last response text is matched against a
 * pattern, and group 1, when present, becomes the value returned by getValue.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.regex.StringCompareUtil;
import com.aspose.email.internal.regex.StringSplitResult;
import com.aspose.email.internal.text.TextBuilder;

class IntListAttribute extends ImapCommand2
{
    private volatile Iterable<Integer> ids;
    private volatile int start;
    private volatile int end;
    private final String label;
    private String value;

    public IntListAttribute(CancelableOperation operation, int uid, String label)
    {
        super(StringDecoder.decode(new byte[] {}), operation);
        start = uid;
        this.label = label;
    }

    public IntListAttribute(CancelableOperation operation, Iterable<Integer> uids, String label)
    {
        super(StringDecoder.decode(new byte[] {}), operation);
        this.ids = uids;
        this.label = label;
    }

    public IntListAttribute(CancelableOperation operation, int start, int end, String label)
    {
        super(StringDecoder.decode(new byte[] {}), operation);
        this.start = start;
        this.end = end;
        this.label = label;
    }

    @Override
    public String getArguments()
    {
        TextBuilder sb = new TextBuilder();
        // The list takes priority when set. A single uid is used when start is positive and end is
        // not, which the single-uid constructor produces by leaving end at 0. Otherwise start and
        // end both go into the formatted range.
        if (ids != null)
        {
            for (int i : ids)
            {
                // A comma goes before every id except the first, because the builder is still
                // empty then. An empty list yields no ids.
                sb.append((sb.length() > 0 ? "," : "")).appendInt(i);
            }
        }
        else if (start > 0 && end <= 0)
        {
            sb.appendInt(start);
        }
        else
        {
            sb.append(StringHelper.format(StringDecoder.decode(new byte[] {}),
                    new Object[] {start, end}));
        }

        // The label passes through ImapFolderNameCodec before it is appended.
        sb.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {ImapFolderNameCodec.encodeFolderName(label)});
        return sb.toString();
    }

    @Override
    public void verifyOk()
    {
        super.verifyOk();

        StringSplitResult m = StringCompareUtil.match(this.getLastResponse().getText(),
                StringDecoder.decode(new byte[] {}));
        // value stays null when the response text does not match, so getValue callers must allow
        // for null.
        value = m.isSuccess() ? m.getGroups().get(1).getValue() : null;
    }

    public final String getValue()
    {
        return value;
    }
}
