import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The EML, EMLX and TXT jobs (format indexes 0, 1, 8), all folders ticked. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EmlEmlxTxtJobTest {

    /**
     * Builds "folder/subject" plus suffix for each sample, such as "Work.Projects/Plan.eml", in
     * the same sorted, slash-separated form that JobDriver.files returns.
     */
    private static List<String> expected(String suffix) {
        List<String> names = new ArrayList<>();
        for (String[] s : JobDriver.SAMPLES) {
            names.add(s[0] + "/" + s[1] + suffix);
        }
        names.sort(null);
        return names;
    }

    /** The server refuses the export's own log-in: the wizard goes back to its first card. */
    @Test
    public void emlConnectFailureReturnsToTheFirstCard() throws Exception {
        MainFrame main = JobDriver.logIn();
        JobDriver.chooseFormat(0, JobDriver.newDir("refused"));
        JobDriver.next();
        // The main frame is shared, so the real password is saved here and restored in finally for
        // later tests.
        String pass = main.lf.pass;
        main.lf.pass = "wrong";
        try {
            // Cleared first so that only errors from this job's worker are counted.
            JobDriver.workerErrors.clear();
            JobDriver.next();
            // Polls every 100 ms for up to 60 s, ending early once card 0 shows; the assertion
            // below catches a timeout.
            long end = System.currentTimeMillis() + 60_000;
            while (main.cardNo != 0 && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            // Joins the worker first so that an error it raises late still reaches workerErrors.
            JobDriver.awaitWorkers();
            assertEquals(List.of(), new ArrayList<>(JobDriver.workerErrors));
            assertEquals(0, main.cardNo);
        } finally {
            main.lf.pass = pass;
        }
    }

    @Test
    public void emlWritesEachMessageUnderItsFolder() throws Exception {
        File out = JobDriver.export(0, JobDriver.newDir("eml"));
        assertEquals("alice@yahoo.com", out.getName());
        assertEquals(expected(".eml"), JobDriver.files(out));
        for (String[] s : JobDriver.SAMPLES) {
            MimeMessage m = JobDriver.parse(new File(out, s[0] + "/" + s[1] + ".eml"));
            assertEquals(s[1], m.getSubject());
            assertEquals(s[2], ((InternetAddress) m.getFrom()[0]).getAddress());
            assertEquals(s[3], JobDriver.day(m.getSentDate()));
            String text = JobDriver.allText(m);
            assertTrue(text, text.contains(s[4]));
            // allText writes an attachment as "[name]" followed by its content, so the Report
            // sample must contain "[report.txt]figures 1 2 3".
            if (s[5] != null) {
                assertTrue(text, text.contains("[" + s[5] + "]" + s[6]));
            }
        }
    }

    /**
     * EMLX and TXT stage each message as temp.eml and load it with MailMessage.load: a hidden
     * string of the library stops them there (JobDriver.assertHiddenStringStop). Checked up to that
     * point: the folder tree begun, the first message staged, nothing written yet.
     */
    @Test
    public void emlxStopsAtTheLibraryLoadOfTheFirstMessage() throws Exception {
        File out = JobDriver.exportStoppedByHiddenString(1, JobDriver.newDir("emlx"));
        JobDriver.assertHiddenStringStop();
        assertTrue(new File(out, "INBOX").isDirectory());
        // files lists only regular files, so the existing INBOX directory still yields an empty
        // list.
        assertEquals(List.of(), JobDriver.files(out));
        JobDriver.assertFirstMessageStaged();
    }

    @Test
    public void txtStopsAtTheLibraryLoadOfTheFirstMessage() throws Exception {
        File out = JobDriver.exportStoppedByHiddenString(8, JobDriver.newDir("txt"));
        JobDriver.assertHiddenStringStop();
        assertTrue(new File(out, "INBOX").isDirectory());
        assertEquals(List.of(), JobDriver.files(out));
        JobDriver.assertFirstMessageStaged();
    }
}
