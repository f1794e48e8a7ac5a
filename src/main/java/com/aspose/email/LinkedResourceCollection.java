/*
 * A list of linked resources that rejects null on add and reports removals. removeAt, removeItem
 * and clear collect the removed resources. onRemoved then raises one event carrying their
 * non-empty Content-IDs through removedDispatcher.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.collections.generic.List;

/** The linked resources of a view or message; raises an event with the Content-IDs removed. */
public class LinkedResourceCollection extends List<LinkedResource> {
    /** The "linked resource removed" event. */
    static final class AnonymousClass1 extends Event<EventHandler> {
        final LinkedResourceCollection this$0;

        /**
         * Runs while linkedResourceRemoved is being initialized. removedDispatcher has no
         * initializer of its own, so the dispatcher set here is kept and is ready before any
         * method can run.
         */
        AnonymousClass1(LinkedResourceCollection collection) {
            this.this$0 = collection;
            collection.removedDispatcher = new LinkedResourceRemovedDispatcher(this);
        }
    }

    LinkedResourceRemovedDispatcher removedDispatcher;
    final AnonymousClass1 linkedResourceRemoved = new AnonymousClass1(this);

    public LinkedResourceCollection() {
    }

    @Override
    public void addItem(LinkedResource resource) {
        if (resource == null) {
            throw new AsposeArgumentNullException("resource");
        }
        super.addItem(resource);
    }

    @Override
    public void removeAt(int index) {
        // The item is read before removal, because afterwards the index refers to a different
        // resource.
        LinkedResource resource = get_Item(index);
        super.removeAt(index);
        onRemoved(new LinkedResource[] {resource});
    }

    @Override
    public boolean removeItem(LinkedResource resource) {
        // Only an actual removal raises the event; removing an absent resource raises nothing.
        boolean removed = super.removeItem(resource);
        if (removed) {
            onRemoved(new LinkedResource[] {resource});
        }
        return removed;
    }

    @Override
    public void clear() {
        // A snapshot is taken before clearing. Clearing an empty list raises no event.
        LinkedResource[] resources = toArray(new LinkedResource[0]);
        super.clear();
        if (resources.length > 0) {
            onRemoved(resources);
        }
    }

    private void onRemoved(LinkedResource[] resources) {
        List<String> ids = new List<String>();
        for (LinkedResource resource : resources) {
            String id = resource.getContentId();
            // Resources without a Content-ID are skipped. For example, clearing three resources
            // where only one has ID "a" raises one event listing only "a". If none has an ID, no
            // event is raised.
            if (id != null && id.length() > 0) {
                ids.addItem(id);
            }
        }
        if (ids.size() > 0) {
            removedDispatcher.handle(this, new LinkedResourceRemovedEventArgs(ids));
        }
    }

    /** Releases the resources. */
    public void dispose() {
        // Each resource is disposed, but the list keeps its entries.
        for (LinkedResource resource : this) {
            resource.dispose();
        }
    }
}
