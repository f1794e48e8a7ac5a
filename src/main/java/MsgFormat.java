/*
 * Runs on its own thread and copies the chosen IMAP folders of a mailbox to local disk as MSG
 * files, updating the progress widgets of MainFrame as it goes. run makes a fresh output folder
 * and connects over IMAPS. It lists every server folder and keeps those that match the entries in
 * sv.selectedModel. For each kept folder it writes each message that passes checkDate to a
 * temporary EML file, then converts that file with Aspose.Email into an MSG named by getFileName.
 * run sets folderPath and mainFolderPath and getFileName reads them, so getFileName only gives
 * correct paths during a folder pass.
 */
import com.aspose.email.EmlSaveOptions;
import com.aspose.email.MailAddress;
import com.aspose.email.MailMessage;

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

public class MsgFormat extends Thread {

    /**
     * Owning window; this class reads its settings and flags and writes its labels, table and
     * progress bar directly.
     */
    MainFrame sv;
    /**
     * Collision counter shared by two uses: run uses it to pick a free output folder name, then
     * getFileName resets it for each file name.
     */
    int num;
    /**
     * Percent of the current folder done, 0 to 100, fed to the progress bar.
     */
    int per;
    DefaultTableModel tableModel;
    /**
     * Server full name of the folder being saved, with the characters \ : * ? " < > | removed;
     * getFileName uses it to build the target directory.
     */
    String folderPath;
    String mainFolderPath;
    /**
     * Nanosecond timestamps around one message and the rate derived from them.
     */
    double startTime, endTime, itemsPerSec;
    /**
     * Formats the rate with at most two fraction digits.
     */
    DecimalFormat df2 = new DecimalFormat(".##");

    Store store = null;
    Folder[] folders = null;
    /**
     * Sanitised full names of the server folders matched to the user's selection, filled before
     * any download starts.
     */
    ArrayList<String> selectedPath;

    /**
     * Adds a status table row and resets it: column 0 holds the current folder name, column 1 the
     * message position in that folder, column 2 the running count of saved emails. Later writes go
     * to row 0, so they rely on this row being the first in the model.
     */
    public MsgFormat(MainFrame svThis) {
        sv = svThis;
        num = 0;
        per = 0;
        this.tableModel = (DefaultTableModel) sv.StatusTable.getModel();
        this.tableModel.addRow(new Object[]{});
        selectedPath = new ArrayList<>();
        tableModel.setValueAt("-", 0, 0);
        tableModel.setValueAt(0, 0, 1);
        tableModel.setValueAt(0, 0, 2);

        sv.pb.setValue(0);
    }

