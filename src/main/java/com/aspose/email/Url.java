/*
 * Holds one web address of a contact as an href, a category and a preferred flag. toString returns
 * the href alone, so a Url without one prints as null.
 */
package com.aspose.email;

/**
 * A web address of a contact with its category.
 */
public class Url {
    private String href;
    /**
     * A new Url starts in the shared custom category returned by UrlCategory.getCustom.
     */
    private UrlCategory category = UrlCategory.getCustom();
    private boolean prefered;

    public Url() {
    }

    public String getHref() {
        return href;
    }

    public void setHref(String value) {
        href = value;
    }

    public UrlCategory getCategory() {
        return category;
    }

    public void setCategory(UrlCategory value) {
        category = value;
    }

    public boolean getPrefered() {
        return prefered;
    }

    public void setPrefered(boolean value) {
        prefered = value;
    }

    @Override
    public String toString() {
        return href;
    }
}
