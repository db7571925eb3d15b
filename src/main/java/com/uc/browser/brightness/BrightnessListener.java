/*
 * Receives a brightness level from the panel, where -1 means automatic.
 */
package com.uc.browser.brightness;

public interface BrightnessListener {
	void onBrightness(int brightness);
}
