/*
 * Checks whether an address header value is well formed and reports the first problem as a message
 * instead of throwing. The value is trimmed and split by tokenize into text, escaped-character,
 * quoted-string and domain-literal nodes, with comments dropped by readDelimited.
 * extractAngleAddresses then folds each <...> span into an angle-address node, and checkTokens
 * cuts the result at ',', ';' and ':' into mailboxes and groups. Each mailbox goes through
 * checkMailboxTokens, which splits addr-specs at '@' and '.' down to checkAtom. Every check
 * signals a format problem with FormatException, which only validateHeader turns into a returned
 * string; argument errors escape as other exceptions.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

/**
 * Validates address headers (a single address or an address list).
 *
 * Token kinds: 0 text, 1 escaped character, 2 quoted string, 3 comment,
 * 4 angle address, 5 domain literal, 6 mailbox, 7 group.
 */
class AddressHeaderParser {
	/**
	 * Characters that checkAtom rejects anywhere in a text atom, so they apply to phrase words,
	 * local-part pieces and domain pieces alike.
	 */
	private static final char[] invalidLocalPartChars = new char[] {};
	/**
	 * Characters stripped from both ends of every text slice before it becomes a node; a slice
	 * that trims to nothing is dropped rather than kept as an empty node.
	 */
	private static final char[] trimChars = new char[] {};

	/**
	 * Validates a header that must contain a single address; returns an error
	 * message or null.
	 */
	static String validateSingleAddress(String u) {
		// With isList false, checkTokens stops after the first top-level delimiter, and any
		// mailbox text left after it is reported as a second address.
		return validateHeader(u, false);
	}

	/**
	 * Validates a header that may contain an address list; returns an error
	 * message or null.
	 */
	static String validateAddressList(String u) {
		return validateHeader(u, true);
	}

	/**
	 * A null or empty argument throws ArgumentException instead of returning a message, while a
	 * value that becomes empty only after trimming gets the "header is empty" message. A null
	 * result means no FormatException was raised.
	 */
	private static String validateHeader(String u, boolean isList) {
		if (StringHelper.isNullOrEmpty(u)) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		u = StringHelper.trim(u, AddressHeaderParser.trimChars);
		if (StringHelper.isNullOrEmpty(u)) {
			return StringHelper.format("{0} header is empty.", new Object[] { StringDecoder.decode(new byte[] {}) });
		}
		try {
			// The order matters: quoted strings and comments must already be separate nodes before
			// '<' is searched for, and angle addresses must already be folded before delimiters
			// are searched for, because each stage only searches text nodes (type 0).
			checkTokens(extractAngleAddresses(tokenize(u)), isList);
			return null;// valid
		} catch (FormatException error) {
			return error.getMessage();
		}
	}

