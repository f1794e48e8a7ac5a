package com.aspose.email;

/**
 * The picture of a contact: image bytes, their format (a MapiContactPhotoImageFormat
 * value, -1 when unknown) and the identifier of the photo on the server.
 */
public class ContactPhoto {
    private final ObjectIdentifier id = new ObjectIdentifier();
    private byte[] data;
    /**
     * -1 until a format is given.
     */
    private int photoImageFormat = -1;

    public ContactPhoto() {
    }

    public ContactPhoto(byte[] data, int photoImageFormat) {
        // The array is stored as given, not copied.
        this.data = data;
        this.photoImageFormat = photoImageFormat;
    }

    public ObjectIdentifier getId() {
        return id;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }

    public int getPhotoImageFormat() {
        return photoImageFormat;
    }

    /**
     * Package-only twin of setData.
     */
    final void updateData(byte[] value) {
        data = value;
    }

    /**
     * The format has no public setter; after construction this is the only way to change it.
     */
    final void updatePhotoImageFormat(int value) {
        photoImageFormat = value;
    }
}
