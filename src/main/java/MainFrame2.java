/*
 * Builds the main window shown after login: a user bar, an output-format combo box, destination
 * and temporary folder pickers, and start, close, logout, help, buy and about buttons, all placed
 * with absolute coordinates. The constructor keeps the LogInFrame it is given, and init reads the
 * user name and the mail store's folder list from it. Pressing start copies the chosen format
 * index, destination and temporary path into package-visible fields and clears the date and
 * selection collections. It then opens a SaveDialog and, if the save flag is still true
 * afterwards, a Saving dialog. Both dialogs receive this frame, so they can reach that shared
 * state.
 */
import com.aspose.email.ImapClient;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.Folder;
import javax.mail.MessagingException;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Most fields have package access so that dialogs constructed with this frame as their owner can
 * read or set them directly.
 */
public class MainFrame2 extends JFrame {

    private JPanel contentPane;
    /**
     * Read-only field; only the browse button, the format listener and init write its text, and
     * start copies it into destination.
     */
    private JTextField folderPath;
    /**
     * Read-only field; only its browse button and init write it, and start copies it into
     * tempFolderPath.
     */
    private JTextField tempFolder;
    JLabel userLabel;
    JComboBox emailFormatCB;
    int posX, posY;
    /**
     * Filled once by init with the string form of every folder under the store's default folder;
     * init appends without clearing, so a second init call would add each name again.
     */
    ArrayList<String> foldersName = new ArrayList<>();
    /**
     * Emptied at each start press, before the save dialogs open.
     */
    DefaultListModel selectedModel = new DefaultListModel<>();
    /**
     * Emptied, together with to, at each start press, so every export run begins with no date
     * ranges.
     */
    ArrayList<Date> from = new ArrayList<>();
    ArrayList<Date> to = new ArrayList<>();
    /**
     * Set to true just before SaveDialog opens; the Saving dialog opens only if it is still true
     * after SaveDialog returns.
     */
    boolean save;
    /**
     * Source of the user name and mail store read by init; assigned in the constructor before init
     * runs.
     */
    LogInFrame lf;
    String destination;
    String tempFolderPath;
    /**
     * selectedIndex holds the combo index (0 EML through 14 Zimbra), captured by getSelectedItem
     * when start is pressed.
     */
    int selectedIndex, namingSelectedIndex;
    /**
     * Copied from SaveDialog.isDateFilter after that dialog returns.
     */
    boolean dateFilter;
    ImapClient client;
    /**
     * Create the frame.
     */
    public MainFrame2(final LogInFrame toGetStores) {

        // The loop runs 101 times (i from 0 to 100) on top of the initial single space, which
        // gives 102 spaces that push the title text to the right.
        String pad = " ";
        for(int i = 0;i<=100;i++)
            pad += " ";
        this.setTitle(pad+"V20.0");
        // A leading slash resolves the icon from the classpath root; the other lookups in this
        // class use names relative to the class's package.
        ImageIcon img = new ImageIcon(MainFrame2.class.getResource("/main.png"));
        this.setIconImage(img.getImage());
        this.setResizable(false);
        // This listener is what ends the program: close is set to DO_NOTHING_ON_CLOSE below, so
        // the window stays open unless the user answers yes here.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                String warn = "Do you want to close the application?";
                int ans = JOptionPane.showConfirmDialog(MainFrame2.this, warn, "Mailbox Archiver", JOptionPane.YES_NO_OPTION);
                if (ans == JOptionPane.YES_OPTION) {
                    // Stops the whole JVM, not just this window, so any other open frame goes too.
                    System.exit(0);
                }

            }
        });
        // Must be stored before init runs at the end of the constructor, because init reads
        // lf.user and lf.store.
        lf = toGetStores;

        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setBounds(100, 100, 749, 540);
        contentPane = new JPanel();
        contentPane.setBackground(Color.WHITE);
        contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
        setContentPane(contentPane);
        // A null layout means every child depends on the explicit setBounds call made for it.
        contentPane.setLayout(null);

        JButton btnClose = new JButton("");
        btnClose.setFocusPainted(false);
        // Each image button swaps between a hover icon and a normal icon on mouse enter and exit;
        // the same pattern repeats for the buttons below.
        btnClose.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                btnClose.setIcon(new ImageIcon(MainFrame2.class.getResource("close-btn-hvr.png")));

            }

            @Override
            public void mouseExited(MouseEvent e) {

                btnClose.setIcon(new ImageIcon(MainFrame2.class.getResource("close-btn.png")));
            }
        }
        );
        // Same confirm-then-exit path as closing the window from the title bar.
        btnClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String warn = "Do you want to close the application?";
                int ans = JOptionPane.showConfirmDialog(MainFrame2.this, warn, "Mailbox Archiver", JOptionPane.YES_NO_OPTION);
                if (ans == JOptionPane.YES_OPTION) {
                    System.exit(0);
                }
            }
        });
        btnClose.setIcon(new ImageIcon(MainFrame2.class.getResource("close-btn.png")));
        btnClose.setBounds(556, 475, 90, 28);
        contentPane.add(btnClose);

        final JLabel logOut = new JLabel("");
        // A label rather than a button, so clicks are handled through mouseClicked, and the hand
        // cursor set on hover is the only sign that it can be clicked.
        logOut.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent event) {
                int i = JOptionPane.showConfirmDialog(MainFrame2.this, "Do you want to log out?", "Mailbox Archiver", JOptionPane.YES_NO_OPTION);
                if (i == JOptionPane.YES_OPTION) {
                    // This frame is disposed and a fresh LogInFrame is built; the old lf is not
                    // reused.
                    MainFrame2.this.dispose();
                    LogInFrame newLf = new LogInFrame(true);
                    newLf.setLocationRelativeTo(null);
                    newLf.setVisible(true);
                }
            }

            public void mouseEntered(MouseEvent e) {
                logOut.setIcon(new ImageIcon(MainFrame2.class.getResource("logout-btn-hvr.png")));
                logOut.setCursor(new Cursor(Cursor.HAND_CURSOR));
            }

            @Override
            public void mouseExited(MouseEvent event) {
                logOut.setIcon(new ImageIcon(MainFrame2.class.getResource("logout-btn.png")));

            }
        }
        );
        logOut.setIcon(new ImageIcon(MainFrame2.class.getResource("logout-btn.png")));
        logOut.setBounds(571, 58, 75, 25);
        contentPane.add(logOut);

        JButton btnBuy = new JButton("");
        btnBuy.setFocusPainted(false);
        btnBuy.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                btnBuy.setIcon(new ImageIcon(MainFrame2.class.getResource("cart-btn2-hvr.png")));

            }

            @Override
            public void mouseExited(MouseEvent e) {

                btnBuy.setIcon(new ImageIcon(MainFrame2.class.getResource("cart-btn.png")));
            }
        }
        );
        btnBuy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // Browser or URI failures are only logged; the user sees no message.
                    Desktop.getDesktop().browse(new URI("https://www.vendor.example/"));
                } catch (IOException ex) {
                    Logger.getLogger(MainFrame2.class.getName()).log(Level.SEVERE, null, ex);
                } catch (URISyntaxException ex) {
                    Logger.getLogger(MainFrame2.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
        btnBuy.setIcon(new ImageIcon(MainFrame2.class.getResource("cart-btn.png")));
        btnBuy.setBounds(90, 475, 30, 30);
        contentPane.add(btnBuy);

        JButton btnHelp = new JButton("");
        btnHelp.setFocusPainted(false);
        btnHelp.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                btnHelp.setIcon(new ImageIcon(MainFrame2.class.getResource("help-btn2-hvr.png")));

            }

            @Override
            public void mouseExited(MouseEvent e) {

                btnHelp.setIcon(new ImageIcon(MainFrame2.class.getResource("help-btn.png")));
            }
        }
        );
        btnHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    Desktop.getDesktop().browse(new URI("https://www.vendor.example/"));
                } catch (IOException ex) {
                    Logger.getLogger(MainFrame2.class.getName()).log(Level.SEVERE, null, ex);
                } catch (URISyntaxException ex) {
                    Logger.getLogger(MainFrame2.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
        btnHelp.setIcon(new ImageIcon(MainFrame2.class.getResource("help-btn.png")));
        btnHelp.setBounds(50, 475, 30, 30);
        contentPane.add(btnHelp);

        JButton btnAbout = new JButton("");
        btnAbout.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The dialog is built with this frame as owner and centred on it.
                AboutDialog ad = new AboutDialog(MainFrame2.this, true);
                ad.setLocationRelativeTo(MainFrame2.this);
                ad.setVisible(true);
            }
        });
        btnAbout.setFocusPainted(false);
        btnAbout.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                btnAbout.setIcon(new ImageIcon(MainFrame2.class.getResource("about-btn2-hvr.png")));

            }

            @Override
            public void mouseExited(MouseEvent e) {

                btnAbout.setIcon(new ImageIcon(MainFrame2.class.getResource("about-btn.png")));
            }
        }
        );
        btnAbout.setIcon(new ImageIcon(MainFrame2.class.getResource("about-btn.png")));
        btnAbout.setBounds(10, 475, 30, 30);
        contentPane.add(btnAbout);

        // The placeholder text is replaced by the logged-in user name in init.
        userLabel = new JLabel("user-name");
        userLabel.setFont(new Font("Calibri", Font.BOLD, 14));
        userLabel.setForeground(Color.WHITE);
        userLabel.setBounds(49, 58, 261, 17);
        contentPane.add(userLabel);

        JLabel user = new JLabel("");
        user.setIcon(new ImageIcon(MainFrame2.class.getResource("user.png")));
        user.setBounds(10, 51, 29, 29);
        contentPane.add(user);

        // Added after the user name and icon: in Swing the earliest-added child paints on top, so
        // this bar image stays behind the label and icon that overlap it.
        JLabel top = new JLabel("");
        top.setIcon(new ImageIcon(MainFrame2.class.getResource("bar.png")));
        top.setBounds(0, 45, 660, 45);
        contentPane.add(top);

        JPanel panel = new JPanel();
        panel.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel.setBackground(Color.WHITE);
        panel.setBounds(10, 119, 636, 68);
        contentPane.add(panel);
        panel.setLayout(null);

        JLabel lblSelectEmailFormat = new JLabel("Select Email Format ");
        lblSelectEmailFormat.setBounds(10, 22, 149, 23);
        panel.add(lblSelectEmailFormat);
        lblSelectEmailFormat.setFont(new Font("Calibri", Font.PLAIN, 16));

        // The insertion order fixes each format's index, which is what selectedIndex stores; for
        // example Thunderbird is 13 and Zimbra 14.
        emailFormatCB = new JComboBox();
        emailFormatCB.setFont(new Font("Calibri", Font.BOLD, 14));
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
        // Every selection change rewrites the destination: Thunderbird gets its profile path, and
        // any other format resets to the user's Desktop.
        emailFormatCB.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                // Thunderbird: point the destination at the default profile's local mail folders
                if (emailFormatCB.getSelectedIndex() == 13) {
                    // If an exception is thrown below, this keeps whatever partial path it had
                    // reached, and the exists check that follows decides what happens.
                    String pathToLocalFolder = null;
                    try {
                        if (System.getProperty("os.name").toLowerCase().contains("windows")) {
                            pathToLocalFolder = System.getenv("APPDATA") + File.separator + "Thunderbird" + File.separator + "profiles";

                        } else {
                            // Every non-Windows system uses this home/Library layout.
                            pathToLocalFolder = System.getProperty("user.home") + File.separator + "Library" + File.separator + "Thunderbird" + File.separator + "profiles";
                        }
                        File thunderBird = new File(pathToLocalFolder);
                        // If the profiles directory is missing, listFiles returns null and the
                        // loop throws; the empty catch swallows it, and the later exists check on
                        // the unfinished path then fails.
                        File[] fd = thunderBird.listFiles();
                        for (int i = 0; i < fd.length; i++) {

                            String fName = fd[i].getName();
                            // Takes the text after the last dot, so "abc.default" yields "default"
                            // and "abc.default-release" yields "default-release", which does not
                            // match; a name with no dot is compared whole.
                            String ext = fName.substring(fName.lastIndexOf(".") + 1, fName.length());
                            if (ext.equalsIgnoreCase("default")) {
                                pathToLocalFolder = pathToLocalFolder + File.separator + fName;
                            }
                        }
                        // Appended whether or not a profile matched; with no match the path points
                        // at profiles/Mail/Local Folders, which the check below rejects if it does
                        // not exist.
                        pathToLocalFolder = pathToLocalFolder + File.separator + "Mail" + File.separator + "Local Folders";
                    } catch (Exception e) {
                    }
                    File check = new File(pathToLocalFolder);
                    if (check.exists()) {
                        folderPath.setText(check.getAbsolutePath());
                    } else {
                        JOptionPane.showMessageDialog(MainFrame2.this, "Please install Thunderbird", "Message Export Utility", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame2.class.getResource("/information.png")));
                        // Resetting to EML fires this listener again, and that pass takes the else
                        // branch and sets the Desktop path.
                        emailFormatCB.setSelectedIndex(0);
                    }
                } else {
                    folderPath.setText(System.getProperty("user.home") + File.separator + "Desktop");
                }
            }

        });
        panel.add(emailFormatCB);

        JPanel panel_1 = new JPanel();
        panel_1.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_1.setBackground(Color.WHITE);
        panel_1.setBounds(10, 209, 636, 112);
        contentPane.add(panel_1);
        panel_1.setLayout(null);

        JLabel lblSelectDestinationFolder = new JLabel("Select Destination Folder");
        lblSelectDestinationFolder.setBounds(10, 26, 182, 23);
        panel_1.add(lblSelectDestinationFolder);
        lblSelectDestinationFolder.setFont(new Font("Calibri", Font.PLAIN, 16));

        folderPath = new JTextField();
        folderPath.setFont(new Font("Calibri", Font.PLAIN, 15));
        folderPath.setEditable(false);
        folderPath.setBounds(10, 60, 502, 25);
        panel_1.add(folderPath);
        folderPath.setColumns(10);

        // The chooser allows directories only and starts at the Desktop; the field is only updated
        // when the chosen directory exists.
        final JButton browse1 = new JButton("");
        browse1.setFocusPainted(false);
        browse1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser chooser = new JFileChooser();
                chooser.setCurrentDirectory(new File(System.getProperty("user.home") + File.separator + "Desktop"));
                chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                chooser.setAcceptAllFileFilterUsed(true);
                if (chooser.showOpenDialog(MainFrame2.this) == JFileChooser.APPROVE_OPTION) {
                    // A name typed into the chooser can refer to a directory that does not exist,
                    // so this check keeps the field from pointing at it.
                    File check = new File(chooser.getSelectedFile() + "");
                    if (check.exists()) {
                        folderPath.setText(chooser.getSelectedFile() + "");
                    } else {
                        JOptionPane.showMessageDialog(MainFrame2.this, "Please Add Valid Path", "Mailbox Archiver", JOptionPane.INFORMATION_MESSAGE);

                    }
                }
            }

        });
        browse1.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent event) {
                browse1.setIcon(new ImageIcon(MainFrame2.class.getResource("hvr.png")));

            }

            @Override
            public void mouseExited(MouseEvent event) {
                browse1.setIcon(new ImageIcon(MainFrame2.class.getResource("browse-btn.png")));

            }
        }
        );

        browse1.setIcon(new ImageIcon(MainFrame2.class.getResource("browse-btn.png")));
        browse1.setBounds(536, 57, 90, 28);
        panel_1.add(browse1);

        JPanel panel_2 = new JPanel();
        panel_2.setLayout(null);
        panel_2.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_2.setBackground(Color.WHITE);
        panel_2.setBounds(10, 348, 636, 102);
        contentPane.add(panel_2);

        JLabel lblSelectTemporaryFolder = new JLabel("Select Temporary Folder");
        lblSelectTemporaryFolder.setFont(new Font("Calibri", Font.PLAIN, 16));
        lblSelectTemporaryFolder.setBounds(10, 11, 182, 23);
        panel_2.add(lblSelectTemporaryFolder);

        tempFolder = new JTextField();
        tempFolder.setFont(new Font("Calibri", Font.PLAIN, 15));
        tempFolder.setEditable(false);
        tempFolder.setColumns(10);
        tempFolder.setBounds(10, 45, 502, 25);
        panel_2.add(tempFolder);

        final JButton browse2 = new JButton("");
        browse2.setFocusPainted(false);
        browse2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                JFileChooser chooser = new JFileChooser();
                // Starts at the JVM's temporary directory, the same default that init puts into
                // the field.
                chooser.setCurrentDirectory(new File(System.getProperty("java.io.tmpdir")));
                chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                chooser.setAcceptAllFileFilterUsed(true);
                if (chooser.showOpenDialog(MainFrame2.this) == JFileChooser.APPROVE_OPTION) {
                    File check = new File(chooser.getSelectedFile() + "");
                    if (check.exists()) {
                        tempFolder.setText(chooser.getSelectedFile() + "");
                    } else {

                        JOptionPane.showMessageDialog(MainFrame2.this, "Please Add Valid Path", "Mailbox Archiver", JOptionPane.INFORMATION_MESSAGE);
                    }
                }
            }
        });
        browse2.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent event) {
                browse2.setIcon(new ImageIcon(MainFrame2.class.getResource("hvr.png")));

            }

            @Override
            public void mouseExited(MouseEvent event) {
                browse2.setIcon(new ImageIcon(MainFrame2.class.getResource("browse-btn.png")));

            }
        }
        );

        browse2.setIcon(new ImageIcon(MainFrame2.class.getResource("browse-btn.png")));
        browse2.setBounds(536, 42, 90, 28);
        panel_2.add(browse2);

        JLabel top2 = new JLabel("");
        top2.setIcon(new ImageIcon(MainFrame2.class.getResource("topbar2.png")));
        top2.setBounds(0, 0, 660, 45);
        contentPane.add(top2);

        JButton start = new JButton("");
        start.setFocusPainted(false);
        start.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // Reset before the dialog opens, so a false value afterwards can only come from
                // what happens while SaveDialog is shown.
                MainFrame2.this.save = true;
                // Records the format index before the dialogs open, so they see the choice made at
                // the moment start was pressed.
                MainFrame2.this.getSelectedItem();

                from.clear();
                to.clear();
                selectedModel.clear();

                // Captures both paths as they are now; later edits to the fields do not change
                // this run.
                MainFrame2.this.destination = folderPath.getText();
                MainFrame2.this.tempFolderPath = tempFolder.getText();

                SaveDialog fd = new SaveDialog(MainFrame2.this, true);
                fd.setLocationRelativeTo(MainFrame2.this);
                fd.setVisible(true);
                // Read only after setVisible returns, so it reflects the dialog's final state.
                MainFrame2.this.dateFilter = fd.isDateFilter();
                if (MainFrame2.this.save) {
                    Saving s = new Saving(MainFrame2.this, true);
                    s.setLocationRelativeTo(MainFrame2.this);
                    s.setVisible(true);
                }

            }

        }
        );
        start.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent event) {
                start.setIcon(new ImageIcon(MainFrame2.class.getResource("start-btn-hvr.png")));

            }

            @Override
            public void mouseExited(MouseEvent event) {
                start.setIcon(new ImageIcon(MainFrame2.class.getResource("start-btn.png")));

            }
        }
        );

        start.setIcon(new ImageIcon(MainFrame2.class.getResource("start-btn.png")));
        start.setBounds(461, 475, 90, 28);
        contentPane.add(start);

        // Added last, so it paints beneath the buttons placed over the same bottom strip.
        JLabel bottom = new JLabel("");
        bottom.setIcon(new ImageIcon(MainFrame2.class.getResource("bar.png")));
        bottom.setBounds(0, 468, 656, 45);
        contentPane.add(bottom);
        // Runs after every component exists, because init writes to userLabel, folderPath and
        // tempFolder.
        init();

    }

    /**
     * Sets the user name and default paths, then loads folder names from the login's store; a
     * MessagingException is logged and leaves foldersName without the names from this call.
     */
    public void init() {

        userLabel.setText(lf.user);

        folderPath.setText(System.getProperty("user.home") + File.separator + "Desktop");
        tempFolder.setText(System.getProperty("java.io.tmpdir"));
        try {
            // The "*" pattern asks JavaMail for every folder in the hierarchy, nested ones
            // included, not just the top level.
            Folder[] fols = lf.store.getDefaultFolder().list("*");
            for (int i = 0; i < fols.length; i++) {
                foldersName.add(fols[i].toString());
            }
        } catch (MessagingException ex) {
            Logger.getLogger(MainFrame2.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Called by start so that selectedIndex matches the combo box before the dialogs read it.
     */
    public void getSelectedItem() {
        selectedIndex = emailFormatCB.getSelectedIndex();
    }
}
