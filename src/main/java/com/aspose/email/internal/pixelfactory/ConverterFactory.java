/*
 * Picks the Drawable that writes a block of pixel data back into a bitmap, keyed on the
 * pixel-format code in the decode parameters. Two groups of codes are settled by looking at the
 * image itself. One code is split by the color space of its color model. Three codes are split by
 * the data type of the raster's buffer. Any code not listed raises ArgumentException, so a new
 * format needs a case here as well as its converter class.
 */
package com.aspose.email.internal.pixelfactory;

import com.aspose.email.internal.colorspaces.ICCColorSpace;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.options.DecodeOptions;
import com.aspose.email.internal.pixels2.Argb1555Decoder;
import com.aspose.email.internal.pixels2.ArgbDecoder;
import com.aspose.email.internal.pixels2.BilevelDecoder;
import com.aspose.email.internal.pixels2.CmykDecoder;
import com.aspose.email.internal.pixels2.Drawable;
import com.aspose.email.internal.pixels2.Gray16Decoder;
import com.aspose.email.internal.pixels2.Indexed8Converter;
import com.aspose.email.internal.pixels2.Packed4BitConverter;
import com.aspose.email.internal.pixels2.Rgb48Decoder;
import com.aspose.email.internal.pixels2.Rgb555Decoder;
import com.aspose.email.internal.pixels2.Rgb565Decoder;
import com.aspose.email.internal.pixels2.Rgba32Converter;
import com.aspose.email.internal.pixels2.RgbaDecoder;
import com.aspose.email.internal.pixels2.RgbDecoder;
import com.aspose.email.internal.pixels2.UnpremultipliedRgbaConverter;
import com.aspose.email.internal.pixels2.YcckDecoder;
import com.aspose.email.system.exceptions.ArgumentException;

import java.awt.color.ColorSpace;
import java.awt.image.DataBuffer;

public class ConverterFactory {
    /**
     * The factory only chooses the class and does no pixel work itself. Every converter receives
     * the same three arguments. The branches that inspect the image call getBufferedImage, so for
     * those codes the bitmap must already hold a buffered image.
     */
    public Drawable createConverter(Bitmap image, DecodeParams params, DecodeOptions pixels) {
        switch (params.getPixelFormat()) {
            case 8207:
                ColorSpace space = image.getBufferedImage().getColorModel().getColorSpace();
                // An ICC-based color space sends this code to the YCCK decoder. Any other color
                // space for the same code goes to the CMYK decoder.
                if (space instanceof ICCColorSpace)
                    return new YcckDecoder(image, params, pixels);
                return new CmykDecoder(image, params, pixels);
            case 135173:
                return new Rgb555Decoder(image, params, pixels);
            case 135174:
                return new Rgb565Decoder(image, params, pixels);
            case 137224:
                return new RgbDecoder(image, params, pixels);
            case 139273:
            case 925707:
            case 2498570:
                // These three codes share one test on the raster's buffer. A byte-typed buffer
                // takes RgbaDecoder. Every other buffer data type takes ArgbDecoder.
                DataBuffer raster = image.getBufferedImage().getRaster().getDataBuffer();
                if (raster.getDataType() == DataBuffer.TYPE_BYTE)
                    return new RgbaDecoder(image, params, pixels);
                return new ArgbDecoder(image, params, pixels);
            case 196865:
                return new BilevelDecoder(image, params, pixels);
            case 197634:
                return new Packed4BitConverter(image, params, pixels);
            case 198659:
                return new Indexed8Converter(image, params, pixels);
            case 397319:
                return new Argb1555Decoder(image, params, pixels);
            case 1052676:
                return new Gray16Decoder(image, params, pixels);
            case 1060876:
                return new Rgb48Decoder(image, params, pixels);
            case 1851406:
                return new UnpremultipliedRgbaConverter(image, params, pixels);
            case 3424269:
                return new Rgba32Converter(image, params, pixels);
            // Every code without a case ends here, including zero, with the generic
            // invalid-parameter message.
            default:
                throw new ArgumentException("Parameter is not valid");
        }
    }

}
