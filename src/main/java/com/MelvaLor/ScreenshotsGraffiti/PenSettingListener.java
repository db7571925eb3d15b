/*
 * Pen setting callback: width changes arrive through onRotate, plus a picked color.
 */
package com.MelvaLor.ScreenshotsGraffiti;

interface PenSettingListener extends RotationListener {
    void onPenColorSelected(int color);
}
