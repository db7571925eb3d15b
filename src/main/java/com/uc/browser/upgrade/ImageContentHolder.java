/*
 * Dialog item for the second upgrade style that shows the content's image centered in a frame. The
 * frame is built on the first getView call and reused after that.
 */
package com.uc.browser.upgrade;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.ui.widget.ThemedImageView;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.DialogViewItem;

final class ImageContentHolder implements DialogViewItem {
    private FrameLayout container;
    private ThemedImageView imageView;
    final UpgradeStyle2Dialog dialog;

    ImageContentHolder(UpgradeStyle2Dialog upgradeStyle2Dialog) {
        this.dialog = upgradeStyle2Dialog;
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final View getView() {
        if (this.container == null) {
            this.container = new FrameLayout(this.dialog.context);
            FrameLayout frameLayout = this.container;
            if (this.imageView == null) {
                this.imageView = new ThemedImageView(this.dialog.context);
                this.imageView.setImageDrawable(this.dialog.content.getImage());
                // FIT_XY stretches the image to the fixed resource size, ignoring its aspect
                // ratio.
                this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            View view = this.imageView;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) ThemeResources.getDimension(R.dimen.upgrade_uc_mobile_style2_dialog_image_width), (int) ThemeResources.getDimension(R.dimen.upgrade_uc_mobile_style2_dialog_image_height));
            // Centering keeps the fixed-size image in the middle whenever the frame is larger than
            // the image.
            layoutParams.gravity = Gravity.CENTER;
            frameLayout.addView(view, layoutParams);
        }
        return this.container;
    }
}
