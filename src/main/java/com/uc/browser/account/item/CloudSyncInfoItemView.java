/*
 * A non-clickable row that shows two label and detail pairs: the latest sync time and the sync
 * information. initViews inflates the layout and sets both labels from ThemeResources strings; the
 * detail texts arrive later through setLatestSyncTime and setSyncInfo, which store the value and
 * show it. applyTextStyle gives all four TextViews the subtitle size and color, and refresh
 * applies it again. bindItem does nothing, so rebinding an item leaves this row unchanged.
 */
package com.uc.browser.account.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;

final class CloudSyncInfoItemView extends AccountDataItemBaseView
{
    private TextView latestSyncTitleView;
    private TextView latestSyncDetailsView;
    private TextView syncInfoTitleView;
    private TextView syncInfoDetailsView;
    /**
     * Both of these are still null when initViews runs from the base constructor, because neither
     * setter can have been called yet, so the detail views start out with null text.
     */
    private String latestSyncTime;
    private String syncInfo;
    
    public CloudSyncInfoItemView(final Context context, final AccountDataItem item) {
        super(context, item);
        // This overrides the flag that was set from clickMode, so the group view attaches no click
        // listener whatever the item's mode.
        this.disableClick();
        this.applyTextStyle();
    }
    
    @Override
    protected final void initViews() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.ucaccount_center_cloudsync_infoitem, this, true);
        this.latestSyncTitleView = (TextView)this.findViewById(R.id.tv_ucaccount_center_cloudsync_info_latestsynctime_title);
        this.latestSyncDetailsView = (TextView)this.findViewById(R.id.tv_ucaccount_center_cloudsync_info_latestsynctime_details);
        this.syncInfoTitleView = (TextView)this.findViewById(R.id.tv_ucaccount_center_cloudsync_info_syncinfo_title);
        this.syncInfoDetailsView = (TextView)this.findViewById(R.id.tv_ucaccount_center_cloudsync_info_syncinfo_details);
        ThemeManager.getInstance().getCurrentTheme();
        // The labels are fixed theme strings; only the detail texts change at run time.
        this.latestSyncTitleView.setText(ThemeResources.getString(92));
        this.latestSyncDetailsView.setText(this.latestSyncTime);
        ThemeManager.getInstance().getCurrentTheme();
        this.syncInfoTitleView.setText(ThemeResources.getString(93));
        this.syncInfoDetailsView.setText(this.syncInfo);
    }
    
    private void applyTextStyle() {
        ThemeManager.getInstance().getCurrentTheme();
        this.latestSyncTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.ucaccount_window_center_item_textsize_subtitle));
        this.latestSyncDetailsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.ucaccount_window_center_item_textsize_subtitle));
        this.syncInfoTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.ucaccount_window_center_item_textsize_subtitle));
        this.syncInfoDetailsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.ucaccount_window_center_item_textsize_subtitle));
        this.latestSyncTitleView.setTextColor(ThemeResources.getColor("ucaccount_window_center_item_subtitle_text"));
        this.latestSyncDetailsView.setTextColor(ThemeResources.getColor("ucaccount_window_center_item_subtitle_text"));
        this.syncInfoTitleView.setTextColor(ThemeResources.getColor("ucaccount_window_center_item_subtitle_text"));
        this.syncInfoDetailsView.setTextColor(ThemeResources.getColor("ucaccount_window_center_item_subtitle_text"));
    }
    
    @Override
    public final void bindItem(final AccountDataItem item) {
    }
    
    /**
     * This writes to a view that initViews looked up, so call it only after construction; the
     * field keeps the same value as the view.
     */
    public final void setLatestSyncTime(final String s) {
        this.latestSyncTime = s;
        this.latestSyncDetailsView.setText(this.latestSyncTime);
    }
    
    public final void setSyncInfo(final String s) {
        this.syncInfo = s;
        this.syncInfoDetailsView.setText(s);
    }
    
    @Override
    public final void refresh() {
        // Only sizes and colors are applied again; the label and detail texts stay as they are.
        this.applyTextStyle();
    }
}
