/*
 * Runs the HTTP exchange for a contact request. fillParameters copies whatever configureRequest
 * sets on a temporary HttpRequest, and applyHeaders adds a fixed header plus one carrying the
 * endpoint when it is non-blank. A 200 or 201 answer flows through parsePhoto, handleContent and
 * parseResponse, each overridable by subclasses; any other status throws a GoogleClientException
 * with text pulled from the error body.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.http.HttpRequest;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.xml.NamespaceManager;
import com.aspose.email.internal.xml.RecordFilter;
import com.aspose.email.internal.xml.RecordReader;
import com.aspose.email.internal.xml.ResponseReader;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.system.io.MemoryStream;

class ContactBase extends GoogleCommand {
    public ContactBase(IBaseGmailClient client) {
        super(client);
    }

    @Override
    public String getContentType() {
        return StringDecoder.decode(new byte[]{});
    }

    @Override
    protected void processResponse(String uriStr, byte[] content, TextBuilder sb) {
        // Only 200 and 201 count as success; every other code, other 2xx codes included, throws
        // with the status and the parsed error text.
        switch (this.status.getStatusCode()) {
            // succeed
            case 200:
            case 201:
                parsePhoto(uriStr, content, sb);
                break;
            default:
                String strContent = parseErrorMessage(content);
                throw new GoogleClientException((this.status.getStatusCode()), strContent);
        }
    }

    /** Reads the body of a successful answer; an XML document by default (a photo request reads the bytes). */
    protected void parsePhoto(String uriStr, byte[] content, TextBuilder sb) {
        // The reader is disposed in finally, so it is released even when a subclass's
        // handleContent throws.
        MemoryStream ms = new MemoryStream(content);
        XmlReader st = new XmlReader(ms);
        try {
            handleContent(st, sb);
        } finally {
            if (st != null) st.dispose();
        }
    }

    protected void handleContent(XmlReader st, TextBuilder sb) {
        // The whole XML is read into a string first and wrapped in a ResponseReader, which is
        // disposed whether or not parseResponse throws.
        ResponseReader reader = new ResponseReader(st.readToEnd());
        try {
            parseResponse(reader, sb);
        } finally {
            reader.dispose();
        }
    }

    /** Reads the XML answer; nothing by default. */
    protected void parseResponse(ResponseReader reader, TextBuilder data) {
    }

    /** Sets the query parameters of the request; none by default. */
    protected void configureRequest(HttpRequest request) {
    }

    @Override
    protected void fillParameters(NameValueCollection parameters) {
        // The request object exists only so configureRequest can set its parameters; each entry is
        // then added to the outgoing collection.
        HttpRequest request = new HttpRequest(method, getResource());
        configureRequest(request);
        for (java.util.Map.Entry<String, String> e : request.getParameters().entrySet()) {
            parameters.add(e.getKey(), e.getValue());
        }
    }

    protected String parseErrorMessage(byte[] content) {
        // Null or empty content gives an empty string. Otherwise each selected node adds one
        // formatted entry built from two child texts; if parsing throws a RuntimeException, the
        // raw body decoded with the default encoding is returned instead.
        if (content != null && content.length != 0) {
            try {
                RecordReader rr = new RecordReader();
                MemoryStream ms = new MemoryStream(content);
                rr.load(ms);
                NamespaceManager rrOption = new NamespaceManager(rr.getNameTable());
                RecordFilter fldRecord;
                rrOption.addNamespace("", Tokens.FIRST);
                Iterable itr1 = rr.selectNodes(StringDecoder.decode(new byte[]{}), rrOption);
                TextBuilder sb = new TextBuilder();
                for (RecordFilter i : (Iterable<RecordFilter>) itr1) {
                    fldRecord = i.selectSingleNode(StringDecoder.decode(new byte[]{}), rrOption);
                    // A missing child becomes an empty string, so one absent field does not stop
                    // the rest of the message from being built.
                    String attrib1 = fldRecord != null ? fldRecord.getInnerText() : StringHelper.EMPTY;
                    RecordFilter itrJ1 = i.selectSingleNode(StringDecoder.decode(new byte[]{}), rrOption);
                    String attrib = itrJ1 != null ? itrJ1.getInnerText() : StringHelper.EMPTY;
                    sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{attrib1, attrib});
                }
                return sb.toString();
            } catch (RuntimeException e) {
                return StringEncoder.getEncoding().getString(content);
            }
        }
        return StringHelper.EMPTY;
    }

    @Override
    protected void applyHeaders(WebHeaderCollection headers) {
        headers.set(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        // A null endpoint is treated as empty; the second header is set only when the endpoint has
        // text other than whitespace.
        String authKey = this.endpoint == null ? "" : this.endpoint;
        if (!"".equals(StringHelper.trim(authKey))) {
            headers.set(StringDecoder.decode(new byte[]{}), this.endpoint);
        }
    }

}
