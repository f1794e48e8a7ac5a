/*
 * Uploads a contact photo's raw bytes: the constructor takes path and etag from the photo's parsed
 * Google id, toBytes returns the image data unchanged, write adds the etag as a request value only
 * when it has non-blank text, and read replaces the etag with the one extracted from the response.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.RecordReader;
import com.aspose.email.internal.xml.ResponseReader;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.net.WebRequest;

/**
 Request that sends a contact photo.
 */
class ContactPhotoRequest extends ImapCommandBase2 {
    private final byte[] data;

    ContactPhotoRequest(IBaseGmailClient administrator, ContactPhoto p) {
        super(administrator);
        // Path and etag both come from the parsed id, so the request starts with the etag the
        // photo already had.
        GoogleIdParser parser = GoogleIdParser.parse(p.getId().getGoogleId());
        path = parser.getPath();
        etag = parser.getEtag();
        query = StringDecoder.decode(new byte[]{});
        data = p.getData();
    }

    /**
     Binary image to send to server
     */
    @Override
    protected byte[] toBytes() {
        return data;
    }

    @Override
    public String getPath() {
        // Returns a decoded value rather than the path field set in the constructor.
        return StringDecoder.decode(new byte[]{});
    }

    /**
     Entity tag of the photo.
     */
    @Override
    public final String getEtag() {
        return etag;
    }

    /**
     Reads the Etag response from server.
     */
    @Override
    protected void read(ResponseReader reader, TextBuilder message) {
        reader.seekTo(StringConstants2.stringConstant04);
        RecordReader r2 = new RecordReader();
        // The formatted path token is removed from the response text before record parsing, and
        // the etag is then pulled from all parsed records.
        r2.setSource(StringHelper.replace(
            reader.readText(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Tokens.path}), ""));

        etag = ContactSource.extractEtag(r2.readAll(),
            StringConstants2.stringConstant10);
    }

    /**
     Writes the entity tag to the request when it is not blank.
     */
    @Override
    protected void write(WebRequest request) {
        super.write(request);
        String value = etag;

        // Null is treated as empty so trim is never called on null; an etag of only whitespace is
        // also not written.
        if (value == null) value = "";
        if (!"".equals(StringHelper.trim(value)))
            request.writeString(StringDecoder.decode(new byte[]{}), etag);
    }
}
