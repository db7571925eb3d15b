/*
 * Dialog body made of a theme string message above an image, in a vertical layout inside a
 * ScrollView that getView hands to the dialog. The constructor fixes the structure, sizes and
 * margins, while onClose sets the text color and the image.
 */
package com.MelvaLor.facebook;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.DialogViewItem;

final class RegisterSuccessView implements DialogViewItem {
	/**
	 * Root returned by getView; contentLayout is its only child.
	 */
	private ScrollView scrollView;
	private LinearLayout contentLayout;
	private TextView messageText;
	private ImageView imageView;
	
	public RegisterSuccessView(Context context) {
		ThemeManager service = ThemeManager.getInstance();
		service.getTheme();
		
		ScrollView outerView = scrollView = new ScrollView(context);
		outerView.setVerticalFadingEdgeEnabled(false);
		outerView.setHorizontalFadingEdgeEnabled(false);
		// Fill-viewport lets the centered column span the full dialog height when its content is
		// shorter than the viewport.
		outerView.setFillViewport(true);
		
		LinearLayout layout = contentLayout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// FrameLayout params are used because this layout's parent is a ScrollView, which extends
		// FrameLayout.
		layout.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, 
					FrameLayout.LayoutParams.MATCH_PARENT));
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		
		messageText = new TextView(context);
		messageText.setText(ThemeResources
				.getString(2665));
		messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)ThemeResources
				.getDimension(R.dimen.dialog_item_text_size));
		
		int paddingBottom = (int) ThemeResources
				.getDimension(R.dimen.fb_push_register_success_dialog_text_padding_bottom);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A bottom margin, not padding, separates the message from the image below it.
		textParams.bottomMargin = paddingBottom;
		
		imageView = new ImageView(context);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.bottomMargin = (int) ThemeResources
				.getDimension(R.dimen.fb_push_register_success_dialog_img_padding_bottom);

		layout.addView(messageText, textParams);
		layout.addView(imageView, layoutParams);
		outerView.addView(layout);

		// Colors and the image are set here, not above, so a theme change only needs to call
		// onClose, the dialog's theme callback, again.
		onClose();
	}

	@Override
	public final void onClose() {
		// Each call overwrites both the text color and the image background, so calling it again
		// leaves no stale theme values.
		ThemeManager service = ThemeManager.getInstance();
		service.getTheme();

		messageText.setTextColor(ThemeResources
				.getColor("dialog_text_color"));
		imageView.setBackgroundDrawable(ThemeResources
				.getDrawable("fb_register_success_dlg_img.png"));
	}

	@Override
	public final View getView() {
		return scrollView;
	}
}
