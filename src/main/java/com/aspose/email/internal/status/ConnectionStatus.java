/*
 * Collects the client certificates a connection can offer, in the order they were added, and
 * exposes them through getCount and iteration. addCertificate rejects null, so iteration never
 * yields a null entry.
 */
package com.aspose.email.internal.status;

import com.aspose.email.internal.security.Certificate;
import com.aspose.email.internal.security.ClientCertificate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The client certificates a connection offers when the server asks for one.
 */
public class ConnectionStatus implements Iterable<Certificate> {
    /**
     * Only addCertificate fills this list, so every entry is a ClientCertificate even though the
     * list is typed by Certificate. The same certificate added twice is kept twice.
     */
    private final List<Certificate> certificates = new ArrayList<Certificate>();

    public void addCertificate(ClientCertificate certificate) {
        if (certificate == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("certificate");
        }
        certificates.add(certificate);
    }

    public int getCount() {
        return certificates.size();
    }

    @Override
    public Iterator<Certificate> iterator() {
        return certificates.iterator();
    }
}
