package com.aspose.email;

import com.aspose.email.internal.collections.BoundaryGenerator;
import com.aspose.email.internal.helpers.Bits;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import java.util.Iterator;

public class MailMessage extends MailItemBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage> {
    private static final String DECODED_VALUE = StringDecoder.decode(new byte[] {});

    private Object contentSource = new ContentBuffer();
    private static final byte[] emptyBytes = new byte[0];
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String bodyText;
    String htmlBody;
    StringEncoder bodyEncoding;
    boolean bodyHtml;
    MessageHeaders headers;
    private String[] customHeaders;
    int flags = 0;
    private AlternateView alternateView;
    List<String> headerNames = new List<>();
    boolean bodyModified;
    boolean altViewPresent = false;

    private List<String> buildMimeContent() {
        final List<String> filenames = new List<String>();
        if (getAttachments().size() == 0 && getHeaders().contains(StringDecoder.decode(new byte[] {}))) {
            ContentDisposition disposition = new ContentDisposition(getHeaders().get_Item(StringDecoder.decode(new byte[] {})));
            if (StringDecoder.decode(new byte[] {}).equals(disposition.getDispositionType())) {
                getHeaders().remove(StringDecoder.decode(new byte[] {}));
                getHeaders().remove(StringDecoder.decode(new byte[] {}));
            }
        }

        if (this.bodyModified) {
            MultipartEntity.setBoundaryGenerator(new BoundaryGenerator<String>(headerNames));
        } else {
            MultipartEntity.resetBoundaryState();
        }

        if (alternateView != null) {
            alternateView.dispose();
            alternateView = null;
        }

        ContentType type = (ContentType) headers.getHeaders().getTypedHeader(StringDecoder.decode(new byte[] {}));

        if (isPreserveTnef() && type != null && StringDecoder.decode(new byte[] {}).equals(type.getMediaType()) && getAttachments().size() == 1 && StringDecoder.decode(new byte[] {}).equals(getAttachments().get_Item(0).getName())) {
            headers.setBody(getAttachments().get_Item(0).toMimePart());
            return filenames;
        }

        if (getAlternateViews().size() == 0 && getAttachments().size() == 0) {
            if (isPreserveTnef() == false && getOriginalTnef() != null && getOriginalTnef().modified) {
                AlternateView view = new AlternateView();
                final com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream();
                getOriginalTnef().writeTo(stream);
                view.setContent(stream.toArray());
                alternateView = view;
            } else if (this.bodyText != null && !this.isBodyHtml()) {
                this.alternateView = AlternateView.fromString(this.bodyText, this.bodyEncoding, MediaTypeNames.Text.PLAIN);
            } else if (this.htmlBody != null) {
                this.alternateView = AlternateView.fromString(this.htmlBody, this.bodyEncoding, MediaTypeNames.Text.HTML);
            }

            // check for LinkedResources
            if (this.linkedResources.size() > 0) {
                if (this.alternateView == null) {
                    MultipartEntity root = new MultipartEntity(0);
                    collectBoundaries(root, filenames);
                    for (LinkedResource resource : this.linkedResources) {
                        if (resource != null) {
                            resource.prepare();
                            root.getParts().addItem(resource.toMimePart());
                        }
                    }
                    this.headers.setBody(root);
                } else {
                    MultipartEntity root = new MultipartEntity(3);
                    collectBoundaries(root, filenames);
                    root.getParts().addItem(this.alternateView.toMimePart());
                    for (LinkedResource resource : this.linkedResources) {
                        resource.prepare();
                        root.getParts().addItem(resource.toMimePart());
                    }
                    this.headers.setBody(root);
                }
            } else {
                if (this.alternateView != null) {
                    this.headers.setBody(this.alternateView.toMimePart());
                } else {
                    this.headers.getHeaders().setHeader(HeaderKeyUtil.keyFor(8), new ContentType(StringDecoder.decode(new byte[] {})));
                }
            }
        } else if (getAlternateViews().size() == 0 && getAttachments().size() > 0) // only
        // attachments
        {
            String header = this.headers.getHeaders().get_Item(StringDecoder.decode(new byte[] {}));
            if (type != null && header != null && (StringHelper.indexOf(type.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 4) != -1 || StringHelper.indexOf(type.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 4) != -1) && StringHelper.indexOf(header, StringDecoder.decode(new byte[] {}), (short) 4) != -1) {
                for (Attachment attachment : getAttachments()) {
                    if (attachment != null && (StringDecoder.decode(new byte[] {}).equals(attachment.getContentType().getMediaType()) || StringDecoder.decode(new byte[] {}).equals(attachment.getContentType().getMediaType()))) {
                        this.headers.setBody(attachment.toMimePart());
                        return filenames;
                    }
                }
            }

            MultipartEntity root = new MultipartEntity(0);
            collectBoundaries(root, filenames);

            if (this.bodyText != null && !this.isBodyHtml()) {
                this.alternateView = AlternateView.fromString(this.bodyText, this.bodyEncoding, MediaTypeNames.Text.PLAIN);
            } else if (this.htmlBody != null) {
                this.alternateView = AlternateView.fromString(this.htmlBody, this.bodyEncoding, MediaTypeNames.Text.HTML);
            } else {
                this.alternateView = AlternateView.createAlternateViewFromString(StringHelper.EMPTY_TEXT);
            }

            if (this.linkedResources.size() > 0) {
                MultipartEntity related = new MultipartEntity(3);
                related.getParts().addItem(this.alternateView.toMimePart());
                collectBoundaries(related, filenames);
                for (LinkedResource resource : this.linkedResources) {
                    resource.prepare();
                    related.getParts().addItem(resource.toMimePart());
                }

                root.getParts().addItem(related);
            } else {
                root.getParts().addItem(this.alternateView.toMimePart());
            }

            for (Attachment attachment : getAttachments()) {
                if (attachment != null) {
                    attachment.prepare();
                    root.getParts().addItem(attachment.toMimePart());
                }
            }
            this.headers.setBody(root);
        } else if ((type == null || StringHelper.indexOf(type.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 4) != 0) && getAlternateViews().size() == 1 && getAlternateViews().get_Item(0).getLinkedResources().size() == 0 && getAttachments().size() == 0 && getLinkedResources().size() == 0 && (hasAlternateView(MediaTypeNames.Text.PLAIN) || hasAlternateView(MediaTypeNames.Text.HTML) || StringHelper.isSameType(getAlternateViews().get_Item(0).getContentType().getMediaType(), StringDecoder.decode(new byte[] {})))) {
            this.headers.setBody(getAlternateViews().get_Item(0).toMimePart());
        } else {
            MultipartEntity root = null;
            MultipartEntity content = null;

            Object customType = null;
            if (hasBodyMediaType(StringDecoder.decode(new byte[] {})) && !StringDecoder.decode(new byte[] {}).equals(getCharset())) {
                removeBodyAlternateView();
                content = new MultipartEntity(3);
            } else {
                content = new MultipartEntity(1);
            }
            collectBoundaries(content, filenames);

            for (AlternateView view : getAlternateViews()) {
                if (view == null) {
                    continue;
                }

                view.prepare();

                if (view.getLinkedResources().size() > 0) {
                    MultipartEntity alternativeWithLinked = new MultipartEntity(3);
                    collectBoundaries(alternativeWithLinked, filenames);
                    final String boundary = content.getContentType().getBoundary();
                    content.getContentType().setBoundary(alternativeWithLinked.getContentType().getBoundary());
                    alternativeWithLinked.getContentType().setBoundary(boundary);
                    alternativeWithLinked.setDescriptor(view.toMimePart().getBoundaryText());
                    alternativeWithLinked.getParts().addItem(view.toMimePart());

                    for (LinkedResource resource : view.getLinkedResources()) {
                        resource.prepare();
                        alternativeWithLinked.getParts().addItem(resource.toMimePart());
                    }

                    content.getParts().addItem(alternativeWithLinked);
                } else {
                    content.getParts().addItem(view.toMimePart());
                }
            }

            if (this.linkedResources.size() > 0) {
                if (StringHelper.indexOf(content.getContentType().getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5) >= 0) {
                    for (LinkedResource resource : this.linkedResources) {
                        resource.prepare();
                        content.getParts().addItem(resource.toMimePart());
                    }
                } else {
                    MultipartEntity related = new MultipartEntity(3);
                    collectBoundaries(related, filenames);

                    if (content.getParts().size() == 1) {
                        related.getParts().addItem(content.getParts().get_Item(0));
                    } else {
                        related.getParts().addItem(content);
                    }

                    for (LinkedResource resource : this.linkedResources) {
                        resource.prepare();
                        related.getParts().addItem(resource.toMimePart());
                    }
                    content = related;
                }
            }

            if (getAttachments().size() > 0 || hasBodyMediaType(StringDecoder.decode(new byte[] {}))) {
                MimePart alternative = null;
                if (hasBodyMediaType(StringDecoder.decode(new byte[] {})) && hasBodyMediaType(StringDecoder.decode(new byte[] {})) == true) {
                    root = new MultipartEntity(4);
                    final String boundary = root.getContentType().getBoundary();
                    root.setContentType(new ContentType(StringDecoder.decode(new byte[] {})));
                    root.getContentType().setBoundary(boundary);
                } else if (type == null || StringHelper.indexOf(type.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5) == -1) {
                    root = new MultipartEntity(0, false);
                    collectBoundaries(root, filenames);
                }

                MultipartEntity multipart = null;
                if (hasBodyMediaType(StringDecoder.decode(new byte[] {})) == true) {
                    multipart = new MultipartEntity(0, false);
                    multipart.configure(null, type);
                    if (getAttachments().size() == 1) {
                        multipart.getParts().addItem((content.getParts().size() == 1) ? (MimeEntity) content.getParts().get_Item(0) : content);
                        if (StringHelper.containsText(getAttachments().get_Item(0).getContentType().getMediaType(), StringDecoder.decode(new byte[] {})) || StringHelper.containsText(getAttachments().get_Item(0).getContentType().getMediaType(), StringDecoder.decode(new byte[] {}))) {
                            getAttachments().get_Item(0).prepare();
                            multipart.getParts().addItem(getAttachments().get_Item(0).toMimePart());
                        }
                        this.headers.setBody(multipart);
                        return filenames;
                    }
                }

                if (hasBodyMediaType(StringDecoder.decode(new byte[] {})) == true) {
                    root = content;
                } else {
                    root.getParts().addItem((content.getParts().size() == 1) ? (MimeEntity) content.getParts().get_Item(0) : content);
                }

                for (Attachment attachment : getAttachments()) {
                    if (attachment == null) {
                        continue;
                    }

                    if (StringHelper.containsText(attachment.getContentType().getMediaType(), StringDecoder.decode(new byte[] {})) || StringHelper.containsText(attachment.getContentType().getMediaType(), StringDecoder.decode(new byte[] {}))) {
                        alternative = attachment.toMimePart();
                    } else {
                        attachment.prepare();
                        if (StringDecoder.decode(new byte[] {}).equals(attachment.toMimePart().getContentType().getMediaType()) && !this.altViewPresent) {
                            attachment.toMimePart().setTransferEncoding(3);
                        }

                        root.getParts().addItem(attachment.toMimePart());
                    }
                }

                if (multipart != null && alternative != null) {
                    multipart.getParts().addItem(root);
                    multipart.getParts().addItem(alternative);
                    this.headers.setBody(multipart);
                } else {
                    if (alternative != null) {
                        root.getParts().addItem(alternative);
                    }

                    this.headers.setBody(root);
                }
            } else {
                if (content.getParts().size() == 1 && StringHelper.isNullOrEmpty(this.bodyText)) {
                    if (this.bodyHtml && !StringHelper.containsText(this.bodyText, StringHelper.EMPTY_TEXT)) {
                        this.headers.setBody(content);
                    } else if (!StringHelper.isNullOrEmpty(this.htmlBody)) {
                        this.headers.setBody(content);
                    } else {
                        this.headers.setBody((MimeEntity) content.getParts().get_Item(0));
                    }
                } else {
                    this.headers.setBody(content);
                }
            }
        }
        return filenames;
    }

