/*
 * Builds the main window of a mail backup tool, opened after a login frame `lf` that supplies the
 * user name, the account's folder names, the paid flag and a logger. The window is a three-step
 * wizard in a CardLayout. card0 picks the output format and folders, card1 picks source folders in
 * a checkbox tree with optional date ranges and naming, and card2 shows progress. Next moves
 * through cardNo: it calls init_1 to build the tree, then applyFilters to collect the checked
 * paths into selectedModel and the day ranges into from and to. Only when save ends up true does
 * init_2 start one worker thread, chosen by the format combo's index, and hand it this frame. The
 * worker and the frame share package-private fields: destination, tempFolderPath, deleteMail,
 * state, the status labels and the progress bar. The constructor's last two calls load the mail
 * library licence and then reset card0 through init_0.
 */
import com.aspose.email.ImapClient;
import com.aspose.email.License;
import com.aspose.email.PersonalStorage;
import com.toedter.calendar.JDateChooser;
import com.toedter.calendar.JTextFieldDateEditor;

import eu.essilab.lablib.checkboxtree.CheckboxTree;
import eu.essilab.lablib.checkboxtree.DefaultCheckboxTreeCellRenderer;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Fields without a modifier are package-private so that the worker and dialog classes given `this`
 * can read them and update the progress widgets.
 */
public class MainFrame extends JFrame {

	private JPanel contentPane;
	private JTextField folderPath;
	private JTextField tempFolder;
	JTextField folderTF;
	JDateChooser fromCal;
	JDateChooser toCal;
	JButton addButton;
	JButton removeButton;
	JLabel userLabel;
	JComboBox<String> emailFormatCB;
	JButton btnNext;
	JButton btnPrevious;
	JLabel fromLabel;
	JLabel toLabel;
	CheckboxTree tree;
	JTable dateTable;
	JComboBox<String> namingConventionCB;
	JCheckBox dateFilterCB;
	JPanel cardPanel;
	JButton logOut;
	JButton btnBuy;
	String dialogTitle = "MailSaver Yahoo Backup Tool";
	/**
	 * Filled by getNode with one text entry per checked tree path, cleared first on each call;
	 * applyFilters treats an empty model as no folders chosen.
	 */
	DefaultListModel<String> selectedModel = new DefaultListModel<String>();
	/**
	 * Parallel to `to`: index i holds the start of date-table row i at 00:00, and `to` holds its
	 * end at 23:59. Both are rebuilt on every applyFilters call and stay empty when the date
	 * filter is off.
	 */
	ArrayList<Date> from = new ArrayList<Date>();
	ArrayList<Date> to = new ArrayList<Date>();
	/**
	 * Mirrors the visible card (0, 1 or 2); Next and Previous read it to decide which card to show
	 * and then step it by one.
	 */
	int cardNo = 0;
	/**
	 * Gate for leaving card1: applyFilters resets it to false and sets it to true itself only for
	 * format indices other than 9 to 12.
	 */
	boolean save;
	/**
	 * The login frame this window came from; it provides the user name, folder names, the paid
	 * flag and the logger used throughout.
	 */
	LogInFrame lf;
	/**
	 * Both paths are copied from the read-only text fields in init_1, so a later change to the
	 * fields does not reach a running worker.
	 */
	String destination;
	String tempFolderPath;
	int namingSelectedIndex;
	ImapClient client;
	DefaultTreeModel model;
	DefaultMutableTreeNode root;
	/**
	 * The node that the next nested folder is attached to; getTree sets it for each top-level
	 * folder and search sets it when a parent label matches.
	 */
	DefaultMutableTreeNode lastNode;
	DefaultTableModel tableModel;
	/**
	 * Pattern dd-MM-yyyy, created in init_1; the date table stores ranges as strings in this form,
	 * and applyFilters parses them back with a time appended.
	 */
	DateFormat df;
	String fromTemp;
	String toTemp;
	JTable StatusTable;
	JCheckBox deleteMailCB;
	PersonalStorage pst;
	JLabel fileNameLabel;
	JLabel status;
	JProgressBar pb;
	/**
	 * Reset to zero in init_2 before each worker starts.
	 */
	int fileCount;
	int num = 0;
	/**
	 * Set back to true by init_2 before a worker starts, and to false by the Stop button and by
	 * logging out.
	 */
	boolean state = true;
	/**
	 * Snapshot of the delete checkbox, taken in init_2.
	 */
	boolean deleteMail = false;
	JLabel speedLabel;
	JButton stopButton;

