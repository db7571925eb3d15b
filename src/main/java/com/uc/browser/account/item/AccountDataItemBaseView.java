/*
 * A base row view that copies the title and subtitle from its data item and builds its children
 * through the subclass's initViews, which this constructor calls. Because initViews runs before
 * subclass constructors and field initializers, subclass view fields must be assigned there and
 * declared without initializers, or an initializer would reset them.
 */
package com.uc.browser.account.item;

import android.content.Context;
import android.widget.FrameLayout;

abstract class AccountDataItemBaseView extends FrameLayout
{
    protected AccountDataItem item;
    protected int groupPosition;
    protected boolean clickable;
    protected String title;
    protected String subtitle;
    
    public AccountDataItemBaseView(final Context context, final AccountDataItem item) {
        super(context);
        this.groupPosition = 11;
        this.clickable = true;
        // A null item throws here, before any of its fields is read.
        if (item == null) {
            throw new IllegalArgumentException("item cannot be null");
        }
        this.item = item;
        this.title = this.item.title;
        this.subtitle = this.item.subtitle;
        // Click mode 31, which is the AccountDataItem default, makes the row non-clickable; any
        // other mode leaves it clickable.
        if (31 == this.item.clickMode) {
            this.clickable = false;
        }
        this.initViews();
    }
    
    protected abstract void initViews();
    
    public abstract void bindItem(final AccountDataItem item);
    
    public void refresh() {
    }
    
    public final AccountDataItem getItem() {
        return this.item;
    }
    
    public final void setGroupPosition(final int groupPosition) {
        this.groupPosition = groupPosition;
    }
    
    public final int getGroupPosition() {
        return this.groupPosition;
    }
    
    /**
     * Only the stored string changes here; subclasses override this to push the text into their
     * own TextView.
     */
    public void setTitle(final String title) {
        this.title = title;
    }
    
    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }
    
    public final boolean isItemClickable() {
        return this.clickable;
    }
    
    public final void disableClick() {
        this.clickable = false;
    }
}
