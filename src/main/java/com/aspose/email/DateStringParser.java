package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

class DateStringParser
{
	private static byte toUpperAscii(byte c)
	{
		if ((c & 0xff) >= 97 && (c & 0xff) <= 122)
		{
			return (byte) (65 + ((c & 0xff) - 97));
		}
		else
		{
			return (byte) (c & 0xff);
		}
	}

	private static int parseMonth(byte[] p, int o, int remainingLen)
	{
		byte dlt = toUpperAscii(p[o++]);
		switch (dlt)
		{
			case 65: // 'A':
				if (--remainingLen != 0 && 85 == toUpperAscii(p[o++])) // 'U'
					return 8;
				else
					return 4;
			case 68: // 'D':
				return 12;
			case 70: // 'F':
				return 2;
			case 74: // 'J':
				if (--remainingLen != 0 && 85 == toUpperAscii(p[o++])) // 'U'
				{
					if (--remainingLen != 0 && 76 == toUpperAscii(p[o++])) // 'L'
						return 7;
					else
						return 6;
				} else
					return 1;
			case 77: // 'M':
				if (--remainingLen != 0 && 65 == toUpperAscii(p[o++])) // 'A'
				{
					if (--remainingLen != 0 && 89 == toUpperAscii(p[o++])) // 'Y'
						return 5;
					else
						return 3;
				} else
					return 3;
			case 78: // 'N':
				return 11;
			case 79: // 'O':
				return 10;
			case 83: // 'S':
				return 9;
			default:
				return 1;
		}
	}

	private static int parseZone(byte[] p, int o, int remainingLen)
	{
		byte dlt = toUpperAscii(p[o++]);
		switch (dlt)
		{
			case 71: // 'G':
			case 85: // 'U':
				return 0;
			case 67: // 'C':
				if (--remainingLen != 0 && 68 == toUpperAscii(p[o++])) // 'D'
					return -500;
				else
					return -600;
			case 69: // 'E':
				if (--remainingLen != 0 && 68 == toUpperAscii(p[o++])) // 'D'
					return -400;
				else
					return -500;
			case 77: // 'M':
				if (--remainingLen != 0 && 68 == toUpperAscii(p[o++])) // 'D'
					return -600;
				else
					return -700;
			case 80: // 'P':
				if (--remainingLen != 0 && 68 == toUpperAscii(p[o++])) // 'D'
					return -700;
				else
					return -800;
			case 74: // 'J':
			case 75: // 'K':
				return 900;
			default:
				return 0;
		}
	}

	static DateTime parse(String text)
	{
		DateTime result = new DateTime();
		TimeSpan ts = new TimeSpan();
		byte[] s;
		if (text != null)
		{
			s = StringEncoder.getAscii().getBytes(text);
		} else
		{
			s = new byte[0];
		}

		SegmentedByteList xb = new SegmentedByteList(s, 0, s.length);
		DateTime[] resultRef = new DateTime[]{result};
		TimeSpan[] tsRef = new TimeSpan[]{ts};
		parseInto(xb, resultRef, tsRef);
		resultRef[0].CloneTo(result);
		tsRef[0].CloneTo(ts);
		return result;
	}

