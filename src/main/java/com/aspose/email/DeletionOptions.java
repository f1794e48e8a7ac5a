package com.aspose.email;

/** How a server deletes items: 0 permanently, 1 by moving them to the deleted items folder. */
public class DeletionOptions {
    /**
     * Shared instances: getDefault returns the very object getMoveToDeletedItems returns.
     */
    private static final DeletionOptions DELETE_PERMANENTLY = new DeletionOptions(0);
    private static final DeletionOptions MOVE_TO_DELETED_ITEMS = new DeletionOptions(1);

    private final int type;

    /**
     * Protected, so subclasses can add types; the type value is not checked.
     */
    protected DeletionOptions(int type) {
        this.type = type;
    }

    public static DeletionOptions getDeletePermanently() {
        return DELETE_PERMANENTLY;
    }

    public static DeletionOptions getMoveToDeletedItems() {
        return MOVE_TO_DELETED_ITEMS;
    }

    /** Deleted items are kept in the deleted items folder. */
    public static DeletionOptions getDefault() {
        return MOVE_TO_DELETED_ITEMS;
    }

    int getType() {
        return type;
    }
}
