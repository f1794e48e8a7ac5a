/*
 * Builds one shared registry that links cultures, charset nodes and code pages, each reachable by
 * number and by case-insensitive name. createRegistry fills a CharsetLookup in a fixed series of
 * passes. First come culture nodes and extra charset definitions, then parent links, then the
 * encodings that EncodingFactory reports. The static tables that follow attach Windows, MIME and
 * web encodings to nodes and point each page back to a node through its code table. Later passes
 * mostly fill gaps or override earlier results, so their order matters. The last step picks a
 * default charset and derives a preferred code page sequence from it with buildCodePageOrder.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.EqualityComparer;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.StringComparer;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.globalization.CultureTypes;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.EncodingDescriptor;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Has only static members: the shared registry in defaultRegistry, the helpers that build it, and
 * the nested value types that describe the rows of the static tables read by createRegistry.
 */
class CharsetRegistry
{
	/**
	 * Built once during class initialization and given no default name, so its default charset
	 * comes from the current culture's LCID, then the current UI culture's LCID, and finally LCID
	 * 1033.
	 */
	static CharsetLookup defaultRegistry = createRegistry(null);

	/**
	 * Shared by the integer-keyed dictionaries of CharsetLookup; it hashes each Integer key to its
	 * own value.
	 */
	private static final IntegerComparer intComparer = new IntegerComparer();

	// US-ASCII first, then single-byte code pages, double-byte code pages last
	static int[] buildCodePageOrder(CharsetNode def, int[] order)
	{

		// The result has one slot per CodePageTable row, and idx counts the filled slots.
		// containsCodePage scans only slots below idx, so each page is written at most once. When
		// order is not null it replaces CodePageTable as the source in every pass. Order of
		// passes: def's single-byte defaults, compatible single-byte pages, all other single-byte
		// pages, def's double-byte defaults, compatible double-byte pages, and then everything
		// left over.
		int[] pages = new int[CodePageTable.codePages.length];
		int idx = 0;

		// Slot 0 always holds 20127, whatever def and order contain; every later pass skips it as
		// a duplicate.
		pages[idx++] = 20127;
		// A default of def counts only when its EncodingInfo is read-only, a flag createRegistry
		// sets for pages listed in CodePageTable and for pages it creates from its entries table.
		// Example: MIME 28591, web 1252 and Windows 1252, all read-only, give 20127, 28591, 1252,
		// and the Windows default is then skipped because 1252 is already present.
		if ((def.getMimeEncoding()).isReadOnly() && !isDbcsCodePage((def.getMimeEncoding()).getCodePage()))
		{
			if (!containsCodePage((def.getMimeEncoding()).getCodePage(), pages, idx))
				pages[idx++] = (def.getMimeEncoding()).getCodePage();
		}

		if ((def.getWebEncoding()).isReadOnly() && !isDbcsCodePage((def.getWebEncoding()).getCodePage()))
		{
			if (!containsCodePage((def.getWebEncoding()).getCodePage(), pages, idx))
				pages[idx++] = (def.getWebEncoding()).getCodePage();
		}

		if ((def.getWindowsEncoding()).isReadOnly() && !isDbcsCodePage((def.getWindowsEncoding()).getCodePage()))
		{
			if (!containsCodePage((def.getWindowsEncoding()).getCodePage(), pages, idx))
				pages[idx++] = (def.getWindowsEncoding()).getCodePage();
		}

		// First filter on def's Windows page: isCompatibleCodePage(candidate, windows) accepts the
		// page itself and a few listed partners. Continuing the example with Windows 1252, this
		// pass adds 28605, and 28591 had it not been added already, in source order and only if
		// the source lists them.
		if (order != null)
		{
			for (int iOrder = 0; iOrder < order.length; iOrder++)
			{
				if (!isDbcsCodePage(order[iOrder]))
				{
					if (!containsCodePage(order[iOrder], pages, idx))
					{
						if (isCompatibleCodePage(order[iOrder], (def.getWindowsEncoding()).getCodePage()))
							pages[idx++] = order[iOrder];
					}
				}
			}
		}
		else
		{
			for (int iCodePage = 0; iCodePage < CodePageTable.codePages.length; iCodePage++)
			{
				// The table value is masked to its low 16 bits so it reads as an unsigned page
				// number from 0 to 65535.
				if (!isDbcsCodePage((CodePageTable.codePages[iCodePage].codePage) & 0xffff))
				{
					if (!containsCodePage((CodePageTable.codePages[iCodePage].codePage) & 0xffff, pages, idx))
					{
						if (isCompatibleCodePage((CodePageTable.codePages[iCodePage].codePage) & 0xffff, (def.getWindowsEncoding()).getCodePage()))
							pages[idx++] = (CodePageTable.codePages[iCodePage].codePage) & 0xffff;
					}
				}
			}
		}

		// Second single-byte pass: every single-byte page not yet present, in source order, with
		// no compatibility check.
		if (order != null)
		{
			for (int iOrder = 0; iOrder < order.length; iOrder++)
			{
				if (!isDbcsCodePage(order[iOrder]))
				{
					if (!containsCodePage(order[iOrder], pages, idx))
						pages[idx++] = order[iOrder];
				}
			}
		}
		else
		{
			for (int iCodePage = 0; iCodePage < CodePageTable.codePages.length; iCodePage++)
			{
				if (!isDbcsCodePage((CodePageTable.codePages[iCodePage].codePage) & 0xffff))
				{
					if (!containsCodePage((CodePageTable.codePages[iCodePage].codePage) & 0xffff, pages, idx))
						pages[idx++] = (CodePageTable.codePages[iCodePage].codePage) & 0xffff;
				}
			}
		}

		// Same read-only rule as the first three checks, now for defaults that isDbcsCodePage
		// accepts. They land after every single-byte page.
		if ((def.getMimeEncoding()).isReadOnly() && isDbcsCodePage((def.getMimeEncoding()).getCodePage()))
		{
			if (!containsCodePage((def.getMimeEncoding()).getCodePage(), pages, idx))
				pages[idx++] = (def.getMimeEncoding()).getCodePage();
		}

		if ((def.getWebEncoding()).isReadOnly() && isDbcsCodePage((def.getWebEncoding()).getCodePage()))
		{
			if (!containsCodePage((def.getWebEncoding()).getCodePage(), pages, idx))
				pages[idx++] = (def.getWebEncoding()).getCodePage();
		}

		if ((def.getWindowsEncoding()).isReadOnly() && isDbcsCodePage((def.getWindowsEncoding()).getCodePage()))
		{
			if (!containsCodePage((def.getWindowsEncoding()).getCodePage(), pages, idx))
				pages[idx++] = (def.getWindowsEncoding()).getCodePage();
		}

		// Double-byte pages paired with def's Windows page. Example: with Windows 932 this adds
		// 50220 and 51932 if the source lists them. With Windows 1252 it adds nothing, because no
		// double-byte page pairs with 1252.
		if (order != null)
		{
			for (int iOrder = 0; iOrder < order.length; iOrder++)
			{
				if (isDbcsCodePage(order[iOrder]))
				{
					if (!containsCodePage(order[iOrder], pages, idx))
					{
						if (isCompatibleCodePage(order[iOrder], (def.getWindowsEncoding()).getCodePage()))
							pages[idx++] = order[iOrder];
					}
				}
			}
		}
		else
		{
			for (int iCodePage = 0; iCodePage < CodePageTable.codePages.length; iCodePage++)
			{
				if (isDbcsCodePage((CodePageTable.codePages[iCodePage].codePage) & 0xffff))
				{
					if (!containsCodePage((CodePageTable.codePages[iCodePage].codePage) & 0xffff, pages, idx))
					{
						if (isCompatibleCodePage((CodePageTable.codePages[iCodePage].codePage) & 0xffff, (def.getWindowsEncoding()).getCodePage()))
							pages[idx++] = (CodePageTable.codePages[iCodePage].codePage) & 0xffff;
					}
				}
			}
		}

		// Final pass appends each source page not yet present, double-byte or not, in source
		// order.
		if (order != null)
		{
			for (int iOrder = 0; iOrder < order.length; iOrder++)
			{
				if (!containsCodePage(order[iOrder], pages, idx))
					pages[idx++] = order[iOrder];
			}
		}
		else
		{
			for (int iCodePage = 0; iCodePage < CodePageTable.codePages.length; iCodePage++)
			{
				if (!containsCodePage((CodePageTable.codePages[iCodePage].codePage) & 0xffff, pages, idx))
					pages[idx++] = (CodePageTable.codePages[iCodePage].codePage) & 0xffff;
			}
		}

		// Compares the first order.length slots with order. When all of them match, the caller's
		// own array is returned instead of the new one. A new array that is returned keeps its
		// CodePageTable length, and any slot at or beyond idx stays 0.
		if (order != null)
		{
			boolean isOrderSame = true;

			for (int i = 0; i < order.length; i++)
			{
				if (pages[i] != order[i])
				{
					isOrderSame = false;
					break;
				}
			}

			// The result is then the same instance as order, so a later write through either
			// reference is visible through the other.
			if (isOrderSame)
				pages = order;
		}

		return pages;
	}

