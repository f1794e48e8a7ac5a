package com.aspose.email;

/** A page of a paged message listing: the page number, the page size and where the listing starts. */
public class PageInfo
{
    private final int absoluteOffset;
    private final int itemsPerPage;
    private final int pageOffset;
    private final boolean lastPage;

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
}
