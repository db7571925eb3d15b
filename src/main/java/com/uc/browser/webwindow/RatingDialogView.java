/*
 * Builds the two-button row that the rating dialog shows as its content, through the
 * DialogViewItem interface. The constructor lays out both buttons from dimension resources, then
 * calls onClose to apply texts, colours and images from the current theme. getView hands the
 * finished row to the dialog. The two button layouts are package-visible, so RatingDialog can
 * attach its shared click listener to them.
 */
package com.uc.browser.webwindow;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogViewItem;

/**
 * Two equal-width buttons side by side, each showing an icon followed by text.
 */
final class RatingDialogView implements DialogViewItem {
    /**
     * The horizontal row holding both buttons. It is the view that getView returns.
     */
    private LinearLayout root;
    /**
     * Left-hand button layout. Its view id is closeButtonId.
     */
    LinearLayout positiveButton;
    private TextView positiveText;
    private ImageView positiveIcon;
    /**
     * Right-hand button layout. Its view id is confirmButtonId.
     */
    LinearLayout negativeButton;
    private TextView negativeText;
    private ImageView negativeIcon;

    public RatingDialogView(Context context) {
        this.root = new LinearLayout(context);
        this.root.setOrientation(LinearLayout.HORIZONTAL);
        // Orientation 0 is horizontal. The sizes -1 and -2 are MATCH_PARENT width and WRAP_CONTENT
        // height.
        this.root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Read from the context's resources rather than ThemeResources, and truncated to whole
        // pixels by the int cast, so 12.6 px becomes 12.
        int buttonTopMargin = (int) context.getResources().getDimension(
                R.dimen.google_play_rating_dialog_button_margin_top);
        int buttonBottomMargin = (int) context.getResources().getDimension(
                R.dimen.google_play_rating_dialog_button_margin_bottom);
        int buttonHeight = (int) context.getResources().getDimension(
                R.dimen.gp_rating_confirm_button_height);
        int iconTextMargin = (int) context.getResources().getDimension(
                R.dimen.gp_rating_icon_and_text_gap);
        // The dialog's content left padding is reused here as the gap between the two buttons.
        int textLeftPadding = (int) context.getResources().getDimension(
                R.dimen.dialog_content_left_padding);
        int textSize = (int) context.getResources().getDimension(
                R.dimen.dialog_item_text_size);
        this.positiveButton = new LinearLayout(context);
        this.positiveButton.setOrientation(LinearLayout.HORIZONTAL);
        // Zero width with weight 1 splits the row evenly. Only the positive button gets a right
        // margin, which forms the gap between the two.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, buttonHeight);
        layoutParams.weight = 1.0F;
        layoutParams.setMargins(0, buttonTopMargin, textLeftPadding, buttonBottomMargin);
        this.positiveButton.setLayoutParams(layoutParams);
        this.positiveButton.setGravity(Gravity.CENTER);
        // The view ids double as dialog button ids, because they are forwarded to onButtonCheck.
        // The positive button therefore reports closeButtonId and the negative one
        // confirmButtonId. Swapping them changes which branch runs.
        this.positiveButton.setId(AbstractDialog.closeButtonId);
        this.positiveText = new TextView(context);
        // Icon and text wrap their content. The text's left margin of iconTextMargin puts the gap
        // between icon and text.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = iconTextMargin;
        this.positiveText.setLayoutParams(params);
        this.positiveIcon = new ImageView(context);
        this.negativeButton = new LinearLayout(context);
        this.negativeButton.setOrientation(LinearLayout.HORIZONTAL);
        // A new LayoutParams is built instead of reusing the first, so each button keeps its own
        // margins.
        layoutParams = new LinearLayout.LayoutParams(0, buttonHeight);
        layoutParams.weight = 1.0F;
        // No right margin, so the negative button reaches the row's right edge.
        layoutParams.setMargins(0, buttonTopMargin, 0, buttonBottomMargin);
        this.negativeButton.setLayoutParams(layoutParams);
        this.negativeButton.setGravity(Gravity.CENTER);
        this.negativeButton.setId(AbstractDialog.confirmButtonId);
        this.negativeText = new TextView(context);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = iconTextMargin;
        this.negativeText.setLayoutParams(params);
        this.negativeIcon = new ImageView(context);
        // Unit 0 is pixels, matching the already-converted dimension.
        this.positiveText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.negativeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The icon is added before the text, which gives the icon-then-text order inside each
        // button.
        this.positiveButton.addView(this.positiveIcon);
        this.positiveButton.addView(this.positiveText);
        this.negativeButton.addView(this.negativeIcon);
        this.negativeButton.addView(this.negativeText);
        // The positive button is added first, so it sits on the left.
        this.root.addView(this.positiveButton);
        this.root.addView(this.negativeButton);
        // Keeps taps on the parent button layout, whose id is the one forwarded.
        this.positiveIcon.setClickable(false);
        this.positiveText.setClickable(false);
        this.negativeIcon.setClickable(false);
        this.negativeText.setClickable(false);
        // Applies the themed texts and images at once, so the view is complete before RatingDialog
        // adds it.
        this.onClose();
    }

    /**
     * Overwrites every text, colour and background from the current theme. A repeated call
     * therefore leaves the row as a single call would.
     */
    @Override
    public final void onClose() {
        ThemeManager.getInstance().getCurrentTheme();
        // String 264 labels the negative button and 263 the positive one.
        this.negativeText.setText(ThemeResources.getString(264));
        this.positiveText.setText(ThemeResources.getString(263));
        this.positiveText.setTextColor(ThemeResources.getColor("banner_button_text_color"));
        this.negativeText.setTextColor(ThemeResources.getColor("banner_button_text_color"));
        // The smile icon goes on the positive button and the sad icon on the negative one, both
        // set as backgrounds.
        this.positiveIcon.setBackgroundDrawable(ThemeResources.getDrawable("gp_rating_smile_icon.png"));
        this.negativeIcon.setBackgroundDrawable(ThemeResources.getDrawable("gp_rating_sad_icon.png"));
        this.positiveButton.setBackgroundDrawable(ThemeResources.getDrawable("banner_positive_button_bg.xml"));
        this.negativeButton.setBackgroundDrawable(ThemeResources.getDrawable("gp_rating_negative_button_bg.xml"));
    }

    /**
     * Returns the same row on every call.
     */
    @Override
    public final View getView() {
        return this.root;
    }
}
