/*
 * Exports the mail folders picked in the MainFrame from an IMAPS store into plain-text files, on a
 * background thread. run makes a fresh output directory, connects, matches the store's folders
 * against the entries in sv.selectedModel, and then walks the messages of each matched folder.
 * Each message that passes checkDate is written to a temporary .eml file, reloaded as a
 * MailMessage and written out as a .txt file named by getFileName; getAttachments then saves its
 * attachments beside it. getFileName sets the fileName field that getAttachments reads, and both
 * rely on mainFolderPath and folderPath set by run, so that call order matters. Progress, speed
 * and counts go to the shared MainFrame widgets and to sv.fileCount.
 */
import com.aspose.email.Attachment;
import com.aspose.email.MailAddress;
import com.aspose.email.MailMessage;

import java.awt.CardLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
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
 * The whole export runs in run on this thread. The constructor resets the status table row and
 * progress bar that run later updates.
 */
public class TxtFormat extends Thread {

    MainFrame sv;
    /**
     * Suffix counter for the output directory name in run and for duplicate file names in
     * getFileName. getFileName resets it to zero for each message.
     */
    int num;
    /**
     * Percentage of the current folder's messages handled so far, from 0 to 100.
     */
    int per;
    DefaultTableModel tableModel;
    String folderPath;
    String mainFolderPath;
    /**
     * Holds System.nanoTime readings for a single message, stored as double.
     */
    double startTime;
    double endTime;
    /**
     * Despite the name, this holds emails per minute, worked out from how long one message took.
     */
    double itemsPerSec;
    /**
     * The pattern has no required integer digit and at most two decimals, so 120.0 prints as "120"
     * and 0.5 prints as ".5".
     */
    DecimalFormat df2 = new DecimalFormat(".##");

    Store store = null;
    /**
     * Every folder listed by the store, or an empty array if connecting failed.
     */
    Folder[] folders = null;
    /**
     * Full names of the folders to export, with characters not allowed in Windows file names
     * removed and '/' kept as the separator.
     */
    ArrayList<String> selectedPath;

    /**
     * Name of the .txt file last chosen by getFileName. getAttachments uses it to name the
     * attachment directory.
     */
    String fileName;

    public TxtFormat(MainFrame svThis) {
        sv = svThis;
        num = 0;
        per = 0;
        // Row 0 of the status table is a single status line: column 0 holds the folder name,
        // column 1 the message index within the folder, and column 2 the total number of files
        // exported.
        tableModel = (DefaultTableModel) sv.StatusTable.getModel();
        tableModel.addRow(new Object[]{});
        tableModel.setValueAt("-", 0, 0);
        tableModel.setValueAt(0, 0, 1);
        tableModel.setValueAt(0, 0, 2);
        sv.pb.setValue(0);

        selectedPath = new ArrayList<>();
    }

