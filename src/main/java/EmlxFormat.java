/*
 * Runs as a background thread that logs into an IMAP account over IMAPS and copies the folders
 * picked in the main window into a fresh local directory. Each message is saved as an .emlx file
 * through the Aspose email library. run() first picks an output directory whose name is not taken,
 * connects and lists all folders, then matches their full names against the selection strings, and
 * then downloads each matched folder message by message. checkDate applies the optional date
 * filter and getFileName builds a unique file name. Progress, speed and counts go into shared
 * MainFrame widgets and row 0 of the status table, and lost connections lead to Resume/Abort
 * dialogs that retry or stop by clearing mainFrame.state.
 */
import com.aspose.email.EmlSaveOptions;
import com.aspose.email.MailAddress;
import com.aspose.email.MailMessage;
import com.aspose.email.MailMessageSaveType;

import java.awt.CardLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.FolderClosedException;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.StoreClosedException;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * Extends Thread so run() executes on its own thread once start() is called; the constructor must
 * run first because it prepares the status table row and resets the progress bar.
 */
public class EmlxFormat extends Thread {

    MainFrame mainFrame;

    /**
     * Shared counter: run() uses it for the output directory suffix and getFileName resets and
     * reuses it for file-name suffixes, so its value between calls carries no meaning.
     */
    int num;
    /**
     * Completion of the current folder in whole percent, recomputed after each saved message.
     */
    int percent;

    DefaultTableModel tableModel;

    /**
     * Full name of the folder being downloaded, with the characters \ : * ? " < > | removed but
     * "/" kept; getFileName reads it, so it must be set before that call.
     */
    String folderPath;
    /**
     * Absolute path of the per-run output directory created at the start of run(); every saved
     * file is written below it.
     */
    String mainFolderPath;

    /**
     * Nanosecond readings from System.nanoTime() held as doubles; they bracket one message's save
     * so its rate can be derived.
     */
    double startTime;
    double endTime;
    double itemsPerSec;

    /**
     * Shows the speed with at most two decimals and no forced leading zero, e.g. 1.234 prints as
     * 1.23 and 0.5 as .5.
     */
    DecimalFormat df2 = new DecimalFormat(".##");

    /**
     * Kept as fields so the reconnect handlers inside the copy loop can close and reconnect the
     * same store and rescan the same folder array.
     */
    Store store = null;
    /**
     * Every folder of the account from a recursive "*" listing, or an empty array if connecting or
     * listing failed.
     */
    Folder folders[] = null;

    /**
     * Full names of the folders to download, stripped of the same characters as folderPath so the
     * two can be compared with equals.
     */
    ArrayList<String> selectedPath;

    /**
     * Resets the counters and progress bar and adds a table row, then fills row 0 with a dash and
     * two zeros: column 0 later holds the folder name, column 1 the messages handled in that
     * folder and column 2 the running total of saved files.
     */
    public EmlxFormat(MainFrame mainFrameThis) {

        this.mainFrame = mainFrameThis;

        num = 0;
        percent = 0;

        tableModel = (DefaultTableModel) mainFrame.StatusTable.getModel();
        tableModel.addRow(new Object[]{});
        tableModel.setValueAt("-", 0, 0);
        tableModel.setValueAt(0, 0, 1);
        tableModel.setValueAt(0, 0, 2);

        mainFrame.pb.setValue(0);

        selectedPath = new ArrayList<>();

    }

