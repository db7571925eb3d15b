/*
 * Receives the ARGB color of the cell tapped in a ColorPanel.
 */
package com.MelvaLor.ScreenshotsGraffiti;

interface ColorSelectListener {
    void onColorSelected(int color);
}
