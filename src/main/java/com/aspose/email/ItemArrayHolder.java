/*
 * Holds a settable array of MailAddressEntry items; getItems returns the stored array itself, not
 * a copy.
 */
package com.aspose.email;

class ItemArrayHolder {
    private MailAddressEntry[] items;

    final MailAddressEntry[] getItems() {
        return this.items;
    }

    final void setItems(MailAddressEntry[] value) {
        this.items = value;
    }
}
