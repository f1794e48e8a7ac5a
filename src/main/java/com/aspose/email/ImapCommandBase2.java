package com.aspose.email;

import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.http.HttpRequest;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.internal.net.WebRequest;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.web.RequestParameters;
import com.aspose.email.internal.xml.ResponseReader;
import com.aspose.email.internal.xml.XmlReader;

/**
 * A request of the Google contacts service (Atom XML). A subclass names the resource
 * (requestUri, or path and query), may send a body (toBytes) and extra headers, and reads
 * the XML answer with read(ResponseReader, ...).
 */
abstract class ImapCommandBase2 extends ContactBase
{
    protected String requestUri;
    protected String httpMethod;
    protected String path;
    protected String query;
    /** The entity tag of the resource (sent to update it, read back after). */
    protected String etag;
    /** The entity tag taken from the id of the item to fetch. */
    protected String eTag;
    protected String headerValue;

    protected ImapCommandBase2(IBaseGmailClient client)
    {
        super(client);
    }

    public String getPath()
    {
        return path;
    }

    public String getEtag()
    {
        return etag;
    }

    @Override
    public String getResource()
    {
        // The order of precedence is requestUri, then getPath(), then the base resource; an
        // override of getPath is honored.
        String base = requestUri != null ? requestUri : (getPath() != null ? getPath() : super.getResource());
        RequestParameters parameters = new RequestParameters();
        writeProperties(parameters);
        String q = query == null ? "" : query;
        if (!parameters.isEmpty())
        {
            // Parameters are appended after the fixed query with '&'; '&' also joins an existing
            // '?' in the base.
            q = q.length() == 0 ? parameters.toString() : q + "&" + parameters.toString();
        }
        if (q.length() == 0)
        {
            return base;
        }
        return base + (base != null && base.indexOf('?') >= 0 ? "&" : "?") + q;
    }

    /** Called before the request is built: chooses the HTTP method (the base sends it as account). */
    @Override
    protected void fillParameters(NameValueCollection parameters)
    {
        // An explicit httpMethod wins; otherwise a non-empty body means POST and an empty one GET.
        account = httpMethod != null ? httpMethod : (toBytes().length > 0 ? "POST" : "GET");
    }

    /** Properties sent as query parameters; none by default. */
    protected void writeProperties(RequestParameters target)
    {
        // the resource alone identifies the request
    }

    /** Adds the request headers: the service's own, then those of appendHeaders and write. */
    @Override
    protected void applyHeaders(WebHeaderCollection headers)
    {
        // Order matters: the service's headers come first, then appendHeaders, then write; each
        // copy uses set on the same key.
        super.applyHeaders(headers);
        // The scratch request carries the method from account and the full resource, so
        // appendHeaders sees both.
        HttpRequest extra = new HttpRequest(account, getResource());
        appendHeaders(extra);
        copy(extra.getHeaders(), headers);
        // A second scratch WebRequest only collects what write sets; its headers are copied, and
        // it is not sent here.
        WebRequest request = WebRequest.create(getResource());
        write(request);
        copy(request.getHeaders(), headers);
    }

    private static void copy(WebHeaderCollection from, WebHeaderCollection to)
    {
        // A null header collection adds nothing.
        if (from == null)
        {
            return;
        }
        for (String key : from.getAllKeys())
        {
            to.set(key, from.get(key));
        }
    }

    /** Extra headers of the request; none by default. */
    protected void appendHeaders(HttpRequest builder)
    {
        // no extra headers
    }

    /** Lets the request set what it needs on the web request; nothing by default. */
    protected void write(WebRequest request)
    {
        // no extra settings
    }

    @Override
    protected byte[] getBody()
    {
        return toBytes();
    }

    /** The body of the request; empty by default. */
    protected byte[] toBytes()
    {
        return new byte[0];
    }

    @Override
    protected void handleContent(XmlReader input, TextBuilder builder)
    {
        // The whole answer is read into memory before parsing; the reader is disposed even if read
        // throws.
        ResponseReader reader = new ResponseReader(input.readToEnd());
        try
        {
            read(reader, builder);
        }
        finally
        {
            reader.dispose();
        }
    }

    /** Reads the answer; by default its text goes to the trace. */
    protected void read(ResponseReader reader, TextBuilder message)
    {
        message.append(reader.readToEnd());
    }
}
