/*
 * Forwards a tap on a download row's action button to that row's ItemActionListener, passing the
 * row's id.
 */
package com.uc.browser.myvideo.view;

import android.view.View;

/**
 * 监听下载项操作按钮的点击事件
 * 
 */
final class DownloadActionClickListener implements View.OnClickListener
{
	final VideoDownloadItemView owner;
	
	DownloadActionClickListener(VideoDownloadItemView itemView) {
    	super();
    	this.owner = itemView;
    }

    @Override
    public final void onClick(View view) {
    	// The listener and id are read at click time, so they can be set after construction; a
    	// null listener drops the tap.
    	if(this.owner.listener != null)
        	this.owner.listener.onActionClick(this.owner.itemId);
    }
}
