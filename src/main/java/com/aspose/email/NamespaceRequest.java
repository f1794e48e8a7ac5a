/*
 * Parses a server namespace response into ImapNamespace objects. After the base check passes,
 * verifyOk takes each response of kind 1, strips a leading token and hands the rest to a chain of
 * small parsers. parseNamespaces reads three lists in a row, parseNamespaceList reads one list or
 * the word NIL, parseNamespace reads one parenthesized entry, and parseQuoted reads one quoted
 * string. All of them share a one-element position array, so each resumes where the previous one
 * stopped, and any failure makes verifyOk throw ImapException.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.CharHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class NamespaceRequest extends ImapCommand2 
{	
	public NamespaceRequest(CancelableOperation operation)
	{
		super(StringDecoder.decode(new byte[]{}), operation);
	}

	/** 
	 Called when the command completed.
	*/
	@Override
	public void verifyOk()
	{
		super.verifyOk();
		for(ImapResponse response : this.getResponses())
		{
			// Only responses of kind 1 carry namespace data; if several do, the array from the
			// last one becomes the result.
			if (response.getKind() == 1)
			{
				String p = StringHelper.trim(response.getLine());
				// The line must begin with this decoded token, which is cut off before parsing.
				String namespaceToken = StringDecoder.decode(new byte[]{});
				if (StringHelper.isNullOrEmpty(p) == true|| StringHelper.startsWith(p,namespaceToken) == false)
				{
					throw new ImapException("Imap server returned an invalid response.");
				}
				
				char[] text = StringHelper.toCharArray(StringHelper.remove(p, 0, namespaceToken.length()));
				List<ImapNamespace> ret = new List<ImapNamespace>();
				if (this.parseNamespaces(text, ret) == false)
				{
					throw new ImapException(StringHelper.concat(new String[] {"Imap server returned an invalid response.", "\n" , response.getLine()}));
				}

				this.setResult(ret.toArray(new ImapNamespace[0]));
			}
		}
		
	}

	/**
	 Parse lines of namespaces
	*/
	private boolean parseNamespaces(char[] text, List<ImapNamespace> ret)
	{
		// A one-element array lets the helpers advance a shared position; the three lists get
		// types 0, 1 and 2 in the order they appear.
		int[] position = new int[] { 0} ;
		if (this.parseNamespaceList(text, position, 0, ret) == false)
		{
			return false;
		}
		
		if (this.parseNamespaceList(text, position, 1, ret) == false)
		{
			return false;
		}
		
		if (this.parseNamespaceList(text, position, 2, ret) == false)
		{
			return false;
		}
		
		return true;
	}

	/**
	 Parse lines of namespaces of a type
	*/
	private boolean parseNamespaceList(char[] text, int[] position, int type, List<ImapNamespace> ret)
	{
		// Counts the letters of NIL seen so far, in any case: 0 for none, 1 after N, 2 after I. An
		// L at 2 means the list is NIL and adds no entries.
		int matched = 0;
		scan:
		while (position[0] < text.length)
		
		{
			char b = text[position[0]];
			if (CharHelper.isWhiteSpace(b) == false)
			{
				switch (b)
				
				{
					case 'l':
					case 'L':
						if (matched == 2)
						{
							position[0] += 1; //Skip the L
							return true;
						}	
						
						// An L in any other place moves the position back two characters before
						// failing.
						position[0] -= 2;
						return false;
					case 'n':
					case 'N':
						if (matched == 0)
						{
							matched += 1; // N is matched
						}						
						else
						
						{
							return false; // N already matched
						}
						
						break;
					case 'i':
					case 'I':
						if (matched == 1)
						{
							matched += 1; // I is matched
						}
						
						else
						{
							position[0] -= 1;
							return false; // Nothing prefaced the I
						}
						
						break;
					// The opening parenthesis ends the scan and leaves the position on the first
					// entry.
					case '(':
						position[0] += 1; // Skip the (
						break scan;
					default:
						return false; //Expected a parenthesis while parsing list of a namespace type 
				}
				
			}
			
			position[0] += 1;
		}
		
		// Entries are read until parseNamespace fails, which in a well-formed list happens at the
		// closing parenthesis without consuming it. Example: for (("" "/")) the loop adds one
		// namespace with prefix "" and delimiter "/", then stops at the final ).
		while (true)
		{
			ImapNamespace[] nExtRef = new ImapNamespace[1];
			boolean boolRef = this.parseNamespace(text, position, type, nExtRef);
			ImapNamespace n = nExtRef[0];
			if (boolRef == false)
			{
				break;
			}
			
			ret.addItem(n);
		}
		
		// Only whitespace may come between the last entry and the closing parenthesis; any other
		// character, or running out of text, fails the list.
		while (position[0] < text.length)
		{
			char b = text[position[0]];
			if (CharHelper.isWhiteSpace(b) == true)
			{
				position[0] += 1; // Skipping spaces
			}
			else
			
			{
				if (b == ')')
				{
					position[0] += 1;
					return true; //End of namespaces of this type
				}
				
				return false;
			}
			
		}
		
		return false; // no trailing )
	}

	/**
	 Parses a single namespace or not when there are no more
	*/
	private boolean parseNamespace(char[] text, int[] position, int type, ImapNamespace[] np)
	{
		// np is cleared first so that a failed parse leaves no entry behind.
		np[0] = null;
		String p; // prefix
		String d; // delimiter
		while (position[0] < text.length)
		
		{
			char b = text[position[0]];
			if (CharHelper.isWhiteSpace(b) == true)
			{
				position[0] += 1; // Skipping spaces
			}
			else
			
			{
				// Any non-space character other than '(' ends the run of entries, which is how the
				// closing parenthesis stops the loop in parseNamespaceList.
				if (b != '(')
				{
					return false;
				}
				
				position[0] += 1;
				break;
			}
			
		}
		
        String[] nExtRef = new String[] { null };
        boolean boolRef = this.parseQuoted(text, position, nExtRef);
		p = nExtRef[0];
		if (boolRef == false)
		{
			return false;
		}
		
		
		    // The delimiter is parsed the same way; an unquoted value such as NIL yields an empty
		    // string.
		    String[] nExtRef2 = new String[] { null };
            boolRef = this.parseQuoted(text, position, nExtRef2);
			d = nExtRef2[0];
			if (boolRef == false)
			{
				return false;
			}
			
			np[0] = new ImapNamespace(type, p, d);
			// Everything after the delimiter up to the first ')' is skipped, so any extra data
			// inside an entry is ignored.
			while (position[0] < text.length)
			{
				if (text[position[0]] == ')')
				{
					position[0] += 1;
					return true; // End of this namespace
				}
				
				position[0] += 1;
			}
			
            return false; // No trailing )
			
	}

	/**
	 Attempt to parse a quoted string
	*/
	private boolean parseQuoted(char[] text, int[] position, String[] nExtRef)
	{
		// expecting is 0 while looking for the opening quote and 1 inside the string; whitespace
		// is skipped only before the opening quote and is kept inside it.
		int expecting = 0;
		TextBuilder ret = new TextBuilder();
		nExtRef[0] = "";
		while (position[0] < text.length)
		{
			char b = text[position[0]];
			if (expecting != 0 || CharHelper.isWhiteSpace(b) == false)
			{
				if (b == '"')
				
				{
					switch (expecting)
				
					{
						case 0:
							expecting += 1;
							position[0] += 1; //Skipping leading quote
							continue;
						case 1:
							position[0] += 1; //Skipping trailing quote
							nExtRef[0] = ret.toString();
							return true;
					}
					
				}
				
				switch (expecting)
				
				{
					// The first non-space character is not a quote, so the result is an empty
					// string and the position stays on that character for the caller to skip.
					case 0:
						nExtRef[0] = "";
						return true;
					case 1:
						ret.append(b);
						break;
				}
				
			}
			
			position[0] += 1;
		}
		
		// The text ended before a closing quote; the partial string is returned together with
		// failure.
		nExtRef[0] = ret.toString();
        return false;
	}
}
