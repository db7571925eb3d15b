/*
 * Themes an EditText from named resource keys. onClose, which each constructor runs once, resets
 * the field and then applies the background drawable, the text color state list and any given
 * padding.
 */
package com.uc.widget.dialog;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.EditText;

public final class EditTextSkin implements DialogCloseable {
	final AbstractDialog dialog;

	private EditText editText;

	private String backgroundKey;

	private String textColorKey;

	private int padding[];

	public EditTextSkin(AbstractDialog dialog,
			EditText editText, String backgroundKey, String textColorKey) {
		this.dialog = dialog;
		this.editText = editText;
		this.backgroundKey = backgroundKey;
		this.textColorKey = textColorKey;
		onClose();
	}

	public EditTextSkin(AbstractDialog dialog,
			EditText editText, String backgroundKey, String textColorKey,
			int[] padding) {
		this.dialog = dialog;
		this.editText = editText;
		this.backgroundKey = backgroundKey;
		this.textColorKey = textColorKey;
		this.padding = padding;
		onClose();
	}

	@Override
	public final void onClose() {
		// A null editText makes onClose do nothing, so either constructor accepts one.
		if (editText != null) {
			editText.reset();
			ThemeManager.getInstance().refresh();
			editText.setBackgroundDrawable(ThemeResources
					.getDrawable(backgroundKey));
			editText.setTextColor(ThemeResources.getColorStateList(textColorKey));
			// Padding needs at least four entries, read as left, top, right and bottom; extra
			// entries are ignored and shorter arrays are skipped.
			if (padding != null && padding.length >= 4) {
				editText.setPadding(padding[0], padding[1], padding[2],
						padding[3]);
			}
		}
	}
}
