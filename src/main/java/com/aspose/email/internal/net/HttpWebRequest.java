/*
 * Writes HTTP requests by hand over a plain or TLS socket and turns the reply into an
 * HttpWebResponse. Callers set fields, may write a body into getRequestStream, then call
 * getResponse, which runs execute. execute loops over at most ten hops: open a Connection (direct,
 * through a proxy with an absolute target, or through a CONNECT tunnel for https), send, answer a
 * 401, pass reply headers to the handler, and follow a redirect or decode the body. The body,
 * caller headers, handler and client certificates are shared by every hop and are read again on
 * each send.
 */
package com.aspose.email.internal.net;

import com.aspose.email.internal.auth.AuthClientBuilder;
import com.aspose.email.internal.auth.AuthSession;
import com.aspose.email.internal.cryptography.X509Chain;
import com.aspose.email.internal.security.Certificate;
import com.aspose.email.internal.security.RemoteCertificateValidationCallback;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.NonSeekableStream;
import com.aspose.email.system.io.Stream;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Locale;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * An HTTP/1.1 request over a socket (TLS for https), through an HTTP proxy when one is set.
 * Basic and NTLM authentication answer a 401 when credentials are set; redirects of GET and HEAD
 * are followed. Error statuses throw a WebException that carries the response.
 */
public class HttpWebRequest extends WebRequest {
    /**
     * Only the constructor and retarget change it. execute copies it at the start, so redirects
     * never write back to it.
     */
    private URI uri;
    private String method = "GET";
    /**
     * Milliseconds, used as both the connect and the read timeout. A negative value becomes 0,
     * which Socket treats as no limit.
     */
    private int timeout = 100000;
    private boolean keepAlive = true;
    /**
     * -1 means unset. Any value of 0 or more only forces a Content-Length header, whose number is
     * always the real body size, not this value.
     */
    private long contentLength = -1;
    private String contentType;
    private String userAgent;
    private int protocolVersion;
    private WebProxy proxy;
    private ICredentials credentials;
    /**
     * Bit set of DecompressionMethods flags. It drives both the Accept-Encoding header and which
     * encodings decode unpacks.
     */
    private int automaticDecompression;
    /**
     * When true and a Basic credential exists, the first request already carries Authorization
     * instead of waiting for a 401.
     */
    private boolean preAuthenticate;
    private boolean sendChunked;
    private boolean allowWriteStreamBuffering = true;
    /**
     * Optional. It may add headers before each send and sees the final reply headers of each hop.
     */
    private ConnectionHandler handler;
    /**
     * Caller-supplied request headers. They are copied into a fresh collection on every send, so
     * additions made by the handler never build up across hops.
     */
    private final ResponseInfo headers = new ResponseInfo();
    /**
     * Iterated by keyManagers each time a TLS connection is built.
     */
    private final com.aspose.email.internal.status.ConnectionStatus clientCertificates =
            new com.aspose.email.internal.status.ConnectionStatus();
    /**
     * Created on first use. Null means an empty body.
     */
    private BodyStream body;

    HttpWebRequest(String requestUri) {
        // trim drops surrounding whitespace before parsing; a malformed string still makes
        // URI.create throw IllegalArgumentException.
        this.uri = URI.create(requestUri.trim());
        // A relative URI has no scheme, becomes the empty string and is rejected below.
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
        if (!scheme.equals("http") && !scheme.equals("https")) {
            throw new com.aspose.email.system.exceptions.NotSupportedException("The URI prefix is not recognized.");
        }
    }

    public URI getRequestUri() {
        return uri;
    }

    void retarget(URI value) {
        uri = value;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String value) {
        // Null or empty falls back to GET, so method is never null; send relies on this when it
        // compares method with the hop's method.
        method = value == null || value.length() == 0 ? "GET" : value;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int value) {
        timeout = value;
    }

    public void setKeepAlive(boolean value) {
        keepAlive = value;
    }

    public void setContentLength(long value) {
        contentLength = value;
    }

    public void setContentType(String value) {
        contentType = value;
    }

    public void setUserAgent(String value) {
        userAgent = value;
    }

