/*
 * Converts between a vCard PHOTO property and photo data. The reading constructor takes the image
 * type from the parameters, then either Base64-decodes an inline value or keeps it as a URL.
 * toVCardProperty reverses that. The type is an index into TYPES, with -1 when none was
 * recognised.
 */
package com.aspose.email;

import java.util.Base64;

/**
 * The PHOTO property of a vCard: the image bytes (or a link to them) and the image type.
 */
class VCardPhoto {
    // vCard 2.1 photo types; the index is the photo type value.
    private static final String[] TYPES = {"GIF", "CGM", "WMF", "BMP", "MET", "PMB", "DIB", "PICT", "TIFF", "PDF",
            "PS", "JPEG", "QTIME", "MPEG", "MPEG2", "AVI"};

    private byte[] data;
    private String url;
    private int photoType = -1;
    private int valueLocation = VCardValueLocation.Inline;

    VCardPhoto() {
    }

    /** Reads a PHOTO property. */
    VCardPhoto(VCardProperty property) {
        if (property == null) {
            return;
        }
        valueLocation = property.getValueLocation();
        if (property.getParameters() != null) {
            for (String parameter : property.getParameters()) {
                if (parameter == null) {
                    continue;
                }
                // A parameter such as "TYPE=JPEG" is cut to "JPEG", and a bare "JPEG" is used as
                // is. If several parameters name a type, the last one wins.
                String value = parameter.indexOf('=') >= 0 ? parameter.substring(parameter.indexOf('=') + 1) : parameter;
                int type = typeOf(value.trim());
                if (type >= 0) {
                    photoType = type;
                }
            }
        }
        // A null value is read as empty, so an inline photo then decodes to zero bytes.
        String value = property.getValue() == null ? "" : property.getValue();
        if (valueLocation == VCardValueLocation.Inline) {
            try {
                // The MIME decoder skips line breaks, so folded Base64 lines decode. Input that
                // still throws leaves an empty array instead.
                data = Base64.getMimeDecoder().decode(value.trim());
            } catch (IllegalArgumentException e) {
                data = new byte[0];
            }
        } else {
            url = value;
        }
    }

    private static int typeOf(String name) {
        for (int i = 0; i < TYPES.length; i++) {
            // Matches either the bare name or the name with an "image/" prefix, ignoring case, so
            // both "jpeg" and "image/JPEG" give 11.
            if (TYPES[i].equalsIgnoreCase(name) || ("image/" + TYPES[i]).equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    /** Builds the property with the given name holding this photo. */
    VCardProperty toVCardProperty(String name) {
        VCardProperty property = new VCardProperty();
        property.setName(name);
        // An out-of-range type, including the default -1, writes no TYPE parameter.
        if (photoType >= 0 && photoType < TYPES.length) {
            property.setParameters(new String[] {"TYPE=" + TYPES[photoType]});
        } else {
            property.setParameters(new String[0]);
        }
        property.setValueLocation(valueLocation);
        if (valueLocation == VCardValueLocation.Inline) {
            property.setValueType(1);
            // The basic encoder writes one unbroken line; null data writes an empty value.
            property.setValue(data == null ? "" : Base64.getEncoder().encodeToString(data));
        } else {
            property.setValue(url);
        }
        return property;
    }

    byte[] getData() {
        return data;
    }

    void setData(byte[] value) {
        data = value;
    }

    String getUrl() {
        return url;
    }

    void setUrl(String value) {
        url = value;
    }

    /** Index into the vCard 2.1 photo types (GIF 0, WMF 2, BMP 3, TIFF 8, JPEG 11), -1 if unknown. */
    int getPhotoType() {
        return photoType;
    }

    void setPhotoType(int value) {
        photoType = value;
    }

    /** A VCardValueLocation value. */
    int getValueLocation() {
        return valueLocation;
    }

    void setValueLocation(int value) {
        valueLocation = value;
    }
}
