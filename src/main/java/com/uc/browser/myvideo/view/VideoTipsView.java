/*
 * Horizontal tips bar with a theme string on the left and a close button on the right, both added
 * as children of this frame. Taps on the close button go to TipsListener.onCloseClick and taps
 * elsewhere on the bar go to onBodyClick, each through its own small click listener class. The
 * button background, text colour and bar colour come from the theme and are reapplied on each
 * NOTIFY_ID_3 event.
 */
package com.uc.browser.myvideo.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;

public final class VideoTipsView extends FrameLayout implements NotifyListener {

	/** 关闭按钮 */
	private Button closeButton = null;
	
	/**提示文本内容 */
	private TextView tipsText = null;

	/**
	 * 构造器
	 */
	public VideoTipsView(Context context, TipsListener listener) {
		super(context);
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);

		//提示信息
		this.tipsText = new TextView(context);
		// The text and its size are set once here; refreshTheme only recolours, so a theme change
		// reloads neither the string nor the size.
		this.tipsText.setText(ThemeManager.getInstance().getTheme().getString(2639));
		this.tipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeManager.getInstance().getTheme().getDimension(R.dimen.my_video_tips_text_size));
		LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = (int) ThemeManager.getInstance().getTheme().getDimension(R.dimen.my_video_tips_margin_left);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		this.addView(this.tipsText, layoutParams);
		
		//关闭按钮
		this.closeButton = new Button(context);
		LayoutParams acLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The gravity is RIGHT only, so the button sits in the top-right corner while the text is
		// centred vertically.
		acLayoutParams.gravity = Gravity.RIGHT;
		this.addView(this.closeButton, acLayoutParams);
		
		this.closeButton.setOnClickListener(new TipsCloseClickListener(this, listener));
        // The close button handles its own taps, so those reach onCloseClick and not this body
        // listener.
        this.setOnClickListener(new TipsBodyClickListener(this, listener));
		
        this.refreshTheme();
	}

	/**
	 * 根据主题刷新按钮背景和文字颜色
	 */
	
	private void refreshTheme() {
		this.closeButton.setBackgroundDrawable(ThemeManager.getInstance().getTheme().getDrawable("myvideo_tips_close_selector.xml"));
		this.tipsText.setTextColor(ThemeManager.getInstance().getTheme().getColor("my_video_tips_text_color"));
		this.setBackgroundColor(ThemeManager.getInstance().getTheme().getColor("my_video_tips_background_color"));
	}

	/**
	 * 通知事件处理，响应主题切换事件
	 */
	
	@Override
	public final void notify(NotifyEvent event) {
		if (NotificationCenter.NOTIFY_ID_3 ==  event.type) {
            this.refreshTheme();
        }
	}
}
