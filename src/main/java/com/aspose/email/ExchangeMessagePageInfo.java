package com.aspose.email;

/**
 * A page of the messages of a folder.
 */
public class ExchangeMessagePageInfo extends PageInfo {
    private ExchangeMessageInfoCollection items = new ExchangeMessageInfoCollection();

    /**
     * Offset 0 is the first page.
     */
    public ExchangeMessagePageInfo(int itemsPerPage) {
        this(itemsPerPage, 0);
    }

    public ExchangeMessagePageInfo(int itemsPerPage, int pageOffset) {
        super(0, itemsPerPage, pageOffset, false);
    }

    public ExchangeMessageInfoCollection getItems() {
        return items;
    }

    /** Whether this is the last page of the folder. */
    public boolean getLastPage() {
        // This returns the same value as isLastPage under a second name.
        return isLastPage();
    }

    /**
     * The flag is kept here rather than in the base class, which was given false.
     */
    private boolean lastPage;

    @Override
    public boolean isLastPage() {
        return lastPage;
    }

    void setLastPage(boolean value) {
        this.lastPage = value;
    }
}
