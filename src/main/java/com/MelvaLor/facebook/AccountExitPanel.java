/*
 * Bottom sheet holding one full-width exit button; a click hides the sheet and then notifies an
 * AccountExitListener. createContentView builds the button and its container, and the constructor
 * then applies the theme's background and text colors to them.
 */
package com.MelvaLor.facebook;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.browser.panel.BottomSheetPanel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class AccountExitPanel extends BottomSheetPanel implements View.OnClickListener {

	private LinearLayout container2;
	private Button exitButton;
	/**
	 * Set by the owner after construction; while it is null, clicks are ignored and the sheet
	 * stays open.
	 */
	AccountExitListener exitListener;

	public AccountExitPanel(Context context) {
		super(context);

		ThemeManager.getInstance().getTheme();
		// exitButton and container2 are assigned only in createContentView, so they must already
		// exist when super(context) returns, or these calls fail.
		exitButton.setBackgroundDrawable(ThemeResources.getDrawable("account_item_bg.xml"));
		exitButton.setTextColor(ThemeResources.getColor("account_exit_panel_exit_text_color"));
		container2.setBackgroundColor(ThemeResources.getColor("account_exit_panel_bg_color"));
	}

	@Override
	public final View createContentView() {
		container2 = new LinearLayout(this.context);
		container2.setOrientation(LinearLayout.VERTICAL);
		LinearLayout layout = container2;

		ThemeManager.getInstance().getTheme();
		exitButton = new Button(this.context);
		exitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ThemeResources.getDimension(R.dimen.account_exit_panel_item_textsize));
		exitButton.setGravity(Gravity.CENTER);
		exitButton.setText(ThemeResources
				.getString(2662));
		exitButton.setOnClickListener(this);

		android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) ThemeResources.getDimension(R.dimen.account_exit_panel_item_height));

		layout.addView(exitButton, layoutParams);
		return container2;
	}

	@Override
	public final void onClick(View v) {
		if (exitListener != null) {
			if (v == exitButton) {
				hide();
				exitListener.onExitConfirmed();
			}
		}
	}
}
