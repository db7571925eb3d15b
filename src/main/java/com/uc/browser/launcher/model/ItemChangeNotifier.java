/*
 * Forwards a child item's change notification to the owning parent item's observers.
 */
package com.uc.browser.launcher.model;

final class ItemChangeNotifier implements ChangeListener{
	final LauncherItem item;
	ItemChangeNotifier(final LauncherItem item){
		this.item = item;
	}
	@Override
	public final void onChanged() {
		this.item.notifyObservers();
	}
}
