package com.aspose.email.internal.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aspose.email.internal.security.RemoteCertificateValidationCallback;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.Stream;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;

/** HTTP requests of the web-based mail services, against an HTTP(S) server on 127.0.0.1. */
public class HttpWebRequestLoopbackTest {
    private HttpServer server;
    /**
     * Authorization headers in arrival order, with "null" for a request that had none. It is a
     * CopyOnWriteArrayList because handlers run on server threads while the test thread reads the
     * list.
     */
    private final List<String> authorizations = new CopyOnWriteArrayList<String>();

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        // The validation callback is process-wide and would otherwise keep accepting certificates
        // in later tests.
        ServicePointManager.setServerCertificateValidationCallback(null);
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        // For HttpServer a length of -1 means no body and 0 means chunked, so an empty body has to
        // be sent as -1.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(Stream stream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Reading stops when read returns 0 or less, so the whole body is taken whether it came
        // with a length or in chunks.
        while ((n = stream.read(buffer, 0, buffer.length)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private String url(String path) {
        // HttpsServer is a subclass of HttpServer, so the field's runtime type tells which scheme
        // the URL needs.
        String scheme = server instanceof HttpsServer ? "https" : "http";
        return scheme + "://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** /secret answers 401 with a Basic challenge until the right Authorization header comes. */
    private void startBasicServer() throws IOException {
        // Port 0 lets the system pick a free port, which getAddress reports back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The accepted header is the Base64 of user:password for the one credential these tests
        // use.
        final String expected = "Basic " + Base64.getEncoder().encodeToString("alice:s3cret".getBytes(StandardCharsets.UTF_8));
        server.createContext("/secret", exchange -> {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            authorizations.add(String.valueOf(authorization));
            exchange.getRequestBody().readAllBytes();
            if (!expected.equals(authorization)) {
                // The 401 carries a Basic challenge, which a client holding credentials answers
                // with a second request.
                exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"mail\"");
                reply(exchange, 401, "denied".getBytes(StandardCharsets.US_ASCII));
            } else {
                reply(exchange, 200, "welcome".getBytes(StandardCharsets.US_ASCII));
            }
        });
        server.start();
    }

    @Test(timeout = 30000)
    public void basicChallengeIsAnsweredOnceWithTheCredentials() throws IOException {
        startBasicServer();
        // WebRequest.create returns the HTTP request type for an http URL, hence the cast.
        HttpWebRequest request = (HttpWebRequest) WebRequest.create(url("/secret"));
        request.setTimeout(10000);
        request.setCredentials(new NetworkCredential("alice", "s3cret"));
        // getResponse handles the 401 challenge itself and returns only the final 200 response.
        HttpWebResponse response = request.getResponse();
        try {
            assertEquals(200, response.getStatusCode());
            assertEquals("welcome", new String(readAll(response.getResponseStream()), StandardCharsets.US_ASCII));
        } finally {
            response.close();
        }
        // first without credentials, then one retry carrying them
        assertEquals(2, authorizations.size());
        // With no preauthentication set, the first request carries no Authorization, and
        // credentials go out only after the challenge.
        assertEquals("null", authorizations.get(0));
        assertTrue(authorizations.get(1).startsWith("Basic "));
    }

    @Test(timeout = 30000)
    public void wrongOrMissingCredentialsEndInAWebExceptionWithThe401() throws IOException {
        startBasicServer();
        HttpWebRequest wrong = (HttpWebRequest) WebRequest.create(url("/secret"));
        wrong.setTimeout(10000);
        wrong.setCredentials(new NetworkCredential("alice", "guess"));
        try {
            wrong.getResponse();
            fail("a 401 was taken as success");
        } catch (WebException e) {
            // The WebException keeps the final 401 response, so callers can still read its status.
            HttpWebResponse error = (HttpWebResponse) e.getResponse();
            assertEquals(401, error.getStatusCode());
        }
        // Wrong credentials are tried once: the first request without them and a single retry, not
        // a loop.
        assertEquals(2, authorizations.size());

        authorizations.clear();
        HttpWebRequest none = (HttpWebRequest) WebRequest.create(url("/secret"));
        none.setTimeout(10000);
        try {
            none.getResponse();
            fail("a 401 was taken as success");
        } catch (WebException e) {
            assertEquals(401, ((HttpWebResponse) e.getResponse()).getStatusCode());
        }
        // no credentials: no retry
        assertEquals(1, authorizations.size());
    }

    /**
     * The handler replies with length 0, so the body goes out chunked in 50 separately flushed
     * pieces, and the client must join them into one stream.
     */
    @Test(timeout = 30000)
    public void postedBodyArrivesAndChunkedResponseIsJoined() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final byte[][] received = new byte[1][];
        final String[] contentType = new String[1];
        server.createContext("/ews", exchange -> {
            received[0] = exchange.getRequestBody().readAllBytes();
            contentType[0] = exchange.getRequestHeaders().getFirst("Content-Type");
            exchange.sendResponseHeaders(200, 0); // length 0: chunked transfer coding
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < 50; i++) {
                    out.write(("<line n=\"" + i + "\"/>\n").getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                }
            }
        });
        server.start();

        byte[] body = "<soap:Envelope/>".getBytes(StandardCharsets.UTF_8);
        HttpWebRequest request = (HttpWebRequest) WebRequest.create(url("/ews"));
        request.setTimeout(10000);
        request.setMethod("POST");
        request.setContentType("text/xml; charset=utf-8");
        // The body is written to the request stream before getResponse, which sends it with the
        // method and content type set above.
        Stream requestStream = request.getRequestStream();
        requestStream.write(body, 0, body.length);
        HttpWebResponse response = request.getResponse();
        try {
            StringBuilder expected = new StringBuilder();
            for (int i = 0; i < 50; i++) {
                expected.append("<line n=\"").append(i).append("\"/>\n");
            }
            assertEquals(expected.toString(), new String(readAll(response.getResponseStream()), StandardCharsets.US_ASCII));
        } finally {
            response.close();
        }
        // The server received the exact bytes and the Content-Type header unchanged.
        assertArrayEquals(body, received[0]);
        assertEquals("text/xml; charset=utf-8", contentType[0]);
    }

