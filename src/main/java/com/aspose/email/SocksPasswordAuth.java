package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class SocksPasswordAuth extends BaseGmailCommand
{

	private final SocksProxy proxy;

	private final Stream stream;

	private boolean authenticated;

	public final boolean isAuthenticated()
	{
		return this.authenticated;
	}

	public SocksPasswordAuth(SocksProxy proxy, Stream stream)
	{
		this.proxy = proxy;
		this.stream = stream;

	}

	@Override
	protected void executeCore()
	{
		this.authenticated = false;
		// After the authentication method is established by the method selection
		// sub-negotiation, the client and server can engage in authentication-method-
		// specific sub-negotiations.
		// The sub-negotiation packet format:
		// +----+------+----------+------+----------+
		// |VER | ULEN |  UNAME   | PLEN |  PASSWD  |
		// +----+------+----------+------+----------+
		// | 1  |  1   |1 to 255  |  1   |1 to 255  |
		// +----+------+----------+------+----------+

		// wrute into bytes
		ArrayList list = new ArrayList();
		list.addItem(Bits.box((byte)1));
		String userName = this.proxy.getUsername();
		if (userName == null)
			userName = StringHelper.EMPTY;
		byte[] userNameBytes = StringEncoder.getDefaultEncoding().getBytes(userName);
		list.addItem(Bits.box((byte)userNameBytes.length));

		list.addRange(Array.boxing(userNameBytes));

		String passwd = this.proxy.getPassword();
		if (passwd == null)
			passwd = StringHelper.EMPTY;
		byte[] passwordBuffer = StringEncoder.getDefaultEncoding().getBytes(passwd);
		list.addItem(Bits.box((byte)passwordBuffer.length));
		list.addRange(Array.boxing(passwordBuffer));

		byte[] buffer = Bits.cast(list.toArray(Bits.typeOf(byte.class)), byte[].class);
		this.stream.write(buffer, 0, buffer.length);

		// read response; a status of 0 means success
		byte[] responeBuf = new byte[2];
		this.stream.read(responeBuf, 0, responeBuf.length);
		this.authenticated = (responeBuf[1] & 0xff) == 0;
	}
}
