/*
 * Receives each value BrightnessSlider reports from setProgress, repeats included.
 */
package com.uc.widget;

/**
 * 自定义控件值改变时对应的监听器.
 * 在发生变化时的具体响应，需要在这里进行定义。
 */
public interface SliderListener {

	void onValueChanged(int value);
}