    /** 3 asks for HTTP/1.0; anything else uses HTTP/1.1. */
    public void setProtocolVersion(int value) {
        protocolVersion = value;
    }

    public void setProxy(WebProxy value) {
        proxy = value;
    }

    public void setCredentials(ICredentials value) {
        credentials = value;
    }

    public void setAutomaticDecompression(int value) {
        automaticDecompression = value;
    }

    public void setPreAuthenticate(boolean value) {
        preAuthenticate = value;
    }

    public void setSendChunked(boolean value) {
        sendChunked = value;
    }

    public void setAllowWriteStreamBuffering(boolean value) {
        allowWriteStreamBuffering = value;
    }

    public boolean getAllowWriteStreamBuffering() {
        return allowWriteStreamBuffering;
    }

    public void setHandler(ConnectionHandler value) {
        handler = value;
    }

    public com.aspose.email.internal.status.ConnectionStatus getClientCertificates() {
        return clientCertificates;
    }

    @Override
    public ResponseInfo getHeaders() {
        return headers;
    }

    /** The request body; it is sent when the response is asked for. */
    @Override
    public Stream getRequestStream() {
        // The same stream is returned every time, so separate writes append to one body.
        if (body == null) {
            body = new BodyStream();
        }
        return body;
    }

    @Override
    public HttpWebResponse getResponse() {
        HttpWebResponse response;
        try {
            // Transport failures (connect, TLS, malformed reply) come as IOException and are
            // wrapped without a response. Error statuses are handled below.
            response = execute();
        } catch (IOException e) {
            throw new WebException(e.getMessage(), e, 2, null);
        }
        // Any status of 400 or more left after auth retries and redirects throws with the response
        // attached, e.g. a 404 with reason "Not Found" gives "(404) Not Found.".
        if (response.getStatusCode() >= 400) {
            throw new WebException("The remote server returned an error: (" + response.getStatusCode() + ") "
                    + response.getStatusDescription() + ".", null, 7, new WebErrorResponse(response));
        }
        return response;
    }

    private byte[] bodyBytes() {
        // toByteArray copies, so each call returns the whole body written so far.
        return body == null ? new byte[0] : body.toByteArray();
    }

    private NetworkCredential credentialFor(URI target, String scheme) {
        if (credentials == null) {
            return null;
        }
        NetworkCredential c = credentials.getCredential(target, scheme);
        // A missing credential or one with an empty user name counts as none, so callers test only
        // for null.
        return c == null || c.getUserName() == null || c.getUserName().length() == 0 ? null : c;
    }

