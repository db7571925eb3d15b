/*
 * Builds the downloaded-videos panel on top of AbstractMyVideoWindow: a themed list of
 * DownloadViewItemData, a "more" bar above it and the inherited storage view pinned at the bottom.
 * Views are created lazily on first request and cached in fields, so each getter returns the same
 * instance afterwards. Taps on items and on the more bar reach the listener field through
 * VideoItemClickListener and MoreClickListener. VideoListAdapter reads lastPlayed, the selection
 * and the edit mode from this panel to bind each row, and onThemeChange pushes colors and
 * drawables into the cached views.
 */
package com.uc.browser.myvideo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.myvideo.view.DownloadViewItemData;
import com.uc.browser.myvideo.view.OnOpenFolderListener;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.view.DataSource;
import com.uc.util.view.ListViewBuilder;

import java.util.List;

/**
 * desc:我的视频 --下载的视频窗口层
 */
public final class DownloadVideoPanel extends AbstractMyVideoWindow implements DataSource {

    /**
     * Receives item taps and more-bar taps; both are ignored while it is null.
     */
    VideoListListener listener;
    /**
     * Read by VideoListAdapter to mark the row that matches the last played video and episode.
     */
    LastPlayedInfo lastPlayed;
    private FrameLayout rootLayout = null;
    private FrameLayout footerLayout;
    private LinearLayout moreLayout;
    private TextView moreText;
    private View moreIcon;
    private View dividerView;
    private VideoTitleProvider dataSource;

    public DownloadVideoPanel(Context context, MenuPanelCallback callback,
                              VideoTitleProvider dataSource,
                              OnOpenFolderListener openFolderListener) {
        super(context, callback, openFolderListener);
        this.dataSource = dataSource;
        // The title is read from the provider only once, here.
        setTitle(this.dataSource.getTitle());
    }

    @Override
    protected final ViewGroup.LayoutParams getStorageLayoutParams() {
        // The height is the storage view height dimension and the gravity is bottom, matching the
        // list's bottom margin in createListFooterView so the two do not overlap.
        ThemeManager.getInstance().getTheme();
        int height = (int) ThemeResources
                .getDimension(R.dimen.my_video_download_storage_view_height);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.BOTTOM;
        return params;
    }

    /**
     * 更多
     */
    private View getStorageView2() {
        // The more bar puts the label and icon in the center, draws a divider along the bottom
        // edge and makes the whole bar clickable.
        if (footerLayout == null) {
            footerLayout = new FrameLayout(getContext());
            footerLayout.addView(
                    getMoreLayoutView(),
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            View divider = getDividerView();
            ThemeManager.getInstance().getTheme();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    (int) ThemeResources.getDimension(R.dimen.my_video_listview_divider_height));
            params.gravity = Gravity.BOTTOM;
            footerLayout.addView(divider, params);
            // Clicks go through MoreClickListener to listener.onMoreClick.
            footerLayout.setOnClickListener(new MoreClickListener(this));
        }

        return footerLayout;
    }

    private View getDividerView() {
        if (dividerView == null) {
            dividerView = new View(getContext());
        }
        return dividerView;
    }

