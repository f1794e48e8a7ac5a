/*
 * Downloads the folders a user selected from an IMAP account into a new local directory, writing
 * each message as an .eml file in a background thread. run creates a free directory under
 * sv.destination, connects through JavaMail over IMAPS and matches every folder against
 * sv.selectedModel. It then opens each matched folder and writes its messages, using checkDate to
 * filter them and getFileName to name them. getFileName relies on mainFolderPath and folderPath,
 * which run sets before the first call. Counts, progress and the stop flag sv.state are shared
 * with sv, and Resume/Abort dialogs handle lost connections by retrying the current folder or
 * message.
 */
import java.awt.CardLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.Address;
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
 * Each instance does its work in run and ends by closing the store, showing a summary and
 * returning sv to its first card.
 */
public class EmlFormat extends Thread
{
    MainFrame sv;
    /**
     * num is first the suffix for a free directory name and is later reused by getFileName as the
     * duplicate-file counter; per holds the current folder's percentage.
     */
    int num, per;
    DefaultTableModel tableModel;
    String folderPath,mainFolderPath;
    double startTime, endTime, itemsPerSec;
    DecimalFormat df2 = new DecimalFormat(".##");
    String fileName;
    /**
     * store is connected in run and closed at its end; the reconnect paths close and reconnect
     * this same object in place.
     */
    Store store = null;
    Folder[] folders = null;
    /**
     * Holds the stripped full names of the folders to download, one entry per matched folder.
     */
    ArrayList <String> selectedPath ;
    
    public EmlFormat (MainFrame svThis){
        
        sv = svThis;
        num = 0;
        per = 0;
        
        // Row 0 is the row run keeps updating: column 0 holds the folder name, column 1 the
        // messages handled in that folder, and column 2 the running sv.fileCount.
        tableModel = (DefaultTableModel)sv.StatusTable.getModel();
        tableModel.addRow(new Object[]{});
        tableModel.setValueAt("-", 0, 0);
        tableModel.setValueAt(0, 0, 1);
        tableModel.setValueAt(0, 0, 2);
        sv.pb.setValue(0);
        
        selectedPath = new ArrayList<String>();
        
    }
    
