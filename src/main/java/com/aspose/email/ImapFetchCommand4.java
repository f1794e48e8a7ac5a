package com.aspose.email;

import com.aspose.email.internal.collections.Queue;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.LongHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.io.MemoryStream;

class ImapFetchCommand4 extends ImapTaskWrapper
{
	public ImapFetchCommand4(ServiceRequest req)
	{
		super(req);
		addState(0);
	}

	protected volatile int transferEncoding = -1;

	protected volatile int partNumber;

	protected volatile String partName;

	protected volatile MemoryStream contentStream;
	// Root of the server-supplied body part tree.

	protected volatile MimePart rootPart;

	protected volatile String boundary;

	@Override
    public boolean isFinished()
    {
        return isCompleted() || this.isCanceled() || (this.getErrorInfo() != null) || (getCurrentState() == Integer.MAX_VALUE);
    }

	private final Queue<Integer> pendingStates = new Queue<Integer>();

	protected final int getCurrentState()
	{
		synchronized (pendingStates)
		{
			return pendingStates.size() == 0 ? Integer.MAX_VALUE : pendingStates.peek();
		}
	}

	protected final void addState(int state)
	{
		synchronized (pendingStates)
		{
			pendingStates.enqueue(Integer.valueOf(state));
		}
	}

	protected final int getLastState()
	{
		synchronized (pendingStates)
		{
			return pendingStates.size() == 0 ? Integer.MAX_VALUE : pendingStates.dequeue();
		}
	}

