/*
 * Runs TLS as a client over another stream. authenticateAsClient builds an SSLEngine whose only
 * trust manager is a ServerTrust and drives the handshake; reads and writes are allowed only after
 * it succeeds. write encrypts the caller's bytes into records on the inner stream. read unwraps
 * records into a buffer and hands out what the caller asks for, finishing any handshake work the
 * engine requests on the way. netIn and appIn carry partial records and undelivered plaintext
 * between calls. Reads are serialized on one lock and record writes on another.
 */
package com.aspose.email.internal.net;

import com.aspose.email.internal.security.CertificateInfo;
import com.aspose.email.internal.security.ValidationContext;
import com.aspose.email.internal.ssl.CertificateValidator;
import com.aspose.email.system.exceptions.AuthenticationException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.NonSeekableStream;
import com.aspose.email.system.io.Stream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;
import java.nio.ByteBuffer;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * TLS client over any inner stream, driven by an SSLEngine. The server certificate is checked
 * against the default trust store and the host name; the result goes to the validation callback
 * (a CertificateValidator), or, without one, only a certificate without errors is accepted.
 */
public class SslStream extends NonSeekableStream {
    /**
     * Parallel arrays: the flag at each index enables the protocol name at the same index, ordered
     * from oldest to newest.
     */
    private static final String[] VERSIONS = {"TLSv1", "TLSv1.1", "TLSv1.2", "TLSv1.3"};
    private static final int[] VERSION_FLAGS = {192, 768, 3072, 12288};

    private final Stream innerStream;
    private final boolean leaveInnerStreamOpen;
    private final Object validationCallback;
    private SSLEngine engine;
    /**
     * Encrypted bytes read from the inner stream but not yet unwrapped; kept in write mode between
     * calls.
     */
    private ByteBuffer netIn;
    /**
     * Decrypted bytes not yet returned by read; kept in read mode between calls.
     */
    private ByteBuffer appIn;
    private final Object readLock = new Object();
    private final Object writeLock = new Object();
    private volatile boolean authenticated;
    private boolean closed;
    /**
     * Set once the engine reports the peer's close, after which read returns 0 without touching
     * the inner stream.
     */
    private boolean inputClosed;

    public SslStream(Stream innerStream) {
        this(innerStream, false, null);
    }

    public SslStream(Stream innerStream, boolean leaveInnerStreamOpen) {
        this(innerStream, leaveInnerStreamOpen, null);
    }

    public SslStream(Stream innerStream, boolean leaveInnerStreamOpen, Object validationCallback) {
        if (innerStream == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("innerStream");
        }
        this.innerStream = innerStream;
        this.leaveInnerStreamOpen = leaveInnerStreamOpen;
        this.validationCallback = validationCallback;
    }

