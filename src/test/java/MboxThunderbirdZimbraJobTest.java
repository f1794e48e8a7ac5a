import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.GZIPInputStream;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The MBOX, Thunderbird and Zimbra jobs (format indexes 3, 13, 14), all folders ticked. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MboxThunderbirdZimbraJobTest {

    /**
     * MBOX stages each message as temp.eml and loads it with MailMessage.load for the mbox writer,
     * where a hidden string of the library stops it (JobDriver.assertHiddenStringStop). Checked up
     * to that point: the folder's .mbx opened, the first message staged, nothing written into it.
     */
    @Test
    public void mboxStopsAtTheLibraryLoadOfTheFirstMessage() throws Exception {
        // Index 3 is MBOX.
        File out = JobDriver.exportStoppedByHiddenString(3, JobDriver.newDir("mbox"));
        JobDriver.assertHiddenStringStop();
        assertEquals(List.of("INBOX/INBOX.mbx"), JobDriver.files(out));
        // Zero length: the file was opened, but the stop came before anything was written to it.
        assertEquals(0, new File(out, "INBOX/INBOX.mbx").length());
        JobDriver.assertFirstMessageStaged();
    }

    /**
     * Without a profile: "Please install Thunderbird" and the format goes back to EML. With a
     * ".default" profile the destination is its Local Folders; the job makes "<user> <time>.sbd",
     * its empty mbox beside it and a ".sbd" per folder, opens the folder's mbox and stops, like
     * MBOX, at the library load of the first message.
     */
    @Test
    public void thunderbirdNeedsAProfileThenStopsAtTheLibraryLoad() throws Exception {
        MainFrame main = JobDriver.logIn();
        File profiles = new File(System.getProperty("user.home"), "Library/Thunderbird");
        // Any profile left by an earlier run is removed first, so the "Please install Thunderbird"
        // branch is taken.
        if (profiles.exists()) {
            try (java.util.stream.Stream<java.nio.file.Path> s = java.nio.file.Files.walk(profiles.toPath())) {
                // Reverse order deletes children before their parents, because File.delete fails
                // on a directory that is not empty.
                s.sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
        // Cleared so the wait below can only match a box raised by this selection.
        ProgramDriver.messages.clear();
        ProgramDriver.onEdt(() -> main.emailFormatCB.setSelectedIndex(13));
        assertNotNull(ProgramDriver.awaitMessage(m -> m.equals("Please install Thunderbird"), 10));
        // Index 0 is EML.
        assertEquals(0, main.emailFormatCB.getSelectedIndex());

        // A profile directory ending in ".default" is what makes the second selection succeed.
        File local = new File(System.getProperty("user.home"), "Library/Thunderbird/profiles/k3x9.default/Mail/Local Folders");
        local.mkdirs();
        ProgramDriver.onEdt(() -> main.emailFormatCB.setSelectedIndex(13));
        assertEquals(local.getAbsolutePath(), JobDriver.field("folderPath").getText());
        // A null destination makes the job use the folderPath that the Thunderbird choice has
        // already set.
        File out = JobDriver.exportStoppedByHiddenString(13, null);
        JobDriver.assertHiddenStringStop();
        assertEquals(local.getAbsoluteFile(), out.getParentFile());
        assertTrue(out.getName(), out.getName().startsWith("alice@yahoo.com ") && out.getName().endsWith(".sbd"));
        File index = new File(local, out.getName().substring(0, out.getName().length() - 4));
        assertTrue("the account's empty mbox beside its .sbd", index.isFile());
        assertTrue(new File(out, "INBOX.sbd").isDirectory());
        assertTrue(new File(out, "Work.sbd").isDirectory());
        // Only the first folder's mbox was opened; Work has its .sbd but no mbox, because the stop
        // came inside INBOX.
        assertEquals(List.of("INBOX"), JobDriver.files(out));
        JobDriver.assertFirstMessageStaged();
    }

    /** A path whose directory part passes 155 bytes is split at the first "/" that fits the name. */
    @Test
    public void zimbraSplitsALongPathWhereBothPartsFit() {
        // The path is 196 bytes and its directory part is 161 (over 155). Splitting at the first
        // "/" gives a 100-byte prefix and a 95-byte name, and both fit. Splitting at the last "/"
        // would leave a prefix that is too long.
        String path = "A".repeat(100) + "/" + "B".repeat(60) + "/" + "C".repeat(30) + ".eml";
        byte[] header = ZimbraFormat.header(path, 0, '0', 0);
        // The ustar name field is bytes 0 to 99 and the prefix is 345 to 499, both NUL-padded.
        String name = new String(header, 0, 100, StandardCharsets.UTF_8).replace("\0", "");
        String prefix = new String(header, 345, 155, StandardCharsets.UTF_8).replace("\0", "");
        assertEquals(path, prefix + "/" + name);
    }

    @Test
    public void zimbraPacksTheEmlTreeIntoATgz() throws Exception {
        // The archive sits beside the export directory, named with ".tgz" appended.
        File out = JobDriver.export(14, JobDriver.newDir("zimbra"));
        File tgz = new File(out.getPath() + ".tgz");
        assertTrue(tgz.toString(), tgz.isFile());
        Map<String, byte[]> entries = new LinkedHashMap<>();
        try (InputStream in = new GZIPInputStream(new FileInputStream(tgz))) {
            byte[] header = new byte[512];
            // Reading stops at a short read or at an all-zero header block, which marks the end of
            // the archive.
            while (in.readNBytes(header, 0, 512) == 512 && header[0] != 0) {
                String name = new String(header, 0, 100, StandardCharsets.UTF_8).replace("\0", "");
                String prefix = new String(header, 345, 155, StandardCharsets.UTF_8).replace("\0", "");
                // The size is 11 octal ASCII digits at offset 124.
                long size = Long.parseLong(new String(header, 124, 11, StandardCharsets.US_ASCII).trim(), 8);
                byte[] data = in.readNBytes((int) size);
                // Data is padded to a whole 512-byte block: 700 bytes skips 324, and 1024 skips 0
                // because of the outer % 512.
                in.readNBytes((int) ((512 - size % 512) % 512));
                entries.put(prefix.isEmpty() ? name : prefix + "/" + name, data);
            }
        }
        for (String[] s : JobDriver.SAMPLES) {
            String path = s[0] + "/" + s[1] + ".eml";
            assertTrue(entries.keySet().toString(), entries.containsKey(path));
            MimeMessage m = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(entries.get(path)));
            assertEquals(s[1], m.getSubject());
            assertTrue(JobDriver.allText(m).contains(s[4]));
        }
        // Directories have their own entries, named with a trailing "/".
        assertTrue(entries.containsKey("Work/"));
    }
}
