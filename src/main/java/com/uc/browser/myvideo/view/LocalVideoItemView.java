/*
 * Builds one row of the local-video list by inflating a layout and exposing its poster, title and
 * size views for the caller to fill. Text colours come from the current theme at construction. The
 * view registers itself with NotificationCenter, so the same colours are reapplied whenever a
 * NOTIFY_ID_3 event arrives.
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

/**
 * 本地视频列表中的item项目
 * 
 */
public final class LocalVideoItemView extends FrameLayout implements NotifyListener
{
	/** 所有内容的父容器 */
    private View contentView = null;
    
    /** 海报显示的的image */
    public  ImageView posterView = null;
    
    /** 视频标题文本 */
    public TextView titleView = null;
    
    /** 视频文件大小文本 */
    public TextView sizeView = null;
    
    public LocalVideoItemView(Context context) {
    	super(context);
    	
    	mContext = context;
    	
    	//view的加载写在了video_local_item.xml文件中
    	contentView = LayoutInflater.from(mContext).inflate(R.layout.video_local_item, null); 
    	
    	//加载内容
    	this.addView(contentView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
    	
    	// These lookups must come before refreshTheme, which dereferences titleView and sizeView
    	// directly.
    	posterView = (ImageView)contentView.findViewById(R.id.local_v_poster_image);
    	titleView = (TextView)contentView.findViewById(R.id.local_v_text_title);
    	sizeView = (TextView)contentView.findViewById(R.id.local_v_text_size);
    	
    	refreshTheme();
    	
        // 注册主题改变消息
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
    }
    
    /**
     * 根据主题改变图标和字体资源
     */
    private void refreshTheme() {
    	ThemeResources theme = ThemeManager.getInstance().getTheme();
    	
    	setBackgroundColor(Color.TRANSPARENT);
    	titleView.setTextColor(theme.getColor("my_video_download_list_item_view_title_text_color"));
    	sizeView.setTextColor(theme.getColor("my_video_download_list_item_view_size_text_color"));
    }
    
	/**
     * 通知消息，主题改变时刷新
     */
    @Override
    public final void notify(NotifyEvent event) {
        // The event is null-checked before its type is read; any other event type is ignored.
        if (event != null && NotificationCenter.NOTIFY_ID_3 ==  event.type) {
            refreshTheme();
        }
    }
}
