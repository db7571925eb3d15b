/*
 * The contract a container implements to give add-ons its context and data. It also provides the
 * bridge objects for page, frame, window, tab, app and view events, and reports whether add-ons
 * are enabled in it.
 */
package com.uc.addon.adapter;

import android.content.Context;

import com.uc.addon.engine.AddonFactory;
import com.uc.addon.engine.AddonFilter;
import com.uc.addon.engine.AddonRegistry;
import com.uc.addon.engine.SettingsStore;
import com.uc.addon.engine.StringStore;
import com.uc.addon.engine.ValueHolder;

/**
 * 扩展同容器交互接口
 */
public interface AddonHost {

	public abstract Object getTarget(); // 返回容器高层context

	public abstract Object getData(); // 返回容器数据

	public abstract Context getContext(); // 返回容器的原生的context

	public abstract AddonFactory getPageBridge(); // 返回容器层提供给扩展处理页面事件的接口容器

	public abstract AddonFilter getFrameBridge(); // 返回容器层提供给扩展处理框架事件的接口容器

	public abstract SettingsStore getWindowBridge(); // 返回容器层提供给扩展处理窗口事件的接口容器

	public abstract StringStore getTabBridge(); // 返回容器层提供给扩展处理tab事件的接口容器

	public abstract ValueHolder getAppBridge(); // 返回容器层提供给扩展处理应用事件的接口容器

	public abstract boolean isEnabled(); // 返回当前容器是否启用扩展

	public abstract AddonRegistry getViewBridge(); // 返回视图相关的处理接口容器
}
