/*
 * Holds string constants shared by the IMAP classes, created once when the class is initialized.
 * The lettered constants are decoded at that point, and the named ones are literal IMAP search
 * keywords.
 */
package com.aspose.email;

class ImapStringConstants
{
	static final String constantA = StringDecoder.decode(new byte[]{});
	static final String constantB = StringDecoder.decode(new byte[]{});
	static final String constantC = StringDecoder.decode(new byte[]{});
	static final String constantD = StringDecoder.decode(new byte[]{});
	static final String constantE = StringDecoder.decode(new byte[]{});
	static final String constantF = StringDecoder.decode(new byte[]{});
	static final String constantG = StringDecoder.decode(new byte[]{});
	static final String constantH = StringDecoder.decode(new byte[]{});
	static final String constantI = StringDecoder.decode(new byte[]{});
	static final String constantJ = StringDecoder.decode(new byte[]{});
	static final String constantK = StringDecoder.decode(new byte[]{});
	static final String constantL = StringDecoder.decode(new byte[]{});
	static final String constantM = StringDecoder.decode(new byte[]{});
	static final String constantN = StringDecoder.decode(new byte[]{});
	static final String constantO = StringDecoder.decode(new byte[]{});
	static final String constantP = StringDecoder.decode(new byte[]{});
	static final String constantQ = StringDecoder.decode(new byte[]{});
	static final String constantR = StringDecoder.decode(new byte[]{});
	static final String constantS = StringDecoder.decode(new byte[]{});
	static final String constantT = StringDecoder.decode(new byte[]{});
	static final String constantU = StringDecoder.decode(new byte[]{});
	static final String constantV = StringDecoder.decode(new byte[]{});
	static final String constantW = StringDecoder.decode(new byte[]{});
	static final String constantX = StringDecoder.decode(new byte[]{});
	static final String constantY = StringDecoder.decode(new byte[]{});
	static final String constantZ = StringDecoder.decode(new byte[]{});
	static final String constantUpperA = StringDecoder.decode(new byte[]{});
	static final String constantUpperB = StringDecoder.decode(new byte[]{});
	static final String constantUpperC = StringDecoder.decode(new byte[]{});
	static final String constantUpperD = StringDecoder.decode(new byte[]{});
	static final String constantUpperE = StringDecoder.decode(new byte[]{});

	// search keys of the IMAP SEARCH command (RFC 3501 6.4.4); the SENT* keys use the Date: header
	static final String NOT = "NOT";
	/**
	 * DATE_PREFIX + BEFORE equals PREFIXED_BEFORE, and DATE_PREFIX + SINCE equals PREFIXED_SINCE,
	 * so building a key either way gives the same string.
	 */
	static final String DATE_PREFIX = "SENT";
	static final String BEFORE = "BEFORE";
	static final String PREFIXED_BEFORE = "SENTBEFORE";
	/**
	 * SINCE compares against the message's internal date, while PREFIXED_SINCE compares against
	 * its Date: header.
	 */
	static final String SINCE = "SINCE";
	static final String PREFIXED_SINCE = "SENTSINCE";
	/**
	 * Both take a size in octets; for example, LARGER 1024 matches messages larger than 1024
	 * octets.
	 */
	static final String SMALLER = "SMALLER";
	static final String LARGER = "LARGER";
	/**
	 * Takes a header field name and a string, as in HEADER Subject report, and matches when that
	 * field contains the string.
	 */
	static final String HEADER = "HEADER";
}
