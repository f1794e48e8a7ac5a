import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.swing.JButton;
import javax.swing.SwingUtilities;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import standin.MailServerStandIn;

/**
 * The wizard's choices reach the worker (EML job, index 0) and change what it writes:
 * folder selection, date filter, naming convention, Stop, Delete after Download; Previous, About
 * and Log out.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WizardChoicesJobTest {

    /**
     * Clearing the calendar zeroes every field not set here, and months are shifted down because
     * Calendar counts them from 0, so day(2021, 12, 31) is 31 December 2021 at 12:00 local time.
     */
    static Date day(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, dayOfMonth, 12, 0);
        return c.getTime();
    }

    /** Card 0 with the EML format, then Next to the folders card. */
    static MainFrame toFolderCard(File destination) throws Exception {
        MainFrame main = JobDriver.logIn();
        JobDriver.chooseFormat(0, destination);
        JobDriver.next();
        // Card 1 is the folders card, and the assertion fails here if Next did not move on.
        assertEquals(1, main.cardNo);
        return main;
    }

    static void addRange(MainFrame main, Date from, Date to) throws Exception {
        // Both dates are set and Add is clicked in one task on the event thread, so the new row is
        // built from exactly these two dates.
        ProgramDriver.onEdt(() -> {
            main.fromCal.setDate(from);
            main.toCal.setDate(to);
            main.addButton.doClick();
        });
    }

    @Test
    public void aNoFolderTickedStaysOnTheFolderCardAndPreviousGoesBack() throws Exception {
        MainFrame main = toFolderCard(JobDriver.newDir("none"));
        // With every folder unticked, Next must refuse to leave card 1.
        ProgramDriver.onEdt(() -> main.tree.getCheckingModel().clearChecking());
        ProgramDriver.messages.clear();
        JobDriver.next();
        assertNotNull(ProgramDriver.awaitMessage(m -> m.equals("Please select folder(s)"), 10));
        assertEquals(1, main.cardNo);
        ProgramDriver.onEdt(() -> main.btnPrevious.doClick());
        assertEquals(0, main.cardNo);
        assertFalse(main.btnPrevious.isVisible());
    }

    @Test
    public void bDateFilterRangesChooseTheMessagesWritten() throws Exception {
        File dest = JobDriver.newDir("dates");
        MainFrame main = toFolderCard(dest);
        ProgramDriver.onEdt(() -> main.dateFilterCB.setSelected(true));
        // Ticking the date filter enables Add, and with the filter on but no range added, Next is
        // refused.
        assertTrue(main.addButton.isEnabled());
        ProgramDriver.messages.clear();
        JobDriver.next();
        assertNotNull(ProgramDriver.awaitMessage(m -> m.equals("Please add date range"), 10));
        // A range whose start is after its end is refused, and so is an exact repeat, which leaves
        // only the 2021 and 2024 rows.
        addRange(main, day(2021, 12, 31), day(2021, 1, 1));
        assertNotNull(ProgramDriver.awaitMessage(m -> m.equals("Please select valid date range"), 10));
        addRange(main, day(2021, 1, 1), day(2021, 12, 31));
        addRange(main, day(2021, 1, 1), day(2021, 12, 31));
        assertNotNull(ProgramDriver.awaitMessage(m -> m.equals("Selected date range already exists"), 10));
        addRange(main, day(2024, 1, 1), day(2024, 12, 31));
        assertEquals(2, main.dateTable.getRowCount());
        ProgramDriver.onEdt(() -> {
            // Row 1 is the 2024 range, so removing it leaves only 2021, shown as dd-MM-yyyy.
            main.dateTable.setRowSelectionInterval(1, 1);
            main.removeButton.doClick();
        });
        assertEquals(1, main.dateTable.getRowCount());
        assertEquals("01-01-2021", main.dateTable.getValueAt(0, 0));
        try {
            ProgramDriver.messages.clear();
            JobDriver.next();
            File out = JobDriver.awaitEnd();
            // The remaining 2021 range lets only these two messages through.
            assertEquals(List.of("INBOX/Newsletter.eml", "Work/Meeting.eml"), JobDriver.files(out));
        } finally {
            // Switching the filter off and emptying the table keeps the later tests unfiltered.
            ProgramDriver.onEdt(() -> {
                main.dateFilterCB.setSelected(false);
                main.tableModel.setRowCount(0);
            });
        }
    }

    @Test
    public void cNamingConventionsNameTheFiles() throws Exception {
        MainFrame main = JobDriver.logIn();
        // Row naming - 1 holds the expected INBOX names for naming index 1 to 3: a date prefix, a
        // sender prefix, then a shared base name whose repeats get (1) and (2). Each list is in
        // plain string order.
        String[][] expected = {
            {"(02-03-2021)Newsletter.eml", "(15-01-2020)Welcome.eml", "(30-06-2022)Report.eml"},
            {"(bob@gmail.com)Welcome.eml", "(carol@outlook.com)Report.eml", "(news@example.com)Newsletter.eml"},
            {"ExampleVendor(1).eml", "ExampleVendor(2).eml", "ExampleVendor.eml"},
        };
        try {
            for (int naming = 1; naming <= 3; naming++) {
                // The lambda below needs an effectively final copy of the loop counter.
                int index = naming;
                toFolderCard(JobDriver.newDir("naming" + naming));
                JobDriver.tickFolders("INBOX");
                ProgramDriver.onEdt(() -> main.namingConventionCB.setSelectedIndex(index));
                ProgramDriver.messages.clear();
                JobDriver.next();
                File out = JobDriver.awaitEnd();
                List<String> names = JobDriver.files(new File(out, "INBOX"));
                assertEquals(List.of(expected[naming - 1]), names);
            }
        } finally {
            // Index 0 is put back so that later exports use the default names.
            ProgramDriver.onEdt(() -> main.namingConventionCB.setSelectedIndex(0));
        }
    }

    @Test
    public void dStopEndsTheJobAfterTheCurrentMessage() throws Exception {
        MainFrame main = toFolderCard(JobDriver.newDir("stop"));
        CountDownLatch writing = new CountDownLatch(1);
        // The worker names its first file: hold it there until the user's Stop has been answered.
        PropertyChangeListener hold = e -> {
            // Only the first text change that is made off the event thread and is not "..." gets
            // held, because the latch is zero after that. Property listeners run on the thread
            // that sets the text, so the worker itself waits in this loop until Stop clears
            // main.state or 30 seconds pass.
            if (!SwingUtilities.isEventDispatchThread() && !"...".equals(e.getNewValue()) && writing.getCount() > 0) {
                writing.countDown();
                long end = System.currentTimeMillis() + 30_000;
                while (main.state && System.currentTimeMillis() < end) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException ex) {
                        return;
                    }
                }
            }
        };
        main.fileNameLabel.addPropertyChangeListener("text", hold);
        try {
            ProgramDriver.messages.clear();
            JobDriver.next();
            // Stop is clicked only once the worker is held on its first message.
            assertTrue("the worker reached its first message", writing.await(60, TimeUnit.SECONDS));
            ProgramDriver.onEdt(() -> main.stopButton.doClick());
            assertFalse(main.state);
            File out = JobDriver.awaitEnd();
            // The held message, Welcome in INBOX, is finished, and nothing after it is written.
            assertEquals(List.of("INBOX/Welcome.eml"), JobDriver.files(out));
        } finally {
            main.fileNameLabel.removePropertyChangeListener("text", hold);
        }
    }

    @Test
    public void eDeleteAfterDownloadEmptiesTheServerFolder() throws Exception {
        MainFrame main = toFolderCard(JobDriver.newDir("delete"));
        JobDriver.tickFolders("Work");
        assertEquals(JobDriver.WORK_COUNT, JobDriver.count(MailServerStandIn.SOURCE, "Work"));
        ProgramDriver.onEdt(() -> main.deleteMailCB.doClick());
        assertTrue("Yes keeps the box ticked", main.deleteMailCB.isSelected());
        try {
            ProgramDriver.messages.clear();
            JobDriver.next();
            File out = JobDriver.awaitEnd();
            assertEquals(List.of("Work/Budget.eml", "Work/Meeting.eml"), JobDriver.files(out));
            // After the run, Work is empty on the server, while INBOX, which was not ticked, keeps
            // its count.
            assertEquals(0, JobDriver.count(MailServerStandIn.SOURCE, "Work"));
            assertEquals(JobDriver.INBOX_COUNT, JobDriver.count(MailServerStandIn.SOURCE, "INBOX"));
        } finally {
            ProgramDriver.onEdt(() -> main.deleteMailCB.setSelected(false));
        }
    }

    @Test
    public void fAboutOpensItsDialogAndLogOutReturnsToLogIn() throws Exception {
        MainFrame main = JobDriver.logIn();
        JButton about = null;
        for (JButton b : ProgramDriver.findAll(main.getContentPane(), JButton.class)) {
            // The About button has no field of its own, so it is found by its position in the
            // content pane.
            if (b.getX() == 10 && b.getY() == 518) {
                about = b;
            }
        }
        assertNotNull(about);
        JButton aboutButton = about;
        // invokeLater returns at once, so the test thread is free to wait for the dialog even if
        // showing it holds up the click.
        SwingUtilities.invokeLater(aboutButton::doClick);
        AboutDialog dialog = AccountCopyJobTest.awaitDialog(AboutDialog.class, 10);
        assertNotNull("AboutDialog", dialog);
        // Clicking every button in the dialog closes it.
        ProgramDriver.onEdt(() -> {
            for (Component c : ProgramDriver.findAll(dialog.getContentPane(), JButton.class)) {
                ((JButton) c).doClick();
            }
        });
        assertFalse(dialog.isShowing());

        ProgramDriver.onEdt(() -> main.logOut.doClick());
        assertFalse(main.isShowing());
        LogInFrame again = ProgramDriver.awaitFrame(LogInFrame.class, 10);
        assertNotNull("a new LogInFrame", again);
        assertFalse(again.paid);
    }
}
