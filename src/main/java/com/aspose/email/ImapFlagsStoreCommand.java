package com.aspose.email;

import com.aspose.email.internal.lang.StringExtensions;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.EnumExtensions;

class ImapFlagsStoreCommand  extends ImapCommandBase
{
    /** UID of the messages to set flags*/
	private volatile Iterable<String> uids;
    /** Sequence number of the messages to modify*/
	private volatile String sequence;

	/** End sequence number of the messages to modify*/
    private volatile String sequenceEnd;

    /** Flags to set*/
    private final ImapMessageFlags flags;

    /** Action to perform*/
    private final int mode;

    /** The date_time after which messages have to be modified*/
    private final long changedSince;

    /** 
     * Initializes a new instance of the ImapFlagsStoreCommand class.
     *  
     * @param session - the outer request
     * @param uids - the UIDs of the messages to modify
     * @param mode - the action to perform
     * @param flags - flags to set
     * @param changedSince - the date_time after which messages have to be modified
     */
    public ImapFlagsStoreCommand(ServiceRequest session, Iterable<String> uids, int mode, ImapMessageFlags flags, 
        long changedSince)
    {
        super(session, 2);

        this.uids = uids;
        this.flags = flags;
        this.mode = mode;
        this.changedSince = changedSince;
    }
    
    /**
     * Initializes a new instance of the ImapFlagsStoreCommand class.
     * 
     * @param session - the outer request
     * @param sequence - the sequence number of the messages to modify
     * @param mode - the action to perform
     * @param flags - the flags to set
     * @param changedSince - the date_time after which messages have to be modified
     */
    public ImapFlagsStoreCommand(ServiceRequest session, String sequence, int mode, ImapMessageFlags flags, long changedSince)
    {
        super(session, 2);
        this.sequence = sequence;
        this.flags = flags;
        this.mode = mode;
        this.changedSince = changedSince;
    }
    
    /**
     * Initializes a new instance of the ImapFlagsStoreCommand class.
     * 
     * @param session - the outer request
     * @param sequence - start sequence number of the messages to modify
     * @param sequenceEnd - end sequence number of the messages to modify
     * @param mode - the action to perform
     * @param flags - the flags to set
     * @param changedSince - the date_time after which messages have to be modified
     */
    public ImapFlagsStoreCommand(ServiceRequest session, String sequence, String sequenceEnd, int mode, ImapMessageFlags flags, 
        long changedSince)
    {
        super(session, 2);
        this.sequence = sequence;
        this.sequenceEnd = sequenceEnd;
        this.flags = flags;
        this.mode = mode;
        this.changedSince = changedSince;
    }
    
    /**  
     * Builds the command.
     * @return the server command text
     */
    @Override
    public String buildArguments()
    {
        TextBuilder command = new TextBuilder();
        TextBuilder modifiers = new TextBuilder();
        // builds the message set
		if (uids != null)
        {
            String uidList = "";
                for (String uid : uids)
                {
                if (uidList.length() > 0)
                    uidList += ",";
     
                uidList += uid;
                }
            
            command.append(uidList);
        }
		else if (sequence != null && sequenceEnd == null)
        {
            command.append(sequence);
        } else 
        {
            command.append(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{sequence, sequenceEnd}));
		}
        command.append(" ");
        // add the changedSince modifier, if any
        if (this.getSession().getImapOptions().isChangedSinceEnabled() != null && this.getSession().getImapOptions().isChangedSinceEnabled() && changedSince > 0L)
            modifiers.append(StringDecoder.decode(new byte[]{})).append(changedSince);
        // build modifiers sub list
        if (modifiers.getLength() > 0) 
            command.append("(").append(modifiers.toString()).append(") ");
        // build mode string
        switch (mode)
        {
            case 0:
                command.append(StringDecoder.decode(new byte[]{}));
                break;
            case 1:
                command.append(StringDecoder.decode(new byte[]{}));
                break;
            case 2:
                command.append(StringDecoder.decode(new byte[]{}));
                break;
            default:
                throw new ImapException(StringExtensions.format("Unexpected value is discovered: {0}", new Object[]{EnumExtensions.toString(ImapStoreAction.class, mode)}));
        }
        command.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{flags.toCommandString()});
        return command.toString();
    }
}