    @Override
    public void run() {

        // Output goes to destination/user; while that exists a numbered name is tried instead,
        // e.g. user, then user(1), then user(2), so an earlier export is never reused.
        File mainFolder = new File(mainFrame.destination + File.separator + mainFrame.lf.user);
        while (mainFolder.exists()) {
            num++;
            mainFolder = new File(mainFrame.destination + File.separator + mainFrame.lf.user
                    + "(" + num + ")");
        }
        mainFolder.mkdir();
        mainFolderPath = mainFolder.getAbsolutePath();
        mainFrame.folderTF.setText(mainFolderPath);

        try {

            // Sets the protocol on the JVM-wide system properties object itself, so the setting
            // also affects any other Session built from those properties.
            Properties props = System.getProperties();
            props.setProperty("mail.store.protocol", "imaps");

            Session session = Session.getInstance(props, null);
            store = session.getStore("imaps");

            // If connect or list fails, the error is logged and folders is left empty, so no
            // folder is copied.
            store.connect("imap.mail.yahoo.com", mainFrame.lf.user, mainFrame.lf.pass);

            mainFrame.status.setText("Downloading");

            // Lists folders at any depth below the default folder; the stop button is enabled only
            // after the listing succeeds.
            folders = store.getDefaultFolder().list("*");
            mainFrame.stopButton.setEnabled(true);

        } catch (MessagingException ex) {
            Logger.getLogger(Saving.class.getName()).log(Level.SEVERE, null, ex);
            folders = new Folder[0];
        }

        // Selection pass: each folder is compared with every entry of selectedModel, which holds
        // comma-separated tree paths that begin with the account root, such as "user, Inbox,
        // Work".
        for (Folder fold : folders) {

            String s = "";
            for (int j = 0; j < mainFrame.selectedModel.size(); j++) {
                boolean b = false;
                // Elements after the first keep a leading space from the ", " separator, which
                // replaceFirst removes before each comparison.
                String string[] = mainFrame.selectedModel.get(j).toString().split(",");
                for (int x = 0; x < string.length; x++) {
                    // When the last element equals the folder's short name, elements 1..x are
                    // joined with "/" to rebuild a full name, skipping element 0, the root; "user,
                    // Inbox, Work" gives s = "Inbox/Work", and b turns true only if the folder's
                    // full name is exactly that.
                    if (x == string.length - 1 && fold.getName().equals(string[x].replaceFirst(" ", ""))) {
                        for (int z = 1; z <= x; z++) {
                            if (z == 1) {
                                s = string[z].replaceFirst(" ", "");
                            } else {
                                s = new StringBuilder(s).append("/").append(string[z].replaceFirst(" ", "")).toString();
                            }
                        }
                        if (s.equals(fold.getFullName())) {
                            b = true;
                            break;
                        }

                    }
                }

                // A folder is taken if its rebuilt full name matches, or if the entry's last
                // element is the account user, meaning the root itself was checked, which takes
                // every folder; break stops at the first matching entry so a folder is added at
                // most once.
                if (fold.getName().equals(string[string.length - 1].replace(" ", ""))
                        || b == true || string[string.length - 1].equals(mainFrame.lf.user)) {
                    if (fold.getFullName().equals(s) || string[string.length - 1].equals(mainFrame.lf.user)) {
                        selectedPath.add(fold.getFullName().replaceAll("[\\\\:*?\"<>|]", ""));
                        break;
                    }

                }
            }
        }

        // Download pass: for each selected name every listed folder is scanned for the one with
        // the same stripped full name; unless mainFrame.lf.paid is set, no further folder starts
        // once fileCount reaches 50, and a false mainFrame.state skips all remaining names.
        for (int i = 0; i < selectedPath.size(); i++) {
            if (mainFrame.lf.paid || (mainFrame.fileCount < 50)) {
                if (mainFrame.state) {
                    for (Folder folder : folders) {
                        try {
                            folderPath = folder.getFullName().replaceAll("[\\\\:*?\"<>|]", "");
                            if (selectedPath.get(i).equals(folderPath)) {

                                System.out.println("download this " + folder.getName());
                                // Mirrors the folder hierarchy on disk by turning "/" into the
                                // platform separator, e.g. Inbox/Work becomes a Work directory
                                // inside Inbox under the output directory.
                                File f = new File(mainFolderPath + File.separator + selectedPath.get(i).replace('/', File.separatorChar));
                                f.mkdirs();

                                try {
                                    // Opened read-write so DELETED flags can be set; one silent
                                    // retry is made before the user is asked.
                                    folder.open(Folder.READ_WRITE);
                                } catch (Exception ex) {
                                    mainFrame.lf.logger.warning(ex.getMessage());
                                    try {
                                        folder.open(Folder.READ_WRITE);
                                    } catch (Exception exc) {
                                        mainFrame.lf.logger.warning(exc.getMessage());
                                        boolean connection = true;
                                        // A result of 0 (Resume) or -1 (dialog closed) both count
                                        // as Resume, which retries the open and, if it fails,
                                        // closes and reconnects the store before asking again;
                                        // Abort clears mainFrame.state and ends the loop.
                                        do {
                                            Object options[] = {"Resume", "Abort"};
                                            int reslt = JOptionPane.showOptionDialog(null, "Connection Failure" + System.lineSeparator() + "Please Esablish Internet Connection",
                                                    mainFrame.dialogTitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE,
                                                    new ImageIcon(MainFrame.class.getResource("/information.png")), options, 0);
                                            if (reslt <= 0) {
                                                try {
                                                    folder.open(Folder.READ_WRITE);
                                                    connection = false;
                                                } catch (Exception exce) {
                                                    mainFrame.lf.logger.warning(exce.getMessage());
                                                    try {
                                                        store.close();
                                                        store.connect();
                                                    } catch (MessagingException me) {
                                                        mainFrame.lf.logger.warning(me.getMessage());
                                                    }
                                                    connection = true;
                                                }

                                            } else {
                                                mainFrame.state = false;
                                                connection = false;
                                            }
                                        } while (connection);
                                    }

                                }

                                tableModel.setValueAt(folder.getName(), 0, 0);
                                tableModel.setValueAt(0, 0, 1);

                                mainFrame.pb.setValue(0);
                                // The loop index z walks these messages in order and can be
                                // stepped back by the reconnect handlers to repeat one message.
                                Message[] messages = folder.getMessages();
                                percent = 0;
                                mainFrame.pb.setValue(percent);

                                File emailFile = null;
                                MailMessage eml;
                                FileOutputStream fop = null;
                                // Index of the last message already given a retry after a store
                                // reconnect; -1 means none yet.
                                int retried = -1;

                                for (int z = 0; z < messages.length; z++) {
                                    try {

                                        startTime = System.nanoTime();
                                        // The file limit and the stop flag are checked again for
                                        // every message, so stopping or reaching 50 files also
                                        // ends work inside a folder.
                                        if ((mainFrame.lf.paid) || (mainFrame.fileCount < 50)) {
                                            if (mainFrame.state) {
                                                if (checkDate(messages[z])) {
                                                    String subject = messages[z].getSubject();
                                                    if (subject == null) {
                                                        subject = "No Subject";
                                                    }
                                                    mainFrame.fileNameLabel.setText(subject);

                                                    // Each message is written raw to the same temp.eml
                                                    // under tempFolderPath, overwriting the previous
                                                    // one, then reloaded by Aspose and saved in EMLX
                                                    // format inside the mirrored folder directory.
                                                    emailFile = new File(new StringBuilder(String.valueOf(mainFrame.tempFolderPath))
                                                            .append(File.separator).append("temp.eml").toString());

                                                    fop = new FileOutputStream(emailFile);
                                                    messages[z].writeTo(fop);

                                                    fop.close();

                                                    eml = MailMessage.load(emailFile.getAbsolutePath());
                                                    EmlSaveOptions options = new EmlSaveOptions(MailMessageSaveType.getEmlxFormat());

                                                    // getFileName checks for existing files in this same
                                                    // directory, which is why folderPath must already
                                                    // hold the current folder.
                                                    eml.save(new StringBuilder(mainFolderPath).append(File.separator)
                                                            .append(folderPath.replace('/', File.separatorChar))
                                                            .append(File.separator).append(getFileName(eml)).toString(), options);
                                                    // Only flags the message; the server removes flagged
                                                    // messages when the folder is closed with expunge
                                                    // after its last message.
                                                    if (mainFrame.deleteMail) {
                                                        messages[z].setFlag(Flags.Flag.DELETED, true);
                                                    }

                                                    // Integer percent of the folder done, e.g. index 4
                                                    // of 10 messages gives (5*100)/10 = 50.
                                                    percent = ((z + 1) * 100) / messages.length;
                                                    mainFrame.pb.setValue(percent);

                                                    endTime = System.nanoTime();
                                                    double duration = endTime - startTime;
                                                    // Rate from a single message's time: a 0.5 s save is
                                                    // 5e8 ns, so 1e9/5e8 = 2 per second, shown as 120
                                                    // Emails/min.
                                                    itemsPerSec = 1000000000.0 / (duration) * 60;

                                                    mainFrame.speedLabel.setText(df2.format(itemsPerSec) + " Emails/min");

                                                    mainFrame.fileCount++;
                                                }
                                                // These updates also run when checkDate rejects the
                                                // message, so column 1 counts messages examined
                                                // while column 2 counts only files saved.
                                                tableModel.setValueAt(mainFrame.fileCount, 0, 2);
                                                tableModel.setValueAt((z + 1), 0, 1);

                                            }
                                        }

                                    } catch (FolderClosedException fe) {

                                        // The folder dropped mid-message: the partly written temp
                                        // file is closed and deleted with any error there ignored,
                                        // and then the user is asked to Resume or Abort.
                                        try {
                                            fop.close();
                                            emailFile.delete();
                                        } catch (Exception exc) {
                                        }
                                        mainFrame.lf.logger.warning(fe.getMessage());
                                        boolean connection = true;
                                        do {
                                            Object options[] = {"Resume", "Abort"};
                                            int reslt = JOptionPane.showOptionDialog(null, "Connection Failure" + System.lineSeparator() + "Please Esablish Internet Connection",
                                                    mainFrame.dialogTitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE,
                                                    new ImageIcon(MainFrame.class.getResource("/information.png")), options, 0);
                                            // Resume succeeds only if a 3-second TCP connect to a
                                            // public web host on port 80 works and the folder
                                            // reopens, reconnecting the store if a plain reopen
                                            // fails; messages are then refetched and z-- repeats
                                            // the failed message, while any failure keeps the
                                            // dialog loop going.
                                            if (reslt <= 0) {
                                                try {
                                                    // verify the internet connection is back before reopening the folder
                                                    Socket sock = new Socket();
                                                    InetSocketAddress add = new InetSocketAddress("www.google.com", 80);
                                                    sock.connect(add, 3000);
                                                    try {
                                                        folder.open(Folder.READ_WRITE);
                                                    } catch (Exception exc) {
                                                        mainFrame.lf.logger.warning(exc.getMessage());
                                                        store.close();
                                                        store.connect();
                                                        folder.open(Folder.READ_WRITE);
                                                    }
                                                    messages = folder.getMessages();
                                                    z--;
                                                    connection = false;
                                                } catch (Exception ex) {
                                                    mainFrame.lf.logger.warning(ex.getMessage());
                                                    connection = true;
                                                }
                                            } else {
                                                mainFrame.state = false;
                                                connection = false;
                                            }
                                        } while (connection);

                                    } catch (StoreClosedException se) {

                                        mainFrame.lf.logger.warning(se.getMessage());
                                        // After the store reconnects, the folder is reopened and the
                                        // message that failed is retried once.
                                        try {
                                            store.close();
                                            store.connect();
                                            folder.open(Folder.READ_WRITE);
                                            messages = folder.getMessages();
                                            // retried records z so one index is stepped back only
                                            // once; a second store failure on it moves on to the
                                            // next message.
                                            if (retried != z) {
                                                retried = z;
                                                z--;
                                            }
                                        } catch (MessagingException me) {
                                            mainFrame.lf.logger.warning(me.getMessage());
                                        }
                                    } catch (OutOfMemoryError o) {
                                        // Out-of-memory and any other error on one message are
                                        // only logged, so the loop carries on with the next
                                        // message.
                                        mainFrame.lf.logger.warning(o.getMessage());
                                    } catch (Exception e) {
                                        mainFrame.lf.logger.warning(e.getMessage());
                                    }
                                }
                                folder.close(true);
                            }
                        } catch (Exception e) {
                            // A failure anywhere in one folder is logged and the scan goes on with
                            // the next listed folder.
                            mainFrame.lf.logger.warning(e.getMessage());
                        }
                    }
                }
            }
        }
        // Reached after every outcome, including Abort or a failed connection, so the completion
        // dialog and the log entry follow in each case.
        try {
            store.close();
        } catch (MessagingException me) {
            mainFrame.lf.logger.warning(me.getMessage());
        }

        mainFrame.pb.setValue(100);
        mainFrame.pb.setEnabled(false);
        mainFrame.stopButton.setEnabled(false);
        mainFrame.status.setText("Downloaded");
        mainFrame.fileNameLabel.setText("...");
        mainFrame.speedLabel.setText("...");

        JOptionPane.showMessageDialog(mainFrame, "<html><body><p style='width: 200px;'>All files saved successfully at " + mainFolderPath + "</p></body></html>",
                mainFrame.dialogTitle, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(Saving.class.getResource("/check.png")));

        mainFrame.lf.logger.info("Total Emails : "+mainFrame.fileCount + System.lineSeparator()+
                "Location : "+mainFolderPath+ System.lineSeparator()+
                "==============================================");

        // Switches the main window back to the card named card0 before calling init_0.
        CardLayout cardLayout = (CardLayout) (mainFrame.cardPanel.getLayout());
        cardLayout.show(mainFrame.cardPanel, "card0");
        mainFrame.init_0();

    }

