import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * Background thread for format index 14: exports the selected folders the way a Zimbra import
 * takes them, a gzip-compressed tar archive of the folder tree with one .eml file per message.
 * The messages are written by EmlFormat (status, progress, date filter, naming, delete after
 * download, stop and the 50-mail trial limit included); the tree is then packed into
 * "<folder>.tgz" beside it.
 */
public class ZimbraFormat extends EmlFormat {

    public ZimbraFormat(MainFrame svThis) {
        super(svThis);
    }

    @Override
    public void run() {
        // The .eml tree is written first and packed only after EmlFormat has finished.
        super.run();
        // Without an export folder or a folder selection there is nothing to pack.
        if (mainFolderPath == null || folders == null) {
            return;
        }
        File tree = new File(mainFolderPath);
        // The archive goes beside the tree, not inside it, so it never packs itself. "out/Backup"
        // becomes "out/Backup.tgz".
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(mainFolderPath + ".tgz"))) {
            writeEntries(out, tree, "");
            out.write(new byte[1024]); // two empty blocks end the archive
        } catch (IOException e) {
            // A failure is only logged; the partly written .tgz stays on disk.
            sv.lf.logger.warning("Zimbra Error :" + e.getMessage());
        }
    }

    /** Writes the files below dir as tar (ustar) entries named by their path under the tree. */
    static void writeEntries(OutputStream out, File dir, String prefix) throws IOException {
        // listFiles gives null for a path that is not a readable directory; such a path adds no
        // entries.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = prefix + f.getName();
            if (f.isDirectory()) {
                // A directory entry, type '5' with size 0 and a trailing "/", comes before its
                // contents so extraction creates it first.
                out.write(header(name + "/", 0, '5', f.lastModified()));
                writeEntries(out, f, name + "/");
            } else {
                out.write(header(name, f.length(), '0', f.lastModified()));
                try (InputStream in = new FileInputStream(f)) {
                    in.transferTo(out);
                }
                // Content is padded to whole 512-byte blocks: 1000 bytes need 24 more. The outer %
                // 512 makes 1024 bytes need 0 rather than 512.
                int pad = (int) ((512 - f.length() % 512) % 512);
                out.write(new byte[pad]);
            }
        }
    }

    /**
     * Builds a 512-byte ustar header: name at 0, mode 100, uid 108, gid 116, size 124, mtime 136,
     * checksum 148, type 156, magic and version 257, prefix 345.
     */
    static byte[] header(String path, long size, char type, long modified) {
        byte[] h = new byte[512];
        byte[] name = path.getBytes(StandardCharsets.UTF_8);
        byte[] prefix = new byte[0];
        if (name.length > 100) {
            // ustar splits a long path at a "/" into a prefix of up to 155 bytes and a name of up to 100
            int cut = path.indexOf('/');
            // Looks for the first "/" after which the rest fits in 100 bytes. If none is found,
            // the name is cut to its first 100 bytes below.
            while (cut > 0 && path.substring(cut + 1).getBytes(StandardCharsets.UTF_8).length > 100) {
                cut = path.indexOf('/', cut + 1);
            }
            if (cut > 0) {
                prefix = path.substring(0, cut).getBytes(StandardCharsets.UTF_8);
                name = path.substring(cut + 1).getBytes(StandardCharsets.UTF_8);
            }
        }
        System.arraycopy(name, 0, h, 0, Math.min(name.length, 100));
        octal(h, 100, 8, type == '5' ? 0755 : 0644);
        octal(h, 108, 8, 0);
        octal(h, 116, 8, 0);
        // Eleven octal digits hold sizes up to 8589934591 bytes.
        octal(h, 124, 12, size);
        // The mtime field counts seconds; lastModified gives milliseconds.
        octal(h, 136, 12, modified / 1000);
        h[156] = (byte) type;
        System.arraycopy("ustar\00000".getBytes(StandardCharsets.US_ASCII), 0, h, 257, 8);
        System.arraycopy(prefix, 0, h, 345, Math.min(prefix.length, 155));
        // ustar sums the header with the checksum field read as eight spaces.
        for (int i = 148; i < 156; i++) {
            h[i] = ' ';
        }
        long sum = 0;
        for (byte b : h) {
            sum += b & 0xff;
        }
        // The largest possible sum, 512 * 255 = 130560, is octal 377000, so six digits always fit.
        octal(h, 148, 7, sum);
        return h;
    }

    private static void octal(byte[] h, int offset, int length, long value) {
        // Zero-pads to length - 1 digits and leaves the last byte 0 as terminator. For example
        // octal(h, 100, 8, 0644) writes "0000644".
        String s = Long.toOctalString(value);
        while (s.length() < length - 1) {
            s = "0" + s;
        }
        System.arraycopy(s.getBytes(StandardCharsets.US_ASCII), 0, h, offset, length - 1);
    }
}
