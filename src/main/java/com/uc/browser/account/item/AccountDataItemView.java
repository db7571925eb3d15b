/*
 * A standard row with optional left and right icons, a title and a subtitle. initViews runs from
 * the base constructor: it inflates the layout, hides icons by item type and hides empty texts.
 * applyStyle then loads the icon drawables, text sizes and colors from ThemeResources, and refresh
 * runs it again. setTitle and setSubtitle update both the stored string and the visible text.
 */
package com.uc.browser.account.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.text.StringUtils2;

final class AccountDataItemView extends AccountDataItemBaseView
{
    private ImageView leftIconView;
    private ImageView rightIconView;
    private TextView titleView;
    private TextView subtitleView;
    
    public AccountDataItemView(final Context context, final AccountDataItem accountDataItem) {
        super(context, accountDataItem);
        // This has to run after super(), because it uses the views that initViews looked up.
        this.applyStyle();
    }
    
    @Override
    protected final void initViews() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.account_data_item, this, true);
        // item types 21 and 23 have no left icon, 22 and 23 no right icon
        this.leftIconView = (ImageView)this.findViewById(R.id.account_data_item_left_icon);
        // Worked out for each type: 21 keeps only the right icon, 22 only the left, 23 neither,
        // and 25 both.
        if (21 == this.item.itemType || 23 == this.item.itemType) {
            this.leftIconView.setVisibility(View.GONE);
        }
        this.rightIconView = (ImageView)this.findViewById(R.id.account_data_item_right_icon);
        if (22 == this.item.itemType || 23 == this.item.itemType) {
            this.rightIconView.setVisibility(View.GONE);
        }
        this.titleView = (TextView)this.findViewById(R.id.account_data_item_title);
        this.subtitleView = (TextView)this.findViewById(R.id.account_data_item_subtitle);
        // StringUtils2.isEmpty makes the decision; an empty title or subtitle hides its TextView
        // with GONE, so it takes no layout space.
        if (StringUtils2.isEmpty(this.title)) {
            this.titleView.setVisibility(View.GONE);
        }
        else {
            this.titleView.setText(this.title);
        }
        if (StringUtils2.isEmpty(this.subtitle)) {
            this.subtitleView.setVisibility(View.GONE);
        }
        else {
            this.subtitleView.setText(this.subtitle);
        }
    }
    
    private void applyStyle() {
        ThemeManager.getInstance().getCurrentTheme();
        // These type checks mirror the ones in initViews, so a hidden icon gets no drawable
        // loaded.
        if (21 != this.item.itemType && 23 != this.item.itemType) {
            this.leftIconView.setImageDrawable(ThemeResources.getDrawable(this.item.headIconPath));
            this.leftIconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        if (22 != this.item.itemType && 23 != this.item.itemType) {
            this.rightIconView.setImageDrawable(ThemeResources.getDrawable(this.item.rightIconPath));
            this.rightIconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        // Sizes come from dimension resources as pixel values, so COMPLEX_UNIT_PX is used rather
        // than a scaled unit.
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.ucaccount_window_center_item_textsize_title));
        this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.ucaccount_window_center_item_textsize_subtitle));
        this.titleView.setTextColor(ThemeResources.getColor("ucaccount_window_center_item_title_text"));
        this.subtitleView.setTextColor(ThemeResources.getColor("ucaccount_window_center_item_subtitle_text"));
    }
    
    @Override
    public final void setTitle(final String title) {
        super.setTitle(title);
        // Only the text changes; a TextView hidden in initViews because its string was empty stays
        // hidden.
        this.titleView.setText(this.title);
    }
    
    @Override
    public final void setSubtitle(final String subtitle) {
        super.setSubtitle(subtitle);
        this.subtitleView.setText(this.subtitle);
    }
    
    @Override
    public final void refresh() {
        this.applyStyle();
    }
    
    @Override
    public final void bindItem(final AccountDataItem accountDataItem) {
        // A null item is ignored; only the title and subtitle are rebound, while the icons and the
        // stored item stay as they were.
        if (accountDataItem != null) {
            this.setTitle(accountDataItem.title);
            this.setSubtitle(accountDataItem.subtitle);
        }
    }
}
