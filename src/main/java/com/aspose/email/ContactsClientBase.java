/*
 * Provides contact operations against an Exchange Web Services endpoint: creating, deleting,
 * fetching, listing, resolving and updating contacts in both the Contact and MapiContact models.
 * Each public operation builds a request from the generated schema types, sends it through
 * getService(), inspects the response message class and converts returned ContactItemType objects
 * with ContactItemWrapper. Reads that need photos or attachments gather them into lists and load
 * their content after the items themselves arrive, through helpers inherited from
 * ExchangeMessageFetcher. Updates fetch the stored item first, diff it field by field against the
 * new data into set and delete changes, send them with overwrite conflict resolution, and then
 * call the deleteAttachments and onItemSaved hooks, which are empty here and exist to be
 * overridden.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DictionaryURIType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToIndexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolveNamesSearchScopeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Base class for Contacts clients
 */
abstract class ContactsClientBase extends ExchangeMessageFetcher
{
	/**
	 * Only forwards the service URL, credentials and proxy to ExchangeMessageFetcher, which owns
	 * the connection that getService() later returns.
	 */
	ContactsClientBase(String serviceUrl, ICredentials credentials, WebProxy proxy)
	{
		super(serviceUrl, credentials, proxy);
	}

	/**
	 * Creates contact in the Contacts folder.
	 * 
	 * @param contact - the contact to save
	 * @return contact ID
	 * @throws AsposeArgumentNullException 
	 * 		if <strong>contact</strong> is null
	 * @throws ExchangeException
	 */
	public String createContact(Contact contact) 
	{
		// A null folder URI makes buildCreateItemRequest target the distinguished Contacts folder
		// instead of resolving a folder URI.
		return createContact(null, contact);
	}

