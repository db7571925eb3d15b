/*
 * Builds a dialog with two checkboxes seeded from the caller's boolean array, which needs at least
 * two entries. The array is stored statically without copying. onCheckedChanged writes toggles
 * into it, so the caller's array and getChecked both show the choices. Each create call replaces
 * the stored array.
 */
package com.uc.browser.ac.settings;

import android.content.Context;
import android.widget.CompoundButton;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.CheckBoxDialog;

public final class PrivacyCheckDialog extends CheckBoxDialog {
	/**
	 * This is fixed when the class loads, so every dialog uses the ids checkboxIdBase and
	 * checkboxIdBase + 1; both are reserved, so no other view (a dialog button) gets the second.
	 */
	public static final int checkboxIdBase = (Integer) ViewHelper2.generateIds(2).get(0);
	/**
	 * Holds the array given to the latest create call. It is null until create runs.
	 */
	private static boolean[] checkedStates;

	private PrivacyCheckDialog(Context context, CharSequence title) {
		super(context, title);
	}

	public static PrivacyCheckDialog create(Context context,
			boolean[] privacySecurity) {
		ThemeManager.getInstance().getTheme();
		PrivacyCheckDialog dialog = new PrivacyCheckDialog(context,
				ThemeResources.getString(791));
		String[] items = new String[2];
		ThemeManager.getInstance().getTheme();
		items[0] = ThemeResources.getString(793);
		ThemeManager.getInstance().getTheme();
		items[1] = ThemeResources.getString(794);

		// Keeps the caller's array itself, so toggles change the caller's data directly.
		checkedStates = privacySecurity;
		for (int i = 0; i < 2; i++) {
			dialog.dialogView.setNeutralButton();
			dialog.addCheckBox(items[i], checkedStates[i], checkboxIdBase + i);
		}

		AbstractDialog buttons = dialog.dialogView.setNeutralButton();

		ThemeManager.getInstance().getTheme();
		String string = ThemeResources.getString(945);
		ThemeManager.getInstance().getTheme();
		buttons.setTitleAndMessage(
				string,
				ThemeResources.getString(946));
		dialog.dialogView.highlightViewId = AbstractDialog.closeButtonId;
		return dialog;
	}

	public static boolean[] getChecked() {
		return checkedStates;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Subtracts the fixed base to get 0 or 1. Ids outside that range are ignored.
		int index = buttonView.getId() - checkboxIdBase;
		if ((index >= 0) && (index < checkedStates.length)) {
			checkedStates[index] = isChecked;
		}
	}
}
