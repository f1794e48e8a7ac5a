/*
 * Checks the text the mail clients put on the wire and how they read answers back. The first tests
 * call the builders and codecs directly: command bytes, quoting, folder-name escaping, flag sets
 * and address syntax. Later tests feed hand-made IMAP responses to fetch tasks, drive a POP3
 * reader over a connection stub, connect to loopback server sockets in the background, run an SMTP
 * send against a small in-process server thread, and decode Base64 into buffers too small for the
 * output.
 */
package com.aspose.email;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aspose.email.system.io.MemoryStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** The IMAP wire syntax the client writes: command bytes, quoted strings, '&' in folder names, flag lists; fetched parts and their Base64 text. */
public class ImapWireSyntaxTest {
    @Test
    public void commandTextIsSentAsUtf8AndTheValueFillsThePlaceholder() {
        // appendFormatted puts the value in place of {0}, and the text is encoded as UTF-8, so ü
        // becomes the two bytes C3 BC.
        byte[] line = new CommandBuilder().append("A1 ").appendFormatted("SELECT {0}", "\u00fc").append("\r\n").build();
        assertArrayEquals(new byte[] {'A', '1', ' ', 'S', 'E', 'L', 'E', 'C', 'T', ' ', (byte) 0xC3, (byte) 0xBC, '\r', '\n'}, line);
        assertEquals(line.length, new CommandBuilder().append(line).length());
    }

    @Test
    public void quotedStringEscapesBackslashAndDoubleQuoteOnly() {
        // Only the double quote and the backslash get a backslash; the space is left alone, and
        // the empty string is still quoted.
        assertEquals("\"a\\\"b\\\\c d\"", ImapMailboxCommand.quote("a\"b\\c d"));
        assertEquals("\"\"", ImapMailboxCommand.quote(""));
    }

    @Test
    public void ampersandInFolderNamesIsWrittenAsAmpersandMinusAndReadBack() {
        // & is the escape character in IMAP folder names, so a literal & is written as &-; names
        // without & pass through unchanged.
        assertEquals("Tom &- Jerry", ImapFolderNameCodec.encodeFolderName("Tom & Jerry"));
        assertEquals("Tom & Jerry", ImapFolderNameCodec.decodeFolderName("Tom &- Jerry"));
        assertEquals("INBOX/Sent", ImapFolderNameCodec.decodeFolderName("INBOX/Sent"));
    }

    @Test
    public void flagUnionKeepsEverySystemFlagAndKeywordOnce() {
        // $Work and $work count as one keyword: the union keeps the first spelling once, and
        // contains also matches $WORK.
        ImapMessageFlags flags = ImapMessageFlags.op_BitwiseOr(
                ImapMessageFlags.op_BitwiseOr(ImapMessageFlags.isRead(), ImapMessageFlags.getDeleted()),
                ImapMessageFlags.op_BitwiseOr(ImapMessageFlags.keyword("$Work"), ImapMessageFlags.keyword("$work")));
        assertEquals("(\\Seen \\Deleted $Work)", flags.toCommandString());
        assertTrue(flags.contains(ImapMessageFlags.getDeleted()));
        assertTrue(flags.contains(ImapMessageFlags.keyword("$WORK")));
        assertFalse(flags.contains(ImapMessageFlags.getFlagged()));
        // Adding a flag that is already present leaves the set equal to what it was, while a set
        // holding only \Seen is not equal.
        assertTrue(ImapMessageFlags.op_Equality(flags, ImapMessageFlags.op_BitwiseOr(flags, ImapMessageFlags.isRead())));
        assertFalse(ImapMessageFlags.op_Equality(flags, ImapMessageFlags.isRead()));
        // A null left operand acts as an empty set.
        assertEquals(flags, ImapMessageFlags.op_BitwiseOr(null, flags));
    }

    @Test
    public void recentFlagIsNeverSentByTheClient() {
        ImapMessageFlags flags = ImapMessageFlags.op_BitwiseOr(ImapMessageFlags.getRecent(), ImapMessageFlags.getAnswered());
        // \Recent stays in the set but is left out of the text the client sends, because only the
        // server sets it.
        assertEquals("\\Answered", flags.toImapString());
        assertTrue(flags.contains(ImapMessageFlags.getRecent()));
    }

    @Test
    public void addressSyntaxAcceptsRfc5322AddrSpecs() {
        for (String good : new String[] {"john.doe@example.com", "a+b/c=d@sub.example.org", "\"john doe\"@example.com",
                "x@[192.0.2.1]", "o'neil@ex-ample.co.uk"}) {
            // The address is passed as the message so a failing case names itself.
            assertTrue(good, EmailValidator.isValidAddress(good));
        }
    }

