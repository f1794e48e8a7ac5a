package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.xml.NamespaceManager;
import com.aspose.email.internal.xml.RecordFilter;
import com.aspose.email.internal.xml.RecordReader;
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
        switch (this.status.getStatusCode()) {
            // succeed
            case 200:
            case 201:
                MemoryStream ms = new MemoryStream(content);
                XmlReader st = new XmlReader(ms);
                try {
                    handleContent(st, sb);
                } finally {
                    if (st != null) st.dispose();
                }
                break;
            default:
                String strContent = parseErrorMessage(content);
                throw new GoogleClientException((this.status.getStatusCode()), strContent);
        }
    }

    protected void handleContent(XmlReader st, TextBuilder sb) {
    }

    protected String parseErrorMessage(byte[] content) {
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
        String authKey = this.endpoint == null ? "" : this.endpoint;
        if (!"".equals(StringHelper.trim(authKey))) {
            headers.set(StringDecoder.decode(new byte[]{}), this.endpoint);
        }
    }

}
