/*
 * Builds a fixed-layout progress dialog for a mail-saving run, with a folder status table, a
 * read-only destination path, labels for the current file and rate, a progress bar, and stop and
 * close controls. The constructor places every component by absolute bounds and then calls init,
 * which attaches a file logger and shows the user name taken from the parent frame. The window
 * close box, the close button and the stop button each ask for confirmation and then set the
 * shared state flag to false.
 */
import com.aspose.email.FolderInfo;
import com.aspose.email.PersonalStorage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

public class Saving extends JDialog {

	private final JPanel contentPanel = new JPanel();
	JTextField folderTF;
	JTable StatusTable;
	JLabel userLabel;
	JLabel fileNameLabel;
	JLabel status;
	JProgressBar pb;
	JButton stopButton;
	JLabel speedLabel;
	JButton btnClose;
	MainFrame2 mf;
	/**
	 * Starts true. Each stop or close confirmation sets it to false, and nothing in this class
	 * sets it back to true.
	 */
	boolean state = true;
	String mainFolderPath;
	int fileCount = 0;
	int num = 0;
	Logger logger;
	PersonalStorage pst;
	FileWriter fwr;
	FolderInfo lastFolderPST;
	/**
	 * The pattern has no integer digit, so 3.14159 formats as "3.14", 0.5 as ".5" and 12.0 as
	 * "12".
	 */
	DecimalFormat df2 = new DecimalFormat(".##");
	Thread saveThread;

