package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * Data of the domainValidating event of an EmailValidator: the domain of an e-mail address being validated and whether a handler accepts it.
 */
public class DomainValidatingEventArgs extends EventArgs {
    private final String domain;
    /**
     * The domain is accepted unless some handler sets this to false.
     */
    private boolean valid = true;

    public DomainValidatingEventArgs(String domain) {
        // The domain part of the address being validated.
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    /** Whether the value passes the handler's check; a handler sets false to reject it. */
    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean value) {
        this.valid = value;
    }
}