    @Test
    public void addressSyntaxRejectsMalformedAddresses() {
        for (String bad : new String[] {null, "", "plain", "@example.com", "john@", "john..doe@example.com", ".john@example.com",
                "john.@example.com", "jo hn@example.com", "john@-example.com", "john@example..com", "john@exa_mple.com",
                "\"jo\"hn\"@example.com", "John <john@example.com>"}) {
            assertFalse(String.valueOf(bad), EmailValidator.isValidAddress(bad));
        }
    }

    @Test
    public void fetchedAttachmentKeepsThePartNameAsPathAndTheReturnedTextAsData() {
        ResultIndex index = new ResultIndex();
        index.add("a.txt", new ResultSet("a.txt", null, "aGk="));
        AttachmentFetcher fetcher = new AttachmentFetcher(null, 1, "a.txt");
        // The fetcher reads its results from tag; process runs before and after onResponse, and
        // path and data are checked only after that sequence.
        fetcher.tag = index;
        fetcher.process();
        fetcher.onResponse();
        fetcher.process();
        assertEquals("a.txt", fetcher.path);
        // The returned Base64 text is kept as it is, not decoded.
        assertEquals("aGk=", fetcher.data);
    }

    @Test
    public void fetchedBodyCopiedIntoAnOwnedCallerStreamStaysReadable() {
        MemoryStream target = new MemoryStream();
        ImapStreamFetchTask fetch = new ImapStreamFetchTask(null, 1);
        fetch.setBodyStream(target);
        fetch.setOwnsStream(true);
        // The untagged FETCH line announces a two-byte literal, and the response's data holds
        // those bytes.
        fetch.setResponses(new ImapResponse[] {new ImapResponse("*", 1, 0, "* 1 FETCH (BODY[] {2}", "hi".getBytes(StandardCharsets.US_ASCII))});
        fetch.processResponse();
        // Rewinds to the first byte; even though the task owns the stream, it must still be open
        // after processing and must hold the body.
        target.seek(0, 0);
        assertEquals('h', target.readByte());
    }

    @Test
    public void quotaRootLinesWithNoRootOrSeveralRootsDoNotFailTheFetch() {
        ImapQuotaRootFetch fetch = new ImapQuotaRootFetch(null, "INBOX");
        // One QUOTAROOT line names no root and one names two; neither may fail the fetch, and
        // neither adds a root.
        fetch.storeResponses(new ImapResponse[] {new ImapResponse("*", 1, 0, "* QUOTAROOT INBOX", null),
                new ImapResponse("*", 1, 0, "* QUOTAROOT INBOX a b", null), new ImapResponse("A1", 2, 0, "A1 OK done", null)});
        fetch.verifyOk();
        assertEquals(0, fetch.getQuotaRoots().length);
    }

    @Test(timeout = 5000)
    public void pop3ReaderFailsWhenTheServerClosesTheConnection() throws Exception {
        // processCommand does nothing, so only the read path runs.
        LoggedConnection closed = new LoggedConnection(new AutodiscoverWorkQueueTest.TestPool(), null, null, 1) {
            @Override
            protected String getProtocolName() {
                return "test";
            }

            @Override
            public void processCommand(ServiceRequest request) {
            }

            @Override
            public int readBytes(byte[] buffer) {
                return 0; // end of stream
            }
        };
        // readResponses is private, so it is called by reflection, and any failure arrives wrapped
        // in InvocationTargetException.
        java.lang.reflect.Method read = Pop3ConnectionWorker.class.getDeclaredMethod("readResponses", boolean.class);
        read.setAccessible(true);
        try {
            read.invoke(new Pop3ConnectionWorker(closed), true);
            org.junit.Assert.fail("no response can be read");
        } catch (java.lang.reflect.InvocationTargetException e) {
            // The cause must be the library's IOException; a reader that spins on empty reads
            // would be stopped by the 5-second timeout instead.
            assertTrue(e.getCause() instanceof com.aspose.email.system.exceptions.IOException);
        }
    }

    /** Connects with session integration, so the connect goes on in the background, and waits for its end. */
    private static ConnectionTarget connectInTheBackground(int port) throws InterruptedException {
        ConnectionTarget target = new ConnectionTarget();
        // The call itself must return null and leave the outcome on target; the loop then polls
        // every 10 ms, bounded only by the calling test's timeout.
        assertEquals(null, new TransportConnector("127.0.0.1", port).Connect(target, null, true,
                new com.aspose.email.internal.net.SetByteOperandHandler[1], new com.aspose.email.internal.sockets.ShowTextPositionedHandler[1],
                new com.aspose.email.internal.sockets.ShowTextPositionedHandler[1], 5000));
        while (!target.isCompleted()) {
            Thread.sleep(10);
        }
        return target;
    }

