/*
 * Drives the library's SocketClient and its NetworkStream against a real server socket on
 * 127.0.0.1. Each test hands a small scripted conversation to serve, which runs it on a background
 * thread for the single client that connects. The cases cover a greeting and reply, end of stream
 * after the server hangs up, a read timeout against a silent server, and a refused connection.
 */
package com.aspose.email.internal.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aspose.email.internal.sockets.NetworkStream;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.SocketException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The plain TCP connection under POP3, IMAP and SMTP, against a server socket on 127.0.0.1. */
public class SocketClientLoopbackTest {
    private ServerSocket server;
    /**
     * Holds the silent server's thread until stop counts it down, so that thread ends with the
     * test.
     */
    private final CountDownLatch release = new CountDownLatch(1);

    @Before
    public void listen() throws Exception {
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        // If no client ever connects, accept gives up after 15 s instead of blocking the server
        // thread forever.
        server.setSoTimeout(15000);
    }

    @After
    public void stop() throws Exception {
        release.countDown();
        server.close();
    }

    /** Accepts one client and runs the given conversation on a daemon thread. */
    private void serve(final Conversation conversation) {
        // Any exception, including the accept timeout or a client that went away, just ends the
        // thread; the assertions run on the test thread.
        Thread t = new Thread(() -> {
            try (Socket client = server.accept()) {
                client.setSoTimeout(10000);
                conversation.run(client.getInputStream(), client.getOutputStream());
            } catch (Exception e) {
                // the test is over
            }
        });
        // A daemon thread cannot keep the JVM alive if a conversation never returns.
        t.setDaemon(true);
        t.start();
    }

    private interface Conversation {
        void run(InputStream in, OutputStream out) throws Exception;
    }

    private SocketClient connect() {
        SocketClient client = new SocketClient();
        client.connect("127.0.0.1", server.getLocalPort());
        return client;
    }

    @Test(timeout = 20000)
    public void greetingAndReplyTravelAndPeerCloseReadsAsZero() {
        serve((in, out) -> {
            out.write("+OK ready\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            byte[] line = new byte[6];
            int done = 0;
            // A single read may return fewer bytes than asked, so this loops until all six bytes
            // of "QUIT\r\n" have arrived.
            while (done < line.length) {
                done += in.read(line, done, line.length - done);
            }
            // Echoes the six bytes back, which gives "+OK QUIT\r\n".
            out.write(("+OK " + new String(line, StandardCharsets.US_ASCII)).getBytes(StandardCharsets.US_ASCII));
            out.flush();
            // then the server hangs up
        });
        SocketClient client = connect();
        try {
            assertTrue(client.isConnected());
            NetworkStream stream = client.getStream();
            stream.setReadTimeout(10000);
            assertEquals("+OK ready\r\n", readUntilNewLine(stream));
            byte[] quit = "QUIT\r\n".getBytes(StandardCharsets.US_ASCII);
            stream.write(quit, 0, quit.length);
            assertEquals("+OK QUIT\r\n", readUntilNewLine(stream));
            // After the server closes its socket, this stream reports end of stream as 0 rather
            // than -1.
            assertEquals(0, stream.read(new byte[16], 0, 16));
        } finally {
            client.close();
        }
    }

    @Test(timeout = 20000)
    public void silentServerEndsTheReadWithATimeout() throws Exception {
        serve((in, out) -> release.await(15, TimeUnit.SECONDS));
        SocketClient client = connect();
        try {
            NetworkStream stream = client.getStream();
            // The 300 ms limit is far below the 15 s the server waits on the latch, so only the
            // read timeout can end the read.
            stream.setReadTimeout(300);
            long start = System.nanoTime();
            try {
                stream.read(new byte[16], 0, 16);
                fail("a read from a silent server returned");
            } catch (IOException e) {
                assertTrue(e.getCause() instanceof SocketException);
                // The timeout reaches the caller as the library's IOException, wrapping a
                // SocketException that carries error code 10060.
                assertEquals(10060, ((SocketException) e.getCause()).getErrorCode());
            }
            // Checks that the read ended through its own timeout and not through the server going
            // away.
            assertTrue(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) < 5000);
        } finally {
            client.close();
        }
    }

    @Test(timeout = 20000)
    public void connectingToAClosedPortFails() throws Exception {
        int port = server.getLocalPort();
        // Closing the listener frees the port, so the connect below meets no listener.
        server.close();
        SocketClient client = new SocketClient();
        try {
            client.connect("127.0.0.1", port);
            fail("connected to a closed port");
        } catch (SocketException expected) {
            assertTrue(!client.isConnected());
        } finally {
            // close is still called on a client that never connected.
            client.close();
        }
    }

    private static String readUntilNewLine(NetworkStream stream) {
        StringBuilder sb = new StringBuilder();
        byte[] one = new byte[1];
        // Reads one byte at a time so it never consumes bytes past the newline. It stops at the
        // newline, which is kept, or when a read returns anything but 1, such as 0 at end of
        // stream.
        while (stream.read(one, 0, 1) == 1) {
            sb.append((char) one[0]);
            if (one[0] == '\n') {
                break;
            }
        }
        return sb.toString();
    }
}
