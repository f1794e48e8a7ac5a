/*
 * Builds fixed collections of TimeZoneComponent entries and returns the one chosen by a key
 * string. getGroup finds the key's position in the static keywords set and dispatches to one of
 * twenty-five builder methods. Each builder makes a new ItemCollection and fills it through
 * createSimpleEntry or createComplexEntry, using decoded string arguments. The two group builders
 * check each entry's string form through Logger2.check; every other builder writes that string to
 * DebugLog. The keywords set is the only shared state and is fixed when the class initializes, so
 * every call builds new objects and nothing is cached between calls.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.internal.lang.StringHelper;

/**
 * All members are static and no instance state exists, so callers reach the builders directly
 * through the class name. Package-private access keeps getGroup and every builder visible only
 * inside com.aspose.email.
 */
class ItemFactory {

	// Picks the item group whose index the key maps to; unknown keys give an empty collection
	static ItemCollection getGroup(String paramName) {

		// This collection is kept as the result only on the default branch. Every case replaces it
		// with a builder's own new collection, so getGroup never returns null for any index.
		ItemCollection collection = new ItemCollection();
		// getIndex turns the name into a position in the keywords list, and that position picks
		// the case. For example, the fourth keyword yields index 3, which runs createDefaultItems
		// and returns three entries. The order of the keyword strings and the case numbers must
		// therefore change together.
		switch (keywords.getIndex(paramName)) {
		case 0:
			// Index 0 is the only case, with index 1, whose builder checks entries through
			// Logger2.check instead of writing them to DebugLog.
			collection = createFirstGroup();
			break;
		case 1:
			collection = createSecondGroup();
			break;
		case 2:
			// Index 2 gives five entries: three complex ones followed by two simple ones.
			collection = buildItems();
			break;
		case 3:
			collection = createDefaultItems();
			break;
		case 4:
			collection = createAlternateItems();
			break;
		case 5:
			// Index 5 is the only case whose builder decodes its strings through EncodedStrings
			// rather than StringDecoder.
			collection = createCatalog();
			break;
		case 6:
			collection = createItemSet();
			break;
		case 7:
			collection = createAlternateItemSet();
			break;
		case 8:
			collection = createSingleItemSet();
			break;
		case 9:
			// Indexes 9, 10 and 11 each produce a collection holding one simple entry. Their
			// builders differ only in the decoded arguments they pass.
			collection = createPrimaryEntryList();
			break;
		case 10:
			collection = createSecondaryEntryList();
			break;
		case 11:
			collection = createTertiaryEntryList();
			break;
		case 12:
			// Index 12 pairs one simple entry with one complex entry.
			collection = createCombinedEntryList();
			break;
		case 13:
			collection = buildDefaultItems();
			break;
		case 14:
			collection = createItems();
			break;
		case 15:
			collection = buildItems2();
			break;
		case 16:
			collection = createAddressList();
			break;
		case 17:
			collection = createFirstItemSet();
			break;
		case 18:
			collection = createSecondItemSet();
			break;
		case 19:
			collection = createShortEntryList();
			break;
		case 20:
			collection = createFullEntryList();
			break;
		case 21:
			collection = buildItemList();
			break;
		case 22:
			collection = createItemSet2();
			break;
		case 23:
			collection = createBasicItemSet();
			break;
		case 24:
			collection = buildDefaultItems2();
			break;
		// Any index outside 0 through 24 lands here and leaves the empty collection built above as
		// the result. This includes whatever getIndex gives for a name it does not hold.
		default:
			break;
		}// End switch
		// Each builder constructs its entries anew on every call, so two lookups with the same key
		// return distinct collections. Changes to one result therefore do not show up in another.
		return collection;
	}

