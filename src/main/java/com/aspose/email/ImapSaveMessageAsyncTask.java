/*
 * Writes one message's raw content into resultStream, fetched by unique id when one is given and
 * otherwise by sequence number. The four constructors differ only in the owner handed to
 * ServiceRequest, a connection or a client, and in which key they set. The work happens in
 * prepare, which runs a nested fetch, copies its stream and, when closeStream is set, disposes
 * resultStream.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

/** Fetches the raw content (RFC 822) of one message, by unique id or sequence number, into a stream. */
class ImapSaveMessageAsyncTask extends ServiceRequest
{
    private final Stream resultStream;
    private final boolean closeStream;
    private final String uniqueId;
    private final int sequenceNumber;

    ImapSaveMessageAsyncTask(IConnection connection, Stream resultStream, boolean closeStream, String uniqueId)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.resultStream = resultStream;
        this.closeStream = closeStream;
        this.uniqueId = uniqueId;
        this.sequenceNumber = 0;
    }

    ImapSaveMessageAsyncTask(CredentialsByHostClient client, Stream resultStream, boolean closeStream, String uniqueId)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.resultStream = resultStream;
        this.closeStream = closeStream;
        this.uniqueId = uniqueId;
        this.sequenceNumber = 0;
    }

    ImapSaveMessageAsyncTask(IConnection connection, Stream resultStream, boolean closeStream, int sequenceNumber)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.resultStream = resultStream;
        this.closeStream = closeStream;
        this.uniqueId = null;
        this.sequenceNumber = sequenceNumber;
    }

    ImapSaveMessageAsyncTask(CredentialsByHostClient client, Stream resultStream, boolean closeStream, int sequenceNumber)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.resultStream = resultStream;
        this.closeStream = closeStream;
        this.uniqueId = null;
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    void prepare()
    {
        Stream content;
        // uniqueId picks the path: the sequence-number constructors set it to null, so a null
        // uniqueId given to a unique-id constructor also falls through to a fetch of sequence
        // number 0.
        if (uniqueId != null)
        {
            ImapFetchCommand fetch = new ImapFetchCommand(this, uniqueId);
            fetch.execute();
            content = fetch.getStream();
        }
        else
        {
            ImapStreamFetchTask fetch = new ImapStreamFetchTask(this, sequenceNumber);
            fetch.execute();
            content = fetch.getBodyStream();
        }
        // The finally block runs even when content is null or the copy fails, so with closeStream
        // set the caller's stream is disposed on every path past this point.
        try
        {
            if (content == null)
            {
                throw new ImapException("The server returned no content for the message.");
            }
            content.copyTo(resultStream);
            resultStream.flush();
        }
        finally
        {
            if (closeStream)
            {
                resultStream.dispose();
            }
        }
    }
}
