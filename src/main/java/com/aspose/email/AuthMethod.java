package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

/**
 * An authentication mechanism a connection may use (SASL LOGIN, PLAIN, NTLM, XOAUTH2, ...). Each
 * step of the exchange goes through authenticate(challenge, credential, state); the protocol
 * clients reach it through createResponse (IMAP), nextResponse (SMTP) or respond.
 */
abstract class AuthMethod implements ProtocolHandler
{
    /**
     * volatile, so a credential set or cleared on one thread is seen by the others.
     */
    private volatile NetworkCredential credential;

    /** The handler name; the mechanism name unless a subclass names itself. */
    public String getName()
    {
        // getName, getMechanism and getAuthType all end at getMechanismName unless overridden.
        return getMechanism();
    }

    /** The mechanism name sent after AUTH / AUTHENTICATE. */
    public String getMechanism()
    {
        return getMechanismName();
    }

    public abstract String getMechanismName();

    /** The authentication type a credential store is asked for. */
    public String getAuthType()
    {
        return getMechanism();
    }

    /** Whether the mechanism can use the credential (a user name is needed at least). */
    public boolean supports(NetworkCredential credential)
    {
        // A null password still passes; only the user name is required.
        return credential != null && credential.getUserName() != null;
    }

    public boolean canAuthenticate(NetworkCredential credential)
    {
        return supports(credential);
    }

    public boolean accepts(NetworkCredential credential)
    {
        return canAuthenticate(credential);
    }

    /** Keeps the credential for the exchange when the mechanism can use it. */
    public boolean trySetCredential(NetworkCredential value)
    {
        // A refused credential leaves the one already kept unchanged.
        if (!accepts(value))
        {
            return false;
        }
        credential = value;
        return true;
    }

    public final NetworkCredential getCredential()
    {
        return credential;
    }

    /** Whether the first answer may go with the command itself (SASL-IR). */
    public boolean isInitialResponseAllowed()
    {
        return false;
    }

    public boolean hasInitialResponse()
    {
        return isInitialResponseAllowed();
    }

    /** The answer to the server's challenge (null or empty for the first step). */
    public abstract AuthResult authenticate(String challenge, NetworkCredential credential, Object state);

    public AuthResult createResponse(String challenge, NetworkCredential credential, ImapAuthCommand command)
    {
        return authenticate(challenge, credential, command);
    }

    public AuthResult nextResponse(String challenge, NetworkCredential credential, SmtpConnectTask task)
    {
        return authenticate(challenge, credential, task);
    }

    public AuthenticationResponse respond(String challenge, NetworkCredential credential, Object state)
    {
        AuthResult result = authenticate(challenge, credential, state);
        // A null result stays null and an AuthenticationResponse is returned as is. Any other
        // result is rewrapped with the same data, final flag and log text.
        if (result == null || result instanceof AuthenticationResponse)
        {
            return (AuthenticationResponse) result;
        }
        return new AuthenticationResponse(result.getData(), result.isFinal(), result.getLogText());
    }

    /** Called when the server accepted the authentication: the kept credential is dropped. */
    public void complete(SmtpConnectTask task)
    {
        // The credential is not kept past a successful login.
        credential = null;
    }

    /** The SASL PLAIN answer (RFC 4616): base64 of NUL user NUL password; the log masks the password. */
    static AuthResult plainResponse(NetworkCredential credential)
    {
        String user = credential.getUserName();
        if (credential.getDomain() != null && credential.getDomain().length() > 0)
        {
            user = credential.getDomain() + "\\" + user;
        }
        // A null password is sent as empty, after the second NUL.
        String password = credential.getPassword() == null ? "" : credential.getPassword();
        // The log text has the same layout with Formatter.defaultText in place of the password, so
        // this result never logs the password.
        return new AuthResult(base64("\0" + user + "\0" + password), true, base64("\0" + user + "\0" + Formatter.defaultText));
    }

    static String base64(String text)
    {
        // UTF-8 bytes, so non-ASCII user names and passwords are kept.
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
