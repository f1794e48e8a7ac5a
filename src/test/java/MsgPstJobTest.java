import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The MSG and PST jobs (format indexes 2, 4). MSG stages each message as temp.eml and
 * loads it with MailMessage.load, where a hidden string of the library stops it
 * (JobDriver.assertHiddenStringStop); PST stops earlier (below). Checked up to those points.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MsgPstJobTest {

    @Test
    public void msgStopsAtTheLibraryLoadOfTheFirstMessage() throws Exception {
        // Index 2 is MSG.
        File out = JobDriver.exportStoppedByHiddenString(2, JobDriver.newDir("msg"));
        JobDriver.assertHiddenStringStop();
        assertTrue(new File(out, "INBOX").isDirectory());
        // The folder directory was made, but no file was written into it.
        assertEquals(List.of(), JobDriver.files(out));
        JobDriver.assertFirstMessageStaged();
    }

    /**
     * PstFormat creates the .pst (PersonalStorage.create) before its folder loop: the new store's
     * named-property table is seeded from property-set GUIDs that are hidden strings, empty here,
     * so creating it fails (PropertyGuid: not a GUID) and the worker ends before any message.
     */
    @Test
    public void pstStopsAtCreatingTheStore() throws Exception {
        // Index 4 is PST.
        File out = JobDriver.exportStoppedByHiddenString(4, JobDriver.newDir("pst"));
        String trace = JobDriver.trace(JobDriver.lastStop);
        // The trace shows the failure comes from creating the store, not from loading a message.
        assertTrue(trace, JobDriver.lastStop instanceof IllegalArgumentException);
        assertTrue(trace, trace.contains("PropertyGuid.<init>") && trace.contains("NamedPropertyInitializer.populateDefaults")
                && trace.contains("com.aspose.email.PersonalStorage.create"));
        assertTrue(out.isDirectory());
        assertEquals(List.of(), JobDriver.files(out));
        // No temp.eml, unlike MSG: the stop comes before any message is staged.
        assertTrue(!new File(JobDriver.lastTemp, "temp.eml").exists());
    }
}
