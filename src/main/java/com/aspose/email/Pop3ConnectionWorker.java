/*
 * Drives a POP3 connection with two loops that share the base class queues. onReceive takes
 * commands from the send queue and writes them; onSend takes written commands from the receive
 * queue and reads their replies. A written command is moved to the receive queue, and without
 * pipelining the writer waits for that reply before taking the next command. readResponses splits
 * the socket data into CRLF lines and uses the status word to decide whether a reply is one line
 * or a dot-terminated list. I/O and timeout errors end either loop, while other runtime errors
 * fail only the current command and the loop goes on.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.CharHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class Pop3ConnectionWorker extends SocketRequestQueue
{
    private final StringEncoder encoding = StringEncoder.getDefault();

    public Pop3ConnectionWorker(LoggedConnection conn)
    {
        super(conn);
    }

    /**
     * Writer loop: each pass waits for a queued command, polling every 500 ms so cancellation and
     * disposal are noticed, then writes that command part by part.
     */
    @Override
    protected void onReceive(Object arg)
    {
        final CancellationToken token = ((CancellationToken)arg).copy();
        ServerCommand cmd = null;

        try
        {
            while (!isDisposed())
            {
                try
                {
                    do
                    {
                        // && binds tighter than ||, so disposal alone stops the loop, while
                        // cancellation needs both token flags.
                        if (token.isCancelInProgress() && token.isCancellationRequested()
                            || isDisposed())
                        {
                            return;
                        }

                        cmd = dequeueSend();
                        if (cmd == null)
                        {
                            // Reset before waiting so only a signal raised after this point wakes
                            // the loop; at most 500 ms passes before the checks repeat.
                            writeEvent.reset();
                            writeEvent.waitOne(500);
                        }
                    } while (cmd == null);

                    // A command may be sent in several parts; each part is prepared, written and
                    // handed to the reader until isSendComplete is true.
                    do
                    {
                        if (token.isCancelInProgress() && token.isCancellationRequested())
                        {
                            return;
                        }

                        getConnection().getSocket().setWriteTimeout(cmd.getTimeout());
                        cmd.prepareNext();

                        if (!cmd.isSendComplete())
                        {
                            cmd.checkAborted();
                            try
                            {
                                cmd.markActivity();
                                cmd.prepare();
                                cmd.checkAborted();
                            }
                            finally
                            {
                                // endWrite runs even when prepare throws, so the write side of
                                // this part is always closed.
                                cmd.endWrite();
                            }
                            cmd.checkAborted();

                            enqueueReceive(cmd);
                        }

                    } while (!cmd.isSendComplete());

                    // Without pipelining, the next command is not written until the reader loop
                    // has handled this one's reply.
                    if (!PipeliningStatus.to_Boolean(getConnection().getClient().getPipeliningStatus()))
                    {
                        cmd.waitForCompletion();
                    }

                    // Cleared so a failure while waiting for the next command is not reported
                    // against this finished one.
                    cmd = null;
                }
                catch (ThreadAbortException ex)
                {
                    getConnection().dispose();
                    return;
                }
                catch (IOException ex)
                {
                    // A write failure fails the current command and every queued one, then ends
                    // the loop.
                    completeRequest(cmd, ex);
                    completeAll(ex);
                    return;
                }
                catch (TimeoutException ex)
                {
                    completeRequest(cmd, ex);
                    completeAll(ex);
                    return;
                }
                catch (RuntimeException ex)
                {
                    // Other errors fail only this command; the loop keeps serving the queue.
                    completeRequest(cmd, ex);
                }
            }
            return;
        }
        finally
        {
            forgetReadTask();
        }
    }

    /**
     * Reader loop: takes commands that have been written, reads their reply lines, lets the
     * command parse them, and completes it.
     */
    @Override
    protected void onSend(Object arg)
    {
        final CancellationToken token = ((CancellationToken)arg).copy();
        ResultCommand cmd = null;
        try
        {
            while (!isDisposed())
            {
                try
                {
                    do
                    {
                        if (token.isCancelInProgress() && token.isCancellationRequested()
                            || isDisposed())
                        {
                            return;
                        }

                        cmd = (ResultCommand)dequeueReceive();
                        if (cmd == null)
                        {
                            readEvent.reset();
                            readEvent.waitOne(500);
                        }
                    } while (cmd == null);

                    getConnection().getSocket().setReadTimeout(cmd.getTimeout());
                    cmd.beginRead();
                    // isEnabled is passed as the single-line switch, so such commands stop after
                    // their first reply line.
                    cmd.storeItems(readResponses(cmd.isEnabled()));
                    cmd.parseUidlResponse();
                    cmd.markActivity();
                    cmd.complete();

                    cmd.checkAborted();
                    cmd = null;
                }
                catch (ThreadAbortException ex)
                {
                    getConnection().dispose();
                    return;
                }
                catch (IOException ex)
                {
                    // A read failure disposes the connection; unlike the writer loop, it does not
                    // fail the other pending commands.
                    completeRequest(cmd, ex);
                    getConnection().dispose();
                    return;
                }
                catch (TimeoutException ex)
                {
                    completeRequest(cmd, ex);
                    getConnection().dispose();

                    // A timeout is rethrown after disposal, so it leaves onSend once the finally
                    // block has run.
                    throw ex;
                }
                catch (RuntimeException ex)
                {
                    completeRequest(cmd, ex);
                }
            }
            return;
        }
        finally
        {
            forgetWriteTask();
        }
    }

    /**
     * Reads until a full reply is assembled. Bytes are collected one at a time until CR is
     * followed by LF, and prevDelim carries over between reads, so a CR at the end of one
     * 1024-byte read and an LF at the start of the next still end the line.
     */
    private ResponseLine[] readResponses(boolean isSingleLine)
    {
        List<ResponseLine> result;

        boolean prevDelim = false;
        int read = 0;
        result = new List<ResponseLine>();
        List<Byte> line = new List<Byte>();
        byte[] buf = new byte[1024];
        while (true)
        {
            try
            {
                read = getConnection().readBytes(buf);
            }
            catch (RuntimeException x)
            {
                throw new Pop3Exception("Unable to read data from the transport connection.", x);
            }

            if (read <= 0) // the connection was closed
                throw new IOException(StringHelper.format("Unable to read data from the transport connection: {0}.", new Object[]{"The connection was closed."}));

            boolean lineEnd = false;
            int i;
            // The loop stops right after the LF, leaving i at the first byte not yet used.
            for (i = 0; i < read && !lineEnd; i++)
            {
                byte b = buf[i];
                line.addItem(b);
                if (prevDelim && (b == '\n'))
                    lineEnd = true;
                prevDelim = b == '\r';
            }

            if (lineEnd)
            {
                //write remaining unprocessed bytes back into the stream
                int remains = read - i;
                if (remains > 0)
                    getConnection().writeBytes(buf, i, remains);

                // remove '\r' and '\n' from line
                if ((line.size() > 0) && ((line.get_Item(line.size() - 1) & 0xFF) == '\n'))
                    line.removeAt(line.size() - 1);

                if ((line.size() > 0) && ((line.get_Item(line.size() - 1) & 0xFF) == '\r'))
                    line.removeAt(line.size() - 1);

                byte[] resLine = new byte[line.size()];
                for (int idx = 0; idx < resLine.length; idx++)
                    resLine[idx] = line.get(idx);


                // Cleared for the next line; result keeps every finished line of a multi-line
                // reply, including its first status line.
                line.clear();

                // The status word is at most the first four bytes before any whitespace,
                // uppercased before lookup, so "abcdef" gives "ABCD". Index 0 in responseStatusMap
                // gives status 1, index 1 gives 2, and anything else gives 0.
                TextBuilder status = new TextBuilder();
                for (int idx = 0; (idx < 4) && (idx < resLine.length); idx++)
                {
                    char ch = (char)(resLine[idx] & 0xFF);
                    if (CharHelper.isWhitespace(ch))
                        break;

                    status.append(ch);
                }

                int respStatus = 0;
                switch (responseStatusMap.indexOf(StringHelper.toUpper(status.toString())))
                {
                case 0:
                    respStatus = 1;
                    break;
                case 1:
                    respStatus = 2;
                    break;
                }

                // A status-2 line, or any line of a single-line command, returns alone; otherwise
                // lines build up until a line holding only ".", which ends the reply and is not
                // stored.
                if ((respStatus == 2) || (respStatus == 3) || isSingleLine)
                {
                    return new ResponseLine[] { new ResponseLine(respStatus, encoding, resLine) };
                }
                else if ((resLine.length == 1) && (resLine[0] == '.'))
                {
                    return (ResponseLine[])(Object)result.toArray(new ResponseLine[] { });
                }
                else
                {
                    result.addItem(new ResponseLine(respStatus, encoding,
                        resLine));
                }
            }
        }
    }

    /**
     * The positions of its two entries decide status 1 and 2 in readResponses.
     */
    private static final KeywordSet responseStatusMap;
    static
    {
        responseStatusMap = new KeywordSet(
            EncodedStrings.decode(new byte[] { }),
            EncodedStrings.decode(new byte[] { }));
    }
}
