/*
 * Checks the cap on an unpaid export. After starting the program, the test logs into the account
 * over IMAPS with JavaMail and appends 50 generated messages to Work, so the account holds more
 * messages than the cap. It then logs in through the program's window and runs the EML export.
 * Both the written files and the window's file counter must stop at exactly 50.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.Date;
import java.util.Properties;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import org.junit.Test;
import standin.MailServerStandIn;

/** The program starts unpaid, and an unpaid run saves 50 mails at most. */
public class TrialLimitJobTest {

    @Test
    public void unpaidExportStopsAfterFiftyMails() throws Exception {
        ProgramDriver.start();
        // 50 more messages in Work, so that the account holds 56 (this test JVM's own stand-in)
        Session session = Session.getInstance(new Properties());
        Store store = session.getStore("imaps");
        store.connect("imap.mail.yahoo.com", 993, MailServerStandIn.SOURCE, MailServerStandIn.PASSWORD);
        Folder work = store.getFolder("Work");
        Message[] bulk = new Message[50];
        for (int i = 0; i < bulk.length; i++) {
            MimeMessage m = new MimeMessage(session);
            m.setSubject("Bulk " + i);
            m.setFrom(new InternetAddress("erin@example.com"));
            m.setText("bulk mail " + i);
            m.setSentDate(new Date());
            bulk[i] = m;
        }
        // One append call adds all 50 messages, and the store is closed before the program's own
        // login starts.
        work.appendMessages(bulk);
        store.close();

        MainFrame main = JobDriver.logIn();
        assertFalse(main.lf.paid);
        File out = JobDriver.export(0, JobDriver.newDir("trial"));
        assertEquals(50, JobDriver.files(out).size());
        assertEquals(50, main.fileCount);
    }
}
