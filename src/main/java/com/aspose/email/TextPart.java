/*
 * Holds a part's value either as a content reference or as raw bytes. setValue chooses which one
 * from whether an encoding parameter is present, and getValue turns it back into text.
 * toAttachment builds an Attachment from the reference as a URI or from a copy of the bytes. It
 * takes the name and location from the part's parameters.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ContentReference;
import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.Uri;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.MemoryStream;

class TextPart extends TextBase {
	public byte[] getBinaryData() {
		return binaryData;
	}

	private byte[] binaryData;
	public ContentReference getTextValue() {
		return textValue;
	}

	private ContentReference textValue;

	public TextPart() {
		super(ATTACHMENT_TYPE);
	}

	public TextPart(Context context, String value) {
		super(ATTACHMENT_TYPE, context);
		setValue(value);
	}

	public TextPart(byte[] binaryData) {
		super(ATTACHMENT_TYPE);
		// Only this constructor adds the base64 encoding and binary-value parameters; the
		// constructor that takes a context and bytes does not.
		getParameters().add(EncodingType.base64);
		getParameters().add(HeaderFlag.binaryValue);
		this.binaryData = binaryData;
	}

	public TextPart(Context context, byte[] binaryData) {
		super(ATTACHMENT_TYPE, context);
		this.binaryData = binaryData;
	}

	public TextPart(ContentReference value) {
		super(ATTACHMENT_TYPE);
		this.textValue = value;
	}

	@Override
	protected void setValue(String value) {        
		if (getParameter(HeaderParameter.ENCODING) != null) {
			try {
				// If decoding throws, the exception is swallowed and binaryData stays as it was.
				binaryData = ConversionHelper.decode(value);
			}
			catch (IOException e) {
			}
		}
		else {
			try {
				// Any failure to build the reference leaves textValue unchanged.
				textValue = new ContentReference(value, 0);
			}
			catch (Exception e) {
			}
		}
	}

	@Override
	protected String getValue() {
		// A text value takes precedence over binary data.
		if (getTextValue() != null) {
			return textValue.toString();
		}
		else if (getBinaryData() != null) {
			try {
				return ConversionHelper.encode(binaryData);
			}
			catch (IOException exception) {
				// An encoding failure yields null, the same result as a part holding no value.
				return null;
			}
		}
		return null;
	}

	final Attachment toAttachment() {
		HeaderParameter p = getParameter(StringDecoder.decode(new byte[]{}));
		// The second name parameter is tried only when the first is missing and the part holds
		// bytes rather than a reference. If neither exists, a decoded default name is used.
		if (p == null && getTextValue() == null) {
			p = getParameter(StringDecoder.decode(new byte[]{}));
		}

		String name = p != null ? p.getValue() : StringDecoder.decode(new byte[]{});

		p = getParameter(StringDecoder.decode(new byte[]{}));
		String location = p == null ? null : p.getValue();

		Attachment a;
		if (getTextValue() != null) {
			a = new Attachment(new Uri(getTextValue().getOriginalString(), 0), name, location);
		}
		else {
			byte[] data;

			if (getBinaryData() != null) {
				// The attachment stream reads a separate copy, so later changes to this part's
				// byte array do not reach it.
				data = new byte[getBinaryData().length];
				ArrayCopyUtil.copy(Array.boxing(getBinaryData()), 0, Array.boxing(data), 0, data.length);
			}
			else {
				// A part with neither a reference nor bytes still yields an attachment, backed by
				// an empty stream.
				data = new byte[0];
			}

			MemoryStream stream1 = new MemoryStream(data);
			a = new Attachment((stream1), name, location);
		}

		return a;
	}
}
