/*
 * Data for one shortcut cell: icon names for the normal, disabled and pressed states, a title, an
 * id string and flags. Equality and hashing use the title alone.
 */
package com.uc.widget.panel.shortcut;

public final class ShortcutItem {
	String normalIcon;
	String disabledIcon;
	String pressedIcon;
	
	String title;
	String id;
	boolean enabled;
	
	/**
	 * When true, the view passes the built icon through the theme's transformDrawable.
	 */
	boolean cacheable;

	int viewId;

	public ShortcutItem(String icon, String disabledIcon, String pressedIcon, String title) {
		viewId = 0;
		this.normalIcon = icon;
		this.disabledIcon = disabledIcon;
		this.pressedIcon = pressedIcon;
		this.title = title;
		enabled = true;
		cacheable = true;
	}

	@Override
	public final int hashCode() {
		int result = 1;
		// Only the title counts, so two items with the same title are equal; a null title hashes
		// to 31.
		result = 31 + (title == null ? 0 : title.hashCode());
		return result;
	}

	@Override
	public final boolean equals(Object obj) {
		boolean result = true;
		if (this == obj) {
			result = true;
		} else if (obj == null) {
			result = false;
		} else if (getClass() != obj.getClass()) {
			result = false;
		} else {
			ShortcutItem other = (ShortcutItem) obj;
			if (title == null) {
				if (other.title != null) {
					result = false;
				}
			} else if (!title.equals(other.title)) {
				result = false;
			}
		}
		return result;
	}
}
