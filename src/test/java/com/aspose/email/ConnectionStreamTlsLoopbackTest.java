/*
 * Tests the connection stream against a loopback server on a real socket. Before any test runs,
 * keytool from the running JDK makes a self-signed RSA key pair in a temporary PKCS12 store. That
 * key backs the server's TLS context, and its certificate is the only trusted entry of the client
 * context installed as the JVM default. Each test calls serve() for a fresh listener and daemon
 * thread, then talks to it through SocketClient and ConnectionStream; @After closes the listener.
 */
package com.aspose.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aspose.email.system.TimeSpan;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The connection under the mail clients, against a server on 127.0.0.1 that switches to TLS after
 * STARTTLS (the client trusts the server's self-signed certificate as its default TLS context).
 */
public class ConnectionStreamTlsLoopbackTest {
    /**
     * Used as both the store password and the key password.
     */
    private static final char[] SECRET = "loopback".toCharArray();
    private static SSLContext serverContext;
    private ServerSocket server;

    @BeforeClass
    public static void makeCertificate() throws Exception {
        File dir = Files.createTempDirectory("starttls").toFile();
        File store = new File(dir, "server.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12",
                "-storepass", new String(SECRET), "-keypass", new String(SECRET), "-alias", "server", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "2", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1")
                .redirectErrorStream(true).start();
        // The output is drained before waiting, so a full pipe cannot stall keytool.
        p.getInputStream().readAllBytes();
        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, SECRET);
        }
        // Once loaded, the key lives only in memory, so the file and its directory are removed.
        store.delete();
        dir.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, SECRET);
        serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("server", keys.getCertificate("server"));
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(client);
    }

    @After
    public void stop() throws Exception {
        if (server != null) {
            server.close();
        }
    }

    /** A line server: greets, answers STARTTLS with OK and goes on in TLS, echoes every other line. */
    private void serve() throws Exception {
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        // accept waits at most 15 seconds and each client read at most 10, so a stalled test ends
        // the thread through an exception.
        server.setSoTimeout(15000);
        Thread t = new Thread(() -> {
            try (Socket plain = server.accept()) {
                plain.setSoTimeout(10000);
                Socket current = plain;
                OutputStream out = current.getOutputStream();
                out.write("* OK ready\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                BufferedReader in = new BufferedReader(new InputStreamReader(current.getInputStream(), StandardCharsets.US_ASCII));
                String line;
                while ((line = in.readLine()) != null) {
                    // The echo of STARTTLS goes out in plain text before the handshake, so the
                    // client can read its reply before calling startTls.
                    out.write(("* " + line + "\r\n").getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    if (line.endsWith("STARTTLS")) {
                        // The TLS socket is layered over the accepted connection. With false,
                        // closing the TLS socket leaves the plain one open, and the try block
                        // closes the plain one.
                        SSLSocket tls = (SSLSocket) serverContext.getSocketFactory().createSocket(plain, null, plain.getPort(), false);
                        tls.setUseClientMode(false);
                        tls.startHandshake();
                        current = tls;
                        // The client sends nothing until the handshake, so the plain reader being
                        // replaced holds no unread bytes.
                        out = tls.getOutputStream();
                        in = new BufferedReader(new InputStreamReader(tls.getInputStream(), StandardCharsets.US_ASCII));
                    }
                }
            } catch (Exception e) {
                // the test is over
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /**
     * Reads one byte at a time so that no byte past the newline is consumed. Carriage returns are
     * dropped, and any read that does not return 1 ends the line.
     */
    private static String readLine(ConnectionStream stream) {
        StringBuilder sb = new StringBuilder();
        byte[] one = new byte[1];
        while (stream.read(one, 0, 1) == 1 && one[0] != '\n') {
            if (one[0] != '\r') {
                sb.append((char) one[0]);
            }
        }
        return sb.toString();
    }

    private static void send(ConnectionStream stream, String line) {
        byte[] bytes = (line + "\r\n").getBytes(StandardCharsets.US_ASCII);
        stream.write(bytes, 0, bytes.length);
        stream.flush();
    }

    @Test(timeout = 60000)
    public void startTlsSwitchesTheSameConnectionToTls() throws Exception {
        serve();
        SocketClient socket = new SocketClient("127.0.0.1", server.getLocalPort());
        // 0.25 minutes gives a 15 second timeout. With false as the last argument, disposing the
        // stream also disconnects the socket, as the end of this test checks; the next test passes
        // true and finds the socket still connected.
        ConnectionStream stream = new ConnectionStream(socket, TimeSpan.fromMinutes(0.25), false);
        try {
            assertEquals("* OK ready", readLine(stream));
            send(stream, "A1 STARTTLS");
            assertEquals("* A1 STARTTLS", readLine(stream));
            assertFalse(socket.isSecure());
            // startTls upgrades the same SocketClient in place, after the server's plain reply to
            // STARTTLS has been read.
            socket.startTls();
            assertTrue(socket.isSecure());
            send(stream, "A2 NOOP");
            assertEquals("* A2 NOOP", readLine(stream));
        } finally {
            stream.dispose();
        }
        assertFalse(socket.isConnected());
    }

    @Test(timeout = 60000)
    public void bytesPutBackAreReadBeforeTheSocket() throws Exception {
        serve();
        SocketClient socket = new SocketClient("127.0.0.1", server.getLocalPort());
        ConnectionStream stream = new ConnectionStream(socket, TimeSpan.fromMinutes(0.25), true);
        try {
            byte[] head = new byte[4];
            assertEquals(4, stream.read(head, 0, 4));
            assertEquals("* OK", new String(head, StandardCharsets.US_ASCII));
            // putBytes takes 4 bytes from offset 1, so "* OK" is put back without the 'x' and is
            // read again before " ready" comes from the socket.
            stream.putBytes(new byte[] {'x', '*', ' ', 'O', 'K'}, 1, 4);
            assertEquals("* OK ready", readLine(stream));
        } finally {
            stream.dispose();
        }
        assertTrue(socket.isConnected());
        // The stream left the socket open, so the socket is closed here.
        socket.dispose();
    }
}
