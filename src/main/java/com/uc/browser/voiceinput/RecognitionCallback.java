package com.uc.browser.voiceinput;

/**
 * 语音识别回调接口
 */
public interface RecognitionCallback {
	/**
	 * 按指定状态进行界面更新
	 * @param state 状态标识
	 */
	public void onState(int state);

	/**
	 * 显示
	 */
	public void onShow();

	/**
	 * 取消
	 */
	public void onCancel();
}
