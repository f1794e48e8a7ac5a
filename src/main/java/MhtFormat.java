/*
 * Downloads chosen IMAP folders on a background thread and saves each message as an MHTML file,
 * with its attachments, under a new per-user folder in the chosen destination. The constructor
 * resets row 0 of the status table and the progress bar. run then creates the output folder,
 * connects, and lists every folder. It matches folders against the selected entries and, for each
 * match, copies every message through a temporary .eml file into an Aspose MailMessage, saving it
 * under a name from getFileName. getFileName must run before getAttachments, because it sets the
 * shared fileName field that getAttachments uses to place attachments; folderPath is shared the
 * same way.
 */
import com.aspose.email.Attachment;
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

public class MhtFormat extends Thread{

	MainFrame mainFrame;
	/**
	 * num is a collision suffix counter, used first by run for the output folder and later reset
	 * by getFileName; per holds the current folder's progress percentage.
	 */
	int num, per;
	DefaultTableModel tableModel;
	String folderPath, mainFolderPath;
	/**
	 * startTime and endTime are System.nanoTime readings taken around one message.
	 */
	double startTime, endTime, itemsPerSec;
	DecimalFormat df2 = new DecimalFormat(".##");
	Store store = null;
	Folder[] folders = null;
	ArrayList<String> selectedPath;
	/**
	 * Set by getFileName (including the .mht extension) and read by getAttachments for the
	 * attachment folder name.
	 */
	String fileName;


	/**
	 * Row 0 of the status table shows the current folder name in column 0, messages scanned in
	 * column 1 and total files saved in column 2.
	 */
	public MhtFormat(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
		num = 0; per = 0;
		tableModel = (DefaultTableModel) mainFrame.StatusTable.getModel();
		tableModel.addRow(new Object[]{});
		tableModel.setValueAt("-", 0, 0);
		tableModel.setValueAt(0, 0, 1);
		tableModel.setValueAt(0, 0, 2);
		mainFrame.pb.setValue(0);
		selectedPath = new ArrayList<String>();
	}


