package com.aspose.email.internal.security;

import com.aspose.email.internal.ssl.CertificateValidator;

/**
 * A user callback that decides whether a server certificate is accepted (see
 * CertificateValidator for the error flags).
 */
public interface CertificateValidationCallback extends CertificateValidator {
}
