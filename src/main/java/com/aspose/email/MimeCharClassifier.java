package com.aspose.email;

import java.util.Arrays;

class MimeCharClassifier
{
	// DO NOT CHANGE THESE CONSTANTS WITHOUT RECOMPUTING charTable !
	static final short Atext =                   0x400;
	static final short SiSoByte =                0x8;
	static final short Type8bit =                0x80;
	static final short QText =                   0x20;

	// 256 entries; bytes 128..255 have no flags set
	private static final short[] charTable = Arrays.copyOf(new short[] {
		/* Nul -     0 (0x00) */ (short)0x01,
		/* Ctl -     1 (0x01) */ (short)0x01,
		/* Ctl -     2 (0x02) */ (short)0x01,
		/* Ctl -     3 (0x03) */ (short)0x01,
		/* Ctl -     4 (0x04) */ (short)0x01,
		/* Ctl -     5 (0x05) */ (short)0x01,
		/* Ctl -     6 (0x06) */ (short)0x01,
		/* Ctl -     7 (0x07) */ (short)0x01,
		/* Ctl -     8 (0x08) */ (short)0x01,
		/* Tab -     9 (0x09) */ (short)0x881,
		/* LF  -    10 (0x0a) */ (short)0x81,
		/* Ctl -    11 (0x0b) */ (short)0x01,
		/* Ctl -    12 (0x0c) */ (short)0x01,
		/* CR  -    13 (0x0d) */ (short)0x81,
		/* Ctl -    14 (0x0e) */ (short)0x01,
		/* Ctl -    15 (0x0f) */ (short)0x01,
		/* Ctl -    16 (0x10) */ (short)0x01,
		/* Ctl -    17 (0x11) */ (short)0x01,
		/* Ctl -    18 (0x12) */ (short)0x01,
		/* Ctl -    19 (0x13) */ (short)0x01,
		/* Ctl -    20 (0x14) */ (short)0x01,
		/* Ctl -    21 (0x15) */ (short)0x01,
		/* Ctl -    22 (0x16) */ (short)0x01,
		/* Ctl -    23 (0x17) */ (short)0x01,
		/* Ctl -    24 (0x18) */ (short)0x01,
		/* Ctl -    25 (0x19) */ (short)0x01,
		/* Ctl -    26 (0x1a) */ (short)0x01,
		/* Ctl -    27 (0x1b) */ (short)0x01,
		/* Ctl -    28 (0x1c) */ (short)0x01,
		/* Ctl -    29 (0x1d) */ (short)0x01,
		/* Ctl -    30 (0x1e) */ (short)0x01,
		/* Ctl -    31 (0x1f) */ (short)0x01,

		/* SPC -    32 (0x20) */ (short)0x980,
		/* !   -    33 (0x21) */ (short)0x218,
		/* "   -    34 (0x22) */ (short)0x206,
		/* #   -    35 (0x23) */ (short)0x218,
		/* $   -    36 (0x24) */ (short)0x218,
		/* %   -    37 (0x25) */ (short)0x218,
		/* &   -    38 (0x26) */ (short)0x218,
		/* '   -    39 (0x27) */ (short)0x318,
		/* (   -    40 (0x28) */ (short)0x306,
		/* )   -    41 (0x29) */ (short)0x306,
		/* *   -    42 (0x2a) */ (short)0x218,
		/* +   -    43 (0x2b) */ (short)0x318,
		/* ,   -    44 (0x2c) */ (short)0x306,
		/* -   -    45 (0x2d) */ (short)0x318,
		/* .   -    46 (0x2e) */ (short)0x30a,
		/* /   -    47 (0x2f) */ (short)0x314,
		/* 0   -    48 (0x30) */ (short)0x378,  /* Digits */
		/* 1   -    49 (0x31) */ (short)0x378,
		/* 2   -    50 (0x32) */ (short)0x378,
		/* 3   -    51 (0x33) */ (short)0x378,
		/* 4   -    52 (0x34) */ (short)0x378,
		/* 5   -    53 (0x35) */ (short)0x378,
		/* 6   -    54 (0x36) */ (short)0x378,
		/* 7   -    55 (0x37) */ (short)0x378,
		/* 8   -    56 (0x38) */ (short)0x378,
		/* 9   -    57 (0x39) */ (short)0x378,
		/* :   -    58 (0x3a) */ (short)0x106,
		/* ;   -    59 (0x3b) */ (short)0x206,
		/* <   -    60 (0x3c) */ (short)0x206,
		/* =   -    61 (0x3d) */ (short)0x314,
		/* >   -    62 (0x3e) */ (short)0x206,
		/* ?   -    63 (0x3f) */ (short)0x314,
		/* @   -    64 (0x40) */ (short)0x206,
		/* A   -    65 (0x41) */ (short)0x758,  /* Upper case */
		/* B   -    66 (0x42) */ (short)0x758,
		/* C   -    67 (0x43) */ (short)0x758,
		/* D   -    68 (0x44) */ (short)0x758,
		  /* E   -    69 (0x45) */ (short)0x758,
		/* F   -    70 (0x46) */ (short)0x758,
		/* G   -    71 (0x47) */ (short)0x718,
		/* H   -    72 (0x48) */ (short)0x718,
		/* I   -    73 (0x49) */ (short)0x718,
		/* J   -    74 (0x4a) */ (short)0x718,
		/* K   -    75 (0x4b) */ (short)0x718,
		/* L   -    76 (0x4c) */ (short)0x718,
		/* M   -    77 (0x4d) */ (short)0x718,
		/* N   -    78 (0x4e) */ (short)0x718,
		/* O   -    79 (0x4f) */ (short)0x718,
		/* P   -    80 (0x50) */ (short)0x718,
		/* Q   -    81 (0x51) */ (short)0x718,
		/* R   -    82 (0x52) */ (short)0x718,
		/* S   -    83 (0x53) */ (short)0x718,
		/* T   -    84 (0x54) */ (short)0x718,
		/* U   -    85 (0x55) */ (short)0x718,
		/* V   -    86 (0x56) */ (short)0x718,
		/* W   -    87 (0x57) */ (short)0x718,
		/* X   -    88 (0x58) */ (short)0x718,
		/* Y   -    89 (0x59) */ (short)0x718,
		/* Z   -    90 (0x5a) */ (short)0x718,
		/* [   -    91 (0x5b) */ (short)0x206,
		/* \   -    92 (0x5c) */ (short)0x206,
		/* ]   -    93 (0x5d) */ (short)0x206,
		/* ^   -    94 (0x5e) */ (short)0x218,
		/* _   -    95 (0x5f) */ (short)0x318,
		/* `   -    96 (0x60) */ (short)0x218,
		/* a   -    97 (0x61) */ (short)0x758,  /* Lower case */
		/* b   -    98 (0x62) */ (short)0x758,
		/* c   -    99 (0x63) */ (short)0x758,
		/* d   -   100 (0x64) */ (short)0x758,
		/* e   -   101 (0x65) */ (short)0x758,
		/* f   -   102 (0x66) */ (short)0x758,
		/* g   -   103 (0x67) */ (short)0x718,
		/* h   -   104 (0x68) */ (short)0x718,
		/* i   -   105 (0x69) */ (short)0x718,
		/* j   -   106 (0x6a) */ (short)0x718,
		/* k   -   107 (0x6b) */ (short)0x718,
		/* l   -   108 (0x6c) */ (short)0x718,
		/* m   -   109 (0x6d) */ (short)0x718,
		/* n   -   110 (0x6e) */ (short)0x718,
		/* o   -   111 (0x6f) */ (short)0x718,
		/* p   -   112 (0x70) */ (short)0x718,
		/* q   -   113 (0x71) */ (short)0x718,
		/* r   -   114 (0x72) */ (short)0x718,
		/* s   -   115 (0x73) */ (short)0x718,
		/* t   -   116 (0x74) */ (short)0x718,
		/* u   -   117 (0x75) */ (short)0x718,
		/* v   -   118 (0x76) */ (short)0x718,
		/* w   -   119 (0x77) */ (short)0x718,
		/* x   -   120 (0x78) */ (short)0x718,
		/* y   -   121 (0x79) */ (short)0x718,
		/* z   -   122 (0x7a) */ (short)0x718,
		/* {   -   123 (0x7b) */ (short)0x218,
		/* |   -   124 (0x7c) */ (short)0x218,
		/* }   -   125 (0x7d) */ (short)0x218,
		/* ~   -   126 (0x7e) */ (short)0x218,
		/* DEL -   127 (0x7f) */ (short)0x001,

	}, 256);
  
