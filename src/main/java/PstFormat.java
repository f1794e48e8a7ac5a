/*
 * Copies the user's selected IMAP folders into a newly created PST file and shows progress in
 * MainFrame's status table, progress bar and labels. run() first makes a fresh output directory
 * and connects over IMAPS. It lists every folder and turns the selection entries into cleaned full
 * names in selectedPath. It then recreates each matching folder in the PST and passes every
 * message through a temporary .eml file into it. search() finds the PST parent folder for a nested
 * IMAP folder, and checkDate() applies the optional date-range filter. getFileName() builds a
 * unique .mht file name. The fields lastFolderPST, fiFolder, folderPath and num carry state
 * between run() and these helpers.
 */
import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.MailAddress;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.PersonalStorage;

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
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * Runs as a separate thread. Its run() does the whole export and ends by switching MainFrame back
 * to card0.
 */
public class PstFormat extends Thread {

    MainFrame sv;
    /**
     * num serves as the numeric suffix counter for both the output directory and the file names,
     * so each use overwrites it. per is the percentage for the current folder.
     */
    int num, per;
    DefaultTableModel tableModel;
    String folderPath;
    String mainFolderPath;
    /**
     * Timestamps come from System.nanoTime() and are stored as doubles. itemsPerSec is recomputed
     * for each saved message.
     */
    double startTime, endTime, itemsPerSec;
    /**
     * The ".##" pattern prints 1234.567 as "1234.57" and 0.5 as ".5", because it has no leading
     * integer digit.
     */
    DecimalFormat df2 = new DecimalFormat(".##");
    Store store = null;
    Folder[] folders = null;
    /**
     * Holds IMAP full names with the characters \ : * ? " < > | removed. These strings are
     * compared with each folder's name, cleaned the same way, to pick folders to download.
     */
    ArrayList<String> selectedPath;
    PersonalStorage pst;
    /**
     * fi is the PST root. fiFolder is the PST folder that receives the current IMAP folder's
     * messages. lastFolderPST is the parent chosen for it, either by search() or as the root.
     */
    FolderInfo lastFolderPST, fi = null, fiFolder = null;

    /**
     * Sets up row 0 of the status table, which run() later updates: column 0 is the folder name,
     * column 1 is the message index and column 2 is the total number of saved files.
     */
    public PstFormat(MainFrame svThis) {
        sv = svThis;
        num = 0;
        per = 0;
        tableModel = (DefaultTableModel) sv.StatusTable.getModel();
        tableModel.addRow(new Object[]{});
        selectedPath = new ArrayList<>();
        tableModel.setValueAt("-", 0, 0);
        tableModel.setValueAt(0, 0, 1);
        tableModel.setValueAt(0, 0, 2);
        sv.pb.setValue(0);
    }

