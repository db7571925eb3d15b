/*
 * Builds the body of the first upgrade dialog style as a vertical column of title, summary, image,
 * detail and footer, all taken from the dialog's data. getView creates the column once, as a
 * DialogContentLayout whose drawing reads the cornerRadius, bounds and paint kept here, and
 * returns the same container afterwards. Text colors come from theme color names picked by the
 * data's style: 0 selects the type1 names and any other value the type2 names. Sizes and margins
 * are read from dimension resources and truncated to int pixels.
 */
package com.uc.browser.upgrade;

import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.ui.widget.ThemedImageView;
import com.uc.framework.ui.widget.ThemedTextView;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.DialogViewItem;

final class DialogContentHolder implements DialogViewItem {
    /**
     * Zero means not yet loaded; DialogContentLayout fills it from a dimension resource on its
     * first draw.
     */
    float cornerRadius;
    /**
     * Reused by every draw, so the layout does not create a new rectangle each time it paints.
     */
    final RectF bounds;
    private LinearLayout container;
    final UpgradeStyle1Dialog dialog;
    Paint paint;
    private ThemedTextView titleView;
    private ThemedTextView headerView;
    private ThemedImageView imageView;
    private ThemedTextView bodyView;
    private ThemedTextView footerView;

    DialogContentHolder(UpgradeStyle1Dialog upgradeStyle1Dialog) {
        this.dialog = upgradeStyle1Dialog;
        this.bounds = new RectF();
    }

    /**
     * Static accessor used by DialogContentLayout. It creates the shared Paint on first use, and
     * the layout resets it before each draw.
     */
    static Paint getPaint(DialogContentHolder holder) {
        if (holder.paint == null) {
            holder.paint = new Paint();
        }
        return holder.paint;
    }

    @Override
    public final void onClose() {
        // Closing only requests a redraw of the content; getView returns the existing container,
        // or builds it if none exists yet.
        getView().invalidate();
    }

    @Override
    public final View getView() {
        // The container and its children are built only once, so later calls ignore any change to
        // the dialog's data.
        if (this.container == null) {
            this.container = new DialogContentLayout(this, this.dialog.context);
            this.container.setOrientation(LinearLayout.VERTICAL);
            LinearLayout linearLayout = this.container;
            if (this.titleView == null) {
                this.titleView = new ThemedTextView(this.dialog.context);
                this.titleView.setText(UpgradeBaseDialog.toSpanned(this.dialog.data.getTitle()));
                this.titleView.setGravity(Gravity.CENTER);
                this.titleView.setTextColorName(this.dialog.data.getStyle() == 0 ? "ucmobile_upgrade_style1_dialog_title_text_color_type1" : "ucmobile_upgrade_style1_dialog_title_text_color_type2");
                // The value read from the dimension resource is applied as raw pixels, not scaled
                // again as sp.
                this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources.getDimension(R.dimen.upgrade_uc_mobile_style1_dialog_title_text_size));
            }
            View view = this.titleView;
            // Full width with wrapped height lets the centered title span the whole dialog.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = (int) ThemeResources.getDimension(R.dimen.upgrade_uc_mobile_style1_dialog_title_top_margin);
            linearLayout.addView(view, layoutParams);
            linearLayout = this.container;
            if (this.headerView == null) {
                this.headerView = new ThemedTextView(this.dialog.context);
                this.headerView.setText(UpgradeBaseDialog.toSpanned(this.dialog.data.getSummary()));
                this.headerView.setGravity(Gravity.CENTER);
                this.headerView.setTextColorName(this.dialog.data.getStyle() == 0 ? "ucmobile_upgrade_style1_dialog_header_text_color_type1" : "ucmobile_upgrade_style1_dialog_header_text_color_type2");
                this.headerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources.getDimension(R.dimen.upgrade_uc_mobile_style1_dialog_header_text_size));
            }
            view = this.headerView;
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = (int) ThemeResources.getDimension(R.dimen.upgrade_uc_mobile_style1_dialog_header_top_margin);
            layoutParams.bottomMargin = (int) ThemeResources.getDimension(R.dimen.upgrade_uc_mobile_style1_dialog_header_bottom_margin);
            linearLayout.addView(view, layoutParams);
            linearLayout = this.container;
            if (this.imageView == null) {
                this.imageView = new ThemedImageView(this.dialog.context);
                // The drawable comes straight from the data; a null drawable leaves the fixed-size
                // area blank.
                this.imageView.setImageDrawable(this.dialog.data.getImageDrawable());
            }
            // The image is the only child given a fixed width and height from resources, so it is
            // not stretched to the column's width.
            linearLayout.addView(this.imageView, new LinearLayout.LayoutParams((int) ThemeResources.getDimension(R.dimen.upgrade_uc_mobile_style1_dialog_image_width), (int) ThemeResources.getDimension(R.dimen.upgrade_uc_mobile_style1_dialog_image_height)));
            linearLayout = this.container;
            if (this.bodyView == null) {
                this.bodyView = new ThemedTextView(this.dialog.context);
                this.bodyView.setText(UpgradeBaseDialog.toSpanned(this.dialog.data.getDetail()));
                // Gravity 19 is Gravity.LEFT | Gravity.CENTER_VERTICAL, so the detail text is
                // left-aligned, unlike the centered title and summary.
                this.bodyView.setGravity(19);
                this.bodyView.setTextColorName(this.dialog.data.getStyle() == 0 ? "ucmobile_upgrade_style1_dialog_body_text_color_type1" : "ucmobile_upgrade_style1_dialog_body_text_color_type2");
                this.bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources.getDimension(R.dimen.upgrade_uc_mobile_style1_dialog_body_text_size));
                // Adds 40% extra line height through the multiplier, with no fixed extra spacing.
                this.bodyView.setLineSpacing(0.0f, 1.4f);
            }
            view = this.bodyView;
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = (int) ThemeResources.getDimension(R.dimen.upgrade_uc_mobile_style1_dialog_body_top_margin);
            layoutParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.upgrade_uc_mobile_style1_dialog_body_left_or_right_margin);
            // The right margin mirrors the left one, so the detail text is inset equally on both
            // sides.
            layoutParams.rightMargin = layoutParams.leftMargin;
            linearLayout.addView(view, layoutParams);
            linearLayout = this.container;
            if (this.footerView == null) {
                this.footerView = new ThemedTextView(this.dialog.context);
                this.footerView.setText(UpgradeBaseDialog.toSpanned(this.dialog.data.getFooter()));
                this.footerView.setGravity(19);
                this.footerView.setTextColorName(this.dialog.data.getStyle() == 0 ? "ucmobile_upgrade_style1_dialog_footer_text_color_type1" : "ucmobile_upgrade_style1_dialog_footer_text_color_type2");
                this.footerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources.getDimension(R.dimen.upgrade_uc_mobile_style1_dialog_footer_text_size));
            }
            view = this.footerView;
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The footer has a bottom margin but no top margin, so it sits directly under the
            // detail text. It reuses the body's side margin so both texts align.
            layoutParams.bottomMargin = (int) ThemeResources.getDimension(R.dimen.upgrade_uc_mobile_style1_dialog_footer_bottom_margin);
            layoutParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.upgrade_uc_mobile_style1_dialog_body_left_or_right_margin);
            layoutParams.rightMargin = layoutParams.leftMargin;
            linearLayout.addView(view, layoutParams);
        }
        return this.container;
    }
}