	/**
	 * Creates contact in specified folder.
	 * 
	 * @param folderUri - full URI of the folder
	 * @param contact - the contact to save
	 * @return contact ID
	 * @throws AsposeArgumentNullException 
	 * 		if <strong>contact</strong> is null
	 * @throws ExchangeException
	 */
	public String createContact(String folderUri, Contact contact)
	{
		// The argument check runs before any request object is built, so a null contact never
		// reaches the server.
		if (contact == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

		// The create request carries a one-slot item array; the wrapper converts the Contact into
		// the ContactItemType that is added to it.
		CreateItemType request = buildCreateItemRequest(folderUri);
		request.getItems().getItems().add(new ContactItemWrapper(contact).getContactItem());

		// A single CreateItem round trip; any transport failure propagates from the service call
		// unchanged.
		CreateItemResponseType response = getService().createItem(request);

		// Only the first response message is examined, because exactly one item was sent; a null
		// or empty message list leaves msg null and leads to the exception on the next line.
		ItemInfoResponseMessageType msg = null;
		if (response.getResponseMessages() != null && response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0)
			msg = (ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0);
		if (msg == null) throw new ExchangeException("Creation failed. Response code: {0}, Message text: {1}");
		// Any class other than SUCCESS, including a warning, is treated as failure, and the
		// message carries the response code name from Bits.toName and the server's message text.
		if (msg.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format("Creation failed. Response code: {0}, Message text: {1}", 
				new Object[] { Bits.toName(msg.getResponseCode()), msg.getMessageText() }));

		// The first returned item holds the id the server assigned; it is written into the
		// caller's own Contact identifier, so the caller's object carries the new EWS id once this
		// method returns.
		ItemType createItemResult = (ItemType)msg.getItems().getItems()[0];
		contact.getId().setEWSId(createItemResult.getItemId().getId());
		// The hook is called after the id is stored, so an override can read the id both from the
		// ItemIdType argument and from the contact.
		onItemSaved(createItemResult.getItemId(), contact);

		return contact.getId().getEWSId();
	}

	/**
	 * Creates contact in the Contacts folder.
	 * 
	 * @param contact - the contact to save
	 * @return contact ID
	 * @throws AsposeArgumentNullException 
	 * 		if <strong>contact</strong> is null
	 * @throws ExchangeException
	 */
	public String createContact(MapiContact contact) 
	{
		// Same delegation as the Contact overload: a null folder selects the default Contacts
		// folder.
		return createContact(null, contact);
	}

	/**
	 * Creates contact in specified folder.
	 * 
	 * @param folderUri - full URI of the folder
	 * @param contact - the contact to save
	 * @return contact ID
	 * @throws AsposeArgumentNullException 
	 * 		if <strong>contact</strong> is null
	 * @throws ExchangeException
	 */
	public String createContact(String folderUri, MapiContact contact)
	{
		if (contact == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

		// The try/finally pair guarantees that the two flags switched on below are switched off
		// again, even when the request or the response check throws.
		try
		{
			// Both flags are enabled only for the duration of the conversion and request; the
			// finally block sets them to false afterwards, whatever value they had before the
			// call.
			if (contact.getElectronicAddresses() != null)
				contact.getElectronicAddresses().setDefaultAddressAllowed(true);
			if (contact.getTelephones() != null)
				contact.getTelephones().setAutoCompleteFlag(true);

			CreateItemType request = buildCreateItemRequest(folderUri);
			request.getItems().getItems().add(new ContactItemWrapper(contact).getContactItem());

			CreateItemResponseType response = getService().createItem(request);

			ItemInfoResponseMessageType msg = null;
			if (response.getResponseMessages() != null && response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0)
				msg = (ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0);
			if (msg == null) throw new ExchangeException("Creation failed. Response code: {0}, Message text: {1}");
			if (msg.getResponseClass() != ResponseClassType.SUCCESS)
				throw new ExchangeException(StringHelper.format("Creation failed. Response code: {0}, Message text: {1}", 
					new Object[] { Bits.toName(msg.getResponseCode()), msg.getMessageText() }));

			// Unlike the Contact overload, no cast is needed here because the item array is
			// already typed as ItemType.
			ItemType createItemResult = msg.getItems().getItems()[0];
			// The server id is stored on the MapiContact itself and read back before the hook
			// runs, so the returned value is the one the server assigned.
			contact.setEWSId(createItemResult.getItemId().getId());
			String contactId = contact.getEWSId();
			// onItemSaved only accepts a Contact, so the MapiContact is converted with
			// Contact.to_Contact before being handed to the hook.
			onItemSaved(createItemResult.getItemId(), Contact.to_Contact(contact));

			return contactId;
		}
		finally
		{
			if (contact.getElectronicAddresses() != null)
				contact.getElectronicAddresses().setDefaultAddressAllowed(false);
			if (contact.getTelephones() != null)
				contact.getTelephones().setAutoCompleteFlag(false);
		}
	}

	/**
	 * Builds the skeleton shared by both create paths: the save folder and an item array with room
	 * for one item, which the caller then fills with the converted contact.
	 */
	private CreateItemType buildCreateItemRequest(String folder)
	{
		CreateItemType request = new CreateItemType();
		request.setSavedItemFolderId(new TargetFolderIdType());
		// With no folder given, the distinguished CONTACTS folder id is used and no message
		// disposition is set on the request.
		if (folder == null)
		{
			DistinguishedFolderIdType distinguishedFolderId = new DistinguishedFolderIdType();
			distinguishedFolderId.setId(DistinguishedFolderIdNameType.CONTACTS);

			request.getSavedItemFolderId().setItem(distinguishedFolderId);
		}
		else
		{
			// SAVE_ONLY disposition is set only on the explicit-folder branch, alongside the
			// folder id produced by buildFolderId from the URI.
			request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
			request.getSavedItemFolderId().setItem(buildFolderId(folder));
		}

		request.setItems(new NonEmptyArrayOfAllItemsType());
		// The array size of one matches the single contact each create call sends.
		request.getItems().setItems(new ItemType[1]);
		return request;
	}

	/**
	 * Deletes contact into the DeletedItems folder.
	 * 
	 * @param contact - the contact to delete
	 */
	@Deprecated
	public void deleteContact(MapiContact contact) 
	{
		// Converts to the Contact model and moves the item to Deleted Items, because
		// deletePermanently is passed as false.
		deleteContact(Contact.to_Contact(contact), false);
	}

	/**
	 * Deletes contact into the DeletedItems folder.
	 * 
	 * @param contact - the contact to delete
	 */
	@Deprecated
	public void deleteContact(Contact contact) 
	{
		// Passing false means the item is moved to Deleted Items rather than removed permanently.
		deleteContact(contact, false);
	}

	/**
	 * Deletes contact into the DeletedItems folder.
	 * 
	 * @param id - the contact ID to delete
	 */
	@Deprecated
	public void deleteContact(String id) 
	{
		// Same non-permanent default as the other single-argument overloads.
		deleteContact(id, false);
	}

	/**
	 * Deletes contact.
	 * 
	 * @param contact - the contact to delete
	 * @param deletePermanently
	 * 	if true the contact will be deleted permanently and will not be moved into the DeletedItems folder
	 * @throws ExchangeException if the contact has no ID
	 */
	@Deprecated
	public void deleteContact(Contact contact, boolean deletePermanently)
	{
		// A contact without an EWS id cannot be addressed on the server, so the call fails with
		// ExchangeException before any request is made.
		if (StringHelper.isNullOrEmpty(contact.getId().getEWSId()))
			throw new ExchangeException(EncodedStrings.decode(new byte[]{}));

		// From here on only the id string matters; the rest of the contact object is not
		// consulted.
		deleteContact(contact.getId().getEWSId(), deletePermanently);
	}

	/**
	 * Deletes contact.
	 * 
	 * @param id - the contact ID to delete
	 * @param deletePermanently 
	 * 	if true the contact will be deleted permanently and will not be moved into the DeletedItems folder
	 */
	@Deprecated
	public void deleteContact(String id, boolean deletePermanently)
	{
		// A single id is wrapped in a one-element collection so that single and batch deletes
		// share the deleteContacts path.
		StringCollection coll = new StringCollection();
		coll.addItem(id);
		deleteContacts(coll, deletePermanently);
	}

	/**
	 * Deletes the contacts specified by range of contacts URIs.
	 * 
	 * @param contactIds URIs of contacts
	 * @throws AsposeArgumentNullException 
	 * 		if <strong>contactIds</strong> is null
	 */
	@Deprecated
	public void deleteContacts(StringCollection contactIds) 
	{
		// Non-permanent default: the contacts end up in Deleted Items.
		deleteContacts(contactIds, false);
	}

	/**
	 * Deletes the contacts specified by range of contacts URIs.
	 * 
	 * @param contactIds URIs of contacts
	 * @param deletePermanently 
	 * 		flag determining whether the contacts should be deleted permanently or just moved to the "DeletedItems" folder
	 * @throws AsposeArgumentNullException 
	 * 		if <strong>contactIds</strong> is null
	 */
	@Deprecated
	public void deleteContacts(StringCollection contactIds, boolean deletePermanently) 
	{
		// Null is rejected, but an empty collection passes through and produces an empty list for
		// deleteItems.
		if (contactIds == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

		// The collection is copied into an array in its own order because deleteItems takes a
		// generic list built from an array.
		String[] uriArray = new String[contactIds.size()];
		contactIds.copyTo(uriArray, 0);

		// The boolean flag is mapped onto one of the two DeletionOptions presets: true removes
		// items permanently, false moves them to Deleted Items.
		DeletionOptions deletionMode = deletePermanently ? 
			DeletionOptions.getDeletePermanently() : 
			DeletionOptions.getMoveToDeletedItems();

		// The actual DeleteItem request is built and sent by the inherited deleteItems.
		deleteItems(Array.toGenericList(uriArray), deletionMode);
	}

	/**
	 * Gets a single mapi contact by its ID, together with its photo and attachments.
	 * 
	 * @param contactUri - the ID of the contact
	 * @return information and properties of the contact
	 * @throws ExchangeException
	 */
	@Deprecated
	public MapiContact fetchContact(String contactUri)
	{
		// A null property list means only the built-in COMMON and ADDRESS properties are requested
		// in addition to the default shape.
		return fetchContact(contactUri, null);
	}

	/**
	 * Gets a single mapi contact by its ID, together with its photo and attachments.
	 * 
	 * @param contactUri - the ID of the contact
	 * @param customProperties
	 * 	- list of the additional MAPI properties to load
	 * 
	 * @return information and properties of the contact
	 * @throws ExchangeException
	 */
	@Deprecated
	public MapiContact fetchContact(String contactUri, Iterable<PropertyDescriptor> customProperties)
	{
		// Null and empty ids are rejected with different exception types: null raises
		// AsposeArgumentNullException, an empty string raises AsposeArgumentException.
		if (contactUri == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

		if (contactUri.length() == 0)
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		// Collects every known property descriptor that belongs to the COMMON or ADDRESS property
		// sets, so the fetched contact carries those extended properties even when the caller asks
		// for none.
		PropertyDescriptor[] additionalMapiProperties = KnownPropertyList.getValues().find(new PropertyGuid[] { KnownPropertySets.COMMON.getPropertyGuid(), KnownPropertySets.ADDRESS.getPropertyGuid() });

		// A null caller list is replaced by an empty one; caller properties are copied first and
		// the known set is appended after them, without removing duplicates.
		Iterable<PropertyDescriptor> outlookContactFields = customProperties;
		if (outlookContactFields == null)
			outlookContactFields = Array.toGenericList(new PropertyDescriptor[0]);
		List<PropertyDescriptor> newOutlookContactFields = new List<PropertyDescriptor>();
		for (PropertyDescriptor property : outlookContactFields)
			newOutlookContactFields.add(property);
		newOutlookContactFields.addRange(Array.toGenericList(additionalMapiProperties));

		// Besides the MAPI properties, the request asks for the attachments field and two specific
		// extended properties by path.
		BasePathToElementType[] itemProperties = new BasePathToElementType[] {
				buildFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
				buildPropertyPath(KnownPropertyList.ACCOUNT),
				buildPropertyPath(KnownPropertyList.DISPLAY_NAME_PREFIX),
		};

		// The change key is cleared so the item is requested by id alone rather than by a
		// particular version.
		ItemIdType itemId = buildItemId(contactUri);
		itemId.setChangeKey(null);

		GetItemType getItem = new GetItemType();
		getItem.setItemShape(new ItemResponseShapeType());
		getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		// combineAdditionalProperties merges the descriptor list and the explicit paths into the
		// shape's additional properties on top of ALL_PROPERTIES.
		getItem.getItemShape().setAdditionalProperties(combineAdditionalProperties(newOutlookContactFields, Array.toGenericList(itemProperties)));
		getItem.setItemIds(new BaseItemIdType[] { itemId });

		GetItemResponseType getItemResponse = getService().getItem(getItem);

		ItemInfoResponseMessageType msg = null;
		// Only the first response message is read, since exactly one id was requested; an empty
		// message list leaves msg null and raises the generic retrieval failure.
		if (getItemResponse.getResponseMessages().getItems() != null && getItemResponse.getResponseMessages().getItems().size() > 0)
			msg = (ItemInfoResponseMessageType)getItemResponse.getResponseMessages().getItems().get(0);
		if (msg == null) 
			throw new ExchangeException("Object(s) retrieving failed.");
		// Only the ERROR class throws here, so a warning response still proceeds to read the item;
		// when the response code is not marked as specified, a hyphen is shown in its place.
		if (msg.getResponseClass() == ResponseClassType.ERROR) {
			throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}", 
					msg.getResponseCodeSpecified() ? Bits.toName(msg.getResponseCode()) : "-", msg.getMessageText());
		}

		// The first item is cast directly to ContactItemType, so a non-contact item at this id
		// fails with a ClassCastException rather than an ExchangeException.
		ContactItemType contactItem = (ContactItemType)msg.getItems().getItems()[0];
		MapiContact contact = new ContactItemWrapper(contactItem).getMapiContact();

		// The photo is put into a list and passed together with the contact's attachments to
		// loadAttachments, so both photo bytes and attachment content are filled in before the
		// contact is returned.
		List<MapiContactPhoto> contactPhotos = new List<MapiContactPhoto>();
		contactPhotos.add(contact.getPhoto());
		loadAttachments(contactPhotos, contact.getAttachments());

		return contact;
	}

	/**
	 * Downloads information from server about single contact specified by its identifier.
	 * 
	 * @param contactId - the contact identifier
	 * @return information about contact
	 */
	public Contact getContact(ObjectIdentifier contactId) 
	{
		// A null identifier raises AsposeArgumentException here, not the null-specific exception
		// used elsewhere in this class.
		if (contactId == null)
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		// Options value 1 is the default: 1 & 1 == 1 selects photo loading in
		// getContactsByIdsWithProperties, while 2 & 1 != 2 leaves attachments unloaded.
		return getContact(contactId.getEWSId(), 1);
	}

	/**
	 * Downloads information from server about single contact specified by its identifier
	 * with specified members to load.
	 * 
	 * @param contactId - the contact identifier
	 * @param options - options specifying contact members to load
	 * @return information about contact
	 */
	public Contact getContact(ObjectIdentifier contactId, int options) 
	{
		// Same null rule as the one-argument overload; the options value is passed through
		// unchanged.
		if (contactId == null)
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		return getContact(contactId.getEWSId(), options);
	}

	/**
	 * Downloads information from server about single contact specified by its ID.
	 * 
	 * @param contactId - the contact ID
	 * @return information about contact
	 */
	public Contact getContact(String contactId) 
	{
		// Default options 1 again, so the photo is loaded but not the attachments.
		return getContact(contactId, 1);
	}

	/**
	 * Downloads information from server about single contact specified by its ID
	 * with specified members to load.
	 * 
	 * @param contactId - the contact ID
	 * @param options - options specifying contact members to load
	 * @return information about contact, or null if nothing was returned
	 */
	public Contact getContact(String contactId, int options) 
	{
		// Both null and empty ids raise AsposeArgumentException before any request is made.
		if (StringHelper.isNullOrEmpty(contactId))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		// The single id is wrapped in a list so the batch fetch path is reused.
		List<ItemIdType> itemIds = new List<ItemIdType>();
		itemIds.addItem(buildItemId(contactId));

		Contact[] contacts = getContactsByIds(itemIds, options);

		// Returns null, not an exception, when the server answers without a contact item for this
		// id, for example when the item at that id does not cast to ContactItemType; an ERROR
		// response already threw inside the batch fetch.
		return (contacts != null && contacts.length > 0 ? contacts[0] : null); 			
	}

	/**
	 * Fetches by id with only the built-in property list; no caller-supplied MAPI properties are
	 * added.
	 */
	private Contact[] getContactsByIds(Iterable<ItemIdType> items, int options) 
	{
		return getContactsByIdsWithProperties(items, options, null);
	}

	/**
	 * Shared batch read: one GetItem for all ids, ERROR messages collected and thrown together,
	 * items converted to Contact, then photos and attachments loaded in one pass according to the
	 * option bits.
	 */
	private Contact[] getContactsByIdsWithProperties(Iterable<ItemIdType> items, int options, Iterable<PropertyDescriptor> mapiProperties) 
	{
		// A null or empty id sequence returns an empty array without contacting the server;
		// getContacts relies on this when a folder holds no items.
		if (items == null)
			return new Contact[0];

		// Emptiness is tested with a fresh iterator, so the sequence must be iterable more than
		// once because setItemIds consumes it again below.
		if (!items.iterator().hasNext())
			return new Contact[0];

		GetItemType getItem = new GetItemType();
		getItem.setItemShape(new ItemResponseShapeType());
		getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		getItem.setItemIds(items);

		// Caller-supplied descriptors, when given, come first in the requested list; the fixed
		// contact properties are always appended after them.
		Iterable<PropertyDescriptor> requestedProperties = mapiProperties;
		List<PropertyDescriptor> requestedPropertiesList = new List<PropertyDescriptor>();
		if (requestedProperties != null) {
			for (PropertyDescriptor tag : requestedProperties) 
				requestedPropertiesList.add(tag);
		}
		//Additional properties
		requestedPropertiesList.addRange(Array.toGenericList(new PropertyDescriptor[] {
			KnownPropertyList.HAS_PICTURE,
			KnownPropertyList.HAS_ATTACHMENTS,
			KnownPropertyList.FILE_UNDER,
			KnownPropertyList.FILE_UNDER_ID,
			KnownPropertyList.FILE_UNDER_LIST,
			KnownPropertyList.BODY,
			KnownPropertyList.GIVEN_NAME,
			KnownPropertyList.INITIALS,
			KnownPropertyList.DISPLAY_NAME,
			KnownPropertyList.GENERATION,
			KnownPropertyList.MIDDLE_NAME,
			KnownPropertyList.NICKNAME,
			KnownPropertyList.SURNAME,
			KnownPropertyList.BUSINESS_HOME_PAGE,
			KnownPropertyList.SPOUSE_NAME,
			KnownPropertyList.ASSISTANT,
			KnownPropertyList.COMPANY_NAME,
			KnownPropertyList.DEPARTMENT_NAME,
			KnownPropertyList.MANAGER_NAME,
			KnownPropertyList.OFFICE_LOCATION,
			KnownPropertyList.PROFESSION,
			KnownPropertyList.TITLE,
			KnownPropertyList.BIRTHDAY,
			KnownPropertyList.WEDDING_ANNIVERSARY,
			KnownPropertyList.CONTACT_DEFAULT_ADDRESS_INDEX,
			KnownPropertyList.ATTACHMENT_CONTACT_PHOTO,
			KnownPropertyList.HOME_ADDRESS_COUNTRY_CODE,
			KnownPropertyList.HOME_ADDRESS,
			KnownPropertyList.HOME_ADDRESS_POST_OFFICE_BOX,
			KnownPropertyList.WORK_ADDRESS_COUNTRY_CODE,
			KnownPropertyList.WORK_ADDRESS,
			KnownPropertyList.WORK_ADDRESS_POST_OFFICE_BOX,
			KnownPropertyList.OTHER_ADDRESS_COUNTRY_CODE,
			KnownPropertyList.OTHER_ADDRESS,
			KnownPropertyList.OTHER_ADDRESS_POST_OFFICE_BOX,
			KnownPropertyList.ACCOUNT,
			KnownPropertyList.DISPLAY_NAME_PREFIX,
			KnownPropertyList.GENDER,
			KnownPropertyList.LANGUAGE,
			KnownPropertyList.FTP_SITE,
			KnownPropertyList.PERSONAL_HOME_PAGE,
			KnownPropertyList.ORGANIZATIONAL_ID_NUMBER,
			KnownPropertyList.COMPUTER_NETWORK_NAME,
			KnownPropertyList.FREE_BUSY_LOCATION
		}));

		// Every descriptor is turned into an extended-property path; because the fixed list is
		// always appended, this list is never empty here.
		List<BasePathToElementType> propertiesToRequest = new List<BasePathToElementType>();
		for (PropertyDescriptor prop : requestedPropertiesList)
			propertiesToRequest.addItem((BasePathToElementType)buildPropertyPath((PropertyDescriptor)prop));

		if (propertiesToRequest.size() > 0)
			getItem.getItemShape().setAdditionalProperties(propertiesToRequest.toArray(new BasePathToElementType[0]));

		// One GetItem request carries all ids, so the number of round trips does not grow with the
		// number of contacts.
		GetItemResponseType getItemResponse = getService().getItem(getItem);

		List<Contact> contacts = new List<Contact>();
		List<ContactPhoto> contactPhotos = new List<ContactPhoto>();
		List<Attachment> attachments = new List<Attachment>();
		// Errors are accumulated across all response messages instead of throwing at the first, so
		// the final exception lists every failed id while the rest are still converted.
		StringBuilder errors = new StringBuilder();
		for (ItemInfoResponseMessageType msg : (java.util.List<ItemInfoResponseMessageType>)(java.util.List)getItemResponse.getResponseMessages().getItems())
		{
			if (msg.getResponseClass() == ResponseClassType.ERROR)
			{
				// A separator is added only between entries, so a single error produces no leading
				// separator.
				if (errors.length() > 0) errors.append(EncodedStrings.decode(new byte[]{}));
				// Here the response code object is formatted as is, whereas the other methods
				// format it through Bits.toName.
				errors.append(StringHelper.format("Object(s) retrieving failed. Response code: {0}, Message text: {1}", new Object[] { msg.getResponseCode(), msg.getMessageText() }));
				continue;
			}

			// A response message may carry several items, and each one is examined.
			for (ItemType item : msg.getItems().getItems())
			{
				// Bits.cast yields null for items that are not contacts, and such items are
				// skipped, so the result can be shorter than the id list.
				ContactItemType contactItem = Bits.cast(item, ContactItemType.class);

				if (contactItem != null) 
				{
					// A photo is queued only when it has an EWS id, because its content is later
					// fetched by that id as an attachment.
					Contact contact = new ContactItemWrapper(contactItem).getContact();
					// option bit 1 or bit 2 loads the photo, bit 2 also loads the attachments
					if (contact.getPhoto() != null && contact.getPhoto().getId().getEWSId() != null && 
						((1 & options) == 1 || (2 & options) == 2)) 
					{
						contactPhotos.addItem(contact.getPhoto());
					}

					// Worked values: options 2 or 3 give 2 & options == 2, so the attachments are
					// queued as well; options 1 does not.
					if ((2 & options) == 2) 
					{
						attachments.addRange(contact.getAttachments());
					}

					// Contacts keep the order in which the server returned them.
					contacts.addItem(contact);
				}
			}
		}

		// Any error aborts the whole call before photos or attachments are loaded, and
		// successfully converted contacts are discarded with it.
		if (errors.length() > 0)
			throw new ExchangeException(errors.toString());

		// Photos and attachments from all contacts are loaded together after the loop, so their
		// content is fetched in one pass rather than once per contact.
		loadPhotosAndAttachments(contactPhotos, attachments);

		// Returns the converted contacts; the array is empty when no item cast to a contact.
		return (Contact[])contacts.toArray(new Contact[0]);
	}

	/**
	 * Lists the contacts from the specified folder.
	 * 
	 * @param folder - the folder to list contacts from
	 * @return range of contacts
	 */
	public Contact[] getContacts(String folder)
	{
		// Default options 1: photos are loaded, attachments are not.
		return getContacts(folder, 1);
	}

	/**
	 * Lists the contacts from the specified folder.
	 * 
	 * @param folder - the folder to list contacts from
	 * @param options - options specifying contact members to load
	 * @return range of contacts
	 */
	public Contact[] getContacts(String folder, int options)
	{
		// Null and empty folder strings raise different exceptions, matching the other
		// folder-based methods.
		if (folder == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

		if (folder.length() == 0)
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		// FindItem requests only ids (ID_ONLY); the full contact data is read afterwards by a
		// GetItem through getContactsByIds.
		FindItemType findItem = new FindItemType();
		// SHALLOW traversal lists only the items directly in this folder, not those in its
		// subfolders.
		findItem.setTraversal(ItemQueryTraversalType.SHALLOW);
		findItem.setItemShape(new ItemResponseShapeType());
		findItem.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
		findItem.setParentFolderIds(new BaseFolderIdType[1]);
		findItem.getParentFolderIds().add(buildFolderId(folder));

		// The retry condition below needs three things at once: the service is at the 2007 level
		// or has no version info, the first response has no message or a non-success class, and
		// the server's major and minor versions are above 8.0.
		FindItemResponseType findItemResponse = getService().findItem(findItem);
		// Worked values: a server reporting 8.1 gives 8 == 8 and 1 > 0, so a failed first response
		// is sent once more; 8.0 fails 0 > 0 and is not; 14.x passes 14 > 8. The second response
		// replaces the first without being checked again.
		if ((getService().getVersionInfo() == null || getService().getVersionInfo().getVersion() == ExchangeVersionType.EXCHANGE_2007) && 
			((findItemResponse.getResponseMessages().getItems() == null) ||
				(findItemResponse.getResponseMessages().getItems().size() < 1) ||
				(((ResponseMessageType)findItemResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			) && 
			(getServerVersionInfo().getMajorVersionSpecified())
			&& (getServerVersionInfo().getMajorVersion().intValue() > 8 || 
			(getServerVersionInfo().getMajorVersion().intValue() == 8 && getServerVersionInfo().getMinorVersion().intValue() > 0)))
		{
			// the request failed on an Exchange 2007 level service of a newer server: send it once more
			findItemResponse = getService().findItem(findItem);
		}

		// Ids are collected from every response message; a message with no root folder or with a
		// TotalItemsInView of 0 contributes nothing.
		List<ItemIdType> idArray = new List<ItemIdType>();
		for (FindItemResponseMessageType response : (java.util.List<FindItemResponseMessageType>)(java.util.List)findItemResponse.getResponseMessages().getItems())
		{
			if (response.getRootFolder() != null && response.getRootFolder().getTotalItemsInView().intValue() > 0)
			{
				// The item array can be null even when items are counted in view, so it is checked
				// before iterating.
				ItemType[] items = response.getRootFolder().getItems().getItems();

				if (items != null)
					for (ItemType item : items)
						idArray.addItem(item.getItemId());
			}
		}

		// An empty id list makes the batch fetch return an empty array without a second request.
		return getContactsByIds(idArray, options);
	}

	/**
	 * Resolves to the contacts.
	 * 
	 * @param unresolvedEntry - the partially-specified contact to resolve
	 * @param options - options specifying contact members to load
	 */
	public Contact[] resolveContacts(String unresolvedEntry, int options)
	{
		// Searches contacts in Active Directory and the user's contact folders, with the caller's
		// options deciding which extras are loaded.
		return resolveContactsByScope(unresolvedEntry, ResolveNamesSearchScopeType.ACTIVE_DIRECTORY_CONTACTS, options);
	}

	/**
	 * Uses the whole-directory scope with a fixed entry from EncodedStrings and options 0, so the
	 * extra photo and attachment loading block in resolveContactsByScope is skipped.
	 */
	public Contact[] getMailboxes()
	{
		return resolveContactsByScope(EncodedStrings.decode(new byte[]{}), ResolveNamesSearchScopeType.ACTIVE_DIRECTORY, 0);
	}

	/**
	 * Lists the mailboxes/contacts corresponding to the unresolved entry.
	 * 
	 * @param unresolvedEntry
	 * 	- string that specifies the partial contact's information-name, alias, or SMTP address-on which to perform the resolution.
	 * @return resolved contacts
	 */
	public Contact[] resolveContacts(String unresolvedEntry)
	{
		// Options 0 means photos and attachments of directly resolved contacts are not loaded.
		return resolveContactsByScope(unresolvedEntry, ResolveNamesSearchScopeType.ACTIVE_DIRECTORY_CONTACTS, 0);
	}

	/**
	 * Sends one ResolveNames request, converts resolutions that carry contact data directly,
	 * fetches mailbox-only resolutions by id in one batch, and optionally loads photos and
	 * attachments at the end.
	 */
	private Contact[] resolveContactsByScope(String unresolvedEntry, ResolveNamesSearchScopeType scope, int options)
	{
		// Null or empty entries are rejected before the request is built.
		if (StringHelper.isNullOrEmpty(unresolvedEntry))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		ResolveNamesType resolveNames = new ResolveNamesType();
		// Full contact data is requested so that resolutions carry contact fields that can be
		// converted without another request.
		resolveNames.setReturnFullContactData(true);
		resolveNames.setUnresolvedEntry(unresolvedEntry);

		// The search scope is set only when the service version is not the 2007 level.
		if (getService().getVersionInfo().getVersion() != ExchangeVersionType.EXCHANGE_2007)
			resolveNames.setSearchScope(scope);

		ResolveNamesResponseType resolveNamesResponse = getService().resolveNames(resolveNames);

		// An ERROR on the first message yields an empty array rather than an exception, unlike the
		// fetch methods of this class.
		ResponseMessageType response = (ResponseMessageType)resolveNamesResponse.getResponseMessages().getItems().get(0);
		if (response.getResponseClass() == ResponseClassType.ERROR)
		{
			return new Contact[0];
		}

		// The same first message is read again as a ResolveNames message to reach its resolution
		// set.
		ResolveNamesResponseMessageType resolveResponse = (ResolveNamesResponseMessageType)resolveNamesResponse.getResponseMessages().getItems().get(0);

		// A missing resolution set, a null resolution list or an empty one all yield an empty
		// array.
		if (resolveResponse.getResolutionSet() == null || resolveResponse.getResolutionSet().getResolution() == null
				|| resolveResponse.getResolutionSet().getResolution().size() < 1)
		{
			return new Contact[0];
		}

		java.util.List<ResolutionType> resolutions = resolveResponse.getResolutionSet().getResolution();

		List<Contact> contacts = new List<Contact>();
		List<ContactPhoto> contactPhotos = new List<ContactPhoto>();
		List<Attachment> attachments = new List<Attachment>();

		// A license state of 0 turns on the cap applied inside the loop.
		boolean hasLimit = EvaluationLimits.getLicenseState() == 0;
		List<ItemIdType> mailboxIds = new List<ItemIdType>();
		for (ResolutionType resolution : resolutions)
		{
			// When contact data is present, the item class is overwritten with a fixed value from
			// EncodedStrings before conversion, so the wrapper treats the entry as a contact.
			if (resolution.getContact() != null)
			{
				resolution.getContact().setItemClass(EncodedStrings.decode(new byte[]{}));

				contacts.addItem(new ContactItemWrapper(resolution.getContact()).getContact());
			}
			else
			{
				// Entries without contact data contribute their mailbox item id, if present, to a
				// batch fetched after the loop.
				if (resolution.getMailbox().getItemId() != null)
					mailboxIds.addItem(resolution.getMailbox().getItemId());
			}

			// Worked values: with the cap on, the loop stops once contacts reaches 20 (size > 19);
			// only directly converted contacts are counted, so mailbox ids collected before that
			// point are still fetched after the loop.
			if(hasLimit && contacts.size() > 19)
				break;
		}

		// Mailbox contacts go through getContactsByIds with the same options, so their photos and
		// attachments are already loaded there according to those bits.
		contacts.addRange(Array.toGenericList(getContactsByIds(mailboxIds, options)));

		// Only bit 1 triggers this block; for options 2, 1 & 2 == 0, so it is skipped even though
		// attachments were requested.
		if((1 & options) == 1) 
		{
			for(Contact contact : contacts) 
			{
				// Photos already carrying bytes, such as those loaded for mailbox contacts, are
				// skipped, so they are not fetched twice.
				if (contact.getPhoto() != null && (contact.getPhoto().getData() == null || contact.getPhoto().getData().length == 0))
					contactPhotos.addItem(contact.getPhoto());

				if(contact.getAttachments() != null) 
				{
					attachments.addRange(contact.getAttachments());
				}
			}

			// Loads the queued photos and attachments together before returning.
			loadPhotosAndAttachments(contactPhotos, attachments);
		}

		// Directly resolved contacts come first, followed by those fetched through mailbox ids.
		return (Contact[])contacts.toArray(new Contact[0]);
	}

	/**
	 * Reloads contact photo data.
	 * 
	 * @param photo - the photo to load data for
	 * @throws AsposeArgumentNullException 
	 * 		if <strong>photo</strong> is null
	 */
	public void loadContactPhoto(ContactPhoto photo)
	{
		// The photo must already carry the EWS id of its attachment; null raises
		// AsposeArgumentNullException before any request.
		if (photo == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

		// Fetches the one attachment named by the photo's EWS id, takes the first result's content
		// as a MemoryStream and replaces the photo data with its bytes.
		photo.setData(((MemoryStream)fetchAttachments(Array.toGenericList(new String[] { photo.getId().getEWSId() }), false).get_Item(0).getContent()).toArray());
	}

	/**
	 * Lists the mapi contacts from the specified folder.
	 * 
	 * @param folderUri - the folder to list contacts from
	 * @return range of mapi contacts
	 * @throws AsposeArgumentNullException 
	 * 		if <strong>folderUri</strong> is null
	 */
	public MapiContact[] listContacts(String folderUri)
	{
		// Options 0 leaves photos unloaded; call loadMapiContactPhoto on a contact's photo to get
		// its data.
		return listContactsInFolder(folderUri, 0, null);
	}

	/**
	 * Lists the mapi contacts from the specified folder.
	 * 
	 * @param folderUri - the folder to list contacts from
	 * @param mapiProperties
	 * 	- list of the MAPI properties to return
	 * @return range of mapi contacts
	 * @throws AsposeArgumentNullException 
	 * 		if <strong>folderUri</strong> is null
	 */
	public MapiContact[] listContacts(String folderUri, Iterable<PropertyDescriptor> mapiProperties)
	{
		// The supplied descriptors are added to the FindItem shape as extra properties.
		return listContactsInFolder(folderUri, 0, mapiProperties);
	}

	/**
	 * Unlike getContacts, a single FindItem with ALL_PROPERTIES and the extra properties returns
	 * the data directly, with no second GetItem; photos load only when bit 1 of options is set.
	 */
	private MapiContact[] listContactsInFolder(String folder, int options, Iterable<PropertyDescriptor> mapiProperties)
	{
		if (folder == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

		if (folder.length() == 0)
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		FindItemType findItem = new FindItemType();
		findItem.setTraversal(ItemQueryTraversalType.SHALLOW);
		findItem.setItemShape(new ItemResponseShapeType());
		findItem.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		// buildAdditionalProperties turns the caller's descriptors, possibly null, into the
		// shape's extra property paths.
		findItem.getItemShape().setAdditionalProperties(buildAdditionalProperties(mapiProperties));
		findItem.setParentFolderIds(new BaseFolderIdType[1]);
		findItem.getParentFolderIds().add(buildFolderId(folder));

		FindItemResponseType findItemResponse = getService().findItem(findItem);
		// Same retry rule as getContacts: a failed first response from a 2007-level service on a
		// server above 8.0 is sent once more and the second response is used unchecked.
		if ((getService().getVersionInfo() == null || getService().getVersionInfo().getVersion() == ExchangeVersionType.EXCHANGE_2007) && 
			((findItemResponse.getResponseMessages().getItems() == null) ||
				(findItemResponse.getResponseMessages().getItems().size() < 1) ||
				(((ResponseMessageType)findItemResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			) && 
			(getServerVersionInfo().getMajorVersionSpecified())
			&& (getServerVersionInfo().getMajorVersion().intValue() > 8 || 
			(getServerVersionInfo().getMajorVersion().intValue() == 8 && getServerVersionInfo().getMinorVersion().intValue() > 0)))
		{
			// the request failed on an Exchange 2007 level service of a newer server: send it once more
			findItemResponse = getService().findItem(findItem);
		}

		// An untyped list collects the results; it is turned into a MapiContact array at the end.
		ArrayList contacts = new ArrayList();
		for (FindItemResponseMessageType response : (java.util.List<FindItemResponseMessageType>)(java.util.List)findItemResponse.getResponseMessages().getItems())
		{
			if (response.getRootFolder() != null && response.getRootFolder().getTotalItemsInView().intValue() > 0)
			{
				ItemType[] items = response.getRootFolder().getItems().getItems();
				for (ItemType item : items)
				{
					// Items that are not contacts cast to null and are skipped.
					ContactItemType contactItem = Bits.cast(item, ContactItemType.class);
					if (contactItem != null)
					{
						MapiContact contact = new ContactItemWrapper(contactItem).getMapiContact();
						// With bit 1 set, each photo that has an id is loaded right away, costing
						// one request per contact.
						if (contact.getPhoto() != null && contact.getPhoto().getId().getEWSId() != null && 
							(1 & options) == 1)
						{
							loadMapiContactPhoto(contact.getPhoto());
						}

						contacts.addItem(contact);
					}
				}
			}
		}

		// Bits.castArray turns the untyped object array into the typed MapiContact array.
		return Bits.castArray(contacts.toArray(Bits.arrayOf(MapiContact.class)), MapiContact[].class);
	}

	/**
	 * Reloads mapi contact photo data.
	 * 
	 * @param photo - the photo to load data for
	 * @throws AsposeArgumentNullException 
	 * 		if <strong>photo</strong> is null
	 */
	public void loadMapiContactPhoto(MapiContactPhoto photo)
	{
		// The photo's EWS id selects which attachment is downloaded.
		if (photo == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

		// Same attachment download as loadContactPhoto, but for the MapiContact photo type.
		photo.setData(((MemoryStream)fetchAttachments(Array.toGenericList(new String[] { photo.getId().getEWSId() }), false).get_Item(0).getContent()).toArray());
	}


	/**
	 * Resolves to the mapi contacts.
	 * 
	 * @param unresolvedEntry 
	 * 	- the partially-specified contact to resolve, e.g. SMTP address or alias.
	 * @return MapiContactCollection
	 * @throws AsposeArgumentException 
	 * 		if <strong>unresolvedEntry</strong> is null or empty
	 * @throws ExchangeException
	 */
	public MapiContactCollection resolveContact(String unresolvedEntry)
	{
		// Searches Active Directory and contact folders, returning MapiContact objects without
		// photo or attachment loading.
		return resolveMapiContacts(unresolvedEntry, ResolveNamesSearchScopeType.ACTIVE_DIRECTORY_CONTACTS);
	}

	/**
	 * Lists the mapi contacts of the mailboxes stored in Active Directory.
	 * 
	 * @return MapiContactCollection
	 * @throws ExchangeException
	 */
	public MapiContactCollection listMailboxes()
	{
		// Whole-directory scope with a fixed entry string from EncodedStrings.
		return resolveMapiContacts(EncodedStrings.decode(new byte[]{}), ResolveNamesSearchScopeType.ACTIVE_DIRECTORY);
	}

	/**
	 * Like resolveContactsByScope, but returns MapiContact objects, fetches each mailbox-only
	 * resolution with its own GetItem inside the loop, and loads no photos or attachments.
	 */
	private MapiContactCollection resolveMapiContacts(String unresolvedEntry, ResolveNamesSearchScopeType scope)
	{
		// Null or empty entries are rejected before any request.
		if (StringHelper.isNullOrEmpty(unresolvedEntry))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		ResolveNamesType resolveNames = new ResolveNamesType();
		resolveNames.setReturnFullContactData(true);
		resolveNames.setUnresolvedEntry(unresolvedEntry);

		// The search scope is left unset at the 2007 service level, as in resolveContactsByScope.
		if (getService().getVersionInfo().getVersion() != ExchangeVersionType.EXCHANGE_2007)
			resolveNames.setSearchScope(scope);

		ResolveNamesResponseType resolveNamesResponse = getService().resolveNames(resolveNames);

		ResponseMessageType response = (ResponseMessageType)resolveNamesResponse.getResponseMessages().getItems().get(0);
		// An ERROR on the first message yields an empty collection rather than an exception.
		if (response.getResponseClass() == ResponseClassType.ERROR)
		{
			return new MapiContactCollection();
		}

		ResolveNamesResponseMessageType resolveResponse = (ResolveNamesResponseMessageType)resolveNamesResponse.getResponseMessages().getItems().get(0);

		// A missing or empty resolution set also yields an empty collection.
		if (resolveResponse.getResolutionSet() == null || resolveResponse.getResolutionSet().getResolution() == null
				|| resolveResponse.getResolutionSet().getResolution().size() < 1)
		{
			return new MapiContactCollection();
		}

		java.util.List<ResolutionType> resolutions = resolveResponse.getResolutionSet().getResolution();

		MapiContactCollection contacts = new MapiContactCollection();

		// A license state of 0 turns on the 20-entry cap below.
		boolean hasLimit = EvaluationLimits.getLicenseState() == 0;
		for (ResolutionType resolution : resolutions)
		{
			if (resolution.getContact() != null)
			{
				// The item class is overwritten with a fixed value from EncodedStrings before
				// conversion, as in resolveContactsByScope.
				resolution.getContact().setItemClass(EncodedStrings.decode(new byte[]{}));

				contacts.addItem(new ContactItemWrapper(resolution.getContact()).getMapiContact());
			}
			else
			{
				if (resolution.getMailbox().getItemId() != null)
				{
					// One GetItem per mailbox resolution with ALL_PROPERTIES, so N mailbox entries
					// cost N extra round trips.
					GetItemType getItem = new GetItemType();
					getItem.setItemShape(new ItemResponseShapeType());
					getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
					getItem.setItemIds(new BaseItemIdType[1]);
					getItem.getItemIds().add(resolution.getMailbox().getItemId());

					GetItemResponseType getItemResponse = getService().getItem(getItem);

					// The response class is not inspected here; the first item of the first
					// message is cast to a contact and converted.
					ItemInfoResponseMessageType msg = (ItemInfoResponseMessageType)getItemResponse.getResponseMessages().getItems().get(0);
					ContactItemType contactItem = (ContactItemType)Bits.cast(msg.getItems().getItems()[0], ContactItemType.class);
					contacts.addItem(new ContactItemWrapper(contactItem).getMapiContact());
				}
			}

			// Both directly converted and fetched mailbox contacts count towards the cap, so with
			// it on at most 20 entries are returned (size > 19 stops after the 20th).
			if(hasLimit && contacts.size() > 19)
				break;
		}

		return contacts;
	}

	/**
	 * Updates contact.
	 * 
	 * @param contact - the contact to update
	 */
	public void updateContact(Contact contact)
	{
		// The caller's Contact is converted first; this is the desired state that the stored item
		// is diffed against.
		ContactItemType newItem = new ContactItemWrapper(contact).getContactItem();

		ItemIdType itemId = new ItemIdType();
		// Only the id is set, no change key; conflicts are settled later by ALWAYS_OVERWRITE.
		itemId.setId(contact.getId().getEWSId());

		// The COMMON and ADDRESS known properties are requested so the stored item's extended
		// properties are present for the extended-property diff.
		PropertyDescriptor[] additionalMapiProperties = KnownPropertyList.getValues().find(new PropertyGuid[] { KnownPropertySets.COMMON.getPropertyGuid(), KnownPropertySets.ADDRESS.getPropertyGuid() });

		GetItemType getItem = new GetItemType();
		getItem.setItemShape(new ItemResponseShapeType());
		getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		getItem.getItemShape().setAdditionalProperties(buildAdditionalProperties(Array.toGenericList(additionalMapiProperties)));
		getItem.setItemIds(new BaseItemIdType[1]);
		getItem.getItemIds().add(itemId);

		GetItemResponseType getItemResponse = getService().getItem(getItem);
		ItemInfoResponseMessageType getMsg = null;
		// Only the first message is read, since one id was requested.
		if (getItemResponse.getResponseMessages() != null && getItemResponse.getResponseMessages().getItems() != null)
			getMsg = (ItemInfoResponseMessageType)getItemResponse.getResponseMessages().getItems().get(0);
		if (getMsg == null) throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}");
		// Any non-success class, warnings included, aborts before an update is attempted.
		if (getMsg.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}", 
					Bits.toName(getMsg.getResponseCode()), getMsg.getMessageText());

		// The first returned item is cast to a contact; it is both the diff baseline and the
		// source of the item id used for the change.
		ContactItemType existingContactItem = (ContactItemType)Bits.cast(((ItemInfoResponseMessageType)getItemResponse.getResponseMessages().getItems().get(0)).getItems().getItems()[0], ContactItemType.class);

		//Build wrapper with the changes
		ItemChangeType itemChange = new ItemChangeType();
		// The change targets the id as returned by the server rather than the one built from the
		// contact.
		itemChange.setItem(existingContactItem.getItemId());
		// getContactChanges yields set operations for values present in the new item and delete
		// operations for values only the stored item has.
		itemChange.setUpdates(getContactChanges(newItem, existingContactItem));

		UpdateItemType updateItem = new UpdateItemType();
		// ALWAYS_OVERWRITE applies the changes even if the stored item changed after it was read.
		updateItem.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
		updateItem.setItemChanges(new ItemChangeType[1]);
		updateItem.getItemChanges().add(itemChange);

		UpdateItemResponseType response = getService().updateItem(updateItem);

		ItemInfoResponseMessageType msg = null;
		if (response.getResponseMessages() != null && response.getResponseMessages().getItems() != null)
			msg = (ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0);
		if (msg == null) throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}");
		// The class of the first update message decides success; any non-success value throws with
		// the code name and message text.
		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format("Updating failed. Response code: {0}, Message text: {1}", 
					new Object[] { Bits.toName(msg.getResponseCode()), msg.getMessageText() }));

		ItemType updateItemResult = (ItemType)msg.getItems().getItems()[0];
		List<RequestAttachmentIdType> attachmentIds = new List<RequestAttachmentIdType>();
		java.util.List fileAttachments = null;
		// The attachment list is taken from the item read before the update, so the ids passed on
		// are those of the attachments that existed at that moment.
		NonEmptyArrayOfAttachmentsType attachmentsArray = existingContactItem.getAttachments();
		if (attachmentsArray != null)
		{
			fileAttachments = attachmentsArray.getItemAttachmentOrFileAttachment();
		}
		if (fileAttachments != null)
		{
			for (AttachmentType attachment : (java.util.List<AttachmentType>)fileAttachments)
			{
				attachmentIds.addItem(attachment.getAttachmentId());
			}
		}
		// The ids are passed to deleteAttachments, which does nothing in this class; an override
		// receives them after the update has succeeded.
		deleteAttachments(attachmentIds);

		// onItemSaved runs after deleteAttachments, with the id returned by UpdateItem.
		onItemSaved(updateItemResult.getItemId(), contact);
	}

	/**
	 * Updates contact.
	 * 
	 * @param contact - the contact to update
	 */
	public void updateContact(MapiContact contact)
	{
		// Same flow as the Contact overload, except that the id comes from the MapiContact and
		// attachments are read through getAttachmentsEx.
		ContactItemType newItem = new ContactItemWrapper(contact).getContactItem();

		ItemIdType itemId = new ItemIdType();
		itemId.setId(contact.getEWSId());

		PropertyDescriptor[] additionalMapiProperties = KnownPropertyList.getValues().find(new PropertyGuid[] { KnownPropertySets.COMMON.getPropertyGuid(), KnownPropertySets.ADDRESS.getPropertyGuid() });

		GetItemType getItem = new GetItemType();
		getItem.setItemShape(new ItemResponseShapeType());
		getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		getItem.getItemShape().setAdditionalProperties(buildAdditionalProperties(Array.toGenericList(additionalMapiProperties)));
		getItem.setItemIds(new BaseItemIdType[1]);
		getItem.getItemIds().add(itemId);

		// The stored item is read with the same COMMON and ADDRESS properties so the diff has the
		// same baseline as in the Contact overload.
		GetItemResponseType getItemResponse = getService().getItem(getItem);
		ItemInfoResponseMessageType getMsg = null;
		if (getItemResponse.getResponseMessages() != null && getItemResponse.getResponseMessages().getItems() != null)
			getMsg = (ItemInfoResponseMessageType)getItemResponse.getResponseMessages().getItems().get(0);
		if (getMsg == null) throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}");
		// Any non-success class on the read aborts before the update is sent.
		if (getMsg.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}", 
				Bits.toName(getMsg.getResponseCode()), getMsg.getMessageText());

		ContactItemType existingContactItem = (ContactItemType)Bits.cast(((ItemInfoResponseMessageType)getItemResponse.getResponseMessages().getItems().get(0)).getItems().getItems()[0], ContactItemType.class);

		//Build wrapper with the changes
		ItemChangeType itemChange = new ItemChangeType();
		itemChange.setItem(existingContactItem.getItemId());
		// The diff runs on ContactItemType objects, so both update overloads produce changes the
		// same way.
		itemChange.setUpdates(getContactChanges(newItem, existingContactItem));

		UpdateItemType updateItem = new UpdateItemType();
		updateItem.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
		updateItem.setItemChanges(new ItemChangeType[1]);
		updateItem.getItemChanges().add(itemChange);

		UpdateItemResponseType response = getService().updateItem(updateItem);

		ItemInfoResponseMessageType msg = null;
		if (response.getResponseMessages() != null && response.getResponseMessages().getItems() != null)
			msg = (ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0);
		if (msg == null) throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}");
		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format("Updating failed. Response code: {0}, Message text: {1}", 
				new Object[] { Bits.toName(msg.getResponseCode()), msg.getMessageText() }));

		ItemType updateItemResult = (ItemType)msg.getItems().getItems()[0];
		List<RequestAttachmentIdType> attachmentIds = new List<RequestAttachmentIdType>();
		// getAttachmentsEx hands back the attachment list directly, so no separate null check on
		// an attachments array is needed.
		java.util.List fileAttachments = existingContactItem.getAttachmentsEx();
		if (fileAttachments != null)
		{
			for (AttachmentType attachment : (java.util.List<AttachmentType>)fileAttachments)
			{
				attachmentIds.addItem(attachment.getAttachmentId());
			}
		}
		deleteAttachments(attachmentIds);

		// The hook takes a Contact, so the MapiContact is converted before it is passed on.
		onItemSaved(updateItemResult.getItemId(), Contact.to_Contact(contact));
	}

	/**
	 * Builds the change list in a fixed order: plain fields, then physical address, e-mail, IM and
	 * phone dictionaries, then extended properties; each source contributes a set, a delete or
	 * nothing per value.
	 */
	protected ItemChangeDescriptionType[] getContactChanges(ContactItemType newItem, ContactItemType existingItem)
	{
		List<ItemChangeDescriptionType> changes = new List<ItemChangeDescriptionType>();

		// Presence is decided by null for reference-typed fields; subject and body go first,
		// followed by the contact name fields.
		addFieldChange(changes, UnindexedFieldURIType.ITEM_SUBJECT, newItem.getSubject(), newItem.getSubject() != null, existingItem.getSubject() != null);
		addFieldChange(changes, UnindexedFieldURIType.ITEM_BODY, newItem.getBody(), newItem.getBody() != null, existingItem.getBody() != null);

		addFieldChange(changes, UnindexedFieldURIType.CONTACTS_GIVEN_NAME, newItem.getGivenName(), newItem.getGivenName() != null, existingItem.getGivenName() != null);
		addFieldChange(changes, UnindexedFieldURIType.CONTACTS_INITIALS, newItem.getInitials(), newItem.getInitials() != null, existingItem.getInitials() != null);
		addFieldChange(changes, UnindexedFieldURIType.CONTACTS_DISPLAY_NAME, newItem.getDisplayName(), newItem.getDisplayName() != null, existingItem.getDisplayName() != null);
		addFieldChange(changes, UnindexedFieldURIType.CONTACTS_GENERATION, newItem.getGeneration(), newItem.getGeneration() != null, existingItem.getGeneration() != null);
		addFieldChange(changes, UnindexedFieldURIType.CONTACTS_MIDDLE_NAME, newItem.getMiddleName(), newItem.getMiddleName() != null, existingItem.getMiddleName() != null);
		addFieldChange(changes, UnindexedFieldURIType.CONTACTS_NICKNAME, newItem.getNickname(), newItem.getNickname() != null, existingItem.getNickname() != null);
		addFieldChange(changes, UnindexedFieldURIType.CONTACTS_SURNAME, newItem.getSurname(), newItem.getSurname() != null, existingItem.getSurname() != null);
		addFieldChange(changes, UnindexedFieldURIType.CONTACTS_FILE_AS, newItem.getFileAs(), newItem.getFileAs() != null, existingItem.getFileAs() != null);

		// Business, family and work fields follow the same null-based presence rule.
		addFieldChange(changes, UnindexedFieldURIType.CONTACTS_BUSINESS_HOME_PAGE, newItem.getBusinessHomePage(), newItem.getBusinessHomePage() != null, existingItem.getBusinessHomePage() != null);
		addFieldChange(changes, UnindexedFieldURIType.CONTACTS_SPOUSE_NAME, newItem.getSpouseName(), newItem.getSpouseName() != null, existingItem.getSpouseName() != null);
		addFieldChange(changes, UnindexedFieldURIType.CONTACTS_ASSISTANT_NAME, newItem.getAssistantName(), newItem.getAssistantName() != null, existingItem.getAssistantName() != null);
		addFieldChange(changes, UnindexedFieldURIType.CONTACTS_COMPANY_NAME, newItem.getCompanyName(), newItem.getCompanyName() != null, existingItem.getCompanyName() != null);
		addFieldChange(changes, UnindexedFieldURIType.CONTACTS_DEPARTMENT, newItem.getDepartment(), newItem.getDepartment() != null, existingItem.getDepartment() != null);
		addFieldChange(changes, UnindexedFieldURIType.CONTACTS_MANAGER, newItem.getManager(), newItem.getManager() != null, existingItem.getManager() != null);
		addFieldChange(changes, UnindexedFieldURIType.CONTACTS_OFFICE_LOCATION, newItem.getOfficeLocation(), newItem.getOfficeLocation() != null, existingItem.getOfficeLocation() != null);
		addFieldChange(changes, UnindexedFieldURIType.CONTACTS_PROFESSION, newItem.getProfession(), newItem.getProfession() != null, existingItem.getProfession() != null);
		addFieldChange(changes, UnindexedFieldURIType.CONTACTS_JOB_TITLE, newItem.getJobTitle(), newItem.getJobTitle() != null, existingItem.getJobTitle() != null);
		// The dates use the schema's Specified flags rather than null to decide presence, and the
		// value is boxed before it is passed as Object.
		addFieldChange(changes, UnindexedFieldURIType.CONTACTS_BIRTHDAY, Bits.boxValue(newItem.getBirthday()), newItem.getBirthdaySpecified(), existingItem.getBirthdaySpecified());
		addFieldChange(changes, UnindexedFieldURIType.CONTACTS_WEDDING_ANNIVERSARY, Bits.boxValue(newItem.getWeddingAnniversary()), newItem.getWeddingAnniversarySpecified(), existingItem.getWeddingAnniversarySpecified());

		// Each dictionary is diffed per key and per sub-field by its own helper.
		addPhysicalAddressChanges(changes, newItem.getPhysicalAddresses(), existingItem.getPhysicalAddresses());
		addEmailAddressChanges(changes, newItem.getEmailAddresses(), existingItem.getEmailAddresses());
		addImAddressChanges(changes, newItem.getImAddresses(), existingItem.getImAddresses());
		addPhoneNumberChanges(changes, newItem.getPhoneNumbers(), existingItem.getPhoneNumbers());

		//Additional properties
		addExtendedPropertyChanges(changes, newItem, existingItem);

		// The array can be empty when neither item has any value, in which case the update carries
		// no changes.
		return (ItemChangeDescriptionType[])changes.toArray(new ItemChangeDescriptionType[0]);
	}

	/**
	 * Rule per field: a new value gives a set change (whether or not an old one existed); no new
	 * but an old value gives a delete; neither gives nothing. For example, new surname null with
	 * old surname present emits a delete.
	 */
	void addFieldChange(List<ItemChangeDescriptionType> changes, UnindexedFieldURIType field, Object o, boolean hasNewValue, boolean hasOldValue)
	{
		PathToUnindexedFieldType ftfi = new PathToUnindexedFieldType();
		ftfi.setFieldURI(field);

		// The carrier item is built before the branch, so a field unknown to buildContactField
		// throws even when no change would be emitted.
		ContactItemType contactChanges = buildContactField(field, o); 

		if (!hasNewValue && hasOldValue)
		{
			DeleteItemFieldType dif = new DeleteItemFieldType();
			dif.setItem(ftfi);

			changes.addItem(dif);
		}
		else if (hasNewValue)
		{
			// Item holds the field path and Item1 a contact carrying only that field's value,
			// which is the shape a set change needs.
			SetItemFieldType sci = new SetItemFieldType();
			sci.setItem(ftfi);
			sci.setItem1(contactChanges);

			changes.addItem(sci);
		}
	}

	/**
	 * Builds a fresh contact with exactly one field set from o, cast to the type that field
	 * expects; a value of the wrong type raises ClassCastException and an unlisted field raises
	 * AsposeArgumentOutOfRangeException.
	 */
	protected ContactItemType buildContactField(UnindexedFieldURIType field, Object o) 
	{
		ContactItemType contactChanges = new ContactItemType();

		switch (field)
		{
		case ITEM_SUBJECT:
		{
			// Only the subject maps null to an empty string; every other field is set to whatever
			// o holds, null included.
			String val = (String)o;
			if (val == null)
				val = "";

			contactChanges.setSubject(val);
			break;
		}
		case ITEM_BODY:
		{
			// The body is passed as the schema BodyType, not as text.
			contactChanges.setBody((BodyType)o);
			break;
		}
		case CONTACTS_GIVEN_NAME:
		{
			contactChanges.setGivenName((String)o);
			break;
		}
		case CONTACTS_INITIALS:
		{
			contactChanges.setInitials((String)o);
			break;
		}
		case CONTACTS_DISPLAY_NAME:
		{
			contactChanges.setDisplayName((String)o);
			break;
		}
		case CONTACTS_GENERATION:
		{
			contactChanges.setGeneration((String)o);
			break;
		}
		case CONTACTS_MIDDLE_NAME:
		{
			contactChanges.setMiddleName((String)o);
			break;
		}
		case CONTACTS_NICKNAME:
		{
			contactChanges.setNickname((String)o);
			break;
		}
		case CONTACTS_SURNAME:
		{
			contactChanges.setSurname((String)o);
			break;
		}
		case CONTACTS_FILE_AS:
		{
			contactChanges.setFileAs((String)o);
			break;
		}
		case CONTACTS_BUSINESS_HOME_PAGE:
		{
			contactChanges.setBusinessHomePage((String)o);
			break;
		}
		case CONTACTS_SPOUSE_NAME:
		{
			contactChanges.setSpouseName((String)o);
			break;
		}
		case CONTACTS_ASSISTANT_NAME:
		{
			contactChanges.setAssistantName((String)o);
			break;
		}
		case CONTACTS_COMPANY_NAME:
		{
			contactChanges.setCompanyName((String)o);
			break;
		}
		case CONTACTS_DEPARTMENT:
		{
			contactChanges.setDepartment((String)o);
			break;
		}
		case CONTACTS_MANAGER:
		{
			contactChanges.setManager((String)o);
			break;
		}
		case CONTACTS_OFFICE_LOCATION:
		{
			contactChanges.setOfficeLocation((String)o);
			break;
		}
		case CONTACTS_PROFESSION:
		{
			contactChanges.setProfession((String)o);
			break;
		}
		case CONTACTS_JOB_TITLE:
		{
			contactChanges.setJobTitle((String)o);
			break;
		}
		case CONTACTS_BIRTHDAY:
		{
			// The dates arrive boxed from addFieldChange and are cast back to
			// XMLGregorianCalendar.
			contactChanges.setBirthday((XMLGregorianCalendar)o);
			break;
		}
		case CONTACTS_WEDDING_ANNIVERSARY:
		{
			contactChanges.setWeddingAnniversary((XMLGregorianCalendar)o);
			break;
		}
		default:
		{
			// Any field without a case lands here, including every indexed dictionary field, which
			// goes through the indexed helpers instead.
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Bits.toName(field));
		}
		}

		return contactChanges;
	}

	/**
	 * Builds a set change for one dictionary slot: the index is the entry key's value string and
	 * the carrier item holds a one-entry dictionary with only the changed sub-field.
	 */
	private ItemChangeDescriptionType setIndexedFieldChange(DictionaryURIType path, String index, ItemType o)
	{
		PathToIndexedFieldType ptif = new PathToIndexedFieldType();
		ptif.setFieldIndex(index);
		ptif.setFieldURI(path);

		SetItemFieldType sci = new SetItemFieldType();
		sci.setItem(ptif);
		sci.setItem1((ContactItemType)o);

		return sci;
	}

	/**
	 * Builds a delete change for one dictionary slot; no carrier item is needed for deletion.
	 */
	private ItemChangeDescriptionType deleteIndexedFieldChange(DictionaryURIType path, String index)
	{
		PathToIndexedFieldType ptif = new PathToIndexedFieldType();
		ptif.setFieldIndex(index);
		ptif.setFieldURI(path);

		DeleteItemFieldType dif = new DeleteItemFieldType();
		dif.setItem(ptif);

		return dif;
	}

	/**
	 * Diffs physical addresses per key and per sub-field. Worked example: old Home has City A and
	 * Street B, new Home has City C only, giving a set for City, a delete for Street and nothing
	 * for the rest; an old key absent from the new dictionary gets deletes for all five
	 * sub-fields.
	 */
	private void addPhysicalAddressChanges(List<ItemChangeDescriptionType> changes, PhysicalAddressDictionaryType newDictionary, PhysicalAddressDictionaryType oldDictionary)
	{
		java.util.List<PhysicalAddressDictionaryEntryType> newEntries = newDictionary == null ? null : newDictionary.getEntry();
		java.util.List<PhysicalAddressDictionaryEntryType> oldEntries = oldDictionary == null ? null : oldDictionary.getEntry();

		// Both sides are indexed by entry key so an old entry with the same key can be found for
		// each new entry.
		Dictionary<Object, PhysicalAddressDictionaryEntryType> newDic = new Dictionary<Object, PhysicalAddressDictionaryEntryType>();
		Dictionary<Object, PhysicalAddressDictionaryEntryType> oldDic = new Dictionary<Object, PhysicalAddressDictionaryEntryType>();

		if (newEntries != null)
			for (PhysicalAddressDictionaryEntryType entry : newEntries)
				newDic.addItem(entry.getKey(), entry);
		if (oldEntries != null)
			for (PhysicalAddressDictionaryEntryType entry : oldEntries)
				oldDic.addItem(entry.getKey(), entry);

		if (newEntries != null)
		{
			for (PhysicalAddressDictionaryEntryType entry : newEntries)
			{
				// oldEntry is null when the stored item has no entry under this key, which limits
				// the deletes below to sub-fields that actually existed.
				PhysicalAddressDictionaryEntryType oldEntry = (PhysicalAddressDictionaryEntryType)(oldDic.containsKey(entry.getKey()) ? oldDic.get_Item(entry.getKey()) : null);

				// City is handled first; the same set-or-delete pattern repeats for street,
				// country or region, postal code and state.
				if (entry != null && entry.getCity() != null)
				{
					ContactItemType con = new ContactItemType();
					PhysicalAddressDictionaryEntryType padet = new PhysicalAddressDictionaryEntryType();
					padet.setKey(entry.getKey());
					padet.setCity(entry.getCity());
					con.setPhysicalAddresses(new PhysicalAddressDictionaryEntryType[] { padet });
					// The key's value() string is the index that places the change in the right
					// dictionary slot.
					changes.addItem(setIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_CITY, entry.getKey().value(), con));
				}
				else
				{
					// A sub-field missing from the new entry is deleted only when the stored entry
					// under the same key had it.
					if (oldEntry != null && oldEntry.getCity() != null)
						changes.addItem(deleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_CITY, entry.getKey().value()));
				}

				if (entry != null && entry.getStreet() != null)
				{
					ContactItemType con = new ContactItemType();
					PhysicalAddressDictionaryEntryType padet = new PhysicalAddressDictionaryEntryType();
					padet.setKey(entry.getKey());
					padet.setStreet(entry.getStreet());
					con.setPhysicalAddresses(new PhysicalAddressDictionaryEntryType[] { padet });
					changes.addItem(setIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STREET, entry.getKey().value(), con));
				}
				else
				{
					if (oldEntry != null && oldEntry.getStreet() != null)
						changes.addItem(deleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STREET, entry.getKey().value()));
				}
				if (entry != null && entry.getCountryOrRegion() != null)
				{
					ContactItemType con = new ContactItemType();
					PhysicalAddressDictionaryEntryType padet = new PhysicalAddressDictionaryEntryType();
					padet.setKey(entry.getKey());
					padet.setCountryOrRegion(entry.getCountryOrRegion());
					con.setPhysicalAddresses(new PhysicalAddressDictionaryEntryType[] { padet });
					changes.addItem(setIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_COUNTRY_OR_REGION, entry.getKey().value(), con));
				}
				else
				{
					if (oldEntry != null && oldEntry.getCountryOrRegion() != null)
						changes.addItem(deleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_COUNTRY_OR_REGION, entry.getKey().value()));
				}

				if (entry != null && entry.getPostalCode() != null)
				{
					ContactItemType con = new ContactItemType();
					PhysicalAddressDictionaryEntryType padet = new PhysicalAddressDictionaryEntryType();
					padet.setKey(entry.getKey());
					padet.setPostalCode(entry.getPostalCode());
					con.setPhysicalAddresses(new PhysicalAddressDictionaryEntryType[] { padet });
					changes.addItem(setIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_POSTAL_CODE, entry.getKey().value(), con));
				}
				else
				{
					if (oldEntry != null && oldEntry.getPostalCode() != null)
						changes.addItem(deleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_POSTAL_CODE, entry.getKey().value()));
				}

				if (entry != null && entry.getState() != null)
				{
					ContactItemType con = new ContactItemType();
					PhysicalAddressDictionaryEntryType padet = new PhysicalAddressDictionaryEntryType();
					padet.setKey(entry.getKey());
					padet.setState(entry.getState());
					con.setPhysicalAddresses(new PhysicalAddressDictionaryEntryType[] { padet });
					changes.addItem(setIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STATE, entry.getKey().value(), con));
				}
				else
				{
					if (oldEntry != null && oldEntry.getState() != null)
						changes.addItem(deleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STATE, entry.getKey().value()));
				}
			}
		}

		// Old keys that are absent from the new dictionary are cleared sub-field by sub-field,
		// since the entry itself is not deleted as a whole.
		if (oldEntries != null)
		{
			for (PhysicalAddressDictionaryEntryType entry : oldEntries)
			{
				if (!newDic.containsKey(entry.getKey()))
				{
					// All five deletes are emitted regardless of which sub-fields the old entry
					// held.
					changes.addItem(deleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_CITY, entry.getKey().value()));
					changes.addItem(deleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STREET, entry.getKey().value()));
					changes.addItem(deleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_COUNTRY_OR_REGION, entry.getKey().value()));
					changes.addItem(deleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_POSTAL_CODE, entry.getKey().value()));
					changes.addItem(deleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STATE, entry.getKey().value()));
				}
			}
		}
	}

	//Dictionary, need to process separately just by compare
	private void addEmailAddressChanges(List<ItemChangeDescriptionType> changes, EmailAddressDictionaryType newDictionary, EmailAddressDictionaryType oldDictionary)
	{
		// Same per-key diff as physical addresses, with one value per key: set when the new value
		// exists, delete when only the old one does, and delete for keys only the old dictionary
		// has.
		java.util.List<EmailAddressDictionaryEntryType> newEntries = newDictionary == null ? null : newDictionary.getEntry();
		java.util.List<EmailAddressDictionaryEntryType> oldEntries = oldDictionary == null ? null : oldDictionary.getEntry();

		Dictionary<Object, EmailAddressDictionaryEntryType> newDic = new Dictionary<Object, EmailAddressDictionaryEntryType>();
		Dictionary<Object, EmailAddressDictionaryEntryType> oldDic = new Dictionary<Object, EmailAddressDictionaryEntryType>();

		if (newEntries != null)
			for (EmailAddressDictionaryEntryType entry : newEntries)
				newDic.addItem(entry.getKey(), entry);
		if (oldEntries != null)
			for (EmailAddressDictionaryEntryType entry : oldEntries)
				oldDic.addItem(entry.getKey(), entry);

		if (newEntries != null)
		{
			for (EmailAddressDictionaryEntryType entry : newEntries)
			{
				EmailAddressDictionaryEntryType oldEntry = (EmailAddressDictionaryEntryType)(oldDic.containsKey(entry.getKey()) ? oldDic.get_Item(entry.getKey()) : null);

				// The carrier holds a one-entry e-mail dictionary with just this key and value.
				if (entry != null && entry.getValue() != null)
				{
					ContactItemType con = new ContactItemType();
					EmailAddressDictionaryEntryType padet = new EmailAddressDictionaryEntryType();
					padet.setKey(entry.getKey());
					padet.setValue(entry.getValue());
					con.setEmailAddresses(new EmailAddressDictionaryEntryType[] { padet });
					changes.addItem(setIndexedFieldChange(DictionaryURIType.CONTACTS_EMAIL_ADDRESS, entry.getKey().value(), con));
				}
				else
				{
					// Delete only when the stored entry under this key had a value.
					if (oldEntry != null && oldEntry.getValue() != null)
						changes.addItem(deleteIndexedFieldChange(DictionaryURIType.CONTACTS_EMAIL_ADDRESS, entry.getKey().value()));
				}
			}
		}

		// E-mail keys dropped from the new contact are deleted from the stored item.
		if (oldEntries != null)
		{
			for (EmailAddressDictionaryEntryType entry : oldEntries)
			{
				if (!newDic.containsKey(entry.getKey()))
				{
					changes.addItem(deleteIndexedFieldChange(DictionaryURIType.CONTACTS_EMAIL_ADDRESS, entry.getKey().value()));
				}
			}
		}
	}

	//Dictionary, need to process separately just by compare
	private void addImAddressChanges(List<ItemChangeDescriptionType> changes, ImAddressDictionaryType newDictionary, ImAddressDictionaryType oldDictionary)
	{
		// Instant-messaging addresses follow the same single-value, per-key diff as e-mail
		// addresses.
		java.util.List<ImAddressDictionaryEntryType> newEntries = newDictionary == null ? null : newDictionary.getEntry();
		java.util.List<ImAddressDictionaryEntryType> oldEntries = oldDictionary == null ? null : oldDictionary.getEntry();

		Dictionary<Object, ImAddressDictionaryEntryType> newDic = new Dictionary<Object, ImAddressDictionaryEntryType>();
		Dictionary<Object, ImAddressDictionaryEntryType> oldDic = new Dictionary<Object, ImAddressDictionaryEntryType>();

		if (newEntries != null)
			for (ImAddressDictionaryEntryType entry : newEntries)
				newDic.addItem(entry.getKey(), entry);
		if (oldEntries != null)
			for (ImAddressDictionaryEntryType entry : oldEntries)
				oldDic.addItem(entry.getKey(), entry);

		if (newEntries != null)
		{
			for (ImAddressDictionaryEntryType entry : newEntries)
			{
				ImAddressDictionaryEntryType oldEntry = (ImAddressDictionaryEntryType)(oldDic.containsKey(entry.getKey()) ? oldDic.get_Item(entry.getKey()) : null);

				// A present new value always yields a set, even when it equals the stored value.
				if (entry != null && entry.getValue() != null)
				{
					ContactItemType con = new ContactItemType();
					ImAddressDictionaryEntryType padet = new ImAddressDictionaryEntryType();
					padet.setKey(entry.getKey());
					padet.setValue(entry.getValue());
					con.setImAddresses(new ImAddressDictionaryEntryType[] { padet });
					changes.addItem(setIndexedFieldChange(DictionaryURIType.CONTACTS_IM_ADDRESS, entry.getKey().value(), con));
				}
				else
				{
					if (oldEntry != null && oldEntry.getValue() != null)
						changes.addItem(deleteIndexedFieldChange(DictionaryURIType.CONTACTS_IM_ADDRESS, entry.getKey().value()));
				}
			}
		}

		// IM keys missing from the new dictionary are deleted.
		if (oldEntries != null)
		{
			for (ImAddressDictionaryEntryType entry : oldEntries)
			{
				if (!newDic.containsKey(entry.getKey()))
				{
					changes.addItem(deleteIndexedFieldChange(DictionaryURIType.CONTACTS_IM_ADDRESS, entry.getKey().value()));
				}
			}
		}
	}

	//Dictionary, need to process separately just by compare
	private void addPhoneNumberChanges(List<ItemChangeDescriptionType> changes, PhoneNumberDictionaryType newDictionary, PhoneNumberDictionaryType oldDictionary)
	{
		// Phone numbers follow the same single-value, per-key diff as e-mail and IM addresses.
		java.util.List<PhoneNumberDictionaryEntryType> newEntries = newDictionary == null ? null : newDictionary.getEntry();
		java.util.List<PhoneNumberDictionaryEntryType> oldEntries = oldDictionary == null ? null : oldDictionary.getEntry();

		Dictionary<Object, PhoneNumberDictionaryEntryType> newDic = new Dictionary<Object, PhoneNumberDictionaryEntryType>();
		Dictionary<Object, PhoneNumberDictionaryEntryType> oldDic = new Dictionary<Object, PhoneNumberDictionaryEntryType>();

		if (newEntries != null)
			for (PhoneNumberDictionaryEntryType entry : newEntries)
				newDic.addItem(entry.getKey(), entry);
		if (oldEntries != null)
			for (PhoneNumberDictionaryEntryType entry : oldEntries)
				oldDic.addItem(entry.getKey(), entry);

		if (newEntries != null)
		{
			for (PhoneNumberDictionaryEntryType entry : newEntries)
			{
				PhoneNumberDictionaryEntryType oldEntry = (PhoneNumberDictionaryEntryType)(oldDic.containsKey(entry.getKey()) ? oldDic.get_Item(entry.getKey()) : null);

				// The index string is the phone key's value, so each number type maps to its own
				// slot.
				if (entry != null && entry.getValue() != null)
				{
					ContactItemType con = new ContactItemType();
					PhoneNumberDictionaryEntryType padet = new PhoneNumberDictionaryEntryType();
					padet.setKey(entry.getKey());
					padet.setValue(entry.getValue());
					con.setPhoneNumbers(new PhoneNumberDictionaryEntryType[] { padet });
					changes.addItem(setIndexedFieldChange(DictionaryURIType.CONTACTS_PHONE_NUMBER, entry.getKey().value(), con));
				}
				else
				{
					if (oldEntry != null && oldEntry.getValue() != null)
						changes.addItem(deleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHONE_NUMBER, entry.getKey().value()));
				}
			}
		}

		// Phone keys missing from the new dictionary are deleted.
		if (oldEntries != null)
		{
			for (PhoneNumberDictionaryEntryType entry : oldEntries)
			{
				if (!newDic.containsKey(entry.getKey()))
				{
					changes.addItem(deleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHONE_NUMBER, entry.getKey().value()));
				}
			}
		}
	}

	/**
	 * Diffs extended properties keyed by PropertyDescriptor: each non-excluded new property gets a
	 * set change, and each non-excluded stored property absent from the new item gets a delete;
	 * read-only PidTag properties are dropped on both sides.
	 */
	protected void addExtendedPropertyChanges(List<ItemChangeDescriptionType> changes, ContactItemType newItem, ContactItemType existingItem)
	{
		Dictionary<PropertyDescriptor, ExtendedPropertyType> oldDic = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();
		Dictionary<PropertyDescriptor, ExtendedPropertyType> newDic = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();

		if (existingItem.getExtendedProperty() != null)
			for (ExtendedPropertyType prop : existingItem.getExtendedProperty())
			{
				// The field URI is turned into a descriptor so both sides are compared by property
				// identity rather than by the URI object.
				PropertyDescriptor pd = toPropertyDescriptor(prop.getExtendedFieldURI());

				PidTagPropertyDescriptor pidTag = Bits.cast(pd, PidTagPropertyDescriptor.class);
				// Read-only tag properties are skipped on both sides, so they are neither set nor
				// deleted.
				if (pidTag != null && isReadOnlyProperty(pidTag))
					continue;

				// If a property appears more than once, the first occurrence is kept and later
				// ones are ignored.
				if (!oldDic.containsKey(pd))
					oldDic.addItem(pd, prop);
			}
		if (newItem.getExtendedProperty() != null)
			for (ExtendedPropertyType prop : newItem.getExtendedProperty())
			{
				PropertyDescriptor pd = toPropertyDescriptor(prop.getExtendedFieldURI());

				PidTagPropertyDescriptor pidTag = Bits.cast(pd, PidTagPropertyDescriptor.class);
				if (pidTag != null && isReadOnlyProperty(pidTag))
					continue;

				if (!newDic.containsKey(pd))
					newDic.addItem(pd, prop);
			}

		// Every kept new property is sent as a set, whether or not the stored value differs.
		for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> entry : newDic)
		{
			PropertyDescriptor key = entry.getKey();
			ExtendedPropertyType val = entry.getValue();

			if (isExcludedProperty(key))
				continue;

			// The carrier item is a CalendarItemType holding only this one extended property,
			// paired with its field URI as the target path.
			CalendarItemType cer = new CalendarItemType();
			cer.setExtendedProperty(new ExtendedPropertyType[] { val });

			SetItemFieldType sci = new SetItemFieldType();
			sci.setItem(val.getExtendedFieldURI());
			sci.setItem1(cer);

			changes.addItem(sci);
		}

		// A second pass over stored properties finds those the new item no longer has.
		for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> entry : oldDic)
		{
			PropertyDescriptor key = entry.getKey();

			if (isExcludedProperty(key))
				continue;

			ExtendedPropertyType val = entry.getValue();

			// Deletes only when the property is absent from the new side; the exclusion check
			// above already kept excluded ones out.
			if (!newDic.containsKey(key))
			{
				DeleteItemFieldType dif = new DeleteItemFieldType();
				dif.setItem(val.getExtendedFieldURI());

				changes.addItem(dif);
			}
		}
	}

	/**
	 * Returns true for properties that the extended-property diff must not set or delete. The list
	 * holds name, company, date, address, e-mail, instant-messaging, phone and fax properties,
	 * whose typed counterparts the earlier steps of getContactChanges diff, plus message class,
	 * subject, body and file-under id.
	 */
	protected boolean isExcludedProperty(PropertyDescriptor property)
	{
		return 	PropertyDescriptor.op_Equality(property, KnownPropertyList.FILE_UNDER_ID) || PropertyDescriptor.op_Equality(property, KnownPropertyList.MESSAGE_CLASS) || PropertyDescriptor.op_Equality(property, KnownPropertyList.TAG_SUBJECT) || PropertyDescriptor.op_Equality(property, KnownPropertyList.BODY) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.GIVEN_NAME) || PropertyDescriptor.op_Equality(property, KnownPropertyList.INITIALS) || PropertyDescriptor.op_Equality(property, KnownPropertyList.DISPLAY_NAME) || PropertyDescriptor.op_Equality(property, KnownPropertyList.GENERATION) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.MIDDLE_NAME) || PropertyDescriptor.op_Equality(property, KnownPropertyList.NICKNAME) || PropertyDescriptor.op_Equality(property, KnownPropertyList.SURNAME) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.FILE_UNDER) || PropertyDescriptor.op_Equality(property, KnownPropertyList.BUSINESS_HOME_PAGE) || PropertyDescriptor.op_Equality(property, KnownPropertyList.SPOUSE_NAME) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.ASSISTANT) || PropertyDescriptor.op_Equality(property, KnownPropertyList.COMPANY_NAME) || PropertyDescriptor.op_Equality(property, KnownPropertyList.DEPARTMENT) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.MANAGER) || PropertyDescriptor.op_Equality(property, KnownPropertyList.OFFICE_LOCATION) || PropertyDescriptor.op_Equality(property, KnownPropertyList.PROFESSION) || PropertyDescriptor.op_Equality(property, KnownPropertyList.TITLE)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.BIRTHDAY) || PropertyDescriptor.op_Equality(property, KnownPropertyList.WEDDING_ANNIVERSARY) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.HOME_ADDRESS) || PropertyDescriptor.op_Equality(property, KnownPropertyList.HOME_ADDRESS_CITY) || PropertyDescriptor.op_Equality(property, KnownPropertyList.HOME_ADDRESS_COUNTRY) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.HOME_ADDRESS_COUNTRY_CODE) || PropertyDescriptor.op_Equality(property, KnownPropertyList.HOME_ADDRESS_POSTAL_CODE) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.HOME_ADDRESS_POST_OFFICE_BOX) || PropertyDescriptor.op_Equality(property, KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.HOME_ADDRESS_STREET) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.WORK_ADDRESS) || PropertyDescriptor.op_Equality(property, KnownPropertyList.WORK_ADDRESS_CITY) || PropertyDescriptor.op_Equality(property, KnownPropertyList.WORK_ADDRESS_COUNTRY) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.WORK_ADDRESS_COUNTRY_CODE) || PropertyDescriptor.op_Equality(property, KnownPropertyList.WORK_ADDRESS_POSTAL_CODE) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.WORK_ADDRESS_POST_OFFICE_BOX) || PropertyDescriptor.op_Equality(property, KnownPropertyList.WORK_ADDRESS_STATE) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.WORK_ADDRESS_STREET) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.OTHER_ADDRESS) || PropertyDescriptor.op_Equality(property, KnownPropertyList.OTHER_ADDRESS_CITY) || PropertyDescriptor.op_Equality(property, KnownPropertyList.OTHER_ADDRESS_COUNTRY) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.OTHER_ADDRESS_COUNTRY_CODE) || PropertyDescriptor.op_Equality(property, KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.OTHER_ADDRESS_POST_OFFICE_BOX) || PropertyDescriptor.op_Equality(property, KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.OTHER_ADDRESS_STREET) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_1_ADDRESS_TYPE) || PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_1_DISPLAY_NAME) || PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_1_EMAIL_ADDRESS) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_1_ORIGINAL_DISPLAY_NAME) || PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_2_ADDRESS_TYPE) || PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_2_DISPLAY_NAME) || PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_2_EMAIL_ADDRESS) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_2_ORIGINAL_DISPLAY_NAME) || PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_3_ADDRESS_TYPE) || PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_3_DISPLAY_NAME) || PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_3_EMAIL_ADDRESS) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_3_ORIGINAL_DISPLAY_NAME) || PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.INSTANT_MESSAGING_ADDRESS) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.ASSISTANT) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.BUSINESS_FAX_NUMBER) || PropertyDescriptor.op_Equality(property, KnownPropertyList.BUSINESS_TELEPHONE_NUMBER) || PropertyDescriptor.op_Equality(property, KnownPropertyList.CALLBACK_TELEPHONE_NUMBER) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.CAR_TELEPHONE_NUMBER) || PropertyDescriptor.op_Equality(property, KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER) || PropertyDescriptor.op_Equality(property, KnownPropertyList.HOME_FAX_NUMBER) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.ISDN_NUMBER) || PropertyDescriptor.op_Equality(property, KnownPropertyList.OTHER_TELEPHONE_NUMBER) || PropertyDescriptor.op_Equality(property, KnownPropertyList.PAGER_TELEPHONE_NUMBER) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.RADIO_TELEPHONE_NUMBER) || PropertyDescriptor.op_Equality(property, KnownPropertyList.TELEX_NUMBER) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_1_ADDRESS_TYPE) || PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_1_EMAIL_ADDRESS) || PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_1_ORIGINAL_DISPLAY_NAME) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_1_ORIGINAL_ENTRY_ID) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_2_ADDRESS_TYPE) || PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_2_EMAIL_ADDRESS) || PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_2_ORIGINAL_DISPLAY_NAME) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_2_ORIGINAL_ENTRY_ID) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_3_ADDRESS_TYPE) || PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_3_EMAIL_ADDRESS) || PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_3_ORIGINAL_DISPLAY_NAME) ||
				PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_3_ORIGINAL_ENTRY_ID);
	}

	/**
	 * Hook called after a successful create or update with the server's item id; empty here, so
	 * overriding it is the only way to add post-save work.
	 */
	protected void onItemSaved(ItemIdType itemId, Contact contact)
	{
	}

	/**
	 * Hook called by both update methods with the ids of the attachments the item had before the
	 * update; empty here, so those attachments stay unless an override removes them.
	 */
	protected void deleteAttachments(Iterable<RequestAttachmentIdType> attachmentIds)
	{
	}
}
