/*
 * A network credential with an empty domain that answers every host, port and authentication-type
 * lookup with itself, so one user name and password serve every server.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.environment.ICredentialsByHost;
import com.aspose.email.system.NetworkCredential;

class AnyHostCredential extends NetworkCredential implements ICredentialsByHost
{

	public AnyHostCredential()
	{
	}

	public AnyHostCredential(String userName ,String pwd)
	{
		super(userName, pwd, StringHelper.EMPTY);
	}

	/**
	 * Host, port and type are ignored; the caller always gets this same object back.
	 */
	@Override
	public final NetworkCredential getCredential(String host, int port, String authenticationType)
	{
		return this;
	}
}