	/**
	 * Gets the description of this Task.
	 */
	public String getDescription()
	{
		switch (getCurrentState())
		{
			case 1:
				return StringHelper.isNullOrEmpty(partName)
						? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{partNumber})
						: StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{partNumber, partName});
			case 2:
				return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{partNumber});
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", getCurrentState());
		}
	}

	/**
	 * Performs a step of this Task.
	 */
	@Override
	public void execute()
	{
		try
		{
			switch (getCurrentState())
			{
				case 1:
					decodeBody();
					break;
				case 2:
					parseResponse();
					break;
				default:
					break;
			}
		}
		catch (RuntimeException e)
		{
			throw new ImapException("An error has arisen while command is sent.", e);
		}
	}

	/*
	 * Transforms the message body as defined by the transfer encoding value.
	 */
	private void decodeBody()
	{
		byte[] data = this.getResponses()[0].getData();
		if (data == null)
			data = new byte[0];

		if (data.length == 0)
		{
			// don't call decoder when the stream is empty.
			contentStream = new MemoryStream(new byte[0]);
			return;
		}

		// Decode message body only if really necessary
		if ((transferEncoding == 1) || (transferEncoding == 0))
		{
			MemoryStream encodedStream = new MemoryStream(data);
			MemoryStream decodedStream = new MemoryStream();

			IDecoder decoder = null;
			if (transferEncoding == 1)
				decoder = new Base64Decoder();
			else
				decoder = new QuotedPrintableDecoder();

			decoder.decode(encodedStream, decodedStream);
			decodedStream.seek(0, 0);

			contentStream = decodedStream;
		}
		else
			// other encodings are kept as they are
			contentStream = new MemoryStream(data);
	}

	/**
	 * Parses the server's responses and builds the tree of body parts.
	 */
	public final void parseResponse()
	{
		rootPart = null;
		for (int resIndex = 0; resIndex < this.getResponses().length; resIndex++)
		{
			switch (this.getResponses()[resIndex].getType())
			{
				case 1:
					ImapResponseTokenizer tokens = this.getResponses()[resIndex].getTokenizer();
					while (tokens.hasNext())
					{
						String i = tokens.currentToken();
						if (i == null)
							i = "";

                        switch (keywordTable.indexOf(StringHelper.toUpper(i)))
						{
							case 0:
								tokens.hasNext();
								boundary = tokens.currentToken();
								break;
							case 1:
								if (tokens.readParenthesizedGroup())
									rootPart = parseBodyPart(tokens.currentToken(), "");
								break;
						}
					}
					break;
				case 2:

					if (this.getResponses()[resIndex].getStatus() == 2)
					{
						// report the error response to the user
						throw new ImapException(this.getResponses()[resIndex].getStatus(), this.getResponses()[resIndex].getMessage());
					}
					break;

				default:
					break;
			}
		}
	}

	/*
	 * Recursive parsing routine for a single BODYSTRUCTURE element.
	 */
	private MimePart parseBodyPart(String bodyStructureElement, String sectionIndex)
	{
		MimePart mailPart;
		String contentType;

		ImapResponseTokenizer tokens = new ImapResponseTokenizer(bodyStructureElement);
		if (tokens.readParenthesizedGroup())
		{
			// body part is a multipart (second element is a list of parts)
			mailPart = new MimePartContainer();

			int number = 1; // part numbers start from 1
			do
			{
				String subSection = StringHelper.isNullOrEmpty(sectionIndex) ? GenderFormatter.format(number) :
				StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{sectionIndex, number});

				MimePart subPart = parseBodyPart(tokens.currentToken(), subSection);
				((MimePartContainer) mailPart).getChildren().addItem(subPart);
				number++;
			}
			while (tokens.readParenthesizedGroup());

			contentType = StringDecoder.decode(new byte[]{});
		}
		else
		{
			// body part is a single part
			mailPart = new MimePart();

			// read content type (e.g. "text").

			tokens.hasNext();
			contentType = StringHelper.normalize(tokens.currentToken());
		}
		// in any case set the section name

		mailPart.setMediaType(sectionIndex);

		// read the second element: content sub-type

		tokens.hasNext();
		TextBuilder fullContentType = new TextBuilder();
		fullContentType.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{contentType, StringHelper.normalize(tokens.currentToken())});

		if (tokens.readParenthesizedGroup())
		{
			// append parameters, if any
			appendParams(fullContentType, tokens.currentToken());
		}
		else if (!StringHelper.areEqual(StringDecoder.decode(new byte[]{}), contentType, StringCompareMode.defaultMode()))
		{
			// skip the NIL parameter list
			tokens.hasNext();
		}

		// Store the Content-Type
		mailPart.setContentType(new ContentType(fullContentType.toString()));

		if (!StringHelper.areEqual(StringDecoder.decode(new byte[]{}), contentType, StringCompareMode.defaultMode()))
		{
			// read the file name

			tokens.hasNext();
			if (!tokens.isNil())
				mailPart.setFileName(tokens.currentToken());

			// read the description

			tokens.hasNext();
			if (!tokens.isNil())
				mailPart.setDescription(tokens.currentToken());

			// read the encoding

			tokens.hasNext();
			if (!tokens.isNil())
				mailPart.setEncoding(tokens.currentToken());

			// obtain the size.

			tokens.hasNext();
			long[] size = { 0L };
			LongHelper.tryParse(tokens.currentToken(), size);
			mailPart.setSize(size[0]);

			// parse number of lines.

			tokens.hasNext();
			int[] lines = { 0 };
			GenderFormatter.tryParse(tokens.currentToken(), lines);
			mailPart.setLineCount(lines[0]);

			if (!tokens.hasNext())
				// no more tokens
				return mailPart;

			int[] fixme = { 0 };
			GenderFormatter.tryParse(tokens.currentToken(), fixme);
			mailPart.setDepth(fixme[0]);
		}

		if (tokens.readParenthesizedGroup())
		{
			// format is:
			// ("content-disposition" ("content-disposition-params"))

			ImapResponseTokenizer disposition = new ImapResponseTokenizer(tokens.currentToken());
			disposition.hasNext();

			TextBuilder strDisposition = new TextBuilder(disposition.currentToken());
			if (disposition.readParenthesizedGroup())
				appendParams(strDisposition, disposition.currentToken());
			mailPart.setContentDisposition(new ContentDisposition(strDisposition.toString()));
		}
		else if (!tokens.hasNext())
		{
			return mailPart;
		}

		// Skip the rest of tokens.
		if (!tokens.readParenthesizedGroup())
		{
			tokens.hasNext();
		}

		return mailPart;
	}

	/**
	 * Appends the parameters of a parenthesized list to the specified text builder.
	 * 
	 * @param builder Text builder receiving the parameters.
	 * @param param Parameter list.
	 */
	private void appendParams(TextBuilder builder, String param)
	{
		if (builder == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		ImapResponseTokenizer ps = new ImapResponseTokenizer(param);
		while (ps.hasNext())
		{
			builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.normalize(ps.currentToken())});
			if (ps.hasNext())
			{
				builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{ps.currentToken()});
			}
		}
	}
	private static final KeywordSet keywordTable = new KeywordSet(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
