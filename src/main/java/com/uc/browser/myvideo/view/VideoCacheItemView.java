/*
 * Builds one row of the cached-video list from an inflated layout. It exposes a poster container,
 * poster, title, size, count and arrow views, plus an item id and a category for the owning list
 * code. The constructor looks up every child, then applies theme colours and the arrow drawable.
 * It then registers with NotificationCenter, so the same refreshTheme runs again on each
 * NOTIFY_ID_3 event.
 */
package com.uc.browser.myvideo.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.myvideo.data.VideoCategory;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.DrawableUtils;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class VideoCacheItemView extends FrameLayout implements NotifyListener 
{
	/** 每个item对应的id */
	public long itemId;
	
	/** 视频分类 */
	public VideoCategory state = VideoCategory.unknown;
	
	/** 所有内容的父容器 */
    private View contentView = null;
    /**
     * Wrapper around the poster; setting its showFolderLines flag makes it draw stacked-folder
     * lines at its edges.
     */
    public VideoPosterContainor posterContainer;
    
    /** 海报显示的的image */
    public  ImageView posterView = null;
    
    /** 视频标题文本 */
    public TextView titleView = null;
    
    /** item 箭头 */
    public ImageView arrowView;
    
    /** 下载成功的视频列表项显示视频文件大小 */
    public TextView sizeView = null;

    /**
     * Count text, set through setCountText and coloured like the size text.
     */
    public TextView countView = null;
    
    public VideoCacheItemView(Context context) 
    {
    	super(context);
    	
    	mContext = context;
    	
    	//view的加载写在了video_cache_item.xml文件中
    	contentView = LayoutInflater.from(mContext).inflate(R.layout.video_cache_item, null); 
    	
    	//加载内容
    	this.addView(contentView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
    	
    	this.posterContainer = (VideoPosterContainor)this.contentView.findViewById(R.id.poster_image_containor);
    	this.posterView = (ImageView) this.contentView.findViewById(R.id.poster_image);
    	this.titleView = (TextView) this.contentView.findViewById(R.id.text_title);
    	this.sizeView = (TextView) this.contentView.findViewById(R.id.text_size);
    	this.countView = (TextView) this.contentView.findViewById(R.id.count_text);
    	this.arrowView = (ImageView) this.contentView.findViewById(R.id.image_arrow);
    	
    	// This must follow the lookups, because refreshTheme dereferences titleView, sizeView,
    	// countView and arrowView.
    	this.refreshTheme();
    	
        // 注册主题改变消息
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
    }
    
    public final void setCountText(String text) {
    	this.countView.setText(text);
    }
    
	/**
     * 通知消息，主题改变时刷新
     */
    @Override
    public final void notify(NotifyEvent event) {
        if (NotificationCenter.NOTIFY_ID_3 ==  event.type) {
            this.refreshTheme();
        }
    }
    
    /**
     * 根据主题改变图标和字体资源
     */
    private void refreshTheme() {
    	ThemeResources theme = ThemeManager.getInstance().getTheme();
    	
    	this.setBackgroundColor(Color.TRANSPARENT);
    	this.titleView.setTextColor(theme.getColor("my_video_download_list_item_view_title_text_color"));
    	this.sizeView.setTextColor(theme.getColor("my_video_download_list_item_view_size_text_color"));
    	
    	this.countView.setTextColor(theme.getColor("my_video_download_list_item_view_size_text_color"));
    	
        ThemeResources themeContext = ThemeManager.getInstance().getTheme();
    	Drawable d = themeContext.getDrawable("video_right_arrow.png");
        
        // For theme type 1 the arrow drawable is passed through DrawableUtils.transform before it
        // is set; other theme types use it as loaded.
        if (themeContext.getThemeType() == 1) {
            DrawableUtils.transform(d, 2);
        }
        this.arrowView.setImageDrawable(d);
    }
}
