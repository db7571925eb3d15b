package com.uc.browser.voiceinput;

import java.util.ArrayList;

/**
 * 语音事件监听器接口
 */
interface SpeechEventListener {
	/**
	 * 开始处理
	 */
	void onStart();

	/**
	 * 准备给予反馈
	 */
	void onReady();

	/**
	 * 结束处理
	 */
	void onEnd();

	/**
	 * 错误处理
	 * @param error 错误码
	 */
	void onError(int error);

	/**
	 * 语音结果
	 * 
	 * @param results 语音识别结果列表
	 */
	void onResults(ArrayList results);

	/**
	 * 音量变化
	 * 
	 * @param volume 音量变化
	 */
	void onVolume(float volume);
}
