/*
 * Serves as the only trust manager of a TLS context. checkServerTrusted runs the platform's own
 * X509 check and a host-name match, and ORs each failure into the error flags. It then lets the
 * supplied Decision accept or reject the chain. A rejection is thrown as a CertificateException,
 * which aborts the handshake. Client chains are never checked here.
 */
package com.aspose.email.internal.net;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * Checks a server chain against the platform trust store and the host name, and hands the
 * resulting error flags (1 no certificate, 2 name mismatch, 4 chain errors) to a decision.
 */
final class ServerTrust implements X509TrustManager {
    interface Decision {
        boolean accept(X509Certificate[] chain, int errors, String failure);
    }

    private final String host;
    private final Decision decision;
    private final X509TrustManager platform;

    ServerTrust(String host, Decision decision) throws GeneralSecurityException {
        this.host = host;
        this.decision = decision;
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trust store; the first
        // X509TrustManager it offers does the chain checks.
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        this.platform = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("Client certificates are not checked here.");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        int errors = 0;
        String failure = null;
        if (chain == null || chain.length == 0) {
            // An empty or missing chain gets only flag 1 and skips both other checks.
            errors |= 1;
        } else {
            try {
                platform.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                errors |= 4;
                // failure carries the platform's message and stays null when the chain is trusted.
                failure = e.getMessage();
            }
            // The host check runs even when the platform check failed, so flags combine. An
            // untrusted chain whose leaf names another host gives 4 | 2 = 6.
            if (!SslStream.matchesHost(chain[0], host)) {
                errors |= 2;
            }
        }
        if (!decision.accept(chain, errors, failure)) {
            throw new CertificateException("The remote certificate is invalid according to the validation procedure.");
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}
