/*
 * Exports the selected folders of a user's IMAP mailbox to one PDF per message in a new local
 * folder, and reports progress through the shared MainFrame while it runs. run() connects, matches
 * server folders against the user's selection, then walks each matched folder. For each message
 * that passes the date filter, it writes the message to a temporary .eml file and hands it to
 * createPdf. createPdf turns that file into HTML, then XHTML, then a PDF, with a header built by
 * pdfheader. It names the file with getFileName and saves attachments with getAttachments. The
 * fields folderPath and fileName carry the current folder and PDF name between these steps, so the
 * order of calls matters.
 */
import com.aspose.email.Attachment;
import com.aspose.email.MailAddress;
import com.aspose.email.MailMessage;
import com.itextpdf.text.Document;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.XMLWorkerHelper;

import java.awt.CardLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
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

import org.w3c.tidy.Tidy;

public class PdfFormat extends Thread {

    /**
     * Supplies the connection details, the selection, the filters and every UI control this thread
     * updates.
     */
    MainFrame mainFrame;
    /**
     * num is a collision counter reused by run() and getFileName(); per is the current folder's
     * progress percentage.
     */
    int num, per;
    DefaultTableModel tableModel;
    /**
     * Current folder's full name with \ : * ? " < > | removed and '/' kept; createPdf,
     * getAttachments and getFileName use it to build output paths.
     */
    String folderPath;
    String mainFolderPath;
    double startTime;
    double endTime;
    double itemsPerSec;
    /**
     * Prints at most two decimals and no leading zero, so 0.5 is shown as ".5".
     */
    DecimalFormat df2 = new DecimalFormat(".##");
    /**
     * Name of the last PDF picked by getFileName; getAttachments reads it to name the attachment
     * folder.
     */
    String fileName;
    Store store = null;
    Folder[] folders = null;
    /**
     * Sanitized full names of the folders chosen for export, in server listing order.
     */
    ArrayList<String> selectedPath;

    public PdfFormat(MainFrame mainFrame) {
        this.mainFrame = mainFrame;

        num = 0;
        per = 0;

        // Row 0 of the status table holds the current folder name, the messages processed in it
        // and the total PDFs written.
        tableModel = (DefaultTableModel) mainFrame.StatusTable.getModel();

        tableModel.addRow(new Object[]{});
        tableModel.setValueAt("-", 0, 0);
        tableModel.setValueAt(0, 0, 1);
        tableModel.setValueAt(0, 0, 2);
        mainFrame.pb.setValue(0);

        selectedPath = new ArrayList<String>();

    }

