/*
 * An IMAP command that sends one appointment as its request body and reads the server's reply back
 * into an appointment. The appointment is formatted as text by AppointmentWriter and encoded with
 * the default encoder. The path is built from the folder name. getResult returns null until
 * handleStream has run.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringExtensions;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.StreamReader;

class AppointmentDownload extends ImapCommand
{
	protected Appointment result;

	/**
	 * Leaves path, query and the appointment unset.
	 */
	protected AppointmentDownload(IBaseGmailClient parent)
	{
		super(parent);
	}

	public AppointmentDownload(IBaseGmailClient parent, String folder, Appointment appointment)
	{
		super(parent);
		path = StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{folder});
		query = StringDecoder.decode(new byte[]{});
		m_appointment = appointment;
	}

	protected Appointment m_appointment;

	@Override
	protected byte[] getRequestBody()
	{
		AppointmentWriter formatting = new AppointmentWriter();
		String body = formatting.formatAppointment(m_appointment);
		StringEncoder encoder = StringEncoder.getDefault();
		return encoder.getBytes(body);
	}

	@Override
	protected void handleStream(StreamReader stream, TextBuilder line)
	{
		// The one-element array lets readAppointment replace the appointment: the current result
		// goes in, and whatever the reader leaves in slot 0 becomes the new result.
		Appointment[] tempAppointment = new Appointment[] { result };
		EntryReader reader = new EntryReader();
		reader.readAppointment(stream, tempAppointment);
		result = tempAppointment[0];
	}

	/** 
	 Gets the result appointment.

	 @return Appointment data
	*/
	public final Appointment getResult()
	{
		return result;
	}
}
