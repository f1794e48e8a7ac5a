package com.aspose.email;

/** 
 Represents options of conversion. 
*/
public class MapiConversionOptions {
    /**
     Constructor of <see cref="MapiConversionOptions"/> class.
    */
    public MapiConversionOptions()
    {
    	this.format = 0;
    }

    /**
     Constructor of <see cref="MapiConversionOptions"/> class.
    
     @param format The conversion format.
    */
    public MapiConversionOptions(int format) 
    {
    	this.format = format;
    }

    private int format;


    /**
     Get or set value that indicate converted format.
    */
    /** A copy of the options. */
    MapiConversionOptions copy() {
        MapiConversionOptions result = new MapiConversionOptions(format);
        result.preserveSignature = preserveSignature;
        result.useBodyCompression = useBodyCompression;
        result.preserveOriginalDates = preserveOriginalDates;
        result.preserveOriginalAddresses = preserveOriginalAddresses;
        result.preserveEmbeddedMessageFormat = preserveEmbeddedMessageFormat;
        return result;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int value) {
        format = value;
    }

    private boolean preserveSignature;

    /**
     Get or set value that indicate either to keep the signature from the source
     message or not.
    */
    public boolean getPreserveSignature() {
        return preserveSignature;
    }

    public void setPreserveSignature(boolean value) {
        preserveSignature = value;
    }

    private boolean useBodyCompression;

    /**
     Get or set value that indicate whether 'BodyCompressedRtf' should be used as
     body, the default value of this option is false.
    */
    public boolean getUseBodyCompression() {
        return useBodyCompression;
    }

    public void setUseBodyCompression(boolean value) {
        useBodyCompression = value;
    }

    private boolean preserveOriginalDates = true;

    /**
     Get or set value that indicate whether to preserve the original creation and
     modification dates, this option is turned on by default.
    */
    public boolean getPreserveOriginalDates() {
        return preserveOriginalDates;
    }

    public void setPreserveOriginalDates(boolean value) {
        preserveOriginalDates = value;
    }

    private boolean preserveOriginalAddresses;

    /**
     Get or set value that indicate whether to preserve the original email address,
     default value of this property is false.
    */
    public boolean getPreserveOriginalAddresses() {
        return preserveOriginalAddresses;
    }

    public void setPreserveOriginalAddresses(boolean value) {
        preserveOriginalAddresses = value;
    }

    private boolean preserveEmbeddedMessageFormat;

    /**
     Get or set value that indicate whether to preserve the original format of
     embedded messages. Default is false.
    */
    public boolean getPreserveEmbeddedMessageFormat() {
        return preserveEmbeddedMessageFormat;
    }

    public void setPreserveEmbeddedMessageFormat(boolean value) {
        preserveEmbeddedMessageFormat = value;
    }

    /**
     Gets standard conversion option for Converting to ascii format.
    */
    public static MapiConversionOptions getASCIIFormat() {
        return new MapiConversionOptions(0);
    }

    /**
     Gets standard conversion option for Converting to UniCode format.
    */
    public static MapiConversionOptions getUnicodeFormat() {
        return new MapiConversionOptions(1);
    }

    MapiConversionOptions Copy() {
        MapiConversionOptions result = new MapiConversionOptions();
        result.format = this.format;
        result.preserveSignature = this.preserveSignature;
        result.useBodyCompression = this.useBodyCompression;
        result.preserveOriginalDates = this.preserveOriginalDates;
        result.preserveOriginalAddresses = this.preserveOriginalAddresses;
        result.preserveEmbeddedMessageFormat = this.preserveEmbeddedMessageFormat;
        return result;
    }
}
