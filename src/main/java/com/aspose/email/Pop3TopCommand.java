package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.text.TextBuilder;

/// <summary>
/// Represents POP3 TOP command.
/// </summary>
class Pop3TopCommand extends ResultCommand
{

    private volatile MailMessage message;

    /// <summary>
    /// Gets the message.
    /// </summary>
    /// <value>The message.</value>
    public MailMessage getMessage()
    {
        return message;
    }

    /// <summary>
    /// Constructs {@code Pop3TopCommand}.
    /// </summary>
    public Pop3TopCommand(CancelableOperation operation, int id, int lines)
    {
        this(operation, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]
        {
            Bits.box(id), Bits.box(lines)
        }));
    }

    public Pop3TopCommand(CancelableOperation operation, String args)
    {
        super(StringDecoder.decode(new byte[]{}), false, operation, args);
    }


    /// <summary>
    /// Parses result.
    /// </summary>
    @Override
    public void parseResult()
    {
        if (super.getItems() == null || super.getItems().length == 0)
        {
            throw new Pop3Exception("The server returned an invalid response to the TOP command.");
        }

        // the first entry is a full response code
        // skip it
        if (super.getItems().length <= 1 || super.getItems()[0].getCode() != 1)
        {
            throw new Pop3Exception(StringHelper.concat(new String[]
            {
                "The server returned an invalid response to the TOP command.", super.getItems()[0].toString()
            }));
        }

        try
        {
            TextBuilder sb = new TextBuilder();

            // get remaining information and join it to a single message
            for (int i = 1; i < super.getItems().length; i++)
            {
                sb.append(super.getItems()[i].getText()).append("\r\n");
            }

            // parse full text response to get mail message
            this.message = MailMessage.loadFromStream(new com.aspose.email.system.io.MemoryStream(com.aspose.email.internal.text.StringEncoder.getDefault().getBytes(sb.toString())));
        }
        catch (RuntimeException e)
        {
            throw new Pop3Exception("The server returned an invalid response to the TOP command.", e);
        }
    }

    // Sends the command to server.
    @Override
    public void sendCommand()
    {
        try
        {
            CommandBuilder builder = new CommandBuilder();

            builder.append(this.getCommandName());
            builder.append(' ');

            builder.append(this.getArguments());
            builder.append(this.terminator);

            // send the top command
            getConnection().send(builder.build());
        }
        finally
        {
            this.setSent(true);
        }
    }
}
