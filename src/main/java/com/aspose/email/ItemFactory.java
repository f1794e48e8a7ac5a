package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ItemFactory {

	// Picks the item group whose index the key maps to; unknown keys give an empty collection
	static ItemCollection getGroup(String paramName) {

		ItemCollection collection = new ItemCollection();
		switch (defaultConfig.getIndex(paramName)) {
		case 0:
			collection = createFirstGroup();
			break;
		case 1:
			collection = createSecondGroup();
			break;
		case 2:
			collection = buildItems();
			break;
		case 3:
			collection = createDefaultItems();
			break;
		case 4:
			collection = createAlternateItems();
			break;
		case 5:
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
			collection = createPrimaryEntryList();
			break;
		case 10:
			collection = createSecondaryEntryList();
			break;
		case 11:
			collection = createTertiaryEntryList();
			break;
		case 12:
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
		default:
			break;
		}// End switch
		return collection;
	}

	 static ItemCollection createFirstGroup() {
		ItemCollection collection = new ItemCollection();
		ItemEntry entry = createComplexEntry(Base64_Decoder
				.decode(new byte[] {}), Base64_Decoder
				.decode(new byte[] {}), Base64_Decoder
				.decode(new byte[] {}), Base64_Decoder
				.decode(new byte[] {}), Base64_Decoder
				.decode(new byte[] {}), Base64_Decoder
				.decode(new byte[] {}), Base64_Decoder
				.decode(new byte[] {}), Base64_Decoder
				.decode(new byte[] {}), Base64_Decoder
				.decode(new byte[] {}), Base64_Decoder
				.decode(new byte[] {}), Base64_Decoder
				.decode(new byte[] {}));

		Logger2.assertTrue(StringHelper.areEqual(Base64_Decoder
				.decode(new byte[] {}), entry
				.toString()));
		collection.addItem(entry);

		ItemEntry entry2 = createSimpleEntry(Base64_Decoder
				.decode(new byte[] {}), null, null, Base64_Decoder
				.decode(new byte[] {}), Base64_Decoder
				.decode(new byte[] {}), Base64_Decoder
				.decode(new byte[] {}));
		Logger2.assertTrue(Base64_Decoder
				.decode(new byte[] {}).equals(entry2
				.toString()));
		collection.addItem(entry2);
		return collection;

	}

	 static ItemCollection createSecondGroup() {
		ItemCollection collection = new ItemCollection();
		ItemEntry entry = createComplexEntry(Base64_Decoder
				.decode(new byte[] {}), Base64_Decoder
				.decode(new byte[] {}), Base64_Decoder
				.decode(new byte[] {}), Base64_Decoder
				.decode(new byte[] {}), Base64_Decoder
				.decode(new byte[] {}), Base64_Decoder
				.decode(new byte[] {}), Base64_Decoder
				.decode(new byte[] {}), Base64_Decoder
				.decode(new byte[] {}), Base64_Decoder
				.decode(new byte[] {}), Base64_Decoder
				.decode(new byte[] {}), Base64_Decoder
				.decode(new byte[] {}));
		collection.addItem(entry);

		Logger2.assertTrue(StringHelper.areEqual(Base64_Decoder
				.decode(new byte[] {}), entry
				.toString()));
		return collection;

	}

}// End class ItemFactory
