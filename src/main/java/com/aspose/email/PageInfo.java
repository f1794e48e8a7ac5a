package com.aspose.email;

/** A page of a paged message listing: the page number, the page size and where the listing starts. */
public class PageInfo
{
    private final int absoluteOffset;
    private final int itemsPerPage;
    private final int pageOffset;
    /**
     * Not final, since setLastPage may mark the page as last after it is built.
     */
    private boolean lastPage;
    // the number of items of the whole listing, when the server told it
    private Integer totalCount;

    /**
     * @param absoluteOffset index of the first item of page 0
     * @param itemsPerPage number of items of a page
     * @param pageOffset number of the page (from 0)
     * @param lastPage whether this is the last page
     */
    public PageInfo(int absoluteOffset, int itemsPerPage, int pageOffset, boolean lastPage)
    {
        this.absoluteOffset = absoluteOffset;
        this.itemsPerPage = itemsPerPage;
        this.pageOffset = pageOffset;
        this.lastPage = lastPage;
    }

    public int getAbsoluteOffset()
    {
        return absoluteOffset;
    }

    public int getItemsPerPage()
    {
        return itemsPerPage;
    }

    public int getPageOffset()
    {
        return pageOffset;
    }

    public boolean isLastPage()
    {
        return lastPage;
    }

    void setLastPage(boolean value)
    {
        this.lastPage = value;
    }

    /** The number of items of the whole listing; 0 when it is not known. */
    public int getTotalCount()
    {
        // An unknown total reads as 0, so 0 cannot tell an empty listing from an unknown one.
        return totalCount == null ? 0 : totalCount.intValue();
    }

    void setTotalCount(Integer value)
    {
        // Null marks the total as unknown again.
        this.totalCount = value;
    }
}