	public void run(){


		// Picks the first free name: user, then user(1), user(2) and so on; if user and user(1)
		// exist, num ends at 2 and user(2) is created.
		File mainFolder = new File(mainFrame.destination+File.separator+mainFrame.lf.user);
		while (mainFolder.exists())
		{
			num++;
			mainFolder = new File(mainFrame.destination+File.separator+mainFrame.lf.user+"("+num+")");

		}
		mainFolder.mkdir();
		mainFolderPath = mainFolder.getAbsolutePath();
		mainFrame.folderTF.setText(mainFolderPath);


		//create properties field
		try {
			// The property is set on the JVM-wide system properties object, not on a private copy.
			Properties props = System.getProperties();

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
			JOptionPane.showMessageDialog(mainFrame, "Connection Failure", mainFrame.dialogTitle, JOptionPane.ERROR_MESSAGE);
			CardLayout cardLayout = (CardLayout) mainFrame.cardPanel.getLayout();
			cardLayout.show(mainFrame.cardPanel, "card0");
			mainFrame.init_0();
			return;
		}

		// A selected entry is a comma-separated string whose parts after the first form the folder
		// path; for " Acct, Inbox, Work", folder Work matches only if its full name is Inbox/Work,
		// and an entry ending in the user name selects every folder.
		for (Folder fold : folders) {

			String tempPath = ""; 
			for(int j=0; j<mainFrame.selectedModel.size();j++)
			{
				boolean matched = false; 
				String parts[];
				parts = mainFrame.selectedModel.get(j).toString().split(",");
				for(int k=0; k<parts.length; k++)
				{					

					if(k == parts.length-1 && fold.getName().equals(parts[k].replaceFirst(" ", "")))
					{
						for(int z=1; z<=k; z++)
						{
							if(z == 1)
								tempPath = parts[z].replaceFirst(" ", "");
							else 
								tempPath = tempPath+"/"+parts[z].replaceFirst(" ", "");							
						}

						if(tempPath.equals(fold.getFullName()))
						{
							matched = true;
							break;
						}
					}
				}
				if(fold.getName().equals(parts[parts.length-1].replace(" ", "")) || matched || parts[parts.length-1].equals(mainFrame.lf.user))
				{
					if(fold.getFullName().equals(tempPath) || parts[parts.length-1].equals(mainFrame.lf.user))
					{
						// Characters \ : * ? " < > | are stripped so the name can serve as a
						// directory; the same stripping at folderPath keeps the later comparison
						// consistent.
						String temp = fold.getFullName().replaceAll("[\\\\:*?\"<>|]", "");
						selectedPath.add(temp);
						break;
					}
				}		
			}
		}

		boolean failed = false;
		// For each selected path, every listed folder is scanned and only the one whose stripped
		// full name is equal is downloaded.
		for(int i=0; i<selectedPath.size(); i++)
		{
			//Check trial
			if(!mainFrame.lf.paid && mainFrame.fileCount>=50)
				break;
			//Check stop
			if(!mainFrame.state)
				break;

			for (Folder folder :folders) {
				try {
					folderPath = folder.getFullName().replaceAll("[\\\\:*?\"<>|]", "");

					if(selectedPath.get(i).equals(folderPath))
					{
						System.out.println("download this "+folder.getName());
						File folderDir = new File(mainFolderPath+File.separator+selectedPath.get(i).replace('/', File.separatorChar));
						folderDir.mkdirs();

						//open folder
						try{
							// Opening is tried twice silently before the user is asked to resume
							// or abort.
							folder.open(Folder.READ_WRITE);					 	
						} catch(Exception e){
							mainFrame.lf.logger.warning(e.getMessage());
							try{
								folder.open(Folder.READ_WRITE);	
							}catch (Exception e1) {
								mainFrame.lf.logger.warning(e1.getMessage());


								boolean connection = true;
								do{
									int reply = JOptionPane.showOptionDialog(null, 
											"Connection Failure"+System.lineSeparator()+"Please Esablish Internet Connection"
											,mainFrame.dialogTitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE
											, new ImageIcon(MainFrame.class.getResource("/information.png")), new String[] {"Resume", "Abort"}, 0);

									// Resume is option index 0, and closing the dialog returns -1,
									// so both retry the open, reconnecting the store when it fails
									// again.
									if (reply <= 0)
									{
										try{
											folder.open(Folder.READ_WRITE);
											connection = false;
										}
										catch (Exception e2){
											mainFrame.lf.logger.warning(e2.getMessage());
											try{
												store.close();
												store.connect();
											}catch(MessagingException e3){
												mainFrame.lf.logger.warning(e3.getMessage());
											}

											connection = true;
											continue;
										}
									}
									else
									{
										// Clearing state makes the message and path loops stop at
										// their next stop check.
										mainFrame.state = false;
										connection = false;
										continue;
									}
								}while(connection);
							}

						}
						tableModel.setValueAt(folder.getName(), 0, 0);
						tableModel.setValueAt(0, 0, 1);

						mainFrame.pb.setValue(0);

						javax.mail.Message[] messages;
						messages = folder.getMessages();

						per = 0;
						mainFrame.pb.setValue(per);

						File emailFile = null;
						FileOutputStream fileOut = null;
						// Holds the index of the message last retried after a store reconnect, so
						// each message is retried at most once on that path.
						int retried = -1;


						for (int z=0; z < messages.length; z++){
							try{
								startTime = System.nanoTime();

								//Check trial
								if(!mainFrame.lf.paid && mainFrame.fileCount>=50)
									break;
								//Check stop
								if(!mainFrame.state)
									break;

								//Filter check
								if (checkDate(messages[z])){
									//create file name
									String subject = messages[z].getSubject();
									if(subject ==null)
										subject = "No Subject";

									mainFrame.fileNameLabel.setText(subject);

									// Every message reuses the same temp.eml path, overwriting the
									// previous one.
									emailFile = new File(mainFrame.tempFolderPath+File.separator+"temp.eml");
									fileOut = new FileOutputStream(emailFile);

									//getting raw mime type MailMessage
									messages[z].writeTo(fileOut);
									// The stream is closed before MailMessage.load reads the file
									// back.
									fileOut.close();
									MailMessage eml = MailMessage.load(emailFile.getAbsolutePath());
									//saving email file
									eml.save(mainFolderPath+File.separator+folderPath.replace('/', File.separatorChar)+File.separator+getFileName(eml), EmlSaveOptions.getDefaultMhtml());

									//Attachments
									getAttachments(eml);

									// Flagged messages are expunged when the folder is closed with
									// true.
									if(mainFrame.deleteMail)
										messages[z].setFlag(Flags.Flag.DELETED, true);

									// Integer percentage: message index 4 of 20 gives 5*100/20 =
									// 25.
									per = (z+1)*100/messages.length;
									mainFrame.pb.setValue(per);

									endTime = System.nanoTime();
									// 1e9 divided by elapsed nanoseconds gives messages per
									// second, times 60 per minute; a 0.5 s message gives 2 per
									// second, shown as 120.
									itemsPerSec = (1000000000.0 / (endTime - startTime))*60;
									mainFrame.speedLabel.setText(df2.format(itemsPerSec)+" Emails/min");								
									mainFrame.fileCount++;
								}

								// These updates also run for messages skipped by the date filter,
								// so column 1 counts messages scanned, not saved.
								tableModel.setValueAt(mainFrame.fileCount, 0, 2);
								tableModel.setValueAt(z+1, 0, 1);								
							}							
							catch (FolderClosedException e1) {

								// discard the partially written temp file
								try{
									// fileOut or emailFile may still be null here; any exception
									// from cleanup is ignored.
									fileOut.close();
									emailFile.delete();
								}
								catch (Exception e) {
								}
								mainFrame.lf.logger.warning(e1.getMessage());

								boolean connection = true;
								do{
									int reply = JOptionPane.showOptionDialog(null, 
											"Connection Failure"+System.lineSeparator()+"Please Esablish Internet Connection"
											,mainFrame.dialogTitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE
											, new ImageIcon(MainFrame.class.getResource("/information.png")), new String[] {"Resume", "Abort"}, 0);

									if (reply <= 0)
									{
										try{
											// A TCP probe with a 3 second timeout checks
											// connectivity; if it fails the dialog is shown again.
											Socket sock = new Socket();
											InetSocketAddress add = new InetSocketAddress("www.google.com", 80);
											sock.connect(add, 3000);

											try{
												folder.open(Folder.READ_WRITE);								 	
											} 
											catch (Exception e2) {
												mainFrame.lf.logger.warning(e2.getMessage());
												store.close();
												store.connect();
												folder.open(Folder.READ_WRITE);
											}
											messages = folder.getMessages();
											// The messages are fetched again after reopening, and
											// decrementing z makes the loop's increment retry the
											// same message.
											z--;
											connection = false;
										}
										catch (Exception e5) {
											mainFrame.lf.logger.warning(e5.getMessage());
											connection = true;
											continue;
										}
									}
									else
									{
										mainFrame.state = false;
										connection = false;
										continue;
									}
								}while(connection);


							} catch(StoreClosedException e3){
								mainFrame.lf.logger.warning(e3.getMessage());
								// After reconnecting, the folder is reopened and the failed
								// message is retried once.
								store.close();
								store.connect();
								folder.open(Folder.READ_WRITE);
								messages = folder.getMessages();
								// A second store failure on the same index leaves z unchanged, so
								// the loop moves on instead of retrying forever.
								if(retried != z){
									retried = z;
									z--;
								}
							} catch (OutOfMemoryError e6) {
								mainFrame.lf.logger.warning(e6.getMessage());

							} catch (Exception e7) {
								// failed only changes the wording of the final summary dialog.
								failed = true;
								mainFrame.lf.logger.warning(e7.getMessage());
							}
						}

						folder.close(true);
					}
				} catch (Exception ex) {

					failed = true;
					mainFrame.lf.logger.warning(ex.getMessage());
				}
			}
		}

		try {
			store.close();
		} catch (MessagingException e) {

			mainFrame.lf.logger.warning(e.getMessage());
		}
		mainFrame.pb.setValue(100);
		mainFrame.pb.setEnabled(false);
		mainFrame.stopButton.setEnabled(false);
		mainFrame.status.setText("Downloaded");
		mainFrame.fileNameLabel.setText("...");
		mainFrame.speedLabel.setText("...");

		// The paragraph width style makes the dialog wrap long folder paths.
		JOptionPane.showMessageDialog(mainFrame, "<html><body><p style='width: 200px;'>"+(failed ? "Some files could not be saved. Saved files are at " : "All files saved successfully at ")+mainFolderPath+"</p></body></html>"
				, mainFrame.dialogTitle, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(Saving.class.getResource("/check.png"))); 

		mainFrame.lf.logger.info("Total Emails : "+mainFrame.fileCount+System.lineSeparator()
				+"Location : "+mainFolderPath+System.lineSeparator()
				+"==============================================");


		// Returns the UI to the first card and resets it through init_0.
		CardLayout cardLayout = (CardLayout) mainFrame.cardPanel.getLayout();
		cardLayout.show(mainFrame.cardPanel, "card0");
		mainFrame.init_0();
	}


