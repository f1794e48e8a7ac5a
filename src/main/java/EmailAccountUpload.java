/*
 * Copies the folders a user selected from one IMAP account into a new folder reached through
 * sv.client, working in a background thread. The constructor resets row 0 of sv.StatusTable and
 * the progress bar. run then picks a free target folder name and logs in to the source account
 * through userClient. It matches every source folder against the entries in sv.selectedModel and
 * copies each matched folder message by message with sv.client.appendMessage, asking checkDate
 * whether each message passes the date filter. Progress, speed and counts go straight into sv's
 * widgets, and sv.state and sv.fileCount are shared with sv to stop or limit the run.
 */
import com.aspose.email.ImapClient;
import com.aspose.email.ImapFolderInfo;
import com.aspose.email.ImapFolderInfoCollection;
import com.aspose.email.ImapMessageInfoCollection;
import com.aspose.email.MailMessage;
import com.aspose.email.OperationCanceledException;
import com.aspose.email.TimeoutException;

import java.awt.CardLayout;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.mail.Folder;
import javax.mail.Store;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * Each instance does all its network and copy work in run and ends by returning sv to its first
 * card and calling sv.init_0.
 */
public class EmailAccountUpload extends Thread
{
    MainFrame sv;
    /**
     * num is the suffix counter used to find a free target folder name; per holds the current
     * folder's percentage, from 0 to 100.
     */
    int num, per;
    DefaultTableModel tableModel;
    String folderPath,userfolder;
    /**
     * Timing values come from System.nanoTime and are kept as doubles; itemsPerSec holds the value
     * shown as Emails/min.
     */
    double startTime, endTime, itemsPerSec;
    /**
     * Prints at most two decimals and no forced leading zero, e.g. 120.456 becomes 120.46 and 0.5
     * becomes .5.
     */
    DecimalFormat df2 = new DecimalFormat(".##");
    String fileName;
    Store store = null;
    Folder[] folders = null;
    /**
     * Full names of the source folders chosen for copying, in listing order; a name is added at
     * most once because matching jumps to the next folder after the first hit.
     */
    ArrayList <String> selectedPath ;
    /**
     * Connection to the source account; it is configured and used only inside run.
     */
    ImapClient userClient;
    
    public EmailAccountUpload (MainFrame svThis){
        
        sv = svThis;
        num = 0;
        per = 0;
        
        // Row 0 is the row run keeps updating: column 0 holds the current folder name, column 1
        // the messages handled in that folder, and column 2 the running sv.fileCount.
        tableModel = (DefaultTableModel)sv.StatusTable.getModel();
        tableModel.addRow(new Object[]{});
        tableModel.setValueAt("-", 0, 0);
        tableModel.setValueAt(0, 0, 1);
        tableModel.setValueAt(0, 0, 2);
        // Progress starts at 0; run raises it per message and sets it to 100 at the end.
        sv.pb.setValue(0);
        
        selectedPath = new ArrayList<String>();
        userClient = new ImapClient();
        
    }
    
