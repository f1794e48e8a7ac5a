/*
 * Builds the argument text for a request that applies ImapMessageFlags to a set of messages, and
 * checks the replies. Messages are given either as a list of numbers or as a start with an
 * optional end. The text is the message set, then an optional parenthesised modifier carrying
 * unchangedSince, then an action text chosen by storeAction, then the formatted flags. verifyOk
 * throws ImapException on any position-2 response with literal length 2.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

class ImapStoreCommand2 extends Request
{
	/**
	 * Stays null unless the list constructor was used; getArguments uses this to choose between
	 * the list form and the range form.
	 */
	private volatile Iterable<Integer> messageNumbers;
	private final ImapMessageFlags flags;
	private final int storeAction;
	private final long unchangedSince;
	private volatile int rangeStart;
	/**
	 * Remains 0 when the single-number constructor was used, which makes getArguments emit
	 * rangeStart alone.
	 */
	private volatile int rangeEnd;
	public ImapStoreCommand2(ServiceRequest request, Iterable<Integer> messageNumbers, int storeAction, ImapMessageFlags flags, long unchangedSince)
	{
		super(StringDecoder.decode(new byte[] {}), request);
		this.messageNumbers = messageNumbers;
		this.flags = flags;
		this.storeAction = storeAction;
		this.unchangedSince = unchangedSince;

	}
	public ImapStoreCommand2(ServiceRequest request, int rangeStart, int storeAction, ImapMessageFlags flags, long unchangedSince)
	{
		super(StringDecoder.decode(new byte[] {}), request);
		this.rangeStart = rangeStart;
		this.flags = flags;
		this.storeAction = storeAction;
		this.unchangedSince = unchangedSince;
	}
	public ImapStoreCommand2(ServiceRequest request, int rangeStart, int rangeEnd, int storeAction, ImapMessageFlags flags, long unchangedSince)
	{
		super(StringDecoder.decode(new byte[] {}), request);
		this.rangeStart = rangeStart;
		this.rangeEnd = rangeEnd;
		this.flags = flags;
		this.storeAction = storeAction;
		this.unchangedSince = unchangedSince;
	}
	@Override
	public String getArguments()
	{


		TextBuilder argsBuilder = new TextBuilder();
		TextBuilder modifiersBuilder = new TextBuilder();
		int itemCount = 0;
		if (this.messageNumbers != null)
		{
			for (int messageNumItem : this.messageNumbers)
			{
				// Numbers are joined with commas, so 3, 7 and 9 give "3,7,9".
				argsBuilder.append(itemCount++ > 0 ? "," : "").append(messageNumItem);
			}
		}
		else
		{
			// A positive start with no positive end gives a single number such as 5; otherwise
			// both bounds go through the range template, so start 5 and end 9 both appear.
			if (rangeStart > 0 && rangeEnd <= 0)
			{
				argsBuilder.append(rangeStart);
			}
			else
			{
				argsBuilder.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { rangeStart, rangeEnd }));
			}

		}
		argsBuilder.append(" ");
		// The modifier is added only when the extension flag is true (null counts as off) and
		// unchangedSince is positive; zero or a negative value sends no modifier.
		if (getSession().getOptions().getExtensionEnabled() != null && getSession().getOptions().getExtensionEnabled() && unchangedSince > 0)
		{
			modifiersBuilder.append(StringDecoder.decode(new byte[] {})).append(unchangedSince);
		}
		if (modifiersBuilder.getLength() > 0)
		{
			argsBuilder.append("(").append(modifiersBuilder.toString()).append(") ");
		}

		switch (storeAction)
		{
			case 0:
			{
				argsBuilder.append(StringDecoder.decode(new byte[] {}));
				break;
			}
			case 1:
			{
				argsBuilder.append(StringDecoder.decode(new byte[] {}));
				break;
			}
			case 2:
			{
				argsBuilder.append(StringDecoder.decode(new byte[] {}));
				break;
			}
			default:
			{
				// Values other than 0, 1 and 2 throw, so any new action needs its own case here.
				throw new ImapException("Unexpected value is discovered: {0}", storeAction);
			}
		}
		argsBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { flags.toImapString() });


		return argsBuilder.toString();

	}

	@Override
	public void verifyOk()
	{
		// Only position-2 responses with literal length 2 count as errors; every other response is
		// accepted.
		for (ImapResponse currentResponse : getResponses())
		{
			switch (currentResponse.getPosition())
			{
				case 2:
					if (currentResponse.getLiteralLength() == 2)
					{
						throw new ImapException(currentResponse.getLiteralLength(), currentResponse.getDisplayText());
					}
					break;
			}
		}
	}
}
