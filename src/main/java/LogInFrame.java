/*
 * Shows a fixed-layout sign-in window for a mailbox backup tool, checks the entered address and
 * password, and logs in to the Yahoo mail IMAP server on a background thread. The login button and
 * the Enter key in the password field run the same checks, then start the Auth thread. Auth opens
 * the store, collects every folder name into foldersName, hands this frame to MainFrame and
 * disposes the sign-in window. The user, pass, store and foldersName fields are the state shared
 * between the event thread, the worker threads and MainFrame. Remembered credentials are stored as
 * two Base64 lines in a per-user application folder and read back by init when the frame is built.
 */
import java.awt.Color;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Properties;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.regex.Pattern;

import javax.mail.Folder;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class LogInFrame extends JFrame {

	private JPanel contentPane;
	private JTextField userName;
	JButton logInButton;
	JLabel progressLabel;
	JCheckBox credentialsCB;
	JButton buy;
	/**
	 * Filled by Auth with the string form of every folder on the server; a new list replaces the
	 * old one on each login attempt.
	 */
	ArrayList<String> foldersName;
	/**
	 * Initialised before the constructor body runs, so the window listener and button handlers can
	 * log from the start.
	 */
	Logger logger = logFile();
	/**
	 * Also used as the name of the per-user folder that holds user.txt, so changing it moves where
	 * remembered credentials are read and written.
	 */
	String dialogTitle = "Acme Yahoo Backup Tool";
	/**
	 * Set from the text fields just before Auth starts and read by Auth on its own thread when
	 * connecting and when saving credentials.
	 */
	String user,pass;
	/**
	 * Opened by Auth; package-visible so the frame handed to MainFrame carries the live
	 * connection.
	 */
	Store store;
	LogIn loginThread;
	Auth authThread;
	/**
	 * When true, the buy button is hidden and closing the window skips opening the product page.
	 */
	boolean paid;
	private JPasswordField password;
	/**
	 * Shown for any failed login when the internet probe succeeds, and for any non-messaging
	 * exception during login.
	 */
	String errorMessage = "Authentication Error" + System.lineSeparator() + 
			  "Please enter valid email address and its password" + System.lineSeparator() +
			  "Make sure you turn off \"Two step Authentication\"";
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		
		// A failure to load the system look and feel is ignored and Swing keeps its default look.
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException
				| UnsupportedLookAndFeelException e1) {
			
		}
		
		// Builds the dialog and frame on the event dispatch thread, as Swing expects.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				
				try {
					
					JOptionPane.showMessageDialog(null, "Acme Yahoo Backup Tool will save only 50 mails in trial version" 
								 + System.lineSeparator() + "Purchase licensed edition for saving all data. " , 
								 "Acme Yahoo Backup Tool", JOptionPane.INFORMATION_MESSAGE, 
								 new ImageIcon(MainFrame.class.getResource("/information.png")));
					
					// Launching through main always creates the unpaid frame, so the buy button
					// stays visible.
					LogInFrame frame = new LogInFrame(false);
					frame.setLocationRelativeTo(null);
					frame.setVisible(true);
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public LogInFrame(boolean paid) {
		
		this.paid = paid;
		
		// The default close operation below does nothing, so this listener alone decides whether
		// the window closes.
		addWindowListener(new WindowAdapter() {
			
			@Override
			public void windowClosing(WindowEvent event) {
				String warn = "Do you want to close the application?";
				int ans = JOptionPane.showConfirmDialog(LogInFrame.this,
						warn, dialogTitle,
						JOptionPane.YES_NO_OPTION,
						JOptionPane.INFORMATION_MESSAGE,
						new ImageIcon(MainFrame.class.getResource("/about-icon.png")));
				if(ans==JOptionPane.YES_OPTION)
				{
					// For an unpaid copy, the product page opens in the browser before the process
					// exits; a browser failure is only logged and exit still happens.
					if(!LogInFrame.this.paid)
					{
						try {
							Desktop.getDesktop().browse(new URI("https://www.acme-tools.example/yahoo-backup/"));
						} catch (IOException e) {
							logger.warning(e.getMessage());
						} catch (URISyntaxException e) {
							logger.warning(e.getMessage());
						}
					}
					System.exit(0);
				}
				else
				{
					// Choosing No leaves the window open and the application running.
					return;
				}
			}
		});
		
		setResizable(false);
		setTitle("V20.0");
		setIconImage(Toolkit.getDefaultToolkit().getImage(ActivationFrame.class.getResource("/main.png")));
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setBounds(100, 100, 682, 559);
		contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With a null layout every component is placed by the absolute setBounds values that
		// follow.
		contentPane.setLayout(null);
		
		buy = new JButton("");
		buy.setContentAreaFilled(false);
		buy.setBorderPainted(false);
		buy.setFocusPainted(false);
		buy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					Desktop.getDesktop().browse(new URI("https://www.acme-tools.example/yahoo-backup/purchase.php"));
				} catch (IOException e1) {
					logger.warning(e1.getMessage());
				} catch (URISyntaxException e1) {
					logger.warning(e1.getMessage());
				}
			}
		});
		buy.setIcon(new ImageIcon(LogInFrame.class.getResource("/cart-btn.png")));
		// Each icon button swaps between a normal and a hover image as the pointer enters and
		// leaves it.
		buy.addMouseListener(new MouseAdapter() {
			
			@Override
			public void mouseEntered(MouseEvent e) {
				buy.setIcon(new ImageIcon(LogInFrame.class.getResource("/cart-btn-hvr.png")));
			}
			
			@Override
			public void mouseExited(MouseEvent e) {
				buy.setIcon(new ImageIcon(LogInFrame.class.getResource("/cart-btn.png")));
			}
		});
		buy.setBounds(560, 8, 30, 30);
		contentPane.add(buy);
		
		JButton help = new JButton("");
		help.setContentAreaFilled(false);
		help.setBorderPainted(false);
		help.setFocusPainted(false);
		help.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					Desktop.getDesktop().browse(new URI("https://www.acme-tools.example/yahoo-backup/user-guide.php"));
				} catch (IOException e1) {
					logger.warning(e1.getMessage());
				} catch (URISyntaxException e1) {
					logger.warning(e1.getMessage());
				}
			}
		});
		help.setIcon(new ImageIcon(LogInFrame.class.getResource("/help-btn.png")));
		help.addMouseListener(new MouseAdapter() {
			
			@Override
			public void mouseEntered(MouseEvent e) {
				help.setIcon(new ImageIcon(LogInFrame.class.getResource("/help-btn-hvr.png")));
			}
			
			@Override
			public void mouseExited(MouseEvent e) {
				help.setIcon(new ImageIcon(LogInFrame.class.getResource("/help-btn.png")));
			}
		});
		help.setBounds(600, 8, 30, 30);
		contentPane.add(help);
		
		JButton about = new JButton("");
		about.setContentAreaFilled(false);
		about.setBorderPainted(false);
		about.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				AboutDialog aboutDialog = new AboutDialog(LogInFrame.this,true);
				aboutDialog.setLocationRelativeTo(LogInFrame.this);
				aboutDialog.setVisible(true);
			}
		});
		about.setFocusPainted(false);
		about.setIcon(new ImageIcon(LogInFrame.class.getResource("/about-btn.png")));
		about.addMouseListener(new MouseAdapter() {
			
			@Override
			public void mouseEntered(MouseEvent e) {
				about.setIcon(new ImageIcon(LogInFrame.class.getResource("/about-btn-hvr.png")));
			}
			
			@Override
			public void mouseExited(MouseEvent e) {
				about.setIcon(new ImageIcon(LogInFrame.class.getResource("/about-btn.png")));
			}
		});
		about.setBounds(640, 8, 30, 30);
		contentPane.add(about);
		
		JLabel side = new JLabel("");
		// The name has no leading slash, so it resolves relative to this class's package, which
		// for a class in the default package is the classpath root like the slash-prefixed names.
		side.setIcon(new ImageIcon(LogInFrame.class.getResource("sidebar.png")));
		side.setBounds(0, 45, 322, 485);
		contentPane.add(side);
		
		JLabel top = new JLabel("");
		top.setIcon(new ImageIcon(LogInFrame.class.getResource("topbar.png")));
		top.setBounds(0, 0, 676, 45);
		contentPane.add(top);
		
		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel.setBackground(Color.WHITE);
		panel.setBounds(332, 171, 338, 284);
		contentPane.add(panel);
		panel.setLayout(null);
		
		JLabel lblEmailId = new JLabel("Email ID");
		lblEmailId.setBounds(130, 23, 56, 22);
		panel.add(lblEmailId);
		lblEmailId.setFont(new Font("Calibri", Font.BOLD, 16));
		
		userName = new JTextField();
		userName.setHorizontalAlignment(SwingConstants.CENTER);
		userName.setFont(new Font("Calibri", Font.PLAIN, 14));
		userName.setBounds(10, 53, 302, 32);
		panel.add(userName);
		userName.setColumns(10);
		
		JLabel lblPassword = new JLabel("Password");
		lblPassword.setBounds(127, 94, 67, 22);
		panel.add(lblPassword);
		lblPassword.setFont(new Font("Calibri", Font.BOLD, 16));
		
		credentialsCB = new JCheckBox("Remember Credentials");
		credentialsCB.setFocusPainted(false);
		credentialsCB.setFont(new Font("Calibri", Font.PLAIN, 15));
		credentialsCB.setBounds(89, 184, 168, 27);
		panel.add(credentialsCB);
		credentialsCB.setBackground(Color.WHITE);
		
		logInButton = new JButton("");
		logInButton.setBorderPainted(false);
		logInButton.setContentAreaFilled(false);
		logInButton.setFocusPainted(false);
		logInButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				
				// Copies both fields into the shared user and pass fields that the Auth thread
				// reads.
				user = userName.getText();
				pass = password.getText();
				
				String emailRegex = "^[a-zA-Z0-9_+&*-]+(?:\\."+
						"[a-zA-Z0-9_+&*-]+)*@" +
						"(?:[a-zA-Z0-9-]+\\.)+[a-z" +
						"A-Z]{2,7}$"; 
				Pattern pattern = Pattern.compile(emailRegex);
				
				// Empty fields are reported before the address format, so a blank address gets the
				// fill-all-fields message.
				if(user.equals("") || pass.equals(""))
				{
					JOptionPane.showMessageDialog(LogInFrame.this, "Please fill all the fields", dialogTitle, JOptionPane.INFORMATION_MESSAGE,
							new ImageIcon(MainFrame.class.getResource("/information.png")));
				}
				else if(!pattern.matcher(userName.getText()).matches())
				{
					JOptionPane.showMessageDialog(LogInFrame.this, "Please enter a valid email address", dialogTitle, JOptionPane.INFORMATION_MESSAGE,
							new ImageIcon(MainFrame.class.getResource("/information.png")));
				}
				else
				{
					loginThread = new LogIn();
					authThread = new Auth();
					// Both threads start together: Auth does the network work while LogIn only
					// reveals the progress animation.
					authThread.start();
					loginThread.start();
					// Disabling the button blocks a second login while one is running; Auth
					// enables it again only on failure.
					logInButton.setEnabled(false);
				}
			} 
		});
		logInButton.addMouseListener(new MouseAdapter() {
			
			@Override
			public void mouseEntered(MouseEvent event) {
				logInButton.setIcon(new ImageIcon(LogInFrame.class.getResource("log-in-btn-hvr.png")));
			}
			
			@Override
			public void mouseExited(MouseEvent e) {
				logInButton.setIcon(new ImageIcon(LogInFrame.class.getResource("log-in-btn.png")));
			}
		});
		logInButton.setIcon(new ImageIcon(LogInFrame.class.getResource("log-in-btn.png")));
		logInButton.setBounds(112, 218, 122, 30);
		panel.add(logInButton);
		
		progressLabel = new JLabel("");
		progressLabel.setIcon(new ImageIcon(LogInFrame.class.getResource("pb.gif")));
		progressLabel.setBounds(66, 218, 30, 30);
		panel.add(progressLabel);
		
		password = new JPasswordField();
		password.setHorizontalAlignment(SwingConstants.CENTER);
		password.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt){
	            
	        	// Enter only acts while the login button is enabled, so pressing it during a
	        	// running login does nothing.
	        	if(evt.getKeyCode() == KeyEvent.VK_ENTER && logInButton.isEnabled())
	        	{
	        		// Repeats the login button's checks and thread start so Enter in the password
	        		// field behaves like clicking the button.
	        		user = userName.getText();
					pass = password.getText();
					
					String emailRegex = "^[a-zA-Z0-9_+&*-]+(?:\\."+
	                        "[a-zA-Z0-9_+&*-]+)*@" +
	                        "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
	                        "A-Z]{2,7}$"; 
	
					Pattern pattern = Pattern.compile(emailRegex);
					
					if(user.equals("") || pass.equals(""))
					{
						JOptionPane.showMessageDialog(LogInFrame.this, "PLease fill all fields", dialogTitle, JOptionPane.INFORMATION_MESSAGE,
								new ImageIcon(MainFrame.class.getResource("/information.png")));
					}
					else if(!pattern.matcher(userName.getText()).matches())
					{
						JOptionPane.showMessageDialog(LogInFrame.this, "PLease enter a valid email address", dialogTitle, JOptionPane.INFORMATION_MESSAGE,
								new ImageIcon(MainFrame.class.getResource("/information.png")));
					}
					else
					{
						loginThread = new LogIn();
						authThread = new Auth();
						authThread.start();
						loginThread.start();
						logInButton.setEnabled(false);
					}
	        	}
	        }
		});
		password.setFont(new Font("Calibri", Font.PLAIN, 14));
		password.setBounds(10, 116, 302, 32);
		panel.add(password);
		
		JLabel lblMakeSureThat = new JLabel("* Make sure that you are using  third party yahoo password");
		lblMakeSureThat.setFont(new Font("Calibri", Font.BOLD, 12));
		lblMakeSureThat.setBounds(10, 261, 318, 14);
		panel.add(lblMakeSureThat);
		
		final JCheckBox showPasswordCB = new JCheckBox("ShowPassword");
		showPasswordCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// An echo character of zero makes the field show the typed text; setting an
				// asterisk masks it again.
				if(showPasswordCB.isSelected())
					password.setEchoChar((char)0);
				else
					password.setEchoChar('*');
			}
		});
		showPasswordCB.setBackground(Color.WHITE);
		showPasswordCB.setBounds(228, 155, 97, 23);
		panel.add(showPasswordCB);
		
		JLabel hotmail = new JLabel("");
		hotmail.setIcon(new ImageIcon(LogInFrame.class.getResource("yahoo.png")));
		hotmail.setBounds(405, 54, 185, 70);
		contentPane.add(hotmail);
		
		// Runs after every component exists, because init fills the text fields, the checkbox and
		// the progress label.
		init();
	}
	
	public void init()
	{
		if(paid)
			buy.setVisible(false);
		
		try {
			FileReader fileReader;
			// Windows keeps the file under APPDATA; any other system uses Library/Application
			// Support in the home folder, the same paths Auth writes to.
			if(System.getProperty("os.name").toLowerCase().contains("windows"))
			{
				fileReader = new FileReader(System.getenv("APPDATA") + File.separator + dialogTitle + File.separator + "user.txt"); 
			}
			else
			{
				fileReader = new FileReader(new File(System.getProperty("user.home")+File.separator+"Library"+File.separator+"Application Support"+File.separator+dialogTitle+File.separator+"user.txt"));
			}
			BufferedReader reader = new BufferedReader(fileReader);
			
			// The first line holds the Base64 address and the second the Base64 password, matching
			// the order Auth writes them.
			String encUser = reader.readLine(); 
			String encPass = reader.readLine(); 
			
			String DecUser = new String(Base64.getDecoder().decode(encUser));
			String DecPass = new String(Base64.getDecoder().decode(encPass));

			userName.setText(DecUser);
			password.setText(DecPass);
			
			// Ticking the box means a successful login rewrites the file with whatever credentials
			// were then used.
			credentialsCB.setSelected(true);
			
			fileReader.close();
		
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		// The progress animation stays hidden until a login starts.
		progressLabel.setVisible(false);
	}
	
	/**
	 * Does no login work itself; its only job is to show the progress label once a login begins.
	 */
	class LogIn extends Thread {
		
		public LogIn() {}
		
		public void run() {
			progressLabel.setVisible(true);
		}
		
	} 
	
	class Auth extends Thread {
		
		public void Auth() {}
		
		public void run() {
			
			// A fresh list per attempt keeps folder names from an earlier try from building up.
			foldersName = new ArrayList<>();
			Properties props = System.getProperties();
		    // Writes into the JVM-wide system properties, so the imaps protocol setting also
		    // applies to any later session built from them.
		    props.setProperty("mail.store.protocol", "imaps"); 
		    
		    try {
		    	Session session = Session.getInstance(props, null);
				store = session.getStore("imaps");
				store.connect("imap.mail.yahoo.com",user, pass);
				
				System.out.println(store);
				
				// The pattern "*" asks the server for folders at every level of the hierarchy, not
				// only the top.
				Folder[] folders = store.getDefaultFolder().list("*");
				
				for(int i=0;i<folders.length;i++)
				{
					foldersName.add(folders[i].toString());
				}
				
				// Receives this frame, whose package-visible store, foldersName, user and pass
				// fields carry the session into the main window.
				MainFrame mainFrame = new MainFrame(LogInFrame.this);
				mainFrame.setLocationRelativeTo(null);
				mainFrame.setVisible(true);
				
				// Credentials are saved only after the connection and folder listing have
				// succeeded, so a failed login never overwrites the remembered values.
				if(credentialsCB.isSelected())
				{
					try {
						
						File folder;
						
						if(System.getProperty("os.name").toLowerCase().contains("windows"))
						{
							//For user credentials
							folder = new File(System.getenv("APPDATA")+File.separator+dialogTitle);
							// mkdir creates only the last folder and returns false if it already
							// exists, which is the normal case after the first save.
							folder.mkdir();
						}
						else
						{
							folder = new File(System.getProperty("user.home")+File.separator+"Library"+File.separator+"Application Support"+File.separator+dialogTitle);
							folder.mkdir();
						}
						
						File userFile = new File(folder.getAbsolutePath()+File.separator+"user.txt");
						FileOutputStream fileOut = new FileOutputStream(userFile);
						//Only the user may read the saved credentials
						userFile.setReadable(false, false);
						userFile.setReadable(true, true);
						
						// Base64 lines are written address first, then a line separator, then the
						// password, which is the layout init reads back with two readLine calls.
						fileOut.write(Base64.getEncoder().encode(user.getBytes()));
						fileOut.write(System.lineSeparator().getBytes());
						fileOut.write(Base64.getEncoder().encode(pass.getBytes()));
						
						fileOut.close();
					} catch (FileNotFoundException e) {
						logger.warning(e.getMessage());
					} catch (IOException e) {
						logger.warning(e.getMessage());
					}
				}
				
				// Reached only on success; closes the sign-in window while MainFrame stays open.
				dispose();
			} 
		    catch (MessagingException e) {
				
				logger.warning(e.getMessage());
		    	try {
		    		// The button and progress label are reset first so the user can retry
		    		// whichever message is shown.
		    		logInButton.setEnabled(true);
		    		progressLabel.setVisible(false);
		    		Socket socket = new Socket();
		    		InetSocketAddress address = new InetSocketAddress("www.google.com",80);
		    		socket.connect(address, 3000);
		    		JOptionPane.showMessageDialog(null, errorMessage, dialogTitle, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame.class.getResource("/information.png")));
		    	}
		    	catch(Exception exc)
		    	{
		    		logger.warning(exc.getMessage());
		    		JOptionPane.showMessageDialog(null, "Please Establish Internet Connection", dialogTitle, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame.class.getResource("/information.png")));
		    	}
		    } 
		    catch (Exception e) {
		    	
		    	// Any other failure, such as a runtime error during connect or listing, resets the
		    	// controls and is reported as an authentication error.
		    	logInButton.setEnabled(true);
		    	progressLabel.setVisible(false);
		    	JOptionPane.showMessageDialog(null, errorMessage, dialogTitle, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame.class.getResource("/information.png")));
				logger.warning(e.getMessage());
			}
		}
	}
	
	public Logger logFile()
	{
		// Appends a file handler to the logger named "MyLog" that writes YahooBackup.log in the
		// Documents folder of the home directory.
		Logger logger = Logger.getLogger("MyLog");  
	    FileHandler fileHandler;  
		    
	    try {  
	        
	        fileHandler = new FileHandler(System.getProperty("user.home")+File.separator+"Documents"+File.separator+"YahooBackup.log"); 
	        logger.addHandler(fileHandler);
	        SimpleFormatter formatter = new SimpleFormatter();  
	        fileHandler.setFormatter(formatter);  

	    } catch (SecurityException e) {   
	        e.printStackTrace();  
	    } catch (IOException e) {  
	        e.printStackTrace();  
	    } 
	    return logger;
	}
}
