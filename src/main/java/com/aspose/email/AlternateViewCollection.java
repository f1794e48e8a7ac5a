/*
 * Keeps the alternate views of a message and subscribes linkedResourceRelay to each view's
 * linked-resource removal event while that view is in the list. Adding or inserting subscribes the
 * relay and raises itemsChanged. Each removal path (removeAt, removeItem, clear) goes through
 * onRemoved, which unsubscribes the relay, raises the view-removed event and then itemsChanged.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.collections.generic.List;

/** The alternate views of a message; raises events when views or their resources change. */
public class AlternateViewCollection extends List<AlternateView> {
    /** Raised when a view is added or removed. */
    final Event<EventHandler> itemsChanged = new Event<EventHandler>();
    /**
     * Assigned by the AlternateViewCollectionOwner constructor during field initialisation, before
     * any add or remove can run.
     */
    AlternateViewRemovedHandler viewRemovedHandler;
    /**
     * Assigned by the AlternateViewCollection$3 constructor during field initialisation; it is the
     * one handler added to and removed from each view's event.
     */
    LinkedResourceRemovedRelay linkedResourceRelay;
    /** Raised with the view that was removed. */
    final AlternateViewCollectionOwner alternateViewRemoved = new AlternateViewCollectionOwner(this);
    /** Raised when linked resources of a view of the collection are removed. */
    final AlternateViewCollection$3 linkedResourceRemoved = new AlternateViewCollection$3(this);

    public AlternateViewCollection() {
    }

    @Override
    public void addItem(AlternateView view) {
        // A null view is rejected before the list changes, so no event is raised for it.
        if (view == null) {
            throw new AsposeArgumentNullException("view");
        }
        super.addItem(view);
        view.getLinkedResources().linkedResourceRemoved.add(linkedResourceRelay);
        raiseItemsChanged();
    }

    @Override
    public void insertItem(int index, AlternateView view) {
        if (view == null) {
            throw new AsposeArgumentNullException("view");
        }
        super.insertItem(index, view);
        view.getLinkedResources().linkedResourceRemoved.add(linkedResourceRelay);
        raiseItemsChanged();
    }

    @Override
    public void removeAt(int index) {
        // The view is read before it is removed so that onRemoved can still unsubscribe and report
        // it.
        AlternateView view = get_Item(index);
        super.removeAt(index);
        onRemoved(view);
    }

    @Override
    public boolean removeItem(AlternateView view) {
        boolean removed = super.removeItem(view);
        if (removed) {
            onRemoved(view);
        }
        return removed;
    }

    @Override
    public void clear() {
        // The snapshot is taken before clearing, so every view that was in the list is still
        // unsubscribed and reported one by one, each raising its own itemsChanged.
        Object[] views = toArray();
        super.clear();
        for (Object view : views) {
            onRemoved((AlternateView) view);
        }
    }

    private void onRemoved(AlternateView view) {
        view.getLinkedResources().linkedResourceRemoved.remove(linkedResourceRelay);
        viewRemovedHandler.raise(this, new AlternateViewRemovedEventArgs(view));
        raiseItemsChanged();
    }

    private void raiseItemsChanged() {
        for (EventHandler handler : itemsChanged.invocationList) {
            handler.invoke(this, EventArgs.Empty);
        }
    }

    /** Releases the views. */
    public void dispose() {
        // Disposes every view but leaves them all in the list.
        for (AlternateView view : this) {
            view.dispose();
        }
    }
}
