/*
 * Builds an attachment from its loaded child entries and gives it file names. onEntriesLoaded
 * creates one node per entry, passes this handler's rootDirectory to nested handlers and applies
 * each entry to a fresh MapiAttachment. It then calls applyFileNames and stores the attachment on
 * the container message. applyFileNames acts only on embedded Outlook messages. It takes a name
 * from the embedded subject, or failing that from an existing display-name property.
 * getAttachmentCodePage supplies the code page used to read the subject, and makeShortFileName
 * turns the name into an 8.3-style short form.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;

class AttachmentUtil extends MapiPropertyHandler {
	@Override
	public long getPropertyId() {
		// Fixed id that onEntriesLoaded passes as the tag when it stores the finished attachment
		// on the message.
		return 9223372036854774805L;
	}

	/**
	 * Leaves the attachment untouched unless its object data is an Outlook message.
	 */
	static void applyFileNames(MapiAttachment attachment, boolean isUnicode) {
		// Added to a base tag only in containsKey and get_Item lookups, so a Unicode store checks
		// 923009055 where a non-Unicode one checks 923009054. setStringProperty gets the base tag
		// plus the isUnicode flag instead.
		int offsetPropertyTag = isUnicode ? 1 : 0;

		MapiObjectProperty objectProperty = attachment.getObjectData();
		if (objectProperty != null && objectProperty.isOutlookMessage()) {
			String fileName = StringDecoder.decode(new byte[]{});

			// Looks up the first tag and, if it is absent, the tag one higher.
			MapiProperty subjectProperty = objectProperty.getProperties().get_Item(3604510L);
			if (subjectProperty == null)
				subjectProperty = objectProperty.getProperties().get_Item(3604511L);

			if (subjectProperty != null && !StringHelper.isNullOrEmpty(subjectProperty.getString())) {
				// Reads the subject again using the embedded message's own code page, so its 8-bit
				// text decodes with the right encoding.
				String subject = subjectProperty.getString(com.aspose.email.AttachmentUtil.getAttachmentCodePage(objectProperty));
				// Removes colons entirely and turns the other reserved characters into spaces, so
				// "Re: a/b?" becomes "Re a b ".
				subject = StringHelper.replaceText(subject, ":", StringHelper.EMPTY);
				subject = StringHelper.replaceChar(subject, '/', ' ');
				subject = StringHelper.replaceChar(subject, '*', ' ');
				subject = StringHelper.replaceChar(subject, '?', ' ');
				subject = StringHelper.replaceChar(subject, '\"', ' ');
				subject = StringHelper.replaceChar(subject, '<', ' ');
				subject = StringHelper.replaceChar(subject, '>', ' ');
				subject = StringHelper.replaceChar(subject, '|', ' ');

				String longName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{subject, fileName});
				String shortName = makeShortFileName(subject, fileName);

				// An existing short name is kept, while the long name and file name are always
				// overwritten.
				if (!attachment.getProperties().containsKey(923009054L + offsetPropertyTag)) {
					attachment.setStringProperty(923009054L, shortName, isUnicode);
				}

				attachment.setStringProperty(923205662L, longName, isUnicode);
				attachment.setStringProperty(922943518L, fileName, isUnicode);
			}
			else {
				// Without a usable subject, the file name is still set before the method checks
				// for a display name to build the other names from.
				attachment.setStringProperty(922943518L, fileName, isUnicode); 
				if (!attachment.getProperties().containsKey(805371934L + offsetPropertyTag))
					return;

				String displayName = attachment.getProperties().get_Item(805371934L + offsetPropertyTag).getString();
				String longName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{displayName, fileName});

				// The long and short names are written only for a non-null display name.
				if (displayName != null) {
					String shortName = makeShortFileName(displayName, fileName);

					attachment.setStringProperty(923205662L, longName, isUnicode);
					if (!attachment.getProperties().containsKey(923009054L + offsetPropertyTag)) {
						attachment.setStringProperty(923009054L, shortName, isUnicode);
					}
				}
			}
		}
	}

	/**
	 * Checks three code-page tags in order, and the first one present supplies its 32-bit value.
	 */
	private static int getAttachmentCodePage(MapiObjectProperty objectProperty) {

		int cod_page = 0;

		boolean isString8CodePageDefined = false;
		// One-element array that serves as the out parameter tryGetValue fills.
		MapiProperty[] stringCodePageProperty = new MapiProperty[] { null };
		if (objectProperty.getProperties().tryGetValue(0x3FDE0003L, stringCodePageProperty)) {
			isString8CodePageDefined = true;
		}
		else if (objectProperty.getProperties().tryGetValue(0x3FFD0003L, stringCodePageProperty)) {
			isString8CodePageDefined = true;
		}
		else if(objectProperty.getProperties().tryGetValue(0x3FF10003L, stringCodePageProperty)) {
			isString8CodePageDefined = true;
		}

		MapiProperty codePageProperty = stringCodePageProperty[0];
		if (isString8CodePageDefined)
		{
			cod_page = codePageProperty.getInt32(); 
		}
		else {
			// no code page property found: use the default encoder's code page
			cod_page = StringEncoder.getDefault().getCodePage(); 
		}
		return cod_page;
	}

	@Override
	protected void onEntriesLoaded(MapiPropertyContainer container, MessageSource parent, SaveOptions2 entries, PropertyStreamCollection streams) {
		// A null or empty entry collection adds nothing to the container.
		if (entries != null && entries.size() > 0) {
			MapiAttachment attachment = new MapiAttachment();
			// The attachment inherits the container's code page before any entry is applied to it.
			attachment.codePage = container.getCodePage();

			for (MessageSource entry : entries) {
				MapiNode handler = attachment.createMapiNode(entry.getName());

				// Nested handlers receive the same rootDirectory as this handler.
				if (Bits.isInstance(handler, MapiPropertyHandler.class)) {
					Bits.cast(handler, MapiPropertyHandler.class).rootDirectory =
							rootDirectory;
				}

				// apply runs only when tryApply reports that it did not handle the entry.
				if (!MapiPropertyHandler.tryApply(handler, attachment, entry, streams)) {
					handler.apply(attachment, entry, streams);
				}
			}

			// Runs after every entry is applied, because it reads the properties those entries
			// set.
			applyFileNames(attachment, container.isStoreUnicodeOk());

			// An attachment with no properties is dropped. The container must be a MapiMessage
			// here, or the cast throws.
			if (attachment.getProperties().size() > 0) {
				((MapiMessage) container).setProperty(attachment, 6L, getPropertyId());
			}
		}
	}

	/**
	 * subject must be non-null. Any character above 127 becomes 'X' before the text is
	 * upper-cased.
	 */
	private static String makeShortFileName(String subject, String attachmentFileName) {
		TextBuilder sb = new TextBuilder();

		for (int idx = 0; idx < subject.length(); idx++) {
			if (subject.charAt(idx) > 127)
				sb.appendChar('X'); 
			else 
				sb.appendChar(subject.charAt(idx)); 
		}

		String fileExt = StringHelper.toUpper(attachmentFileName);
		String fileName = StringHelper.toUpper(sb.toString());

		if (fileExt.length() > 4) {
			// Only the first four characters of the upper-cased attachment file name are kept; for
			// ".msg" the result is ".MSG".
			fileExt = StringHelper.substring(fileExt, 0, 4); 
		}

		// build an 8.3-style short name
		fileName = StringHelper.replace(fileName, ";", StringHelper.EMPTY); 
		fileName = StringHelper.replace(fileName, ".", StringHelper.EMPTY); 
		fileName = StringHelper.replace(fileName, "=", StringHelper.EMPTY); 
		fileName = StringHelper.replace(fileName, " ", StringHelper.EMPTY); 
		fileName = StringHelper.replace(fileName, "\\", StringHelper.EMPTY); 
		fileName = StringHelper.replace(fileName, "[", StringHelper.EMPTY); 
		fileName = StringHelper.replace(fileName, "]", StringHelper.EMPTY); 
		fileName = StringHelper.replace(fileName, "+", StringHelper.EMPTY); 
		// Hyphens become underscores, while the other listed characters are deleted.
		fileName = StringHelper.replace(fileName, "-", "_");

		// A subject made only of removed characters, such as " . ", yields an empty name without
		// any extension.
		if (StringHelper.areEqual(fileName, StringHelper.EMPTY)) {
			return StringHelper.EMPTY;
		}

		// Names of up to eight characters are kept whole. "Quarterly-report v2" becomes
		// "QUARTERLY_REPORTV2", which is 18 characters, so it is cut to "QUARTE~1" and then ".MSG"
		// is appended.
		return fileName.length() <= 8 
				? StringHelper.concat(new String[]{fileName, fileExt})
						: StringHelper.concat(new String[]{StringHelper.substring(fileName, 0, 6), "~1", fileExt});
	}
}
