/*
 * A data item that holds an ordered list of child items, each linked back to this group through
 * its parent field.
 */
package com.uc.browser.account.item;

import java.util.ArrayList;

final class AccountDataGroupItem extends AccountDataItem
{
    ArrayList children;
    
    public AccountDataGroupItem() {
        this.children = null;
        this.viewType = 12;
    }
    
    /**
     * Rejects a child that already has a parent, so an item can sit in only one group; the list is
     * created lazily and stays null until the first child is added.
     */
    public final void addChild(final AccountDataItem accountDataItem) {
        if (accountDataItem.parent != null) {
            throw new IllegalArgumentException("The specified data child already has a parent. You must call removeItem() on the child's parent first.");
        }
        if (this.children == null) {
            this.children = new ArrayList();
        }
        accountDataItem.parent = this;
        this.children.add(accountDataItem);
    }
}
