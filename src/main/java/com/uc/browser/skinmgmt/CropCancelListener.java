package com.uc.browser.skinmgmt;

import android.view.View;

final class CropCancelListener implements View.OnClickListener {
    final CropImage cropImage;

    CropCancelListener(CropImage cropImage) {
        this.cropImage = cropImage;
    }

    @Override
    public final void onClick(View view) {
        // 0 is Activity.RESULT_CANCELED. The crop screen closes right after.
        this.cropImage.setResult(0);
        this.cropImage.finish();
    }
}
