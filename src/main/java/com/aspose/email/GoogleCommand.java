/*
 * Sends one authenticated HTTP request to a REST resource and hands the reply to a subclass.
 * executeCore takes the query from fillParameters via buildQuery, extra headers from applyHeaders
 * and the payload from getBody. It sends them with the client's proxy, timeout and access token,
 * stores the status and passes a non-empty body to processResponse and then the headers to
 * readHeaders. Request and reply go into one trace text, which logTrace writes even when the call
 * fails. Sent and received byte counts go to Metered.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.diagnostics.Trace;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.net.DecompressionMethods;
import com.aspose.email.internal.net.HttpStatusCode;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.net.SetPointHandler;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.internal.net.WebRequest;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;

abstract class GoogleCommand extends BaseGmailCommand {

	/**
	 * Start label constant
	 */
	final static String startLabel = StringDecoder.decode(new byte[] {});

	/**
	 * Response label constant
	 */
	final static String responseLabel = StringDecoder.decode(new byte[] {});

	/**
	 * End label constant
	 */
	final static String endLabel = StringDecoder.decode(new byte[] {});

	/**
	 * Endpoint value
	 */
    protected String endpoint = null;
    
    /**
	 * Resource value
	 */
    protected String resource = null; 

    /** The URI of the request, for the requests that name it so instead of by their resource. */
    protected String url;
    /** The HTTP method of the request, when the parameters do not set it. */
    protected String method;
    
    /**
     * Gets the endpoint value
     * @return Endpoint value
     */
    public String getEndpoint() {
        return endpoint;
    }
	
    /**
     * Gets the resource value
     * @return Resource value
     */
    public String getResource() { 
        // Falls back to url when resource is null, so a command may set either; executeCore uses
        // this as the request address.
        return resource != null ? resource : url;
    }
	
	protected String account;
	
	protected IBaseGmailClient client;
	
	public final SetPointHandler getProxy() {
		// With no client no proxy is applied, because executeCore sets one only when this is
		// non-null.
		return client == null ? null : client.getProxy();
	}

	public int getTimeout() {
		return client == null ? 0 : client.getTimeout();
	}
	
	protected GoogleCommand(IBaseGmailClient client) {
		this.client = client;
	}

	public abstract String getContentType();	
	
	/**
	 * Status of the latest response, set before the body is processed so processResponse can read
	 * it; each run replaces it.
	 */
	protected CommandStatus status;
	
	@Override
	protected void executeCore() {
		HttpWebResponse response;
		TextBuilder oLog = new TextBuilder();
		try {
			oLog.newLine();
			oLog.appendLine(startLabel);
			String query = buildQuery();
			// With an empty query the resource is the whole address; otherwise resource and query
			// are joined through a format string.
			HttpWebRequest request = (HttpWebRequest) WebRequest.create(StringHelper.isNullOrEmpty(query) ? getResource() : StringHelper
					.format(StringDecoder.decode(new byte[] {}), new Object[] { getResource(), query }));
			if (getProxy() != null) {
				request.setProxy(getProxy());
			}
			request.setAutomaticDecompression(DecompressionMethods.GZIP);
			request.setTimeout(getTimeout());
			request.setMethod(this.account != null ? this.account : this.method);
			request.setKeepAlive(true);
			// header that carries the access token; its value is masked in the trace log
			String tokenHeader = StringDecoder.decode(new byte[] {});
			// The value joins a fixed prefix to the client's access token, read anew on every run.
			request.getHeaders().set(tokenHeader, StringHelper.concat(
							new String[] {
									StringDecoder.decode(new byte[] {}),
									this.client.getAccessToken() }));
			applyHeaders(request.getHeaders());

			byte[] requestBody = getBody();
			// A null body counts as empty: Content-Length is 0, and neither content type nor
			// request stream is touched.
			final byte[] body = requestBody != null ? requestBody : new byte[0];
			request.setContentLength((long) body.length);
			if (body.length > 0) {
				request.setContentType(getContentType());

				Stream outputStream = request.getRequestStream();
				try {
					outputStream.write(body, 0, body.length);
				} finally {
					if (outputStream != null)
						outputStream.dispose();
				}
			    Metered.addUsage(body.length);
			}

			try {
				oLog.newLine();
				oLog.appendLine(StringHelper.format(StringDecoder.decode(new byte[] {}),
						new Object[] { this.account, request.getRequestUri() }));
				oLog.newLine();				
				// The token header, matched case-insensitively, is logged as *** so the trace
				// never shows the token.
				for (String str : request.getHeaders().getAllKeys())
					oLog.appendLine(StringHelper.format(StringDecoder.decode(new byte[] {}),
							new Object[] { str, str.equalsIgnoreCase(tokenHeader) ? "***" : request.getHeaders().get(str) }));
				oLog.newLine();
				oLog.appendLine(StringEncoder.getDefault().getString(body));
				oLog.newLine();
				oLog.appendLine(responseLabel);

				response = (HttpWebResponse) request.getResponse();
			} catch (WebException ex) {
				// An HTTP error that carries a response is handled like a success, so its status
				// and body still reach this command; a failure with no response, or any other
				// runtime error, becomes GoogleClientException.
				if (ex.getResponse() != null) {
					response = (HttpWebResponse) ex.getResponse();
				} else {
					throw new GoogleClientException(StringHelper.format(StringDecoder.decode(new byte[] {}),
							new Object[] { "Transport layer error", ex.getMessage() }));					
				}
			} catch (RuntimeException ex2) {
				throw new GoogleClientException(StringHelper.format(StringDecoder.decode(new byte[] {}),
						new Object[] { "Transport layer error", ex2.getMessage() }));
			}
            oLog.newLine();

            oLog.appendLine(StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}),
                    com.aspose.email.system.Enum.getName(HttpStatusCode.class, response.getStatusCode())}));

            for (String str : response.getHeaders().getAllKeys()) {
                oLog.appendLine(StringHelper.format(StringDecoder.decode(new byte[] {}),
                        new Object[]{str, response.getHeaders().get(str)}));
            }
            oLog.newLine();
            status = new CommandStatus(response.getStatusCode(), response.getStatusDescription());
            Stream responseStream = response.getResponseStream();
            try {
                byte[] data = new byte[1024];
                ByteArrayOutputStream os = new ByteArrayOutputStream();

                while (true) {
                    int bytesRead = responseStream.read(data, 0, data.length);
                    // The body is gathered in 1024-byte chunks until read returns 0.
                    if (bytesRead == 0)
                        break;

                    os.write(data, 0, bytesRead);
                }

                byte[] bytes = os.toByteArray();
                // An empty body skips logging, processResponse and usage counting.
                if (bytes != null && bytes.length > 0) {
                    oLog.append(StringEncoder.getDefault().getString(bytes));
                    processResponse(response.getContentType(), bytes, oLog);
                    Metered.addUsage(bytes.length);
                }
            } finally {
                if (responseStream != null) responseStream.dispose();
            }
			// Headers are handed over only after the body is processed and the stream disposed.
			readHeaders(response.getHeaders());
		} finally {
		  // Runs on success and failure alike, so a partial trace is still written when an
		  // exception escapes.
		  oLog.newLine();
		  oLog.appendLine(endLabel);
		  logTrace(oLog.toString());
		  }
	}

	/** Sends the request again (for the next page: the page token is part of the parameters). */
	protected void resend() {
		executeCore();
	}

	protected abstract void processResponse(String contentType, byte[] data, TextBuilder textBuilder);
	
	protected void readHeaders(WebHeaderCollection headers) {		
	}

	/**
	 * Build URL queries for the REST request
	 * 
	 * @return Returns Query string
	 */
	protected String buildQuery() {
		TextBuilder qb = new TextBuilder();

		NameValueCollection options = new NameValueCollection();
		fillParameters(options);

		// Example: two parameters give two encoded key-value pairs joined by one &; the separator
		// is added only once the builder holds text, so there is none in front.
		for (String key : options) {
			String value = options.get(key);
			if (qb.length() > 0) {
				qb.append("&");
			}

			qb.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { Encoder.urlEncode(key), Encoder.urlEncode(value)});
		}

		// With no parameters this is empty, and executeCore then uses the resource unchanged.
		return qb.toString();
	}
	
	protected void fillParameters(NameValueCollection parameters) {
		
	}
	
    protected void applyHeaders(WebHeaderCollection headers) {        
    }

    protected byte[] getBody() {
       	return new byte[0];
    }
    
	protected void logTrace(String log) {
		Trace.write(log);      
	}
}
