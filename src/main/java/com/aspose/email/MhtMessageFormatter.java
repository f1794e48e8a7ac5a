/*
 * Extends message conversion so that, when bit 1 of the MHT format options is set, values taken
 * from the MAPI message are formatted through per-field templates and merged into the
 * destination's HTML body. Both fields and options must be set before copyCommonProperties runs
 * with that bit. buildTemplateValues turns each templated field into text with formatField, and
 * copyCommonProperties either builds a new HTML body from the plain text or inserts the values
 * into the existing HTML.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.Encodings;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.LongHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.email.internal.text.StringEncoder;

abstract class MhtMessageFormatter extends ContentHandler {
	/**
	 * Iterated in order by buildTemplateValues, so this order is the order of the values in the
	 * output.
	 */
	protected List<TemplateField> fields;
	protected StringDictionary cachedValues;

	/**
	 * Gets mht message options for changing mht template
	 * 
	 * @return MhtSaveOptions
	 */
	public MhtSaveOptions getOptions() {
		return options;
	}

	/**
	 * Sets mht message options for changing mht template
	 * 
	 * @param options MhtSaveOptions
	 */
	public void setOptions(MhtSaveOptions options) {
		this.options = options;
	}

	private TextBuilder buildTemplateValues(MapiMessage message) {
		TextBuilder b = new TextBuilder(200);
		for (TemplateField field : fields) {
			// Fields without a template, or whose value formats to null or empty, add nothing.
			if (getOptions().getFormatTemplates().containsKey(field.getName())) {
				String value = formatField(message, field);
				if (!StringHelper.isNullOrEmpty(value)) {
					String replacement = StringHelper.format(
							getOptions().getFormatTemplates().get_Item(field.getName()), new Object[] { value });
					b.append(replacement);
				}
			}
		}
		return b;
	}

	private String formatField(MapiMessage message, TemplateField field) {
		String value = null;
		long propertyId = field.getPropertyId();
		// One field name means categories: non-empty entries are joined with commas and the
		// trailing comma removed, so {"Red", "", "Blue"} gives "Red,Blue"; no categories gives
		// null.
		if (StringDecoder.decode(new byte[] {}).equals(field.getName())) {
			if (FollowUpManager.getCategories(message) != null && FollowUpManager.getCategories(message).length > 0) {
				for (String c : FollowUpManager.getCategories(message)) {
					if (!StringHelper.isNullOrEmpty(c)) {
						value = StringHelper.concat(value,
								StringHelper.concatAll(new String[] { c, "," }));
					}
				}
				if (!StringHelper.isNullOrEmpty(value)) {
					value = StringHelper.removeFrom(value, value.length() - 1);
				}
			}
			return value;
		}
		// Ids below 65535 are treated as named-property keys and mapped to the message's actual
		// tag.
		if (propertyId < 65535L) {
			propertyId = message.getNamedPropertyTag((int) propertyId);
		}
		// Type 0 reads a string, 1 a long date, 2 a percentage, 3 an enum name, 4 an integer, and
		// 5 a reduced duration; any other type gives null.
		switch (field.getFieldType()) {
		case 0:
			value = message.tryGetPropertyString(propertyId);
			break;
		case 1:
			DateTime dt = message.getDateTimeProperty(propertyId);
			if (dt != null) {
				value = dt.toLongDateString();
			}
			break;
		// The stored double is multiplied by 100, so 0.25 becomes 25 followed by "%"; empty data
		// gives null.
		case 2:
			MapiProperty p = message.getProperties().get_Item(propertyId);
			if (p != null && p.getData() != null && p.getData().length > 0) {
				double percent = p.getDouble();
				value = StringHelper.concatAll(
						new String[] { com.aspose.email.internal.lang.DoubleHelper.format(percent * 100.0), "%" });
			}
			break;
		// Uses the field's enum type when one is set, otherwise GenderFormatter.
		case 3:
			Integer gender = message.getPropertyInt32(propertyId);
			if (gender != null) {
				value = (field.getEnumType() != null) ? com.aspose.email.system.Enum.getName(field.getEnumType().getJavaClass(),
						gender.intValue()) : GenderFormatter.intToString(gender.intValue());
			}
			break;
		case 4:
			Integer num = message.getPropertyInt32(propertyId);
			value = (num != null) ? LongHelper.longToString(num.longValue()) : null;
			break;
		// Reduces the number by steps: 28800 divides by 60 to 480, then by 8 to 60, then by 5 to
		// 12. Each step needs the previous remainder to be zero, and the first division truncates,
		// so 90 gives 1.
		case 5:
			Integer time = message.getPropertyInt32(propertyId);
			if (time != null) {
				String plural = "";
				long x = time.longValue();
				if (x > 60L) {
					long rem60 = x % 60L;
					x /= 60L;
					plural = "";
					if (x > 8L && rem60 == 0L) {
						long rem8 = x % 8L;
						x /= 8L;
						plural = "";
						if (x > 5L && rem8 == 0L && x % 5L == 0L) {
							x /= 5L;
							plural = "";
						}
					}
				}
				value = StringHelper.format(StringDecoder.decode(new byte[] {}),
						new Object[] { com.aspose.email.internal.util.Bits.formatLong(x), plural });
			}
			break;
		default:
			break;
		}
		return value;
	}

	@Override
	protected void copyCommonProperties(MailMessage dest, MapiMessage source) {
		// Common properties are copied first; the template merge runs only when options are set
		// and bit 1 of the format options is on.
		super.copyCommonProperties(dest, source);
		if (getOptions() != null
				&& (getOptions().getMhtFormatOptions() & 1) == 1) {
			TextBuilder templateValues = buildTemplateValues(source);
			String htmlString = dest.getHtmlBody();
			// With no HTML body, the plain text, encoded with the body encoding or else the
			// message encoding, is appended after the template values and the whole is wrapped
			// with the CSS styles; with no plain text only the template values are wrapped.
			if (StringHelper.isNullOrEmpty((dest.htmlBody))) {
				String text = dest.getBody();
				if (text != null) {
					com.aspose.email.internal.text.StringEncoder encoding = dest.getBodyEncodingValue();
					if (encoding == null) {
						encoding = dest.getEncoding();
					}
					templateValues.append(TextCodec.encodeWith(text, encoding));
				}
				dest.setHtmlBody(StringHelper.format(StringDecoder.decode(new byte[] {}),
						new Object[] { getOptions().getCssStyles(), templateValues }));
				return;
			}
			// Text before the marker is split off as a header part only when the marker is found
			// past position 0.
			int headerEnd = StringHelper.indexOf(htmlString, StringDecoder.decode(new byte[] {}),
					Encodings.getDefaultCodePageId());
			String headerPart = null;
			if (headerEnd > 0) {
				headerPart = StringHelper.substring(htmlString, 0, headerEnd);
				htmlString = StringHelper.removeRange(htmlString, 0, headerEnd);
			}
			HtmlDocument htmlDoc = new HtmlDocument();
			htmlDoc.setHtml(htmlString);
			// When a header part exists, the document's HTML is replaced by a fragment prepared
			// from it before the template fragment is built.
			if (!StringHelper.isNullOrEmpty(headerPart)) {
				htmlDoc.setHtml(htmlDoc.prepareFragment(headerPart));
			}
			String frag = htmlDoc.prepareFragment(StringHelper.format(StringDecoder.decode(new byte[] {}),
					new Object[] { templateValues }));
			// The prepared fragment, with the CSS styles inserted, replaces the HTML body.
			dest.setHtmlBody(MhtMessageFormatter2.insertIntoHtml(frag, getOptions().getCssStyles()));
		}
	}

	private MhtSaveOptions options;
}
