/*
 * Fetches a named attachment as a state machine: process moves state 0 to 2 to 1, waiting on
 * completionHandler between steps, while onResponse resolves the named result in state 2 and
 * builds the Attachment in state 1. Fields written by onResponse are volatile so process and
 * getAttachment, possibly on another thread, see the written values.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;

class AttachmentFetcher extends CommandStep
{
	private final String name;
	private volatile ResultSet result;
	private volatile Attachment attachment;
	
    public AttachmentFetcher(final ServiceRequest source, final int commandId, final String name)
	{
		super(source);

        // An empty name is rejected here because the state 2 lookup searches by it.
        if (StringHelper.isEmpty(name)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        this.commandId = commandId;
        this.name = name;
	}
    
    public final Attachment getAttachment() { return this.attachment; }
    
    @Override
    public void process()
    {
        switch (getState()) {
        	case 0:
		        {
		            completionHandler.reset();
		            advance();
		            setState((int) 2);
		            return;
		        }
        	case 1:
		        {
		            completionHandler.waitOne();
		            advance();
		            return;
		        }
        	case 2:
		        {
		            // Reads result, which onResponse set during state 2 before the handler was
		            // signalled; its path and content become the inputs for state 1.
		            completionHandler.waitOne();
		            advance();
		            completionHandler.reset();
		            this.path = result.getPath();
		            this.data = result.getContent();
		            setState((int) 1);
		            return;
		        }
		    case 2147483647: {
		            cancel();
		            break;
		        }
		}
    }
    
    @Override
    public void onResponse()
    {
		try
		{
	        super.onResponse();
			switch (getState())
			{
				case 1:
					// Uses the result's stream when present and otherwise builds the Attachment
					// from its path.
					attachment = result.getStream() == null ? new Attachment(source, result.getPath()) : new Attachment(source, result.getStream());
					advance();
					break;
				case 2:
		            ResultIndex stage = Bits.cast(tag, ResultIndex.class);
		            if (stage == null) {
		                throw new ImapException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		            }

		            // An exact match is tried first and a prefix match only as a fallback; neither
		            // matching is an error.
		            result = stage.find(name);
		            if (result == null) {
		                result = stage.findPrefix(name);
		                if (result == null) {
		                    throw new ImapException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{name}));
		                }
		            }
		            break;
			}
		}
		catch (RuntimeException e)
		{
			// Runtime failures from either branch surface as an ImapException carrying the cause.
			throw new ImapException("An error has arisen while command is sent.", e);
		}
    }
}
