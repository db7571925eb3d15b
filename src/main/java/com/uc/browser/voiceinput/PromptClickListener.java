/*
 * Click listener for the voice view that passes the click to the view's action listener, recording
 * a stats event first when the view is neither IDLE nor LISTENING.
 */
package com.uc.browser.voiceinput;

import android.view.View;

import com.MelvaLor.model.StatsModel;

/**
 * 语音视图事件响应
 */
final class PromptClickListener implements View.OnClickListener {
	final VoiceInputView promptView;

	/**
	 * 构造函数
	 * @param view 语音视图
	 */
	PromptClickListener(VoiceInputView view) {
		this.promptView = view;
	}

	@Override
	public final void onClick(View v) {
		// With no action listener set, the click is dropped and no stats are recorded.
		if (promptView.voiceStyle != null) {
			if (VoiceState.IDLE != promptView.state && VoiceState.LISTENING != promptView.state) {
				StatsModel.addFunStateStats("gov_12");
			}
			promptView.voiceStyle.onAction();
		}
	}
}