    private HttpWebResponse execute() throws IOException {
        // Local copies, because redirects change the target and method per hop while the fields
        // keep what the caller set.
        URI target = uri;
        String currentMethod = method;
        String authorization = null;
        // Looked up once for the first target, and again only when a redirect leaves the host or
        // leaves https.
        NetworkCredential basic = credentialFor(target, "Basic");
        if (preAuthenticate && basic != null) {
            authorization = basicHeader(basic);
        }
        // Each hop opens a new socket and closes it in finally, so a connection is reused only
        // inside the NTLM exchange. If all ten hops are redirects, the loop ends and throws.
        for (int hop = 0; hop < 10; hop++) {
            Connection c = open(target);
            try {
                Exchange r = c.send(currentMethod, target, authorization);
                // A 401 is answered once per hop, and only while no Authorization has been sent.
                // When preAuthenticate already set Basic, the 401 is returned as it is.
                if (r.status == 401 && authorization == null && credentials != null) {
                    String offered = r.headers.get("WWW-Authenticate");
                    String schemes = offered == null ? "" : offered.toLowerCase(Locale.ROOT);
                    NetworkCredential ntlm = credentialFor(target, "NTLM");
                    // NTLM wins when the header mentions it and an NTLM credential exists, e.g.
                    // "Negotiate, NTLM" contains "ntlm".
                    if (schemes.contains("ntlm") && ntlm != null) {
                        r = ntlm(c, currentMethod, target, ntlm);
                    } else if (schemes.contains("basic") && basic != null) {
                        // Basic is retried on a new socket, and the header is kept for later hops
                        // to the same host.
                        authorization = basicHeader(basic);
                        c.close();
                        c = open(target);
                        r = c.send(currentMethod, target, authorization);
                    }
                }
                // The handler sees only the last reply of the hop, so cookies in an intermediate
                // 401 reply are not passed on.
                if (handler != null) {
                    handler.afterResponse(target, r.headers);
                }
                String location = r.headers.get("Location");
                // Statuses 300 to 399 except 304 are followed only for GET or HEAD, or for any
                // method on 303. A 302 answering a POST is returned to the caller as it is.
                if (r.status >= 300 && r.status < 400 && r.status != 304 && location != null
                        && (currentMethod.equalsIgnoreCase("GET") || currentMethod.equalsIgnoreCase("HEAD") || r.status == 303)) {
                    URI next = target.resolve(location.trim());
                    boolean sameHost = next.getHost() != null && next.getHost().equalsIgnoreCase(target.getHost())
                            && portOf(next) == portOf(target);
                    boolean downgrade = "https".equalsIgnoreCase(target.getScheme()) && !"https".equalsIgnoreCase(next.getScheme());
                    // Leaving the host, or going from https to any other scheme, drops the
                    // Authorization header and fetches the Basic credential again for the new
                    // target.
                    if (!sameHost || downgrade) {
                        authorization = null;
                        basic = credentialFor(next, "Basic");
                    }
                    target = next;
                    // After a 303 the method becomes GET, so send sees it differs from method and
                    // leaves the body out.
                    if (r.status == 303) {
                        currentMethod = "GET";
                    }
                    continue;
                }
                // The response records the last target reached, not the URI first asked for.
                return new HttpWebResponse(target, r.status, r.reason, r.headers, decode(r));
            } finally {
                c.close();
            }
        }
        throw new IOException("Too many automatic redirections were attempted.");
    }

    private Exchange ntlm(Connection c, String currentMethod, URI target, NetworkCredential credential) throws IOException {
        // A new session is built for each 401, from the target host and the credential's domain,
        // user and password.
        AuthSession session = new AuthClientBuilder(AuthClientBuilder.Options.CONNECTION_ORIENTED, target.getHost(),
                credential.getDomain(), credential.getUserName(), credential.getPassword()).build();
        // The first token sent is whatever getOutput holds after process(null).
        session.process(null);
        // The handshake must run on one socket. When the 401 reply left the connection unusable (a
        // close token, or a body read to end of stream), a new socket carries both of the
        // following steps.
        Connection next = c.reusable ? c : open(target);
        try {
            Exchange r = next.send(currentMethod, target, "NTLM " + Base64.getEncoder().encodeToString(session.getOutput()));
            String challenge = null;
            String header = r.headers.get("WWW-Authenticate");
            // The value is split on commas, and the last part that starts with "NTLM " in any case
            // supplies the Base64 challenge.
            if (r.status == 401 && header != null) {
                for (String part : header.split(",")) {
                    String p = part.trim();
                    if (p.regionMatches(true, 0, "NTLM ", 0, 5)) {
                        challenge = p.substring(5).trim();
                    }
                }
            }
            // Without a challenge, this second reply, whether success or failure, becomes the
            // hop's result.
            if (challenge == null) {
                return r;
            }
            // The decoded challenge is fed to the session, and its output goes out as the third
            // and last request.
            session.reset();
            session.process(Base64.getDecoder().decode(challenge));
            return next.send(currentMethod, target, "NTLM " + Base64.getEncoder().encodeToString(session.getOutput()));
        } finally {
            // Only a socket opened here is closed; execute's finally closes the caller's
            // connection.
            if (next != c) {
                next.close();
            }
        }
    }

    private static String basicHeader(NetworkCredential c) {
        String user = c.getDomain() == null || c.getDomain().length() == 0 ? c.getUserName() : c.getDomain() + "\\" + c.getUserName();
        return "Basic " + Base64.getEncoder().encodeToString((user + ":" + c.getPassword()).getBytes(StandardCharsets.UTF_8));
    }

