import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The HTML, MHT and PDF jobs (format indexes 5, 7, 6), all folders ticked. Each stages
 * the message as temp.eml and loads it with MailMessage.load, where a hidden string of the library
 * stops it (JobDriver.assertHiddenStringStop); checked up to that point: the output folder and the
 * first folder's directory made, the first message staged, no file written yet.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HtmlMhtPdfJobTest {

    /**
     * Each test gets a fresh directory, so files() sees only this job's output.
     */
    private static void checkStopped(int format, String name) throws Exception {
        File out = JobDriver.exportStoppedByHiddenString(format, JobDriver.newDir(name));
        JobDriver.assertHiddenStringStop();
        assertEquals("alice@yahoo.com", out.getName());
        assertTrue(new File(out, "INBOX").isDirectory());
        // No file at all, since the worker stops before writing any.
        assertEquals(List.of(), JobDriver.files(out));
        JobDriver.assertFirstMessageStaged();
    }

    @Test
    public void htmlStopsAtTheLibraryLoadOfTheFirstMessage() throws Exception {
        checkStopped(5, "html");
    }

    @Test
    public void mhtStopsAtTheLibraryLoadOfTheFirstMessage() throws Exception {
        checkStopped(7, "mht");
    }

    @Test
    public void pdfStopsAtTheLibraryLoadOfTheFirstMessage() throws Exception {
        checkStopped(6, "pdf");
    }
}