    @Test(timeout = 30000)
    public void httpsWithAnUntrustedCertificateNeedsTheValidationCallback() throws Exception {
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(LoopbackCertificate.serverContext()));
        https.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            reply(exchange, 200, "secure".getBytes(StandardCharsets.US_ASCII));
        });
        server = https;
        server.start();

        // With no callback registered the handshake fails, so the WebException carries no response
        // at all.
        HttpWebRequest refused = (HttpWebRequest) WebRequest.create(url("/"));
        refused.setTimeout(10000);
        try {
            refused.getResponse();
            fail("an untrusted server certificate was accepted");
        } catch (WebException expected) {
            assertNull(expected.getResponse());
        }

        // Records the policy-error value passed to the callback; returning true accepts the
        // certificate despite it.
        final int[] seenErrors = {-1};
        ServicePointManager.setServerCertificateValidationCallback(new RemoteCertificateValidationCallback() {
            @Override
            public boolean validate(Object sender, com.aspose.email.internal.cryptography.X509Certificate certificate,
                    com.aspose.email.internal.cryptography.X509Chain chain, int sslPolicyErrors) {
                seenErrors[0] = sslPolicyErrors;
                return true;
            }
        });
        HttpWebRequest accepted = (HttpWebRequest) WebRequest.create(url("/"));
        accepted.setTimeout(10000);
        HttpWebResponse response = accepted.getResponse();
        try {
            assertEquals(200, response.getStatusCode());
            assertEquals("secure", new String(readAll(response.getResponseStream()), StandardCharsets.US_ASCII));
        } finally {
            response.close();
        }
        // The callback saw error value 4, so it was consulted with errors present and its answer
        // decided the outcome.
        assertEquals(4, seenErrors[0]);
    }

    /**
     * After a 303 the client sends a new GET to the Location target, with no Content-Length and an
     * empty body. seen holds the method, that header and the body length, giving "[GET null 0]".
     */
    @Test(timeout = 30000)
    public void postAnsweredWith303IsFollowedAsAGetWithoutTheBody() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final List<String> seen = new CopyOnWriteArrayList<String>();
        server.createContext("/form", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.getResponseHeaders().add("Location", "/done");
            reply(exchange, 303, "see /done".getBytes(StandardCharsets.US_ASCII));
        });
        server.createContext("/done", exchange -> {
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Length")
                    + " " + exchange.getRequestBody().readAllBytes().length);
            reply(exchange, 200, "done".getBytes(StandardCharsets.US_ASCII));
        });
        server.start();

        HttpWebRequest request = (HttpWebRequest) WebRequest.create(url("/form"));
        request.setTimeout(10000);
        request.setMethod("POST");
        byte[] body = "a=1".getBytes(StandardCharsets.US_ASCII);
        request.getRequestStream().write(body, 0, body.length);
        // Only the final response reaches the caller, and it is closed here.
        request.getResponse().close();
        assertEquals("[GET null 0]", seen.toString());
    }

    /**
     * other is a second server on another port. It is stopped in the finally block because stop
     * shuts down only the server held in server.
     */
    @Test(timeout = 30000)
    public void redirectToAnotherServerDropsThePreAuthenticatedCredentials() throws IOException {
        final HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            authorizations.add(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
            reply(exchange, 200, "moved here".getBytes(StandardCharsets.US_ASCII));
        });
        other.start();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            authorizations.add(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
            exchange.getResponseHeaders().add("Location", "http://127.0.0.1:" + other.getAddress().getPort() + "/");
            reply(exchange, 302, "moved".getBytes(StandardCharsets.US_ASCII));
        });
        server.start();
        try {
            HttpWebRequest request = (HttpWebRequest) WebRequest.create(url("/"));
            request.setTimeout(10000);
            // With preauthentication on, the Basic header goes out on the very first request,
            // without waiting for a 401.
            request.setPreAuthenticate(true);
            request.setCredentials(new NetworkCredential("alice", "s3cret"));
            request.getResponse().close();
        } finally {
            other.stop(0);
        }
        // The 302 points at a different port, so the redirected request goes out without the
        // Authorization header: the first entry holds Basic credentials and the second is "null".
        assertEquals(2, authorizations.size());
        assertTrue(authorizations.get(0).startsWith("Basic "));
        assertEquals("null", authorizations.get(1));
    }
}
