/*
 * Sends Exchange Web Services requests as SOAP over HTTP and turns each reply back into a typed
 * response object. Every public execute method passes its request and the expected response class
 * to sendRequest. sendRequest wraps the request in its JAXB element through wrapRequest, marshals
 * it into a SOAP body and adds headers built from the configured server version, time zone context
 * and impersonation. It then posts the message with the stored url, credentials, proxy, timeout
 * and extra headers, reads the reply as XML, logs both sides through writeLog when a logger is
 * set, and unmarshals the body with a JAXB context that getJaxbContext caches per class. The
 * setters are read at each send, so they must be called before the request they should affect, and
 * the first reply that is unmarshalled also records the server version info on the instance.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Converter;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.cryptography.X509Certificate;
import com.aspose.email.internal.cryptography.X509Chain;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.IWebResponse;
import com.aspose.email.internal.net.ServicePointManager;
import com.aspose.email.internal.net.ShowTextWithSpacingHandler;
import com.aspose.email.internal.net.WebRequest;
import com.aspose.email.internal.security.RemoteCertificateValidationCallback;
import com.aspose.email.internal.xml.XmlTextReader;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Document;

/**
 * Proxy component for communicating with the Exchange server.
 */
class ExchangeSoapClient {
    /**
     * Shared factory for the types-schema elements; wrapRequest does not use it, but its class is
     * handed to every JAXB context so that element declarations such as the impersonation header
     * can be marshalled and unmarshalled by name.
     */
    protected final static ObjectFactory typesFactory = ObjectFactory.getInstance();
    /**
     * Factory for the messages-schema elements; wrapRequest uses it to give each request its root
     * element, and its class is added to every JAXB context so that whichever response element
     * arrives in the body can be resolved.
     */
    protected final static com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory messagesFactory
            = com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory.getInstance();
    /**
     * The url of the Exchange Server
     */
    private String url;
    /**
     * Passed unchanged to every HTTP request that sendRequest builds, including when it is null.
     */
    private ICredentials credentials;
    /**
     * Applied to the HTTP request only when it is not null; otherwise the request keeps whatever
     * proxy it has by default.
     */
    private WebProxy proxy;
    /**
     * Created by sendRequest on the first send if still null and then kept, so the handler it
     * holds is reused by all later requests of this client.
     */
    private RequestContext context;
    /**
     * Timeout handed to the HTTP request; a value of zero or below makes sendRequest use 180000
     * instead.
     */
    private int timeout;

    /** The Server version to request */
    private RequestServerVersion requestServerVersion;
    /** The server version returned by the first response that was received */
    private ServerVersionInfo serverVersionInfo;
    /**
     * When not null, marshalled into its own SOAP header element on every request.
     */
    private ExchangeImpersonationType impersonation;
    /**
     * When not null, only the id of its time zone definition is written into a SOAP header, as an
     * attribute of a child element; the rest of the definition is not sent.
     */
    private TimeZoneContextType timeZoneContext;
    /**
     * Extra HTTP headers; each pair replaces any header of the same key already on the request,
     * and pairs are applied in list order, so with two pairs for one key the later value is the
     * one sent.
     */
    private List<KeyValuePair<String, String>> headers;
    /**
     * When true, sendRequest sets a fixed protocol version on the HTTP request before sending.
     */
    private boolean useHttp10 = false;
    private String userAgent;

    /** The User-Agent header of the requests; null for the default one. */
    void setUserAgent(String value) {
        this.userAgent = value;
    }
    /**
     * Optional sink for request, reply and error text; while it is null writeLog returns at once
     * and sendRequest skips building log strings.
     */
    private Logger logger;

    Logger getLogger() {
        return this.logger;
    }

    /**
     * A logger set here is picked up by the next request; setting null turns all logging off
     * again.
     */
    void setLogger(Logger value) {
        this.logger = value;
    }

    private int maxConnections = 1;

    public void setMaxConnections(int value) {
        // Values below 1 are raised to 1, so for example 0 or -5 both store 1, while 4 is kept as
        // 4.
        this.maxConnections = MathHelper.max(1, value);
    }

    static {
        // Registered on the static ServicePointManager when the class is first loaded, rather than
        // per request or per instance, and every check it receives is delegated to
        // validateCertificate.
        ServicePointManager.setServerCertificateValidationCallback(new RemoteCertificateValidationCallback() {
            @Override
            public boolean validate(Object sender, X509Certificate certificate, X509Chain chain, int sslPolicyErrors) {
                return ExchangeSoapClient.validateCertificate(sender, certificate, chain, sslPolicyErrors);
            }
        });
    }

    /**
     * The sender, certificate and chain are not examined; the decision rests on the policy error
     * flags alone, so flags of 0 pass and any nonzero value rejects the connection.
     */
    public static boolean validateCertificate(Object sender,
                                              X509Certificate certificate, X509Chain chain, int sslPolicyErrors) {
        // only certificates without policy errors are accepted
        return sslPolicyErrors == 0;
    }

