/*
 * Maps file names to MIME media type strings. The nested Text, Application and Image classes hold
 * constants that other code can use directly. parseName looks the lowercased extension up in a
 * fixed table and falls back to application/octet-stream. Every class has a private constructor,
 * so none of them is ever instantiated.
 */
package com.aspose.email;

import java.util.Locale;

/** MIME media type names. */
final class MediaTypeNames {
    private MediaTypeNames() {
    }

    static final class Text {
        private Text() {
        }

        static final String PLAIN = "text/plain";
        static final String HTML = "text/html";
        static final String RICH_TEXT = "text/richtext";
        static final String XML = "text/xml";
        static final String CALENDAR = "text/calendar";
    }

    static final class Application {
        private Application() {
        }

        static final String OCTET = "application/octet-stream";
        static final String PDF = "application/pdf";
        static final String RTF = "application/rtf";
        static final String ZIP = "application/zip";
    }

    static final class Image {
        private Image() {
        }

        static final String GIF = "image/gif";
        static final String JPEG = "image/jpeg";
        static final String PNG = "image/png";
        static final String TIFF = "image/tiff";
        static final String WMF = "image/x-wmf";
        static final String BMP = "image/bmp";
    }

    /**
     * Each pair is an extension without its dot, in lowercase, and its media type. The search
     * stops at the first match, so a duplicate extension added later in the table would never be
     * reached.
     */
    private static final String[][] EXTENSIONS = {
        {"txt", Text.PLAIN}, {"htm", Text.HTML}, {"html", Text.HTML}, {"xml", Text.XML},
        {"ics", Text.CALENDAR}, {"vcf", "text/x-vcard"}, {"csv", "text/csv"}, {"css", "text/css"},
        {"rtf", Application.RTF}, {"pdf", Application.PDF}, {"zip", Application.ZIP},
        {"eml", "message/rfc822"}, {"msg", "application/vnd.ms-outlook"},
        {"doc", "application/msword"}, {"xls", "application/vnd.ms-excel"},
        {"ppt", "application/vnd.ms-powerpoint"},
        {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
        {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
        {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
        {"gif", Image.GIF}, {"jpg", Image.JPEG}, {"jpeg", Image.JPEG}, {"png", Image.PNG},
        {"bmp", "image/bmp"}, {"tif", Image.TIFF}, {"tiff", Image.TIFF}, {"svg", "image/svg+xml"},
        {"mp3", "audio/mpeg"}, {"wav", "audio/wav"}, {"mp4", "video/mp4"}, {"avi", "video/x-msvideo"},
        {"js", "application/javascript"}, {"json", "application/json"}, {"gz", "application/gzip"}
    };

    /** The media type of a file name by its extension; application/octet-stream when unknown. */
    static String parseName(String fileName) {
        // A null name, a name with no dot and a name ending in a dot all fall through to the
        // octet-stream default.
        if (fileName != null) {
            int dot = fileName.lastIndexOf('.');
            // A dot as the last character leaves an empty extension, so for "file." the check
            // fails and the default is returned.
            if (dot >= 0 && dot < fileName.length() - 1) {
                // Locale.ROOT keeps the lowercasing independent of the default locale, for example
                // in a Turkish locale. Worked example: "Report.PDF" has its dot at index 6, the
                // extension is "pdf", and the result is "application/pdf". For "a.tar.gz" only
                // "gz" is used, giving "application/gzip".
                String ext = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
                for (String[] entry : EXTENSIONS) {
                    if (entry[0].equals(ext)) {
                        return entry[1];
                    }
                }
            }
        }
        return Application.OCTET;
    }
}
