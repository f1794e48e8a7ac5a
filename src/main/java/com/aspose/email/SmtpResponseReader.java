package com.aspose.email;

import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

/** 
 Request queue of an SMTP connection.
 
 <p>This class sends SMTP commands and reads SMTP replies, keeping their order.</p>
*/
class SmtpResponseReader extends SocketRequestQueue
{
    /// 
    ///Creates the queue for the given connection.
    /// 
    ///Parent connection.
    public SmtpResponseReader(LoggedConnection owner)
    {
        super(owner);
    }
 
    /// 
    ///Sends queued commands to the server.
    /// 
    ///The operation cancellation token.
    @Override
    protected  void onReceive(Object state)
    {
        CancellationToken token = ((CancellationToken)state).copy();
        ServerCommand command = null;

        try
        {
            while (!isDisposed())
            {
                try
                {
                    //Take command
                    do
                    {
                        if ((token.isCancelInProgress() && token.isCancellationRequested()) || isDisposed())
                            return;

                        command = dequeueSend();
                        if (command == null)
                        {
                            writeEvent.reset();
                            writeEvent.waitOne(500);
                        }
                    }
                    while (command == null);

                    //Sending the request
                    do
                    {
                        if (token.isCancelInProgress() && token.isCancellationRequested())
                            return;

                        getConnection().getSocket().setWriteTimeout(command.getTimeout());
                        command.send();
                        command.throwIfCancelled();
                        if (!command.isComplete())
                        {
                            command.prepareReply();
                            command.throwIfCancelled();
                            enqueueReceive(command);
                        }

                    }
                    while (!command.isComplete());

                    //Waiting for completion when pipelining is off
                    if (!PipeliningStatus.to_Boolean(getConnection().getClient().getPipeliningStatus()))
                        command.waitForCompletion();

                    command = null;
                }
                //disposing
                catch (ThreadAbortException e)
                {
                    getConnection().dispose();
                    return;
                }
                //network error occurred
                catch (IOException e)
                {
                    completeRequest(command, e);
                    getConnection().dispose();
                    return;
                }
                //timeout error occurred
                catch (TimeoutException e)
                {
                    completeRequest(command, e);
                    getConnection().dispose();
                    throw e;
                }
                //Common exception
                catch (RuntimeException e)
                {
                    completeRequest(command, e);
                }
            }
        }
        finally
        {
            forgetReadTask();
        }
    }
    /// 
    ///Reads the replies of the sent commands.
    /// 
    ///The operation cancellation token.
    @Override
    protected  void onSend(Object state)
    {
        CancellationToken token = ((CancellationToken)state).copy();
        SmtpCommand command = null;

        try
        {
            while (!isDisposed())
            {
                try
                {
                    //Take command waiting for a reply
                    do
                    {
                        if ((token.isCancelInProgress() && token.isCancellationRequested()) || isDisposed())
                            return;

                        command = (SmtpCommand) dequeueReceive();
                        if (command == null)
                        {
                            readEvent.reset();
                            readEvent.waitOne(500);
                        }
                    }
                    while (command == null);
                    command.throwIfCancelled();

                    //Reading response
                    getConnection().getSocket().setReadTimeout(command.getTimeout());

                    command.setReplies(readReplies());
                    command.throwIfCancelled();

                    command.checkReply();
                    command.notifyCompleted();

                    command = null;

                }
                //waiting canceled
                catch (ThreadAbortException e)
                {
                    getConnection().dispose();
                    return;
                }
                //network error occurred
                catch (IOException e)
                {
                    completeRequest(command, e);
                    getConnection().dispose();
                    return;
                }
                //timeout error occurred
                catch (TimeoutException e)
                {
                    completeRequest(command, e);
                    getConnection().dispose();
                    throw e;
                }
                //Common errors
                catch (RuntimeException e)
                {
                    completeRequest(command, e);
                }
            }
        }
        finally
        {
            forgetWriteTask();
        }
    }

