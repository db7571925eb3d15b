package com.uc.framework;

import android.view.MotionEvent;

/**
 * 触摸事件拦截器
 */
public interface TouchFilter {

  /**
   * 拦截触摸事件
   * @param ev 触摸事件
   */
  boolean filterTouch(MotionEvent ev);

  /**
   * 消费触摸事件
   * @param ev 触摸事件
   */
  boolean consumeTouch(MotionEvent ev);

}