    public Stream getInnerStream() {
        return innerStream;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void authenticateAsClient(String targetHost) {
        authenticateAsClient(targetHost, null, 0, false);
    }

    /**
     * Runs the client handshake. enabledProtocols holds protocol flags (192 TLS 1.0, 768 TLS 1.1,
     * 3072 TLS 1.2, 12288 TLS 1.3); the lowest TLS version named is the minimum, newer ones stay
     * allowed, and 0 keeps the platform defaults.
     */
    public void authenticateAsClient(String targetHost, Object clientCertificates, int enabledProtocols,
            boolean checkCertificateRevocation) {
        if (authenticated) {
            throw new com.aspose.email.system.exceptions.InvalidOperationException("The stream is already authenticated.");
        }
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[] {new ServerTrust(targetHost, new ServerTrust.Decision() {
                @Override
                public boolean accept(X509Certificate[] chain, int errors, String failure) {
                    // info covers only the leaf certificate, null for an empty chain, while the
                    // context carries the whole chain and the platform's failure message.
                    CertificateInfo info = new CertificateInfo(chain == null || chain.length == 0 ? null : chain[0]);
                    ValidationContext context = new ValidationContext(chain, failure);
                    if (validationCallback instanceof CertificateValidator) {
                        return ((CertificateValidator) validationCallback).validate(SslStream.this, info, context, errors);
                    }
                    return errors == 0;
                }
            })}, null);
            engine = context.createSSLEngine(targetHost, 0);
            engine.setUseClientMode(true);
            applyProtocols(engine, enabledProtocols);
            netIn = ByteBuffer.allocate(engine.getSession().getPacketBufferSize());
            appIn = ByteBuffer.allocate(engine.getSession().getApplicationBufferSize());
            // Flipping the new buffer leaves it empty in read mode, the state that read and
            // unwrapOnce expect.
            appIn.flip();
            engine.beginHandshake();
            handshake();
            // Set only after the handshake loop returns, so a failed handshake leaves read and
            // write refused.
            authenticated = true;
        } catch (java.security.GeneralSecurityException e) {
            throw new AuthenticationException(e.getMessage(), e);
        } catch (SSLException e) {
            throw new AuthenticationException(e.getMessage(), e);
        }
    }

    private static void applyProtocols(SSLEngine engine, int flags) {
        if (flags == 0) {
            return;
        }
        // Example: flags 3072 | 12288 stop at index 2, so TLSv1.2 and TLSv1.3 are kept if the
        // platform enables them, while 192 | 12288 keep all four. Flags with none of the four bits
        // fall back to index 0.
        int min = -1;
        for (int i = 0; i < VERSION_FLAGS.length; i++) {
            if ((flags & VERSION_FLAGS[i]) != 0) {
                min = i;
                break;
            }
        }
        if (min < 0) {
            min = 0;
        }
        List<String> enabled = Arrays.asList(engine.getEnabledProtocols());
        List<String> chosen = new ArrayList<String>();
        for (int i = min; i < VERSIONS.length; i++) {
            if (enabled.contains(VERSIONS[i])) {
                chosen.add(VERSIONS[i]);
            }
        }
        // When the platform enables none of the chosen versions, its own list stays in place.
        // Protocol names outside VERSIONS are dropped whenever a list is set.
        if (!chosen.isEmpty()) {
            engine.setEnabledProtocols(chosen.toArray(new String[0]));
        }
    }

    private void handshake() throws SSLException {
        ByteBuffer empty = ByteBuffer.allocate(0);
        while (true) {
            // Loops until the engine asks for no more work. NEED_WRAP sends records built from an
            // empty buffer, NEED_UNWRAP reads and unwraps one record, and NEED_TASK runs delegated
            // tasks on this thread.
            SSLEngineResult.HandshakeStatus status = engine.getHandshakeStatus();
            switch (status) {
                case NEED_WRAP:
                    wrap(empty);
                    break;
                case NEED_UNWRAP:
                case NEED_UNWRAP_AGAIN:
                    if (!unwrapOnce()) {
                        // Without this throw, the loop would keep asking for a record from a
                        // stream that has ended.
                        throw new AuthenticationException("The connection was closed during the TLS handshake.");
                    }
                    break;
                case NEED_TASK:
                    Runnable task;
                    while ((task = engine.getDelegatedTask()) != null) {
                        task.run();
                    }
                    break;
                default:
                    return;
            }
        }
    }

    private void wrap(ByteBuffer source) throws SSLException {
        synchronized (writeLock) {
            // Holding writeLock for the whole loop keeps the records of one write together on the
            // inner stream when several threads write.
            ByteBuffer out = ByteBuffer.allocate(engine.getSession().getPacketBufferSize());
            while (true) {
                out.clear();
                SSLEngineResult result = engine.wrap(source, out);
                if (result.getStatus() == SSLEngineResult.Status.BUFFER_OVERFLOW) {
                    // Nothing is consumed on overflow, so the same input is wrapped again into a
                    // doubled buffer.
                    out = ByteBuffer.allocate(out.capacity() * 2);
                    continue;
                }
                // A CLOSED result that produced no bytes ends the call without writing or
                // flushing.
                if (result.getStatus() == SSLEngineResult.Status.CLOSED && out.position() == 0) {
                    return;
                }
                innerStream.write(out.array(), 0, out.position());
                if (result.getHandshakeStatus() == SSLEngineResult.HandshakeStatus.NEED_TASK) {
                    Runnable task;
                    while ((task = engine.getDelegatedTask()) != null) {
                        task.run();
                    }
                }
                // One wrap consumes at most one record's worth of input, so large writes loop and
                // emit several records. An empty source makes exactly one wrap call, which is how
                // handshake and close messages go out.
                if (!source.hasRemaining()) {
                    break;
                }
            }
            innerStream.flush();
        }
    }

    /** Unwraps one record into appIn (read mode); false at the end of the inner stream. */
    private boolean unwrapOnce() throws SSLException {
        // compact switches appIn to write mode while keeping undelivered bytes in front. The
        // finally block flips it back to read mode on every exit, exceptions included.
        appIn.compact();
        try {
            while (true) {
                // netIn is flipped only around the unwrap call and compacted right after, so the
                // bytes of a partial record stay at its front for the next call.
                netIn.flip();
                SSLEngineResult result = engine.unwrap(netIn, appIn);
                netIn.compact();
                switch (result.getStatus()) {
                    case OK:
                        // OK can produce no plaintext, as when the record carried only handshake
                        // data; read loops while appIn is empty.
                        return true;
                    case CLOSED:
                        inputClosed = true;
                        return true;
                    case BUFFER_OVERFLOW:
                        // Grows appIn by one application buffer size, copying its unread bytes
                        // over, then unwraps again.
                        ByteBuffer bigger = ByteBuffer.allocate(appIn.capacity() + engine.getSession().getApplicationBufferSize());
                        appIn.flip();
                        bigger.put(appIn);
                        appIn = bigger;
                        break;
                    case BUFFER_UNDERFLOW:
                        // A full netIn cannot take the rest of the record, so it grows by one
                        // packet size and keeps its bytes.
                        if (!netIn.hasRemaining()) {
                            ByteBuffer grown = ByteBuffer.allocate(netIn.capacity() + engine.getSession().getPacketBufferSize());
                            netIn.flip();
                            grown.put(netIn);
                            netIn = grown;
                        }
                        int n = innerStream.read(netIn.array(), netIn.position(), netIn.remaining());
                        if (n <= 0) {
                            return false;
                        }
                        netIn.position(netIn.position() + n);
                        break;
                    default:
                        return false;
                }
            }
        } finally {
            appIn.flip();
        }
    }

    private void checkReady() {
        if (closed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(getClass().getName());
        }
        if (!authenticated) {
            throw new com.aspose.email.system.exceptions.InvalidOperationException("The stream is not authenticated.");
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        checkReady();
        if (count == 0) {
            return 0;
        }
        synchronized (readLock) {
            try {
                while (!appIn.hasRemaining()) {
                    // Returns 0 at the end of the data: after the peer's close, or when the inner
                    // stream ends.
                    if (inputClosed || !unwrapOnce()) {
                        return 0;
                    }
                    // When an unwrapped record starts handshake work, it is finished here so the
                    // engine can go on delivering data.
                    if (engine.getHandshakeStatus() != SSLEngineResult.HandshakeStatus.NOT_HANDSHAKING
                            && engine.getHandshakeStatus() != SSLEngineResult.HandshakeStatus.FINISHED) {
                        handshake();
                    }
                }
            } catch (SSLException e) {
                throw new IOException(e.getMessage(), e);
            }
            // Leftover plaintext stays in appIn for the next call: with 100 bytes decrypted and
            // count 40, this returns 40 and keeps 60.
            int n = Math.min(count, appIn.remaining());
            appIn.get(buffer, offset, n);
            return n;
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        checkReady();
        try {
            // The caller's array is wrapped without copying, and wrap returns only after every
            // byte is encrypted, written and flushed.
            wrap(ByteBuffer.wrap(buffer, offset, count));
        } catch (SSLException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public void flush() {
        innerStream.flush();
    }

    @Override
    public boolean canRead() {
        return !closed && innerStream.canRead();
    }

    @Override
    public boolean canWrite() {
        return !closed && innerStream.canWrite();
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        // Marked closed before anything is sent, so later reads and writes are refused even if the
        // close notification fails. That notification is sent only after a completed handshake.
        closed = true;
        if (engine != null && authenticated) {
            try {
                engine.closeOutbound();
                wrap(ByteBuffer.allocate(0));
            } catch (RuntimeException e) {
                // the peer may already have gone away
            } catch (SSLException e) {
                // the close notification is best effort
            }
        }
        if (!leaveInnerStreamOpen) {
            innerStream.close();
        }
    }

    /**
     * Matches the leaf certificate against the host. The host is lowercased and loses one trailing
     * dot. An address literal is compared with the certificate's IP address entries by parsed
     * bytes, so different spellings of one address match. A name is compared with its DNS entries,
     * either exactly or by a wildcard. A null host, or an unparseable alternative-name extension,
     * never matches.
     */
    static boolean matchesHost(X509Certificate certificate, String host) {
        if (host == null) {
            return false;
        }
        String target = host.toLowerCase(Locale.ROOT);
        if (target.endsWith(".")) {
            target = target.substring(0, target.length() - 1);
        }
        boolean literal = SetByteOperandHandler.parseLiteral(target) != null;
        List<String> names = new ArrayList<String>();
        try {
            Collection<List<?>> alternatives = certificate.getSubjectAlternativeNames();
            if (alternatives != null) {
                for (List<?> entry : alternatives) {
                    int type = (Integer) entry.get(0);
                    // getSubjectAlternativeNames reports type 2 for a DNS name and 7 for an IP
                    // address; only the kind that fits the target is kept.
                    if ((type == 2 && !literal) || (type == 7 && literal)) {
                        names.add(String.valueOf(entry.get(1)).toLowerCase(Locale.ROOT));
                    }
                }
            }
        } catch (CertificateParsingException e) {
            return false;
        }
        // The subject's CN values are used only when no DNS name entry was kept and the target is
        // not a literal.
        if (names.isEmpty() && !literal) {
            String subject = certificate.getSubjectX500Principal().getName();
            for (String part : subject.split(",")) {
                String p = part.trim();
                if (p.regionMatches(true, 0, "CN=", 0, 3)) {
                    names.add(p.substring(3).toLowerCase(Locale.ROOT));
                }
            }
        }
        for (String name : names) {
            if (literal) {
                byte[] a = SetByteOperandHandler.parseLiteral(name);
                if (a != null && Arrays.equals(a, SetByteOperandHandler.parseLiteral(target))) {
                    return true;
                }
            } else if (name.startsWith("*.")) {
                int dot = target.indexOf('.');
                // A wildcard covers exactly one leading label: "*.b.c" matches "a.b.c" but not
                // "b.c" or "x.a.b.c".
                if (dot > 0 && target.substring(dot).equals(name.substring(1))) {
                    return true;
                }
            } else if (name.equals(target)) {
                return true;
            }
        }
        return false;
    }
}
