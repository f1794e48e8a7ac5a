/*
 * Checks a MIME message read from a stream and gathers problems as EmlValidationError entries
 * instead of throwing. initialize reads the top-level headers and checks each recognized one by
 * its keyword index. It then reads the body and, for multipart content, walks each part through
 * matchBytes, which checks that part's headers and calls itself again for nested multipart bodies.
 * The overrides of skipNewline, advance and readHeaderName hook the base reader to count lines and
 * to report raw bytes above 127 while allowNonAscii is false. If nothing was reported, the whole
 * stream is loaded as a MailMessage to check that it is not blank.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.RandomGenerator;
import com.aspose.email.internal.lang.StringExtensions;
import com.aspose.email.internal.regex.StringCompareUtil;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MimeHeaderValidator extends MimeReader
{
	public MimeHeaderValidator(Stream stream)
	{
		super(stream);
	}

	@Override
	protected void onInit()
	{
		// Reading starts with raw 8-bit bytes allowed. A header with keyword index 12 can switch
		// the check on.
		allowNonAscii = true;
	}

	/**
	 * Validate MIME headers
	 * @return List of found errors.
	 */
	public final EmlValidationErrorCollection initialize()
	{
		// Each call builds a fresh collection. The shared fields and every override below write
		// into it, so it must exist before any reading starts.
		errors = new EmlValidationErrorCollection();

		// start in header section
		allowNonAscii = true;
		// boundary stays null unless a multipart content type with a boundary parameter is found.
		// hasBoundary can still be true without one, when the parameter is missing.
		byte[] boundary = null;
		boolean hasBoundary = false;
		IGenericList<NamedBlob> headers = new List<NamedBlob>();
		while (!isAtEnd())
		{
			// readHeader returns null at the end of the header section, which ends this loop.
			NamedBlob entry = readHeader();
			if (entry == null)
			{
				break;
			}

			// Is an approximate representation of the value that the user
			// expects the value is.  Could be incorrect due to invalid
			// encodings.
			String valueString = StringExtensions.empty;
			if (entry.getData() != null)
			{
				// CR and LF are removed, so a folded value such as "a\r\n b" becomes "a b" before
				// it is checked.
				valueString = MimeParser.defaultCharset.getString(entry.getData());
				valueString = StringExtensions.replace(valueString, "\r", StringExtensions.empty);
				valueString = StringExtensions.replace(valueString, "\n", StringExtensions.empty);
			}

			if (entry.getData() != null)
			{
				// Headers with no data are not kept, so the header-count checks after the loop
				// ignore them.
				headers.addItem(entry);
			}

			// A name not in the keyword set gives index -1, which matches no case, so unknown
			// headers are not checked.
			switch (keywords.indexOf(StringExtensions.trim(entry.getName())))
			{
				case 0:
                    if ((StringExtensions.isNullOrEmpty(valueString)))
                    {
                        String errMsg = StringExtensions.format("{0} header is empty.", new Object[] { entry.getName() });
                        errors.addItem(new EmlValidationError(0, lineNumber, errMsg));
                    }
                    else
					{
                        try {
                            // The value must match this pattern before it is parsed. A mismatch is
                            // reported through the same FormatException path as a failed
                            // ContentType parse.
                            String pattern = StringExtensions.concat(new String[] { StringDecoder.decode(new byte[] {}), "((",
                                    "", "|",
                                    "", "",
                                    "", "",
                                    StringDecoder.decode(new byte[] {}),
                                    "", "(",
                                    StringDecoder.decode(new byte[] {}),
                                    "|", "", "))*" });

                            String contentType = valueString;

                            if (!(new StringCompareUtil(pattern, 66).isMatch(contentType)))
                            {
                                throw new FormatException("The specified content type is invalid.");
                            }

                            ContentType contentTypeObject = new ContentType(valueString);

                            // The message is treated as multipart only when the media type equals
                            // the decoded keyword under comparison mode 5.
                            if (
                                    StringExtensions.equals(contentTypeObject.getMediaType(),
                                            StringDecoder.decode(new byte[]{}), (short) 5))
                            {
                                hasBoundary = true;

                                if ((StringExtensions.isNullOrEmpty(contentTypeObject.getBoundary())))
                                {
                                    errors.addItem(new EmlValidationError(
                                            0,
                                            lineNumber,
                                            "A multipart content type doesn't contain boundary parameter but should."));
                                }
                                else
                                {
                                    // These boundary bytes are later handed to readPart and
                                    // matchBytes to find the part delimiters.
                                    boundary = StringEncoder.boundaryEncoding().getBytes(contentTypeObject.getBoundary());
                                }
                            }
                        }
                        catch (FormatException formatException)
                        {
                            errors.addItem(new EmlValidationError(0,
                                        lineNumber, formatException.getMessage()));
                        }
					}
				break;


                case 1:
                if ((StringExtensions.isNullOrEmpty(valueString)))
                {
                    String errMsg = StringExtensions.format("{0} header is empty.", new Object[] { entry.getName() });
                    errors.addItem(new EmlValidationError(0, lineNumber, errMsg));
                }
                    else
                    {
                        try
                        {
                            new ContentDisposition(valueString);
                        }
                        catch (FormatException formatException)
                        {
                            errors.addItem(new EmlValidationError(0, lineNumber, formatException.getMessage()));
                        }
                    }
                    break;


                // Indexes 2 and 3 take a single address, and indexes 4 to 11 take address lists.
                // Address problems are reported with error kind 1, while the other header problems
                // use kind 0.
                case 2:
				case 3:
					{
						// Note that it is OK to have no recipient addresses,
						// even an empty address list for "To:" fields is OK.
						if (!StringExtensions.isNullOrEmpty(valueString))
						{
							String errors2 = AddressHeaderParser.validateSingleAddress(valueString);
							if (!StringExtensions.isNullOrEmpty(errors2))
							{
								// The validator returns a format string, and its {0} placeholder
								// is filled with the header name.
								String errMsg = StringExtensions.format(errors2, new Object[] { entry.getName() });
								this.errors.addItem(new EmlValidationError(1, lineNumber, errMsg));
							}
						}
					}
					break;
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
					{
						// Note that it is OK to have no recipient addresses,
						// even an empty address list for "To:" fields is OK.
						if (!StringExtensions.isNullOrEmpty(valueString))
						{
							String errors2 = AddressHeaderParser.validateAddressList(valueString);
							if (!StringExtensions.isNullOrEmpty(errors2))
							{
								String errMsg = StringExtensions.format(errors2, new Object[] { entry.getName() });
								this.errors.addItem(new EmlValidationError(1, lineNumber, errMsg));
							}
						}
					}
					break;

                case 12:
				    if ((StringExtensions.isNullOrEmpty(valueString)))
					{
                        String errMsg = StringExtensions.format("{0} header is empty.", new Object[] { entry.getName() });
						errors.addItem(new EmlValidationError(0, lineNumber, errMsg));
					}
					else
					{
						// The header's value is looked up in the same keyword set. Only indexes 13
						// and 14 allow raw bytes. Any other value, including an unknown one, turns
						// on the check in advance for the rest of the reading.
						switch (keywords.indexOf(StringExtensions.trim(valueString)))
						{
							case 13:
							case 14:
								allowNonAscii = true;
							break;

							default:
								allowNonAscii = false;
							break;
						}
					}
				break;
			}
		}

		if (headers.size() != 0)
		{
			// Only the first kept header is inspected: if its name starts with "<", the message is
			// reported as having no headers, and the loop stops.
			for (int i = 0; i < headers.size(); i++)
			{
				if (i == 0 && StringExtensions.startsWith(headers.get_Item(i).getName(), "<"))
				{
					errors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
					break;
				}
			}
		}
		else
		{
			errors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
		}
		if (boundary == null)
		{
			// Without a real boundary, a random 100-byte delimiter is used, which practically
			// cannot occur in the data, so readPart reads the body as one part.
			boundary = new byte[100];
			(new RandomGenerator()).nextBytes(boundary);
		}
		this.readPart(boundary);

		if (hasBoundary)
		{
			// matchBytes returns false at the end of data or after a closing boundary, and the
			// loop also stops once end of part is flagged.
			while (matchBytes(boundary))
			{
				if (this.isEndOfPart())
				{
					break;
				}
			}



			// If no closing boundary was seen, the error quotes the boundary text.
			if (!this.isEndOfPart())
			{
				String errMsg = StringExtensions.format("Message doesn't contain the closing boundary line \"{0}\"",
						new Object[] { StringEncoder.boundaryEncoding().getString(boundary) });
				this.errors.addItem(new EmlValidationError(0, lineNumber, errMsg));
			}

		}

		if (errors.size() == 0)
		{
			// The reader has already consumed the stream, so it is rewound before the full load.
			// This needs a seekable source.
			source.setPosition(0L);
			if (MailMessage.loadFromStream(source).isBlank())
			{
				errors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
			}
		}


		return errors;
	}

	@Override
	protected int skipNewline()
	{
		int nl = super.skipNewline();
		// Line numbers advance only when a newline was actually skipped.
		if (nl > 0)
		{
			lineNumber++;
		}
		return nl;
	}

	@Override
	protected void advance()
	{
		super.advance();
		// The byte checked is the new current one after the move. An error is skipped when the
		// last recorded error is already on this line, so three raw bytes on one line give a
		// single error.
		if (!allowNonAscii && (getCurrentByte() & 0xFF) > 127)
		{
			// add an error
			if (errors.size() == 0 || errors.get_Item(errors.size() -1 ).getLineNumber() != lineNumber)
			{
				errors.addItem(new EmlValidationError(2, lineNumber, "Unexpected unencoded non-ASCII character was found."));
			}
		}
	}

	@Override
	protected String readHeaderName()
	{
		// A name must start with a printable ASCII byte from 33 to 126 other than the colon (58).
		if (isAtEnd() || ((getCurrentByte() & 0xFF) < 33 || (getCurrentByte() & 0xFF) > 126 || getCurrentByte() == 58))
		{
			// A 0xFF byte ends the headers without an error. Bytes above 126 add an error. Control
			// bytes, space and a leading colon return null silently.
			if (((getCurrentByte() & 0xFF) == 0xFF))
			{
				return null;
			}
			else
			{
				if ((getCurrentByte() & 0xFF) > 126)
				{
					// add an error to error list
					errors.addItem(new EmlValidationError(2, lineNumber, "The header name has an unexpected characters"));
				}
				return null;
			}
		}
		setMarkStart(getPosition());
		// The segment buffer is cleared here and checked after the loop. When it is set by then,
		// the name comes from it rather than from the buffer range.
		setSegmentBuffer((MemoryStream)null);

		while (!isAtEnd())
		{
			// A control byte, DEL or space inside the name means the line is not a header, so null
			// is returned.
			if ((getCurrentByte() & 0xFF) <= 31 || getCurrentByte() == 127 || getCurrentByte() == 32)
			{
				return null;
			}
			advance();
			// The loop stops with the position on the colon, so the name range excludes it. For
			// "To:" with the mark at 0, the position is 2 and the name is "To".
			if (getCurrentByte() == 58)
			{
				break;
			}
		}

		if (getSegmentBuffer() != null)
		{
			if (getPosition() - 1 > getMarkStart())
			{
				getSegmentBuffer().write(getBuffer(), getMarkStart(), getPosition() - getMarkStart());
			}

			byte[] name = getSegmentBuffer().toArray();
			getSegmentBuffer().close();
			return StringEncoder.headerNameEncoding().getString(name);
		}
		else if (getPosition() == getMarkStart())
		{
			// If no byte was consumed, there is no name.
			return null;
		}
		else
		{
			return StringEncoder.headerNameEncoding().getString(getBuffer(), getMarkStart(), getPosition() - getMarkStart());
		}
	}
	/**
	 * Skips the boundary and validates the headers of the part that follows it.
	 *
	 * @param boundary
	 *            Boundary value
	 * @return Returns false at the end of data or at the end of the part
	 */
	private boolean matchBytes(byte[] boundary)
	{
		if (boundary == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (isAtEnd())
		{
			return false;
		}

		try
		{
			// A malformed boundary line is recorded, and checking continues with the part headers.
			skipBoundary(boundary);
		}
		catch (FormatException formatException)
		{
			errors.addItem(new EmlValidationError(0, lineNumber, formatException.getMessage()));
		}

		// A closing boundary ends the walk over this level's parts.
		if (isEndOfPart())
		{
			return false;
		}
		// Each part starts again with raw bytes allowed, whatever the previous part set.
		allowNonAscii = true;
        byte[] contentTypeBoundary = null;
        boolean hasBoundary = false;
		while (!isAtEnd())
		{
			NamedBlob entry = readHeader();
			if (entry == null)
			{
				break;
			}

			String valueString = StringExtensions.empty;
			if (entry.getData() != null)
			{
				valueString = MimeParser.defaultCharset.getString(entry.getData());
				valueString = StringExtensions.replace(valueString, "\r", StringExtensions.empty);
				valueString = StringExtensions.replace(valueString, "\n", StringExtensions.empty);
			}

			// Inside parts, only indexes 0, 1 and 12 are checked, so address headers are not
			// checked here.
			switch (keywords.indexOf(StringExtensions.trim(entry.getName())))
			{
				case 0:
					if (StringExtensions.isNullOrEmpty(valueString))
					{
						String errMsg = StringExtensions.format("{0} header is empty.", new Object[] { entry.getName() });
						errors.addItem(new EmlValidationError(0, lineNumber, errMsg));
					}
					else
					{
						try
						{
							// Unlike the top level, no pattern match runs first, only the
							// ContentType parse.
							ContentType contentTypeObject = new ContentType(valueString);

							if (StringExtensions.equals(contentTypeObject.getMediaType(),
									StringDecoder.decode(new byte[]{}),
									(short) 5))
							{
                                hasBoundary = true;

                                if (StringExtensions.isNullOrEmpty(contentTypeObject.getBoundary()))
								{

									errors.addItem( new EmlValidationError(0, lineNumber,
											"A multipart content type doesn't contain boundary parameter but should.") );
								}
								else
								{
									contentTypeBoundary = StringEncoder.boundaryEncoding().getBytes(contentTypeObject.getBoundary());
								}
							}
						}
						catch (FormatException formatException)
						{
							errors.addItem(new EmlValidationError(0, lineNumber, formatException.getMessage()));
						}
					}
					break;
				case 1:
					if (StringExtensions.isNullOrEmpty(valueString))
					{
                        String errMsg = StringExtensions.format("{0} header is empty.", new Object[] { entry.getName() });
						errors.addItem(new EmlValidationError(0, lineNumber, errMsg));
					}
					else
					{
						try
						{
							new ContentDisposition(valueString);
						}
						catch (FormatException formatException)
						{
							errors.addItem( new EmlValidationError(0, lineNumber, formatException.getMessage()));
						}
					}
					break;
				case 12:
                    if ((StringExtensions.isNullOrEmpty(valueString)))
                    {
                        String errMsg = StringExtensions.format("{0} header is empty.", new Object[] { entry.getName() });
                        errors.addItem(new EmlValidationError(0, lineNumber, errMsg));
                    }
                    else
					{
						switch (keywords.indexOf(StringExtensions.trim(valueString)))
						{
							case 13:
							case 14:
								allowNonAscii = true;
								break;
							default:
								allowNonAscii = false;
								break;
						}
					}
					break;
			}
		}


        // A nested multipart part is read up to its own boundary, and any other part up to the
        // enclosing boundary.
        readPart(hasBoundary? contentTypeBoundary : boundary);

        if (hasBoundary) {
            // This recursion walks the nested parts in the same way initialize walks the top-level
            // ones.
            while (matchBytes(contentTypeBoundary)) {
                if (this.isEndOfPart()) {
                    break;
                }
            }

            if (!this.isEndOfPart()) {

                String errMsg = StringExtensions.format("Message doesn't contain the closing boundary line \"{0}\"",
                        new Object[]{StringEncoder.boundaryEncoding().getString(contentTypeBoundary)});

                this.errors.addItem(new EmlValidationError(0, lineNumber, errMsg));

            }
            // The nested closing boundary sets end of part. Clearing it lets the caller's loop go
            // on to the next sibling part instead of stopping.
            this.setEndOfPart(false);
        }
        // True tells the caller to keep walking parts at this level.
        return true;
	}


    /**
     * Counts the newlines skipped so far. It is stamped on each error, and advance uses it to
     * allow one raw-byte error per line.
     */
    private int lineNumber;
    private boolean allowNonAscii = true;
    private EmlValidationErrorCollection errors;

	/**
	 * The index of each entry is the case number used in the switches above, for example "cc" at
	 * index 5, whose values are checked as address lists.
	 */
	private static final KeywordSet keywords = new KeywordSet(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			"",
			"cc",
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
}
