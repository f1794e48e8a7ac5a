/*
 * Shows a login dialog that collects an email address, password, IMAP host and port, checks them
 * by connecting with Aspose Email's ImapClient, and hands the working client to the parent
 * MainFrame. Clicking login validates the fields, then starts two threads: one shows the loading
 * spinner and the other performs the login. On success the client and save = true are stored on
 * the parent and the dialog is disposed; on a failed login, or when the user confirms closing,
 * save is set false. A failed login probes network access to choose between an invalid-credentials
 * and a no-connection message.
 */
import com.aspose.email.ImapClient;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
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

public class IMAPFrame extends JDialog {

    private final JPanel contentPanel = new JPanel();
    private JTextField emailTF;
    private JPasswordField passTF;
    private JTextField imapHostTF;
    private JTextField imapPortTF;
    JLabel load;
    JButton btnLogIn;
    /**
     * New instances are made on each click because a Thread can be started only once; Load shows
     * the spinner and Load2 runs the login.
     */
    Load loadThread;
    Load2 loginThread;
    /**
     * Cast from the constructor's Frame, so the parent must be a MainFrame; its save, client,
     * dialogTitle and lf fields are read and written here.
     */
    MainFrame parentFrame;
    private JLabel topBar;

    /**
     * Create the dialog.
     */
    public IMAPFrame(Frame parent, boolean modal) {

        super(parent, modal);

        setResizable(false);
        setTitle("V20.0");

        //<editor-fold defaultstate="collapsed" desc="On Window closing">
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {

                String warn = "Do you want to close?";
                int ans = JOptionPane.showConfirmDialog(IMAPFrame.this, warn, parentFrame.dialogTitle,
                        JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame2.class.getResource("/about-icon.png")));
                if (ans == JOptionPane.YES_OPTION) {
                    dispose();
                    parentFrame.save = false;
                }
            }
        });
//</editor-fold>

        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        // Assigned after the window listener is added; the listener reads it only when a close
        // happens, by which time it is set.
        this.parentFrame = (MainFrame) parent;
        setBounds(100, 100, 546, 341);
        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBackground(Color.WHITE);
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        // Null layout, so every component is placed by explicit setBounds pixel values.
        contentPanel.setLayout(null);

        JPanel panel = new JPanel();
        panel.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel.setBackground(Color.WHITE);
        panel.setBounds(23, 67, 498, 125);
        contentPanel.add(panel);
        panel.setLayout(null);

        JLabel lblEmailAddress = new JLabel("Email Address");
        lblEmailAddress.setBounds(10, 28, 78, 17);
        panel.add(lblEmailAddress);
        lblEmailAddress.setFont(new Font("Calibri", Font.PLAIN, 14));

        emailTF = new JTextField();
        emailTF.setBounds(112, 25, 374, 24);
        panel.add(emailTF);
        emailTF.setFont(new Font("Calibri", Font.PLAIN, 13));
        emailTF.setColumns(10);

        JLabel label_1 = new JLabel("Password");
        label_1.setBounds(35, 79, 53, 17);
        panel.add(label_1);
        label_1.setFont(new Font("Calibri", Font.PLAIN, 14));

        passTF = new JPasswordField();
        passTF.setBounds(112, 75, 374, 24);
        panel.add(passTF);

        JPanel panel_1 = new JPanel();
        panel_1.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_1.setBackground(Color.WHITE);
        panel_1.setBounds(23, 203, 498, 50);
        contentPanel.add(panel_1);
        panel_1.setLayout(null);

        JLabel lblImap = new JLabel("IMAP Host");
        lblImap.setBounds(30, 17, 60, 17);
        panel_1.add(lblImap);
        lblImap.setFont(new Font("Calibri", Font.PLAIN, 14));

        imapHostTF = new JTextField();
        imapHostTF.setBounds(111, 14, 216, 24);
        panel_1.add(imapHostTF);
        imapHostTF.setFont(new Font("Calibri", Font.PLAIN, 13));
        imapHostTF.setColumns(10);

        JLabel lblPort = new JLabel("Port");
        lblPort.setBounds(347, 17, 24, 17);
        panel_1.add(lblPort);
        lblPort.setFont(new Font("Calibri", Font.PLAIN, 14));

        imapPortTF = new JTextField();
        // Defaults to 993, the standard IMAP-over-SSL port.
        imapPortTF.setText("993");
        imapPortTF.setBounds(395, 14, 93, 24);
        panel_1.add(imapPortTF);
        imapPortTF.setFont(new Font("Calibri", Font.PLAIN, 14));
        imapPortTF.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {

                char c = e.getKeyChar();
                // Drops typed characters other than digits, backspace and delete, so keyboard
                // input stays numeric.
                if (!(Character.isDigit(c) || (c == KeyEvent.VK_BACK_SPACE) || (c == KeyEvent.VK_DELETE))) {
                    e.consume();
                }
            }
        });
        imapPortTF.setColumns(10);

        //<editor-fold defaultstate="collapsed" desc="Login Button">
        btnLogIn = new JButton("");
        // Swaps the button icon between the normal and hover images as the mouse enters and
        // leaves.
        btnLogIn.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent arg0) {
                btnLogIn.setIcon(new ImageIcon(AuthenticationFrame.class.getResource("/login-btn-hvr.png")));
            }

            @Override
            public void mouseExited(MouseEvent e) {

                btnLogIn.setIcon(new ImageIcon(AuthenticationFrame.class.getResource("/login-btn.png")));
            }
        });
        btnLogIn.setIcon(new ImageIcon(AuthenticationFrame.class.getResource("/login-btn.png")));
        btnLogIn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {

                String emailRegex = "^[a-zA-Z0-9_+&*-]+(?:\\."
                        +"[a-zA-Z0-9_+&*-]+)*@"
                        +"(?:[a-zA-Z0-9-]+\\.)+[a-z"
                        +"A-Z]{2,7}$";

                Pattern pat = Pattern.compile(emailRegex);

                // passTF.getText returns the password as a String; any empty field stops the login
                // with a prompt.
                if (emailTF.getText().equals("") || passTF.getText().equals("") || imapHostTF.getText().equals("")
                        || imapPortTF.getText().equals("")) {

                    JOptionPane.showMessageDialog(IMAPFrame.this, "Please fill all the fields", parentFrame.dialogTitle,
                            JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame2.class.getResource("/information.png")));
                } else if (!pat.matcher(emailTF.getText()).matches()
                        || emailTF.getText().equalsIgnoreCase(parentFrame.lf.user)) {

                    JOptionPane.showMessageDialog(IMAPFrame.this, "Please enter a valid email address", parentFrame.dialogTitle,
                            JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame2.class.getResource("/information.png")));
                } else {

                    // Stays disabled until Load2 fails, so a second login cannot start while one
                    // runs; on success the dialog closes instead.
                    btnLogIn.setEnabled(false);
                    loadThread = new Load();
                    loginThread = new Load2();
                    loadThread.start();
                    loginThread.start();
                }
            }
        });
