/*
 * POP3 result command that sends its name with optional arguments and parses the reply lines into
 * a Pop3MessageInfoCollection. sendCommand writes the name, then a space and the arguments only
 * when these are non-empty, then the line terminator. parseResponse expects two tokens per line
 * without arguments, or three with them. getMessages returns the collection it builds, which is
 * null until parsing has run.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.Int32Extensions;
import com.aspose.email.internal.lang.StringExtensions;

/**
 * Supports the functionality of the UIDL command for the Pop3 protocol.
 *  
 */
class Pop3OptionalArgsCommand extends ResultCommand
{
    
    /**  Message infos parsed from the server response.*/
    protected volatile Pop3MessageInfoCollection messages;

    public Pop3OptionalArgsCommand(ServiceRequest session)
    {
        // Uses a fixed command name with no arguments, so hasArguments is false and parseResponse
        // expects two-token lines.
        this(StringDecoder.decode(new byte[]{}), session, null);
    }

    public Pop3OptionalArgsCommand(ServiceRequest session, String args)
    {
        this(StringDecoder.decode(new byte[]{}), session, args);
    }

    public Pop3OptionalArgsCommand(String command, ServiceRequest session, String args)
    {
        super(command, false, session, args);
    }

    public Pop3MessageInfoCollection getMessages()
    {
        return messages;
    }

    /** Parse the server response. This method should generally not be called by your code*/
    @Override
    public void parseResponse()
    {
        // A missing or empty item array is an error, and it is raised before messages is replaced.
        if (getItems() == null || getItems().length < 1)
            throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
        messages = new Pop3MessageInfoCollection();
        // If the first item's kind is not 1, the result is an empty collection rather than an
        // error.
        if (getItems()[0].getKind() != 1)
            return;
        // With arguments a line must have three tokens, without them two. A line with any other
        // token count is skipped by the check below.
        int expected = hasArguments() ? 3 : 2;
        for (ItemInfo item : getItems())
        {
            // readTokens is capped at three, so a longer line reports at most three tokens and is
            // judged only on those.
            String[] tokens = new String[3];
            
            if (expected != new StringTokenEnumerator(item.getText()).readTokens(tokens.length, tokens))
                continue;                
            try
            {
                switch(expected)
                {
                    case 2:
						// A two-token line whose first token equals this fixed marker is skipped
						// instead of being parsed as a number.
						if (StringDecoder.decode(new byte[]{}).equals(tokens[0]))
							continue;
                        
                        // The first token is parsed as an int and the second kept as text, so "1
                        // xyz" becomes Pop3MessageInfo(1, "xyz").
                        messages.addItem(new Pop3MessageInfo(Int32Extensions.parse(tokens[0]), tokens[1]));
                        break;
                    case 3:
                        // A three-token line counts only when its first token equals the marker.
                        // The number then comes from the second token and the text from the third.
                        if (StringDecoder.decode(new byte[]{}).equals(tokens[0]))
                            messages.addItem(new Pop3MessageInfo(Int32Extensions.parse(tokens[1]), tokens[2]));
                        break;
                }
            }
            catch (RuntimeException ex)
            {
                // Any parse failure, such as a non-numeric number, becomes the same Pop3Exception
                // that an empty reply raises.
                throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
            }
        }
    }

    @Override
    public boolean hasArguments()
    {
        return !StringExtensions.isNullOrEmpty(getArguments());
    }

	/** Sends command to the server.*/
	@Override
	public void sendCommand()
	{
		try
		{
	        CommandBuilder builder = new CommandBuilder();
	        builder.append(getCommandName());
            if (!StringExtensions.isNullOrEmpty(getArguments()))
            {
                builder.append(' ');
                builder.append(getArguments());
            }

	        builder.append(lineTerminator);
	        getTransport().send(builder.build());
		}
		finally
		{
			// The command is marked as sent even when building or sending it throws.
			setSent(true);
		}
	}
}
