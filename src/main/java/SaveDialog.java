/*
 * A modal settings dialog that collects which mail folders to save, an optional list of date
 * ranges and a naming choice, and writes them back into fields of the owning MainFrame2. The
 * constructor lays out every component with absolute bounds and then calls init, which fills the
 * checkbox tree from the frame's folder list through getTree and search. Those two share the
 * lastNode field as the attach point for nested folders. Apply copies the checked tree paths, the
 * naming index and each table range into the frame before closing, while Cancel or the window
 * close button confirm and then set the frame's save flag to false.
 */
import com.toedter.calendar.JDateChooser;
import com.toedter.calendar.JTextFieldDateEditor;

import eu.essilab.lablib.checkboxtree.CheckboxTree;
import eu.essilab.lablib.checkboxtree.TreeCheckingModel;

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
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class SaveDialog extends JDialog {
	private final JPanel contentPanel = new JPanel();
	private JTable dateTable;
	JCheckBox dateFilter;
	JLabel fromLabel;
	JLabel toLabel;
	JDateChooser fromCal;
	JDateChooser toCal;
	JLabel userLabel;
	JButton addButton;
	JButton removeButton;
	CheckboxTree tree;
	JComboBox namingConventionCB;
	DefaultTreeModel model;
	DefaultMutableTreeNode root;
	/**
	 * Attach point shared by getTree and search: the most recent top-level node or the most recent
	 * search match, and the parent for the next nested folder.
	 */
	DefaultMutableTreeNode lastNode;
	MainFrame2 mainFrame;
	DateFormat dateFormat;
	DefaultTableModel tableModel;
	/**
	 * Last range formatted by the add button, as dd-MM-yyyy strings, compared against existing
	 * table rows to reject duplicates.
	 */
	String from, to;

	/**
	 * Create the dialog.
	 */
	@SuppressWarnings("serial")
	public SaveDialog(Frame parent, boolean modal) {
		// The parent must be a MainFrame2, because it is cast to one below and its fields are read
		// and written throughout the dialog.
		super(parent, modal);
		setResizable(false);
		String pad = " ";
		// The loop runs 101 times on a one-space seed, so the title starts with 102 spaces before
		// the label text.
		for (int i = 0; i <= 100; i++) {
			pad += " ";
		}
		setTitle(pad + "V20.0");
		ImageIcon img = new ImageIcon(MainFrame2.class.getResource("/main.png"));
		setIconImage(img.getImage());
		mainFrame = (MainFrame2) parent;

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {

				String warn = "Do you want to close the changes?";
				int ans = JOptionPane.showConfirmDialog(SaveDialog.this, warn,
						"Example Hotmail Backup Tool",
						JOptionPane.YES_NO_OPTION);
				// Zero is JOptionPane.YES_OPTION; any other answer, including closing the prompt,
				// leaves the dialog open.
				if (ans == 0) {
					mainFrame.save = false;
					dispose();
				}
			}
		});
		// Closing only through the listener above lets the confirmation decide whether to dispose.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setBounds(100, 100, 665, 555);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);

		final JButton btnApply = new JButton("");
		btnApply.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Both calls write into the frame before any validation, so the frame holds the
				// current selection even when a message below keeps the dialog open.
				getNode();
				getSelectedItem();
				DateFormat df2 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
				if (mainFrame.selectedModel.isEmpty()) {
					JOptionPane.showMessageDialog(SaveDialog.this,
							"Please select folder(s)",
							"Example Hotmail Backup Tool",
							JOptionPane.INFORMATION_MESSAGE);
				} else {
					if (dateFilter.isSelected()) {
						if (dateTable.getRowCount() == 0) {
							JOptionPane
									.showMessageDialog(
											SaveDialog.this,
											"Please add date range",
											"Example Hotmail Backup Tool",
											JOptionPane.INFORMATION_MESSAGE);
						} else {
							// Each row's start becomes a Date at 00:00 and its end a Date at 23:59
							// of the same day, so a range covers whole days; both are appended to
							// the frame's lists, so row order is kept.
							for (int i = 0; i < dateTable.getRowCount(); i++) {
								try{
									String tempFrom = dateTable.getValueAt(i, 0)
											+ "";
									Date x = df2
											.parse(tempFrom + " 00:00");
									mainFrame.from.add(x);
									String tempTo = dateTable.getValueAt(i, 1)
											+ "";
									Date y = df2
											.parse(tempTo + " 23:59");
									mainFrame.to.add(y);
								}catch (ParseException ex) {
							            Logger.getLogger(SaveDialog.class.getName()).log(Level.SEVERE, null, ex);
								}
								
							}

							// Dispose happens only after every row has been processed.
							dispose();
						}

					} else {
						dispose();
					}
				}
			}
		});
		btnApply.setFocusPainted(false);
		btnApply.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				btnApply.setIcon(new ImageIcon(MainFrame2.class.getResource("apply-btn-hvr.png")));
			}

			public void mouseExited(MouseEvent e) {
				btnApply.setIcon(new ImageIcon(MainFrame2.class.getResource("apply-btn.png")));
			}
		});
		btnApply.setIcon(new ImageIcon(MainFrame2.class
				.getResource("apply-btn.png")));
		btnApply.setBounds(240, 490, 90, 28);
		contentPanel.add(btnApply);

		final JButton btnClose = new JButton("");
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String warn = "Do you want to cancel the cahnges?";
				int ans = JOptionPane.showConfirmDialog(SaveDialog.this, warn,
						"Example Hotmail Backup Tool",
						JOptionPane.YES_NO_OPTION);
				if (ans == 0) {
					// Same confirm-then-discard path as closing the window.
					mainFrame.save = false;
					dispose();
				}
			}
		});
		btnClose.setFocusPainted(false);
		btnClose.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				btnClose.setIcon(new ImageIcon(MainFrame2.class
						.getResource("cancel-btn-hvr.png")));
			}

			public void mouseExited(MouseEvent e) {
				btnClose.setIcon(new ImageIcon(MainFrame2.class
						.getResource("cancel-btn.png")));
			}
		});
		btnClose.setIcon(new ImageIcon(MainFrame2.class
				.getResource("cancel-btn.png")));
		btnClose.setBounds(340, 490, 90, 28);
		contentPanel.add(btnClose);

		userLabel = new JLabel("userName");
		userLabel.setForeground(Color.WHITE);
		userLabel.setFont(new Font("Calibri", Font.BOLD, 14));
		userLabel.setBounds(49, 55, 254, 29);
		contentPanel.add(userLabel);

		JLabel user = new JLabel("");
		user.setIcon(new ImageIcon(MainFrame2.class.getResource("user.png")));
		user.setBounds(10, 55, 29, 29);
		contentPanel.add(user);

		JLabel top = new JLabel("");
		top.setIcon(new ImageIcon(MainFrame2.class.getResource("bar.png")));
		top.setBounds(0, 45, 660, 45);
		contentPanel.add(top);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		panel.setBorder(new TitledBorder(null, "", TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		panel.setBounds(20, 273, 604, 149);
		contentPanel.add(panel);
		panel.setLayout(null);

		dateFilter = new JCheckBox("Date Filter");
		dateFilter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Every date-range control follows the checkbox, matching the disabled state that
				// init sets while the box is unchecked.
				if (dateFilter.isSelected()) {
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
		dateFilter.setBackground(Color.WHITE);
		dateFilter.setFont(new Font("Calibri", Font.PLAIN, 14));
		dateFilter.setBounds(16, 7, 126, 23);
		panel.add(dateFilter);

		fromLabel = new JLabel("From :");
		fromLabel.setFont(new Font("Calibri", Font.PLAIN, 13));
		fromLabel.setBounds(143, 27, 46, 14);
		panel.add(fromLabel);

		fromCal = new JDateChooser();
		fromCal.setIcon(new ImageIcon(MainFrame2.class
				.getResource("date-filter.png")));
		fromCal.getCalendarButton().setDefaultCapable(false);
		fromCal.getCalendarButton().setContentAreaFilled(false);
		fromCal.setBounds(188, 23, 110, 24);
		panel.add(fromCal);

		toLabel = new JLabel("To :");
		toLabel.setFont(new Font("Calibri", Font.PLAIN, 13));
		toLabel.setBounds(308, 27, 29, 14);
		panel.add(toLabel);

		toCal = new JDateChooser();
		toCal.setIcon(new ImageIcon(MainFrame2.class
				.getResource("date-filter.png")));
		toCal.getCalendarButton().setDefaultCapable(false);
		toCal.getCalendarButton().setContentAreaFilled(false);
		toCal.setBounds(334, 21, 110, 24);
		panel.add(toCal);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(143, 52, 303, 88);
		panel.add(scrollPane);

		dateTable = new JTable();
		dateTable.setModel(new DefaultTableModel(new Object[][] {}, new String[] {
				"Start Date", "End Date" }) {
			// Both columns are read-only, so ranges change only through the add and remove
			// buttons.
			boolean[] columnEditables = new boolean[] { false, false };

			public boolean isCellEditable(int row, int column) {
				return columnEditables[column];
			}
		});
		dateTable.setFont(new Font("Calibri", Font.PLAIN, 13));
		dateTable.setFillsViewportHeight(true);
		scrollPane.setViewportView(dateTable);

		addButton = new JButton("");
		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A chooser whose editor is non-editable and untouched returns null, which is
				// caught here before formatting.
				if (fromCal.getDate() == null || toCal.getDate() == null) {
					JOptionPane
							.showMessageDialog(SaveDialog.this,
									"Please select valid date range",
									"Example Hotmail Backup Tool",
									JOptionPane.INFORMATION_MESSAGE);
				} else {
					from = dateFormat.format(fromCal.getDate());
					to = dateFormat.format(toCal.getDate());
					boolean flag = true;
					// The end must be strictly later than the start; an end equal to or before the
					// start gets the same message as a missing date.
					if (toCal.getDate().after(fromCal.getDate())) {
						for (int i = 0; i < dateTable.getRowCount(); i++) {
							String tempFrom = tableModel.getValueAt(i, 0) + "";
							String tempTo = tableModel.getValueAt(i, 1) + "";
							// Duplicates are found by comparing the formatted day strings, so two
							// picks on the same pair of days match whatever their time of day.
							if (from.equals(tempFrom) && (to.equals(tempTo))) {
								flag = false;
							}
						}
						if (flag) {
							tableModel.addRow(new Object[] { from, to });
						} else {
							JOptionPane
									.showMessageDialog(SaveDialog.this,
											"Selected date range already exists",
											"Example Hotmail Backup Tool",
											JOptionPane.INFORMATION_MESSAGE);
						}
					} else {
						JOptionPane
								.showMessageDialog(SaveDialog.this,
										"Please select valid date range",
										"Example Hotmail Backup Tool",
										JOptionPane.INFORMATION_MESSAGE);
					}
				}
			}
		});
		addButton.setFocusPainted(false);
		addButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				addButton.setIcon(new ImageIcon(MainFrame2.class
						.getResource("add-btn-hvr.png")));
			}

			public void mouseExited(MouseEvent e) {
				addButton.setIcon(new ImageIcon(MainFrame2.class
						.getResource("add-btn.png")));
			}
		});
		addButton.setIcon(new ImageIcon(MainFrame2.class
				.getResource("add-btn.png")));
		addButton.setBounds(477, 62, 90, 28);
		panel.add(addButton);

		removeButton = new JButton("");
		removeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if (dateTable.getRowCount() == 0) {
						JOptionPane.showMessageDialog(SaveDialog.this,
								"Table isn't containing any items");
					} else {
						// getSelectedRows returns indexes in ascending order, and each removal
						// shifts later rows up by one, so subtracting i keeps pointing at the
						// right row; selecting rows 1 and 3 removes row 1, then row 2, which was
						// row 3.
						int[] rows = dateTable.getSelectedRows();
						if (rows.length == 0) {
							JOptionPane
									.showMessageDialog(
											SaveDialog.this,
											"Please select date range",
											"Example Hotmail Backup Tool",
											JOptionPane.INFORMATION_MESSAGE);
						} else {
							for (int i = 0; i < rows.length; i++)
								tableModel.removeRow(rows[i] - i);
						}
					}
				} catch (Exception ex) {
					// Any exception during removal is printed to standard output and the dialog
					// stays as it is.
					System.out.println(ex);
				}
			}
		});
		removeButton.setFocusPainted(false);
		removeButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				removeButton.setIcon(new ImageIcon(MainFrame2.class
						.getResource("remove-btn-hvr.png")));
			}

			public void mouseExited(MouseEvent e) {
				removeButton.setIcon(new ImageIcon(MainFrame2.class
						.getResource("remove-btn.png")));
			}
		});
		removeButton.setIcon(new ImageIcon(MainFrame2.class
				.getResource("remove-btn.png")));
		removeButton.setBounds(477, 97, 90, 28);
		panel.add(removeButton);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.WHITE);
		panel_1.setBorder(new TitledBorder(null, "", TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		panel_1.setBounds(20, 429, 604, 47);
		contentPanel.add(panel_1);
		panel_1.setLayout(null);

		JLabel lblNamingConvention = new JLabel("Naming Convention");
		lblNamingConvention.setFont(new Font("Calibri", Font.PLAIN, 14));
		lblNamingConvention.setBounds(15, 15, 122, 17);
		panel_1.add(lblNamingConvention);

		namingConventionCB = new JComboBox();
		// The order of these items matters, since the frame receives only the selected index in
		// getSelectedItem.
		namingConventionCB.addItem("Subject");
		namingConventionCB.addItem("Subject+Date(dd-mm-yyyy)");
		namingConventionCB.addItem("Subject+From");
                namingConventionCB.addItem("AutoIncrement");
		namingConventionCB.setFont(new Font("Calibri", Font.BOLD, 14));
		namingConventionCB.setBounds(142, 12, 303, 23);
		panel_1.add(namingConventionCB);

		JLabel bottom = new JLabel("");
		bottom.setIcon(new ImageIcon(MainFrame2.class.getResource("bar.png")));
		bottom.setBounds(0, 482, 660, 45);
		contentPanel.add(bottom);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		panel_2.setBorder(new TitledBorder(UIManager
				.getBorder("TitledBorder.border"), "Select Folder ",
				TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0,
						0)));
		panel_2.setBounds(20, 95, 604, 172);
		contentPanel.add(panel_2);
		panel_2.setLayout(null);

		JScrollPane scrollPane_1 = new JScrollPane();
		scrollPane_1.setBounds(10, 21, 584, 140);
		panel_2.add(scrollPane_1);

		tree = new CheckboxTree();
		scrollPane_1.setViewportView(tree);
		// A placeholder model; init replaces its root with the user node and fills it.
		tree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("root") {
		}));

		JLabel top2 = new JLabel("");
		top2.setIcon(new ImageIcon(MainFrame2.class
				.getResource("topbar2.png")));
		top2.setBounds(0, 0, 660, 45);
		contentPanel.add(top2);

		// Runs last because it reads and configures components that the constructor has just
		// created.
		init();
	}

	public void init() {
		fromCal.setEnabled(false);
		toCal.setEnabled(false);
		userLabel.setText(mainFrame.lf.user);
		getNamingConvention();
		fromLabel.setEnabled(false);
		toLabel.setEnabled(false);
		addButton.setEnabled(false);
		removeButton.setEnabled(false);
		dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		// The cast holds because the table's model is the anonymous DefaultTableModel subclass set
		// above.
		tableModel = (DefaultTableModel) dateTable.getModel();
		// Dates can then be entered only through the calendar popup; the cast assumes the
		// chooser's default text-field editor.
		JTextFieldDateEditor editor = (JTextFieldDateEditor) fromCal
				.getDateEditor();
		editor.setEditable(false);
		JTextFieldDateEditor editor2 = (JTextFieldDateEditor) toCal
				.getDateEditor();
		editor2.setEditable(false);

		model = (DefaultTreeModel) tree.getModel();
		root = new DefaultMutableTreeNode(mainFrame.lf.user);
		model.setRoot(root);
		// Folders are added in list order, and a nested folder can only find its parent by name if
		// that parent was added earlier.
		for (int i = 0; i < mainFrame.foldersName.size(); i++) {
			getTree(mainFrame.foldersName.get(i));
		}

		// Row 0 is the root, so this expands only the first level of folders.
		tree.expandRow(0);
	}

	public void getNamingConvention() {
		// Indexes 3 and 4 of the frame's selection lock the naming choice at whatever the combo
		// box currently shows.
		if (mainFrame.selectedIndex == 4 || mainFrame.selectedIndex == 3)
			namingConventionCB.setEnabled(false);
	}

	/**
	 * Builds the tree from one folder name: a name without a slash becomes a new child of root and
	 * the new attach point, while a slashed name keeps only its last two segments, so for
	 * "Inbox/Work" search looks for a node named "Inbox" and "Work" is added under it.
	 */
	public void getTree(String folderName) {
		DefaultMutableTreeNode child, par;

		DefaultMutableTreeNode node = null;
		if (folderName.contains("/")) {
			String parts[] = folderName.split("/");
			child = new DefaultMutableTreeNode(parts[parts.length - 1]);
			par = new DefaultMutableTreeNode(parts[parts.length - 2]);
			search(root, par);
			// If no node matched, lastNode still holds its previous value and the child is added
			// there; the node is added directly rather than through model.insertNodeInto.
			lastNode.add(child);
		} else {
			node = new DefaultMutableTreeNode(folderName);
			model.insertNodeInto(node, root, root.getChildCount());
			lastNode = node;
		}

	}

	/**
	 * Depth-first scan matching nodes by their toString text; it does not descend into a matching
	 * node but keeps scanning its siblings, so the last match in scan order wins, and it returns
	 * nothing but sets lastNode.
	 */
	public void search(DefaultMutableTreeNode rootNode,
			DefaultMutableTreeNode searchNode) {
		for (int i = 0; i < rootNode.getChildCount(); i++) {
			if (rootNode.getChildAt(i).toString().equals(searchNode.toString()))
				lastNode = (DefaultMutableTreeNode) rootNode.getChildAt(i);
			else
				search((DefaultMutableTreeNode) rootNode.getChildAt(i),
						searchNode);
		}
	}

	public void getNode() {
		// Cleared first so each Apply replaces the previous selection rather than adding to it.
		mainFrame.selectedModel.clear();
		TreeCheckingModel model2 = tree.getCheckingModel();
		TreePath tp[] = model2.getCheckingPaths();
		for (TreePath t : tp) {
			String path = t.toString();
			// TreePath.toString gives the bracketed, comma-separated path, such as "[user, Inbox]"
			// with length 13; substring(1) drops the opening bracket, and taking the first 13
			// minus 2 characters, 11, drops the closing one, leaving "user, Inbox".
			mainFrame.selectedModel.addElement(t.toString().substring(1)
					.substring(0, path.length() - 2));
		}
	}

	public void getSelectedItem() {
		// Only the index is passed, so it depends on the order of items added to the combo box.
		mainFrame.namingSelectedIndex = namingConventionCB.getSelectedIndex();
	}

	/**
	 * Reports the checkbox state at the time of the call, whether or not any ranges were added to
	 * the table.
	 */
	public boolean isDateFilter() {
		if (dateFilter.isSelected()) {
			return true;
		} else {
			return false;
		}
	}
}