	/**
	 * Saves each attachment into "<fileName>(Attachments)" beside the saved message, for example
	 * "Hello.mht(Attachments)"; names lose ".eml" and "?", and have ':', '\' and '/' replaced by
	 * spaces. Any exception stops the remaining attachments and is only logged.
	 */
	public void getAttachments(MailMessage message) {

		try{
			if(message.getAttachments().size()>0)
			{
				File attFold = new File(mainFolderPath+File.separator+folderPath.replace('/', File.separatorChar)+File.separator+fileName+"(Attachments)");
				attFold.mkdirs();
			}

			for(int i=0; i<message.getAttachments().size(); i++)
			{
				Attachment att = message.getAttachments().get_Item(i);
				System.out.println("Attachment Name: "+att.getName());

				String attFileName = att.getName().replace(".eml","").replace(":", " ").replace("\\", " ").replace("/", " ").replace("?", "");
				att.save(mainFolderPath+File.separator+folderPath.replace('/', File.separatorChar)+File.separator+fileName+"(Attachments)"+File.separator+attFileName);
			}

		} catch (Exception e1) {
			mainFrame.lf.logger.warning(e1.getMessage());
		}
	}


	/**
	 * Returns true when the date filter is off or when the list of from dates is empty; otherwise
	 * true only if the sent date lies strictly between from.get(i) and to.get(i) for some i, which
	 * requires to to be at least as long as from.
	 */
	public boolean checkDate(javax.mail.Message msg)
	{
		boolean value = true;

		if(mainFrame.dateFilterCB.isSelected())
		{


			try {
				// A missing sent date makes d.after throw, which the catch turns into false.
				Date d = msg.getSentDate();

				for(int i=0; i<mainFrame.from.size(); i++)
				{
					if(d.after(mainFrame.from.get(i)) && d.before(mainFrame.to.get(i)))
					{
						value = true;
						break;
					}
					else
						value = false;
				}

			} catch (Exception e) {
				mainFrame.lf.logger.warning(e.getMessage());
				value = false;
			}		
		}
		return value;
	}