	static int scanSpan(short matchBits, byte[] buffer, int offset, int length)
	{
		int start = offset - 1, end = offset + length;
		while (++start != end && (charTable[buffer[start] & 0xFF] & matchBits) != 0);
		return start - offset;
	}

	static boolean isAtext(byte c)
	{
		return (charTable[(int)((int)c & 0xFF)] & Atext) != 0;
	}

	static boolean isQuotedChar(byte c)
	{
		return (charTable[(int)((int)c & 0xFF)] & QText) != 0;
	}

	static boolean isSingleByte(byte c)
	{
		return (charTable[(int)((int)c & 0xFF)] & SiSoByte) != 0;
	}
  
	private static boolean skipEscapeSequence(byte[] buffer, int[] offset, int[] length)
	{
		final byte byte2 = (byte)buffer[offset[0] + 1];
		final byte byte1 = (byte)buffer[offset[0]];

		if ((byte)40 == byte1)
		{
			if ((byte)66 == byte2 || (byte)74 == byte2 || (byte)72 == byte2)
			{
				offset[0] += 2;
				length[0] -= 2;
				return true;
			}
		} 
		return false;
	}
  
	private static boolean matchEscape(byte[] buffer, int[] offset, int[] length, boolean consume)
	{
		final byte byte2 = (byte)buffer[offset[0] + 1];
		final byte byte1 = (byte)buffer[offset[0]];

		if (((byte)36 == byte1 && ((byte)66 == byte2 || (byte)64 == byte2 || (byte)40 == byte2))
			|| ((byte)40 == byte1 && (byte)73 == byte2)
			|| ((byte)46 == byte1))
		{
			if (consume)
			{
				offset[0] += 2;
				length[0] -= 2;
			}
			return true;
		}
		else if (((byte)78 == byte1 || (byte)79 == byte1) && 3 <= length[0])
		{
			offset[0] += 3;
			length[0] -= 3;
		}
		return false;
	}

