/*
 * Selectable list row for cached videos whose content is a VideoCacheItemView, created on demand
 * by the base class. Row height comes from the shared download-item dimension. The row background
 * from VideoUtils is replaced on each NOTIFY_ID_3 event.
 */
package com.uc.browser.myvideo.view;

import android.content.Context;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.view.SelectableItemView;

public final class VideoCacheListView extends SelectableItemView implements NotifyListener 
{
	public VideoCacheListView(Context context) 
	{
		super(context);
		
		// This is set here as well as in notify, so the row has the themed background before any
		// event arrives.
		setBackgroundDrawable(VideoUtils.getListItemBackground());
		
        // 注册主题改变消息
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
	}
	
	//普通列表listitem
	@Override
	public final View createContentView() {
		VideoCacheItemView videoCacheItem = new VideoCacheItemView(getContext());
		return videoCacheItem;
	}

	//item 高度
	@Override
	public final int getItemHeight() {
        ThemeManager tm = ThemeManager.getInstance();
        return (int)tm.getTheme().getDimension(R.dimen.my_video_download_item_view_height);
	}
	
	/**
	 * 切换主题时候，重新设置背景
	 */
    @Override
    public final void notify(NotifyEvent event) {
        if (NotificationCenter.NOTIFY_ID_3 ==  event.type) {
            setBackgroundDrawable(VideoUtils.getListItemBackground());
        }
    }
}
