// Stand-in for the mail servers the program talks to (there is no internet here): a served mail
// server package, GreenMail, started on this machine with IMAPS and loaded with sample accounts.
// A hosts file (stubs/mailserver/hosts, given to the JVM as jdk.net.hosts.file) points the
// program's host names at it; see README.
package standin;

import com.icegreen.greenmail.imap.ImapConstants;
import com.icegreen.greenmail.imap.ImapHostManager;
import com.icegreen.greenmail.store.MailFolder;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;
import java.util.Properties;
import javax.activation.DataHandler;
import javax.mail.Flags;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

public final class MailServerStandIn {

    /** The source account that the program logs in to, and the targets it copies into. */
    public static final String SOURCE = "alice@yahoo.com";
    public static final String[] TARGETS = {"bob@gmail.com", "carol@outlook.com", "dave@yahoo.com", "erin@example.com"};
    public static final String PASSWORD = "secret";
    /** Key store of the server's certificate; the program's JVM takes it as its trust store. */
    public static final String KEYSTORE = "target/standin/keystore.p12";

    private final GreenMail greenMail;
    private final ServerSocket web;

    private MailServerStandIn(GreenMail greenMail, ServerSocket web) {
        this.greenMail = greenMail;
        this.web = web;
    }

    public static void main(String[] args) throws Exception {
        start(Integer.getInteger("standin.imaps.port", 993), Integer.getInteger("standin.http.port", 80));
        System.out.println("stand-in mail server ready: IMAPS on 127.0.0.1:" + Integer.getInteger("standin.imaps.port", 993));
        Thread.currentThread().join();
    }

    /**
     * Starts IMAPS on imapsPort and, for the program's network check (a connection to
     * www.google.com:80), a listener on httpPort that accepts and closes connections (0: none).
     */
    public static MailServerStandIn start(int imapsPort, int httpPort) throws Exception {
        makeKeyStore();
        System.setProperty("greenmail.tls.keystore.file", KEYSTORE);
        System.setProperty("greenmail.tls.keystore.password", "changeit");
        GreenMail greenMail = new GreenMail(new ServerSetup(imapsPort, "127.0.0.1", ServerSetup.PROTOCOL_IMAPS));
        greenMail.start();
        loadAccounts(greenMail);
        ServerSocket web = null;
        if (httpPort > 0) {
            web = new ServerSocket(httpPort, 50, InetAddress.getByName("127.0.0.1"));
            ServerSocket listener = web;
            // Each connection gets the same fixed 204 reply and is closed without its request
            // being read, where a real web server reads the request before it answers.
            Thread t = new Thread(() -> {
                while (!listener.isClosed()) {
                    try (Socket s = listener.accept()) {
                        s.getOutputStream().write("HTTP/1.0 204 No Content\r\n\r\n".getBytes("US-ASCII"));
                    } catch (Exception e) {
                        // closed
                    }
                }
            }, "stand-in web");
            t.setDaemon(true);
            t.start();
        }
        return new MailServerStandIn(greenMail, web);
    }

    public GreenMail greenMail() {
        return greenMail;
    }

    public void stop() throws Exception {
        if (web != null) {
            web.close();
        }
        greenMail.stop();
    }

    /** A certificate for the host names the program uses, made once with the JDK's keytool. */
    static void makeKeyStore() throws Exception {
        File ks = new File(KEYSTORE);
        if (ks.exists()) {
            return;
        }
        ks.getParentFile().mkdirs();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        // keytool -genkeypair makes a self-signed certificate, unlike real servers' certificates,
        // which chain to public authorities; the program accepts it only because its JVM takes
        // KEYSTORE as its trust store.
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-keystore", KEYSTORE, "-storetype", "PKCS12",
                "-storepass", "changeit", "-keypass", "changeit", "-alias", "greenmail", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=imap.mail.yahoo.com",
                "-ext", "SAN=dns:imap.mail.yahoo.com,dns:imap.gmail.com,dns:outlook.office365.com,dns:localhost,ip:127.0.0.1")
                .inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
    }

    /** The source account: plain, HTML and attachment messages of several dates in a folder tree. */
    static void loadAccounts(GreenMail greenMail) throws Exception {
        ImapHostManager imap = greenMail.getManagers().getImapHostManager();
        Session session = Session.getInstance(new Properties());
        GreenMailUser alice = greenMail.setUser(SOURCE, SOURCE, PASSWORD);
        MailFolder inbox = imap.getInbox(alice);
        append(inbox, plain(session, "Welcome", "bob@gmail.com", "Hello Alice,\r\nwelcome aboard.\r\n"), date(2020, 1, 15));
        append(inbox, html(session, "Newsletter", "news@example.com", "<html><body><h1>News</h1><p>Spring issue</p></body></html>"), date(2021, 3, 2));
        append(inbox, withAttachment(session, "Report", "carol@outlook.com", "The report is attached.", "report.txt", "figures 1 2 3"), date(2022, 6, 30));
        MailFolder work = imap.createMailbox(alice, "Work");
        append(work, plain(session, "Meeting", "dave@yahoo.com", "Meeting at ten.\r\n"), date(2021, 11, 5));
        append(work, plain(session, "Budget", "erin@example.com", "Budget draft.\r\n"), date(2023, 2, 20));
        MailFolder projects = imap.createMailbox(alice, "Work" + ImapConstants.HIERARCHY_DELIMITER + "Projects");
        append(projects, withAttachment(session, "Plan", "bob@gmail.com", "<p>The plan</p>", "plan.html", "<b>plan</b>"), date(2024, 8, 8));
        for (String target : TARGETS) {
            greenMail.setUser(target, target, PASSWORD);
        }
    }

    static void append(MailFolder folder, MimeMessage message, Date date) throws Exception {
        message.setSentDate(date);
        message.saveChanges();
        folder.appendMessage(message, new Flags(), date);
    }

    static MimeMessage plain(Session session, String subject, String from, String text) throws Exception {
        MimeMessage m = header(session, subject, from);
        m.setText(text, "UTF-8");
        return m;
    }

    static MimeMessage html(Session session, String subject, String from, String html) throws Exception {
        MimeMessage m = header(session, subject, from);
        m.setContent(html, "text/html; charset=UTF-8");
        return m;
    }

    static MimeMessage withAttachment(Session session, String subject, String from, String text, String name, String content) throws Exception {
        MimeMessage m = header(session, subject, from);
        MimeMultipart mixed = new MimeMultipart("mixed");
        MimeBodyPart body = new MimeBodyPart();
        body.setText(text, "UTF-8");
        mixed.addBodyPart(body);
        MimeBodyPart file = new MimeBodyPart();
        file.setDataHandler(new DataHandler(new ByteArrayDataSource(content.getBytes("UTF-8"), "application/octet-stream")));
        file.setFileName(name);
        mixed.addBodyPart(file);
        m.setContent(mixed);
        return m;
    }

    static MimeMessage header(Session session, String subject, String from) throws Exception {
        MimeMessage m = new MimeMessage(session);
        m.setSubject(subject, "UTF-8");
        m.setFrom(new InternetAddress(from));
        m.setRecipient(Message.RecipientType.TO, new InternetAddress(SOURCE));
        return m;
    }

    @SuppressWarnings("deprecation")
    static Date date(int year, int month, int day) {
        return new Date(year - 1900, month - 1, day, 10, 30);
    }
}
