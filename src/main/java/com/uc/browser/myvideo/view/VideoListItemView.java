/*
 * Builds one row of the My Video home list: a poster, a title, a right-hand tips badge and an
 * optional arrow, with the content height fixed by a theme dimension. Two constructor flags choose
 * the look: offlineCache gives the tips text its own colour and a count background, and showArrow
 * decides whether the arrow drawable is loaded. refreshTheme applies the colours, the
 * pressed-state background, the arrow and the poster; it runs in the constructor and on each
 * NOTIFY_ID_3 event. The poster is a theme drawable name kept in posterName, so a theme change
 * reloads it.
 */
package com.uc.browser.myvideo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.DrawableUtils;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

/**
 * 我的视频主页列表项
 */
public final class VideoListItemView extends FrameLayout implements NotifyListener {
    /**
     * Theme drawable name of the arrow, loaded only when showArrow is true.
     */
    private static final String DEFAULT_ARROW_ICON = "video_right_arrow.png";

    //content容器，所有内容的binding都是在该容器内
    private View contentView = null;

    //海报的路径
    private String posterName;

    //海报显示Image
    private ImageView posterView = null;

    //视频标题
    private TextView titleView = null;

    //右侧提示容器
    private View tipsContainer = null;

    //item右侧提示TextView
    public TextView tipsView = null;

    //右侧选中态箭头图
    private ImageView arrowView = null;

    /**
     * Both flags are fixed at construction and read again each time refreshTheme runs.
     */
    private boolean offlineCache;//离线缓存
    private boolean showArrow;//显示箭头

    //item右侧提示背景
    public String countBackgroundName = "video_download_count_background.png";

    /**
     * 构造器
     */
    public VideoListItemView(Context context, boolean offlineCache, boolean showArrow) {
        super(context);
        this.mContext = context;
        this.offlineCache = offlineCache;
        this.showArrow = showArrow;
        //内容
        this.contentView = LayoutInflater.from(this.mContext).inflate(R.layout.my_video_item, null);
        ThemeManager tm = ThemeManager.getInstance();
        // The theme dimension is truncated to int, e.g. 96.5 becomes 96; the width fills the
        // parent.
        int height = (int)tm.getTheme().getDimension(R.dimen.my_video_homepage_listview_item_height);
        this.addView(this.contentView, new LayoutParams(LayoutParams.FILL_PARENT, height));
        //海报
        this.posterView = (ImageView) this.contentView.findViewById(R.id.poster_image);
        //标题
        this.titleView = (TextView) this.contentView.findViewById(R.id.text_title);
        //提示
        this.tipsContainer = this.contentView.findViewById(R.id.button_tips);
        // Public so callers can set the badge text directly; the badge is shown and hidden through
        // tipsContainer, not through this view.
        this.tipsView = (TextView) this.contentView.findViewById(R.id.text_tips);
        //右箭头
        this.arrowView = (ImageView) this.contentView.findViewById(R.id.image_arrow);
        //刷新
        this.refreshTheme();
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
    }

    /*
     * 刷新图片和文字颜色资源
     */
    private void refreshTheme() {
        ThemeResources theme = ThemeManager.getInstance().getTheme();
        //标题刷新text颜色
        if (this.titleView != null) {
            this.titleView.setTextColor(theme.getColor("my_video_home_page_window_item_text_title_color"));
        }
        //提示框刷新text颜色
        if (this.tipsView != null) {
        	// Only the offline-cache style sets a background, read from countBackgroundName, so a
        	// change to that field takes effect at the next refreshTheme.
        	if (this.offlineCache) {//离线缓存
        		this.tipsView.setTextColor(theme.getColor("my_video_offline_cache_count_tips_text_color"));
        		this.tipsView.setBackgroundDrawable(theme.getDrawable(this.countBackgroundName));
        	}
        	else {//其他类型
        		// Other rows change only the text colour.
        		this.tipsView.setTextColor(theme.getColor("my_video_item_selected_option_tips_text_color"));
        	}
		}
        //item背景色
        this.setBackgroundDrawable(VideoUtils.createStateDrawable("my_video_listview_item_view_background_color", ("my_video_listview_item_view_click_background_color")));
        //右箭头
        if (this.arrowView != null && this.showArrow) {
            ThemeResources themeContext = ThemeManager.getInstance().getTheme();
            Drawable d = themeContext.getDrawable(DEFAULT_ARROW_ICON);
            
            // For theme type 1 the arrow drawable is passed through DrawableUtils.transform before
            // use.
            if (themeContext.getThemeType() == 1) {
                DrawableUtils.transform(d, 2);
            }
            this.arrowView.setImageDrawable(d);
        }
        //海报
        this.refreshPoster();
    }

    //-----标题------------------------------------------

    /*
     * 设置标题
     */
    public final void setTitle(String title) {
        this.titleView.setText(title);
    }

    //-----右侧提示------------------------------------------

    /*
     * 设置右侧提示是否显示
     */
    public final void setTipsVisible(boolean visible) {
        // Showing the badge resets its text size to the offline-cache count size, so a row shown
        // earlier with showSelectedTips switches back to that size.
        if (visible) {
            this.tipsContainer.setVisibility(View.VISIBLE);
            ThemeManager tm = ThemeManager.getInstance();
            this.tipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tm.getTheme().getDimension(R.dimen.my_video_offline_cache_count_tips_text_size));
        }
        else {
            this.tipsContainer.setVisibility(View.GONE);
        }
    }

    //item处于选中状态时，右侧显示提示容器
    public final void showSelectedTips() {
        // This uses the same container as setTipsVisible but the selected-option text size;
        // setTipsVisible(false) hides it again.
        this.tipsContainer.setVisibility(View.VISIBLE);
        ThemeManager tm = ThemeManager.getInstance();
        this.tipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tm.getTheme().getDimension(R.dimen.my_video_item_selected_option_tips_text_size));
    }

    /*
     * 设置提示的文字
     */
    public final void setTipsText(String text) {
        this.tipsView.setText(text);
    }

    //-----通知------------------------------------------

    /*
     * 这里主要处理皮肤变化的时候，刷新图片
     */
    @Override
    public final void notify(NotifyEvent event) {
        if (NotificationCenter.NOTIFY_ID_3 ==  event.type) {
            this.refreshTheme();
        }
    }

    //-----海报------------------------------------------

    /*
     * 保存并且显示海报
     */
    public final void setPosterUrl(String posterUrl) {
        // The poster reloads only when the name changes, so setting the same name twice loads the
        // drawable once. Passing null clears a poster that was set before.
        if (this.posterName == null || !this.posterName.equals(posterUrl)) {
            this.posterName = posterUrl;
            this.refreshPoster();
        }
    }

    private void refreshPoster() {
      //海报数据显示
        if (this.posterName == null) {//清空逻辑
            if (this.posterView != null) {
                this.posterView.setImageDrawable(null);
            }
        }
        else {
            // posterName is used directly as a theme drawable name, so only names the theme can
            // resolve produce an image.
            if(this.posterView != null){
                ThemeManager tm = ThemeManager.getInstance();
                this.posterView.setImageDrawable(tm.getTheme().getDrawable(this.posterName));
            }
        }
    }

}
