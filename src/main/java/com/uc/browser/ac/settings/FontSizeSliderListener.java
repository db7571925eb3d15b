/*
 * Passes slider moves to FontSizePanel. The offset plus baseValue becomes the percentage, and the
 * same raw offset updates the label and the preview size.
 */
package com.uc.browser.ac.settings;

import com.uc.widget.SliderListener;

final class FontSizeSliderListener implements SliderListener {
    final FontSizePanel panel;

    FontSizeSliderListener(FontSizePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onValueChanged(int value) {
        panel.setFontSizeIndex(panel.baseValue + value);
        FontSizePanel.dispatchUpdatePreviewText(panel, value);
        FontSizePanel.dispatchApplyFontSize(panel, value);
    }
}
