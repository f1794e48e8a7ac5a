package com.aspose.email.internal.ssl;

import com.aspose.email.internal.security.CertificateInfo;
import com.aspose.email.internal.security.ValidationContext;

/**
 * Decides whether a server certificate is accepted. errors is a set of flags: 1 no certificate,
 * 2 name mismatch, 4 chain errors; 0 means the certificate passed every check.
 */
public interface CertificateValidator {
    boolean validate(Object sender, CertificateInfo certificate, ValidationContext chain, int errors);
}
