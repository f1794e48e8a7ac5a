/*
 * Holds the IMAP client's options and the capabilities the server announced. Most of them are
 * nullable Booleans, where null means nobody has decided yet, and two int bit masks record
 * authentication and extra features. ImapConnectTask fills unset flags and the masks from
 * capability lines and reads the masks to choose authentication mechanisms. Each field has its own
 * lock, except the identification fields, which share one lock, and extraFlags and authMode, which
 * share binaryEnabledLock. The class also creates ImapSessionState connections and reselects the
 * working folder when a connection is replaced.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;

class ImapConnectionSettings extends ImapConnection {
    private Boolean startTlsEnabled;
    private final Object startTlsEnabledLock = new Object();
    private Boolean sslEnabled;
    private final Object sslEnabledLock = new Object();
    private Boolean authPlainEnabled;
    private final Object authPlainEnabledLock = new Object();
    private Boolean identificationEnabled;
    private boolean identificationSent;
    /**
     * Starts from the library default, so identification has content to send without caller setup.
     */
    private ImapIdentificationInfo identificationInfo = ImapIdentificationInfo.getDefaultValue();
    private ImapIdentificationInfo serverIdentificationInfo;
    private final Object identificationLock = new Object();
    private Boolean compressionEnabled;
    private final Object compressionEnabledLock = new Object();
    private Boolean idleEnabled;
    private final Object idleEnabledLock = new Object();
    private Boolean quotaEnabled;
    private final Object quotaEnabledLock = new Object();
    private Boolean namespaceEnabled;
    private final Object namespaceEnabledLock = new Object();
    private Boolean unselectEnabled;
    private final Object unselectEnabledLock = new Object();
    private Boolean uidPlusEnabled;
    private final Object uidPlusEnabledLock = new Object();
    private Boolean moveEnabled;
    private final Object moveEnabledLock = new Object();
    private Boolean sortEnabled;
    private final Object sortEnabledLock = new Object();
    private Boolean threadEnabled;
    private final Object threadEnabledLock = new Object();
    private Boolean saslIrEnabled;
    private final Object saslIrEnabledLock = new Object();
    private Boolean binaryEnabled;
    private final Object binaryEnabledLock = new Object();
    private Boolean literalPlusEnabled;
    private final Object literalPlusEnabledLock = new Object();
    private Boolean loginReferralsEnabled;
    private final Object loginReferralsEnabledLock = new Object();
    /**
     * Bits set from the server's authentication tokens: 1 for the literal capability, and 2, 4, 8,
     * 0x10, 0x20, 0x40, 0x80 and 0x100 for authentication types. Only 2, 8, 0x20 and 0x100 gate a
     * mechanism.
     */
    private int capabilityFlags = 0;
    private final Object capabilityFlagsLock = new Object();
    /**
     * extraFlags and authMode are guarded by binaryEnabledLock, the lock of the binary flag they
     * are set together with.
     */
    private int extraFlags = 0;
    private Integer authMode;
    /**
     * These are volatile instead of locked, because each is written as a single value from the
     * capability list.
     */
    private volatile Boolean condStoreEnabled;
    private volatile Boolean searchTermNameEnabled;

    private static AuthMethod[] createAuthMethods() {
        // One fresh instance of each handler type that isMethodAllowed recognises, created per
        // settings object.
        return new AuthMethod[]{new ImapLoginMechanism(), new ImapPlainCredentialProvider(), new ImapDefaultAuthenticator(), new ImapPrefixedCredentialResolver()};
    }

    /**
     * Copied from the static default when the object is built, so later changes to the default do
     * not affect existing settings.
     */
    private String identityName = defaultIdentityName;
    private String hierarchyDelimiter;
    private final Object hierarchyDelimiterLock = new Object();

    public ImapConnectionSettings(ImapClient owner) {
        // Passes 143 as the default port, the port that connectWithSecurity treats specially when
        // ordering options.
        super(owner, createAuthMethods(), 143);
    }

    @Override
    public String getServerType() {
        return StringDecoder.decode(new byte[]{
          });
    }

    public String getHierarchyDelimiter() {
        synchronized (hierarchyDelimiterLock) {
            // Lazily caches the current connection's delimiter. While that value is still null,
            // each call asks the connection again.
            if (hierarchyDelimiter == null) {
                hierarchyDelimiter = Bits.cast(getCurrentConnection(), ImapSessionState.class).getHierarchyDelimiter();
            }
            return hierarchyDelimiter;
        }
    }

    public void setHierarchyDelimiter(String value) {
        synchronized (hierarchyDelimiterLock) {
            hierarchyDelimiter = value;
        }
    }

    public Boolean getStartTlsEnabled() {
        synchronized (startTlsEnabledLock) {
            return startTlsEnabled;
        }
    }

    public void setStartTlsEnabled(Boolean value) {
        synchronized (startTlsEnabledLock) {
            startTlsEnabled = value;
        }
    }

    public Boolean getSslEnabled() {
        synchronized (sslEnabledLock) {
            return sslEnabled;
        }
    }

    public void setSslEnabled(Boolean value) {
        synchronized (sslEnabledLock) {
            sslEnabled = value;
        }
    }

    public Boolean getAuthPlainEnabled() {
        synchronized (authPlainEnabledLock) {
            return authPlainEnabled;
        }
    }

    public void setAuthPlainEnabled(Boolean value) {
        synchronized (authPlainEnabledLock) {
            authPlainEnabled = value;
        }
    }

    public Boolean getIdentificationEnabled() {
        synchronized (identificationLock) {
            return identificationEnabled;
        }
    }

    public void setIdentificationEnabled(Boolean value) {
        synchronized (identificationLock) {
            identificationEnabled = value;
        }
    }

    public Boolean getCompressionEnabled() {
        synchronized (compressionEnabledLock) {
            return compressionEnabled;
        }
    }

    public void setCompressionEnabled(Boolean value) {
        synchronized (compressionEnabledLock) {
            compressionEnabled = value;
        }
    }

    public boolean isIdentificationSent() {
        synchronized (identificationLock) {
            return identificationSent;
        }
    }

    public void setIdentificationSent(boolean value) {
        synchronized (identificationLock) {
            identificationSent = value;
        }
    }

    public ImapIdentificationInfo getIdentificationInfo() {
        synchronized (identificationLock) {
            return identificationInfo;
        }
    }

    public void setIdentificationInfo(ImapIdentificationInfo value) {
        synchronized (identificationLock) {
            identificationInfo = value;
        }
    }

    public ImapIdentificationInfo getServerIdentificationInfo() {
        synchronized (identificationLock) {
            return serverIdentificationInfo;
        }
    }

    public void setServerIdentificationInfo(ImapIdentificationInfo value) {
        synchronized (identificationLock) {
            serverIdentificationInfo = value;
        }
    }

    public Boolean getIdleEnabled() {
        synchronized (idleEnabledLock) {
            return idleEnabled;
        }
    }

    public void setIdleEnabled(Boolean value) {
        synchronized (idleEnabledLock) {
            idleEnabled = value;
        }
    }

    public Boolean getQuotaEnabled() {
        synchronized (quotaEnabledLock) {
            return quotaEnabled;
        }
    }

    public void setQuotaEnabled(Boolean value) {
        synchronized (quotaEnabledLock) {
            quotaEnabled = value;
        }
    }

    public Boolean getNamespaceEnabled() {
        synchronized (namespaceEnabledLock) {
            return namespaceEnabled;
        }
    }

    public void setNamespaceEnabled(Boolean value) {
        synchronized (namespaceEnabledLock) {
            namespaceEnabled = value;
        }
    }

    public Boolean getUnselectEnabled() {
        synchronized (unselectEnabledLock) {
            return unselectEnabled;
        }
    }

    public void setUnselectEnabled(Boolean value) {
        synchronized (unselectEnabledLock) {
            unselectEnabled = value;
        }
    }

    public Boolean getUidPlusEnabled() {
        synchronized (uidPlusEnabledLock) {
            return uidPlusEnabled;
        }
    }

    public void setUidPlusEnabled(Boolean value) {
        synchronized (uidPlusEnabledLock) {
            uidPlusEnabled = value;
        }
    }

    public Boolean getMoveEnabled() {
        synchronized (moveEnabledLock) {
            return moveEnabled;
        }
    }

    public void setMoveEnabled(Boolean value) {
        synchronized (moveEnabledLock) {
            moveEnabled = value;
        }
    }

    public Boolean getSortEnabled() {
        synchronized (sortEnabledLock) {
            return sortEnabled;
        }
    }

    public void setSortEnabled(Boolean value) {
        synchronized (sortEnabledLock) {
            sortEnabled = value;
        }
    }

    public Boolean getThreadEnabled() {
        synchronized (threadEnabledLock) {
            return threadEnabled;
        }
    }

    public void setThreadEnabled(Boolean value) {
        synchronized (threadEnabledLock) {
            threadEnabled = value;
        }
    }

    public Boolean getSaslIrEnabled() {
        synchronized (saslIrEnabledLock) {
            return saslIrEnabled;
        }
    }

    public void setSaslIrEnabled(Boolean value) {
        synchronized (saslIrEnabledLock) {
            saslIrEnabled = value;
        }
    }

    public Boolean getBinaryEnabled() {
        synchronized (binaryEnabledLock) {
            return binaryEnabled;
        }
    }

    public void setBinaryEnabled(Boolean value) {
        synchronized (binaryEnabledLock) {
            binaryEnabled = value;
        }
    }

    public Boolean getLiteralPlusEnabled() {
        synchronized (literalPlusEnabledLock) {
            return literalPlusEnabled;
        }
    }

    public void setLiteralPlusEnabled(Boolean value) {
        synchronized (literalPlusEnabledLock) {
            literalPlusEnabled = value;
        }
    }

    public Boolean getLoginReferralsEnabled() {
        synchronized (loginReferralsEnabledLock) {
            return loginReferralsEnabled;
        }
    }

    public void setLoginReferralsEnabled(Boolean value) {
        synchronized (loginReferralsEnabledLock) {
            loginReferralsEnabled = value;
        }
    }

    /** Whether the server announced CONDSTORE (RFC 7162), which SELECT asks for; null before it announced its capabilities. */
    public Boolean getSelectOptionEnabled() {
        return condStoreEnabled;
    }

    /** Whether STATUS and STORE may use the CONDSTORE items and modifiers (RFC 7162). */
    public Boolean getExtensionEnabled() {
        return condStoreEnabled;
    }

    /** Whether STORE may take the CHANGEDSINCE modifier (CONDSTORE, RFC 7162). */
    public Boolean isChangedSinceEnabled() {
        return condStoreEnabled;
    }

    /**
     * Written on every capability parse, so it follows the most recent capability list.
     */
    final void setCondStoreEnabled(Boolean value) {
        condStoreEnabled = value;
    }

    /** Whether the server announced ESEARCH (RFC 4731), so a search may carry its name; null before it announced its capabilities. */
    public Boolean getSearchTermNameEnabled() {
        return searchTermNameEnabled;
    }

    final void setSearchTermNameEnabled(Boolean value) {
        searchTermNameEnabled = value;
    }

    public int getCapabilityFlags() {
        synchronized (capabilityFlagsLock) {
            return capabilityFlags;
        }
    }

    public void setCapabilityFlags(int value) {
        synchronized (capabilityFlagsLock) {
            capabilityFlags = value;
        }
    }

    public final int getExtraFlags() {
        synchronized (binaryEnabledLock) {
            return extraFlags;
        }
    }

    public final void setExtraFlags(int value) {
        synchronized (binaryEnabledLock) {
            extraFlags = value;
        }
    }

    /**
     * Normalizes the stored mode: null gives 0, a value with bit 1 set gives 1, and anything else
     * gives 0.
     */
    public final Integer getAuthMode() {
        synchronized (binaryEnabledLock) {
            if (authMode == null) {
                return 0;
            }

            if ((authMode.intValue() & 1) != 0) {
                return 1;
            }

            return 0;
        }
    }

    public final void setAuthMode(Integer value) {
        synchronized (binaryEnabledLock) {
            // null clears the mode, so the capability parser may set it again.
            if (value == null) {
                authMode = value;
                return;
            }

            // Only 0 and 1 are accepted; for example, setAuthMode(2) throws
            // AsposeArgumentOutOfRangeException.
            switch (value) {
                case 0:
                case 1:
                    authMode = value;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Bits.box(value));
            }
        }
    }


    /**
     * Static and shared by every settings object, with no lock.
     */
    private static String defaultIdentityName;

    public static String getDefaultIdentityName() {
        return defaultIdentityName;
    }

    public static void setDefaultIdentityName(String value) {
        // An empty value is stored as null, so an unset default is always null.
        defaultIdentityName = StringHelper.isNullOrEmpty(value) ? null : value;
    }

    public String getIdentityName() {
        return identityName;
    }

    @Override
    protected LoggedConnection createConnection(int instanceNumber) {
        // Every connection of this client is an ImapSessionState, which the casts in
        // ImapConnectTask and onConnectionReplaced rely on.
        return new ImapSessionState(this, getHandlers(), getLogger(), instanceNumber);
    }

    @Override
    protected void onConnectionReplaced(LoggedConnection oldConnection, LoggedConnection newConnection) {
        ImapSessionState oldC = (ImapSessionState) oldConnection;
        ImapSessionState newC = (ImapSessionState) newConnection;
        // With no previous connection, the folder named by getIdentityName is selected when that
        // name is non-empty. Otherwise the old connection's selected folder, when it has a name,
        // is selected on the new one.
        if (oldC == null) {
            if (!StringHelper.isNullOrEmpty(getIdentityName())) {
                new ImapSelectFolderCommand(newC, getIdentityName()).run();
            }
        } else if (oldC.getSelectedFolder() != null &&
                !StringHelper.isNullOrEmpty(oldC.getSelectedFolder().getName())) {
            new ImapSelectFolderCommand(newC, oldC.getSelectedFolder().getName()).run();
        }
    }

}
