package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;

/**
 * The attachments of a message, appointment or contact.
 */
public class AttachmentCollection extends List<Attachment> implements IDisposable {

    public AttachmentCollection() {
    }

    /** The names of the attachments, separated by "; ". */
    String getNames() {
        // Names are joined with "; " only between entries, so one attachment gives its name alone
        // and an empty collection gives "".
        StringBuilder names = new StringBuilder();
        for (Attachment attachment : this) {
            if (names.length() > 0) {
                names.append("; ");
            }
            names.append(attachment.getName());
        }
        return names.toString();
    }

    /** Removes the attachments that carry the content id. */
    void removeByContentId(String contentId) {
        // Walks from the end so removeAt does not shift the indexes still to be visited. A null
        // content id removes nothing.
        for (int i = size() - 1; i >= 0; i--) {
            if (contentId != null && contentId.equals(get_Item(i).getContentId())) {
                removeAt(i);
            }
        }
    }

    /** Releases the content of every attachment and empties the collection. */
    public void dispose() {
        for (Attachment attachment : this) {
            if (attachment != null) {
                attachment.dispose();
            }
        }
        // Emptied after the loop, so every non-null entry is disposed first.
        clear();
    }
}
