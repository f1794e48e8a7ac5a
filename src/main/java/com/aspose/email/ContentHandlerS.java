/*
 * Converts a MapiMessage into a MailMessage by overriding two ContentHandler steps. copyEnvelope
 * copies the subject and adds header entries for two dates, a size, two string properties and the
 * formatted To recipients. copyCommonProperties builds a text block of the same values, each
 * passed through a format returned by isDisplayableType, lets the base class build the body, then
 * splices the block into the HTML body after the tag its search finds, or prepends it. The
 * headerNames dictionary supplies a per-header format and, for dates, the date pattern.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.lang.LongHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

/** 
 <p>Implements detailed processing of MapiMessage.</p>
*/
class ContentHandlerS extends ContentHandler
{
    /**
     * Maps a header name to a format string; isDisplayableType reads it, and copyCommonProperties
     * also passes its value to DateTime.toString.
     */
    private final Dictionary<String, String> headerNames = new Dictionary<String, String>();

    // Default constructor
    public ContentHandlerS() {
        
    }

    @Override
    ContentHandler createConverter() {
        // Each converter gets its own instance and so its own headerNames dictionary.
        return new ContentHandlerS();
    }

    // Transfers basic envelope properties. 
    
    /** 
     <p>Copies the basic envelope properties.</p>
     <p>Copies the subject and writes the dates, the size, two string properties and the To recipients to the headers.</p>
    
     @param message The MailMessage object where envelope properties defined.
     @param mapiMessage The MapiMessage object from where envelope properties are copied.
    */
    @Override
    protected void copyEnvelope(MailMessage message, MapiMessage mapiMessage) {
        // Processing email subject.
        if (mapiMessage.getSubject() != null) {
        	message.setSubject(mapiMessage.getSubject());
		}
        // Processing dates.
        DateTime creationDate = new DateTime();
        // The lookup writes into an array slot; CloneTo then copies that slot back into
        // creationDate whether or not the property was found, and only the header add is guarded.
        DateTime[] temp_creationDate = new DateTime[]{ creationDate };
        boolean hasCreationDate = mapiMessage.tryGetPropertyDateTime(0x80140040L, temp_creationDate);
        temp_creationDate[0].CloneTo(creationDate);

        if (hasCreationDate) {
			message.getHeaders().add(StringDecoder.decode(new byte[] {}), creationDate.toString());
		}
        
        DateTime mDate = new DateTime();
        DateTime[] temp_mDate = new DateTime[] { mDate };
        boolean hasLastModificationDate = mapiMessage.tryGetPropertyDateTime(0x80130040L, temp_mDate);
        temp_mDate[0].CloneTo(mDate);
        
        if (hasLastModificationDate) {
        	message.getHeaders().add(StringDecoder.decode(new byte[] {}), mDate.toString());
        }
        long[] bodySize = new long[]{0};
        // The size header is always added, e.g. a property of 2048 gives "2048" and a missing
        // property gives "0".
        message.getHeaders().add( StringDecoder.decode(new byte[] {}),
      		  tryGetPropertyLong(mapiMessage, 0x80180003L, bodySize) ? LongHelper.longToString(bodySize[0]) : "0");
        long bodySizeValue = bodySize[0];
        String originEmail = mapiMessage.getPropertyString(0x8015001FL);

        // A missing property becomes an empty string so the header is still added.
        if (originEmail == null) {
            originEmail = "";
        }   
        message.getHeaders().add(StringDecoder.decode(new byte[] {}), originEmail);

        String prMsgId = mapiMessage.getPropertyString(0x800D101FL); 
        
        if (prMsgId == null) {
            prMsgId = "";
        }    
        message.getHeaders().add(StringDecoder.decode(new byte[] {}), prMsgId);

        // Only when recipients exist: To, CC and Bcc are cleared, type 1 recipients fill To, its
        // text becomes a header, and To is cleared again, so all three end up empty.
        if (mapiMessage.getRecipients() != null && mapiMessage.getRecipients().size() > 0) {
			message.getTo().clear();
			message.getCC().clear();
			message.getBcc().clear();

			// Collect the To recipients.
			for (MapiRecipient recipient : mapiMessage.getRecipients()) {
				switch (recipient.getRecipientType()) {
				case 1:
					message.getTo().addMailAddress(MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName(), true));
					break;
				}
			}

			message.getHeaders().add(StringDecoder.decode(new byte[] {}), message.getTo().toString());
			message.getTo().clear();
		}
    }

    // Reads a 32-bit integer property (PT_LONG) into value[0].
    private static boolean tryGetPropertyLong(MapiMessage message, long tag, long[] value) {
        // Reads the value as int and widens it to long; when the lookup fails value[0] is left as
        // the caller set it.
        int[] intValue = new int[1];
        if (!message.tryGetPropertyInt32(tag, intValue)) {
            return false;
        }
        value[0] = intValue[0];
        return true;
    }

    // Returns the format registered for the header name, or the default one.
    private String isDisplayableType(String headerName) {
    	String[] temp_tempString = new String[]{null};
    	headerNames.tryGetValue(headerName, temp_tempString);
    	String tempString = temp_tempString[0];
        // A missing key and an empty stored value both take the fallback branch.
        if (!StringHelper.isNullOrEmpty(tempString)) {
			return tempString;
		} else {
			return StringHelper.concat(new String[] {});
		}
        
    }

    // Copy result parts.    
    
    /** 
     <p>Copies the body of the message.</p>
    
     @param message The MailMessage object to create from the body.
     @param mapiMessage IMapi message object.
    */
    @Override
    protected void copyCommonProperties(MailMessage message, MapiMessage mapiMessage) {
		TextBuilder headers = new TextBuilder(200);

		// Fore some supported fields, valuable information is extracted.
		DateTime d = new DateTime();
		DateTime[] temp_d = new DateTime[] { d };
		boolean hasD = mapiMessage.tryGetPropertyDateTime(0x80140040L, temp_d);
		temp_d[0].CloneTo(d);

		// With a stored pattern the date is formatted by it before insertion; otherwise the boxed
		// DateTime is passed to the format.
		if (hasD) {
			headers.append(this.headerNames.containsKey(StringDecoder.decode(new byte[] {})) ? 
					StringHelper.format(isDisplayableType(StringDecoder.decode(new byte[] {})), new Object[] { d.toString(this.headerNames.get_Item(StringDecoder.decode(new byte[] {}))) }) 
					: StringHelper.format(isDisplayableType(StringDecoder.decode(new byte[] {})), new Object[] { Bits.box(d) }));
		}

		// The slot is reset to d so the second lookup starts from the same object; hasD is reused
		// for the second date.
		temp_d[0] = d;
		hasD = mapiMessage.tryGetPropertyDateTime(0x80130040L, temp_d);
		temp_d[0].CloneTo(d);

		if (hasD) {
			headers.append(this.headerNames.containsKey(StringDecoder.decode(new byte[] {})) ?
					StringHelper.format(isDisplayableType(StringDecoder.decode(new byte[] {})), new Object[] { d.toString(this.headerNames.get_Item(StringDecoder.decode(new byte[] {}))) })
					: StringHelper.format(isDisplayableType(StringDecoder.decode(new byte[] {})), new Object[] { Bits.box(d) }));
		}

		long[] bodysize = new long[] { 0 };
		headers.append(tryGetPropertyLong(mapiMessage, 0x80180003L, bodysize) ? 
				StringHelper.format(isDisplayableType(StringDecoder.decode(new byte[] {})), new Object[] { Bits.box(bodysize[0]) }) : 
					StringHelper.format(isDisplayableType(StringDecoder.decode(new byte[] {})), new Object[] { "0" }));
		long bodySizeValue = bodysize[0];

		String originEmail = mapiMessage.getPropertyString(0x8015001FL);

		if (originEmail == null) {
			originEmail = "";
		}

		// The origin email, message id and subject are escaped before formatting, while recipients
		// go through formatAddresses instead.
		headers.append(StringHelper.format(isDisplayableType(StringDecoder.decode(new byte[] {})), new Object[] { TextEscaper.escape(originEmail) }));

		String prMsgId = mapiMessage.getPropertyString(0x800D101FL);

		if (prMsgId == null) {
			prMsgId = "";
		}

		headers.append(StringHelper.format(isDisplayableType(StringDecoder.decode(new byte[] {})), new Object[] { TextEscaper.escape(prMsgId) }));
		// Recipients are gathered in a local collection here, so the message's own To list is not
		// touched by this method.
		MailAddressCollection recipients = new MailAddressCollection();

		if (mapiMessage.getRecipients() != null && mapiMessage.getRecipients().size() > 0) {
			// Collect the To recipients.
			for (MapiRecipient recipient : mapiMessage.getRecipients()) {
				switch (recipient.getRecipientType()) {
				case 1:
					recipients.addMailAddress(MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName(), true));
					break;
				}
			}
		}

		headers.append(StringHelper.format(isDisplayableType(StringDecoder.decode(new byte[] {})), new Object[] { MhtMessageFormatter2.formatAddresses(recipients) }));
		headers.append(mapiMessage.getSubject() != null ? 
						StringHelper.format(isDisplayableType(StringDecoder.decode(new byte[] {})), new Object[] { TextEscaper.escape(mapiMessage.getSubject()) }) : 
							StringHelper.format(isDisplayableType(StringDecoder.decode(new byte[] {})), new Object[] { StringHelper.Empty }));

		// The base conversion sets the HTML body that the following lines read, so the splice must
		// come after it.
		super.copyCommonProperties(message, mapiMessage);

		String html = message.getHtmlBody();
		int headersIndex = StringHelper.indexOf(html, StringDecoder.decode(new byte[] {}), (short) 5);

		// Only a result above 0 takes the splice branch; any other result prepends the block to
		// the whole body.
		if (headersIndex > 0) {
			TextBuilder sb = new TextBuilder(1024);
			// The head is kept up to and including the first '>' after the match, e.g. a match at
			// 10 with '>' at 25 keeps characters 0 to 25, inserts the wrapped block, then appends
			// text from 26 on.
			int newHeaderIndex = StringHelper.indexOf(html, ">", headersIndex, (short) 2);
			sb.append(StringHelper.substring(html, 0, newHeaderIndex + 1));
			sb.append(StringDecoder.decode(new byte[] {})).append((Object) headers);
			sb.append(StringDecoder.decode(new byte[] {}));

			sb.append(StringHelper.substring(html, newHeaderIndex + 1));
			message.setHtmlBody(sb.toString());
		} else {
			// The block builder itself receives the body, so the headers come before all of the
			// original HTML.
			message.setHtmlBody(headers.append(message.getHtmlBody()).toString());
		}
    }
}
