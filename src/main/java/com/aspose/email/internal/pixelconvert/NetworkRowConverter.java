/*
 * Converts pixel rows between color spaces through a profile-based color transform. The
 * constructor loads a source profile and then a destination profile into one
 * ProfileColorTransform. convert scales each pixel's channel bytes to 0..1, passes them through
 * that transform and scales the result back to bytes. The input and output channel counts come
 * from sourceFormat and destinationFormat, so the same loop handles different channel layouts.
 */
package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.colorprofile.ColorTransform;
import com.aspose.email.internal.colorprofile.ProfileColorTransform;
import com.aspose.email.internal.colorprofile.ProfileException;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.RawPixelFormat;
import com.aspose.email.internal.imaging.StandardProfiles;
import com.aspose.email.system.collections.generic.Dictionary;

public class NetworkRowConverter extends RowConverter {
    /**
     * This is the profile chain built in the constructor, and each convert call on this instance
     * uses it.
     */
    protected ColorTransform network;

    private Dictionary<Object, double[]> cache = new Dictionary<Object, double[]>();

    public NetworkRowConverter(int srcType, int type, int bounds, PixelFormat dstColorModel, IntRectangle boundsRect,
                        PixelFormat colorModel, int threads, RawPixelFormat pixelFormatSrcRaw, RawPixelFormat pixelFormatDstRaw) {
        super(srcType, type, bounds, dstColorModel, boundsRect.copy(), colorModel, threads);
        network = new ProfileColorTransform();
        // The source profile is added first. If the supplied one raises ProfileException, the
        // default source profile is used instead so construction still ends with a two-profile
        // chain.
        try {
            network.addProfile(pixelFormatSrcRaw.getProfile());
        } catch (ProfileException icc) {
            // unusable profile, fall back to a default one
            network.addProfile(StandardProfiles.getDefaultSource().getData());
        }

        // The destination side uses the same fallback, with the default destination profile.
        try {
            network.addProfile(pixelFormatDstRaw.getProfile());
        } catch (ProfileException icc) {
            // unusable profile, fall back to a default one
            network.addProfile(StandardProfiles.getDefaultDestination().getData());
        }
    }

    @Override
    protected void convert(byte[] pixels, int num, int num2, int destRed, int destGreen, byte[] destBlue, int srcRed, int srcGreen) {
        int colorspaceChannelsIn = sourceFormat.getChannelCount();
        int colorspaceChannelsOut = destinationFormat.getChannelCount();

        for (int y = 0; y < destGreen; ++y) {
            int runPos = sourceStride * y + num;
            int pos = y * srcGreen + srcRed;

            // Both buffers are allocated once per row and reused for every pixel in it; p2 is read
            // after each transform call.
            double[] p1 = new double[colorspaceChannelsIn];
            double[] p2 = new double[colorspaceChannelsOut];
            int b = runPos;
            // Source pixels are read as packed runs of colorspaceChannelsIn bytes with no gap
            // between them, starting at the row offset.
            for (int x = 0; x < destRed; x++) {
                for (int c = 0; c < colorspaceChannelsIn; c++) {
                    // Masking with 0xFF reads the byte as unsigned, so 0x80 becomes 128/255 ≈
                    // 0.502 rather than a negative value.
                    p1[c] = (pixels[b++] & 0xFF) / 255d;
                }
                network.transform(p1, p2);
                for (int c = 0; c < colorspaceChannelsOut; c++) {
                    // The cast truncates, so a transformed value of 0.5 becomes 127.5 and then
                    // 127.
                    destBlue[pos++] = (byte)(p2[c] * 255d);
                }
            }
        }
    }
}
