/*
 * Parses a text value into a content reference. Malformed input is first narrowed to the first
 * pattern match, then put through two fixed replacements, and single quotes are stripped. If
 * parsing fails, the cleaned text is kept as a fallback. getValue returns the parsed reference, or
 * the fallback text when there is no reference.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ContentReference;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.regex.StringCompareUtil;
import com.aspose.email.internal.regex.StringSplitResult;

class UriTextPart extends TextBase {
	private ContentReference parsedValue;
	/**
	 * Set only when parsing fails in setValue; otherwise it stays null.
	 */
	private String fallbackText = null;

	public UriTextPart() {
		super(URI_TYPE);
	}

	public UriTextPart(String value) {
		super(URI_TYPE);
		setValue(value);
	}

	public UriTextPart(Context context, String value) {
		super(URI_TYPE, context);
		setValue(value);
	}

	@Override
	protected void setValue(String value) {
		String clean = value;
		// The pattern is applied only to input that is not well-formed, and a failed match keeps
		// the original text.
		if (!ContentReference.isWellFormed(value, 0)) {
			StringSplitResult lines = StringCompareUtil.match(value, StringDecoder.decode(new byte[]{}), 66);
			if (lines.isSuccess()) {
				clean = lines.getValue();
			}
		}
		clean = StringHelper.replace(clean, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		clean = StringHelper.replace(clean, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		try {
			// Single quotes are removed before parsing, so "'x'" is parsed as "x".
			parsedValue = new ContentReference(StringHelper.replace(clean, "'", StringHelper.EMPTY), 0);
		}
		catch (RuntimeException ignored) {
			// Receives the same quote-stripped text that the parse attempt used.
			fallbackText = StringHelper.replace(clean, "'", StringHelper.EMPTY);
		}
	}

	@Override
	protected String getValue() {
		try
		{
			// When parsedValue is null this throws, and the catch below supplies the result.
			return parsedValue.toString();
		}
		catch (RuntimeException ignored) //this handles null pointer exception
		{
			String result = fallbackText == null ? StringHelper.EMPTY : fallbackText;

			// If parsedValue exists but toString threw, its original string is returned. Otherwise
			// the result is the fallback text, or empty.
			return parsedValue != null ? parsedValue.getOriginalString() : result;
		}
	}
}
