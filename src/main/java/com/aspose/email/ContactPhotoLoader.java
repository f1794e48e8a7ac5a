/*
 * Fetches a contact photo from a given url and keeps the returned bytes as a ContactPhoto.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

class ContactPhotoLoader extends ContactBase
{
    protected ContactPhoto photo;

    ContactPhotoLoader(final IBaseGmailClient client, final String photoUrl)
    {
    	super(client);
        
        // The photo url gets one replacement before it becomes the request url.
        url = StringHelper.replace(photoUrl, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        method = StringDecoder.decode(new byte[]{});
    }

    @Override
    protected void parsePhoto(final String uri, final byte[] data, final TextBuilder content)
    {
        // Wraps the raw response bytes; the photo stays null until this runs.
        photo = new ContactPhoto(data, -1);
    }

    public final ContactPhoto getPhoto() { return this.photo; }
}