	/**
	 * Create the dialog.
	 */
	public Saving(Frame parent, boolean modal) {
		super(parent, modal);
		setResizable(false);
		// The close box does not dispose the dialog. The window listener below only asks for
		// confirmation, then clears state and disables both buttons, so the window stays open.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent arg0) {
				String warn = "Do you want to stop saving process?";
				int ans = JOptionPane.showConfirmDialog(Saving.this, warn, "Acme Hotmail Backup Tool", JOptionPane.YES_NO_OPTION);
				if (ans == JOptionPane.YES_OPTION) {
					state = false;
					btnClose.setEnabled(false);
					stopButton.setEnabled(false);
				}
			}
		});
		String pad = " ";
		// pad starts with one space and the loop adds 101 more, so the title is 102 spaces
		// followed by "V20.0".
		for (int i = 0; i < 101; i++) {
			pad += " ";
		}
		setTitle(pad + "V20.0");
		ImageIcon img = new ImageIcon(MainFrame2.class.getResource("/main.png"));
		setIconImage(img.getImage());
		// The parent must be a MainFrame2, or this cast throws ClassCastException. mf is assigned
		// here because init, called at the end of the constructor, reads mf.lf.user.
		mf = (MainFrame2) parent;
		setBounds(100, 100, 664, 554);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout, every setBounds below is final, and setResizable(false) stops the
		// window from outgrowing them. Swing paints earlier-added children on top, so the icon and
		// label added before the bar image at 137 appear over it.
		contentPanel.setLayout(null);

		JLabel user = new JLabel("");
		user.setIcon(new ImageIcon(MainFrame2.class.getResource("user.png")));
		user.setBounds(10, 53, 29, 29);
		contentPanel.add(user);

		userLabel = new JLabel("userName");
		// White text is readable because this label sits over the bar image added later at the
		// same height.
		userLabel.setForeground(Color.WHITE);
		userLabel.setFont(new Font("Calibri", Font.BOLD, 14));
		userLabel.setBounds(49, 53, 254, 29);
		contentPanel.add(userLabel);

		btnClose = new JButton("");
		btnClose.setFocusPainted(false);
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				String warn = "Do you want to stop saving process?";
				int ans = JOptionPane.showConfirmDialog(Saving.this, warn, "Acme Hotmail Backup Tool", JOptionPane.YES_NO_OPTION);
				if (ans == JOptionPane.YES_OPTION) {
					// Unlike the stop button, this path also disables both buttons, so the user
					// cannot confirm a stop a second time. The status text stays as it is.
					state = false;
					btnClose.setEnabled(false);
					stopButton.setEnabled(false);
				}
			}
		});
		btnClose.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnClose.setIcon(new ImageIcon(MainFrame2.class.getResource("close-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent arg0) {
				btnClose.setIcon(new ImageIcon(MainFrame2.class.getResource("close-btn.png")));
			}
		});
		btnClose.setIcon(new ImageIcon(MainFrame2.class.getResource("close-btn.png")));
		// Added before the bottom bar image, so the button paints above that bar, which covers y
		// 480 to 525.
		btnClose.setBounds(285, 490, 90, 28);
		contentPanel.add(btnClose);

		JLabel top = new JLabel("");
		top.setIcon(new ImageIcon(MainFrame2.class.getResource("bar.png")));
		top.setBounds(0, 45, 660, 45);
		contentPanel.add(top);

		JLabel bottom = new JLabel("");
		bottom.setIcon(new ImageIcon(MainFrame2.class.getResource("bar.png")));
		bottom.setBounds(0, 480, 660, 45);
		contentPanel.add(bottom);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		panel.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel.setBounds(10, 114, 632, 103);
		contentPanel.add(panel);
		panel.setLayout(null);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(111, 36, 416, 56);
		panel.add(scrollPane);

		StatusTable = new JTable();
		StatusTable.setFont(new Font("Calibri", Font.PLAIN, 14));
		StatusTable.setModel(new DefaultTableModel(new Object[][] {}, new String[] { "Folder Name", "Folder Mails Count", "Mails Count" }) {
			// One entry per column. isCellEditable indexes this array by column, so the table is
			// fully read-only while it keeps exactly three columns.
			boolean[] columnEditables = new boolean[] { false, false, false };

			public boolean isCellEditable(int row, int column) {
				return columnEditables[column];
			}
		});
		// Fixed column order keeps model and view column indexes equal.
		StatusTable.getTableHeader().setReorderingAllowed(false);
		StatusTable.setRowHeight(30);
		StatusTable.getTableHeader().setFont(new Font("Calibri", Font.BOLD, 13));
		StatusTable.setFillsViewportHeight(true);
		scrollPane.setViewportView(StatusTable);

		JLabel lblStatus = new JLabel("Status ");
		lblStatus.setFont(new Font("Calibri", Font.PLAIN, 15));
		lblStatus.setBounds(15, 15, 41, 19);
		panel.add(lblStatus);

		JPanel panel1 = new JPanel();
		panel1.setBackground(Color.WHITE);
		panel1.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel1.setBounds(10, 238, 632, 61);
		contentPanel.add(panel1);
		panel1.setLayout(null);

		JLabel lblSelectedDestinationPath = new JLabel("Selected Path");
		lblSelectedDestinationPath.setFont(new Font("Calibri", Font.PLAIN, 15));
		lblSelectedDestinationPath.setBounds(10, 22, 85, 19);
		panel1.add(lblSelectedDestinationPath);

		folderTF = new JTextField();
		folderTF.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
			}
		});
		// Display only. The empty action listener above has no effect, so the path can only be set
		// through code.
		folderTF.setEditable(false);
		folderTF.setFont(new Font("Calibri", Font.PLAIN, 15));
		folderTF.setBounds(111, 19, 421, 25);
		panel1.add(folderTF);
		folderTF.setColumns(10);

		JPanel panel2 = new JPanel();
		panel2.setBackground(Color.WHITE);
		panel2.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel2.setBounds(10, 310, 632, 111);
		contentPanel.add(panel2);
		panel2.setLayout(null);

		JLabel lblFile = new JLabel("File :");
		lblFile.setFont(new Font("Calibri", Font.PLAIN, 15));
		lblFile.setBounds(10, 11, 30, 19);
		panel2.add(lblFile);

		fileNameLabel = new JLabel(". . .");
		fileNameLabel.setFont(new Font("Calibri", Font.PLAIN, 15));
		fileNameLabel.setBounds(109, 11, 465, 19);
		panel2.add(fileNameLabel);

		pb = new JProgressBar();
		pb.setBounds(10, 81, 499, 14);
		panel2.add(pb);

		stopButton = new JButton("");
		stopButton.setFocusPainted(false);
		stopButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				stopButton.setIcon(new ImageIcon(MainFrame2.class.getResource("stop-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent arg0) {
				stopButton.setIcon(new ImageIcon(MainFrame2.class.getResource("stop-btn.png")));
			}
		});
		stopButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				int reslt = JOptionPane.showConfirmDialog(Saving.this, "Do you want to Stop?", "Acme Hotmail Backup Tool", JOptionPane.YES_NO_OPTION);
				if (reslt == JOptionPane.YES_OPTION) {
					// Only the flag and the status text change here. The stop and close buttons
					// stay enabled.
					state = false;
					status.setText("Stopping");
				}
			}
		});
		stopButton.setIcon(new ImageIcon(MainFrame2.class.getResource("stop-btn.png")));
		stopButton.setBounds(532, 72, 90, 28);
		panel2.add(stopButton);

		JLabel lblSpeed = new JLabel("Rate :");
		lblSpeed.setFont(new Font("Calibri", Font.PLAIN, 15));
		lblSpeed.setBounds(10, 41, 46, 19);
		panel2.add(lblSpeed);

		speedLabel = new JLabel("...");
		speedLabel.setFont(new Font("Calibri", Font.PLAIN, 15));
		speedLabel.setBounds(109, 41, 355, 19);
		panel2.add(speedLabel);

		JLabel lblExportProgress = new JLabel("Export Progress :");
		lblExportProgress.setFont(new Font("Calibri", Font.PLAIN, 15));
		lblExportProgress.setBounds(210, 442, 103, 19);
		contentPanel.add(lblExportProgress);

		status = new JLabel("Pending");
		status.setFont(new Font("Calibri", Font.PLAIN, 15));
		status.setBounds(322, 443, 96, 17);
		contentPanel.add(status);

		JLabel top2 = new JLabel("");
		top2.setIcon(new ImageIcon(MainFrame2.class.getResource("topbar2.png")));
		top2.setBounds(0, 0, 660, 45);
		// Added last so it sits at index 0's opposite end, but at y 0 to 45 it overlaps nothing
		// else.
		contentPanel.add(top2);
		
		init();
	}

	public void init() {
		logger = logFile();
		// Needs userLabel and mf to be set already, which is why init runs after the whole layout
		// is built.
		userLabel.setText(mf.lf.user);
		// Clears the last folder and writer references before a run. Nothing in this class assigns
		// them other values.
		lastFolderPST = null;
		fwr = null;
		fileNameLabel.setText("...");
	}

	public Logger logFile() {
		// Logger.getLogger returns the same logger for the same name, so each call to this method
		// adds one more FileHandler to it.
		Logger logger = Logger.getLogger("MyLog");
		FileHandler fh;
		try {
			// Opens Documents/HotmailBackup.log under the user's home directory. FileHandler with
			// only a pattern does not append, so any earlier log at that path is replaced.
			fh = new FileHandler(System.getProperty("user.home") + File.separator + "Documents" + File.separator + "HotmailBackup.log");
			logger.addHandler(fh);
			SimpleFormatter formatter = new SimpleFormatter();
			fh.setFormatter(formatter);
		} catch (SecurityException e) {
			// On either failure, the stack trace is printed and the logger is still returned,
			// without a file handler, so logging falls back to its existing handlers.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return logger;
	}
}
