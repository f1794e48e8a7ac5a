/*
 * Collects the address and password for the provider picked in MainFrame's format combo box, then
 * checks them by logging in to that provider's IMAP host on a background thread. The constructor
 * fixes the host once, from HOSTS at the combo index minus 9. The login button checks the fields,
 * disables itself, shows a spinner and starts Login. If the login works, Login hands the connected
 * client and save = true to parentFrame and closes the dialog. If it fails, or the user confirms
 * closing the window, save becomes false.
 */
import com.aspose.email.ImapClient;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Asks the e-mail address and password of the target account when MainFrame copies into Gmail,
 * Yahoo or Outlook (format indexes 9, 10 and 11), and connects MainFrame.client to that provider's
 * IMAP host, as IMAPFrame does for a typed host.
 */
public class AuthenticationFrame extends JDialog {

    /** IMAP hosts of the targets, by format index 9, 10 and 11. */
    static final String[] HOSTS = {"imap.gmail.com", "imap.mail.yahoo.com", "outlook.office365.com"};

    private final JPanel contentPanel = new JPanel();
    private JTextField emailTF;
    private JPasswordField passTF;
    /**
     * The spinner label; it is a field so that Login can hide it again after a failure.
     */
    JLabel load;
    JButton btnLogIn;
    /**
     * Receives the outcome: client on success, and the save flag on every outcome.
     */
    MainFrame parentFrame;

    public AuthenticationFrame(MainFrame parent, boolean modal) {
        super(parent, modal);
        this.parentFrame = parent;
        // Index 9 gives imap.gmail.com, 10 gives imap.mail.yahoo.com and 11 gives
        // outlook.office365.com. Any other selection throws ArrayIndexOutOfBoundsException while
        // the dialog is being built.
        final String host = HOSTS[parent.emailFormatCB.getSelectedIndex() - 9];

        setResizable(false);
        setTitle("V20.0");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                int ans = JOptionPane.showConfirmDialog(AuthenticationFrame.this, "Do you want to close?", parentFrame.dialogTitle,
                        JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame2.class.getResource("/about-icon.png")));
                if (ans == JOptionPane.YES_OPTION) {
                    dispose();
                    // Leaves the same save = false that a failed login sets.
                    parentFrame.save = false;
                }
            }
        });
        // The close box does nothing by itself, so closing always goes through the confirmation
        // above, and answering No keeps the dialog open.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setBounds(100, 100, 546, 290);
        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBackground(Color.WHITE);
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        // With a null layout every child is placed by its own setBounds.
        contentPanel.setLayout(null);

        JPanel panel = new JPanel();
        panel.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel.setBackground(Color.WHITE);
        panel.setBounds(23, 67, 498, 125);
        contentPanel.add(panel);
        panel.setLayout(null);

        JLabel lblEmailAddress = new JLabel("Email Address");
        lblEmailAddress.setBounds(10, 28, 78, 17);
        lblEmailAddress.setFont(new Font("Calibri", Font.PLAIN, 14));
        panel.add(lblEmailAddress);

        emailTF = new JTextField();
        emailTF.setBounds(112, 25, 374, 24);
        emailTF.setFont(new Font("Calibri", Font.PLAIN, 13));
        panel.add(emailTF);

        JLabel lblPassword = new JLabel("Password");
        lblPassword.setBounds(35, 79, 53, 17);
        lblPassword.setFont(new Font("Calibri", Font.PLAIN, 14));
        panel.add(lblPassword);

        passTF = new JPasswordField();
        passTF.setBounds(112, 75, 374, 24);
        panel.add(passTF);

        btnLogIn = new JButton("");
        btnLogIn.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                btnLogIn.setIcon(new ImageIcon(AuthenticationFrame.class.getResource("/login-btn-hvr.png")));
            }

            public void mouseExited(MouseEvent e) {
                btnLogIn.setIcon(new ImageIcon(AuthenticationFrame.class.getResource("/login-btn.png")));
            }
        });
        btnLogIn.setIcon(new ImageIcon(AuthenticationFrame.class.getResource("/login-btn.png")));
        btnLogIn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Pattern pat = Pattern.compile("^[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,7}$");
                // The empty-field check runs first, so an empty address gets this message instead
                // of the invalid-address one.
                if (emailTF.getText().equals("") || passTF.getText().equals("")) {
                    JOptionPane.showMessageDialog(AuthenticationFrame.this, "Please fill all the fields", parentFrame.dialogTitle,
                            JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame2.class.getResource("/information.png")));
                } else if (!pat.matcher(emailTF.getText()).matches() || emailTF.getText().equalsIgnoreCase(parentFrame.lf.user)) {
                    JOptionPane.showMessageDialog(AuthenticationFrame.this, "Please enter a valid email address", parentFrame.dialogTitle,
                            JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame2.class.getResource("/information.png")));
                } else {
                    // Disabling the button stops a second Login thread from starting while one is
                    // running; Login enables it again on failure.
                    btnLogIn.setEnabled(false);
                    load.setVisible(true);
                    new Login(host).start();
                }
            }
        });
        btnLogIn.setBounds(203, 210, 150, 36);
        contentPanel.add(btnLogIn);

        // The button's listener reads load only when it is clicked, and by then this assignment
        // has run.
        load = new JLabel(new ImageIcon(AuthenticationFrame.class.getResource("/pb.gif")));
        load.setBounds(160, 213, 30, 30);
        load.setVisible(false);
        contentPanel.add(load);

        JLabel topBar = new JLabel(new ImageIcon(AuthenticationFrame.class.getResource("/imap-topbar.png")));
        topBar.setBounds(0, 0, 545, 50);
        contentPanel.add(topBar);
    }

    /** Connects to the provider over SSL on 993; listing the folders verifies the credentials. */
    class Login extends Thread {

        private final String host;

        Login(String host) {
            this.host = host;
        }

        public void run() {
            try {
                ImapClient client = new ImapClient();
                client.setHost(host);
                client.setPort(993);
                client.setUsername(emailTF.getText());
                client.setPassword(passTF.getText());
                client.setSecurityOptions(256);
                client.listFolders("*");
                // The client reaches parentFrame only after listFolders has returned, so a client
                // whose login failed is never handed over.
                parentFrame.client = client;
                parentFrame.save = true;
                dispose();
            } catch (Exception ex) {
                parentFrame.save = false;
                btnLogIn.setEnabled(true);
                load.setVisible(false);
                try {
                    Socket sock = new Socket();
                    sock.connect(new InetSocketAddress("www.google.com", 80), 3000);
                    sock.close();
                    JOptionPane.showMessageDialog(null, "Invalid Credentials", parentFrame.dialogTitle,
                            JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame2.class.getResource("/information.png")));
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(null, "Please establish internet connection", parentFrame.dialogTitle,
                            JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame2.class.getResource("/information.png")));
                }
                // The failure is logged only after the message box has been dismissed, because
                // showMessageDialog blocks until then.
                Logger.getLogger(AuthenticationFrame.class.getName()).log(Level.SEVERE, "invalid credentials", ex);
            }
        }
    }
}
