/*
 * Builds the whole rating dialog in its constructor. Texts and title images come from the current
 * theme, and a RatingDialogView becomes the dialog's content, with its buttons reporting back
 * through a listener that holds this dialog.
 */
package com.uc.browser.webwindow;

import android.content.Context;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;
import com.uc.widget.dialog.TitleIconType;

/**
 * Uses string resources 1524 and 1525 for its texts. Both buttons share one click listener.
 */
final class RatingDialog extends DialogWrapper {
	/**
	 * Stays null until setListener is called. AppRatingManager calls it straight after
	 * construction, before show.
	 */
	OnDialogKeyCodeFilter listener = null;

	public RatingDialog(Context context) {
		super(context);

		ThemeManager.getInstance().getCurrentTheme();
		String title = ThemeResources.getString(1524);
		String message = ThemeResources.getString(1525);

		this.window.setTitleIcon(TitleIconType.ICON, title, true);
		this.window.onTitleChanged("google_play_rating_dialog_title_icon.png");
		this.window.onMessageChanged("google_play_rating_dialog_close.xml");
		// The second string, 1525, goes to setTitleText; 1524 is paired with the title icon.
		this.setTitleText(message);
		RatingDialogView ratingDialogView = new RatingDialogView(context);
		RatingDialogClickListener listener = new RatingDialogClickListener(this);

		ratingDialogView.positiveButton.setOnClickListener(listener);
		ratingDialogView.negativeButton.setOnClickListener(listener);

		// The button row enters the dialog through the object returned by setTitleResId(0), after
		// both buttons already have their listener.
		this.window.setTitleResId(0).addItem(ratingDialogView);
	}

	@Override
	public final void setListener(OnDialogKeyCodeFilter listener) {
		super.setListener(listener);
		// Also kept in a field because RatingDialogClickListener reads it to forward button ids.
		this.listener = listener;
	}

}