    @Override
    public void run(){
        
        
        // The target name starts as the source login name; e.g. if that name and name(1) already
        // exist on sv.client, the loop below settles on name(2).
        userfolder = sv.lf.user;
        
        // pick a target folder name that does not exist yet
        while(sv.client.existFolder(userfolder)){
                
                num++;
                userfolder =  sv.lf.user+"("+num+")";
        }
        
        
        try{
                sv.client.createFolder(userfolder);
                sv.folderTF.setText(sv.client.getUsername()+"/"+userfolder);
            } catch (Exception e){
                // Clearing sv.state makes the copy loops below skip every folder, so after listing
                // the run goes straight to the completion steps.
                sv.state = false;
                sv.lf.logger.warning(e.getMessage());
            }
        
        try{
            
            // The source login uses a fixed host and port with the credentials from sv.lf; the
            // security option value is passed as written.
            userClient.setHost("imap.mail.yahoo.com");
            userClient.setPort(993);
            userClient.setUsername(sv.lf.user);
            userClient.setPassword(sv.lf.pass);
            userClient.setSecurityOptions(256);
            userClient.getUseDefaultCredentials();
            
            // One listing of all source folders serves both steps: it is matched against the
            // selection, and it is then scanned by index to find each selected folder again while
            // copying.
            ImapFolderInfoCollection folderInfoColl = userClient.listFolders("*");
            
            tableModel.setValueAt("-", 0, 0);
            tableModel.setValueAt(0, 0, 1);
            tableModel.setValueAt(0, 0, 2);
            
            sv.status.setText("Uploading");
            // The stop button is enabled only once the source listing has succeeded; the
            // completion steps disable it again.
            sv.stopButton.setEnabled(true);
            
            // collect the source folders that match the user's selection
            l1:
            
            for (ImapFolderInfo folderInfo:folderInfoColl){
                
                // Takes the leaf after the last slash; with no slash lastIndexOf gives -1, so the
                // whole name is kept, e.g. Inbox/Work gives Work and Inbox gives Inbox.
                String folderName = folderInfo.getName().substring(folderInfo.getName().lastIndexOf("/")+1, folderInfo.getName().length());
                String tempPath ="";
                
                for (int i = 0; i < sv.selectedModel.size(); i++) {

                        boolean state2 = false;
                        // Each entry is a comma-separated path whose first element is skipped and
                        // whose last element names the folder, e.g. acct, Inbox, Work splits into
                        // acct, space-Inbox and space-Work; replaceFirst drops the space after
                        // each comma.
                        String[] parts = sv.selectedModel.get(i).toString().split(",");

                        for (int x = 0; x < parts.length; x++) {
                            // Only the last element is compared with the leaf name; on a match,
                            // elements 1 to x are joined with slashes, so the example gives
                            // tempPath Inbox/Work, which must equal the folder's full name to set
                            // state2.
                            if (x == parts.length - 1 && folderName.equals(parts[x].replaceFirst(" ", ""))) {
                                
                                for (int z = 1; z <= x; z++) {
                                    if (z == 1) {
                                       tempPath = parts[1].replaceFirst(" ", "");
                                    } else {
                                        tempPath = tempPath + "/" + parts[z].replaceFirst(" ", "");
                                    }
                                }
                                
                                if (tempPath.equals(folderInfo.getName())) {
                                    state2 = true;
                                    break;
                                }
                            }
                        }

                        // A folder is taken when its leaf and full path match the entry, or when
                        // the entry's last element equals the source login name, which selects
                        // every folder of the account.
                        if ((folderName.equals(parts[parts.length - 1].replace(" ", "")) || state2 || parts[parts.length - 1].equals(sv.lf.user)) && (folderInfo.getName().equals(tempPath) || parts[parts.length - 1].equals(sv.lf.user))) {

                            selectedPath.add(folderInfo.getName());
                            // Jumping to the next folder keeps later entries from adding the same
                            // name again.
                            continue l1;

                        }
                    } 
                
                        
            }
        
        // Copy phase: for each selected name the whole folder listing is scanned again for the
        // folder with exactly that name, so the work grows with selected names times all folders.
        for (int x = 0; x < selectedPath.size(); x++) {

                    // unpaid users are limited to 50 emails
                    if ((sv.lf.paid || sv.fileCount < 50) && sv.state) {

                        // The same limit and sv.state check is repeated before each message below,
                        // so reaching 50 or an Abort also stops a folder midway.
                        for (int i = 0; i < folderInfoColl.size(); i++) {

                            String folderName = null;

                            // Leaf name again, this time for column 0 of the status table.
                            if (folderInfoColl.get_Item(i).getName().contains("/")) {
                                
                                folderName = folderInfoColl.get_Item(i).getName().substring(folderInfoColl.get_Item(i).getName().lastIndexOf("/") + 1, folderInfoColl.get_Item(i).getName().length());
                            }
                            else {
                                folderName = folderInfoColl.get_Item(i).getName();
                            }

                            folderPath = folderInfoColl.get_Item(i).getName();
                            
                            if (selectedPath.get(x).equals(folderPath))
                            {

                                try
                                {
                                    tableModel.setValueAt(folderName, 0, 0);
                                    tableModel.setValueAt(0, 0, 1);

                                    ImapMessageInfoCollection coll = null;
                                    // selectFolder comes before listMessages; the reconnect path
                                    // below repeats this same pair after reopening the
                                    // connections.
                                    userClient.selectFolder(folderInfoColl.get_Item(i).getName());
        
                                    coll = userClient.listMessages();

                                    // The target mirrors the source path under userfolder, e.g.
                                    // Inbox/Work becomes name(2)/Inbox/Work on sv.client.
                                    sv.client.createFolder(userfolder+"/"+folderPath);
                                    
                                    per=0;
                                    sv.pb.setValue(per);
                                    // startTime is set once per folder, so the rate below runs
                                    // from the start of the folder to the latest message.
                                    startTime = System.nanoTime();

                                    for (int z = 0; z < coll.size(); z++) {

                                        try {
                                            if (((sv.lf.paid) || (sv.fileCount < 50)) && (sv.state)) {

                                                MailMessage eml = userClient.fetchMessage((coll.get_Item(z).getUniqueId()));

                                                if (this.checkDate(eml)) {
                                                    // Only messages that pass checkDate are appended,
                                                    // optionally deleted from the source, and counted in
                                                    // sv.fileCount and on the progress bar.
                                                    sv.client.appendMessage(userfolder+"/"+folderPath, eml);
                                                    
                                                    if (sv.deleteMail) {
                                                        userClient.deleteMessage(coll.get_Item(z).getUniqueId());
                                                    }

                                                    // Integer percentage of messages seen so far, e.g. z
                                                    // = 2 of 8 messages gives 3 * 100 / 8 = 37.
                                                    per = ((z + 1) * 100 / coll.size());
                                                    sv.pb.setValue(per);
                                                    endTime = System.nanoTime();
                                                    // Divides 60 by the seconds since startTime, e.g.
                                                    // 0.5 s elapsed gives 1e9 / 5e8 * 60 = 120.0, shown
                                                    // as 120 Emails/min.
                                                    itemsPerSec = (1000000000.0 / (endTime - startTime) * 60.0);
                                                    sv.speedLabel.setText(df2.format(itemsPerSec) + " Emails/min");

                                                    sv.fileCount++;

                                                }

                                                // Columns 1 and 2 advance for every message inside
                                                // the limit, including those the date filter skips.
                                                tableModel.setValueAt(sv.fileCount, 0, 2);
                                                tableModel.setValueAt(z + 1, 0, 1);

                                            }

                                        } catch (OperationCanceledException e) {
                                            sv.lf.logger.warning(e.getMessage());
                                            // A cancelled operation is treated as a lost
                                            // connection: the dialog repeats until the user aborts
                                            // or a reconnect succeeds.
                                            boolean connection = true;

                                            do {

                                                String btnString1 = "Resume";
                                                String btnString2 = "Abort";
                                                String msg = "Connection Failure" + System.lineSeparator() + "Please Esablish Internet Connection";

                                                Object[] options = {btnString1, btnString2};
                                                // showOptionDialog returns the chosen option's
                                                // index, 0 for Resume and 1 for Abort, or -1 when
                                                // the dialog is closed, so closing it is handled
                                                // like Resume.
                                                int reslt = JOptionPane.showOptionDialog(null,
                                                        msg,
                                                        sv.dialogTitle,
                                                        JOptionPane.OK_CANCEL_OPTION,
                                                        JOptionPane.INFORMATION_MESSAGE,
                                                        null, options, 0);

                                                if (reslt >  0) {

                                                    connection = false;
                                                    // Abort clears sv.state, which ends this folder and
                                                    // skips the remaining folders through the limit
                                                    // checks.
                                                    sv.state = false;

                                                } else {

                                                    try {

                                                        // Both connections are reopened, the folder is
                                                        // reselected and its listing refreshed before z--
                                                        // makes the loop retry the same index; if any step
                                                        // throws, the dialog is shown again.
                                                        userClient.createConnection();
                                                        sv.client.createConnection();
                                                        
                                                        userClient.selectFolder(folderInfoColl.get_Item(i).getName());
                                        
                                                        coll.clear();
                                                        coll = userClient.listMessages();
                                                        
                                                        // retry the current message
                                                        z--;
                                                        connection = false;

                                                    } catch (Exception e1) {
                                                        sv.lf.logger.warning(e1.getMessage());
                                                    }
                                                }
                                            } while (connection);

                                        } catch (TimeoutException e) {
                                            
                                            sv.lf.logger.warning(e.getMessage());
                                            
                                            sv.lf.logger.warning(e.getMessage());

                                            // After a timeout the client's timeout is raised to
                                            // Integer.MAX_VALUE for the rest of the run, and the
                                            // same message is retried.
                                            userClient.setTimeout(Integer.MAX_VALUE);
                                            z--;
                                        } catch (Exception e) {
                                            // Any other failure skips only this message; the loop
                                            // moves on to the next index.
                                            sv.lf.logger.warning(e.getMessage());

                                        }

                                    }

                                } catch (OperationCanceledException e) {
                                    sv.lf.logger.warning(e.getMessage());
                                    // Reached when selecting or listing the folder, or creating
                                    // its target, is cancelled; after reconnecting, i-- makes the
                                    // scan revisit this folder and copy it from its first message.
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
                                                null, options, 0);

                                        if (reslt > 0) {

                                            connection = false;
                                            sv.state = false;

                                        } else {

                                            try {

                                                userClient.createConnection();
                                                sv.client.createConnection();

                                                // retry the current folder
                                                i--;
                                                connection = false;

                                            } catch (Exception e1) {
                                                sv.lf.logger.warning(e1.getMessage());
                                            }
                                        }
                                    } while (connection);

                                } catch (Exception e) {
                                    // Other folder-level failures skip this folder and the scan
                                    // continues.
                                    sv.lf.logger.warning(e.getMessage());
                                }

                            }
                        }
                    }

                }
        } catch (Exception e){
            // Failures in logging in to the source or listing its folders land here and lead
            // straight to the completion steps.
            sv.lf.logger.warning(e.getMessage());
        }
        
        
        // The completion steps run however the loops ended, including after an Abort or when the
        // 50-message limit is reached.
        sv.btnNext.setEnabled(true);
        sv.pb.setValue(100);
        sv.pb.setEnabled(false);
        sv.stopButton.setEnabled(false);
        sv.status.setText("Uploaded");
        sv.fileNameLabel.setText("...");
        sv.speedLabel.setText("...");

        // The dialog names the destination login from sv.client and the final target folder name.
        JOptionPane.showMessageDialog(sv, "<html><body><p style='width: 200px;'>All files saved successfully."
        + "Please login to your account("+sv.client.getUsername()+")"+" and check for converted folder " + userfolder + "</p></body></html>",sv.dialogTitle, JOptionPane.INFORMATION_MESSAGE,new ImageIcon(Saving.class.getResource("/check.png")));
        
        
        sv.lf.logger.info("Total Emails : "+sv.fileCount + System.lineSeparator() + "Location : "+"" + userfolder+ System.lineSeparator()+"==============================================");
        
        // sv goes back to card0 and is reset through init_0 only after the summary has been
        // logged.
        CardLayout cardLayout = (CardLayout) sv.cardPanel.getLayout();
        cardLayout.show(sv.cardPanel, "card0");
        sv.init_0();
    
    }
    
    /**
     * Also shows the subject, or No Subject when it is empty, on sv.fileNameLabel; with the date
     * filter on, a message passes when its date is strictly after from(i) and strictly before
     * to(i) for some i, so a date exactly on a bound fails.
     */
    public boolean checkDate(MailMessage msg){
        
        boolean value = true;
        
        String subject = msg.getSubject();
                
                if(subject.isEmpty()) subject = "No Subject";
                
                sv.fileNameLabel.setText(subject);
                        
        if(sv.dateFilterCB.isSelected()){
            
            try{
                
                java.util.Date d = msg. getDate();
                
                // sv.from and sv.to are paired by index; when sv.from is empty the loop never runs
                // and value stays true, and a missing date makes d.after throw, which the catch
                // turns into false.
                for(int i = 0 ; i < sv.from.size() ; i++){
                    if(d.after(sv.from.get(i)) && d.before(sv.to.get(i))){
                        value = true;
                        break;
                    }else
                    value = false;      
                }

            }catch(Exception e){
                sv.lf.logger.warning(e.getMessage());
                value = false;

            }
                
        return value;        
        }
                
        return true;
    }
    
}
