package com.aspose.email;

/**
 * A page of the subfolders of a folder.
 */
public class ExchangeFolderPageInfo extends PageInfo {
    private ExchangeFolderInfoCollection items = new ExchangeFolderInfoCollection();

    /**
     * The base class is given a total of 0 and false for the last page. This class keeps its own
     * values for both and overrides isLastPage.
     */
    public ExchangeFolderPageInfo(int itemsPerPage, int pageOffset) {
        super(0, itemsPerPage, pageOffset, false);
    }

    public ExchangeFolderInfoCollection getItems() {
        return items;
    }

    private boolean lastPage;
    private int totalCount;

    @Override
    public boolean isLastPage() {
        return lastPage;
    }

    void setLastPage(boolean value) {
        this.lastPage = value;
    }

    /** The number of folders in the whole listing. */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * A null total, meaning none was reported, is stored as 0.
     */
    void setTotalCount(Integer value) {
        this.totalCount = value == null ? 0 : value.intValue();
    }
}
