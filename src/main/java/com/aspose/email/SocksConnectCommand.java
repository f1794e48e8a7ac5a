package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.net.SetByteOperandHandler;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class SocksConnectCommand extends BaseGmailCommand
{

	private final SocksProxy proxy;

	private final Stream stream;

	private byte replyCode = -1;

	public final byte getReplyCode()
	{
		return this.replyCode;
	}

	private int port;
	private String host;

	public SocksConnectCommand(SocksProxy proxy, Stream stream, int port,
			String host)
	{
		this.proxy = proxy;
		this.stream = stream;
		this.port = port;
		this.host = host;
		
	}

	@Override
	protected void executeCore()
	{
		// The SOCKS client appends a request packet after the method negotiation to 
		// request a proxy connection to the destination server.
		// A SOCKS connect request is generated with the following format.
		// 
		// SOCKS5 Connect request
		// +----+-----+-----+------+---------+----------+
		// |VER | CMD |  RSV| ATYPES| DST.ADDR| DST.PORT |
		// +----+-----+-----+------+---------+----------+
		// | 1  |  1  |  1  |   1   | Variable|    2     |
		// +----+-----+-----+------+---------+----------+

		// wrute into bytes
		ArrayList data = new ArrayList();
		data.addItem(Bits.box((byte)5));
		data.addItem(Bits.box((byte)1));
		// The RSV field is reserved and set to 0 
		data.addItem(Bits.box((byte)0));

		SetByteOperandHandler[] parsed = { null };

		int atype = 3; // it is domain hname by default
		boolean isAddress = SetByteOperandHandler.tryParse(this.host, parsed);
		SetByteOperandHandler addr = parsed[0];
		if (isAddress)
		{
			// the address family of the parsed host selects the address type
			int family = addr.getAddressFamily();
			if (family == 2)
			{
				atype = 1;
			}
			else if (family == 23)
			{
				atype = 4;
			}
		}

		data.addItem(Bits.box((byte)atype));

		switch (atype)
		{
			case 1:
			case 4:
				data.addRange(Array.boxing(addr.getAddressBytes()));
				break;
			case 3:
				byte[] innerHost = StringEncoder.getDefaultEncoding().getBytes(this.host != null ? this.host : StringHelper.EMPTY);
				data.addItem(Bits.box((byte)innerHost.length));
				data.addRange(Array.boxing(innerHost));
				break;
			default:
				break;
		}

		byte[] portBytes = BitConverter.getBytesUInt16(this.port);
		data.addItem(Bits.box(portBytes[1]));
		data.addItem(Bits.box(portBytes[0]));

		byte[] buffer = Bits.cast(data.toArray(Bits.typeOf(byte.class)), byte[].class);
		this.stream.write(buffer, 0, buffer.length);

		// read response
		byte[] responeBuf = new byte[1024];
		int responseLen = this.stream.read(responeBuf, 0, responeBuf.length);

		// read reply code 
		this.replyCode = responeBuf[1];
		// read reply bind address
		byte addrType = responeBuf[3];
		int readPos = 4;
		byte[] buff;
		switch (addrType)
		{
		case 0x01:
			// IPV4
			buff = new byte[4];
			Array.copy(Array.boxing(responeBuf), readPos, Array.boxing(buff), 0, buff.length);
			this.boundHost = (new SetByteOperandHandler(buff)).toString();
			break;
		case 0x04:
			// IpV6
			buff = new byte[16];
			Array.copy(Array.boxing(responeBuf), readPos, Array.boxing(buff), 0, buff.length);
			this.boundHost = (new SetByteOperandHandler(buff)).toString();

			break;
		case 0x03:
			// host string
			int strLen = (int)responeBuf[readPos++] & 0xFF;
			if (strLen > responseLen - readPos) // incase of wrong value
				strLen = responseLen - readPos;

			this.boundHost = StringEncoder.getDefaultEncoding().getString(responeBuf, readPos, strLen);
			break;
		}

		// read bind port
		this.boundPort = BitConverter.toUInt16(new byte[]{
			responeBuf[readPos + 1],responeBuf[readPos]}, 0);
	}


	private String boundHost;

	private int boundPort;

}
