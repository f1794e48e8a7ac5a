/*
 * Parses the reply to a listing command into a Pop3MessageInfoCollection stored in messages. The
 * command goes out with no argument or with one message number, and parseUidlResponse turns each
 * well-formed reply line into a message entry.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.LongHelper;

class Pop3ListLoader extends Pop3OptionalArgsCommand
{
    public Pop3ListLoader(ServiceRequest request)
    {
        super(EncodedStrings.decode(new byte[] { }), request, null);
    }

    public Pop3ListLoader(ServiceRequest request, int messageId)
    {
        super(EncodedStrings.decode(new byte[] { }), request, GenderFormatter.valueOf(messageId));
    }

    @Override
    public void parseUidlResponse()
    {
        // Emptied first, so a reply whose first line is not of kind 1 leaves an empty collection
        // rather than an older list.
        messages = new Pop3MessageInfoCollection();

        if ((getResponses() == null) || (getResponses().length < 1))
        {
            throw new Pop3Exception("The server returned an invalid response to the LIST command.");
        }

        Pop3MessageInfoCollection msgs = new Pop3MessageInfoCollection();

        if (getResponses()[0].getKind() == 1)
        {
            String[] responses;
            // With isEnabled each line must yield three tokens, otherwise two; a line with any
            // other count is skipped.
            int expectedResponses = isEnabled() ? 3 : 2;

            for (ResponseLine resp : getResponses())
            {
                responses = new String[3];
                int expected = new StringTokenEnumerator(resp.getText()).readTokens(responses.length, responses);
                if (expectedResponses != expected)
                    continue;

                try
                {
                    switch (expected)
                    {
                    // Two tokens: a line whose first token equals the fixed marker is skipped;
                    // otherwise a line "3 1200" gives an entry from GenderFormatter.parse("3") and
                    // LongHelper.parse("1200").
                    case 2:
                        {
                            if (!EncodedStrings.decode(new byte[] { }).equals(responses[0]))
                            {
                                msgs.addItem(
                                    new Pop3MessageInfo(
                                        GenderFormatter.parse(responses[0]),
                                        null,
                                        LongHelper.parse(responses[1])));
                            }
                        }
                        break;

                    // Three tokens: only lines whose first token is the fixed marker count, and
                    // the entry is built from the second and third tokens.
                    case 3:
                        {
                            if (EncodedStrings.decode(new byte[] { }).equals(responses[0]))
                            {
                                msgs.addItem(new Pop3MessageInfo(
                                    GenderFormatter.parse(responses[1]),
                                    null,
                                    LongHelper.parse(responses[2])));
                            }
                        }
                        break;
                    }
                }
                catch (RuntimeException ex)
                {
                    // Any parse failure on a kept line rejects the whole reply; no partial list is
                    // stored, because messages is assigned only after the loop.
                    throw new Pop3Exception("The server returned an invalid response to the LIST command.");
                }

            }

            messages = msgs;
        }
    }
}
