/*
 * Represents one MIME attachment and keeps its file name consistent between the
 * Content-Disposition filename and the Content-Type name parameter. Constructors put content from
 * a path, stream, URI text or string into the inherited body, then call ensureDisposition so a
 * disposition exists whenever part info does. Names with non-ASCII text are stored as encoded
 * words using nameEncoding, and getName decodes them back; a non-null rawName overrides the header
 * lookup until the next applyName clears it. The attachment can be turned into a TextPart or a
 * MapiAttachment, and its preferred text encoding falls back to the name encoding.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.lang.ContentReference;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.lang.Uri;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

public class Attachment extends AttachmentBase implements IAttachment, IPreferredTextEncodingProvider
{

	/**
	 * Charset for encoding non-ASCII names in applyName. It comes from the content type charset,
	 * from applyNameEncoding, or from the charset of an encoded-word name found by
	 * resolveNameEncoding.
	 */
	private StringEncoder nameEncoding;
	/**
	 * Explicit preferred encoding; when it is null, resolvePreferredEncoding falls back to
	 * nameEncoding.
	 */
	private StringEncoder preferredEncoding;
	private boolean fromDisposition;
	/**
	 * True only for URI-built attachments, whose content stream then holds the URI text instead of
	 * file bytes.
	 */
	private boolean uriBased;
	/**
	 * Seed for generateContentId; zero selects the fixed fallback id.
	 */
	int contentIdSeed = 0;
	private final ObjectIdentifier objectIdentifier = new ObjectIdentifier();
	/**
	 * When non-null, getName and resolveNameEncoding read this instead of the header parameters;
	 * every applyName resets it to null.
	 */
	private String rawName;

	public Attachment(String fileName)
	{
		super(fileName);
		setName(PathUtil.getFileName(fileName));
		ensureDisposition();
	}

	public Attachment(String fileName, String mediaType)
	{
		super(fileName, mediaType);
		setName(PathUtil.getFileName(fileName));
		ensureDisposition();
	}

	public Attachment(String fileName, ContentType contentType)
	{
		super(fileName, contentType);
		// A null content type skips both charset and name setup; only the disposition is ensured.
		if (contentType != null)
		{
			if (!StringHelper.isNullOrEmpty(contentType.getCharSet()))
			{
				// Set before setName below, so a non-ASCII name is encoded with the content type's
				// own charset.
				nameEncoding = EncodingFactory.encodingByName(contentType.getCharSet());
			}

			// A name parameter on the content type wins over the file-name part of the path.
			setName(StringHelper.isNullOrEmpty(contentType.getName()) ? PathUtil.getFileName(fileName) : contentType.getName());
		}

		ensureDisposition();
	}

	Attachment(Stream contentStream, String name)
	{
		super(contentStream, null, null);
		setName(name);
		ensureDisposition();
	}

	public Attachment(InputStream contentStream, String name)
	{
		this(Stream.fromJava(contentStream), name);
	}

	Attachment(Uri uri, String name, String mediaType)
	{
		// The URI text is encoded with the default encoder and held as the content stream; a null
		// URI gives a null stream. uriBased is set only after the delegated constructor returns.
		this(uri == null? null : new MemoryStream(StringEncoder.getDefault().getBytes(uri.toString())), name, mediaType);
		uriBased = true;
	}

	public Attachment(URI uri, String name, String mediaType)
	{
		this(Uri.fromJava(uri), name, mediaType);
	}

	Attachment(Stream contentStream, String name, String mediaType)
	{
		super(contentStream, null, mediaType);
		// A null name leaves the name untouched. Otherwise, when the media type matches the
		// pattern tested here, a replacement is applied to the name before it is set.
		if (name != null)
		{
			setName(mediaType != null && StringHelper.matches(mediaType, StringDecoder.decode(new byte[] {}), (short)5)
				? (StringHelper.replace(name, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})))
				: name);
		}

		ensureDisposition();
		// If the base constructor left no content type, one is built from mediaType, which may
		// itself be null.
		if (partInfo().getContentType() == null)
		{
			partInfo().setContentType(new ContentType(mediaType));
		}
	}

	public Attachment(InputStream contentStream, String name, String mediaType)
	{
		this(Stream.fromJava(contentStream), name, mediaType);
	}

	Attachment(Stream contentStream, ContentType contentType)
	{
		super(contentStream, contentType);
		ensureDisposition();
	}

	public Attachment(InputStream contentStream, ContentType contentType)
	{
		this(Stream.fromJava(contentStream), contentType);
	}

	/**
	 * Bare instance used by the factory methods and copy, which fill in content afterwards.
	 */
	Attachment()
	{
		ensureDisposition();
	}

	Attachment(MemoryStream content, ContentType contentType, String name, String contentLocation, String contentId)
	{
		// With a content type, the body takes both content and type, and the name comes from that
		// type. Without one, the name is applied directly.
		if (contentType != null)
		{
			body.setContentWithType(content, contentType);
		}
		else
		{
			body.setContent(content, null, null);
			setName(name);
		}

		// Falls back to the name argument when the content type carried no name.
		if (StringHelper.isNullOrEmpty(getName()))
		{
			setName(name);
		}

		if (!StringHelper.isNullOrEmpty(contentId))
		{
			setContentId(contentId);
		}

		if (!StringHelper.isNullOrEmpty(contentLocation))
		{
			partInfo().setContentLocation(contentLocation);
		}

		// Runs last so the disposition picks up the final name.
		ensureDisposition();
	}

	Attachment(MimeBody part)
	{
		super(part);
		ensureDisposition();
	}

	public boolean isEmbeddedMessage()
	{
		// Uses the same media-type test as toMapiAttachment, which parses such content as a mail
		// message.
		return getContentType() != null && StringHelper.matches(getContentType().getMediaType(),
			StringDecoder.decode(new byte[] {}), (short)5);
	}

	@Override
	public String getName()
	{
		// Lookup order: rawName, then the disposition filename, then the content type name, else
		// empty. Encoded words are decoded before returning.
		String rawValue = getRawName();
		if (rawValue == null)
		{
			rawValue = getDeclaredFileName();
		}

		String candidate = rawValue;
		return CharsetUtils.containsEncodedWord(candidate) ? CharsetUtils.decodeHeaderValue(candidate) : candidate;
	}

	@Override
	public void setName(String value)
	{
		applyName(value);
	}

	StringEncoder resolveNameEncoding()
	{
		// Reads the raw, undecoded parameter so an encoded word's charset can be seen. Finding one
		// overwrites nameEncoding for good; otherwise the current value, possibly null, is
		// returned.
		String rawValue = getRawName();
		if (rawValue == null)
		{
			rawValue = getFileNameParameter();
		}

		String candidate = rawValue;
		if (CharsetUtils.containsEncodedWord(candidate))
		{
			nameEncoding = CharsetUtils.getEncodingOfWord(candidate);
		}

		return nameEncoding;
	}

	public Charset getNameEncoding()
	{
		return StringEncoder.toCharset(resolveNameEncoding());
	}

	void applyNameEncoding(StringEncoder encoding)
	{
		// The encoding is stored first, then the current decoded name is re-applied, so the
		// headers are re-encoded with the new charset.
		nameEncoding = encoding;
		applyName(getName());
	}

	public void setNameEncoding(Charset value)
	{
		applyNameEncoding(StringEncoder.fromCharset(value));
	}

	public ContentDisposition getContentDisposition()
	{
		// The getter creates and stores an empty disposition when none exists, so even reading it
		// changes the part.
		ContentDisposition disposition = partInfo().getContentDisposition();
		if (disposition == null)
		{
			disposition = new ContentDisposition();
			partInfo().setContentDisposition(disposition);
		}

		return disposition;
	}

	void setFromDisposition(boolean fromDisposition)
	{
		this.fromDisposition = fromDisposition;
	}

	public boolean isUri()
	{
		return uriBased;
	}

	ObjectIdentifier getObjectIdentifier()
	{
		return objectIdentifier;
	}

	String getRawName()
	{
		return rawName;
	}

	void setRawName(String rawName)
	{
		this.rawName = rawName;
	}

	StringEncoder resolvePreferredEncoding()
	{
		StringEncoder preferred = preferredEncoding;
		if (preferred == null)
		{
			preferred = nameEncoding;
		}

		return preferred;
	}

	@Override
	public Charset getPreferredTextEncoding()
	{
		return StringEncoder.toCharset(resolvePreferredEncoding());
	}

	void setPreferredEncodingValue(StringEncoder encoding)
	{
		preferredEncoding = encoding;
	}

	@Override
	public void setPreferredTextEncoding(Charset value)
	{
		setPreferredEncodingValue(StringEncoder.fromCharset(value));
	}

	public static Attachment createAttachmentFromString(String content, String name)
	{
		Attachment attachment = new Attachment();
		attachment.setStringContent(content, null, StringHelper.EMPTY);
		attachment.setName(name);
		return attachment;
	}

	static Attachment fromStringWithEncoding(String content, String name, StringEncoder encoding, String mediaType)
	{
		Attachment attachment = new Attachment();
		attachment.setStringContent(content, encoding, mediaType);
		attachment.setName(name);
		return attachment;
	}

	public static Attachment createAttachmentFromString(String content, String name, Charset contentEncoding, String
		mediaType)
	{
		return fromStringWithEncoding(content, name, StringEncoder.fromCharset(contentEncoding), mediaType);
	}

	public static Attachment createAttachmentFromString(String content, ContentType contentType)
	{
		Attachment attachment = new Attachment();
		attachment.setStringContentWithType(content, contentType);
		attachment.setName(contentType.getName());
		return attachment;
	}

	Attachment copy()
	{
		// Only nameEncoding, a copied body and the shared data reference carry over. rawName,
		// preferredEncoding, uriBased and contentIdSeed start at their defaults in the copy.
		Attachment attachment = new Attachment();
		attachment.nameEncoding = nameEncoding;
		attachment.body = body.copy();
		attachment.sharedData = sharedData;
		return attachment;
	}

	TextPart toMimeData()
	{
		// Returns null when there is no content. Otherwise the stream is cast to MemoryStream, so
		// any other stream type throws ClassCastException.
		if (getContentStream() == null)
		{
			return null;
		}

		byte[] bytes = ((MemoryStream)getContentStream()).toArray();
		byte[] copy = new byte[bytes.length];
		ArrayCopyUtil.copy(Array.boxing(bytes), 0, Array.boxing(copy), 0, bytes.length);
		TextPart part;
		if (uriBased)
		{
			// The stored bytes hold the encoded URI text rather than file content
			part = new TextPart(new ContentReference(StringEncoder.getDefault().getString(bytes), 0));
			part.getParameters().add(new EncodedNameRequest(StringDecoder.decode(new byte[] {}), StringDecoder.decode(
				new byte[] {})));
			// The URI branch requires a content type on the part, because its media type is read
			// here.
			part.getParameters().add(new MediaTypeValue(partInfo().getContentType().getMediaType()));
		}
		else
		{
			// Gets the copied bytes, not the stream's own array.
			part = new TextPart(copy);
			part.getParameters().add(new EncodedNameRequest(StringDecoder.decode(new byte[] {}), getName()));
		}

		return part;
	}

	@Override
	MapiAttachment toMapiAttachment(int index, int rendering, int flags, boolean hidden)
	{
		MapiAttachment attachment;
		// Embedded messages are parsed and converted to a MapiMessage. All other content is
		// written into a memory stream as raw bytes, and that stream is disposed even if
		// construction throws.
		if (getContentType() != null && StringHelper.matches(getContentType().getMediaType(), StringDecoder.decode(
			new byte[] {}), (short)5))
		{
			MailMessage message = MailMessage.loadFromStream(getDataStream());
			attachment = new MapiAttachment(getName(), MapiMessage.fromMailMessage(message), flags, index, hidden);
		}
		else
		{
			MemoryStream stream = new MemoryStream();
			try
			{
				writeContentTo(stream);
				attachment = new MapiAttachment(getName(), stream.toArray(), flags, index, hidden, rendering);
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}

			}
		}

		// The media type is recorded only when it is present and non-empty.
		if (getContentType() != null && !StringHelper.isNullOrEmpty(getContentType().getMediaType()))
		{
			attachment.setStringProperty(923664414L, getContentType().getMediaType(), index);
		}

		// The header is looked up by the name that StatusCodeTable gives for code 5. Its trimmed
		// value is stored only if something remains after trimming.
		String property = body.getHeaders().get_Item(StatusCodeTable.getNameForCode(5));
		if (!StringHelper.isNullOrEmpty(property))
		{
			String extensionText = StringHelper.trimEnd(StringHelper.trimStart(property, new char[] {}), new char[] {});
			if (extensionText.length() > 0)
			{
				attachment.setStringProperty(923926558L, extensionText, index);
				attachment.setLongProperty(924057603L, 4L);
			}
		}

		// Set after all other properties so the size reflects them. The value differs by 4
		// depending on whether this key is already present.
		attachment.setLongProperty(236978179L, attachment.getProperties().containsKey(236978179L) ? attachment.getPropertiesSize() : attachment
			.getPropertiesSize() + 4);
		return attachment;
	}

	@Override
	protected String generateContentId()
	{
		// A zero seed skips the byte work and returns the fixed fallback id.
		if (contentIdSeed != 0)
		{
			// Split the seed into its bytes, most significant first
			int length = 4;
			byte[] bytes = new byte[length];
			for (int index = 0; index < length; index++)
			{
				int shift = (length - (index + 1)) * 8;
				bytes[index] = (byte)((contentIdSeed & (255 << shift)) >> shift);
			}

			// Overlay the non-zero seed bytes cyclically onto the template
			int index = 0;
			byte[] trimmed = {};

			for (int j = 0; j < trimmed.length; j++)
			{
				if (bytes[index] != 0)
				{
					trimmed[j] = bytes[index];
				}

				if (++index == length)
				{
					index = 0;
				}
			}

			return new PropertyGuid(trimmed).toString();
		}
		else
		{
			return StringDecoder.decode(new byte[] {});
		}
	}

	/**
	 * flag[0] is an out value that reports whether the name came from the disposition. The
	 * disposition filename takes precedence over the content type name, and empty is returned when
	 * neither has one.
	 */
	private String resolveFileName(boolean[] flag)
	{
		ContentDisposition disposition = partInfo().getContentDisposition();
		if (disposition != null && !StringHelper.isNullOrEmpty(disposition.getFileName()))
		{
			flag[0] = true;
			return disposition.getFileName();
		}

		flag[0] = false;
		ContentType type = partInfo().getContentType();
		if (type != null && !StringHelper.isNullOrEmpty(type.getName()))
		{
			return type.getName();
		}
		else
		{
			return StringHelper.EMPTY;
		}
	}

	/**
	 * Same precedence as resolveFileName, but it returns the raw parameter entry rather than the
	 * accessor value.
	 */
	private String getFileNameParameter()
	{
		ContentDisposition disposition = partInfo().getContentDisposition();
		if (disposition != null && !StringHelper.isNullOrEmpty(disposition.getFileName()))
		{
			return disposition.getParameters().get_Item(StringDecoder.decode(new byte[] {}));
		}

		ContentType type = partInfo().getContentType();
		if (type != null && !StringHelper.isNullOrEmpty(type.getName()))
		{
			return type.getParameters().get_Item(StringDecoder.decode(new byte[] {}));
		}
		else
		{
			return StringHelper.EMPTY;
		}
	}

	/**
	 * Same precedence, but through the header accessors. getName uses this when rawName is null.
	 */
	private String getDeclaredFileName()
	{
		if (partInfo().getContentDisposition() != null && !StringHelper.isNullOrEmpty(partInfo().getContentDisposition().getFileName()))
		{
			return partInfo().getContentDisposition().getFileName();
		}

		if (partInfo().getContentType() != null && !StringHelper.isNullOrEmpty(partInfo().getContentType().getName()))
		{
			return partInfo().getContentType().getName();
		}
		else
		{
			return StringHelper.EMPTY;
		}
	}

	private void applyName(String value)
	{
		boolean[] flag = new boolean[] {false};
		// Only the flag is needed here; the returned name is discarded.
		resolveFileName(flag);
		boolean fromDisp = flag[0];
		// Null, empty and pure ASCII names are stored as given. Anything else becomes an encoded
		// word in nameEncoding or the default charset, with the wide-encoding flag passed through.
		if (!StringHelper.isNullOrEmpty(value) && !CharsetUtils.isAsciiText(value, true))
		{
			StringEncoder encoding = nameEncoding;
			if (encoding == null)
			{
				encoding = EncodingFactory.encodingByName(CharsetUtils.DEFAULT_CHARSET);
			}

			StringEncoder resolved = encoding;
			value = CharsetUtils.encodeWord(value, resolved, CharsetUtils.isWideEncoding(resolved));
		}

		ContentType type = partInfo().getContentType();
		// When the disposition holds the name, it is updated there. The content type name is
		// updated only if it already had one; none is added.
		if (fromDisp)
		{
			partInfo().getContentDisposition().setFileName(value);
			if (type != null && !StringHelper.isNullOrEmpty(type.getName()))
			{
				type.setName(value);
			}

			// Cleared so that getName reads the new header value.
			setRawName((String)null);
			return;
		}

		// With no disposition filename, the name goes to the content type, which is created first
		// if missing.
		if (type == null)
		{
			partInfo().setContentType(new ContentType(StringDecoder.decode(new byte[] {})));
			type = partInfo().getContentType();
		}

		type.setName(value);
		setRawName((String)null);
	}

	private void ensureDisposition()
	{
		if (partInfo() != null && partInfo().getContentDisposition() == null)
		{
			partInfo().setContentDisposition(new ContentDisposition());
		}

		// Fills the disposition filename only when it is empty, so an existing one is never
		// overwritten. The name copied here therefore comes from rawName or the content type name.
		if (!StringHelper.isNullOrEmpty(getName()) && partInfo() != null && StringHelper.isNullOrEmpty(partInfo().getContentDisposition().getFileName()))
		{
			partInfo().getContentDisposition().setFileName(getName());
		}
	}

	static String formatIndexedName(String value, int index)
	{
		// A null value returns null, and so does a lowercased value that is not in keywords.
		// Otherwise the formatted index is combined with the text chosen for that keyword. Cases 2
		// and 6 ignore the index.
		if (value == null)
		{
			return null;
		}

		String indexText = StringHelper.format(StringDecoder.decode(new byte[] {}),
			new Object[] { Integer.valueOf(index) });
		String result;
		switch (keywords.indexOf(StringHelper.toLower(value)))
		{
		case 0:
			result = StringHelper.concatAll(new String[] { indexText, StringDecoder.decode(new byte[] {}) });
			break;
		case 1:
			result = StringHelper.concatAll(new String[] { indexText, StringDecoder.decode(new byte[] {}) });
			break;
		case 2:
			result = StringHelper.concatAll(new String[] {});
			break;
		case 3:
			result = StringHelper.concatAll(new String[] { indexText, StringDecoder.decode(new byte[] {}) });
			break;
		case 4:
			result = StringHelper.concatAll(new String[] { indexText, StringDecoder.decode(new byte[] {}) });
			break;
		case 5:
			result = StringHelper.concatAll(new String[] { indexText, StringDecoder.decode(new byte[] {}) });
			break;
		case 6:
			result = StringDecoder.decode(new byte[] {});
			break;
		case 7:
			result = StringHelper.concat(indexText, StringDecoder.decode(new byte[] {}));
			break;
		case 8:
			result = StringHelper.concatAll(new String[] { indexText, StringDecoder.decode(new byte[] {}) });
			break;
		default:
			return null;
		}

		return result;
	}

	/**
	 * Nine entries whose positions select the cases in formatIndexedName, so their order must
	 * match those cases.
	 */
	private static final KeywordSet keywords = new KeywordSet(StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}));
}
