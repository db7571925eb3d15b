/*
 * Builds one row of the second-level cached-video list from an inflated layout. Poster, title and
 * size views are public for the caller to fill, while the last-played line is private and set only
 * through setLastPlayedText. The constructor applies theme text colours once and registers for
 * NOTIFY_ID_3, so the colours are reapplied on that event.
 */
package com.uc.browser.myvideo.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class VideoCacheSecondItemView extends FrameLayout implements NotifyListener 
{
	/** 每个item对应的id */
	public long itemId;
	
	/** 所有内容的父容器 */
    private View contentView = null;
    
    /** 海报显示的的image */
    public  ImageView posterView = null;
    
    /** 视频标题文本 */
    public TextView titleView = null;
    
    /** 下载成功的视频列表项显示视频文件大小 */
    public TextView sizeView = null;

    /**
     * Kept private, so callers change it only through setLastPlayedText; it reuses the size text
     * colour.
     */
    private TextView lastPlayedView;
    
    public VideoCacheSecondItemView(Context context) 
    {
    	super(context);
    	mContext = context;
    	
    	//view的加载写在了video_cache_second_item.xml文件中
    	contentView = LayoutInflater.from(mContext).inflate(R.layout.video_cache_second_item, null); 
    	
    	//加载内容
    	this.addView(contentView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
    	
    	this.posterView = (ImageView) contentView.findViewById(R.id.poster_image);
    	this.titleView = (TextView) contentView.findViewById(R.id.text_title);
    	this.sizeView = (TextView) contentView.findViewById(R.id.text_size);
    	this.lastPlayedView = (TextView) contentView.findViewById(R.id.text_last_played);
    	
    	// This runs after all lookups because refreshTheme dereferences each text view.
    	this.refreshTheme();
    	
        // 注册主题改变消息
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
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
    	this.lastPlayedView.setTextColor(theme.getColor("my_video_download_list_item_view_size_text_color"));
    }
    
    public final void setLastPlayedText(String text) {
    	this.lastPlayedView.setText(text);
    }
}
