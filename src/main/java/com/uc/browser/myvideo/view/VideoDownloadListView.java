/*
 * Selectable list row for the video download list. The base class gets its content from
 * createContentView, which returns a new VideoDownloadItemView, and takes its height from the
 * shared download-item dimension. The VideoUtils background is applied now and rebuilt on each
 * NOTIFY_ID_3 event.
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

public final class VideoDownloadListView extends SelectableItemView implements NotifyListener 
{
	
	public VideoDownloadListView(Context context) 
	{
		super(context);
		
		setBackgroundDrawable(VideoUtils.getListItemBackground());
		
        // 注册主题改变消息
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
	}
	
	//下载列表 listitem
	@Override
	public final View createContentView() {
		return new VideoDownloadItemView(getContext());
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
