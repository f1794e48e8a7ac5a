/*
 * Drives the program's log-in window end to end through ProgramDriver and checks what each kind of
 * input leads to. startProgram launches the program once for the whole class, so every test shares
 * that running program and its windows. The logIn helper enters an address and password and clicks
 * the log-in button. Tests then wait for a message text or for a MainFrame to appear.
 * NAME_ASCENDING runs the Enter test first, then the refusal test, and last the valid log-in that
 * saves credentials.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import standin.MailServerStandIn;

/** The log-in job, from LogInFrame.main against the stand-in account. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LogInJobTest {

    @BeforeClass
    public static void startProgram() throws Exception {
        ProgramDriver.start();
        LogInFrame.main(new String[0]);
        // The tests start only once the trial notice shows; if no message matches in time,
        // assertNotNull fails the whole class.
        assertNotNull("trial notice", ProgramDriver.awaitMessage(m -> m.contains("only 50 mails in trial version"), 30));
    }

    /**
     * Waits for a log-in window, then sets the fields and the remember box and clicks in one
     * event-thread task, so the click sees every value already in place.
     */
    private static LogInFrame logIn(String user, String password, boolean remember) throws Exception {
        LogInFrame frame = ProgramDriver.awaitFrame(LogInFrame.class, 30);
        assertNotNull("log-in window", frame);
        ProgramDriver.onEdt(() -> {
            ProgramDriver.find(frame.getContentPane(), JTextField.class).setText(user);
            ProgramDriver.find(frame.getContentPane(), JPasswordField.class).setText(password);
            frame.credentialsCB.setSelected(remember);
            frame.logInButton.doClick();
        });
        return frame;
    }

    /** Enter pressed again in the password field while the log-in runs starts no second log-in. */
    @Test
    public void enterPressedTwiceOpensOneMainFrame() throws Exception {
        // Main windows opened by earlier tests are recorded, so only windows opened by this log-in
        // are counted.
        List<Frame> before = mainFrames();
        LogInFrame frame = new LogInFrame(false);
        JPasswordField password = ProgramDriver.find(frame.getContentPane(), JPasswordField.class);
        ProgramDriver.onEdt(() -> {
            ProgramDriver.find(frame.getContentPane(), JTextField.class).setText(MailServerStandIn.SOURCE);
            password.setText(MailServerStandIn.PASSWORD);
            frame.credentialsCB.setSelected(false);
            // Both Enter presses are delivered inside the same event-thread task, so the second
            // arrives before any log-in work started by the first can finish.
            for (int i = 0; i < 2; i++) {
                KeyEvent enter = new KeyEvent(password, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n');
                // Calling each key listener directly delivers the press without needing focus or a
                // real keyboard.
                for (KeyListener l : password.getKeyListeners()) {
                    l.keyPressed(enter);
                }
            }
        });
        assertNotNull("main window", ProgramDriver.awaitFrame(MainFrame.class, 60));
        // The pause gives a second log-in, if one was started, time to open its own window before
        // the count.
        Thread.sleep(5000);
        List<Frame> opened = mainFrames();
        opened.removeAll(before);
        // New windows are disposed before the assertion, so a failure still leaves no extra main
        // window for later tests.
        for (Frame f : opened) {
            ProgramDriver.onEdt(f::dispose);
        }
        assertEquals(1, opened.size());
    }

    private static List<Frame> mainFrames() {
        List<Frame> frames = new ArrayList<>();
        for (Frame f : Frame.getFrames()) {
            // Frame.getFrames can still list frames that were disposed, so only showing MainFrame
            // instances count.
            if (f instanceof MainFrame && f.isShowing()) {
                frames.add(f);
            }
        }
        return frames;
    }

    @Test
    public void refusesEmptyMalformedAndWrongLogIns() throws Exception {
        // Both fields empty, an address without the form of an email address, and the right
        // address with a wrong password must each give their own message.
        logIn("", "", false);
        assertNotNull(ProgramDriver.awaitMessage(m -> m.equals("Please fill all the fields"), 10));
        logIn("not-an-address", "x", false);
        assertNotNull(ProgramDriver.awaitMessage(m -> m.equals("Please enter a valid email address"), 10));
        LogInFrame frame = logIn(MailServerStandIn.SOURCE, "wrong", false);
        assertNotNull(ProgramDriver.awaitMessage(m -> m.startsWith("Authentication Error"), 60));
        // A failed authentication keeps the log-in window open for another try.
        assertTrue(frame.isShowing());
    }

    @Test
    public void validAccountOpensMainFrameWithItsFoldersAndIsRemembered() throws Exception {
        logIn(MailServerStandIn.SOURCE, MailServerStandIn.PASSWORD, true);
        MainFrame main = ProgramDriver.awaitFrame(MainFrame.class, 60);
        assertNotNull("main window", main);
        ProgramDriver.onEdt(main::init_1);
        List<String> folders = new ArrayList<>();
        // The tree root must show the account address, and its children must include the server
        // folders INBOX and Work.
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) main.tree.getModel().getRoot();
        for (int i = 0; i < root.getChildCount(); i++) {
            folders.add(root.getChildAt(i).toString());
        }
        assertEquals(MailServerStandIn.SOURCE, root.toString());
        assertTrue(folders.toString(), folders.contains("INBOX") && folders.contains("Work"));

        // Remember Credentials: the next start fills the fields
        File saved = new File(System.getProperty("user.home"), "Library/Application Support/" + main.lf.dialogTitle + "/user.txt");
        // The saved credentials lie under the user's home, in a folder named by the log-in
        // dialog's title, and must deny read access to group and others.
        assertTrue(saved.exists());
        Set<PosixFilePermission> mode = Files.getPosixFilePermissions(saved.toPath());
        assertTrue("only the user reads it: " + mode, !mode.contains(PosixFilePermission.GROUP_READ) && !mode.contains(PosixFilePermission.OTHERS_READ));
        // A fresh log-in window reads that file back, so its fields hold the same address and
        // password.
        LogInFrame next = new LogInFrame(false);
        assertEquals(MailServerStandIn.SOURCE, ProgramDriver.find(next.getContentPane(), JTextField.class).getText());
        assertEquals(MailServerStandIn.PASSWORD, new String(ProgramDriver.find(next.getContentPane(), JPasswordField.class).getPassword()));
        next.dispose();
    }
}
