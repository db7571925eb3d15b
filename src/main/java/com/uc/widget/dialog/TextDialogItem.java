/*
 * Builds and themes the single content view of a TextDialog. The constructor creates a vertical,
 * padded container holding one centered TextView and stores both in the dialog's fields. getView
 * returns that container, and onClose applies themed text and background colors again. Both read
 * the fields the constructor fills.
 */
package com.uc.widget.dialog;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class TextDialogItem implements DialogViewItem {
	final TextDialog dialog;

	public TextDialogItem(TextDialog dialog) {
		this.dialog = dialog;

		ThemeManager.getInstance().refresh();
		dialog.container = new LinearLayout(dialog.context);
		dialog.container.setOrientation(LinearLayout.VERTICAL);
		// The white background lasts only until onClose replaces it with
		// vertical_dialog_info_row_color.
		dialog.container.setBackgroundColor(Color.WHITE);
		int padding = (int) ThemeResources
				.getDimension(R.dimen.common_vertical_dialog_main_view_padding);
		dialog.container.setPadding(padding, padding, padding, padding);
		// The cast drops any fraction, so a 15.5 px dimension becomes 15 px.
		int textSize = (int) ThemeResources
				.getDimension(R.dimen.common_vertical_dialog_main_view_text_size);

		dialog.textView = new TextView(dialog.context);
		dialog.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		dialog.textView.setGravity(Gravity.CENTER);
		dialog.textView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		dialog.container.addView(dialog.textView);
	}

	@Override
	public final void onClose() {
		ThemeManager.getInstance().refresh();
		dialog.textView
				.setTextColor(ThemeResources
						.getColor("common_vertical_dialog_main_view_text_color"));
		dialog.container.setBackgroundColor(ThemeResources
				.getColor("vertical_dialog_info_row_color"));
	}

	@Override
	public final View getView() {
		return dialog.container;
	}
}