//</editor-fold>
        btnLogIn.setFont(new Font("Calibri", Font.BOLD, 14));
        btnLogIn.setBounds(203, 260, 150, 36);
        contentPanel.add(btnLogIn);

        load = new JLabel("");
        // Spinner that init hides and Load shows.
        load.setIcon(new ImageIcon(AuthenticationFrame.class.getResource("/pb.gif")));
        load.setBounds(160, 263, 30, 30);
        contentPanel.add(load);

        topBar = new JLabel("");
        topBar.setIcon(new ImageIcon(AuthenticationFrame.class.getResource("/imap-topbar.png")));
        topBar.setFont(new Font("Calibri", Font.BOLD, 14));
        topBar.setBounds(0, 0, 545, 50);
        contentPanel.add(topBar);

        init();
    }

    public void init() {

        load.setVisible(false);
    }

    //<editor-fold defaultstate="collapsed" desc="Login">
    class Load extends Thread {

        public void run() {

            load.setVisible(true);
        }
    }

    class Load2 extends Thread {

        public void run() {

            try {

                // Settings come straight from the fields; a port that is not a valid int makes
                // parseInt throw, which takes the failure path below.
                ImapClient client = new ImapClient();
                client.setHost(imapHostTF.getText());
                client.setPort(Integer.parseInt(imapPortTF.getText()));
                client.setUsername(emailTF.getText());
                client.setPassword(passTF.getText());
                System.out.println(client);
                // Listing folders verifies the credentials
                client.listFolders("*");

                // The client is handed to the parent only after folder listing succeeded.
                parentFrame.client = client;

                parentFrame.save = true;
                dispose();
            } catch (Exception ex) {
                // On any failure the button and spinner are reset first, then a 3-second connect
                // to a public web host on port 80 picks the message: if it connects the
                // credentials are blamed, otherwise the network.
                parentFrame.save = false;
                try {

                    btnLogIn.setEnabled(true);
                    load.setVisible(false);
                    Socket sock = new Socket();
                    InetSocketAddress add = new InetSocketAddress("www.google.com", 80);
                    sock.connect(add, 3000);

                    JOptionPane.showMessageDialog(null, "Invalid Credentials", parentFrame.dialogTitle,
                            JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame2.class.getResource("/information.png")));
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(null, "Please establish internet connection", parentFrame.dialogTitle,
                            JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame2.class.getResource("/information.png")));
                }

                Logger.getLogger(MainFrame2.class.getName()).log(Level.SEVERE, null, "invalid credentials");
            }
        }
    }
//</editor-fold>

}
