package com.aspose.email.internal.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A self-signed server certificate for localhost / 127.0.0.1, made once with the JDK's keytool in a
 * temporary directory. No trust store knows it, so clients see it as untrusted.
 */
final class LoopbackCertificate {
    /**
     * The same password protects both the store and the key inside it, so one array serves
     * keytool, KeyStore.load and KeyManagerFactory.init.
     */
    private static final char[] SECRET = "loopback".toCharArray();
    /**
     * Guarded by the synchronized method, so concurrent first callers still run keytool only once.
     */
    private static SSLContext context;

    private LoopbackCertificate() {
    }

    static synchronized SSLContext serverContext() throws Exception {
        if (context != null) {
            return context;
        }
        File dir = Files.createTempDirectory("loopback-tls").toFile();
        File store = new File(dir, "server.p12");
        // Uses the keytool of the running JVM, found from java.home, so no keytool on the PATH is
        // needed.
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12",
                "-storepass", new String(SECRET), "-keypass", new String(SECRET), "-alias", "server",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1")
                .redirectErrorStream(true).start();
        // Drains the merged output before waiting, so the child process cannot stall on a full
        // pipe while waitFor counts down.
        p.getInputStream().readAllBytes();
        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, SECRET);
        }
        // The file goes first because File.delete removes only an empty directory.
        store.delete();
        dir.delete();
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, SECRET);
        SSLContext c = SSLContext.getInstance("TLS");
        // Null trust managers and a null random make the JDK use its defaults; the server only
        // needs to present its key.
        c.init(factory.getKeyManagers(), null, null);
        context = c;
        return c;
    }
}