	private static void parseInto(SegmentedByteList xb, DateTime[] result, TimeSpan[] offset)
	{
		// temporary storage for the skipped delimiters
		SegmentedByteList scratch = new SegmentedByteList();

		ByteTokenReader r = new ByteTokenReader(xb);

		// the weekday name, if present, is skipped
		int state = 0;
		int[] data = new int[8];
		byte lastDelim = (byte) ' ';
		while (state != 8)
		{
			// read delimiter and token
			r.skipWhitespace(false, scratch);

			// process depending on character type
			byte c = r.readByte();
			if (c == 0)
			{
				break;
			}

			if (MimeCharClassifier.isSingleByte(c) && c != '-' && c != '+')
			{
				if (MimeCharClassifier.isQuotedChar(c))
				{
					if (state == 0)
					{
						state = 1; // no weekday
					}

					if (state == 6 && lastDelim != ':')
					{
						state = 7; // no zone
					}

					int digits = 0;
					do
					{
						digits++;
						data[state] *= 10;
						data[state] += (c & 0xff) - '0';
						c = r.readByte();
					} while (c != 0 && MimeCharClassifier.isQuotedChar(c));

					if (c != 0)
					{
						r.unread();
					}

					if (state == 3)
					{
						// silently coerce 2-digit years
						if (digits <= 2)
						{
							data[state] += (data[state] < 30 ? 2000 : 1900);
						}
					}

					if (state == 7)
					{
						// insert solitary minutes on TZ if there were only hours
						if (digits <= 2)
						{
							data[state] *= 100;
						}
					}

					if (state == 7 && lastDelim == '-')
					{
						// negative zone offset
						data[state] = -data[state];
					}

					state++;
				} else if (MimeCharClassifier.isAtext((byte) c))
				{
					r.unread();
					ByteSegment text = r.readToken();
					if (state == 0)
					{
						state = 1; // no weekday
					} else if (state == 2)
					{
						data[state] = parseMonth(text.getBuffer(), text.getOffset(), text.getLength());
						state = 3;
					} else if (state >= 6)
					{
						// check "ante meridiem" and "post meridiem"
						if (text.getLength() == 2 && (65 == toUpperAscii(text.getByte(0)) && 77 == toUpperAscii(text.getByte(1))))
						{
							if (data[4] == 12)
							{
								data[4] = 0;
							}

							state = 7;
						} else if (text.getLength() == 2 && (80 == toUpperAscii(text.getByte(0)) && 77 == toUpperAscii(text.getByte(1))))
						{
							if (data[4] < 12)
							{
								data[4] += 12;
							}

							state = 7;
						} else
						{
							data[7] = parseZone(text.getBuffer(), text.getOffset(), text.getLength());
							state = 8;
						}
					}
				}

				lastDelim = (byte) ' ';
				continue;
			}

			lastDelim = c;
			r.skipWhitespace(false, scratch);
		}

		if (state > 3)
		{
			int year = data[3];
			int month = data[2];
			int day = data[1];
			int hour = data[4];
			int minute = data[5];
			int second = data[6];

			if (hour == 23 && minute == 59 && second == 60)
			{
				// a leap second is taken as the last second of the day
				second = 59;
			}

			//we must check the date data before passing them to DateTime constructor. Otherwise the exception will be thrown.
			if ((year < 1900 || year > 9999) ||
					(month < 1 || month > 12) ||
					(day < 1 || day > DateTime.daysInMonth(year, month)))
			{
				DateTime.MinValue.CloneTo(result[0]);
			} else if ((hour < 0 || hour >= 24) ||
					(minute < 0 || minute >= 60) ||
					(second < 0 || second >= 60))
			{
				DateTime.MinValue.CloneTo(result[0]);
			} else
			{
				try
				{
					result[0] = new DateTime(year, month, day, hour, minute, second, 0, 1L);
				} catch (ArgumentException ex)
				{
					DateTime.MinValue.CloneTo(result[0]);
				}
			}
		} else
		{
			DateTime.MinValue.CloneTo(result[0]);
		}

		if (state == 8 && DateTime.op_GreaterThan(result[0], DateTime.MinValue))
		{
			// set offset
			int offsetHours = data[7] / 100;
			int offsetMinutes = data[7] % 100;

			// offsets with more than two digits of hours or minutes are ignored
			if (offsetHours > 99 || offsetHours < -99)
			{
				offsetHours = 0;
				offsetMinutes = 0;
			}

			if (offsetMinutes > 59 || offsetMinutes < -59)
			{
				offsetMinutes = 0;
			}

			offset[0] = new TimeSpan(offsetHours, offsetMinutes, 0);

			// when offset moves us before DateTime.MinValue then we
			// move instead to DateTime.MinValue.(without offset)
			if (result[0].getTicks() >= offset[0].getTicks())
			{
				DateTime.op_Subtraction(result[0], offset[0]).CloneTo(result[0]);
			} else
			{
				DateTime.MinValue.CloneTo(result[0]);
				TimeSpan.Zero.CloneTo(offset[0]);
			}
		} else
		{
			// no zone or no valid date: no offset
			TimeSpan.Zero.CloneTo(offset[0]);
		}
	}
}