    @Override
    public void run() {

        // Output goes under destination/user. If that exists, user(1), user(2) and so on are tried
        // until a free name is found; with user and user(1) present, the loop stops at user(2).
        File mainFolder = new File(sv.destination + File.separator + sv.lf.user);
        while (true) {
            if (mainFolder.exists()) {
                num++;
                mainFolder = new File(sv.destination + File.separator + sv.lf.user + "(" + num + ")");
            } else {
                break;
            }
        }
        mainFolder.mkdir();
        mainFolderPath = mainFolder.getAbsolutePath();

        sv.folderTF.setText(mainFolderPath);

        try {
            // System.getProperties returns the JVM-wide properties object, so this protocol
            // setting applies to the whole process, not only this session.
            Properties props = System.getProperties();
            props.setProperty("mail.store.protocol", "imaps");
            Session session = Session.getInstance(props, null);
            store = session.getStore("imaps");
            store.connect("imap.mail.yahoo.com", sv.lf.user, sv.lf.pass);

            sv.status.setText("Downloading");
            // The pattern "*" lists every folder at any depth, so the selection loop below sees
            // nested folders as well as top-level ones. If the connect fails, folders is left
            // empty and nothing is exported.
            folders = store.getDefaultFolder().list("*");
            sv.stopButton.setEnabled(true);
        } catch (MessagingException ex) {
            Logger.getLogger(Saving.class.getName()).log(Level.SEVERE, null, ex);
            folders = new Folder[0];
        }

        // Each selectedModel entry is a comma-separated path whose first part is skipped when the
        // path is rebuilt, with one leading space removed from each part. For the entry "user,
        // Inbox, Work" and a folder named Work, the match at x=2 builds tempPath "Inbox/Work",
        // which must equal the folder's full name.
        for (Folder fold : folders) {
            String tempPath = "";
            for (int j = 0; j < sv.selectedModel.size(); j++) {
                boolean stateFound = false;
                String[] parts = sv.selectedModel.get(j).toString().split(",");
                for (int x = 0; x < parts.length; x++) {
                    if (x == parts.length - 1 && fold.getName().equals(parts[x].replaceFirst(" ", ""))) {
                        for (int z = 1; z <= x; z++) {
                            if (z == 1) {
                                tempPath = parts[z].replaceFirst(" ", "");
                            } else {
                                tempPath = tempPath + "/" + parts[z].replaceFirst(" ", "");
                            }
                        }
                        if (tempPath.equals(fold.getFullName())) {
                            stateFound = true;
                            break;
                        }
                    }
                }
                // A folder is taken when its full name equals the rebuilt path, or when the
                // entry's last part equals the user name. That root entry matches every folder.
                if (fold.getName().equals(parts[parts.length - 1].replace(" ", "")) || stateFound || parts[parts.length - 1].equals(sv.lf.user)) {
                    if (fold.getFullName().equals(tempPath) || parts[parts.length - 1].equals(sv.lf.user)) {
                        selectedPath.add(fold.getFullName().replaceAll("[\\\\:*?\"<>|]", ""));
                        // Leaving the entry loop after the first match keeps each folder from
                        // being added more than once.
                        break;
                    }
                }
            }
        }

        for (int i = 0; i < selectedPath.size(); i++) {
            // Without a paid licence, export stops once 50 files have been written. The same check
            // runs again before each message.
            if (!sv.lf.paid && sv.fileCount >= 50) {
                break;
            }
            // sv.state false ends the export. The Abort choices below also set it.
            if (sv.state == false) {
                break;
            }
            // The folders are handled in selectedPath order. For each path, this loop finds the
            // Folder whose cleaned full name matches it.
            for (Folder folder : folders) {
                try {
                    folderPath = folder.getFullName().replaceAll("[\\\\:*?\"<>|]", "");
                    if (selectedPath.get(i).equals(folderPath)) {
                        System.out.println("download this " + folder.getName());
                        // Turning '/' into the platform separator makes the output tree mirror the
                        // folder hierarchy.
                        File fol = new File(mainFolderPath + File.separator + selectedPath.get(i).replace('/', File.separatorChar));
                        fol.mkdirs();
                        try {
                            // READ_WRITE is needed so messages can be flagged DELETED and expunged
                            // by close(true). The open is tried twice before the user is asked.
                            folder.open(Folder.READ_WRITE);
                        } catch (Exception e) {
                            sv.lf.logger.warning(e.getMessage());
                            try {
                                folder.open(Folder.READ_WRITE);
                            } catch (Exception ep) {
                                sv.lf.logger.warning(ep.getMessage());
                                boolean connection = true;
                                do {
                                    Object[] options = {"Resume", "Abort"};
                                    int reslt = JOptionPane.showOptionDialog(null, "Connection Failure" + System.lineSeparator() + "Please Esablish Internet Connection", sv.dialogTitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame.class.getResource("/information.png")), options, 0);

                                    // Resume is option 0. Closing the dialog returns -1, which is
                                    // treated as Resume too. A failed retry closes and reconnects
                                    // the store and then asks again.
                                    if (reslt <= 0) {
                                        try {
                                            folder.open(Folder.READ_WRITE);
                                            connection = false;
                                        } catch (Exception el) {
                                            sv.lf.logger.warning(el.getMessage());
                                            try {
                                                store.close();
                                                store.connect();
                                            } catch (MessagingException em) {
                                                sv.lf.logger.warning(em.getMessage());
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

                        FileOutputStream fop = null;
                        File emailFile = null;
                        // Index of the message last retried after a StoreClosedException, so each
                        // index is retried at most once for that error.
                        int retried = -1;
                        for (int z = 0; z < messages.length; z++) {

                            try {
                                startTime = System.nanoTime();
                                if (!sv.lf.paid && sv.fileCount >= 50) {
                                    break;
                                }
                                if (sv.state == false) {
                                    break;
                                }
                                // Messages the date filter rejects still move the table's index
                                // column on, but not fileCount or the progress bar.
                                if (checkDate(messages[z])) {

                                    String subject = messages[z].getSubject();
                                    if (subject == null) {
                                        subject = "No Subject";
                                    }
                                    sv.fileNameLabel.setText(subject);

                                    // One temp file is reused and overwritten for every message.
                                    emailFile = new File(sv.tempFolderPath + File.separator + "temp.eml");
                                    fop = new FileOutputStream(emailFile);

                                    messages[z].writeTo(fop);

                                    fop.close();

                                    // The raw message is reloaded through the Aspose MailMessage
                                    // API, which supplies the date, addresses, subject and HTML
                                    // body written below.
                                    MailMessage eml = MailMessage.load(emailFile.getAbsolutePath());
                                    FileWriter fw = null;

                                    // getFileName must run here, before getAttachments, because it
                                    // sets the fileName field that getAttachments uses.
                                    fw = new FileWriter(mainFolderPath + File.separator + folderPath.replace('/', File.separatorChar) + File.separator + getFileName(eml));
                                    fw.write("Date : " + eml.getDate());
                                    fw.write(System.lineSeparator() + "From : " + eml.getFrom());
                                    fw.write(System.lineSeparator() + "To : " + eml.getTo());
                                    fw.write(System.lineSeparator() + "Subject : " + eml.getSubject());
                                    fw.write(System.lineSeparator() + "Email : " + eml.getHtmlBodyText());
                                    fw.close();

                                    //Retrieving Attachments
                                    getAttachments(eml);
                                    if (sv.deleteMail) {
                                        // This only flags the message. It is removed when
                                        // folder.close(true) expunges the folder.
                                        messages[z].setFlag(Flags.Flag.DELETED, true);
                                    }
                                    // Integer percentage: for the third of eight messages,
                                    // (2+1)*100/8 = 37.
                                    per = ((z + 1) * 100) / messages.length;
                                    sv.pb.setValue(per);
                                    endTime = System.nanoTime();
                                    // Emails per minute from one message's duration: a message
                                    // taking 5e8 ns gives 1e9/5e8 = 2 per second, times 60 = 120.
                                    itemsPerSec = (1000000000.0 / (endTime - startTime)) * 60;

                                    sv.speedLabel.setText(df2.format(itemsPerSec) + " Emails/min");
                                    sv.fileCount++;
                                }
                                tableModel.setValueAt(sv.fileCount, 0, 2);
                                tableModel.setValueAt(z + 1, 0, 1);

                            } catch (FolderClosedException efe) {
                                try {
                                    fop.close();
                                    emailFile.delete();
                                } catch (Exception ee) {
                                }
                                sv.lf.logger.warning(efe.getMessage());
                                boolean connection = true;
                                do {
                                    Object[] options = {"Resume", "Abort"};
                                    int reslt = JOptionPane.showOptionDialog(null, "Connection Failure" + System.lineSeparator() + "Please Esablish Internet Connection", "Acme Inbox Archiver", JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame.class.getResource("/information.png")), options, 0);

                                    if (reslt <= 0) {
                                        try {
                                            Socket sock = new Socket();
                                            InetSocketAddress add = new InetSocketAddress("www.google.com", 80);
                                            sock.connect(add, 3000);
                                            try {
                                                folder.open(Folder.READ_WRITE);
                                            } catch (Exception e) {
                                                sv.lf.logger.warning(e.getMessage());
                                                store.close();
                                                store.connect();
                                                folder.open(Folder.READ_WRITE);
                                            }
                                            // Messages are fetched again because the old Message
                                            // objects belong to the closed folder. z-- makes the
                                            // loop's z++ retry the same message.
                                            messages = folder.getMessages();
                                            z--;
                                            connection = false;
                                        } catch (Exception ex) {
                                            sv.lf.logger.warning(ex.getMessage());
                                            connection = true;
                                        }
                                    } else {
                                        sv.state = false;
                                        connection = false;
                                    }
                                } while (connection);
                            } catch (StoreClosedException sce) {
                                sv.lf.logger.warning(sce.getMessage());
                                store.close();
                                store.connect();
                                folder.open(Folder.READ_WRITE);
                                messages = folder.getMessages();
                                // If message 5 fails once, retried becomes 5 and z drops to 4, so
                                // message 5 is retried. A second failure at 5 does not decrement,
                                // and the loop moves past it.
                                if (retried != z) {
                                    retried = z;
                                    z--;
                                }
                            } catch (OutOfMemoryError e) {
                                sv.lf.logger.warning(e.getMessage());
                            } catch (Exception e) {
                                sv.lf.logger.warning(e.getMessage());
                            }
                        }
                        // Passing true expunges the messages flagged DELETED above.
                        folder.close(true);
                    }

                } catch (Exception e) {
                    sv.lf.logger.warning(e.getMessage());
                }
            }
        }

        try {
            store.close();
        } catch (MessagingException ex) {
            sv.lf.logger.warning(ex.getMessage());
        }

        // The UI is reset and the success dialog shown whether the run finished, hit the limit or
        // was aborted.
        sv.pb.setValue(100);
        sv.pb.setEnabled(false);
        sv.stopButton.setEnabled(false);

        sv.status.setText("Downloaded");
        sv.fileNameLabel.setText("...");
        sv.speedLabel.setText("...");

        JOptionPane.showMessageDialog(sv, "<html><body><p style='width: 200px;'>All files saved successfully at " + mainFolderPath + "</p></body></html>", "Acme Inbox Archiver", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(Saving.class.getResource("/check.png")));

        sv.lf.logger.info("Total Emails : " + sv.fileCount + System.lineSeparator() + "Location : " + mainFolderPath + System.lineSeparator() + "==============================================");

        // Switches back to the first card and reinitialises the main frame for another run.
        CardLayout cardLayout = (CardLayout) sv.cardPanel.getLayout();
        cardLayout.show(sv.cardPanel, "card0");
        sv.init_0();
    }

    /**
     * Saves each attachment into a directory named after the .txt just written plus
     * "(Attachments)", for example Report.txt(Attachments). Relies on fileName and folderPath set
     * for the same message. An exception is logged and skips the rest of that message's
     * attachments.
     */
    public void getAttachments(MailMessage message) {
        try {
            // The directory is created only when there is at least one attachment.
            if (message.getAttachments().size() > 0) {
                File attFold = new File(mainFolderPath + File.separator + folderPath.replace('/', File.separatorChar) + File.separator + fileName + "(Attachments)");
                attFold.mkdirs();
            }
            for (int i = 0; i < message.getAttachments().size(); i++) {
                Attachment att = message.getAttachments().get_Item(i);
                System.out.println("Attachment Name: " + att.getName());
                // ".eml" is removed, ':', '\\' and '/' become spaces, and '?' is dropped, so
                // "a/b:c.eml" becomes "a b c".
                String attFileName = att.getName().replace(".eml", "").replace(":", " ").replace("\\", " ").replace("/", " ").replace("?", "");

                att.save(mainFolderPath + File.separator + folderPath.replace('/', File.separatorChar) + File.separator + fileName + "(Attachments)" + File.separator + attFileName);
            }
        } catch (Exception e) {
            sv.lf.logger.warning(e.getMessage());
        }
    }

    /**
     * Returns true when the date filter is off. Otherwise it returns true only if the sent date
     * lies strictly between at least one pair of sv.from and sv.to entries, read at the same
     * index. An empty range list leaves it true; a missing sent date throws and gives false.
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
            } catch (Exception ex) {
                sv.lf.logger.warning(ex.getMessage());
                value = false;
            }
        }
        return value;
    }

    /**
     * Builds a unique .txt name in the current output folder and stores it in fileName. The
     * subject is prefixed according to the naming choice: 1 adds the dd-MM-yyyy date, 2 the sender
     * address, and 3 replaces it with a fixed name.
     */
    public String getFileName(MailMessage eml) {
        String sub = null;
        try {
            sub = eml.getSubject();
        } catch (Exception e) {
            sub = "No subject";
        }

        if (sub.equals("")) {
            sub = "No Subject";
        }
        sv.fileNameLabel.setText(sub);
        String fromTemp = null;
        try {
            MailAddress fr = eml.getFrom();
            fromTemp = fr.getAddress();
        } catch (Exception ep) {
            // With no readable sender, naming choice 2 produces " subject", with a leading space.
            fromTemp = "";
        }

        String date = null;
        try {
            Date d = eml.getDate();
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            date = df.format(d);
        } catch (Exception ex) {
            date = "No Date";
        }

        if (sv.namingConventionCB.getSelectedIndex() == 1) {
            sub = date + " " + sub;
        } else if (sv.namingConventionCB.getSelectedIndex() == 2) {
            sub = fromTemp + " " + sub;
        } else if (sv.namingConventionCB.getSelectedIndex() == 3) {
            sub = "Acmetools";
        }

        // The name is cut to 40 characters before invalid characters are removed, so the final
        // name can be shorter than 40.
        if (sub.length() > 40) {
            sub = sub.substring(0, 40);
        }
        sub = sub.replaceAll("[\\\\/:*?\"<>|]", "");
        File emailFile = new File(mainFolderPath + File.separator + folderPath.replace('/', File.separatorChar) + File.separator + sub + ".txt");
        // Resets the counter shared with run. If Invoice.txt exists, the loop settles on
        // Invoice(1).txt, then Invoice(2).txt.
        num = 0;
        while (true) {
            if (emailFile.exists()) {
                num++;

                emailFile = new File(mainFolderPath + File.separator + folderPath.replace('/', File.separatorChar) + File.separator + sub + "(" + num + ").txt");
            } else {
                break;
            }
        }
        fileName = emailFile.getName();

        return fileName;
    }
}