	/*---------------------------------------------------------------
	*   Functional description: 
	*     Used for decoding comments, measures the total number of
	*     characters that a comment extends. It observes nesting 
	*     levels and escaped characters.
	*   Parameters: 
	*      buffer[in] - Input buffer
	*      offset[in]- The starting offset in buffer
	*      length[in]- Total number of bytes in buffer
	*      ignoreShiftSequences[in] - if set, stops before an SO byte or
	*                                 a recognised escape sequence
	*      nesting[in/out] - Current nesting level, incremented on an
	*                        opening paren and decremented on a closing paren.
	*                        On exit, contains the new value of the counter
	*   Return value: 
	*      The number of bytes read
	--------------------------------------------------------------*/

	static int measureComment(byte[] buffer, int offset, int length,
		boolean ignoreShiftSequences, int [] nesting)
	{
		int readByte = offset;
		int decoderState = 0;
		boolean state;
		int[] off = new int[1];
		int[] len = new int[1];

		while (0 != length)
		{
			byte character = buffer[readByte++];
			--length;

			if (0 != decoderState)
			{
				decoderState = 0;
			}
			else switch (character)
			{
				case 92:    /*escape*/
					decoderState = 1;
					break;
				case 40:    /*open paren*/
					++nesting[0];
					break;
				case 41:    /*close paren*/
					--nesting[0];
					if (0 == nesting[0])
					{
					/*account for the close paren*/
						return readByte - offset;
					}
					break;
				default:
					state = false;
					off[0] = readByte;
					len[0] = length;
					if (ignoreShiftSequences)
					{
						state = character == 14;    /*SO*/
						if (character == 27 && 2 <= len[0])
						{
							state |= matchEscape(buffer, off, len, false);
						}
					}
					readByte = off[0];
					length = len[0];

					if (state)
					{
					/*account for the SO or the escape*/
						--readByte;
						return readByte - offset;
					}
					break;
			}
		}

	/*the readByte is already incremented past the end of the buffer*/
		return readByte - offset;
	}

	static int measureShiftedRun(byte[] buffer, int offset, int length)
	{
		boolean state;
		boolean escape;
		byte character;
		int readByte = offset;
		int[] off = new int[1];
		int[] len = new int[1];
		if (0 == length)
		{
			return 0;
		}

		state = buffer[readByte] == 14; //SO
		escape = buffer[readByte] == 27; //escape
		++readByte;
		--length;

	/* ... pointer points at an escape sequence, skip it*/
		if (escape && 2 <= length)
		{
			off[0] = readByte;
			len[0] = length;
			matchEscape(buffer, off, len, true);  //consume
			readByte = off[0];
			length = len[0];
		}

	/*look for the end of this segment of ISO-2022-JP */
		while (0 != length)
		{
			character = buffer[readByte++];
			--length;

			if (state)
			{
				if (character == 15)
				{    //SI
					break;
				}
			}
			else
			{
				off[0] = readByte;
				len[0] = length;
				escape = character == 27 && 2 <= len[0] && skipEscapeSequence(buffer, off, len);
				readByte = off[0];
				length = len[0];

				if (escape)
				{
					break;
				}
			}
		}
		if (0 == length && '"' == buffer[readByte - 1])
		{
			--readByte;
		}
		return readByte - offset;
	}

	// the 0x80 flag of charTable is set on SP, HT, CR and LF only: this measures a run of white space
	static int measureHighBytes(byte[] buffer, int offset, int length)
	{
		return scanSpan(Type8bit, buffer, offset, length);
	}
}
