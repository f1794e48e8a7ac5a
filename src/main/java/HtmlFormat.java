/*
 * Runs as a background thread that logs in over IMAPS with the user's stored credentials and picks
 * the server folders matching the entries chosen in the main frame. It writes each qualifying
 * message as an HTML file under a fresh destination folder that mirrors the server folder tree.
 * Each message is first written to a temporary .eml file, loaded with Aspose Email, saved as HTML
 * under a name built by getFileName, and then getAttachments saves its attachments into a folder
 * named after that HTML file. Progress, speed and counts are pushed to the main frame's table,
 * progress bar and labels as it goes. Saving stops once the shared state flag is cleared or, for
 * unpaid use, once the shared file count reaches 50, and lost connections are retried through
 * Resume/Abort dialogs.
 */
import com.aspose.email.EmlSaveOptions;
import com.aspose.email.MailAddress;
import com.aspose.email.MailMessage;

import java.awt.CardLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
 * The constructor resets the status row and progress bar; run then does all the connecting,
 * matching and saving on this thread.
 */
public class HtmlFormat extends Thread {

    MainFrame mainFrame;
    /**
     * num is the numeric suffix counter, used first to find a free main folder name and later
     * reset in getFileName for each HTML name; per is the current folder's progress percentage.
     */
    int num, per;
    DefaultTableModel tableModel;
    /**
     * folderPath holds the current server folder's full name with file-name-illegal characters
     * removed, and fileName the last HTML name from getFileName; getAttachments reads both, so
     * they must belong to the current message when it runs.
     */
    String folderPath, mainFolderPath, fileName;
    /**
     * Timing of one message in nanoseconds, turned into an emails-per-minute figure.
     */
    double startTime, endTime, itemsPerSec;
    DecimalFormat df2 = new DecimalFormat(".##");
    Store store = null;
    Folder folders[] = null;
    /**
     * Sanitised full names of the server folders that matched a selection entry, in server listing
     * order.
     */
    ArrayList<String> selectedPath;

    public HtmlFormat(MainFrame svThis) {
        this.mainFrame = svThis;
        num = 0;
        per = 0;
        // All later updates write to row 0: column 0 the folder name, column 1 the message index
        // within that folder, column 2 the total saved count.
        tableModel = (DefaultTableModel) mainFrame.StatusTable.getModel();
        tableModel.addRow(new Object[]{});
        tableModel.setValueAt("-", 0, 0);
        tableModel.setValueAt(0, 0, 1);
        tableModel.setValueAt(0, 0, 2);
        mainFrame.pb.setValue(0);
        selectedPath = new ArrayList<String>();
    }

