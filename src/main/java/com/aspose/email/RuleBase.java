/*
 * Processes a rule response by reading the body twice. An error parser first checks it and, if it
 * finds a Google error, throws a GoogleClientException wrapping it; otherwise handleStream
 * receives a fresh reader, and the base handleStream does nothing.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamReader;

class RuleBase extends GoogleCommand {
    public RuleBase(IBaseGmailClient client) {
        super(client);
    }

    @Override
    public String getContentType() {
        return StringDecoder.decode(new byte[]{});
    }

    @Override
    protected void processResponse(String uriStr, byte[] content, TextBuilder sb) {
        // check error
        MemoryStream ms1 = new MemoryStream(content);
        StreamReader st1 = new StreamReader(ms1, StringEncoder.getEncoding());
        GoogleClientException[] exception = {null};
        ErrorResponseParser parser = new ErrorResponseParser();
        parser.readGoogleException(st1, exception);
        if (exception[0] != null) {
            throw new GoogleClientException(exception[0].getMessage(), exception[0]);
        }
        // A second stream over the same bytes makes handleStream start at the beginning, however
        // far the error parser read.
        MemoryStream ms = new MemoryStream(content);
        StreamReader st = new StreamReader(ms, StringEncoder.getEncoding());
        handleStream(st, sb);
    }

    protected void handleStream(StreamReader st, TextBuilder sb) {
    }

}
