/*
 * Builds one row of the video download list from an inflated layout: title, size and speed texts,
 * a DownloadProgressBar and an action button. Callers set the public state or hideProgress fields
 * and then call refreshProgressBar or updateProgressVisibility. setActionState, by contrast,
 * stores and applies the button state in one step. Button taps go through
 * DownloadActionClickListener to the public listener, together with this row's itemId.
 * refreshTheme reloads the themed drawables and colours and then reapplies the current button and
 * progress states; it runs in the constructor and again on each NOTIFY_ID_3 event.
 */
package com.uc.browser.myvideo.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.download.DownloadProgressBar;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;

public final class VideoDownloadItemView extends FrameLayout implements NotifyListener {

	/** 每个item对应的id */
	public long itemId;
	
	/**
	 * Progress state matched against ProgressState; 0 is rewritten to NOT_STARTED by
	 * refreshProgressBar.
	 */
	public int state;
	
	/** 所有内容的父容器 */
    private View contentView = null;
    
    /** 海报显示的的image */
    public ImageView posterView = null;
    
    /** 视频标题文本 */
    public TextView titleView = null;
    
    /** 下载过程中实时显示已经下载的大小和总大小 */
    public TextView sizeView = null;
    
    /** 下载过程中显示下载速度 */
    public TextView speedView = null;
    
    /** 下载进度条 */
    private DownloadProgressBar progressBar = null;
    
    /** 下载操作按钮 */
    private ImageView actionButton = null;
    
    /** 监听点击操作动作 */
    public ItemActionListener listener = null;
    
    /**用于设置是否GONE进度条和速度TEXT  false:非GONE true:是GONE*/
    public boolean hideProgress;
    
    /**
     * Matched against ItemActionState; 0 is rewritten to DONE by refreshActionButton.
     */
    private int actionState;
    
