/*
 * IMAP command run inside a session. sendCommand writes one line to the parent: the getMailboxName
 * value, the command name and optional arguments. The responses stored through storeResponses
 * become its results, and checkResponses turns failing ones into ImapException. The parent must be
 * an ImapSessionState, since getSession casts it.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;

abstract class ImapCommand2 extends ServerCommand {
    private volatile String mailboxName;
    private volatile ImapResponse lastResponse;

    protected ImapCommand2(String method, CancelableOperation parent) {
		this(method, parent, null);
	}

	protected ImapCommand2(String method, CancelableOperation parent, String correlationId) {
        super(method, parent, correlationId);
	}

    public ImapSessionState getSession() {
        return (ImapSessionState)getParent();
    }

    public String getMailboxName() {
        if (StringHelper.isNullOrEmpty(mailboxName)) {
            // Taken once from the session's response handler and cached, so later sends reuse the
            // same value.
            mailboxName = getSession().getResponseHandler().newTag();
        }

        return mailboxName;
    }

    public ImapResponse getLastResponse() {
        return lastResponse;
    }

    public ImapResponse[] getResponses() {
        return Bits.castArray(super.getResults(), ImapResponse[].class);
    }

    final void storeResponses(ImapResponse[]  responses) {
        setResults(responses);
    }
    
    @Override
    public void sendCommand() {
        try
        {
            CommandBuilder builder = new CommandBuilder();
            builder.append(getMailboxName());
            builder.appendChar(' ');
            builder.append(getCommandName());

            if (!StringHelper.isNullOrEmpty(getArguments()))
            {
                builder.appendChar(' ');
                builder.append(getArguments());
            }
            
            builder.append(this.lineTerminator);
            getParent().send(builder.build());
            
        }
        catch(RuntimeException ex)
        {
            throw new ImapException("An error has arisen while command is sent.", ex);
        }
        finally
        {
            // Marked sent even when building or sending fails; a RuntimeException on the way
            // arrives wrapped in ImapException.
            setCommandSent(true);
        }
    }

    @Override
    public void verifyOk() {
        checkResponses(3);
    }
    
    public void checkResponses(int flags) {
        // A null or empty response array throws rather than passing.
        if (getResponses() != null && getResponses().length != 0) {
            for (ImapResponse response : getResponses()) {
                switch (response.getKind()) {
                    case 1:
                        if (response.getStatus() == 4) {
                            throw new ImapException(response.getStatus(), response.getMessage());
                        }
                        break;
                    case 2:
                        // Recorded before the status test, so getLastResponse shows the response
                        // that caused a throw.
                        lastResponse = response;
                        // Example with flags 3 from verifyOk: status 2 gives 2 & 3 = 2 and throws,
                        // while status 4 gives 0 and passes, unlike a kind-1 response with status
                        // 4.
                        if ((response.getStatus() & flags) != 0) {
                            throw new ImapException(response.getStatus(), response.getMessage());
                        }
                        break;
                    default:
                    	break;
                }
            }
        }
        else {
            throw new ImapException("Empty response was received");        	
        }
    }
}
