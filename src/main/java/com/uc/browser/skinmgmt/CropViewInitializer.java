package com.uc.browser.skinmgmt;

/**
 * Sets the crop rectangle up on the activity's thread once the preview is ready.
 */
final class CropViewInitializer implements Runnable {
    final CropPreviewTask previewTask;

    CropViewInitializer(CropPreviewTask previewTask) {
        this.previewTask = previewTask;
    }

    @Override
    public final void run() {
        CropImage cropImage = previewTask.cropImage;
        if (cropImage.isFinishing() || cropImage.bitmap == null) {
            return;
        }
        new CropHighlightRunnable(previewTask).run();
    }
}
