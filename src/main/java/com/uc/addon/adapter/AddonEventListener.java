package com.uc.addon.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 扩展事件监听处理
 */
public interface AddonEventListener {

	public abstract void onEvent(String event, String command, String data);

	/** Hands a download (its url, file name and folder) to the add-on that takes downloads. */
	public void onDownload(String url, String fileName, String savePath);

	public void onBatchEvent(ArrayList events, List addons, List paramList);

}
