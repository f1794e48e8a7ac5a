/*
 * An authentication mechanism that reports the NTLM name and keeps one AuthSession per
 * caller-supplied state object in a shared table. Each getResponse decodes the Base64 challenge,
 * passes it to that state's session, and Base64-encodes the session output as the reply. The
 * server name and credentials are read only when a state's session is first built, so
 * setServerName must be called before the first exchange for that state.
 */
package com.aspose.email;

import com.aspose.email.internal.auth.AuthClientBuilder;
import com.aspose.email.internal.auth.AuthSession;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

abstract class AuthenticatorBase extends AuthenticationMechanism
{
    private String serverName;

    protected String getServerName()
	{
		return serverName;
	}
	public void setServerName(String value)
	{
		serverName = value;
	}

    /**
     * Keyed by the state object passed to getResponse; every read and write happens inside the
     * synchronized block there.
     */
    protected Hashtable sessions = new Hashtable();

	@Override
	public boolean canAuthenticate(NetworkCredential credentials)
    {
        return true;
    }

    @Override
    public String getMechanismName()
    {
        return AuthMechanismNames.NTLM;
    }

    @Override
    public AuthenticationResponse getResponse(String challenge, NetworkCredential credentials, Object state )
    {
        // A null or empty challenge reaches the session as a null message instead of being
        // decoded.
        byte[] msg = StringHelper.isNullOrEmpty(challenge) ? null : ConversionHelper.fromBase64(challenge);

        synchronized ( sessions )
        {
            if ( ! sessions.containsKey( state ) )
            {
                // one session per state object, all built from the same credentials
                AuthClientBuilder clientBuilder = new AuthClientBuilder( AuthClientBuilder.Options.CONNECTION_ORIENTED, getServerName(),
                        credentials.getDomain(), credentials.getUserName(), credentials.getPassword());
                AuthSession session = clientBuilder.build();
                sessions.addItem( state, session );
            }

            AuthSession session = Bits.asType(sessions.get_Item(state), AuthSession.class);
            session.reset(  );
            session.process( msg );

            byte[] message=session.getOutput( );
            // When the session produces no output, the response string is null rather than an
            // encoded value.
            String response = (message== null ? null : ConversionHelper.toBase64(message) );
            return new AuthenticationResponse( response, true , Formatter.DEFAULT);
        }

    }

}
