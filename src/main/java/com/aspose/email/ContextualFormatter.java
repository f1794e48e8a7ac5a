/*
 * Turns a log entry into text and caches the result per formatter in the entry's own cache. When
 * contextual properties are present, each message line is formatted together with four context
 * values. Without them, the first line carries the timestamp and later lines are indented to align
 * beneath it.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class ContextualFormatter extends Formatter {
	public static final String ORIGIN_KEY = StringDecoder.decode(new byte[] {});

	public static final String SESSION_KEY = StringDecoder.decode(new byte[] {});

	public static final String THREAD_KEY = StringDecoder.decode(new byte[] {});

	public static final String HOST_KEY = StringDecoder.decode(new byte[] {});

	public ContextualFormatter() {
	}

	public ContextualFormatter(String pattern) {
		super(pattern);
	}

	@Override
	public String format(LogEntry entry) {
		// The cache is keyed by this formatter instance, so repeated calls return the text built
		// on the first call.
		if (entry.cache.containsKey(this)) {
			return entry.cache.get_Item(this);
		}

		TextBuilder builder = new TextBuilder();
		Dictionary metadata = (Dictionary) entry.getContextualProperties();

		if (metadata != null) {
			String thread = (String) metadata.get_Item(THREAD_KEY);
			String origin = (String) metadata.get_Item(ORIGIN_KEY);
			String session = (String) metadata.get_Item(SESSION_KEY);
			String host = (String) metadata.get_Item(HOST_KEY);
			String message = entry.getMessage();

			// This early return bypasses the cache, so an entry with an empty message is
			// re-examined on every call.
			if (StringHelper.isNullOrEmpty(message)) {
				return "";
			}

			String[] messageLines = StringHelper.split(message, new String[] {
					"\n",
					StringDecoder.decode(new byte[] {})
			}, 0);
			int lineIndex = 0; int lineCount = messageLines.length; while (lineIndex < lineCount) { String line = messageLines[lineIndex]; {
				builder.appendLine(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
						origin,
						session,
						thread,
						host,
						line
				}));
			} ++lineIndex; }
		} else {
			String timestamp = entry.getTimestamp().toString();
			// The padding is as wide as the timestamp. With a 19-character timestamp, each
			// continuation line starts with 19 spaces and then a tab.
			char[] spaces = new char[timestamp.length()];

			for (int i = 0; i < spaces.length; i++) {
				spaces[i] = ' ';
			}

			// Carriage returns are stripped first, so CRLF input splits into the same lines as LF
			// input.
			String[] lines = StringHelper.split(StringHelper.replace(entry.getMessage(), "\r", ""), '\n');
			int index = 0;

			for (String line : lines) {
				if (index++ == 0) {
					builder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {
							timestamp,
							line
					});
				} else {
					builder.append(spaces);
					builder.append("\t");
					builder.appendLine(line);
				}
			}
		}

		String text = builder.toString();
		entry.cache.addItem(this, text);
		return text;
	}

	@Override
	public String getHeader() {
		return StringHelper.EMPTY;
	}

	@Override
	public String getFooter() {
		return StringHelper.EMPTY;
	}
}
