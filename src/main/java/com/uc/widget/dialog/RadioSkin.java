/*
 * Themes a RadioButton. onClose, which the constructor runs once, places the iconKey drawable on
 * the right at a fixed square size, sets the background and text color from their keys, and
 * applies the shared padding from AbstractDialog.
 */
package com.uc.widget.dialog;

import android.graphics.drawable.Drawable;
import android.widget.RadioButton;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class RadioSkin implements DialogCloseable {
	final AbstractDialog dialog;

	private RadioButton radioButton;

	private String textColorKey;

	private String iconKey;

	private String backgroundKey;

	public RadioSkin(AbstractDialog dialog, RadioButton radioButton,
			String textColorKey, String iconKey, String backgroundKey) {
		this.dialog = dialog;
		this.radioButton = radioButton;
		this.textColorKey = textColorKey;
		this.iconKey = iconKey;
		this.backgroundKey = backgroundKey;
		onClose();
	}

	@Override
	public final void onClose() {
		ThemeManager.getInstance().refresh();
		Drawable drawable = ThemeResources.getDrawable(iconKey);
		// setCompoundDrawables draws with the bounds already set, so setBounds must come first;
		// both sides use radioBtnImgSize.
		drawable.setBounds(0, 0, AbstractDialog.radioBtnImgSize,
				AbstractDialog.radioBtnImgSize);
		radioButton.setCompoundDrawables(null, null, drawable, null);
		radioButton.setBackgroundDrawable(ThemeResources
				.getDrawable(backgroundKey));
		radioButton.setTextColor(ThemeResources.getColor(textColorKey));
		// The left value pads both sides and the top value pads top and bottom, giving symmetric
		// padding.
		radioButton.setPadding(AbstractDialog.radioBtnLeftPadding,
				AbstractDialog.radioBtnTopPadding,
				AbstractDialog.radioBtnLeftPadding,
				AbstractDialog.radioBtnTopPadding);
	}
}
