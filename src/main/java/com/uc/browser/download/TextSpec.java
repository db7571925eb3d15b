/*
 * Parallel colors and texts handed to the item listener's context menu.
 */
package com.uc.browser.download;

public final class TextSpec {
    public int[] colors;
    public String[] texts;
}