	/**
	 * Builds a unique .mht file name in the current folder's output directory. Naming index 1
	 * prefixes the dd-MM-yyyy date, 2 prefixes the sender address, 3 replaces the subject with
	 * "Exported Mail", and other indexes keep the subject alone. For example, subject "Re: Plan?"
	 * with index 0 becomes "Re Plan.mht", or "Re Plan(1).mht" if that file exists.
	 */
	public String getFileName(MailMessage eml)
	{
		String subject;

		try{
			subject = eml.getSubject();
		}
		catch(Exception e)
		{
			subject = "No subject";
		}
		if(subject.equals(""))
			subject = "No Subject";

		mainFrame.fileNameLabel.setText(subject);

		String fromTemp;
		try{
			MailAddress fr = eml.getFrom();
			fromTemp = fr.getAddress();
		}
		catch(Exception ep)
		{
			fromTemp = "";
		}

		String date;
		try{
			Date d = eml.getDate();
			DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
			date = df.format(d);

		}
		catch(Exception e2)
		{
			date = "No Date";
		}

		if(mainFrame.namingConventionCB.getSelectedIndex() == 1)
			subject = date+" "+subject;
		else if(mainFrame.namingConventionCB.getSelectedIndex() == 2)
			subject =fromTemp+" "+subject;
		else if(mainFrame.namingConventionCB.getSelectedIndex() == 3)
			subject ="Exported Mail";

		// Truncating to 40 characters happens before stripping, so the final name can be shorter
		// than 40.
		if(subject.length()>40)
			subject = subject.substring(0, 40);

		subject = subject.replaceAll("[\\\\/:*?\"<>|]", "");

		File emailFile = new File(mainFolderPath+File.separator+folderPath.replace('/', File.separatorChar)+File.separator+subject+".mht");
		// Resetting num makes the suffix start at (1) for each message; run has already finished
		// using num for the output folder.
		num = 0;
		while (emailFile.exists())
		{
			num++;
			emailFile = new File(mainFolderPath+File.separator+folderPath.replace('/', File.separatorChar)+File.separator+subject+"("+num+").mht");
		}

		fileName = emailFile.getName();
		return fileName;
	}
}
