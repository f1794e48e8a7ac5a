package com.aspose.email;

abstract class ResultCommand extends ServerCommand {
    final private Object lock = new Object();
    private volatile boolean enabled;

	protected ResultCommand(String method, CancelableOperation parent) {
		this(method, false, parent, null);
	}

	protected ResultCommand(String method, boolean enabled, CancelableOperation parent) {
        this(method, enabled, parent, null);
	}          

	protected ResultCommand(String method, boolean enabled, CancelableOperation parent, String correlationId) {
	    super(method, parent, correlationId);
	    this.enabled = enabled;
	} 
    
    public ItemInfo[] getItems() {
    	return (ItemInfo[]) getResults();
    }
  
    final void storeItems(ItemInfo[] itemInfos) {
        setResults(itemInfos);
    }

    /** The arguments of a POP3 command: the text given on creation. */
    @Override
    public String getArguments() {
        return getCorrelationId();
    }

    /** The reply lines the connection read for the command. */
    public ResponseLine[] getResponses() {
        return (ResponseLine[]) getResults();
    }

    /** Called by the connection before it reads the reply. */
    public void beginRead() {
        prepareReply();
    }

    /** Called by the connection once the reply lines are stored: handles the reply. */
    public void parseUidlResponse() {
        handleResponse();
    }

    public boolean isEnabled() 
    {
    	synchronized(lock){
    		return enabled;
    	}    
    }

    @Override
    public void sendCommand() {
        try
        {
        	CommandBuilder builder = new CommandBuilder();
			builder.append(getCommandName());
			builder.append(this.lineTerminator);

			getParent().send(builder.build());    
        }
        finally
        {
        	setCommandSent(true);
        }    	
    }
}
