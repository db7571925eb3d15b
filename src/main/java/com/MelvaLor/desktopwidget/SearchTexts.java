/*
 * Mutable holder for the widget's two labels, filled in by WidgetStrings.
 */
package com.MelvaLor.desktopwidget;

public final class SearchTexts {
	public String urlHint;
	public String searchLabel;
	public int iconIndex = -1;
	public int layoutIndex = -1;
}
