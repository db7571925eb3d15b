/*
 * A row that shows only a title, used for type-24 items. initViews inflates the layout and sets
 * the text while the base constructor runs; this constructor then applies the title size and
 * color.
 */
package com.uc.browser.account.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;

final class AccountDataTitleItemView extends AccountDataItemBaseView
{
    /**
     * Assigned in initViews during super(); it must have no initializer, because one would reset
     * it to null after initViews ran.
     */
    private TextView titleView;
    
    public AccountDataTitleItemView(final Context context, final AccountDataItem accountDataItem) {
        super(context, accountDataItem);
        ThemeManager.getInstance().getCurrentTheme();
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.ucaccount_window_center_item_textsize_title));
        this.titleView.setTextColor(ThemeResources.getColor("ucaccount_window_center_item_title_text"));
    }
    
    @Override
    protected final void initViews() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.account_data_title_item, this, true);
        this.titleView = (TextView)this.findViewById(R.id.account_data_title_item_title);
        this.titleView.setText(this.title);
    }
    
    @Override
    public final void setTitle(final String title) {
        super.setTitle(title);
        this.titleView.setText(this.title);
    }
    
    @Override
    public final void bindItem(final AccountDataItem accountDataItem) {
        // A null item is ignored, and only the title is rebound.
        if (accountDataItem != null) {
            this.setTitle(accountDataItem.title);
        }
    }
}