    private View getMoreLayoutView() {
        if (moreLayout == null) {
            // Icon and label sit side by side; the icon is a fixed square of the icon length, with
            // a right margin before the text.
            moreLayout = new LinearLayout(getContext());
            moreLayout.setOrientation(LinearLayout.HORIZONTAL);
            View moreIconView = getMoreIconView();
            ThemeManager.getInstance().getTheme();
            int iconLength = (int) ThemeResources.getDimension(R.dimen.my_video_download_more_icon_length);
            final LinearLayout.LayoutParams moreIconLayoutParams = new LinearLayout.LayoutParams(
                    iconLength, iconLength);
            moreIconLayoutParams.rightMargin = (int) ThemeResources
                    .getDimension(R.dimen.my_video_download_more_icon_right_margin);
            moreLayout.addView(moreIconView, moreIconLayoutParams);
            moreLayout.addView(getMoreTextView(), new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return moreLayout;
    }

    private View getMoreIconView() {
        if (moreIcon == null) {
            moreIcon = new View(getContext());
        }
        return moreIcon;
    }

    private TextView getMoreTextView() {
        if (moreText == null) {
            ThemeManager.getInstance().getTheme();
            moreText = new TextView(getContext());
            moreText.setText(ThemeResources.getString(2101));
            // The size is given in pixels because the dimension value is already in pixels.
            moreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources
                    .getDimension(R.dimen.my_video_download_more_text_size));
            moreText.getPaint().setTypeface(Typeface.SERIF);
            moreText.setGravity(Gravity.CENTER_VERTICAL);
        }
        return moreText;
    }

    @Override
    protected final void applyMode() {
        // After the superclass switches mode the rows are rebound, since VideoListAdapter sets
        // each row's check from the current mode, and the storage view is redrawn.
        super.applyMode();
        refreshList();
        getStorageView().invalidate();
    }

    @Override
    protected final ListView getListView() {
        // Built only once; later calls return the same list.
        if (listView == null) {
            ListViewBuilder builder    = ListViewBuilder.create(this, new VideoListAdapter(this));
            builder.disableLongClick();
            ThemeManager.getInstance().getTheme();
            builder.setDividerHeight((int) ThemeResources.getDimension(R.dimen.my_video_listview_divider_height));
            builder.disableVerticalFadingEdge();
            builder.enableOverscroll();
            builder.useTransparentCacheColorHint();
            builder.setSelector(new ColorDrawable(Color.TRANSPARENT));
            builder.useScrollbarThumb();
            builder.enableOverscroll();
            ThemeManager.getInstance().getTheme();
            int dividerColor = ThemeResources.getColor("my_video_listview_divider_color");
            builder.setDivider(new ColorDrawable(dividerColor));
            // Row taps go to VideoItemClickListener, which forwards the tapped item to listener.
            builder.setOnItemClickListener(new VideoItemClickListener(this));
            Context context = mContext;
            // The list shows this image in place of rows when there are no items.
            ImageView emptyView = new ImageView(context);
            ThemeManager.getInstance().getTheme();
            emptyView.setImageDrawable(ThemeResources.getDrawable("video_download_empty_view.png"));
            builder.setEmptyView(emptyView);
            listView = builder.build(getContext());
        }
        return listView;
    }

    /**
     * Returns the same item list as getItems.
     */
    public final List getEmptyView() {
        return super.getItems();
    }

    /**
     * The group id as text is the selection key; VideoListAdapter checks isSelected with it.
     */
    public static String getVideoId(DownloadViewItemData item) {
        return String.valueOf(item.groupId);
    }

    @Override
    public final int getSelectedCount() {
        return getSelectionSize();
    }

    @Override
    public final int getItemCount() {
        // A missing item list counts as zero items.
        return super.getItems() != null ? super.getItems().size() : 0;
    }

    @Override
    public final List getItems() {
        return super.getItems();
    }

    @Override
    public final void onThemeChange() {
        // Theme colors and drawables are applied to the cached views; calling getStorageView2 here
        // creates the more bar if it does not exist yet.
        super.onThemeChange();
        ThemeManager.getInstance().getTheme();
        getMoreTextView().setTextColor(
                ThemeResources.getColor("my_video_download_more_text_color"));
        getMoreIconView().setBackgroundDrawable(
                ThemeResources.getDrawable("my_video_download_more_icon.png"));
        getDividerView().setBackgroundColor(
                ThemeResources.getColor("my_video_listview_divider_color"));
        getStorageView2().setBackgroundColor(
                ThemeResources.getColor("my_video_download_more_bg_color"));
    }

    @Override
    protected final View createListFooterView() {
        // Built once, so the stats event is recorded only on the first build.
        if (rootLayout == null) {
            StatsModel.addCustomStats("video_dy97");
            rootLayout = new FrameLayout(super.getContext());
            View moreView = getStorageView2();
            ThemeManager.getInstance().getTheme();
            // Stacks three children in one frame. The more bar sits at the top at its fixed
            // height, the list lies below it with margins equal to the more-bar height above and
            // the storage-view height below, and the storage view is pinned at the bottom.
            rootLayout.addView(moreView,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) ThemeResources
                            .getDimension(R.dimen.my_video_download_more_height)));
            ListView videoListView = getListView();
            FrameLayout.LayoutParams listLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            listLayoutParams.gravity = Gravity.TOP;
            ThemeManager.getInstance().getTheme();
            listLayoutParams.topMargin = (int) ThemeResources
                    .getDimension(R.dimen.my_video_download_more_height);
            ThemeManager.getInstance().getTheme();
            listLayoutParams.bottomMargin = (int) ThemeResources
                    .getDimension(R.dimen.my_video_download_storage_view_height);
            rootLayout.addView(videoListView, listLayoutParams);
            rootLayout.addView(super.getStorageView(), getStorageLayoutParams());
        }
        return rootLayout;
    }
}