    /**
     * Returns the stored list itself, so changes made to it by the caller affect every later
     * request.
     */
    List<KeyValuePair<String, String>> getHeaders() {
        return this.headers;
    }

    /**
     * Stored by reference, not copied; null means no extra headers are added.
     */
    void setHeaders(List<KeyValuePair<String, String>> value) {
        this.headers = value;
    }

    public void setCredentials(ICredentials value) {
        this.credentials = value;
    }

    /**
     * Read at every send, so a new url applies from the next request on.
     */
    public void setUrl(String value) {
        this.url = value;
    }

    public void setProxy(WebProxy value) {
        this.proxy = value;
    }

    public void setContext(RequestContext value) {
        this.context = value;
    }

    public void setTimeout(int value) {
        this.timeout = value;
    }

    /**
     * Only the version enumeration inside this value is read, and only when a request is built;
     * null leads to the default version attribute.
     */
    public void setRequestServerVersion(RequestServerVersion value) {
        this.requestServerVersion = value;
    }

    public void setImpersonation(ExchangeImpersonationType value) {
        this.impersonation = value;
    }

    public void setTimeZoneContext(TimeZoneContextType value) {
        this.timeZoneContext = value;
    }

    public RequestContext getContext() {
        return this.context;
    }

    public RequestServerVersion getRequestServerVersion() {
        return this.requestServerVersion;
    }

