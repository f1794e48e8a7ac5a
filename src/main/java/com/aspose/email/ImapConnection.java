/*
 * Abstract base of an IMAP client's connection settings. Its constructor passes the owner,
 * authentication handlers and port to MailClientBase, getSessionState returns the current
 * connection, and incrementInstanceCount only forwards to setHierarchyDelimiter. Everything else
 * is declared abstract, so each subclass holds the capability switches, the identification info
 * and the hierarchy delimiter. Most switches are boxed Boolean, so unlike getExtraFlags and
 * isIdentificationSent they can also hold null.
 */
package com.aspose.email;

/**
 * The connection settings of an IMAP client as the client sees them: the server's capabilities
 * (what the client may use), the identification exchanged with ID, and the hierarchy delimiter.
 */
abstract class ImapConnection extends MailClientBase
{
    protected ImapConnection(CredentialsByHostClient owner, AuthMethod[] handlers, int port)
    {
        super(owner, handlers, port);
    }

    /** The session of the calling thread (connected and signed in on first use). */
    public final LoggedConnection getSessionState()
    {
        // Delegates to getCurrentConnection, so the session and its state belong to
        // MailClientBase.
        return getCurrentConnection();
    }

    /** Sets the hierarchy delimiter the client uses for folder paths. */
    public final void incrementInstanceCount(String delimiter)
    {
        setHierarchyDelimiter(delimiter);
    }

    /**
     * Every getter below has a matching setter except getExtraFlags and
     * getServerIdentificationInfo, which can only be read through this type.
     */
    public abstract Boolean getAuthPlainEnabled();
    public abstract Boolean getBinaryEnabled();
    public abstract Boolean getCompressionEnabled();
    public abstract int getExtraFlags();
    public abstract String getHierarchyDelimiter();
    public abstract Boolean getIdentificationEnabled();
    public abstract ImapIdentificationInfo getIdentificationInfo();
    public abstract Boolean getIdleEnabled();
    public abstract Boolean getLoginReferralsEnabled();
    public abstract Boolean getMoveEnabled();
    public abstract Boolean getNamespaceEnabled();
    public abstract Boolean getQuotaEnabled();
    public abstract Boolean getSaslIrEnabled();
    public abstract ImapIdentificationInfo getServerIdentificationInfo();
    public abstract Boolean getSortEnabled();
    public abstract Boolean getSslEnabled();
    public abstract Boolean getStartTlsEnabled();
    public abstract Boolean getThreadEnabled();
    public abstract Boolean getUidPlusEnabled();
    public abstract Boolean getUnselectEnabled();
    /**
     * isIdentificationSent and setIdentificationSent use a primitive boolean, so they have no null
     * state, unlike the capability switches.
     */
    public abstract boolean isIdentificationSent();
    public abstract void setAuthPlainEnabled(Boolean value);
    public abstract void setBinaryEnabled(Boolean value);
    public abstract void setCompressionEnabled(Boolean value);
    public abstract void setIdentificationEnabled(Boolean value);
    public abstract void setIdentificationInfo(ImapIdentificationInfo value);
    public abstract void setIdentificationSent(boolean value);
    public abstract void setIdleEnabled(Boolean value);
    public abstract void setLoginReferralsEnabled(Boolean value);
    public abstract void setMoveEnabled(Boolean value);
    public abstract void setNamespaceEnabled(Boolean value);
    public abstract void setQuotaEnabled(Boolean value);
    public abstract void setSaslIrEnabled(Boolean value);
    public abstract void setSortEnabled(Boolean value);
    public abstract void setSslEnabled(Boolean value);
    public abstract void setStartTlsEnabled(Boolean value);
    public abstract void setThreadEnabled(Boolean value);
    public abstract void setUidPlusEnabled(Boolean value);
    public abstract void setUnselectEnabled(Boolean value);
    /**
     * setHierarchyDelimiter is also the target of incrementInstanceCount, so both change the same
     * value.
     */
    public abstract void setHierarchyDelimiter(String value);
}
