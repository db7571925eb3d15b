/*
 * Click listener that forwards every click, whichever view fired it, to the shared CropImage's
 * performCrop.
 */
package com.uc.browser.skinmgmt;

import android.view.View;

final class CropActionListener implements View.OnClickListener {
    final CropImage cropImage;

    CropActionListener(CropImage cropImage) {
        this.cropImage = cropImage;
    }

    @Override
    public final void onClick(View view) {
        this.cropImage.performCrop();
    }
}
