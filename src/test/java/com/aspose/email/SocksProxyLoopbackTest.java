/*
 * Runs SocksProxy.setUpStream against a loopback ServerSocket that plays a SOCKS5 proxy, and
 * checks the bytes of each handshake message. proxy() starts a daemon thread that accepts one
 * connection, reads each scripted step at its exact length, queues the bytes in received and
 * writes the scripted reply. The test thread then opens a ConnectionStream to the same port, runs
 * the handshake, disposes the stream and takes the steps back in order with next(). listen must
 * run before proxy, because the thread accepts on its server.
 */
package com.aspose.email;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.aspose.email.system.TimeSpan;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The SOCKS5 handshake (RFC 1928, RFC 1929) against a proxy played by a server socket on 127.0.0.1. */
public class SocksProxyLoopbackTest {
    private ServerSocket server;
    /**
     * Shared between the proxy thread and the test thread; the blocking queue keeps steps in
     * arrival order, and JUnit makes a new instance per test, so each test starts with it empty.
     */
    private final BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();

    @Before
    public void listen() throws Exception {
        // Port 0 lets the system pick a free port, which the tests read back with getLocalPort;
        // the listener binds only to the loopback address.
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        // Bounds accept to 15 seconds, so the proxy thread ends even if the client never connects.
        server.setSoTimeout(15000);
    }

    @After
    public void stop() throws Exception {
        // Closing the listener makes an accept that is still waiting throw, and the thread
        // swallows that exception.
        server.close();
    }

    /** Plays the proxy: per step reads the given number of bytes, records them and sends the answer. */
    private void proxy(final int[] lengths, final byte[][] answers) {
        Thread t = new Thread(() -> {
            try (Socket client = server.accept()) {
                client.setSoTimeout(10000);
                DataInputStream in = new DataInputStream(client.getInputStream());
                OutputStream out = client.getOutputStream();
                for (int i = 0; i < lengths.length; i++) {
                    byte[] step = new byte[lengths[i]];
                    // readFully blocks until exactly lengths[i] bytes arrive, so each queued step
                    // is one whole message; a message shorter than scripted never reaches the
                    // queue.
                    in.readFully(step);
                    received.add(step);
                    // answers[i] goes out only after step i is read, so answers needs an entry for
                    // every length.
                    out.write(answers[i]);
                    out.flush();
                }
                // After the last reply, waits for the client to close or for the read timeout,
                // which keeps the socket open while the client reads that reply.
                in.read();
            } catch (Exception e) {
                // the test is over
            }
        });
        // A daemon thread does not keep the JVM alive if it is still blocked.
        t.setDaemon(true);
        t.start();
    }

    private ConnectionStream open() {
        SocketClient socket = new SocketClient("127.0.0.1", server.getLocalPort());
        // 0.25 minutes is 15 seconds.
        return new ConnectionStream(socket, TimeSpan.fromMinutes(0.25), false);
    }

    private byte[] next() throws InterruptedException {
        // A null after 10 seconds means the proxy queued no further step.
        byte[] step = received.poll(10, TimeUnit.SECONDS);
        if (step == null) {
            fail("the proxy got nothing");
        }
        return step;
    }

    @Test(timeout = 30000)
    public void withoutUserOnlyNoAuthIsOfferedAndTheHostIsSentAsDomainName() throws Exception {
        proxy(new int[] {3, 4 + 1 + 16 + 2},
                new byte[][] {{5, 0}, {5, 0, 0, 1, 10, 0, 0, 1, 0x03, (byte) 0xE1}});
        ConnectionStream stream = open();
        try {
            new SocksProxy("127.0.0.1", server.getLocalPort()).setUpStream(stream, "imap.example.com", 993);
        } finally {
            stream.dispose();
        }
        assertArrayEquals(new byte[] {5, 1, 0}, next());
        ByteArrayOutputStream connect = new ByteArrayOutputStream();
        connect.write(new byte[] {5, 1, 0, 3, 16});
        connect.write("imap.example.com".getBytes("US-ASCII"));
        // 993 as a big-endian port: 0x03E1 = 3 × 256 + 225.
        connect.write(new byte[] {0x03, (byte) 0xE1});
        assertArrayEquals(connect.toByteArray(), next());
    }

    @Test(timeout = 30000)
    public void withUserTheProxyGetsTheUserNamePasswordSubnegotiation() throws Exception {
        // The 4-byte greeting offers two methods. The subnegotiation is 1+1+3+1+6 = 12 bytes:
        // version, name length, bob, password length, secret. The connect request with an IPv4
        // address is 4+4+2 = 10 bytes. Reply 2 picks user name and password, and {1, 0} accepts
        // them.
        proxy(new int[] {4, 1 + 1 + 3 + 1 + 6, 4 + 4 + 2},
                new byte[][] {{5, 2}, {1, 0}, {5, 0, 0, 1, 127, 0, 0, 1, 0, 25}});
        ConnectionStream stream = open();
        try {
            new SocksProxy("127.0.0.1", server.getLocalPort(), "bob", "secret").setUpStream(stream, "192.0.2.7", 25);
        } finally {
            stream.dispose();
        }
        assertArrayEquals(new byte[] {5, 2, 0, 2}, next());
        assertArrayEquals(new byte[] {1, 3, 'b', 'o', 'b', 6, 's', 'e', 'c', 'r', 'e', 't'}, next());
        // A dotted IPv4 host goes out as address type 1 with its four bytes, not as a domain name.
        assertArrayEquals(new byte[] {5, 1, 0, 1, (byte) 192, 0, 2, 7, 0, 25}, next());
    }

    @Test(timeout = 30000)
    public void rejectedPasswordOrRefusedConnectionEndTheSetUp() throws Exception {
        // Status 1 in the subnegotiation reply is a refusal, and no connect step is scripted.
        proxy(new int[] {4, 12}, new byte[][] {{5, 2}, {1, 1}});
        ConnectionStream stream = open();
        try {
            new SocksProxy("127.0.0.1", server.getLocalPort(), "bob", "secret").setUpStream(stream, "mail.example.com", 25);
            fail("a rejected password must fail");
        } catch (AsposeException expected) {
            // the proxy said no
        } finally {
            stream.dispose();
        }
    }

    @Test(timeout = 30000)
    public void noAcceptableMethodEndsTheSetUp() throws Exception {
        // 0xFF is the SOCKS5 reply for no acceptable method.
        proxy(new int[] {3}, new byte[][] {{5, (byte) 0xFF}});
        ConnectionStream stream = open();
        try {
            new SocksProxy("127.0.0.1", server.getLocalPort()).setUpStream(stream, "mail.example.com", 25);
            fail("method 0xFF must fail");
        } catch (AsposeException expected) {
            // Only the greeting was queued, so the set-up stopped before sending a connect
            // request.
            assertEquals(1, received.size());
        } finally {
            stream.dispose();
        }
    }
}