    @Override
    public void run(){
        
        // With the login name already taken as a directory, user(1), user(2) and so on are tried;
        // mkdir creates only this last level.
        File mainFolder = new File(sv.destination + File.separator + sv.lf.user);

        // pick a target directory name that does not exist yet
        while (mainFolder.exists()) {
            num++;
            mainFolder = new File(sv.destination + File.separator + sv.lf.user + "(" + num + ")");
        }

        mainFolder.mkdir();

        // mainFolderPath is the root of every later path, including the paths built in
        // getFileName.
        mainFolderPath = mainFolder.getAbsolutePath();

        sv.folderTF.setText(mainFolderPath);
        
        try
        {
            // System.getProperties returns the JVM's own property object, so the protocol setting
            // stays in effect for the rest of the process.
            Properties props = System.getProperties();
            props.setProperty("mail.store.protocol", "imaps");

            Session session = Session.getInstance(props, null);

            store = session.getStore("imaps");

            // Connects with a fixed host and the credentials from sv.lf.
            store.connect("imap.mail.yahoo.com", sv.lf.user, sv.lf.pass);

           
                sv.status.setText("Downloading");
                // folders stays null if connecting fails. The catch below then resets the UI and
                // ends the thread.
                folders = store.getDefaultFolder().list("*");
                sv.stopButton.setEnabled(true);
            
        } catch (MessagingException ex)
        {
            // On a login or listing failure the error is shown, sv returns to card0 and run ends
            // without the completion dialog; the directory created above is left in place.
            Logger.getLogger(Saving.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(sv, ex.getMessage(), sv.dialogTitle, JOptionPane.ERROR_MESSAGE);
            sv.btnNext.setEnabled(true);
            sv.stopButton.setEnabled(false);
            CardLayout cardLayout = (CardLayout) sv.cardPanel.getLayout();
            cardLayout.show(sv.cardPanel, "card0");
            sv.init_0();
            return;
        }

        // collect the folders that match the user's selection
        for (Folder fold : folders)
        {
            // tempPath is rebuilt whenever an entry's last element matches this folder's name.
            String tempPath = "";

            for (int i = 0; i < sv.selectedModel.size(); i++) {

                boolean state2 = false;
                // Each entry is a comma-separated path whose first element is skipped and whose
                // last element names the folder; replaceFirst drops the space after each comma.
                String[] parts = sv.selectedModel.get(i).toString().split(",");

                for (int x = 0; x < parts.length; x++) {

                    if (x == parts.length - 1 && fold.getName().equals(parts[x].replaceFirst(" ", ""))) {

                        // Elements 1 to x are joined with slashes, e.g. acct, Inbox, Work gives
                        // Inbox/Work, which must equal getFullName to set state2.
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

                // A folder is taken when its name and full path match the entry, or when the
                // entry's last element equals sv.lf.user, which selects every folder.
                if ((fold.getName().equals(parts[parts.length - 1].replace(" ", "")) || state2 || parts[parts.length - 1].equals(sv.lf.user)) && (fold.getFullName().equals(tempPath) || parts[parts.length - 1].equals(sv.lf.user))) {

                    // The characters \ : * ? " < > | are removed so the name can become a
                    // directory path, e.g. Inbox/Q?A becomes Inbox/QA; slashes are kept and turned
                    // into separators later.
                    selectedPath.add(fold.getFullName().replaceAll("[\\\\:*?\"<>|]", ""));

                    // Leaving the entry loop after the first match adds each folder at most once.
                    break;

                }
            }
        }

        // For each selected name the whole folder array is scanned for the folder whose stripped
        // name equals it.
        for (int i = 0; i < selectedPath.size(); i++) {

            // unpaid users are limited to 50 emails
            if (((sv.lf.paid) || (sv.fileCount < 50)) && (sv.state)) {

                for (Folder folder : folders) {
                    try {
                        // The same stripping as in the matching step, so the comparison lines up
                        // with the stored names; folderPath also feeds getFileName.
                        folderPath = folder.getFullName().replaceAll("[\\\\:*?\"<>|]", "");

                        if (selectedPath.get(i).equals(folderPath)) {
                            System.out.println("download this " + folder.getName());
                            // The directory mirrors the folder path, e.g. Inbox/Work becomes
                            // mainFolderPath/Inbox/Work; mkdirs creates any missing parents.
                            File fol = new File(mainFolderPath + File.separator + selectedPath.get(i).replace('/', File.separatorChar));
                            fol.mkdirs();

                            try {
                                // READ_WRITE is needed to set the DELETED flag; a failed open is
                                // tried once more before the Resume/Abort dialog takes over.
                                folder.open(Folder.READ_WRITE);

                            } catch (Exception e) {

                                sv.lf.logger.warning(e.getMessage());

                                try {
                                    folder.open(Folder.READ_WRITE);
                                } catch (Exception e1) {

                                    sv.lf.logger.warning(e1.getMessage());
                                    boolean connection = true;

                                    do {
                                        String btnString1 = "Resume";
                                        String btnString2 = "Abort";
                                        String msg = "Connection Failure" + System.lineSeparator() + "Please Esablish Internet Connection";

                                        Object[] options = {btnString1, btnString2};
                                        int reslt = JOptionPane.showOptionDialog(null,
                                                msg,
                                                sv.dialogTitle,
                                                JOptionPane.OK_CANCEL_OPTION,
                                                JOptionPane.INFORMATION_MESSAGE,
                                                new ImageIcon(MainFrame.class.getResource("/information.png")),
                                                options, 0);

                                        if (reslt > 0) {
                                            // Abort clears sv.state, which stops the later
                                            // messages and folders through the limit checks.
                                            sv.state = false;
                                            connection = false;
                                        } else {

                                            try {
                                                folder.open(Folder.READ_WRITE);
                                                connection = false;
                                            } catch (Exception e2) {
                                                sv.lf.logger.warning(e2.getMessage());
                                                // When Resume still cannot open the folder, the
                                                // store is closed and reconnected and the dialog is
                                                // shown again.
                                                try {
                                                    store.close();
                                                    store.connect();
                                                } catch (MessagingException e3) {
                                                    sv.lf.logger.warning(e3.getMessage());
                                                }
                                                connection = true;
                                            }
                                        }
                                    } while (connection);
                                }
                            }

                            tableModel.setValueAt(folder.getName(), 0, 0);
                            tableModel.setValueAt(0, 0, 1);
                            sv.pb.setValue(0);
                            // Holds the folder's messages at the time of opening; the reconnect
                            // paths replace this array after reopening.
                            Message[] messages = folder.getMessages();
                            per = 0;
                            sv.pb.setValue(per);
                            File emailFile = null;
                            FileOutputStream fop = null;
                            // retried is the index of the last message retried after a store
                            // failure, or -1 before any such failure.
                            int retried = -1;

                            for (int z = 0; z < messages.length; z++) {

                                try {
                                    // startTime is reset per message, so the rate covers one
                                    // message, e.g. 0.25 s gives 1e9 / 2.5e8 * 60 = 240
                                    // Emails/min.
                                    startTime = System.nanoTime();

                                    if (((sv.lf.paid) || (sv.fileCount < 50)) && (sv.state)) {

                                        if (checkDate(messages[z])) {

                                            // getFileName has to run after folderPath is set for
                                            // this folder, because it builds this same directory
                                            // path to find a free name.
                                            emailFile = new File(mainFolderPath + File.separator + folderPath.replace('/', File.separatorChar) + File.separator + this.getFileName(messages[z]));

                                            // The stream creates the file under the name
                                            // getFileName found free.
                                            fop = new FileOutputStream(emailFile);

                                            messages[z].writeTo(fop);
                                            fop.close();

                                            if (sv.deleteMail) {
                                                // The flag only marks the message;
                                                // folder.close(true) removes marked messages once
                                                // the folder is done.
                                                messages[z].setFlag(Flags.Flag.DELETED, true);
                                            }

                                            // Integer percentage, e.g. the 3rd of 8 messages gives
                                            // 3 * 100 / 8 = 37.
                                            per = ((z + 1) * 100 / messages.length);
                                            sv.pb.setValue(per);
                                            endTime = System.nanoTime();
                                            itemsPerSec = (1000000000.0 / (endTime - startTime) * 60.0);
                                            sv.speedLabel.setText(df2.format(itemsPerSec) + " Emails/min");             
                                            sv.fileCount++;

                                        }

                                        // Columns 1 and 2 advance for every message inside the
                                        // limit, including those the date filter skips.
                                        tableModel.setValueAt(sv.fileCount, 0, 2);
                                        tableModel.setValueAt(z + 1, 0, 1);

                                    }

                                } catch (FolderClosedException e) {
                                    
                                    // drop the partially written file
                                    try{                                        
                                        // fop and emailFile refer to the most recently opened
                                        // file; any error here, such as a null stream, is ignored.
                                        fop.close();
                                        emailFile.delete();
                                    }catch(Exception ex1){}
                                    
                                    
                                    sv.lf.logger.warning(e.getMessage());
                                    boolean connection = true;
                                    
                                    do {
                                        
                                        String btnString1 = "Resume";
                                        String btnString2 = "Abort";
                                        String msg = "Connection Failure" + System.lineSeparator() + "Please Esablish Internet Connection";

                                        Object[] options = {btnString1, btnString2};
                                        // Closing the dialog returns -1, which is not above 0, so
                                        // it is handled like Resume.
                                        int reslt = JOptionPane.showOptionDialog(null,
                                                msg,
                                                sv.dialogTitle,
                                                JOptionPane.OK_CANCEL_OPTION,
                                                JOptionPane.INFORMATION_MESSAGE,
                                                new ImageIcon(MainFrame.class.getResource("/information.png")),
                                                options, 0);

                                        if (reslt > 0) {
                                            sv.state = false;
                                            connection = false;
                                        } else {

                                            try {
                                                
                                                // check that the internet is reachable before reopening
                                                Socket sock = new Socket();
                                                java.net.SocketAddress add = new InetSocketAddress("www.google.com", 80);
                                                // The probe waits up to 3000 ms; if it or any reopen
                                                // step throws, connection stays true and the dialog
                                                // is shown again.
                                                sock.connect(add, 3000);
                                                
                                                try{
                                                    
                                                    // Reopening the folder is tried first; if that
                                                    // throws, the store is reconnected and the open
                                                    // repeated.
                                                    folder.open(Folder.READ_WRITE);
                                                    
                                                }catch(Exception ex){store.close();store.connect();
                                                   
                                                   folder.open(Folder.READ_WRITE);
                                               } 
                                                
                                                // The array is fetched again from the reopened
                                                // folder before z-- retries the same index.
                                                messages = folder.getMessages();
                                                // retry the current message
                                                z--;
                                                connection = false;
                                                
                                            } catch (Exception e2) {
                                                connection = true;
                                            }
                                        }
                                    } while (connection);

                                } catch (StoreClosedException e) {
                                    
                                    // After a store failure the partial file is dropped, the store
                                    // and folder are reopened and the same message is retried once.
                                    try{
                                        fop.close();
                                        emailFile.delete();
                                    }catch(Exception ex1){}
                                    sv.lf.logger.warning(e.getMessage());
                                    // If any reconnect call here throws, the exception leaves the
                                    // message loop and the catch around the folder logs it and
                                    // moves on to the next folder without closing this one.
                                    store.close();
                                    store.connect();
                                    folder.open(Folder.READ_WRITE);
                                    messages = folder.getMessages();
                                    // E.g. a failure at z = 5 sets retried to 5 and repeats
                                    // message 5; a second failure at 5 leaves z alone, so the loop
                                    // goes on to 6.
                                    if (retried != z) {
                                        retried = z;
                                        z--;
                                    }
                                    
                                } catch(OutOfMemoryError err){
                                    // An OutOfMemoryError while writing one message is logged and
                                    // the loop continues with the next message.
                                    sv.lf.logger.warning(err.getMessage());
                                } catch (Exception e) {
                                    sv.lf.logger.warning(e.getMessage());
                                }
                            }
                            // close(true) expunges the messages flagged DELETED, so deletion takes
                            // effect only when a folder's loop completes.
                            folder.close(true);
                        }
                    } catch (Exception e) {
                        // Any failure while preparing or finishing a folder skips the rest of it
                        // and moves to the next folder.
                        sv.lf.logger.warning(e.getMessage());
                    }
                }
            }
        }

        try
        {
            // The store is closed before the completion steps; a failure here is only logged.
            store.close();
        } catch (MessagingException e)
        {
            sv.lf.logger.warning(e.getMessage());
        }
        
        // The completion steps run however the loops ended, including after an Abort or when the
        // 50-message limit is reached.
        sv.btnNext.setEnabled(true);
        sv.pb.setValue(100);
        sv.pb.setEnabled(false);
        sv.stopButton.setEnabled(false);
        sv.status.setText("Downloaded");
        sv.fileNameLabel.setText("...");
        sv.speedLabel.setText("...");

        JOptionPane.showMessageDialog(sv, "<html><body><p style='width: 200px;'>All files saved successfully at "
        + mainFolderPath + "</p></body></html>",sv.dialogTitle, JOptionPane.INFORMATION_MESSAGE,new ImageIcon(Saving.class.getResource("/check.png")));
        
        
        sv.lf.logger.info("Total Emails : "+sv.fileCount + System.lineSeparator() + "Location : "+"" + mainFolderPath+ System.lineSeparator()+"==============================================");
        
        // sv goes back to card0 and is reset through init_0 only after the summary has been
        // logged.
        CardLayout cardLayout = (CardLayout) sv.cardPanel.getLayout();
        cardLayout.show(sv.cardPanel, "card0");
        sv.init_0();
    
    }
    
    /**
     * Uses the sent date; with the filter on, a message passes when that date is strictly after
     * from(i) and strictly before to(i) for some i, and an empty sv.from list leaves value true.
     */
    public boolean checkDate(Message msg){
        
        boolean value = true;
                        
        if(sv.dateFilterCB.isSelected()){
            
            try{
                
                java.util.Date d = msg.getSentDate();
                
                for(int i = 0 ; i < sv.from.size() ; i++){
                    if(d.after(sv.from.get(i)) && d.before(sv.to.get(i))){
                        value = true;
                        break;
                    }else
                    value = false;      
                }

            }catch(Exception e){
                sv.lf.logger.warning(e.getMessage());
                // A missing sent date makes d.after throw, so such messages are rejected whenever
                // the filter is on.
                value = false;

            }
                
        return value;        
        }
                
        return true;
    }
    
    /**
     * Builds a unique .eml file name for the message from its subject, following
     * sv.namingConventionCB, and shows the subject on sv.fileNameLabel.
     */
    public String getFileName(Message msg){
        
        String subject = null;
        
        try{
            subject = msg.getSubject();
            
            if (subject == null) {
                        subject = "No Subject";
                    }
        }catch(Exception e) {
                        
                        subject = "No Subject";
                    }
        
         sv.fileNameLabel.setText(subject);
                    
        switch(sv.namingConventionCB.getSelectedIndex()){
            
            // Index 0 keeps the subject as it is.
            case 0 : break;
                
            // Index 1 gives (dd-MM-yyyy)subject from the sent date; if formatting throws, no Date
            // is appended to the subject instead.
            case 1 : try{
                        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                        String tempDate = df.format(msg.getSentDate());
                        subject = "("+tempDate+")"+subject;

                     }catch(Exception e){
                         subject = subject+"no Date"; 
                     }
                                                        
                    break;
            
            case 2 : try{
                            // Index 2 prefixes the first From address as its string form; a
                            // missing or empty array throws, and no Sender is appended instead.
                            Address[] tempFrom = msg.getFrom();
                            subject = "("+tempFrom[0]+")"+subject;

                     }catch(Exception e){
                         subject = subject+"no Sender";  
                     }
                        
                        break;
            // Index 3 replaces the subject with a fixed string.
            case 3 : subject = "ExampleVendor";
                        
                    break;
            
        }
        
        // Removes characters that file names cannot hold, slash included, e.g. Re: a/b becomes Re
        // ab.
        subject = subject.replaceAll("[\\\\/:*?\"<>|]", "");
        
        // The 40-character cut applies after any prefix, so a 12-character date prefix leaves 28
        // characters of subject.
        if(subject.length() > 40){

            subject = subject.substring(0,40);
        }
        
        File emailFile = new File(mainFolderPath + File.separator + folderPath.replace('/', File.separatorChar) + File.separator + subject + ".eml");
        // The directory suffix chosen in run is already fixed in mainFolderPath, so num can be
        // reset and reused here.
        num = 0;
        
        // add a counter until the file name is free
        while (emailFile.exists()) {
            num++;
            emailFile = new File(mainFolderPath + File.separator + folderPath.replace('/', File.separatorChar) + File.separator + subject + "(" + num + ")" + ".eml");
        }
        
        // Only the bare name is returned; run rebuilds the full path from the same mainFolderPath
        // and folderPath.
        String fName = emailFile.getName();

        return fName;
    }
    
}
