/*
 * Maps TIFF tag names to the numeric codes found in image file directory entries; the static block
 * runs once, when the class is initialized, and passes the whole table to Enum.register with
 * Integer as the value type. The codes rise in order but with gaps, and each is written as a long
 * although all fit in an int.
 */
package com.aspose.email.internal.enums;

/**
 * TIFF tag numbers and names (TIFF 6.0 and common extensions).
 */
public final class TiffTag extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TiffTag.class, Integer.class) {
            {
                // NewSubfileType and SubfileType both mark what kind of image a directory holds,
                // such as a reduced copy or one page of several.
                addConstant("NewSubfileType", 254L);
                addConstant("SubfileType", 255L);
                // ImageLength is the number of rows, the height; ImageWidth is the number of
                // columns.
                addConstant("ImageWidth", 256L);
                addConstant("ImageLength", 257L);
                addConstant("BitsPerSample", 258L);
                addConstant("Compression", 259L);
                addConstant("Photometric", 262L);
                addConstant("Threshholding", 263L);
                addConstant("CellWidth", 264L);
                addConstant("CellLength", 265L);
                addConstant("FillOrder", 266L);
                addConstant("DocumentName", 269L);
                addConstant("ImageDescription", 270L);
                addConstant("Make", 271L);
                addConstant("Model", 272L);
                // StripOffsets and StripByteCounts hold one entry per strip, and RowsPerStrip sets
                // the rows in each strip, so a 100-row image with RowsPerStrip 16 has 7 strips,
                // the last holding only 4 rows.
                addConstant("StripOffsets", 273L);
                addConstant("Orientation", 274L);
                addConstant("SamplesPerPixel", 277L);
                addConstant("RowsPerStrip", 278L);
                addConstant("StripByteCounts", 279L);
                addConstant("MinSampleValue", 280L);
                addConstant("MaxSampleValue", 281L);
                // XResolution and YResolution are Rational values counting pixels per unit named
                // by ResolutionUnit.
                addConstant("XResolution", 282L);
                addConstant("YResolution", 283L);
                addConstant("PlanarConfig", 284L);
                addConstant("PageName", 285L);
                addConstant("XPosition", 286L);
                addConstant("YPosition", 287L);
                addConstant("FreeOffsets", 288L);
                addConstant("FreeByteCounts", 289L);
                addConstant("GrayResponseUnit", 290L);
                addConstant("GrayResponseCurve", 291L);
                addConstant("T4Options", 292L);
                addConstant("T6Options", 293L);
                addConstant("ResolutionUnit", 296L);
                addConstant("PageNumber", 297L);
                addConstant("TransferFunction", 301L);
                addConstant("Software", 305L);
                addConstant("DateTime", 306L);
                addConstant("Artist", 315L);
                addConstant("HostComputer", 316L);
                addConstant("Predictor", 317L);
                addConstant("WhitePoint", 318L);
                addConstant("PrimaryChromaticities", 319L);
                addConstant("ColorMap", 320L);
                addConstant("HalftoneHints", 321L);
                // The tile tags take the place of the strip tags when pixel data is stored in
                // rectangular tiles instead of rows.
                addConstant("TileWidth", 322L);
                addConstant("TileLength", 323L);
                addConstant("TileOffsets", 324L);
                addConstant("TileByteCounts", 325L);
                addConstant("BadFaxLines", 326L);
                addConstant("CleanFaxData", 327L);
                addConstant("ConsecutiveBadFaxLines", 328L);
                // SubIfd points to further directories by offset rather than holding image data,
                // as ExifIfd and GpsIfd below do.
                addConstant("SubIfd", 330L);
                addConstant("InkSet", 332L);
                addConstant("InkNames", 333L);
                addConstant("NumberOfInks", 334L);
                addConstant("DotRange", 336L);
                addConstant("TargetPrinter", 337L);
                addConstant("ExtraSamples", 338L);
                addConstant("SampleFormat", 339L);
                addConstant("SMinSampleValue", 340L);
                addConstant("SMaxSampleValue", 341L);
                addConstant("TransferRange", 342L);
                addConstant("JpegTables", 347L);
                // The Jpeg tags from 512 to 521 describe old-style JPEG data, the OJpeg scheme (6)
                // in Compression.
                addConstant("JpegProc", 512L);
                addConstant("JpegInterchangeFormat", 513L);
                addConstant("JpegInterchangeFormatLength", 514L);
                addConstant("JpegRestartInterval", 515L);
                addConstant("JpegLosslessPredictors", 517L);
                addConstant("JpegPointTransform", 518L);
                addConstant("JpegQTables", 519L);
                addConstant("JpegDCTables", 520L);
                addConstant("JpegACTables", 521L);
                addConstant("YCbCrCoefficients", 529L);
                addConstant("YCbCrSubsampling", 530L);
                addConstant("YCbCrPositioning", 531L);
                addConstant("ReferenceBlackWhite", 532L);
                addConstant("XmpPacket", 700L);
                addConstant("Copyright", 33432L);
                addConstant("IptcNaa", 33723L);
                addConstant("Photoshop", 34377L);
                addConstant("ExifIfd", 34665L);
                addConstant("IccProfile", 34675L);
                addConstant("GpsIfd", 34853L);
            }
        });
    }

    private TiffTag() {
    }
}
