package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.lang.Uri;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.net.WebRequest;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * A request of the SOAP autodiscover service ([MS-OXWSADISC]): the envelope with the
 * RequestedServerVersion and WS-Addressing headers around the request element, posted to the
 * service URL; the answer is read by the response the request creates.
 */
abstract class AutodiscoverRequest
{
    // namespace codes of MailHelper.nameForCode / labelForKind
    private static final int SOAP = 4;
    private static final int WS_ADDRESSING = 9;
    private static final int AUTODISCOVER = 10;

    private final AutodiscoverService service;
    private final Uri url;

    AutodiscoverRequest(AutodiscoverService service, Uri url)
    {
        this.service = service;
        this.url = url;
    }

    final AutodiscoverService getService()
    {
        return service;
    }

    final Uri getUrl()
    {
        return url;
    }

    /** Checks the request before it is sent. */
    void validate()
    {
        MailHelper.checkArgumentNotNull(service, "service");
        MailHelper.checkArgumentNotNull(url, "url");
    }

    /** Sends the request and reads the answer. */
    final AutodiscoverResponse execute()
    {
        // Fails before any XML or HTTP work when the service or URL is missing.
        validate();

        // The envelope is built in memory first so its length is known for Content-Length.
        MemoryStream body = new MemoryStream();
        XmlNodeWriter writer = new XmlNodeWriter(service, body);
        try
        {
            writeSoapRequest(writer);
            writer.flush();
        }
        finally
        {
            // The writer is disposed even when writing fails.
            writer.dispose();
        }
        byte[] data = body.toArray();

        HttpWebRequest request = (HttpWebRequest) WebRequest.create(url.getUriString());
        request.setMethod("POST");
        request.setContentType("text/xml; charset=utf-8");
        request.setTimeout(service.getTimeout());
        request.setCredentials(service.getCredentials());
        if (service.getUserAgent() != null)
        {
            request.setUserAgent(service.getUserAgent());
        }
        // Content-Length is the exact size of the buffered body.
        request.setContentLength(data.length);
        Stream output = request.getRequestStream();
        try
        {
            output.write(data, 0, data.length);
        }
        finally
        {
            // Closing the request stream ends the body before getResponse is called.
            output.close();
        }

        HttpWebResponse response = request.getResponse();
        try
        {
            return readSoapResponse(new XmlNodeReader(response.getResponseStream()));
        }
        finally
        {
            // The response is closed even when reading it throws.
            response.close();
        }
    }

    private void writeSoapRequest(XmlNodeWriter writer)
    {
        // Order: Envelope, then Header (version, Action, To, subclass headers), then Body holding
        // the request element. Each writeEndElement closes the innermost open element, so the
        // three at the end close the request element, Body and Envelope.
        writer.writeStartElement(SOAP, "Envelope");
        writer.writeStartElement(SOAP, "Header");
        writer.writeElement(AUTODISCOVER, "RequestedServerVersion", service.getRequestedServerVersion());
        writer.writeElement(WS_ADDRESSING, "Action", getAction());
        writer.writeElement(WS_ADDRESSING, "To", url.getUriString());
        writeHttpsHeader(writer);
        writer.writeEndElement();

        writer.writeStartElement(SOAP, "Body");
        writer.writeStartElement(AUTODISCOVER, getRequestName());
        writeRequestHeader(writer);
        writeRequestBody(writer);
        writer.writeEndElement();
        writer.writeEndElement();
        writer.writeEndElement();
    }

    // the WS-Addressing action: the service namespace, the port type and the operation
    // (the request element name without its RequestMessage suffix)
    private String getAction()
    {
        String operation = getRequestName();
        if (operation.endsWith("RequestMessage"))
        {
            // For example, "GetUserSettingsRequestMessage" gives the action namespace +
            // "/Autodiscover/GetUserSettings". A name without the suffix is used whole.
            operation = operation.substring(0, operation.length() - "RequestMessage".length());
        }
        return StringHelper.concat(new String[] { getNamespace(), "/Autodiscover/", operation });
    }

    private AutodiscoverResponse readSoapResponse(XmlNodeReader reader)
    {
        moveToStartElement(reader, SOAP, "Envelope");
        // The element after Envelope may have any name here, but it must be Header or Body.
        moveToStartElement(reader, SOAP, null);
        if (reader.isStartElementOf(SOAP, "Header"))
        {
            // Each start element inside the header is offered to readResponseBody until the
            // header's end element is reached.
            do
            {
                reader.advance();
                // Node type 1 is a start element.
                if (reader.getNodeType() == 1)
                {
                    readResponseBody(reader);
                }
            }
            while (!reader.isEndElementOf(SOAP, "Header"));
            moveToStartElement(reader, SOAP, "Body");
        }
        else if (!reader.isStartElementOf(SOAP, "Body"))
        {
            throw new InvalidResponseException("The Autodiscover service response was invalid.");
        }
        // The response element must be the first element in the body.
        moveToStartElement(reader, AUTODISCOVER, getResponseName());

        AutodiscoverResponse response = createResponse();
        response.loadFromXml(reader, getResponseName());
        return response;
    }

    // moves to the next start element, which must have the given name when one is given
    private static void moveToStartElement(XmlNodeReader reader, int protocol, String name)
    {
        // Advances at least once, so a reader already on a start element moves past it.
        do
        {
            reader.advance();
        }
        while (reader.getNodeType() != 1);
        // A null name accepts any start element.
        if (name != null && !reader.isStartElementOf(protocol, name))
        {
            throw new InvalidResponseException("The Autodiscover service response was invalid.");
        }
    }

    /** Reads one element of the SOAP header of the answer; the server version is not kept. */
    void readResponseBody(XmlNodeReader reader)
    {
        // Other header elements are left for the caller's loop to pass over.
        if (reader.isStartElementOf(AUTODISCOVER, "ServerVersionInfo"))
        {
            reader.skipElement();
        }
    }

    /** The name of the request element in the SOAP body. */
    abstract String getRequestName();

    /** The name of the response element in the SOAP body. */
    abstract String getResponseName();

    /** The namespace of the autodiscover service. */
    abstract String getNamespace();

    abstract AutodiscoverResponse createResponse();

    /** Writes the attributes of the request element. */
    abstract void writeRequestHeader(XmlNodeWriter writer);

    /** Writes the SOAP header elements of the request beyond the version and addressing ones. */
    abstract void writeHttpsHeader(XmlNodeWriter writer);

    /** Writes the content of the request element. */
    abstract void writeRequestBody(XmlNodeWriter writer);
}
