import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import javax.mail.Store;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import standin.MailServerStandIn;

/**
 * Copying the mailbox into another account of the stand-in, through AuthenticationFrame
 * (Gmail, index 9) and IMAPFrame (index 12). Both log in to the target with the library's
 * ImapClient, and a hidden string of the library stops that: each new IMAP connection builds its
 * response pattern as "^(" + tag + a hidden rest (ImapRequestQueue), empty here, so the pattern
 * does not compile (PatternSyntaxException) and every log-in fails with "Invalid Credentials".
 * Checked up to that point: the dialogs' own checks, the stop, the target account left untouched.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountCopyJobTest {

    /**
     * Each test is limited to 120 s, which is more than the 60 s waits for "Invalid Credentials"
     * plus the other steps.
     */
    @org.junit.Rule
    public org.junit.rules.Timeout timeout = org.junit.rules.Timeout.seconds(120);

    /** The showing dialog of the given class, waiting up to the given seconds. */
    static <T extends JDialog> T awaitDialog(Class<T> type, int seconds) throws InterruptedException {
        // The long multiply avoids int overflow: 10 s gives 10_000 ms. Returns null if no such
        // dialog shows in time.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Fills the named text fields of a dialog (name, value, ...) and presses its log-in button. */
    static void fillAndLogIn(JDialog dialog, javax.swing.JButton logIn, String... fields) throws Exception {
        // Cleared before the click, so awaitMessage only sees boxes raised by this log-in.
        ProgramDriver.messages.clear();
        ProgramDriver.onEdt(() -> {
            try {
                for (int i = 0; i < fields.length; i += 2) {
                    // Fields are looked up on the dialog's own class only, and arguments come in
                    // name, value pairs. Setting the text and clicking run in one event-thread
                    // task, so the click reads the new text.
                    Field f = dialog.getClass().getDeclaredField(fields[i]);
                    f.setAccessible(true);
                    ((JTextField) f.get(dialog)).setText(fields[i + 1]);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            logIn.doClick();
        });
    }

    /** Closes the dialog as a user does (its close box, then Yes) and checks that Next stayed. */
    static void close(MainFrame main, JDialog dialog) throws Exception {
        // Posted without waiting, so this thread stays free to poll until the dialog hides.
        SwingUtilities.invokeLater(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
        long end = System.currentTimeMillis() + 10_000;
        while (dialog.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertFalse(dialog.isShowing());
        // An empty task on the event thread runs after the events queued by the close, so the
        // checks below see their effect.
        ProgramDriver.onEdt(() -> { });
        // Closing without a log-in leaves nothing saved, no client, and the wizard on card 1.
        assertFalse(main.save);
        assertNull(main.client);
        assertEquals(1, main.cardNo);
        // Previous goes back to card 0, because the main frame is shared by every test in the JVM.
        ProgramDriver.onEdt(() -> main.btnPrevious.doClick());
    }

    static int folderCount(String user) throws Exception {
        Store store = JobDriver.store(user);
        try {
            // "*" lists folders at every depth. The count is compared before and after a job to
            // show the account was not changed.
            return store.getDefaultFolder().list("*").length;
        } finally {
            store.close();
        }
    }

    @Test
    public void gmailTargetChecksItsFieldsThenStopsAtTheLibraryLogIn() throws Exception {
        MainFrame main = JobDriver.logIn();
        String target = MailServerStandIn.TARGETS[0];
        int before = folderCount(target);
        List<LogRecord> logged = new CopyOnWriteArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord r) {
                logged.add(r);
            }

            public void flush() {
            }

            public void close() {
            }
        };
        // Logger.getLogger holds loggers weakly. If this one were collected, a new logger without
        // the handler could take its place.
        Logger log = Logger.getLogger(AuthenticationFrame.class.getName()); // held: loggers are weakly kept
        log.addHandler(handler);
        JobDriver.chooseFormat(9, null);
        JobDriver.next();
        // Posted without waiting, because the click opens the dialog and waiting for it would hold
        // this thread until the dialog closes.
        SwingUtilities.invokeLater(() -> main.btnNext.doClick());
        AuthenticationFrame auth = awaitDialog(AuthenticationFrame.class, 10);
        assertNotNull("AuthenticationFrame", auth);

        // First empty fields, then the source address, which this dialog rejects, then the target,
        // which reaches the library log-in.
        fillAndLogIn(auth, auth.btnLogIn, "emailTF", "", "passTF", "");
        assertNotNull(ProgramDriver.awaitMessage(m -> m.equals("Please fill all the fields"), 10));
        fillAndLogIn(auth, auth.btnLogIn, "emailTF", MailServerStandIn.SOURCE, "passTF", MailServerStandIn.PASSWORD);
        assertNotNull(ProgramDriver.awaitMessage(m -> m.equals("Please enter a valid email address"), 10));
        fillAndLogIn(auth, auth.btnLogIn, "emailTF", target, "passTF", MailServerStandIn.PASSWORD);
        assertNotNull(ProgramDriver.awaitMessage(m -> m.equals("Invalid Credentials"), 60));
        long end = System.currentTimeMillis() + 10_000; // the failure is logged after its message box
        while (logged.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        log.removeHandler(handler);
        assertFalse(logged.isEmpty());
        // The last record is used, since earlier tries in this test may also have logged.
        String trace = JobDriver.trace(logged.get(logged.size() - 1).getThrown());
        assertTrue(trace, trace.contains("PatternSyntaxException") && trace.contains("com.aspose.email.ImapRequestQueue.<init>"));
        // After the failure the button is enabled again, so the user can retry.
        assertTrue(auth.btnLogIn.isEnabled());
        close(main, auth);
        assertEquals(before, folderCount(target));
    }

    @Test
    public void imapTargetStopsAtTheLibraryLogIn() throws Exception {
        MainFrame main = JobDriver.logIn();
        String target = MailServerStandIn.TARGETS[3];
        int before = folderCount(target);
        JobDriver.chooseFormat(12, null);
        JobDriver.next();
        SwingUtilities.invokeLater(() -> main.btnNext.doClick());
        IMAPFrame imap = awaitDialog(IMAPFrame.class, 10);
        assertNotNull("IMAPFrame", imap);
        // The address and port where the IMAPS server the tests check accounts on listens.
        fillAndLogIn(imap, imap.btnLogIn, "imapHostTF", "127.0.0.1", "imapPortTF", "993", "emailTF", target,
                "passTF", MailServerStandIn.PASSWORD);
        assertNotNull(ProgramDriver.awaitMessage(m -> m.equals("Invalid Credentials"), 60));
        close(main, imap);
        assertEquals(before, folderCount(target));
    }
}
