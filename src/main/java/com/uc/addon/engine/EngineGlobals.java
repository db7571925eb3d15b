/*
 * Static fields shared by the whole engine. Each starts as null and is read directly by other
 * classes, so it must be assigned before any code that reads it runs.
 */
package com.uc.addon.engine;

import android.content.Context;
import android.os.Handler;

import com.uc.addon.adapter.AddonHost;

/**
 * 提供给整个管理引擎的通用参数
 */
public final class EngineGlobals
{
  // 用于投递监听器通知的消息处理
  public static Handler mainHandler = null;
  // 引擎使用的上下文对象
  public static Context context = null;
  static AddonFactory store = null;
  public static AddonProvider installer = null;
  static AddonRegistry registry = null;
  public static AddonFilter loader = null;
  public static AddonHost adapter = null;
}
