package com.aspose.email;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class SocksMethodNegotiation extends BaseGmailCommand
{

	private final SocksProxy proxy;

	private final Stream stream;

	private byte selectedMethod = -1;

	public final byte getSelectedMethod()
	{
		return this.selectedMethod;
	}

	public SocksMethodNegotiation(SocksProxy proxy, Stream stream)
	{
		this.proxy = proxy;
		this.stream = stream;
		
	}

	@Override
	protected void executeCore()
	{
		this.selectedMethod = -1;

		// The SOCKS client initiates the SOCKS5 protocol with a method negotiation packets.
		// SOCKS5 Method Negotiation packets
		// +----+----------+----------+
		// |VER | NMETHODS | METHODS  |
		// +----+----------+----------+
		// | 1  |    1     | 1 to 255 |
		// +----+----------+----------+

		// The VER field is set to X'05' for SOCKS5. 

		// write into bytes
		ArrayList list = new ArrayList();
		list.addItem(Bits.box((byte)5));

		// write nmethod and methods (0x00 = no authentication, 0x02 = username/password)
		ArrayList methodList = new ArrayList();
		byte authMethods = this.proxy.getSupportedAuthenticationMethods();
		if ((authMethods & 1) == 1)
			methodList.addItem(Bits.box((byte)0x00));
		if ((authMethods & 2) == 2)
			methodList.addItem(Bits.box((byte)0x02));
		byte[] buf = Bits.cast(methodList.toArray(Bits.typeOf(byte.class)), byte[].class);
		list.addItem(Bits.box((byte)buf.length));
		list.addRange(Array.boxing(buf));

		buf = Bits.cast(list.toArray(Bits.typeOf(byte.class)), byte[].class);
		this.stream.write(buf, 0, buf.length);

		// read method negotiation result
		buf = new byte[2];
		this.stream.read(buf, 0, buf.length);
		// The server selects from one of the methods given in METHODS, 
		// and sends a METHOD selection packet.
		this.selectedMethod = (byte)buf[1];
	}
}
