package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** The messages listed from an IMAP folder, in server order. */
public final class ImapMessageInfoCollection implements Iterable<ImapMessageInfo>
{
    /**
     * Holds the messages in the order they were added.
     */
    private final List<ImapMessageInfo> items = new List<ImapMessageInfo>();
    // messages that could not be parsed (kept when errors are ignored)
    private final List<ElementProcessingException> errors = new List<ElementProcessingException>();

    public ImapMessageInfoCollection()
    {
    }

    public final void add(ImapMessageInfo info)
    {
        items.addItem(info);
    }

    public final ImapMessageInfo get_Item(int index)
    {
        return items.get_Item(index);
    }

    public final int size()
    {
        return items.size();
    }

    public final void clear()
    {
        items.clear();
        // clear also drops the recorded errors, so a reused collection carries no earlier
        // failures.
        errors.clear();
    }

    public final List<ElementProcessingException> getErrors()
    {
        // Returns the stored list itself. Errors are not counted by size() and not visited by the
        // iterator.
        return errors;
    }

    @Override
    public java.util.Iterator<ImapMessageInfo> iterator()
    {
        return items.iterator();
    }
}