    volatile byte[] readBuffer;
    volatile char[] charBuffer;
    volatile int parseState = 0;
    volatile int replyCode;
    volatile char separator = '\0';

    
    private int parseReply(byte[] buffer, int offset, int length, boolean stopAtLineEnd)
    {
        if (length == 0)
            throw new IOException(StringHelper.format("Unable to read data from the transport connection: {0}.", new Object[]{"The connection was closed."}));

        int start = offset;
        int pos = offset;
        int end = offset + length;
        int state = parseState;
        while (state >= 0)
        {
            switch (state)
            {
                //initial state, we parse the first character of the response code
                case 0:
                    if (pos < end)
                    {
                        byte value = buffer[pos++];
                        //each character of the response code must be a digit
                        if ((value & 255) < '0' || (value & 255) > '9')
                            throw new FormatException("Smtp server returned an invalid response.");

                        replyCode = (value & 255) - '0';
                        replyCode *= 100;
                        //parse the next character of the response code
                        state = 1;
                    }
                    else
                    {
                        //there is no more data in the buffer
                        parseState = 0;
                        state = -1;
                    }
                    break;
                //we parse the second character of the response code
                case 1:
                    if (pos < end)
                    {
                        byte value = buffer[pos++];
                        if ((value & 255) < '0' || (value & 255) > '9')
                            throw new FormatException("Smtp server returned an invalid response.");

                        replyCode += (10 * ((value & 255) - '0'));
                        state = 2;
                    }
                    else
                    {
                        //there is no more data in the buffer
                        parseState = 1;
                        state = -1;
                    }
                    break;
                //we parse the last character of the response code
                case 2:
                    if (pos < end)
                    {
                        byte value = buffer[pos++];
                        if ((value & 255) < '0' || (value & 255) > '9')
                            throw new FormatException("Smtp server returned an invalid response.");

                        replyCode += ((value & 255) - '0');
                        state = 3;
                    }
                    else
                    {
                        //there is no more data in the buffer
                        parseState = 2;
                        state = -1;
                    }
                    break;
                //parse the separator character
                case 3:
                    if (pos < end)
                    {
                        byte value = buffer[pos++];

                        separator = (char)(value & 255);

                        if ((value & 255) == ' ') //last line of the reply
                        {
                            state = 6;
                        }
                        else if ((value & 255) == '-') //more lines follow
                        {
                            state = 4;
                        }
                        else
                            //received data is invalid
                            throw new FormatException("Smtp server returned an invalid response.");
                    }
                    else
                    {
                        //there is no more data in the buffer
                        parseState = 3;
                        state = -1;
                    }
                    break;
                //parse the rest of data till the '\r' character
                case 4:
                    while (pos < end)
                    {
                        if ((buffer[pos++] & 255) == '\r')
                        {
                            state = 5;
                            break;
                        }
                    }
                    if (state == 4)
                    {
                        //there is no more data in the buffer
                        parseState = 4;
                        state = -1;
                    }

                    break;
                //parse the '\n' character
                case 5:
                    if (pos < end)
                    {
                        if ((buffer[pos++] & 255) != '\n')
                            throw new FormatException("Smtp server returned an invalid response.");

                        if (stopAtLineEnd)
                        {
                            parseState = 0;
                            return pos - start;
                        }
                        //a line of a multiline reply was parsed,
                        //continue with the next line.
                        state = 0;
                    }
                    else
                    {
                        //there is no more data in the buffer
                        parseState = 5;
                        state = -1;
                    }
                    break;
                //parse the rest of data till the '\r' character
                case 6:
                    while (pos < end)
                    {
                        if ((buffer[pos++] & 255) == '\r')
                        {
                            state = 7;
                            break;
                        }
                    }
                    if (state == 6)
                    {
                        //there is no more data in the buffer
                        parseState = 6;
                        state = -1;
                    }

                    break;
                //parse the '\n' character
                case 7:
                    if (pos < end)
                    {
                        if ((buffer[pos++] & 255) != '\n')
                            throw new FormatException("Smtp server returned an invalid response.");

                        //we have parsed the last line of the reply
                        state = 8;
                    }
                    else
                    {
                        //there is no more data in the buffer
                        parseState = 7;
                        state = -1;
                    }

                    break;
                //we have finished processing the data
                case 8:
                    parseState = 8;
                    return pos - start;
                default:
                    state = -1;
                    break;
            }
        }

        return pos - start;
    }

    /// 
    ///Reads from the connection until the last line of an SMTP reply has been received.
    /// 
    ///The received reply lines.
    public final SmtpReply[] readReplies()
    {
        parseState = 0;
        if (readBuffer == null)
            readBuffer = new byte[32 * 1024];
        if (charBuffer == null)
            charBuffer = new char[32 * 1024];

        TextBuilder commandText = new TextBuilder();
        int readCount = 0;
        int readOffset = 0;
        int commandTextLength = 0;
        List<SmtpReply> replies = new List<SmtpReply>();

        while (true)
        {
            if (readCount == readOffset)
            {
                readOffset = getConnection().readBytes(readBuffer);
                readCount = 0;
            }

            int lineLength = parseReply(readBuffer, readCount, readOffset - readCount, true);

            //the reply code and the separator are not part of the text
            if (commandTextLength < 4)
            {
                int lenghtDif = MathHelper.min(4 - commandTextLength, lineLength);

                commandTextLength += lenghtDif;

                readCount += lenghtDif;
                lineLength -= lenghtDif;

                if (lineLength == 0)
                    continue;
            }

            for (int i = readCount; i < (readCount + lineLength); i++)
                charBuffer[i] = (char)(readBuffer[i] & 255);

            commandText.append(charBuffer, readCount, lineLength);

            readCount += lineLength;
            if (parseState == 0)
            {
                commandTextLength = 0;
                replies.addItem(new SmtpReply(replyCode, commandText.substring(0, commandText.getLength() - "\r\n".length()), separator));
                commandText = new TextBuilder();
            }
            else if (parseState == 8)
            {
                replies.addItem(new SmtpReply(replyCode, commandText.substring(0, commandText.getLength() - "\r\n".length()), separator));
                getConnection().writeBytes(readBuffer, readCount, readOffset - readCount);
                break;
            }
        }
        int i=0;
        for (; i < readBuffer.length; i++)
            if ((readBuffer[i] & 255) == 0)
                break;
        return (SmtpReply[])replies.toArray(new SmtpReply[0]);
    }
}
