package com.uc.addon.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 扩展事件监听处理
 */
public interface AddonEventListener {

	public abstract void onEvent(String event, String command, String data);

	public void onBatchEvent(ArrayList events, List addons, List paramList);

}
