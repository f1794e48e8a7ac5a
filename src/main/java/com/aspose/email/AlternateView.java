package com.aspose.email;

import com.aspose.email.internal.lang.Uri;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.Stream;

/** A body of a message in one format (text, HTML, calendar...) with the resources it links to. */
public class AlternateView extends AttachmentBase {
    private LinkedResourceCollection linkedResources;
    private Uri baseUri;
    /** The appointment the view was created from, when it is a calendar view. */
    Appointment appointment;
    /** The object the content of the view was built from, if any. */
    Object contentObject;

    /**
     * Starts with no content; fromString fills it in.
     */
    AlternateView() {
    }

    public AlternateView(String fileName) {
        super(fileName);
    }

    public AlternateView(String fileName, String mediaType) {
        super(fileName, mediaType);
    }

    public AlternateView(String fileName, ContentType contentType) {
        super(fileName, contentType);
    }

    AlternateView(Stream contentStream) {
        super(contentStream, null, null);
    }

    AlternateView(Stream contentStream, String mediaType) {
        super(contentStream, null, mediaType);
    }

    AlternateView(Stream contentStream, ContentType contentType) {
        super(contentStream, contentType);
    }

    AlternateView(MimeBody part) {
        super(part);
    }

    /** The resources (images and the like) the view refers to by Content-ID. */
    public LinkedResourceCollection getLinkedResources() {
        // Created on first use, so this getter never returns null. Code in this class reads the
        // field to avoid creating an empty list.
        if (linkedResources == null) {
            linkedResources = new LinkedResourceCollection();
        }
        return linkedResources;
    }

    /** Base URI that relative URIs of the view are resolved against. */
    Uri getBaseUri() {
        return baseUri;
    }

    void setBaseUri(Uri value) {
        baseUri = value;
    }

    static AlternateView fromString(String content, StringEncoder encoding, String mediaType) {
        AlternateView view = new AlternateView();
        view.setStringContent(content, encoding, mediaType);
        return view;
    }

    public static AlternateView createAlternateViewFromString(String content) {
        return fromString(content, null, MediaTypeNames.Text.PLAIN);
    }

    public static AlternateView createAlternateViewFromString(String content, ContentType contentType) {
        AlternateView view = new AlternateView();
        view.setStringContentWithType(content, contentType);
        return view;
    }

    /** Gives the linked resources that have no Content-ID one, so that the body can refer to them. */
    void prepare() {
        // With no resources there is nothing to name, and no list gets created.
        if (linkedResources == null) {
            return;
        }
        for (LinkedResource resource : linkedResources) {
            // Null and empty both count as missing; an existing Content-ID is kept.
            if (resource.getContentId() == null || resource.getContentId().length() == 0) {
                resource.setContentId(resource.generateContentId());
            }
        }
    }

    @Override
    AlternateView copy() {
        // The body is copied. sharedData, baseUri, appointment and contentObject are assigned, so
        // the copy refers to the same objects.
        AlternateView view = new AlternateView(body.copy());
        view.sharedData = sharedData;
        view.baseUri = baseUri;
        view.appointment = appointment;
        view.contentObject = contentObject;
        if (linkedResources != null) {
            // Each resource is copied, so the two views never share a resource list.
            for (LinkedResource resource : linkedResources) {
                view.getLinkedResources().addItem(resource.copy());
            }
        }
        return view;
    }

    @Override
    public void dispose() {
        // The field is read directly so that disposing creates no list. The resources go before
        // the view itself.
        if (linkedResources != null) {
            for (LinkedResource resource : linkedResources) {
                resource.dispose();
            }
        }
        super.dispose();
    }
}
