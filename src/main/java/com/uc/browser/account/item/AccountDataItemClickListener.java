/*
 * Forwards a click on a row view to the group view's selectListener, passing the row's data item.
 */
package com.uc.browser.account.item;

import android.view.View;

final class AccountDataItemClickListener implements View.OnClickListener
{
    final AccountDataGroupView groupView;
    
    AccountDataItemClickListener(final AccountDataGroupView groupView) {
        this.groupView = groupView;
    }
    
    @Override
    public final void onClick(final View view) {
        // A click from a view that is not a row view, or one that arrives while no selectListener
        // is set, is dropped.
        if (view instanceof AccountDataItemBaseView) {
            final AccountDataItemBaseView accountDataItemBaseView = (AccountDataItemBaseView)view;
            if (this.groupView.selectListener != null) {
                final AccountDataItem item = accountDataItemBaseView.getItem();
                this.groupView.selectListener.onItemChanged(item);
            }
        }
    }
}
