/*
 * Runs SslStream over a SocketClient connection against a local TLS echo server that uses the
 * self-signed loopback certificate. Each test connects over TCP, wraps the stream and calls
 * authenticateAsClient with a host name. The CertificateValidator callback decides the outcome.
 * The cases check the error flags the callback receives, that data flows both ways after an
 * accepted handshake, and that the handshake fails when no callback accepts the certificate.
 */
package com.aspose.email.internal.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aspose.email.internal.security.CertificateInfo;
import com.aspose.email.internal.security.ValidationContext;
import com.aspose.email.internal.ssl.CertificateValidator;
import com.aspose.email.system.exceptions.AuthenticationException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The mail protocols' TLS: SslStream over a TCP SocketClient against a TLS server on 127.0.0.1. */
public class SslStreamLoopbackTest {
    private SSLServerSocket server;
    private Thread serverThread;

    @Before
    public void startServer() throws Exception {
        // The certificate is known to no trust store, so every client handshake reports a chain
        // error.
        server = (SSLServerSocket) LoopbackCertificate.serverContext().getServerSocketFactory()
                .createServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        // A timed-out accept throws and is caught below. The loop then checks isClosed, so the
        // thread notices the closed server within 15 s at most.
        server.setSoTimeout(15000);
        serverThread = new Thread(() -> {
            // answers every line of each client with "+OK <line>"
            while (!server.isClosed()) {
                try (SSLSocket client = (SSLSocket) server.accept()) {
                    client.setSoTimeout(10000);
                    BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
                    OutputStream out = client.getOutputStream();
                    String line;
                    while ((line = in.readLine()) != null) {
                        out.write(("+OK " + line + "\r\n").getBytes(StandardCharsets.US_ASCII));
                        out.flush();
                    }
                } catch (Exception e) {
                    // a refused handshake or the end of the test
                }
            }
        });
        serverThread.setDaemon(true);
        serverThread.start();
    }

    @After
    public void stopServer() throws Exception {
        server.close();
        // Closing the socket makes a pending accept throw, which lets the thread leave its loop.
        // The join is bounded in case it does not.
        serverThread.join(5000);
    }

    private static SslStream tls(SocketClient client, CertificateValidator validator) {
        return new SslStream(client.getStream(), false, validator);
    }

    private SocketClient tcp() {
        SocketClient client = new SocketClient();
        client.connect("127.0.0.1", server.getLocalPort());
        // Bounds every read on the underlying socket, so a stalled handshake or reply fails
        // instead of hanging.
        client.getSocket().setReceiveTimeout(10000);
        return client;
    }

    private static String readLine(SslStream stream) {
        StringBuilder sb = new StringBuilder();
        byte[] one = new byte[1];
        // Stops at the newline or when a read does not return exactly one byte. The carriage
        // return is dropped, so "+OK NOOP\r\n" becomes "+OK NOOP".
        while (stream.read(one, 0, 1) == 1 && one[0] != '\n') {
            if (one[0] != '\r') {
                sb.append((char) one[0]);
            }
        }
        return sb.toString();
    }

    @Test(timeout = 30000)
    public void acceptedUntrustedCertificateCarriesDataBothWays() {
        // Starts at -1 so the assertion can tell a callback that was never called from one that
        // reported no errors.
        final AtomicInteger seenErrors = new AtomicInteger(-1);
        final CertificateInfo[] seenCertificate = new CertificateInfo[1];
        SocketClient client = tcp();
        try {
            SslStream stream = tls(client, new CertificateValidator() {
                @Override
                public boolean validate(Object sender, CertificateInfo certificate, ValidationContext chain, int errors) {
                    seenErrors.set(errors);
                    seenCertificate[0] = certificate;
                    // Returning true accepts the certificate despite the reported errors.
                    return true;
                }
            });
            stream.authenticateAsClient("localhost");
            assertTrue(stream.isAuthenticated());
            // self-signed: a chain error (4), but the name matches
            assertEquals(4, seenErrors.get());
            assertNotNull(seenCertificate[0].getCertificate());
            assertTrue(seenCertificate[0].getSubject().contains("CN=localhost"));

            byte[] command = "NOOP\r\n".getBytes(StandardCharsets.US_ASCII);
            // A second command after the first reply shows that the stream stays usable over
            // several exchanges after the handshake.
            stream.write(command, 0, command.length);
            stream.flush();
            assertEquals("+OK NOOP", readLine(stream));
            byte[] second = "CAPA\r\n".getBytes(StandardCharsets.US_ASCII);
            stream.write(second, 0, second.length);
            stream.flush();
            assertEquals("+OK CAPA", readLine(stream));
        } finally {
            client.close();
        }
    }

    @Test(timeout = 30000)
    public void hostNameMismatchIsFlaggedToTheCallback() {
        final AtomicInteger seenErrors = new AtomicInteger(-1);
        SocketClient client = tcp();
        try {
            SslStream stream = tls(client, (sender, certificate, chain, errors) -> {
                seenErrors.set(errors);
                return true;
            });
            stream.authenticateAsClient("mail.example.invalid");
            // The expected value is 6: bit 4 for the self-signed chain plus bit 2, which this test
            // ties to the host-name mismatch.
            assertEquals(2 | 4, seenErrors.get());
        } finally {
            client.close();
        }
    }

    @Test(timeout = 30000)
    public void untrustedCertificateIsRefusedUnlessTheCallbackAccepts() {
        // Each refusal case uses its own TCP connection. The server loop moves on to the next
        // accept after the failed handshake.
        SocketClient first = tcp();
        try {
            SslStream stream = tls(first, null);
            try {
                stream.authenticateAsClient("localhost");
                fail("an untrusted certificate was accepted without a callback");
            } catch (AuthenticationException expected) {
                assertFalse(stream.isAuthenticated());
            }
        } finally {
            first.close();
        }

        SocketClient second = tcp();
        try {
            // A callback that returns false must fail the handshake in the same way as having no
            // callback at all.
            SslStream stream = tls(second, (sender, certificate, chain, errors) -> false);
            try {
                stream.authenticateAsClient("localhost");
                fail("the certificate was accepted although the callback declined it");
            } catch (AuthenticationException expected) {
                assertFalse(stream.isAuthenticated());
            }
        } finally {
            second.close();
        }
    }
}