    /**
     * Builds a log entry from the message and a property dictionary keyed by ContextualFormatter
     * constants, then hands it to the logger with writeLine. The isResponse flag only chooses
     * which decoded string is stored under the session key. Nothing is built when no logger is
     * set.
     */
    private void writeLog(String message, boolean isResponse) {
        if (this.getLogger() == null) {
            return;
        }
        Dictionary properties = new Dictionary<>();
        properties.addItem(ContextualFormatter.THREAD_KEY, Converter.toText(0));
        properties.addItem(ContextualFormatter.ORIGIN_KEY, StringDecoder.decode(new byte[]{}));
        properties.addItem(ContextualFormatter.SESSION_KEY, isResponse ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
        properties.addItem(ContextualFormatter.HOST_KEY, DateTime.getNow().toString());

        LogEntry le = new LogEntry(message, properties);
        this.getLogger().writeLine(le);
    }

    /**
     * Process-wide cache of JAXB contexts keyed by the class passed to getJaxbContext; HashMap has
     * no locking of its own, so every access goes through a block synchronized on the map itself.
     */
    private final static Map<Class<?>, JAXBContext> jaxbContextCache = new HashMap<Class<?>, JAXBContext>();

    /**
     * Returns the cached context for the class, building and storing it on first use while the
     * lock is held, so two threads asking for the same class share one instance. Building a
     * JAXBContext is costly, which is why contexts live for the whole process with no eviction;
     * request, response and impersonation classes each get their own entry.
     */
    private static JAXBContext getJaxbContext(Class<?> clazz) {
        JAXBContext result;
        synchronized (jaxbContextCache) {
            result = jaxbContextCache.get(clazz);
            if (result == null) {
                try {
                    // with the element declarations, so that every response element is known by name
                    result = JAXBContext.newInstance(clazz, messagesFactory.getClass(), typesFactory.getClass());
                } catch (JAXBException e) {
                    // A JAXBException becomes an IllegalAccessError carrying only the message;
                    // nothing is stored in that case, so the next call for the same class tries to
                    // build the context again.
                    throw new IllegalAccessError(e.getMessage());
                }
                jaxbContextCache.put(clazz, result);
            }
        }
        return result;
    }

    /**
     * Runs one full round trip: marshal the request, wrap it in SOAP with headers, log it, post it
     * over HTTP, read and log the reply, and return the value of the JAXB element found in the
     * reply body. An exception at any step, including an unknown request type in wrapRequest or a
     * failed cast, is logged when a logger is set and rethrown wrapped in IllegalStateException,
     * so callers only see that unchecked type.
     */
    @SuppressWarnings({"unchecked"})
    private Object sendRequest(Object request, Class<?> responseClass) {
        try {

            // Receives the marshalled request element and is later added as the content of the
            // SOAP body.
            Document responseDocument = DocumentBuilderFactory
                    .newInstance().newDocumentBuilder().newDocument();

            // The marshaller comes from the context cached for the request's own class, and the
            // object marshalled is the JAXBElement from wrapRequest, which supplies the root
            // element name and namespace.
            Marshaller jaxbMarshaller
                    = ExchangeSoapClient.getJaxbContext(request.getClass()).createMarshaller();
            jaxbMarshaller.marshal(wrapRequest(request), responseDocument);

            SOAPMessage soapMessage = MessageFactory.newInstance().createMessage();
            // This header element is added to every request and carries the requested server
            // version as an attribute; with no requestServerVersion set the attribute falls back
            // to EXCHANGE_2007_SP_1.
            SOAPHeaderElement headerElement = soapMessage.getSOAPHeader()
                    .addHeaderElement(new QName(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
            if (this.requestServerVersion == null) {
                headerElement.addAttribute(new QName("", StringDecoder.decode(new byte[]{})), ExchangeVersionType.EXCHANGE_2007_SP_1.value());
            } else {
                headerElement.addAttribute(new QName("", StringDecoder.decode(new byte[]{})), this.requestServerVersion.getVersion().value());
            }

            if (this.timeZoneContext != null) {
                soapMessage.getSOAPHeader().addHeaderElement(new QName(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))).addChildElement(
                        new QName("", StringDecoder.decode(new byte[]{}))).addAttribute(new QName("", ""), this.timeZoneContext
                        .getTimeZoneDefinition().getId());
            }

            // The impersonation value is marshalled on its own into a fresh DOM document through a
            // context built for ExchangeImpersonationType, and its root element is then turned
            // into a SOAP element and appended to the header after the version and time zone
            // headers.
            if (this.impersonation != null) {
                JAXBElement<ExchangeImpersonationType> jaxbElement
                        = typesFactory.createExchangeImpersonation(this.impersonation);
                jaxbMarshaller = ExchangeSoapClient.getJaxbContext(ExchangeImpersonationType.class).createMarshaller();
                Document document = DocumentBuilderFactory
                        .newInstance().newDocumentBuilder().newDocument();
                jaxbMarshaller.marshal(jaxbElement, document);
                soapMessage.getSOAPHeader().addChildElement(SOAPFactory.newInstance()
                        .createElement(document.getDocumentElement()));
            }
            // All header work is done before the marshalled request document becomes the body
            // content.
            soapMessage.getSOAPBody().addDocument(responseDocument);

            // The whole message is serialized to memory first, so that its exact byte count can be
            // sent as the content length and the same bytes can be logged and written.
            ByteArrayOutputStream sw = new ByteArrayOutputStream();
            soapMessage.writeTo(sw);
            // The request is logged before it is sent, tagged with the request class's simple name
            // with a decoded substring removed.
            if (this.getLogger() != null) {
                this.writeLog("(" + request.getClass().getSimpleName().replace(StringDecoder.decode(new byte[]{}), "") + ") " + new String(sw.toByteArray()), false);
            }

            // The cast assumes WebRequest.create returns an HttpWebRequest for the configured url;
            // any other result throws ClassCastException, which the outer catch logs and rethrows
            // wrapped.
            HttpWebRequest request1 =
                    (HttpWebRequest) WebRequest.create(this.url);
            if (this.proxy != null) {
                request1.setProxy(this.proxy);
            }

            // For example a timeout of 0 or -1 gives 180000, while a positive value such as 5000
            // is used as is.
            if (this.timeout > 0) {
                request1.setTimeout(this.timeout);
            } else {
                request1.setTimeout(180000);
            }
            request1.setMethod(StringDecoder.decode(new byte[]{}));
            if (this.getHeaders() != null) {
                for (KeyValuePair<String, String> pair : this.getHeaders()) {
                    // Removing before adding is what makes a configured pair replace, not join, a
                    // header of the same key.
                    request1.getHeaders().remove(pair.getKey());
                    request1.getHeaders().add(pair.getKey(), pair.getValue());
                }
            }
            request1.setCredentials(this.credentials);
            request1.setContentType(StringDecoder.decode(new byte[]{}));
            // Must equal the number of bytes written to the request stream below, which is why
            // both come from the same buffer.
            request1.setContentLength((long) sw.size());

            if (this.useHttp10) {
                request1.setProtocolVersion(3);
            }
            if (this.context == null) {
                this.context = new RequestContext();
            }
            // A default ShowTextWithSpacingHandler is installed only when the context has no
            // handler yet, so one set by the caller is kept and reused.
            if (this.context.getHandler() == null) {
                this.context.setHandler(new ShowTextWithSpacingHandler());
            }
            request1.setHandler(this.context.getHandler());
            request1.setKeepAlive(true);
            if (this.userAgent != null) {
                request1.setUserAgent(this.userAgent);
            }
            // The body is written in one call and the stream is closed in finally even if writing
            // fails; the response is only requested after the stream is closed.
            Stream requestStream = request1.getRequestStream();
            try {
                requestStream.write(sw.toByteArray(), 0, sw.size());
            } finally {
                requestStream.close();
            }

            // The response is closed and disposed in the finally block below on every path,
            // including failures while reading, parsing or unmarshalling.
            IWebResponse webResponse = (IWebResponse) request1.getResponse();
            try {
                // read and moveToContent skip any declaration, comments or whitespace to reach the
                // root element, and readOuterXml returns that whole element as one string, which
                // is then normalized, logged and parsed.
                XmlTextReader in = new XmlTextReader(webResponse.getResponseStream());
                in.read();
                in.moveToContent();
                String blobXmlString = in.readOuterXml();
                // the response text is normalized before it is parsed
                blobXmlString = blobXmlString.replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                // The reply is logged after normalization, so the log shows exactly the text that
                // is parsed next.
                if (this.getLogger() != null) {
                    this.writeLog("(" + responseClass.getSimpleName().replace(StringDecoder.decode(new byte[]{}), "") + ") " + blobXmlString, true);
                }
                // The string is turned back into bytes using a decoded charset name and parsed as
                // a SOAP message with no MIME headers.
                SOAPMessage soapMessage1 = MessageFactory.newInstance()
                        .createMessage(null, new ByteArrayInputStream(blobXmlString
                                .getBytes(StringDecoder.decode(new byte[]{}))));

                // The unmarshaller is built from the context for the expected response class,
                // which also holds both factories, so the root element of the body resolves to its
                // JAXBElement.
                Unmarshaller jaxbUnmarshaller
                        = ExchangeSoapClient.getJaxbContext(responseClass).createUnmarshaller();
                // The cast assumes the body holds a declared element; its value is returned below
                // and cast to the response type by the calling execute method, outside this try
                // block, so a mismatch there throws ClassCastException unwrapped.
                JAXBElement<?> jaxbElement = (JAXBElement<?>) jaxbUnmarshaller
                        .unmarshal(soapMessage1.getSOAPBody().extractContentAsDocument());
                // Only the first reply that gets this far fills serverVersionInfo: the first SOAP
                // header element is unmarshalled and cast to ServerVersionInfo, and later replies
                // leave the stored value as it is.
                if (this.serverVersionInfo == null) {
                    this.serverVersionInfo = (ServerVersionInfo) jaxbUnmarshaller
                            .unmarshal((SOAPHeaderElement) soapMessage1
                                    .getSOAPHeader().extractAllHeaderElements().next());
                }
                return jaxbElement.getValue();
            } finally {
                // close and then dispose run even when parsing or unmarshalling throws, so the
                // response is closed before the exception reaches the outer catch.
                webResponse.close();
                webResponse.dispose();
            }
        } catch (Exception e) {
            // Failures are logged under the expected response class's tag with the exception
            // message, and marked as a response entry.
            if (getLogger() != null) {
                writeLog("(" + responseClass.getSimpleName().replace(StringDecoder.decode(new byte[]{}), "") + ") " + e.getMessage(), true);
            }
            // The original exception is kept as the cause, so its type and stack stay available to
            // callers.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Maps each supported request object to the JAXBElement that the messages factory creates for
     * it, testing the types in a fixed order of instanceof checks. The element's name, not the
     * Java class, becomes the body's root, so a new request type needs a branch here as well as an
     * execute method.
     */
    private Object wrapRequest(Object request) {
        if (request instanceof GetFolderType) {
            return messagesFactory.createGetFolder((GetFolderType) request);
        } else if (request instanceof FindFolderType) {
            return messagesFactory.createFindFolder((FindFolderType) request);
        } else if (request instanceof CreateFolderType) {
            return messagesFactory.createCreateFolder((CreateFolderType) request);
        } else if (request instanceof MoveItemType) {
            return messagesFactory.createMoveItem((MoveItemType) request);
        } else if (request instanceof CreateItemType) {
            return messagesFactory.createCreateItem((CreateItemType) request);
        } else if (request instanceof UpdateItemType) {
            return messagesFactory.createUpdateItem((UpdateItemType) request);
        } else if (request instanceof FindItemType) {
            return messagesFactory.createFindItem((FindItemType) request);
        } else if (request instanceof CreateAttachmentType) {
            return messagesFactory.createCreateAttachment((CreateAttachmentType) request);
        } else if (request instanceof DeleteFolderType) {
            return messagesFactory.createDeleteFolder((DeleteFolderType) request);
        } else if (request instanceof GetItemType) {
            return messagesFactory.createGetItem((GetItemType) request);
        } else if (request instanceof DeleteItemType) {
            return messagesFactory.createDeleteItem((DeleteItemType) request);
        } else if (request instanceof CopyItemType) {
            return messagesFactory.createCopyItem((CopyItemType) request);
        } else if (request instanceof GetAttachmentType) {
            return messagesFactory.createGetAttachment((GetAttachmentType) request);
        } else if (request instanceof UpdateFolderType) {
            return messagesFactory.createUpdateFolder((UpdateFolderType) request);
        } else if (request instanceof ResolveNamesType) {
            return messagesFactory.createResolveNames((ResolveNamesType) request);
        } else if (request instanceof AddDelegateType) {
            return messagesFactory.createAddDelegate((AddDelegateType) request);
        } else if (request instanceof GetDelegateType) {
            return messagesFactory.createGetDelegate((GetDelegateType) request);
        } else if (request instanceof UpdateDelegateType) {
            return messagesFactory.createUpdateDelegate((UpdateDelegateType) request);
        } else if (request instanceof RemoveDelegateType) {
            return messagesFactory.createRemoveDelegate((RemoveDelegateType) request);
        } else if (request instanceof GetUserAvailabilityRequestType) {
            // The availability request type maps to the factory method that keeps the Request
            // suffix in its name.
            return messagesFactory.createGetUserAvailabilityRequest((GetUserAvailabilityRequestType) request);
        } else if (request instanceof SubscribeType) {
            return messagesFactory.createSubscribe((SubscribeType) request);
        } else if (request instanceof SendItemType) {
            return messagesFactory.createSendItem((SendItemType) request);
        } else if (request instanceof UnsubscribeType) {
            return messagesFactory.createUnsubscribe((UnsubscribeType) request);
        } else if (request instanceof GetEventsType) {
            return messagesFactory.createGetEvents((GetEventsType) request);
        } else if (request instanceof DeleteAttachmentType) {
            return messagesFactory
                    .createDeleteAttachment((DeleteAttachmentType) request);
        } else if (request instanceof MarkAsJunkType) {
            return messagesFactory
                    .createMarkAsJunk((MarkAsJunkType) request);
        } else if (request instanceof MarkAllItemsAsReadType) {
            return messagesFactory
                    .createMarkAllItemsAsRead((MarkAllItemsAsReadType) request);
        } else if (request instanceof CreateFolderPathType) {
            return messagesFactory
                    .createCreateFolderPath((CreateFolderPathType) request);
        } else if (request instanceof EmptyFolderType) {
            return messagesFactory
                    .createEmptyFolder((EmptyFolderType) request);
        } else if (request instanceof UpdateInboxRulesRequestType) {
            // The inbox rule request types map to factory methods without the Request suffix, and
            // the message tracking types below do the same.
            return messagesFactory
                    .createUpdateInboxRules((UpdateInboxRulesRequestType) request);
        } else if (request instanceof GetInboxRulesRequestType) {
            return messagesFactory
                    .createGetInboxRules((GetInboxRulesRequestType) request);
        } else if (request instanceof GetMailTipsType) {
            return messagesFactory
                    .createGetMailTips((GetMailTipsType) request);
        } else if (request instanceof CreateUserConfigurationType) {
            return messagesFactory
                    .createCreateUserConfiguration((CreateUserConfigurationType) request);
        } else if (request instanceof UpdateUserConfigurationType) {
            return messagesFactory
                    .createUpdateUserConfiguration((UpdateUserConfigurationType) request);
        } else if (request instanceof GetUserConfigurationType) {
            return messagesFactory
                    .createGetUserConfiguration((GetUserConfigurationType) request);
        } else if (request instanceof DeleteUserConfigurationType) {
            return messagesFactory
                    .createDeleteUserConfiguration((DeleteUserConfigurationType) request);
        } else if (request instanceof FindMessageTrackingReportRequestType) {
            return messagesFactory
                    .createFindMessageTrackingReport((FindMessageTrackingReportRequestType) request);
        } else if (request instanceof GetMessageTrackingReportRequestType) {
            return messagesFactory
                    .createGetMessageTrackingReport((GetMessageTrackingReportRequestType) request);
        } else if (request instanceof ApplyConversationActionType) {
            return messagesFactory
                    .createApplyConversationAction((ApplyConversationActionType) request);
        } else if (request instanceof FindConversationType) {
            return messagesFactory
                    .createFindConversation((FindConversationType) request);
        } else if (request instanceof UploadItemsType) {
            return messagesFactory
                    .createUploadItems((UploadItemsType) request);
        } else if (request instanceof DisconnectPhoneCallType) {
            return messagesFactory
                    .createDisconnectPhoneCall((DisconnectPhoneCallType) request);
        } else if (request instanceof GetPhoneCallInformationType) {
            return messagesFactory
                    .createGetPhoneCallInformation((GetPhoneCallInformationType) request);
        } else if (request instanceof GetServiceConfigurationType) {
            return messagesFactory
                    .createGetServiceConfiguration((GetServiceConfigurationType) request);
        } else if (request instanceof PlayOnPhoneType) {
            return messagesFactory
                    .createPlayOnPhone((PlayOnPhoneType) request);
        } else if (request instanceof ExportItemsType) {
            return messagesFactory
                    .createExportItems((ExportItemsType) request);
        } else if (request instanceof GetServerTimeZonesType) {
            return messagesFactory
                    .createGetServerTimeZones((GetServerTimeZonesType) request);
        } else if (request instanceof SyncFolderItemsType) {
            return messagesFactory
                    .createSyncFolderItems((SyncFolderItemsType) request);
        } else if (request instanceof SyncFolderHierarchyType) {
            return messagesFactory
                    .createSyncFolderHierarchy((SyncFolderHierarchyType) request);
        } else if (request instanceof ExpandDLType) {
            return messagesFactory
                    .createExpandDL((ExpandDLType) request);
        } else if (request instanceof ConvertIdType) {
            return messagesFactory
                    .createConvertId((ConvertIdType) request);
        } else if (request instanceof FindPeopleType) {
            return messagesFactory
                    .createFindPeople((FindPeopleType) request);
        } else {
            // Any other object ends here; sendRequest catches this IllegalArgumentException and
            // rethrows it wrapped in IllegalStateException.
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Gets the server version info returned by the first response that was received.
     */
    public ServerVersionInfo getServerVersionInfo() {
        // Stays null until a request has got as far as reading the reply headers; a reply whose
        // body fails to unmarshal leaves it unset.
        return this.serverVersionInfo;
    }

    /**
     * Each execute method is a typed front for sendRequest: the response class it passes selects
     * the JAXB context used to unmarshal, and its cast relies on the reply element holding that
     * type, so a mismatch throws ClassCastException here rather than the wrapped
     * IllegalStateException.
     */
    public GetFolderResponseType executeGetFolder(GetFolderType request) {
        return (GetFolderResponseType) sendRequest(request, GetFolderResponseType.class);
    }

    public FindFolderResponseType executeFindFolder(FindFolderType request) {
        return (FindFolderResponseType) sendRequest(request, FindFolderResponseType.class);
    }

    public CreateFolderResponseType executeCreateFolder(CreateFolderType request) {
        return (CreateFolderResponseType) sendRequest(request, CreateFolderResponseType.class);
    }

    /**
     * Like every call here, it blocks until the reply has been read or the HTTP timeout expires.
     */
    public MoveItemResponseType executeMoveItem(MoveItemType moveItemRequest) {
        return (MoveItemResponseType) sendRequest(moveItemRequest, MoveItemResponseType.class);
    }

    public CreateItemResponseType executeCreateItem(CreateItemType createItemRequest) {
        return (CreateItemResponseType) sendRequest(createItemRequest, CreateItemResponseType.class);
    }

    public UpdateItemResponseType executeUpdateItem(UpdateItemType updateItemRequest) {
        return (UpdateItemResponseType) sendRequest(updateItemRequest, UpdateItemResponseType.class);
    }

    public FindItemResponseType executeFindItem(FindItemType findItemRequest) {
        return (FindItemResponseType) sendRequest(findItemRequest, FindItemResponseType.class);
    }

    public CreateAttachmentResponseType executeCreateAttachment(CreateAttachmentType createAttachmentRequest) {
        return (CreateAttachmentResponseType) sendRequest(createAttachmentRequest, CreateAttachmentResponseType.class);
    }

    public DeleteFolderResponseType executeDeleteFolder(DeleteFolderType deleteFolderRequest) {
        return (DeleteFolderResponseType) sendRequest(deleteFolderRequest, DeleteFolderResponseType.class);
    }

    /**
     * On a fresh client, whichever call succeeds first, this one included, also records the server
     * version from the reply headers.
     */
    public GetItemResponseType executeGetItem(GetItemType getItemRequest) {
        return (GetItemResponseType) sendRequest(getItemRequest, GetItemResponseType.class);
    }

    public DeleteItemResponseType executeDeleteItem(DeleteItemType deleteItemRequest) {
        return (DeleteItemResponseType) sendRequest(deleteItemRequest, DeleteItemResponseType.class);
    }

    /**
     * Its request type is matched near the end of wrapRequest's chain, after the sync types.
     */
    public ExpandDLResponseType executeExpandDL(ExpandDLType expandDLRequest) {
        return (ExpandDLResponseType) sendRequest(expandDLRequest, ExpandDLResponseType.class);
    }

    public CopyItemResponseType executeCopyItem(CopyItemType copyItemRequest) {
        return (CopyItemResponseType) sendRequest(copyItemRequest, CopyItemResponseType.class);
    }

    public GetAttachmentResponseType executeGetAttachment(GetAttachmentType getAttachmentRequest) {
        return (GetAttachmentResponseType) sendRequest(getAttachmentRequest, GetAttachmentResponseType.class);
    }

    public UpdateFolderResponseType executeUpdateFolder(UpdateFolderType updateFolderRequest) {
        return (UpdateFolderResponseType) sendRequest(updateFolderRequest, UpdateFolderResponseType.class);
    }

    public ResolveNamesResponseType executeResolveNames(ResolveNamesType resolveNamesRequest) {
        return (ResolveNamesResponseType) sendRequest(resolveNamesRequest,
                ResolveNamesResponseType.class);
    }

    public ConvertIdResponseType executeConvertId(ConvertIdType convertIdRequest) {
        return (ConvertIdResponseType) sendRequest(convertIdRequest,
                ConvertIdResponseType.class);
    }

    /**
     * The delegate calls pass message-level response types instead of the ResponseType classes
     * used by the item and folder calls, and that class is the key under which their JAXB context
     * is cached.
     */
    public AddDelegateResponseMessageType executeAddDelegate(AddDelegateType addDelegateRequest) {
        return (AddDelegateResponseMessageType) sendRequest(addDelegateRequest,
                AddDelegateResponseMessageType.class);
    }

    public GetDelegateResponseMessageType executeGetDelegate(GetDelegateType getDelegateRequest) {
        return (GetDelegateResponseMessageType) sendRequest(getDelegateRequest,
                GetDelegateResponseMessageType.class);
    }

    public UpdateDelegateResponseMessageType executeUpdateDelegate(UpdateDelegateType updateDelegateRequest) {
        return (UpdateDelegateResponseMessageType) sendRequest(updateDelegateRequest,
                UpdateDelegateResponseMessageType.class);
    }

    public RemoveDelegateResponseMessageType executeRemoveDelegate(RemoveDelegateType removeDelegateRequest) {
        return (RemoveDelegateResponseMessageType) sendRequest(removeDelegateRequest,
                RemoveDelegateResponseMessageType.class);
    }

    /**
     * Sends the request-suffixed type, which wrapRequest wraps with the matching availability
     * factory method.
     */
    public GetUserAvailabilityResponseType executeGetUserAvailability(GetUserAvailabilityRequestType getUserAvailabilityRequest) {
        return (GetUserAvailabilityResponseType) sendRequest(getUserAvailabilityRequest,
                GetUserAvailabilityResponseType.class);
    }

    /**
     * Subscribe, GetEvents and Unsubscribe share the same path; this client keeps no subscription
     * state between them.
     */
    public SubscribeResponseType executeSubscribe(SubscribeType subscribeType) {
        return (SubscribeResponseType) sendRequest(subscribeType,
                SubscribeResponseType.class);
    }

    public SendItemResponseType executeSendItem(SendItemType sendItemType) {
        return (SendItemResponseType) sendRequest(sendItemType, SendItemResponseType.class);
    }

    public UnsubscribeResponseType executeUnsubscribe(UnsubscribeType unsubscribeType) {
        return (UnsubscribeResponseType) sendRequest(unsubscribeType, UnsubscribeResponseType.class);

    }

    public GetEventsResponseType executeGetEvents(GetEventsType getEventsType) {
        return (GetEventsResponseType) sendRequest(getEventsType, GetEventsResponseType.class);
    }

    public DeleteAttachmentResponseType executeDeleteAttachment(DeleteAttachmentType deleteAttachmentType) {
        return (DeleteAttachmentResponseType) sendRequest(deleteAttachmentType,
                DeleteAttachmentResponseType.class);
    }

    public MarkAsJunkResponseType executeMarkAsJunk(MarkAsJunkType markAsJunkType) {
        return (MarkAsJunkResponseType) sendRequest(markAsJunkType, MarkAsJunkResponseType.class);
    }

    public MarkAllItemsAsReadResponseType executeMarkAllItemsAsRead(MarkAllItemsAsReadType markAllItemsAsReadType) {
        return (MarkAllItemsAsReadResponseType) sendRequest(markAllItemsAsReadType,
                MarkAllItemsAsReadResponseType.class);
    }

    public CreateFolderPathResponseType executeCreateFolderPath(CreateFolderPathType createFolderPathType) {
        return (CreateFolderPathResponseType) sendRequest(createFolderPathType, CreateFolderPathResponseType.class);
    }

    public EmptyFolderResponseType executeEmptyFolder(EmptyFolderType emptyFolderType) {
        return (EmptyFolderResponseType) sendRequest(emptyFolderType, EmptyFolderResponseType.class);
    }

    public UpdateInboxRulesResponseType executeUpdateInboxRules(UpdateInboxRulesRequestType updateInboxRulesType) {
        return (UpdateInboxRulesResponseType) sendRequest(updateInboxRulesType, UpdateInboxRulesResponseType.class);
    }

    public GetInboxRulesResponseType executeGetInboxRules(GetInboxRulesRequestType getInboxRulesType) {
        return (GetInboxRulesResponseType) sendRequest(getInboxRulesType, GetInboxRulesResponseType.class);
    }

    /**
     * Mail tips use a message-level response type, so their JAXB context is cached under that
     * class.
     */
    public GetMailTipsResponseMessageType executeGetMailTips(GetMailTipsType getMailTipsRequestType) {
        return (GetMailTipsResponseMessageType) sendRequest(getMailTipsRequestType, GetMailTipsResponseMessageType.class);
    }

    public CreateUserConfigurationResponseType executeCreateUserConfiguration(CreateUserConfigurationType createUserConfigurationType) {
        return (CreateUserConfigurationResponseType) sendRequest(createUserConfigurationType, CreateUserConfigurationResponseType.class);
    }

    public UpdateUserConfigurationResponseType executeUpdateUserConfiguration(UpdateUserConfigurationType updateUserConfigurationType) {
        return (UpdateUserConfigurationResponseType) sendRequest(updateUserConfigurationType, UpdateUserConfigurationResponseType.class);
    }

    public GetUserConfigurationResponseType executeGetUserConfiguration(GetUserConfigurationType getUserConfigurationType) {
        return (GetUserConfigurationResponseType) sendRequest(getUserConfigurationType, GetUserConfigurationResponseType.class);
    }

    public DeleteUserConfigurationResponseType executeDeleteUserConfiguration(DeleteUserConfigurationType deleteUserConfigurationType) {
        return (DeleteUserConfigurationResponseType) sendRequest(deleteUserConfigurationType, DeleteUserConfigurationResponseType.class);
    }

    /**
     * The tracking report calls send request-suffixed types, which wrapRequest matches by class.
     */
    public FindMessageTrackingReportResponseMessageType executeFindMessageTrackingReport(FindMessageTrackingReportRequestType findMessageTrackingReportRequestType) {
        return (FindMessageTrackingReportResponseMessageType) sendRequest(findMessageTrackingReportRequestType, FindMessageTrackingReportResponseMessageType.class);
    }

    public GetMessageTrackingReportResponseMessageType executeGetMessageTrackingReport(GetMessageTrackingReportRequestType getMessageTrackingReportRequestType) {
        return (GetMessageTrackingReportResponseMessageType) sendRequest(getMessageTrackingReportRequestType, GetMessageTrackingReportResponseMessageType.class);
    }

    public ApplyConversationActionResponseType executeApplyConversationAction(ApplyConversationActionType applyConversationActionType) {
        return (ApplyConversationActionResponseType) sendRequest(applyConversationActionType, ApplyConversationActionResponseType.class);
    }

    public FindConversationResponseMessageType executeFindConversation(FindConversationType findConversationType) {
        return (FindConversationResponseMessageType) sendRequest(findConversationType, FindConversationResponseMessageType.class);
    }

    public UploadItemsResponseType executeUploadItems(UploadItemsType uploadItemsType) {
        return (UploadItemsResponseType) sendRequest(uploadItemsType, UploadItemsResponseType.class);
    }

    /**
     * The phone calls go through the same header setup, so any impersonation or time zone context
     * set earlier applies to them as well.
     */
    public DisconnectPhoneCallResponseMessageType executeDisconnectPhoneCall(DisconnectPhoneCallType disconnectPhoneCallType) {
        return (DisconnectPhoneCallResponseMessageType) sendRequest(disconnectPhoneCallType, DisconnectPhoneCallResponseMessageType.class);
    }

    public GetPhoneCallInformationResponseMessageType executeGetPhoneCallInformation(GetPhoneCallInformationType getPhoneCallInformationType) {
        return (GetPhoneCallInformationResponseMessageType) sendRequest(getPhoneCallInformationType, GetPhoneCallInformationResponseMessageType.class);
    }

    public GetServiceConfigurationResponseMessageType executeGetServiceConfiguration(GetServiceConfigurationType getServiceConfigurationType) {
        return (GetServiceConfigurationResponseMessageType) sendRequest(getServiceConfigurationType, GetServiceConfigurationResponseMessageType.class);
    }

    public PlayOnPhoneResponseMessageType executePlayOnPhone(PlayOnPhoneType playOnPhoneType) {
        return (PlayOnPhoneResponseMessageType) sendRequest(playOnPhoneType, PlayOnPhoneResponseMessageType.class);
    }

    public ExportItemsResponseType executeExportItems(ExportItemsType exportItemsType) {
        return (ExportItemsResponseType) sendRequest(exportItemsType, ExportItemsResponseType.class);
    }

    public GetServerTimeZonesResponseType executeGetServerTimeZones(GetServerTimeZonesType getServerTimeZonesType) {
        return (GetServerTimeZonesResponseType) sendRequest(getServerTimeZonesType, GetServerTimeZonesResponseType.class);
    }

    /**
     * This client keeps no sync state between calls; whatever the caller puts in the request is
     * sent as it is.
     */
    public SyncFolderItemsResponseType executeSyncFolderItems(SyncFolderItemsType syncFolderItemsType) {
        return (SyncFolderItemsResponseType) sendRequest(syncFolderItemsType, SyncFolderItemsResponseType.class);
    }

    public SyncFolderHierarchyResponseType executeSyncFolderHierarchy(SyncFolderHierarchyType syncFolderHierarchyType) {
        return (SyncFolderHierarchyResponseType) sendRequest(syncFolderHierarchyType, SyncFolderHierarchyResponseType.class);
    }

    /**
     * FindPeople is the last branch in wrapRequest, and its reply is cast to the message-level
     * response type.
     */
    public FindPeopleResponseMessageType executeFindPeople(FindPeopleType findPeopleType) {
        return (FindPeopleResponseMessageType) sendRequest(findPeopleType, FindPeopleResponseMessageType.class);
    }

    /**
     * Takes effect from the next sendRequest, which sets a fixed protocol version on the HTTP
     * request while this is true.
     */
    public void setUseHttp10(boolean value) {
        this.useHttp10 = value;
    }
}