    /**
     * Returns true when the date filter is off. Otherwise the sent date must lie strictly between
     * from.get(i) and to.get(i) for some i, so a date equal to a bound fails; with an empty from
     * list the result stays true, and any exception, such as one from a missing sent date, gives
     * false.
     */
    public boolean checkDate(Message msg) {
        boolean value = true;
        if (mainFrame.dateFilterCB.isSelected()) {
            try {
                Date d = msg.getSentDate();
                for (int i = 0; i < mainFrame.from.size(); i++) {
                    if (d.after(mainFrame.from.get(i)) && d.before(mainFrame.to.get(i))) {

                        value = true;
                        break;
                    } else {
                        value = false;
                    }
                }
            } catch (Exception ex) {

                mainFrame.lf.logger.warning(ex.getMessage());
                value = false;
            }
        }
        return value;
    }

    /**
     * Builds a unique .emlx file name in the current folder's output directory and shows the
     * subject in the file-name label. Naming index 1 prefixes the message date as dd-MM-yyyy, 2
     * the sender address and 3 replaces everything with MailArchive. With index 0, subject "Re:
     * a/b?" becomes "Re ab.emlx", or "Re ab(1).emlx" if that file exists.
     */
    public String getFileName(MailMessage eml) {

        String sub;
        String fromTemp;
        try {
            sub = eml.getSubject();
        } catch (Exception e) {

            sub = "No subject";
        }
        // An empty subject is handled like one that could not be read.
        if (sub.equals("")) {
            sub = "No Subject";
        }
        mainFrame.fileNameLabel.setText(sub);

        try {
            MailAddress fr = eml.getFrom();
            fromTemp = fr.getAddress();

        } catch (Exception ep) {
            // A missing or unreadable sender leaves an empty prefix, so option 2 then yields a
            // name starting with a space.
            fromTemp = "";

        }

        String date;
        try {
            Date d = eml.getDate();
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            date = df.format(d);

        } catch (Exception e) {
            date = "No Date";
        }
        if (mainFrame.namingConventionCB.getSelectedIndex() == 1) {
            sub = date + " " + sub;
        } else if (mainFrame.namingConventionCB.getSelectedIndex() == 2) {
            sub = fromTemp + " " + sub;
        } else if (mainFrame.namingConventionCB.getSelectedIndex() == 3) {
            sub = "MailArchive";
        }

        // Truncation happens before stripping, so names can end below 40 characters, and a date or
        // address prefix counts toward the limit.
        if (sub.length() > 40) {
            sub = sub.substring(0, 40);
        }
        sub = sub.replaceAll("[\\\\/:*?\"<>|]", "");
        File emailFile = new File(new StringBuilder(mainFolderPath).append(File.separator)
                .append(folderPath.replace('/', File.separatorChar)).append(File.separator).append(sub)
                .append(".emlx").toString());
        // Reuses the shared num counter; suffixes start at (1) and rise until no file of that name
        // exists in the directory.
        num = 0;
        while (emailFile.exists()) {
            num++;
            emailFile = new File(new StringBuilder(mainFolderPath).append(File.separator)
                    .append(folderPath.replace('/', File.separatorChar)).append(File.separator).append(sub)
                    .append("(").append(num).append(").emlx").toString());
        }
        String fileName = emailFile.getName();
        return fileName;
    }

}