    @Override
    public void run() {

        // Picks the first free directory name: user, then user(1), user(2) and so on. If user and
        // user(1) already exist, num ends at 2 and user(2) is created.
        File mainFolder = new File(sv.destination + File.separator + sv.lf.user);
        for (num = 0; mainFolder.exists();) {
            num++;
            mainFolder = new File(sv.destination + File.separator + sv.lf.user + "(" + num + ")");
        }
        mainFolder.mkdir();
        mainFolderPath = mainFolder.getAbsolutePath();
        sv.folderTF.setText(mainFolderPath);

        try {
            // System.getProperties() returns the JVM-wide property set, so the protocol setting
            // applies to the whole process, not just this session.
            Properties props = System.getProperties();
            props.setProperty("mail.store.protocol", "imaps");
            Session session = Session.getInstance(props, null);
            store = session.getStore("imaps");
            store.connect("imap.mail.yahoo.com", sv.lf.user, sv.lf.pass);
            sv.status.setText("Downloading");
            // The "*" pattern lists folders at every depth below the default folder, not only the
            // top level.
            folders = store.getDefaultFolder().list("*");
            sv.stopButton.setEnabled(true);
        } catch (MessagingException ex) {
            Logger.getLogger(Saving.class.getName()).log(Level.SEVERE, null, ex);
            // With an empty array, the selection and download loops below do nothing, and the
            // method goes on to dispose the PST and show the completion dialog.
            folders = new Folder[0];
        }

        // The PST file is named after the user and placed inside the new directory. Its store
        // display name is also set to the user.
        pst = PersonalStorage.create(mainFolderPath + File.separator + sv.lf.user + ".pst", 0);
        pst.getStore().changeDisplayName(sv.lf.user);
        // Each selectedModel entry is a comma-separated path whose first element is skipped. For
        // entry "user, Inbox, Sub", a folder named Sub rebuilds tempPath as "Inbox/Sub" from parts
        // 1 to 2 and matches if its full name is also "Inbox/Sub".
        for (Folder fold : folders) {
            String tempPath = "";
            for (int selIndex = 0; selIndex < sv.selectedModel.size(); selIndex++) {
                boolean matched = false;
                String[] parts = sv.selectedModel.get(selIndex).toString().split(",");
                for (int i = 0; i < parts.length; i++) {
                    // Only the last element is compared with the folder's short name. replaceFirst
                    // drops the single space that follows each comma.
                    if (i == parts.length - 1 && fold.getName().equals(parts[i].replaceFirst(" ", ""))) {
                        for (int k = 1; k <= i; k++) {
                            if (k == 1) {
                                tempPath = parts[k].replaceFirst(" ", "");
                            } else {
                                tempPath = tempPath + "/" + parts[k].replaceFirst(" ", "");
                            }
                        }

                        if (tempPath.equals(fold.getFullName())) {
                            matched = true;
                            break;
                        }
                    }
                }
                // An entry whose last element equals the user name stands for the whole account,
                // so every listed folder is accepted through it.
                if (fold.getName().equals(parts[parts.length - 1].replace(" ", ""))
                        || matched || parts[parts.length - 1].equals(sv.lf.user)) {
                    if (fold.getFullName().equals(tempPath) || parts[parts.length - 1].equals(sv.lf.user)) {
                        selectedPath.add(fold.getFullName().replaceAll("[\\\\:*?\"<>|]", ""));
                        // The break stops checking further entries, so each IMAP folder is added
                        // to selectedPath at most once.
                        break;
                    }

                }
            }

        }

        // Top-level IMAP folders are created directly under this root.
        fi = pst.getRootFolder();

        for (int i = 0; i < selectedPath.size(); i++) {
            // The paid flag or a saved-file count under 50, together with sv.state, decides
            // whether this selected path is processed. The same test is repeated for every
            // message.
            if ((sv.lf.paid || sv.fileCount < 50) && sv.state) {
                for (Folder folder : folders) {

                    try {
                        folderPath = folder.getFullName().replaceAll("[\\\\:*?\"<>|]", "");
                        if (selectedPath.get(i).equals(folderPath)) {

                            System.out.println("download this " + folder.getName());

                            // For a nested folder, search() finds the PST folder of its parent and
                            // stores it in lastFolderPST. If nothing matches, lastFolderPST stays
                            // null and the folder is placed under the PST root.
                            if (folder.getFullName().contains("/")) {
                                // For "Inbox/Work/2020", par is "Work" and the parent path passed
                                // in is "Inbox/Work". search() compares that path with the PST
                                // folder's full path after the root prefix is stripped and slashes
                                // are converted.
                                String[] parts = folder.getFullName().split("/");
                                String par = parts[parts.length - 2];
                                FolderInfoCollection ficRoot = pst.getRootFolder().getSubFolders();
                                lastFolderPST = null;
                                search(ficRoot, par, folder.getFullName().replace("/" + folder.getName(), ""));
                                fiFolder = (lastFolderPST != null ? lastFolderPST : fi).addSubFolder(folder.getName());
                            } else {
                                fiFolder = fi.addSubFolder(folder.getName());
                                // Recorded so lastFolderPST always names the PST parent of the
                                // folder now being filled.
                                lastFolderPST = fi;
                            }
                            try {
                                // Opening is tried twice. After that a Resume/Abort dialog repeats
                                // until the folder opens or the user aborts.
                                folder.open(Folder.READ_WRITE);
                            } catch (Exception e) {
                                sv.lf.logger.warning(e.getMessage());
                                try {
                                    folder.open(Folder.READ_WRITE);
                                } catch (Exception er) {
                                    sv.lf.logger.warning(er.getMessage());

                                    /* establishing Network connection */
                                    boolean connection = true;
                                    do {
                                        int reslt = JOptionPane.showOptionDialog(null, "Connection Failure"
                                                + System.lineSeparator()
                                                + "Please Esablish Internet Connection", sv.dialogTitle,
                                                JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE,
                                                new javax.swing.ImageIcon(MainFrame.class
                                                        .getResource("/information.png")), new String[]{"Resume", "Abort"},
                                                JOptionPane.YES_OPTION);

                                        // showOptionDialog returns 0 for Resume and -1 when the
                                        // dialog is closed, so closing it counts as Resume.
                                        if (reslt <= 0) {
                                            try {

                                                folder.open(Folder.READ_WRITE);
                                                connection = false;
                                            } catch (Exception ej) {
                                                sv.lf.logger.warning(ej.getMessage());
                                                try {
                                                    // If reopening fails, the store is reconnected
                                                    // before the dialog is shown again.
                                                    store.close();
                                                    store.connect();
                                                } catch (MessagingException ec) {
                                                    sv.lf.logger.warning(ec.getMessage());
                                                }
                                                connection = true;

                                            }
                                        } else {
                                            // Clearing sv.state stops every later message and
                                            // selected path. The method still runs its closing
                                            // steps.
                                            sv.state = false;
                                            connection = false;
                                        }
                                    } while (connection);
                                    /*establishing network connection completed*/
                                }
                            }
                            // Resets row 0 for this folder. Column 2 keeps the running total
                            // across folders.
                            tableModel.setValueAt(folder.getName(), 0, 0);
                            tableModel.setValueAt(0, 0, 1);
                            sv.pb.setValue(0);

                            Message[] messages = folder.getMessages();
                            per = 0;
                            sv.pb.setValue(per);

                            File emailFile = null;
                            FileOutputStream fop = null;
                            // Records the last message index retried after a StoreClosedException,
                            // which allows at most one retry per index.
                            int retried = -1;
                            for (int msgIndex = 0; msgIndex < messages.length; msgIndex++) {

                                try {

                                    startTime = System.nanoTime();
                                    if ((sv.lf.paid || sv.fileCount < 50) && sv.state) {
                                        if (checkDate(messages[msgIndex])) {
                                            String subject = messages[msgIndex].getSubject();
                                            if (subject == null) {
                                                subject = "No Subject";
                                            }
                                            sv.fileNameLabel.setText(subject);
                                            // Every message reuses the same temp.eml in the temp
                                            // folder and overwrites it. Aspose then loads it and
                                            // converts it to a MAPI message for the PST.
                                            emailFile = new File(sv.tempFolderPath + File.separator + "temp" + ".eml");
                                            fop = new FileOutputStream(emailFile);
                                            messages[msgIndex].writeTo(fop);
                                            fop.close();
                                            MailMessage eml = MailMessage.load(emailFile.getAbsolutePath());
                                            MapiMessage mapiMsg = MapiMessage.fromMailMessage(eml);
                                            fiFolder.addMessage(mapiMsg);
                                            if (sv.deleteMail) {
                                                // Only flags the message. The flagged messages are
                                                // removed when folder.close(true) expunges the
                                                // folder.
                                                messages[msgIndex].setFlag(Flags.Flag.DELETED, true);
                                            }

                                            // Integer percentage of messages processed: index 4 of
                                            // 8 messages gives (5*100)/8 = 62.
                                            per = ((msgIndex + 1) * 100) / messages.length;
                                            sv.pb.setValue(per);
                                            endTime = System.nanoTime();
                                            // Converts one message's elapsed time into a
                                            // per-minute figure: 0.5 s (5e8 ns) gives (1e9/5e8)*60
                                            // = 120 Emails/min.
                                            itemsPerSec = (1000000000.0 / (endTime - startTime)) * 60.0;
                                            sv.speedLabel.setText(df2.format(itemsPerSec) + " Emails/min");
                                            sv.fileCount++;
                                        }
                                        // Runs even when checkDate rejects a message, so column 1
                                        // counts messages examined, not messages saved.
                                        tableModel.setValueAt(sv.fileCount, 0, 2);
                                        tableModel.setValueAt(msgIndex + 1, 0, 1);
                                    }
                                } catch (FolderClosedException efc) {
                                    // Closes and removes the partial temp file. Any failure here
                                    // is ignored so the reconnect steps still run.
                                    try {
                                        fop.close();
                                        emailFile.delete();
                                    } catch (Exception ef) {
                                    }
                                    sv.lf.logger.warning(efc.getMessage());

                                    /* establishing Network connection */
                                    boolean connection = true;
                                    do {
                                        int reslt = JOptionPane.showOptionDialog(null, "Connection Failure"
                                                + System.lineSeparator()
                                                + "Please Esablish Internet Connection", sv.dialogTitle,
                                                JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE,
                                                new javax.swing.ImageIcon(MainFrame.class
                                                        .getResource("/information.png")), new String[]{"Resume", "Abort"},
                                                JOptionPane.YES_OPTION);

                                        if (reslt <= 0) {
                                            try {
                                                // Tests connectivity by opening a TCP connection to
                                                // a public web host on port 80 with a 3-second
                                                // timeout. If it fails, the dialog is shown again.
                                                Socket sock = new Socket();
                                                InetSocketAddress add = new InetSocketAddress("www.google.com", 80);
                                                sock.connect(add, 3000);
                                                try {
                                                    folder.open(Folder.READ_WRITE);
                                                } catch (Exception er) {
                                                    sv.lf.logger.warning(er.getMessage());
                                                    store.close();
                                                    store.connect();
                                                    folder.open(Folder.READ_WRITE);
                                                }
                                                messages = folder.getMessages();
                                                // After the for loop increments, the same message
                                                // index is tried again against the refreshed message
                                                // array of the reopened folder.
                                                msgIndex--;
                                                connection = false;
                                            } catch (Exception ef) {
                                                sv.lf.logger.warning(ef.getMessage());

                                                connection = true;

                                            }
                                        } else {
                                            sv.state = false;
                                            connection = false;
                                        }
                                    } while (connection);
                                    /*establishing network connection completed*/
                                } catch (StoreClosedException esc) {
                                    sv.lf.logger.warning(esc.getMessage());
                                    // Reconnects without asking the user. If this throws, the
                                    // exception leaves the message loop and is caught below, and
                                    // the rest of this folder is skipped.
                                    store.close();
                                    store.connect();
                                    folder.open(Folder.READ_WRITE);
                                    messages = folder.getMessages();
                                    // If the same index fails a second time, it is not decremented
                                    // again, so the loop moves past that message.
                                    if (retried != msgIndex) {
                                        retried = msgIndex;
                                        msgIndex--;
                                    }
                                } catch (Exception ep) {
                                    sv.lf.logger.warning(ep.getMessage());
                                } catch (OutOfMemoryError em) {
                                    sv.lf.logger.warning(em.getMessage());
                                }
                            }
                            // Passing true expunges messages flagged DELETED above.
                            folder.close(true);
                        }
                    } catch (Exception ex) {
                        sv.lf.logger.warning(ex.getMessage());
                    }
                }
            }
        }

        try {
            store.close();
        } catch (MessagingException ex) {
            sv.lf.logger.warning(ex.getMessage());
        }
        // Releases the PST file once all folders have been written.
        pst.dispose();
        sv.pb.setValue(100);
        sv.pb.setEnabled(false);
        sv.stopButton.setEnabled(false);
        sv.status.setText("Downloaded");
        sv.fileNameLabel.setText("...");
        sv.speedLabel.setText("...");
        // Shown whether the export finished or was aborted through sv.state.
        JOptionPane.showMessageDialog(sv, "<html><body>"
                + "<p style='width: 200px;'>" + "All files saved successfully at " + mainFolderPath + "</p></body></html>",
                sv.dialogTitle, JOptionPane.INFORMATION_MESSAGE,
                new javax.swing.ImageIcon(Saving.class
                        .getResource("/check.png")));

        sv.lf.logger.info("Total Emails : " + sv.fileCount + System.lineSeparator()
                + "Location : " + mainFolderPath + System.lineSeparator()
                + "==============================================");
        // Returns the UI to the card named card0 once the export ends.
        CardLayout cardLayout = (CardLayout) sv.cardPanel.getLayout();
        cardLayout.show(sv.cardPanel, "card0");
        sv.init_0();
    }

