/*
 * Receives every transition ImageFolderStateManager makes, after the new state is stored.
 */
package com.uc.browser.filemanager.view;

import android.view.View;

/**
 * 状态变化监听器接口.
 */
public interface StateChangeListener
{
	void onStateChanged(View view, LoadState oldState, LoadState newState);
}