    @Test(timeout = 20000)
    public void backgroundConnectEndsWithAnOpenSocket() throws Exception {
        // Port 0 picks a free port, and the listen backlog of 5 lets the connection complete
        // without any call to accept.
        try (java.net.ServerSocket server = new java.net.ServerSocket(0, 5, java.net.InetAddress.getByName("127.0.0.1"))) {
            ConnectionTarget target = connectInTheBackground(server.getLocalPort());
            assertTrue(target.getSocket() != null && target.getSocket().isConnected());
            target.getSocket().close();
        }
    }

    @Test(timeout = 20000)
    public void backgroundConnectToAClosedPortReportsTheFailure() throws Exception {
        // Binding and then closing leaves a port number with no listener, so the connect must
        // fail.
        java.net.ServerSocket server = new java.net.ServerSocket(0, 5, java.net.InetAddress.getByName("127.0.0.1"));
        server.close();
        ConnectionTarget target = connectInTheBackground(server.getLocalPort());
        assertTrue(target.getSocket() == null && target.getError() != null);
    }

    @Test(timeout = 20000)
    public void queuedSmtpCommandIsWrittenToTheServer() throws Exception {
        try (java.net.ServerSocket server = new java.net.ServerSocket(0, 5, java.net.InetAddress.getByName("127.0.0.1"))) {
            java.util.concurrent.BlockingQueue<String> lines = new java.util.concurrent.LinkedBlockingQueue<String>();
            // Fake SMTP server: it sends the 220 greeting, then queues each line it reads and
            // answers 250 to every one.
            Thread smtp = new Thread(() -> {
                try (java.net.Socket client = server.accept()) {
                    java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
                    client.getOutputStream().write("220 ready\r\n".getBytes(StandardCharsets.US_ASCII));
                    for (String line; (line = in.readLine()) != null; ) {
                        lines.add(line);
                        client.getOutputStream().write("250 ok\r\n".getBytes(StandardCharsets.US_ASCII));
                    }
                } catch (java.io.IOException e) {
                    // the test is over
                }
            });
            // Daemon threads, so a thread still blocked after the test cannot keep the JVM
            // running.
            smtp.setDaemon(true);
            smtp.start();
            SmtpClient client = new SmtpClient("127.0.0.1", server.getLocalPort(), SecurityOptions.None);
            MailAddressCollection to = new MailAddressCollection();
            to.addMailAddress(new MailAddress("bob@example.com"));
            MailSendTask task = new MailSendTask(client, new MailAddress("alice@example.com"), to,
                    new MemoryStream("Subject: hi\r\n\r\nhi\r\n".getBytes(StandardCharsets.US_ASCII)));
            // The send runs on its own thread so the test can watch the server's queue while the
            // client waits for replies.
            Thread send = new Thread(() -> {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    // only what reached the server is checked
                }
            });
            send.setDaemon(true);
            send.start();
            // the sender's address goes out on the first command of the send queue
            String line;
            // Waits up to 10 seconds for each line and skips earlier commands until one names the
            // sender.
            do {
                line = lines.poll(10, java.util.concurrent.TimeUnit.SECONDS);
                assertTrue("the sender's command never reached the server", line != null);
            } while (!line.contains("<alice@example.com>"));
        }
    }

    @Test
    public void base64BytesHeldBackForLackOfRoomComeOutInOrderOnTheNextCall() {
        Base64Decoder decoder = new Base64Decoder();
        CodecProgress progress = new CodecProgress();
        byte[] in = "QUJD".getBytes(StandardCharsets.US_ASCII);
        byte[] out = new byte[3];
        // Four characters decode to three bytes, but this call has room for only one; the other
        // two must be held back, not lost.
        decoder.decode(in, 0, 4, out, 0, 1, false, progress);
        // No new input, room for two bytes and the final flag: the held bytes must come out in
        // order after the first one.
        decoder.decode(in, 4, 0, out, 1, 2, true, progress);
        assertEquals("ABC", new String(out, StandardCharsets.US_ASCII));

        // a padded group meeting a buffer of its own size gives its one byte, no padding bytes
        Base64Decoder padded = new Base64Decoder();
        CodecProgress done = new CodecProgress();
        // QQ== is one group with two padding characters, so exactly one byte is written and the
        // decode reports completion.
        padded.decode("QQ==".getBytes(StandardCharsets.US_ASCII), 0, 4, new byte[2], 0, 2, true, done);
        assertEquals(1, done.getBytesWritten());
        assertTrue(done.isCompleted());
    }
}