	private static void checkTokens(IGenericList<FormatNode> tokens, boolean isList) {

		if (tokens == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// Offset inside tokens[startIndex] where the unconsumed segment starts; 0 means the whole
		// token belongs to it.
		int charPos = 0;
		int startIndex = 0;
		int tokenIndex = 0;
		int commaIndex = -1;
		char[] delimiters = new char[] { ',', ';', ':' };
		// Set once a group is closed or, for a single address, once the first
		// delimiter has been handled.
		boolean hasGroup = false;
		while (tokenIndex < tokens.size()) {
			// Non-text nodes such as quoted strings and angle addresses are never searched, so
			// delimiters inside them do not split the header; they stay in the segment and are
			// copied when the range is gathered.
			if (tokens.get_Item(tokenIndex).getType() != 0) {
				tokenIndex++;
				continue;
			}
			// Searching from just after the previous delimiter lets several delimiters in one text
			// node be handled one per pass without advancing tokenIndex.
			commaIndex = StringHelper.indexOfAny(tokens.get_Item(tokenIndex).getText(), delimiters, commaIndex + 1);
			if (commaIndex < 0) {
				tokenIndex++;
				continue;
			}
			List<FormatNode> mailboxNodes = new List<FormatNode>();
			// The segment spans earlier tokens: first the rest of tokens[startIndex] after charPos
			// when the segment began mid-token, then the whole tokens up to the delimiter's token.
			if (startIndex < tokenIndex) {
				if (charPos > 0) {
					if (charPos < tokens.get_Item(startIndex).getText().length()) {
						String token = StringHelper.trim(StringHelper.substring(tokens.get_Item(startIndex).getText(), charPos,
								tokens.get_Item(startIndex).getText().length() - charPos), AddressHeaderParser.trimChars);
						if (!StringHelper.isNullOrEmpty(token)) {
							mailboxNodes.addItem(new FormatNode(0, token));
						}
					}
					startIndex++;
				}
				for (; startIndex < tokenIndex; startIndex++) {
					mailboxNodes.addItem(tokens.get_Item(startIndex));
				}
				charPos = 0;
			}
			// The part of the delimiter's own token before the delimiter; when earlier tokens were
			// gathered, charPos was reset to 0, so the slice starts at the token's beginning.
			if (commaIndex > charPos) {
				String token = StringHelper.trim(
						StringHelper.substring(tokens.get_Item(tokenIndex).getText(), charPos, commaIndex - charPos),
						AddressHeaderParser.trimChars);
				if (!StringHelper.isNullOrEmpty(token)) {
					mailboxNodes.addItem(new FormatNode(0, token));
				}
			}
			switch (tokens.get_Item(tokenIndex).getText().charAt(commaIndex)) {
			// End of email address
			case ',':
			case ';':
				charPos = commaIndex + 1;
				if (mailboxNodes.size() < 1) {
					continue;
				}
				checkMailboxTokens(mailboxNodes);
				break;

			// ':' makes the gathered text a group's display name, checked as a phrase, after which
			// a ';' that closes the group is searched for.
			case ':':
				checkPhraseTokens(mailboxNodes);
				charPos = commaIndex + 1;
				startIndex = tokenIndex;
				// When ':' is the last character of its node, the group body starts at offset 0 of
				// the next token; otherwise it starts just after ':' in the same token, and the
				// ';' search continues from commaIndex.
				if (charPos == tokens.get_Item(tokenIndex).getText().length()) {
					charPos = 0;
					commaIndex = -1;
					tokenIndex++;
					startIndex = tokenIndex;
				}
				// Only ';' ends the group here; commas inside it are handled by the recursive
				// checkTokens call with isList true, so a group may hold several mailboxes even in
				// a single-address header.
				for (; tokenIndex < tokens.size(); tokenIndex++) {
					if (tokens.get_Item(tokenIndex).getType() != 0) {
						continue;
					}
					commaIndex = StringHelper.indexOf(tokens.get_Item(tokenIndex).getText(), ";", commaIndex + 1);
					if (commaIndex < 0) {
						continue;
					}
					List<FormatNode> groupNodes = new List<FormatNode>();
					if (startIndex < tokenIndex) {
						if (charPos > 0) {
							if (charPos < tokens.get_Item(startIndex).getText().length()) {
								String token = StringHelper.trim(
										StringHelper.substring(tokens.get_Item(startIndex).getText(), charPos,
												tokens.get_Item(startIndex).getText().length() - charPos),
										AddressHeaderParser.trimChars);
								if (!StringHelper.isNullOrEmpty(token)) {
									groupNodes.addItem(new FormatNode(0, token));
								}
							}
							startIndex++;
						}
						for (; startIndex < tokenIndex; startIndex++) {
							groupNodes.addItem(tokens.get_Item(startIndex));
						}
						charPos = 0;
					}
					if (commaIndex > charPos) {
						String token = StringHelper.trim(
								StringHelper.substring(tokens.get_Item(tokenIndex).getText(), charPos, commaIndex - charPos),
								AddressHeaderParser.trimChars);
						if (!StringHelper.isNullOrEmpty(token)) {
							groupNodes.addItem(new FormatNode(0, token));
						}
					}
					// An empty group such as "g:;" passes without any mailbox check.
					if (groupNodes.size() > 0) {
						checkTokens(groupNodes, true);
					}
					// The break leaves tokenIndex on the token holding ';', so the outer loop
					// resumes searching that token after commaIndex.
					charPos = commaIndex + 1;
					hasGroup = true;
					break;
				}
				// Raised when hasGroup is still false after the scan, that is, when no ';' closed
				// this group and no earlier group had set the flag.
				if (!hasGroup) {
					FormatNode errorNode = new FormatNode(7, mailboxNodes);
					String errorMessage = StringHelper.format(
							"{0} header contains group \"{1}\" that doesn't have ';' character at the end.",
							new Object[] {});
					throw new FormatException(errorMessage);
				}
				break;

			default:
				break;
			}
			// In single-address mode, processing stops after the first non-empty segment, and
			// hasGroup is reused to mean that any text left after it is an extra address.
			if (!isList) {
				hasGroup = true;
				break;
			}
		}
		// Collects whatever follows the last delimiter, with the same partial-token slicing as
		// inside the loop.
		List<FormatNode> mailboxNodes = new List<FormatNode>();
		if (charPos > 0) {
			if (charPos < tokens.get_Item(startIndex).getText().length()) {
				String token = StringHelper.trim(StringHelper.substring(tokens.get_Item(startIndex).getText(), charPos,
						tokens.get_Item(startIndex).getText().length() - charPos), AddressHeaderParser.trimChars);

				if (!StringHelper.isNullOrEmpty(token)) {
					mailboxNodes.addItem(new FormatNode(0, token));
				}
			}
			startIndex++;
		}
		for (; startIndex < tokens.size(); startIndex++) {
			mailboxNodes.addItem(tokens.get_Item(startIndex));
		}
		if (mailboxNodes.size() > 0) {
			if (!isList && hasGroup) {
				throw new FormatException(
						"\"{0}\" header contains an email address list, but can contain only a single email address.");
			}
			checkMailboxTokens(mailboxNodes);
		}

	}

	/**
	 * A mailbox is either a bare addr-spec or a phrase followed by an angle address (type 4).
	 * Without an angle address, the tokens are first tried as an addr-spec; if that fails they are
	 * accepted when they form a valid phrase, and only the phrase error is reported.
	 */
	private static void checkMailboxTokens(List<FormatNode> tokens) {

		if (tokens == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (tokens.size() < 1) {
			return;
		}

		// Check global address
		int globalAddressIndex = tokens.findIndex(new Predicate() {

			public boolean test(FormatNode item) {
				if (item.getType() == 4) {
					return true;
				}
				return false;
			}

			@Override
			public boolean invoke(Object item) {
				return test((FormatNode) item);
			}
		});

		// Built only so that its toString can quote the whole mailbox in error messages.
		FormatNode mailbox = new FormatNode(6, tokens);

		if (globalAddressIndex < 0) {
			try {
				checkAddrSpec(tokens);
			} catch (FormatException addrSpecError) {
				try {
					checkPhraseTokens(tokens);
				} catch (FormatException phraseError) {
					String errorMessage = StringHelper.format(
							"{0} header contains invalid address \"{1}\": {2}",
							new Object[] { StringDecoder.decode(new byte[] {}), mailbox.toString(),
									phraseError.getMessage() });
					throw new FormatException(errorMessage);
				}
			}
		} else if (tokens.findIndex(globalAddressIndex + 1, new Predicate() {

			public boolean test(FormatNode item) {
				if (item.getType() == 3) {
					return false;
				}
				return true;
			}

			@Override
			public boolean invoke(Object item) {
				return test((FormatNode) item);
			}
		}) > 0) {
			String errorMessage = StringHelper.format(
					"{0} header contains invalid address \"{1}\": {2}",
					new Object[] { StringDecoder.decode(new byte[] {}), mailbox.toString(),
							"phrase can't be placed after global address." });
			throw new FormatException(errorMessage);
		} else {
			// Check phrase
			List<FormatNode> phrases = new List<FormatNode>();
			for (int i = 0; i < globalAddressIndex; i++) {
				phrases.addItem(tokens.get_Item(i));
			}
			checkPhraseTokens(phrases);
		}
	}

	/**
	 * A phrase may hold text words, quoted strings and comments; any other node type, such as an
	 * escaped character or an angle address, rejects the whole phrase.
	 */
	private static void checkPhraseTokens(List<FormatNode> tokens) {

		if (tokens == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		for (FormatNode subToken : tokens) {
			switch (subToken.getType()) {
			case 0:
				// Spaces become '_' before checkAtom so that its space check does not fire on a
				// multi-word name such as "John Smith".
				checkAtom(StringHelper.replace(subToken.getText(), ' ', '_'));
				break;

			case 2:
			case 3:
				break;

			default:
				FormatNode errorToken = new FormatNode(7, tokens);
				String errorMessage = StringHelper.format(
						"{0} address contains invalid phrase \"{1}\".",
						new Object[] { StringDecoder.decode(new byte[] {}), errorToken.toString() });
				throw new FormatException(errorMessage);
			}
		}
	}

	// Splits the header text into tokens; comments are dropped.
	private static List<FormatNode> tokenize(String u) {
		if (StringHelper.isNullOrEmpty(u)) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		// tokenIndex is where the text not yet emitted starts; each special character found ends
		// that text, which is trimmed into a text node before the character itself is handled.
		int tokenIndex = 0;
		int nextTokenIndex;
		char[] terminators;
		terminators = new char[] {};
		List<FormatNode> tokens;
		tokens = new List<FormatNode>();

		while ((nextTokenIndex = StringHelper.indexOfAny(u, terminators, tokenIndex)) >= 0) {

			if (nextTokenIndex - tokenIndex > 0) {
				String txt = StringHelper.trim(
						StringHelper.substring(u, tokenIndex, nextTokenIndex - tokenIndex), AddressHeaderParser.trimChars);
				if (!StringHelper.isNullOrEmpty(txt)) {
					tokens.addItem(new FormatNode(0, txt));
				}
			}

			switch (u.charAt(nextTokenIndex)) {
			// A backslash and the character after it become one escaped node (type 1), and
			// scanning resumes past both; a backslash as the last character has nothing to escape
			// and is an error.
			case '\\':
				if (nextTokenIndex == u.length() - 1) {
					throw new FormatException(
							"\"{0}\" address contains unescaped character \"\\\" at the end.");
				}
				String sub = StringHelper.concat(new Object[] { "\\", u.charAt(nextTokenIndex + 1) });
				tokens.addItem(new FormatNode(1, sub));
				tokenIndex = nextTokenIndex + 2;
				continue;

			// A space only ends the current text run, so "John Smith" becomes two text nodes.
			case ' ':
				// Skip the space.
				tokenIndex = nextTokenIndex + 1;
				continue;

			// readDelimited consumes up to the matching closer and returns the position just after
			// it, which becomes the next start of text.
			case '"':
				tokenIndex = readDelimited(u, nextTokenIndex, 2, tokens);
				continue;

			case '[':
				tokenIndex = readDelimited(u, nextTokenIndex, 5, tokens);
				continue;

			case '(':
				tokenIndex = readDelimited(u, nextTokenIndex, 3, tokens);
				continue;

			// A closer reaching this switch had no opener, because readDelimited consumes paired
			// closers.
			case ')':
			case ']':
				String errMsg = StringHelper.format(
						"{0} header contains unescaped unpaired character '{1}'.",
						new Object[] { StringDecoder.decode(new byte[] {}), u.charAt(nextTokenIndex) });
				throw new FormatException(errMsg);

			default:
				break;
			}
		}

		// Text after the last special character would otherwise be lost, because the loop only
		// emits text that precedes a found character.
		if (tokenIndex < u.length()) {
			String txt = StringHelper.trim(StringHelper.substring(u, tokenIndex, u.length() - tokenIndex),
					AddressHeaderParser.trimChars);
			if (!StringHelper.isNullOrEmpty(txt)) {
				tokens.addItem(new FormatNode(0, txt));
			}

		}
		return tokens;
	}

	/**
	 * Reads a quoted string, comment or domain literal starting at tokenIndex
	 * and returns the position after its closing character.
	 */
	private static int readDelimited(String u, int tokenIndex, int type, List<FormatNode> tokens) {
		if (StringHelper.isNullOrEmpty(u)) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
		if (tokenIndex < 0 || tokenIndex >= u.length()) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}
		if (tokens == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		char[] terminators;

		// For a quoted string, both '"' and '\\' stop the scan, so an escaped quote is handled as
		// an escape and does not close the string.
		switch (type) {
		case 2:
			terminators = new char[] { '"', '\\' };
			break;

		case 5:
			terminators = new char[] {};
			break;

		case 3:
			terminators = new char[] {};
			break;

		default:
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[] {}));
		}

		// Nesting depth of the opener; '(' raises it, so a nested comment has to close before the
		// outer one does.
		int openedBrackets = 1;
		int charPos = tokenIndex;
		// From here on tokenIndex is the start of the pending inner text, one character past the
		// opener.
		tokenIndex++;
		List<FormatNode> subTokens = new List<FormatNode>();
		String txt;
		// The search always starts at charPos + 1, at least 1, so the result can never be 0.
		while ((charPos = StringHelper.indexOfAny(u, terminators, charPos + 1)) > 0) {
			// The pending text is flushed before the escape node so that node order matches the
			// source; tokenIndex skips two characters, and charPos++ makes the next search start
			// after the escaped character.
			if (u.charAt(charPos) == '\\') {
				if (charPos - tokenIndex > 0) {
					txt = StringHelper.trim(
							StringHelper.substring(u, tokenIndex, charPos - tokenIndex), AddressHeaderParser.trimChars);
					if (!StringHelper.isNullOrEmpty(txt)) {
						subTokens.addItem(new FormatNode(0, txt));
					}
				}
				if (charPos == u.length() - 1) {
					throw new FormatException(
							"\"{0}\" address contains unescaped character \"\\\" at the end.");
				}
				txt = StringHelper.concat(new Object[] { "\\", u.charAt(charPos + 1) });
				subTokens.addItem(new FormatNode(1, txt));
				tokenIndex = charPos + 2;
				charPos++;
				continue;
			}
			switch (u.charAt(charPos)) {
			case '"':
			case ')':
			case ']':
				// Only when the depth reaches zero is the construct complete; the inner text is
				// flushed, checked for CR, and wrapped in one node of the requested type.
				if (--openedBrackets == 0) {
					if (charPos - tokenIndex > 0) {
						txt = StringHelper.trim(StringHelper.substring(u, tokenIndex, charPos - tokenIndex),
								AddressHeaderParser.trimChars);
						if (!StringHelper.isNullOrEmpty(txt)) {
							subTokens.addItem(new FormatNode(0, txt));
						}
					}

					checkNoCarriageReturn(subTokens, type);
					// Comments (type 3) are validated but not kept, so no later stage ever sees
					// them.
					if (type != 3) {
						tokens.addItem(new FormatNode(type, subTokens));
					}

					charPos++;
					return charPos;
				}
				continue;

			case '(':
				openedBrackets++;
				continue;

			// A domain literal cannot contain another '['.
			case '[':
				throw new FormatException(
						"\"{0}\" header is invalid: character '[' can't be placed inside of square brackets.");

			default:
				continue;
			}

		}
		// Reaching this point means the input ran out before the closer; for a quoted string
		// terminators[0] is '"', so the message names the missing quote.
		txt = StringHelper.format("{0} header contains unescaped unpaired character '{1}'.",
				new Object[] { StringDecoder.decode(new byte[] {}), terminators[0] });
		throw new FormatException(txt);
	}

	private static List<FormatNode> extractAngleAddresses(IGenericList<FormatNode> tokens) {
		if (tokens == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		int tokenIndex = 0;
		int lastTokenIndex = 0;
		int charPos = -1;
		int libraStackHeight = 0;
		char[] brackets = new char[] { '<', '>' };
		List<FormatNode> result = new List<FormatNode>();

		while (lastTokenIndex < tokens.size()) {
			if (tokens.get_Item(lastTokenIndex).getType() != 0) {
				lastTokenIndex++;
				continue;
			}
			// The first bracket found from the resume offset must be '<'; a '>' seen first has no
			// opener.
			if (libraStackHeight < tokens.get_Item(lastTokenIndex).getText().length()
					&& (charPos = StringHelper.indexOfAny(tokens.get_Item(lastTokenIndex).getText(), brackets,
							libraStackHeight)) >= 0) {
				if (tokens.get_Item(lastTokenIndex).getText().charAt(charPos) == '>') {
					String errMsg = StringHelper.format(
							"{0} header contains unescaped unpaired character '{1}'.",
							new Object[] { StringDecoder.decode(new byte[] {}), '>' });
					throw new FormatException(errMsg);
				}
				// Whole tokens before the one holding '<' go to the result unchanged.
				for (; tokenIndex < lastTokenIndex; tokenIndex++) {
					result.addItem(tokens.get_Item(tokenIndex));
				}
				if (charPos > libraStackHeight) {
					String txt = StringHelper.trim(
							StringHelper.substring(tokens.get_Item(lastTokenIndex).getText(), libraStackHeight,
									charPos - libraStackHeight),
							AddressHeaderParser.trimChars);
					if (!StringHelper.isNullOrEmpty(txt)) {
						result.addItem(new FormatNode(0, txt));
					}
				}
				libraStackHeight = charPos;
				// Looks for the matching '>' from just after '<', possibly in later tokens;
				// meeting another '<' first is an error, so angle addresses cannot nest.
				while (lastTokenIndex < tokens.size()) {
					if (tokens.get_Item(lastTokenIndex).getType() != 0) {
						lastTokenIndex++;
						continue;
					}
					libraStackHeight = StringHelper.indexOfAny(tokens.get_Item(lastTokenIndex).getText(), brackets,
							libraStackHeight + 1);
					if (libraStackHeight < 0) {
						lastTokenIndex++;
						continue;
					}
					if (tokens.get_Item(lastTokenIndex).getText().charAt(libraStackHeight) == '<') {
						throw new FormatException(
								"\"{0}\" address is invalid: there is no a closing angle bracket ('>') "
										+ "between two opening angle brackets ('<').");
					}
					List<FormatNode> angleAddress = new List<FormatNode>();
					// charPos now points at the first character inside the brackets; if '>' lies
					// in a later token, the address is the rest of the '<' token, the whole tokens
					// between, and the part of the '>' token before '>'.
					charPos++;
					if (lastTokenIndex > tokenIndex) {
						if (charPos == 0) {
							angleAddress.addItem(tokens.get_Item(tokenIndex));
						} else if (charPos < tokens.get_Item(tokenIndex).getText().length()) {
							String txt = StringHelper.trim(
									StringHelper.substring(tokens.get_Item(tokenIndex).getText(), charPos,
											tokens.get_Item(tokenIndex).getText().length() - charPos),
									AddressHeaderParser.trimChars);
							if (!StringHelper.isNullOrEmpty(txt)) {
								angleAddress.addItem(new FormatNode(0, txt));
							}
						}
						tokenIndex++;
						for (; tokenIndex < lastTokenIndex; tokenIndex++) {
							angleAddress.addItem(tokens.get_Item(tokenIndex));
						}
						charPos = 0;
					}
					String txt = StringHelper.trim(
							StringHelper.substring(
									tokens.get_Item(lastTokenIndex).getText(), charPos,
									libraStackHeight - charPos),
							AddressHeaderParser.trimChars);
					if (!StringHelper.isNullOrEmpty(txt)) {
						angleAddress.addItem(new FormatNode(0, txt));
					}
					checkRouteAddress(angleAddress);
					result.addItem(new FormatNode(4, angleAddress));
					// Point to the position after the ending '>'
					libraStackHeight++;
					// Resetting charPos to -1 marks that no address is open, which the unpaired
					// check after the loop relies on.
					charPos = -1;
					break;
				}
				// Staying on the same token lets it be rescanned from after '>' for another
				// address.
				continue;
			}
			// With no further bracket in this token, text after an earlier '>' is copied as a
			// trailing text node and the token counts as consumed.
			if (libraStackHeight > 0 && libraStackHeight < tokens.get_Item(tokenIndex).getText().length()) {
				String txt = StringHelper.trim(
						StringHelper.substring(tokens.get_Item(lastTokenIndex).getText(), libraStackHeight,
								tokens.get_Item(lastTokenIndex).getText().length() - libraStackHeight),
						AddressHeaderParser.trimChars);
				if (!StringHelper.isNullOrEmpty(txt)) {
					result.addItem(new FormatNode(0, txt));
				}
				tokenIndex = lastTokenIndex + 1;
				libraStackHeight = 0;
			}
			lastTokenIndex++;
		}
		// A positive charPos here means the inner scan ran out of tokens while an address was
		// still open.
		if (charPos > 0) {
			String errMsg = StringHelper.format(
					"{0} header contains unescaped unpaired character '{1}'.",
					new Object[] { StringDecoder.decode(new byte[] {}), '>' });
			throw new FormatException(errMsg);
		}

		// Copies the tokens after the last processed bracket, slicing the first one past its '>'
		// when an address ended inside it.
		if (tokenIndex < tokens.size()) {
			if (libraStackHeight > 0) {
				if (libraStackHeight < tokens.get_Item(tokenIndex).getText().length()) {
					String txt = StringHelper.trim(
							StringHelper.substring(tokens.get_Item(tokenIndex).getText(), libraStackHeight + 1,
									tokens.get_Item(tokenIndex).getText().length() - libraStackHeight - 1),
							AddressHeaderParser.trimChars);
					if (!StringHelper.isNullOrEmpty(txt)) {
						result.addItem(new FormatNode(0, txt));
					}
				}
				tokenIndex++;
			}
			for (; tokenIndex < lastTokenIndex; tokenIndex++) {
				result.addItem(tokens.get_Item(tokenIndex));
			}
		}

		return result;
	}

	/**
	 * Only text nodes are scanned; the error message includes the numeric type code of the
	 * enclosing construct (2, 3 or 5).
	 */
	private static void checkNoCarriageReturn(IGenericEnumerable<FormatNode> tokens, int addressType) {
		if (tokens == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		for (FormatNode token : tokens) {
			if (token.getType() != 0) {
				continue;
			}

			for (int j = 0; j < token.getText().length(); j++) {
				if (token.getText().charAt(j) == '\r') {
					String errorMessage = StringHelper.format(
							"{0} address is invalid: {1} can't contain CR char.",
							new Object[] { StringDecoder.decode(new byte[] {}), addressType });
					throw new FormatException(errorMessage);
				}
			}
		}
	}

	private static void checkRouteAddress(List<FormatNode> tokens) {
		if (tokens == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (tokens.size() < 1) {
			return;
		}

		int charPos;
		for (int j = 0; j < tokens.size(); j++) {
			if (tokens.get_Item(j).getType() != 0) {
				continue;
			}
			charPos = StringHelper.indexOf(tokens.get_Item(j).getText(), ':', 0);
			// A ':' at offset 0 of a text node is not taken as the route separator, so that node
			// stays in the addr-spec part.
			if (charPos <= 0) {
				continue;
			}
			// Found route separator
			List<FormatNode> route = new List<FormatNode>();
			for (int i = 0; i < j; i++) {
				route.addItem(tokens.get_Item(i));
			}
			String txt = StringHelper.trim(StringHelper.substring(tokens.get_Item(j).getText(), 0, charPos), trimChars);
			if (!StringHelper.isNullOrEmpty(txt)) {
				route.addItem(new FormatNode(0, txt));
			}
			checkRouteTokens(route);

			charPos = charPos + 1;
			List<FormatNode> globalAddress = new List<FormatNode>();
			if (charPos < tokens.get_Item(j).getText().length()) {
				txt = StringHelper.trim(StringHelper.substring(tokens.get_Item(j).getText(), charPos), trimChars);
				if (!StringHelper.isNullOrEmpty(txt)) {
					globalAddress.addItem(new FormatNode(0, txt));
				}
			}
			// Every token after the separator's token joins the global address, so only the first
			// ':' splits route from address.
			for (j += 1; j < tokens.size(); j++) {
				globalAddress.addItem(tokens.get_Item(j));
			}
			if (globalAddress.size() < 1) {
				FormatNode wrongAddressNode = new FormatNode(4, tokens);
				String message = StringHelper.format(
						"{0} address is invalid: a global address is expected after ':' character in {1}.",
						new Object[] { StringDecoder.decode(new byte[] {}), wrongAddressNode.toString() });
				throw new FormatException(message);
			}
			checkAddrSpec(globalAddress);
			// The route case returns here so that the whole token list is not checked again as an
			// addr-spec below.
			return;
		}

		checkAddrSpec(tokens);
	}

	private static void checkRouteTokens(List<FormatNode> tokens) {
		if (tokens == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (tokens.size() < 1) {
			throw new FormatException(
					"At least 1 domain is expected in the route before ':' character.");
		}

		if (tokens.get_Item(0).getType() != 0 || tokens.get_Item(0).getText().charAt(0) != '@') {
			FormatNode errToken = new FormatNode(7, tokens);
			String errorMessage = StringHelper.format(
					"{0} address contains invalid route \"{1}\": domain should start with '@' character.",
					new Object[] { StringDecoder.decode(new byte[] {}), errToken.toString() });
			throw new FormatException(errorMessage);
		}

		int lastStartIndex = 0;
		// skip first '@'.
		int startIndex = 1;
		int charPos = 1;
		int tokenIndex = 0;
		while (tokenIndex < tokens.size()) {
			if (tokens.get_Item(tokenIndex).getType() != 0) {
				tokenIndex++;
				continue;
			}
			charPos = StringHelper.indexOf(tokens.get_Item(tokenIndex).getText(), '@', charPos);
			if (charPos < 0) {
				tokenIndex++;
				continue;
			}
			List<FormatNode> fullAddrPart = new List<FormatNode>();
			if (lastStartIndex < tokenIndex) {
				if (startIndex > 0) {
					if (startIndex < tokens.get_Item(lastStartIndex).getText().length()) {
						String txt = StringHelper.trim(
								StringHelper.substring(tokens.get_Item(lastStartIndex).getText(), startIndex,
										tokens.get_Item(lastStartIndex).getText().length() - startIndex),
								trimChars);
						if (!StringHelper.isNullOrEmpty(txt)) {
							fullAddrPart.addItem(new FormatNode(0, txt));
						}
					}
					lastStartIndex++;
				}
				for (; lastStartIndex < tokenIndex; lastStartIndex++) {
					fullAddrPart.addItem(tokens.get_Item(lastStartIndex));
				}
				startIndex = 0;
			}
			if (charPos > 0) {
				String txt = StringHelper.trim(
						StringHelper.substring(tokens.get_Item(tokenIndex).getText(), charPos, charPos - startIndex),
						trimChars);
				if (!StringHelper.isNullOrEmpty(txt)) {
					fullAddrPart.addItem(new FormatNode(0, txt));
				}
			}
			if (fullAddrPart.size() < 1) {
				throw new FormatException("\"{0}\" address contains invalid route.");
			}
			checkDomain(fullAddrPart);
			charPos++;
			startIndex = charPos;
		}
		// The last domain runs from after the final '@' to the end of the token list.
		List<FormatNode> fullAddrTokens = new List<FormatNode>();
		if (startIndex > 0) {
			if (startIndex < tokens.get_Item(lastStartIndex).getText().length()) {
				String txt = StringHelper.trim(
						StringHelper.substring(tokens.get_Item(lastStartIndex).getText(), startIndex,
								tokens.get_Item(lastStartIndex).getText().length() - startIndex),
						trimChars);
				if (!StringHelper.isNullOrEmpty(txt)) {
					fullAddrTokens.addItem(new FormatNode(0, txt));
				}
			}
			lastStartIndex++;
		}
		for (; lastStartIndex < tokenIndex; lastStartIndex++) {
			fullAddrTokens.addItem(tokens.get_Item(lastStartIndex));
		}
		if (fullAddrTokens.size() < 1) {
			throw new FormatException("\"{0}\" address contains invalid route.");
		}
		checkDomain(fullAddrTokens);
	}

	private static void checkAddrSpec(List<FormatNode> tokens) {
		if (tokens == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (tokens.size() < 1) {
			throw new FormatException(
					"\"{0}\" address contains empty global address.");
		}
		// Built only so that its toString can quote the address in error messages.
		FormatNode addressToken = new FormatNode(6, tokens);
		for (int tokenIndex = 0; tokenIndex < tokens.size(); tokenIndex++) {
			if (tokens.get_Item(tokenIndex).getType() != 0) {
				continue;
			}
			int charPos = StringHelper.indexOf(tokens.get_Item(tokenIndex).getText(), '@', 0);
			if (charPos >= 0) {
				List<FormatNode> localPartTokens = new List<FormatNode>();
				String errMsg;
				String txt;
				for (int i = 0; i < tokenIndex; i++) {
					localPartTokens.addItem(tokens.get_Item(i));
				}
				if (charPos > 0) {
					txt = StringHelper.trim(StringHelper.substring(tokens.get_Item(tokenIndex).getText(), 0, charPos),
							trimChars);
					if (!StringHelper.isNullOrEmpty(txt)) {
						localPartTokens.addItem(new FormatNode(0, txt));
					}
				}

				if (localPartTokens.size() < 1) {
					errMsg = StringHelper.format(
							"{0} header contains invalid address \"{1}\": local-part is not specified",
							new Object[] { StringDecoder.decode(new byte[] {}), addressToken.toString() });
					throw new FormatException(errMsg);
				}
				// Errors from the local-part and domain checks are rethrown with the header and
				// address text prefixed, so the caller gets one message with full context.
				try {

					checkLocalPart(localPartTokens);
				} catch (FormatException ex) {
					errMsg = StringHelper.format(
							"{0} header contains invalid address \"{1}\": {2}",
							new Object[] { StringDecoder.decode(new byte[] {}), addressToken.toString(),
									ex.getMessage() });
					throw new FormatException(errMsg);
				}

				charPos++;
				List<FormatNode> domainTokens = new List<FormatNode>();
				if (charPos < tokens.get_Item(tokenIndex).getText().length()) {
					txt = StringHelper.substring(tokens.get_Item(tokenIndex).getText(), charPos,
							tokens.get_Item(tokenIndex).getText().length() - charPos);
					if (!StringHelper.isNullOrEmpty(txt)) {
						domainTokens.addItem(new FormatNode(0, txt));
					}
				}
				for (tokenIndex += 1; tokenIndex < tokens.size(); tokenIndex++) {
					domainTokens.addItem(tokens.get_Item(tokenIndex));
				}

				if (domainTokens.size() < 1) {
					errMsg = StringHelper.format(
							"{0} header contains invalid address \"{1}\": domain is not specified",
							new Object[] { StringDecoder.decode(new byte[] {}), addressToken.toString() });
					throw new FormatException(errMsg);
				}
				try {
					checkDomain(domainTokens);
				} catch (FormatException ex) {
					errMsg = StringHelper.format(
							"{0} header contains invalid address \"{1}\": {2}",
							new Object[] { StringDecoder.decode(new byte[] {}), addressToken.toString(),
									ex.getMessage() });
					throw new FormatException(errMsg);
				}
				return;
			}
		}
		String errMsg = StringHelper.format(
				"{0} header contains invalid address \"{1}\": '@' character is missing.",
				new Object[] { StringDecoder.decode(new byte[] {}), addressToken.toString() });
		throw new FormatException(errMsg);
	}

	/**
	 * Splits the domain at every '.' across tokens and checks each piece; an empty piece fails, so
	 * "a..b", ".a" and "a." are rejected. Example: "c.d" finds '.' at 1, checks "c", then checks
	 * the tail "d".
	 */
	private static void checkDomain(IGenericList<FormatNode> tokens) {
		if (tokens == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		int tokenStartIndex = 0;
		int startIndex = 0;
		int charPos = -1;
		int j = 0;
		List<FormatNode> subDomainTokens;
		while (j < tokens.size()) {
			if (tokens.get_Item(j).getType() != 0) {
				j++;
				continue;
			}

			// Searching from charPos + 1 continues in the same token after the previous dot.
			charPos = StringHelper.indexOf(tokens.get_Item(j).getText(), '.', charPos + 1);
			if (charPos < 0) {
				j++;
				continue;
			}

			subDomainTokens = new List<FormatNode>();
			if (tokenStartIndex < j) {
				if (startIndex >= 0 && startIndex < tokens.get_Item(tokenStartIndex).getText().length()) {
					String txt = StringHelper.trim(
							StringHelper.substring(tokens.get_Item(tokenStartIndex).getText(),
									startIndex, tokens.get_Item(tokenStartIndex).getText().length() - startIndex),
							trimChars);
					if (!StringHelper.isNullOrEmpty(txt)) {
						subDomainTokens.addItem(new FormatNode(0, txt));
					}
				}
				startIndex = 0;
				for (tokenStartIndex += 1; tokenStartIndex < j; tokenStartIndex++) {
					subDomainTokens.addItem(tokens.get_Item(tokenStartIndex));
				}
			}

			if (charPos > 0) {
				String txt = StringHelper.trim(
						StringHelper.substring(tokens.get_Item(j).getText(), startIndex, charPos - startIndex),
						trimChars);
				if (!StringHelper.isNullOrEmpty(txt)) {
					subDomainTokens.addItem(new FormatNode(0, txt));
				}
			}

			if (subDomainTokens.size() < 1) {
				throw new FormatException(
						"Subdomain is not specified.");
			}
			checkDomainAtoms(subDomainTokens);
			startIndex = charPos + 1;
			// When the dot is the last character, the scan moves to the next token and restarts at
			// offset 0; otherwise it stays on this token.
			if (startIndex == tokens.get_Item(j).getText().length()) {
				charPos = -1;
				j++;
			}
		}

		subDomainTokens = new List<FormatNode>();
		// startIndex > 0 means the last dot was inside tokens[tokenStartIndex], so only the text
		// after it belongs to the final piece.
		if (startIndex > 0) {
			if (startIndex < tokens.get_Item(tokenStartIndex).getText().length()) {
				String txt = StringHelper.trim(
						StringHelper.substring(tokens.get_Item(tokenStartIndex).getText(), startIndex,
								tokens.get_Item(tokenStartIndex).getText().length() - startIndex),
						trimChars);
				if (!StringHelper.isNullOrEmpty(txt)) {
					subDomainTokens.addItem(new FormatNode(0, txt));
				}
			}
			tokenStartIndex++;
		}

		for (; tokenStartIndex < tokens.size(); tokenStartIndex++) {
			subDomainTokens.addItem(tokens.get_Item(tokenStartIndex));
		}
		if (subDomainTokens.size() < 1) {
			throw new FormatException(
					"Subdomain is not specified.");
		}
		checkDomainAtoms(subDomainTokens);

	}

	/**
	 * A single domain literal (type 5) is accepted as a whole piece; anything else must consist of
	 * text atoms only.
	 */
	private static void checkDomainAtoms(IGenericList<FormatNode> tokens) {
		if (tokens == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (tokens.size() == 1 && tokens.get_Item(0).getType() == 5) {
			return;
		}
		checkAtomTokens(tokens);
	}

	/**
	 * Uses the same dot-splitting as checkDomain, but applies checkLocalPartAtoms to each piece,
	 * so "a..b" and a trailing dot fail with "local-part is invalid".
	 */
	private static void checkLocalPart(IGenericList<FormatNode> tokens) {
		if (tokens == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		int tokenStartIndex = 0;
		int startIndex = 0;
		int charPos = -1;
		int j = 0;
		List<FormatNode> subLocalPartTokens;
		while (j < tokens.size()) {
			if (tokens.get_Item(j).getType() != 0) {
				j++;
				continue;
			}

			charPos = StringHelper.indexOf(tokens.get_Item(j).getText(), '.', charPos + 1);
			if (charPos < 0) {
				j++;
				continue;
			}

			subLocalPartTokens = new List<FormatNode>();
			if (tokenStartIndex < j) {
				if ((startIndex >= 0) && (startIndex < tokens.get_Item(tokenStartIndex).getText().length())) {
					String txt = StringHelper.trim(
							StringHelper.substring(tokens.get_Item(tokenStartIndex).getText(),
									startIndex, tokens.get_Item(tokenStartIndex).getText().length() - startIndex),
							trimChars);
					if (!StringHelper.isNullOrEmpty(txt)) {
						subLocalPartTokens.addItem(new FormatNode(0, txt));
					}
				}
				startIndex = 0;
				for (tokenStartIndex += 1; tokenStartIndex < j; tokenStartIndex++) {
					subLocalPartTokens.addItem(tokens.get_Item(tokenStartIndex));
				}
			}

			if (charPos > 0) {
				String txt = StringHelper.trim(
						StringHelper.substring(tokens.get_Item(j).getText(),
								startIndex, charPos - startIndex),
						trimChars);
				if (!StringHelper.isNullOrEmpty(txt)) {
					subLocalPartTokens.addItem(new FormatNode(0, txt));
				}
			}

			if (subLocalPartTokens.size() < 1) {
				throw new FormatException(
						"local-part is invalid.");
			}
			checkLocalPartAtoms(subLocalPartTokens);

			startIndex = charPos + 1;
			if (startIndex == tokens.get_Item(j).getText().length()) {
				charPos = -1;
				j++;
			}
		}

		subLocalPartTokens = new List<FormatNode>();
		if (startIndex > 0) {
			if (startIndex < tokens.get_Item(tokenStartIndex).getText().length()) {
				String txt = StringHelper.trim(
						StringHelper.substring(tokens.get_Item(tokenStartIndex).getText(),
								startIndex, tokens.get_Item(tokenStartIndex).getText().length() - startIndex),
						trimChars);
				if (!StringHelper.isNullOrEmpty(txt)) {
					subLocalPartTokens.addItem(new FormatNode(0, txt));
				}
			}
			tokenStartIndex++;
		}
		for (; tokenStartIndex < tokens.size(); tokenStartIndex++) {
			subLocalPartTokens.addItem(tokens.get_Item(tokenStartIndex));
		}
		if (subLocalPartTokens.size() < 1) {
			throw new FormatException(
					"local-part is invalid.");
		}
		checkLocalPartAtoms(subLocalPartTokens);

	}

	private static void checkLocalPartAtoms(IGenericList<FormatNode> tokens) {
		if (tokens == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		// A piece made of exactly one quoted string is valid as is, so "\"x\".y" passes, while a
		// quoted string mixed with text in one piece falls through and fails in checkAtomTokens.
		if (tokens.size() == 1 && tokens.get_Item(0).getType() == 2) {
			return;// Quoted string is valid
		}
		checkAtomTokens(tokens);
	}

	/**
	 * Any non-text node in an atom position, such as an escaped character in a local part, is
	 * rejected.
	 */
	private static void checkAtomTokens(IGenericEnumerable<FormatNode> tokens) {
		if (tokens == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		for (FormatNode token : tokens) {
			if (token.getType() != 0) {
				String errMsg = StringHelper.format(
						"{0} character is found at inappropriate position.",
						new Object[] {});
				throw new FormatException(errMsg);
			}
			checkAtom(token.getText());
		}
	}

	/**
	 * Empty text is accepted without checks; otherwise the text fails on any listed invalid
	 * character, any space, or any control character below 32, which includes tab, LF and CR.
	 */
	private static void checkAtom(String tokenText) {
		if (StringHelper.isNullOrEmpty(tokenText)) {
			return;
		}
		if (StringHelper.indexOfAny(tokenText, invalidLocalPartChars) >= 0) {
			String errMsg = StringHelper
					.format("{0} character is found at inappropriate position.", new Object[] {});
			throw new FormatException(errMsg);
		}
		// check spaces
		if (StringHelper.indexOf(tokenText, ' ') >= 0) {
			String errMsg = StringHelper
					.format("{0} character is found at inappropriate position.",
							new Object[] { StringDecoder.decode(new byte[] {}) });
			throw new FormatException(errMsg);
		}
		// check control characters
		for (int i = 0; i < tokenText.length(); i++) {
			if (tokenText.charAt(i) < 32) {
				String errMsg = StringHelper
						.format("{0} character is found at inappropriate position.",
								new Object[] {});
				throw new FormatException(errMsg);
			}
		}
	}
}
