/*
 * Themes an ImageView. onClose, which each constructor runs once, sets its background from
 * drawableKey and applies any given padding.
 */
package com.uc.widget.dialog;

import android.widget.ImageView;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class ImageSkin implements DialogCloseable {
	final AbstractDialog dialog;

	private ImageView imageView;

	private String drawableKey;

	private int padding[];

	public ImageSkin(AbstractDialog dialog, ImageView i, String drawablekey) {
		this.dialog = dialog;
		this.imageView = i;
		this.drawableKey = drawablekey;
		onClose();
	}

	public ImageSkin(AbstractDialog dialog, ImageView i, String drawablekey,
			int[] padding) {
		this.dialog = dialog;
		this.imageView = i;
		this.drawableKey = drawablekey;
		this.padding = padding;
		onClose();
	}

	@Override
	public final void onClose() {
		ThemeManager.getInstance().refresh();
		imageView.setBackgroundDrawable(ThemeResources.getDrawable(drawableKey));
		// Unlike the other skins, padding applies here only when the array has exactly four
		// entries; a five-entry array is skipped.
		if (padding != null && padding.length == 4) {
			imageView.setPadding(padding[0], padding[1], padding[2], padding[3]);
		}
	}
}
