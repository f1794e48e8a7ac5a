import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.mail.Folder;
import javax.mail.Session;
import javax.mail.Store;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import standin.MailServerStandIn;

/**
 * Takes the program through its wizard as a user does: logs in to the stand-in's source account
 * from LogInFrame.main, picks a format, paths and folders, presses Next and waits for the worker.
 */
final class JobDriver {

    /**
     * Messages per folder, matching SAMPLES: 3 in INBOX, 2 in Work, 1 in Work.Projects.
     */
    static final int INBOX_COUNT = 3;
    static final int WORK_COUNT = 2;
    static final int PROJECTS_COUNT = 1;

    /** The stand-in's source messages: folder, subject, sender, sent day (dd-MM-yyyy), body text, attachment. */
    static final String[][] SAMPLES = {
        {"INBOX", "Welcome", "bob@gmail.com", "15-01-2020", "welcome aboard", null, null},
        {"INBOX", "Newsletter", "news@example.com", "02-03-2021", "Spring issue", null, null},
        {"INBOX", "Report", "carol@outlook.com", "30-06-2022", "The report is attached.", "report.txt", "figures 1 2 3"},
        {"Work", "Meeting", "dave@yahoo.com", "05-11-2021", "Meeting at ten.", null, null},
        {"Work", "Budget", "erin@example.com", "20-02-2023", "Budget draft.", null, null},
        {"Work.Projects", "Plan", "bob@gmail.com", "08-08-2024", "The plan", "plan.html", "<b>plan</b>"},
    };

    /**
     * Set once per JVM and shared by every test. Tests must leave the wizard on card 0.
     */
    private static MainFrame main;
    /** The temporary folder given to the last job. */
    static File lastTemp;
    /** The throwable that ended the last stopped job's worker. */
    static Throwable lastStop;
    /** Errors that ended a worker thread (the program's workers catch Exception, not Error). */
    static final java.util.concurrent.BlockingQueue<Throwable> workerErrors = new java.util.concurrent.LinkedBlockingQueue<>();

    private JobDriver() {
    }

