/*
 * Themes a TextView. onClose, which each constructor runs once, sets the textColorKey color and,
 * when supplied, the background drawable and padding.
 */
package com.uc.widget.dialog;

import android.widget.TextView;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class TextSkin implements DialogCloseable {
	final AbstractDialog dialog;

	private TextView textView;

	private String textColorKey;

	private String backgroundKey;

	private int padding[];

	/**
	 * This constructor leaves backgroundKey and padding null, so onClose changes only the text
	 * color.
	 */
	public TextSkin(AbstractDialog dialog, TextView t, String tckey) {
		this.dialog = dialog;
		this.textView = t;
		this.textColorKey = tckey;
		onClose();
	}

	/**
	 * The background key comes before the text color key in this constructor.
	 */
	public TextSkin(AbstractDialog dialog, TextView t, String bgKey,
			String tckey, int[] padding) {
		this.dialog = dialog;
		this.textView = t;
		this.textColorKey = tckey;
		this.backgroundKey = bgKey;
		this.padding = padding;
		onClose();
	}

	@Override
	public final void onClose() {
		ThemeManager.getInstance().refresh();
		textView.setTextColor(ThemeResources.getColor(textColorKey));
		if (backgroundKey != null) {
			textView.setBackgroundDrawable(ThemeResources
					.getDrawable(backgroundKey));
		}
		// Needs at least four entries, read as left, top, right and bottom.
		if (padding != null && padding.length >= 4) {
			textView.setPadding(padding[0], padding[1], padding[2], padding[3]);
		}
	}
}
