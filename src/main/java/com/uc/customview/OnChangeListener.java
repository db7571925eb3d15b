/*
 * Callback a container fires to report that its contents changed.
 */
package com.uc.customview;

// 通知容器发生改变的事件
public interface OnChangeListener{	
    public void onChanged();
}