    /**
     * 构造器
     */
    public VideoDownloadItemView(Context context) {
    	super(context);
    	
    	mContext = context;
    	
    	//view的加载写在了video_download_item.xml文件中
    	contentView = LayoutInflater.from(mContext).inflate(R.layout.video_download_item, null); 
    	
    	//加载内容
    	this.addView(contentView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
    	
    	posterView = (ImageView)contentView.findViewById(R.id.poster_image);
    	titleView = (TextView)contentView.findViewById(R.id.text_title);
    	sizeView = (TextView)contentView.findViewById(R.id.text_size);
    	speedView = (TextView)contentView.findViewById(R.id.text_speed);
    	progressBar = (DownloadProgressBar)contentView.findViewById(R.id.progress);
    	actionButton = (ImageView)contentView.findViewById(R.id.button_action);
    	 
        // The button is wired once here; assigning the listener field later is enough to redirect
        // taps.
        actionButton.setOnClickListener(new DownloadActionClickListener(this));
    	
    	// On this first call state and actionState are still 0, so they become NOT_STARTED and
    	// DONE: the bar fill is transparent and the action button is hidden.
    	refreshTheme();
    	
        // 注册主题改变消息
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
    }
    
    /**
     * 设置下载进度，即代码进度条
     * @param value 进度值
     */
    public final void setProgress(int value) {
    	progressBar.setProgress(value);
    }
    
    /**
     * 设置进度条最大值
     * @param max
     */
    public final void setProgressMax(int max) {
    	progressBar.setMax(max);
    }
    
    /**
     * 下载过程中，刷新圆角进度条
     */
    public final void refreshProgressBar() {
    	
		// 0 is the field's default, so a state that was never set is treated as NOT_STARTED and
		// stored back.
		if (state == 0) {
			state = ProgressState.NOT_STARTED;
		}
    	if(progressBar != null) {
    		// Each state picks a theme drawable for the fill, and a value matching none of the
    		// branches leaves the previous fill in place. NOT_STARTED uses ColorDrawable(0), which
    		// is fully transparent.
    		if (state == ProgressState.NOT_STARTED) {
    			//尚未准备下载
    			progressBar.setProgressFill(new ColorDrawable(0));
    		} else if (state == ProgressState.NORMAL) {
    			//下载中
    			progressBar.setProgressFill(ThemeManager.getInstance().getTheme().getDrawable("dl_progressbar_downloading.png"));
    		} else if (state == ProgressState.PAUSED) {
    			//暂停
    			progressBar.setProgressFill(ThemeManager.getInstance().getTheme().getDrawable("dl_progressbar_pause.png"));
    		} else if (state == ProgressState.ERROR) {
    			//失败
    			progressBar.setProgressFill(ThemeManager.getInstance().getTheme().getDrawable("dl_progressbar_error.png"));
    		} else if (state == ProgressState.RETRYING) {
    			//重试中
    			progressBar.setProgressFill(ThemeManager.getInstance().getTheme().getDrawable("dl_progressbar_retrying.png"));
    		}
    	}
    }
    
    /**
     * 设置速度和进度条的显示/隐藏
     */
    public final void updateProgressVisibility() {
    	// Changing hideProgress has no effect until this runs; the size text stays visible in both
    	// cases.
    	if (this.hideProgress) {
    		this.progressBar.setVisibility(View.GONE);
    		this.speedView.setVisibility(View.GONE);
    	}
    	else {
    		this.progressBar.setVisibility(View.VISIBLE);
    		this.speedView.setVisibility(View.VISIBLE);
    	}
    }
    
    /**
     * 通知消息
     */
    @Override
    public final void notify(NotifyEvent event) {
        if (NotificationCenter.NOTIFY_ID_3 ==  event.type) {
            this.refreshTheme();
        }
    }
    
    /**
     * The new state is applied to the button at once, unlike state, which waits for
     * refreshProgressBar.
     */
    public final void setActionState(int state) {
    	this.actionState = state;
    	this.refreshActionButton();
    }
    
    private void refreshActionButton() {
    	// 0 is the default, so a row whose action state was never set shows as DONE, with the
    	// button hidden.
    	if (this.actionState == 0) {
    		this.actionState = ItemActionState.DONE;
    	}
    	
    	if (this.actionButton != null) {
    		// RESUME shows icon_download.png and PAUSE shows icon_pause.png, and both keep the
    		// button visible. DONE clears the image and sets the button to GONE. Any other value
    		// reaches UCAssert.fail().
    		if (this.actionState == ItemActionState.RESUME) {
				//暂停
				this.actionButton.setImageDrawable(ThemeManager.getInstance().getTheme().getDrawable("icon_download.png"));
				this.actionButton.setVisibility(View.VISIBLE);
			} else if (this.actionState == ItemActionState.PAUSE) {
				//下载
				this.actionButton.setImageDrawable(ThemeManager.getInstance().getTheme().getDrawable("icon_pause.png"));
				this.actionButton.setVisibility(View.VISIBLE);
			} else if (this.actionState == ItemActionState.DONE) {
				this.actionButton.setImageDrawable(null);
				this.actionButton.setVisibility(View.GONE);
			} else {
				UCAssert.fail();
			}
    	}
    }
    
    private void refreshTheme() {
    	
    	ThemeResources theme = ThemeManager.getInstance().getTheme();
    	
    	// This themes only the bar's background track; the fill is chosen separately by
    	// refreshProgressBar.
    	if (this.progressBar != null) {//圆角进度条
    		this.progressBar.setProgressDrawable(ThemeManager.getInstance().getTheme().getDrawable("dl_progressbar_background.png"));
    	}
    	
    	if (this.actionButton != null) {//action按钮
    		this.actionButton.setBackgroundDrawable(ThemeManager.getInstance().getTheme().getDrawable("download_oprator_btn_bg.xml"));
    	}
    	
    	this.setBackgroundColor(Color.TRANSPARENT);
    	this.titleView.setTextColor(theme.getColor("my_video_download_list_item_view_title_text_color"));
    	this.sizeView.setTextColor(theme.getColor("my_video_download_list_item_view_size_text_color"));
    	this.speedView.setTextColor(theme.getColor("my_video_download_list_item_view_speed_text_color"));
    	
    	// These run last so the state-dependent button and fill drawables are reloaded from the
    	// new theme.
    	this.refreshActionButton();
    	this.refreshProgressBar();
    }
}
