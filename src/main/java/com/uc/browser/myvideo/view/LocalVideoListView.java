/*
 * Selectable list row for local videos: the base class asks createContentView for a
 * LocalVideoItemView and getItemHeight for the row height. The row background comes from
 * VideoUtils and is rebuilt on each NOTIFY_ID_3 event.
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

public final class LocalVideoListView extends SelectableItemView implements NotifyListener 
{
	public LocalVideoListView(Context context) 
	{
		super(context);
		
		setBackgroundDrawable(VideoUtils.getListItemBackground());
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
	}
	
	//本地视频列表 listitem
	@Override
	public final View createContentView() {
		LocalVideoItemView localvideoItemView = new LocalVideoItemView(getContext()); 
		return localvideoItemView;
	}

	//item 高度
	@Override
	public final int getItemHeight() {
        ThemeManager tm = ThemeManager.getInstance();
        // The theme dimension is cast to int, so fractions are dropped, e.g. 72.8 becomes 72.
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