    @Override
    public void run() {
        // Counts messages that hit a general exception; it picks which summary text is shown at
        // the end.
        int failedCount = 0;
        // Pick an output folder name that does not exist yet
        File mainFolder = new File(sv.destination + File.separator + sv.lf.user);
        // Appends an increasing suffix until the name is free, e.g. if <user> and <user>(1) both
        // exist, num reaches 2 and the folder becomes <user>(2).
        while (mainFolder.exists()) {
            num++;
            mainFolder = new File(sv.destination + File.separator + sv.lf.user + "(" + num + ")");
        }

        mainFolder.mkdir();
        mainFolderPath = mainFolder.getAbsolutePath();
        sv.folderTF.setText(mainFolderPath);

        try {
            // System.getProperties returns the JVM-wide property object, so setting the protocol
            // here affects every later Session built from system properties.
            Properties props = System.getProperties();
            props.setProperty("mail.store.protocol", "imaps");
            Session session = Session.getInstance(props, null);
            this.store = session.getStore("imaps");
            this.store.connect("imap.mail.yahoo.com", sv.lf.user, sv.lf.pass);
            sv.status.setText("Downloading");
            // The "*" pattern lists folders at every depth, not just the top level, so nested
            // folders can be matched below.
            this.folders = store.getDefaultFolder().list("*");
            sv.stopButton.setEnabled(true);
        } catch (MessagingException ex) {
            // On a connect or list failure the store is closed, the error is shown, and the window
            // goes back to its first card before the thread ends without downloading.
            Logger.getLogger(Saving.class.getName()).log(Level.SEVERE, null, ex);
            try {
                if (this.store != null) {
                    this.store.close();
                }
            } catch (MessagingException e) {
                sv.lf.logger.warning(e.getMessage());
            }
            JOptionPane.showMessageDialog(sv, ex.getMessage(), sv.dialogTitle, JOptionPane.ERROR_MESSAGE);
            CardLayout cardLayout = (CardLayout) sv.cardPanel.getLayout();
            cardLayout.show(sv.cardPanel, "card0");
            sv.init_0();
            return;
        }

        // Match server folders against the user's selection
        for (Folder fold : folders) {

            // Declared outside the selection loop, so the path built for one selection entry
            // carries over to the next when that entry builds none.
            String tempPath = "";
            for (int i = 0; i < sv.selectedModel.size(); i++) {

                boolean state2 = false;
                // Each selection entry is a comma-separated path whose first part is skipped and
                // whose last part is the folder name; only the first space of each part is
                // removed. For example "x, Inbox, Work" gives tempPath "Inbox/Work", which matches
                // a folder named Work with full name Inbox/Work.
                String[] parts = sv.selectedModel.get(i).toString().split(",");

                for (int x = 0; x < parts.length; x++) {
                    if (x == parts.length - 1 && fold.getName().equals(parts[x].replaceFirst(" ", ""))) {
                        for (int z = 1; z <= x; z++) {
                            if (z == 1) {
                                tempPath = parts[z].replaceFirst(" ", "");
                            }

                            else {
                                tempPath = tempPath + "/" + parts[z].replaceFirst(" ", "");
                            }
                        }

                        if (tempPath.equals(fold.getFullName())) {
                            state2 = true;

                            break;
                        }

                    }
                }

                // A folder is kept when its name and rebuilt path match, or when the last part of
                // the entry equals the account user name, which selects every folder. The break
                // stops a folder being added twice when several entries match it.
                if (((fold.getName().equals(parts[parts.length - 1].replace(" ", "")) || state2) || parts[parts.length - 1].equals(sv.lf.user)) && (fold.getFullName().equals(tempPath) || parts[parts.length - 1].equals(sv.lf.user))) {
                    // Drops characters not allowed in file names but keeps '/', which is later
                    // turned into the local separator to mirror the folder tree.
                    selectedPath.add(fold.getFullName().replaceAll("[\\\\:*?\"<>|]", ""));
                    break;
                }
            }
        }

        for (int i = 0; i < selectedPath.size(); i++) {
            // Downloading goes on only while the paid flag is set or fewer than 50 emails have
            // been saved, and while sv.state is true; the same checks are repeated before each
            // message.
            if (sv.lf.paid || sv.fileCount < 50) {
                if (sv.state) {

                    // Each selected path is looked up again across all server folders by comparing
                    // sanitised full names.
                    for (Folder folder : this.folders) {

                        try {

                            this.folderPath = folder.getFullName().replaceAll("[\\\\:*?\"<>|]", "");
                            if (selectedPath.get(i).equals(this.folderPath)) {
                                System.out.println("download this " + folder.getName());
                                File fol = new File(this.mainFolderPath + File.separator + selectedPath.get(i).replace('/', File.separatorChar));

                                fol.mkdirs();

                                try {
                                    // Opens read-write so the DELETED flag can be set. After two
                                    // failed tries the user is asked to resume or abort; a closed
                                    // dialog returns -1 and counts as resume. Abort clears
                                    // sv.state, which makes later folders and messages be skipped.
                                    folder.open(Folder.READ_WRITE);
                                } catch (Exception e) {
                                    sv.lf.logger.warning(e.getMessage());
                                    try {
                                        folder.open(Folder.READ_WRITE);
                                    } catch (Exception e1) {
                                        sv.lf.logger.warning(e1.getMessage());
                                        boolean connection = true;
                                        do {
                                            int reslt = JOptionPane.showOptionDialog(null,
                                                    "Connection Failure" + System.lineSeparator()
                                                    + "Please Esablish Internet Connection",
                                                    sv.dialogTitle, JOptionPane.OK_CANCEL_OPTION,
                                                    JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame.class.getResource("/information.png")), new String[]{"Resume", "Abort"}, JOptionPane.OK_OPTION);

                                            if (reslt <= 0) {
                                                try {
                                                    folder.open(Folder.READ_WRITE);
                                                    connection = false;
                                                } catch (Exception e2) {
                                                    sv.lf.logger.warning(e2.getMessage());
                                                    try {
                                                        // A failed reopen rebuilds the store connection
                                                        // before the next prompt, since the cause may be a
                                                        // dropped session rather than the folder.
                                                        this.store.close();
                                                        this.store.connect();
                                                    } catch (MessagingException e3) {
                                                        sv.lf.logger.warning(e3.getMessage());
                                                    }
                                                    connection = true;
                                                }

                                            } else {
                                                sv.state = false;
                                                connection = false;

                                            }
                                        } while (connection);
                                    }
                                }

                                tableModel.setValueAt(folder.getName(), 0, 0);
                                tableModel.setValueAt(0, 0, 1);
                                sv.pb.setValue(0);

                                Message messages[] = folder.getMessages();

                                per = 0;
                                sv.pb.setValue(per);
                                File emailFile = null;
                                FileOutputStream fop = null;
                                // Remembers the index last retried after a StoreClosedException so
                                // the same message is retried only once.
                                int retried = -1;

                                for (int z = 0; z < messages.length; z++) {

                                    try {
                                        startTime = System.nanoTime();
                                        if (sv.lf.paid || sv.fileCount < 50) {
                                            if (sv.state) {

                                                if (checkDate(messages[z])) {

                                                    String subject = messages[z].getSubject();
                                                    if (subject == null) {
                                                        subject = "No Subject";
                                                    }
                                                    sv.fileNameLabel.setText(subject);
                                                    
                                                    // Each message overwrites the same temp file; it is
                                                    // written out and closed before Aspose loads it,
                                                    // since the loader reads the finished file.
                                                    emailFile = new File(sv.tempFolderPath + File.separator + "temp.eml");
                                                    fop = new FileOutputStream(emailFile);
                                                    messages[z].writeTo(fop);
                                                    fop.close();

                                                    MailMessage eml = MailMessage.load(emailFile.getAbsolutePath());
                                                    // Saves in MSG format into the local copy of the
                                                    // server folder tree; getFileName picks a name not
                                                    // already taken there.
                                                    eml.save(mainFolderPath + File.separator + folderPath.replace('/', File.separatorChar) + File.separator + getFileName(eml), EmlSaveOptions.getDefaultMsg());

                                                    if (sv.deleteMail) {
                                                        // Only marks the message; folder.close(true) after
                                                        // the loop expunges the marked messages from the
                                                        // server.
                                                        messages[z].setFlag(Flags.Flag.DELETED, true);
                                                    }

                                                    // Integer percent of messages processed, e.g. the
                                                    // 3rd of 8 gives 300 / 8 = 37.
                                                    per = ((z + 1) * 100) / messages.length;
                                                    sv.pb.setValue(per);

                                                    endTime = System.nanoTime();
                                                    // The inverse of one message's seconds, times 60,
                                                    // gives emails per minute, e.g. 0.5 s per message is
                                                    // 2 per second, shown as 120.
                                                    itemsPerSec = (1000000000.0 / (endTime - startTime)) * 60;
                                                    sv.speedLabel.setText(df2.format(itemsPerSec) + " Emails/min");
                                                    sv.fileCount++;

                                                }

                                                // Counters update even when the date filter skipped
                                                // the message, so column 1 tracks position rather
                                                // than saved count.
                                                tableModel.setValueAt(sv.fileCount, 0, 2);

                                                tableModel.setValueAt(z + 1, 0, 1);
                                            }

                                        }
                                    } catch (FolderClosedException e1) {
                                        // The half-written temp file is discarded before
                                        // reconnecting, since the message will be written again
                                        // from the start.
                                        try {
                                            fop.close();
                                            emailFile.delete();

                                        } catch (Exception e6) {
                                            sv.lf.logger.warning(e6.getMessage());
                                        }

                                        sv.lf.logger.warning(e1.getMessage());
                                        boolean connection = true;
                                        do {
                                            int reslt = JOptionPane.showOptionDialog(null,
                                                    "Connection Failure" + System.lineSeparator()
                                                    + "Please Esablish Internet Connection",
                                                    sv.dialogTitle, JOptionPane.OK_CANCEL_OPTION,
                                                    JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame.class.getResource("/information.png")), new String[]{"Resume", "Abort"}, JOptionPane.OK_OPTION);
                                            if (reslt <= 0) {
                                                try {
                                                    // Probe internet connectivity before reopening the folder
                                                    Socket sock = new Socket();
                                                    // A 3 second TCP connect to port 80 checks internet
                                                    // access first; if it fails the dialog is shown
                                                    // again instead of trying the mail server.
                                                    InetSocketAddress add = new InetSocketAddress("www.google.com", 80);

                                                    sock.connect(add, 3000);
                                                    sock.close();

                                                    try {
                                                        folder.open(Folder.READ_WRITE);
                                                    } catch (Exception e2) {
                                                        sv.lf.logger.warning(e2.getMessage());
                                                        this.store.close();
                                                        this.store.connect();
                                                        folder.open(Folder.READ_WRITE);
                                                    }

                                                    // Messages are fetched again from the reopened
                                                    // folder, and z-- offsets the loop's z++ so the
                                                    // interrupted message is retried.
                                                    messages = folder.getMessages();
                                                    z--;
                                                    connection = false;
                                                } catch (Exception e5) {
                                                    sv.lf.logger.warning(e5.getMessage());
                                                    connection = true;
                                                }
                                            } else {
                                                sv.state = false;
                                                connection = false;
                                            }
                                        } while (connection);

                                    } catch (StoreClosedException e3) {
                                        sv.lf.logger.warning(e3.getMessage());
                                        // Reconnects and reopens silently without asking the user;
                                        // the same message is retried only if it was not the last
                                        // one retried.
                                        this.store.close();
                                        this.store.connect();
                                        folder.open(Folder.READ_WRITE);
                                        messages = folder.getMessages();
                                        if (retried != z) {
                                            retried = z;
                                            z--;
                                        }
                                    } catch (OutOfMemoryError e7) {
                                        // An email too large to handle is logged and skipped, and
                                        // it is not added to failedCount.
                                        sv.lf.logger.warning(e7.getMessage());
                                    } catch (Exception e8) {
                                        sv.lf.logger.warning(e8.getMessage());
                                        // Any other failure skips just this message; the stream is
                                        // closed so the next message can write the temp file
                                        // again.
                                        failedCount++;
                                        try {
                                            if (fop != null) {
                                                fop.close();
                                            }
                                        } catch (Exception e9) {
                                            sv.lf.logger.warning(e9.getMessage());
                                        }
                                    }
                                }
                                // Passing true expunges the messages marked DELETED above.
                                folder.close(true);
                            }
                        } catch (Exception e) {
                            // Any failure while opening or reading a folder is logged, and the
                            // pass moves on to the next folder.
                            sv.lf.logger.warning(e.getMessage());
                        }
                    }
                }
            }
        }

        try {
            this.store.close();
        } catch (MessagingException e) {
            sv.lf.logger.warning(e.getMessage());
        }

        sv.pb.setValue(100);
        sv.pb.setEnabled(false);
        sv.stopButton.setEnabled(false);
        sv.status.setText("Downloaded");
        sv.fileNameLabel.setText("...");
        sv.speedLabel.setText("...");
        // The summary names the output folder and, when any message failed, how many; the HTML
        // paragraph width wraps long paths in the dialog.
        String doneText = failedCount > 0 ? "Files saved at " + this.mainFolderPath + ", but " + failedCount + " email(s) could not be saved" : "All files saved successfully at " + this.mainFolderPath;
        JOptionPane.showMessageDialog(sv, "<html><body><p style='width: 200px;'>" + doneText + "</p></body></html>", sv.dialogTitle, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(Saving.class.getResource("/check.png")));
        sv.lf.logger.info("Total Emails : " + sv.fileCount + System.lineSeparator()
                + "Location : " + this.mainFolderPath + System.lineSeparator() + "==============================================");

        // Returns the window to its first card and resets it, as the connection failure path does.
        CardLayout cardLayout = (CardLayout) sv.cardPanel.getLayout();
        cardLayout.show(sv.cardPanel, "card0");
        sv.init_0();
    }

    /**
     * Returns true when the date filter is off. Otherwise it returns true only if the sent date
     * lies strictly inside one of the ranges held at the same index in sv.from and sv.to; the
     * bounds are exclusive. With an empty range list it returns true. If the sent date is missing
     * and there is a range to check, the comparison throws, and the catch returns false.
     */
    public boolean checkDate(Message msg) {
        boolean value = true;
        if (sv.dateFilterCB.isSelected()) {
            try {
                Date d = msg.getSentDate();
                for (int i = 0; i < sv.from.size(); i++) {
                    if (d.after(sv.from.get(i)) && d.before(sv.to.get(i))) {
                        value = true;
                        break;
                    } else {
                        value = false;
                    }
                }
            } catch (Exception e) {
                sv.lf.logger.warning(e.getMessage());
                value = false;
            }

        }

        return value;
    }
    
    /**
     * Builds a name that is free on disk in the current target directory and returns only the
     * name; the caller joins it to that same directory.
     */
    public String getFileName(MailMessage eml) {

        String sub;
        try {
            sub = eml.getSubject();

        } catch (Exception e) {
            // A failing subject read falls back to "No subject", while an empty subject becomes
            // "No Subject".
            sub = "No subject";
        }

        if (sub.equals("")) {
            sub = "No Subject";
        }

        sv.fileNameLabel.setText(sub);

        String fromTemp;
        try {
            MailAddress fr = eml.getFrom();
            // A missing sender or address leaves the prefix empty, so convention 2 then yields a
            // name starting with a space.
            fromTemp = fr.getAddress();
        } catch (Exception ep) {
            fromTemp = "";
        }

        String date;
        try {
            Date d = eml.getDate();
            // The date prefix uses day-month-year with dashes, e.g. 05-03-2021; a missing or
            // unreadable date gives "No Date".
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            date = df.format(d);

        } catch (Exception e2) {
            date = "No Date";
        }

        // The selected index picks the naming scheme: 1 prefixes the date, 2 prefixes the sender
        // address, 3 uses a fixed literal, and any other index keeps the subject alone.
        if (sv.namingConventionCB.getSelectedIndex() == 1) {
            sub = date + " " + sub;
        } else if (sv.namingConventionCB.getSelectedIndex() == 2) {
            sub = fromTemp + " " + sub;
        } else if (sv.namingConventionCB.getSelectedIndex() == 3) {
            sub = "Brightpath";
        }
        // The name is cut to 40 characters before unsafe characters are stripped, so the result
        // can be shorter than 40.
        if (sub.length() > 40) {
            sub = sub.substring(0, 40);
        }

        sub = sub.replaceAll("[\\\\/:*?\"<>|]", "");
        File emailFile = new File(mainFolderPath + File.separator + folderPath.replace('/', File.separatorChar) + File.separator + sub + ".msg");

        num = 0;
        // Adds a counter before the extension until the name is free, e.g. if Report.msg and
        // Report(1).msg exist the name becomes Report(2).msg.
        while (emailFile.exists()) {
            num++;
            emailFile = new File(mainFolderPath + File.separator + folderPath.replace('/', File.separatorChar) + File.separator + sub + "(" + num + ").msg");
        }

        String fileName = emailFile.getName();

        return fileName;

    }

}
