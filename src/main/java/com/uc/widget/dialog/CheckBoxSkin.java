/*
 * Themes a dialog CheckBox. onClose, which the constructor also runs once, hides the default check
 * mark, puts the drawableKey drawable left of the text and sets the textColorKey color.
 */
package com.uc.widget.dialog;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.CheckBox;

public final class CheckBoxSkin implements DialogCloseable {
	private CheckBox checkBox;

	final AbstractDialog dialog;

	private String textColorKey;

	private String drawableKey;

	public CheckBoxSkin(AbstractDialog dialog, CheckBox c, String tckey,
			String drawablekey) {
		this.dialog = dialog;
		this.checkBox = c;
		this.textColorKey = tckey;
		this.drawableKey = drawablekey;
		onClose();
	}

	@Override
	public final void onClose() {
		ThemeManager.getInstance().refresh();
		// The transparent button drawable leaves the compound drawable as the only visible check
		// state.
		checkBox.setButtonDrawable(android.R.color.transparent);
		checkBox.setCompoundDrawablesWithIntrinsicBounds(ThemeResources
				.getDrawable(drawableKey), null, null, null);
		checkBox.setTextColor(ThemeResources.getColor(textColorKey));
	}
}