	 /**
	  * Builds a complex entry and then a simple entry, comparing each one's toString output with a
	  * decoded expected string. The comparison result goes to Logger2.check before the entry is
	  * added. The expected text depends on the header order that createComplexEntry and
	  * createSimpleEntry produce, so reordering their headers changes what is compared here.
	  */
	 static ItemCollection createFirstGroup() {
		ItemCollection collection = new ItemCollection();
		// The eleven arguments are, in order: the uid, five strings for the group block, and five
		// for the alternative block.
		TimeZoneComponent entry = createComplexEntry(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

		// The check comes before addItem. If Logger2.check throws, this entry is never added and
		// the method does not return.
		Logger2.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), entry
				.toString()));
		collection.addItem(entry);

		// Passing null for the owner name and the summary means the group block gets no
		// NameProperty and no RecurrenceProperty header.
		TimeZoneComponent entry2 = createSimpleEntry(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		// equals is called on the decoded expected string, not on the entry's string. A null
		// result from toString therefore compares as false rather than raising an exception here.
		Logger2.check(StringDecoder.decode(new byte[] {}).equals(entry2
				.toString()));
		collection.addItem(entry2);
		// The returned collection holds the complex entry first and the simple entry second, in
		// the order they were added.
		return collection;

	}

	 /**
	  * Builds one complex entry and checks its string form through Logger2.check. The entry is
	  * added before the check, the reverse of the order used in createFirstGroup.
	  */
	 static ItemCollection createSecondGroup() {
		ItemCollection collection = new ItemCollection();
		TimeZoneComponent entry = createComplexEntry(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		collection.addItem(entry);

		// StringHelper.areEqual compares the decoded expected text with the entry's string. Its
		// boolean result is what Logger2.check receives.
		Logger2.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), entry
				.toString()));
		return collection;

	}


	/**
	 * 
	 *  The buildItems action creates five predefined ItemEntries, logs each one and returns them as a collection.
	 * */
	static ItemCollection buildItems() {
		// Entries are created and added one at a time; no entry depends on another.
		ItemCollection collection = new ItemCollection();

        TimeZoneComponent entry1 = createComplexEntry(StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}));
        // Each log line is a decoded prefix joined by StringHelper.concat to the entry's toString
        // output. toString is evaluated on every call, whatever DebugLog then does with the text.
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[] {}), entry1.toString()));
        collection.addItem(entry1);

        TimeZoneComponent entry2 = createComplexEntry(StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}));
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[] {}), entry2.toString()));
        collection.addItem(entry2);

        TimeZoneComponent entry3 = createComplexEntry(StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}));
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[] {}), entry3.toString()));
        collection.addItem(entry3);

        // The last two entries are simple ones. Only the uid and the three text values are given;
        // the owner name and summary stay null.
        TimeZoneComponent entry4 = createSimpleEntry(
                                             StringDecoder.decode(new byte[] {}),
                                             null,
                                             null,
                                             StringDecoder.decode(new byte[] {}),
                                             StringDecoder.decode(new byte[] {}),
                                             StringDecoder.decode(new byte[] {}));
        // For these two entries the add comes before the log write, while the first three log
        // first and then add.
        collection.addItem(entry4);
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[] {}), entry4.toString()));

        TimeZoneComponent entry5 = createSimpleEntry(
                                             StringDecoder.decode(new byte[] {}),
                                             null,
                                             null,
                                             StringDecoder.decode(new byte[] {}),
                                             StringDecoder.decode(new byte[] {}),
                                             StringDecoder.decode(new byte[] {}));
        collection.addItem(entry5);
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[] {}), entry5.toString()));

        // Holds five entries: entry1 through entry3, which are complex, then entry4 and entry5,
        // which are simple.
        return collection;
	}


    /**
     * Builds three entries, two complex and then one simple. Each is added to the collection
     * before its log line is written.
     */
    static ItemCollection createDefaultItems() {
        ItemCollection items = new ItemCollection();
        // One variable is reassigned for every entry. The collection keeps all three objects,
        // while entry ends up pointing only at the last one.
        TimeZoneComponent entry;

        entry = createComplexEntry(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
        );
        items.addItem(entry);
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry.toString()));

        entry = createComplexEntry(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
        );
        items.addItem(entry);
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry.toString()));

        // The log prefix for the simple entry is decoded once, ahead of building that entry, and
        // reused at the write below.
        String message = StringDecoder.decode(new byte[]{});

        entry = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null,
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
        );
        items.addItem(entry);
        DebugLog.write(StringHelper.concat(message, entry.toString()));

        // The collection order is complex, complex, simple, matching the order of the addItem
        // calls.
        return items;
    }

    /**
     * Builds one complex entry followed by two simple entries, adding each before logging its
     * string form.
     */
    static ItemCollection createAlternateItems() {
        ItemCollection items = new ItemCollection();
        TimeZoneComponent entry;

        entry = createComplexEntry(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
        );
        items.addItem(entry);
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry.toString()));

        // Both simple entries leave the owner name and summary null, so their group blocks carry
        // only the uri, uri list and text headers.
        entry = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null,
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
        );
        items.addItem(entry);
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry.toString()));

        entry = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null,
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
        );
        items.addItem(entry);
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry.toString()));

        // Returns three entries in add order: one complex and then two simple.
        return items;
    }

    // Builds the predefined catalog and logs every entry added to it.
    static ItemCollection createCatalog()
    {
        // Strings here come from EncodedStrings.decode; every other builder in the class uses
        // StringDecoder.decode. Changing either decoder affects a different set of groups.
        ItemCollection catalog = new ItemCollection();
        // The first three entries are complex. Each is added, then logged with a prefix that is
        // also decoded through EncodedStrings.
        TimeZoneComponent entry = createComplexEntry(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        catalog.addItem(entry);
        DebugLog.write(StringHelper.concat(EncodedStrings.decode(new byte[]{}), entry.toString()));
        entry = createComplexEntry(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        catalog.addItem(entry);
        DebugLog.write(StringHelper.concat(EncodedStrings.decode(new byte[]{}), entry.toString()));
        entry = createComplexEntry(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        catalog.addItem(entry);
        DebugLog.write(StringHelper.concat(EncodedStrings.decode(new byte[]{}), entry.toString()));
        // The two simple entries come after the complex ones, again with a null owner name and
        // summary.
        entry = createSimpleEntry(EncodedStrings.decode(new byte[]{}), null, null,
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        catalog.addItem(entry);
        DebugLog.write(StringHelper.concat(EncodedStrings.decode(new byte[]{}), entry.toString()));
        entry = createSimpleEntry(EncodedStrings.decode(new byte[]{}), null, null,
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        catalog.addItem(entry);
        DebugLog.write(StringHelper.concat(EncodedStrings.decode(new byte[]{}), entry.toString()));
        
        // Five entries in all: three complex, then two simple.
        return catalog;
    }

/**
 * Factory Class for creating Item Entries.
 */

	/**
	 * Create an ItemCollection with two entries, logging each one after it is added.
	 * 
	 * @return ItemCollection containing the created entries.
	 */
	static ItemCollection createItemSet() {
		// The simple entry is built and added first, so it sits ahead of the complex entry in the
		// collection.
		ItemCollection items = new ItemCollection();
		
		TimeZoneComponent entry1 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), 
				StringDecoder.decode(new byte[]{}));

		items.addItem(entry1);
		DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry1.toString()));

		// The complex entry adds an AlternativeBlock beside the GroupBlock, so this entry has two
		// child blocks where entry1 has one.
		TimeZoneComponent entry2 = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
				StringDecoder.decode(new byte[]{}));
		
		items.addItem(entry2);
		DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry2.toString()));

		// Returns two entries in the order simple, complex.
		return items;
	}

	/**
	 * Create an alternate ItemCollection with two entries, logging each one after it is added.
	 * 
	 * @return ItemCollection containing the created entries.
	 */
	static ItemCollection createAlternateItemSet() {
		// Both entries come from createComplexEntry, so each carries a GroupBlock and an
		// AlternativeBlock.
		ItemCollection items = new ItemCollection();
		
		TimeZoneComponent entry1 = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), 
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		items.addItem(entry1);
		DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry1.toString()));

		TimeZoneComponent entry2 = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		items.addItem(entry2);
		DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry2.toString()));

		// The result holds entry1 and then entry2, both complex.
		return items;
	}

	/**
	 * Create a simple ItemCollection with only a single entry.
	 * 
	 * @return ItemCollection containing the created entry.
	 */
	static ItemCollection createSingleItemSet() {
		// The single entry is complex, so the collection holds one TimeZoneComponent with two
		// child blocks.
		ItemCollection items = new ItemCollection();
		
		TimeZoneComponent entry1 = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), 
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
				StringDecoder.decode(new byte[]{}));

		items.addItem(entry1);
		DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry1.toString()));

		return items;
	}

    /**
     * Builds a collection with exactly one simple entry. That entry's only child is a GroupBlock
     * with uri, uri list and text headers, since the owner name and summary are null.
     */
    static ItemCollection createPrimaryEntryList()
    {
        ItemCollection ec = new ItemCollection();
        TimeZoneComponent e = createSimpleEntry(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder
    .decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        ec.addItem(e);
        // The log write follows the add, so the entry is already in the collection when its string
        // is logged.
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[] {}), e.toString()));
        return ec;
    }

    /**
     * Same shape as createPrimaryEntryList: one simple entry, added and then logged. Only the
     * decoded arguments differ.
     */
    static ItemCollection createSecondaryEntryList()
    {
        ItemCollection ec = new ItemCollection();
        TimeZoneComponent e = createSimpleEntry(StringDecoder.decode(new byte[] {}), null, null, StringDecoder
    .decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        ec.addItem(e);
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[] {}), e.toString()));
        return ec;
    }

    /**
     * Same shape again: one simple entry, added before its log line is written.
     */
    static ItemCollection createTertiaryEntryList()
    {
        ItemCollection ec = new ItemCollection();
        TimeZoneComponent e = createSimpleEntry(StringDecoder.decode(new byte[] {}), null, null, StringDecoder
    .decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        ec.addItem(e);
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[] {}), e.toString()));
        return ec;
    }

    /**
     * Builds a simple entry and then a complex entry, reusing the variable e for both.
     */
    static ItemCollection createCombinedEntryList()
    {
        ItemCollection ec = new ItemCollection();
        TimeZoneComponent e = createSimpleEntry(StringDecoder.decode(new byte[] {}), null, null, StringDecoder
    .decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        ec.addItem(e);
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[] {}), e.toString()));
        // After this reassignment, e refers to the complex entry. The simple one is still held by
        // ec from the earlier addItem.
        e = createComplexEntry(StringDecoder.decode(new byte[] {}), StringDecoder
    .decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder
    .decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder
    .decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder
    .decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        // For the complex entry the log write comes before the add, the reverse of the order used
        // for the simple entry above.
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[] {}), e.toString()));
        ec.addItem(e);
        return ec;
    }

	// Builds the collection and logs every entry as it is added.
	static ItemCollection buildDefaultItems() {
		// Builds five entries: one simple, then four complex.
		ItemCollection items = new ItemCollection();
		

		TimeZoneComponent entry=createSimpleEntry(StringDecoder.decode(new byte[] {}),null, null,StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}));

		items.addItem(entry);
		// Logging here goes through StringHelper.format, with the decoded text as the first
		// argument and the entry's string as the second, rather than through concat.
		DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}), entry.toString()));

		// Each complex call passes eleven decoded strings: the uid, the group-block values, then
		// the alternative-block values.
		entry = createComplexEntry(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}));

		items.addItem(entry);
		DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}), entry.toString()));

		entry = createComplexEntry(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}));

		items.addItem(entry);
		DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}), entry.toString()));

		entry = createComplexEntry(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

		items.addItem(entry);
		DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}), entry.toString()));

		entry = createComplexEntry(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

		items.addItem(entry);
		DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}), entry.toString()));
		// Returns five entries in add order: simple first, then the four complex ones.
		return items;
	}
 
    /*
     * Builds a collection of six entries and traces each one as it is added.
     */
    static ItemCollection createItems() {
        // The locals are final, so each entry keeps its own variable and none is reassigned.
        final ItemCollection items = new ItemCollection();
        
        // The only simple entry comes first; the remaining five are complex.
        final TimeZoneComponent entry1 = createSimpleEntry(StringDecoder.decode(new byte[] {}), null, null,
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(entry1);
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}), entry1.toString()));
        
        final TimeZoneComponent entry2 = createComplexEntry(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(entry2);
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}), entry2.toString()));
        
        final TimeZoneComponent entry3 = createComplexEntry(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(entry3);
        // As for every entry here, the entry is added before StringHelper.format builds its log
        // line.
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}),
                entry3.toString()));
        
        final TimeZoneComponent entry4 = createComplexEntry(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(entry4);
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}), entry4.toString()));
        
        final TimeZoneComponent entry5 = createComplexEntry(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(entry5);
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}),
                entry5.toString()));
        
        final TimeZoneComponent entry6 = createComplexEntry(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(entry6);
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}),
                entry6.toString()));
        // Six entries in all: one simple, then five complex.
        return items;
    }


	// Builds six entries, adding each to the collection and logging it.
	static ItemCollection buildItems2() {
		// Builds six entries: three simple ones first, then three complex ones. Each is logged
		// right after it is added.
		ItemCollection collection = new ItemCollection();
		
		TimeZoneComponent entry1 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		collection.addItem(entry1);
		DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry1.toString()));
		TimeZoneComponent entry2 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		collection.addItem(entry2);
		DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry2.toString()));
		TimeZoneComponent entry3 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		collection.addItem(entry3);
		DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry3.toString()));
		// From here on the entries are complex, each with a GroupBlock followed by an
		// AlternativeBlock.
		TimeZoneComponent entry4 = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		collection.addItem(entry4);
		DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry4.toString()));
		TimeZoneComponent entry5 = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		collection.addItem(entry5);
		DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry5.toString()));
		TimeZoneComponent entry6 = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		collection.addItem(entry6);
		DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry6.toString()));
		// Collection order follows the addItem calls: entry1 through entry6.
		return collection;
	}

    // Builds the item collection and traces every entry added to it.
    static ItemCollection createAddressList() {
        // Builds five simple entries, then one complex entry, logging each after adding it.
        ItemCollection items = new ItemCollection();
        TimeZoneComponent item0 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(item0);
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), item0.toString()));
        TimeZoneComponent item1 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(item1);
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), item1.toString()));
        TimeZoneComponent item2 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(item2);
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), item2.toString()));
        TimeZoneComponent item3 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(item3);
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), item3.toString()));
        TimeZoneComponent item4 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(item4);
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), item4.toString()));
        // The last entry is the only complex one; the variable item holds it after item0 through
        // item4.
        TimeZoneComponent item = createComplexEntry(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(item);
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), item.toString()));
        // Returns six entries, with the complex one last.
        return items;
    }

	/**
	 * Builds three simple entries, then one complex entry, and logs each through
	 * StringHelper.format after adding it.
	 */
	static ItemCollection createFirstItemSet()
	{	
		ItemCollection test1 = new ItemCollection();
		
		TimeZoneComponent entry1 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		test1.addItem(entry1);
		DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[]{}), entry1.toString()));
		
		TimeZoneComponent entry2 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		test1.addItem(entry2);
		DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[]{}), entry2.toString()));
		
		TimeZoneComponent entry3 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		test1.addItem(entry3);
		DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[]{}), entry3.toString()));
		
		// The complex entry is added last, so it is the fourth item in the collection.
		TimeZoneComponent entry4 = createComplexEntry(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		test1.addItem(entry4);
		DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[]{}), entry4.toString()));
		
		// Returns four entries: three simple and one complex.
		return test1;
	}
	
	/**
	 * Same shape as createFirstItemSet: three simple entries, then one complex entry, each logged
	 * through StringHelper.format.
	 */
	static ItemCollection createSecondItemSet()
	{		
		ItemCollection test2 = new ItemCollection();
		
		TimeZoneComponent entry1 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null,
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		test2.addItem(entry1);
		DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[]{}), entry1.toString()));
		
		TimeZoneComponent entry2 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		test2.addItem(entry2);
		DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[]{}), entry2.toString()));
		
		TimeZoneComponent entry3 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		test2.addItem(entry3);
		DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[]{}), entry3.toString()));
		
		// The fourth entry is complex and carries both a group block and an alternative block.
		TimeZoneComponent entry4 = createComplexEntry(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		test2.addItem(entry4);
		DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[]{}), entry4.toString()));
		
		// Returns four entries in add order.
		return test2;
	}

    // Builds a collection of two entries and logs each one as it is added.
    static ItemCollection createShortEntryList()
    {
        // A single variable is reused: item first holds the simple entry and is then reassigned to
        // the complex one.
        ItemCollection items = new ItemCollection();

        TimeZoneComponent item = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        items.addItem(item);
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[]{}), item.toString()));

        // The reassignment does not affect the collection, which still holds the simple entry
        // added above.
        item = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        items.addItem(item);
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[]{}), item.toString()));
        return items;
    }

    // Builds a collection of five entries and logs each one as it is added.
    static ItemCollection createFullEntryList()
    {
        // Order is complex, simple, simple, simple, complex. The complex entries sit at both ends.
        ItemCollection items = new ItemCollection();

        TimeZoneComponent item = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        items.addItem(item);
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[]{}), item.toString()));

        item = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        items.addItem(item);
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[]{}), item.toString()));

        item = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        items.addItem(item);
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[]{}), item.toString()));

        item = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        items.addItem(item);
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[]{}), item.toString()));

        // The final complex entry is added fifth and logged right after it.
        item = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        items.addItem(item);
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[]{}), item.toString()));

        return items;
    }

    // Builds a collection of five entries, logging the string form of each one as it is added.
    static ItemCollection buildItemList()
    {
        // Builds three simple entries, then two complex entries, and logs each through
        // StringHelper.concat after adding it.
        ItemCollection contacts = new ItemCollection();
        TimeZoneComponent entry1 = createSimpleEntry(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}),
                                             StringDecoder.decode(new byte[] {}),
                                             StringDecoder.decode(new byte[] {}));
        contacts.addItem(entry1);
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[] {}), entry1.toString()));
        TimeZoneComponent entry2 = createSimpleEntry(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}),
                                             StringDecoder.decode(new byte[] {}),
                                             StringDecoder.decode(new byte[] {}));
        contacts.addItem(entry2);
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[] {}), entry2.toString()));
        TimeZoneComponent entry3 = createSimpleEntry(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}),
                                             StringDecoder.decode(new byte[] {}),
                                             StringDecoder.decode(new byte[] {}));
        contacts.addItem(entry3);
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[] {}), entry3.toString()));
        // entry4 and entry5 are the two complex entries, each with an alternative block beside the
        // group block.
        TimeZoneComponent entry4 = createComplexEntry(StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}));
        contacts.addItem(entry4);
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[] {}), entry4.toString()));
        TimeZoneComponent entry5 = createComplexEntry(StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}));
        contacts.addItem(entry5);
        DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[] {}), entry5.toString()));
        // Returns five entries in the order the addItem calls ran.
        return contacts;
    }

