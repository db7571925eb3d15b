/*
 * Builds a dialog with four checkboxes and seeds them from a comma-separated setting string. The
 * checked states live in a static array: the constructor replaces it, onCheckedChanged updates it
 * as boxes toggle, and getChecked hands it to callers. Callers build the dialog with create and
 * read getChecked afterwards. Because the array is static, building a new dialog discards the
 * states of the previous one.
 */
package com.uc.browser.ac.settings;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.CheckBoxDialog;
import com.uc.widget.dialog.TitleIconType;

public final class ClearRecordDialog extends CheckBoxDialog {
	/**
	 * Id of the first checkbox. Box i gets id checkboxIdBase + i, and onCheckedChanged subtracts
	 * the base to get the index back.
	 */
	private int checkboxIdBase;
	/**
	 * Static and replaced in every constructor. getChecked returns this same array, so toggles
	 * made after the call still show through it.
	 */
	private static boolean[] checkedStates;

	private ClearRecordDialog(Context context, CharSequence title,
			String recordCleaningSetting) {
		super(context);

		ThemeManager.getInstance().getTheme();
		dialogView.setItemText(TitleIconType.DEFAULT, title);
		// The margin is only set when the anchor has LinearLayout params, so the cast cannot fail.
		if (dialogView.anchorView != null
				&& dialogView.anchorView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) dialogView.anchorView.getLayoutParams()).bottomMargin = (int) ThemeResources
					.getDimension(R.dimen.dialog_clearrecord_title_bottom_margin);
		}
		String[] items = new String[4];
		ThemeManager.getInstance().getTheme();
		items[0] = ThemeResources.getString(809);
		ThemeManager.getInstance().getTheme();
		items[1] = ThemeResources.getString(811);
		ThemeManager.getInstance().getTheme();
		items[2] = ThemeResources.getString(813);
		ThemeManager.getInstance().getTheme();
		items[3] = ThemeResources.getString(814);
		checkedStates = new boolean[4];
		// A null setting leaves all four boxes unchecked.
		if (recordCleaningSetting != null) {
			String[] itemStrArray = recordCleaningSetting.split(",");
			boolean isOldSetting = false;
			int length = itemStrArray.length;
			// An eight-field string is read in the older layout, where fields 4, 6, 0 and 3 feed
			// boxes 0 to 3. For example, "1,0,0,0,1,0,0,0" checks box 0 (field 4) and box 2 (field
			// 0).
			if (8 == length) {
				isOldSetting = true;
			}
			if (isOldSetting) {
				checkedStates[0] = itemStrArray[4].equals("1") ? true : false;
				checkedStates[1] = itemStrArray[6].equals("1") ? true : false;
				checkedStates[2] = itemStrArray[0].equals("1") ? true : false;
				checkedStates[3] = itemStrArray[3].equals("1") ? true : false;
			} else {
				// In every other case field i feeds box i. Any text other than exactly "1" leaves
				// the box unchecked.
				for (int i = 0; i < length; i++) {
					if (itemStrArray[i].equals("1")) {
						checkedStates[i] = true;
					} else {
						checkedStates[i] = false;
					}
				}
			}
		}
		int verticalSpace = (int) ThemeResources.getDimension(R.dimen.dialog_clearrecord_checkbox_veretmargin);
		LinearLayout.LayoutParams checkboxView = new LinearLayout.LayoutParams(
				0, itemHeight);
		checkboxView.setMargins(itemMargin, verticalSpace, itemMargin, verticalSpace);
		checkboxView.weight = 1.0f;
		// Takes one id as the base, then draws four more ids from ViewHelper2 before the boxes are
		// added.
		checkboxIdBase = ViewHelper2.nextId();
		for (int i = 0; i < 4; i++) {
			ViewHelper2.nextId();
		}
		for (int i = 0; i < 4; i++) {
			dialogView.setNeutralButton();
			addCheckBox(items[i], checkedStates[i], checkboxIdBase + i);
		}
		dialogView.highlightViewId = AbstractDialog.closeButtonId;
		AbstractDialog buttons = dialogView.setNeutralButton();
		ThemeManager.getInstance().getTheme();
		String text = ThemeResources.getString(756);
		ThemeManager.getInstance().getTheme();
		buttons
				.setTitleAndMessage(text, ThemeResources.getString(757));
		dialogView.highlightViewId = AbstractDialog.closeButtonId;
	}

	public static ClearRecordDialog create(Context context,
			String recordCleaningSetting) {
		ThemeManager.getInstance().getTheme();
		return new ClearRecordDialog(context, ThemeResources.getString(804),
				recordCleaningSetting);

	}

	public static boolean[] getChecked() {
		return checkedStates;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Turns the button id back into an index. Ids outside 0 to 3 are ignored.
		int index = buttonView.getId() - checkboxIdBase;
		if ((index >= 0) && (index < checkedStates.length)) {
			checkedStates[index] = isChecked;
		}
	}
}