	/**
	 * Create the frame.
	 */
	public MainFrame(LogInFrame lfThis) {

		// The window icon is loaded through ActivationFrame's class; `/main.png` is absolute, so
		// it resolves from the classpath root whichever class is used.
		setIconImage(Toolkit.getDefaultToolkit().getImage(ActivationFrame.class.getResource("/main.png")));
		// The close operation is set below to DO_NOTHING_ON_CLOSE, so this handler alone decides
		// whether the window closes; a "No" answer leaves everything running.
		addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent event) {

				String warn = "Do you want to close the application?";
				int ans = JOptionPane.showConfirmDialog(MainFrame.this, warn, dialogTitle, JOptionPane.YES_NO_OPTION,
						JOptionPane.INFORMATION_MESSAGE,
						new ImageIcon(MainFrame.class.getResource("/about-icon.png")));

				if (ans == JOptionPane.YES_OPTION) {
					// For an unpaid session a web page opens in the default browser before exit;
					// browser or URI errors are only logged, and the exit still happens.
					if (!lf.paid) {
						try {
							Desktop.getDesktop().browse(new URI("https://www.vendor.example/yahoo-backup/"));
						} catch (IOException ex) {
							lf.logger.warning(ex.getMessage());
						} catch (URISyntaxException ex) {
							lf.logger.warning(ex.getMessage());
						}
					}
					// System.exit ends the whole JVM, including any worker thread that is still
					// saving mail.
					System.exit(0);
				}

			}
		});
		setResizable(false);
		// Assigned after the listener is created; the listener reads `lf` only when invoked, by
		// which time it is set.
		lf = lfThis;
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setBounds(100, 100, 658, 585);
		contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With a null layout every component below is placed by its own setBounds call, so sizes
		// and positions must be kept in step by hand.
		contentPane.setLayout(null);

		logOut = new JButton("");
		logOut.setBorderPainted(false);
		logOut.setFocusPainted(false);
		logOut.setIcon(new ImageIcon(MainFrame.class.getResource("logout-btn.png")));
		logOut.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				logOut.setIcon(new ImageIcon(MainFrame.class.getResource("logout-btn-hvr.png")));
				logOut.setCursor(new Cursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent event) {
				logOut.setIcon(new ImageIcon(MainFrame.class.getResource("logout-btn.png")));
			}
		});

		logOut.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {

				int i = JOptionPane.showConfirmDialog(MainFrame.this, "Do you want to log out?", dialogTitle,
						JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
						new ImageIcon(MainFrame.class.getResource("/about-icon.png")));

				// 0 is JOptionPane.YES_OPTION. `state` is cleared before dispose, and a fresh
				// login frame is opened with the current paid flag carried over.
				if (i == 0) {
					state = false;
					dispose();
					LogInFrame newLf = new LogInFrame(lf.paid);
					newLf.setLocationRelativeTo(null);
					newLf.setVisible(true);
				}
			}
		});

		logOut.setContentAreaFilled(false);
		logOut.setBounds(570, 55, 75, 25);
		contentPane.add(logOut);

		JLabel user = new JLabel("");
		user.setIcon(new ImageIcon(MainFrame.class.getResource("user.png")));
		user.setBounds(10, 51, 29, 29);
		contentPane.add(user);

		cardPanel = new JPanel();
		cardPanel.setBounds(0, 94, 646, 413);
		contentPane.add(cardPanel);
		// The card names card0, card1 and card2 are the keys that the Next and Previous handlers
		// pass to CardLayout.show.
		cardPanel.setLayout(new CardLayout(0, 0));

		JPanel panel_1 = new JPanel();
		panel_1.setLayout(null);
		panel_1.setRequestFocusEnabled(false);
		panel_1.setFocusCycleRoot(true);
		panel_1.setBackground(Color.WHITE);
		cardPanel.add(panel_1, "card0");

		JPanel panel_2 = new JPanel();
		panel_2.setLayout(null);
		panel_2.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_2.setBackground(Color.WHITE);
		panel_2.setBounds(10, 145, 634, 207);
		panel_1.add(panel_2);

		JLabel label = new JLabel("Select Destination Folder");
		label.setFont(new Font("Calibri", Font.PLAIN, 16));
		label.setBounds(10, 118, 182, 23);
		panel_2.add(label);

		folderPath = new JTextField();
		folderPath.setText("C:\\Users\\user\\Desktop");
		folderPath.setFont(new Font("Calibri", Font.PLAIN, 15));
		folderPath.setEditable(false);
		folderPath.setColumns(10);
		folderPath.setBounds(10, 152, 502, 25);
		panel_2.add(folderPath);

		JButton browse1 = new JButton("");
		browse1.setContentAreaFilled(false);
		browse1.setBorderPainted(false);
		browse1.setFocusPainted(false);
		// The chooser opens in the user's Desktop folder and selects directories only; the text
		// field changes only when the chosen directory exists.
		browse1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				chooser.setCurrentDirectory(new File(System.getProperty("user.home") + File.separator + "Desktop"));

				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				chooser.setAcceptAllFileFilterUsed(true);
				if (chooser.showOpenDialog(MainFrame.this) == JFileChooser.APPROVE_OPTION) {

					File check = new File(chooser.getSelectedFile() + "");
					if (check.exists())
						folderPath.setText(chooser.getSelectedFile() + "");
					else
						JOptionPane.showMessageDialog(MainFrame.this, "Please Add Valid Path", dialogTitle,
								JOptionPane.INFORMATION_MESSAGE,
								new ImageIcon(MainFrame.class.getResource("/information.png")));
				}

			}
		});
		browse1.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent event) {
				browse1.setIcon(new ImageIcon(MainFrame2.class.getResource("browse-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent event) {
				browse1.setIcon(new ImageIcon(MainFrame2.class.getResource("browse-btn.png")));
			}
		});
		browse1.setIcon(new ImageIcon(MainFrame2.class.getResource("browse-btn.png")));
		browse1.setBounds(536, 149, 90, 28);
		panel_2.add(browse1);

		JLabel label_1 = new JLabel("Select Temporary Folder");
		label_1.setFont(new Font("Calibri", Font.PLAIN, 16));
		label_1.setBounds(10, 32, 182, 23);
		panel_2.add(label_1);

		tempFolder = new JTextField();
		tempFolder.setText("C:\\Users\\user\\AppData\\Local\\Temp\\");
		tempFolder.setFont(new Font("Calibri", Font.PLAIN, 15));
		tempFolder.setEditable(false);
		tempFolder.setColumns(10);
		tempFolder.setBounds(10, 66, 502, 25);
		panel_2.add(tempFolder);

		JButton browse2 = new JButton("");
		browse2.setContentAreaFilled(false);
		browse2.setBorderPainted(false);
		browse2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

			}
		});
		browse2.setFocusPainted(false);
		// Same flow as the destination chooser, but it starts in java.io.tmpdir and fills the
		// temporary-folder field.
		browse2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				chooser.setCurrentDirectory(new File(System.getProperty("java.io.tmpdir")));

				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				chooser.setAcceptAllFileFilterUsed(true);
				if (chooser.showOpenDialog(MainFrame.this) == JFileChooser.APPROVE_OPTION) {

					File check = new File(chooser.getSelectedFile() + "");
					if (check.exists())
						tempFolder.setText(chooser.getSelectedFile() + "");
					else
						JOptionPane.showMessageDialog(MainFrame.this, "Please Add Valid Path", dialogTitle,
								JOptionPane.INFORMATION_MESSAGE,
								new ImageIcon(MainFrame.class.getResource("/information.png")));
				}

			}
		});
		browse2.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent event) {
				browse2.setIcon(new ImageIcon(MainFrame2.class.getResource("browse-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent event) {
				browse2.setIcon(new ImageIcon(MainFrame2.class.getResource("browse-btn.png")));
			}
		});
		browse2.setIcon(new ImageIcon(MainFrame2.class.getResource("browse-btn.png")));
		browse2.setBounds(536, 63, 90, 28);
		panel_2.add(browse2);

		JPanel panel_3 = new JPanel();
		panel_3.setLayout(null);
		panel_3.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_3.setBackground(Color.WHITE);
		panel_3.setBounds(10, 65, 634, 68);
		panel_1.add(panel_3);

		JLabel label_2 = new JLabel("Select Email Format ");
		label_2.setFont(new Font("Calibri", Font.PLAIN, 16));
		label_2.setBounds(10, 22, 149, 23);
		panel_3.add(label_2);

		emailFormatCB = new JComboBox<String>();
		// Registered before any item is added, so the first addItem, which selects "EML", already
		// fires it. Selection changes fire it for both the deselected and the newly selected item,
		// so it can run twice; each run reads the current index.
		emailFormatCB.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {

				// Index 13 is the fourteenth item added below. For it, the destination becomes the
				// mail client's local mail folder in the current user's profile instead of a
				// chosen directory.
				if (emailFormatCB.getSelectedIndex() == 13) {
					String pathToLocalFolder = null;
					try {

						// The profiles folder is found under APPDATA on Windows and under the home
						// directory's Library folder on other systems.
						if (System.getProperty("os.name").toLowerCase().contains("windows")) {
							pathToLocalFolder = System.getenv("APPDATA") + File.separator + "Thunderbird"
									+ File.separator + "profiles";

						} else {
							pathToLocalFolder = System.getProperty("user.home") + File.separator + "Library"
									+ File.separator + "Thunderbird" + File.separator + "profiles";
						}
						File thunderBird = new File(pathToLocalFolder);
						// A profile directory is picked by the text after its last dot. For
						// example, "ab12.default" gives "default" and is appended, giving
						// .../profiles/ab12.default/Mail/Local Folders. If profiles is missing,
						// listFiles returns null and the loop throws, so the swallowed exception
						// leaves a path without "Mail", which the exists check below then rejects.
						File fd[] = thunderBird.listFiles();
						for (int i = 0; i < fd.length; i++) {
							String fName = fd[i].getName();
							String ext = fName.substring(fName.lastIndexOf(".") + 1, fName.length());
							if (ext.equalsIgnoreCase("default")) {
								pathToLocalFolder = pathToLocalFolder + File.separator + fName;
							}
						}

						pathToLocalFolder = pathToLocalFolder + File.separator + "Mail" + File.separator
								+ "Local Folders";
					} catch (Exception e) {

					}
					File check = new File(pathToLocalFolder);
					if (check.exists())
						folderPath.setText(check.getAbsolutePath());
					else {
						JOptionPane.showMessageDialog(MainFrame.this, "Please install Thunderbird", dialogTitle,
								JOptionPane.INFORMATION_MESSAGE,
								new ImageIcon(MainFrame.class.getResource("/information.png")));
						// Resetting to index 0 fires this listener again, and that run sets the
						// destination back to the Desktop.
						emailFormatCB.setSelectedIndex(0);
					}

				} else
					folderPath.setText(System.getProperty("user.home") + File.separator + "Desktop");
			}
		});
		emailFormatCB.setFont(new Font("Calibri", Font.BOLD, 14));
		// The order of these items fixes the indices 0 to 14 that this listener, init_1,
		// applyFilters and init_2 switch on; inserting or reordering items changes which worker
		// and which dialog are used.
		emailFormatCB.addItem("EML");
		emailFormatCB.addItem("EMLX");
		emailFormatCB.addItem("MSG");
		emailFormatCB.addItem("MBOX");
		emailFormatCB.addItem("PST");
		emailFormatCB.addItem("HTML");
		emailFormatCB.addItem("PDF");
		emailFormatCB.addItem("MHT");
		emailFormatCB.addItem("Txt");
		emailFormatCB.addItem("Gmail");
		emailFormatCB.addItem("Yahoo");
		emailFormatCB.addItem("Outlook");
		emailFormatCB.addItem("IMAP");
		emailFormatCB.addItem("Thunderbird");
		emailFormatCB.addItem("Zimbra");

		emailFormatCB.setBounds(190, 21, 295, 23);
		panel_3.add(emailFormatCB);

		JPanel panel_4 = new JPanel();
		panel_4.setLayout(null);
		panel_4.setBackground(Color.WHITE);
		cardPanel.add(panel_4, "card1");

		dateFilterCB = new JCheckBox("Date Filter");
		dateFilterCB.setFocusPainted(false);
		dateFilterCB.setBounds(31, 188, 91, 23);
		panel_4.add(dateFilterCB);
		// The calendars, their labels and the add and remove buttons follow the checkbox, so
		// ranges can only be edited while the filter is on.
		dateFilterCB.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent event) {
				if (dateFilterCB.isSelected()) {
					fromLabel.setEnabled(true);
					toLabel.setEnabled(true);
					fromCal.setEnabled(true);
					toCal.setEnabled(true);
					addButton.setEnabled(true);
					removeButton.setEnabled(true);

				} else {
					fromLabel.setEnabled(false);
					toLabel.setEnabled(false);
					fromCal.setEnabled(false);
					toCal.setEnabled(false);
					addButton.setEnabled(false);
					removeButton.setEnabled(false);
				}
			}
		});
		dateFilterCB.setFont(new Font("Calibri", Font.BOLD, 14));
		dateFilterCB.setBackground(Color.WHITE);

		JPanel panel_5 = new JPanel();
		panel_5.setLayout(null);
		panel_5.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_5.setBackground(Color.WHITE);
		panel_5.setBounds(21, 199, 604, 123);
		panel_4.add(panel_5);

		fromLabel = new JLabel("From :");
		fromLabel.setFont(new Font("Calibri", Font.PLAIN, 13));
		fromLabel.setEnabled(false);
		fromLabel.setBounds(102, 17, 46, 14);
		panel_5.add(fromLabel);

		fromCal = new JDateChooser();
		fromCal.setIcon(new ImageIcon(MainFrame2.class.getResource("date-filter.png")));
		fromCal.getCalendarButton().setDefaultCapable(false);
		fromCal.getCalendarButton().setContentAreaFilled(false);
		fromCal.setEnabled(false);
		fromCal.setBounds(147, 13, 110, 24);
		panel_5.add(fromCal);

		toLabel = new JLabel("To :");
		toLabel.setFont(new Font("Calibri", Font.PLAIN, 13));
		toLabel.setEnabled(false);
		toLabel.setBounds(267, 17, 29, 14);
		panel_5.add(toLabel);

		toCal = new JDateChooser();
		toCal.setIcon(new ImageIcon(MainFrame2.class.getResource("date-filter.png")));
		toCal.getCalendarButton().setDefaultCapable(false);
		toCal.getCalendarButton().setContentAreaFilled(false);
		toCal.setEnabled(false);
		toCal.setBounds(293, 11, 110, 24);
		panel_5.add(toCal);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(102, 42, 303, 71);
		panel_5.add(scrollPane);

		dateTable = new JTable();
		dateTable.getTableHeader().setReorderingAllowed(false);
		dateTable.getTableHeader().setFont(new Font("Calibri", Font.BOLD, 13));
		// Both columns are read-only, so rows enter the table only through the add button and
		// leave it only through the remove button.
		dateTable.setModel(new DefaultTableModel(

				new Object[][] {

				},

				new String[] { "Start Date", "End Date" }) {
			boolean[] columnEditables = new boolean[] { false, false };

			public boolean isCellEditable(int row, int column) {
				return columnEditables[column];
			}
		});
		dateTable.setFont(new Font("Calibri", Font.PLAIN, 13));

		dateTable.setFillsViewportHeight(true);
		scrollPane.setViewportView(dateTable);

		addButton = new JButton("");
		addButton.setContentAreaFilled(false);
		addButton.setBorderPainted(false);
		addButton.setFocusPainted(false);
		addButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				addButton.setIcon(new ImageIcon(MainFrame2.class.getResource("add-btn-hvr.png")));
			}

			public void mouseExited(MouseEvent e) {

				addButton.setIcon(new ImageIcon(MainFrame2.class.getResource("add-btn.png")));
			}
		});
		addButton.setIcon(new ImageIcon(MainFrame2.class.getResource("add-btn.png")));
		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// A range is accepted only when both dates are set and the start is strictly
				// before the end; identical dates are rejected with the same message as a missing
				// date.
				if (fromCal.getDate() != null && toCal.getDate() != null) {
					fromTemp = df.format(fromCal.getDate());
					toTemp = df.format(toCal.getDate());
					boolean flag = true;
					if (fromCal.getDate().before(toCal.getDate())) {
						// Duplicates are found by comparing dd-MM-yyyy strings, so two picks on
						// the same days with different times of day count as the same range.
						for (int i = 0; i < dateTable.getRowCount(); i++) {
							String tempFrom = tableModel.getValueAt(i, 0) + "";
							String tempTo = tableModel.getValueAt(i, 1) + "";
							if (fromTemp.equals(tempFrom) && toTemp.equals(tempTo)) {
								flag = false;
							}
						}

						if (flag)
							tableModel.addRow(new Object[] { fromTemp, toTemp });
						else
							JOptionPane.showMessageDialog(MainFrame.this, "Selected date range already exists", dialogTitle,
									JOptionPane.INFORMATION_MESSAGE,
									new ImageIcon(MainFrame.class.getResource("/information.png")));
					} else
						JOptionPane.showMessageDialog(MainFrame.this, "Please select valid date range", dialogTitle,
								JOptionPane.INFORMATION_MESSAGE,
								new ImageIcon(MainFrame.class.getResource("/information.png")));
				} else
					JOptionPane.showMessageDialog(MainFrame.this, "Please select valid date range", dialogTitle,
							JOptionPane.INFORMATION_MESSAGE,
							new ImageIcon(MainFrame.class.getResource("/information.png")));

			}
		});
		addButton.setFocusPainted(false);
		addButton.setEnabled(false);
		addButton.setBounds(435, 42, 90, 28);
		panel_5.add(addButton);

		removeButton = new JButton("");
		removeButton.setBorderPainted(false);
		removeButton.setContentAreaFilled(false);
		removeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {

				try {
					// An empty table gets a plain message dialog without the custom title or icon
					// used elsewhere.
					if (dateTable.getRowCount() == 0)
						JOptionPane.showMessageDialog(MainFrame.this, "Table isn't containing any items");
					else {
						int rows[] = dateTable.getSelectedRows();
						if (rows.length != 0) {
							// each removal shifts the later selected rows up by one
							for (int i = 0; i < rows.length; i++) {
								// getSelectedRows lists indices in ascending order. For a
								// selection of {1, 3}, row 1 is removed first, and the old row 3
								// is then at index 3 - 1 = 2.
								tableModel.removeRow(rows[i] - i);
							}
						} else {
							JOptionPane.showMessageDialog(MainFrame.this, "Please select date range", dialogTitle,
									JOptionPane.INFORMATION_MESSAGE,
									new ImageIcon(MainFrame.class.getResource("/information.png")));
						}
					}
				} catch (Exception ex) {
					System.out.println(ex);
				}
			}
		});
		removeButton.setFocusPainted(false);
		removeButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {

				removeButton.setIcon(new ImageIcon(MainFrame2.class.getResource("remove-btn-hvr.png")));
			}

			public void mouseExited(MouseEvent e) {

				removeButton.setIcon(new ImageIcon(MainFrame2.class.getResource("remove-btn.png")));
			}
		});
		removeButton.setIcon(new ImageIcon(MainFrame2.class.getResource("remove-btn.png")));
		removeButton.setFocusPainted(false);
		removeButton.setEnabled(false);
		removeButton.setBounds(435, 77, 90, 28);
		panel_5.add(removeButton);

		JPanel panel_6 = new JPanel();
		panel_6.setLayout(null);
		panel_6.setBorder(
				new TitledBorder(UIManager.getBorder("TitledBorder.border"), "                              ",
						TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
		panel_6.setBackground(Color.WHITE);
		panel_6.setBounds(21, 11, 604, 172);
		panel_4.add(panel_6);

		JLabel lblNewLabel = new JLabel("Select Folder ");
		lblNewLabel.setFont(new Font("Calibri", Font.BOLD, 14));
		lblNewLabel.setBounds(15, 0, 78, 17);
		panel_6.add(lblNewLabel);

		JScrollPane scrollPane_1 = new JScrollPane();
		scrollPane_1.setBounds(10, 21, 584, 140);
		panel_6.add(scrollPane_1);

		// The leaf icon is replaced by the closed-folder icon so every folder looks alike, and the
		// negative vertical gap tightens the rows. The placeholder root set here is replaced in
		// init_1.
		tree = new CheckboxTree();
		DefaultTreeCellRenderer e = new DefaultTreeCellRenderer();
		DefaultCheckboxTreeCellRenderer ren2 = new DefaultCheckboxTreeCellRenderer();
		FlowLayout flowLayout = (FlowLayout) ren2.getLayout();
		flowLayout.setVgap(-2);
		ren2.setFont(new Font("Calibri", Font.PLAIN, 14));

		ren2.setLeafIcon(e.getClosedIcon());

		tree.setCellRenderer(ren2);
		tree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("root") {

		}));
		scrollPane_1.setViewportView(tree);

		JPanel panel_7 = new JPanel();
		panel_7.setLayout(null);
		panel_7.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_7.setBackground(Color.WHITE);
		panel_7.setBounds(21, 326, 604, 76);
		panel_4.add(panel_7);

		JLabel lblNamingConvention = new JLabel("Naming Convention");
		lblNamingConvention.setFont(new Font("Calibri", Font.PLAIN, 14));
		lblNamingConvention.setBounds(15, 15, 122, 17);
		panel_7.add(lblNamingConvention);

		// Only enabled for some formats; init_1 disables it for indices 3, 4 and 9 to 14.
		namingConventionCB = new JComboBox<String>();
		namingConventionCB.addItem("Subject");
		namingConventionCB.addItem("Date(dd-mm-yyyy)+Subject");
		namingConventionCB.addItem("From+Subject");
		namingConventionCB.addItem("AutoIncrement");

		namingConventionCB.setFont(new Font("Calibri", Font.BOLD, 14));
		namingConventionCB.setFont(new Font("Calibri", Font.BOLD, 14));
		namingConventionCB.setBounds(142, 12, 303, 23);
		panel_7.add(namingConventionCB);

		deleteMailCB = new JCheckBox("Delete after Download");
		// Confirms only when the box is being checked. Only an explicit "No" unchecks it: closing
		// the dialog returns CLOSED_OPTION, which is not NO_OPTION, so the box stays checked.
		// Unchecking needs no confirmation.
		deleteMailCB.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {

				if (deleteMailCB.isSelected()) {
					String warn = "Are you sure you want to delete the mails from server after download?";
					int ans = JOptionPane.showConfirmDialog(MainFrame.this, warn, dialogTitle, JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE,
							new ImageIcon(MainFrame.class.getResource("/about-icon.png")));

					if (ans == JOptionPane.NO_OPTION)
						deleteMailCB.setSelected(false);
					else
						deleteMailCB.setSelected(true);
				}
			}
		});
		deleteMailCB.setBackground(Color.WHITE);
		deleteMailCB.setFocusPainted(false);
		deleteMailCB.setFont(new Font("Calibri", Font.PLAIN, 14));
		deleteMailCB.setBounds(13, 47, 155, 25);
		panel_7.add(deleteMailCB);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		cardPanel.add(panel, "card2");
		panel.setLayout(null);

		JPanel panel_8 = new JPanel();
		panel_8.setLayout(null);
		panel_8.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "                  ",
				TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
		panel_8.setBackground(Color.WHITE);
		panel_8.setBounds(10, 35, 632, 103);
		panel.add(panel_8);

		JLabel label_6 = new JLabel("Status ");
		label_6.setBounds(15, 0, 41, 19);
		panel_8.add(label_6);
		label_6.setFont(new Font("Calibri", Font.PLAIN, 15));

		JScrollPane scrollPane_2 = new JScrollPane();
		scrollPane_2.setBounds(111, 24, 416, 56);
		panel_8.add(scrollPane_2);

		StatusTable = new JTable();
		// Every cell is read-only whatever its column; the columns are for the worker to report
		// per-folder and total mail counts.
		StatusTable.setModel(new DefaultTableModel(new Object[][] {

		},

				new String[] { "Folder Name", "Folder Mails Count", "Total Mails Count" }) {
			boolean[] columnEditables = new boolean[] { false, false };

			public boolean isCellEditable(int row, int column) {
				return false;
			}
		});
		StatusTable.getTableHeader().setReorderingAllowed(false);
		StatusTable.setRowHeight(30);
		StatusTable.getTableHeader().setFont(new Font("Calibri", Font.BOLD, 13));
		StatusTable.setFont(new Font("Calibri", Font.PLAIN, 14));
		StatusTable.setFillsViewportHeight(true);
		scrollPane_2.setViewportView(StatusTable);

		JPanel panel_9 = new JPanel();
		panel_9.setLayout(null);
		panel_9.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_9.setBackground(Color.WHITE);
		panel_9.setBounds(10, 159, 632, 61);
		panel.add(panel_9);

		JLabel label_7 = new JLabel("Selected Path");
		label_7.setFont(new Font("Calibri", Font.PLAIN, 15));
		label_7.setBounds(10, 22, 85, 19);
		panel_9.add(label_7);

		folderTF = new JTextField();
		folderTF.setFont(new Font("Calibri", Font.PLAIN, 15));
		folderTF.setEditable(false);
		folderTF.setColumns(10);
		folderTF.setBounds(111, 19, 421, 25);
		panel_9.add(folderTF);

		JPanel panel_10 = new JPanel();
		panel_10.setLayout(null);
		panel_10.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_10.setBackground(Color.WHITE);
		panel_10.setBounds(10, 231, 632, 111);
		panel.add(panel_10);

		JLabel label_8 = new JLabel("File :");
		label_8.setFont(new Font("Calibri", Font.PLAIN, 15));
		label_8.setBounds(10, 11, 30, 19);
		panel_10.add(label_8);

		fileNameLabel = new JLabel("...");
		fileNameLabel.setFont(new Font("Calibri", Font.PLAIN, 15));
		fileNameLabel.setBounds(109, 11, 465, 19);
		panel_10.add(fileNameLabel);

		pb = new JProgressBar();
		pb.setBounds(10, 81, 499, 14);
		panel_10.add(pb);

		stopButton = new JButton("");
		stopButton.setBorderPainted(false);
		stopButton.setContentAreaFilled(false);
		stopButton.setFocusPainted(false);
		stopButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent event) {
				stopButton.setIcon(new ImageIcon(MainFrame2.class.getResource("stop-btn-hvr.png")));
			}

			public void mouseExited(MouseEvent e) {

				stopButton.setIcon(new ImageIcon(MainFrame2.class.getResource("stop-btn.png")));
			}
		});
		stopButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				int reslt = JOptionPane.showConfirmDialog(MainFrame.this, "Do you want to Stop?", dialogTitle,
						JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
						new ImageIcon(MainFrame.class.getResource("/about-icon.png")));
				// 0 is YES_OPTION. The button is disabled so it cannot be pressed twice, and
				// clearing `state` is the only stop request made here.
				if (reslt == 0) {
					stopButton.setEnabled(false);
					state = false;
					status.setText("Stopping");
				}

			}
		});
		stopButton.setIcon(new ImageIcon(MainFrame2.class.getResource("stop-btn.png")));
		stopButton.setBounds(532, 72, 90, 28);
		panel_10.add(stopButton);

		JLabel label_10 = new JLabel("Rate :");
		label_10.setFont(new Font("Calibri", Font.PLAIN, 15));
		label_10.setBounds(10, 41, 46, 19);
		panel_10.add(label_10);

		speedLabel = new JLabel("...");
		speedLabel.setFont(new Font("Calibri", Font.PLAIN, 15));
		speedLabel.setBounds(109, 41, 355, 19);
		panel_10.add(speedLabel);

		JLabel label_12 = new JLabel("Export Progress :");
		label_12.setFont(new Font("Calibri", Font.PLAIN, 15));
		label_12.setBounds(210, 363, 103, 19);
		panel.add(label_12);

		status = new JLabel("Pending");
		status.setFont(new Font("Calibri", Font.PLAIN, 15));
		status.setBounds(322, 364, 200, 17);
		panel.add(status);

		JLabel top2 = new JLabel("");
		top2.setIcon(new ImageIcon(MainFrame.class.getResource("topbar.png")));
		top2.setBounds(0, 0, 660, 45);
		contentPane.add(top2);

		userLabel = new JLabel((String) null);
		userLabel.setForeground(Color.WHITE);
		userLabel.setFont(new Font("Calibri", Font.BOLD, 15));
		userLabel.setBounds(48, 60, 261, 17);
		contentPane.add(userLabel);

		JButton btnAbout = new JButton("");
		btnAbout.setContentAreaFilled(false);
		btnAbout.setBorderPainted(false);
		btnAbout.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The About dialog is owned by the login frame but centred on this window.
				AboutDialog ad = new AboutDialog(lf, true);
				ad.setLocationRelativeTo(MainFrame.this);
				ad.setVisible(true);
			}
		});
		btnAbout.setFocusPainted(false);
		btnAbout.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				btnAbout.setIcon(new ImageIcon(MainFrame2.class.getResource("about-btn-hvr.png")));
			}

			public void mouseExited(MouseEvent e) {
				btnAbout.setIcon(new ImageIcon(MainFrame2.class.getResource("about-btn.png")));
			}
		});
		btnAbout.setIcon(new ImageIcon(MainFrame2.class.getResource("about-btn.png")));
		btnAbout.setFocusPainted(false);
		btnAbout.setBounds(10, 518, 30, 30);
		contentPane.add(btnAbout);

		JButton btnHelp = new JButton("");
		btnHelp.setContentAreaFilled(false);
		btnHelp.setBorderPainted(false);
		btnHelp.setFocusPainted(false);
		btnHelp.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				btnHelp.setIcon(new ImageIcon(MainFrame2.class.getResource("help-btn-hvr.png")));
			}

			public void mouseExited(MouseEvent e) {
				btnHelp.setIcon(new ImageIcon(MainFrame2.class.getResource("help-btn.png")));
			}
		});
		// Opens the same web page as the buy button; browser and URI errors are logged as
		// warnings.
		btnHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					Desktop.getDesktop().browse(new URI("https://www.vendor.example/yahoo-backup/purchase.php"));
				} catch (IOException ex) {
					lf.logger.warning(ex.getMessage());
				} catch (URISyntaxException ex) {
					lf.logger.warning(ex.getMessage());
				}
			}
		});
		btnHelp.setIcon(new ImageIcon(MainFrame2.class.getResource("help-btn.png")));
		btnHelp.setBounds(50, 518, 30, 30);
		contentPane.add(btnHelp);

		btnBuy = new JButton("");
		btnBuy.setContentAreaFilled(false);
		btnBuy.setBorderPainted(false);
		btnBuy.setFocusPainted(false);
		btnBuy.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				btnBuy.setIcon(new ImageIcon(MainFrame2.class.getResource("cart-btn-hvr.png")));
			}

			public void mouseExited(MouseEvent e) {
				btnBuy.setIcon(new ImageIcon(MainFrame2.class.getResource("cart-btn.png")));
			}
		});
		btnBuy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					Desktop.getDesktop().browse(new URI("https://www.vendor.example/yahoo-backup/purchase.php"));
				} catch (IOException ex) {
					lf.logger.warning(ex.getMessage());
				} catch (URISyntaxException ex) {
					lf.logger.warning(ex.getMessage());
				}
			}
		});
		btnBuy.setIcon(new ImageIcon(MainFrame2.class.getResource("cart-btn.png")));
		btnBuy.setFocusPainted(false);
		btnBuy.setBounds(90, 518, 30, 30);
		contentPane.add(btnBuy);

		btnPrevious = new JButton("");
		btnPrevious.setBorderPainted(false);
		btnPrevious.setContentAreaFilled(false);
		btnPrevious.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				btnPrevious.setIcon(new ImageIcon(MainFrame2.class.getResource("previous-btn-hvr.png")));
			}

			public void mouseExited(MouseEvent e) {
				btnPrevious.setIcon(new ImageIcon(MainFrame2.class.getResource("previous-btn.png")));
			}
		});
		btnPrevious.setIcon(new ImageIcon(MainFrame2.class.getResource("previous-btn.png")));
		btnPrevious.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {

				// Going back from card1 installs a new empty tree model, so the next pass through
				// init_1 builds the folder tree from scratch instead of adding to the old one.
				// After the decrement cardNo is 0, so the following card2 check does not also run.
				if (cardNo == 1) {
					tree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("Root") {

					}));
					CardLayout cardLayout = (CardLayout) cardPanel.getLayout();
					cardLayout.show(cardPanel, "card0");
					cardNo--;
					btnPrevious.setVisible(false);
				}
				// From card2 the view returns to card1 and keeps its tree and filters, because
				// nothing is reset here.
				if (cardNo == 2) {
					CardLayout cardLayout = (CardLayout) cardPanel.getLayout();
					cardLayout.show(cardPanel, "card1");
					cardNo--;
				}
			}
		});
		btnPrevious.setFocusPainted(false);
		btnPrevious.setBounds(461, 518, 90, 28);
		contentPane.add(btnPrevious);

		btnNext = new JButton("");
		btnNext.setDefaultCapable(false);
		btnNext.setContentAreaFilled(false);
		btnNext.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				btnNext.setIcon(new ImageIcon(LogInFrame.class.getResource("next-btn-hvr.png")));
			}

			public void mouseExited(MouseEvent e) {
				btnNext.setIcon(new ImageIcon(LogInFrame.class.getResource("next-btn.png")));
			}
		});
		btnNext.setIcon(new ImageIcon(LogInFrame.class.getResource("next-btn.png")));

		btnNext.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				// The card is shown before init_1 fills it, and init_1 reads the card0 fields, so
				// the chosen format and paths are captured at this moment.
				btnPrevious.setEnabled(true);
				if (cardNo == 0) {
					CardLayout cardLayout = (CardLayout) cardPanel.getLayout();
					cardLayout.show(cardPanel, "card1");
					init_1();
					cardNo++;
				} else if (cardNo == 1) {
					// applyFilters may show an error or a credentials dialog; the view moves to
					// card2 and starts the worker only if `save` is true when it returns.
					applyFilters();
					if (save) {
						CardLayout cardLayout = (CardLayout) cardPanel.getLayout();
						cardLayout.show(cardPanel, "card2");
						init_2();
						cardNo++;
					}
				}

			}

		});
		btnNext.setFocusPainted(false);
		btnNext.setBounds(556, 518, 90, 28);
		contentPane.add(btnNext);

		JLabel bottom = new JLabel("");
		bottom.setIcon(new ImageIcon(MainFrame.class.getResource("bar.png")));
		bottom.setBounds(0, 511, 660, 45);
		contentPane.add(bottom);

		JLabel top = new JLabel("");
		top.setIcon(new ImageIcon(MainFrame.class.getResource("bar.png")));
		top.setBounds(0, 45, 660, 45);
		contentPane.add(top);

		// Runs after every widget exists and after `lf` has been assigned, because its error path
		// logs through `lf`; init_0 then fills card0 from the login frame.
		getAsposeLic();
		init_0();

	}

	/**
	 * Reads the bundled resource whole, using a buffer sized by available(), and decrypts it with
	 * `ency`. The result goes to a temporary file so that License.setLicense can read it by path,
	 * and the file is deleted straight after. Any exception is logged at info level and the
	 * constructor carries on.
	 */
	public void getAsposeLic() {

		try {
			InputStream is = MainFrame.class.getResourceAsStream("/data.txt");
			byte[] buff = new byte[is.available()];
			is.read(buff);
			ency td = new ency();
			String decrpt = td.decrypt(buff);
			OutputStream outStream = null;
			outStream = new FileOutputStream(
					System.getProperty("java.io.tmpdir") + File.separator + "Email.txt");
			outStream.write(decrpt.getBytes());
			is.close();
			outStream.flush();
			outStream.close();

			File file = new File(
					System.getProperty("java.io.tmpdir") + File.separator + "Email.txt");
			if (file.exists()) {
				License lic = new License();
				lic.setLicense(file.getPath());
				file.delete();
			}

			// A second existence check removes the temporary file if it is still there after the
			// first block.
			file = new File(
					System.getProperty("java.io.tmpdir") + File.separator + "Email.txt");
			if (file.exists()) {
				file.delete();
			}

		}

		catch (Exception e1) {
			lf.logger.info("Emailtxt Error");
		}

	}

	/**
	 * Returns the window to card0. It hides the buy button for paid users, shows the user name and
	 * fills the two path fields with the Desktop and java.io.tmpdir; these values replace the
	 * defaults typed into the fields in the constructor.
	 */
	public void init_0() {
		if (lf.paid)
			btnBuy.setVisible(false);
		cardNo = 0;
		btnPrevious.setVisible(false);
		btnNext.setVisible(true);
		logOut.setEnabled(true);
		userLabel.setText(lf.user);
		folderPath.setText(System.getProperty("user.home") + File.separator + "Desktop");
		tempFolder.setText(System.getProperty("java.io.tmpdir"));
	}

	/**
	 * Prepares card1. It sets the naming choice by format, copies the destination and temporary
	 * paths, turns off the date controls and creates the date format. It then makes the calendar
	 * text fields read-only so dates come only from the popups, and rebuilds the folder tree.
	 */
	public void init_1() {
		btnPrevious.setVisible(true);
		btnNext.setVisible(true);
		if (emailFormatCB.getSelectedIndex() == 4 || emailFormatCB.getSelectedIndex() == 3
				|| emailFormatCB.getSelectedIndex() == 9 || emailFormatCB.getSelectedIndex() == 10
				|| emailFormatCB.getSelectedIndex() == 11 | emailFormatCB.getSelectedIndex() == 12
				| emailFormatCB.getSelectedIndex() == 13 || emailFormatCB.getSelectedIndex() == 14)
			namingConventionCB.setEnabled(false);
		else
			namingConventionCB.setEnabled(true);
		// These are the copies a worker uses later; editing the fields afterwards only takes
		// effect after another pass through card0 and Next.
		destination = folderPath.getText();
		tempFolderPath = tempFolder.getText();
		fromCal.setEnabled(false);
		toCal.setEnabled(false);
		fromLabel.setEnabled(false);
		toLabel.setEnabled(false);
		addButton.setEnabled(false);
		removeButton.setEnabled(false);
		df = new SimpleDateFormat("dd-MM-yyyy");
		tableModel = (DefaultTableModel) dateTable.getModel();
		JTextFieldDateEditor editor = (JTextFieldDateEditor) fromCal.getDateEditor();
		editor.setEditable(false);
		JTextFieldDateEditor editor2 = (JTextFieldDateEditor) toCal.getDateEditor();
		editor2.setEditable(false);
		// On systems other than Windows, the popup calendars get a fixed preferred size of 250 by
		// 150.
		if (!System.getProperty("os.name").toLowerCase().contains("windows")) {
			fromCal.getJCalendar().setPreferredSize(new Dimension(250, 150));
			toCal.getJCalendar().setPreferredSize(new Dimension(250, 150));
		}
		model = (DefaultTreeModel) tree.getModel();
		// The root is labelled with the user name, and every folder name from the login frame is
		// added in the order it arrives. A nested name can attach to its parent only if that
		// parent was added earlier in the list.
		root = new DefaultMutableTreeNode(lf.user);
		model.setRoot(root);
		for (int i = 0; i < lf.foldersName.size(); i++) {
			getTree(lf.foldersName.get(i));

		}
		tree.expandRow(0);
		// Row 0 is the root, so after expanding it the root path is put into the checking model.
		tree.getCheckingModel().setCheckingPath(tree.getPathForRow(0));
	}

	/**
	 * Locks the window for a run: logout, Stop, Previous and Next are disabled or hidden, `state`
	 * is set to true, and the delete choice and label texts are reset. It then starts exactly one
	 * worker thread for the selected index. Indices 9 to 12 all use EmailAccountUpload.
	 */
	public void init_2() {
		logOut.setEnabled(false);
		stopButton.setEnabled(false);
		status.setText("Establishing Connection");
		fileCount = 0;
		btnPrevious.setVisible(false);
		btnNext.setVisible(false);
		state = true;
		if (deleteMailCB.isSelected()) {
			deleteMail = true;
		} else
			deleteMail = false;

		fileNameLabel.setText("...");
		speedLabel.setText("...");
		switch (emailFormatCB.getSelectedIndex()) {
		case 0: {
			Thread saveThread = new EmlFormat(this);
			saveThread.start();
			break;
		}
		case 1: {
			Thread saveThread = new EmlxFormat(this);
			saveThread.start();
			break;
		}
		case 2: {

			Thread saveThread = new MsgFormat(this);
			saveThread.start();
			break;
		}
		case 3: {

			Thread saveThread = new MboxFormat(this);
			saveThread.start();
			break;
		}
		case 4: {
			Thread saveThread = new PstFormat(this);
			saveThread.start();
			break;
		}
		case 5: {
			Thread saveThread = new HtmlFormat(this);
			saveThread.start();
			break;
		}
		case 6: {
			Thread saveThread = new PdfFormat(this);
			saveThread.start();
			break;
		}
		case 7: {

			Thread saveThread = new MhtFormat(this);
			saveThread.start();
			break;
		}
		case 8: {
			Thread saveThread = new TxtFormat(this);
			saveThread.start();
			break;
		}
		case 9: {
			Thread saveThread = new EmailAccountUpload(this);
			saveThread.start();
			break;

		}
		case 10: {
			Thread saveThread = new EmailAccountUpload(this);
			saveThread.start();
			break;

		}
		case 11: {
			Thread saveThread = new EmailAccountUpload(this);
			saveThread.start();
			break;

		}
		case 12: {
			Thread saveThread = new EmailAccountUpload(this);
			saveThread.start();
			break;
		}
		case 13: {

			Thread saveThread = new ThunderbirdFormat(this);
			saveThread.start();
			break;
		}
		case 14: {
			Thread saveThread = new ZimbraFormat(this);
			saveThread.start();
			break;
		}
		}
	}

	/**
	 * Collects the folder and date selections that a worker reads. With no checked folder it shows
	 * a message and leaves `save` false. Otherwise, for indices 9 to 11 it shows an
	 * AuthenticationFrame, for 12 an IMAPFrame, and for any other index it sets `save` to true.
	 */
	public void applyFilters() {
		save = false;
		from.clear();
		to.clear();
		getNode();
		DateFormat df2 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
		if (selectedModel.isEmpty()) {
			JOptionPane.showMessageDialog(this, "Please select folder(s)", dialogTitle, JOptionPane.INFORMATION_MESSAGE,
					new ImageIcon(MainFrame.class.getResource("/information.png")));
		} else if (dateFilterCB.isSelected()) {
			if (dateTable.getRowCount() != 0) {
				for (int i = 0; i < dateTable.getRowCount(); i++) {
					try {
						// Each row becomes a whole-day span: a row with start S and end E gives S
						// at 00:00 and E at 23:59, both in minute precision. A row that fails to
						// parse is logged and skipped.
						String tempFrom = dateTable.getValueAt(i, 0) + "";
						Date x = df2.parse(tempFrom + " 00:00");
						from.add(x);
						String tempTo = dateTable.getValueAt(i, 1) + "";
						Date y = df2.parse(tempTo + " 23:59");
						to.add(y);
					} catch (ParseException ex) {
						lf.logger.warning(ex.getMessage());
					}
				}
				if (emailFormatCB.getSelectedIndex() == 9 || emailFormatCB.getSelectedIndex() == 10
						|| emailFormatCB.getSelectedIndex() == 11) {

					// `save` is not set in this branch, so whether Next advances depends on what
					// the dialog does with this frame before control returns.
					AuthenticationFrame af = new AuthenticationFrame(this, true);
					af.setLocationRelativeTo(this);
					af.setVisible(true);
				} else if (emailFormatCB.getSelectedIndex() == 12) {
					IMAPFrame ip = new IMAPFrame(this, true);
					ip.setLocationRelativeTo(this);
					ip.setVisible(true);
				} else {
					save = true;
				}

			} else {
				// With the filter on and no ranges added, nothing moves forward; `save` stays
				// false.
				JOptionPane.showMessageDialog(this, "Please add date range", dialogTitle, JOptionPane.INFORMATION_MESSAGE,
						new ImageIcon(MainFrame.class.getResource("/information.png")));
				return;
			}

		} else {
			if (emailFormatCB.getSelectedIndex() == 9 || emailFormatCB.getSelectedIndex() == 10
					|| emailFormatCB.getSelectedIndex() == 11) {
				AuthenticationFrame af = new AuthenticationFrame(this, true);
				af.setLocationRelativeTo(this);
				af.setVisible(true);

			} else if (emailFormatCB.getSelectedIndex() == 12) {
				IMAPFrame ip = new IMAPFrame(this, true);
				ip.setLocationRelativeTo(this);
				ip.setVisible(true);
			} else
				save = true;
		}
	}

	/**
	 * Builds the tree from slash-separated folder names using only the last two segments. For
	 * "Inbox/Work", a new "Work" node is added under the node found by label "Inbox". A name
	 * without a slash is inserted at the end of the root through the model and becomes lastNode.
	 */
	public void getTree(String folderName) {

		DefaultMutableTreeNode node = null;
		if (folderName.contains("/")) {
			String[] parts = folderName.split("/");
			DefaultMutableTreeNode child = new DefaultMutableTreeNode(parts[parts.length - 1]);
			DefaultMutableTreeNode par = new DefaultMutableTreeNode(parts[parts.length - 2]);

			// `par` is only used for its label in search, so it is never attached to the tree. If
			// no node carries that label, lastNode keeps the value it already had.
			search(root, par);
			lastNode.add(child);

		} else {
			node = new DefaultMutableTreeNode(folderName);
			model.insertNodeInto(node, root, root.getChildCount());
			lastNode = node;
		}

	}

	/**
	 * Depth-first over the whole subtree. It does not stop at a match and does not look inside a
	 * matching node, so when several nodes share the label, the last one visited is kept in
	 * lastNode.
	 */
	public void search(DefaultMutableTreeNode rootNode, DefaultMutableTreeNode searchNode) {
		for (int i = 0; i < rootNode.getChildCount(); i++) {
			if (rootNode.getChildAt(i).toString().equals(searchNode.toString()))
				lastNode = (DefaultMutableTreeNode) rootNode.getChildAt(i);
			else
				search((DefaultMutableTreeNode) rootNode.getChildAt(i), searchNode);
		}

	}

	/**
	 * Rebuilds selectedModel from the paths that the tree's checking model currently reports.
	 */
	public void getNode() {
		selectedModel.clear();
		TreePath tp[] = tree.getCheckingPaths();
		// TreePath.toString gives its labels in brackets separated by ", ". A path of root, Inbox
		// and Work becomes "[root, Inbox, Work]" and is stored as "root, Inbox, Work".
		for (TreePath t : tp) {
			String path = t.toString();
			// strip the surrounding brackets of the path text
			selectedModel.addElement(t.toString().substring(1).substring(0, path.length() - 2));
		}
	}

}
