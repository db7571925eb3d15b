/*
 * Drawable that paints the speaking state of the voice view. On every draw it fetches two theme
 * images, paints the circle at its natural size, and paints the middle image as a horizontally
 * centred strip along the bottom of the view's centre image, clipped to that image's size.
 */
package com.uc.browser.voiceinput;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

/**
 * 语音视图背景
 */
final class SpeakingDrawable extends Drawable {
	final VoiceInputView voiceView; 
	final int bottomOffset;
	
	/**
	 * 构造函数
	 * @param view 语音视图
	 * @param btmOffset 底边偏移量
	 */
	SpeakingDrawable(VoiceInputView view, int btmOffset) {
		this.voiceView = view;
		this.bottomOffset = btmOffset;
	}

	@Override
	public final void draw(Canvas canvas) {
		ThemeManager.getInstance().getTheme();
		Drawable circleDraw = ThemeResources.getDrawable("siri_prompt_speaking_bg.png");
		Drawable slideDraw = ThemeResources.getDrawable("siri_prompt_speaking_mid.png");
		
		canvas.save();
		// Clipping to the centre image's size keeps a circle larger than that image from drawing
		// outside it.
		canvas.clipRect(0, 0, voiceView.centerImage.getWidth(), voiceView.centerImage.getHeight());
		
        circleDraw.setBounds(0, 0, circleDraw.getIntrinsicWidth(), circleDraw.getIntrinsicHeight());
        circleDraw.draw(canvas);
        
        // Centres the strip horizontally; for a 100 px wide centre image and a 40 px strip, left
        // is 30 and right is 70.
        int left = (voiceView.centerImage.getWidth() - slideDraw.getIntrinsicWidth()) >> 1;
        int right = left + slideDraw.getIntrinsicWidth();
        // The strip covers the bottom bottomOffset pixels of the centre image, so a larger offset
        // gives a taller strip.
        slideDraw.setBounds(left, voiceView.centerImage.getHeight() - bottomOffset, 
        		right, voiceView.centerImage.getHeight());
        slideDraw.draw(canvas);
		
		canvas.restore();
	}

	@Override
	public final int getOpacity() {
		// 0 is PixelFormat.UNKNOWN, so the framework makes no opacity assumption about this
		// drawable.
		return 0;
	}

	@Override
	public final void setAlpha(int alpha) {
	}

	@Override
	public final void setColorFilter(ColorFilter cf) {
	}
}
