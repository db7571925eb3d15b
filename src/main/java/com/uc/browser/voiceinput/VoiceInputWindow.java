/*
 * Translucent full window that shows one VoiceInputView, with a fixed size from dimension
 * resources, centred in a RelativeLayout with no title or tool bar. The window sets itself as the
 * view's action listener, so a click on the prompt calls onAction. onAction resets state, notifies
 * the optional exit listener, and asks the window callback to exit. setState pushes an int state
 * into the view, and onThemeChanged reloads all of the view's drawables and its text colour.
 */
package com.uc.browser.voiceinput;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.WindowCallback;
import com.uc.framework.WindowView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

/**
 * 语音视图风格2
 */
public class VoiceInputWindow extends WindowView implements PromptActionListener {
	VoiceInputView promptView = null;
	/**
	 * Set back to 0 only by onAction.
	 */
	int state = 0;
	/**
	 * Optional; when it is null, onAction still exits the window.
	 */
	ExitListener exitListener = null;

	/**
	 * 构造函数
	 */
	public VoiceInputWindow(Context context, WindowCallback callback, int windowParam) {
		super(context, callback, windowParam);

		this.setTranslucent(true);
		this.setTitleBarVisible(false);
		this.setToolBarVisible(false);

		RelativeLayout baseView = new RelativeLayout(this.mContext);
		// The layout takes the content area's standard params, and the prompt view is centred
		// inside it.
		this.contentView.addView(baseView, this.getContentLayoutParams());

		this.promptView = new VoiceInputView(this.mContext);
		assert this.promptView != null;
		// This link makes the view's click listener call onAction on this window.
		this.promptView.voiceStyle = this;

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				this.mContext.getResources().getDimensionPixelSize(R.dimen.voiceinput_view_width),
				this.mContext.getResources().getDimensionPixelSize(R.dimen.voiceinput_view_height));
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		baseView.addView(this.promptView, lp);

		// Applied once at construction so the view has its drawables and colour before the first
		// draw.
		this.onThemeChanged();
	}

	@Override
	public final void onThemeChanged() {
		super.onThemeChanged();
		// Skipped while promptView is still null, so a theme change before the view exists does
		// nothing.
		if (null != this.promptView) {
			VoiceInputView view = this.promptView;
			ThemeResources theme = ThemeManager.getInstance().getTheme();
			assert theme != null;
			view.setBackgroundDrawable(ThemeResources.getDrawable("siri_prompt_bg.9.png"));
			view.centerIcon = ThemeResources.getDrawable("siri_prompt_speaking.png");
			view.centerBackground = ThemeResources.getDrawable("siri_prompt_speaking_bg.png");
			view.centerIconAlt = ThemeResources.getDrawable("siri_prompt_cloud.png");
			view.circleIdle = ThemeResources.getDrawable("siri_prompt_error.png");
			view.circleActive = ThemeResources.getDrawable("siri_prompt_status.png");
			assert view.centerIcon != null && view.centerBackground != null
					&& view.centerIconAlt != null && view.circleIdle != null
					&& view.circleActive != null;
			view.textView.setTextColor(ThemeResources.getColor("voiceinput_window_text_color"));
			view.actionButton.applyTheme();
			// Called last, after every drawable and the text colour have been replaced, so the
			// state update sees the new resources.
			view.updateState();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning true consumes every touch that reaches this window.
		return true;
	}

	/**
	 * 响应事件处理
	 */
	@Override
	public final void onAction() {
		// The state is reset and the exit listener notified before the window exit event, so the
		// listener runs while the window is still open.
		this.state = 0;
		if (exitListener != null) {
			exitListener.onExit();
		}
		// false is passed through to the window callback unchanged.
		this.windowCallback.onWindowExitEvent(false);
	}

	/**
	 * 设置语音视图状态
	 * @param newState 状态标识
	 */
	public final void setState(int newState) {
		// Does nothing if the view does not exist; otherwise the view's state is replaced and its
		// display refreshed.
		if (null != this.promptView) {
			VoiceInputView view = this.promptView;
			view.state = newState;
			view.updateState();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// interactionState is forced to 1 before each draw, measure, layout and key pass is handed to
		// the superclass.
		super.interactionState = 1;
		super.draw(canvas);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.interactionState = 1;
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		super.interactionState = 1;
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.interactionState = 1;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.interactionState = 1;
		super.onLayout(changed, l, t, r, b);
	}
}