    @Override
    public void run() {
        File mainFolder = new File(mainFrame.destination + File.separator + mainFrame.lf.user);

        // Picks a folder name not yet on disk: if "alice" and "alice(1)" exist, the loop stops at
        // "alice(2)".
        while (mainFolder.exists()) {
            num++;
            mainFolder = new File(mainFrame.destination + File.separator + mainFrame.lf.user + "(" + num + ")");
        }

        mainFolder.mkdir();

        mainFolderPath = mainFolder.getAbsolutePath();

        mainFrame.folderTF.setText(mainFolderPath);

        try {
            Properties props = System.getProperties();
            // Sets the IMAPS protocol on the JVM-wide system properties, not on a private copy.
            props.setProperty("mail.store.protocol", "imaps");
            Session session = Session.getInstance(props, null);
            store = session.getStore("imaps");
            store.connect("imap.mail.yahoo.com", mainFrame.lf.user, mainFrame.lf.pass);

            mainFrame.status.setText("Downloading");

            // The "*" pattern lists folders at every depth, not just the top level.
            folders = store.getDefaultFolder().list("*");
            mainFrame.stopButton.setEnabled(true);
        } catch (MessagingException ex) {
            Logger.getLogger(Saving.class.getName()).log(Level.SEVERE, null, ex);
            folders = new Folder[0];
        }

        // If connect or list failed above, folders is empty and this loop does nothing.
        for (Folder fold : folders) {
            boolean notSelected;

            String tempPath = "";

            for (int j = 0; j < mainFrame.selectedModel.size(); j++) {

                notSelected = false;

                String[] strRow = mainFrame.selectedModel.get(j).toString().split(",");

                for (int x = 0; x < strRow.length; x++) {

                    // A selection row holds comma-separated path parts whose first part is
                    // skipped. When the last part matches this folder's name, parts 1..x are
                    // joined with '/' and compared with the folder's full name, so a folder is
                    // matched by its whole path.
                    if (x == strRow.length - 1 && fold.getName().equals(strRow[x].replaceFirst(" ", ""))) {

                        for (int z = 1; z <= x; z++) {
                            if (z == 1) {
                                tempPath = strRow[z].replaceFirst(" ", "");
                            } else {
                                tempPath = tempPath + "/" + strRow[z].replaceFirst(" ", "");
                            }
                        }
                        if (tempPath.equals(fold.getFullName())) {
                            notSelected = true;
                            break;
                        }
                    }
                }

                // A row is a candidate if its last part names this folder, its path matched, or
                // its last part is the user name (the account root). A root row selects every
                // folder.
                if ((fold.getName().equals(strRow[strRow.length - 1].replace(" ", "")) || notSelected || strRow[strRow.length - 1].equals(mainFrame.lf.user))) {

                    // A candidate whose path differs from the folder's full name is skipped,
                    // unless it is the root row. The first accepted row adds the folder once and
                    // stops the row scan.
                    if (!(fold.getFullName().equals(tempPath)) && !strRow[strRow.length - 1].equals(mainFrame.lf.user)) {
                        continue;
                    }
                    selectedPath.add(fold.getFullName().replaceAll("[\\\\:*?\"<>|]", ""));
                    break;

                }

            }
        }

        for (int i = 0; i < selectedPath.size(); i++) {

            // Without a paid licence, export stops once 50 PDFs exist. Clearing mainFrame.state
            // (Abort or the stop button) skips all remaining folders.
            if (mainFrame.lf.paid || mainFrame.fileCount < 50) {
                if (mainFrame.state) {
                    for (Folder folder : folders) {
                        try {

                            folderPath = folder.getFullName().replaceAll("[\\\\:*?\"<>|]", "");
                            // Each selected path is matched back to its Folder object by comparing
                            // the same sanitized full name.
                            if (selectedPath.get(i).equals(folderPath)) {
                                System.out.println("download this " + folder.getName());
                                File selectedDir = new File(mainFolderPath + File.separator + selectedPath.get(i).replace('/', File.separatorChar));
                                selectedDir.mkdirs();
                                boolean connection = false;

                                try {
                                    // The folder is opened READ_WRITE so that DELETED flags can be
                                    // set. Two direct attempts are made before the user is asked.
                                    folder.open(Folder.READ_WRITE);
                                } catch (Exception e) {
                                    mainFrame.lf.logger.warning(e.getMessage());
                                    try {
                                        folder.open(Folder.READ_WRITE);
                                    } catch (Exception el) {
                                        mainFrame.lf.logger.warning(el.getMessage());
                                        connection = true;
                                        while (connection) {

                                            int reslt = JOptionPane.showOptionDialog(null, "Connection Failure" + System.lineSeparator() + "Please Esablish Internet Connection", mainFrame.dialogTitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame.class.getResource("/information.png")), new String[]{"Resume", "Abort"}, 0);

                                            // Only "Abort" (index 1) ends the loop. Closing the
                                            // dialog returns -1, which counts as "Resume" and
                                            // retries.
                                            if (reslt > 0) {
                                                mainFrame.state = false;
                                                connection = false;
                                            } else {
                                                try {

                                                    folder.open(Folder.READ_WRITE);
                                                    connection = false;

                                                } catch (Exception ex) {
                                                    mainFrame.lf.logger.warning(ex.getMessage());
                                                    try {
                                                        // Rebuilds the store connection before the next
                                                        // prompt, so the retry after "Resume" uses a fresh
                                                        // session.
                                                        store.close();
                                                        store.connect();
                                                    } catch (MessagingException me) {
                                                        mainFrame.lf.logger.warning(me.getMessage());
                                                    }
                                                    connection = true;
                                                }

                                            }

                                        }

                                    }

                                }

                                tableModel.setValueAt(folder.getName(), 0, 0);
                                tableModel.setValueAt(0, 0, 1);
                                mainFrame.pb.setValue(0);
                                Message[] messages;
                                messages = folder.getMessages();
                                per = 0;
                                mainFrame.pb.setValue(per);
                                File emailFile = null;
                                FileOutputStream fop = null;
                                // Index of the message already retried after a store reconnect, so
                                // each message is retried at most once for that cause.
                                int retried = -1;

                                for (int z = 0; z < messages.length; z++) {
                                    try {
                                        startTime = System.nanoTime();
                                        // The licence and stop checks are repeated per message, so
                                        // the 50-file limit or a stop takes effect in the middle
                                        // of a folder.
                                        if (mainFrame.lf.paid || mainFrame.fileCount < 50) {

                                            if (mainFrame.state) {
                                                if (checkDate(messages[z])) {
                                                    String subject = messages[z].getSubject();
                                                    if (subject == null) {
                                                        subject = "No Subject";
                                                    }
                                                    mainFrame.fileNameLabel.setText(subject);
                                                    // Each message overwrites the same temp.eml in the
                                                    // temp folder. createPdf must finish before the next
                                                    // message is written.
                                                    emailFile = new File(mainFrame.tempFolderPath + File.separator + "temp.eml");
                                                    fop = new FileOutputStream(emailFile);
                                                    messages[z].writeTo(fop);
                                                    fop.close();

                                                    createPdf(emailFile);

                                                    if (mainFrame.deleteMail) {
                                                        // The flag only marks the message;
                                                        // folder.close(true) below expunges the marked
                                                        // messages from the server.
                                                        messages[z].setFlag(Flags.Flag.DELETED, true);
                                                    }

                                                    // Integer percentage of the folder done: message 5
                                                    // of 20 gives (5 * 100) / 20 = 25.
                                                    per = ((z + 1) * 100) / messages.length;
                                                    mainFrame.pb.setValue(per);
                                                    endTime = System.nanoTime();
                                                    // Converts this message's elapsed nanoseconds into a
                                                    // per-minute rate: 0.5 s gives (1e9 / 5e8) * 60 =
                                                    // 120 Emails/min.
                                                    itemsPerSec = (1000000000.0 / (endTime - startTime)) * 60;
                                                    mainFrame.speedLabel.setText(df2.format(itemsPerSec) + " Emails/min");
                                                }
                                                // Updated even for messages the date filter skips,
                                                // so column 1 counts messages examined rather than
                                                // messages exported.
                                                tableModel.setValueAt(mainFrame.fileCount, 0, 2);
                                                tableModel.setValueAt(z + 1, 0, 1);
                                            }
                                        }

                                    } catch (FolderClosedException fce) {
                                        try {
                                            // Drops the partial temp.eml. Errors are ignored
                                            // because fop or emailFile may still be null or
                                            // already closed.
                                            fop.close();
                                            emailFile.delete();
                                        } catch (Exception e) {
                                        }
                                        mainFrame.lf.logger.warning(fce.getMessage());

                                        connection = true;
                                        while (connection) {

                                            int reslt = JOptionPane.showOptionDialog(null, "Connection Failure" + System.lineSeparator() + "Please Esablish Internet Connection", mainFrame.dialogTitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame.class.getResource("/information.png")), new String[]{"Resume", "Abort"}, 0);

                                            // "Abort" stops the export. Any other result checks
                                            // for a network route, then reopens the folder.
                                            if (reslt > 0) {
                                                mainFrame.state = false;
                                                connection = false;
                                            } else {
                                                try {
                                                    // Tests reachability with a TCP connect to a public
                                                    // web host, with a 3-second timeout. A failure lands
                                                    // in the catch and shows the dialog again.
                                                    Socket sock = new Socket();
                                                    InetSocketAddress add = new InetSocketAddress("www.google.com", 80);
                                                    sock.connect(add, 3000);
                                                    try {
                                                        folder.open(Folder.READ_WRITE);
                                                    } catch (Exception e) {
                                                        // Reopening can fail when the store itself dropped,
                                                        // so the store is reconnected before a second open.
                                                        store.close();
                                                        store.connect();
                                                        folder.open(Folder.READ_WRITE);
                                                    }
                                                    messages = folder.getMessages();
                                                    connection = false;
                                                    // The message list is fetched again and z steps back
                                                    // one, so the message that failed is exported again.
                                                    z--;
                                                } catch (Exception ex) {
                                                    connection = true;
                                                }

                                            }

                                        }

                                    } catch (StoreClosedException st) {
                                        // Exceptions thrown here are not caught in this loop. They
                                        // reach the per-folder catch, which logs them and skips
                                        // the rest of this folder.
                                        store.close();
                                        store.connect();
                                        folder.open(Folder.READ_WRITE);
                                        messages = folder.getMessages();
                                        if (retried != z) {
                                            retried = z;
                                            z--;
                                        }
                                    } catch (OutOfMemoryError moe) {
                                        // Out-of-memory on one message is logged and the loop
                                        // moves on to the next message.
                                        mainFrame.lf.logger.warning(moe.getMessage());
                                    } catch (Exception ex) {
                                        mainFrame.lf.logger.warning(ex.getMessage());
                                    }
                                }
                                // Passing true expunges the messages flagged DELETED above.
                                folder.close(true);
                            }
                        } catch (Exception e) {
                            mainFrame.lf.logger.warning(e.getMessage());

                        }
                    }
                }
            }

        }

        try {
            // Runs even when connecting failed, since the store object from getStore may still
            // exist.
            store.close();
        } catch (MessagingException ex) {
            mainFrame.lf.logger.warning(ex.getMessage());

        }

        // Resets the UI for completion and then returns to the first card via init_0 once the
        // dialog is dismissed.
        mainFrame.btnNext.setEnabled(true);
        mainFrame.pb.setValue(100);
        mainFrame.pb.setEnabled(false);
        mainFrame.stopButton.setEnabled(false);
        mainFrame.status.setText("Downloaded");
        mainFrame.fileNameLabel.setText("...");
        mainFrame.speedLabel.setText("...");

        JOptionPane.showMessageDialog(mainFrame, "<html><body><p style='width: 200px;'>All files saved successfully at " + mainFolderPath + "</p></body></html>", mainFrame.dialogTitle, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(Saving.class.getResource("/check.png")));
        mainFrame.lf.logger.info("Total Emails : " + mainFrame.fileCount + System.lineSeparator() + "Location : " + mainFolderPath + System.lineSeparator() + "==============================================");

        CardLayout cardLayout = (CardLayout) mainFrame.cardPanel.getLayout();
        cardLayout.show(mainFrame.cardPanel, "card0");
        mainFrame.init_0();
    }

    /**
     * Converts one saved .eml into a PDF inside the current folder's output directory. An empty
     * file is ignored, and any failure is logged and counted as no file. The steps are: HTML via
     * the mail library, XHTML via Tidy, then PDF via iText's XML worker. The header text comes
     * first in the PDF.
     */
    public void createPdf(File f) {
        if (f.length() > 0) {
            try {
                MailMessage eml = MailMessage.load(f.getAbsolutePath());
                // Writes the message as HTML to a fixed temp file, PdfHtmlTemp.html, which the
                // next message overwrites.
                eml.save(mainFrame.tempFolderPath + File.separator + "PdfHtmlTemp" + ".html", com.aspose.email.EmlSaveOptions.getDefaultHtml());
                String header = pdfheader(eml);
                File file = new File(mainFrame.tempFolderPath + File.separator + "PdfHtmlTemp" + ".html");
                FileOutputStream fos = null;

                InputStream is = null;
                try {

                    fos = new FileOutputStream(mainFrame.tempFolderPath + File.separator + "Test1.xhtml");
                    is = new FileInputStream(file);
                    Tidy tidy = new Tidy();
                    // XMLWorker needs well-formed XHTML, so Tidy rewrites the HTML into
                    // Test1.xhtml first.
                    tidy.setXHTML(true);
                    tidy.parse(is, fos);

                } catch (FileNotFoundException e) {
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            fos = null;
                        }
                        fos = null;
                    }

                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            is = null;
                        }
                        is = null;
                    }

                }

                InputStream in = null;
                Document document = null;
                PdfWriter pdfWriter = null;

                try {
                    document = new Document(PageSize.A4);
                    // getFileName(f) runs while the PdfWriter arguments are evaluated, before
                    // getAttachments. That order is needed because getAttachments reads the
                    // fileName field it sets.
                    pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(mainFolderPath + File.separator + folderPath.replace('/', File.separatorChar) + File.separator + getFileName(f)));
                    getAttachments(eml);
                    document.open();
                    document.add(new Paragraph(header));
                    document.add(new Paragraph(""));
                    XMLWorkerHelper worker = XMLWorkerHelper.getInstance();

                    in = new FileInputStream(mainFrame.tempFolderPath + File.separator + "Test1.xhtml");
                    worker.parseXHtml(pdfWriter, document, in);
                    // fileCount counts PDFs written; it drives the 50-file limit and the status
                    // table.
                    mainFrame.fileCount++;
                } catch (Exception e) {

                    // Fall back to the plain-text body when the HTML conversion fails
                    String body = eml.getBody();
                    if (body != null) {
                        document.add(new Paragraph(body));
                        mainFrame.fileCount++;
                    }

                } finally {

                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                    // Closing the writer and document flushes the PDF to disk.
                    if (pdfWriter != null) {
                        pdfWriter.close();
                    }
                    if (document != null) {
                        document.close();
                    }

                }

            } catch (Exception ex) {
                mainFrame.lf.logger.warning("PDF Error :" + ex.getMessage() + System.lineSeparator());
            }

        }
    }

    /**
     * Builds the four-line header with From, To, Date and Subject. Any field that throws while
     * being read is left blank rather than dropping the header. Recipients are joined with "; ",
     * with a trailing separator, and the date uses Date.toString().
     */
    private String pdfheader(MailMessage message) {
        String header = null;
        String frm;
        try {
            frm = message.getFrom().toString();
        } catch (Exception ep) {
            frm = "";
        }
        String to = "";
        String sub;
        String dstr;
        Date d;
        try {

            for (int i = 0; i < message.getTo().size(); i++) {
                to = to + message.getTo().get_Item(i).getAddress() + "; ";
            }
        } catch (Exception ep) {
            to = "";
        }
        try {
            sub = message.getSubject();
        } catch (Exception ep) {
            sub = "";
        }
        try {
            d = message.getDate();
            dstr = d + "";
        } catch (Exception ep) {
            dstr = "";
        }
        header = "From : " + frm + System.lineSeparator() + "To : " + to + System.lineSeparator() + "Date : " + dstr + System.lineSeparator() + "Subject :" + sub + System.lineSeparator();
        return header;
    }

    /**
     * Saves every attachment into a sibling folder named after the PDF, for example
     * "Report.pdf(Attachments)". It relies on fileName and folderPath being set for the current
     * message. Any error is logged and stops the remaining attachments.
     */
    public void getAttachments(MailMessage message) {

        File attFold;

        try {

            if (message.getAttachments().size() > 0) {
                attFold = new File(mainFolderPath + File.separator + folderPath.replace('/', File.separatorChar) + File.separator + fileName + "(Attachments)");
                attFold.mkdirs();
            }

            for (int i = 0; i < message.getAttachments().size(); i++) {

                Attachment att = message.getAttachments().get_Item(i);
                System.out.println("Attachment Name: " + att.getName());
                // Removes ".eml" and '?', and turns ':', '\' and '/' into spaces, so a name cannot
                // leave the attachment folder or break the path.
                String attFileName = att.getName().replace(".eml", "").replace(":", " ").replace("\\", " ").replace("/", " ").replace("?", "");
                att.save(mainFolderPath + File.separator + folderPath.replace('/', File.separatorChar) + File.separator + fileName + "(Attachments)" + File.separator + attFileName);
            }
        } catch (Exception e) {
            mainFrame.lf.logger.warning(e.getMessage());
        }
    }

    /**
     * Returns true when the date filter is off. Otherwise it returns true if the sent date lies
     * strictly inside any from[i]..to[i] range; the bounds themselves fail. The from and to lists
     * are parallel. With no ranges at all the result stays true. A missing sent date throws, which
     * is logged and returns false.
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

            } catch (Exception e) {
                mainFrame.lf.logger.warning(e.getMessage());
                value = false;
            }
        }

        return value;
    }

    /**
     * Chooses a unique PDF name in the current output folder and stores it in fileName. The
     * message file is loaded a second time for its subject, date and sender. An empty or
     * unreadable subject becomes "No Subject".
     */
    public String getFileName(File f) {
        MailMessage eml = MailMessage.load(f.getAbsolutePath());
        String subject;
        Date Date;
        MailAddress tempFrom;

        try {
            subject = eml.getSubject();
            if (subject.isEmpty()) {
                subject = "No Subject";
            }
        } catch (Exception e) {
            subject = "No Subject";
        }
        mainFrame.fileNameLabel.setText(subject);

        switch (mainFrame.namingConventionCB.getSelectedIndex()) {

            // Option 1 prefixes the sent date, for example "(05-03-2021)Hello". Option 2 prefixes
            // the sender. Option 3 uses one fixed name for every file. Any other index keeps the
            // bare subject.
            case 1:
                try {
                    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                    Date = eml.getDate();
                    String tempDate = df.format(Date);
                    subject = "(" + tempDate + ")" + subject;
                } catch (Exception e) {
                    // No space is added, so a missing date gives "Hellono Date".
                    subject += "no Date";
                }

                break;

            case 2:
                try {
                    tempFrom = eml.getFrom();
                    subject = "(" + tempFrom + ")" + subject;
                } catch (Exception e) {
                    subject += "no Sender";
                }
                break;

            case 3:
                subject = "Acmeware";
                break;
        }

        // Unlike the folder sanitizing, '/' is also removed here, so the name stays a single path
        // segment.
        subject = subject.replaceAll("[\\\\/:*?\"<>|]", "");

        // The cut happens after any prefix is added, so a long date or sender prefix can crowd out
        // the subject.
        if (subject.length() > 40) {
            subject = subject.substring(0, 40);
        }

        File emailFile = new File(mainFolderPath + File.separator + folderPath.replace('/', File.separatorChar) + File.separator + subject + ".pdf");

        num = 0;
        // Adds "(n)" until the name is free: if "Hello.pdf" exists, the next one becomes
        // "Hello(1).pdf".
        while (emailFile.exists()) {
            num++;
            emailFile = new File(mainFolderPath + File.separator + folderPath.replace('/', File.separatorChar) + File.separator + subject + "(" + num + ")" + ".pdf");
        }
        String fName = emailFile.getName();
        // The returned name includes ".pdf", and getAttachments builds its folder name from it.
        fileName = fName;
        return fName;
    }

}
