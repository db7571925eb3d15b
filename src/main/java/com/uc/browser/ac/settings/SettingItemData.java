/*
 * Plain holder for a text plus two ints, position and offset, with no behavior of its own.
 */
package com.uc.browser.ac.settings;

public final class SettingItemData {
	public int position;
	public int offset;
	public String text;
}
