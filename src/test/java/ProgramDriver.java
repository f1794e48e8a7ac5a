import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import standin.MailServerStandIn;

/**
 * Drives the program as a user does, against the stand-in mail server: starts the stand-in once,
 * answers the program's message boxes (recording their text) and finds its windows.
 */
final class ProgramDriver {

    private static MailServerStandIn server;
    /** Texts of the message boxes the program showed, in order. */
    static final BlockingQueue<String> messages = new LinkedBlockingQueue<>();

    private ProgramDriver() {
    }

    /** Starts the stand-in (IMAPS on 993, the network check on 80) and the message-box answerer. */
    static synchronized void start() throws Exception {
        // Once per JVM. Later calls return at once, and synchronized keeps two callers from
        // starting two servers.
        if (server != null) {
            return;
        }
        // Created up front so the program finds these folders already there; user.txt is written
        // under Application Support.
        new File(System.getProperty("user.home"), "Library/Application Support").mkdirs();
        new File(System.getProperty("user.home"), "Documents").mkdirs();
        server = MailServerStandIn.start(993, 80);
        Thread answerer = new Thread(ProgramDriver::answerDialogs, "message-box answerer");
        // Daemon, so the endless loop does not keep the JVM alive.
        answerer.setDaemon(true);
        answerer.start();
    }

    /** Closes each message box with its first choice (OK, Yes, Resume) and records its text. */
    private static void answerDialogs() {
        while (true) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = find(w, JOptionPane.class);
                    // UNINITIALIZED_VALUE means the box is still unanswered. Without this check, a
                    // box still open on the next 100 ms sweep, before invokeLater has run, would
                    // be recorded twice.
                    if (pane != null && pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                        messages.add(String.valueOf(pane.getMessage()));
                        Object[] options = pane.getOptions();
                        // Standard boxes have no options array and get OK_OPTION. Boxes with
                        // custom buttons get their first button.
                        Object answer = options != null && options.length > 0 ? options[0] : Integer.valueOf(JOptionPane.OK_OPTION);
                        // Setting the value closes the option pane's dialog; it is set on the
                        // event thread.
                        SwingUtilities.invokeLater(() -> pane.setValue(answer));
                    }
                }
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The next message box text that matches, waiting up to the given seconds. */
    static String awaitMessage(Predicate<String> match, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            // Polled texts that do not match are dropped, so a stale box cannot satisfy a later
            // wait. The result is null on timeout.
            String m = messages.poll(200, TimeUnit.MILLISECONDS);
            if (m != null && match.test(m)) {
                return m;
            }
        }
        return null;
    }

    /** The showing frame of the given class, waiting up to the given seconds. */
    static <T extends Frame> T awaitFrame(Class<T> type, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            for (Frame f : Frame.getFrames()) {
                // The first showing match in getFrames order wins; if several are showing, any of
                // them may be returned.
                if (type.isInstance(f) && f.isShowing()) {
                    return type.cast(f);
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    static <T extends Component> T find(Container root, Class<T> type) {
        List<T> all = findAll(root, type);
        return all.isEmpty() ? null : all.get(0);
    }

    /**
     * Depth-first, each component before its children, so find returns the outermost match first.
     */
    static <T extends Component> List<T> findAll(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(findAll((Container) c, type));
            }
        }
        return found;
    }

    /** Runs the action on the event thread and waits for it. */
    static void onEdt(Runnable action) throws Exception {
        // SwingUtilities.invokeAndWait throws if called from the event thread itself, so callers
        // must be on another thread.
        SwingUtilities.invokeAndWait(action);
    }
}
