/*
 * Loads and saves the BrightnessData shown by the brightness panel.
 */
package com.uc.browser.brightness;

public interface BrightnessSource {
	BrightnessData getData();

	void setData(BrightnessData data);
}
