/*
 * Keeps a contact's web addresses as a list and exposes named addresses as string properties, each
 * tied to one category. Getters read, and setters replace, only the entries flagged preferred in
 * that category; other entries stay untouched.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The web addresses of a contact.
 */
public class UrlList extends List<Url> {

    /**
     * Returns the href of the first preferred entry whose category matches, or null if none does.
     */
    private String find(UrlCategory category) {
        for (Url url : this) {
            if (url.getPrefered() && UrlCategory.op_Equality(url.getCategory(), category)) {
                return url.getHref();
            }
        }
        return null;
    }

    private void put(UrlCategory category, String href) {
        // Walks backwards so that removeAt does not shift the indexes still to be visited.
        for (int i = size() - 1; i >= 0; i--) {
            if (get(i).getPrefered() && UrlCategory.op_Equality(get(i).getCategory(), category)) {
                removeAt(i);
            }
        }
        // A null href only clears the matching entries, so setFtp(null) removes the preferred FTP
        // address.
        if (href != null) {
            Url url = new Url();
            url.setHref(href);
            url.setCategory(category);
            url.setPrefered(true);
            add(url);
        }
    }

    public String getHomePage() {
        return find(UrlCategory.getHomePage());
    }

    public void setHomePage(String value) {
        put(UrlCategory.getHomePage(), value);
    }

    public String getBusinessHomePage() {
        return find(UrlCategory.getWork());
    }

    public void setBusinessHomePage(String value) {
        put(UrlCategory.getWork(), value);
    }

    public String getFtp() {
        return find(UrlCategory.getFtp());
    }

    public void setFtp(String value) {
        put(UrlCategory.getFtp(), value);
    }

    public String getProfile() {
        return find(UrlCategory.getProfile());
    }

    public void setProfile(String value) {
        put(UrlCategory.getProfile(), value);
    }
}