    /** Starts the program and logs in to the source account (once per test JVM). */
    static synchronized MainFrame logIn() throws Exception {
        if (main != null) {
            return main;
        }
        ProgramDriver.start();
        // Installed before the program starts, so no worker can die without being recorded. Only
        // worker threads are queued, but every trace is still printed.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            if (isWorker(t)) {
                workerErrors.add(e);
            }
            e.printStackTrace();
        });
        LogInFrame.main(new String[0]);
        // The trial notice comes before the log-in window, so it is awaited first.
        assertNotNull("trial notice", ProgramDriver.awaitMessage(m -> m.contains("only 50 mails in trial version"), 30));
        LogInFrame frame = ProgramDriver.awaitFrame(LogInFrame.class, 30);
        assertNotNull("log-in window", frame);
        ProgramDriver.onEdt(() -> {
            ProgramDriver.find(frame.getContentPane(), JTextField.class).setText(MailServerStandIn.SOURCE);
            ProgramDriver.find(frame.getContentPane(), JPasswordField.class).setText(MailServerStandIn.PASSWORD);
            frame.credentialsCB.setSelected(false);
            frame.logInButton.doClick();
        });
        main = ProgramDriver.awaitFrame(MainFrame.class, 60);
        assertNotNull("main window", main);
        return main;
    }

    /** A fresh empty directory under the test JVM's user.home. */
    static File newDir(String name) {
        // The nanoTime suffix keeps names unique between calls in one JVM. The result of mkdirs is
        // not checked.
        File dir = new File(System.getProperty("user.home"), name + "-" + System.nanoTime());
        dir.mkdirs();
        return dir;
    }

    /** Card 0: the format and the destination and temporary folders (the browse fields). */
    static void chooseFormat(int index, File destination) throws Exception {
        // A new temp folder for each job, so assertFirstMessageStaged sees only this job's
        // temp.eml.
        File temp = newDir("temp");
        lastTemp = temp;
        ProgramDriver.onEdt(() -> {
            main.emailFormatCB.setSelectedIndex(index);
            // A null destination leaves the field unchanged, as for the account-copy jobs.
            if (destination != null) {
                field("folderPath").setText(destination.getAbsolutePath());
            }
            field("tempFolder").setText(temp.getAbsolutePath());
        });
    }

    static JTextField field(String name) {
        try {
            Field f = MainFrame.class.getDeclaredField(name);
            f.setAccessible(true);
            return (JTextField) f.get(main);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Presses Next on the event thread and waits for the click to be handled. */
    static void next() throws Exception {
        ProgramDriver.onEdt(() -> main.btnNext.doClick());
    }

    /** Card 1: ticks only the named top folders of the tree (none: all, as the wizard starts). */
    static void tickFolders(String... names) throws Exception {
        // With no names the tree is left as it is. On a freshly shown card every folder is ticked.
        if (names.length == 0) {
            return;
        }
        ProgramDriver.onEdt(() -> {
            // Cleared first, so only the named folders stay ticked. Only top-level folders are
            // matched, by their text, and a name that matches none ticks nothing.
            main.tree.getCheckingModel().clearChecking();
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) main.tree.getModel().getRoot();
            for (String name : names) {
                for (int i = 0; i < root.getChildCount(); i++) {
                    DefaultMutableTreeNode child = (DefaultMutableTreeNode) root.getChildAt(i);
                    if (child.toString().equals(name)) {
                        main.tree.getCheckingModel().addCheckingPath(new TreePath(child.getPath()));
                    }
                }
            }
        });
    }

    /**
     * Runs one file job: format, destination, Next, the folders, Next; waits for the worker's end
     * message and thread. Returns the output path the worker showed in "Selected Path".
     */
    static File export(int format, File destination, String... folders) throws Exception {
        logIn();
        chooseFormat(format, destination);
        next();
        tickFolders(folders);
        // Cleared before the second Next, so awaitEnd cannot match an end message from an earlier
        // job.
        ProgramDriver.messages.clear();
        next();
        return awaitEnd();
    }

    /** Waits for "All files saved successfully" and for the worker thread to end. */
    static File awaitEnd() throws Exception {
        String done = ProgramDriver.awaitMessage(m -> m.contains("All files saved successfully"), 180);
        assertNotNull("the worker's end message", done);
        awaitWorkers();
        // Read after the worker ended, so the path is the one it showed.
        return new File(main.folderTF.getText());
    }

    static boolean isWorker(Thread t) {
        return t instanceof EmlFormat || t instanceof EmlxFormat || t instanceof TxtFormat || t instanceof HtmlFormat
                || t instanceof MhtFormat || t instanceof PdfFormat || t instanceof MsgFormat || t instanceof PstFormat
                || t instanceof MboxFormat || t instanceof ThunderbirdFormat || t instanceof EmailAccountUpload;
    }

    /** Joins the running worker threads (the program's Thread subclasses), bounded. */
    static void awaitWorkers() throws InterruptedException {
        // A snapshot of the live threads. Each worker is joined for at most 60 s, and one still
        // running after that is left running.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (isWorker(t)) {
                t.join(60_000);
            }
        }
    }

    /**
     * Runs a file job that a hidden string of the library stops: the worker thread ends with an
     * uncaught throwable (kept in lastStop; the caller checks it, see assertHiddenStringStop).
     * Checks that the job got under way (status "Downloading", the output folder made) and returns
     * the output folder. The worker dies before it can reset the wizard, so the test does what the
     * worker's end does: card0 and init_0.
     */
    static File exportStoppedByHiddenString(int format, File destination) throws Exception {
        logIn();
        chooseFormat(format, destination);
        next();
        // Cleared before Next, so the poll returns this job's stop and not an earlier one.
        workerErrors.clear();
        ProgramDriver.messages.clear();
        next();
        // poll returns null after 120 s, which fails the check below.
        Throwable stop = workerErrors.poll(120, java.util.concurrent.TimeUnit.SECONDS);
        assertNotNull("the worker's stop", stop);
        awaitWorkers();
        lastStop = stop;
        // The status still reads "Downloading" because the worker died before changing it.
        assertEquals("Downloading", main.status.getText());
        File out = new File(main.folderTF.getText());
        assertTrue(out.toString(), out.isDirectory());
        ProgramDriver.onEdt(() -> {
            ((java.awt.CardLayout) main.cardPanel.getLayout()).show(main.cardPanel, "card0");
            main.init_0();
        });
        return out;
    }

    /**
     * The stop: MailMessage.load parses the headers (MimeParser.readHeaders, NamedBlob.hasValidName),
     * which reads StatusCodeTable; its static table is keyed by hidden names, all empty here, so its
     * initializer fails on a duplicate key (later loads: the class could not be initialized).
     */
    static void assertHiddenStringStop() {
        String text = trace(lastStop);
        // The first load in a JVM fails in the initializer, and later loads get
        // NoClassDefFoundError. Either may come first, depending on which test runs first.
        assertTrue(text, lastStop instanceof ExceptionInInitializerError || lastStop instanceof NoClassDefFoundError);
        assertTrue(text, text.contains("com.aspose.email.MailMessage.load"));
        assertTrue(text, text.contains("StatusCodeTable"));
    }

    static String trace(Throwable t) {
        java.io.StringWriter trace = new java.io.StringWriter();
        t.printStackTrace(new java.io.PrintWriter(trace));
        return trace.toString();
    }

    /** The first message of the folder (INBOX: Welcome) was staged as temp.eml in the temp folder. */
    static void assertFirstMessageStaged() throws Exception {
        File staged = new File(lastTemp, "temp.eml");
        assertTrue(staged.toString(), staged.isFile());
        assertEquals("Welcome", parse(staged).getSubject());
    }

    /** Files (not directories) under dir, as paths relative to it with "/" separators, sorted. */
    static List<String> files(File dir) throws IOException {
        try (Stream<java.nio.file.Path> s = Files.walk(dir.toPath())) {
            // Separators are made "/" so results compare the same on every platform, e.g.
            // "INBOX\Welcome.eml" becomes "INBOX/Welcome.eml".
            return s.filter(Files::isRegularFile).map(p -> dir.toPath().relativize(p).toString().replace(File.separatorChar, '/'))
                    .sorted().collect(Collectors.toList());
        }
    }

    static List<String> withSuffix(File dir, String suffix) throws IOException {
        List<String> out = new ArrayList<>();
        for (String f : files(dir)) {
            if (f.endsWith(suffix)) {
                out.add(f);
            }
        }
        return out;
    }

    /** A MIME message file read back with javax.mail. */
    static javax.mail.internet.MimeMessage parse(File f) throws Exception {
        try (java.io.InputStream in = new java.io.FileInputStream(f)) {
            javax.mail.internet.MimeMessage m = new javax.mail.internet.MimeMessage(Session.getInstance(new Properties()), in);
            // The content is read now, while the file stream is still open, since the stream
            // closes on return.
            m.getContent();
            return m;
        }
    }

    /** The text of all parts of a MIME message and the names and contents of its attachments. */
    static String allText(javax.mail.Part part) throws Exception {
        StringBuilder sb = new StringBuilder();
        // An attachment's name is put in brackets just before its content.
        if (part.getFileName() != null) {
            sb.append("[").append(part.getFileName()).append("]");
        }
        Object content = part.getContent();
        if (content instanceof javax.mail.Multipart) {
            javax.mail.Multipart mp = (javax.mail.Multipart) content;
            for (int i = 0; i < mp.getCount(); i++) {
                sb.append(allText(mp.getBodyPart(i))).append('\n');
            }
        } else if (content instanceof String) {
            sb.append(content);
        } else if (content instanceof java.io.InputStream) {
            sb.append(new String(((java.io.InputStream) content).readAllBytes(), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    static String day(java.util.Date d) {
        // A new formatter on each call, since SimpleDateFormat must not be shared between threads.
        // It uses the default time zone.
        return new java.text.SimpleDateFormat("dd-MM-yyyy").format(d);
    }

    static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /** An IMAP client of the test's own (javax.mail) on the stand-in, for checking accounts. */
    static Store store(String user) throws Exception {
        Properties p = new Properties();
        // Any certificate is accepted from the local IMAPS server.
        p.setProperty("mail.imaps.ssl.trust", "*");
        Store store = Session.getInstance(p).getStore("imaps");
        store.connect("127.0.0.1", 993, user, MailServerStandIn.PASSWORD);
        return store;
    }

    static int count(String user, String folder) throws Exception {
        Store store = store(user);
        try {
            Folder f = store.getFolder(folder);
            // -1 marks a folder that does not exist, so it cannot be confused with an empty
            // folder's 0.
            return f.exists() ? f.getMessageCount() : -1;
        } finally {
            store.close();
        }
    }
}