    private byte[] decode(Exchange r) throws IOException {
        String encoding = r.headers.get("Content-Encoding");
        // A body without Content-Encoding, or an empty one, is returned as read.
        if (encoding == null || r.body.length == 0) {
            return r.body;
        }
        String e = encoding.trim().toLowerCase(Locale.ROOT);
        InputStream in;
        // Only a single coding whose flag is on gets unpacked. A value like "gzip, deflate", or a
        // coding whose flag is off, leaves both the body and the header as they are.
        if (e.equals("gzip") && (automaticDecompression & DecompressionMethods.GZIP) != 0) {
            in = new GZIPInputStream(new ByteArrayInputStream(r.body));
        } else if (e.equals("deflate") && (automaticDecompression & DecompressionMethods.DEFLATE) != 0) {
            in = new InflaterInputStream(new ByteArrayInputStream(r.body));
        } else {
            return r.body;
        }
        // The header goes once the body is being unpacked, so the response does not claim an
        // encoding its bytes no longer have.
        r.headers.remove("Content-Encoding");
        return readAll(in);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // InputStream.read returns 0 only for a zero-length buffer, so this stops at end of
        // stream.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static int portOf(URI target) {
        // getPort is -1 when the URI names no port; then https gets 443 and anything else 80.
        if (target.getPort() > 0) {
            return target.getPort();
        }
        return "https".equalsIgnoreCase(target.getScheme()) ? 443 : 80;
    }

    private Connection open(URI target) throws IOException {
        boolean secure = "https".equalsIgnoreCase(target.getScheme());
        // The proxy is used unless it reports this host as bypassed.
        boolean viaProxy = proxy != null && !proxy.isBypassed(target.getHost());
        Socket socket = new Socket();
        int connectTimeout = timeout < 0 ? 0 : timeout;
        if (viaProxy) {
            socket.connect(new InetSocketAddress(proxy.getHost(), proxy.getPort()), connectTimeout);
        } else {
            socket.connect(new InetSocketAddress(target.getHost(), portOf(target)), connectTimeout);
        }
        socket.setSoTimeout(connectTimeout);
        // Plain http through a proxy writes the absolute URI as the request target. Direct
        // requests use only the path.
        Connection c = new Connection(socket, viaProxy && !secure);
        if (secure) {
            if (viaProxy) {
                // For https through a proxy, the CONNECT tunnel is set up on the raw socket before
                // TLS wraps it.
                c.tunnel(target.getHost(), portOf(target));
            }
            // The TLS socket replaces the plain Connection. Its target is path-only, since the
            // tunnel reaches the server itself.
            c = new Connection(tls(socket, target.getHost(), portOf(target)), false);
        }
        return c;
    }

