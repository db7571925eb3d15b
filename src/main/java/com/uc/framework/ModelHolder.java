/*
 * Wraps a ResourceRegistry so NotificationCenter's dispatch can register listeners for its
 * entries.
 */
package com.uc.framework;

/**
 * 持有ResourceRegistry，NotificationCenter分发事件时据其中的条目注册监听器
 */
public final class ModelHolder {
  ResourceRegistry model;

  public ModelHolder(ResourceRegistry resources) {
    super();
    model = resources;
  }

}