	/**
	 * Checks only the first count slots, which are the filled ones; higher slots are unfilled and
	 * must not be matched.
	 */
	private static boolean containsCodePage(int code, int[] pages, int count)
	{
		for (int i = 0; i < count; i++)
		{
			if (pages[i] == code)
				return true;
		}

		return false;
	}

	/**
	 * A fixed list of nine code pages that the ordering treats as double-byte; every other value,
	 * 0 included, gives false.
	 */
	private static boolean isDbcsCodePage(int code)
	{
		switch (code)
		{
		case 50220:
		case 50225:
		case 936:
		case 949:
		case 950:
		case 51932:
		case 52936:
		case 51949:
		case 932:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Asks whether candidate page i may rank with Windows page j. The relation is one-way:
	 * isCompatibleCodePage(28592, 1250) is true, but isCompatibleCodePage(1250, 28592) is false,
	 * because each branch matches j against a Windows page and i against that page's partners.
	 */
	private static boolean isCompatibleCodePage(int i, int j)
	{
		// A page always pairs with itself, so def's own Windows page passes every compatibility
		// filter.
		if (j == i)
			return true;
		if (j == 1250 && i == 28592)
			return true;
		else if (j == 1251 && (i == 28595 || i == 20866 || i == 21866))
			return true;
		else if (j == 1252 && (i == 28591 || i == 28605))
			return true;
		else if (j == 1253 && i == 28597)
			return true;
		else if (j == 1254 && i == 28599)
			return true;
		else if (j == 1255 && i == 38598)
			return true;
		else if (j == 1256 && i == 28596)
			return true;
		else if (j == 1257 && i == 28594)
			return true;
		else if (j == 932 && (i == 50220 || i == 51932))
			return true;
		else if (j == 949 && (i == 50225 || i == 51949))
			return true;
		else if (j == 936 && i == 52936)
			return true;

		// Any pair not listed above is incompatible, including every j that is not one of the
		// Windows pages tested.
		return false;
	}

	private static CharsetLookup createRegistry(String defaultName)
	{
		// Returns a new lookup. When defaultName is not null, it is looked up in charsetByName
		// with get_Item after every table has been applied, and the culture-based choice is not
		// used as a fallback.
		CharsetLookup lookup = new CharsetLookup();

		// node and info are reused as seeds and results for the tryGetValue calls in many passes.
		// After a failed lookup, code must not rely on what they hold.
		CharsetNode asciiNode = null;
		CharsetNode node = null;
		EncodingInfo info = null;
		// One array drives all three culture passes, so those passes visit the cultures in the
		// same order.
		CultureInfo[] charsets = CultureInfo.getCultures(CultureTypes.ALL_CULTURES);

		for (CultureInfo charset : charsets)
		{

			// A one-element array carries the out value of tryGetValue back, because Java has no
			// out parameters.
			CharsetNode[] tempVar = new CharsetNode[]
					{ node };
			boolean tempVar2 = !lookup.charsetById.tryGetValue(charset.getLcid(), tempVar);
			node = tempVar[0];
			// The first culture with a given LCID creates the node. A later culture with the same
			// LCID reuses that node and can only add its own name below.
			if (tempVar2)
			{
				node = new CharsetNode(charset.getLcid(), charset.getName());
				lookup.charsetById.addItem(charset.getLcid(), node);
				node.setDisplayName(charset.getDisplayName());
				node.setNativeName(charset.getNativeName());
				node.setCulture(charset);

				// The culture with LCID 127 becomes the ASCII node. It later owns page 1200 and is
				// the parent of unregistered nodes.
				if (charset.getLcid() == 127)
					asciiNode = node;
			}

			// A name is added only if absent, so the first node to register a name keeps it. Name
			// keys ignore case.
			if (!lookup.charsetByName.containsKey(charset.getName()))
				lookup.charsetByName.addItem(charset.getName(), node);

		}

		// Extra charset definitions. Fields in order: charset id, display name used as the
		// charsetByName key, Windows page, encoder page used for MIME, decoder page used for web,
		// web name used to find a parent (null makes the node its own parent), and an alias used
		// as display and native name of a newly created node.
		CodePageDef[] cpdi = new CodePageDef[]
				{ new CodePageDef(1025, StringDecoder.decode(new byte[]{}), 1256, 1256, 1256, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1026, StringDecoder.decode(new byte[]{}), 1251, 1251, 1251, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1027, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1028, StringDecoder.decode(new byte[]{}), 950, 950, 950, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})),
						new CodePageDef(1029, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1030, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1031, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1032, StringDecoder.decode(new byte[]{}), 1253, 28597, 1253, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1033, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1035, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1036, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1037, StringDecoder.decode(new byte[]{}), 1255, 1255, 1255, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1038, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1039, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1040, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1041, StringDecoder.decode(new byte[]{}), 932, 50220, 932, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1042, StringDecoder.decode(new byte[]{}), 949, 949, 949, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1043, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1044, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1045, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1046, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1048, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1049, StringDecoder.decode(new byte[]{}), 1251, 20866, 1251, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1050, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1051, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1053, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1054, StringDecoder.decode(new byte[]{}), 874, 874, 874, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1055, StringDecoder.decode(new byte[]{}), 1254, 28599, 1254, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1056, StringDecoder.decode(new byte[]{}), 1256, 1256, 1256, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1057, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1058, StringDecoder.decode(new byte[]{}), 1251, 21866, 1251, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1060, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1061, StringDecoder.decode(new byte[]{}), 1257, 28605, 28605, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1062, StringDecoder.decode(new byte[]{}), 1257, 28603, 28603, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1063, StringDecoder.decode(new byte[]{}), 1257, 28603, 28603, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1065, StringDecoder.decode(new byte[]{}), 1256, 1256, 1256, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1066, StringDecoder.decode(new byte[]{}), 1258, 1258, 1258, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1069, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1081, StringDecoder.decode(new byte[]{}), 1200, 65001, 65001, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1086, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1087, StringDecoder.decode(new byte[]{}), 1251, 1251, 1251, "kk", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1110, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1124, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})),
						new CodePageDef(2052, StringDecoder.decode(new byte[]{}), 936, 936, 936, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})),
						new CodePageDef(2070, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(2074, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(3076, StringDecoder.decode(new byte[]{}), 950, 950, 950, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})),
						new CodePageDef(3082, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
						new CodePageDef(1, "", 1256, 1256, 1256, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(2, "", 1251, 1251, 1251, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(3, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(4, StringDecoder.decode(new byte[]{}), 936, 936, 936, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(5, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(6, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(7, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(8, "", 1253, 28597, 1253, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(9, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(10, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(11, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(12, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(13, "", 1255, 1255, 1255, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(14, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(15, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(16, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(17, "", 932, 50220, 932, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(18, "", 949, 949, 949, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(19, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(20, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(21, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(22, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(24, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(25, "", 1251, 20866, 1251, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(26, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(27, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(29, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(30, "", 874, 874, 874, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(31, "", 1254, 28599, 1254, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(32, "", 1256, 1256, 1256, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(33, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(34, "", 1251, 21866, 1251, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(36, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(37, "", 1257, 28605, 28605, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(38, "", 1257, 28603, 28603, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(39, "", 1257, 28603, 28603, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(41, "", 1256, 1256, 1256, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(42, "", 1258, 1258, 1258, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(45, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(57, "", 1200, 65001, 65001, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(62, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(63, "kk", 1251, 1251, 1251, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(86, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(100, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(31748, StringDecoder.decode(new byte[]{}), 950, 950, 950, null, StringDecoder.decode(new byte[]{})),
						new CodePageDef(31770, "", 1251, 1251, 1251, null, StringDecoder.decode(new byte[]{})) };

		// An id that is already a culture LCID keeps its culture node. Only ids new to charsetById
		// get a fresh node, named by the row's display name.
		for (CodePageDef entry : cpdi)
		{
			CharsetNode[] tempVar3 = new CharsetNode[]
					{ node };
			boolean tempVar4 = !lookup.charsetById.tryGetValue(entry.getId(), tempVar3);
			node = tempVar3[0];
			if (tempVar4)
			{
				node = new CharsetNode(entry.getId(), entry.getDisplayName());
				lookup.charsetById.addItem(entry.getId(), node);
				node.setDisplayName(entry.getAlias());
				node.setNativeName(entry.getAlias());
			}

			// A display name that a culture registered earlier keeps pointing at that culture's
			// node.
			if (!lookup.charsetByName.containsKey(entry.getDisplayName()))
				lookup.charsetByName.addItem(entry.getDisplayName(), node);
		}

		// Stored before any pass reads it. It stays null when no culture has LCID 127.
		lookup.asciiCharset = asciiNode;
		// Every culture node gets a non-null parent here. That parent is the node registered for
		// the parent culture's LCID, or the node itself when the culture has no parent or the
		// parent's LCID is unknown. A self parent marks a root, and the later checks of the form
		// node != node.getParent() depend on it.
		for (CultureInfo charset : charsets)
		{
			// This lookup finds every culture, because the first pass registered each LCID.
			node = lookup.charsetById.get_Item(charset.getLcid());

			if (charset.getParent() != null)
			{
				CharsetNode[] tempVar5 = new CharsetNode[]
						{ null };
				if (lookup.charsetById.tryGetValue(charset.getParent().getLcid(), tempVar5))
					node.setParent(tempVar5[0]);
				else
					node.setParent(node);
			}
			else
				node.setParent(node);

		}

		// Only nodes that still have no parent are linked here, and those are the nodes the
		// definitions loop created, since every culture node got a parent above. The parent is
		// whatever node charsetByName holds under the row's web name, culture or definition.
		for (CodePageDef entry : cpdi)
		{
			node = lookup.charsetById.get_Item(entry.getId());

			if (node.getParent() == null)
			{
				// A null web name, or a web name that charsetByName lacks, leaves the node as its
				// own root.
				if (entry.getWebName() != null)
				{
					CharsetNode[] tempVar6 = new CharsetNode[]
							{ null };
					if (lookup.charsetByName.tryGetValue(entry.getWebName(), tempVar6))
						node.setParent(tempVar6[0]);
					else
						node.setParent(node);
				}
				else
					node.setParent(node);
			}
		}

		// Registers each encoding that EncodingFactory reports. A page seen for the first time
		// gets a new EncodingInfo, marked read-only when CodePageTable lists it. A later encoding
		// with the same page only adds its name, mapped to the existing EncodingInfo.
		EncodingDescriptor[] encodings = EncodingFactory.getEncodings();
		for (EncodingDescriptor encoding : encodings)
		{
			EncodingInfo[] tempVar7 = new EncodingInfo[]
					{ info };
			boolean tempVar8 = !lookup.pageById.tryGetValue(encoding.getCodePage(), tempVar7);
			info = tempVar7[0];
			if (tempVar8)
			{
				info = new EncodingInfo(encoding.getCodePage(), encoding.getName());
				info.setWebName(encoding.getWebName());

				for (int j = 0; j < CodePageTable.codePages.length; j++)
				{
					// The same low-16-bit mask as in buildCodePageOrder, so both places compare
					// identical page numbers.
					int codePage = (CodePageTable.codePages[j].codePage) & 0xffff;
					if (codePage == encoding.getCodePage())
					{
						info.setReadOnly(true);
						break;
					}
				}
				lookup.pageById.addItem(encoding.getCodePage(), info);
			}

			// The first encoding to claim a name keeps it; the name table applied later may still
			// repoint it.
			if (!lookup.pageByName.containsKey(encoding.getName()))
				lookup.pageByName.addItem(encoding.getName(), info);
		}

		// Windows code page rows. Fields: page id, encoding name, charset id (0 means none),
		// charset name tried when the id lookup fails, MIME page, web page, and a display name
		// used only when the charset id is 0. The list of ids also acts as the whitelist of
		// acceptable Windows pages in two later passes.
		CodePageEntry[] entries = new CodePageEntry[]
				{ new CodePageEntry(1200, StringDecoder.decode(new byte[]{}), 0, null, 65001, 65001, StringDecoder.decode(new byte[]{})),
						new CodePageEntry(1250, StringDecoder.decode(new byte[]{}), 0, null, 28592, 1250, StringDecoder.decode(new byte[]{})),
						new CodePageEntry(1251, StringDecoder.decode(new byte[]{}), 0, null, 20866, 1251, StringDecoder.decode(new byte[]{})),
						new CodePageEntry(1252, StringDecoder.decode(new byte[]{}), 0, null, 28591, 1252, StringDecoder.decode(new byte[]{})),
						new CodePageEntry(1253, StringDecoder.decode(new byte[]{}), 8, "", 28597, 1253, null),
						new CodePageEntry(1254, StringDecoder.decode(new byte[]{}), 0, null, 28599, 1254, StringDecoder.decode(new byte[]{})),
						new CodePageEntry(1255, StringDecoder.decode(new byte[]{}), 13, "", 1255, 1255, null),
						new CodePageEntry(1256, StringDecoder.decode(new byte[]{}), 0, null, 1256, 1256, StringDecoder.decode(new byte[]{})),
						new CodePageEntry(1257, StringDecoder.decode(new byte[]{}), 0, null, 1257, 1257, StringDecoder.decode(new byte[]{})),
						new CodePageEntry(1258, StringDecoder.decode(new byte[]{}), 42, "", 1258, 1258, null), new CodePageEntry(874, StringDecoder.decode(new byte[]{}), 30, "", 874, 874, null),
						new CodePageEntry(932, StringDecoder.decode(new byte[]{}), 17, "", 50220, 932, null),
						new CodePageEntry(936, StringDecoder.decode(new byte[]{}), 4, StringDecoder.decode(new byte[]{}), 936, 936, null),
						new CodePageEntry(949, StringDecoder.decode(new byte[]{}), 18, "", 949, 949, null),
						new CodePageEntry(950, StringDecoder.decode(new byte[]{}), 31748, StringDecoder.decode(new byte[]{}), 950, 950, null) };

		for (CodePageEntry entry : entries)
		{
			// Charset id 0 has two cases. Page 1200 is owned by the ASCII node. Any other page
			// gets a new node whose parent is the ASCII node, and that node goes into neither
			// charsetById nor charsetByName, so only that page's code table reaches it. If the
			// ASCII node is null, page 1200 also gets a new node, with a null parent.
			if (entry.getFlags() == 0)
			{
				if (entry.getId() == 1200 && asciiNode != null)
					node = asciiNode;
				else
				{
					node = new CharsetNode(0, null);
					node.setParent(asciiNode);
				}

				node.setDisplayName(entry.getAlias());
			}
			else
			{
				CharsetNode[] nodeVar = new CharsetNode[]
						{ node };
				// Tries the charset id first and runs the name lookup only if the id lookup fails.
				// If both fail, a new node is registered under both keys. Example: the 1253 row
				// has charset id 8, which the definitions table already registered, so that node
				// is reused.
				boolean nodeMissing = !lookup.charsetById.tryGetValue(entry.getFlags(), nodeVar) && !lookup.charsetByName.tryGetValue(entry.getDescription(), nodeVar);
				node = nodeVar[0];
				if (nodeMissing)
				{
					node = new CharsetNode(entry.getFlags(), entry.getDescription());
					lookup.charsetById.addItem(entry.getFlags(), node);
					lookup.charsetByName.addItem(entry.getDescription(), node);
				}
			}

			EncodingInfo[] pageVar = new EncodingInfo[]
					{ info };
			boolean pageMissing = !lookup.pageById.tryGetValue(entry.getId(), pageVar);
			EncodingInfo page = pageVar[0];
			// A page that EncodingFactory did not report is created here as read-only. After this
			// loop every id of the table therefore exists in pageById, and later get_Item calls on
			// these ids depend on that.
			if (pageMissing)
			{
				page = new EncodingInfo(entry.getId(), entry.getName());
				page.setReadOnly(true);
				lookup.pageByName.addItem(page.getCharsetName(), page);
				lookup.pageById.addItem(page.getCodePage(), page);
			}

			// Links page and node both ways: the node's Windows encoding becomes this page, and
			// the page's code table becomes this node.
			page.prepare();
			node.setWindowsEncoding(page);
			page.setCodeTable(node);
			pageVar[0] = page;
			// The MIME page falls back to the row's own page when the listed page is not
			// registered. That get_Item finds the page, because it was registered just above.
			// Example: the 932 row asks for 50220 and falls back to 932 only if 50220 is unknown.
			boolean mimeMissing = !lookup.pageById.tryGetValue(entry.getEncodingPage(), pageVar);
			EncodingInfo mimePage = pageVar[0];
			if (mimeMissing)
				mimePage = lookup.pageById.get_Item(entry.getId());
			node.setMimeEncoding(mimePage);
			pageVar[0] = mimePage;
			// The web page uses the same fallback. info keeps the chosen web page, and later
			// passes use it only as a seed.
			boolean webMissing = !lookup.pageById.tryGetValue(entry.getDecodingPage(), pageVar);
			info = pageVar[0];
			if (webMissing)
				info = lookup.pageById.get_Item(entry.getId());
			node.setWebEncoding(info);
		}

		// Binds code pages to charset names. These pairs are applied after every other code table
		// assignment, so a pair whose page and name both resolve always sets that page's code
		// table.
		CodePageName[] names = new CodePageName[]
				{ new CodePageName(37, ""), new CodePageName(437, ""), new CodePageName(860, ""),
						new CodePageName(861, ""), new CodePageName(863, StringDecoder.decode(new byte[]{})),
						new CodePageName(1141, ""), new CodePageName(1144, ""),
						new CodePageName(1145, ""), new CodePageName(1146, StringDecoder.decode(new byte[]{})),
						new CodePageName(1147, ""), new CodePageName(1149, ""),
						new CodePageName(10010, ""), new CodePageName(10017, ""),
						new CodePageName(10079, ""), new CodePageName(10082, ""),
						new CodePageName(20106, ""), new CodePageName(20107, ""),
						new CodePageName(20108, ""), new CodePageName(20127, ""),
						new CodePageName(20273, ""), new CodePageName(20280, ""),
						new CodePageName(20284, ""), new CodePageName(20285, StringDecoder.decode(new byte[]{})),
						new CodePageName(20297, ""), new CodePageName(20866, ""),
						new CodePageName(20871, ""), new CodePageName(20880, ""),
						new CodePageName(21866, ""), new CodePageName(57003, StringDecoder.decode(new byte[]{})), new CodePageName(57004, ""),
						new CodePageName(57005, ""), new CodePageName(57008, ""),
						new CodePageName(57009, StringDecoder.decode(new byte[]{})), new CodePageName(57010, ""),
						new CodePageName(57011, "") };

		// Each row gives a charset name, a page to use as that charset's MIME encoding, and a page
		// to use as its web encoding. They are applied to existing nodes after the name table.
		CodePageAlias[] aliases = new CodePageAlias[] { new CodePageAlias("", 28605, 28605), new CodePageAlias("", 28603, 28603), new CodePageAlias("", 28603, 28603),
				new CodePageAlias("", 21866, 1251),
				new CodePageAlias(StringDecoder.decode(new byte[]{}), 1251, 1251), new CodePageAlias("", 1251, 1251), new CodePageAlias("", 1251, 1251),
				new CodePageAlias("", 1251,
						1251),
				new CodePageAlias("", 1251, 1251),
				new CodePageAlias(StringDecoder.decode(new byte[]{}), 1251, 1251),
				new CodePageAlias(StringDecoder.decode(new byte[]{}), 1251, 1251),
				new CodePageAlias("", 1251, 1251),
				new CodePageAlias("kk", 1251, 1251),
				new CodePageAlias("tt", 1251, 1251),
				new CodePageAlias(StringDecoder.decode(new byte[]{}), 1251, 1251),
				new CodePageAlias("", 65001, 65001) };

		// Pairs of encoding name and code page, applied one after another by the loop below.
		NameEntry[] nameEntries = new NameEntry[]
				{
						new NameEntry(StringDecoder.decode(new byte[]{}), 50932),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50001),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50949),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50221),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50222),
						new NameEntry(StringDecoder.decode(new byte[]{}), 437),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20127),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20127),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28596),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20127),
						new NameEntry(StringDecoder.decode(new byte[]{}), 708),
						new NameEntry(StringDecoder.decode(new byte[]{}), 950),
						new NameEntry(StringDecoder.decode(new byte[]{}), 950),
						new NameEntry(StringDecoder.decode(new byte[]{}), 858),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20924),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1140),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1141),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1142),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1143),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1144),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1145),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1146),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1147),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1148),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1149),
						new NameEntry(StringDecoder.decode(new byte[]{}), 936),
						new NameEntry(StringDecoder.decode(new byte[]{}), 950),
						new NameEntry(StringDecoder.decode(new byte[]{}), 936),
						new NameEntry(StringDecoder.decode(new byte[]{}), 858),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20924),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1140),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1141),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1142),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1143),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1144),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1145),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1146),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1147),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1148),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1149),
						new NameEntry(StringDecoder.decode(new byte[]{}), 37),
						new NameEntry(StringDecoder.decode(new byte[]{}), 21025),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1026),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1256),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20273),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20278),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20280),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20284),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20285),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20290),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20297),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20127),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20420),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20423),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20424),
						new NameEntry(StringDecoder.decode(new byte[]{}), 437),
						new NameEntry(StringDecoder.decode(new byte[]{}), 500),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50227),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50229),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28591),
						new NameEntry(StringDecoder.decode(new byte[]{}), 850),
						new NameEntry(StringDecoder.decode(new byte[]{}), 852),
						new NameEntry(StringDecoder.decode(new byte[]{}), 855),
						new NameEntry(StringDecoder.decode(new byte[]{}), 857),
						new NameEntry(StringDecoder.decode(new byte[]{}), 858),
						new NameEntry(StringDecoder.decode(new byte[]{}), 860),
						new NameEntry(StringDecoder.decode(new byte[]{}), 861),
						new NameEntry(StringDecoder.decode(new byte[]{}), 862),
						new NameEntry(StringDecoder.decode(new byte[]{}), 863),
						new NameEntry(StringDecoder.decode(new byte[]{}), 864),
						new NameEntry(StringDecoder.decode(new byte[]{}), 865),
						new NameEntry(StringDecoder.decode(new byte[]{}), 866),
						new NameEntry(StringDecoder.decode(new byte[]{}), 869),
						new NameEntry(StringDecoder.decode(new byte[]{}), 870),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20871),
						new NameEntry(StringDecoder.decode(new byte[]{}), 875),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20880),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20905),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50930),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50933),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50935),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50937),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50939),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20127),
						new NameEntry(StringDecoder.decode(new byte[]{}), 950),
						new NameEntry(StringDecoder.decode(new byte[]{}), 51949),
						new NameEntry(StringDecoder.decode(new byte[]{}), 51932),
						new NameEntry(StringDecoder.decode(new byte[]{}), 936),
						new NameEntry(StringDecoder.decode(new byte[]{}), 936),
						new NameEntry(StringDecoder.decode(new byte[]{}), 37),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1026),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20273),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20277),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20278),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20280),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20284),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20285),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20290),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20297),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20420),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20423),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20424),
						new NameEntry(StringDecoder.decode(new byte[]{}), 500),
						new NameEntry(StringDecoder.decode(new byte[]{}), 870),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20871),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20880),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20905),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20838),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50221),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50225),
						new NameEntry(StringDecoder.decode(new byte[]{}), 936),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28591),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28592),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28593),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28594),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28599),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28605),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28596),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28595),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28597),
						new NameEntry(StringDecoder.decode(new byte[]{}), 38598),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20866),
						new NameEntry(StringDecoder.decode(new byte[]{}), 949),
						new NameEntry(StringDecoder.decode(new byte[]{}), 437),
						new NameEntry(StringDecoder.decode(new byte[]{}), 932),
						new NameEntry(StringDecoder.decode(new byte[]{}), 65000),
						new NameEntry(StringDecoder.decode(new byte[]{}), 932),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28595),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20106),
						new NameEntry(StringDecoder.decode(new byte[]{}), 720),
						new NameEntry(StringDecoder.decode(new byte[]{}), 862),
						new NameEntry(StringDecoder.decode(new byte[]{}), 874),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20420),
						new NameEntry(StringDecoder.decode(new byte[]{}), 500),
						new NameEntry(StringDecoder.decode(new byte[]{}), 37),
						new NameEntry(StringDecoder.decode(new byte[]{}), 500),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20277),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20284),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20278),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20297),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20285),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20423),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20424),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20871),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20280),
						new NameEntry(StringDecoder.decode(new byte[]{}), 37),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20277),
						new NameEntry(StringDecoder.decode(new byte[]{}), 870),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20278),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20905),
						new NameEntry(StringDecoder.decode(new byte[]{}), 37),
						new NameEntry(StringDecoder.decode(new byte[]{}), 37),
						new NameEntry(StringDecoder.decode(new byte[]{}), 870),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20880),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1141),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1142),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1145),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1143),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1147),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1146),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1148),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1149),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1144),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20290),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20924),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1142),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1143),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1140),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28596),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28597),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28597),
						new NameEntry(StringDecoder.decode(new byte[]{}), 51936),
						new NameEntry(StringDecoder.decode(new byte[]{}), 51932),
						new NameEntry(StringDecoder.decode(new byte[]{}), 51949),
						new NameEntry(StringDecoder.decode(new byte[]{}), 51932),
						new NameEntry(StringDecoder.decode(new byte[]{}), 936),
						new NameEntry(StringDecoder.decode(new byte[]{}), 54936),
						new NameEntry(StringDecoder.decode(new byte[]{}), 936),
						new NameEntry(StringDecoder.decode(new byte[]{}), 936),
						new NameEntry(StringDecoder.decode(new byte[]{}), 936),
						new NameEntry(StringDecoder.decode(new byte[]{}), 936),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20106),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28597),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28597),
						new NameEntry(StringDecoder.decode(new byte[]{}), 38598),
						new NameEntry(StringDecoder.decode(new byte[]{}), 52936),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20838),
						new NameEntry(StringDecoder.decode(new byte[]{}), 858),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20924),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1047),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1140),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1141),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1142),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1143),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1144),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1145),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1146),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1147),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1148),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1149),
						new NameEntry(StringDecoder.decode(new byte[]{}), 37),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1026),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20273),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20277),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20278),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20280),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20284),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20285),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20290),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20297),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20127),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20420),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20423),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20424),
						new NameEntry(StringDecoder.decode(new byte[]{}), 437),
						new NameEntry(StringDecoder.decode(new byte[]{}), 500),
						new NameEntry(StringDecoder.decode(new byte[]{}), 737),
						new NameEntry(StringDecoder.decode(new byte[]{}), 775),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28591),
						new NameEntry(StringDecoder.decode(new byte[]{}), 850),
						new NameEntry(StringDecoder.decode(new byte[]{}), 852),
						new NameEntry(StringDecoder.decode(new byte[]{}), 855),
						new NameEntry(StringDecoder.decode(new byte[]{}), 857),
						new NameEntry(StringDecoder.decode(new byte[]{}), 860),
						new NameEntry(StringDecoder.decode(new byte[]{}), 861),
						new NameEntry(StringDecoder.decode(new byte[]{}), 862),
						new NameEntry(StringDecoder.decode(new byte[]{}), 863),
						new NameEntry(StringDecoder.decode(new byte[]{}), 864),
						new NameEntry(StringDecoder.decode(new byte[]{}), 865),
						new NameEntry(StringDecoder.decode(new byte[]{}), 866),
						new NameEntry(StringDecoder.decode(new byte[]{}), 869),
						new NameEntry(StringDecoder.decode(new byte[]{}), 870),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20871),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20880),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20905),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20105),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1200),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50220),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50220),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50220),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50221),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50222),
						new NameEntry(StringDecoder.decode(new byte[]{}), 51932),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50225),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50225),
						new NameEntry(StringDecoder.decode(new byte[]{}), 51949),
						new NameEntry(StringDecoder.decode(new byte[]{}), 51949),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50225),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28591),
						new NameEntry(StringDecoder.decode(new byte[]{}), 874),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28603),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28605),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28592),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28593),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28594),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28595),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28596),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28597),
						new NameEntry(StringDecoder.decode(new byte[]{}), 38598),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28598),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28598),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28599),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28591),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28592),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28593),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28594),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28597),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28596),
						new NameEntry(StringDecoder.decode(new byte[]{}), 38598),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28595),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28599),
						new NameEntry(StringDecoder.decode(new byte[]{}), 949),
						new NameEntry(StringDecoder.decode(new byte[]{}), 936),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20127),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20127),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28591),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28591),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28605),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28592),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28592),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28593),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28593),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28594),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28594),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28595),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28595),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28596),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28596),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28597),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28597),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28598),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28598),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28599),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28599),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20127),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20127),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28591),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28592),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1361),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20866),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20866),
						new NameEntry(StringDecoder.decode(new byte[]{}), 21866),
						new NameEntry(StringDecoder.decode(new byte[]{}), 21866),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20866),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20866),
						new NameEntry(StringDecoder.decode(new byte[]{}), 949),
						new NameEntry(StringDecoder.decode(new byte[]{}), 949),
						new NameEntry(StringDecoder.decode(new byte[]{}), 949),
						new NameEntry(StringDecoder.decode(new byte[]{}), 949),
						new NameEntry(StringDecoder.decode(new byte[]{}), 949),
						new NameEntry(StringDecoder.decode(new byte[]{}), 949),
						new NameEntry(StringDecoder.decode(new byte[]{}), 949),
						new NameEntry(StringDecoder.decode(new byte[]{}), 949),
						new NameEntry(StringDecoder.decode(new byte[]{}), 949),
						new NameEntry("", 28591),
						new NameEntry("", 28592),
						new NameEntry("", 28593),
						new NameEntry("", 28594),
						new NameEntry("", 28599),
						new NameEntry("", 28605),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28591),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28592),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28593),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28594),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28599),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28605),
						new NameEntry(StringDecoder.decode(new byte[]{}), 38598),
						new NameEntry(StringDecoder.decode(new byte[]{}), 10000),
						new NameEntry(StringDecoder.decode(new byte[]{}), 10000),
						new NameEntry(StringDecoder.decode(new byte[]{}), 932),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20108),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20108),
						new NameEntry(StringDecoder.decode(new byte[]{}), 858),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20107),
						new NameEntry(StringDecoder.decode(new byte[]{}), 932),
						new NameEntry(StringDecoder.decode(new byte[]{}), 932),
						new NameEntry(StringDecoder.decode(new byte[]{}), 932),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20107),
						new NameEntry(StringDecoder.decode(new byte[]{}), 874),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1200),
						new NameEntry(StringDecoder.decode(new byte[]{}), 65000),
						new NameEntry(StringDecoder.decode(new byte[]{}), 65001),
						new NameEntry(StringDecoder.decode(new byte[]{}), 65000),
						new NameEntry(StringDecoder.decode(new byte[]{}), 65001),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1200),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1201),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20127),
						new NameEntry("", 20127),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1200),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1201),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1200),
						new NameEntry(StringDecoder.decode(new byte[]{}), 12000),
						new NameEntry(StringDecoder.decode(new byte[]{}), 12001),
						new NameEntry(StringDecoder.decode(new byte[]{}), 12000),
						new NameEntry(StringDecoder.decode(new byte[]{}), 65000),
						new NameEntry(StringDecoder.decode(new byte[]{}), 65001),
						new NameEntry(StringDecoder.decode(new byte[]{}), 65000),
						new NameEntry(StringDecoder.decode(new byte[]{}), 65001),
						new NameEntry(StringDecoder.decode(new byte[]{}), 28598),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1250),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1251),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1252),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1253),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1254),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1255),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1256),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1257),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1258),
						new NameEntry(StringDecoder.decode(new byte[]{}), 874),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1252),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20000),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20002),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1250),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1251),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20001),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20003),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20004),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20005),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20261),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20269),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20936),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20949),
						new NameEntry(StringDecoder.decode(new byte[]{}), 21027),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50227),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50229),
						new NameEntry(StringDecoder.decode(new byte[]{}), 50931),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20833),
						new NameEntry(StringDecoder.decode(new byte[]{}), 51936),
						new NameEntry(StringDecoder.decode(new byte[]{}), 51932),
						new NameEntry(StringDecoder.decode(new byte[]{}), 51932),
						new NameEntry(StringDecoder.decode(new byte[]{}), 29001),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20106),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20108),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20107),
						new NameEntry(StringDecoder.decode(new byte[]{}), 20105),
						new NameEntry(StringDecoder.decode(new byte[]{}), 57006),
						new NameEntry(StringDecoder.decode(new byte[]{}), 57003),
						new NameEntry(StringDecoder.decode(new byte[]{}), 57002),
						new NameEntry(StringDecoder.decode(new byte[]{}), 57010),
						new NameEntry(StringDecoder.decode(new byte[]{}), 57008),
						new NameEntry(StringDecoder.decode(new byte[]{}), 57009),
						new NameEntry(StringDecoder.decode(new byte[]{}), 57007),
						new NameEntry(StringDecoder.decode(new byte[]{}), 57011),
						new NameEntry(StringDecoder.decode(new byte[]{}), 57004),
						new NameEntry(StringDecoder.decode(new byte[]{}), 57005),
						new NameEntry(StringDecoder.decode(new byte[]{}), 10004),
						new NameEntry(StringDecoder.decode(new byte[]{}), 10029),
						new NameEntry(StringDecoder.decode(new byte[]{}), 10008),
						new NameEntry(StringDecoder.decode(new byte[]{}), 10002),
						new NameEntry(StringDecoder.decode(new byte[]{}), 10082),
						new NameEntry(StringDecoder.decode(new byte[]{}), 10007),
						new NameEntry(StringDecoder.decode(new byte[]{}), 10006),
						new NameEntry(StringDecoder.decode(new byte[]{}), 10005),
						new NameEntry(StringDecoder.decode(new byte[]{}), 10079),
						new NameEntry(StringDecoder.decode(new byte[]{}), 10001),
						new NameEntry(StringDecoder.decode(new byte[]{}), 10003),
						new NameEntry(StringDecoder.decode(new byte[]{}), 10010),
						new NameEntry(StringDecoder.decode(new byte[]{}), 65001),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1252),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1252),
						new NameEntry(StringDecoder.decode(new byte[]{}), 936),
						new NameEntry(StringDecoder.decode(new byte[]{}), 950),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1252),
						new NameEntry(StringDecoder.decode(new byte[]{}), 10021),
						new NameEntry(StringDecoder.decode(new byte[]{}), 10081),
						new NameEntry(StringDecoder.decode(new byte[]{}), 10017),
						new NameEntry(StringDecoder.decode(new byte[]{}), 932),
						new NameEntry(StringDecoder.decode(new byte[]{}), 932),
						new NameEntry(StringDecoder.decode(new byte[]{}), 65000),
						new NameEntry(StringDecoder.decode(new byte[]{}), 65001),
						new NameEntry(StringDecoder.decode(new byte[]{}), 65000),
						new NameEntry(StringDecoder.decode(new byte[]{}), 65001),
						new NameEntry(StringDecoder.decode(new byte[]{}), 1252),
						new NameEntry(StringDecoder.decode(new byte[]{}), 950),
						new NameEntry(StringDecoder.decode(new byte[]{}), 936)

				};

		// A new name is added only if its page is registered. An existing name is repointed only
		// when it maps to a different page and the target page is registered. So a later row for
		// the same name with another page replaces an earlier one, and a row naming an unknown
		// page changes nothing.
		for (NameEntry entry : nameEntries)
		{
			EncodingInfo[] tempVar9 = new EncodingInfo[]
					{ info };
			boolean tempVar10 = !lookup.pageByName.tryGetValue(entry.getName(), tempVar9);
			info = tempVar9[0];
			if (tempVar10)
			{
				EncodingInfo[] tempVar11 = new EncodingInfo[]
						{ info };
				boolean tempVar12 = lookup.pageById.tryGetValue(entry.getCodePage(), tempVar11);
				info = tempVar11[0];
				if (tempVar12)
					lookup.pageByName.addItem(entry.getName(), info);
			}
			else
			{
				EncodingInfo[] tempVar13 = new EncodingInfo[]
						{ info };
				// The page lookup runs only when the current mapping points at a different page,
				// so a mapping that already matches keeps its object.
				boolean tempVar14 = info.getCodePage() != entry.getCodePage() && lookup.pageById.tryGetValue(entry.getCodePage(), tempVar13);
				info = tempVar13[0];
				if (tempVar14)
					lookup.pageByName.set_Item(entry.getName(), info);
			}
		}

		// Changes only charset nodes found by name. The two page lookups are independent, so a
		// known MIME page is applied even when the web page is unknown, and the reverse also
		// holds.
		for (CodePageAlias entry : aliases)
		{
			CharsetNode[] tempVar15 = new CharsetNode[]
					{ node };
			boolean tempVar16 = lookup.charsetByName.tryGetValue(entry.getName(), tempVar15);
			node = tempVar15[0];
			if (tempVar16)
			{
				EncodingInfo[] tempVar17 = new EncodingInfo[]
						{ info };
				boolean tempVar18 = lookup.pageById.tryGetValue(entry.getCodePage(), tempVar17);
				info = tempVar17[0];
				if (tempVar18)
					node.setMimeEncoding(info);
				EncodingInfo[] tempVar19 = new EncodingInfo[]
						{ info };
				boolean tempVar20 = lookup.pageById.tryGetValue(entry.getFallbackPage(), tempVar19);
				info = tempVar19[0];
				if (tempVar20)
					node.setWebEncoding(info);
			}
		}

		// Gives each culture node that still lacks a Windows encoding one, taken from the
		// culture's ANSI code page. The page is kept only if it is above 500 and is an id of the
		// entries table; otherwise 1200 is used. Examples: 1252 stays 1252, 0 becomes 1200, and
		// 850 becomes 1200 because it is above 500 but not an entries id.
		for (CultureInfo charset : charsets)
		{
			node = lookup.charsetById.get_Item(charset.getLcid());

			if (node.getWindowsEncoding() == null)
			{
				int codePage = charset.getTextInfo().getAnsiCodePage();
				if (codePage > 500)
				{
					boolean valid = false;
					for (CodePageEntry entry : entries)
					{
						if (codePage == entry.getId())
						{
							valid = true;
							break;
						}
					}

					if (!valid)
						codePage = 1200;
				}
				else
					codePage = 1200;

				// This lookup finds the page, since the entries loop registered 1200 and every
				// other entries id.
				info = lookup.pageById.get_Item(codePage);
				node.setWindowsEncoding(info);
				// A node that shares its Windows encoding with a distinct parent copies the
				// parent's MIME and web encodings, replacing values the alias table may have set.
				// A parent with no Windows encoding yet holds null, which cannot equal the page
				// just set. Whether a node inherits therefore depends on the order in which
				// cultures are enumerated.
				if (node != node.getParent() && node.getWindowsEncoding() == node.getParent().getWindowsEncoding())
				{
					node.setMimeEncoding(node.getParent().getMimeEncoding());
					node.setWebEncoding(node.getParent().getWebEncoding());
				}

				// Any remaining gaps come from the node that owns this page as its code table; the
				// entries loop set that node for every entries id.
				if (node.getMimeEncoding() == null)
					node.setMimeEncoding((info.getCodeTable()).getMimeEncoding());
				if (node.getWebEncoding() == null)
					node.setWebEncoding((info.getCodeTable()).getWebEncoding());
			}
		}

		// Fills definition nodes that still lack a Windows encoding, using the row's Windows page
		// directly. Every Windows page in the definitions table is an entries id, so get_Item
		// finds it. Unlike the culture pass, values from the parent only fill gaps here and never
		// replace the row's own encoder and decoder pages.
		for (CodePageDef entry : cpdi)
		{
			node = lookup.charsetById.get_Item(entry.getId());

			if (node.getWindowsEncoding() == null)
			{
				int codePage = entry.getCodePage();

				info = lookup.pageById.get_Item(codePage);
				node.setWindowsEncoding(info);

				EncodingInfo[] tempVar21 = new EncodingInfo[]
						{ info };
				// Encoder and decoder pages are applied only if registered; gaps left here are
				// filled from the parent or from the code table below.
				if (lookup.pageById.tryGetValue(entry.getEncoderPage(), tempVar21))
					node.setMimeEncoding(tempVar21[0]);
				EncodingInfo[] tempVar22 = new EncodingInfo[]
						{ info };
				if (lookup.pageById.tryGetValue(entry.getDecoderPage(), tempVar22))
					node.setWebEncoding(tempVar22[0]);

				// The parent contributes only when its Windows encoding is this very EncodingInfo
				// object.
				if (node != node.getParent() && node.getWindowsEncoding() == node.getParent().getWindowsEncoding())
				{
					if (node.getMimeEncoding() == null)
						node.setMimeEncoding(node.getParent().getMimeEncoding());
					if (node.getWebEncoding() == null)
						node.setWebEncoding(node.getParent().getWebEncoding());
				}

				if (node.getMimeEncoding() == null)
					node.setMimeEncoding((info.getCodeTable()).getMimeEncoding());
				if (node.getWebEncoding() == null)
					node.setWebEncoding((info.getCodeTable()).getWebEncoding());
			}
		}

		// Each encoding still without a code table borrows one. It takes the code table of the
		// page its encoder reports through EncodingFactory.getCodePage when that page is an
		// entries id, and page 1200's otherwise. Example: an encoder that reports 1252 shares the
		// 1252 row's node, while one that reports 20127 gets page 1200's node, because 20127 is
		// not an entries id.
		for (EncodingDescriptor encoding : encodings)
		{
			info = lookup.pageById.get_Item(encoding.getCodePage());

			if (info.getCodeTable() == null)
			{
				int codePage = 1200;
				StringEncoder[] tempVar23 = new StringEncoder[]
						{ null };
				// An encoding that yields no encoder keeps the default of 1200.
				if (info.tryGetEncoding(tempVar23))
				{
					StringEncoder e = tempVar23[0];
					codePage = EncodingFactory.getCodePage(e);
					boolean valid = false;
					for (CodePageEntry entry : entries)
					{
						if (codePage == entry.getId())
						{
							valid = true;
							break;
						}
					}

					if (!valid)
						codePage = 1200;
				}

				info.setCodeTable(lookup.pageById.get_Item(codePage).getCodeTable());
			}
		}

		// Both lookups must succeed, and the charset lookup runs only when the page is known. A
		// match replaces any code table the page already had.
		for (CodePageName entry : names)
		{
			EncodingInfo[] tempVar24 = new EncodingInfo[]
					{ info };
			CharsetNode[] tempVar25 = new CharsetNode[]
					{ node };
			boolean tempVar26 = lookup.pageById.tryGetValue(entry.getCode(), tempVar24) && lookup.charsetByName.tryGetValue(entry.getName(), tempVar25);
			info = tempVar24[0];
			node = tempVar25[0];
			if (tempVar26)
				info.setCodeTable(node);
		}

		// Tries the current culture's LCID first and the current UI culture's LCID only if that
		// fails. If both fail it uses LCID 1033, which the definitions table always registers.
		CharsetNode[] tempVar27 = new CharsetNode[]
				{ lookup.defaultCharset };
		boolean tempVar28 = !lookup.charsetById.tryGetValue(CultureInfo.getCurrentCulture().getLcid(), tempVar27) && !lookup.charsetById.tryGetValue(CultureInfo.getCurrentUICulture().getLcid(),
				tempVar27);
		lookup.defaultCharset = tempVar27[0];
		if (tempVar28)
			lookup.defaultCharset = lookup.charsetById.get_Item(1033);

		// An explicit name replaces the culture-based default outright.
		if (defaultName != null)
		{
			lookup.defaultCharset = lookup.charsetByName.get_Item(defaultName);
		}

		// Runs last because it reads the default charset's final Windows, MIME and web encodings.
		// The ASCII node then shares the very same array.
		lookup.codePageOrder = buildCodePageOrder(lookup.defaultCharset, null);
		asciiNode.setCodePageOrder(lookup.codePageOrder);

		// Gives the default charset a reference back to the finished lookup.
		lookup.defaultCharset.setLookup(lookup);
		return lookup;
	}

	/**
	 * Result of createRegistry. Integer keys are code pages in pageById and charset ids in
	 * charsetById. String keys compare ordinally and ignore case, so "Latin" and "LATIN" are one
	 * key.
	 */
	static class CharsetLookup
	{
		/**
		 * Never null after a build with no default name, because the LCID 1033 fallback always
		 * resolves.
		 */
		CharsetNode defaultCharset;
		int[] codePageOrder;
		/**
		 * Node of the culture with LCID 127, or null when no such culture exists.
		 */
		CharsetNode asciiCharset;
		/**
		 * Several names and ids can map to one EncodingInfo or CharsetNode, so a change made
		 * through one key is seen through all of them.
		 */
		Dictionary<Integer, EncodingInfo> pageById = new Dictionary<Integer, EncodingInfo>(CharsetRegistry.intComparer);
		Dictionary<Integer, CharsetNode> charsetById = new Dictionary<Integer, CharsetNode>(CharsetRegistry.intComparer);
		Dictionary<String, EncodingInfo> pageByName = new Dictionary<String, EncodingInfo>(StringComparer.getOrdinalIgnoreCase());
		Dictionary<String, CharsetNode> charsetByName = new Dictionary<String, CharsetNode>(StringComparer.getOrdinalIgnoreCase());
	}

	/**
	 * Equality and hashing for boxed int keys in the lookup dictionaries.
	 */
	private static class IntegerComparer extends EqualityComparer
	{

		public boolean areEqual(Integer firstItem, Integer secondItem)
		{
			return ObjectHelper.referenceOrEquals(firstItem, secondItem);
		}

		/**
		 * Returns the value itself as the hash. Unboxing throws NullPointerException for a null
		 * key, so keys must be non-null.
		 */
		public int hashOf(Integer item)
		{
			return item;
		}

		/**
		 * The untyped entry points cast to Integer, so any other key type throws
		 * ClassCastException.
		 */
		@Override
		public boolean equalsT(Object firstItem, Object secondItem)
		{
			return this.areEqual((Integer) firstItem, (Integer) secondItem);
		}

		@Override
		public int hashCodeT(Object item)
		{
			return this.hashOf((Integer) item);
		}

	}

	/**
	 * One row of the alias table: a charset name, the page set as its MIME encoding (codePage) and
	 * the page set as its web encoding (fallbackPage).
	 */
	private static class CodePageAlias extends Struct
	{

		private String name;
		private int codePage;
		private int fallbackPage;

		/**
		 * Blank instance for copy() to fill, with fields null and 0 until then.
		 */
		public CodePageAlias()
		{
		}

		public CodePageAlias(String name, int codePage, int fallbackPage)
		{
			this.name = name;
			this.codePage = codePage;
			this.fallbackPage = fallbackPage;
		}

		public final String getName()
		{
			return name;
		}

		public final int getCodePage()
		{
			return codePage;
		}

		public final int getFallbackPage()
		{
			return fallbackPage;
		}

		/**
		 * Overwrites every field of target; the name string is shared by reference.
		 */
		public void copyTo(CodePageAlias target)
		{
			target.name = this.name;
			target.codePage = this.codePage;
			target.fallbackPage = this.fallbackPage;
		}

		/**
		 * Returns a new instance holding the same three values.
		 */
		public CodePageAlias copy()
		{
			CodePageAlias target = new CodePageAlias();
			this.copyTo(target);
			return target;
		}

		@Override
		public Object clone()
		{
			return this.copy();
		}

		/**
		 * Equal only if all three fields match.
		 */
		private boolean fieldsEqual(CodePageAlias other)
		{
			return ObjectHelper.referenceOrEquals(other.name, this.name) && other.codePage == this.codePage && other.fallbackPage == this.fallbackPage;
		}

		/**
		 * Combines the same three fields that fieldsEqual compares, so equal values hash equally.
		 * Example: a null name with pages 1251 and 1251 gives 31*1+0=31, then 31*31+1251=2212,
		 * then 31*2212+1251=69823.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + (this.name == null ? 0 : this.name.hashCode());
			result = prime * result + this.codePage;
			result = prime * result + this.fallbackPage;
			return result;
		}

		/**
		 * With assertions enabled, a null argument fails the assert. Otherwise null returns false,
		 * and only another CodePageAlias can be equal.
		 */
		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj))
				return false;
			if (ObjectHelper.referenceEquals(this, obj))
				return true;
			if (!(obj instanceof CodePageAlias))
				return false;
			return this.fieldsEqual((CodePageAlias) obj);
		}

		/**
		 * Both clone spellings return copy(), so either gives an independent value.
		 */
		@Override
		public Object Clone()
		{
			return copy();
		}

		/**
		 * target must be a CodePageAlias; anything else throws ClassCastException.
		 */
		@Override
		public void CloneTo(Object target)
		{
			copyTo((CodePageAlias) target);
		}

	}

	/**
	 * One row of the name table: an encoding name and the page that pageByName should map it to,
	 * provided that page is registered.
	 */
	private static class NameEntry extends Struct
	{

		private String name;
		private int codePage;

		public NameEntry()
		{
		}

		public NameEntry(String name, int codePage)
		{
			this.name = name;
			this.codePage = codePage;
		}

		public final String getName()
		{
			return name;
		}

		public final int getCodePage()
		{
			return codePage;
		}

		/**
		 * Overwrites both fields of target; the name string is shared by reference.
		 */
		public void copyTo(NameEntry target)
		{
			target.name = this.name;
			target.codePage = this.codePage;
		}

		public NameEntry copy()
		{
			NameEntry target = new NameEntry();
			this.copyTo(target);
			return target;
		}

		@Override
		public Object clone()
		{
			return this.copy();
		}

		/**
		 * Equal only if both name and code page match.
		 */
		private boolean fieldsEqual(NameEntry other)
		{
			return ObjectHelper.referenceOrEquals(other.name, this.name) && other.codePage == this.codePage;
		}

		/**
		 * Combines the code page and then the name. Example: codePage 20127 with a null name gives
		 * 31+20127=20158, then 31*20158+0=624898.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + this.codePage;
			result = prime * result + (this.name == null ? 0 : this.name.hashCode());
			return result;
		}

		/**
		 * With assertions enabled, a null argument fails the assert; otherwise null returns false.
		 */
		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj))
				return false;
			if (ObjectHelper.referenceEquals(this, obj))
				return true;
			if (!(obj instanceof NameEntry))
				return false;
			return this.fieldsEqual((NameEntry) obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			copyTo((NameEntry) target);
		}

	}

	/**
	 * One row of the definitions table, which adds charset nodes beyond the cultures and supplies
	 * encodings to the nodes it creates.
	 */
	private static class CodePageDef extends Struct
	{

		/**
		 * Charset id, used as the charsetByName counterpart key in charsetById.
		 */
		private int id;
		/**
		 * Key in charsetByName, and the name given to a node created from this row.
		 */
		private String displayName;
		/**
		 * Windows page; every value in the table is also an entries id.
		 */
		private int codePage;
		/**
		 * MIME page, applied only if it is registered in pageById.
		 */
		private int encoderPage;
		/**
		 * Web page, applied only if it is registered in pageById.
		 */
		private int decoderPage;
		/**
		 * Name looked up in charsetByName to find the parent; null makes the node its own parent.
		 */
		private String webName;
		/**
		 * Display and native name of a node that this row creates.
		 */
		private String alias;

		public CodePageDef()
		{
		}

		public CodePageDef(int id, String displayName, int codePage, int encoderPage, int decoderPage, String webName, String alias)
		{
			this.id = id;
			this.displayName = displayName;
			this.codePage = codePage;
			this.encoderPage = encoderPage;
			this.decoderPage = decoderPage;
			this.webName = webName;
			this.alias = alias;
		}

		public final int getId()
		{
			return id;
		}

		public final String getDisplayName()
		{
			return displayName;
		}

		public final int getCodePage()
		{
			return codePage;
		}

		public final int getEncoderPage()
		{
			return encoderPage;
		}

		public final int getDecoderPage()
		{
			return decoderPage;
		}

		public final String getWebName()
		{
			return webName;
		}

		public final String getAlias()
		{
			return alias;
		}

		/**
		 * Overwrites all seven fields of target; strings are shared by reference.
		 */
		public void copyTo(CodePageDef target)
		{
			target.id = this.id;
			target.displayName = this.displayName;
			target.codePage = this.codePage;
			target.encoderPage = this.encoderPage;
			target.decoderPage = this.decoderPage;
			target.webName = this.webName;
			target.alias = this.alias;
		}

		public CodePageDef copy()
		{
			CodePageDef target = new CodePageDef();
			this.copyTo(target);
			return target;
		}

		@Override
		public Object clone()
		{
			return this.copy();
		}

		/**
		 * Equal only if all seven fields match.
		 */
		private boolean fieldsEqual(CodePageDef other)
		{
			return other.id == this.id && ObjectHelper.referenceOrEquals(other.displayName, this.displayName) && other.codePage == this.codePage
					&& other.encoderPage == this.encoderPage && other.decoderPage == this.decoderPage && ObjectHelper.referenceOrEquals(other.webName, this.webName)
					&& ObjectHelper.referenceOrEquals(other.alias, this.alias);
		}

		/**
		 * Hashes the same seven fields that fieldsEqual compares, in a different order, so equal
		 * values still hash equally.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + (this.alias == null ? 0 : this.alias.hashCode());
			result = prime * result + this.id;
			result = prime * result + this.encoderPage;
			result = prime * result + (this.displayName == null ? 0 : this.displayName.hashCode());
			result = prime * result + (this.webName == null ? 0 : this.webName.hashCode());
			result = prime * result + this.decoderPage;
			result = prime * result + this.codePage;
			return result;
		}

		/**
		 * With assertions enabled, a null argument fails the assert; otherwise null returns false.
		 */
		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj))
				return false;
			if (ObjectHelper.referenceEquals(this, obj))
				return true;
			if (!(obj instanceof CodePageDef))
				return false;
			return this.fieldsEqual((CodePageDef) obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			copyTo((CodePageDef) target);
		}

	}

	/**
	 * Binds a code page to a charset name; the pass near the end of createRegistry makes that
	 * charset the page's code table.
	 */
	private static class CodePageName extends Struct
	{

		private int code;
		private String name;

		public CodePageName()
		{
		}

		public CodePageName(int code, String name)
		{
			this.code = code;
			this.name = name;
		}

		public final int getCode()
		{
			return code;
		}

		public final String getName()
		{
			return name;
		}

		public void copyTo(CodePageName target)
		{
			target.code = this.code;
			target.name = this.name;
		}

		public CodePageName copy()
		{
			CodePageName target = new CodePageName();
			this.copyTo(target);
			return target;
		}

		@Override
		public Object clone()
		{
			return this.copy();
		}

		/**
		 * Equal only if both the code and the name match.
		 */
		private boolean fieldsEqual(CodePageName other)
		{
			return other.code == this.code && ObjectHelper.referenceOrEquals(other.name, this.name);
		}

		/**
		 * Combines code and then name. Example: code 37 with a null name gives 31+37=68, then
		 * 31*68+0=2108.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + this.code;
			result = prime * result + (this.name == null ? 0 : this.name.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj))
				return false;
			if (ObjectHelper.referenceEquals(this, obj))
				return true;
			if (!(obj instanceof CodePageName))
				return false;
			return this.fieldsEqual((CodePageName) obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			copyTo((CodePageName) target);
		}

	}

	/**
	 * One row of the Windows code page table, the table whose ids form the whitelist of acceptable
	 * Windows pages.
	 */
	private static class CodePageEntry extends Struct
	{

		/**
		 * The page id. This page becomes the node's Windows encoding and is created as read-only
		 * if it is missing.
		 */
		private int id;
		/**
		 * Encoding name used as the pageByName key when the page has to be created.
		 */
		private String name;
		/**
		 * Charset id. 0 means the page goes to the ASCII node (page 1200) or to a new unregistered
		 * node.
		 */
		private int flags;
		/**
		 * Charset name that is tried when the id lookup fails, and that is registered for a node
		 * created from this row.
		 */
		private String description;
		/**
		 * MIME page; the row's own page is used when this one is not registered.
		 */
		private int encodingPage;
		/**
		 * Web page; the row's own page is used when this one is not registered.
		 */
		private int decodingPage;
		/**
		 * Display name, applied only when flags is 0.
		 */
		private String alias;

		public CodePageEntry()
		{
		}

		public CodePageEntry(int id, String name, int flags, String description, int encodingPage, int decodingPage, String alias)
		{
			this.id = id;
			this.name = name;
			this.flags = flags;
			this.description = description;
			this.encodingPage = encodingPage;
			this.decodingPage = decodingPage;
			this.alias = alias;
		}

		public final int getId()
		{
			return id;
		}

		public final String getName()
		{
			return name;
		}

		public final int getFlags()
		{
			return flags;
		}

		public final String getDescription()
		{
			return description;
		}

		public final int getEncodingPage()
		{
			return encodingPage;
		}

		public final int getDecodingPage()
		{
			return decodingPage;
		}

		public final String getAlias()
		{
			return alias;
		}

		/**
		 * Overwrites all seven fields of target; strings are shared by reference.
		 */
		public void copyTo(CodePageEntry target)
		{
			target.id = this.id;
			target.name = this.name;
			target.flags = this.flags;
			target.description = this.description;
			target.encodingPage = this.encodingPage;
			target.decodingPage = this.decodingPage;
			target.alias = this.alias;
		}

		public CodePageEntry copy()
		{
			CodePageEntry target = new CodePageEntry();
			this.copyTo(target);
			return target;
		}

		@Override
		public Object clone()
		{
			return this.copy();
		}

		/**
		 * Equal only if all seven fields match.
		 */
		private boolean fieldsEqual(CodePageEntry other)
		{
			return other.id == this.id && ObjectHelper.referenceOrEquals(other.name, this.name) && other.flags == this.flags
					&& ObjectHelper.referenceOrEquals(other.description, this.description) && other.encodingPage == this.encodingPage && other.decodingPage == this.decodingPage
					&& ObjectHelper.referenceOrEquals(other.alias, this.alias);
		}

		/**
		 * Hashes the same seven fields that fieldsEqual compares, so equal rows hash equally
		 * despite the different order.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + this.id;
			result = prime * result + (this.description == null ? 0 : this.description.hashCode());
			result = prime * result + (this.alias == null ? 0 : this.alias.hashCode());
			result = prime * result + this.flags;
			result = prime * result + this.encodingPage;
			result = prime * result + (this.name == null ? 0 : this.name.hashCode());
			result = prime * result + this.decodingPage;
			return result;
		}

		/**
		 * With assertions enabled, a null argument fails the assert; otherwise null returns false.
		 */
		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj))
				return false;
			if (ObjectHelper.referenceEquals(this, obj))
				return true;
			if (!(obj instanceof CodePageEntry))
				return false;
			return this.fieldsEqual((CodePageEntry) obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		/**
		 * target must be a CodePageEntry; anything else throws ClassCastException.
		 */
		@Override
		public void CloneTo(Object target)
		{
			copyTo((CodePageEntry) target);
		}

	}

}
