/*
 * Exports the user's selected IMAP folders to mbox files on disk on a separate thread, showing
 * progress in the main frame's status table, progress bar and labels. run picks an unused output
 * folder, connects over IMAPS to a fixed host and lists every server folder. It then matches that
 * list against the user's selected entries and, for each match, writes each message to a temporary
 * .eml file. Each message is loaded with the Aspose library and appended to one .mbx file per
 * folder. checkDate applies the optional date ranges, and clearing mainFrame.state, which the
 * Abort choice in the connection dialogs does, stops further messages and folders.
 */
import com.aspose.email.MailMessage;
import com.aspose.email.MboxrdStorageWriter;

import java.awt.CardLayout;
import java.io.File;
import java.io.FileOutputStream;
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
import javax.mail.FolderClosedException;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.StoreClosedException;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class MboxFormat extends Thread{
	MainFrame mainFrame;

	/**
	 * num is the suffix counter used to find a free output folder name; percent is the progress of
	 * the current folder, from 0 to 100.
	 */
	int num, percent;
	DefaultTableModel tableModel;
	String mainFolderPath, folderPath;
	
	/**
	 * Holds System.nanoTime readings as doubles, used to work out the per-message speed.
	 */
	double startTime, endTime, itemsPerSec;
	DecimalFormat df2 = new DecimalFormat(".##");

	Store store = null;
	Folder[] folders = null;
	/**
	 * Holds the full names of the server folders chosen for export, with the characters \ : * ? "
	 * < > | removed, so they compare equal to folderPath built the same way.
	 */
	ArrayList<String> selectedPath;
	
	/**
	 * Holds the .mbx stream of the folder being exported; it is opened again for each folder that
	 * has messages.
	 */
	FileOutputStream out;
	String time, today;
	
	public MboxFormat(MainFrame mainFrame) {

		this.mainFrame = mainFrame;
		num = 0;
		percent = 0;

		// The row written below is always row 0, whatever rows the table already has: column 0 is
		// the folder name, 1 the message index and 2 the running total.
		tableModel = (DefaultTableModel) mainFrame.StatusTable.getModel();

		tableModel.addRow(new Object[] {});
		tableModel.setValueAt("-", 0, 0);
		tableModel.setValueAt(0, 0, 1);
		tableModel.setValueAt(0, 0, 2);
		mainFrame.pb.setValue(0);

		selectedPath = new ArrayList<String>();

		String[] daysArray = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
		Calendar calendar = Calendar.getInstance();

		int day = calendar.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so day - 1 indexes daysArray from
		// 0.
		today = daysArray[day - 1];

		DateFormat df = new SimpleDateFormat("MM-dd HH:mm:ss  yy");
		time = df.format(calendar.getTime());

	}

	@Override
	public void run() {

		File mainFolder = new File(mainFrame.destination + File.separator + mainFrame.lf.user);
		// If "dest/user" exists, "dest/user(1)", then "dest/user(2)" and so on are tried until one
		// is free.
		while (mainFolder.exists()) {
			num++;
			mainFolder = new File(mainFrame.destination + File.separator + mainFrame.lf.user + "(" + num + ")");
		}

		mainFolder.mkdir();
		mainFolderPath = mainFolder.getAbsolutePath();
		mainFrame.folderTF.setText(mainFolderPath);
		boolean failed = false;

		try {
			// connecting to Server
			Properties props = System.getProperties();
			props.setProperty("mail.store.protocol", "imaps");

			Session session = Session.getInstance(props, null);
			store = session.getStore("imaps");

			store.connect("imap.mail.yahoo.com", mainFrame.lf.user, mainFrame.lf.pass);

			mainFrame.status.setText("Downloading");
			// The "*" pattern lists folders at every depth, not only the top level.
			folders = store.getDefaultFolder().list("*");
			mainFrame.stopButton.setEnabled(true);

		} catch (MessagingException ex) {
			// If connecting fails, folders is set to an empty array so no folder is exported.
			Logger.getLogger(Saving.class.getName()).log(Level.SEVERE, null, ex);
			folders = new Folder[0];
			failed = true;
		}

		for (Folder fold : folders) {
			String tempPath = "";
			for (int i = 0; i < mainFrame.selectedModel.size(); i++) {
				boolean pathMatched = false;
				String temp = mainFrame.selectedModel.get(i).toString();
				String[] parts = temp.split(",");

				for (int j = 0; j < parts.length; j++) {
					// Each selected entry is a comma-separated path. Dropping the first space
					// undoes the ", " separator. When the last part j matches the folder name,
					// parts 1..j are joined with "/" and compared with the folder's full name, so
					// part 0 is left out of the path.
					if (j == parts.length - 1 && fold.getName().equals(parts[j].replaceFirst(" ", ""))) {

						for (int z = 1; z <= j; z++) {
							if (z == 1) {
								tempPath = parts[z].replaceFirst(" ", "");
							} else {
								tempPath += "/" + parts[z].replaceFirst(" ", "");
							}
						}

						if (tempPath.equals(fold.getFullName())) {
							pathMatched = true;
							break;
						}
					}
				}

				// A folder is taken if its name equals the entry's last part with all spaces
				// removed, or the path matched, or the last part is the account's user name. In
				// that last case every folder is taken. Example: the entry "user, Inbox, Work"
				// gives tempPath "Inbox/Work", which equals the full name of the folder Work under
				// Inbox.
				if (fold.getName().equals(parts[parts.length - 1].replace(" ", "")) || pathMatched
						|| (parts[parts.length - 1].equals(mainFrame.lf.user))) {
					if (fold.getFullName().equals(tempPath) || (parts[parts.length - 1].equals(mainFrame.lf.user))) {
						// The break adds each server folder at most once, even when several
						// selected entries match it.
						selectedPath.add(fold.getFullName().replaceAll("[\\\\:*?\"<>|]", ""));
						break;
					}
				}
			}
		}

		for (int i = 0; i < selectedPath.size(); i++) {
			// Unpaid users stop once fileCount reaches 50, and an Abort sets state to false. This
			// check runs once per selected path and again before each message.
			if ((mainFrame.lf.paid || mainFrame.fileCount < 50) && mainFrame.state) {
				for (Folder folder : folders) {

					try {
						folderPath = folder.getFullName().replaceAll("[\\\\:*?\"<>|]", "");
						
						if (selectedPath.get(i).equals(folderPath)) {

							System.out.println("download this " + folder.getName());
							// The local folder mirrors the server hierarchy by turning '/' into
							// the platform separator.
							File fol = new File(mainFolderPath + File.separator + selectedPath.get(i).replace('/', File.separatorChar));
							fol.mkdirs();

							try {
								// A failed open is retried once without asking. After that, a
								// Resume/Abort dialog repeats until the open succeeds or Abort is
								// chosen. The dialog returns -1 when closed, so reslt <= 0 treats
								// closing it like Resume. A failed retry closes and reconnects the
								// store before asking again.
								folder.open(Folder.READ_WRITE);
							} catch (Exception e) {
								int reslt; 
								mainFrame.lf.logger.warning(e.getMessage());
								try {
									folder.open(Folder.READ_WRITE);
								} catch (Exception e1) {
									boolean connection = true;

									mainFrame.lf.logger.warning(e1.getMessage());
									do {
										reslt = JOptionPane.showOptionDialog(null,
												"Connection Failure" + System.lineSeparator()
														+ "Please Esablish Internet Connection",
												mainFrame.dialogTitle, JOptionPane.OK_CANCEL_OPTION,
												JOptionPane.INFORMATION_MESSAGE,
												new ImageIcon(MainFrame.class.getResource("/information.png")),
												new String[] { "Resume", "Abort" }, 0);

										if (reslt <= 0) {
											try {
												folder.open(Folder.READ_WRITE);
												connection = false;
											} catch (Exception e2) {
												mainFrame.lf.logger.warning(e2.getMessage());
												try {
													store.close();
													store.connect();
												} catch (MessagingException e3) {
													mainFrame.lf.logger.warning(e3.getMessage());
												}
												
												connection = true;
											}
										} else {
											mainFrame.state = false;
											connection = false;
										}
									} while(connection);
								}
							}
							tableModel.setValueAt(folder.getName(), 0, 0);
							tableModel.setValueAt(0, 0, 1);
							mainFrame.pb.setValue(0);
							Message[] messages = folder.getMessages();
							percent = 0;
							mainFrame.pb.setValue(percent);

							File email_file = null;
							FileOutputStream fop = null;
							// Keeps the index last retried after a StoreClosedException, so each
							// message is retried at most once for that case.
							int retried = -1;

							if (messages.length > 0) {
								// Opened in append mode, so an existing .mbx file at this path is
								// added to rather than replaced.
								out = new FileOutputStream(mainFolderPath + File.separator + folderPath
										+ File.separator + folder.getName().replaceAll("[\\\\:*?\"<>|]", "") + ".mbx", true);
							}

							for (int j = 0; j < messages.length; j++) {
								try {
									startTime = System.nanoTime();
									if ((mainFrame.lf.paid || mainFrame.fileCount < 50) && mainFrame.state) {
										// if wants to use date filter
										if (checkDate(messages[j])) {
											String subject = messages[j].getSubject();
											if (subject == null) {
												subject = "No Subject";
											}
											mainFrame.fileNameLabel.setText(subject);
											// A single temp.eml is overwritten for each message
											// and only serves as input for MailMessage.load.
											email_file = new File(mainFrame.tempFolderPath + File.separator + "temp.eml");
											fop = new FileOutputStream(email_file);

											messages[j].writeTo(fop);
											fop.close();

											// A new writer wraps the shared stream for each
											// message and is disposed in finally, even when
											// loading or writing throws.
											MboxrdStorageWriter writer = new MboxrdStorageWriter(out, false);
											try {
												MailMessage msg = MailMessage.load(email_file.getAbsolutePath());

												writer.writeMessage(msg, new String[1]);
											} finally {
												if (writer != null)
													writer.dispose();
											}

											if (mainFrame.deleteMail) {
												// Messages flagged here are expunged by
												// folder.close(true) once the folder is done.
												messages[j].setFlag(Flags.Flag.DELETED, true);
											}

											// Example: with 8 messages, after j = 4 this gives 5 *
											// 100 / 8 = 62 by integer division.
											percent = ((j + 1) * 100) / messages.length;
											mainFrame.pb.setValue(percent);

											endTime = System.nanoTime();
											// 1e9 divided by the elapsed nanoseconds gives
											// messages per second, and times 60 gives per minute.
											// Example: 0.5 s gives 2 per second, shown as 120
											// Emails/min.
											itemsPerSec = (1000000000.0 / (endTime - startTime)) * 60;
											mainFrame.speedLabel.setText(df2.format(itemsPerSec) + " Emails/min");
											mainFrame.fileCount++;

										}
										// The counters move on even for messages rejected by
										// checkDate, so the index column tracks position in the
										// folder.
										tableModel.setValueAt(mainFrame.fileCount, 0, 2);
										tableModel.setValueAt(j + 1, 0, 1);
									}
								} catch (FolderClosedException e) {
									try {
										fop.close();
										email_file.delete();
									} catch (Exception e1) {
									}
									
									mainFrame.lf.logger.warning(e.getMessage());
									boolean connection = true;
									int reslt; 
									do {
										reslt = JOptionPane.showOptionDialog(null,
												"Connection Failure" + System.lineSeparator()
														+ "Please Esablish Internet Connection",
												mainFrame.dialogTitle, JOptionPane.OK_CANCEL_OPTION,
												JOptionPane.INFORMATION_MESSAGE,
												new ImageIcon(MainFrame.class.getResource("/information.png")),
												new String[] { "Resume", "Abort" }, 0);
										if (reslt <= 0) {
											try {
												Socket sock = new Socket();
												InetSocketAddress add = new InetSocketAddress(
														"www.google.com", 80);
												sock.connect(add, 3000);
												try {
													folder.open(Folder.READ_WRITE);
												} catch (Exception e1) {
													mainFrame.lf.logger.warning(e1.getMessage());
													store.close();
													store.connect();
													folder.open(Folder.READ_WRITE);
												}
												
												messages = folder.getMessages();
												j--;
												connection = false;
											} catch (Exception e1) {
												mainFrame.lf.logger.warning(e1.getMessage());
												connection = true;
											}
										} else {
											mainFrame.state = false;
											connection=false;
										}
									}while(connection);
								} catch (StoreClosedException ee) {
									mainFrame.lf.logger.warning(ee.getMessage());
									store.close();
									store.connect();
									folder.open(Folder.READ_WRITE);
									messages = folder.getMessages();
									if (retried != j) {
										retried = j;
										j--;
									}
								} catch (OutOfMemoryError o) {
									mainFrame.lf.logger.warning(o.getMessage());
								} catch (Exception e) {
									mainFrame.lf.logger.warning(e.getMessage());
									failed = true;
								}
							}
							// Passing true expunges the messages flagged DELETED above.
							folder.close(true);
							if(out != null) {
							out.close();
							}
						}
					} catch (Exception e) {
						mainFrame.lf.logger.warning(e.getMessage());
						failed = true;
					}
				}
			}
		}
		try {
			store.close();
		} catch (MessagingException e1) {
			mainFrame.lf.logger.warning(e1.getMessage());
		}
		mainFrame.pb.setValue(100);
		mainFrame.pb.setEnabled(false);
		mainFrame.stopButton.setEnabled(false);
		mainFrame.status.setText("Downloaded");
		mainFrame.fileNameLabel.setText("...");
		mainFrame.speedLabel.setText("...");
		
		// failed is set if connecting failed or any per-message or per-folder exception was
		// caught, which picks the wording of this summary.
		JOptionPane.showMessageDialog(mainFrame,
				"<html><body><p style='width: 200px;'>" + (failed ? "Some folders could not be saved. Other files saved at " : "All files saved successfully at ") + mainFolderPath
						+ "</p></body></html>",
				mainFrame.dialogTitle, JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(Saving.class.getResource("/check.png")));
		
		mainFrame.lf.logger.info("Total Emails : " + mainFrame.fileCount + System.lineSeparator() + "Location : " + mainFolderPath + System.lineSeparator()+"==============================================");
		
		CardLayout cardLayout = (CardLayout)mainFrame.cardPanel.getLayout();
		cardLayout.show(mainFrame.cardPanel, "card0");
		mainFrame.init_0();
	}

	/**
	 * Returns true when the date filter is off or the list of ranges is empty. Otherwise it
	 * returns true only if the sent date lies strictly inside at least one from/to pair with the
	 * same index; both ends are excluded. A missing sent date throws inside the try and yields
	 * false.
	 */
	public boolean checkDate(Message msg) {
		boolean value = true;

		if (mainFrame.dateFilterCB.isSelected()) {
			try {
				Date d = msg.getSentDate();
				for (int i = 0; i < mainFrame.from.size(); i++) {
					if (!(d.after(mainFrame.from.get(i)) && d.before(mainFrame.to.get(i)))) {
						value = false;	
					}else {
						value = true;
						break;
					}
				}
			} catch (Exception e) {
				mainFrame.lf.logger.warning(e.getMessage());
				value = false;
			}
		}
		return value;
	}
}