    public void run() {

        // Picks a destination folder named after the user; if it exists it tries user(1), user(2)
        // and so on, e.g. with user and user(1) present the loop ends at user(2).
        File mainFolder = new File(mainFrame.destination + "" + File.separator + "" + mainFrame.lf.user);

        while (mainFolder.exists()) {
            num++;
            mainFolder = new File(mainFrame.destination + "" + File.separator + "" + mainFrame.lf.user + "(" + num + ")");
        }
        mainFolder.mkdir();

        mainFolderPath = mainFolder.getAbsolutePath();
        this.mainFrame.folderTF.setText(mainFolderPath);

        //<editor-fold defaultstate="collapsed" desc="Connection">
        try {
            // The protocol is set on the JVM-wide system properties, so every other session built
            // from them sees it too.
            Properties props = System.getProperties();
            props.setProperty("mail.store.protocol", "imaps");
            Session session = Session.getInstance(props, null);
            store = session.getStore("imaps");

            // Connects to a fixed IMAPS host with the login frame's user and password; any failure
            // shows an error, returns to the first card and ends the thread before anything is
            // downloaded.
            this.store.connect("imap.mail.yahoo.com", mainFrame.lf.user, mainFrame.lf.pass);

            mainFrame.status.setText("Downloading");
            // The '*' pattern lists folders at every depth, so nested folders arrive with full
            // names such as Inbox/Work.
            folders = store.getDefaultFolder().list("*");
            mainFrame.stopButton.setEnabled(true);
        } catch (MessagingException ex) {
            Logger.getLogger(Saving.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(mainFrame, "Connection Failure", mainFrame.dialogTitle, JOptionPane.ERROR_MESSAGE);
            ((CardLayout) mainFrame.cardPanel.getLayout()).show(mainFrame.cardPanel, "card0");
            mainFrame.init_0();
            return;
        }
//</editor-fold>

        for (Folder fold : folders) {

            // tempPath is rebuilt from any selection entry whose last part matches this folder's
            // name and carries over between entries.
            String tempPath = "";
            for (int i = 0; i < mainFrame.selectedModel.size(); i++) {
                boolean state2 = false;
                // Each selection entry is a comma-separated path whose first part is skipped and
                // whose later parts begin with one space, e.g. 'user, Inbox, Work' gives user, '
                // Inbox', ' Work'.
                String parts[] = mainFrame.selectedModel.get(i).toString().split(",");
                for (int x = 0; x < parts.length; x++) {

                    if (x == parts.length - 1 && fold.getName().equals(parts[x].replaceFirst(" ", ""))) {

                        // Joins parts 1 to x with '/' after dropping each leading space, so the
                        // example gives Inbox/Work, which is compared with the server folder's
                        // full name.
                        for (int z = 1; z <= x; z++) {

                            if (z == 1) {
                                tempPath = parts[z].replaceFirst(" ", "");
                            } else {
                                tempPath = tempPath + "/" + parts[z].replaceFirst(" ", "");
                            }

                        }

                        if (tempPath.equals(fold.getFullName())) {
                            state2 = true;
                            break;
                        }
                    }

                }

                // A folder is kept when its name and full path match the entry, or when the
                // entry's last part equals the user name, which keeps every folder; the break
                // stops one folder being added twice.
                if ((fold.getName().equals(parts[parts.length - 1].replace(" ", "")) || state2 || parts[parts.length - 1].equals(mainFrame.lf.user)) && (fold.getFullName().equals(tempPath) || parts[parts.length - 1].equals(mainFrame.lf.user))) {
                    // Strips backslash, colon, star, question mark, quote, angle brackets and
                    // pipe; folderPath below is stripped the same way so the two compare equal.
                    selectedPath.add(fold.getFullName().replaceAll("[\\\\:*?\"<>|]", ""));
                    break;
                }
            }
        }

        for (int i = 0; i < selectedPath.size(); i++) {

            // The limit and stop flag are checked before each selected folder; once either fails,
            // the remaining selections are passed over without downloading.
            if ((mainFrame.lf.paid || mainFrame.fileCount < 50) && mainFrame.state) {

                for (Folder folder : folders) {

                    try {
                        this.folderPath = folder.getFullName().replaceAll("[\\\\:*?\"<>|]", "");

                        // Scans all folders for the one whose sanitised name equals this
                        // selection, so download order follows selectedPath.
                        if (selectedPath.get(i).equals(folderPath)) {

                            System.out.println("download this " + folder.getName());

                            // Turns the '/'-separated server path into a local path and skips it
                            // if canonical resolution lands outside the main folder, e.g. for a
                            // name with '..' segments.
                            File fol = new File(mainFolderPath + File.separator + selectedPath.get(i).replace('/', File.separatorChar));
                            if (!isInsideMainFolder(fol)) {
                                mainFrame.lf.logger.warning("Skipping folder outside destination: " + folder.getFullName());
                                continue;
                            }
                            fol.mkdirs();

                            //<editor-fold defaultstate="collapsed" desc="Check Connection">
                            try {
                                // Opened read-write so the deleted flag can be set when deleteMail
                                // is on. One plain retry follows a failure, then a dialog loops:
                                // Resume, or closing the dialog (result -1), retries and on
                                // failure reconnects the store and asks again, while Abort clears
                                // the shared state flag.
                                folder.open(Folder.READ_WRITE);
                            } catch (Exception e) {
                                mainFrame.lf.logger.warning(e.getMessage());
                                try {
                                    folder.open(Folder.READ_WRITE);
                                } catch (Exception ex) {
                                    mainFrame.lf.logger.warning(ex.getMessage());
                                    boolean connection = true;
                                    do {

                                        int reslt = JOptionPane.showOptionDialog(null, "Connection Failure" + System.lineSeparator() + "Please Esablish Internet Connection", mainFrame.dialogTitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame.class.getResource("/information.png")), new String[]{"Resume", "Abort"}, 0);
                                        if (reslt <= 0) {
                                            try {
                                                folder.open(Folder.READ_WRITE);
                                                connection = false;
                                            } catch (Exception ee) {
                                                mainFrame.lf.logger.warning(ee.getMessage());

                                                try {
                                                    this.store.close();
                                                    this.store.connect();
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
//</editor-fold>

                            tableModel.setValueAt(folder.getName(), 0, 0);
                            tableModel.setValueAt(0, 0, 1);
                            mainFrame.pb.setValue(0);

                            // z indexes this array; the retry handlers below refetch it and step z
                            // back to repeat the current message.
                            Message[] messages = folder.getMessages();
                            this.per = 0;
                            mainFrame.pb.setValue(this.per);
                            File emailFile = null;
                            FileOutputStream fop = null;
                            // Index of the last message retried after a closed store, so each
                            // message gets at most one such automatic retry.
                            int retried = -1;

                            for (int z = 0; z < messages.length; z++) {
                                try {

                                    this.startTime = System.nanoTime();

                                    // Rechecked per message so a stop request or reaching the
                                    // limit mid-folder ends saving; the remaining messages are
                                    // still iterated but skipped.
                                    if ((mainFrame.lf.paid || mainFrame.fileCount < 50) && mainFrame.state) {

                                        // Messages rejected by the date filter are neither saved
                                        // nor counted, though the table's index column still
                                        // advances.
                                        if (checkDate(messages[z])) {

                                            String subject = messages[z].getSubject();
                                            if (subject == null) {
                                                subject = "No Subject";
                                            }

                                            mainFrame.fileNameLabel.setText(subject);

                                            // Every message reuses the same temp.eml in the temp
                                            // folder; it is overwritten and closed before Aspose
                                            // loads it.
                                            emailFile = new File(mainFrame.tempFolderPath + File.separator + "temp.eml");
                                            fop = new FileOutputStream(emailFile);
                                            messages[z].writeTo(fop);
                                            fop.close();

                                            MailMessage eml = MailMessage.load(emailFile.getAbsolutePath());

                                            // getFileName runs while the save arguments are
                                            // evaluated and sets fileName, which getAttachments
                                            // then needs, so this order must be kept.
                                            eml.save(mainFolderPath + File.separator+ folderPath.replace('/', File.separatorChar) + File.separator + getFileName(eml), EmlSaveOptions.getDefaultHtml());
                                            this.getAttachments(eml);

                                            if (mainFrame.deleteMail) {
                                                messages[z].setFlag(Flags.Flag.DELETED, true);
                                            }

                                            // Percent of this folder processed, using integer
                                            // division, e.g. index 4 of 20 messages gives 5*100/20
                                            // = 25.
                                            this.per = ((z + 1) * 100) / messages.length;
                                            mainFrame.pb.setValue(this.per);

                                            this.endTime = System.nanoTime();
                                            // Emails per minute from this one message's time: 0.5
                                            // s elapsed gives 1e9/5e8 = 2 per second, times 60 =
                                            // 120.
                                            this.itemsPerSec = (1000000000.0f) / (endTime - startTime) * 60;
                                            mainFrame.speedLabel.setText(df2.format(itemsPerSec) + " Emails/min");

                                            // Shared counter checked against the 50-file limit; it
                                            // grows only for messages actually saved.
                                            mainFrame.fileCount++;
                                        }

                                        tableModel.setValueAt(mainFrame.fileCount, 0, 2);
                                        tableModel.setValueAt(z + 1, 0, 1);
                                    }
                                } catch (FolderClosedException e) {
                                    try {
                                        // Closes and deletes the partial temp file; errors are
                                        // ignored because fop or emailFile can still be null if
                                        // the very first message failed.
                                        fop.close();
                                        emailFile.delete();
                                    } catch (Exception ef) {
                                    }
                                    mainFrame.lf.logger.warning(e.getMessage());
                                    boolean connection = true;
                                    do {

                                        int reslt = JOptionPane.showOptionDialog(null, "Connection Failure" + System.lineSeparator() + "Please Esablish Internet Connection", mainFrame.dialogTitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame.class.getResource("/information.png")), new String[]{"Resume", "Abort"}, 0);
                                        if (reslt <= 0) {
                                            try {
                                                // Probes internet access with a 3-second connect to
                                                // a public web host on port 80; if that fails the
                                                // dialog is shown again.
                                                Socket sock = new Socket();
                                                InetSocketAddress add = new InetSocketAddress("www.google.com", 80);
                                                sock.connect(add, 3000);

                                                try {
                                                    // Tries to reopen the folder; if that fails it
                                                    // reconnects the whole store and reopens once more,
                                                    // and an exception there also returns to the dialog.
                                                    folder.open(Folder.READ_WRITE);
                                                } catch (Exception ee) {
                                                    mainFrame.lf.logger.warning(ee.getMessage());
                                                    this.store.close();
                                                    this.store.connect();
                                                    folder.open(Folder.READ_WRITE);
                                                }
                                                messages = folder.getMessages();
                                                // Steps back so the loop's z++ retries the message
                                                // that failed.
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

                                } catch (StoreClosedException e) {
                                    mainFrame.lf.logger.warning(e.getMessage());

                                    // Reconnects and reopens without asking; an exception here
                                    // leaves the message loop and is caught by the outer handler,
                                    // which abandons the rest of this folder.
                                    store.close();
                                    store.connect();
                                    folder.open(Folder.READ_WRITE);
                                    messages = folder.getMessages();
                                    if (retried != z) {
                                        retried = z;
                                        z--;
                                    }

                                } catch (OutOfMemoryError e) {
                                    mainFrame.lf.logger.warning(e.getMessage());
                                } catch (Exception e) {
                                    mainFrame.lf.logger.warning(e.getMessage());
                                }

                            }

                            // Closing with expunge true permanently removes the messages flagged
                            // as deleted above.
                            folder.close(true);
                        }
                    } catch (Exception ef) {
                        mainFrame.lf.logger.warning(ef.getMessage());
                    }
                }

            }
        }
        // Reached after all selections, including after Abort or hitting the limit, so the
        // 'Downloaded' status and success dialog appear in those cases too.
        try {
            this.store.close();
        } catch (MessagingException ex) {
            mainFrame.lf.logger.warning(ex.getMessage());
        }
        mainFrame.pb.setValue(100);
        mainFrame.pb.setEnabled(false);
        mainFrame.stopButton.setEnabled(false);
        mainFrame.status.setText("Downloaded");
        mainFrame.fileNameLabel.setText("...");
        mainFrame.speedLabel.setText("...");
        JOptionPane.showMessageDialog(mainFrame, "<html>"
                + "<body><p style='width: 200px;'>"
                + "All files saved successfully at " + mainFolderPath
                + "</p></body></html>", mainFrame.dialogTitle, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(Saving.class.getResource("/check.png")));

        mainFrame.lf.logger.info("Total Emails : " + mainFrame.fileCount + System.lineSeparator()
                + "Location : " + mainFolderPath + System.lineSeparator()
                + "==============================================");

        CardLayout cardLayout = (CardLayout) mainFrame.cardPanel.getLayout();
        cardLayout.show(mainFrame.cardPanel, "card0");

        mainFrame.init_0();
    }

    /**
     * Creates '<fileName>(Attachments)' next to the saved HTML only when attachments exist;
     * fileName keeps its .html extension, so Report.html gets Report.html(Attachments). Any
     * exception abandons this message's remaining attachments and is only logged.
     */
    public void getAttachments(MailMessage message) {

        try {
            if (message.getAttachments().size() > 0) {
                File attFold = new File(mainFolderPath + File.separator+ folderPath.replace('/', File.separatorChar) + File.separator + fileName + "(Attachments)");
                attFold.mkdirs();
            }

            for (int i = 0; i < message.getAttachments().size(); i++) {
                com.aspose.email.Attachment att = message.getAttachments().get_Item(i);
                System.out.println("Attachment Name: " + att.getName());
                // Removes '.eml' text, turns colons and slashes into spaces and drops question
                // marks so the name stays a single path segment.
                String attFileName = att.getName().replace(".eml", "")
                        .replace(":", " ")
                        .replace("\\", " ")
                        .replace("/", " ")
                        .replace("?", "");
                String attPath = mainFolderPath + File.separator+ folderPath.replace('/', File.separatorChar) + File.separator + fileName + "(Attachments)" + File.separator + attFileName;
                // Skips any attachment whose canonical path would leave the main folder.
                if (!isInsideMainFolder(new File(attPath))) {
                    mainFrame.lf.logger.warning("Skipping attachment outside destination: " + att.getName());
                    continue;
                }
                att.save(attPath);
            }
        } catch (Exception ef) {
            mainFrame.lf.logger.warning(ef.getMessage());
        }
    }

    /**
     * Compares canonical paths, which resolve '..' and symbolic links; appending the separator
     * stops a sibling such as user(1) passing as inside user. Throws IOException when
     * canonicalisation fails, which the callers' catch blocks log.
     */
    private boolean isInsideMainFolder(File file) throws IOException {
        String base = new File(mainFolderPath).getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.equals(base) || target.startsWith(base + File.separator);
    }

    /**
     * With the date filter on, accepts a message whose sent date lies strictly after from[i] and
     * strictly before to[i] for some i, the two lists being paired by index. With the filter off
     * or no ranges it returns true; a missing sent date, when ranges exist, throws and the message
     * is rejected.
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

            } catch (Exception ef) {
                mainFrame.lf.logger.warning(ef.getMessage());
                value = false;
            }

            return value;
        } else {
            return value;
        }
    }

    /**
     * Builds a unique HTML name in the current folder: naming option 1 prefixes the dd-MM-yyyy
     * date, 2 the sender address, 3 replaces everything with a fixed name, and any other index
     * keeps the subject alone.
     */
    public String getFileName(MailMessage eml) {

        String fromTemp;
        String sub;
        try {
            sub = eml.getSubject();
        } catch (Exception e) {
            sub = "No subject";
        }

        if (sub.equals("")) {
            sub = "No Subject";
        }

        // Overwrites the subject label set in run with the subject read back from the loaded
        // message.
        mainFrame.fileNameLabel.setText(sub);

        try {
            MailAddress fr = eml.getFrom();
            fromTemp = fr.getAddress();
        } catch (Exception ep) {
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
            sub = "Acmeware";
        }

        // Truncation happens before stripping, so the result can be shorter than 40, e.g. a
        // 45-character subject with two colons in its first 40 characters ends up 38 long.
        if (sub.length() > 40) {
            sub = sub.substring(0, 40);
        }

        sub = sub.replaceAll("[\\\\/:*?\"<>|]", "");

        File emailFile = new File(mainFolderPath + File.separator+ folderPath.replace('/', File.separatorChar) + File.separator + sub + ".html");

        num = 0;

        // Adds (1), (2) and so on until unused, e.g. with Hello.html and Hello(1).html present it
        // returns Hello(2).html; num is reset first because run also used it.
        while (emailFile.exists()) {
            num++;
            emailFile = new File(mainFolderPath + File.separator+ folderPath.replace('/', File.separatorChar) + File.separator + sub + "(" + num + ").html");
        }

        this.fileName = emailFile.getName();

        return this.fileName;
    }
}