    private Socket tls(Socket socket, final String host, int port) throws IOException {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            final RemoteCertificateValidationCallback callback = ServicePointManager.getServerCertificateValidationCallback();
            // ServerTrust checks the chain against the host. With no global callback, a chain is
            // accepted only when errors is 0; otherwise the callback decides from the leaf
            // certificate, a chain carrying the failure text, and the error count.
            TrustManager trust = new ServerTrust(host, new ServerTrust.Decision() {
                @Override
                public boolean accept(X509Certificate[] chain, int errors, String failure) {
                    if (callback == null) {
                        return errors == 0;
                    }
                    // An empty or null chain gives a leaf that wraps null.
                    com.aspose.email.internal.cryptography.X509Certificate leaf = new com.aspose.email.internal.cryptography.X509Certificate(
                            chain == null || chain.length == 0 ? null : chain[0]);
                    return callback.validate(HttpWebRequest.this, leaf, new X509Chain(chain, failure), errors);
                }
            });
            // keyManagers may return null, and SSLContext then uses its default key managers. A
            // null random source uses the default SecureRandom.
            context.init(keyManagers(), new TrustManager[] {trust}, null);
            // autoClose is true, so closing the TLS socket also closes the plain socket under it.
            SSLSocket ssl = (SSLSocket) context.getSocketFactory().createSocket(socket, host, port, true);
            // The handshake runs now, so certificate failures surface here as IOException
            // subclasses rather than on the first write.
            ssl.startHandshake();
            return ssl;
        } catch (GeneralSecurityException e) {
            // Context and key store errors become IOException, so getResponse wraps them like
            // network failures.
            throw new IOException(e.getMessage(), e);
        }
    }

    private KeyManager[] keyManagers() throws GeneralSecurityException, IOException {
        KeyStore store = null;
        // One empty password serves both the in-memory store and every key entry in it.
        char[] secret = new char[0];
        int index = 0;
        // Certificates without a private key cannot sign for the client and are skipped. Aliases
        // client0, client1 and so on count only the ones kept.
        for (Certificate certificate : clientCertificates) {
            if (certificate.getPrivateKey() == null) {
                continue;
            }
            if (store == null) {
                store = KeyStore.getInstance("PKCS12");
                store.load(null, secret);
            }
            store.setKeyEntry("client" + index++, certificate.getPrivateKey(), secret,
                    new java.security.cert.Certificate[] {certificate.getCertificate()});
        }
        // No usable certificate gives null, so the TLS context falls back to its defaults.
        if (store == null) {
            return null;
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(store, secret);
        return factory.getKeyManagers();
    }

    /** A status line, header fields and body read from the server. */
    private static final class Exchange {
        int status;
        String reason = "";
        HttpHeaderLines headers = new HttpHeaderLines();
        byte[] body = new byte[0];
    }

    /** One socket to the server (or the proxy) that requests are written to. */
    private final class Connection {
        private final Socket socket;
        private final boolean absoluteTarget;
        private final InputStream in;
        private final OutputStream out;
        /**
         * Set by each send from how the reply body was framed and from its Connection header. ntlm
         * reads it to decide whether to stay on this socket.
         */
        boolean reusable;

        Connection(Socket socket, boolean absoluteTarget) throws IOException {
            this.socket = socket;
            this.absoluteTarget = absoluteTarget;
            this.in = new BufferedInputStream(socket.getInputStream());
            this.out = socket.getOutputStream();
        }

        void tunnel(String host, int port) throws IOException {
            StringBuilder sb = new StringBuilder();
            // CONNECT uses host:port both as its target and as Host. Proxy credentials are added
            // only as Basic.
            sb.append("CONNECT ").append(host).append(':').append(port).append(" HTTP/1.1\r\n");
            sb.append("Host: ").append(host).append(':').append(port).append("\r\n");
            appendProxyAuthorization(sb);
            sb.append("\r\n");
            out.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            Exchange r = readHead();
            // Any status other than 200 fails the request with the proxy's status and reason.
            if (r.status != 200) {
                throw new IOException("The proxy refused the tunnel: " + r.status + " " + r.reason);
            }
        }

        private void appendProxyAuthorization(StringBuilder sb) {
            if (proxy != null && proxy.getCredentials() != null) {
                // Credentials are looked up by the proxy address for Basic. An empty user name
                // sends nothing.
                NetworkCredential c = proxy.getCredentials().getCredential(proxy.getAddress(), "Basic");
                if (c != null && c.getUserName() != null && c.getUserName().length() > 0) {
                    sb.append("Proxy-Authorization: ").append(basicHeader(c)).append("\r\n");
                }
            }
        }

        Exchange send(String requestMethod, URI target, String authorization) throws IOException {
            // The hop's method differs from method only after a 303 turned it into GET, and then
            // the body is left out.
            boolean redirectedToGet = !requestMethod.equals(method);
            byte[] content = redirectedToGet ? new byte[0] : bodyBytes();
            // An empty path becomes "/". The raw path and query are used, so the URI's
            // percent-encoding is kept.
            String path = target.getRawPath() == null || target.getRawPath().length() == 0 ? "/" : target.getRawPath();
            if (target.getRawQuery() != null) {
                path += "?" + target.getRawQuery();
            }
            String requestTarget = absoluteTarget ? target.getScheme() + "://" + target.getRawAuthority() + path : path;
            WebHeaderCollection fields = new WebHeaderCollection();
            // The copy means a Cookie header from the handler goes only into this request.
            for (String name : headers.getAllKeys()) {
                fields.set(name, headers.get(name));
            }
            if (handler != null) {
                handler.beforeRequest(target, fields);
            }
            StringBuilder sb = new StringBuilder();
            sb.append(requestMethod).append(' ').append(requestTarget).append(protocolVersion == 3 ? " HTTP/1.0\r\n" : " HTTP/1.1\r\n");
            // A caller-set Host wins. Otherwise the port is added only when the URI names one.
            if (!fields.contains("Host")) {
                sb.append("Host: ").append(target.getHost());
                if (target.getPort() > 0) {
                    sb.append(':').append(target.getPort());
                }
                sb.append("\r\n");
            }
            for (String name : fields.getAllKeys()) {
                // Caller values for Content-Length and Connection are dropped; both are written
                // below from the actual body and keep-alive state.
                if (!name.equalsIgnoreCase("Content-Length") && !name.equalsIgnoreCase("Connection")) {
                    sb.append(name).append(": ").append(fields.get(name)).append("\r\n");
                }
            }
            if (userAgent != null && !fields.contains("User-Agent")) {
                sb.append("User-Agent: ").append(userAgent).append("\r\n");
            }
            if (contentType != null && !fields.contains("Content-Type")) {
                sb.append("Content-Type: ").append(contentType).append("\r\n");
            }
            // Flags 1, 2 and 3 give "gzip", "deflate" and "gzip, deflate".
            if (automaticDecompression != 0 && !fields.contains("Accept-Encoding")) {
                sb.append("Accept-Encoding: ").append((automaticDecompression & DecompressionMethods.GZIP) != 0 ? "gzip" : "")
                        .append(automaticDecompression == 3 ? ", " : "")
                        .append((automaticDecompression & DecompressionMethods.DEFLATE) != 0 ? "deflate" : "").append("\r\n");
            }
            if (authorization != null) {
                sb.append("Authorization: ").append(authorization).append("\r\n");
            }
            // Proxy credentials go into each request only for plain http through the proxy.
            // Through a tunnel they were already sent with CONNECT.
            if (absoluteTarget) {
                appendProxyAuthorization(sb);
            }
            boolean ntlmStep = authorization != null && authorization.startsWith("NTLM ");
            // NTLM steps always ask for keep-alive, even when keepAlive is false, because the
            // handshake needs one connection.
            sb.append("Connection: ").append(keepAlive || ntlmStep ? "keep-alive" : "close").append("\r\n");
            // Content-Length is written when there is a body, when a length was set (unless the
            // hop was switched to GET), or for any method other than GET or HEAD, e.g. an empty
            // POST sends "Content-Length: 0".
            if (content.length > 0 || (contentLength >= 0 && !redirectedToGet) || !(requestMethod.equalsIgnoreCase("GET") || requestMethod.equalsIgnoreCase("HEAD"))) {
                sb.append("Content-Length: ").append(content.length).append("\r\n");
            }
            sb.append("\r\n");
            // Headers are encoded as UTF-8 here, while replies are read as ISO-8859-1.
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            out.write(content);
            out.flush();

            Exchange r = readHead();
            // HEAD, 204, 304 and 1xx replies carry no body, so nothing is read and the connection
            // stays usable.
            boolean noBody = requestMethod.equalsIgnoreCase("HEAD") || r.status == 204 || r.status == 304 || r.status < 200;
            String transfer = r.headers.get("Transfer-Encoding");
            String length = r.headers.get("Content-Length");
            if (noBody) {
                r.body = new byte[0];
                reusable = true;
            } else if (transfer != null && transfer.toLowerCase(Locale.ROOT).contains("chunked")) {
                r.body = readChunked();
                reusable = true;
            } else if (length != null) {
                // A non-numeric value, or one outside the int range, throws NumberFormatException.
                int n = Integer.parseInt(length.trim());
                r.body = readExactly(n);
                reusable = true;
            } else {
                r.body = readAll(in);
                reusable = false;
            }
            String connection = r.headers.get("Connection");
            // A "close" token from the server overrides the framing decision.
            if (connection != null && connection.toLowerCase(Locale.ROOT).contains("close")) {
                reusable = false;
            }
            return r;
        }

        private Exchange readHead() throws IOException {
            Exchange r = new Exchange();
            String status;
            // Interim 100 replies are read and thrown away, header block included, until another
            // status arrives.
            do {
                status = readLine();
                if (status == null) {
                    throw new IOException("The server closed the connection without a response.");
                }
                // At most three parts, so the reason may contain spaces, e.g. "HTTP/1.1 404 Not
                // Found" gives reason "Not Found".
                String[] parts = status.split(" ", 3);
                if (parts.length < 2 || !parts[0].startsWith("HTTP/")) {
                    throw new IOException("The server committed a protocol violation.");
                }
                r.status = Integer.parseInt(parts[1].trim());
                r.reason = parts.length > 2 ? parts[2] : "";
                r.headers = new HttpHeaderLines();
                String line;
                String lastName = null;
                while ((line = readLine()) != null && line.length() > 0) {
                    // A line starting with a space or tab is joined to the previous field with one
                    // space. set changes only the combined value, not the raw lines kept for
                    // getLines.
                    if ((line.startsWith(" ") || line.startsWith("\t")) && lastName != null) {
                        r.headers.set(lastName, r.headers.get(lastName) + " " + line.trim());
                        continue;
                    }
                    int colon = line.indexOf(':');
                    // Lines with no colon, or with one at the start, are skipped.
                    if (colon > 0) {
                        lastName = line.substring(0, colon).trim();
                        r.headers.addLine(lastName, line.substring(colon + 1).trim());
                    }
                }
            } while (r.status == 100);
            return r;
        }

        /**
         * Reads byte by byte up to LF and drops every CR, so CRLF and a bare LF both end a line.
         * It returns null only at end of stream with nothing read.
         */
        private String readLine() throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) >= 0) {
                if (b == '\n') {
                    break;
                }
                if (b != '\r') {
                    line.write(b);
                }
            }
            if (b < 0 && line.size() == 0) {
                return null;
            }
            return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
        }

        private byte[] readExactly(int count) throws IOException {
            byte[] data = new byte[count];
            int done = 0;
            // read may return fewer bytes than asked, so it loops until count bytes arrive. An
            // early end of stream throws.
            while (done < count) {
                int n = in.read(data, done, count - done);
                if (n < 0) {
                    throw new IOException("The connection was closed before the whole response was read.");
                }
                done += n;
            }
            return data;
        }

        private byte[] readChunked() throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while (true) {
                String line = readLine();
                if (line == null) {
                    throw new IOException("The connection was closed inside a chunked response.");
                }
                int semicolon = line.indexOf(';');
                // The size is hex, with optional extensions after ';', e.g. "1a;x=y" gives 26
                // bytes.
                int size = Integer.parseInt((semicolon >= 0 ? line.substring(0, semicolon) : line).trim(), 16);
                if (size == 0) {
                    String trailer;
                    // Trailer lines are read up to the blank line, so the stream is left at the
                    // next response.
                    while ((trailer = readLine()) != null && trailer.length() > 0) {
                        // trailer fields are not used
                    }
                    return out.toByteArray();
                }
                out.write(readExactly(size));
                // Consumes the line break that ends each chunk's data.
                readLine();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // the exchange is over either way
            }
        }
    }

    /** Collects the request body in memory. */
    static final class BodyStream extends NonSeekableStream {
        /**
         * Writes only append and nothing resets, so the body grows with each write.
         */
        private final ByteArrayOutputStream data = new ByteArrayOutputStream();

        byte[] toByteArray() {
            return data.toByteArray();
        }

        @Override
        public boolean canRead() {
            // The stream is write-only, so read always throws NotSupportedException.
            return false;
        }

        @Override
        public boolean canWrite() {
            return true;
        }

        @Override
        public long getLength() {
            return data.size();
        }

        @Override
        public long getPosition() {
            // Position equals length because writing only appends.
            return data.size();
        }

        @Override
        public void flush() {
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            throw new com.aspose.email.system.exceptions.NotSupportedException();
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            data.write(buffer, offset, count);
        }
    }
}
