package com.aspose.email;

import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.http.ParameterWriter;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.web.RequestParameters;
import com.aspose.email.system.io.StreamReader;
import java.nio.charset.StandardCharsets;

/**
 * A request of the Google calendar/settings REST service. A subclass names the resource
 * (requestUri, or path and query), the HTTP method, the body (toBytes) and reads the answer
 * (read / readPage / handleStream).
 */
abstract class ImapCommand extends RuleBase
{
    /** The full URI of the request; when null it is built from path and query. */
    protected String requestUri;
    protected String httpMethod;
    /** A form body sent as is (with commandName as its method). */
    protected String commandLine;
    protected String commandName;
    protected String path;
    protected String query;
    /** The path of the request under the service (used when neither requestUri nor path is set). */
    protected String requestPath;
    /** The HTTP method of a request named by requestPath. */
    protected String requestName;

    protected ImapCommand(IBaseGmailClient client)
    {
        super(client);
    }

    /** The URI of the request with the query and the written parameters. */
    @Override
    public String getResource()
    {
        // The order of precedence is requestUri, then path, then requestPath, then the base
        // resource.
        String base = requestUri != null ? requestUri : (path != null ? path : (requestPath != null ? requestPath : super.getResource()));
        RequestParameters parameters = new RequestParameters();
        writeRequestParams(parameters);
        writeProperties(parameters);
        String q = query == null ? "" : query;
        if (!parameters.isEmpty())
        {
            // Parameters follow any fixed query after '&': query "a=1" and parameters "b=2" give
            // "a=1&b=2".
            q = q.length() == 0 ? parameters.toString() : q + "&" + parameters.toString();
        }
        if (q.length() == 0)
        {
            return base;
        }
        // '&' is used when the base already holds a '?', so the query joins the existing one.
        return base + (base != null && base.indexOf('?') >= 0 ? "&" : "?") + q;
    }

    /** Called before the request is built: chooses the HTTP method (the base sends it as account). */
    @Override
    protected void fillParameters(NameValueCollection parameters)
    {
        // The first non-null of httpMethod, requestName and commandName is used.
        if (httpMethod != null)
        {
            account = httpMethod;
        }
        else if (requestName != null)
        {
            account = requestName;
        }
        else if (commandName != null)
        {
            account = commandName;
        }
        else
        {
            // When none is set, a non-empty body means POST and an empty one GET; toBytes is
            // called again for the body itself.
            account = toBytes().length > 0 ? "POST" : "GET";
        }
    }

    /** Query parameters of the request; none by default. */
    protected void writeRequestParams(ParameterWriter writer)
    {
        // the resource alone identifies the request
    }

    /** Properties sent as query parameters; none by default. */
    protected void writeProperties(RequestParameters target)
    {
        // the resource alone identifies the request
    }

    @Override
    protected byte[] getBody()
    {
        return toBytes();
    }

    /** The body of the request. */
    protected byte[] toBytes()
    {
        return getRequestBody();
    }

    /** The body: the command line when one is set, else empty. */
    protected byte[] getRequestBody()
    {
        // A null commandLine gives an empty body, which makes the request GET unless a method is
        // named.
        return commandLine == null ? new byte[0] : commandLine.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected void handleStream(StreamReader stream, TextBuilder line)
    {
        // Reading goes handleStream, then read, then readPage, so a subclass can override at any
        // of these levels.
        read(stream, line);
    }

    /** Reads the answer. */
    protected void read(StreamReader input, TextBuilder message)
    {
        readPage(input, message);
    }

    /** Reads one page of the answer; by default the text goes to the trace. */
    protected void readPage(StreamReader reader, TextBuilder builder)
    {
        builder.append(reader.readToEnd());
    }
}