// Builds item collections from predefined entries and logs each added entry.

	static ItemCollection createItemSet2() {
		// Builds two simple entries, then three complex ones, adding each and then logging it.
		ItemCollection itemSet2 = new ItemCollection();
		TimeZoneComponent partialMessage1 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		itemSet2.addItem(partialMessage1);
		DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), partialMessage1.toString()));
		TimeZoneComponent partialMessage2 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		itemSet2.addItem(partialMessage2);
		DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), partialMessage2.toString()));
		TimeZoneComponent completeMessage1 = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		itemSet2.addItem(completeMessage1);
		DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), completeMessage1.toString()));
		// partialMessage3 is built with createComplexEntry, like completeMessage1 and
		// completeMessage2.
		TimeZoneComponent partialMessage3 = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		itemSet2.addItem(partialMessage3);
		DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), partialMessage3.toString()));
		TimeZoneComponent completeMessage2 = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		itemSet2.addItem(completeMessage2);
		DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), completeMessage2.toString()));
		// Returns five entries: partialMessage1 and partialMessage2, then completeMessage1,
		// partialMessage3 and completeMessage2.
		return itemSet2;
	}

	static ItemCollection createBasicItemSet() {
		// Builds a collection with one simple entry and logs it after adding.
		ItemCollection basicItemSet = new ItemCollection();
		TimeZoneComponent item = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		basicItemSet.addItem(item);
		DebugLog.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), item.toString()));
		return basicItemSet;
	}

	static ItemCollection buildDefaultItems2()
	{
		// Builds one simple entry and then one complex entry, named e3 and e4, logging each
		// through StringHelper.format.
		ItemCollection coll = new ItemCollection();

		TimeZoneComponent e3 = createSimpleEntry(
		StringDecoder.decode(new byte[] { }),
		null,
		null,
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }));
		coll.addItem(e3);

		// The simple entry is logged only after it is in the collection, and the complex entry
		// below follows the same order.
		DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] { }), e3.toString()));

		TimeZoneComponent e4 = createComplexEntry(
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }));
		coll.addItem(e4);

		DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] { }), e4.toString()));

		// Returns two entries: the simple e3 first, then the complex e4.
		return coll;
	}

    /**
     * Builds an entry whose outer headers hold only the uid and whose single child is a
     * GroupBlock. The block carries up to five headers. The name and summary are skipped when
     * null; the uri, uri list and text headers are always added. Every caller shown passes null
     * for ownerName and summary, so in practice the block gets three headers.
     */
    static TimeZoneComponent createSimpleEntry(String uid, String ownerName, String summary, String ownerUri, String ownerUriList, String descr)
    {
    	// Headers go in as name, uri, uri list, recurrence, then text. Changing this order changes
    	// the entry's toString output, which createFirstGroup compares against.
    	HeaderCollection hcg1 = new HeaderCollection();
    	// A null owner name adds no NameProperty at all, rather than a property with a null value.
    	if (ownerName != null)
        	hcg1.addHeader(new NameProperty(ownerName));
    	// The uri, uri list and text headers are added without any null check, so whatever value
    	// arrives is passed straight to their constructors.
    	hcg1.addHeader(new UriProperty(ownerUri));
    	hcg1.addHeader(new UriListProperty(ownerUriList));
    	// The summary, when present, becomes a RecurrenceProperty built with a fresh Context each
    	// time.
    	if (summary != null)
    		hcg1.addHeader(new RecurrenceProperty(new Context(), summary));
    	hcg1.addHeader(new TextProperty2(descr));

    	// The GroupBlock takes the header collection built above as its headers.
    	GroupBlock g1 = new GroupBlock(hcg1);

    	// The outer header collection carries just the UidProperty; all other values live in the
    	// child block.
    	HeaderCollection hc1 = new HeaderCollection();
        hc1.addHeader(new UidProperty(uid));
        
        // The child list holds exactly one item, the GroupBlock.
        ItemCollection coll = new ItemCollection();
        coll.addItem(g1);

        // The entry combines the uid headers with the one-block child list.
        TimeZoneComponent e = new TimeZoneComponent(hc1, coll);
    	return e;
    }
        
    /**
     * Builds an entry whose uid headers sit on the outer component and whose two children are a
     * GroupBlock, filled from the *_group values, and an AlternativeBlock, filled from
     * ownerName_tast and the *_task values. Null handling matches createSimpleEntry: the name and
     * summary are optional for each block, and the rest are always added.
     */
    static TimeZoneComponent createComplexEntry(String uid, String ownerName_group,
            String summary_group, String ownerUri_group,
            String ownerUriList_group, String descr_group,
            String ownerName_tast, String summary_task,
            String ownerUri_task, String ownerUriList_task, String descr_task)
    {
    	// hcg1 collects the group block's headers and hcg2 the alternative block's. The two are
    	// filled in interleaved steps but never share a header.
    	HeaderCollection hcg1 = new HeaderCollection();
    	HeaderCollection hcg2 = new HeaderCollection();
    	// The two null checks are independent, so one block can have a NameProperty while the
    	// other does not.
    	if (ownerName_group != null)
    		hcg1.addHeader(new NameProperty(ownerName_group));
    	if (ownerName_tast != null)
    		hcg2.addHeader(new NameProperty(ownerName_tast));
    	// Within each collection the order still ends up name, uri, uri list, recurrence, text,
    	// the same as in createSimpleEntry.
    	hcg1.addHeader(new UriProperty(ownerUri_group));
    	hcg1.addHeader(new UriListProperty(ownerUriList_group));
    	hcg2.addHeader(new UriProperty(ownerUri_task));
    	hcg2.addHeader(new UriListProperty(ownerUriList_task));
    	// Each RecurrenceProperty gets its own new Context, so the two blocks never share one.
    	if (summary_group != null)
    		hcg1.addHeader(new RecurrenceProperty(new Context(), summary_group));
    	if (summary_task != null)
    		hcg2.addHeader(new RecurrenceProperty(new Context(), summary_task));
    	// The text headers go in last for both blocks, after any recurrence header.
    	hcg1.addHeader(new TextProperty2(descr_group));
    	hcg2.addHeader(new TextProperty2(descr_task));
        
        // The group headers become a GroupBlock, and the task headers become an AlternativeBlock.
        GroupBlock g1 = new GroupBlock(hcg1);
        AlternativeBlock t1 = new AlternativeBlock(hcg2);

        // As in createSimpleEntry, only the uid sits in the outer headers.
        HeaderCollection hc1 = new HeaderCollection();
        hc1.addHeader(new UidProperty(uid));
        
        // The GroupBlock is added before the AlternativeBlock. A complex entry's first child
        // therefore has the same kind as a simple entry's only child.
        ItemCollection subitems = new ItemCollection();
        subitems.addItem(g1);
        subitems.addItem(t1);

        // The resulting component holds two children, in contrast to the single child made by
        // createSimpleEntry.
        TimeZoneComponent e = new TimeZoneComponent(hc1, subitems);
    	return e;
    }

	/**
	 * Built once when the class initializes, before getGroup can run, and never reassigned. A
	 * string's position in this list is the index getGroup switches on. Inserting, removing or
	 * reordering an entry shifts the mapping for every later key.
	 */
	private static final com.aspose.email.internal.util.KeywordSet keywords = new com.aspose.email.internal.util.KeywordSet(
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }));

}// End class ItemFactory
