/*
 * Runs a monitoring command as a state machine kept in a lock-guarded state field. In state 0,
 * sendCommand writes a tagged command and moves to 1; in state 3 it writes a plain line and moves
 * to 4. verifyOk moves from 1 to 2 on the first reply. In state 2 it stores the responses, fires
 * messagesChanged and sets completedSignal, which ImapChangeNotifier waits on. A change
 * notification sets state 6 and throws, and waitForCompletion maps states 4 and 5 to completed.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.IOException;

class ImapMonitor extends Request
{
	//! Contains the signal for the change detector.
	private final ManualResetEvent completedSignal = new ManualResetEvent(false);
	
	private volatile int state;
	@Override
	public int getWaitTimeout()
	{
		// Waits allow five minutes, 300 × 1000 ms.
		return 300 * 1000;
	}
	
	private final Object stateLock = new Object();
	
	final int getState()
	{
		synchronized (stateLock)
		{
			return this.state;
		}
	}
	
	final void setState(int value)
	{
		synchronized (stateLock)
		{
			this.state = value;
		}
	}
	
	/**
	 * Replaced with the latest response array each time verifyOk handles a change in state 2.
	 */
	private volatile ImapResponse[] responses = new ImapResponse[0];
	
	private volatile ImapMessageInfoCollection messageInfos;
	private final Object messageInfosLock = new Object();
	
	public final ImapMessageInfoCollection getMessageInfos()
	{
		synchronized (this.messageInfosLock)
		{
			return this.messageInfos;
		}
	}
	
	public final void setMessageInfos(ImapMessageInfoCollection value)
	{
		synchronized (this.messageInfosLock)
		{
			this.messageInfos = value;
		}
	}
	
	private volatile String folderName;
	public final String getFolderName()
	{
		return this.folderName;
	}
	
	public final void setFolderName(String value)
	{
		this.folderName = value;
	}
	
	/**
	  Initializes a new instance of ImapMonitor.
	  <param name="parent">The parent request.</param>
	*/
	public ImapMonitor(ServiceRequest parent)
	{
		super(StringDecoder.decode(new byte[]
		{
		}), parent);
	}
	
	/**
	 * Assigned while messagesChanged is built, to an invoker that calls every handler added to
	 * that event.
	 */
	EventHandler eventHandler;
	
	/**
	  Notifies when change happens to the folder.
	*/
	public final Event<EventHandler> messagesChanged =
		new Event<EventHandler>()
	{
		{
			// Here this is the new event, and the assignment sets the enclosing monitor's field,
			// so eventHandler is non-null once construction finishes.
			eventHandler = new MulticastEventInvoker(this);
		}
	};
	
	public final ManualResetEvent getCompletedSignal()
	{
		return this.completedSignal;
	}
	
	private volatile ImapMonitoringEventHandler monitoringHandler;
	public final ImapMonitoringEventHandler getMonitoringHandler()
	{
		return this.monitoringHandler;
	}
	
	public final void setMonitoringHandler(ImapMonitoringEventHandler value)
	{
		this.monitoringHandler = value;
	}
	
	@Override
	public void waitForCompletion()
	{
		// Blocks with no timeout until the base completion handler is set. States 0 to 3 then
		// count as not completed and 4 and 5 as completed. Any other state, such as 6, leaves the
		// flag unchanged.
		this.completionHandler.waitOne();
		switch (getState())
		{
			case 0:
			case 1:
			case 2:
			case 3:
				setCompleted(false);
			    break;
			case 4:
			case 5:
				setCompleted(true);
			    break;
			default:break;
		}
	}
	
	@Override
	public void sendCommand()
	{
		try
		{
			CommandBuilder builder = new CommandBuilder();
			switch (getState())
			{
				case 0:
				    builder.append(getMailboxName());
				    builder.append(' ');
				    builder.append(StringDecoder.decode(new byte[]
					{
					}));
				    builder.append(newLine);
				    this.getConnection().write(builder.toBytes());
				    setState(1);
				    this.completionHandler.reset();
				    break;
					case 3:
				    builder.append(StringDecoder.decode(new byte[]
					{
					}));
				    builder.append(newLine);
				    this.getConnection().write(builder.toBytes());
				    setState(4);
				    setCompleted(true);
				    break;
				    // Nothing to send in the other states.
					default:
						// The 100 ms sleep paces repeated calls in these states.
						ThreadHelper.sleep(100);
						break;
			}
		}
		catch (RuntimeException e)
		{
			// Any runtime failure while writing reaches the caller wrapped in an ImapException.
			throw new ImapException("An error has arisen while command is sent.", e);
		}
	}
	
	/**
	  Verifies whether Command is completed or not.
	*/
	@Override
	public void verifyOk()
	{
		// Only the last response of the result decides the transition, and a missing or empty
		// array is rejected below.
		ImapResponse[] responses = Bits.tryCast(getResult(), ImapResponse[].class);
		
		ImapResponse response =
			responses != null && responses.length > 0
				? responses[responses.length - 1] : null;
		
		if (response == null)
		{
			throw new ImapException("Imap server returned an invalid response.");
		}
		
		// State 6 and the thrown IOException tell ImapMonitoringTask to restart the monitor, not
		// to fail.
		if ((response.getPosition() == 1) &&
			(response.getLiteralLength() == 4))
		{
			// The server notified about a change.
			setState(6);
			setCompleted(true);
			throw new IOException(response.getDisplayText());
		}
		else if ((response.getPosition() == 2))
		{
			// At position 2, only literal lengths 0 and 16 end the monitor normally with state 5.
			// Any other value is thrown.
			if ((response.getLiteralLength() != 0) && (
				response.getLiteralLength() != 16))
			{
			throw new ImapException(response.getLiteralLength(),
				response.toString());
			}
			setState(5);
			
			// set signal
			setCompleted(true);
			return;
		}
		
		switch (getState())
		{
			case 1:
			    // The first reply after the command must be at position 0 to enter state 2.
			    if (response.getPosition() == 0)
				{
					setState(2);
				}
				else
				{
					// bad data received
				throw new ImapException(response.getLiteralLength(),
					response.toString());
				}
			    break;
			case 2:
			    // Something changed in the folder.
				this.responses = responses;
				
				// Handlers run on the thread calling verifyOk, before completedSignal is set.
				if (eventHandler != null)
				{
					eventHandler.invoke(this, new EventArgs());
				}
				
				completedSignal.set();
				break;
			default:
				break;
		}
	}
}
