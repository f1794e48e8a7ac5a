package com.aspose.email;

/** One page of a folder's message list, and where it stands in the whole list. */
public class ImapPageInfo
{
    private final ImapMessageInfoCollection items;
    private final int totalCount;
    private final int pageOffset;
    private final boolean lastPage;
    private final int itemsPerPage;

    /** An empty page to be filled; totalCount is the size of the whole list. */
    ImapPageInfo(int totalCount, int pageOffset, boolean lastPage, int itemsPerPage)
    {
        this(new ImapMessageInfoCollection(), totalCount, pageOffset, lastPage, itemsPerPage);
    }

    ImapPageInfo(ImapMessageInfoCollection items, int totalCount, int pageOffset, boolean lastPage, int itemsPerPage)
    {
        // A null list becomes an empty one, so getItems never returns null.
        this.items = items == null ? new ImapMessageInfoCollection() : items;
        this.totalCount = totalCount;
        this.pageOffset = pageOffset;
        this.lastPage = lastPage;
        this.itemsPerPage = itemsPerPage;
    }

    public final ImapMessageInfoCollection getItems()
    {
        return items;
    }

    public final int getTotalCount()
    {
        return totalCount;
    }

    public final int getPageOffset()
    {
        return pageOffset;
    }

    public final int getItemsPerPage()
    {
        return itemsPerPage;
    }

    public final boolean getLastPage()
    {
        return lastPage;
    }

    /** Number of pages of the whole list at this page size. */
    public final int getPageCount()
    {
        // This is ceiling division. For example, 25 items at 10 per page gives (25 + 9) / 10 = 3.
        // A page size of 0 or less gives 0 pages.
        return itemsPerPage <= 0 ? 0 : (totalCount + itemsPerPage - 1) / itemsPerPage;
    }
}
