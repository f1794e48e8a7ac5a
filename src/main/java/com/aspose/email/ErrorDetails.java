package com.aspose.email;

/** An error reported by a calendar service for one item of a request: reason and domain code. */
public final class ErrorDetails {
    private final String reason;
    private final String domain;

    ErrorDetails(String reason, String domain) {
        this.reason = reason;
        this.domain = domain;
    }

    public String getReason() {
        return reason;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        // With no domain only the reason is printed, or "null" if the reason is also null. For
        // example, reason r with domain d gives "r (d)".
        return domain == null ? String.valueOf(reason) : reason + " (" + domain + ")";
    }
}