    private void removeBodyAlternateView() {
        if (this.getBodyType() == 0) {
            return;
        }

        for (int i = 0; i < getAlternateViews().size(); i++) {
            ContentType contentType = getAlternateViews().get_Item(i).getContentType();
            if (contentType != null) {
                if (StringHelper.indexOf(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5) >= 0) {
                    getAlternateViews().removeAt(i);
                    break;
                }
            }
        }
    }

    byte[] writeToBytes(Object[] parameters) {
        parameters[0] = buildMimeContent();

        final com.aspose.email.system.io.MemoryStream writeStream = new com.aspose.email.system.io.MemoryStream();
        try {
            final MimeHeaderWriter writer = new MimeHeaderWriter(writeStream);
            this.headers.getBody().writeTo(writer, false);
            writer.flushBuffer();

            return writeStream.toArray();
        } finally {
            if (writeStream != null) {
                writeStream.dispose();
            }
        }
    }

    private void setAlternateView(String mediaType, AlternateView view) {
        for (int i = 0; i < this.alternateViews.size(); i++) {
            if (StringHelper.compareIgnoreCase(this.alternateViews.get_Item(i).getContentType().getMediaType(), mediaType, true) == 0) {
                if (this.alternateViews.get_Item(i).getLinkedResources() != null) {
                    for (LinkedResource resource : this.alternateViews.get_Item(i).getLinkedResources()) {
                        view.getLinkedResources().addItem(resource);
                    }
                }

                this.alternateViews.set_Item(i, view);
                return;
            }
        }

        this.alternateViews.addItem(view);
    }

