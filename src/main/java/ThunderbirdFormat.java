/*
 * Downloads the selected folders of an IMAP account on a background thread and appends each
 * message to a per-folder mbox file under a timestamped destination directory. Progress goes to
 * the status table, progress bar and labels of the shared MainFrame. The constructor resets the
 * status row and progress bar. run then connects, matches server folders against the frame's
 * selection list and builds the directory tree. For each selected folder it streams every message
 * through a temporary .eml file into an MboxrdStorageWriter, with checkDate applying the frame's
 * optional date ranges.
 */
import com.aspose.email.MailMessage;
import com.aspose.email.MboxrdStorageWriter;

import java.awt.CardLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class ThunderbirdFormat extends Thread{
	MainFrame mainFrame;
	int count;
	int percent;
	DefaultTableModel tableModel;
	String folderPath;
	String mainFolderPath;
	/**
	 * Per-message timestamps from System.nanoTime, used only to compute the speed label.
	 */
	double startTime;
	double endTime;
	double itemsPerSec;
	/**
	 * Formats the speed with at most two decimals and no forced leading zero, so 0.5 prints as
	 * ".5".
	 */
	DecimalFormat df2 = new DecimalFormat(".##");
	
	Store store = null;
	/**
	 * Holds every folder under the default folder; it becomes an empty array when connecting
	 * fails, so the later loops do nothing.
	 */
	Folder[] folders = null;
	/**
	 * Relative paths built from folder full names: file-illegal characters are stripped, each "/"
	 * becomes ".sbd" plus a separator, and ".sbd" is appended, so "Work/2020" becomes
	 * "Work.sbd/2020.sbd".
	 */
	ArrayList<String> selectedPath;
	/**
	 * Append stream to the mbox file of the folder being downloaded, replaced for each folder and
	 * shared by all its messages.
	 */
	FileOutputStream out;
	String time;
	String today;
	
	public ThunderbirdFormat(MainFrame frame){
		this.mainFrame = frame;
		count = 0;
		percent = 0;
		tableModel = (DefaultTableModel)mainFrame.StatusTable.getModel();
		// Only row 0 is written: column 0 holds the folder name, column 1 the message index
		// reached and column 2 the total saved.
		tableModel.addRow(new Object[]{});
		selectedPath = new ArrayList<String>();
		tableModel.setValueAt("-", 0, 0);
		tableModel.setValueAt(0, 0, 1);
		tableModel.setValueAt(0, 0, 2);
		mainFrame.pb.setValue(0);
		String[]daysArray = {"Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"};
		Calendar calendar = Calendar.getInstance();
		int day = calendar.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
		// array.
		today = daysArray[day - 1];
		DateFormat df = new SimpleDateFormat("MM-dd HH:mm:ss  yy");
		time = df.format(calendar.getTime());
	}
	
	@Override
	public void run() {
		Calendar calendar = Calendar.getInstance();
    	DateFormat df = new SimpleDateFormat("dd-MM-yy HH-mm-ss");
		String time = df.format(calendar.getTime());
		// A mail folder is laid out as a data file plus a same-named ".sbd" directory; the empty
		// sibling file is created only when the directory is newly made.
		File mainFolder = new File(mainFrame.destination + File.separator + mainFrame.lf.user + " "+time+".sbd");
		if(mainFolder.mkdir()){
			try {
				FileWriter writer = new FileWriter(mainFrame.destination + File.separator + mainFrame.lf.user + " "+time);
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		mainFolderPath = mainFolder.getAbsolutePath();
		mainFrame.folderTF.setText(mainFolderPath);
		try {
			// These are the JVM-wide system properties, so the protocol setting affects every
			// later Session built from them.
			Properties props = System.getProperties();
			props.setProperty("mail.store.protocol", "imaps");
	        Session session = Session.getInstance(props, null);
			store = session.getStore("imaps");
			store.connect("imap.mail.yahoo.com", mainFrame.lf.user, mainFrame.lf.pass);
			mainFrame.status.setText("Downloading");
			// The "*" pattern lists folders at every depth, not only top-level ones.
			folders = store.getDefaultFolder().list("*");
			mainFrame.stopButton.setEnabled(true);
		} catch (MessagingException ex) {
			Logger.getLogger(Saving.class.getName()).log(Level.SEVERE, null, ex);
			if(folders == null)
				folders = new Folder[0];
		}
		
		// collect the server folders that match an entry of the selection list
		for(Folder fold : folders){
			// Each selection entry is a comma-separated path whose first element is skipped (p
			// starts at 1) and whose last element is the folder name. The remaining elements are
			// joined with "/" after one leading space is removed from each, so "user, Work, 2020"
			// gives tempPath "Work/2020", which must equal the folder's full name.
			String tempPath = "";
			for(int j=0;j<mainFrame.selectedModel.size();j++){
				boolean matched =false;
				String s[] = mainFrame.selectedModel.get(j).toString().split(",");
				for(int k=0;k<s.length;k++){
					if(k == s.length-1 && fold.getName().equals(s[k].replaceFirst(" ",""))){
						for(int p=1;p<=k;p++){
							if(p == 1)
								tempPath = s[p].replaceFirst(" ", "");
							else
								tempPath += "/" + s[p].replaceFirst(" ", "");
						}	
						if(tempPath.equals(fold.getFullName())){
							matched = true;
							break;
						}
					}
				}
				// An entry whose last element equals the user name selects every folder; otherwise
				// both the name and the rebuilt path must match.
				if((fold.getName().equals(s[s.length-1].replace(" ","")) || matched || s[s.length-1].equals(mainFrame.lf.user)) && (fold.getFullName().equals(tempPath) || s[s.length-1].equals(mainFrame.lf.user))){
					// The break keeps a folder from being added twice when several entries match
					// it.
					selectedPath.add(fold.getFullName().replaceAll("[\\\\:*?\"<>|]","").replace("/", ".sbd"+File.separator)+".sbd");
					break;
				}
			}
		}
		for(int i=0;i<selectedPath.size();i++){
			File f = new File(mainFolderPath + File.separator +selectedPath.get(i).replace("/", ".sbd"+File.separator));
			// mkdir creates one level only, so a nested directory appears only if its parent was
			// already created earlier in this loop.
			f.mkdir();
		}
		for(int i=0;i<selectedPath.size();i++){
			// Both checks use continue, so after the free limit of 50 or a stop the loops still
			// run out without doing work.
			if(!mainFrame.lf.paid && mainFrame.fileCount >= 50)
				continue;
			if(!mainFrame.state)
				continue;
		// Scans all folders for the one whose converted path equals the current selected entry.
		for(Folder folder:folders){
			try {
				folderPath = folder.getFullName().replaceAll("[\\\\:*?\"<>|]","").replace("/",".sbd"+File.separator)+".sbd";
			if(selectedPath.get(i).equals(folderPath)){
			System.out.println("download this "+folder.getName());
			try{
				// The open is retried once silently. Then a dialog repeats until it succeeds:
				// Resume (index 0) or closing the dialog (-1) retries, reconnecting the store
				// after a failure, while Abort clears state so everything after is skipped.
				folder.open(Folder.READ_WRITE);
			}catch(Exception ex){
				mainFrame.lf.logger.warning(ex.getMessage());
				try{
					folder.open(Folder.READ_WRITE);
				}catch(Exception ex1){
					mainFrame.lf.logger.warning(ex1.getMessage());
					boolean connection = true;
					do{
						int result = JOptionPane.showOptionDialog(null, new StringBuilder("Connection Failure").append(System.lineSeparator()).append("Please Esablish Internet Connection").toString(),mainFrame.dialogTitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE,new ImageIcon(MainFrame.class.getResource("/information.png")),new String[]{"Resume","Abort"},0);
						if(result <= 0){
							try{
								folder.open(Folder.READ_WRITE);
								connection = false;
							}catch(Exception ex2){
								mainFrame.lf.logger.warning(ex2.getMessage());
								try{
									store.close();
									store.connect();
								}catch(MessagingException ex3){
									mainFrame.lf.logger.warning(ex3.getMessage());
								}
								connection = true;
							}
						}else{
							mainFrame.state = false;
							connection = false;
						}
					}while(connection);
				}
			}
			tableModel.setValueAt(folder.getName(), 0, 0);
			tableModel.setValueAt(0, 0,1);
			mainFrame.pb.setValue(0);
			Message messages[] = folder.getMessages();
			percent = 0;
			mainFrame.pb.setValue(percent);
			File emailFile = null;
			FileOutputStream emailOutput = null;
			int retried = -1;
				try{
					// The mbox file sits in the parent ".sbd" directory and is named after the
					// folder. A top-level folder path has no separator, so substring(0, -1) throws
					// and the catch places the file directly under the main folder.
					out = new FileOutputStream(mainFolderPath+File.separator+folderPath.substring(0, folderPath.lastIndexOf(File.separator))+File.separator+folder.getName().replaceAll("[\\\\:*?\"<>|]",""),true);
				}catch(Exception ex){
					out = new FileOutputStream(mainFolderPath+File.separator+folder.getName().replaceAll("[\\\\:*?\"<>|]",""),true);
			}
			for (int m = 0; m < messages.length; m++) {
				try{
					startTime = System.nanoTime();
					// Checked per message as well, so stopping takes effect mid-folder while
					// column 1 keeps counting.
					if(!mainFrame.lf.paid && mainFrame.fileCount >= 50)
						continue;
					if(!mainFrame.state)
						continue;
					
					if(checkDate(messages[m])){
							String subject = messages[m].getSubject();
							if(subject ==null)
								subject ="No Subject";
							mainFrame.fileNameLabel.setText(subject);
							// Every message overwrites the same temp.eml, which is then loaded as
							// a MailMessage and appended in mboxrd form to out. A fresh writer is
							// created and disposed for each message.
							emailFile = new File(mainFrame.tempFolderPath+File.separator+"temp.eml");
							emailOutput = new FileOutputStream(emailFile);
							messages[m].writeTo(emailOutput); 
							emailOutput.close();
					MboxrdStorageWriter writer = new MboxrdStorageWriter(out,false);
					try {
						MailMessage msg = MailMessage.load(emailFile.getAbsolutePath());
						writer.writeMessage(msg, new String[1]);
					} finally {
						if (writer != null)
							writer.dispose();
					}
					// Only flags the message; deletion happens when the folder is closed with
					// expunge at the end.
					if(mainFrame.deleteMail)
						messages[m].setFlag(Flags.Flag.DELETED, true);
					// For example, message 3 of 8 gives (3*100)/8 = 37 percent with integer
					// division.
					percent = ((m+1) * 100)/messages.length;
					mainFrame.pb.setValue(percent);
					endTime = System.nanoTime();
					// Speed comes from this message alone: 0.5 s elapsed gives 2 per second, times
					// 60 = 120 Emails/min.
					itemsPerSec = (1000000000.0 / (endTime - startTime))*60;
					mainFrame.speedLabel.setText(df2.format(itemsPerSec) + " Emails/min");
							mainFrame.fileCount++;
					}
				// Runs even for skipped or date-filtered messages, so column 1 always shows how
				// far the loop got.
				tableModel.setValueAt(mainFrame.fileCount, 0, 2);
				tableModel.setValueAt(m+1, 0, 1);
				}catch(javax.mail.FolderClosedException ex){
					// Discards the partly written temp file before asking the user; the empty
					// catch also absorbs the null stream when the failure came earlier.
					try{
						emailOutput.close();
						emailFile.delete();
					}catch(Exception asd){
						
					}
					mainFrame.lf.logger.warning(ex.getMessage());
					boolean connection = true;
					do{
						int result = JOptionPane.showOptionDialog(null, new StringBuilder("Connection Failure").append(System.lineSeparator()).append("Please Esablish Internet Connection").toString(),mainFrame.dialogTitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE,new ImageIcon(MainFrame.class.getResource("/information.png")),new String[]{"Resume","Abort"},0);
						if(result <= 0){
							try{
								// make sure the network is reachable before reopening the folder
								Socket sock = new Socket();
			           	 		// On Resume, reachability is first probed with a 3-second connect
			           	 		// to a fixed web host on port 80; then the folder is reopened, the
			           	 		// message list is refetched, and m-- retries the same message.
			           	 		InetSocketAddress add = new InetSocketAddress("www.google.com",80);
			           	 		sock.connect(add, 3000);
			           	 		try{
									folder.open(Folder.READ_WRITE);
								}catch(Exception ex5){
									mainFrame.lf.logger.warning(ex5.getMessage());
									store.close();
									store.connect();
									folder.open(Folder.READ_WRITE);
								}
			           	 		messages = folder.getMessages();
								m--;
								connection = false;
							}catch(Exception ex6){
								mainFrame.lf.logger.warning(ex6.getMessage());
								connection = true;
							}
						}else{
							mainFrame.state = false;
							connection = false;
						}
					}while(connection);
					
				}catch(javax.mail.StoreClosedException ex7){
					mainFrame.lf.logger.warning(ex7.getMessage());
					// After a dropped store, the session reconnects and the current message is
					// retried at most once, tracked by retried, so a repeating failure cannot loop
					// forever.
					store.close();
					store.connect();
					folder.open(Folder.READ_WRITE);
					messages = folder.getMessages();
					if(retried != m){
						retried = m;
						m--;
					}
				}catch(OutOfMemoryError ex8){
					mainFrame.lf.logger.warning(ex8.getMessage());
				}catch(Exception ex9){
					mainFrame.lf.logger.warning(ex9.getMessage());
				}
			}
			// Closing with true expunges the messages flagged as deleted above.
			folder.close(true);
			if(out != null)
				out.close();
			}
			} catch (Exception e) {
				mainFrame.lf.logger.warning(e.getMessage());
			}
			}
		}
		try {
			store.close();
		} catch (MessagingException e) {
			mainFrame.lf.logger.warning(e.getMessage());
		}
		// Runs after all folders, even after an abort: it resets the controls, reports the total,
		// then shows card0 and calls init_0.
		mainFrame.pb.setValue(100);
		mainFrame.pb.setEnabled(false);
		mainFrame.stopButton.setEnabled(false);
		mainFrame.status.setText("Downloaded");
		mainFrame.fileNameLabel.setText("...");
		mainFrame.speedLabel.setText("...");
		JOptionPane.showMessageDialog(mainFrame,"<html><body><p style='width: 200px;'>All files saved successfully at "+mainFolderPath+"</p></body></html>", mainFrame.dialogTitle, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(Saving.class.getResource("/check.png")));
		mainFrame.lf.logger.info(new StringBuilder("Total Emails : ").append(mainFrame.fileCount).append(System.lineSeparator()).
									  append("Location : ").append(mainFolderPath).append(System.lineSeparator()).
									  append("==============================================").toString());
		CardLayout cardLayout = (CardLayout) (mainFrame.cardPanel.getLayout());
		cardLayout.show(mainFrame.cardPanel, "card0");
		mainFrame.init_0();
	}
	
	/**
	 * Returns true when the date filter is off or the range lists are empty. Otherwise it returns
	 * true only if the sent date lies strictly between from(i) and to(i) for some i. A missing
	 * sent date throws inside the try and yields false.
	 */
	public boolean checkDate(Message msg){
		boolean value = true;
		if(mainFrame.dateFilterCB.isSelected()){
		try{
			Date d = msg.getSentDate();
			for(int i=0;i<mainFrame.from.size();i++){
				if(d.after(mainFrame.from.get(i)) && d.before(mainFrame.to.get(i))){
					value = true;
					break;
				}
				else
					value = false;
			}
		}catch(Exception e){
			mainFrame.lf.logger.warning(e.getMessage());
			value = false;
		}
	}
		return value;
	}
}
