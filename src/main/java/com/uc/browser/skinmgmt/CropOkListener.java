package com.uc.browser.skinmgmt;

import android.view.View;

final class CropOkListener implements View.OnClickListener {
    final CropImage cropImage;

    CropOkListener(CropImage cropImage) {
        this.cropImage = cropImage;
    }

    @Override
    public final void onClick(View view) {
        // Result code 2 is distinct from cancel (0) and from the OK result (-1) that CropSaveTask
        // sets.
        this.cropImage.setResult(2);
        this.cropImage.finish();
    }
}