    // Recursively looks for the PST folder matching the given parent path and keeps it in lastFolderPST
    public void search(FolderInfoCollection fic, String searchFolder, String folderPath) {
        // Walks the PST tree depth-first. It descends only into folders whose display name differs
        // from searchFolder.
        for (int i = 0; i < fic.size(); i++) {
            FolderInfo folderInfo = fic.get_Item(i);
            if (folderInfo.getDisplayName().equals(searchFolder)) {
                // A folder is chosen only if both the name and the full path match, so a
                // same-named folder under another parent is not chosen. Example: "Top of Personal
                // Folders\Inbox\Work" becomes "Inbox\Work" and is compared with "Inbox/Work" after
                // the separators are converted.
                if (folderInfo.retrieveFullPath().replace("Top of Personal Folders\\", "").equals(folderPath.replace('/', File.separatorChar))) {
                    lastFolderPST = folderInfo;
                }
            } else {
                // Nested matches are written to lastFolderPST from inside the recursion. The
                // caller reads it after the call returns.
                FolderInfoCollection temp = folderInfo.getSubFolders();
                search(temp, searchFolder, folderPath);
            }
        }
    }

    /**
     * Returns true whenever the date filter checkbox is off.
     */
    public boolean checkDate(Message msg) {
        boolean value = true;
        if (sv.dateFilterCB.isSelected()) {
            try {
                Date d = msg.getSentDate();
                // The sent date must fall strictly between from[i] and to[i] for some i; dates
                // equal to either bound are rejected. If the range list is empty, value stays
                // true.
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

    public String getFileName(MailMessage eml) {

        String sub;
        try {
            sub = eml.getSubject();
        } catch (Exception e) {
            sub = "No subject";
        }

        // An empty subject becomes "No Subject" before the naming option is applied.
        if (sub.equals("")) {
            sub = "No Subject";
        }
        sv.fileNameLabel.setText(sub);
        String fromTemp;
        try {
            MailAddress fr = eml.getFrom();
            fromTemp = fr.getAddress();
        } catch (Exception ep) {
            fromTemp = "";
        }
        String date;
        try {
            Date d = eml.getDate();
            // Dates use day-month-year order, for example "05-03-2021".
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            date = df.format(d);
        } catch (Exception e) {
            date = "No Date";
        }
        // Option 1 appends the date and option 2 appends the sender address. Option 3 replaces the
        // subject with a fixed name, and any other index keeps the subject alone.
        if (sv.namingSelectedIndex == 1) {
            sub = sub + " " + date;
        } else if (sv.namingSelectedIndex == 2) {
            sub = sub + " " + fromTemp;
        } else if (sv.namingSelectedIndex == 3) {
            sub = "Brightfield";
        }
        // The name is cut to 40 characters before the invalid characters are removed, so the final
        // name can be shorter than 40.
        if (sub.length() > 40) {
            sub = sub.substring(0, 40);
        }
        sub = sub.replaceAll("[\\\\:*?\"<>|]", "");
        // Builds the path from the folderPath field last set by run(), under mainFolderPath.
        File emailFile = new File(mainFolderPath + File.separator
                + folderPath.replace('/', File.separatorChar) + File.separator + sub + ".mht");
        // Adds (1), (2) and so on until the name is free. If "Report.mht" exists, the result is
        // "Report(1).mht". This reuses and overwrites the num field.
        for (num = 0; emailFile.exists();) {
            num++;
            emailFile = new File(mainFolderPath + File.separator
                    + folderPath.replace('/', File.separatorChar)
                    + File.separator + sub + "(" + num + ")" + ".mht");
        }
        String fileName;
        // Only the file name is returned, not its directory.
        fileName = emailFile.getName();
        return fileName;
    }

}
