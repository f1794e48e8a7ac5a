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