    private boolean hasAlternateView(String mediaType) {
        for (int i = 0; i < this.alternateViews.size(); i++) {
            if (StringHelper.compareIgnoreCase(this.alternateViews.get_Item(i).getContentType().getMediaType(), mediaType, true) == 0) {
                return true;
            }
        }

        return false;
    }

    void classifyPart(ContentNode part, ContentLeaf[] retval0, ContentLeaf[] retval1) {
        String mediaType = part.getContentType().getMediaType();
        switch (keywords.lookup(mediaType)) {
            case 16: {
                collectMixedParts(part, retval0, retval1);
            }
            break;
            case 14: {
                collectAlternateParts(part, retval0, retval1);
            }
            break;
            default: {
                classifyChildParts(part, retval0, retval1);
            }
            break;
        }
    }

    private void classifyChildParts(ContentNode root, ContentLeaf[] retval0, ContentLeaf[] retval1) {
        if (root.getChildren().size() < 1) {
            return;
        }

        // take first child
        String mediaType = ((ContentLeaf) root.getChildren().get_Item(0)).getContentType().getMediaType();
        switch (keywords.lookup(mediaType)) {
            case 16: {
                collectMixedParts((ContentNode) root.getChildren().get_Item(0), retval0, retval1);
            }
            break;
            case 14: {
                collectAlternateParts((ContentNode) root.getChildren().get_Item(0), retval0, retval1);
            }
            break;
            case 19: {
                if (retval1[0] != null || (((ContentLeaf) root.getChildren().get_Item(0)).getContentDisposition() != null && StringHelper.endsWith(((ContentLeaf) root.getChildren().get_Item(0)).getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short) 5) == true)) {
                    addAttachmentPart((ContentLeaf) root.getChildren().get_Item(0));
                } else {
                    retval1[0] = (ContentLeaf) root.getChildren().get_Item(0);
                }
            }
            break;
            default: {
                if (StringHelper.matchesPrefix(mediaType, StringDecoder.decode(new byte[] {}), (short) 5) == true) {
                    if (retval0[0] != null || (((ContentLeaf) root.getChildren().get_Item(0)).getContentDisposition() != null && StringHelper.endsWith(((ContentLeaf) root.getChildren().get_Item(0)).getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short) 5) == true)) {
                        addAttachmentPart((ContentLeaf) root.getChildren().get_Item(0));
                    } else {
                        retval0[0] = (ContentLeaf) root.getChildren().get_Item(0);
                    }
                } else {
                    addAttachmentPart((ContentLeaf) root.getChildren().get_Item(0));
                }
            }
            break;
        }

        // the remaining children (and the children of nested nodes) are added as attachments
        for (int i = 1; i < root.getChildren().size(); i++) {
            ContentNode subNode = Bits.cast(root.getChildren().get_Item(i), ContentNode.class);
            if (subNode != null) {
                Iterator iterator = subNode.getChildren().iterator();
                while (iterator.hasNext()) {
                    addAttachmentPart((ContentLeaf) iterator.next());
                }
            } else {
                addAttachmentPart((ContentLeaf) root.getChildren().get_Item(i));
            }
        }
    }

    // Enumerates this single message exactly once.
    private static class MailMessageEnumerator implements IGenericEnumerator {
        private final MailMessage message;
        private boolean consumed;

        public MailMessageEnumerator(MailMessage message) {
            this.message = message;
            this.consumed = false;
        }

        public MailMessage getMessage() {
            return message;
        }

        @Override
        public boolean hasNext() {
            if (this.consumed) {
                return false;
            } else {
                this.consumed = true;
                return true;
            }
        }

        @Override
        public void reset() {
            this.consumed = false;
        }

        @Override
        public void dispose() {

        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getMessage();
        }
    }
}
